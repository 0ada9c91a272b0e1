/*
 * Shows a five-step star rating screen and keeps the selected index in a GradeViewModel scoped to
 * the activity, so the choice is shared with the host activity. The flowGrade view reports each
 * tap to one handler, which swaps the header image, turns the submit button blue and stores the
 * index. Submit passes the stored index to submitCallBack, or shows a toast while it equals -1. If
 * a callback is unset, its button does nothing.
 */
package com.ellerix.talvivex.main.fragment

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.main.R
import com.ellerix.talvivex.main.databinding.FragmentGradeBinding
import com.ellerix.talvivex.main.viewmodel.GradeViewModel

class GradeFragment : BaseMVVMFragment() {
    private val vb: FragmentGradeBinding by lazy { FragmentGradeBinding.inflate(layoutInflater) }
    private lateinit var mViewModel: GradeViewModel

    /**
     * Indexed by grade 0 to 4, and indices 0 and 1 share one drawable. The array is lazy, so it is
     * built on first use.
     */
    private val headDrawables:Array<Drawable?> by lazy{
        arrayOf(
            AppCompatResources.getDrawable(requireContext(),R.drawable.ic_one_two_star),
            AppCompatResources.getDrawable(requireContext(),R.drawable.ic_one_two_star),
            AppCompatResources.getDrawable(requireContext(),R.drawable.ic_three_star),
            AppCompatResources.getDrawable(requireContext(),R.drawable.ic_four_star),
            AppCompatResources.getDrawable(requireContext(),R.drawable.ic_five_star),
        )
    }

    var submitCallBack:((Int)->Unit)? = null
    var notNowCallBack:(()->Unit)? = null

    override fun setRootLayout(): ConstraintLayout {
        return vb.root
    }

    override fun initViewModel(): ViewModel {
        // requireActivity() makes every fragment of the same activity get this same model and
        // gradePosition.
        mViewModel = ViewModelProvider(requireActivity()).get(GradeViewModel::class.java)
        return mViewModel
    }

    override fun initView() {
        setIsImmersive(false)
        // Passing the stored gradePosition lets the view show an earlier selection again.
        vb.flowGrade.initView(::setHeadImageAndChangeSubmitBtBgAndSetCurrentPosition,mViewModel.gradePosition)

        vb.btNotNow.setOnClickListener {
            notNowCallBack?.invoke()
        }
        vb.btSubmit.setOnClickListener {
            if (mViewModel.gradePosition!=-1){
                submitCallBack?.invoke(mViewModel.gradePosition)
            }else{
                toast(getString(R.string.please_tap_the_stars_to_rate))
            }


        }
    }

    /**
     * The index is stored even when setHeadImage ignores it for being out of range.
     */
    private fun setHeadImageAndChangeSubmitBtBgAndSetCurrentPosition(gradeIndex:Int){
        setHeadImage(gradeIndex)
        changeSubmitBtBg()
       mViewModel.gradePosition = gradeIndex
    }

    private fun changeSubmitBtBg(){
        vb.btSubmit.background = AppCompatResources.getDrawable(requireContext(),R.drawable.shape_round_13_blue)
    }

    private fun setHeadImage(gradeIndex:Int){
        // An index such as 5 or -1 leaves the current image unchanged.
        if (gradeIndex>= minIndex&&gradeIndex<= maxIndex) vb.ivHead.setImageDrawable(headDrawables[gradeIndex])
    }

    companion object {
        private const val minIndex = 0
        private const val maxIndex = 4
    }
}
