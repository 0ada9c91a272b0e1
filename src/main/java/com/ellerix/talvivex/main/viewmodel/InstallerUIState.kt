/*
 * Installer screen states. Data carries the ApkBean to show, and Error records whether loading is
 * still shown.
 */
package com.ellerix.talvivex.main.viewmodel

import com.ellerix.talvivex.main.service.ApkBean

sealed interface InstallerUIState{

    object ShowLoading : InstallerUIState
    object Initial : InstallerUIState
    class Data(val apkBean: ApkBean) : InstallerUIState

    data class Error(val loading: Boolean) : InstallerUIState
}
