/*
 * Describes a downloadable APK and decodes its Base64 URL once, when the object is built. The bean
 * can also compare its dotted version string against another. It travels between components as a
 * Parcelable, and its fields are written and read back in the same order.
 */
package com.ellerix.talvivex.main.service

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApkBean(
    val downloadApkUrl: String,
    val fileMd5: String,
    val downloadApkSize: Long,
    val version: String
) : Parcelable{
    /**
     * Declared in the class body, so it is left out of equals, hashCode, toString and copy.
     * Invalid Base64 in downloadApkUrl makes construction fail.
     */
    private val decodePath: String = String(Base64.decode(downloadApkUrl, Base64.DEFAULT))

    /**
     * Reads in exactly the order writeToParcel writes. A null string comes back as empty rather
     * than failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: ""
    ) {
    }


    fun getDecodePath(): String {
        return decodePath
    }

    /**
     * Compares numerically part by part, treating missing or non-numeric parts as 0. For example,
     * "1.2.10" against "1.2.9" gives true because 10 > 9, while "1.2" against "1.2.0" gives false
     * because equal versions are not "more than".
     */
    fun isMoreThan(compareVersion: String): Boolean {
        val v1Parts = version.split(".")
        val v2Parts = compareVersion.split(".")

        val maxLength = maxOf(v1Parts.size, v2Parts.size)

        for (i in 0 until maxLength) {
            val part1 = v1Parts.getOrNull(i)?.toIntOrNull() ?: 0
            val part2 = v2Parts.getOrNull(i)?.toIntOrNull() ?: 0

            if (part1 != part2) {
                return part1 > part2
            }
        }

        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadApkUrl)
        parcel.writeString(fileMd5)
        parcel.writeLong(downloadApkSize)
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApkBean> {
        override fun createFromParcel(parcel: Parcel): ApkBean {
            return ApkBean(parcel)
        }

        override fun newArray(size: Int): Array<ApkBean?> {
            return arrayOfNulls(size)
        }
    }
}
