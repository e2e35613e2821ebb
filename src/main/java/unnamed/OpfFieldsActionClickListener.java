/*
 * Click handler that submits the held activity's form. The clicked view is ignored, so any view
 * using this handler acts as a submit control.
 */
package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;

public class OpfFieldsActionClickListener implements View.OnClickListener{

	final OpfFieldsAbstractActivity activity;

	public OpfFieldsActionClickListener(OpfFieldsAbstractActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitForm();
	}
}
