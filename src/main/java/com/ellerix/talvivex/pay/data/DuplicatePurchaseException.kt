package com.ellerix.talvivex.pay.data

/**
 * Description：重复购买
 */
public class DuplicatePurchaseException(public val order: CGOrder? = null) : PayException(11, "重复购买") {

}
