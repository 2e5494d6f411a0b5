/*
 * Reports whether the running app is debuggable by testing the FLAG_DEBUGGABLE bit of its
 * application info.
 */
package com.jaldanex.boom77.utils;

import android.content.pm.ApplicationInfo;

import com.jaldanex.boom77.vassonic.MyApplication;

public class Env {

    public static boolean isDebug() {
        return (MyApplication.globalApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
