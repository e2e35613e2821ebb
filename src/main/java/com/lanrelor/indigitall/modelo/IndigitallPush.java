package com.lanrelor.indigitall.modelo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PushParcelCreator;

/**
 * 
 * Clase para la gestión del objecto push
 * 
 */
public class IndigitallPush implements Parcelable  {

	/**
	 * Etiqueta de identificación en logs 
	 */
	private static final String TAG = IndigitallPush.class.getName();
	
	/**
	* Icono
	* 
	*/
	private String icon;
	/**
	* Título
	* 
	*/
	private String title;
	/**
	* Id del mensaje
	* 
	*/
	private int messageId;
	/**
	* Descripción
	* 
	*/
	private String description;
	/**
	* Fondo del mensaje
	* 
	*/
	private String background;
	/**
	* Tipo de mensaje
	* 
	*/
	private int type;
	/**
	* Uri
	* 
	*/
	private String uri;
	/**
	* Tono del mensaje
	* 
	*/
	private String ringtone;
	/**
	* Wallpaper del mensaje
	* 
	*/
	private String wallpaper;
	/**
	* Miniatura del Wallpaper
	* 
	*/
	private String wallpaperThumb;
	/**
	* Texto
	* 
	*/	
	private String text;
	/**
	* Botón
	* 
	*/
	private String button;
	/**
	* Icono del botón
	* 
	*/
	private int buttonIcon;
	/**
	* Tipo de categoría
	* 
	*/
	private int categoryType;
	/**
	* url 1
	* 
	*/
	private String url1;
	/**
	* url 2
	* 
	*/
	private String url2;

	/**
	 * Reads fields in exactly the order writeToParcel writes them, strings and ints interleaved.
	 * Adding or reordering a field means changing both together, or every later field is read
	 * misaligned.
	 */
	private IndigitallPush(Parcel in) {
		icon = in.readString();
		title = in.readString();
		messageId = in.readInt();
		description = in.readString();
		background = in.readString();
		type = in.readInt();
		uri = in.readString();
		ringtone = in.readString();
		wallpaper = in.readString();
		wallpaperThumb = in.readString();
		text = in.readString();
		button = in.readString();
		buttonIcon = in.readInt();
		categoryType = in.readInt();
		url1 = in.readString();
		url2 = in.readString();
	}

	/**
	 * Constructor usado por el creador del Parcelable
	 * 
	 * @param in parcel de origen
	 * @param creator creador
	 */
	public IndigitallPush(Parcel in, PushParcelCreator creator) {
		// The creator argument is unused; it only gives PushParcelCreator a public route to the private
		// parcel constructor.
		this(in);
	}

	/**
	 * Constructor de IndigitallPush
	 * 
	 * @param icon
	 * @param title
	 * @param messageId
	 * @param description
	 * @param background
	 * @param type
	 * @param uri
	 * @param ringtone
	 * @param wallpaper
	 * @param wallpaperThumb
	 * @param text
	 * @param button
	 * @param buttonIcon
	 * @param categoryType
	 * @param url1
	 * @param url2
	 */
	public IndigitallPush(final String icon, final String title, final int messageId,
		final String description, final String background, final int type, 
		final String uri, final String ringtone, final String wallpaper, 
		final String wallpaperThumb, final String text, final String button, 
		final int buttonIcon, final int categoryType, final String url1, final String url2) {
		this.icon = icon;
		this.title = title;
		this.messageId = messageId;
		this.description = description;
		this.background = background;
		this.type = type;
		this.uri = uri;
		this.ringtone = ringtone;
		this.wallpaper = wallpaper;
		this.wallpaperThumb = wallpaperThumb;
		this.text = text;
		this.button = button;
		this.buttonIcon = buttonIcon;
		this.categoryType = categoryType;
		this.url1 = url1;
		this.url2 = url2;
	}

