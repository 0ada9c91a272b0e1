/*
 * Shows one app's usage details for a device. A header holds the icon, the name, total hours and
 * minutes and a share bar, and below it is a list of usage rows. The screen is opened through
 * start, which puts the device id, period type, app name and package name into the intent and
 * refills the shared period labels. initViewModel builds the view model from those extras,
 * subscribes to its toast, loading and data streams, and requests the first load. Each data result
 * fills the header and shows either the regrouped list or the empty view. initView wires the
 * period popup and the app-name search, and each pick there starts a new load through the view
 * model.
 */
package com.ellerix.talvivex.main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.base.BaseRecyclerViewAdapter
import com.ellerix.talvivex.data.application.getString
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.adapter.AppListAdapter
import com.ellerix.talvivex.main.adapter.UsageAppAdapter
import com.ellerix.talvivex.main.bean.AppDetailBean
import com.ellerix.talvivex.main.bean.AppUsageBean
import com.ellerix.talvivex.main.databinding.ActivityUsageDetailsBinding
import com.ellerix.talvivex.main.databinding.ItemUsageDetailsAppBinding
import com.ellerix.talvivex.main.databinding.PopupListAppBinding
import com.ellerix.talvivex.main.databinding.PopupSelectTypeBinding
import com.ellerix.talvivex.main.viewmodel.UsageDetailsViewModel
import com.ellerix.talvivex.util.GlideUtil
import com.ellerix.talvivex.util.TimeUtils
import com.talvivex.firebase.service.FirebaseAnalytics
import com.scwang.smartrefresh.layout.util.DensityUtil
import java.util.Locale

class UsageDetailsActivity : BaseMVVMActivity() {
    /**
     * Inflated on first access; setRootLayout hands its root to the base activity, so every view
     * reference below goes through this one binding.
     */
    private val mBinding by lazy {
        ActivityUsageDetailsBinding.inflate(layoutInflater)
    }
    /**
     * Both popups are created lazily with this activity as context, so they are built only when
     * first touched in initView.
     */
    private val mSelectPopup: SelectTypePopup by lazy {
        SelectTypePopup(this)
    }
    private val appListPopup: AppListPopup by lazy {
        AppListPopup(this)
    }
    private val mUsageAppAdapter: UsageAppAdapter by lazy {
        UsageAppAdapter(this)
    }

    override fun setRootLayout(): LinearLayout {
        return mBinding.root
    }

    /**
     * Assigned only in initViewModel; initView and the helpers below read it, so any call before
     * initViewModel raises UninitializedPropertyAccessException.
     */
    private lateinit var mUsageDetailsViewModel: UsageDetailsViewModel

    private var mAdapterItemDecoration: UsageDetailsAdapter.ItemDecoration? = null

    /**
     * Stays null until the first data result reaches initAppInfo, so a tap on the manage button
     * before then does nothing.
     */
    var mAppPackageName: String? = null


    override fun initViewModel(): ViewModel {
        // The factory gets the device id from the intent, falling back to 0 when the extra is
        // absent.
        mUsageDetailsViewModel = ViewModelProvider(
            this,
            UsageDetailsViewModel.Factory(intent.getLongExtra("KEY_ACTIVITY_DEVICE_ID", 0))
        )[UsageDetailsViewModel::class.java]
        mUsageDetailsViewModel.toastLiveData.observe(this) {
            toast(it)
        }
        // Every result hides the loading view and refreshes the header first. Then a non-empty
        // usage list goes through dealData into the adapter, while a null or empty list shows the
        // empty view instead.
        mUsageDetailsViewModel.dataList.observe(this) {
            hideLoading()
            initAppInfo(it)
            if (!it.app_usage_data.isNullOrEmpty()) {
                startShowDataView(dealData(it.app_usage_data))
            } else {
                showNoDataView()
            }
        }
        mUsageDetailsViewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // The first request is sent here, so loading is shown before any result arrives. String
        // templates turn a missing name or package extra into the text "null" rather than an empty
        // string.
        showLoading()
        startGetApplication(
            intent.getIntExtra(KEY_APP_TYPE, 0), "${intent.getStringExtra(KEY_APP_NAME)}",
            "${intent.getStringExtra(KEY_PAGE_NAME)}"
        )
        return mUsageDetailsViewModel
    }

