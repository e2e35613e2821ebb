/*
 * Abstract map screen that subclasses complete by supplying the marker-click, info-window-click
 * and info-window adapter callbacks. A caller builds an intent with either a center and zoom or a
 * bounding box. initVariables reads those extras into initialCenter, initialZoom and bounds.
 * loadViews inflates the map layout and requests the map asynchronously, and setupMap then
 * installs the callbacks, controls and camera position from that state. Every lifecycle callback
 * runs the superclass first and then forwards to the matching static method of
 * OpfAbstractActivity, passing this activity.
 */
package com.veldadex.oferplan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.comscore.instrumentation.InstrumentedFragmentActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.veldadex.oferplan.heraldo.R;

import org.json.JSONException;

import unnamed.ActionBarHelper;
import unnamed.ScreenActivity;
import unnamed.AddressSearchListener;
import unnamed.AlertDialogHelper;
import unnamed.CenteredDialogHelper;
import unnamed.DisplayUtils;
import unnamed.MapReadyListener;
import unnamed.MenuEntryHolder;
import unnamed.ProgressDialog;
import unnamed.ProgressDialogHelper;
import unnamed.SearchBar;

public abstract class OpfMapAbstractActivity<T> extends InstrumentedFragmentActivity implements ScreenActivity
{
    private static final String TAG = OpfMapAbstractActivity.class.getSimpleName();
    /**
     * Fallback camera center for an intent that carries no location extras; initialCenter starts
     * at this value and setupMap uses it unless bounds are set.
     */
    public static final LatLng DEFAULT_CENTER = new LatLng(40.4378271, -3.9801157);

    public MenuEntryHolder menuEntryHelper;

    /**
     * Both dialog helpers are created during field initialisation, before onCreate runs, and are
     * handed out through the ScreenActivity getters below.
     */
    public AlertDialogHelper alertDialogHelper = new CenteredDialogHelper(this);

    protected ProgressDialogHelper progressDialogHelper = new ProgressDialog(this);
    public View mapLayout = null;

    /**
     * Set only when the intent carries the bounds extras; when non-null it takes precedence over
     * initialCenter and initialZoom in setupMap.
     */
    protected LatLngBounds bounds;
    protected LatLng initialCenter = DEFAULT_CENTER;
    /**
     * Default zoom used with initialCenter when the intent gives no zoom.
     */
    protected float initialZoom = 9;

    protected ActionBarHelper actionBarHelper;
    protected View actionBarLayout;
    protected View menuEntryHeaderLayout;
    protected SearchBar searchBarHelper;
    protected View searchBarLayout;
    /**
     * Null until setupMap is called with the map, so getMap returns null before that.
     */
    protected GoogleMap map;
    protected SupportMapFragment mapFragment;

    /**
     * Writes the extras that the location branch of initVariables reads; the zoom is stored as a
     * float so that getFloatExtra finds it.
     */
    public static Intent createIntentWithLocation(Context context, Class activityClass, LatLng latLng, float zoomValue)
    {
        Intent intent = new Intent();
        intent.setClassName(context, activityClass.getName());
        intent.putExtra("initialLatitude", latLng.latitude);
        intent.putExtra("initialLongitude", latLng.longitude);
        intent.putExtra("initialZoom", zoomValue);
        return intent;
    }

    /**
     * Stores the box as four separate doubles taken from the northeast and southwest corners, and
     * initVariables rebuilds the same two corners from them. For a box from (40, -4) to (41, -3),
     * north is 41, south 40, west -4 and east -3.
     */
    public static Intent createIntentWithBounds(Context context, Class activityClass, LatLngBounds bounds)
    {
        Intent intent = new Intent();
        intent.setClassName(context, activityClass.getName());
        intent.putExtra("initialNorthLatitude", bounds.northeast.latitude);
        intent.putExtra("initialSouthLatitude", bounds.southwest.latitude);
        intent.putExtra("initialWestLongitude", bounds.southwest.longitude);
        intent.putExtra("initialEastLongitude", bounds.northeast.longitude);
        return intent;
    }

    public abstract GoogleMap.OnMarkerClickListener getMarkerClickListener();

    public abstract GoogleMap.OnInfoWindowClickListener getInfoWindowClickListener();

    public abstract GoogleMap.InfoWindowAdapter getInfoWindowAdapter();

    public static String getTag()
    {
        return TAG;
    }

    public LatLng getInitialCenter()
    {
        return initialCenter;
    }

    @Override
    public AlertDialogHelper getAlertDialogHelper()
    {
        return alertDialogHelper;
    }

    @Override
    public View getOpfActionBarLayout()
    {
        return actionBarLayout;
    }

    @Override
    public ProgressDialogHelper getProgressDialogHelper()
    {
        return progressDialogHelper;
    }

