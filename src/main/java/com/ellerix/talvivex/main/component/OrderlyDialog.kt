package com.ellerix.talvivex.main.component

import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/**
 * One dialog in MainActivity's queue: display() shows it (or gives up), remove() is called when
 * it is done so the next one can come.
 */
abstract class OrderlyDialog(activity: AppCompatActivity) {
    protected val activityRef = WeakReference(activity)

    abstract fun display()

    open fun remove() {
        activityRef.clear()
    }
}
