package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MODELO que representa un ambito, y las localizaciones asociadas a él.
 * <p>
 * <b>NOTA:</b> {@code equals()} compara el hashcode, NO los contenidos!
 */
public class MediaList implements IndexedJsonParsable {

	private String mediaListId;
	private String siteUrl;
	private String listName;
	private String listImg;
	private List<MediaLocation> locations = new ArrayList<MediaLocation>();
	private boolean typeEnabled;
	private boolean flexActive;
	private String trackingDomain;
	private boolean useComscore;
	private String appMobileTracking;
	private String fbAppId;
	private String privacyPolicyUrl;
	private String cookiesPolicyUrl;
	private String sectorsUrl;
	private String groupUrl;

	/**
	 * Devuelve el identificador de este ambito, como está indicado en la API ("mediaListId").
	 */
	public String getId() {
		return mediaListId;
	}

	@Override
	public void parse(JSONObject json, int position) throws JSONException {
		// Every key is a parallel array indexed by position. Required arrays throw if missing or
		// shorter than position + 1.
		mediaListId = JsonUtils.getArray(json, "mediaListId").getString(position);
		siteUrl = JsonUtils.getArray(json, "mediaSiteUrl").getString(position);
		listName = JsonUtils.getArray(json, "mediaListName").getString(position);
		listImg = JsonUtils.getArray(json, "mediaListImg").getString(position);
		// The same list instance is cleared and refilled, so a list taken earlier from
		// getLocations sees the new contents instead of extra duplicates.
		locations.clear();
		// Extraer y guardar todas las localizaciones contenidas
		JSONArray mediaLocationIdArray = JsonUtils.getArray(json, "mediaLocListId");
		// The number of locations comes from this sub-array. The matching Name and Slug sub-arrays
		// must be at least as long.
		JSONArray idLocsJson = mediaLocationIdArray.getJSONArray(position);
		for (int i = 0; i < idLocsJson.length(); i++) {
			MediaLocation location = new MediaLocation();
			location.fromLocationJson(json, position, i);
			locations.add(location);
		}
		// Guardar otros datos (algunos pueden no venir en el JSON)
		typeEnabled = JsonUtils.getBooleanAt(JsonUtils.getArray(json, "mediaType"), position);
		flexActive = JsonUtils.getBooleanAt(JsonUtils.getArray(json, "mediaFlexActive"), position);
		// The optional string fields become empty strings when their key is absent, never null
		// after a load.
		if (json.has("mediaListFbAppId")) {
			fbAppId = JsonUtils.getArray(json, "mediaListFbAppId").getString(position);
		} else {
			fbAppId = "";
		}
		useComscore = JsonUtils.getBooleanAt(JsonUtils.getArray(json, "mediaUseComscore"), position);
		if (json.has("mediaTrackingDomain")) {
			trackingDomain = JsonUtils.getArray(json, "mediaTrackingDomain").getString(position);
		} else {
			trackingDomain = "";
		}
		if (json.has("mediaAppMobileTracking")) {
			appMobileTracking = JsonUtils.getArray(json, "mediaAppMobileTracking").getString(position);
		} else {
			appMobileTracking = "";
		}
		if (json.has("mediaPrivacyPolicyUrl")) {
			privacyPolicyUrl = JsonUtils.getArray(json, "mediaPrivacyPolicyUrl").getString(position);
		} else {
			privacyPolicyUrl = "";
		}
		if (json.has("mediaCookiesPolicyUrl")) {
			cookiesPolicyUrl = JsonUtils.getArray(json, "mediaCookiesPolicyUrl").getString(position);
		} else {
			cookiesPolicyUrl = "";
		}
		if (json.has("mediaGroupUrl")) {
			groupUrl = JsonUtils.getArray(json, "mediaGroupUrl").getString(position);
		} else {
			groupUrl = "";
		}
		if (json.has("mediaSectorsUrl")) {
			sectorsUrl = JsonUtils.getArray(json, "mediaSectorsUrl").getString(position);
		} else {
			sectorsUrl = "";
		}
	}

	/**
	 * URL del sitio
	 * @return URL del sitio
	 */
	public String getSiteUrl() {
		return siteUrl;
	}

	public String getListName() {
		return listName;
	}

	/**
	 * Devuelve la url de la imagen.
	 *
	 * @return La url de la imagen
	 */
	public String getListImg() {
		return listImg;
	}

	/**
	 * Devuelve el valor de "mediaType" para este ambito
	 * @return TRUE si está activo
	 */
	public boolean isTypeEnabled() {
		return typeEnabled;
	}

	/**
	 * Devuelve si este objeto representa al mismo ambito que otro.<br />
	 * La comparación se hace con el hashcode de ambos objetos.
	 */
	@Override
	public boolean equals(Object o) {
		boolean matches = false;
		if (o != null && this.getClass() == o.getClass()) {
			MediaList other = (MediaList) o;
			// hashCode is Object's identity hash here. Equality therefore holds for the same
			// instance, not for two loads of the same data.
			if (this.hashCode() == other.hashCode()) {
				matches = true;
			}
		}
		return matches;
	}

	public boolean isFlexActive() {
		return flexActive;
	}

	/** Localizaciones disponibles en el ambito */
	public List<MediaLocation> getLocations() {
		return locations;
	}

	public String getTrackingDomain() {
		return trackingDomain;
	}

	public boolean isUseComscore() {
		return useComscore;
	}

	public String getAppMobileTracking() {
		return appMobileTracking;
	}

	public String getFbAppId() {
		return fbAppId;
	}

	public String getPrivacyPolicyUrl() {
		return privacyPolicyUrl;
	}

	public String getCookiesPolicyUrl() {
		return cookiesPolicyUrl;
	}

	public String getSectorsUrl() {
		return sectorsUrl;
	}

	public String getGroupUrl() {
		return groupUrl;
	}

	@Override
	public String toString() {
		// Delegates to Object.toString, so it shows the class name and hash, not listName.
		return super.toString();
	}
}
