package com.ellerix.talvivex.net.client

import com.squareup.moshi.JsonQualifier

/** Marks a list field that may arrive as a single object (SingleToArrayAdapter). */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SingleToArray
