/*
 * Shows a dialog-sized rating screen that puts one of two fragments in fg_container: a score
 * picker, or a feedback form for low scores. A score of 2 or below (zero-based) swaps in the form
 * and shows the close icon. A higher score opens the store listing and finishes. Each exit returns
 * RESULT_OK with an "action" extra: "not_now", or "appraise" with "score" and "content". onCreate
 * wires the fragment callbacks on new instances or on the fragment the manager restored, and the
 * back key is swallowed.
 */
package com.ellerix.talvivex.main.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ellerix.talvivex.base.AppManager
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.ActivityGradeBinding
import com.ellerix.talvivex.main.fragment.BadGradeFragment
import com.ellerix.talvivex.main.fragment.GradeFragment
import com.ellerix.talvivex.main.viewmodel.GradeViewModel
import com.ellerix.talvivex.util.MyLog

class GradeActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "GradeActivity"
    }

    private val vb: ActivityGradeBinding by lazy { ActivityGradeBinding.inflate(layoutInflater) }
    private val vm: GradeViewModel by lazy {
        ViewModelProvider(this).get(
            GradeViewModel::class.java
        )
    }

    private var mGradeFragment: GradeFragment? = null
    private var mBadGradeFragment: BadGradeFragment? = null


    /**
     * Wires the feedback form's callbacks only when mGradeFragment is already set, since the
     * return callback needs it to swap back; both init paths assign it first.
     */
    private fun initBadGradeFragment(fragment: BadGradeFragment) {
        val gradeFragment = mGradeFragment
        if (gradeFragment != null) {
            fragment.apply {
                // Puts the score fragment back in the container and hides the close icon again.
                returnCallback = {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fg_container, gradeFragment, "mGradeFragment")
                        .commit()
                    vb.ivClose.visibility = View.GONE
                }
                submitCallback = { feedback, score ->
                    MyLog.d(TAG, "mBadGradeFragment submit score content = $feedback,score = $score")
                    if (feedback.length < 5) {
                        toast(R.string.at_least_5_words)
                    } else if (feedback.length >= 500) {
                        toast(R.string.feedback_must_be_less_than_500_char)
                    } else {
                        finishWithAppraise(score = score, feedback = feedback)
                    }
                }
            }
        }
    }

    private fun initGradeFragment(fragment: GradeFragment) {
        fragment.apply {
            notNowCallBack = {
                finishWithNotNow()
            }
            // score is zero-based, which is why the log adds one. Scores 0 to 2 open the feedback
            // form; 3 or more open the store and report score + 1, so a score of 4 is sent as 5.
            submitCallBack = { score ->
                MyLog.d(TAG, "mGradeFragment submit score content ,score = ${score + 1}")
                if (score <= 2) {
                    val transaction = supportFragmentManager.beginTransaction()
                    // When mBadGradeFragment is null, an empty transaction still commits and only
                    // the close icon changes.
                    mBadGradeFragment?.let {
                        transaction.replace(R.id.fg_container, it, "mBadGradeFragment")
                    }
                    transaction.commit()
                    MyLog.d(TAG, "onCreate: position = $score")
                    vb.ivClose.visibility = View.VISIBLE
                } else {
                    openApplicationMarket(this@GradeActivity, packageName)
                    finishWithAppraise(score = score + 1)
                }
            }
        }
    }


    private fun finishWithNotNow() {
        setResult(RESULT_OK, Intent().apply {
            putExtra("action", "not_now")
        })
        finish()
    }

    /**
     * feedback defaults to empty, so the caller always receives all three extras.
     */
    private fun finishWithAppraise(score: Int, feedback: String = "") {
        setResult(RESULT_OK, Intent().apply {
            putExtra("action", "appraise")
            putExtra("score", score)
            putExtra("content", feedback)
        })
        finish()
    }

    /**
     * Both overloads post to the UI thread, so callbacks can call them from any thread.
     */
    fun toast(@StringRes resId: Int) {
        runOnUiThread { toast(getString(resId)) }
    }

    fun toast(msg: String) {
        runOnUiThread {
            // Uses the application context and centres the toast on screen.
            Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }
    }

    /**
     * First start: adds the score fragment, reusing any existing instance, and only prepares the
     * feedback form. The form is built after mGradeFragment is set so that its return callback
     * gets wired.
     */
    private fun initFragmentWhenEmpty() {
        mGradeFragment = mGradeFragment ?: GradeFragment().apply {
            initGradeFragment(this)
        }

        supportFragmentManager.beginTransaction()
            .add(R.id.fg_container, mGradeFragment!!, "mGradeFragment")
            .commit()
        if (mBadGradeFragment == null) mBadGradeFragment = BadGradeFragment().apply {
            initBadGradeFragment(this)
        }
    }

    /**
     * After recreation, the first restored fragment is kept and the other one is rebuilt. Both get
     * fresh callbacks, because a restored fragment is a new instance without the lambdas set by
     * the old activity.
     */
    private fun initFragmentWhenNotEmpty() {
        val fragment = supportFragmentManager.fragments[0]
        //ui restore
        if (fragment is BadGradeFragment) {
            mBadGradeFragment = fragment
            mGradeFragment = GradeFragment().apply {
                initGradeFragment(this)
            }
            initBadGradeFragment(fragment)
            // The feedback form was showing, so the close icon must be visible again.
            vb.ivClose.visibility = View.VISIBLE
        } else if (fragment is GradeFragment) {
            mGradeFragment = fragment
            mBadGradeFragment = BadGradeFragment().apply {
                initBadGradeFragment(this)
            }
            initGradeFragment(fragment)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)
        AppManager.addActivity(this)
        MyLog.d(TAG, "lifecycle ${javaClass.simpleName} onCreate")
        // Touching outside the window does not close this dialog-style activity.
        setFinishOnTouchOutside(false)

        window?.apply {
            attributes = attributes.apply {
                // Fixes the window width to the dp_305 dimension and lets the height wrap the
                // content.
                width = context.resources.getDimensionPixelSize(R.dimen.dp_305)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

        vb.ivClose.setOnClickListener {
            // gradePosition is zero-based, so the close icon reports it plus one as the score.
            finishWithAppraise(vm.gradePosition + 1)
        }
        // An empty fragment list means a fresh start; otherwise the manager restored state.
        if (supportFragmentManager.fragments.isEmpty()) {
            initFragmentWhenEmpty()
        } else {
            initFragmentWhenNotEmpty()
        }

    }

    override fun finish() {
        super.finish()

        // Every exit goes through finish, so each one plays the dialog exit animation.
        overridePendingTransition(R.anim.dialog_center_in, R.anim.dialog_center_out)
    }


    /**
     * Tries the Play Store app with a market URI first. Any exception, such as no app to handle
     * it, falls back to the web URL.
     */
    private fun openApplicationMarket(context: Context, appPackageName: String) {
        try {
            val str = "market://details?id=$appPackageName"
            val rateIntent = Intent(Intent.ACTION_VIEW)
            rateIntent.setPackage("com.android.vending")
            rateIntent.data = Uri.parse(str)
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(rateIntent)
        } catch (e: Exception) {
            val link = "https://play.google.com/store/apps/details?id=$appPackageName"
            openLinkBySystem(context, link)
        }
    }

    private fun openLinkBySystem(context: Context, link: String?) {
        try {
            val rateIntent = Intent()
            rateIntent.action = Intent.ACTION_VIEW
            rateIntent.data = Uri.parse(link)
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(rateIntent)
        } catch (e: Exception) {
            // If no app can open the link, the failure is only logged.
            MyLog.d("open google play exception ${e.stackTraceToString()}")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key; other keys get the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the AppManager.addActivity call made in onCreate.
        AppManager.removeActivity(this)
    }
}
