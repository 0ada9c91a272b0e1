/*
 * Template activity: after base setup it sets the subclass layout and calls initView, then applies
 * immersiveStatusBar, which needs that layout in place.
 */
package com.ellerix.talvivex.base

import android.os.Bundle

abstract class BaseActivity : BasActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutID())

        initView()

        immersiveStatusBar(true)

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    abstract fun setLayoutID(): Int

    abstract fun initView()
}
