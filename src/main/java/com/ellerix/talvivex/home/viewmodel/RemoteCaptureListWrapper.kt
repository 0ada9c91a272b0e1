/*
 * Pairs a page of remote captures with a first-page flag.
 */
package com.ellerix.talvivex.home.viewmodel

import com.ellerix.talvivex.home.adapter.RemoteCapture

data class RemoteCaptureListWrapper(var isFirstPage: Boolean, var datas: ArrayList<RemoteCapture>) {

}
