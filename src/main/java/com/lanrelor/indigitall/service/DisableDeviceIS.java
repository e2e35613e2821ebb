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
 * Asks the server to enable or disable this device for the app and reports the result as a local
 * broadcast. The requested state comes from the int extra keyed by Integer's class name (default
 * 0). The broadcast action is ENABLE_DEVICE_RESPONSE for 0 and DISABLE_DEVICE_RESPONSE for any
 * other value, with status 200 or 400 and no other content.
 */
public class DisableDeviceIS extends IntentService {
	private Logger logger = new Logger(DisableDeviceIS.class.getName());
	/**
	 * Set from the intent before any response is sent, so both response helpers choose the action
	 * matching the current request.
	 */
	private int disabled = 0;
	
	public DisableDeviceIS() {
		super(DisableDeviceIS.class.getName());
	}
	
	private void sendSuccessResponse() {
		Intent responseIntent;
		if (disabled == 0) {
			responseIntent = new Intent("com.lanrelor.indigitall.ENABLE_DEVICE_RESPONSE");
		} else {
			responseIntent = new Intent("com.lanrelor.indigitall.DISABLE_DEVICE_RESPONSE");
		}
		responseIntent.putExtra("status", 200);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(responseIntent);
	}
	
	private void sendErrorResponse() {
		Intent responseIntent;
		if (disabled == 0) {
			responseIntent = new Intent("com.lanrelor.indigitall.ENABLE_DEVICE_RESPONSE");
		} else {
			responseIntent = new Intent("com.lanrelor.indigitall.DISABLE_DEVICE_RESPONSE");
		}
		responseIntent.putExtra("status", 400);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(responseIntent);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		logger.trace();
		String apptoken = PreferencesManager.getInstance(getApplicationContext()).getString("indigitall_application_id", null);
		String deviceId = AppUtils.getDeviceId(getApplicationContext());
		// For example, an extra of 1 sends "&disabled=1" and answers with DISABLE_DEVICE_RESPONSE.
		disabled = intent.getIntExtra(Integer.class.getName(), 0);
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// The app token and device id are appended as-is; a missing token becomes the literal
			// text "null".
			String url = EndpointUrls.getInstance(getApplicationContext()).getDisableUrl() + "?apptoken=" + apptoken + 
					"&deviceid=" + deviceId + "&disabled=" + disabled;
			logger.debug("URL: " + url);
			HttpGet service = new HttpGet(url);
			HttpResponse response = httpclient.execute(service);
			int statusCode = response.getStatusLine().getStatusCode();
			HttpEntity resEntity = response.getEntity();
			String serverResponse = EntityUtils.toString(resEntity);
			int status = 0;
			try {
				JSONObject jsonObject = new JSONObject(serverResponse);
				status = jsonObject.getInt("status");
			} catch (JSONException e) {
				e.printStackTrace();
				sendErrorResponse();
				return;
			}
			// Success needs both the HTTP code and the JSON "status" field to be 200; the rest of
			// the body is not read.
			if (statusCode == 200 && status == 200) {
				logger.info("Disabled OK");
				sendSuccessResponse();
			} else {
				logger.error("Disabled Error");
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
			httpclient.getConnectionManager().shutdown();
		}
	}

}
