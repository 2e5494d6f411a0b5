/*
 * Compares dotted version strings by packing them into integers, logging only when Env.isDebug()
 * is true.
 */
package com.jaldanex.boom77.utils;

import android.util.Log;

public class Utils {

    private static final String TAG = "Utils";

    public static boolean isUpgrade(String oldVersion,
                                    String newVersion){
        try {
            String oldV = versionStrToInt(oldVersion);
            String newV = versionStrToInt(newVersion);

            if(Env.isDebug()) {
                Log.d(TAG, "oldVersion " + oldV);
                Log.d(TAG, "newVersion " + newV);
            }

            // Compares the packed numbers, so 1.2.3 (10203) against 1.10.0 (11000) counts as an
            // upgrade.
            return Integer.parseInt(oldV) < Integer.parseInt(newV);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when either version has fewer than three parts or non-numeric text, so malformed
        // input reports no upgrade.
        return false;
    }

    public static void printBBException(Exception e, String message) {
        if(Env.isDebug()) {
            Log.e(TAG, message);
        }
    }

    private static String versionStrToInt(String version) {
        String[] split = version.split("\\.");
        // Pads minor and patch to two digits each, so 1.2.3 becomes 10203.
        return String.format("%d%02d%02d",
                Integer.parseInt(split[0]),
                Integer.parseInt(split[1]),
                Integer.parseInt(split[2])
        );
    }
}
