/*
 * Lets the user edit the notification email, with the field prefilled from the stored user info.
 * Save checks the text against a pattern and either sends it to the API or shows a format error.
 * On success the stored user info is updated and the page closes; on failure the server's message
 * is shown.
 */
package com.ellerix.talvivex.me.acivity

import android.text.TextUtils
import android.view.View
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.data.MeApi
import com.ellerix.talvivex.me.databinding.ActivityUpdateNotificationEmailBinding
import com.ellerix.talvivex.net.Api
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class UpdateNotificationEmailActivity : BaseMVVMActivity() {
    lateinit var mBinding: ActivityUpdateNotificationEmailBinding

    override fun setRootLayout(): View {
        mBinding = ActivityUpdateNotificationEmailBinding.inflate(layoutInflater)
        return mBinding.root
    }


    override fun initViewModel(): Nothing? {
        return null
    }

    override fun initView() {
        mBinding.llTopLayout.tvTitle.setText(R.string.account_notification_email)
        mBinding.llTopLayout.tvContentBackLeft.setText(R.string.update_nick_name_cancel)
        mBinding.llTopLayout.tvContentBackRight.setText(R.string.update_nick_name_save)
        mBinding.llTopLayout.tvContentBackLeft.setOnClickListener {
            finish()
        }
        mBinding.llTopLayout.tvContentBackRight.setOnClickListener {
            val email = mBinding.etNotificationEmail.text.toString()
            if (isEmailFormat(email)) updateEmail(email) else toast(R.string.login_email_valid)
        }
        mBinding.etNotificationEmail.setText(UserManager.getInstance().userInfo.notificationEmail)
    }

    fun updateEmail(email: String) {
        lifecycleScope.launch {
            showLoading()
            Api.with(MeApi::class.java).updateUserNotificationEmail(email).success {
                UserManager.getInstance().updateNotificationEmail(email)
                toast(R.string.save_success)
                finish()
            }.error { code, msg -> toast(msg) }
            hideLoading()
        }
    }

    private fun isEmailFormat(email: CharSequence?): Boolean {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the pattern.
        return if (TextUtils.isEmpty(email)) {
            false
        } else {
            val p =
                Pattern.compile("^[\\da-zA-Z][\\w.+-]*@[\\da-zA-Z-]+(\\.[\\da-zA-Z-]+){1,9}$").matcher(
                    email
                )
            p.matches()
        }
    }
}
