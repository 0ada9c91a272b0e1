/*
 * Holds analytics parameter keys; any of them can be the param argument of
 * FirebaseAnalytics.onEvent, which stores it as the bundle key.
 */
package com.talvivex.firebase.data

object Param {
    const val Time = "time"
    const val Web_Category = "Web_Category"
    const val App_Block_Type = "App_Block_Type"
    const val Schedules_Num = "Schedules_Num"
    const val Skip_Where = "Bind_Skip"
    const val State = "State"

    const val Reg_Channel = "reg_channel" //key

    const val Scnlock_Time = "Scnlock_Time" //key

    const val Radius = "Radius" //key
    const val User_State = "User_State" //key
}
