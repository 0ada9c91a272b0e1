/*
 * Tracks the child app named by jrPackageName: refreshInstallInformation fetches its APK info
 * through MainApi, caches it in apk and compares it with the installed version, and tryDownload
 * hands that info to DownloadService. The service reports back by broadcasts, which a receiver
 * registered on the first download turns into DownloadState values. A finished file only becomes
 * Success when its MD5 matches the server's fileMd5. tryDownload needs the cached info, so a
 * refresh must succeed before any download can start.
 */
package com.ellerix.talvivex.main.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.main.service.ApkBean
import com.ellerix.talvivex.main.service.DownloadService
import com.ellerix.talvivex.main.utils.MD5Helper
import com.ellerix.talvivex.net.Api
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the installed package's version; getPackageInfo throws when the package is absent, and
 * that or any other failure yields AppInfo(false, "") instead of an exception, while a null
 * versionName also becomes an empty string.
 */
internal fun Context.queryAppInfo(packageName: String): AppInfo {
    return try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        AppInfo(packageInfo != null, packageInfo?.versionName ?: "")
    } catch (e: Throwable) {
        AppInfo(false, "")
    }
}

suspend fun File.checkMD5(md5: String): Boolean {
    // Hashes the file on the IO dispatcher and compares the string from MD5Helper with md5 by
    // exact, case-sensitive equality.
    return withContext(Dispatchers.IO) {
        MD5Helper.getFileMD5String(this@checkMD5)
    } == md5
}

/**
 * The child app on this phone: its APK info from the server, whether and which version is
 * installed, and the download through DownloadService (progress by broadcast).
 */
class InstallerViewModel(application: Application) : AndroidViewModel(application) {
    val jrPackageName = "com.dravorix.talvivex.child"

    private val mState = MutableStateFlow<InstallerUIState>(InstallerUIState.Initial)
    val state: StateFlow<InstallerUIState> = mState
    /**
     * With no replay, an event emitted while nothing collects is lost; the extra buffer of 4 lets
     * tryEmit succeed without suspending while collectors lag behind.
     */
    private val mEvent = MutableSharedFlow<InstallerEvent>(extraBufferCapacity = 4)
    val event: SharedFlow<InstallerEvent> = mEvent
    private val mDownloadState = MutableStateFlow<DownloadState>(DownloadState.Initial)
    val downloadState: StateFlow<DownloadState> = mDownloadState
    private val mChecking = MutableStateFlow(false)
    val checking: StateFlow<Boolean> = mChecking

    /**
     * Filled by the first successful loadApk; while it is null, tryDownload only starts a refresh.
     */
    private var apk: ApkBean? = null
    private var receiver: BroadcastReceiver? = null

    /** Fetches the APK info once, then compares the installed version with it. */
    fun refreshInstallInformation() {
        viewModelScope.launch {
            mChecking.value = true
            try {
                // Loads only when nothing is cached yet; a failed load has already set the Error
                // state and ends the check here.
                val bean = apk ?: loadApk() ?: return@launch
                val current = mDownloadState.value
                // a running download keeps its progress
                if (current is DownloadState.Action) return@launch
                val info = getApplication<Application>().queryAppInfo(jrPackageName)
                val next = when {
                    !info.isInstall -> DownloadState.Uninstall
                    bean.isMoreThan(info.version) -> DownloadState.Update
                    else -> DownloadState.AlreadyLatest
                }
                // a downloaded file waits for its install
                if (current is DownloadState.Success && next != DownloadState.AlreadyLatest) return@launch
                // Example: a Success file has been installed, so the installed version now counts
                // as latest; LaunchApp is emitted and the state moves on to AlreadyLatest.
                if (current is DownloadState.Success) mEvent.tryEmit(InstallerEvent.LaunchApp)
                mDownloadState.value = next
            } finally {
                mChecking.value = false
            }
        }
    }

    private suspend fun loadApk(): ApkBean? {
        mState.value = InstallerUIState.ShowLoading
        // A thrown exception or a response code other than 200 gives null, which keeps the cache
        // empty so the next refresh tries again.
        val bean = runCatching { Api.with(MainApi::class.java).getApkNew() }.getOrNull()?.takeIf { it.code == 200 }?.data
        apk = bean
        mState.value = if (bean != null) InstallerUIState.Data(bean) else InstallerUIState.Error(false)
        return bean
    }

    fun tryDownload() {
        // Without cached APK info no download starts: the call only triggers a refresh, and the
        // caller has to try again after it completes.
        val bean = apk ?: return refreshInstallInformation()
        val app = getApplication<Application>()
        // The receiver is registered once and kept until stopDownload or onCleared, so repeated
        // downloads reuse it instead of stacking registrations.
        if (receiver == null) {
            val r = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) = onDownloadBroadcast(intent)
            }
            val filter = IntentFilter().apply {
                addAction(DownloadService.ACTION_START_DOWNLOAD)
                addAction(DownloadService.ACTION_DOWNLOAD_PROGRESS)
                addAction(DownloadService.ACTION_DOWNLOAD_FINISH)
                addAction(DownloadService.ACTION_DOWNLOAD_FAILED)
            }
            // The overload taking an export flag exists from API 33; RECEIVER_NOT_EXPORTED keeps
            // other apps from delivering these actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) app.registerReceiver(r, filter, Context.RECEIVER_NOT_EXPORTED)
            else app.registerReceiver(r, filter)
            receiver = r
        }
        DownloadService.startDownload(app, bean)
    }

    private fun onDownloadBroadcast(intent: Intent) {
        when (intent.action) {
            DownloadService.ACTION_START_DOWNLOAD, DownloadService.ACTION_DOWNLOAD_PROGRESS ->
                mDownloadState.value = DownloadState.Action(intent.getIntExtra(DownloadService.EXTRA_PROGRESS, 0))
            DownloadService.ACTION_DOWNLOAD_FINISH -> {
                // The MD5 check runs off the main thread; until it returns, the state stays at the
                // last Action value, and a mismatch becomes Fail, so only a matching file reaches
                // Success.
                val file = intent.getSerializableExtra(DownloadService.EXTRA_FILE) as File
                val md5 = apk?.fileMd5.orEmpty()
                viewModelScope.launch {
                    mDownloadState.value = if (file.checkMD5(md5)) DownloadState.Success(file) else DownloadState.Fail
                }
            }
            // Fail alone opens the retry dialog (no DownloadFail event as well)
            DownloadService.ACTION_DOWNLOAD_FAILED -> mDownloadState.value = DownloadState.Fail
        }
    }

    /**
     * Cancels a running download, unless it already reached 100 % or finished: the progress
     * dialog closes itself at 100 and calls this before the finish broadcast arrives.
     */
    fun stopDownload() {
        val current = mDownloadState.value
        if (current is DownloadState.Success || (current is DownloadState.Action && current.progress >= 100)) return
        // Unregistering first keeps broadcasts from the stopped service from overwriting the
        // Initial state set below.
        unregister()
        DownloadService.stopDownload(getApplication())
        mDownloadState.value = DownloadState.Initial
    }

    private fun unregister() {
        // Clearing the field makes a second call do nothing and lets tryDownload register a fresh
        // receiver later.
        receiver?.let { getApplication<Application>().unregisterReceiver(it) }
        receiver = null
    }

    /**
     * The receiver is registered on the application context, which outlives this view model, so it
     * is released here.
     */
    override fun onCleared() = unregister()
}
