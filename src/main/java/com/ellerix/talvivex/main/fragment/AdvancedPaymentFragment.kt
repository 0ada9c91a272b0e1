/*
 * Shows a premium purchase screen with three parts: a looping banner of tips, a grid of feature
 * tiles and a list of SKUs loaded by the shared AdvancedViewModel. It buys the selected SKU
 * through the IPay2 client from PayFactory. initView wires the clicks, initializes the pay client,
 * then subscribes to the user and SKU LiveData. Each user change asks the view model to reload
 * SKUs with that client, and each SKU list rebuilds the adapter. The pay button runs clickPremium
 * in lifecycleScope; successes go to report2ICart, while failures become a toast or an upgrade
 * dialog. The fromType argument stored by create sets whether the back button shows and which
 * store link the logo opens.
 */
package com.ellerix.talvivex.main.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.FragmentAdvancedPaymentBinding
import com.ellerix.talvivex.main.viewmodel.AdvancedViewModel
import com.ellerix.talvivex.net.util.EncryptedUtil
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
import com.ellerix.talvivex.util.MyLog
import com.talvivex.firebase.service.FirebaseAnalytics
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.launch

class AdvancedPaymentFragment : BaseMVVMFragment() {
    private lateinit var mBinding: FragmentAdvancedPaymentBinding

    private val mPayClient: IPay2 by lazy { PayFactory.getPayClient() }
    private lateinit var vm: AdvancedViewModel
    /**
     * Reads the value stored by create. A fragment built without arguments or without the key gets
     * 0, which hides the back button and picks the default store link.
     */
    private val fromType: Int by lazy { arguments?.getInt("ADVANCED_FROM_TYPE", 0) ?: 0 }

