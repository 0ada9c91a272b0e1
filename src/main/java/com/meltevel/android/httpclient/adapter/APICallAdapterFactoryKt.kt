/*
 * These are the error codes Default assigns; neither equals 200, so isSuccess is false.
 */
@file:JvmName("APICallAdapterFactoryKt")

package com.meltevel.android.httpclient.adapter

const val CODE_EXCEPTION_EMPTY = -0x1234

const val CODE_BODY_EMPTY = -0x123
