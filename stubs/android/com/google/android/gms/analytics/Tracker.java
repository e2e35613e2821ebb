// Stand-in for Google Analytics (play-services-analytics): a tracker for one property. Nothing is
// sent or kept.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker(String trackingId) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
