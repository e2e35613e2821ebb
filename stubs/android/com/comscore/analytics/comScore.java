// Stand-in for the comScore analytics SDK: the static entry points the app calls. Nothing is
// sent or kept.
package com.comscore.analytics;

import java.util.Map;

public final class comScore {

    private comScore() {
    }

    public static void setAppName(String name) {
    }

    public static void view(Map<String, String> labels) {
    }

    public static void hidden(Map<String, String> labels) {
    }
}
