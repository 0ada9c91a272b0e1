// Stand-in server's record of what the child app uploads (tests and the start command): read from stubs/server/child-data/*.tsv.
package com.ellerix.talvivex.server

import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/** One app session the child phone reported. */
class UsageRecord(val start: LocalDateTime, val minutes: Int, val packageName: String, val appName: String)

/** One app installed on the child phone, with its store category. */
class InstalledApp(val packageName: String, val appName: String, val category: String)

/** One place the child phone reported. */
class LocationRecord(val time: LocalDateTime, val latitude: Double, val longitude: Double, val address: String)

/**
 * The child phones' uploads, from tab-separated files whose rows start with the child's name and the
 * day (0 today, -1 yesterday...). A device gets the rows of its child's name, or the `*` rows when
 * no row names that child. Rows later than now are not reported yet: no route sees them.
 */
class ChildData(private val dir: File) {
    private fun rows(file: String, device: Device): List<List<String>> {
        val all = File(dir, file).readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split('\t') }
        return all.filter { it[0] == device.childName }.ifEmpty { all.filter { it[0] == "*" } }
    }

    private fun at(day: String, time: String): LocalDateTime =
        LocalDateTime.of(LocalDate.now().plusDays(day.toLong()), LocalTime.parse(time))

    /** The device's app sessions started by now, oldest first. */
    fun usage(device: Device): List<UsageRecord> = LocalDateTime.now().let { now ->
        rows("usage.tsv", device).map { UsageRecord(at(it[1], it[2]), it[3].toInt(), it[4], it[5]) }.filter { !it.start.isAfter(now) }.sortedBy { it.start }
    }

    /** The apps installed on the device, in the file's order. */
    fun apps(device: Device): List<InstalledApp> = rows("apps.tsv", device).map { InstalledApp(it[1], it[2], it[3]) }

    /** The device's places reported by now, oldest first. */
    fun locations(device: Device): List<LocationRecord> = LocalDateTime.now().let { now ->
        rows("locations.tsv", device).map { LocationRecord(at(it[1], it[2]), it[3].toDouble(), it[4].toDouble(), it[5]) }
            .filter { !it.time.isAfter(now) }.sortedBy { it.time }
    }

    /** The device's permission states: name and 0 off, 1 on, 2 low, in file order. */
    fun permissions(device: Device): List<Pair<String, Int>> =
        rows("permissions.tsv", device).map { it[1] to it[2].toInt() }

    /** The contacts in the device's phone book: name to number, in the file's order. */
    /** What the child phone's screen shows when it takes a screenshot (a PNG). */
    fun screenshot(): ByteArray = File(dir, "screenshot.png").readBytes()

    fun contacts(device: Device): List<Pair<String, String>> = rows("contacts.tsv", device).map { it[1] to it[2] }
}
