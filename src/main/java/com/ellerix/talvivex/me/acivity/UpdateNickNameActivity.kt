/*
 * Lets the user edit their nickname and save it through the API. An input filter caps the text by
 * a width count, and the field is prefilled from the stored user info. Save sends the text. On
 * success the local user info is updated and the page closes; on failure the server's message is
 * shown.
 */
package com.ellerix.talvivex.me.acivity

import android.text.InputFilter
import android.view.View
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.data.MeApi
import com.ellerix.talvivex.me.databinding.ActivityUpdateNickNameBinding
import com.ellerix.talvivex.net.Api
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UpdateNickNameActivity : BaseMVVMActivity() {
    lateinit var mBinding: ActivityUpdateNickNameBinding
    private val maxLen = 20;
    // Limits the text to maxLen units, where non-ASCII characters count as two.
    private val filter = InputFilter { source, start, end, dest, dstart, dend ->
        var dindex = 0
        var count = 0
        // Counts the current text outside the replaced span. A char below 128 is one unit and any
        // other is two, so a surrogate pair counts four.
        while (count <= maxLen && dindex < dest.length) {
            val c = dest[dindex++]
            // Skips the chars being replaced, at indexes dstart to dend minus one, so an edit is
            // measured as if they were already gone.
            if (dindex > dstart && dindex <= dend) continue
            if (c < 128.toChar()) {
                count = count + 1
            } else {
                count = count + 2
            }
        }
        if (count > maxLen) {
            return@InputFilter dest.subSequence(0, dindex - 1)
        }
        var sindex = 0;
        // Adds the inserted chars until the count passes maxLen, which leaves sindex one past the
        // char that crossed it.
        while (count <= maxLen && sindex < source.length) {
            val c = source[sindex++]
            if (c < 128.toChar()) {
                count = count + 1
            } else {
                count = count + 2
            }
        }
        // When everything fit, the extra step makes keep equal source.length. Example: with 18
        // ASCII chars kept, source "ab" counts 19 then 20, so both chars stay; with source "a你"
        // the count goes 19 then 21, keep is 1, and only "a" is inserted.
        if (count <= maxLen) {
            sindex++
        }
        var keep = sindex - 1
        // Drops a trailing high surrogate so a cut never leaves half of a pair in the text.
        if (keep in 1 until source.length && Character.isHighSurrogate(source[keep - 1])) keep--
        return@InputFilter source.subSequence(0, keep)
    }

    override fun setRootLayout(): View {
        mBinding = ActivityUpdateNickNameBinding.inflate(layoutInflater)
        return mBinding.root
    }


    override fun initViewModel(): Nothing? {
        return null
    }

    override fun initView() {
        mBinding.llTopLayout.tvTitle.setText(R.string.update_nick_name)
        // "Cancel" closes the page, so the title shows no back icon beside it.
        mBinding.llTopLayout.igBack.visibility = View.GONE
        mBinding.llTopLayout.tvContentBackLeft.setText(R.string.update_nick_name_cancel)
        mBinding.llTopLayout.tvContentBackRight.setText(R.string.update_nick_name_save)
        mBinding.llTopLayout.tvContentBackLeft.setOnClickListener {
            finish()
        }
        mBinding.llTopLayout.tvContentBackRight.setOnClickListener {
            updateNickName(mBinding.etParentName.text.toString())
        }
        mBinding.etParentName.filters = arrayOf(filter)
        mBinding.etParentName.setText(UserManager.getInstance().userInfo.nickName)
    }

    fun updateNickName(name: String) {
        lifecycleScope.launch {
            showLoading()
            Api.with(MeApi::class.java).updateUserName(name).success {
                UserManager.getInstance().updateUserName(name)
                toast(R.string.save_success)
                finish()
            }.error { code, msg -> toast(msg) }
            // Runs in the same coroutine after the success or error block, so the indicator is
            // hidden once the result has been handled.
            hideLoading()
        }
    }
}
