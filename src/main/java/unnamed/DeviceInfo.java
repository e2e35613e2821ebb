/*
 * Keeps a device id and signature read from JSON, and toJson returns the parsed object itself.
 * Both keys are required: parseJson throws JSONException if either is missing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo implements JsonModel {

    protected JSONObject json;

    private String devId;
    private String devSig;

    @Override
    public JSONObject toJson() {
        return json;
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        this.json = json;

        devId = json.getString("devId");
        devSig = json.getString("devSig");
    }

    public String getDevId() {
        return devId;
    }

    public String getDevSig() {
        return devSig;
    }

}
