package com.ellerix.talvivex.main.data

import androidx.lifecycle.MutableLiveData

/**
 * App-wide signals between screens: refreshPhoneList asks the call filter's list to reload after a
 * number is added, edited or deleted on another screen.
 */
object GlobalLiveData {
    val refreshPhoneList = MutableLiveData<Boolean>()
}
