/*
 * Keeps a grade position in a ViewModel, so it survives configuration changes, and logs when the
 * ViewModel is cleared.
 */
package com.ellerix.talvivex.main.viewmodel

import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.util.MyLog

class GradeViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "GradeViewModel"
    }

    /**
     * Starts at -1 until a position is assigned.
     */
    var gradePosition = -1


    override fun onCleared() {
        super.onCleared()
        MyLog.d(TAG, "lifecycle ${javaClass.simpleName} onCleared")
    }
}
