/* Stand-in for Google Mobile Ads (not served): the status that initialization reports. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /**
     * In the SDK the map's values are AdapterStatus, not Object.
     */
    Map<String, Object> getAdapterStatusMap();
}
