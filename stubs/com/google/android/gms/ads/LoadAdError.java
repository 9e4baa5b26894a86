/*
 * Stand-in for Google Mobile Ads (not served): the error a load reports. A load fails only for
 * an empty or missing ad unit id, with the SDK's "invalid request" code.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's LoadAdError also carries response info; answer is a helper the SDK does not have.
 */
public class LoadAdError extends AdError {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /**
     * Runs the load's outcome on the main looper, as the SDK reports it: {@code loaded} for a
     * non-empty unit id, else {@code failed} with the invalid-request error.
     */
    public static void answer(String adUnitId, Runnable loaded, java.util.function.Consumer<LoadAdError> failed) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            LoadAdError error = new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Missing ad unit id");
            main.post(() -> failed.accept(error));
        } else {
            main.post(loaded);
        }
    }
}
