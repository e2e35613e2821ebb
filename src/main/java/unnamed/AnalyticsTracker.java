/*
 * Collects tracking parameters for one screen or event in a map keyed by the TrackingParam enum,
 * seeded in the constructor with the site name and the given tag. Values enter through setValue or
 * loadFromBundle, both of which pass through sanitize. They leave through toMap or toBundle, keyed
 * by the parameter's string form, so a tracker can travel in an Android Bundle and be rebuilt from
 * it. The static helpers build the app name and log contents.
 */
package unnamed;

import android.os.Bundle;

import com.comscore.analytics.comScore;
import com.veldadex.oferplan.OpfApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AnalyticsTracker {

    /**
     * An absent key means the parameter is unset, because setValue removes the key rather than
     * storing null; the constructor's tag is stored without sanitizing.
     */
    protected Map<TrackingParam,String> values = new HashMap<TrackingParam, String>();

    // "app-and-" followed by the media site, or by "oferplan" and the optional media id
    public static String getAppName() {
        // With media site "x" this returns "app-and-x"; with no site but media id "7" it returns
        // the fixed fallback name followed by "-7".
        String format = String.format("app-and-");
        String caddy = OpfApplication.getCurrentMediaNsSite();
        if(!ValueUtils.isEmptyString(caddy)) {
            format = format + caddy;
        } else {
            format = format + "oferplan";
            caddy = OpfApplication.getOpfMediaId();
            if(!ValueUtils.isEmptyString(caddy)) {
                format = format + "-" + caddy;
            }
        }
        return format;
    }

    public static void logValues(String tag, AnalyticsTracker analyticsTracker) {
        TrackingParam[] params = TrackingParam.values();
        for(TrackingParam param : params) {
            String key = param.name();
            // Passing false makes unset parameters come back null, so they are skipped in the log.
            String value = analyticsTracker.getValue(param, false);
            if(value != null) {
                Logger2.i(tag, "  " + key + "=[" + value + "]");
            }
        }
    }

    public static void logMap(String tag, Map<String,String> map) {
        Iterator<String> keysIter = map.keySet().iterator();
        while(keysIter.hasNext()) {
            String key = keysIter.next();
            String value = map.get(key);
            if(value != null) {
                Logger2.i(tag, key + "=[" + value + "]");
            }
        }
    }

    protected AnalyticsTracker(String tag) {
        // Both site parameters get the same value, and comScore receives the name again from a
        // second getAppName call.
        String site = getAppName();
        values.put(TrackingParam.ns_site, site);
        values.put(TrackingParam.voc_site, site);
        comScore.setAppName(getAppName());
        values.put(TrackingParam.name, tag);
    }

    public String getValue(TrackingParam trackingParam, boolean rejectNull) {
        String res;
        if(!values.containsKey(trackingParam)) {
            // rejectNull true yields "" instead of null for an unset parameter.
            res = rejectNull ? "" : null;
        } else {
            res = values.get(trackingParam);
        }
        return res;
    }

    public String sanitize(String value) {
        if(value == null) {
            return null;
        }
        if("".equals(value)) {
            return "";
        }
        value = ValueUtils.stripAccents(value);
        char[] charArray = value.toCharArray();
        StringBuilder res = new StringBuilder();
        for(char c : charArray) {
            // Keeps only ASCII letters, digits, '.', '-' and '_'; every other char becomes one
            // '-', so the output is as long as stripAccents' result. For example, "a b/c" comes
            // out as "a-b-c" when stripAccents leaves it unchanged.
            if((c >= '0' && c <= '9')
                    || (c >= 'a' && c <= 'z')
                    || (c >= 'A' && c <= 'Z')
                    || c == '.' || c == '-' || c == '_') {
                res.append(c);
            } else {
                res.append('-');
            }
        }
        return res.toString();
    }

    public void loadFromBundle(Bundle bundle) {
        Set<String> keySet = bundle.keySet();
        for(String key : keySet) {
            // valueOf throws IllegalArgumentException for a key that names no TrackingParam, so
            // the bundle may hold only such names; a non-String value reads as null and clears the
            // parameter.
            TrackingParam trackingParam = TrackingParam.valueOf(key);
            String value = bundle.getString(key);
            setValue(trackingParam, value);
        }
    }

    public void setValue(TrackingParam trackingParam, String aValue) {
        String value = sanitize(aValue);
        // A null input clears the parameter rather than storing null.
        if(value == null) {
            values.remove(trackingParam);
        } else {
            values.put(trackingParam, value);
        }
    }

    protected HashMap<String, String> toMap() {
        HashMap<String,String> res = new HashMap<String, String>();
        for(TrackingParam tp : values.keySet()) {
            // Keys are written with toString and read back by loadFromBundle with valueOf, so the
            // round trip holds only while toString returns the constant name.
            res.put(tp.toString(), getValue(tp, false));
        }
        return res;
    }

    public Bundle toBundle() {
        Bundle res = new Bundle();
        Map<String,String> map = toMap();
        Iterator<String> keysIter = map.keySet().iterator();
        while(keysIter.hasNext()) {
            String key = keysIter.next();
            String value = map.get(key);
            res.putString(key, value);
        }
        return res;
    }
}
