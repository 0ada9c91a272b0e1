package com.ellerix.talvivex.pay.data

/**
 * 用户取消支付异常
 */
class UserCancelException : PayException(
    code = USER_CANCEL,
    message = "用户取消购买"
)
