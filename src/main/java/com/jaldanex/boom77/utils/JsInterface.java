/*
 * Lazily created singleton that WebviewUtils registers with the page under "jsBridge".
 */
package com.jaldanex.boom77.utils;

public class JsInterface {

    private static JsInterface instance;

    public static JsInterface getInstance() {
        if (instance == null) {
            instance = new JsInterface();
        }
        return instance;
    }
}
