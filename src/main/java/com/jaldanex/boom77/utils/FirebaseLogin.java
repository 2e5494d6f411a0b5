/*
 * Built once per web view and exposed to the page as "FirebaseAuth".
 */
package com.jaldanex.boom77.utils;

import android.content.Context;
import android.webkit.WebView;

public class FirebaseLogin {

    public FirebaseLogin(Context context, WebView webView) {
    }
}
