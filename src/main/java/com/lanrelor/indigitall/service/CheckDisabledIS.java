package com.lanrelor.indigitall.service;

import android.app.IntentService;
import android.content.Intent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.EndpointUrls;
import unnamed.Logger;
import unnamed.PreferencesManager;

/**
 * Asks the server whether this device is disabled for the app and answers with a local broadcast
 * of action CHECK_DISABLED_RESPONSE. The broadcast carries status 200 and the boolean content on
 * success, or status 400 on HTTP, network or JSON errors. The app token comes from the preference
 * "indigitall_application_id" and the device id from AppUtils.
 */
public class CheckDisabledIS extends IntentService {
	/**
	 * Kept across intents; an error response sends whatever value was last set, false before any
	 * success.
	 */
	private boolean disabled;
	private Logger logger = new Logger(CheckDisabledIS.class.getName());
	
	public CheckDisabledIS() {
		super(CheckDisabledIS.class.getName());
	}
	
	private void sendSuccessResponse() {
		Intent responseIntent = new Intent("com.lanrelor.indigitall.CHECK_DISABLED_RESPONSE");
		responseIntent.putExtra("status", 200);
		responseIntent.putExtra("content", disabled);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(responseIntent);
	}
	
	private void sendErrorResponse() {
		Intent responseIntent = new Intent("com.lanrelor.indigitall.CHECK_DISABLED_RESPONSE");
		responseIntent.putExtra("status", 400);
		responseIntent.putExtra("content", disabled);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(responseIntent);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		logger.trace();
		String apptoken = PreferencesManager.getInstance(getApplicationContext()).getString("indigitall_application_id", null);
		String deviceId = AppUtils.getDeviceId(getApplicationContext());
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// The query is built as "?deviceid=<id>&apptoken=<token>". A missing token becomes the
			// literal text "null".
			String url = EndpointUrls.getInstance(getApplicationContext()).getCheckDisabledUrl() + "?deviceid=" + deviceId + "&apptoken=" + apptoken;
			logger.debug("URL: " + url);
			HttpGet service = new HttpGet(url);
			HttpResponse response = httpclient.execute(service);
			int statusCode = response.getStatusLine().getStatusCode();
			HttpEntity resEntity = response.getEntity();
			String serverResponse = EntityUtils.toString(resEntity);
			try {
				JSONObject jsonObject = new JSONObject(serverResponse);
				int status = jsonObject.getInt("status");
				// Both the HTTP status code and the JSON "status" field must be 200 to count as
				// success.
				if (statusCode == 200 && status == 200) {
					logger.info("Disabled OK");
					// Only the first element of "data" is read; an empty array makes get(0) throw
					// JSONException, which sends the error response.
					JSONObject obj = (JSONObject) jsonObject.getJSONArray("data").get(0);
					if(obj != null) {
						String lenguage = obj.getString("status");
						// The "status" string is parsed as an integer. "0" means enabled (false)
						// and any other number means disabled (true).
						disabled = Integer.valueOf(lenguage).intValue() == 0 ? false : true;
						sendSuccessResponse();
					} else {
						sendErrorResponse(); 
					}
				} else {
					logger.error("Disabled Error");
					sendErrorResponse();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				sendErrorResponse();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			sendErrorResponse();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			sendErrorResponse();
		} catch (IOException e) {
			e.printStackTrace();
			sendErrorResponse();
		} finally {
			// Shuts the client down on every path, including after a response has been sent.
			httpclient.getConnectionManager().shutdown();
		}
	}

}
