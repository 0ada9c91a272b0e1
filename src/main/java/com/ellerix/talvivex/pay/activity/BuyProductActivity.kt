/*
 * Runs the purchase screen: a pay client from PayFactory loads products through
 * BuyProductViewModel, and LiveData hands them to a sorted list with one item preselected. The buy
 * button sends the selected product and every listed product id to the client. A successful
 * purchase first creates a server order, then reports the purchase token against it. On success
 * (or code 48011) the user info is refreshed, then the screen navigates to the optional next route
 * and finishes. mViewModel is assigned in initViewModel and used in initView, so initViewModel has
 * to run first; all coroutines share mMainScope, which onDestroy cancels.
 */
package com.ellerix.talvivex.pay.activity

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.views.LoginClickableSpan
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.pay.R
import com.ellerix.talvivex.pay.adapter.ItemPlyAdapter
import com.ellerix.talvivex.pay.adapter.PayFunctionAdapter
import com.ellerix.talvivex.pay.data.CGOrder
import com.ellerix.talvivex.pay.data.CGPurchaseParams
import com.ellerix.talvivex.pay.data.DuplicatePurchaseException
import com.ellerix.talvivex.pay.data.FeatureNotSupportedException
import com.ellerix.talvivex.pay.data.IPay2
import com.ellerix.talvivex.pay.data.PayException
import com.ellerix.talvivex.pay.data.PayFactory
import com.ellerix.talvivex.pay.data.ProductAbsentException
import com.ellerix.talvivex.pay.data.PurchaseFailException
import com.ellerix.talvivex.pay.data.PurchaseStateException
import com.ellerix.talvivex.pay.data.UserCancelException
import com.ellerix.talvivex.pay.data.api.PayApi
import com.ellerix.talvivex.pay.data.bean.PayFunctionBean
import com.ellerix.talvivex.pay.data.bean.ProductDataBean
import com.ellerix.talvivex.pay.databinding.ActivityBuyProductBinding
import com.ellerix.talvivex.pay.vm.BuyProductViewModel
import com.ellerix.talvivex.util.MyLog
import com.ellerix.talvivex.util.tryOpenUrl
import com.talvivex.firebase.service.FirebaseAnalytics
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@Route(path = RoutePath.Module_Pay.BUY_PAGE)
class BuyProductActivity : BaseMVVMActivity() {

    companion object {
        private const val TAG = "BuyProductActivity"
    }

    /**
     * Created on first use; initView calls init(this) before getProductDetail, because the view
     * model queries products through this client.
     */
    private val mPayClient: IPay2 by lazy { PayFactory.getPayClient() }

    private lateinit var mViewModel: BuyProductViewModel
    private lateinit var mBinding: ActivityBuyProductBinding

    /**
     * MainScope runs on the main dispatcher, so the toasts and loading calls inside its coroutines
     * touch views safely; it is cancelled only in onDestroy.
     */
    private val mMainScope by lazy { MainScope() }

    private var mAdapter: ItemPlyAdapter? = null

    /**
     * Route path read from the "next_route" extra. An empty string means there is no follow-up
     * screen, and that changes the toolbar icon and the back-key handling.
     */
    private  var nextRoute = ""


    /**
     * Built once on first use and shown only for FeatureNotSupportedException. The dismiss call
     * comes after startActivity, so if launching the store fails the dialog stays open and a toast
     * appears instead.
     */
    private val upgradeDialog: CommonDialog by lazy {
        val dialog = CommonDialog(this)
        dialog.setTvTitle(R.string.need_update_google_version)
        dialog.setTvCancel(R.string.cancel)
        dialog.setTvOk(R.string.go_updating)
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                try {
                    val uri = Uri.parse("http://play.google.com/store")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Pinning the package limits the intent to the Play Store app; when that app
                    // is absent, startActivity throws and the catch block below handles it.
                    intent.setPackage("com.android.vending")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    dialog.dismiss()
                } catch (e: Exception) {
                    toast(R.string.failed_to_connect)
                }
            }

