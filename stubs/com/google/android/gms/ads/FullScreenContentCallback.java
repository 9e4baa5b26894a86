/* Stand-in for Google Mobile Ads (not served): what a full-screen ad reports while it shows. */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdImpression and onAdClicked, and the static show helper has no SDK
 * counterpart.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /**
     * Shows a full-screen ad as the SDK does: "shown", then "dismissed" when the user closes it a
     * second later, both on the main looper, each to the ad's callback as it is set when the
     * report is delivered (an app may set it after show()). Without a callback nothing is heard.
     */
    public static void show(java.util.function.Supplier<FullScreenContentCallback> callback) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        main.post(() -> {
            if (callback.get() != null) {
                callback.get().onAdShowedFullScreenContent();
            }
        });
        main.postDelayed(() -> {
            if (callback.get() != null) {
                callback.get().onAdDismissedFullScreenContent();
            }
        }, 1000);
    }
}
