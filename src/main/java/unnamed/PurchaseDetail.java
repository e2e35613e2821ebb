/*
 * Parses a purchase summary JSON into a Deal and a UserProfile, keeping the received object for
 * toJson.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseDetail implements JsonModel {

    protected UserProfile userInfo = new UserProfile();
    protected Deal dealInfo = new Deal();
    protected JSONObject json;

    @Override
    public JSONObject toJson() {
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        this.json = json;
        // All three keys are required; a missing one throws JSONException after the earlier steps
        // have already run.
        dealInfo.parseCart(json.getJSONObject("dealDetails"));
        dealInfo.setOptions(JsonUtils.getArray(json, "itemDetails"));
        userInfo = new UserProfile();
        userInfo.loadAll(json.getJSONObject("userInfo"));
    }

    public UserProfile getUserInfo() {
        return userInfo;
    }

    public Deal getDealInfo() {
        return dealInfo;
    }

}
