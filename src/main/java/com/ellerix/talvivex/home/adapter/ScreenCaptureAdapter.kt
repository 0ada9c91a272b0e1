/*
 * Shows a date-grouped list of remote screen captures in a RecyclerView, with each date group
 * stored as a title entry followed by its captures in one flat list. setData appends pages, and
 * installImage puts a single new capture at the front, adding a title entry when its date differs
 * from the first entry's. In selection mode, a tap toggles a capture, recomputes its group's title
 * flag and writes the checkbox state straight into the visible holders. Outside selection mode, a
 * tap hands the list without titles to the listener for preview. After selection changes,
 * totalSelectNum reports the selected and total capture counts to the listener.
 */
package com.ellerix.talvivex.home.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellerix.talvivex.util.GlideUtil
import com.ellerix.talvivex.util.MyLog

/**
 * mRv is used to look up live view holders and to request a relayout of its parent. The listener
 * may be null, in which case counts and clicks go unreported.
 */
class ScreenCaptureAdapter(private val mRv: RecyclerView,
                           private val mAdapterListener:OnScreenCaptureAdapterListener?=null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "ScreenCaptureAdapter"
    }

    /**
     * Flat list of title and capture entries. After each tap in selection mode, a title's
     * isSelected is reset to show whether every capture in its date group is selected.
     */
    private val mScreenshotList: ArrayList<RemoteCapture> = ArrayList()
    /**
     * When false, checkboxes are hidden and a tap on a capture opens the preview instead of
     * toggling it.
     */
    private var mSelectAble = false

    /**
     * Sets titles as well as captures, so the group flags agree with their items, then rebinds
     * everything and reports the new counts.
     */
    fun onSelectedAll(isSelected: Boolean) {
        mScreenshotList.forEach {
            it.isSelected = isSelected
        }
        notifyDataSetChanged()
        totalSelectNum()
    }

    fun setData(isClearData: Boolean, screenshotList: java.util.ArrayList<RemoteCapture>) {
        MyLog.d(TAG, "coming set data isClearData = $isClearData")
        // A cleared list with an empty page still needs the rebind below, or the old rows would
        // stay on screen.
        if (isClearData) {
            mScreenshotList.clear()
        }
        if (screenshotList.isEmpty()) {
            if (isClearData) {
                notifyDataSetChanged()
            }
            return
        }
        if (mScreenshotList.isNotEmpty()) {
            val lastShownDate = mScreenshotList.last().date
            val firstNewDate = screenshotList.first().date
            // When the incoming page continues the date of the last shown entry, its first entry
            // is dropped before the rest is appended.
            if (lastShownDate == firstNewDate) {
                screenshotList.removeAt(0)
                installData(screenshotList)
            } else {
                installData(screenshotList)
            }
        } else {
            // First page on an empty list: it is appended as is with a full rebind.
            mScreenshotList.addAll(screenshotList)
            notifyDataSetChanged()
        }
        totalSelectNum()
    }

    /**
     * Returns false only for null. Example: for [title A, cap1], a new image dated A goes to index
     * 1, giving [title A, new, cap1]. An image with another date is placed first and a new title
     * goes in front of it, giving [title B, new, title A, cap1].
     */
    fun installImage(image: RemoteCapture?): Boolean {
        if (image == null) {
            return false
        }
        if (mScreenshotList.isNotEmpty() && mScreenshotList[0].date==image.date) {
            // 在第二个位置前插入!
            mScreenshotList.add(1, image)
            notifyItemInserted(1)
        } else {
            MyLog.i("", "插入数据1")
            // 在首个位置前插入!
            mScreenshotList.add(0, image)
            MyLog.i("", "插入数据2")
            // 在首个位置前插入日期标题
            mScreenshotList.add(0, RemoteCapture.createTitle(image.timeMillis))
            MyLog.i("", "插入数据:"+mScreenshotList.size)
            // 如果之前没有数据，使用notifyDataSetChanged()
            if (itemCount == 2) {
                notifyDataSetChanged()
            } else {
                notifyItemRangeInserted(0, 2)
            }
            MyLog.i("", "插入数据4")
        }
        return true
    }

    private fun installData(screenshotList: java.util.ArrayList<RemoteCapture>) {
        MyLog.d(TAG, "installData screenshotList = $screenshotList")
        mScreenshotList.addAll(screenshotList)
        notifyDataSetChanged()
        mRv.parent.requestLayout()
    }

    fun updateSelectAble(selectAble: Boolean) {
        MyLog.d(TAG, "mSelectAble = $mSelectAble,selectAble = $selectAble")
        // Returns early when the mode is unchanged. Leaving selection mode clears every flag
        // before the rebind so that rows redraw unchecked.
        val isNotChange = mSelectAble == selectAble
        if (isNotChange) {
            return
        }
        mSelectAble = selectAble
        if (!selectAble) {
            clearSelectState()
        }
        notifyDataSetChanged()
    }

    /**
     * Only selected captures count, joined by commas with the trailing comma removed. Ids 5 and 9
     * give "5,9", and no selection gives an empty string.
     */
    fun getSelectIds(): String {
        val selectIds = StringBuilder()
        mScreenshotList.forEach {
            if (!it.isTitle && it.isSelected) {
                selectIds.append(it.id).append(",")
            }
        }
        if (selectIds.endsWith(",")) {
            selectIds.deleteCharAt(selectIds.lastIndex)
        }
        return "$selectIds"
    }

    private fun clearSelectState() {
        MyLog.d(TAG, "before mScreenshotList.isSelected = ${mScreenshotList.map { it.isSelected }}")
        mScreenshotList.forEach {
            it.isSelected = false
        }
        MyLog.d(TAG, "after mScreenshotList.isSelected = ${mScreenshotList.map { it.isSelected }}")
    }

    override fun getItemCount(): Int {
        return mScreenshotList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 4 marks titles and type 1 marks captures; onCreateViewHolder maps these to the two
        // holder classes.
        return if (mScreenshotList.isEmpty() || mScreenshotList[position].isTitle) {
            4
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 4) {
            ScreenshotTitleViewHolder(parent)
        } else {
            ScreenshotItemViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MyLog.d(TAG, "execute onBindViewHolder position = $position holder = $holder")
        val bean = mScreenshotList[position]
        if (holder is ScreenshotItemViewHolder) {
            bindImageViewHolder(holder, position, bean)
        } else if (holder is ScreenshotTitleViewHolder) {
            bindTitleViewHolder(holder, position, bean)
        }
    }

    private fun bindImageViewHolder(holder: ScreenshotItemViewHolder, position: Int, bean: RemoteCapture) {
        MyLog.d(TAG, "bindImageViewHolder position = $position")
        if (mSelectAble) {
            holder.mSelectIv.visibility = View.VISIBLE
            holder.mSelectIv.isChecked = bean.isSelected
        } else {
            holder.mSelectIv.visibility = View.GONE
        }
        // Selected captures are dimmed to 75% opacity in either mode.
        holder.itemView.alpha = if (bean.isSelected) {
            0.75f
        } else {
            1.0f
        }
        GlideUtil.DisplayImagesLoad(bean.url, holder.mScreenshotIv)
        holder.mTimeTv.text = bean.time
        // The click handlers read layoutPosition at click time instead of the bound position,
        // because installImage inserts rows without rebinding the rows below them.
        holder.itemView.setOnClickListener {
            onImageClick(holder.layoutPosition, bean, holder)
        }
        holder.mSelectIv.setOnClickListener {
            onImageClick(holder.layoutPosition, bean, holder)
        }
    }

    private fun bindTitleViewHolder(holder: ScreenshotTitleViewHolder, position: Int, bean: RemoteCapture) {
        // Title rows never show their checkbox.
        holder.mSelectIv.visibility = View.GONE
        holder.mTitleTv.text = bean.date
    }

    private fun onClickSelectAll(position: Int, bean: RemoteCapture, holder: ScreenshotTitleViewHolder) {
        val select = !bean.isSelected
        // update all data
        val itemCount = itemCount
        for (p in position until itemCount) {
            if (mScreenshotList[p].date != bean.date) {
                MyLog.i("", "进来退出循环!!!")
                break
            }
            mScreenshotList[p].isSelected = select
            updateCheckStateByPosition(p)
        }
        totalSelectNum()
    }

    /**
     * Changes the tapped holder directly instead of calling notify, then recomputes the group's
     * title flag, pushes checkbox state to the visible holders and reports the counts.
     */
    private fun onImageClick(position: Int, bean: RemoteCapture, holder: ScreenshotItemViewHolder) {
        if (mSelectAble) {
            // update current view
            val select = !bean.isSelected
            bean.isSelected = select
            holder.mSelectIv.isChecked = select
            // update sibling
            val titlePosition = getTitlePosition(position)
            var isSelectAll = isSelectAllByTitle(titlePosition)
            updateCheckStateByPosition(position)
            mScreenshotList[titlePosition].isSelected = isSelectAll
            updateCheckStateByPosition(titlePosition)
            totalSelectNum()
        } else {
            // 预览
            onOpenImage(position, bean)
        }
    }

    // 从标题位置起，同日期的截图都被选中才返回true
    private fun isSelectAllByTitle(titlePosition: Int): Boolean {
        val itemCount = mScreenshotList.size
        var isSelectAll = true
        // The scan starts at the title and stops at the first entry with a different date,
        // skipping the title itself. Example: title at 3, same-date captures at 4 and 5, another
        // date at 6 gives true only if captures 4 and 5 are both selected.
        for (p in titlePosition until itemCount) {
            if (mScreenshotList[p].date != mScreenshotList[titlePosition].date) {
                break
            }
            if (!mScreenshotList[p].isTitle && !mScreenshotList[p].isSelected) {
                isSelectAll = false
                break
            }
        }
        return isSelectAll
    }

    private fun getTitlePosition(position: Int): Int {
        //就近原则，往上找最新的title
        if (mScreenshotList[position].isTitle) {
            return position
        }
        // Walks upward to the nearest title. If none is found, it falls back to 0.
        for (p in position downTo 0) {
            if (mScreenshotList[p].isTitle) {
                return p
            }
        }
        return 0
    }

    /**
     * Titles are excluded from both counts. Two titles and five captures with three of them
     * selected report (3, 5).
     */
    private fun totalSelectNum() {
        var selectAll = 0
        var screenshotAll = 0
        mScreenshotList.forEach {
            if (!it.isTitle) {
                screenshotAll++
                if (it.isSelected) {
                    selectAll++
                }
            }
        }
        MyLog.i("","当前选中:$screenshotAll")
        mAdapterListener?.onSelectedChange(selectAll, screenshotAll)
    }

    private fun updateCheckStateByPosition(position: Int) {
        // Only holders that are currently laid out are updated. The rest take their state from
        // mScreenshotList when they are next bound.
        val viewHolder = mRv.findViewHolderForAdapterPosition(position)
        if (viewHolder is BaseScreenshotViewHolder) {
            viewHolder.mSelectIv.isChecked = mScreenshotList[position].isSelected
        }
    }

    private fun onOpenImage(position: Int, bean: RemoteCapture) {

        // The preview index is found by matching url in the list without titles. The last match
        // wins, and the index stays 0 if nothing matches.
        val captureList = mScreenshotList.filter { !it.isTitle }.map { it } as ArrayList<RemoteCapture>
        var openPosition = 0

        captureList.forEachIndexed{
            index,it->
            if(it.url==bean.url){
                openPosition = index
            }
        }

        mAdapterListener?.onItemClick(captureList,openPosition)
    }

}
