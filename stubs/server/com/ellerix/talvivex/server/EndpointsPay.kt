// Stand-in server's pay routes (tests and the start command): the plans (stubs/server/pay/plans.tsv), orders
// and their Play receipts, the pay vendor's Pro orders (stubs/server/pay/pro-skus.tsv) and its entitlements.
package com.ellerix.talvivex.server

import com.android.billingclient.api.PlayStore
import com.ellerix.talvivex.server.StandInServer.Companion.MAIN
import com.ellerix.talvivex.server.StandInServer.Companion.PAY_ACCOUNT
import java.io.File

/** The pay vendor's order service (PayApi.createOrderByICart/confirmOrderByICart). */
private const val ORDER = "orderapi.payvendor.example"
/** report_google_order: the order was already reported (the app counts it as paid). */
private const val ORDER_ALREADY_REPORTED = 48011

/** A plan of get_products; [androidId] is its Play product. */
class Plan(val id: Int, val androidId: String, val name: String, val licenseType: Int, val price: String, val recommend: Int, val sort: Int, val description: String) {
    val days get() = when (licenseType) { 1 -> 30; 2 -> 90; else -> 365 }
}

/** A Pro SKU the pay vendor sells through Play product [storeId]. */
class ProSku(val id: String, val storeId: String, val name: String, val days: Int, val price: String)

/** An order of create_order or of the pay vendor; [receipt] is the Play purchase token it was paid with. */
class Order(val sn: String, val account: Account, val productId: String, val storeId: String, val days: Int) {
    var receipt: String? = null
}

/** The pay area's state: the catalogs, the orders, and the pay vendor's entitlements per account (until, sku). */
class PayState(private val dir: File) {
    private fun rows(file: String) = File(dir, file).readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split('\t') }
    val plans = rows("plans.tsv").map { Plan(it[0].toInt(), it[1], it[2], it[3].toInt(), it[4], it[5].toInt(), it[6].toInt(), it.getOrElse(7) { "" }) }
    val proSkus = rows("pro-skus.tsv").map { ProSku(it[0], it[1], it[2], it[3].toInt(), it[4]) }
    val orders = LinkedHashMap<String, Order>()
    val entitlements = HashMap<Int, MutableMap<String, Long>>()
    private var next = 1

    fun newOrder(account: Account, productId: String, storeId: String, days: Int) =
        Order("SO" + (100000 + next++), account, productId, storeId, days).also { orders[it.sn] = it }

    /** The Play purchase behind [token], checked against the store: issued for [storeId] in package [packageName]. */
    fun receipt(token: String, storeId: String, packageName: String?) {
        val purchase = PlayStore.verify(token) ?: throw Refusal(400, "The receipt is not a Play purchase")
        if (storeId !in purchase.products) throw Refusal(400, "The receipt is for another product")
        if (packageName != null && packageName != purchase.packageName) throw Refusal(400, "The receipt is for another app")
    }
}

