/*
 * Shows help-center entries as collapsible rows. Each bind writes the title and content, hides the
 * content and sets the down arrow. A click on the row then toggles the content's visibility and
 * the arrow together.
 */
package com.ellerix.talvivex.me.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.ellerix.talvivex.base.BaseAdapter
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.data.HelpBean

class HelpCenterAdapter : BaseAdapter<HelpBean.HelpCenter>(R.layout.item_help_center) {

    override fun convert(helper: BaseViewHolder, item: HelpBean.HelpCenter) {

        helper.getView<TextView>(R.id.tv_title).text = item.title
        helper.getView<TextView>(R.id.tv_content).text = item.content
        // Collapsing on every bind resets recycled rows, so expanded state is not kept; a row
        // scrolled away and back comes back collapsed.
        helper.getView<TextView>(R.id.tv_content).visibility = View.GONE
        helper.getView<ImageView>(R.id.iv_arrow).setImageDrawable(
            ContextCompat.getDrawable(mContext, R.drawable.ic_me_help_icon_arrow_down)
        )

        helper.getView<ConstraintLayout>(R.id.cl_item).setOnClickListener {
            // The toggle reads the content view's current visibility rather than any stored flag,
            // so the text and arrow stay in step only because both are changed in each branch.
            if (helper.getView<TextView>(R.id.tv_content).visibility == View.GONE) {
                helper.getView<TextView>(R.id.tv_content).visibility = View.VISIBLE
                helper.getView<ImageView>(R.id.iv_arrow).setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.ic_me_help_icon_arrow)
                )
            } else {
                helper.getView<TextView>(R.id.tv_content).visibility = View.GONE
                helper.getView<ImageView>(R.id.iv_arrow).setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.ic_me_help_icon_arrow_down)
                )
            }

        }

    }
}
