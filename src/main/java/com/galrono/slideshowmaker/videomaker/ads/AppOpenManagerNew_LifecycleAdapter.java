/*
 * Routes process lifecycle events to AppOpenManagerNew. Only ON_START reaches it, as a call to
 * onStart, and when a MethodCallsLogger is supplied its approveCall must first allow the call.
 */
package com.galrono.slideshowmaker.videomaker.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for AppOpenManagerNew.
 */
public class AppOpenManagerNew_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManagerNew owner;

    public AppOpenManagerNew_LifecycleAdapter(AppOpenManagerNew owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass is skipped because the owner has no ON_ANY handler. The event is handled
        // in the pass where onAny is false.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                owner.onStart();
            }
        }
    }
}