internal fun StandInServer.payEndpoints(routes: HashMap<String, Route>) {
    fun post(host: String, path: String, signedIn: Boolean = true, handler: (Call) -> Any) { routes[host + path] = Route("POST", signedIn, handler) }
    fun until(from: Long, days: Int) = maxOf(nowSeconds(), from) + days * 86400L

    post(MAIN, "/parent/payment/get_products") {
        mapOf("product_data" to pay.plans.map { p ->
            val price = p.price.toFloat()
            val period = when (p.licenseType) { 1 -> "every month"; 2 -> "every 3 months"; else -> "every year" }
            linkedMapOf(
                "id" to p.id, "android_id" to p.androidId, "name" to p.name, "description" to p.description,
                "price" to price, "original_price" to price, "currency" to "$", "license_type" to p.licenseType,
                "average_price" to "%.2f".format(java.util.Locale.US, price / (p.days.coerceAtMost(360))).toFloat(),
                "is_recommend" to p.recommend, "sort" to p.sort, "buy_tips" to "Billed \$$price $period. Cancel anytime."
            )
        })
    }
    post(MAIN, "/parent/payment/create_order") { c ->
        if (c.field("payment_method") != "1") throw Refusal(400, "Unknown payment method")
        val plan = pay.plans.firstOrNull { it.id.toString() == c.field("product_id") } ?: throw Refusal(400, "Unknown product")
        mapOf("order_sn" to pay.newOrder(c.account, plan.id.toString(), plan.androidId, plan.days).sn)
    }
    // the Play purchase of an order: the account is paid until the plan's end
    post(MAIN, "/parent/payment/report_google_order") { c ->
        val order = pay.orders[c.field("order_sn")]?.takeIf { it.account === c.account } ?: throw Refusal(400, "Unknown order")
        if (order.receipt != null) throw Refusal(ORDER_ALREADY_REPORTED, "This order has already been paid")
        if (c.field("subscription_id") != order.storeId) throw Refusal(400, "The subscription is not this order's product")
        val token = c.field("receipt")
        if (pay.orders.values.any { it.receipt == token }) throw Refusal(ORDER_ALREADY_REPORTED, "This purchase has already been reported")
        pay.receipt(token, order.storeId, c.field("package_name"))
        order.receipt = token
        val plan = pay.plans.first { it.id.toString() == order.productId }
        c.account.apply { vipUntil = until(vipUntil, plan.days); productId = plan.id; productName = plan.name; autoRenewal = 1 }
        emptyMap<String, Any>()
    }

    // --- The pay vendor (PayApi's iCart calls, which name the user by email): Pro orders paid through Play,
    // and the entitlements ----
    fun Call.vendorAccount() = account(field("user_email")) ?: throw Refusal(400, "No account has this email")
    post(ORDER, "/api/v2/payment/create", signedIn = false) { c ->
        val account = c.vendorAccount()
        if (c.field("payment_id") != "28") throw Refusal(400, "Unknown payment channel")
        val sku = pay.proSkus.firstOrNull { it.id == c.field("sku_id") } ?: throw Refusal(400, "Unknown SKU")
        val order = pay.newOrder(account, sku.id, sku.storeId, sku.days)
        linkedMapOf("amount" to sku.price, "channel_code" to "googlepay", "currency" to "USD", "order_no" to order.sn, "order_type" to 1, "redirect_url" to "")
    }
    // the order's Play purchase gives the Pro entitlement; a receipt already confirmed restores it without extending it
    post(ORDER, "/api/v2/payment/confirm", signedIn = false) { c ->
        val account = c.vendorAccount()
        val order = pay.orders[c.field("order_no")]?.takeIf { it.account === account && it.receipt == null } ?: throw Refusal(400, "Unknown order")
        val sku = pay.proSkus.first { it.id == order.productId }
        if (c.field("subscription_id") != order.storeId) throw Refusal(400, "The subscription is not this order's product")
        val token = c.field("token")
        pay.receipt(token, order.storeId, c.field("package_name"))
        val restored = pay.orders.values.any { it.receipt == token }
        order.receipt = token
        val owned = pay.entitlements.getOrPut(account.id) { LinkedHashMap() }
        owned[sku.id] = if (restored) owned[sku.id] ?: until(0, sku.days) else until(owned[sku.id] ?: 0, sku.days)
        linkedMapOf("currency_code" to "USD", "is_subscribe" to 1, "order_no" to order.sn, "order_price" to sku.price, "sku_name" to sku.name, "status" to 1)
    }
    // PayApi.loadPermission: the account's entitlements; the form's token names the user and
    // sign = upper-case hex SHA-1 of token + timestamp + "member_sign", as AdvancedViewModel makes it
    routes[PAY_ACCOUNT + "/app/v2/permissions"] = Route("POST", false) { c ->
        val token = c.field("token")
        val sign = java.security.MessageDigest.getInstance("SHA-1")
            .digest("$token${c.field("timestamp")}member_sign".toByteArray()).joinToString("") { "%02X".format(it) }
        if (sign != c.field("sign")) throw Refusal(403, "Bad signature")
        val account = tokens[token] ?: throw Refusal(10001, "Please sign in again")
        pay.entitlements[account.id].orEmpty().filter { it.value > nowSeconds() }.map { (skuId, until) ->
            val sku = pay.proSkus.first { it.id == skuId }
            linkedMapOf(
                "failure_time" to until.toString(), "failure_time_text" to dateTime(until), "id" to "${account.id}-$skuId",
                "is_unsubscribe" to "0", "license_id" to "L${account.id}-$skuId", "logo_url" to "", "pay_channel" to "google",
                "permissions_name" to "Pro", "product_name" to sku.name, "sku_id" to skuId, "status" to 1
            )
        }
    }
}
