/*
 * Shows the splash screen and picks the next screen. initView starts two concurrent paths: a
 * 3-second timer that calls launchApp, and a path that refreshes user info and, on success, waits
 * for the area check before also calling launchApp. Whichever call arrives first navigates and
 * finishes the activity, because singleLaunch lets only one through.
 */
package com.ellerix.talvivex.login.activity

import android.content.Intent
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseActivity
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.router.FireBaseCheckService
import com.ellerix.talvivex.login.R
import com.ellerix.talvivex.login.data.LoginApi
import com.ellerix.talvivex.net.Api
import com.meltevel.android.areacheck.Area
import com.meltevel.android.areacheck.AreaCheck
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@Route(path = RoutePath.Module_Login.SPLASH_PAGE)
class SplashActivity : BaseActivity() {
    private val scope = MainScope()
    override fun setLayoutID(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        scope.launch {
            // If the area-check child throws, the whole coroutineScope fails, which also cancels
            // the timer; runCatching swallows that failure, so nothing navigates.
            kotlin.runCatching {
                initAction()
            }
        }

        // navigation returns null when no FireBaseCheckService is registered, and the safe call
        // then skips the upload check.
        ARouter.getInstance().navigation(FireBaseCheckService::class.java)
            ?.checkTokenUploadStatus()
    }

    private suspend fun initAction() {
        coroutineScope {
            launch {
                delay(3 * 1000)
                launchApp()
            }
            launch {
                val job = launch {
                    // The check is bounded at 3 seconds, so job.join below cannot wait longer than
                    // that.
                    withTimeoutOrNull(3 * 1000) {
                        val areaCheck = AreaCheck.Builder().build()
                        val res = areaCheck.check(this@SplashActivity, Area.CN)
                        if (res) {
                            throw IllegalStateException()
                        }
                    }
                }
                // A thrown network or parsing error becomes false, which leaves the 3-second timer
                // as the only path that launches.
                if (kotlin.runCatching { refreshUserInfo() }.getOrDefault(false)) {
                    job.join()
                    launchApp()
                }
            }
        }
    }

    suspend fun refreshUserInfo(): Boolean {
        val loginApi = Api.with(LoginApi::class.java)
        val response = loginApi.refreshLoginInfo()
        response.success {
            Log.d("jdoe", "refreshUserInfo: $it")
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
            // This runs even when user_info is null and then passes null.
            UserManager.getInstance().saveOrgUser(it.user_info?.brand_id)
        }
        // The result depends only on the code being 200, not on whether user_info was present.
        return response.code == 200
    }

    var isLaunched: Boolean = false

    fun launchApp() {
        singleLaunch {
            // Child selection is checked first, then the guide, then login state; for example, a
            // user who has read the guide but is logged out goes to the login page.
            if (AppConfigManager.getInstance().isSelectChild()) {
                ARouter.getInstance().build("/main/device/select/child").navigation()
            } else {
                if (AppConfigManager.getInstance().isReadGuide()) {
                    if (UserManager.getInstance().isLogin()) {
                        //跳转到主界面
                        ARouter.getInstance().build("/main/home")
                            .with(intent.extras).navigation()
                    } else {
                        //跳转到登录界面
                        ARouter.getInstance().build("/login/loginPage").navigation()
                    }
                } else {
                    //跳转到引导页
                    startActivity(Intent(this@SplashActivity, GuideActivity::class.java))
                }
            }
            // finish runs inside singleLaunch, so the activity closes only once.
            finish()
        }

    }

    /**
     * The flag is set before invoke, so any later launchApp call returns at once.
     */
    @Synchronized
    private fun singleLaunch(invoke: () -> Unit) {
        if (isLaunched) {
            return
        }

        isLaunched = true

        invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the pending timer and refresh, so launchApp does not run after the
        // activity is destroyed.
        scope.cancel()
    }
}
