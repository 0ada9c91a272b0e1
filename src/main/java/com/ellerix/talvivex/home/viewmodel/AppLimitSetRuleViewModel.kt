/*
 * Saves app-restriction groups for the current device. Each public method builds a JSON body
 * through buildRequestBody and posts it with HomeApi's add or edit call. On success it sends a
 * rule-change notice through RuleUpdateHelper and sets saveSuccess to true. On failure it hides
 * the loading state and toasts the server message. When no current device is selected, the calls
 * return without showing loading or sending anything.
 */
package com.ellerix.talvivex.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.data.websocket.RuleUpdateHelper
import com.ellerix.talvivex.home.data.AppBean
import com.ellerix.talvivex.home.data.AppLimitBean
import com.ellerix.talvivex.home.data.HomeApi
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.util.MyLog
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class AppLimitSetRuleViewModel : BaseViewModel() {


    /**
     * Backs saveSuccess; each of the three save methods sets it only to true, on success.
     */
    private val mAddSuccessLiveData = MutableLiveData<Boolean>()
    val saveSuccess: LiveData<Boolean> = mAddSuccessLiveData
    private val mDelSuccessLiveData = MutableLiveData<Boolean>()
    val delSuccess: LiveData<Boolean> = mDelSuccessLiveData

    companion object{
        private const val TAG = "AppLimitSetRuleViewMode"
    }

    fun addAppRule(type: Int, apps: List<AppBean>, rules: List<AppLimitBean.RuleListBean>?) {
        viewModelScope.launch {
            // A null device ends the coroutine before showLoading, so there is no loading state
            // left to hide.
            val currentDevice = DeviceManager.instance.currentDevice ?: return@launch
            showLoading()
            Api.with(HomeApi::class.java)
                .addAppRestrict(
                    buildRequestBody(
                        currentDevice.device_id,
                        type,
                        apps,
                        rules
                    )
                ).success {
                    // The rule-change notice is sent before observers are told the save succeeded.
                    RuleUpdateHelper.postDataWithHttp("restrict_group_change")
                    mAddSuccessLiveData.value = true
                    hideLoading()
                }.error { _, s ->
                    hideLoading()
                    toast(s)
                }
        }
    }
    /**
     * Same flow as addAppRule but calls editAppRestrict with groupid, which buildRequestBody sends
     * as app_restriction_id unless it is 0.
     */
    fun editGroup(groupid:Int,type: Int, apps: List<AppBean>, rules: List<AppLimitBean.RuleListBean>?) {
        viewModelScope.launch {
            val currentDevice = DeviceManager.instance.currentDevice ?: return@launch
            showLoading()
            Api.with(HomeApi::class.java)
                .editAppRestrict(
                    buildRequestBody(
                        currentDevice.device_id,
                        type,
                        apps,
                        rules,
                        groupid
                    )
                ).success {
                    RuleUpdateHelper.postDataWithHttp("restrict_group_change")
                    mAddSuccessLiveData.value = true
                    hideLoading()
                }.error { _, s ->
                    hideLoading()
                    toast(s)
                }
        }
    }
    /**
     * Uses addAppRestrict with groupid 0, so no app_restriction_id is sent; a non-empty delIds
     * string is added as del_app_restriction_id.
     */
    fun editBlockGroup(type: Int, apps: List<AppBean>, rules: List<AppLimitBean.RuleListBean>?,delIds:String) {
        viewModelScope.launch {
            val currentDevice = DeviceManager.instance.currentDevice ?: return@launch
            showLoading()
            val requestBody = buildRequestBody(
                currentDevice.device_id,
                type,
                apps,
                rules,
                0,
                delIds
            )
            Api.with(HomeApi::class.java)
                .addAppRestrict(
                   requestBody
                ).success {
                    RuleUpdateHelper.postDataWithHttp("restrict_group_change")
                    mAddSuccessLiveData.value = true
                    hideLoading()
                }.error { _, s ->
                    hideLoading()
                    toast(s)
                }
        }
    }


    /**
     * Example: type 1, apps with ids 3 and 5, groupid 7 and one rule with itemType 0 give {type:1,
     * app_restriction_id:7, application_ids:[3,5], rules:[{week, start_period, end_period,
     * status}], device_id}.
     */
    fun buildRequestBody(
        deviceid: Int,
        type: Int,
        apps: List<AppBean>,
        rules: List<AppLimitBean.RuleListBean>?,
        groupid: Int? = 0,del_app_restriction_id:String? = ""
    ): RequestBody {
        val appIds = JSONArray()
        for (app in apps) {
            // Ids keep list order and are not de-duplicated. Empty apps still sends an empty
            // array.
            appIds.put(app.id)
        }

        var rulesJsonArray: JSONArray? = null
        // Null or empty rules leave out the rules key entirely, but a list whose items all have a
        // non-zero itemType still sends an empty array.
        if (!rules.isNullOrEmpty()) {
            rulesJsonArray = JSONArray()
            for (ruleBean in rules) {
                // only plain rule items are sent
                if (ruleBean.itemType == 0) {
                    val ruleJson = JSONObject()
                    ruleJson.put("week", ruleBean.week)
                    ruleJson.put("start_period", ruleBean.start_period)
                    ruleJson.put("end_period", ruleBean.end_period)
                    ruleJson.put("status", ruleBean.status)
                    rulesJsonArray.put(ruleJson)
                }
            }
        }

        val jsonObject = JSONObject()
        jsonObject.put("type", type)
        // The default 0, used by addAppRule, leaves the key out.
        if (groupid == null || groupid != 0)
            jsonObject.put("app_restriction_id", groupid)
        jsonObject.put("application_ids", appIds)
        if (rulesJsonArray != null)
            jsonObject.put("rules", rulesJsonArray)
        // A null or empty string leaves the key out.
        if(!del_app_restriction_id.isNullOrEmpty()){
            jsonObject.put("del_app_restriction_id",del_app_restriction_id)
        }

        jsonObject.put("device_id", deviceid)

        // The whole body is logged, including the device and app ids.
        MyLog.d(TAG,"json = $jsonObject")

        // Sent as the serialized JSON string with media type application/json.
        return jsonObject.toString()
            .toRequestBody("application/json".toMediaType())
    }
}
