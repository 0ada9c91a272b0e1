/*
 * Submits a feedback message with a contact email and, optionally, the codes of devices whose logs
 * are shared. initView wires the text fields to enable the submit button, prefills the email from
 * the user info, builds the log-sharing section from DeviceManager's device list and compresses
 * the layout on short screens. The device picker reports checks and unchecks to FeedbackViewModel,
 * which holds the selection that sendFeedBack later reads back. Because mViewModel is lateinit,
 * initShareLog relies on initViewModel having run before initView.
 */
package com.ellerix.talvivex.me.acivity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.data.MeApi
import com.ellerix.talvivex.me.databinding.ActivityFeedbackBinding
import com.ellerix.talvivex.me.viewmodel.FeedbackViewModel
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.MyLog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@Route(path = RoutePath.Module_Me.FEEDBACK_PAGE)
class FeedBackActivity : BaseMVVMActivity(), View.OnClickListener {

    lateinit var mBinding: ActivityFeedbackBinding
    private lateinit var mViewModel: FeedbackViewModel
    /**
     * Read once on first use from the launching intent, defaulting to 1 when the extra is absent,
     * and passed unchanged as the last argument of the feedback request.
     */
    private val isFeedBack by lazy { intent.getIntExtra("isFeedBack", 1) }

    override fun setRootLayout(): View {
        mBinding = ActivityFeedbackBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        return mViewModel
    }

