/*
 * A TypedItem that holds a size and a name, with its item type fixed at 1.
 */
package com.ellerix.talvivex.home.adapter

import com.ellerix.talvivex.home.data.TypedItem

class TitleInfo(var size: Int, var name: String) : TypedItem() {

    init {
        itemType = 1
    }
}
