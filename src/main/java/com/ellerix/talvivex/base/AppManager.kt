/*
 * Keeps a process-wide record of activities so callers can find the newest one, finish groups of
 * them or bring the task forward. BasActivity adds each activity in onCreate and removes it in
 * onDestroy, so mActivityList is in creation order with the newest last. A second list holds
 * activities between resume and pause and answers whether the app is in front. Finishing here
 * never edits the lists; entries leave only when each activity reaches onDestroy.
 */
package com.ellerix.talvivex.base

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.ellerix.talvivex.util.MyLog

object AppManager {
    private const val TAG = "AppManager"
    /**
     * Creation-ordered stack: index 0 is the oldest and the last index is the top.
     */
    private val mActivityList = mutableListOf<Activity>()
    private val mFrontActivityList = ArrayList<Activity>()
    fun addActivity(activity: Activity) {
        mActivityList.add(activity)
    }

    fun removeActivity(activity: Activity) {
        mActivityList.remove(activity)
    }

    fun closePreActivity() {
        // Stops at index 1, so the oldest activity at index 0 stays open; with one or no entries
        // nothing is finished.
        for (i in mActivityList.size - 1 downTo 1) {
            mActivityList[i].finish()
        }
    }

    fun closeAllActivity(runnable: (Activity?) -> Unit) {
        //寻找关闭的Activity
        var activity: Activity? = null
        for (i in mActivityList.indices) {
            if (i == mActivityList.size - 1) {
                activity = mActivityList[i]
            } else {
                if (mActivityList[i].isFinishing.not()) {
                    mActivityList[i].finish()
                }
            }
        }

        // Gets the last-registered activity, or null when the list is empty, before that activity
        // is finished, so the callback can still use it.
        runnable.invoke(activity)
        // 关闭最后一个Activity
        if (activity != null && activity.isFinishing.not()) {
            activity.finish()
        }
    }

    /**
     * 除剩下参数外，关闭所有Activity
     *
     * @param activity 当前Activity
     */
    fun closeExcludeActivity(activity: Activity) {
        for (i in mActivityList.size - 1 downTo 0) {
            if (mActivityList[i] != activity) {
                mActivityList[i].finish()
            }
        }
    }

    // 最后加入的Activity
    val topActivity: Activity?
        get() {
            var mActivity: Activity? = null
            if (0 < mActivityList.size) {
                mActivity = mActivityList[mActivityList.size - 1]
            }
            MyLog.d(TAG, "mActivity = $mActivity")
            return mActivity
        }

    // 从栈顶倒数第index个Activity
    fun getIndexActivity(index: Int): Activity? {
        var mActivity: Activity? = null
        // Counts from the top: 1 gives the last entry and size gives the first; e.g. with size 3,
        // index 2 returns element 1.
        if (index <= mActivityList.size) {
            mActivity = mActivityList[mActivityList.size - index]
        }
        return mActivity
    }

    fun onActivityResumed(activity: Activity) {
        mFrontActivityList.add(activity)
    }

    fun onActivityPaused(activity: Activity) {
        mFrontActivityList.remove(activity)
    }

    fun isAppInFront(): Boolean {
        return !isEmpty(mFrontActivityList)
    }

    fun <E : Any?> isEmpty(collection: Collection<E>?): Boolean {
        return if (collection != null) {
            collection.isEmpty()
        } else true

    }

    fun goAppInFront(context: Context) {
        val size = mActivityList.size
        if (size > 0) {
            val mActivity = mActivityList[size - 1]
            try {
                val mActivityManager =
                    (context.getSystemService(Context.ACTIVITY_SERVICE)) as ActivityManager
                // Brings the newest activity's task forward; any failure is swallowed and nothing
                // happens.
                mActivityManager.moveTaskToFront(mActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            }catch (e: Exception){
            }

        }
    }
}
