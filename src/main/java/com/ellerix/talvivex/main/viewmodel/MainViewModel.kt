package com.ellerix.talvivex.main.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.data.database.Db
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.manager.AppConfigManager
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.main.bean.LoginBean
import com.ellerix.talvivex.main.bean.UpdateInfoBean
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.pay.data.api.PayApi
import com.ellerix.talvivex.util.RomUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The main screen's state: the plan refresh, the update and plan-price texts behind the dialog
 * queue, the rating prompt, the unit setting and the unread-message dot.
 */
class MainViewModel : BaseViewModel() {
    private val api get() = Api.with(MainApi::class.java)
    private var resumeFragmentId = -1

    private val mUpdateInfoLD = MutableLiveData<UpdateInfoBean?>()
    val updateInfoLD: LiveData<UpdateInfoBean?> = mUpdateInfoLD
    private val mNeedDisplayDialogLD = MutableLiveData<Boolean>()
    val needDisplayDialogLD: LiveData<Boolean> = mNeedDisplayDialogLD
    private val mGradeResult = MutableLiveData<Boolean>()
    val gradeResult: LiveData<Boolean> = mGradeResult
    private val mHotTipsHasUnRead = MutableLiveData<Boolean>()
    val hotTipsHasUnReadLiveData: LiveData<Boolean> = mHotTipsHasUnRead

    /** Asks once whether the rating prompt is due; the answer goes to UserManager. */
    val needShowScore by lazy {
        viewModelScope.launch {
            api.getNeedShowScore().success {
                UserManager.getInstance().updateNeedShowGrade(it.is_show_score == 1)
                UserManager.getInstance().attemptToUpdateRealShowGrade()
            }
        }
    }

    fun getResumeFragmentId() = resumeFragmentId

    fun setResumeFragmentId(id: Int) {
        resumeFragmentId = id
    }

    /** Reloads the account, so a plan bought or expired elsewhere shows here. */
    fun checkVipState() {
        viewModelScope.launch {
            // error() turns an unknown token (10001) into the forced sign-out; nothing else to show
            api.refreshLoginInfo().success { saveUserInfo(it) }.error { _, _ -> }
        }
    }

    /** Loads the update offer and the plan-price texts, then lets the dialog queue run. */
    fun getVersionAndCacheAppPayInfo(activity: Activity) {
        val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
        viewModelScope.launch {
            api.updateInfo("2", "2").success {
                if (it.need_update == 1 && !RomUtils.greaterThanOrEqual(installed, it.version)) {
                    mUpdateInfoLD.value = it
                }
            }
            Api.with(PayApi::class.java).getPayDialogInfo().success { list ->
                list.forEach { AppConfigManager.getInstance().savePayDialogInfo(it.key, it.title, it.value) }
            }
            mNeedDisplayDialogLD.value = true
        }
    }

    fun submitScore(score: Int, content: String) {
        viewModelScope.launch {
            api.submitScore(score.toString(), content).success { mGradeResult.value = true }
                .error { _, msg -> toast(msg) }
        }
    }

    fun submitNotNow() {
        viewModelScope.launch {
            api.submitNotNow().success { mGradeResult.value = true }
                .error { _, msg -> toast(msg) }
        }
    }

    fun updateUserUnits(type: Int) {
        showLoading()
        viewModelScope.launch {
            api.updateUnitType(type.toString()).success {
                val info = UserManager.getInstance().getUserInfo()
                info.unitType = type
                UserManager.getInstance().updateUserInfo(info)
            }.error { _, msg -> toast(msg) }
            hideLoading()
        }
    }

    /** True when a hot tip is not read yet by this user, or a system message is unseen. */
    fun getHasUnreadMsg() {
        viewModelScope.launch {
            val tips = runCatching { api.getHotTips() }.getOrNull()
            val read = withContext(Dispatchers.IO) { Db.queryCurrentUserReadIdList() ?: emptyList() }
            val unreadTip = tips?.code == 1 && tips.data?.items.orEmpty().any { it.id !in read }
            var unseenMessage = false
            api.getSystemMessage(1, 20).success { bean ->
                unseenMessage = bean.list.orEmpty().any { it.is_see == 0 }
            }
            mHotTipsHasUnRead.value = unreadTip || unseenMessage
        }
    }
}

/** Keeps the refreshed account in UserManager, as the splash and sign-in do. */
internal fun saveUserInfo(bean: LoginBean) {
    bean.user_info?.let {
        UserManager.getInstance().updateUserInfo(
            it.user_nickname, it.avatar, it.user_login, it.subscription.product_name,
            it.subscription.is_vip, it.subscription.expired_time, it.subscription.is_auto_renewal,
            it.subscription.min_average_price, it.user_email, it.distance_unit_type,
            it.remainder_screenshot ?: 0
        )
    }
}
