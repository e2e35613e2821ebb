/*
 * Collects page-view tracking values. A new instance fills edition, platform and user data from
 * the application, and section values come from the constructor or from setValue. A dotted page
 * name is derived from the section values unless a custom name is set. Instances travel between
 * screens as five strings in a Bundle and are rebuilt from them. getParams, buildScreenView and
 * getPath first refresh the derived name and then produce output from the current values.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.veldadex.oferplan.OpfApplication;

import java.util.HashMap;
import java.util.Map;

public class PageTrackingInfo extends AnalyticsTracker {
    private String customName = null;

    public PageTrackingInfo() {
        super("");

        // Section, headline, content type and name start null. The four-argument constructor fills
        // them.
        setValue(TrackingParam.voc_se, null);
        setValue(TrackingParam.voc_s1, null);
        setValue(TrackingParam.voc_tn, null);
        setValue(TrackingParam.voc_tc, null);

        setValue(TrackingParam.voc_ed, OpfApplication.getEdition());

        setValue(TrackingParam.voc_pr, null);
        setValue(TrackingParam.voc_pu, null);
        setValue(TrackingParam.name, null);

        // An empty user id means an anonymous visitor, whose age, zip code and gender are left
        // null.
        if (ValueUtils.isEmptyString(OpfApplication.getCurrentUserId())) {
            setValue(TrackingParam.voc_tusr, "anonimo");
            setValue(TrackingParam.voc_usrag, null);
            setValue(TrackingParam.voc_usrcp, null);
            setValue(TrackingParam.voc_usrgen, null);
        } else {
            setValue(TrackingParam.voc_tusr, "registrado");
            Integer anos = OpfApplication.getCurrentUserAge();

            if (anos != null) {
                setValue(TrackingParam.voc_usrag, Integer.toString(anos));
            } else {
                // A logged-in user without an age gets an empty string, not null.
                setValue(TrackingParam.voc_usrag, "");
            }

            setValue(TrackingParam.voc_usrcp, OpfApplication.getCurrentUserZip());
            setValue(TrackingParam.voc_usrgen, OpfApplication.getCurrentUserGender());
        }

        // These two overwrite the nulls set above.
        setValue(TrackingParam.voc_pr, "1");
        setValue(TrackingParam.voc_pu, "Aplicacion nativa Android");
    }


    public PageTrackingInfo(String se, String s1, String tn, String tc) {
        this();
        setValue(TrackingParam.voc_se, se);
        setValue(TrackingParam.voc_s1, s1);
        setValue(TrackingParam.voc_tn, tn);
        setValue(TrackingParam.voc_tc, tc);

        updateName();
    }

    /**
     * Returns null when the intent has no bundle under the key.
     */
    public static PageTrackingInfo fromIntent(Intent intent, String key) {
        Bundle bundle = intent.getBundleExtra(key);
        return bundle == null ? null : fromBundle(bundle);
    }
    public static void putInIntent(Intent intent, String key, PageTrackingInfo info) {

        Bundle bundle = new Bundle();
        writeToBundle(bundle, info);
        intent.putExtra(key, bundle);
    }

    /**
     * Only section, first level, headline, content type and name are written. The constructor
     * rebuilds the rest on read.
     */
    public static void writeToBundle(Bundle bundle, PageTrackingInfo info) {
        bundle.putString("voc_se", info.getValue(TrackingParam.voc_se, false));
        bundle.putString("voc_s1", info.getValue(TrackingParam.voc_s1, false));
        bundle.putString("voc_tn", info.getValue(TrackingParam.voc_tn, false));
        bundle.putString("voc_tc", info.getValue(TrackingParam.voc_tc, false));
        bundle.putString("name", info.getValue(TrackingParam.name, false));
    }

    public static PageTrackingInfo fromBundle(Bundle bundle) {

        String se = bundle.getString("voc_se");
        String s1 = bundle.getString("voc_s1");
        String tn = bundle.getString("voc_tn");
        String tc = bundle.getString("voc_tc");
        String name = bundle.getString("name");

        PageTrackingInfo info = new PageTrackingInfo(se, s1, tn, tc);
        // The stored name becomes a custom name, so the restored instance keeps it. A null stored
        // name leaves the name derived from the section values.
        info.setName(name);
        return info;
    }


    // Builds the dotted name from the section levels and headline unless a custom name was set
    private void updateName() {
        if (ValueUtils.isEmptyString(customName)) {
            String name = values.get(TrackingParam.voc_se);
            String s1 = values.get(TrackingParam.voc_s1);
            String s2 = values.get(TrackingParam.voc_s2);
            String s3 = values.get(TrackingParam.voc_s3);
            String s4 = values.get(TrackingParam.voc_s4);
            String tn = values.get(TrackingParam.voc_tn);

            // Each non-empty level is appended after a dot. For example, se "a", s1 "b", empty s2
            // to s4 and tn "c" give "a.b.c". With se empty and s1 "b", the name starts at "b".
            if (!ValueUtils.isEmptyString(s1)) {
                name = ValueUtils.isEmptyString(name) ? s1 : name + "." + s1;
            }

            if (!ValueUtils.isEmptyString(s2)) {
                name = ValueUtils.isEmptyString(name) ? s2 : name + "." + s2;
            }

            if (!ValueUtils.isEmptyString(s3)) {
                name = ValueUtils.isEmptyString(name) ? s3 : name + "." + s3;
            }

            if (!ValueUtils.isEmptyString(s4)) {
                name = ValueUtils.isEmptyString(name) ? s4 : name + "." + s4;
            }

            if (!ValueUtils.isEmptyString(tn)) {
                name = ValueUtils.isEmptyString(name) ? tn : name + "." + tn;
            }

            setValue(TrackingParam.name, name);
        }
    }

    /**
     * A null or empty value clears the custom name, and updateName then rebuilds the derived one.
     */
    public PageTrackingInfo setName(String customName) {
        this.customName = customName;
        setValue(TrackingParam.name, customName);

        updateName();
        return this;
    }

    @Override
    protected HashMap<String, String> toMap() {
        // Refreshes the derived name so that section values set since construction are reflected.
        updateName();
        return super.toMap();
    }

    public HashMap<String, String> getParams() {

        // A page without a section yields no parameters.
        if (ValueUtils.isEmptyString(getValue(TrackingParam.voc_se, false))) {
            return null;
        }

        return toMap();
    }

    /**
     * Builds a screen view hit whose "&cd" parameter, the Analytics screen name, is the site/name
     * path from getPath.
     */
    public Map<String, String> buildScreenView() {
        return new HitBuilders.ScreenViewBuilder()
                    .set("&cd", getPath())
                    .build();
    }

    public String getPath() {
        updateName();
        String site = getValue(TrackingParam.ns_site, true);
        String name = getValue(TrackingParam.name, true);

        // Returns null only when both parts are empty. For example, site "s" and name "a.b" give
        // "s/a.b".
        if (ValueUtils.isEmptyString(site) && ValueUtils.isEmptyString(name)) {
            return null;
        }

        return site + "/" + name;
    }
}
