/*
 * Holds the argument key under which the advanced pages store and read their origin type.
 */
package com.ellerix.talvivex.main.fragment

const val KEY_ADVANCED_FROM_TYPE = "ADVANCED_FROM_TYPE"
