/*
 * Information screen in the flex purchase flow, with a "don't show" checkbox and a pay button.
 * Clicks on pay go to FlexInfoDontShowClickListener, and the checkbox can be reached through the
 * static getDontShowCheckBox.
 */
package com.veldadex.oferplan.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import unnamed.FlexInfoDontShowClickListener;
import unnamed.PageTrackingInfo;

public class OrderFlexInfoActivity extends OpfAbstractActivity {

    private static final String TAG = OrderFlexInfoActivity.class.getSimpleName();

    private CheckBox dontShowCheckBox;

    private Button payButton;

    public OrderFlexInfoActivity() {
        super(R.layout.order_flex_info_activity);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, OrderFlexInfoActivity.class.getName());
        return intent;
    }

    /**
     * Applies the slide transition to the caller and then launches for a result under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = createIntent(activity);
        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("compra-flex", null, "exito-compra", null)
                .setName("compra-flex.exito-compra");
    }

    @Override
    public void loadViews() {
        super.loadViews();

        dontShowCheckBox = (CheckBox) findViewById(R.id.orderFlexInfoDontShowCheckBox);

        payButton = (Button) findViewById(R.id.orderFlexInfoPayButton);
        payButton.setOnClickListener(new FlexInfoDontShowClickListener(this));
    }

    /**
     * Returns the checkbox field, which stays null until loadViews has run.
     */
    public static CheckBox getDontShowCheckBox(OrderFlexInfoActivity activity) {
        return activity.dontShowCheckBox;
    }
}
