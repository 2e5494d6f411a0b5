/*
 * Keeps string settings in the app's private "local_storge" SharedPreferences; WebviewUtils stores
 * its current line index and last working line there.
 */
package com.jaldanex.boom77.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldanex.boom77.vassonic.MyApplication;

public class LocalStorgeUtils {

    private static LocalStorgeUtils instance;

    public static LocalStorgeUtils getInstance() {
        if (instance == null) {
            instance = new LocalStorgeUtils();
        }
        return instance;
    }

    // 每次都从当前的 Application 取，不缓存
    private SharedPreferences preferences() {
        return MyApplication.globalApp.getSharedPreferences("local_storge", Context.MODE_PRIVATE);
    }

    public String getItem(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void setItem(String key, String value) {
        // apply saves in the background, but a following getItem already sees the new value.
        preferences().edit().putString(key, value).apply();
    }
}
