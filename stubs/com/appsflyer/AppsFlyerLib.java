// Stand-in for the AppsFlyer attribution SDK, which no registry here serves:
// start(Context) only records that the SDK was started and for which app; nothing is sent.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String startedPackageName;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void start(Context context) {
        startedPackageName = context.getPackageName();
    }

    /**
     * Not in the real AppsFlyerLib; lets tests read what start recorded.
     */
    public String getStartedPackageName() {
        return startedPackageName;
    }
}
