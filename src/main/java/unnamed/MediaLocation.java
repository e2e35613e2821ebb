package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subdivisión geográfica de una empresa multimedia (p.e. un periódico con una versión
 * nacional y varias regionales).
 */
public class MediaLocation implements JsonModel {

	private int id; // ID de esta localización, según media->mediaLocListId
	private String name; // Nombre personalizado de la localización
	private String slug; // Código de la localización
	private String mediaId; // ID de la empresa multimedia a la que pertenece, según media->mediaListId

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("name", name);
			json.put("slug", slug);
			json.put("mediaId", mediaId);
		} catch (JSONException ignore) { }
		return json;
	}
	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		// Reads the same keys toJson writes, so the two round-trip.
		id = json.getInt("id");
		name = json.getString("name");
		slug = json.getString("slug");
		mediaId = json.getString("mediaId");
	}

	/**
	 * Carga los campos desde la lista de localizaciones (dentro de un ambito).
	 * @param json Objeto con la lista de localizaciones en JSON
	 * @param mediaIndex Posición del ambito al que pertenece la localización, en la lista de ambitos
	 * @param locationIndex Posición de esta localización, dentro del ambito
	 * @throws JSONException
	 */
	public void fromLocationJson(JSONObject json, int mediaIndex, int locationIndex) throws JSONException {
		// The location keys are arrays of arrays indexed [mediaIndex][locationIndex], while
		// "mediaListId" is flat. With mediaIndex 1 and locationIndex 0, this reads the first entry
		// of the second sub-array.
		id = JsonUtils.getArray(json, "mediaLocListId").getJSONArray(mediaIndex).getInt(locationIndex);
		name = JsonUtils.getArray(json, "mediaLocListName").getJSONArray(mediaIndex).getString(locationIndex);
		slug = JsonUtils.getArray(json, "mediaLocListSlug").getJSONArray(mediaIndex).getString(locationIndex);
		mediaId = JsonUtils.getArray(json, "mediaListId").getString(mediaIndex);
	}

	/**
	 * Determina si un objeto corresponde a la misma localización que este.
	 * @param other Objeto a comparar con esta instancia
	 * @return {@code true} si coinciden el ámbito ("mediaId") y el nombre ("name")
	 */
	public boolean isSameLocation(MediaLocation other) {
		// Only mediaId and name are compared; id and slug are ignored. Throws NullPointerException
		// if this object's mediaId or name is null.
		return getMediaId().equals(other.getMediaId())
				&& getName().equals(other.getName())
				&& getMediaId().equals(other.getMediaId());
	}

	/** ID interno de esta localización */
	public int getId() {
		return id;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	/** Nombre personalizado de esta localización (no confundir con el nombre del ambito) */
	public String getName() {
		return name;
	}

	public void setMediaId(String brandId) {
		this.mediaId = brandId;
	}

	public String getSlug() {
		return slug;
	}

	/**
	 * Devuelve el ID del ambito al que pertenece esta localización.
	 */
	public String getMediaId() {
		return mediaId;
	}

	/**
	 * Devuelve el hashcode, basado en el nombre de la localización.
	 */
	@Override
	public int hashCode() {
		// Depends only on name, matching isSameLocation's use of the name. name must be set before
		// this is called.
		return name.hashCode();
	}

	/** Devuelve el nombre personalizado de la localización, para mostrarlo al usuario */
	@Override
	public String toString() {
		return name;
	}
}
