// Stand-in server's web-filter and call-filter routes (tests and the start command): per device, in memory.
package com.ellerix.talvivex.server

import com.ellerix.talvivex.server.StandInServer.Companion.MAIN
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.WeakHashMap

/** A web category the child's browser filter knows; [status] 1 = blocked. */
class WebCategory(val id: Int, val name: String, val introduction: String, var status: Int = 0)

/** A site on a device's allow list (whitelist) or block list (blacklist). */
class WebUrl(val id: Int, val domain: String)

/** A number the child's phone lets through while the call filter is on. */
class AllowedNumber(val id: Int, var name: String, var number: String)

/** One device's filters: its categories, its two site lists, its allowed numbers and the call filter's switch. */
class DeviceFilters {
    val categories = listOf(
        WebCategory(1, "Adult content", "Pornography and other sites for adults only"),
        WebCategory(2, "Gambling", "Online casinos, betting and lotteries"),
        WebCategory(3, "Violence", "Sites that show or promote violence"),
        WebCategory(4, "Drugs", "Sites about buying or using illegal drugs"),
        WebCategory(5, "Social networks", "Social media and chat sites"),
        WebCategory(6, "Games", "Online game sites")
    )
    val urls = mapOf("whitelist" to mutableListOf<WebUrl>(), "blacklist" to mutableListOf<WebUrl>())
    val numbers = mutableListOf<AllowedNumber>()
    /** 1 = only allowed numbers may call the child. */
    var phoneFilter = 0
}

private val filtersOf = WeakHashMap<Device, DeviceFilters>()
private var nextFilterId = 1

/** The web and call filters of [this] device, as the server keeps them. */
val Device.filters: DeviceFilters get() = synchronized(filtersOf) { filtersOf.getOrPut(this) { DeviceFilters() } }

private val DOMAIN = Regex("^([a-z0-9]([a-z0-9-]{0,61}[a-z0-9])?\\.)+[a-z]{2,63}$")
private val PHONE = Regex("^\\+?[0-9 ()-]+$")
/** A JSON list of objects, as the app writes its numbers ({name, number, select, enable}) and the phone book holds its contacts. */
private val objectsJson = Moshi.Builder().build().adapter<List<Map<String, Any?>>>(
    Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
)

/** The site's host name in lower case: "https://www.Example.com/a" -> "www.example.com"; refused when it is no domain. */
private fun domainOf(url: String): String {
    val host = url.trim().lowercase().substringAfter("://").substringBefore('/').substringBefore('?').substringBefore(':').trimEnd('.')
    if (!DOMAIN.matches(host)) throw Refusal(400, "Please enter a valid website, e.g. example.com")
    return host
}

private fun digits(number: String) = number.filter { it.isDigit() }

private fun checkedNumber(name: String?, number: String?): Pair<String, String> {
    val n = name.orEmpty().trim()
    val p = number.orEmpty().trim()
    if (n.isEmpty()) throw Refusal(400, "Please enter a name")
    if (!PHONE.matches(p) || digits(p).length !in 3..20) throw Refusal(400, "Please enter a valid phone number")
    return n to p
}

