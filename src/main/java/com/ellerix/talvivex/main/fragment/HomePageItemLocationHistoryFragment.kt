/*
 * Shows the current device's recent history locations on the home page, capped at four, or a bind
 * prompt or no-data hint instead. The activity-scoped view model feeds the list through its
 * history LiveData. The device manager's current-device LiveData chooses between the bind prompt
 * and the "more" link. The three changeViewTo methods set overlapping views, so whichever runs
 * last decides what is shown.
 */
package com.ellerix.talvivex.main.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.activity.DeviceBindActivity
import com.ellerix.talvivex.main.activity.MainActivity
import com.ellerix.talvivex.main.adapter.HomePageLocationAdapter
import com.ellerix.talvivex.main.databinding.FragmentHomepageItemLocationhistoryBinding
import com.ellerix.talvivex.main.viewmodel.HomePageViewModel

class HomePageItemLocationHistoryFragment : BaseMVVMFragment() {

    private lateinit var mViewModel: HomePageViewModel
    private lateinit var mBinding: FragmentHomepageItemLocationhistoryBinding

    /**
     * Built on first use, and that first use also attaches it and a vertical layout manager to the
     * list, so mBinding must already be inflated before the history observer first touches the
     * adapter.
     */
    private val mLocationAdapter: HomePageLocationAdapter by lazy {
        HomePageLocationAdapter(requireContext()).apply {
            mBinding.rvLocation.layoutManager = LinearLayoutManager(requireContext())
            mBinding.rvLocation.adapter = this
        }
    }

    override fun setRootLayout(): View {
        mBinding = FragmentHomepageItemLocationhistoryBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        // Scoping to requireActivity() means every fragment of the same activity that asks this
        // way gets this same view model instance and its data.
        mViewModel = ViewModelProviders.of(requireActivity()).get(HomePageViewModel::class.java)
        mViewModel.mHistoryLocationsLiveData.observe(this, Observer {
            if (it.isNullOrEmpty().not()){
                changeViewToShowData()
                // Only the first four entries are shown: with seven locations, indices 0 to 3
                // reach the adapter as a sublist view of the original list.
                if(it.size > 4){
                    mLocationAdapter.setListData(it.subList(0,4))
                } else {
                    mLocationAdapter.setListData(it)
                }
            } else {
                // A null list and an empty list are treated alike and both show the no-data text.
                changeViewToNoData()
            }
        })
        return mViewModel
    }

    override fun initView() {
        mBinding.tvBindNow.setOnClickListener {
            DeviceBindActivity.startBindWithCheckCount(requireActivity(),2)
        }

        // A non-null device only reveals the "more" link; the list and hint visibility are left to
        // the history observer.
        DeviceManager.getInstance().currentDeviceLiveData.observe(this,{
            if (it == null){
                changeViewToBind()
                mBinding.tvLocationMore.visibility = View.GONE
            }else{
                mBinding.tvLocationMore.visibility = View.VISIBLE
            }
        })

        mBinding.tvLocationMore.setOnClickListener {
            // Navigation happens only when hosted by MainActivity, and only if checkToolCanRun
            // invokes the lambda.
            if (activity is MainActivity) {
                (activity as MainActivity).checkToolCanRun {
                    ARouter.getInstance().build("/map/locationHistory").navigation()
                }
            }
        }
    }

    fun changeViewToNoData(){
        mBinding.rvLocation.visibility = View.GONE
        mBinding.tvBindNow.visibility = View.GONE
        mBinding.vBindNowLine.visibility = View.GONE
        mBinding.llAppHint.visibility = View.VISIBLE
        mBinding.tvNodeviceBind.visibility = View.VISIBLE
        mBinding.tvNodeviceBind.text = getString(R.string.no_data)
    }

    /**
     * Leaves the bind button, its line and the hint text as they were, because the hint container
     * hides them.
     */
    fun changeViewToShowData(){
        mBinding.rvLocation.visibility = View.VISIBLE
        mBinding.llAppHint.visibility = View.GONE
    }

    fun changeViewToBind(){
        mBinding.rvLocation.visibility = View.GONE
        mBinding.tvBindNow.visibility = View.VISIBLE
        mBinding.vBindNowLine.visibility = View.VISIBLE
        mBinding.llAppHint.visibility = View.VISIBLE
        mBinding.tvNodeviceBind.visibility = View.VISIBLE
        mBinding.tvNodeviceBind.text = getString(R.string.no_device_binded)
    }
}
