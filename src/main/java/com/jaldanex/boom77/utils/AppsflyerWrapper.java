/*
 * Lazily created singleton whose initAppsflyer starts the AppsFlyer SDK when MyApplication is
 * created; WebviewUtils also exposes it to the page as "Appsflyer".
 */
package com.jaldanex.boom77.utils;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

public class AppsflyerWrapper {

    private static AppsflyerWrapper instance;

    public static AppsflyerWrapper getInstance() {
        if (instance == null) {
            instance = new AppsflyerWrapper();
        }
        return instance;
    }

    public void initAppsflyer(Application application) {
        AppsFlyerLib.getInstance().start(application);
    }
}
