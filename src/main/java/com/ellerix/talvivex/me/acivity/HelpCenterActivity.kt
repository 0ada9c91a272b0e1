/*
 * Shows a help list: the view model's help data is pushed into a list adapter, and its loading
 * flag toggles the base class's loading indicator. initViewModel creates the view model and hooks
 * up both observers. initView then wires the title bar, attaches the adapter to the RecyclerView
 * and asks the view model to load.
 */
package com.ellerix.talvivex.me.acivity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.adapter.HelpCenterAdapter
import com.ellerix.talvivex.me.databinding.ActivityHelpCenterBinding
import com.ellerix.talvivex.me.viewmodel.HelpCenterViewModel

@Route(path = RoutePath.Module_Me.HELP_CENTER)
class HelpCenterActivity : BaseMVVMActivity() {
    private lateinit var vm: HelpCenterViewModel
    private val mBinding by lazy { ActivityHelpCenterBinding.inflate(layoutInflater) }
    private val adapter by lazy { HelpCenterAdapter() }

    override fun setRootLayout(): View = mBinding.root

    override fun initViewModel(): ViewModel {
        vm = ViewModelProvider(this).get(HelpCenterViewModel::class.java)
        // Each emission replaces the whole list rather than appending to it.
        vm.helpLiveData.observe(this, Observer {
            adapter.replaceData(it)
        })
        vm.loadingLiveData.observe(this, Observer {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        })
        return vm
    }

    override fun initView() {
        mBinding.includeTitle.igBack.setOnClickListener { finish() }
        mBinding.includeTitle.tvTitle.text = getString(R.string.help_center)
        adapter.bindToRecyclerView(mBinding.rvList)
        // Needs vm to be set by initViewModel first, or the lateinit access throws.
        vm.getData()
    }

}
