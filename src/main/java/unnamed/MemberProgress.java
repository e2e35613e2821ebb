/*
 * Turns the member credit JSON into a progress value and two labelled, coloured balance entries.
 * parseJson builds a fresh list on each call, so repeated parses replace rather than add to it.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberProgress implements JsonModel {

    protected JSONObject json;

    protected List<BalanceItem> items;

    protected int progress;

    @Override
    public JSONObject toJson() {
        return json;
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        this.json = json;
        // The order is fixed: accumulated credits first, then credits close to expiring, each with
        // its own app colour. All three keys are required and read as ints, so a missing one
        // throws JSONException.
        items = new ArrayList<BalanceItem>();
        progress = json.getInt("memberProgress");
        items.add(new BalanceItem("Créditos acumulados", json.getInt("availableCredits"), OpfApplication.getColorById(R.color.opf_blue_dark)));
        items.add(new BalanceItem("Créditos próximos a caducar", json.getInt("closeToExpireCredits"),  OpfApplication.getColorById(R.color.opf_blue_medium)));
    }

    public List<BalanceItem> getItems() {
        return items;
    }
    public int getProgress(){
        return progress;
    }
}
