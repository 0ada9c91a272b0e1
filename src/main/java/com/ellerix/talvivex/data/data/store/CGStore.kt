/*
 * Wraps a named SharedPreferences file in a small typed store: createStore builds one, getters
 * read with a caller-supplied default, and edit returns an Editor whose changes reach the file
 * only when sync is called.
 */
package com.ellerix.talvivex.data.data.store

import android.content.Context
import android.content.SharedPreferences

fun createStore(
    context: Context,
    storeName: String,
    mode: KStoreMode = KStoreMode.PRIVATE
): CGStore {
    return CGStore(context, storeName, mode)
}

/**
 * A named key-value store on SharedPreferences. Both modes keep the file private to the app.
 */
class CGStore(context: Context, name: String, mode: KStoreMode) {
    private val sp: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String, default: String?): String? = sp.getString(key, default)

    fun getInt(key: String, default: Int): Int = sp.getInt(key, default)

    fun getLong(key: String, default: Long): Long = sp.getLong(key, default)

    /**
     * Each call starts a fresh editor, and its pending changes stay invisible to the getters until
     * saved.
     */
    fun edit(): Editor = Editor(sp.edit())

    class Editor(private val editor: SharedPreferences.Editor) {
        // Each put returns this Editor so calls can be chained before sync.
        fun putString(key: String, value: String?) = apply { editor.putString(key, value) }
        fun putInt(key: String, value: Int) = apply { editor.putInt(key, value) }
        fun putLong(key: String, value: Long) = apply { editor.putLong(key, value) }
        fun remove(key: String) = apply { editor.remove(key) }

        /** Writes synchronously. */
        fun sync() {
            editor.commit()
        }
    }
}
