/*
 * Common base for the app's activities. It locks portrait, reports each instance to AppManager on
 * create, resume, pause and destroy, and styles the status bar white with dark icons over a
 * full-screen layout. On every resume it reads the system locale, maps it to a numeric language
 * code and writes the matching Locale into the resources. It also offers a reusable loading
 * dialog, centered toasts, a one-button CommonDialog and network and service checks. It hides the
 * soft keyboard when a touch lands outside the focused EditText, and relays activity results to
 * every attached fragment.
 */
package com.ellerix.talvivex.base

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import android.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.base.dialog.LoadingDialog
import com.ellerix.talvivex.util.MyLog
import java.util.Locale

open class BasActivity : AppCompatActivity() {
    private var loadingDialog: Dialog? = null
    /**
     * Language code set by upLanguage; it stays -1 until a supported locale is seen and keeps its
     * last value when a later locale is unsupported.
     */
    var language_type = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Registered here and removed in onDestroy, which keeps AppManager's list in creation
        // order.
        AppManager.addActivity(this)
        setTranslucentStatus()
        MyLog.d(TAG, "${this.javaClass.simpleName} onCreate")
    }


    protected fun immersiveStatusBar(isImmersive: Boolean) {
        try {
            val rootView = getRootView()
            // getToolbar returns the view that contains the toolbar, not the toolbar itself. With
            // no toolbar the whole layout root takes the system-window insets. Otherwise the root
            // gives them up and that container takes them. A layout root that is not a ViewGroup
            // ends in the ClassCastException caught below.
            val toolbar = getToolbar((rootView)!!)
            if (toolbar == null) {
                rootView.fitsSystemWindows = isImmersive //  評估status bar
            } else {
                rootView.fitsSystemWindows = !isImmersive
                toolbar.fitsSystemWindows = isImmersive
            }
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    protected fun setTranslucentStatus(act: Activity?) {
        // Makes the given activity draw full-screen behind a transparent status bar with dark
        // icons; a null activity is ignored.
        act?.run {
            val window = this.window
            // 清除透明狀態列flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //將activity對映到全屏去
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            //加上flag表示讓系統記得繪製系統bar的背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    fun getFitSystemWindows() = getRootView()?.fitsSystemWindows ?: false
    fun setFitSystemWindows(set: Boolean) {
        getRootView()?.fitsSystemWindows = set
    }

    protected fun setTranslucentStatus() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Layout-fullscreen is set first and light-status-bar is OR-ed in next, so content extends
        // under the bar and its icons are dark on the white colour set afterwards.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setWhiteStatusBar()
    }

    private fun setWhiteStatusBar() {
        window.statusBarColor = Color.WHITE
    }

    protected fun clearTranslucentStatus() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }


    /**
     * Depth-first search through nested ViewGroups for a child whose id is R.id.toolbar or that is
     * an android.widget.Toolbar. It returns the container holding the first match and null when
     * there is none.
     */
    private fun getToolbar(root: ViewGroup): View? {
        val childCount = root.childCount
        var result: View? = null
        for (i in 0 until childCount) {
            val childAt = root.getChildAt(i)
            if (childAt is ViewGroup) {
                result = if (childAt.id == R.id.toolbar) {
                    root
                } else if (childAt is Toolbar) {
                    root
                } else {
                    getToolbar(childAt)
                }
            }
            if (result != null) {
                break
            }
        }
        return result
    }

    protected fun getRootView(): ViewGroup? {
        // Takes the first child of the content frame, which is the layout passed to
        // setContentView, so it needs that call to have run.
        val ct = findViewById<View>(android.R.id.content) as ViewGroup
        return ct.getChildAt(0) as ViewGroup
    }

    fun language(): String {
        var locale: Locale
        locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault().get(0)
        } else {
            Locale.getDefault()
        }
        // Joined as language,country, e.g. "zh,TW".
        return locale.language + "," + locale.country
    }

    fun upLanguage(): Int {
        var locale: Locale
        // On API 24 and up the first entry of the user's locale list is used; otherwise the
        // default locale is used.
        locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault().get(0)
        } else {
            Locale.getDefault()
        }
        val language: String? = locale.language
        val country: String? = locale.country
        if (language != null) {
            // Maps the locale to a code. For example, zh with country HK gives 2, which
            // setLanguage turns into Locale.TRADITIONAL_CHINESE. zh with any country other than CN
            // or HK gives 9. A language not listed leaves language_type unchanged.
            when (language) {
                "zh" -> {
                    when (country) {
                        "CN" -> language_type = 0
                        "HK" -> language_type = 2
                        else -> language_type = 9
                    }
                }
                "it" -> language_type = 7
                "ja" -> language_type = 1
                "de" -> language_type = 4
                "fr" -> language_type = 3
                "es" -> language_type = 5
                "pt" -> language_type = 6
                "nl" -> language_type = 8
            }
        }
        return language_type
    }

    fun setLanguage(language: Int) {
        //本地语言设置
        val resources: Resources = getResources()
        val configuration = resources.configuration
        val dm = resources.displayMetrics
        // Codes 0 to 9 match those from upLanguage. Any other value, such as the initial -1,
        // leaves the locale as it was, but the configuration is still written back below.
        when (language) {
            0 -> {
                configuration.locale = Locale.SIMPLIFIED_CHINESE
            }
            1 -> {
                configuration.locale = Locale("ja", "JP")
            }
            2 -> {
                configuration.locale = Locale.TRADITIONAL_CHINESE
            }
            3 -> {
                configuration.locale = Locale.FRANCE
            }
            4 -> {
                configuration.locale = Locale.GERMANY
            }
            5 -> {
                configuration.locale = Locale("es", "ES")
            }
            6 -> {
                configuration.locale = Locale("pt", "PT")
            }
            7 -> {
                configuration.locale = Locale("it", "IT")
            }
            8 -> {
                configuration.locale = Locale("nl", "NL")
            }
            9 -> {
                configuration.locale = Locale("zh", "TW")
            }
            else -> {
            }
        }
        // Writes the locale into this activity's Resources so later string lookups use it; views
        // already inflated keep their text.
        resources.updateConfiguration(configuration, dm)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onActivityPaused, so AppManager.isAppInFront is true only while some
        // activity is between resume and pause.
        AppManager.onActivityResumed(this)
        MyLog.d(TAG, "${this.javaClass.simpleName} onResume")
        // Re-run on each resume, so a system language change reaches later lookups when any screen
        // comes back.
        setLanguage(upLanguage())
    }

    override fun onStart() {
        MyLog.d(TAG, "${this.javaClass.simpleName} onStart")
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        MyLog.d(TAG, "${this.javaClass.simpleName} onPause")
        AppManager.onActivityPaused(this)
    }

    override fun onStop() {
        super.onStop()
        MyLog.d(TAG, "${this.javaClass.simpleName} onStop")
    }

    fun isNetworkUnavailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only checks that an active network exists; a present network counts as available.
        return connectivityManager.activeNetworkInfo == null
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity.
        loadingDialog?.let {
            if (it.isShowing)
                it.dismiss()
        }
        super.onDestroy()
        MyLog.d("lifecycle", "${this.javaClass.simpleName} onDestroy: ")
        AppManager.removeActivity(this)
    }

    open fun showLoading() {
        // Without a network the dialog is not shown at all.
        if (isNetworkUnavailable()) return
        runOnUiThread {
            try {
                if (null == loadingDialog)
                    // Created once and reused afterwards; any exception while creating or showing
                    // it is swallowed.
                    loadingDialog = LoadingDialog(this)
                if (!loadingDialog!!.isShowing)
                    loadingDialog!!.show()
            } catch (e: Exception) {
            }
        }
    }

    open fun hideLoading() {
        runOnUiThread {
            try {
                loadingDialog?.let {
                    if (it.isShowing)
                        it.dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }

    open fun toast(res: Int) {
        runOnUiThread {
            Toast.makeText(applicationContext, res, Toast.LENGTH_SHORT).apply {
                // Shows the toast in the middle of the screen.
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }
    }

    open fun toast(msg: String) {
        runOnUiThread {
            Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }
    }

    fun showDialog(title: String, listener: CommonDialog.OnClickListener? = null): CommonDialog {
        val dialog = CommonDialog(this)
        // Wraps the caller's listener. ok() dismisses the dialog and then forwards; ok(dialog) and
        // cancel() only forward; close() does nothing. With a null listener only ok() has an
        // effect, which is the dismiss.
        dialog.setOnclickListener(
            object : CommonDialog.OnClickListener {
                override fun ok() {
                    dialog.dismiss()
                    listener?.ok()
                }

                override fun ok(dialog: CommonDialog) {
                    listener?.ok(dialog)
                }

                override fun cancel() {
                    listener?.cancel()
                }

                override fun close() {}

            })
        // Shown first, then the cancel button is hidden and the title set, leaving a single-button
        // prompt.
        dialog.show()
        dialog.setCancelGone()
        dialog.setTvTitle(title)
        return dialog
    }

    fun showDialog(s: String): CommonDialog = showDialog(s, null)


    /**
     * Returns true when the touch lies outside the focused EditText's window rectangle or on its
     * edge. For example, an EditText at left 100 with width 200 spans 100 to 300, so a touch at x
     * 350 or x 300 gives true. Any view that is not an EditText gives false.
     */
    fun isClickEditText(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val top = leftTop[1]
            val bottom = top + v.height
            val left = leftTop[0]
            val right = left + v.width
            if (event.x <= left
                || event.x >= right
                || event.y <= top
                || event.y >= bottom
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Hook for subclasses, called after an outside touch has hidden the keyboard; empty by
     * default.
     */
    protected open fun whenEditLoseFocus(event: MotionEvent) {
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // On finger down, a touch outside the focused EditText hides the keyboard and calls
        // whenEditLoseFocus before normal dispatch; focus itself is not cleared.
        return if (event.action == MotionEvent.ACTION_DOWN) {
            val mCurrentFocus = currentFocus
            if (isClickEditText(mCurrentFocus, event)) {
                val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mCurrentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                whenEditLoseFocus(event)
            }
            super.dispatchTouchEvent(event)
        } else {
            // Other actions follow the usual Activity path: the window's views first, then this
            // activity's onTouchEvent.
            if (window.superDispatchTouchEvent(event)) {
                true
            } else onTouchEvent(event)
        }
    }

    fun getTopActivityShortClassName(context: Context): String {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //获得当前运行的activity
        val componentInfo = activityManager.getRunningTasks(1)[0].topActivity
        return componentInfo!!.shortClassName
    }


    companion object {
        private const val TAG = "lifecycle"
        /**
         * Compares each running service's fully qualified class name with ServiceName. An empty
         * name gives false, and at most 30 services are examined.
         */
        fun isServiceRunning(context: Context, ServiceName: String): Boolean {
            if (TextUtils.isEmpty(ServiceName)) {
                return false
            }
            val myManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val runningService =
                myManager!!.getRunningServices(30) as ArrayList<ActivityManager.RunningServiceInfo>
            for (service in runningService) {
                if (service.service.className == ServiceName) { //判断服务名
                    return true
                }
            }
            return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments
        // Passes each result to every fragment attached to the support fragment manager, in
        // addition to the default handling.
        if (supportFragmentManager.fragments.size > 0) {
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

}
