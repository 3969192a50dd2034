// Stand-in for the Google Mobile Ads SDK, which this build does not ship: it loads and shows nothing.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
}
