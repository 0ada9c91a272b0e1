/*
 * Holds whether an app is installed and its version string.
 */
package com.ellerix.talvivex.main.viewmodel

internal data class AppInfo(
    val isInstall: Boolean,
    val version: String
)
