// Stand-in server's home-page routes (tests and the start command): the child's latest places and top apps, the screen lock.
package com.ellerix.talvivex.server

import com.ellerix.talvivex.server.StandInServer.Companion.MAIN
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** A screen lock a parent set on a device: [minutes] from [start] (epoch seconds). */
class ScreenLock(val id: Int, val minutes: Int, val start: Long) {
    val active get() = nowSeconds() < start + minutes * 60L
}

private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

internal fun StandInServer.homeEndpoints(routes: HashMap<String, Route>) {
    fun post(path: String, handler: (Call) -> Any) { routes[MAIN + path] = Route("POST", true, handler) }

    // the day's places, newest first, and the day's apps by time used (top three), from what the child uploaded
    post("/parent/get_home_page_data") { c ->
        val device = c.device()
        val day = LocalDate.parse(c.field("date"))
        linkedMapOf(
            "history_locations" to childData.locations(device).filter { it.time.toLocalDate() == day }.reversed()
                .map { mapOf("time" to it.time.format(TIME), "address" to it.address) },
            "app_top" to childData.usage(device).filter { it.start.toLocalDate() == day }
                .groupBy { it.appName }.map { (name, list) -> name to list.sumOf { it.minutes } }
                .sortedByDescending { it.second }.take(3)
                .map { (name, minutes) -> mapOf("name" to name, "duration" to minutes * 60_000L) }
        )
    }
    post("/parent/get_screen_lock") { c ->
        val lock = screenLocks[c.device().id]?.takeIf { it.active }
        mapOf("id" to (lock?.id ?: 0), "duration" to (lock?.minutes ?: 0))
    }
    post("/parent/set_screen_time") { c ->
        val device = c.device()
        val minutes = c.field("duration").toIntOrNull()?.takeIf { it > 0 } ?: throw Refusal(400, "Please choose a lock time")
        c.field("now_time")
        screenLocks[device.id] = ScreenLock(screenLocks.size + 1, minutes, nowSeconds())
        emptyMap<String, Any>()
    }
    post("/parent/delete_screen_time") { c ->
        val device = c.device()
        if (screenLocks[device.id]?.id?.toString() != c.field("id")) throw Refusal(400, "This screen lock has already ended")
        screenLocks.remove(device.id)
        emptyMap<String, Any>()
    }
}
