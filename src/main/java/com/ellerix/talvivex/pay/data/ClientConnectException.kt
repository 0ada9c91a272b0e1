package com.ellerix.talvivex.pay.data

/**
 * Description：客户端连接异常
 */
public class ClientConnectException(public val responseCode: Int) : PayException(10, "谷歌支付客户端连接异常") {

}
