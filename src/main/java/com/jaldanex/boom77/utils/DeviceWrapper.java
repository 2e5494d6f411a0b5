/*
 * Lazily created singleton exposed to the page as "DeviceInfo"; getPackageName answers with the
 * package of the running application.
 */
package com.jaldanex.boom77.utils;

import android.webkit.JavascriptInterface;

import com.jaldanex.boom77.vassonic.MyApplication;

public class DeviceWrapper {

    private static DeviceWrapper instance;

    public static DeviceWrapper getInstance() {
        if (instance == null) {
            instance = new DeviceWrapper();
        }
        return instance;
    }

    /**
     * Reads MyApplication.globalApp, so MyApplication.onCreate must have run first.
     */
    @JavascriptInterface
    public String getPackageName() {
        return MyApplication.globalApp.getPackageName();
    }
}
