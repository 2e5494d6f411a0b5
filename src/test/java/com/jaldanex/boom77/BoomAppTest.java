/*
 * Robolectric tests that start PreBrowserActivity and call its web view client directly: the first
 * load and bridges, failover to the next line and back to the first, remembering a working host,
 * handing foreign links to other apps, cancelling SSL errors, and Utils.isUpgrade checks.
 * Preferences saved earlier in a test are seen by later start() calls in the same test.
 */
package com.jaldanex.boom77;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.appsflyer.AppsFlyerLib;
import com.jaldanex.boom77.utils.LocalStorgeUtils;
import com.jaldanex.boom77.utils.WebviewUtils;
import com.jaldanex.boom77.utils.Utils;
import com.jaldanex.boom77.vassonic.PreBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoomAppTest {

    private static final String LINE = "https://line-%s.example/?ditui?com.jaldanex.boom77";

    /**
     * setupActivity runs onCreate through resume; the web view is the content frame's only child
     * because setContentView was given it directly.
     */
    private WebView start() {
        PreBrowserActivity activity = Robolectric.setupActivity(PreBrowserActivity.class);
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Robolectric's shadow records the URL of the last loadUrl; nothing is fetched.
     */
    private String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void startLoadsFirstLineWithBridges() {
        WebView webView = start();
        assertEquals(String.format(LINE, "a"), loaded(webView));
        for (String name : new String[] {"FirebaseAuth", "Appsflyer", "DeviceInfo", "Adjust", "jsBridge"}) {
            assertNotNull(name, shadowOf(webView).getJavascriptInterface(name));
        }
        // Shows MyApplication.onCreate started AppsFlyer with this app's package.
        assertEquals("com.jaldanex.boom77", AppsFlyerLib.getInstance().getStartedPackageName());
    }

    @Test
    public void pageErrorFailsOverToNextLineThenBackToFirst() {
        WebView webView = start();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the index goes from 0 to 1, so line-b loads and
        // "1" is saved.
        client.onReceivedError(webView, -2, "down", loaded(webView));
        assertEquals(String.format(LINE, "b"), loaded(webView));
        assertEquals("1", LocalStorgeUtils.getInstance().getItem("index_url", null));

        // At index 4, the last line, the next error wraps: "0" is saved and the toast shown.
        LocalStorgeUtils.getInstance().setItem("index_url", "4");
        client.onReceivedError(webView, -2, "down", loaded(webView));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertEquals("0", LocalStorgeUtils.getInstance().getItem("index_url", null));

        // No page finished, so no hot_url exists and the saved index 3 alone picks line-d.
        LocalStorgeUtils.getInstance().setItem("index_url", "3");
        assertEquals(String.format(LINE, "d"), loaded(start()));
    }

    @Test
    public void successfulHostIsRememberedForNextStart() {
        start();
        // The known host saves line-c as hot_url; the unknown one after it leaves that untouched.
        WebviewUtils.getInstance().urlSuccess("line-c.example");
        WebviewUtils.getInstance().urlSuccess("other.example");
        assertEquals(String.format(LINE, "c"), loaded(start()));
    }

    @Test
    public void linksOfOtherAppsGoToTheSystem() {
        WebView webView = start();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        Application app = RuntimeEnvironment.getApplication();
        // Only a line host stays in the web view (false); each other link returns true and starts
        // an activity, checked in order by assertStarted.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://line-b.example/"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/page"));
        assertStarted(app, Intent.ACTION_VIEW, "https://other.example/page");
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"));
        assertStarted(app, Intent.ACTION_DIAL, "tel:123");
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:a@b.example"));
        assertStarted(app, Intent.ACTION_SENDTO, "mailto:a@b.example");
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=x"));
        assertStarted(app, Intent.ACTION_VIEW, "market://details?id=x");
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://scan/#Intent;scheme=zxing;package=com.example.scan;end"));
        Intent intent = assertStarted(app, Intent.ACTION_VIEW, "zxing://scan/");
        assertEquals("com.example.scan", intent.getPackage());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));

        boolean[] cancelled = {false};
        // The handler only records cancel(), showing that an SSL error aborts the load.
        client.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://line-a.example/"));
        assertTrue(cancelled[0]);
    }

    /**
     * Takes the oldest started activity not yet taken, so checks must follow the order of the
     * links.
     */
    private Intent assertStarted(Application app, String action, String data) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
        return intent;
    }

    @Test
    public void isUpgradeComparesEachPart() {
        assertTrue(Utils.isUpgrade("1.9.9", "1.10.0"));
        assertFalse(Utils.isUpgrade("1.10.0", "1.10.0"));
        assertFalse(Utils.isUpgrade("1.10.0", "1.9.9"));
        assertFalse(Utils.isUpgrade("1.2", "1.2.3-beta"));
    }
}
