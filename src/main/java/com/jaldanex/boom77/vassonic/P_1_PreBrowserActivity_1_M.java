package com.jaldanex.boom77.vassonic;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jaldanex.boom77.utils.P_1_WebviewUtils_1_M;

public class P_1_PreBrowserActivity_1_M extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        P_1_WebviewUtils_1_M.getInstance().initWebview(this);
        setContentView(P_1_WebviewUtils_1_M.getInstance().getWebView());
    }

    public void setWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onDestroy() {
        P_1_WebviewUtils_1_M.getInstance().destroy();
        P_1_WebviewUtils_1_M.destroyWebUtils();
        super.onDestroy();
    }
}
