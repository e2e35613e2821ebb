/*
 * Loads the full details of one deal by id with a signed POST. The reply payload is read into a
 * fresh Deal through parseItem, which runs the base hook and then Deal.parseDetail. The signature
 * is tied to the user when a user id is stored.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadDealDetailRequest extends ApiRequest2<Deal> {
    protected int dealId;

    public LoadDealDetailRequest(int i) {
        super(new Deal(), "/api/deal/1.0/detail.json", HttpMethod.POST);
        this.dealId = i;
    }

    @Override
    protected void parseItem(Deal deal, JSONObject json) throws JSONException {
        super.parseItem(deal, json);
        deal.parseDetail(json);
    }

    @Override
    protected JSONObject getJsonBody() throws JSONException {
        JSONObject json = new JSONObject();
        if (OpfApplication.isUseCurrentVersion()) {
            json.put("currVer", OpfApplication.getApiVersionPrefix());
            json.put("devType", OpfApplication.getPlatformName());
            json.put("appType", OpfApplication.getAppType());
        }
        json.put("timestamp", this.timestamp);
        // Signed-in users send userId and a user-bound keyCode; otherwise the timestamp signature
        // is used, as in anonymous requests.
        if (ValueUtils.isEmptyString(OpfApplication.getCurrentUserId())) {
            json.put("keyCode", OpfApplication.computeTimestampSignature(this.timestamp));
        } else {
            json.put("userId", OpfApplication.getCurrentUserId());
            json.put("keyCode", OpfApplication.computeUserSignature(this.timestamp));
        }
        if (OpfApplication.isRemoteLoggingEnabled()) {
            json.put("devId", OpfApplication.getDeviceId2());
        }
        // No locationId is sent for detail lookups, unlike the list requests.
        json.put("media", OpfApplication.getCurrentMediaId());
        json.put("lang", "es");
        json.put("dealId", this.dealId);
        return json;
    }
}
