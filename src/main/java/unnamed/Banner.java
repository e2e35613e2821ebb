/*
 * Holds one banner definition read from a JSON object: its type, visibility, image, link URL and
 * whether it can be closed or should be killed. parseJson must run before any getter or
 * buildEventParams, since every field starts unset. toJson hands back the same object that was
 * parsed, not a rebuilt one. buildEventParams turns the banner into analytics event parameters
 * keyed on its type's folder and its URL.
 */
package unnamed;

import com.google.android.gms.analytics.HitBuilders;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Banner implements JsonModel {

    protected JSONObject json;

    /**
     * Builds the parameter map for an analytics event, using the banner type's folder as category,
     * the banner URL as label and the given action. It needs parseJson first, or bannerType is
     * null and the call fails.
     */
    public Map<String,String> buildEventParams(String accion){
        Map<String, String> clickParams = new HitBuilders.EventBuilder()
                .setCategory(bannerType.getFolder())
                .setLabel(url)
                .setAction(accion)
                .build();
        return clickParams;
    }

    private BannerType bannerType;
    private boolean showBanner;
    private String image;
    private String url;
    private boolean canClose;
    private boolean kill;

    @Override
    public JSONObject toJson() {
        return json;
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        this.json = json;
        bannerType = BannerType.fromKey(json.getString("bannertype"));
        showBanner = json.getBoolean("showbanner");
        image = json.getString("bannerimage");
        url = json.optString("bannerurl", "");
        canClose = json.getBoolean("bannercanclosed");
        kill = json.optBoolean("kill", false);
    }

    public BannerType getBannerType() {
        return bannerType;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        boolean eq = false;
        // Two banners count as equal when their URLs match, whatever their type or image.
        if (o != null && o instanceof Banner) {
            Banner oplan = (Banner) o;
            eq = (getUrl().equals(oplan.getUrl()));
        }
        return eq;
    }

    public boolean isCanClose() {
        return canClose;
    }

    public boolean isKill() {
        return kill;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
