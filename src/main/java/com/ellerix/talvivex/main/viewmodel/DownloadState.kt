/*
 * States of a download or update check. Action carries a progress value, and Success carries the
 * resulting file.
 */
package com.ellerix.talvivex.main.viewmodel

import java.io.File

interface DownloadState{

    object Fail : DownloadState

    class Action(val progress:Int) : DownloadState
    object Initial : DownloadState
    object Uninstall : DownloadState
    object Update : DownloadState
    object AlreadyLatest : DownloadState
    class Success(val file: File) : DownloadState
}
