/*
 * Fills the user profile form on the user fields screen with the profile loaded from the server.
 * Each text field, the gender spinner and the birth date are written in turn through the
 * activity's static accessors. The shared FormFieldBuilder's validation flag brackets all of these
 * writes.
 */
package unnamed;

import org.joda.time.format.DateTimeFormat;

import com.veldadex.oferplan.ui.user.UsuarioUserFieldsActivity;

import org.json.JSONException;

public class UserFieldsLoadCallback extends ResponseHandler<UserProfile> {
	
	final UsuarioUserFieldsActivity activity;
	
	/**
	 * Only its validation flag is touched here: it is turned off before the first field is written
	 * and back on after the last.
	 */
	final FormFieldBuilder loadingFlag;

	public UserFieldsLoadCallback(UsuarioUserFieldsActivity activity, FormFieldBuilder loadingFlag) {
		this.activity = activity;
		this.loadingFlag = loadingFlag;
	}

	@Override
	public void handleData(UserProfile data) throws JSONException {
		super.handleData(data);

		// Disable form validation during initial data loading
		loadingFlag.setValidationEnabled(false);

		UsuarioUserFieldsActivity.getNameField(activity).setText(data.getName());
		UsuarioUserFieldsActivity.getSurnamesField(activity).setText(data.getSurname());
		UsuarioUserFieldsActivity.getNifField(activity).setText(data.getDoc());

		// set selected value in spinner
		Gender gender = data.getGender();
		// A negative index means the gender has no spinner entry, so the spinner keeps its current
		// selection instead of getting an invalid position.
		int selectedGenderIndex = gender.getIndex();
		if(selectedGenderIndex >= 0) {
			UsuarioUserFieldsActivity.getGenderSpinner(activity).setSelection(selectedGenderIndex);
		}
		
		// A null birth date clears the field so no earlier value remains. Otherwise the date is
		// printed as dd/MM/yyyy, with day and month zero-padded to two digits and the year to
		// four.
		if(data.getBirthDate() != null) {
			String birthDateValue = DateTimeFormat.forPattern("dd/MM/yyyy").print(data.getBirthDate());
			UsuarioUserFieldsActivity.getBirthDateField(activity).setText(birthDateValue);
		} else {
			UsuarioUserFieldsActivity.getBirthDateField(activity).setText("");
		}
		UsuarioUserFieldsActivity.getAddressField(activity).setText(data.getAddress());
		UsuarioUserFieldsActivity.getCityField(activity).setText(data.getCity());
		UsuarioUserFieldsActivity.getCountryField(activity).setText(data.getZip());
		UsuarioUserFieldsActivity.getPhoneField(activity).setText(data.getPhone());

		// Turned back on only after every field, including the spinner and birth date, has been
		// set.
		loadingFlag.setValidationEnabled(true);

	}

}
