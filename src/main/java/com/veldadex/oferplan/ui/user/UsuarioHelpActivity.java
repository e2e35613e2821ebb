/*
 * Shows the help menu, with rows for terms, about and FAQ, each leading to its own screen through
 * a click listener that receives this activity.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.ui.OpfNextItemSwitchAbstractActivity;

import unnamed.FormFieldBuilder;
import unnamed.HelpAboutClickListener;
import unnamed.HelpFaqClickListener;
import unnamed.HelpTermsClickListener;
import unnamed.PageTrackingInfo;

public class UsuarioHelpActivity extends OpfNextItemSwitchAbstractActivity {

	private static final String TAG = UsuarioHelpActivity.class.getSimpleName();

	/**
	 * constructor
	 */
	public UsuarioHelpActivity() {
		super("Ayuda");
	}

	//region //////// launchers
	/**
	 * builds the launch intent
	 */
	public static Intent buildIntent(Context context) {

		// build intent
		Intent intent = new Intent();
		intent.setClassName(context, UsuarioHelpActivity.class.getName());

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
		// The base items are added first, so these three rows come after anything the base class
		// adds.
		super.addItems(builder);

		builder.addNextButtonField("Condiciones", new HelpTermsClickListener(this));
		builder.addNextButtonField("Conócenos", new HelpAboutClickListener(this));
		builder.addNextButtonField("FAQs", new HelpFaqClickListener(this));
	}

	@Override public PageTrackingInfo getViewTrackingInfo() {
		// The subcategory slot is left null here, while the last slot is "dato-detalle".
		return new PageTrackingInfo("area-privada", "ayuda", null, "dato-detalle")
				.setName("area-privada.ayuda");
	}
}
