/*
 * Defines the origin codes that the advanced pages branch on; SOURCE retention keeps this
 * annotation out of compiled classes.
 */
package com.ellerix.talvivex.main.fragment

/**
 * 高级服务 跳转来源
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FromType {
    companion object {
        const val HOME = 0 //主页
        const val LOGIN_PURCHASE = 1 //登录购买
        const val SELF_PURCHASE = 2 //jr自己购买
    }
}