internal fun StandInServer.filtersEndpoints(routes: HashMap<String, Route>) {
    fun post(path: String, handler: (Call) -> Any) { routes[MAIN + path] = Route("POST", true, handler) }
    fun Call.filters(): DeviceFilters = field("device_id").let { id ->
        account.devices.firstOrNull { it.id.toString() == id }?.filters ?: throw Refusal(400, "This device is not bound to your account")
    }
    fun Call.urlList(): MutableList<WebUrl> = filters().urls[field("type")] ?: throw Refusal(400, "Unknown list type")
    /** An allowed number of one of the account's devices, with that device's list. */
    fun Call.number(id: String): Pair<AllowedNumber, MutableList<AllowedNumber>> =
        account.devices.map { it.filters.numbers }.firstNotNullOfOrNull { list -> list.firstOrNull { it.id.toString() == id.trim() }?.let { it to list } }
            ?: throw Refusal(400, "This number is not on the list")

    // --- web filter ----------------------------------------------------------------------------
    post("/parent/website_block/get_url_category_settings") { c ->
        mapOf("category_list" to c.filters().categories.map {
            linkedMapOf("id" to it.id, "name" to it.name, "introduction" to it.introduction, "status" to it.status)
        })
    }
    post("/parent/website_block/update_url_category_status") { c ->
        val category = c.filters().categories.firstOrNull { it.id.toString() == c.field("category_id") }
            ?: throw Refusal(400, "Unknown category")
        category.status = c.field("status").toIntOrNull()?.takeIf { it in 0..1 } ?: throw Refusal(400, "Unknown status")
        emptyMap<String, Any>()
    }
    post("/parent/website_block/get_urls") { c ->
        val size = c.field("page_size").toIntOrNull()?.coerceAtLeast(1) ?: 20
        val page = c.field("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
        mapOf("url_list" to c.urlList().drop((page - 1) * size).take(size).map { linkedMapOf("id" to it.id, "domain" to it.domain) })
    }
    post("/parent/website_block/add_url") { c ->
        val list = c.urlList()
        val domain = domainOf(c.field("url"))
        if (list.any { it.domain == domain }) throw Refusal(400, "$domain is already on this list")
        list += WebUrl(nextFilterId++, domain)
        emptyMap<String, Any>()
    }
    post("/parent/website_block/delete_url") { c ->
        val list = c.urlList()
        if (!list.removeIf { it.id.toString() == c.field("url_id") }) throw Refusal(400, "This website is not on the list")
        emptyMap<String, Any>()
    }

    // --- call filter ---------------------------------------------------------------------------
    post("/parent/get_allowed_number_status") { c -> mapOf("status" to c.filters().phoneFilter) }
    post("/parent/set_allowed_number_status") { c ->
        c.filters().phoneFilter = c.field("status").toIntOrNull()?.takeIf { it in 0..1 } ?: throw Refusal(400, "Unknown status")
        emptyMap<String, Any>()
    }
    post("/parent/get_allowed_number_list") { c ->
        mapOf("custom" to c.filters().numbers.map { linkedMapOf("id" to it.id, "name" to it.name, "number" to it.number) },
            "system" to emptyList<Any>())
    }
    // numbers: the JSON array the app writes ([{name, number, ...}]); answers each added number with its id
    post("/parent/add_allowed_number") { c ->
        val list = c.filters().numbers
        val asked = (objectsJson.fromJson(c.field("numbers")) ?: emptyList()).map { checkedNumber(it["name"] as? String, it["number"] as? String) }
        if (asked.isEmpty()) throw Refusal(400, "Please choose a number")
        val seen = list.map { digits(it.number) }.toMutableSet()
        asked.forEach { (_, number) -> if (!seen.add(digits(number))) throw Refusal(400, "$number is already on the list") }
        asked.map { (name, number) ->
            AllowedNumber(nextFilterId++, name, number).also { list += it }.let { linkedMapOf("id" to it.id, "name" to it.name, "number" to it.number) }
        }
    }
    post("/parent/update_allowed_number") { c ->
        val (entry, list) = c.number(c.field("id"))
        val (name, number) = checkedNumber(c.field("name"), c.field("number"))
        if (list.any { it !== entry && digits(it.number) == digits(number) }) throw Refusal(400, "$number is already on the list")
        entry.name = name
        entry.number = number
        emptyMap<String, Any>()
    }
    // id: the ids to delete, comma-separated ("3,7,9")
    post("/parent/delete_allowed_number") { c ->
        val found = c.field("id").split(',').map { c.number(it) }
        found.forEach { (entry, list) -> list.remove(entry) }
        emptyMap<String, Any>()
    }
    // the contacts the child's phone uploaded, as one JSON string
    post("/parent/get_phone_book") { c ->
        val device = c.account.devices.firstOrNull { it.id.toString() == c.field("device_id") }
            ?: throw Refusal(400, "This device is not bound to your account")
        mapOf("phone_book" to objectsJson.toJson(childData.contacts(device).map { (name, number) -> mapOf("name" to name, "number" to number) }))
    }
}
