package com.meltevel.android.areacheck

import android.app.Activity
import android.app.AlertDialog
import com.meltevel.android.areacheck.bean.IPResult
import com.meltevel.android.areacheck.databinding.DialogProhibitBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The region gate: asks an IP-location service for this device's country and, when it is the
 * given area, shows the prohibit dialog and answers true. Any failure answers false.
 */
class AreaCheck private constructor(private val lookupUrl: String) {

    class Builder {
        private var lookupUrl = DEFAULT_LOOKUP_URL

        fun lookupUrl(url: String) = apply { lookupUrl = url }

        fun build() = AreaCheck(lookupUrl)
    }

    suspend fun check(activity: Activity, area: Area): Boolean {
        val result = try {
            lookup()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return false
        }
        if (!result.countryCode.equals(area.countryCode, ignoreCase = true)) return false
        withContext(Dispatchers.Main) { showProhibitDialog(activity) }
        return true
    }

    private suspend fun lookup(): IPResult = suspendCancellableCoroutine { cont ->
        val call = client.newCall(Request.Builder().url(lookupUrl).build())
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

            override fun onResponse(call: Call, response: okhttp3.Response) {
                val parsed = runCatching {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        val json = JSONObject(it.body!!.string())
                        IPResult(json.getString("country"), json.getString("countryCode"))
                    }
                }
                parsed.onSuccess { cont.resume(it) }.onFailure { cont.resumeWithException(it) }
            }
        })
    }

    private fun showProhibitDialog(activity: Activity) {
        if (activity.isFinishing) return
        val binding = DialogProhibitBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity, R.style.CheckAreaExitDialogTheme)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        binding.btnExit.setOnClickListener {
            dialog.dismiss()
            activity.finishAffinity()
        }
        dialog.show()
    }

    companion object {
        const val DEFAULT_LOOKUP_URL = "https://ipapi.service.example/json"
        private val client = OkHttpClient()
    }
}
