package com.ellerix.talvivex.pay.data

/**
 * 功能不支持异常
 */
class FeatureNotSupportedException : PayException(
    code = FEATURE_NOT_SUPPORTED,
    message = "手机谷歌支付版本过低"
)
