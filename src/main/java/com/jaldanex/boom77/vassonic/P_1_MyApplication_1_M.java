package com.jaldanex.boom77.vassonic;

import android.app.Application;

import com.jaldanex.boom77.utils.AppsflyerWrapper;

public class P_1_MyApplication_1_M extends Application {

    public static Application globalApp;

    @Override
    public void onCreate() {
        super.onCreate();

        AppsflyerWrapper.getInstance().initAppsflyer(this);
        globalApp = this;

    }
}
