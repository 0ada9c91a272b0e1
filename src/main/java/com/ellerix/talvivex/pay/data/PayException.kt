/*
 * Defines the base error for payment failures. Each one carries an integer code for callers to
 * branch on and a readable message. The companion holds the code constants that the specific
 * exception subclasses pass to this constructor.
 */
package com.ellerix.talvivex.pay.data

/**
 * 支付异常类型
 * @param code 异常码，用于交互用
 * @param message 异常提示
 */
open class PayException(val code: Int, override val message: String) : Exception(message) {
    /**
     * The codes run from 10 to 19 with no gaps. Any new failure kind needs its own unused value so
     * callers that match on code can still tell the kinds apart.
     */
    companion object {
        /**
         * sdk 连接异常
         */
        const val CLIENT_CONNECT_FAILED = 10

        /**
         * 重复购买
         */
        const val DUPLICATE_PURCHASE = 11

        /**
         * 购买商品不存在
         */
        const val PRODUCT_ABSENT = 12

        /**
         * 购买商品信息无效
         */
        const val PRODUCT_INFO = 13

        /**
         * 购买结果不匹配
         */
        const val PURCHASE_MISMATCH = 14

        /**
         * 购买挂起
         */
        const val PENDING_PURCHASE = 15

        /**
         * 卡单异常
         */
        const val PURCHASE_STATE = 16

        /**
         * 购买失败
         */
        const val PURCHASE_FAIL = 17

        /**
         * 用户取消购买
         */
        const val USER_CANCEL = 18

        /**
         * 功能不支持异常
         */
        const val FEATURE_NOT_SUPPORTED = 19
    }
}