    companion object {
        fun create(fromType: Int): AdvancedPaymentFragment {
            val fragment = AdvancedPaymentFragment()
            val arg = Bundle()
            arg.putInt("ADVANCED_FROM_TYPE", fromType)
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * Replaced with a new instance on every SKU list update. It stays null until the first list
     * arrives, so the pay button passes null to clickPremium until then.
     */
    var adapter: MySkuAdapter? = null


    override fun setRootLayout(): View {
        mBinding = FragmentAdvancedPaymentBinding.inflate(layoutInflater)
        return mBinding.getRoot()
    }

    override fun initViewModel(): AdvancedViewModel {
        // Scoped to the host activity, so any fragment of the same activity that gets
        // AdvancedViewModel shares this instance and its skuList.
        vm = ViewModelProvider(requireActivity()).get(AdvancedViewModel::class.java)
        return vm
    }

    override fun initView() {
        mBinding.ivProLogo.setOnClickListener { openGooglePlay() }
        mBinding.btnPayment.setOnClickListener { lifecycleScope.launch { clickPremium(adapter?.getSelectItem()) } }
        mBinding.ivBack.visibility = if (fromType == 1 || fromType == 2) View.VISIBLE else View.GONE
        mBinding.ivBack.setOnClickListener { requireActivity().finish() }

        // Runs before bindViewModel, whose user observer hands this client to loadSkuList.
        mPayClient.init(this)
        bindViewModel()
        setBanner()
        setFunction()
    }

    private fun bindViewModel() {
        // Fires on every user emission, including a value already set when observation starts, so
        // the SKU list is reloaded whenever the user data changes.
        UserManager.getInstance().userLiveData.observe(this) { vm.loadSkuList(mPayClient) }

        vm.skuList.observe(this) { listData ->
            MyLog.logDefault("获取到skuList:$listData")
            // Exactly one SKU switches to upgrade mode; zero SKUs or two or more use the grid
            // purchase mode.
            updateAdapter(listData.size == 1, listData.toMutableList())
        }
    }

    /**
     * With isUpdate true the screen gets a single-column list, a visible payment message and the
     * update button label. With false it gets a three-column grid, a hidden message and the
     * premium label.
     */
    private fun updateAdapter(isUpdate: Boolean, skuList: MutableList<SkuItemBean>) {
        mBinding.tvPaymentMsg.visibility = if (isUpdate) View.VISIBLE else View.GONE
        adapter = MySkuAdapter(requireContext(), skuList, isUpdate)
        mBinding.rvPayment.layoutManager = if (isUpdate) LinearLayoutManager(context) else GridLayoutManager(context, 3)
        mBinding.rvPayment.adapter = adapter
        if (isUpdate) mBinding.btnPayment.setText(R.string.me_update) else mBinding.btnPayment.setText(R.string.get_premium_features)
    }

    private fun setFunction() {
        // Four columns for the eight tiles from getFunctionData, giving two rows.
        mBinding.rvFunction.layoutManager = GridLayoutManager(context, 4)
        mBinding.rvFunction.adapter = MyFunctionAdapter(requireContext(), getFunctionData())
    }

    /**
     * Built lazily on the first FeatureNotSupportedException and reused afterwards, so its texts
     * and listener are set only once.
     */
    private val upgradeDialog: CommonDialog by lazy {
        val dialog = CommonDialog(requireContext())
        dialog.setTvTitle(com.ellerix.talvivex.pay.R.string.need_update_google_version)
        dialog.setTvCancel(com.ellerix.talvivex.pay.R.string.cancel)
        dialog.setTvOk(com.ellerix.talvivex.pay.R.string.go_updating)
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                try {
                    val uri = Uri.parse("http://play.google.com/store")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Limits the intent to the Play Store package. If no activity can handle it,
                    // startActivity throws, and the catch shows a toast while the dialog stays
                    // open.
                    intent.setPackage("com.android.vending")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    dialog.dismiss()
                } catch (e: Exception) {
                    toast(com.ellerix.talvivex.pay.R.string.failed_to_connect)
                }
            }

            override fun cancel() {
                dialog.dismiss()
            }
        })
        dialog
    }

    /**
     * Returns without feedback when nothing is selected. Alongside the selection, it offers the
     * IDs of every item in the current adapter, in adapter order.
     */
    suspend fun clickPremium(selectItem: SkuItemBean?) {
        if (selectItem == null) return
        val skuIdList = adapter?.getListData()?.map { it.g_sku_id }?.toTypedArray()
        // Null only when there is no adapter; an empty adapter gives an empty array and the
        // purchase still starts.
        if (skuIdList == null) {
            toast(getString(com.ellerix.talvivex.pay.R.string.alert_pay_obtain_item_fail))
            return
        }
        // The pattern accepts strings that start with g followed only by ASCII letters, digits or
        // underscores; for example, g_sku_1 matches.
        mPayClient.startPay(
            requireActivity(), CGPurchaseParams(selectItem.g_sku_id, skuIdList, "^g[a-zA-Z0-9_]*$"),
            onSuccess = { order -> vm.report2ICart(selectItem.gSkuId, selectItem.g_sku_id, order) },
            onFailed = { ex ->
                // an already owned purchase that still carries its order is reported like a success
                val order = (ex as? DuplicatePurchaseException)?.order
                if (order != null) {
                    vm.report2ICart(selectItem.gSkuId, selectItem.g_sku_id, order)
                } else handleException(ex)
            })
        // Logged once startPay returns. Two or more listed SKUs give Get_Premium_Result, and one
        // or none gives Upgrade_Result, so for a single SKU the event matches upgrade mode.
        val eventName = if ((adapter?.getListData()?.size ?: 0) > 1) "Get_Premium_Result" else "Upgrade_Result"
        FirebaseAnalytics.onEvent(eventName)
    }


    /**
     * Hides the loading indicator first, so every failure branch clears it before showing a dialog
     * or toast. A DuplicatePurchaseException reaches here only when it carries no order.
     */
    private fun handleException(exception: PayException) {
        hideLoading()
        when (exception) {
            is FeatureNotSupportedException -> {//无法使用订阅功能，可能用户没有更新google
                upgradeDialog.show()
            }

            is PurchaseStateException -> {
                toast(getString(com.ellerix.talvivex.pay.R.string.alert_pay_obtain_item_fail))
            }

            is DuplicatePurchaseException -> {//购买相同商品
                toast(getString(com.ellerix.talvivex.pay.R.string.alert_pay_already_owned))
            }

            is ProductAbsentException -> { //商品不存在
                toast(getString(com.ellerix.talvivex.pay.R.string.alert_pay_obtain_item_fail))
            }

            is UserCancelException -> { //用户取消
                toast(getString(com.ellerix.talvivex.pay.R.string.user_cancel))
            }

            is PurchaseFailException -> {
                toast(getString(com.ellerix.talvivex.pay.R.string.purchase_not_finish))
            }

            else -> {
                toast(getString(com.ellerix.talvivex.pay.R.string.alert_pay_connect_google_service_fail))
            }
        }
    }


    /**
     * Eight fixed tiles, each pairing an icon with the label of the same number.
     */
    private fun getFunctionData(): MutableList<FunctionBean> {
        val list = mutableListOf<FunctionBean>()
        list.add(FunctionBean(R.drawable.ic_advanced_funcation_1, getString(R.string.advanced_funcation_1)))
        list.add(FunctionBean(R.drawable.ic_advanced_funcation_2, getString(R.string.advanced_funcation_2)))
        list.add(FunctionBean(R.drawable.ic_advanced_funcation_3, getString(R.string.advanced_funcation_3)))
        list.add(FunctionBean(R.drawable.ic_advanced_funcation_4, getString(R.string.advanced_funcation_4)))
        list.add(FunctionBean(R.drawable.ic_advanced_funcation_5, getString(R.string.advanced_funcation_5)))
        list.add(FunctionBean(R.drawable.ic_advanced_funcation_6, getString(R.string.advanced_funcation_6)))
        list.add(FunctionBean(R.drawable.ic_advanced_funcation_7, getString(R.string.advanced_funcation_7)))
        list.add(FunctionBean(R.drawable.ic_advanced_funcation_8, getString(R.string.advanced_funcation_8)))
        return list
    }

    private fun setBanner() {
        val dataList = mutableListOf<Int>()
        dataList.add(R.drawable.ic_payment_tip1)
        dataList.add(R.drawable.ic_payment_tip2)
        dataList.add(R.drawable.ic_payment_tip3)
        dataList.add(R.drawable.ic_payment_tip4)
        mBinding.banner.setAdapter(MyBannerAdapter(dataList))

        // The tip texts line up by index with the four banner images. onPageSelected indexes this
        // array by page position, so both lists must keep the same length or a page past the last
        // tip throws.
        val tipList = arrayOf(
            R.string.pro_app_msg1,
            R.string.pro_app_msg2,
            R.string.pro_app_msg3,
            R.string.pro_app_msg4)
        mBinding.banner.isAutoLoop(true)
        mBinding.banner.setIndicator(CircleIndicator(requireContext()))
        mBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                mBinding.tvSubtitle.setText(tipList[position])
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        mBinding.banner.start()
    }

    private fun openGooglePlay() {
        // Picks one of three encoded store links by fromType (1, 2, or any other value) and
        // decodes it on each click.
        val url = when (fromType) {
            1 -> EncryptedUtil.decodeToString("aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jbGV2Z3VhcmQua2lkc2d1YXJkcHJvLnBhcmVudCZyZWZlcnJlcj11dG1fc291cmNlJTNEYWFya2klMjZ1dG1fbWVkaXVtJTNER3VpZGVfS2lkc0d1YXJkX1B1cmNoYXNlJTI2YW5pZCUzRGFhcmtpJTI2YWNsaWQlM0R7Y2xpY2tfaWR9JTI2Y3AxJTNEe2FwcF9pZH0=")
            2 -> EncryptedUtil.decodeToString("aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jbGV2Z3VhcmQua2lkc2d1YXJkcHJvLnBhcmVudCZyZWZlcnJlcj11dG1fc291cmNlJTNEYWFya2klMjZ1dG1fbWVkaXVtJTNES2lkc0d1YXJkX1B1cmNoYXNlJTI2YW5pZCUzRGFhcmtpJTI2YWNsaWQlM0R7Y2xpY2tfaWR9JTI2Y3AxJTNEe2FwcF9pZH0=")
            else -> EncryptedUtil.decodeToString("aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jbGV2Z3VhcmQua2lkc2d1YXJkcHJvLnBhcmVudCZyZWZlcnJlcj11dG1fc291cmNlJTNEYWFya2klMjZ1dG1fbWVkaXVtJTNEQWR2YW5jZV9idXklMjZhbmlkJTNEYWFya2klMjZhY2xpZCUzRHtjbGlja19pZH0lMjZjcDElM0R7YXBwX2lkfQ==")
        }
        // One event is sent before the link opens and another after startActivity returns, so a
        // launch that throws records only this first event.
        FirebaseAnalytics.onEvent("Advance_Kids_Pro")

        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val content_url = Uri.parse(url)
        intent.data = content_url
        startActivity(intent)
        FirebaseAnalytics.onEvent("Click_Play_TalviVex_Pro")

    }
}
