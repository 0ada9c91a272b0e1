/*
 * Callback the avatar dialog fires when its camera or album button is tapped.
 */
package com.ellerix.talvivex.me.view

interface OnClickListener {
    fun onCamera()
    fun onAlbum()
}
