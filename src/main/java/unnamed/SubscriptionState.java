package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Información devuelta tras intentar suscribir a una alerta.
 * <p>
 * Consta de un único valor booleano, llamado "suscribedto" en el JSON.
 */
public class SubscriptionState implements JsonModel {
	private boolean subscribed;
	private JSONObject json;

	@Override
	public JSONObject toJson() {
		return json;
	}

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		// json is stored before parsing, so it stays set even when the key below is missing.
		this.json = json;
		// The key is spelled "suscribedto". If it is missing or not a boolean, this throws.
		subscribed = json.getBoolean("suscribedto");
	}

	/** Fija si se ha indicado que la alerta se ha registrado y estará activa. */
	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	/** Devuelve si la alerta se ha activado, o no. */
	public boolean isSubscribed() {
		return subscribed;
	}
}
