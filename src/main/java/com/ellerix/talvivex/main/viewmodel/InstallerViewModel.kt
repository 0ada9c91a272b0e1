package com.ellerix.talvivex.main.viewmodel

import android.content.Context
import com.ellerix.talvivex.main.utils.MD5Helper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any failure, including a package that isn't installed, gives AppInfo(false, ""). A missing
 * versionName also becomes "".
 */
fun Context.queryAppInfo(packageName: String): AppInfo {
    return try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        AppInfo(packageInfo != null, packageInfo?.versionName ?: "")
    } catch (e: Throwable) {
        AppInfo(false, "")
    }
}

/**
 * Hashing runs on the IO dispatcher. The result must equal md5 exactly, including letter case.
 */
suspend fun File.checkMD5(md5: String): Boolean {
    return withContext(Dispatchers.IO) {
        MD5Helper.getFileMD5String(this@checkMD5)
    } == md5
}
