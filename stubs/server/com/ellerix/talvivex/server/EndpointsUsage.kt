// Stand-in server's usage-report routes (tests and the start command): daily, weekly and per-app reports summed from the child's app sessions (child-data/usage.tsv).
package com.ellerix.talvivex.server

import com.ellerix.talvivex.server.StandInServer.Companion.MAIN
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import kotlin.math.roundToInt

/** One minute of an app session: the sessions split at hour and day ends. */
private class UsedMinute(val at: LocalDateTime, val record: UsageRecord)

private fun minutesOf(records: List<UsageRecord>) =
    records.flatMap { r -> (0 until r.minutes).map { UsedMinute(r.start.plusMinutes(it.toLong()), r) } }

/** "1h 5min", "45min". */
private fun durationText(minutes: Int) = if (minutes >= 60) "${minutes / 60}h ${minutes % 60}min" else "${minutes}min"

/** The week the reports show: Sunday to Saturday (the app's week index 0 is Sunday). */
private fun weekStart(day: LocalDate): LocalDate = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))

/** main/bean/App: minutes per app over [used], most used first; the percent is the app's share of them. */
private fun appList(used: List<UsedMinute>, date: String): List<Map<String, Any>> {
    val total = used.size.coerceAtLeast(1)
    return used.groupBy { it.record.packageName }.map { (pkg, m) -> appJson(pkg, m.first().record.appName, m.size, total, date) }
        .sortedByDescending { it["duration_minute"] as Int }
}

private fun appJson(pkg: String, name: String, minutes: Int, total: Int, date: String) = linkedMapOf(
    "app_name" to name, "icon" to "", "duration" to minutes * 60_000L, "date" to date, "duration_str" to durationText(minutes),
    "duration_minute" to minutes, "duration_percent" to (minutes * 100.0 / total.coerceAtLeast(1)).roundToInt(), "package_name" to pkg
)

internal fun StandInServer.usageEndpoints(routes: HashMap<String, Route>) {
    fun post(path: String, handler: (Call) -> Any) { routes[MAIN + path] = Route("POST", true, handler) }
    fun Call.used(): List<UsedMinute> = field("device_id").let { id ->
        val device = account.devices.firstOrNull { it.id.toString() == id } ?: throw Refusal(400, "This device is not bound to your account")
        minutesOf(childData.usage(device))
    }
    val day = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    post("/parent/get_daily_app_report") { c ->
        val date = try { LocalDate.parse(c.field("date"), day) } catch (e: Exception) { throw Refusal(400, "Bad date") }
        val used = c.used().filter { it.at.toLocalDate() == date }
        val hours = (0..23).map { h -> mapOf("hour" to h, "duration_minute" to used.count { it.at.hour == h }.toDouble()) }
        mapOf(
            "app_list" to appList(used, date.format(day)),
            "chart" to mapOf("day_data" to hours, "duration_total" to used.size * 60_000L, "duration_total_str" to durationText(used.size))
        )
    }
    post("/parent/get_weekly_app_report") { c ->
        val today = LocalDate.now()
        val start = weekStart(today)
        val used = c.used().filter { !it.at.toLocalDate().isBefore(start) && !it.at.toLocalDate().isAfter(today) }
        val days = (0..6).map { start.plusDays(it.toLong()) }.map { d ->
            val minutes = used.count { it.at.toLocalDate() == d }
            mapOf("date" to d.format(day), "week" to d.dayOfWeek.value % 7, "duration_hour" to minutes / 60.0, "duration_str" to durationText(minutes))
        }
        // the average over the days of the week so far, today included
        val average = used.size / (today.dayOfWeek.value % 7 + 1).toDouble()
        mapOf(
            "app_list" to appList(used, ""),
            "chart" to mapOf(
                "week_data" to days, "week_average_hour" to average / 60, "week_average_str" to durationText(average.roundToInt()),
                "duration_total" to used.size * 60_000L, "duration_total_str" to durationText(used.size)
            )
        )
    }
    post("/parent/report_get_app_list") { c ->
        mapOf("app_list" to c.used().map { it.record.appName }.distinct().sorted())
    }
    // the app sends package_name "" (or the text "null") after a change of period or a search: then app_name names it
    post("/parent/get_app_detail_report") { c ->
        val today = LocalDate.now()
        val (from, to) = when (val type = c.field("application_details_type")) {
            "today" -> today to today
            "this_week" -> weekStart(today) to today
            "last_week" -> weekStart(today).minusDays(7) to weekStart(today).minusDays(1)
            "this_month" -> today.withDayOfMonth(1) to today
            else -> throw Refusal(400, "Unknown period: $type")
        }
        val pkg = c.form["package_name"].orEmpty().takeUnless { it == "null" }.orEmpty()
        val name = c.form["app_name"].orEmpty()
        val all = c.used()
        val app = all.map { it.record }.firstOrNull { if (pkg.isNotEmpty()) it.packageName == pkg else it.appName.equals(name, true) }
        val inRange = all.filter { !it.at.toLocalDate().isBefore(from) && !it.at.toLocalDate().isAfter(to) }
        val mine = inRange.filter { app != null && it.record.packageName == app.packageName }
        val sessions = mine.map { it.record }.distinct().sortedByDescending { it.start }.map {
            mapOf("date" to it.start.format(day), "start_time" to it.start.toLocalTime().toString(), "duration_minute" to it.minutes)
        }
        mapOf(
            "stat_info" to appJson(app?.packageName ?: pkg, app?.appName ?: name, mine.size, inRange.size, ""),
            "app_usage_data" to sessions, "app_is_filtered" to 0 // no limit rules kept here yet
        )
    }
}
