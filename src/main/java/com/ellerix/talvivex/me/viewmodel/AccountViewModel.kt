/*
 * Handles account edits (nickname, avatar) and logout. Each runs in a coroutine on viewModelScope,
 * wrapped by showLoading and hideLoading, and reports its outcome through a Boolean LiveData or a
 * toast. The avatar update chains two requests: an upload, then refreshLoginInfo, whose user_info
 * is copied into UserManager. Each private MutableLiveData is exposed only as read-only LiveData,
 * so only this class can set its values.
 */
package com.ellerix.talvivex.me.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.application.getString
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.manager.UserManager
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.successUnCheckNull
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.data.MeApi
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch

internal class AccountViewModel : BaseViewModel() {

    /**
     * Set to true when the nickname request succeeds and false when it fails.
     */
    private val mNickNameLiveData = MutableLiveData<Boolean>()
    val nickNameLiveData: LiveData<Boolean> = mNickNameLiveData

    private val mAvatarLiveData = MutableLiveData<Boolean>()
    val avatarLiveData: LiveData<Boolean> = mAvatarLiveData

    private val mIsLogout = MutableLiveData<Boolean>()
    val isLogout: LiveData<Boolean> = mIsLogout

    fun updateUserName(nickName: String) {
        viewModelScope.launch {
            showLoading()
            Api.with<MeApi>()
                .updateUserName(nickName)
                .success {
                    // viewModelScope runs on the main dispatcher, so writing .value directly is
                    // allowed here instead of postValue.
                    mNickNameLiveData.value = true
                }
                .error { _, msg ->
                    toast(msg)
                    mNickNameLiveData.value = false
                }
            hideLoading()
        }
    }

    fun updateUserAutoRenewal() {
    }

    fun updateUserAvatar(avatarBase64: String) {
        viewModelScope.launch {
            showLoading()
            Api.with<MeApi>()
                .avatarUpload(avatar = avatarBase64, fileType = "png")
                .apply {
                    // Any code other than 200 ends the whole coroutine through return@launch,
                    // which skips the refresh and the hideLoading below, so loading is hidden here
                    // first.
                    if (this.code != 200) {
                        toast(this.msg)
                        hideLoading()
                        return@launch
                    }
                }
                // After a successful upload, reload the login info to pick up the new avatar
                .let {
                    // let discards the upload response, so the rest of the chain works on the
                    // refresh response.
                    Api.with<MeApi>().refreshLoginInfo()
                }
                .success {
                    Log.d("devtag", "updateUserAvatar: $it")
                    // If user_info is null, the success block ends without updating UserManager or
                    // showing the save toast.
                    val data = it.user_info ?: return@success
                    // Fields are copied as received from the refreshed login info, except
                    // remainder_screenshot, which falls back to 0 when null.
                    UserManager.instance.updateUserInfo(
                        userNickName = data.user_nickname,
                        userAvatar = data.avatar,
                        loginAccount = data.user_login,
                        productName = data.subscription.product_name,
                        isVip = data.subscription.is_vip,
                        expiredTime = data.subscription.expired_time,
                        isAutoRenewal = data.subscription.is_auto_renewal,
                        minAveragePrice = data.subscription.min_average_price,
                        userEmail = data.user_email,
                        distanceUnitType = data.distance_unit_type,
                        screenShot = data.remainder_screenshot ?: 0
                    )
                    toast(getString(R.string.save_success))
                }
                .error { _, msg ->
                    toast(msg)
                }
            hideLoading()
        }
    }

    fun logout() {
        viewModelScope.launch {
            showLoading()
            Api.with<MeApi>()
                .logOut()
                .successUnCheckNull {
                    // There is no hideLoading after this chain, so each branch hides loading
                    // itself before publishing the result.
                    hideLoading()
                    mIsLogout.value = true
                }
                .error { code, _ ->
                    hideLoading()
                    // mIsLogout is true only from the successUnCheckNull block and false from the
                    // error block.
                    mIsLogout.value = false
                }
        }
    }
}
