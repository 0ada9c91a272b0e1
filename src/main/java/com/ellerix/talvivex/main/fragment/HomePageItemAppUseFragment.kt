package com.ellerix.talvivex.main.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.view.ReportAppItemView
import com.ellerix.talvivex.main.viewmodel.HomePageViewModel

/** Home page card with the current child's top apps of the day; a tap opens the usage report. */
class HomePageItemAppUseFragment : BaseMVVMFragment() {

    private lateinit var mViewModel: HomePageViewModel
    private lateinit var mRoot: View
    private lateinit var mApps: List<ReportAppItemView>
    private lateinit var mNoData: TextView

    override fun setRootLayout(): View {
        mRoot = layoutInflater.inflate(R.layout.fragment_homepage_item_appuse, null)
        mApps = listOf(R.id.rav_app_1, R.id.rav_app_2, R.id.rav_app_3).map { mRoot.findViewById(it) }
        mNoData = mRoot.findViewById(R.id.tv_no_data)
        return mRoot
    }

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProviders.of(requireActivity()).get(HomePageViewModel::class.java)
        mViewModel.mAppTopLiveData.observe(this) { apps ->
            val top = apps.orEmpty()
            mApps.forEachIndexed { i, view ->
                val app = top.getOrNull(i)
                view.visibility = if (app == null) View.GONE else View.VISIBLE
                if (app != null) {
                    view.setColor(ReportAppItemView.colorIds[ReportAppItemView.homePageColorIndexs[i]])
                    view.setText(app.name + ":" + getString(R.string.home_app_use_time, app.hour, app.minute))
                }
            }
            mNoData.visibility = if (top.isEmpty()) View.VISIBLE else View.GONE
        }
        return mViewModel
    }

    override fun initView() {
        mRoot.setOnClickListener {
            (activity as? MainActivity)?.checkToolCanRun {
                ARouter.getInstance().build(RoutePath.Module_Main.REPORT).navigation()
            }
        }
    }
}
