/*
 * Submits the held fields activity's form on any click, without looking at which view was clicked.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;

public class OpfFieldsClickListener implements View.OnClickListener {

	final OpfFieldsAbstractActivity activity;

	public OpfFieldsClickListener(OpfFieldsAbstractActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitForm();
	}
}
