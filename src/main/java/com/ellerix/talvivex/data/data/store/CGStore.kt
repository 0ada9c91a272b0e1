package com.ellerix.talvivex.data.data.store

import android.content.Context

fun createStore(
    context: Context,
    storeName: String,
    mode: KStoreMode = KStoreMode.PRIVATE
): CGStore {
    return CGStore(context, storeName, mode)
}