    override fun initView() {
        mBinding.llTitle.igBack.setOnClickListener(this)
        mBinding.llTitle.tvTitle.setText(R.string.feedback_title)

        mBinding.btnSubmit.setOnClickListener(this)
        mBinding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Here s is the message itself, so the button is enabled only while the message
            // contains non-whitespace text.
            override fun afterTextChanged(s: Editable?) {
                mBinding.btnSubmit.isEnabled =
                    !(s == null || s.toString().isBlank() || mBinding.etMessage.text.isBlank())
            }
        })

        mBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Here s is the email, so editing the email keeps the button disabled while either the
            // email or the message is blank.
            override fun afterTextChanged(s: Editable?) {
                mBinding.btnSubmit.isEnabled =
                    !(s == null || s.toString().isBlank() || mBinding.etMessage.text.isBlank())
            }
        })

        // Watchers fire only on changes, so this sets the button state for the text present when
        // the screen opens; if editableText is null the button keeps its layout state.
        val editable = mBinding.etMessage.editableText
        editable?.apply {
            mBinding.btnSubmit.isEnabled = !(toString().isBlank() || mBinding.etMessage.text.isBlank())
        }

        // Runs after the watchers are attached, so setting the text triggers the email watcher and
        // recomputes the button state; a null email becomes an empty field.
        mBinding.etEmail.setText(UserManager.getInstance().getUserInfo().email?:"")

        //分享日志
        initShareLog()

        adaptShortScreen()
    }

    private fun initShareLog() {
        // A null or empty device list hides and unchecks the sharing checkbox, so sendFeedBack
        // adds no device codes.
        if (DeviceManager.getInstance().deviceList == null) {
            mBinding.cbShareLog.visibility = View.GONE
            mBinding.waterfallDevices.visibility = View.GONE
            mBinding.cbShareLog.isChecked = false
        }
        val list = DeviceManager.getInstance().deviceList
        if (list != null) {
            if (list.isEmpty()) {
                mBinding.cbShareLog.visibility = View.GONE
                mBinding.waterfallDevices.visibility = View.GONE
                mBinding.cbShareLog.isChecked = false
            } else if (list.size == 1) {
                // With exactly one device only the checkbox shows, because there is nothing to
                // pick between.
                mBinding.waterfallDevices.visibility = View.GONE
            }

            // The picker appears only when sharing is checked and more than one device exists.
            mBinding.cbShareLog.setOnCheckedChangeListener { buttonView, checked ->
                if (checked && list.size > 1) {
                    mBinding.waterfallDevices.visibility = View.VISIBLE
                } else {
                    mBinding.waterfallDevices.visibility = View.GONE
                }
            }

            mBinding.waterfallDevices.checkCallback = { item ->
                mViewModel.checkItem(item)
            }
            mBinding.waterfallDevices.unCheckCallback = { item ->
                mViewModel.unCheckItem(item)
            }
            // When the view model holds no selection yet, the current device is preselected so the
            // picker starts with it checked.
            if (mViewModel.getCheckedItems().isEmpty()) {
                val currentDevice = DeviceManager.getInstance().currentDevice
                currentDevice?.apply {
                    mViewModel.checkItem(this)
                }
            }
            mBinding.waterfallDevices.init(list, mViewModel.getCheckedItems())
        }
    }

    private fun adaptShortScreen() {
        //屏幕高宽比较小时，压缩布局
        val aspectRatio =
            resources.displayMetrics.heightPixels / resources.displayMetrics.widthPixels.toFloat()
        // Example: 2340 by 1080 pixels gives about 2.17 and keeps the layout, while 1920 by 1080
        // gives about 1.78 and shrinks the fields and margins.
        if (aspectRatio < 1.8) {
            //缩小EditText
            mBinding.etMessage.layoutParams =
                (mBinding.etMessage.layoutParams as ConstraintLayout.LayoutParams).apply { height = resources.getDimensionPixelOffset(R.dimen.dp_115) }
            mBinding.etEmail.layoutParams =
                (mBinding.etEmail.layoutParams as ConstraintLayout.LayoutParams).apply { height = resources.getDimensionPixelOffset(R.dimen.dp_54) }
            //间距减小
            mBinding.cbShareLog.layoutParams = (mBinding.cbShareLog.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = resources.getDimensionPixelOffset(R.dimen.dp_2)
            }
            mBinding.tvFeedcbackTitleStr.layoutParams = (mBinding.tvFeedcbackTitleStr.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
            }
            mBinding.tvFeedcbackTipsStr.layoutParams = (mBinding.tvFeedcbackTipsStr.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = resources.getDimensionPixelOffset(R.dimen.dp_7)
            }
            // The getter returns the params object that already carries the reduced height, so
            // this keeps the height and adds the top margin.
            mBinding.etMessage.layoutParams = (mBinding.etMessage.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = resources.getDimensionPixelOffset(R.dimen.dp_7)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ig_Back->finish()
            R.id.btn_submit->{
                sendFeedBack()
            }
        }
    }

    /**
     * Both checks return before showLoading, so their early exits never need hideLoading.
     */
    private fun sendFeedBack() {
        lifecycleScope.launch {
            val message = mBinding.etMessage.editableText.toString()
            // A message longer than 500 characters is rejected with a toast and not sent.
            if (message.length > 500) {
                toast(R.string.feedback_submit_max_length)
                return@launch
            }
            val email = mBinding.etEmail.editableText.toString()
            if (email.isBlank()) {
                toast(R.string.feedback_submit_email_empty)
                return@launch
            }
            showLoading()
            val ids: StringBuilder = StringBuilder()
            // Device codes are sent only while the checkbox is both checked and visible; for
            // checked codes A and B the loop builds "A,B," and the trailing comma is removed,
            // while an empty selection sends an empty string.
            if (mBinding.cbShareLog.isChecked && mBinding.cbShareLog.visibility == View.VISIBLE) {
                for (checkedItem in mViewModel.getCheckedItems()) {
                    ids.append(checkedItem.device_code + ",")
                }
                if (ids.isNotEmpty()) {
                    ids.deleteCharAt(ids.length - 1)
                }
            }
            MyLog.d("checked devices = ${mViewModel.getCheckedItems()}")
            // On success the screen closes after a toast; on error the loading indicator is hidden
            // and the returned message is shown, leaving the inputs in place for another attempt.
            Api.with(MeApi::class.java)
                .sendFeedBack(email, message, ids.toString(),isFeedBack)
                .success {
                    toast(R.string.feedback_submit_success)
                    hideLoading()
                    finish()
                }
                .error { _, message ->
                   hideLoading()
                    toast(message)
                }
        }

    }
}