	/**
	* Construye el objecto IndigitallPush a partir del intent
	* @param intent
	* @return IndigitallPush, o null si el intent no contiene un push válido
	* 
	*/
	public static IndigitallPush fromIntent(final Intent intent) {
		IndigitallPush indigitallPush = null;
		final Bundle extras = intent.getExtras();
		// The payload is a JSON string under extra "u"; without it there is no push and null is
		// returned.
		final String jsonString = extras.getString("u");
		if (jsonString == null) {
			return null;
		} else {
			try {
				final JSONObject jsonData = new JSONObject(jsonString);
				// Only a "push" object whose "s2m" flag is true builds an object. Otherwise the
				// result is null, with an error logged only when "push" is missing.
				if(jsonData.has(Keys.pushKey)){
					final JSONObject pushData = jsonData.getJSONObject(Keys.pushKey);
					if (pushData.has(Keys.s2mKey)
							&& pushData.getBoolean(Keys.s2mKey)) {
						// These keys are required: getString and getInt throw JSONException when
						// one is absent, and the catch below then returns null.
						final String icon = pushData.getString(Keys.iconKey);
						final String title = pushData.getString(Keys.titleKey);
						final int messageId = pushData.getInt(Keys.messageIdKey);
						final String description = pushData
								.getString(Keys.descriptionKey);
						final String background = pushData
								.getString(Keys.backgroundKey);
						final String ringtone = pushData
								.getString(Keys.ringtoneKey);
						int type = pushData.getInt(Keys.typeKey);
						final String uri = pushData.getString(Keys.uriKey);
						final String wallpaper = pushData.getString(Keys.wallpaperKey);
						final String wallpaperThumb = pushData.getString(Keys.wallpaperThumbKey);
						final String text = pushData.getString(Keys.textKey);
						final String button = pushData.getString(Keys.buttonKey);
						// buttonIcon and categoryType are optional: a missing key or JSON null
						// gives -1.
						int buttonIcon = -1;
						if (!pushData.isNull(Keys.buttonIconKey)) {
							buttonIcon = pushData.getInt(Keys.buttonIconKey);
						}
						int categoryType = -1;
						if (!pushData.isNull(Keys.categoryTypeKey)) {
							categoryType = pushData.getInt(Keys.categoryTypeKey);
						}
						// Un push de tipo 8 con clave "abrir" pasa a ser de tipo 10
						if (type == 8) {
							// isNull also covers a missing key, so only a present, non-null
							// "abrir" turns 8 into 10; for example, 8 with "abrir": 1 becomes 10,
							// and 8 without it stays 8.
							if (!pushData.isNull(Keys.openKey)) {
								type = 10;
							}
						}
						// url1 and url2 are required as well; a JSON null value comes back as the
						// text "null".
						String url1 = pushData.getString(Keys.url1Key);
						String url2 = pushData.getString(Keys.url2Key);
						url1 = url1 == null ? "" : url1;
						url2 = url2 == null ? "" : url2;
						indigitallPush = new IndigitallPush(icon, title, messageId, description, background,
								type, uri, ringtone, wallpaper, wallpaperThumb, text, button, buttonIcon, categoryType, url1, url2);
						Log.d(TAG, "S2M PUSH CREATED");
					}
				} else {
					Log.e(TAG, "S2M PUSH TYPE NOT FINDER");
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
				Log.e(TAG, "No Smart2Me PushData");
			}
		}
		return indigitallPush;
	}

	/**
	 * JSON field names of the push payload; renaming one breaks parsing of every push that carries
	 * it.
	 */
	static class Keys {
		private static String pushKey = "push";
		private static String iconKey = "icon";
		private static String titleKey = "title";
		private static String messageIdKey = "message_id";
		private static String descriptionKey = "description";
		private static String backgroundKey = "background";
		private static String wallpaperKey = "wallpaper";
		private static String wallpaperThumbKey = "wallpaperThumb";
		private static String s2mKey = "s2m";
		private static String ringtoneKey = "ringtone";
		private static String typeKey = "type";
		private static String uriKey = "uri";
		private static String buttonKey = "button";
		private static String buttonIconKey = "buttonIcon";
		private static String textKey = "text";
		private static String openKey = "abrir";
		private static String url1Key = "url1";
		private static String url2Key = "url2";
		private static String categoryTypeKey = "categoryType";
	}

	/**
	* 
	* @return String
	*/
	public String getWallpaper() {
		return wallpaper;
	}

	/**
	* 
	* @param type
	* 
	*/
	public void setType(int type) {
		// Type is the only field that can change after construction; the new value travels on
		// through writeToParcel.
		this.type = type;
	}
	/**
	* 
	* @return  int
	* 
	*/
	public int getCategoryType() {
		return categoryType;
	}

	/**
	*
	* @return  String
	* 
	*/
	public String getWallpaperThumb() {
		return wallpaperThumb;
	}

	/**
	* 
	* @return  String
	* 
	*/
	public String getIcon() {
		return icon;
	}

	/**
	* 
	* @return  String
	* 
	*/
	public String getTitle() {
		return title;
	}

	/**
	* 
	* @return  int
	* 
	*/
	public int getMessageId() {
		return messageId;
	}

	/**
	* 
	* @return  String
	* 
	*/
	public String getDescription() {
		return description;
	}

	/**
	* 
	* @return  int
	* 
	*/
	public int getType() {
		return type;
	}

	/**
	* 
	* @return  String
	* 
	*/
	public String getRingtone() {
		return ringtone;
	}

	/**
	* 
	* @return  String
	* 
	*/
	public String getUri() {
		return uri;
	}
	
	/**
	* 
	* @return  String
	* 
	*/
	public String getText() {
		return text;
	}
	
	/**
	* 
	* @return  String
	* 
	*/
	public String getButton() {
		return button;
	}
	
	/**
	* 
	* @return  int
	* 
	*/
	public int getButtonIcon() {
		return buttonIcon;
	}
	
	/**
	* 
	* @return  String
	* 
	*/
	public String getUrl1() {
		return url1;
	}
	
	/**
	* 
	* @return  String
	* 
	*/
	public String getUrl2() {
		return url2;
	}
	
	/**
	* 
	* @return  int
	* 
	*/
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	* @param dest
	* @param flags
	*/
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the parcel layout read by the private constructor; both lists must
		// stay identical.
		dest.writeString(icon);
		dest.writeString(title);
		dest.writeInt(messageId);
		dest.writeString(description);
		dest.writeString(background);
		dest.writeInt(type);
		dest.writeString(uri);
		dest.writeString(ringtone);
		dest.writeString(wallpaper);
		dest.writeString(wallpaperThumb);
		dest.writeString(text);
		dest.writeString(button);
		dest.writeInt(buttonIcon);
		dest.writeInt(categoryType);
		dest.writeString(url1);
		dest.writeString(url2);
	}
	
	/**
	 * Android looks up this exact public static field name to unparcel the class, as
	 * getParcelableExtra does in IndigitallActivity.
	 */
	public static final Parcelable.Creator<IndigitallPush> CREATOR = new PushParcelCreator();


}
