// Stand-in for the host's MLog, handed on to android.util.Log.
package com.yy.mobile.util.log;

import android.util.Log;

public class MLog {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
