// Stand-in for Google Analytics (play-services-analytics): a tracker for one property. send()
// adds the hit, with the tracker's own fields (&tid, and &cd once a screen name is set), to a
// list that tests read with getSentHits().
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>(fields);
        hit.putAll(params);
        sentHits.add(Collections.unmodifiableMap(hit));
    }

    /** Test access: every hit sent so far, oldest first. */
    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sentHits);
    }
}
