/*
 * Holds the result of one call: a status code, optional data, an optional message and an optional
 * throwable. Success means code 200, and each if-helper returns this so that checks can be
 * chained.
 */
package com.meltevel.android.httpclient.adapter

class API<out T>(
    val code: Int,
    val data: T?,
    val msg: String? = null,
    var originThrowable: Throwable? = null
) {

    val isSuccess: Boolean
        get() = (code == 200)

    val dataOrNull: T?
        get() = if (isSuccess) data else null

    fun ifSuccess(block: API<T>.(T?) -> Unit) = also { if (isSuccess) block(data) }
    fun ifError(defaultMessage: String = "", block: API<T>.(String) -> Unit) =
        also { if (!isSuccess) block(msg ?: defaultMessage) }

    /**
     * Runs whenever a throwable is attached, whatever the code is.
     */
    fun ifErrorWithThrowable(block: (Throwable) -> Unit) =
        also { originThrowable?.let(block) }

    fun ifErrorWithBodyEmpty(block: (BodyEmptyException) -> Unit) =
        also { (originThrowable as? BodyEmptyException)?.let(block) }

    override fun toString(): String =
        "API(code=$code, data=$data, msg=$msg, originThrowable=$originThrowable)"

}