    /**
     * Regroups rows by date. The first row of each new date is marked type 1 and is followed by a
     * type 0 copy with the same date, duration and start time. Later rows with that date are
     * marked type 0. For dates A, A, B the result is A(1), copy A(0), A(0), B(1), copy B(0), five
     * entries. The input beans are changed in place, and rows are grouped only when equal dates
     * are adjacent. Empty input gives an empty list.
     */
    private fun dealData(mAppUsageBeans: List<AppUsageBean>): List<AppUsageBean> {
        val mData = java.util.ArrayList<AppUsageBean>()
        var lastData = ""
        for (i in mAppUsageBeans.indices) {
            if (i == 0) {
                mAppUsageBeans[0].type = 1
                mData.add(mAppUsageBeans[0])
                val appUsageBean = AppUsageBean().apply {
                    type = 0
                    date = mAppUsageBeans[0].date
                    duration_minute = mAppUsageBeans[0].duration_minute
                    start_time = mAppUsageBeans[0].start_time
                }
                mData.add(appUsageBean)
                lastData = mAppUsageBeans[0].date
            } else {
                if (mAppUsageBeans[i].date == lastData) {
                    mAppUsageBeans[i].type = 0
                    mData.add(mAppUsageBeans[i])
                } else {
                    mAppUsageBeans[i].type = 1
                    mData.add(mAppUsageBeans[i])
                    val appUsageBean = AppUsageBean().apply {
                        type = 0
                        date = mAppUsageBeans[i].date
                        duration_minute = mAppUsageBeans[i].duration_minute
                        start_time = mAppUsageBeans[i].start_time
                    }
                    mData.add(appUsageBean)
                    lastData = mAppUsageBeans[i].date
                }
            }
        }
        return mData
    }

    /**
     * Fills the header from stat_info and stores the package name used by the manage button.
     */
    private fun initAppInfo(it: AppDetailBean) {
        mAppPackageName = it.stat_info.package_name
        mBinding.tvAppName.text = it.stat_info.name
        // Clearing this makes the next text change in the search field skip the automatic search,
        // because afterTextChanged sets it back to true.
        needListener = false
        if (it.app_is_filtered == 1) {
            mBinding.tvManage.visibility = View.GONE
        } else {
            mBinding.tvManage.visibility = View.VISIBLE
        }
        mBinding.tvItemTime.text = "${it.stat_info.duration_percent}%"
        val params = mBinding.cvItemTime.layoutParams as ConstraintLayout.LayoutParams
        // The bar width is a share of dp_200 when app_is_filtered is 1 and of dp_150 otherwise.
        // For example, if dp_150 resolves to 300 px and duration_percent is 40, the width is 300 *
        // 40 / 100 = 120 px, truncated by toInt.
        params.width =
            ((if (it.app_is_filtered == 1) resources.getDimension(R.dimen.dp_200)
            else resources.getDimension(R.dimen.dp_150)) * it.stat_info.duration_percent / 100).toInt()
        mBinding.cvItemTime.layoutParams = params
        GlideUtil.DisplayImagesLoad(this, it.stat_info.icon, mBinding.ivIcon)
        // Splits total minutes and pads each part to two digits. 135 minutes shows as "02" and
        // "15", and 600 minutes shows as "10" and "00".
        val mHour = it.stat_info.duration_minute / 60
        val mMinute = it.stat_info.duration_minute % 60
        mBinding.tvAllTimeHValue.text = if (mHour < 10) "0$mHour" else mHour.toString()
        mBinding.tvAllTimeMValue.text = if (mMinute < 10) "0$mMinute" else mMinute.toString()
    }

