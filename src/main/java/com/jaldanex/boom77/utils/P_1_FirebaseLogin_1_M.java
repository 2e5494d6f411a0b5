package com.jaldanex.boom77.utils;

import android.content.Context;
import android.webkit.WebView;

public class P_1_FirebaseLogin_1_M {

    public P_1_FirebaseLogin_1_M(Context context, WebView webView) {
    }
}
