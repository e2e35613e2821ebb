/*
 * Relays every checked-state change of a checkbox to the owning FormFieldBuilder's notifyChanged,
 * ignoring the new value itself.
 */
package unnamed;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FormFieldBuilder owner;

    /**
     * FormFieldBuilder.inflateCheckBox creates one of these for each checkbox it builds.
     */
    CheckChangeListener(FormFieldBuilder formFieldBuilder) {
        this.owner = formFieldBuilder;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        this.owner.notifyChanged();
    }
}
