/*
 * Base form screen in which subclasses fill in hooks while the final lifecycle methods fix the
 * order they run in. initVariables runs onParseIntent after the base setup. loadViews builds a
 * FormFieldBuilder over the fieldsLayout container with this screen's single FormValidator and
 * then calls onViewsBound. populateViews calls onPopulate. Validation always follows one cycle:
 * clear errors, let onDataBound read the fields into the validator, then inspect its errors.
 * submitForm uses that cycle to either show errors or call onFormValid, and populateViews uses it
 * only to enable or hide the save actions.
 */
package com.veldadex.oferplan.ui.fields;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import java.util.List;

import org.json.JSONException;

import unnamed.ApiError;
import unnamed.FormFieldBuilder;
import unnamed.FormValidator;
import unnamed.OpfFieldsActionClickListener;
import unnamed.OpfFieldsClickListener;
import unnamed.OpfFieldsLoadCallback;
import unnamed.ValueUtils;

public abstract class OpfFieldsAbstractActivity extends OpfAbstractActivity {

    private static final String TAG = OpfFieldsAbstractActivity.class.getSimpleName();

    public Button saveButton;
    protected LinearLayout fieldsLayout;
    protected FormFieldBuilder fieldsHolder;
    private FormValidator formData = new FormValidator();

    // OVERRIDEABLES
    protected void onParseIntent(Intent intent) throws JSONException {
    }

    protected void onPopulate(FormFieldBuilder fieldsHolder, FormValidator formData) {
    }

    /**
     * Called on each validation pass with the errors already cleared, so whatever errors it leaves
     * in formData decide the outcome.
     */
    public void onDataBound(FormValidator formData) {
    }

    protected void onViewsBound(FormFieldBuilder fieldsHolder, FormValidator formData) {
    }

    protected void onFormValid() {
    }

    // CONSTRUCTORS
    public OpfFieldsAbstractActivity(int layout) {
        super(layout);
    }

    public OpfFieldsAbstractActivity(String actionBarTitle) {
        super(R.layout.opf_fields_activity, actionBarTitle);
    }

    public OpfFieldsAbstractActivity(int layout, String actionBarTitle) {
        super(layout, actionBarTitle);
    }

    public static FormValidator getFormData(OpfFieldsAbstractActivity activity) {
        return activity.formData;
    }

    public FormFieldBuilder getFieldsHolder() {
        return fieldsHolder;
    }

    public Button getSaveButton() {
        return saveButton;
    }

    /**
     * Requires saveButton to be non-null, and populateViews only calls it after checking that.
     * Passing false also hides the action bar's action view.
     */
    public void setActionsEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
        getOpfActionBarLayoutHandler().getActionView().setVisibility(enabled? View.VISIBLE : View.GONE);
    }

    public void submitForm() {
        // get form data
        formData.clearErrors();
        onDataBound(formData);

        // ready to send only if no errors
        List<ApiError> formErrors = formData.getErrors();
        if (!ValueUtils.isEmptyCollection(formErrors)) {
            formData.showErrors(formErrors);
        } else {
            onFormValid();
        }
    }

    // IMPLEMENTATIONS
    @Override
    public final void initVariables(Intent intent) throws JSONException {
        super.initVariables(intent);
        onParseIntent(intent);
    }

    @Override
    public final void loadViews() {
        super.loadViews();

        // send button
        getOpfActionBarLayoutHandler().setAcceptListener(new OpfFieldsClickListener(this));

        // common views
        fieldsLayout = (LinearLayout) findViewById(R.id.fieldsLayout);
        // The builder receives the same validator instance that submitForm and populateViews later
        // check.
        fieldsHolder = new FormFieldBuilder(fieldsLayout, formData);
        fieldsHolder.setChangeListener(new OpfFieldsLoadCallback(this));
        saveButton = (Button) findViewById(R.id.fieldsSaveButton);
        if (saveButton != null) {
            saveButton.setOnClickListener(new OpfFieldsActionClickListener(this));
        }

        // bind to child view controls
        onViewsBound(fieldsHolder, formData);
    }

    @Override
    public final void populateViews() {
        super.populateViews();
        onPopulate(fieldsHolder, formData);
        if (saveButton != null) {
            formData.clearErrors();
            onDataBound(formData);
            // When a save button exists, the actions start enabled only if the prefilled data
            // passes validation.
            setActionsEnabled(formData.hasNoErrors());
        }
    }

}
