/*
 * Holds fixed strings that are sent as parameter values in event maps, grouped by the parameter
 * they belong with. Each group names a small set of ranges or outcomes, so a caller picks a label
 * rather than sending a raw number. The Time labels are produced by
 * StatisticsUtil.currentTimeRange; the shown code leaves every other label to callers.
 */
package com.ellerix.talvivex.umeng

object Value {
    const val User_State_Free = "Free"
    const val User_State_Membership = "Membership"

    const val Reg_Channel_Facebook = "Facebook"
    const val Reg_Channel_Google = "Google"
    const val Reg_Channel_Email = "Email"

    const val Bind_Fail_Skip = "Bind_Fail_Skip"

    const val CHOOSE_PARENTS = "Choose_Parents"
    const val CHOOSE_CHILDS = "Choose_Childs"
    const val Guide_Bind_Skip = "Guide_Bind_Skip"
    const val SCAN_SUCCESS_BIND_PAGE = "Scan_Success_Bind_Page"
    const val SCAN_SUCCESS_ME_PAGE = "Scan_Success_Me_Page"

    const val Unbind_Fail = "Unbind_Fail"
    const val Unbind_Success = "Unbind_Success"

    /**
     * These are six four-hour spans that cover the whole day, and currentTimeRange maps hour h to
     * span h / 4. For example, hour 17 gives 4, which is Time_16_20.
     */
    const val Time_0_4 = "00:00 - 04:00"
    const val Time_4_8 = "04:00 - 08:00"
    const val Time_8_12 = "08:00 - 12:00"
    const val Time_12_16 = "12:00 - 16:00"
    const val Time_16_20 = "16:00 - 20:00"
    const val Time_20_24 = "20:00 - 24:00"

    const val Performance_Success = "Success"
    const val Performance_Fail = "Fail"

    /**
     * Neighbouring labels share the bounds 250 and 750, so the caller decides which label a value
     * exactly on a bound gets.
     */
    const val Radius_0_250 = "Radius_0_250"
    const val Radius_250_750 = "Radius_250_750"
    const val Radius_750_1000 = "Radius_750_1000"

    /**
     * These labels stand for one schedule, two or three, and more than three. No label here covers
     * a count of 0.
     */
    const val App_Block_Schedules_1 = "1_Schedule"
    const val App_Block_Schedules_2 = "2_3_Schedules"
    const val App_Block_Schedules_3 = "More_Than_3"

    // Block   Scheduled Access     Scheduled Block
    const val App_Block_Count_Block = "Block"
    const val App_Block_Count_Scheduled_Access = "Scheduled_Access"
    const val App_Block_Count_Scheduled_Block = "Scheduled_Block"

    // 0 30min  30min 2h   2 6    6  12   12 24
    const val Duration_0m_30m = "0min_30min"
    const val Duration_30m_2h = "30min_2h"
    const val Duration_2h_6h = "2h_6h"
    const val Duration_6h_12h = "6h_12h"
    const val Duration_12h_24h = "12h_24h"
    /**
     * The constants from here on are not ranges; each is a single named value sent as written.
     */
    const val Click_Guide = "Click_Guide"
    const val Click_Feedback = "Click_Feedback"
    const val Home_Skip = "Home_Skip"
    const val Guide_Skip = "Guide_Skip"
    const val Me_Skip = "Me_Skip"

}
