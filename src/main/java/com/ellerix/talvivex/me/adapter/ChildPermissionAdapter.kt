/*
 * Binds one permission row per PermissionStatus: the name goes into the title text, and the
 * numeric open state chooses one of three status icons through fillIcon.
 */
package com.ellerix.talvivex.me.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.BaseAdapter
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.data.PermissionStatus

class ChildPermissionAdapter :
    BaseAdapter<PermissionStatus>(R.layout.item_permission) {

    /**
     * A null item leaves the row untouched, and name must be non-null or the !! throws.
     */
    override fun convert(helper: BaseViewHolder, item: PermissionStatus?) {
        if (item != null) {
            fillTitle(helper, item.name!!)
            // 0 shows the error icon, 1 the initial icon and 2 the success icon; any other value
            // sets no icon.
            when (item.open) {
                0 -> {
                    fillIcon(helper, R.drawable.ic_permission_error)
                }
                1 -> {
                    fillIcon(helper, R.drawable.ic_permission_init)
                }
                2 -> {
                    fillIcon(helper, R.drawable.ic_permission_success)
                }
            }
        }
    }

    private fun fillIcon(helper: BaseViewHolder, resource: Int) {
        helper.getView<ImageView>(R.id.iv_state)
            .setImageResource(resource)
    }

    private fun fillTitle(helper: BaseViewHolder, title: String) {
        helper.getView<TextView>(R.id.tv_name).text = title
    }
}
