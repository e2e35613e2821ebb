/*
 * Form for entering delivery details, which edits a UserProfile and returns its delivery JSON.
 * onParseIntent loads the profile from the extra and requests the province list through ApiClient.
 * onViewsBound builds the fields in display order, and onPopulate writes the stored values into
 * them. onDataBound copies validated values back into the profile. onFormValid then either returns
 * the result directly or first saves it through ApiClient when the save box was ticked. setOptions
 * stores the province map that validateProvince checks against.
 */
package com.veldadex.oferplan.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.DeliveryFieldsCallback;
import unnamed.DeliveryResultCallback;
import unnamed.FormFieldBuilder;
import unnamed.FormValidator;
import unnamed.PageTrackingInfo;
import unnamed.Shift;
import unnamed.UserProfile;

public class OrderDeliveryFieldsActivity extends OpfFieldsAbstractActivity {

    private static final String TAG = OrderDeliveryFieldsActivity.class.getSimpleName();

    /**
     * Stays null until setOptions is called. validateProvince receives whatever map is current
     * when data is bound.
     */
    private Map<String, String> options;

    /**
     * Created with the activity so that onParseIntent can load into it.
     */
    private UserProfile delivery = new UserProfile();

    private EditText nameField;
    private EditText surnameField;
    private EditText nifField;
    private EditText phoneField;
    private EditText addressField;
    private EditText cityField;
    private EditText provinceField;
    private Spinner hourSpinner;
    private CheckBox saveCheckBox;

    public OrderDeliveryFieldsActivity() {
        super("Datos de entrega");
    }

    public static Intent createIntent(Context context, UserProfile delivery) {
        Intent intent = new Intent();
        intent.setClassName(context, OrderDeliveryFieldsActivity.class.getName());
        // getDeliveryJson is called unconditionally, so passing a null delivery throws a
        // NullPointerException.
        intent.putExtra("userDeliveryJsonObject", delivery.getDeliveryJson().toString());
        return intent;
    }

    public static void start(Activity activity, int requestCode, UserProfile delivery) {
        Intent intent = createIntent(activity, delivery);
        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onFormValid() {
        super.onFormValid();

        // The save flag is read and then cleared before serialization, so the returned JSON always
        // carries false. When the flag was true, the update request runs and
        // DeliveryResultCallback is given the prepared intent. Otherwise the result is returned at
        // once with RESULT_OK.
        boolean modified = delivery.isDeliverySave();
        delivery.setDeliverySave(false);

        final Intent intent = new Intent();
        intent.putExtra("userDeliveryJsonObject", delivery.getDeliveryJson().toString());
        if (modified) {
            ApiClient.updateDeliveryData(this, delivery, new DeliveryResultCallback(this, intent));
        } else {
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onParseIntent(Intent intent) throws JSONException {
        super.onParseIntent(intent);

        String userDeliveryJsonObject = intent.getStringExtra("userDeliveryJsonObject");
        delivery.loadDelivery(new JSONObject(userDeliveryJsonObject));
        // The province request is issued only after the profile has been parsed from the extra.
        ApiClient.loadProvinces(this, new DeliveryFieldsCallback(this));
    }

    @Override
    protected void onViewsBound(FormFieldBuilder builder, FormValidator validator) {
        super.onViewsBound(builder, validator);

        nameField = builder.addEditTextField("Nombre", InputType.TYPE_CLASS_TEXT);
        builder.addErrorField(nameField);

        surnameField = builder.addEditTextField("Apellidos", InputType.TYPE_CLASS_TEXT);
        builder.addErrorField(surnameField);

        nifField = builder.addEditTextField("NIF", InputType.TYPE_CLASS_TEXT);
        // NIF and phone input are both capped at 9 characters.
        FormFieldBuilder.setMaxLength(nifField, 9);
        builder.addErrorField(nifField);

        phoneField = builder.addEditTextField("Teléfono", InputType.TYPE_CLASS_PHONE);
        FormFieldBuilder.setMaxLength(phoneField, 9);
        builder.addErrorField(phoneField);

        addressField = builder.addEditTextField("Dirección",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        builder.addErrorField(addressField);

        cityField = builder.addEditTextField("Ciudad",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        builder.addErrorField(cityField);

        // This field holds the postal code (it is stored through setDeliveryCp). It is checked
        // against the province map rather than by a plain non-empty test.
        provinceField = builder.addZipField();
        builder.addErrorField(provinceField);

        hourSpinner = builder.addSpinnerField(Shift.createAdapter(this, R.layout.opf_delivery_hour_field_item), R.layout.opf_delivery_hour_dropdown_item, "Preferencia de horario");
        builder.addErrorField(hourSpinner);

        saveCheckBox = builder.addCheckBoxField("Guardar datos de entrega");
        builder.addErrorField(saveCheckBox);
    }

    @Override
    public void onDataBound(FormValidator validator) {
        super.onDataBound(validator);

        delivery.setDeliveryName(validator.validateNotEmpty(nameField, true));
        delivery.setDeliverySurnames(validator.validateNotEmpty(surnameField, true));
        delivery.setDeliveryNif(validator.validateDni(nifField, true));
        delivery.setDeliveryTelephone(validator.validatePhone(phoneField, true));
        delivery.setDeliveryAddress(validator.validateNotEmpty(addressField, true));
        delivery.setDeliveryCity(validator.validateNotEmpty(cityField, true));
        delivery.setDeliveryCp(validator.validateProvince(provinceField, options, true));
        delivery.setDeliveryHour(validator.validateSpinnerOption(hourSpinner, true));
        // No field supplies the comment or the change flag, so every bind sets the comment to "-"
        // and the change flag to true.
        delivery.setDeliveryComment("-");
        delivery.setDeliveryChange(true);
        delivery.setDeliverySave(saveCheckBox.isChecked());
    }

    @Override
    protected void onPopulate(FormFieldBuilder builder, FormValidator validator) {
        super.onPopulate(builder, validator);
        // Validation is disabled while the stored values are written into the fields and
        // re-enabled at the end of this method.
        builder.setValidationEnabled(false);

        nameField.setText(delivery.getDeliveryName());
        surnameField.setText(delivery.getDeliverySurnames());
        nifField.setText(delivery.getDeliveryNif());
        phoneField.setText(delivery.getDeliveryTelephone());
        addressField.setText(delivery.getDeliveryAddress());
        cityField.setText(delivery.getDeliveryCity());
        provinceField.setText(delivery.getDeliveryCp());
        // A negative index means the stored hour is not in the adapter, and the spinner then keeps
        // its current selection.
        int index = delivery.getDeliveryHour().indexOf();
        if (index >= 0) {
            hourSpinner.setSelection(index);
        }
        saveCheckBox.setChecked(delivery.isDeliverySave());

        builder.setValidationEnabled(true);
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("compra", null, "datos-entrega", null)
                .setName("compra.datos-entrega");
    }

    /**
     * Stores the province map on the given activity and returns the same map.
     */
    public static Map setOptions(OrderDeliveryFieldsActivity activity, Map map) {
        activity.options = map;
        return map;
    }
}
