/*
 * Mutable record of twelve user-related properties, each with a default that
 * LocalUserInfoJsonAdapter keeps when a key is absent from the JSON.
 */
package com.ellerix.talvivex.data.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocalUserInfo {
    //邮箱
    var email: String? = null

    //昵称
    var nickName: String? = null

    //头像
    var profile: String? = null

    var productName: String? = null

    //vip
    var isVip: Int = 0

    //到期时间
    var expiredTime: String? = null

    /**
     * 是否是自动续订
     */
    var isAutoRenewal: Int = 0

    //最低价格
    var minPrice: String? = null
    var notificationEmail: String? = null

    /**
     * Defaults to 1, unlike the other Int properties, which start at 0.
     */
    var unitType = 1

    var remainderScreenshot: Int = 0

    var needShowGrade: Boolean = false

    /**
     * Lists every property, so update it when adding one.
     */
    override fun toString(): String {
        return "LocalUserInfo(email=$email, nickName=$nickName, profile=$profile, productName=$productName, isVip=$isVip, expiredTime=$expiredTime, isAutoRenewal=$isAutoRenewal, minPrice=$minPrice, notificationEmail=$notificationEmail, unitType=$unitType, remainderScreenshot=$remainderScreenshot, needShowGrade=$needShowGrade)"
    }


}
