package com.ellerix.talvivex.home.activity

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.databinding.ActivityBlockTypeTipsBinding

/** What the three limit types do (the rule screen's help icon). */
class BlockTypeTipsActivity : BaseMVVMActivity() {
    private val mBinding by lazy { ActivityBlockTypeTipsBinding.inflate(layoutInflater) }

    override fun setRootLayout(): ConstraintLayout = mBinding.root

    override fun initViewModel(): ViewModel? = null

    override fun initView() {
        mBinding.toolbarTitle.init(R.string.block_type_tips_title) { finish() }
    }
}
