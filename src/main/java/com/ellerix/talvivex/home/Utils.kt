package com.ellerix.talvivex.home

import android.graphics.Bitmap
import android.os.Environment
import com.ellerix.talvivex.util.DateUtils
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utils {
    /** Today's day of the week: 0 Sunday ... 6 Saturday. */
    @JvmStatic
    fun getWeek(): Int = DateUtils.getWeek()

    /** The day label of a screenshot's title row: one string per calendar day. */
    @JvmStatic
    fun getScreenshotDate(timeMillis: Long): String? =
        SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(timeMillis))

    /** The screenshot's time of day, "HH:mm". */
    @JvmStatic
    fun getScreenshotTime(timeMillis: Long): String? =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeMillis))

    /** Writes [bitmap] as a PNG to the public directory [dirType] (and [subDir]); the file's path, or null on failure. */
    @JvmStatic
    fun saveImageDirBitmap(bitmap: Bitmap, dirType: String, subDir: String?, fileName: String): String? {
        var dir = Environment.getExternalStoragePublicDirectory(dirType)
        if (subDir != null) dir = File(dir, subDir)
        if (!dir.exists() && !dir.mkdirs()) return null
        val file = File(dir, fileName)
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
