/*
 * Describes the map categories of deals: a key, a label and a map marker icon. A fixed set of
 * built-in categories is registered at class load. update can add or restyle categories from menu
 * data with a remote icon. fromKey maps a category key to one of these objects, falling back to
 * DEFAULT. getDescriptor supplies the marker image, preferring a downloaded bitmap over the
 * bundled drawable. The download is started lazily and its result arrives through PoiIconCallback,
 * which writes the bitmap and clears the descriptor.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

import java.util.HashMap;
import java.util.Map;

public class PoiCategory {

    public static final PoiCategory DEFAULT = new PoiCategory(
			"",
			"",
            R.drawable.poi_oferplan);

    public static final PoiCategory RESTAURANTS = new PoiCategory(
			"restaurantes",
			"Restaurantes",
            R.drawable.poi_restaurantes);

    public static final PoiCategory LEISURE = new PoiCategory(
			"ocio",
			"Ocio",
            R.drawable.poi_ocio);

    public static final PoiCategory SERVICES = new PoiCategory(
			"servicios",
			"Servicios",
            R.drawable.poi_servicios);

    public static final PoiCategory HEALTH_BEAUTY = new PoiCategory(
			"salud-belleza",
			"Salud y belleza",
            R.drawable.poi_salud);

    public static final PoiCategory PRODUCT = new PoiCategory(
			"producto",
			"Producto",
            R.drawable.poi_producto);

    public static final PoiCategory TRAVEL = new PoiCategory(
			"viajes",
			"Viajes",
            R.drawable.poi_viajes);

    /**
     * Both maps are filled only through register. A later category with the same key or label
     * replaces the earlier entry.
     */
    private static final Map<String, PoiCategory> byKey = new HashMap<String, PoiCategory>();
    private static final Map<String, PoiCategory> byName = new HashMap<String, PoiCategory>();

    static {
        register(PoiCategory.DEFAULT);
        register(PoiCategory.RESTAURANTS);
        register(PoiCategory.LEISURE);
        register(PoiCategory.SERVICES);
        register(PoiCategory.HEALTH_BEAUTY);
        register(PoiCategory.PRODUCT);
        register(PoiCategory.TRAVEL);
    }


    private final String key;
    private final String label;
    private final int iconRes;
    private String imageUrl = null;

    /**
     * Package-private so PoiIconCallback can store the downloaded bitmap here and clear descriptor
     * when a new one arrives.
     */
    Bitmap cachedBitmap = null;
    BitmapDescriptor descriptor = null;


    private PoiCategory(String key, String label, int iconRes) {
        this.key = key;
        this.label = label;
        this.iconRes = iconRes;
    }

    public static PoiCategory fromKey(String key) {
        // Unknown keys, and null, fall back to DEFAULT, so callers never receive null.
        return byKey.containsKey(key) ? byKey.get(key) : PoiCategory.DEFAULT;
    }

    private static void register(PoiCategory poiCategory) {
        byKey.put(poiCategory.getKey(), poiCategory);
        byName.put(poiCategory.getLabel(), poiCategory);
    }

    public static void update(MenuItem2 item) {
        // Unknown keys get their own category instead of altering the default one
        PoiCategory category = byKey.get(item.getUrl());
        if (category == null) {
            category = new PoiCategory(item.getUrl(), item.getName(), R.drawable.poi_oferplan);
            register(category);
        }
        // Setting a new URL and clearing the bitmap forces loadIcon to start a fresh download,
        // even for a category whose icon was already loaded.
        category.imageUrl = item.getPoiIcon();
        category.cachedBitmap = null;
        category.loadIcon();
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }


    public void loadIcon() {
        // A non-null cachedBitmap means a download has started or finished, so each image URL
        // triggers at most one request until cachedBitmap is cleared.
        if (!ValueUtils.isEmptyString(imageUrl)) {
            synchronized (imageUrl) {
                if (cachedBitmap == null) {
                    // 1x1 placeholder marks the download as started
                    cachedBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    OpfApplication.loadBitmapAsync(imageUrl, new PoiIconCallback(this));
                }
            }
        }
    }

    public BitmapDescriptor getDescriptor() {
        // The descriptor is cached once built. While the download runs, cachedBitmap holds the
        // placeholder, so the descriptor built here comes from it until PoiIconCallback clears
        // descriptor. The next call then rebuilds it from the scaled bitmap. When no bitmap
        // exists, it uses the category drawable, then the default marker.
        loadIcon();
        if (descriptor == null && cachedBitmap != null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(cachedBitmap);
        }
        if (descriptor == null && iconRes != 0) {
            descriptor = BitmapDescriptorFactory.fromResource(iconRes);
        }
        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromResource(R.drawable.poi_oferplan);
        }
        return descriptor;
    }


    @Override
    public String toString() {
        return label;
    }


}
