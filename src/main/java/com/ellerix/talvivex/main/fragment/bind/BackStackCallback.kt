/*
 * Declares one no-argument callback, onFragmentResume, that returns nothing.
 */
package com.ellerix.talvivex.main.fragment.bind

interface BackStackCallback {
    fun onFragmentResume()
}
