package unnamed;

/**
 * Entrada de texto seleccionable.
 */
public class SelectableItem {

	private String name;
	/**
	 * enabled and selected are independent flags, and both start false.
	 */
	private boolean enabled;
	private boolean selected;

	/** Devuelve el nombre con que se identifica esta entrada. */
	public String getName() {
		return name;
	}

	/** Establece nombre con que se identifica esta entrada. */
	public void setName(String name) {
		this.name = name;
	}

	/** Marca esta entrada como que debe estar seleccionada. */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** Marca esta entrada como habilitada / deshabilitada (independientemente de si está seleccionada). */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Devuelve si esta entrada está seleccionada. */
	public boolean isSelected() {
		return selected;
	}

	/** Devuelve si esta entrada está habilitada / deshabilitada (independientemente de si está seleccionada). */
	public boolean isEnabled() {
		return enabled;
	}

	/** Devuelve el hashcode para esta entrada, basado en su nombre. */
	@Override
	public int hashCode() {
		// Depends only on name, which must be set first or this throws NullPointerException.
		return name.hashCode();
	}

	/** Devuelve el nombre de este item. */
	@Override
	public String toString() {
		// May return null when no name was set.
		return name;
	}
}
