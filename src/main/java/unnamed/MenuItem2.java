package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuItem2 implements JsonModel {

    private int id;
    private String name;
    private String url;
    private String type;
    private String icon;
    private String poiIcon;
    private int position;
    private Bitmap bitmap;
    private boolean highlighted;
    private OnClickListener clickListener;

    private View view;

    protected JSONObject json; // Datos en JSON

    public MenuItem2() {
    }

    /**
     * Items built in code have no JSON, so toJson returns null for them.
     */
    public MenuItem2(String menuItemName, int position, OnClickListener onClickListener) {
        this.name = menuItemName;
        this.position = position;
        this.clickListener = onClickListener;
    }

    @Override
    public JSONObject toJson() {
        return json;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        this.json = json;
        // id is -1 when the key is absent.
        id = json.optInt("id", -1);
        // "url" and "type" are required. "name" falls back to the url.
        url = json.getString("url");
        name = json.optString("name", url);
        type = json.getString("type");
        // "icon" is read after "menuIconUrl", so it wins when both exist. If neither exists, icon
        // keeps its previous value.
        icon = json.optString("menuIconUrl", icon);
        icon = json.optString("icon", icon);
        if (icon != null) {
            // Every "oferplan-pre" occurrence becomes "oferplan". This applies to icon and
            // poiIcon, not to url.
            icon = icon.replace("oferplan-pre", "oferplan");
        }
        poiIcon = json.optString("poi_icon", poiIcon);
        if (poiIcon != null) {
            poiIcon = poiIcon.replace("oferplan-pre", "oferplan");
        }
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }


    /**
     * Devuelve el id del campo.
     *
     * @return El id del campo.
     */
    public int getId() {
        return id;
    }

    /**
     * Establece el tipo del campo.
     *
     * @param type Tipo del campo.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Devuelve el nombre del campo.
     *
     * @return El nombre del campo.
     */
    public String getName() {
        return name;
    }

    /**
     * Devuelve la url de este campo del menu.
     *
     * @return La url del campo.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Devuelve el tipo del campo.
     *
     * @return El tipo del campo.
     */
    public String getType() {
        return type;
    }

    /**
     * Devuelve el url del icon de este item del menu.
     *
     * @return El url del icon.
     */
    public String getIcon() {
        return icon;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Devuelve la posición del item en el menu.
     *
     * @return La posición del item.
     */
    public int getPosition() {
        return position;
    }

    public String getPoiIcon() {
        return poiIcon;
    }

    public View getView() {
        return view;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == null) {
            result = false;
        } else if (!(o instanceof MenuItem2)) {
            result = false;
        } else {
            MenuItem2 menuItem = (MenuItem2) o;
            // Equality uses name only. Throws NullPointerException if this item's name is null.
            result = this.getName().equals(menuItem.getName());
        }
        return result;
    }

    @Override
    public String toString() {
        // Delegates to Object.toString, so it shows the class name and hash, not the name.
        return super.toString();
    }
}
