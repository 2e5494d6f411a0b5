package com.jaldanex.boom77.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jaldanex.boom77.R;
import com.jaldanex.boom77.vassonic.PreBrowserActivity;

import java.net.MalformedURLException;
import java.net.URL;

public class WebviewUtils {

    /**
     * Null until initWebview assigns it; each initWebview call replaces it.
     */
    public WebView webView = null;
    public static String url = "https://www.app-home.example/";


    public static WebviewUtils instance;

    private static String TAG = "WebviewUtils";

    /**
     * Drops the singleton so the next getInstance builds a new holder, and the next initWebview a
     * new web view.
     */
    public static void destroyWebUtils() {
        if (instance != null) {
            instance = null;
        }
    }

    public static WebviewUtils getInstance() {
        if (instance == null) {
            instance = new WebviewUtils();
        }
        return instance;
    }


    // 备用线路，加载失败时依次切换
    private String[] URLS = {
        "line-a.example/?ditui",
        "line-b.example/?ditui",
        "line-c.example/?ditui",
        "line-d.example/?ditui",
        "line-e.example/?ditui",
    };



    /**
     * Setters run in order, so where one appears twice the later call wins: zoom support ends up
     * off because setSupportZoom(false) follows setSupportZoom(true), while built-in zoom controls
     * stay on.
     */
    private void initWebView(WebSettings mWebViewsettings) {
        try {
            // JavaScript must be on for the page and for the bridge objects registered in
            // initWebview.
            mWebViewsettings.setJavaScriptEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mWebViewsettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebViewsettings.setDomStorageEnabled(true);
        mWebViewsettings.setDatabaseEnabled(true);
        mWebViewsettings.setAppCacheEnabled(true);
        mWebViewsettings.setAllowFileAccess(true);
        mWebViewsettings.setSavePassword(true);
        mWebViewsettings.setSupportZoom(true);
        mWebViewsettings.setBuiltInZoomControls(true);
        mWebViewsettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebViewsettings.setUseWideViewPort(true);
        String old = mWebViewsettings.getUserAgentString();
        // The marker is appended with no space, so a stock user agent ending "Mobile" becomes
        // "Mobileapp/gameapp.example".
        mWebViewsettings.setUserAgentString(old + "app/gameapp.example");
        mWebViewsettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebViewsettings.setLoadWithOverviewMode(true);
        mWebViewsettings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets an https page load some http sub-resources, such as images,
        // rather than blocking all mixed content.
        mWebViewsettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebViewsettings.setDomStorageEnabled(true);
        mWebViewsettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebViewsettings.setGeolocationEnabled(true);
        mWebViewsettings.setAllowContentAccess(true);
        mWebViewsettings.setSupportZoom(false);
        mWebViewsettings.setDomStorageEnabled(true);
        mWebViewsettings.setAllowFileAccess(true);

    }

    private void loadUrl(WebView view, String url){
        String packageName = DeviceWrapper.getInstance().getPackageName();
        url = "https://" + url + "?" + packageName;
        view.loadUrl(url);
    }

    /**
     * Needs initWebview to have run, as webView is null before; it changes only the built-in zoom
     * controls setting.
     */
    public void destroy(){
        webView.getSettings().setBuiltInZoomControls(true);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Builds a new WebView on every call. The context must be a PreBrowserActivity, because it is
     * cast before the first load; any other context throws ClassCastException there and no page
     * loads.
     */
    @SuppressLint("JavascriptInterface")
    public void initWebview(Context context) {
        webView = new WebView(context);
        final Context activity = context;

        // PreBrowserActivity.setWebChromeClient, called further down, replaces this client with a
        // plain one.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            // Moves to the line after the saved index_url: a saved "1" saves "2" and loads
            // URLS[2]. A saved "4", the last of five, saves "0" and only shows the toast, loading
            // nothing.
            private void pageError(WebView view) {

                String indexUrl = LocalStorgeUtils.getInstance().getItem("index_url", "0");
                // parseInt throws NumberFormatException if index_url holds anything but a number.
                Integer currentIndexUrl = Integer.parseInt(indexUrl);
                Integer anotherIndexUrl = currentIndexUrl + 1;

                Log.e("anotherIndexUrl", String.valueOf(currentIndexUrl));
                if (anotherIndexUrl >= URLS.length) {
                    // 更换到第一套
                    LocalStorgeUtils.getInstance().setItem("index_url", String.valueOf(0));
                    // 提示网络错误
                    Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // 更换到下一条线
                LocalStorgeUtils.getInstance().setItem("index_url", String.valueOf(anotherIndexUrl));
                String anotherUrl = URLS[anotherIndexUrl];

                loadUrl(view, anotherUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url){
                super.onPageFinished(view, url);
                // onPageFinished can fire for an unfinished load; requiring progress 100 keeps
                // partial loads from being recorded as a working line.
                if (view.getProgress() == 100) {
                    try {
                        URL host = new URL(url);
                        String hostStr = host.getHost();

                        urlSuccess(hostStr);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onPageStarted(WebView view, String url, final Bitmap favicon){
                super.onPageStarted(view, url, favicon);

            }

            // This older callback reports failures of the main page, such as an unreachable host,
            // and each one triggers failover; HTTP status errors below are only logged.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e(TAG, "onReceivedError" + errorCode + " des: " + description + " failingUrl：" + failingUrl);
                pageError(view);
            }
            @Override
            public void onReceivedHttpError(
                    WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Log.e(TAG, "onReceivedHttpError " + request.getUrl().toString()+",error:"+ errorResponse.toString());
            }

            // Cancelling aborts the load on any certificate error; pageError is not called, so no
            // failover follows.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e(TAG, "onReceivedSslError " + view.getUrl()+",error:"+ error.toString());
                handler.cancel();
            }

            // Returning false lets the WebView load the URL itself; true means the app took it,
            // here by starting another activity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url == null) return false;
                try {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        // 只在本站线路内打开，其他网页交给系统浏览器
                        String host = Uri.parse(url).getHost();
                        for (String line : URLS) {
                            if (line.startsWith(host + "/")) return false;
                        }
                    }
                    // Otherwise allow the OS to handle it
                    Context ctx = view.getContext();

                    // intent:// 链接交给外部应用打开
                    if (url.startsWith("intent://")) {
                        Intent intent;
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            if (intent != null) {
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                // Clearing component and selector and adding BROWSABLE limits the
                                // launch to activities that accept browser links, not a named
                                // component.
                                intent.setComponent(null);
                                intent.setSelector(null);
                                ctx.startActivity(intent);
                                return true;
                            }
                        } catch (Exception e) {
                            Log.w("WebView", "intent:// parse error: " + e.getMessage());
                        }
                        // 尝试直接交给系统去解析这个 URL
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }

                    // 去市场
                    if (url.startsWith("market://")) {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent2);
                        return true;
                    }

                    // 其他常见外链也交给系统
                    if (url.startsWith("tel:")) {
                        // DIAL only opens the dialer with the number filled in; it places no call.
                        ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                        return true;
                    }
                    if (url.startsWith("sms:")) {
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                    if (url.startsWith("mailto:")) {
                        ctx.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                        return true;
                    }


                    if (url.startsWith("instagram://") || url.startsWith("fb://") ||
                            url.startsWith("twitter://") || url.startsWith("tiktok://") ||
                            url.startsWith("whatsapp://")) {
                        Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent3);
                        return true;
                    }

                    // Every remaining URL, including http(s) links to hosts outside the list, goes
                    // to whichever app handles VIEW for it.
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent2);
                    return true;

                } catch (Exception ex) {
                    Log.e("WebView", "shouldOverrideUrlLoading Exception: " + ex.getMessage());
                }
                // Reached only after an exception; returning true still keeps the WebView from
                // loading the URL.
                return true;
            }
        });


        initWebView(webView.getSettings());
        // The black background resource set next replaces this transparent color.
        webView.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));

        //webView背景色
        webView.setBackgroundResource(com.jaldanex.boom77.R.color.black);


        webView.getSettings().setLoadsImagesAutomatically(true);//加载图片
        // Each object is reachable from page JavaScript by its name; only methods marked
        // @JavascriptInterface, such as DeviceInfo.getPackageName, can be called.
        webView.addJavascriptInterface(new FirebaseLogin(activity, webView), "FirebaseAuth");//添加H5网页中的js方法，可以让h5网页运行这个java类
        webView.addJavascriptInterface(AppsflyerWrapper.getInstance(), "Appsflyer");
        webView.addJavascriptInterface(DeviceWrapper.getInstance(), "DeviceInfo");
        webView.addJavascriptInterface(AdjustWrapper.getInstance(), "Adjust");
        webView.addJavascriptInterface(JsInterface.getInstance(), "jsBridge");

        ((PreBrowserActivity) context).setWebChromeClient(webView);

        String indexUrl = LocalStorgeUtils.getInstance().getItem("index_url", "0");

        Integer int_index_url = Integer.parseInt(indexUrl);

        if (int_index_url >= URLS.length) {
            int_index_url = 0;
        }
        // A saved hot_url wins over index_url; the index picks the line only while none has
        // finished loading, so index_url "3" with no hot_url loads line-d.
        String hotUrl = LocalStorgeUtils.getInstance().getItem("hot_url", URLS[int_index_url]);


        loadUrl(webView, hotUrl);// 加载需要显示的网页

    }

    /**
     * Saves the first line starting with host + "/" as both index_url and hot_url, so the next
     * start loads it; a host outside the list, such as "other.example", changes nothing.
     */
    public void urlSuccess(String url) {
        Log.e("urlSuccess", url);
        int len = URLS.length;
        for (int i = 0; i < len; i++) {
            if (URLS[i].startsWith(url + "/")) {
                LocalStorgeUtils.getInstance().setItem("index_url", String.valueOf(i));
                LocalStorgeUtils.getInstance().setItem("hot_url", URLS[i]);
                return;
            }  
        }
    }


}