            override fun cancel() {
                dialog.dismiss()
            }
        })
        dialog
    }

    override fun setRootLayout(): View {
        mBinding = ActivityBuyProductBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this)[BuyProductViewModel::class.java]
        mViewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // A null list is ignored; the list is copied into a mutable one because setAdapter sorts
        // it in place.
        mViewModel.productLiveData.observe(this) {
            it?.let { it1 -> setAdapter(it1.toMutableList()) }
        }
        // Any value on toastChannel shows the same no-network message; the collector lives in
        // mMainScope, so it stops when the activity is destroyed.
        mMainScope.launch {
            mViewModel.toastChannel.collect {
                toast(R.string.not_network)
            }
        }
        return mViewModel
    }

    override fun initView() {
        setTranslucentStatus(this)
        nextRoute = intent.getStringExtra("next_route")?:""
        setTranslucentStatus(this)
        FirebaseAnalytics.onEvent("Entry_Purchase")
        mBinding.tvPolicy.text = setCheckDescriptionText()
        mBinding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        mBinding.rvList.layoutManager = LinearLayoutManager(this)
        mBinding.toolbar.setOnClickListener {
            goNextRoute()
            finish()
        }
        mBinding.logoPro.setOnClickListener {
            // The pro page receives ADVANCED_FROM_TYPE 1 when this screen was opened ahead of the
            // bind route, and 2 otherwise.
            if(nextRoute== "/main/device/bind"){
                ARouter.getInstance().build("/main/pro_buy").withInt("ADVANCED_FROM_TYPE", 1).navigation()
            }else{
                ARouter.getInstance().build("/main/pro_buy").withInt("ADVANCED_FROM_TYPE", 2).navigation()
            }
        }
        if(nextRoute== "/main/device/bind"){
            mBinding.toolbar.setImageResource(R.drawable.icon_return)
        }
        // clickPremium suspends, so it has to be launched; because the coroutine runs in
        // mMainScope, it is dropped if the activity is destroyed first.
        mBinding.btnBuy.setOnClickListener {
            mMainScope.launch {
                clickPremium()
            }
        }
        mPayClient.init(this)
        mViewModel.getProductDetail(mPayClient)
        initFunction()

        Glide.with(this)
            .load(R.drawable.gif_upgrade_pro)
            .into(mBinding.ivUpgradeGif)

        // VIP users get the pro logo and the upgrade gif hidden; the check reruns on every user
        // update.
        UserManager.getInstance().userLiveData.observe(this) {
            val visible = if (UserManager.getInstance().checkUserIsVip(it!!)) View.GONE else View.VISIBLE
            mBinding.logoPro.visibility = visible
            mBinding.ivUpgradeGif.visibility = visible
        }
    }

    /**
     * Builds the agreement sentence with two clickable spans. Regex ranges are inclusive, so one
     * is added to each last index to get the exclusive span end. For example, a match at 4..17
     * yields span [4, 18). When a name is not found, the fixed ranges [0, 15) and [18, 23) are
     * used instead.
     */
    private fun setCheckDescriptionText(): SpannableString {
        val ppStr: String = getString(R.string.privacy_policy)
        val eulaStr: String = getString(R.string.eula)
        val agreementStr: String = getString(R.string.privacy_policy_and_eula)
        val description = String.format(agreementStr, ppStr, eulaStr)

        val spa = SpannableString(description)
        val pp = Regex(ppStr).find(description)?.range
        val ss = pp?.first ?: 0
        val es = pp?.last ?: 14
        spa.setSpan(object : LoginClickableSpan(this,R.color.pay_eula) {
            override fun onClick(widget: View) {
                tryOpenUrl(this@BuyProductActivity, this@BuyProductActivity.getString(com.ellerix.talvivex.base.R.string.user_private_policy))

            }
        }, ss, es + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val serviceRange = Regex(eulaStr).find(description)?.range
        spa.setSpan(object : LoginClickableSpan(this,R.color.pay_eula){
            override fun onClick(widget: View) {
                tryOpenUrl(this@BuyProductActivity, this@BuyProductActivity.getString(com.ellerix.talvivex.base.R.string.end_user_license_agreement))

            }
        }, serviceRange?.first ?: 18, (serviceRange?.last ?: 22) + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spa
    }

    private fun setAdapter(itemList: MutableList<ProductDataBean.ProductData>) {

        // Sorts ascending by sort, then takes the index of the last item whose is_recommend is 1.
        // With recommended items at indices 1 and 3, rec becomes 3; with none, rec stays 0 and the
        // first item is preselected.
        itemList.sortBy { it.sort }
        var rec = 0
        itemList.forEachIndexed { index, productData ->
            MyLog.d(TAG,"setAdapter: $productData")
            if (productData.is_recommend == 1) {
                rec = index
            }
        }

        // The adapter is created once; its selection callback copies the chosen item's buy_tips
        // into the description. Later updates reuse it, setting mSelectPosition before the new
        // data.
        if (mAdapter == null) {
            mAdapter = ItemPlyAdapter(this) { _, t ->
                t?.let {
                    mBinding.tvBuyProductDesc.text = it.buy_tips
                }
            }.apply {
                this.mSelectPosition = rec
                setListData(itemList)
            }
            mBinding.rvList.adapter = mAdapter
        } else {
            mAdapter?.let {
                it.mSelectPosition = rec
                it.setListData(itemList)
            }
        }
    }

    /**
     * Six fixed feature tiles in a three-column grid, laid out as two rows of three.
     */
    private fun initFunction() {
        val itemList = mutableListOf(
            PayFunctionBean(
                R.string.pay_function_lock_screen,
                R.drawable.ic_activity_vip_icon_lock
            ),
            PayFunctionBean(
                R.string.pay_function_geofence,
                R.drawable.ic_activity_vip_icon_fence
            ),
            PayFunctionBean(
                R.string.pay_function_capture_screen,
                R.drawable.ic_activity_vip_icon_capture
            ),
            PayFunctionBean(
                R.string.pay_function_app_block,
                R.drawable.ic_activity_vip_icon_app
            ),
            PayFunctionBean(
                R.string.pay_function_call_filter,
                R.drawable.ic_activity_vip_icon_call
            ),
            PayFunctionBean(
                R.string.pay_function_more,
                R.drawable.ic_activity_vip_icon_more
            )
        )

        val adapter = PayFunctionAdapter(this, itemList)
        mBinding.rvFunction.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvFunction.adapter = adapter
    }

    /**
     * Returns silently when nothing is selected. The full id list is null only when the adapter or
     * its listData is null, and then a toast is shown. Loading is shown here and hidden later by
     * handleException or checkOrder.
     */
    private suspend fun clickPremium() {
        val info = mAdapter?.getSelectedItem() ?: return
        val ss = mAdapter?.listData?.map { it.android_id }?.toTypedArray()
        if(ss==null){
            toast(getString(R.string.alert_pay_obtain_item_fail))
            return
        }
        showLoading()
        val productId = info.android_id
        mPayClient.startPay(
            this, CGPurchaseParams(productId,ss,"^[px][a-zA-Z0-9_]*$"),
            {
                // The item's id, not its android_id, is passed as checkOrder's first argument and
                // sent to createOrder.
                checkOrder(info.id.toString(),it)
            },
            ::handleException
        )
    }

    /**
     * Hides loading first, then maps each exception type to a message. The branches are tested top
     * down, so the first matching type wins; any unlisted PayException gets the
     * connect-to-Google-service message.
     */
    private fun handleException(it: PayException) {
        hideLoading()
        when (it) {
            is FeatureNotSupportedException -> {//需要更新版本
                upgradeDialog.show()
            }
            is PurchaseStateException -> {
                toast(getString(R.string.alert_pay_obtain_item_fail))
            }
            is DuplicatePurchaseException -> {
                toast(getString(R.string.alert_pay_already_owned))
            }
            is ProductAbsentException -> {
                toast(getString(R.string.alert_pay_obtain_item_fail))
            }
            is UserCancelException -> {
                toast(getString(R.string.user_cancel))
            }
            is PurchaseFailException -> {
                toast(getString(R.string.purchase_not_finish))
            }
            else -> {
                toast(getString(R.string.alert_pay_connect_google_service_fail))
            }
        }
    }

    /**
     * First asks the server to create an order. A missing order_sn ends the flow with a failure
     * toast. Otherwise the order is reported with the package name, the order_sn, and the purchase
     * token and product id from the store order. Every branch hides the loading indicator.
     */
    private fun checkOrder(productAndroidId: String, order: CGOrder) {
        mMainScope.launch {
            //先创建订单
            val api = Api.with(PayApi::class.java)
            val response = api.createOrder(productAndroidId)
            val orderSn = response.data?.order_sn
            if(orderSn==null){
                hideLoading()
                toast(getString(R.string.alert_pay_connect_google_service_fail))
                return@launch
            }
            val r = Api.with(PayApi::class.java).reportGoogleOrder(packageName,orderSn,order.purchaseToken,order.productId)
            // The success path toasts, hides loading and runs payOk. The error path shows the
            // server's message, and code 48011 still proceeds to payOk.
            r.success {
                MyLog.i("gong","getProducts:$it")
                toast(getString(R.string.purchase_suc))
                hideLoading()
                payOk()
            }.error { i,s ->
                MyLog.i("gong","checkOrder error:$s i:$i")
                toast(s)
                hideLoading()
                if(48011 == i){
                    payOk()
                }
            }
        }
    }


    /**
     * Logs the purchase, posts "unbind_device", then refreshes login info and copies it into
     * UserManager; a null remainder_screenshot becomes 0.
     */
    private fun payOk() {
        FirebaseAnalytics.onEvent("Purchase_Success")
        RuleUpdateHelper.postData("unbind_device");
        mMainScope.launch {
            val api = Api.with(PayApi::class.java).refreshLoginInfo()
            api.success {
                Log.d("xushu", "payOk:$it ")
                it.user_info?.let {
                    UserManager.getInstance().updateUserInfo(
                        it.user_nickname,
                        it.avatar,
                        it.user_login,
                        it.subscription.product_name,
                        it.subscription.is_vip,
                        it.subscription.expired_time,
                        it.subscription.is_auto_renewal,
                        it.subscription.min_average_price,
                        it.user_email,
                        it.distance_unit_type,
                        it.remainder_screenshot ?: 0
                    )
                }
            }
        }.invokeOnCompletion {
            onPaymentCompletion()
        }
    }

    private fun onPaymentCompletion() {
        goNextRoute()
        finish()
    }

    /**
     * runCatching swallows navigation exceptions, such as an unknown route, so the callers' finish
     * still runs.
     */
    private fun goNextRoute(){
        if(nextRoute.isNotEmpty()){
            kotlin.runCatching {
                ARouter.getInstance().build(nextRoute).navigation()
            }
        }
    }

    /**
     * With a next route, back navigates there and finishes instead of the default back handling;
     * without one, the default applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK && nextRoute.isNotEmpty()){
            onPaymentCompletion()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isImmersiveStatusBar(): Boolean = false

    /**
     * Cancelling the scope stops the toast collector and any pending order or refresh coroutine.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMainScope.cancel()
    }

}
