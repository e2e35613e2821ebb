/*
 * Lets the user view and edit delivery data: name, surnames, NIF, phone, address, city, postal
 * code and preferred delivery hour. One UserProfile, deliveryData, is shared by the whole flow.
 * onPopulate passes it to ApiClient.loadUserData together with a callback that fills the form.
 * onDataBound writes the validated values into it, and onFormValid sends it to
 * ApiClient.updateDeliveryData. While the intent is parsed, provinces are requested through
 * DeliveryMapCallback. The postal code check validates against the formValues map, which is set
 * only through setFormValues.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Spinner;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;

import java.util.Map;

import org.json.JSONException;

import unnamed.ApiClient;
import unnamed.DeliveryLoadCallback;
import unnamed.DeliveryMapCallback;
import unnamed.DeliverySavedCallback;
import unnamed.FormFieldBuilder;
import unnamed.FormValidator;
import unnamed.Shift;
import unnamed.PageTrackingInfo;
import unnamed.UserProfile;

public class UsuarioDeliveryFieldsActivity extends OpfFieldsAbstractActivity {
	private static final String TAG = UsuarioDeliveryFieldsActivity.class.getSimpleName();

	/**
	 * Starts null and is set only by setFormValues. validateProvince reads it, so the postal code
	 * is checked against whichever map was installed last, or against null if none has been
	 * installed yet.
	 */
	private Map<String, String> formValues;
	private EditText nameField;
	private EditText surnameField;
	private EditText nifField;
	private EditText phoneField;
	private EditText addressField;
	private EditText cityField;
	private EditText extraField;
	private Spinner deliveryHourSpinner;

	/**
	 * Loaded in onPopulate, written in onDataBound and sent in onFormValid. All three steps have
	 * to use this same instance.
	 */
	private UserProfile deliveryData = new UserProfile();

	/**
	 * constructor
	 */
	public UsuarioDeliveryFieldsActivity() {
		super("Datos de entrega");
	}

	//region //////// launchers
	/**
	 * builds the launch intent
	 */
	public static Intent buildIntent(Context context) {

		// build intent
		Intent intent = new Intent();
		intent.setClassName(context, UsuarioDeliveryFieldsActivity.class.getName());

		return intent;
    }

	/**
	 * Static getters like this take the activity explicitly and return the private views. Each
	 * returns null until onViewsBound has created the view.
	 */
	public static EditText getNameField(UsuarioDeliveryFieldsActivity activity) {
		return activity.nameField;
	}

	/**
	 * Raw Map types are used here. Whatever map is passed is stored as the String-to-String
	 * formValues map without any check.
	 */
	public static Map setFormValues(UsuarioDeliveryFieldsActivity activity, Map formValues) {
		activity.formValues = formValues;
		return formValues;
	}

	/**
	 * launches activity with result code
	 */
	public static void launch(final Activity currentActivity, final int requestCode) {

		// build intent
		final Intent intent = buildIntent(currentActivity);

		// launch animation
		OpfApplication.applySlideLeftTransition(currentActivity);

		// start activity
		currentActivity.startActivityForResult(intent, requestCode);
    }

	public static EditText getSurnameField(UsuarioDeliveryFieldsActivity activity) {
		return activity.surnameField;
	}

	public static EditText getNifField(UsuarioDeliveryFieldsActivity activity) {
		return activity.nifField;
	}

	public static EditText getPhoneField(UsuarioDeliveryFieldsActivity activity) {
		return activity.phoneField;
	}

	public static EditText getAddressField(UsuarioDeliveryFieldsActivity activity) {
		return activity.addressField;
	}

	public static EditText getCityField(UsuarioDeliveryFieldsActivity activity) {
		return activity.cityField;
	}

	public static EditText getExtraField(UsuarioDeliveryFieldsActivity activity) {
		return activity.extraField;
	}

	public static Spinner getDeliveryHourSpinner(UsuarioDeliveryFieldsActivity activity) {
		return activity.deliveryHourSpinner;
	}
	//endregion

	//region //////// init data
	@Override
	protected void onParseIntent(Intent intent) throws JSONException {
		super.onParseIntent(intent);

		// The province request starts while the intent is parsed, before the form is populated.
		// Its result reaches the activity through DeliveryMapCallback.
		ApiClient.loadProvinces(this, new DeliveryMapCallback(this));
	}

	//endregion

	//region //////// performers

	@Override
	protected void onFormValid() {
		super.onFormValid();

		ApiClient.updateDeliveryData(this, this.deliveryData, new DeliverySavedCallback(this));
	}

	@Override
	protected void onViewsBound(FormFieldBuilder builder, FormValidator validator) {
		super.onViewsBound(builder, validator);

		this.nameField = builder.addEditTextField("Nombre", InputType.TYPE_CLASS_TEXT);
		builder.addErrorField(this.nameField);
		this.surnameField = builder.addEditTextField("Apellidos", InputType.TYPE_CLASS_TEXT);
		builder.addErrorField(this.surnameField);
		// NIF and phone are both capped at 9 characters. Longer input cannot be typed, so
		// validateDni and validatePhone only ever see up to 9 characters.
		this.nifField = builder.addEditTextField("NIF", InputType.TYPE_CLASS_TEXT);
		FormFieldBuilder.setMaxLength(this.nifField, 9);
		builder.addErrorField(this.nifField);
		this.phoneField = builder.addEditTextField("Teléfono", InputType.TYPE_CLASS_PHONE);
		FormFieldBuilder.setMaxLength(this.phoneField, 9);
		builder.addErrorField(this.phoneField);
		this.addressField = builder.addEditTextField("Dirección", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
		builder.addErrorField(this.addressField);
		this.cityField = builder.addEditTextField("Ciudad", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
		builder.addErrorField(this.cityField);
		this.extraField = builder.addZipField();
		// The postal code field comes from the builder's own zip-field method, like on the billing
		// screen.
		builder.addErrorField(this.extraField);

		// The spinner adapter is built from Shift using the collapsed item layout. The second
		// layout is used for the open drop-down rows, and the label is the text shown for the
		// field.
		this.deliveryHourSpinner = builder.addSpinnerField(Shift.createAdapter(this, R.layout.opf_delivery_hour_field_item), R.layout.opf_delivery_hour_dropdown_item, "Preferencia de horario");
		// The spinner also gets an error field, so an invalid or missing delivery-hour choice can
		// be reported under it.
		builder.addErrorField(this.deliveryHourSpinner);
	}

	@Override
	public void onDataBound(FormValidator validator) {
		super.onDataBound(validator);

		// Every form value goes through the validator before it is stored. deliveryData therefore
		// holds whatever the validator returned for each field at the time of this bind.
		this.deliveryData.setDeliveryName(validator.validateNotEmpty(this.nameField, true));
		this.deliveryData.setDeliverySurnames(validator.validateNotEmpty(this.surnameField, true));
		this.deliveryData.setDeliveryNif(validator.validateDni(this.nifField, true));
		this.deliveryData.setDeliveryTelephone(validator.validatePhone(this.phoneField, true));
		this.deliveryData.setDeliveryAddress(validator.validateNotEmpty(this.addressField, true));
		this.deliveryData.setDeliveryCity(validator.validateNotEmpty(this.cityField, true));
		// Unlike billing, which uses validatePostalCode, this postal code is checked by
		// validateProvince against formValues. Its result therefore depends on the province map
		// that has been installed.
		this.deliveryData.setDeliveryCp(validator.validateProvince(this.extraField, this.formValues, true));
		// The stored delivery hour is what validateSpinnerOption returns for the current spinner
		// selection.
		this.deliveryData.setDeliveryHour(validator.validateSpinnerOption(this.deliveryHourSpinner, true));
	}

	@Override
	protected void onPopulate(FormFieldBuilder builder, FormValidator validator) {
		super.onPopulate(builder, validator);

		// Loads into deliveryData itself, so profile fields that the form does not show remain in
		// the object that is saved later.
		ApiClient.loadUserData(this, this.deliveryData, new DeliveryLoadCallback(this, builder), true);
	}

	@Override public PageTrackingInfo getViewTrackingInfo() {
		return new PageTrackingInfo("area-privada", "mis-datos", "datos-entrega", "dato-detalle")
				.setName("area-privada.datos-entrega");
	}
	//endregion
}
