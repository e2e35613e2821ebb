// Stand-in for the comScore analytics SDK: the static entry points the app calls. Nothing is
// sent; the app name and each view/hidden event are recorded for tests.
package com.comscore.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class comScore {

    /** One recorded event: "view" or "hidden", with its labels. */
    public static final class Event {
        public final String type;
        public final Map<String, String> labels;

        Event(String type, Map<String, String> labels) {
            this.type = type;
            this.labels = labels;
        }

        @Override
        public String toString() {
            return type + labels;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();
    private static String appName;

    private comScore() {
    }

    public static synchronized void setAppName(String name) {
        appName = name;
    }

    public static synchronized void view(Map<String, String> labels) {
        EVENTS.add(new Event("view", copy(labels)));
    }

    public static synchronized void hidden(Map<String, String> labels) {
        EVENTS.add(new Event("hidden", copy(labels)));
    }

    // --- test access ---

    public static synchronized String getAppName() {
        return appName;
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(EVENTS);
    }

    public static synchronized void clearEvents() {
        EVENTS.clear();
    }

    private static Map<String, String> copy(Map<String, String> labels) {
        return labels == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(labels));
    }
}
