package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Estado de validez de un voucher.
 */
public enum VoucherStatus {

	/**
	 * The key is the second constructor argument, after the masculine label.
	 */
	ACTIVO("Activo", "activated", "Activa", "Activas"),
	CANJEADO("Comprado", "purchased", "Comprada", "Compradas"),
	CADUCADO("Caducado", "expired", "Caducada", "Caducadas");

	/**
	 * This order is the order of entries in createAdapter. getAll hands out this same array.
	 */
	protected static VoucherStatus[] ALL_STATUSES = { ACTIVO, CANJEADO, CADUCADO };

	/** Clave del estado */
	private final String key;
	/** Nombre a mostrar al usuario (masculino, singular) */
	private final String label;
	/** Nombre a mostrar al usuario (femenino, singular) */
	private final String feminineLabel;
	/** Nombre a mostrar al usuario (plural) */
	private final String pluralLabel;

	/** Constructor */
	private VoucherStatus(String label, String key, String feminineLabel, String pluralLabel) {
		this.label = label;
		this.key = key;
		this.feminineLabel = feminineLabel;
		this.pluralLabel = pluralLabel;
	}

	/**
	 * Crea un adaptador con todos los estados de voucher.
	 * @param context Contexto
	 * @param resource Recurso de la vista usada para cada opción
	 */
	public static ArrayAdapter<VoucherStatus> createAdapter(Context context, int resource) {
		return new ArrayAdapter<VoucherStatus>(context, resource, ALL_STATUSES);
	}

	/** Devuelve todos los posibles estados */
	public static VoucherStatus[] getAll() {
		return ALL_STATUSES;
	}

	/** Devuelve el nombre del estado (plural) */
	@Override
	public String toString() {
		// ArrayAdapter renders entries through toString, so the plural label is what the list
		// shows.
		return pluralLabel;
	}

	/** Clave del estado */
	public String getKey() {
		return key;
	}
}
