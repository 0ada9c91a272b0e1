/*
 * Shows a feedback form for a low rating: a grade row preset from the activity-scoped
 * GradeViewModel and a text box whose content enables the submit button. The return and submit
 * actions go to callbacks that the host assigns. Both are read once in initView, so they must be
 * set before the view is initialized, or the buttons get no listener.
 */
package com.ellerix.talvivex.main.fragment

import android.text.Editable
import android.text.TextWatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.talvivex.base.BaseMVVMFragment
import com.ellerix.talvivex.main.databinding.FragmentBadGradeBinding
import com.ellerix.talvivex.main.viewmodel.GradeViewModel

class BadGradeFragment : BaseMVVMFragment() {


    /**
     * Inflated on first access and then reused as the root view.
     */
    private val vb: FragmentBadGradeBinding by lazy {
        FragmentBadGradeBinding.inflate(layoutInflater)
    }

    var returnCallback: (() -> Unit)? = null
    var submitCallback: ((opinion: String, grade: Int) -> Unit)? = null

    private lateinit var mViewModel: GradeViewModel

    override fun initViewModel(): ViewModel? {
        mViewModel = ViewModelProvider(requireActivity())[GradeViewModel::class.java]
        return mViewModel
    }


    override fun setRootLayout(): ConstraintLayout {
        return vb.root
    }

    override fun initView() {
        setIsImmersive(false)

        // Preselects the grade position held in the shared view model, so a choice made on another
        // page of the activity carries over.
        vb.flowGrade.initView(null, mViewModel.gradePosition)

        vb.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Submit is enabled only while the text is non-empty; before the first edit, its
                // state comes from the layout.
                vb.btSubmit.isEnabled = text.isNotEmpty()
            }

        })

        returnCallback?.let { callback ->
            vb.btReturn.setOnClickListener {
                callback.invoke()
            }
        }

        submitCallback?.let { callback ->
            vb.btSubmit.setOnClickListener {
                val opinion = vb.etFeedback.text.toString()
                // gradePosition is zero-based and the callback receives it plus one; for example,
                // position 1 is sent as grade 2.
                val grade = mViewModel.gradePosition + 1
                callback.invoke(opinion, grade)
            }
        }



    }

}
