/*
 * Lists the keys for an event's parameter map; for example, Context.onEvent(event, Param.State,
 * value) sends a one-entry map keyed by State.
 */
package com.ellerix.talvivex.umeng

object Param {
    const val Skip_Where = "Bind_Skip"
    const val User_State = "User_State"
    const val Reg_Channel = "reg_channel"
    const val State = "State"       // 进度、情况
    const val Time = "time"

    const val App_Block_Type = "App_Block_Type"
    const val Web_Category = "Web_Category"
    const val Radius = "Radius"
    const val Schedules_Num = "Schedules_Num"

    const val Scnlock_Time = "Scnlock_Time"

}
