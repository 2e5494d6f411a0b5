/*
 * Lazily creates one shared instance, which WebviewUtils registers with the page as "Adjust".
 */
package com.jaldanex.boom77.utils;

public class AdjustWrapper {

    private static AdjustWrapper instance;

    public static AdjustWrapper getInstance() {
        if (instance == null) {
            instance = new AdjustWrapper();
        }
        return instance;
    }
}
