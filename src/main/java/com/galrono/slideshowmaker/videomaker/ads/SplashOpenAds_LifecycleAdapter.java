/*
 * Relays process lifecycle events to SplashOpenAds by calling onMoveToForeground on ON_START only,
 * and only after the optional MethodCallsLogger approves the call. The onAny pass and every other
 * event are ignored.
 */
package com.galrono.slideshowmaker.videomaker.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SplashOpenAds_LifecycleAdapter implements GeneratedAdapter {
    public final SplashOpenAds owner;

    public SplashOpenAds_LifecycleAdapter(SplashOpenAds owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                owner.onMoveToForeground();
            }
        }
    }
}
