/*
 * One-off installer events. WaitUser carries the Intent the user must act on.
 */
package com.ellerix.talvivex.main.viewmodel

import android.content.Intent

sealed interface InstallerEvent{
    object LaunchApp : InstallerEvent
    object DownloadFail : InstallerEvent
    class WaitUser(val intent: Intent) : InstallerEvent
}
