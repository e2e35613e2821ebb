package com.lanrelor.indigitall.modelo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TagParcelCreator;

/**
 * Etiqueta (canal de interés) de indigitall: id, nombre y id de la etiqueta padre.
 */
public class Tag implements Parcelable {

	private String id;
	private String name;
	private String parent;

	public Tag(String id, String name, String parent) {
		this.id = id;
		this.name = name;
		this.parent = parent;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public Tag(Parcel in) {
		id = in.readString();
		name = in.readString();
		parent = in.readString();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParent() {
		return parent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(parent);
	}

	public static final Parcelable.Creator<Tag> CREATOR = new TagParcelCreator();
}
