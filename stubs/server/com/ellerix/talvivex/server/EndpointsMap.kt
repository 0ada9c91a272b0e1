// Stand-in server's map routes (tests and the start command): the child's places from child-data/locations.tsv, the parent's
// geofences in memory, and the map provider's geocoding from stubs/server/addresses.tsv.
package com.ellerix.talvivex.server

import com.ellerix.talvivex.server.StandInServer.Companion.MAIN
import com.ellerix.talvivex.server.StandInServer.Companion.jsonResponse
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

const val MAPBOX = "api.mapbox.com"

/** A circle of [radius] metres the parent draws around a place; the app's map/data/bean/GeofenceBean. */
class Geofence(val id: Int, val deviceId: Int) {
    var name = ""
    var address = ""
    var latitude = 0.0
    var longitude = 0.0
    var radius = 500
    var isEmail = 0
    var status = 1

    fun json() = linkedMapOf(
        "id" to id, "name" to name, "address" to address, "latitude" to latitude, "longitude" to longitude,
        "radius" to radius, "is_email" to isEmail, "status" to status, "device_id" to deviceId
    )
}

private val fenceIds = AtomicInteger(1)
private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/** Metres between two points (haversine, mean Earth radius). */
internal fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * 6_371_000 * asin(sqrt(a))
}

/** Each time the child's reported places cross the fence's edge, oldest first: the place and 0 (entered) or 1 (left). */
internal fun crossings(records: List<LocationRecord>, fence: Geofence): List<Pair<LocationRecord, Int>> {
    var inside = false
    return records.mapNotNull { r ->
        val now = metres(r.latitude, r.longitude, fence.latitude, fence.longitude) <= fence.radius
        if (now == inside) null else (r to if (now) 0 else 1).also { inside = now }
    }
}

private fun LocationRecord.json() =
    linkedMapOf("address" to address, "time" to time.format(TIME), "latitude" to latitude, "longitude" to longitude)

/** The address table: latitude, longitude, place name. */
private class Place(val latitude: Double, val longitude: Double, val name: String)

private val places: List<Place> by lazy {
    val dir = File(System.getProperty("jdk.net.hosts.file") ?: "stubs/server/hosts").absoluteFile.parentFile
    File(dir, "addresses.tsv").readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split('\t') }
        .map { Place(it[0].toDouble(), it[1].toDouble(), it[2]) }
}

private fun Place.feature() = linkedMapOf(
    "type" to "Feature", "place_type" to listOf("address"), "place_name" to name, "center" to listOf(longitude, latitude),
    "geometry" to linkedMapOf("type" to "Point", "coordinates" to listOf(longitude, latitude))
)

internal fun StandInServer.mapEndpoints(routes: HashMap<String, Route>) {
    fun on(method: String, host: String, path: String, signedIn: Boolean = false, handler: (Call) -> Any) {
        routes[host + path] = Route(method, signedIn, handler)
    }
    fun post(path: String, handler: (Call) -> Any) = on("POST", MAIN, path, true, handler)
    fun Call.date(): LocalDate = try {
        LocalDate.parse(field("date"))
    } catch (e: java.time.format.DateTimeParseException) {
        throw Refusal(400, "Invalid date: ${field("date")}")
    }
    fun Call.fence(device: Device): Geofence = device.geofences.firstOrNull { it.id.toString() == field("id") }
        ?: throw Refusal(400, "No such geofence")
    fun Call.fill(fence: Geofence): Geofence = fence.apply {
        name = field("name").trim().ifEmpty { throw Refusal(400, "Please enter a name for the geofence") }
        address = field("address")
        latitude = field("latitude").toDoubleOrNull() ?: throw Refusal(400, "Invalid latitude")
        longitude = field("longitude").toDoubleOrNull() ?: throw Refusal(400, "Invalid longitude")
        radius = field("radius").toIntOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Invalid radius")
        isEmail = if (field("is_email") == "1") 1 else 0
        status = field("status").toIntOrNull() ?: 1
    }

    // --- MapApi: the child's places ---------------------------------------------------------------
    post("/parent/get_location_history") { c ->
        val date = c.date()
        mapOf("list" to childData.locations(c.device()).filter { it.time.toLocalDate() == date }.reversed().map { it.json() })
    }
    post("/parent/get_real_time_location") { c ->
        val records = childData.locations(c.device())
        val mostVisited = records.groupBy { it.address }.values.sortedWith(compareByDescending<List<LocationRecord>> { it.size }
            .thenByDescending { it.last().time }).take(5).map { it.last().json() }
        mapOf("latest_location" to records.lastOrNull()?.json(), "most_visited_list" to mostVisited)
    }

    // --- MapApi: geofences ------------------------------------------------------------------------
    post("/parent/get_geofence_list") { c ->
        val limit = c.form["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
        mapOf("geofence_list" to c.device().geofences.take(limit).map { it.json() })
    }
    post("/parent/add_geofence") { c ->
        val device = c.device()
        // the app lists a device's geofences with limit 5, so a sixth could never be seen
        if (device.geofences.size >= 5) throw Refusal(400, "You can add up to 5 geofences. Delete one to add another.")
        device.geofences += c.fill(Geofence(fenceIds.getAndIncrement(), device.id))
        emptyMap<String, Any>()
    }
    post("/parent/update_geofence") { c ->
        val device = c.device()
        c.fill(c.fence(device))
        emptyMap<String, Any>()
    }
    post("/parent/delete_geofence") { c ->
        val device = c.device()
        val ids = c.field("id").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        if (ids.isEmpty()) throw Refusal(400, "No geofence selected")
        device.geofences.removeAll { it.id.toString() in ids }
        emptyMap<String, Any>()
    }
    post("/parent/get_geofence_record") { c ->
        val device = c.device()
        val date = c.date()
        val records = crossings(childData.locations(device), c.fence(device)).filter { it.first.time.toLocalDate() == date }
        mapOf("geofence_record" to records.map { (r, status) -> linkedMapOf("date" to r.time.format(TIME), "status" to status) })
    }

    // --- the map provider's geocoding (no envelope): forward for a text, reverse for "lng,lat" ----
    on("GET", MAPBOX, "/geocoding/v5/mapbox.places/*") { c ->
        val url = c.url!!
        if (url.queryParameter("access_token") != mapboxToken) {
            return@on jsonResponse(mapOf("message" to "Not Authorized - Invalid Token")).setResponseCode(401)
        }
        val query = url.pathSegments.last().removeSuffix(".json")
        val point = query.split(',').mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }
        val found = if (point != null) {
            places.filter { metres(it.latitude, it.longitude, point[1], point[0]) <= 1000 }
                .sortedBy { metres(it.latitude, it.longitude, point[1], point[0]) }.take(1)
        } else {
            val near = url.queryParameter("proximity")?.split(',')?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 2 }
            val words = query.lowercase().split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
            places.filter { p -> words.isNotEmpty() && words.all { it in p.name.lowercase() } }
                .sortedBy { p -> near?.let { metres(p.latitude, p.longitude, it[1], it[0]) } ?: 0.0 }.take(5)
        }
        jsonResponse(mapOf("type" to "FeatureCollection", "query" to listOf(query), "features" to found.map { it.feature() }))
    }
}
