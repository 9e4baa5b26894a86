/* Stand-in for Google Mobile Ads (not served): the AdMob adapter class that keys network extras. */
package com.google.ads.mediation.admob;

/**
 * Empty here; in the SDK this is a working mediation adapter.
 */
public final class AdMobAdapter {
}
