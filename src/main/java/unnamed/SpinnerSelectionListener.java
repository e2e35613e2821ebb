/*
 * Spinner listener that reports both a new selection and the loss of a selection to the owning
 * FormFieldBuilder as a form change.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final FormFieldBuilder owner;

    SpinnerSelectionListener(FormFieldBuilder formFieldBuilder) {
        this.owner = formFieldBuilder;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        this.owner.notifyChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapters) {
        this.owner.notifyChanged();
    }
}
