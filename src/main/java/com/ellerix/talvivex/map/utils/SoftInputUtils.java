/*
 * Static helpers over the system InputMethodManager: show the soft keyboard for a view after a
 * delay, hide it for a view's window, and ask whether the input method is active for a view.
 */
package com.ellerix.talvivex.map.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

public class SoftInputUtils {



    public static void showSoftInput(final Context context,final View view) {

        // A one-shot Timer delays the show request by 998 ms, so the request runs on the timer's
        // own thread rather than the caller's. The task cancels the timer after it runs so that
        // thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, 16);
                timer.cancel();
            }
        }, 998);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);


    }


    public static boolean isShowSoftInput(Context context, View view){
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive reports whether the view is the input method's current target, which is not
        // strictly the same as the keyboard being visible.
        return inputMethodManager.isActive(view);

    }
}
