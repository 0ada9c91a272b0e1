/*
 * Holds the profile in memory as current, loaded once when the object is built. Every profile
 * change passes through updateUserInfo, which replaces current, writes the JSON and publishes to
 * userLiveData. The partial updaters copy the profile by a JSON round trip, edit the copy and pass
 * it in, so the object observers already hold is not mutated. Plain settings such as email, tokens
 * and brand id read and write the store directly on each access.
 */
package com.ellerix.talvivex.data.manager

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.talvivex.data.application.BaseApplication
import com.ellerix.talvivex.data.bean.LocalUserInfo
import com.ellerix.talvivex.data.data.store.createStore
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.net.util.sMoshi

/**
 * The signed-in user: profile and plan state, kept as JSON in the "userInfo" store. The last
 * email signed in survives logout.
 */
class UserManager private constructor() {
    companion object {
        private const val USER_INFO = "CACHE_USER_INFO"
        private const val EXPIRED_SOON_DAYS = 3

        /**
         * Built eagerly when the class loads, so readUserInfo runs then. It depends on adapter
         * being declared above current.
         */
        @JvmField
        val instance = UserManager()

        fun getInstance() = instance
    }

    /**
     * A getter, so createStore is called again on every access.
     */
    private val mUserStore get() = createStore(BaseApplication.appContext, "userInfo")
    private val adapter = sMoshi.adapter(LocalUserInfo::class.java)

    private var current = readUserInfo()
    private val mUserLiveData = MutableLiveData(current)
    val userLiveData: LiveData<LocalUserInfo> get() = mUserLiveData

    private val mRealShowGradeLD = MutableLiveData<Boolean>()
    val realShowGradeLD: LiveData<Boolean> get() = mRealShowGradeLD

    @get:JvmName("userInfoValue")
    val userInfo: LocalUserInfo get() = current

    fun getUserInfo(): LocalUserInfo = userInfo

    var email: String
        get() = mUserStore.getString("email", "") ?: ""
        set(value) = mUserStore.edit().putString("email", value).sync()

    var fireBaseToken: String
        get() = mUserStore.getString("fcm_token", "") ?: ""
        set(value) = mUserStore.edit().putString("fcm_token", value).sync()

    var ucSignal: String
        get() = mUserStore.getString("uc_signal", "") ?: ""
        set(value) = mUserStore.edit().putString("uc_signal", value).sync()

    /**
     * A missing key or 0 means the user is not an org user; saveOrgUser stores null as 0.
     */
    val isOrgUser: Boolean get() = mUserStore.getInt("brand_id", 0) > 0

    fun saveOrgUser(brandId: Int?) = mUserStore.edit().putInt("brand_id", brandId ?: 0).sync()

    /**
     * Login state is only whether an API token is set; the profile is not checked.
     */
    fun isLogin(): Boolean = Api.token.isNotBlank()

    private fun readUserInfo(): LocalUserInfo {
        val json = mUserStore.getString(USER_INFO, null)
        // A missing or blank entry, or a null decode, gives an empty LocalUserInfo.
        return if (json.isNullOrBlank()) LocalUserInfo() else adapter.fromJson(json) ?: LocalUserInfo()
    }

    fun updateUserInfo(info: LocalUserInfo) {
        // Set synchronously, so userInfo shows the change at once even when the LiveData post
        // arrives later.
        current = info
        mUserStore.edit().putString(USER_INFO, adapter.toJson(info)).sync()
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            mUserLiveData.value = info
        } else {
            mUserLiveData.postValue(info)
        }
    }

    fun updateUserInfo(
        userNickName: String?, userAvatar: String?, loginAccount: String?, productName: String?,
        isVip: Int, expiredTime: String?, isAutoRenewal: Int, minAveragePrice: String?,
        userEmail: String?, distanceUnitType: Int, screenShot: Int
    ) {
        updateUserInfo(userInfo.copy().apply {
            nickName = userNickName
            profile = userAvatar
            email = loginAccount
            this.productName = productName
            this.isVip = isVip
            this.expiredTime = expiredTime
            this.isAutoRenewal = isAutoRenewal
            minPrice = minAveragePrice
            notificationEmail = userEmail
            unitType = distanceUnitType
            remainderScreenshot = screenShot
        })
    }

    fun updateUserName(name: String) = updateUserInfo(userInfo.copy().apply { nickName = name })

    fun updateNotificationEmail(email: String) =
        updateUserInfo(userInfo.copy().apply { notificationEmail = email })

    fun updateNeedShowGrade(show: Boolean) = updateUserInfo(userInfo.copy().apply { needShowGrade = show })

    fun attemptToUpdateRealShowGrade(show: Boolean = true) {
        // Uses postValue, so any thread may call it. It emits true only when the argument is true
        // and needShowGrade is set.
        mRealShowGradeLD.postValue(show && userInfo.needShowGrade)
    }

    fun checkUserIsVip(): Boolean = checkUserIsVip(userInfo)

    fun checkUserIsVip(info: LocalUserInfo): Boolean = info.isVip == 1

    fun checkUserIsAutoRenewal(): Boolean = userInfo.isAutoRenewal == 1

    /**
     * expiredTime is read as epoch seconds. Example: the window is 259200 s, so 100000 s left
     * gives true. A past expiry or non-numeric text gives false.
     */
    fun checkUserIsExpiredSoon(info: LocalUserInfo): Boolean {
        val expired = info.expiredTime?.toLongOrNull() ?: return false
        val left = expired - System.currentTimeMillis() / 1000
        return left in 0..EXPIRED_SOON_DAYS * 24 * 60 * 60L
    }

    /** Clears the session and the profile; the email stays for the next sign-in. */
    fun logout() {
        // Clears the token and the FCM token, resets the profile and brand id, and keeps email.
        Api.token = ""
        fireBaseToken = ""
        updateUserInfo(LocalUserInfo())
        mUserStore.edit().remove("brand_id").sync()
    }

    /**
     * A deep copy by JSON round trip; if decoding returns null, an empty profile is used.
     */
    private fun LocalUserInfo.copy(): LocalUserInfo = adapter.fromJson(adapter.toJson(this)) ?: LocalUserInfo()
}

/**
 * With unitType 2, metres become feet at 3.28, e.g. 10.0 gives 32.8; any other unit type returns
 * the value unchanged.
 */
fun Double.metricToUserSysUnit(): Double {
    val unitType = UserManager.instance.userInfo.unitType
    return if (unitType == 2) {
        this * 3.28
    } else {
        this
    }
}

/**
 * JvmName stops a JVM signature clash with the extension above, which compiles to the same static
 * method.
 */
@JvmName("metresToUserSysUnit")
fun metricToUserSysUnit(metres: Double): Double = metres.metricToUserSysUnit()

fun sysUnitToMetric(value: Float): Double = value.toDouble().sysUnitToMetric()

/**
 * The inverse of metricToUserSysUnit: with unitType 2, 32.8 gives 10.0.
 */
fun Double.sysUnitToMetric(): Double {
    val unitType = UserManager.instance.userInfo.unitType
    return if (unitType == 2) {
        this / 3.28
    } else {
        this
    }
}
