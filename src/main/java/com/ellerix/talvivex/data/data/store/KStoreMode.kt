/*
 * Two store modes passed to createStore and CGStore.
 */
package com.ellerix.talvivex.data.data.store

enum class KStoreMode { PRIVATE, PUBLIC }