    override fun initView() {

        // The !! throws NullPointerException when DeviceManager has no current device or that
        // device has no id. The loaded app list feeds checkAppName.
        mUsageDetailsViewModel.getAppList(DeviceManager.getInstance().currentDevice?.device_id!!.toLong())

        mBinding.tvManage.setOnClickListener {
            FirebaseAnalytics.onEvent("Report_to_Manage")
            // ARouter navigation happens only once a package name has arrived with the data.
            mAppPackageName?.let {
                ARouter
                    .getInstance()
                    .build("/home/applimitsetRule")
                    .withString("PACKAGE_NAME", it)
                    .navigation()
            }
        }

        mBinding.includeHead.igBack.setOnClickListener {
            finish()
        }
        mBinding.includeHead.tvTitle.text =
            getString(R.string.parent_app_usage_details)

        // The period label is looked up by the view model's type index. It stays empty if that
        // index is outside timeList, for example when timeList was never filled.
        mBinding.tvChooseTime.text = if (mUsageDetailsViewModel.appType() < timeList.size) {
            timeList[mUsageDetailsViewModel.appType()]
        } else {
            ""
        }
        // Choosing a period reloads with the new type and the name now shown in the header,
        // passing an empty package name, and then updates the label with the same bounds check.
        mSelectPopup.selectFunction = {
            startGetApplication(it, mBinding.tvAppName.text.toString(), "")
            mBinding.tvChooseTime.text = if (it < timeList.size) timeList[it] else ""
        }
        mBinding.tvChooseTime.setOnClickListener {
            mSelectPopup.show(mBinding.tvChooseTime)
        }
        mBinding.ivChooseTime.setOnClickListener {
            mSelectPopup.show(mBinding.tvChooseTime)
        }
        // A search from the icon runs only when the field holds text, so an empty field gives
        // neither a toast nor a popup.
        mBinding.ivSearch.setOnClickListener {
            if (mBinding.etAppName.text.isNotEmpty()) {
                checkAppName(mBinding.etAppName.text.toString())
            }
        }
        mBinding.etAppName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each non-empty edit searches automatically, except the one edit right after
            // needListener was cleared.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty() && needListener) {
                    checkAppName(mBinding.etAppName.text.toString())
                }
                needListener = true
            }
        })
        mUsageAppAdapter.bindToRecyclerView(mBinding.rvData)

        // Picking an app name reloads through the two-argument overload with an empty package
        // name, so the period type is not passed again.
        appListPopup.selectFunction = {
            startGetApplication(it, "")
        }
    }

    private var needListener: Boolean = true

    /**
     * Matches are case-insensitive substring hits against the view model's app list, compared in
     * the default locale. If the list is not loaded yet or nothing matches, the user gets the
     * not_result toast and no popup opens.
     */
    private fun checkAppName(name: String) {
        val arrayList = java.util.ArrayList<String>()
        mUsageDetailsViewModel.appListLiveData.value?.app_list?.let {
            for (str in it) {
                if (str.lowercase(Locale.getDefault()).contains(name.lowercase(Locale.getDefault()))) {
                    arrayList.add(str)
                }
            }
        }
        if (arrayList.isEmpty()) {
            toast(getString(R.string.not_result))
            return
        }
        appListPopup.show(mBinding.etAppName, arrayList)
    }

    private fun startGetApplication(appType: Int, appName: String, packageName: String) {
        mUsageDetailsViewModel.startGetApplication(appType, appName, packageName)
    }

    private fun startGetApplication(appName: String, packageName: String) {
        mUsageDetailsViewModel.startGetApplication(appName, packageName)
    }

    /**
     * Dismisses the app-list popup before the window goes away.
     */
    override fun onDestroy() {
        appListPopup.dismiss()
        super.onDestroy()
    }

    private fun showNoDataView() {
        mBinding.includeEmpty.root.visibility = View.VISIBLE
        mBinding.rvData.visibility = View.GONE
    }

    /**
     * Scrolls back to the first row so that a new period or app starts at the top.
     */
    private fun startShowDataView(it: List<AppUsageBean>) {
        mBinding.includeEmpty.root.visibility = View.GONE
        mBinding.rvData.visibility = View.VISIBLE
        mUsageAppAdapter.replaceData(it)
        mBinding.rvData.scrollToPosition(0)
    }

    companion object {
        /**
         * A single list shared by every instance. Its index equals the APP_TYPE constants below,
         * which are also the values SelectTypePopup passes back.
         */
        val timeList: ArrayList<String> = ArrayList()
        const val APP_TYPE_TODAY = 0
        const val APP_TYPE_THIS_WEEK = 1
        const val APP_TYPE_LAST_WEEK = 2
        const val APP_TYPE_THIS_MONTH = 3

        const val KEY_APP_TYPE = "APP_TYPE"
        const val KEY_APP_NAME = "APP_NAME"
        const val KEY_PAGE_NAME = "PAGE_NAME"

        /**
         * The package name is stored under KEY_PAGE_NAME, which initViewModel reads as the third
         * request argument.
         */
        fun start(
            activity: Activity,
            deviceId: Long,
            appType: Int = APP_TYPE_TODAY,
            appName: String = "",
            packageName: String = ""
        ) {
            val intent = Intent(activity, UsageDetailsActivity::class.java)
            intent.putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
            intent.putExtra(KEY_APP_TYPE, appType)
            intent.putExtra(KEY_APP_NAME, appName)
            intent.putExtra(KEY_PAGE_NAME, packageName)
            activity.startActivity(intent)
            // The list is refilled on every call. Indices 0 to 3 map to
            // today, this week, last week and this month. startActivity returns before the screen
            // is created, so the list is filled before initView reads it.
            timeList.clear()
            timeList.add(activity.getString(R.string.today))
            timeList.add(activity.getString(R.string.this_week))
            timeList.add(activity.getString(R.string.last_week))
            timeList.add(activity.getString(R.string.this_month))
        }
    }

    class UsageDetailsAdapter(context: Context) :
        BaseRecyclerViewAdapter<AppUsageBean, UsageDetailsAdapter.ViewHolder>(context) {
        /**
         * Fixed when the adapter is built, by formatting through yyyy-MM-dd and parsing back, so
         * only the date part is kept. getGroupHead measures day distances from it.
         */
        private val toDayLong: Long =
            TimeUtils.str2Long(TimeUtils.long2Str("yyyy-MM-dd", ""), "yyyy-MM-dd", "")

        inner class ViewHolder(item: ItemUsageDetailsAppBinding) : RecyclerView.ViewHolder(item.root) {
            val root = item.root
            val tvTime = item.tvTime
            val tvAllTime = item.tvAllTime
        }

        /**
         * Inflated without attaching, since RecyclerView adds the item view itself.
         */
        override fun onCreateVH(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemUsageDetailsAppBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /**
         * Shows the start time and the raw duration in minutes.
         */
        override fun onBindDataForItem(holder: ViewHolder, position: Int, mData: List<AppUsageBean>) {
            val mBean = mData[position]
            if (mBean != null) {
                holder.tvTime.text = mBean.start_time
                holder.tvAllTime.text = mBean.duration_minute.toString()
            }
        }

        /**
         * Returns the group label for a row, or "" when the row continues the previous date. A day
         * is 86,400,000 ms: a distance under one day from toDayLong gives the today string, under
         * two days gives a previous-day label, and anything further gives the row's own date text.
         * For rows after the first, a gap under one day from the previous row's date returns "",
         * so only the first row of each date gets a label.
         */
        fun getGroupHead(position: Int): String {
            return if (position == 0) {
                val l = toDayLong - TimeUtils.str2Long(mData[position].date, "yyyy-MM-dd", "")
                if (l < 24 * 60 * 60 * 1000) {
                    getString(R.string.today)
                } else if (l < 24 * 60 * 60 * 1000 * 2) {
                    "LastDay"
                } else {
                    mData[position].date
                }
            } else {
                val l =
                    TimeUtils.str2Long(mData[position - 1].date, "yyyy-MM-dd", "") - TimeUtils.str2Long(
                        mData[position].date,
                        "yyyy-MM-dd",
                        ""
                    )
                if (l < 24 * 60 * 60 * 1000) {
                    return ""
                } else {
                    val l1 = toDayLong - TimeUtils.str2Long(mData[position].date, "yyyy-MM-dd", "")
                    if (l1 < 24 * 60 * 60 * 1000) {
                        return getString(R.string.today)
                    } else if (l1 < 24 * 60 * 60 * 1000 * 2) {
                        return getString(R.string.lastDay)
                    } else {
                        return mData[position].date
                    }
                }
            }

        }

        /**
         * Draws separators or date headers for UsageDetailsAdapter rows. space sets the header
         * height, and appType 0 turns headers off so that only thin lines are drawn.
         */
        class ItemDecoration(
            private val space: Int,
            private val appType: Int
        ) : RecyclerView.ItemDecoration() {
            val paint: Paint = Paint()

            init {
                paint.isAntiAlias = true
                //设置画笔风格
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.isDither = true
            }

            private val headTextRect: Rect = Rect()
            /**
             * A row is decorated only when its top lies more than space * 3 below the list's top
             * padding. Rows without a head, or any row when appType is 0, get a white line half of
             * dp_0_5 thick just above them. Other rows get their head text drawn in the gap
             * reserved by getItemOffsets.
             */
            override fun onDraw(c: Canvas, parent: RecyclerView) {
                try {
                    val adapter: UsageDetailsAdapter = parent.adapter as UsageDetailsAdapter
                    val childCount = parent.childCount
                    val left = parent.paddingLeft
                    for (index in 0 until childCount) {
                        val view = parent.getChildAt(index)
                        val position = parent.getChildAdapterPosition(view)
                        val top = view.top
                        if (top - space * 3 > parent.paddingTop) {
                            val groupHead = adapter.getGroupHead(position)
                            if (appType == 0 || groupHead.isEmpty()) {
                                paint.color = getColor(parent.context, R.color.white)
                                paint.strokeWidth = parent.resources.getDimension(R.dimen.dp_0_5) * 0.5f
                                c.drawRect(
                                    (view.left + left).toFloat(),
                                    top - paint.strokeWidth,
                                    view.right.toFloat(),
                                    top.toFloat(),
                                    paint
                                )
                            } else {
                                paint.getTextBounds(groupHead, 0, groupHead.length, headTextRect)
                                paint.color = getColor(parent.context, R.color.text_default)
                                paint.textSize = parent.resources.getDimension(R.dimen.sp_16)
                                paint.strokeWidth = 2f
                                // Centres the text inside a band space * 3 high above the row.
                                // With space 10 and a text height of 20, the baseline is at top -
                                // (30 - 20) / 2 = top - 5.
                                c.drawText(
                                    groupHead,
                                    (view.left + left).toFloat(),
                                    (top - (space * 3 - headTextRect.height()) / 2).toFloat(),
                                    paint
                                )
                            }
                        }
                    }
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
            }

            /**
             * Reserves space * 4 above rows that start a date group when appType is not 0. Every
             * other row gets no extra offset.
             */
            override fun getItemOffsets(outRect: Rect, itemView: View, parent: RecyclerView, state: RecyclerView.State) {
                try {
                    val adapter: UsageDetailsAdapter = parent.adapter as UsageDetailsAdapter
                    val position = parent.getChildAdapterPosition(itemView)
                    val head = adapter.getGroupHead(position)
                    if (appType != 0 && head.isNotEmpty()) {
                        outRect.top = space * 4
                    } else {
                        outRect.top = 0
                    }
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The visible window is the inner popupWindow, 200 dp wide, and not this PopupWindow itself.
     * dismiss closes both.
     */
    class AppListPopup(
        val context: Context
    ) : PopupWindow(context) {
        private val mBinding = PopupListAppBinding.inflate(LayoutInflater.from(context))
        private val popupWindow: PopupWindow by lazy {
            val pop = PopupWindow(mBinding.root, DensityUtil.dp2px(200f), ViewGroup.LayoutParams.WRAP_CONTENT)
            pop.isOutsideTouchable = true
            pop
        }
        val adapter: AppListAdapter by lazy {
            AppListAdapter()
        }

        var selectFunction: ((name: String) -> Unit)? = null

        override fun dismiss() {
            popupWindow.dismiss()
            super.dismiss()
        }

        init {
            adapter.bindToRecyclerView(mBinding.rvList)
            // A tap on a name passes it to selectFunction before the popup closes.
            adapter.clickFunction = {
                selectFunction?.invoke(it)
                popupWindow.dismiss()
            }
        }

        /**
         * Replaces the list contents on every show, then anchors the popup under v, pulled up by
         * dp_10.
         */
        fun show(
            v: View,
            arrayList: ArrayList<String>
        ) {
            adapter.replaceData(arrayList)
            popupWindow.showAsDropDown(
                v,
                0,
                -context.resources.getDimension(R.dimen.dp_10).toInt()
            )
        }
    }

    /**
     * A four-choice period picker built on an inner focusable popupWindow. Each choice reports its
     * APP_TYPE constant through selectFunction.
     */
    class SelectTypePopup(
        val context: Context
    ) : PopupWindow(context) {
        private val mBinding = PopupSelectTypeBinding.inflate(LayoutInflater.from(context))
        private val popupWindow: PopupWindow by lazy {
            val pop = PopupWindow(mBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            pop.isFocusable = true
            pop.isOutsideTouchable = true
            pop
        }

        var selectFunction: ((type: Int) -> Unit)? = null

        init {
            //默认是选择今天
            mBinding.tvToday.background = getDrawable(context, R.drawable.shape_8_main_top)
            mBinding.tvLastWeek.setOnClickListener {
                setSelected(it)
            }
            mBinding.tvWeek.setOnClickListener {
                setSelected(it)
            }
            mBinding.tvToday.setOnClickListener {
                setSelected(it)
            }
            mBinding.tvMonth.setOnClickListener {
                setSelected(it)
            }
        }

        /**
         * The background is set before showing. The popup is pulled up by dp_10 under the anchor.
         */
        fun show(view: View) {
            popupWindow.setBackgroundDrawable(getDrawable(context, R.drawable.shape_8_white))
            popupWindow.showAsDropDown(view, 0, -context.resources.getDimension(R.dimen.dp_10).toInt())
        }

        /**
         * First resets all four options to white backgrounds and default text. Today and month use
         * rounded top and bottom shapes, while the two middle options use plain colours. With
         * doClick false it returns after the reset, leaving no option highlighted, no callback and
         * the popup open. Otherwise it highlights the tapped view, reports its type and dismisses.
         */
        private fun setSelected(view: View, doClick: Boolean = true) {
            mBinding.tvLastWeek.setBackgroundColor(getColor(context, R.color.white))
            mBinding.tvWeek.setBackgroundColor(getColor(context, R.color.white))
            mBinding.tvToday.background = getDrawable(context, R.drawable.shape_8_white_top)
            mBinding.tvMonth.background = getDrawable(context, R.drawable.shape_8_white_bottom)
            mBinding.tvLastWeek.setTextColor(getColor(context, R.color.text_default))
            mBinding.tvWeek.setTextColor(getColor(context, R.color.text_default))
            mBinding.tvToday.setTextColor(getColor(context, R.color.text_default))
            mBinding.tvMonth.setTextColor(getColor(context, R.color.text_default))
            if (!doClick) {
                return
            }
            when (view) {
                mBinding.tvToday -> {
                    mBinding.tvToday.background = getDrawable(context, R.drawable.shape_8_main_top)
                    mBinding.tvToday.setTextColor(getColor(context, R.color.white))
                    selectFunction?.invoke(APP_TYPE_TODAY)
                }
                mBinding.tvLastWeek -> {
                    mBinding.tvLastWeek.setBackgroundColor(getColor(context, R.color.main_color))
                    mBinding.tvLastWeek.setTextColor(getColor(context, R.color.white))
                    selectFunction?.invoke(APP_TYPE_LAST_WEEK)
                }
                mBinding.tvMonth -> {
                    mBinding.tvMonth.background = getDrawable(context, R.drawable.shape_8_main_bottom)
                    mBinding.tvMonth.setTextColor(getColor(context, R.color.white))
                    selectFunction?.invoke(APP_TYPE_THIS_MONTH)
                }
                mBinding.tvWeek -> {
                    mBinding.tvWeek.setBackgroundColor(getColor(context, R.color.main_color))
                    mBinding.tvWeek.setTextColor(getColor(context, R.color.white))
                    selectFunction?.invoke(APP_TYPE_THIS_WEEK)
                }
                else -> {}
            }
            popupWindow.dismiss()
        }
    }
}
