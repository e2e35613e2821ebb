/*
 * Lets the user view and edit billing data: name or company name, NIF/CIF, address, city and
 * postal code. One UserProfile, billingData, is shared by the whole flow. onPopulate passes it to
 * ApiClient.loadUserData together with a callback that fills the form through the builder.
 * onDataBound writes the validated field values into it, and onFormValid sends it to
 * ApiClient.updateBillingData. Static getters expose the private fields to code outside the class,
 * such as those callbacks.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;

import unnamed.ApiClient;
import unnamed.BillingLoadCallback;
import unnamed.BillingSavedCallback;
import unnamed.FormFieldBuilder;
import unnamed.FormValidator;
import unnamed.PageTrackingInfo;
import unnamed.UserProfile;

public class UsuarioBillingFieldsActivity extends OpfFieldsAbstractActivity {
	private static final String TAG = UsuarioBillingFieldsActivity.class.getSimpleName();

	private EditText nameField;
	private EditText nifField;
	private EditText addressField;
	private EditText cityField;
	private EditText extraField;

	/**
	 * The same instance is filled by the load call in onPopulate, written by onDataBound and sent
	 * in onFormValid. Replacing it between those steps would save a different object from the one
	 * that was loaded.
	 */
	private UserProfile billingData = new UserProfile();

	/**
	 * constructor
	 */
	public UsuarioBillingFieldsActivity() {
		// The screen title is passed to the base fields activity.
		super("Datos de facturación");
	}

	//region //////// launchers
	/**
	 * builds the launch intent
	 */
	public static Intent buildIntent(Context context) {

		// build intent
		Intent intent = new Intent();
		intent.setClassName(context, UsuarioBillingFieldsActivity.class.getName());

		return intent;
    }

	/**
	 * Static getters like this one take the activity as an argument and return the private views.
	 * Each returns null until onViewsBound has created the field.
	 */
	public static EditText getNameField(UsuarioBillingFieldsActivity activity) {
		return activity.nameField;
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

	public static EditText getNifField(UsuarioBillingFieldsActivity activity) {
		return activity.nifField;
	}

	public static EditText getAddressField(UsuarioBillingFieldsActivity activity) {
		return activity.addressField;
	}

	public static EditText getCityField(UsuarioBillingFieldsActivity activity) {
		return activity.cityField;
	}

	public static EditText getExtraField(UsuarioBillingFieldsActivity activity) {
		return activity.extraField;
	}
	//endregion

	//region //////// performers

	@Override
	protected void onFormValid() {
		super.onFormValid();

		ApiClient.updateBillingData(this, this.billingData, new BillingSavedCallback(this));
	}

	@Override
	protected void onViewsBound(FormFieldBuilder builder, FormValidator validator) {
		super.onViewsBound(builder, validator);

		// Each input is followed directly by an error field attached to it. This gives the
		// validator a place to show a message under that specific input.
		this.nameField = builder.addEditTextField("Nombre completo o razón social", InputType.TYPE_CLASS_TEXT);
		builder.addErrorField(this.nameField);
		this.nifField = builder.addEditTextField("NIF/CIF", InputType.TYPE_CLASS_TEXT);
		// Caps NIF/CIF input at 9 characters. Longer entries cannot be typed, so validateDni only
		// ever sees up to 9 characters.
		FormFieldBuilder.setMaxLength(this.nifField, 9);
		builder.addErrorField(this.nifField);
		// The postal-address variation is added to plain text input, a hint the keyboard can use
		// for address entry.
		this.addressField = builder.addEditTextField("Dirección", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
		builder.addErrorField(this.addressField);
		this.cityField = builder.addEditTextField("Ciudad", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
		builder.addErrorField(this.cityField);
		// The postal code field is built by a dedicated builder method, not by addEditTextField,
		// so its input type and length come from there.
		this.extraField = builder.addZipField();
		builder.addErrorField(this.extraField);
	}

	@Override
	public void onDataBound(FormValidator validator) {
		super.onDataBound(validator);

		// Each setter receives what the validator returns for its field. Because of this,
		// billingData reflects the form's current contents after every bind, whether or not all
		// fields passed.
		this.billingData.setBillName(validator.validateNotEmpty(this.nameField, true));
		// The NIF/CIF is checked with validateDni, the same check the delivery screen uses for its
		// NIF.
		this.billingData.setBillDoc(validator.validateDni(this.nifField, true));
		this.billingData.setBillAddress(validator.validateNotEmpty(this.addressField, true));
		this.billingData.setBillCity(validator.validateNotEmpty(this.cityField, true));
		this.billingData.setBillZipCode(validator.validatePostalCode(this.extraField, true));
	}

	@Override
	protected void onPopulate(FormFieldBuilder builder, FormValidator validator) {
		super.onPopulate(builder, validator);

		// Loads into billingData itself rather than a new object. Fields the form does not show,
		// which arrive in the loaded profile, therefore stay in the object that onFormValid later
		// sends.
		ApiClient.loadUserData(this, this.billingData, new BillingLoadCallback(this, builder), true);
	}

	@Override public PageTrackingInfo getViewTrackingInfo() {
		return new PageTrackingInfo("area-privada", "mis-datos", "datos-factura", "dato-detalle")
				.setName("area-privada.datos-facturacion");
	}
	//endregion
}
