package com.ellerix.talvivex.net.client

import com.squareup.moshi.JsonQualifier

/** Marks a field whose value is read only when it is a JSON object (IgnoreStringForObjectAdapter). */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class IgnoreStringForObject
