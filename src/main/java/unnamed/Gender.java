package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Tipo de género.
 */
public enum Gender {

	NONE("", ""),
	MALE("m", "Hombre"),
	FEMALE("f", "Mujer");

	/**
	 * NONE comes first in this array, so it is the first adapter entry and getIndex returns 0 for
	 * it.
	 */
	protected static Gender[] ALL_GENDERS = { NONE, MALE, FEMALE };

	/** Código que representa el género */
	private final String code;
	/** Texto que identifica el género al usuario */
	private final String label;

	/** Constructor */
	private Gender(String code, String label) {
		this.code = code;
		this.label = label;
	}

	/**
	 * Crea un adaptador con todos los tipos de género.
	 * @param context Contexto
	 * @param resource Recurso de la vista usada para cada opción
	 */
	public static ArrayAdapter<Gender> createAdapter(Context context, int resource) {
		return new ArrayAdapter<Gender>(context, resource, ALL_GENDERS);
	}

	public static Gender fromCode(String code, Gender defaultGender) {
		Gender gender = defaultGender;
		for (Gender g : values()) {
			// Comparison is case-sensitive, unlike DiscountOption.fromCode. A null code matches
			// nothing and yields defaultGender.
			if (g.getCode().equals(code)) {
				gender = g;
				break;
			}
		}
		return gender;
	}

	/** Devuelve el código que representa el género */
	public String getCode() {
		return code;
	}

	/** Devuelve la posición en la que aparece en la lista de todos los géneros */
	public int getIndex() {
		// The index matches the adapter position because createAdapter is built from ALL_GENDERS.
		// It is -1 only for a constant left out of that array.
		int index = -1;
		for (int i = 0; i < ALL_GENDERS.length; i++) {
			if (this == ALL_GENDERS[i]) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Devuelve el nombre descriptivo del tipo de género.
	 */
	@Override
	public String toString() {
		return label;
	}
}
