// Stand-in for the Google Mobile Ads SDK, which this build does not ship: it loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
