/*
 * Collects the event names the app can log to Firebase Analytics, each a compile-time String
 * constant that can be passed as the event argument of FirebaseAnalytics.onEvent. Blank lines
 * group the constants, but nothing enforces the grouping, and nothing checks that a name is ever
 * logged. The string value, not the Kotlin identifier, is what reaches the analytics backend.
 */
package com.talvivex.firebase.data

object EventID {
    /**
     * Firebase Analytics accepts event names made of letters, digits and underscores, starting
     * with a letter and at most 40 characters long. Every value in this object fits those rules,
     * and new ones must too. Changing an existing value starts a new event in reports rather than
     * renaming the old one.
     */
    const val DOWNLOAD_KIDS = "Download_Kids"
    /**
     * The text "Bind_Skip" is also the value of Param.Skip_Where, so the same string appears both
     * as an event name and as a parameter key.
     */
    const val Bind_Skip = "Bind_Skip"
    const val Bind_Now = "Bind_Now"
    const val Bind_Finish = "Bind_Finish"
    const val Bind_Finish_Add= "Bind_Finish_Add"
    const val MeAssociated = "Me_Associated"
    const val AssociatedUnbind = "Associated_Unbind"
    const val AssociatedCancel = "Associated_Cancel"
    const val UnbindConfirmUnbind = "Unbind_Confirm_Unbind"
    const val UnbindConfirmCancel = "Unbind_Confirm_Cancel"
    const val ReasonSubmit = "Reason_Sumbit"
    const val ReasonClose = "Reason_Close"
    const val ReasonUnbind = "Reason_Unbind"
    const val AdvanceKidsPro = "Advance_Kids_Pro"
    const val ClickAdvance = "Click_Advance"
    const val Check_Permissions = "Check_Permissions"
    const val Click_Benefit = "Click_Benefit"
    const val Messages = "Messages"
    const val Change_Image = "Change_Image"
    const val Change_Name = "Change_Name"
    const val Feedback = "Feedback"
    const val About = "About"
    const val Help = "Help"
    const val Delete_Account = "Delete_Account"
    const val Delete_My_Account = "Delete_My_Account"
    const val Bind_Fail = "Bind_Fail"
    /**
     * Identifier case varies across the object (CLICK_ME_SCAN, Click_Screenlock, Me_Conv); the
     * logged text is the value on the right, whatever the identifier's case.
     */
    const val CLICK_ME_SCAN = "Click_Me_Scan"
    const val Me_Conv = "Me_Conv"
    const val Report_to_Manage = "Report_to_Manage"

    const val Reg_Count = "Reg_Count"
    const val Reg_Channel_Android = "Reg_Channel_Android"
    const val DEVICE_CHOOSE = "Device_Choose"

    const val Scnlock_Count = "Scnlock_Count"
    const val Scnlock_Performance = "Scnlock_Performance"
    const val Click_Screenlock = "Click_Screenlock"
    const val Screenlock_Conv = "Screenlock_Conv"
    const val Click_Screenshot = "Click_Screenshot"
    const val Scnshot_Count = "Scnshot_Count"
    const val Scnshot_Performance = "Scnshot_Performance"
    const val Screenshot_Conv = "Screenshot_Conv"
    const val Click_Realtime_GPS = "Click_Realtime_GPS"
    const val Click_Geofence = "Click_Geofence"
    const val App_Block_Count = "App_Block_Count"
    const val App_Block_Conv = "App_Block_Conv"
    const val Click_App_Block = "Click_App_Block"
    const val App_Block_Schedules = "App_Block_Schedules"
    const val Web_Block_Preset = "Web_Block_Preset"
    const val GPS_Track_Count = "GPS_Track_Count"
    const val Geofence_Set_Email = "Geofence_Set_Email"

    const val Scnlock_Period = "Scnlock_Period"
    const val Geofence_Count = "Geofence_Count"
    const val Call_Filter_Conv = "Call_Filter_Conv"
    const val Geofence_Conv = "Geofence_Conv"
    const val Click_Web_Block = "Click_Web_Block"
    const val App_Block_Help = "App_Block_Help"

    const val CLICK_DOWNLOADER = "Click_Downloader"
    const val CLICK_TRY = "Click_Try"
    const val CLICK_DOWNLOAD = "Click_Download"
    const val SCAN_RESULT = "Scan_Result"
    const val SCAN_SOURCE = "Scan_Source"
    const val UPGRADE_RESULT = "Upgrade_Result"
    const val GET_PREMIUM_RESULT = "Get_Premium_Result"
    const val DOWNLOADER_CANCEL = "Downloader_Cancel"
    const val DOWNLOADER_RETRY = "Downloader_Retry"
    const val INSTALL_CANCEL = "Install_Cancel"
    const val INSTALL_RETRY = "Install_Retry"
    const val SCAN_RESULT_COPY = "Scan_Result_Copy"
    const val SCAN_RESULT_JUMP = "Scan_Result_Jump"
    const val CLICK_READY = "Click_Ready"
    const val CLICK_INSTALL = "Click_Install"
    const val CLICK_PLAY_TALVIVEX_PRO = "Click_Play_TalviVex_Pro"
    const val CLICK_INSTALL_OK = "Click_Install_Ok"
    const val CLICK_FAIL_SCAN_OK = "Click_fail_scan_ok"
    const val GET_DEVICE_FAIL = "Get_Device_Fail"

    const val Dynamic_PIN = "Dynamic_PIN"
    /**
     * BindMenu is logged as "Bind_Menu" because the identifier drops the underscore, so search by
     * the value when tracing this event in reports.
     */
    const val BindMenu = "Bind_Menu"

    const val Purchase_Success = "Purchase_Success"

    const val Entry_Purchase = "Entry_Purchase" // 付费入口点击量
}
