/*
 * Holds a bind status that stays at -1 until something assigns it.
 */
package com.ellerix.talvivex.main.viewmodel

import com.ellerix.talvivex.base.BaseViewModel

class DeviceBindViewModel : BaseViewModel() {

    var bindStatus = -1

}
