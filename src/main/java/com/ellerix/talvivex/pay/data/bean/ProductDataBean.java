package com.ellerix.talvivex.pay.data.bean;

import java.util.List;

/**
 * The product list of /parent/payment/get_products. Public fields with the wire names, so the
 * app's Moshi reads it without Kotlin reflection. Prices, currency and buy_tips are rewritten
 * with the store's prices after the store query.
 */
public class ProductDataBean {
    public List<ProductData> product_data;

    public static class ProductData {
        /** The server's product id, sent back to create_order. */
        public int id;
        /** The store's product id. */
        public String android_id;
        public String name;
        public String description;
        public float price;
        public float original_price;
        public float average_price;
        /** Shown before the prices. */
        public String currency;
        /** 1 month, 2 quarter, 3 year. */
        public int license_type;
        public int is_recommend;
        public int sort;
        public String buy_tips;
    }
}
