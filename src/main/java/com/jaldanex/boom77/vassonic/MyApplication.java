/*
 * Starts AppsFlyer, then publishes itself in globalApp, which the utils read for the package name
 * and preferences.
 */
package com.jaldanex.boom77.vassonic;

import android.app.Application;

import com.jaldanex.boom77.utils.AppsflyerWrapper;

public class MyApplication extends Application {

    public static Application globalApp;

    @Override
    public void onCreate() {
        super.onCreate();

        AppsflyerWrapper.getInstance().initAppsflyer(this);
        globalApp = this;

    }
}