    @Override
    public void initVariables(Intent intent) throws JSONException
    {
        // Only initialLatitude is tested here; longitude and zoom fall back to the current
        // initialCenter and initialZoom when their own extras are absent.
        if (intent.hasExtra("initialLatitude"))
        {
            initialCenter = new LatLng(intent.getDoubleExtra("initialLatitude" , initialCenter.latitude),
                    intent.getDoubleExtra("initialLongitude" , initialCenter.longitude));
            initialZoom = intent.getFloatExtra("initialZoom" , initialZoom);
        }

        // Independent of the location branch, so one intent may set both. A missing edge extra
        // falls back to the matching coordinate of initialCenter, which the branch above may
        // already have replaced.
        if (intent.hasExtra("initialNorthLatitude"))
        {
            LatLng northEast = new LatLng(intent.getDoubleExtra("initialNorthLatitude" , initialCenter.latitude),
                    intent.getDoubleExtra("initialEastLongitude", initialCenter.longitude));
            LatLng southWest = new LatLng(intent.getDoubleExtra("initialSouthLatitude" , initialCenter.latitude),
                    intent.getDoubleExtra("initialWestLongitude", initialCenter.longitude));
            // LatLngBounds takes the southwest corner first and throws IllegalArgumentException
            // when the south latitude is greater than the north one.
            bounds = new LatLngBounds(southWest, northEast);
        }
    }

    public void setupMap(GoogleMap map)
    {
        // The map is stored before anything else, so getMap returns it once the listeners below
        // can fire.
        this.map = map;

        // IMPORTANT Configura primero los listeners
        map.setInfoWindowAdapter(getInfoWindowAdapter());
        map.setOnMarkerClickListener(getMarkerClickListener());
        map.setOnInfoWindowClickListener(getInfoWindowClickListener());

        // Activa y configura controles
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.setMyLocationEnabled(true);
        map.setIndoorEnabled(true);

        // _Ahora_ mueve la cámara
        if (bounds != null)
        {
            // The camera target area is a square as wide as the screen, padded by a tenth of that
            // width: a 1080-pixel-wide screen gives a 1080 by 1080 area with 108 pixels of
            // padding. Passing explicit sizes lets newLatLngBounds apply before the map view has
            // been laid out.
            int size = DisplayUtils.getScreenWidth(this);
            int padding = size/10;
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, size, size, padding));
        }
        else
        {
            // Without bounds, the camera centers on initialCenter at initialZoom, holding either
            // the defaults or the values from the intent.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(initialCenter, initialZoom));
        }
    }

    public void onMapReady()
    {
        // Vacío por defecto; las subclases pueden sobrecargarlo
    }

    public float getInitialZoom()
    {
        return initialZoom;
    }

    public GoogleMap getMap()
    {
        return map;
    }

    @Override
    public void loadViews()
    {
        // The views and the map fragment looked up below come from this layout, so it must be set
        // first.
        setContentView(R.layout.opf_map_activity);

        actionBarLayout = findViewById(R.id.opfActionBarLayout);
        // The action bar is optional in the layout; when it is absent, actionBarHelper stays null
        // and no back button is shown.
        if (actionBarLayout != null)
        {
            actionBarHelper = new ActionBarHelper(this, actionBarLayout);
            actionBarHelper.showBackButton();
        }

        menuEntryHeaderLayout = findViewById(R.id.opfMenuEntryHeaderLayout);
        // Unlike the action bar, this view is used without a null check, so the layout must
        // contain opfMenuEntryHeaderLayout. The header starts hidden.
        menuEntryHelper = new MenuEntryHolder(menuEntryHeaderLayout);
        menuEntryHeaderLayout.setVisibility(View.GONE);

        searchBarLayout = findViewById(R.id.opfSearchBarLayout);
        searchBarHelper = new SearchBar(searchBarLayout);
        searchBarHelper.getEditText().setHint("Buscar dirección");
        searchBarHelper.setListener(new AddressSearchListener(this));

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        // The map arrives later through MapReadyListener, so map is still null when loadViews
        // returns.
        mapFragment.getMapAsync(new MapReadyListener(this));
    }

    @Override
    public void populateViews()
    {

    }

    /**
     * Final, like onStart, so subclasses cannot override either callback; the superclass always
     * runs before the OpfAbstractActivity forward.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        OpfAbstractActivity.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        OpfAbstractActivity.onResume(this);
    }

    @Override
    protected final void onStart()
    {
        super.onStart();
        OpfAbstractActivity.onStart(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        OpfAbstractActivity.onRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        OpfAbstractActivity.onSaveInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        OpfAbstractActivity.onPause(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        OpfAbstractActivity.onStop(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        OpfAbstractActivity.onDestroy(this);
    }

    @Override
    public void onBackPressed()
    {
        // The superclass handles the back press before the forward, so the activity may already be
        // finishing when OpfAbstractActivity.onBackPressed runs.
        super.onBackPressed();
        OpfAbstractActivity.onBackPressed(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        OpfAbstractActivity.onActivityResult(this, requestCode, resultCode, data);
    }
}
