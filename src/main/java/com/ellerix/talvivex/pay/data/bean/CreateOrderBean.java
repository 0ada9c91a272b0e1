package com.ellerix.talvivex.pay.data.bean;

/**
 * The answer of /parent/payment/create_order: the order number the store purchase is reported
 * with. Stays null when the server sends none.
 */
public class CreateOrderBean {
    public String order_sn;
}
