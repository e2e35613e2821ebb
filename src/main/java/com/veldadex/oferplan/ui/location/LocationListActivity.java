/*
 * Lets the user pick a location from a list loaded through ApiClient. The caller may pass the
 * current selection as a JSON string, and initVariables rebuilds it as a MediaLocation. loadViews
 * creates a LocationSelectClickHandler over the list layout, and populateViews asks ApiClient for
 * the variants, with a LocationListCallback that holds this activity. The callback and handler
 * reach the selection and the presenter through the static getters, and the screen is started for
 * a result under the caller's requestCode.
 */
package com.veldadex.oferplan.ui.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.MediaLocation;
import unnamed.PageTrackingInfo;
import unnamed.LocationSelectClickHandler;
import unnamed.LocationListCallback;
import unnamed.LocationLayoutAdapter;
import unnamed.ValueUtils;

public class LocationListActivity extends OpfAbstractActivity {

    private static final String TAG = LocationListActivity.class.getSimpleName();

    private LinearLayout listLayout;
    private LocationLayoutAdapter listPresenter;

    // input data
    private MediaLocation location;

    public LocationListActivity() {
        super(R.layout.location_list_activity);
    }

    public static Intent createIntent(Context context, MediaLocation location) {
        Intent intent = new Intent();
        intent.setClassName(context, LocationListActivity.class.getName());
        // A null location sends no extra, and initVariables then leaves location null.
        if (location != null) {
            intent.putExtra("selectedLocationJsonObject", location.toJson().toString());
        }
        return intent;
    }

    public static void start(Activity scope, int requestCode, MediaLocation location) {
        Intent intent = createIntent(scope, location);
        OpfApplication.applySlideLeftTransition(scope);
        scope.startActivityForResult(intent, requestCode);
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        // The screen is tracked as the province selection page inside the private area.
        return new PageTrackingInfo(
                "area-privada", "provincia", null, "dato-detalle")
                .setName("area-privada.seleccion-provincia");
    }

    @Override
    public void initVariables(Intent intent) throws JSONException {
        super.initVariables(intent);

        // read the location from intent extras
        String extraLocation = intent.getStringExtra("selectedLocationJsonObject");
        // An absent or empty string keeps location null; invalid JSON throws JSONException.
        if (!ValueUtils.isEmpty(extraLocation)) {
            // re-generate the location
            location = new MediaLocation();
            location.fromJson(new JSONObject(extraLocation));
        }
    }

    @Override
    public void loadViews() {
        super.loadViews();

        listLayout = (LinearLayout) findViewById(R.id.locationListLayout);
        // The click handler also serves as the list presenter and is stored under the
        // LocationLayoutAdapter type.
        listPresenter = new LocationSelectClickHandler(this, listLayout);
    }

    @Override
    public void populateViews() {
        // This only starts the load; the list is built by the callback, which receives this
        // activity.
        ApiClient.loadVariants(this, new LocationListCallback(this), true);
    }

    /**
     * Returns null when no selection was passed in.
     */
    public static MediaLocation getLocation(LocationListActivity activity) {
        return activity.location;
    }

    public static LocationLayoutAdapter getListPresenter(LocationListActivity activity) {
        return activity.listPresenter;
    }
}
