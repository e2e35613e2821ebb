package com.veldadex.oferplan.ui;

import android.content.Intent;

import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.fields.OpfFieldsAbstractActivity;

import unnamed.FormFieldBuilder;
import unnamed.FormValidator;

/**
 * Form screen built on the next-item-switch layout. Its action bar has no accept action, and
 * subclasses react through addItems instead.
 */
public abstract class OpfNextItemSwitchAbstractActivity extends OpfFieldsAbstractActivity
{
    private static final String TAG = OpfNextItemSwitchAbstractActivity.class.getSimpleName();

    public OpfNextItemSwitchAbstractActivity(String dialogTitle)
    {
        super(R.layout.opf_next_item_switch_activity, dialogTitle);
    }

    protected void addItems(FormFieldBuilder fields)
    {
        // Sobrecarga
    }

    /**
     * This method is final, so the accept listener is always cleared before addItems runs.
     */
    @Override
    protected final void onViewsBound(FormFieldBuilder fields, FormValidator validator)
    {
        // Quita el listener de aceptación de la barra de acciones
        getOpfActionBarLayoutHandler().setAcceptListener(null);

        addItems(fields);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
