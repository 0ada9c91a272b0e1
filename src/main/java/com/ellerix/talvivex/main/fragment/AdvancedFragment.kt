/*
 * Hosts the advanced-service screen and swaps its content area between a guide page and a payment
 * page, driven by the pro-VIP flag of an activity-scoped view model. initView subscribes to the
 * flag, loading and toast streams before asking the view model to refresh, so the observers are in
 * place when results arrive. The origin type read from the arguments is passed unchanged to
 * whichever child page is shown.
 */
package com.ellerix.talvivex.main.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.FragmentAdvancedBinding
import com.ellerix.talvivex.main.viewmodel.AdvancedViewModel
import com.ellerix.talvivex.util.MyLog

class AdvancedFragment : BaseMVVMFragment() {
    private lateinit var mBinding: FragmentAdvancedBinding
    private lateinit var vm: AdvancedViewModel

    /**
     * Falls back to 0 (HOME) when there are no arguments or the key is missing, for example when
     * the fragment is built without create.
     */
    private val fromType: Int by lazy {
        arguments?.getInt(KEY_ADVANCED_FROM_TYPE, 0) ?: 0
    }

    companion object {
        fun create(@FromType fromType: Int): AdvancedFragment {
            val fragment = AdvancedFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_ADVANCED_FROM_TYPE, fromType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setRootLayout(): View {
        mBinding = FragmentAdvancedBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel? {
        // Activity scope means this instance is shared with the activity's other fragments; null
        // is returned even though vm is set.
        vm = ViewModelProvider(this.requireActivity())[AdvancedViewModel::class.java]
        return null
    }

    override fun initView() {
        setIsImmersive(false)

        vm.isProVip.observe(this) {
            MyLog.logDefault("切换状态:$it")
            if (it) {
                showGuidePage()
            } else {
                showPayPage()
            }

        }

        vm.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        vm.toastLiveData.observe(this) {
            toast(it)
        }


        // Runs after the observers are registered, so the refreshed flag is what picks the first
        // page.
        vm.refreshProInfo()
    }


    private fun showGuidePage() {
        // replace drops whatever page is in fl_content, so repeated flag changes leave one child.
        // commitAllowingStateLoss lets the swap run after state is saved, at the risk of the swap
        // being lost.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_content, AdvancedGuideFragment.create(fromType))
            .commitAllowingStateLoss()
    }

    private fun showPayPage() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_content, AdvancedPaymentFragment.create(fromType))
            .commitAllowingStateLoss()
    }


}
