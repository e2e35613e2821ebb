package unnamed;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MODELO de un Punto de recogida.
 */
public class PickupPoint implements JsonModel {

	protected static final String TAG = PickupPoint.class.getSimpleName();
	private transient JSONObject json; // Datos en JSON
	private int pointId;
	private String placeName;
	private String street;
	private String postalCode;
	private String province;
	private String town;
	private LatLng location;
	private String schedule;
	private String phone;

	/**
	 * Devuelve una dirección compuesta por varios campos, para mostrar al usuario.<br />
	 * Si se proporciona una ubicación de referencia (p.e. la ubicación actual del
	 * usuario) para calcular la distancia al PDVS, se antepone al texto mostrado.
	 * @param referencePoint Punto de referencia para calcular la distancia
	 * @return Cadena con la dirección y otros datos del PDVS
	 */
	public String formatAddress(LatLng referencePoint) {
		StringBuilder sb = new StringBuilder();
		LatLng thisPoint = getLocation();
		// Distance is prefixed only when both points exist. The location stays null when "poi" is
		// absent or unreadable, so the address then shows without a distance.
		if (referencePoint != null && thisPoint != null) {
			double distance = GeoUtils.distanceBetween(referencePoint, thisPoint);
			sb.append(FormatUtils.formatDistance(distance) + " - ");
		}
		sb.append(street + " - " + postalCode + " " + town);
		String addressStr = sb.toString();
		addressStr = LabelUtils.cleanLineBreaks(addressStr);
		return addressStr;
	}

	@Override
	public JSONObject toJson() {
		return json;
	}

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		// The received object is kept as is, so toJson returns this same instance rather than
		// rebuilding it from the fields.
		this.json = json;
		pointId = json.optInt("pointId", 0);
		placeName = json.optString("lugar", "");
		// "provincia", "calle", "localidad" and "cp" are required. getString throws JSONException
		// if one is missing, and the fields read before it keep their new values.
		province = json.getString("provincia");
		street = json.getString("calle");
		schedule = json.optString("horario");
		// Los puntos de recogida pueden venir sin información de POI
		if (json.has("poi")) {
			// A malformed "poi" is logged and skipped, leaving location as it was before this
			// call.
			try {
				double latitud = json.getJSONObject("poi").getDouble("lat");
				double longitud = json.getJSONObject("poi").getDouble("lng");
				location = new LatLng(latitud, longitud);
			} catch (Exception e) {
				Logger2.w(TAG, String.format("Error al leer pointId:%d, poi:\"%s\"", pointId, json.getString("poi")));
			}
		}
		town = json.getString("localidad");
		postalCode = json.getString("cp");
		phone = json.optString("telefono", "");
	}

	/** ID del punto de recogida */
	public int getPointId() {
		return pointId;
	}

	/**
	 * Ubicación (latitud y longitud) del PDVS, si está disponible
	 * @return Objeto con la ubicación geográfica, o {@code null} si no está disponible
	 */
	public LatLng getLocation() {
		return location;
	}

	public String getStreet() {
		return street;
	}

	public String getTown() {
		return town;
	}
}
