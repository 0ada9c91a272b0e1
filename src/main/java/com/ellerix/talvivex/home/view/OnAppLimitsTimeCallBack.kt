/*
 * Declares the one method the time dialog calls on OK; returning true keeps it open.
 */
package com.ellerix.talvivex.home.view

interface OnAppLimitsTimeCallBack {
    //选择完成后的回调 <起始+结束+时长[时+分+是否次日]+weeks(1,2,3,4,5)+描述>
    fun onSave(
        startTime: String,
        endTime: String,
        dur: IntArray,
        weeks: String,
        weeksName: String
    ): Boolean
}
