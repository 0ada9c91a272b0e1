/*
 * Shows a centered dialog whose text contains two tappable phrases, the policy and the EULA names.
 * Each phrase opens a web address from string resources in an outside viewer. The binding is built
 * when the dialog is constructed. onCreate sets the content, window and spans. setClickCallback
 * attaches the accept and disagree listeners and returns the dialog, so it can be chained before
 * show.
 */
package com.ellerix.talvivex.login.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat

import com.ellerix.talvivex.login.R
import com.ellerix.talvivex.login.databinding.DialogPrivacyPolicyBinding

//PrivacyPolicy
class PrivacyPolicyDialog : Dialog {

    val mContext: Context
    /**
     * Inflated with the dialog's layoutInflater at construction, so setClickCallback can attach
     * listeners before onCreate runs.
     */
    private val mBinding: DialogPrivacyPolicyBinding = DialogPrivacyPolicyBinding.inflate(layoutInflater)

    constructor(mContext: Context) : super(mContext, R.style.dialogstyle) {
        this.mContext = mContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        // Back presses and outside taps do not close the dialog, so closing is left to the two
        // button listeners.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val window: Window? = window
        if (null != window) {
            window.setGravity(Gravity.CENTER)
            window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The dimension comes back in pixels as a float, and toInt truncates it.
            window.attributes.width = window.context.resources.getDimension(com.ellerix.talvivex.base.R.dimen.dp_290).toInt()
            window.setBackgroundDrawable(
                ContextCompat.getDrawable(window.context, com.ellerix.talvivex.base.R.drawable.shape_bg_rectangle_corner)
            )
        }
        setPPText()
    }

    private fun setPPText() {
        val policy =  context.getString(R.string.policy)
        val eula = context.getString(R.string.eula)
        // The format string takes the policy text first and the EULA text second. Both must appear
        // in the result, because the span lookups below need to find them.
        val ppText: String = String.format(context.getString(R.string.pp_dialog_desc), policy, eula)
        val spannable = SpannableString(ppText)

        val ppSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // If starting the activity fails, for example when no app can view the address,
                // the exception is swallowed and the tap does nothing.
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(context.getString(com.ellerix.talvivex.base.R.string.user_private_policy))
                    context.startActivity(intent)
                } catch (e: java.lang.Exception) {
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Only the color is changed; super still applies the default link styling, such as
                // the underline.
                ds.color = context.resources.getColor(R.color.colorPrimary_btn)
            }

        }
        // The phrase is used as a regex, and only its first match counts. If nothing matches, !!
        // throws. range.last is inclusive, so a match at 10..23 gives a span from 10 to 24.
        val policyRange = policy.toRegex().find(spannable)?.range!!
        spannable.setSpan(ppSpan, policyRange.first, policyRange.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val eulaSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(context.getString(com.ellerix.talvivex.base.R.string.end_user_license_agreement))
                    context.startActivity(intent)
                } catch (e: java.lang.Exception) {
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.resources.getColor(R.color.colorPrimary_btn)
            }

        }
        val eulaRange = eula.toRegex().find(spannable)?.range!!
        spannable.setSpan(eulaSpan, eulaRange.first, eulaRange.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.tvPpDialogDesc.text = spannable
        // Without this movement method, the ClickableSpans would not receive taps.
        mBinding.tvPpDialogDesc.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setClickCallback(ok: View.OnClickListener, cancel: View.OnClickListener) : PrivacyPolicyDialog{
        mBinding.btnOk.setOnClickListener(ok)
        mBinding.tvDisagree.setOnClickListener(cancel)
        return this
    }

}
