/*
 * Property delegate holding a Boolean in memory; reads return null until a value has been set.
 */
package com.ellerix.talvivex.data.data.store

import kotlin.reflect.KProperty

class StoreValues(
   key: String,
) {

    private var values:Boolean?=null
    operator fun getValue(thisRef: Any?, process: KProperty<*>): Boolean? {
        return values
    }

    operator fun setValue(thisRef: Any?, process: KProperty<*>, value: Boolean) {
        values=value
    }

}
