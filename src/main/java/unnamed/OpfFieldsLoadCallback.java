/*
 * Reacts to a form field change by showing an empty error list. When the activity has a save
 * button, it also clears the form's errors, rebinds the form data, and enables the actions only if
 * no errors remain.
 */
package unnamed;

import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;

import java.util.ArrayList;

public class OpfFieldsLoadCallback implements FormFieldBuilder.FieldChangeListener {

	final OpfFieldsAbstractActivity activity;

	public OpfFieldsLoadCallback(OpfFieldsAbstractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFieldChanged() {
		OpfFieldsAbstractActivity.getFormData(activity).showErrors(new ArrayList<>());

		if(activity.saveButton != null){
			OpfFieldsAbstractActivity.getFormData(activity).clearErrors();
			activity.onDataBound(OpfFieldsAbstractActivity.getFormData(activity));

			activity.setActionsEnabled(OpfFieldsAbstractActivity.getFormData(activity).hasNoErrors());
		}
	}
}
