/*
 * Downloads an APK into the app's cache directory from a started service, resuming from bytes
 * already cached and accepting the file only when its size and MD5 match the expected values.
 * Callers send start and stop intents through the companion helpers, and onStartCommand dispatches
 * them. startDownloadJob launches one coroutine on the main scope, and downloadFile turns OkHttp's
 * asynchronous callback into a suspending call. Progress, finish and failure are reported as
 * broadcasts. The shared job field lets a stop cancel the running download, and a start that
 * arrives while a download is active is ignored.
 */
package com.ellerix.talvivex.main.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.ellerix.talvivex.main.utils.MD5Helper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.buffer
import okio.sink

class DownloadService : Service() {

    companion object {
        const val ACTION_START_DOWNLOAD = "ACTION_START_DOWNLOAD"
        const val ACTION_STOP_DOWNLOAD = "ACTION_STOP_DOWNLOAD"
        const val ACTION_DOWNLOAD_FINISH = "ACTION_DOWNLOAD_FINISH"
        const val ACTION_DOWNLOAD_FAILED = "ACTION_DOWNLOAD_FAILED"
        const val ACTION_DOWNLOAD_PROGRESS = "ACTION_DOWNLOAD_PROGRESS"
        const val EXTRA_PROGRESS = "EXTRA_PROGRESS"
        const val EXTRA_FILE = "EXTRA_FILE"

        /**
         * The bean travels under the "apkBean" key, which onStartCommand reads back with a
         * non-null assertion, so every start intent must carry it.
         */
        fun startDownload(context: Context, apkBean: ApkBean) {
            val intent = Intent(context, DownloadService::class.java)
            intent.action = ACTION_START_DOWNLOAD
            intent.putExtra("apkBean", apkBean)
            context.startService(intent)
        }

        fun stopDownload(context: Context) {
            val intent = Intent(context, DownloadService::class.java)
            intent.action = ACTION_STOP_DOWNLOAD
            context.startService(intent)
        }
    }

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .build()
    private val mainScope = MainScope()
    /**
     * Only an active job blocks a new start; a finished or cancelled one is simply replaced.
     */
    private var job: Job? = null


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        when (intent.action) {
            ACTION_START_DOWNLOAD -> {
                val apkBean = intent.getParcelableExtra<ApkBean>("apkBean")!!
                startDownloadJob(apkBean)
            }
            ACTION_STOP_DOWNLOAD -> {
                // Cancelling the job also cancels the in-flight HTTP call through the
                // invokeOnCancellation hook in downloadFile.
                job?.cancel()
                sendBroadcast(ACTION_STOP_DOWNLOAD)
                stopSelf()
            }
        }
        // The system will not recreate the service after killing it, so an interrupted download
        // waits for the next start intent.
        return START_NOT_STICKY
    }

    private fun startDownloadJob(apkBean: ApkBean) {
        job?.let {
            if (it.isActive) {
                return
            }
        }

        job = mainScope.launch {
            try {
                val file = downloadFile(apkBean)
                val intent = Intent(ACTION_DOWNLOAD_FINISH)
                intent.putExtra(EXTRA_FILE, file)
                sendBroadcast(intent)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                sendBroadcast(ACTION_DOWNLOAD_FAILED)
            }
        }
    }

    private suspend fun downloadFile(apkBean: ApkBean): File {
        // The file is named after the expected MD5, so a later start for the same bean finds and
        // resumes the partial file.
        val file = File(cacheDir, apkBean.fileMd5 + ".apk")

        val downloadApkSize = apkBean.downloadApkSize
        // A cached file of exactly the expected size is reused only if its checksum matches. A
        // larger file, or a full-size file with a wrong checksum, is deleted, and the download
        // restarts from zero.
        if (downloadApkSize == file.length()) {
            if (withContext(Dispatchers.IO) { matchesMd5(file, apkBean.fileMd5) }) {
                return file
            }
            file.delete()
        } else if (downloadApkSize < file.length()) {
            file.delete()
        }

        // With 2500 of 10000 bytes cached this gives 25. A downloadApkSize of zero makes this long
        // division throw.
        var progress = (file.length() * 100 / downloadApkSize).toInt()
        sendBroadcast(ACTION_START_DOWNLOAD, progress)

        // Resume from the bytes already cached
        val request = Request.Builder()
            .header("Range", "bytes=${file.length()}-")
            .url(apkBean.getDecodePath())
            .build()
        val call = okHttpClient.newCall(request)
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // Throwing here lands in the catch below, which resumes the coroutine with
                        // the error.
                        if (!response.isSuccessful) {
                            response.close()
                            throw IOException("Unexpected response code ${response.code}")
                        }
                        // Append only when the server honoured the range request
                        val append = response.code == HttpURLConnection.HTTP_PARTIAL
                        response.body!!.source().use { source ->
                            file.sink(append).buffer()
                                .use { sink ->
                                    val sinkBuffer = Buffer()
                                    val bufferSize = 4096L
                                    while (true) {
                                        // Reads at most 4096 bytes per pass and returns -1 at the
                                        // end of the body.
                                        val bytesRead = source.read(sinkBuffer, bufferSize)
                                        if (bytesRead == -1L) {
                                            break
                                        } else {
                                            sink.write(sinkBuffer, bytesRead)
                                            // file.length counts only bytes the buffered sink has
                                            // already flushed, so progress can lag behind what has
                                            // been read.
                                            progress = (file.length() * 100 / downloadApkSize).toInt()
                                            sendBroadcast(ACTION_DOWNLOAD_PROGRESS, progress)
                                        }
                                    }
                                }
                        }
                        // the buffered sink's last bytes reach the file on close: report them too
                        sendBroadcast(ACTION_DOWNLOAD_PROGRESS, (file.length() * 100 / downloadApkSize).toInt())
                        // On any mismatch the file is deleted, so a retry never resumes from bad
                        // bytes.
                        if (file.length() != downloadApkSize || !matchesMd5(file, apkBean.fileMd5)) {
                            file.delete()
                            throw IOException("Downloaded file does not match the expected checksum")
                        }
                        // The callback runs on an OkHttp thread; resuming hands the result back to
                        // the coroutine on the main scope.
                        continuation.resume(file)
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            })
        }


    }

    /**
     * Hashes the whole file. It runs on the IO dispatcher at the cache check and on the OkHttp
     * callback thread after a download.
     */
    private fun matchesMd5(file: File, expectedMd5: String): Boolean {
        // The comparison ignores case.
        return MD5Helper.getFileMD5String(file).equals(expectedMd5, ignoreCase = true)
    }

    private fun sendBroadcast(action: String, progress: Int = 0) {
        val intent = Intent(action)
        // Stop broadcasts carry no progress extra; every other action carries one, which is zero
        // for failures.
        if (action != ACTION_STOP_DOWNLOAD) {
            intent.putExtra(EXTRA_PROGRESS, progress)
        }
        sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running download job together with its HTTP call.
        mainScope.cancel()
    }
}
