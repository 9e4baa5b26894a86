/* Stand-in for Google Mobile Ads (not served): what a full-screen ad reports while it shows. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /**
     * Shows a full-screen ad as the SDK does: the callback hears "shown", then "dismissed" when
     * the user closes it, both on the main looper. Without a callback nothing is reported.
     */
    public static void show(FullScreenContentCallback callback) {
        if (callback == null) {
            return;
        }
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        main.post(callback::onAdShowedFullScreenContent);
        main.post(callback::onAdDismissedFullScreenContent);
    }
}
