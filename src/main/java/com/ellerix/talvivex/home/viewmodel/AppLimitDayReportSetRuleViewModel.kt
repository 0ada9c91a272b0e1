/*
 * Loads one app's restriction data and saves restriction rules for the current device through
 * HomeApi, reporting results through LiveData. getSingleAppInfo publishes the fetched
 * SingleAppLimitBean to mAppBeanLiveData. editApp sends a JSON body built by buildRequestBody; on
 * success it posts a restrict_group_change notice through RuleUpdateHelper and sets success to
 * true. Both calls return without showing loading when there is no current device. On error, both
 * hide loading and toast the message.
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
import com.ellerix.talvivex.home.data.SingleAppLimitBean
import com.ellerix.talvivex.net.Api
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class AppLimitDayReportSetRuleViewModel : BaseViewModel() {

    private val appBeanLiveData = MutableLiveData<SingleAppLimitBean>()

    val mAppBeanLiveData: LiveData<SingleAppLimitBean> = appBeanLiveData

    private val mSuccessLiveData = MutableLiveData<Boolean>()

    val success: LiveData<Boolean> = mSuccessLiveData;

    fun getSingleAppInfo(packageName: String) {
        viewModelScope.launch {

            // 1.检查设备
            val device = DeviceManager.instance.getCurrentDevice() ?: return@launch

            // 2.展示加载动画
            showLoading()

            // 3.请求接口
            Api.with(HomeApi::class.java)
                    .getSingleAppRestrict(device.device_id, packageName)
                    .success { data ->
                        appBeanLiveData.value = data
                        hideLoading()
                    }
                    .error { code, msg ->
                        hideLoading()
                        toast(msg)
                    }
        }
    }


    fun editApp(type: Int, appids: List<AppBean>, rules: List<AppLimitBean.RuleListBean>?) {
        viewModelScope.launch {

            // 1.检查设备
            val device = DeviceManager.instance.getCurrentDevice() ?: return@launch

            // 2.展示加载动画
            showLoading()

            // 3.请求接口
            Api.with(HomeApi::class.java)
                    .addAppRestrict(buildRequestBody(device.device_id, type, appids, rules))
                    .success {
                        // The rule-change notice is sent before success is set, so observers of
                        // success run after this call has been made.
                        RuleUpdateHelper.postDataWithHttp("restrict_group_change")

                        // Only true is ever set here. A failure leaves success unchanged and shows
                        // a toast instead.
                        mSuccessLiveData.value = true
                        hideLoading()
                    }
                    .error { code, msg ->
                        hideLoading()
                        toast(msg)
                    }
        }
    }

    /**
     * groupid defaults to 0 and del_app_restriction_id to an empty string. editApp never passes
     * either one, so its bodies contain neither app_restriction_id nor del_app_restriction_id.
     */
    fun buildRequestBody(deviceid: Int, type: Int, appids: List<AppBean>, rules: List<AppLimitBean.RuleListBean>?, groupid: Int? = 0, del_app_restriction_id: String? = ""): RequestBody {
        val appidArr = JSONArray()
        appids.forEach { bean ->
            appidArr.put(bean.id)
        }

        // Null or empty rules leave out the rules key entirely. Otherwise only entries with
        // itemType 0 become objects holding week, start_period, end_period and status. If no entry
        // has itemType 0, an empty rules array is still sent.
        val ruleArr = if (rules.isNullOrEmpty()) null else {
            JSONArray().apply {
                rules.forEach {
                    if (it.itemType == 0) {
                        val obj = JSONObject()
                        obj.put("week", it.week)
                        obj.put("start_period", it.start_period)
                        obj.put("end_period", it.end_period)
                        obj.put("status", it.status)
                        put(obj)
                    }
                }

            }
        }

        // For device 7, type 1, apps with ids 3 and 5, no rules and the default extras, the body
        // holds type 1, application_ids [3,5] and device_id 7, and nothing else.
        val body = JSONObject()
        body.put("type", type)
        if (groupid != 0) {
            body.put("app_restriction_id", groupid)
        }
        body.put("application_ids", appidArr)
        if (ruleArr != null) {
            body.put("rules", ruleArr)
        }
        if (!del_app_restriction_id.isNullOrEmpty()){
            body.put("del_app_restriction_id", del_app_restriction_id)
        }
        body.put("device_id", deviceid)
        return body.toString().toRequestBody("application/json".toMediaType())
    }
}
