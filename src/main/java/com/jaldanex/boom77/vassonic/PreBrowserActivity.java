/*
 * Shows the shared web view as its whole content; onDestroy drops the WebviewUtils singleton so
 * the next onCreate builds a fresh web view.
 */
package com.jaldanex.boom77.vassonic;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jaldanex.boom77.utils.WebviewUtils;

public class PreBrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebviewUtils.getInstance().initWebview(this);
        setContentView(WebviewUtils.getInstance().getWebView());
    }

    /**
     * initWebview calls this, replacing the progress-logging chrome client set there with a
     * default one.
     */
    public void setWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onDestroy() {
        WebviewUtils.getInstance().destroy();
        WebviewUtils.destroyWebUtils();
        super.onDestroy();
    }
}
