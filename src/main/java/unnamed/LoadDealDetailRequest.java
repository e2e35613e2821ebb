package unnamed;

import com.veldadex.oferplan.OpfApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the full detail of one deal into a new Deal.
 */
public class LoadDealDetailRequest extends ApiRequest2<Deal> {
    protected int dealId;

    public LoadDealDetailRequest(int i) {
        super(new Deal(), "/api/deal/1.0/detail.json", HttpMethod.POST);
        this.dealId = i;
    }

    @Override
    protected void parseItem(Deal deal, JSONObject jSONObject) throws JSONException {
        // super.parseItem is a no-op, so the fields come only from parseDetail.
        super.parseItem(deal, jSONObject);
        deal.parseDetail(jSONObject);
    }

    @Override
    protected JSONObject getJsonBody() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        if (OpfApplication.isUseCurrentVersion()) {
            jSONObject.put("currVer", OpfApplication.getApiVersionPrefix());
            jSONObject.put("devType", OpfApplication.getPlatformName());
            jSONObject.put("appType", OpfApplication.getAppType());
        }
        jSONObject.put("timestamp", this.timestamp);
        // A non-empty user id switches keyCode to the user signature and also sends userId. Both
        // signatures use the timestamp sent above.
        if (ValueUtils.isEmptyString(OpfApplication.getCurrentUserId())) {
            jSONObject.put("keyCode", OpfApplication.computeTimestampSignature(this.timestamp));
        } else {
            jSONObject.put("userId", OpfApplication.getCurrentUserId());
            jSONObject.put("keyCode", OpfApplication.computeUserSignature(this.timestamp));
        }
        if (OpfApplication.isRemoteLoggingEnabled()) {
            // devId is sent only while remote logging is enabled.
            jSONObject.put("devId", OpfApplication.getDeviceId2());
        }
        jSONObject.put("media", OpfApplication.getCurrentMediaId());
        jSONObject.put("lang", "es");
        jSONObject.put("dealId", this.dealId);
        return jSONObject;
    }
}
