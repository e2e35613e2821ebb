/*
 * Requests deals with a GET and parses the "deals" key into a list of Deal through DealParser,
 * which calls Deal.parseDeal. The query adds locationId and dealType "all" to the shared fields.
 * cacheExpiry gives a time one hour back.
 */
package unnamed;

import com.veldadex.oferplan.OpfApplication;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DealListRequest extends ParsedListRequest<Deal>
{
	public DealListRequest()
	{
		super(new ArrayList<Deal>(), "/api/merchant/1.0/deal/list.json", HttpMethod.GET, "deals", new DealParser(Deal.class));
	}

	@Override
	public Date cacheExpiry()
	{
		// 60 * 60 * 1000 = 3,600,000 ms, so a call at 12:00 returns 11:00, and the 60L keeps the
		// product in long arithmetic.
		return (new Date(System.currentTimeMillis() - 60L * 60 * 1000));
	}

	@Override
	protected JSONObject getQueryParams() throws JSONException
	{
		JSONObject body = new JSONObject();
		if (OpfApplication.isUseCurrentVersion())
		{
			body.put("currVer", OpfApplication.getApiVersionPrefix());
			body.put("devType", OpfApplication.getPlatformName());
			body.put("appType", OpfApplication.getAppType());
		}
		body.put("timestamp", timestamp);
		body.put("userId", OpfApplication.getCurrentUserId());
		body.put("keyCode", OpfApplication.computeUserSignature(timestamp));

		if (OpfApplication.isRemoteLoggingEnabled())
			body.put("devId", OpfApplication.getDeviceId2());
		body.put("media", OpfApplication.getCurrentMediaId());
		body.put("locationId", 1);
		body.put("dealType", "all");
		return body;
	}
}
