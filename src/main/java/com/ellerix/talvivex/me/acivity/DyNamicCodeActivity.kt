/*
 * Shows a four-digit dynamic PIN from DyNamicViewModel and fetches a new one whenever a countdown
 * runs out. initViewModel creates the view model and its observers, and initView then requests the
 * first code and builds the timer. Each four-character code fills the four boxes and restarts the
 * timer. The timer's onFinish requests the next code, which keeps the cycle going.
 */
package com.ellerix.talvivex.me.acivity

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.data.router.RoutePath
import com.ellerix.talvivex.me.R
import com.ellerix.talvivex.me.data.DyPinBean
import com.ellerix.talvivex.me.databinding.ActivityIdCheckBinding
import com.ellerix.talvivex.me.viewmodel.DyNamicViewModel

@Route(path = RoutePath.Module_Me.DYNAMIC_CODE)
class DyNamicCodeActivity : BaseMVVMActivity() {
    private val mBinding: ActivityIdCheckBinding by lazy {
        ActivityIdCheckBinding.inflate(
            layoutInflater
        )
    }
    private lateinit var vm: DyNamicViewModel
    private lateinit var countDownTimer: CountDownTimer

    override fun setRootLayout(): View {
        return mBinding.root
    }

    override fun initViewModel(): ViewModel? {
        // vm must be assigned here before initView runs, because initView calls vm.getCode() on
        // this lateinit field.
        vm = ViewModelProvider(this)[DyNamicViewModel::class.java]
        // A 4-digit PIN fills the four boxes and restarts the refresh countdown
        vm.dyNamicLiveData.observe(this) { bean: DyPinBean ->
            val chars = bean.dynamic_code!!.toCharArray()
            // A code of any other length, including an empty one, changes neither the boxes nor
            // the timer.
            if (chars.size == 4) {
                mBinding.etPsw1.setText(chars[0].toString())
                mBinding.etPsw2.setText(chars[1].toString())
                mBinding.etPsw3.setText(chars[2].toString())
                mBinding.etPsw4.setText(chars[3].toString())
                // Cancelling first makes the countdown start again from its full 60300 ms.
                countDownTimer.cancel()
                countDownTimer.start()
            }
        }
        vm.loadingLiveData.observe(this) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        return vm
    }

    override fun initView() {
        mBinding.includeTitle.igBack.setOnClickListener { v: View? -> finish() }
        vm.getCode()
        // The duration is 60300 ms with one tick per 1000 ms, so the first tick shows 60300 / 1000
        // = 60 seconds. The label and progress bar then count down from there.
        countDownTimer = object : CountDownTimer(1000L * 60 + 300, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvTime.text =
                    String.format(getString(R.string.pin_refreshes_in), millisUntilFinished / 1000)
                mBinding.pgTime.progress = (millisUntilFinished / 1000).toInt()
            }

            override fun onFinish() {
                vm.getCode()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onFinish from calling vm.getCode() after the screen is gone.
        countDownTimer.cancel()
    }
}
