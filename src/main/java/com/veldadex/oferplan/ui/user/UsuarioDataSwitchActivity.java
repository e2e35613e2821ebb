/*
 * Shows the "Mis datos" menu: one navigation row for each user-data section, from access data to
 * security. Each row's click listener receives this activity. When a section reports a logout,
 * this screen closes and passes that same result on to the screen that opened it.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.OpfNextItemSwitchAbstractActivity;

import unnamed.BillingFieldsNavigationClickListener;
import unnamed.CreditCardListNavigationClickListener;
import unnamed.DeliveryFieldsNavigationClickListener;
import unnamed.FormFieldBuilder;
import unnamed.LoginNavigationClickListener;
import unnamed.NewsletterNavigationClickListener;
import unnamed.SecurityNavigationClickListener;
import unnamed.PageTrackingInfo;
import unnamed.UserFieldsNavigationClickListener;

public class UsuarioDataSwitchActivity extends OpfNextItemSwitchAbstractActivity {

	private static final String TAG = UsuarioDataSwitchActivity.class.getSimpleName();

	/**
	 * constructor
	 */
	public UsuarioDataSwitchActivity() {
		super("Mis datos");
	}

	//region //////// launchers
	/**
	 * builds the launch intent
	 */
	public static Intent buildIntent(Context context) {

		// build intent
		Intent intent = new Intent();
		intent.setClassName(context, UsuarioDataSwitchActivity.class.getName());

		return intent;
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
	//endregion

	@Override
	protected void addItems(FormFieldBuilder builder) {

		// The rows appear in call order, and each listener decides which screen its row opens.
		// Unlike the help menu, the base addItems is not called here.
		builder.addNextButtonField("Datos de acceso", new LoginNavigationClickListener(this));
		builder.addNextButtonField("Datos personales", new UserFieldsNavigationClickListener(this));
		builder.addNextButtonField("Datos de entrega", new DeliveryFieldsNavigationClickListener(this));
		builder.addNextButtonField("Datos de facturación", new BillingFieldsNavigationClickListener(this));
		builder.addNextButtonField("Datos de tarjetas", new CreditCardListNavigationClickListener(this));
		builder.addNextButtonField("Suscripciones", new NewsletterNavigationClickListener(this));
		builder.addNextButtonField("Seguridad", new SecurityNavigationClickListener(this));
	}

	@Override public PageTrackingInfo getViewTrackingInfo() {
		return new PageTrackingInfo("area-privada", "mis-datos", "portadilla", "portada")
				.setName("area-privada.mis-datos");
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A logout travels up the chain. When a child returns RESULT_OK with an intent whose
		// action is "logout", this activity sets that same result and intent and finishes, so its
		// own caller receives the logout too. Any other result, a null intent or another action
		// leaves this screen open.
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String action = data.getAction();
				if ("logout".equals(action)) {
					setResult(resultCode, data);
					finish();
				}
			}
		}
	}
}
