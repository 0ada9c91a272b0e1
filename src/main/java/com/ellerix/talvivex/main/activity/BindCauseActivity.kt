package com.ellerix.talvivex.main.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.base.BaseRecyclerViewAdapter
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.bean.BindCauseBean
import com.ellerix.talvivex.main.databinding.ActivityBindCauseBinding
import com.ellerix.talvivex.main.databinding.ItemUnbindCauseBinding
import com.ellerix.talvivex.main.viewmodel.BindCauseViewModel

/**
 * Unbinding a child device (from the Me page's UnbindDialog): the user picks a reason, with text
 * where the reason asks for it, then the reason is sent and the device unbound. "Keep" leaves.
 * Extras: device_id (Int), device_code, monitor_name, device_name.
 */
class BindCauseActivity : BaseMVVMActivity() {
    private lateinit var mBinding: ActivityBindCauseBinding
    private lateinit var mViewModel: BindCauseViewModel
    private val mAdapter by lazy { CauseAdapter(this) }

    override fun setRootLayout(): View {
        mBinding = ActivityBindCauseBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initViewModel(): ViewModel {
        mViewModel = ViewModelProvider(this).get(BindCauseViewModel::class.java)
        mViewModel.loadingLiveData.observe(this) { if (it) showLoading() else hideLoading() }
        mViewModel.toastLiveData.observe(this) { toast(it) }
        mViewModel.unBindList.observe(this) { mAdapter.setListData(it.list) }
        mViewModel.unbound.observe(this) { finish() }
        return mViewModel
    }

    override fun initView() {
        mBinding.includeHead.tvTitle.setText(R.string.unbind_title)
        mBinding.includeHead.igBack.setOnClickListener { finish() }
        mBinding.tvTips.text = getString(
            R.string.unbind_tips, intent.getStringExtra("monitor_name"), intent.getStringExtra("device_name")
        )
        mBinding.rvData.layoutManager = LinearLayoutManager(this)
        mBinding.rvData.adapter = mAdapter
        mBinding.btnBind.setOnClickListener { finish() }
        mBinding.tvUnBind.setOnClickListener {
            val cause = mAdapter.selected
            when {
                cause == null -> toast(R.string.unbind_choose_reason)
                cause.placeholder.isNotEmpty() && mAdapter.reason.isBlank() -> toast(cause.placeholder)
                else -> mViewModel.unBindFeedback(
                    intent.getIntExtra("device_id", 0).toString(), cause.type.toString(), mAdapter.reason.trim()
                )
            }
        }
        mViewModel.getUnbindReason()
    }

    /** One row per reason; the chosen row shows a text box when its reason has a placeholder. */
    class CauseAdapter(context: Context) : BaseRecyclerViewAdapter<BindCauseBean, CauseAdapter.ViewHolder>(context) {
        private var index = -1
        var reason = ""
        val selected: BindCauseBean? get() = mData.getOrNull(index)

        override fun onCreateVH(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemUnbindCauseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindDataForItem(viewHolder: ViewHolder, position: Int, mData: List<BindCauseBean>) {
            val item = mData[position]
            val chosen = position == index
            viewHolder.binding.apply {
                tvName.text = item.name
                cbSelect.isChecked = chosen
                cbSelect.isClickable = false
                val asks = chosen && item.placeholder.isNotEmpty()
                tvDescribe.visibility = if (asks) View.VISIBLE else View.GONE
                tvNum.visibility = tvDescribe.visibility
                tvDescribe.hint = item.placeholder
                if (asks && tvDescribe.text.toString() != reason) tvDescribe.setText(reason)
                tvNum.text = mContext.getString(R.string.unbind_reason_count, reason.length, MAX_REASON)
                root.setOnClickListener {
                    if (index != viewHolder.adapterPosition) {
                        index = viewHolder.adapterPosition
                        reason = ""
                        notifyDataSetChanged()
                    }
                }
            }
        }

        inner class ViewHolder(val binding: ItemUnbindCauseBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.tvDescribe.doAfterTextChanged {
                    if (binding.tvDescribe.visibility == View.VISIBLE) {
                        reason = it?.toString().orEmpty().take(MAX_REASON)
                        binding.tvNum.text = mContext.getString(R.string.unbind_reason_count, reason.length, MAX_REASON)
                    }
                }
            }
        }

        companion object {
            const val MAX_REASON = 200
        }
    }
}
