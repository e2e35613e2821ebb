/*
 * Builds form rows inside one LinearLayout: each method inflates a layout without attaching it,
 * sets it up and places it through addToContainer. Input views get a listener tied to the builder:
 * a FieldChangeWatcher for text, CheckChangeListener for checkboxes, SpinnerSelectionListener for
 * spinners, and focus and click listeners that open a date picker, whose pick returns through
 * DateSelectionCallback. notifyChanged forwards to the registered FieldChangeListener only while
 * validation is enabled. Error wrappers from addErrorAwareField are registered with the shared
 * FormValidator so it can show errors beside fields. Static helpers parse and format dd/MM/yyyy
 * text.
 */
package unnamed;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.LocalDate;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormFieldBuilder {
    private static final String TAG = FormFieldBuilder.class.getSimpleName();
    /**
     * Receives every wrapper built by addErrorAwareField; the builder itself only registers them.
     */
    private final FormValidator validator;
    private final LinearLayout container;
    /**
     * -1 means append at the end; setInsertIndexAfter sets a position that addToContainer advances
     * after each insert.
     */
    private int insertIndex = -1;
    /**
     * Stays null until setChangeListener, and notifyChanged checks for null, so earlier events are
     * dropped.
     */
    private FieldChangeListener changeListener;
    /**
     * parseDate and formatDate share this pattern, so text written by one is read back by the
     * other.
     */
    private static DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("dd/MM/yyyy");
    private static DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm");
    /**
     * While false, notifyChanged drops events; turning it back on sends one catch-up notification.
     */
    private boolean validationEnabled = true;

    public FormFieldBuilder(LinearLayout container, FormValidator validator) {
        this.container = container;
        this.validator = validator;
        // Animates child additions where the platform supports it.
        this.enableLayoutTransition();
    }

    /**
     * Any exception from parsing returns null instead, e.g. empty text or a month of 13; callers
     * treat null as no date.
     */
    public static LocalDate parseDate(String value) {
        LocalDate result = null;
        try {
            result = DATE_FORMAT.parseLocalDate(value);
        } catch (Exception unneeded) {
        }
        return result;
    }

    public static int getSpinnerItemLayout() {
        return R.layout.opf_spinner_field_item;
    }

    /**
     * Any exception from printing yields null instead of propagating.
     */
    public static String formatDate(LocalDate d) {
        String result = null;
        try {
            result = DATE_FORMAT.print(d);
        } catch (Exception unneeded) {
        }
        return result;
    }

    public static String formatDateTime(DateTime d) {
        String result = null;
        try {
            result = DATE_TIME_FORMAT.print(d);
        } catch (Exception unneeded) {
        }
        return result;
    }

    /**
     * Existing filters are copied and kept, and a LengthFilter is appended; calling twice leaves
     * two length filters, so the smaller limit governs.
     */
    public static void setMaxLength(EditText editText, int maxLength) {
        List<InputFilter> filters = new ArrayList<>();
        if (editText.getFilters() != null) {
            filters.addAll(Arrays.asList(editText.getFilters()));
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        InputFilter[] newFilterArray = new InputFilter[filters.size()];
        editText.setFilters(filters.toArray(newFilterArray));
    }

    /**
     * Opens on the date already in the field when it parses, otherwise on defaultDate, and puts
     * the field's hint in the title.
     */
    void showDatePicker(EditText editText, LocalDate defaultDate) {
        LocalDate currentDate = parseDate(editText.getText().toString());
        LocalDate selectedDate = currentDate != null ? currentDate : defaultDate;
        new DatePickerHelper(this.container.getContext(), selectedDate, new DateSelectionCallback(this, editText)).show(String.format("Selecciona %s", editText.getHint()));
    }

    /**
     * Accepts three layout shapes: the root is a Button, or the root contains android.R.id.button1
     * and/or android.R.id.text1; each view found gets the text, and the listener goes on those
     * children and the root, so a click on any of them reaches it.
     */
    public View addButtonField(int layoutId, CharSequence text, View.OnClickListener listener) {
        View root = LayoutInflater.from(container.getContext()).inflate(layoutId, this.container, false);
        if (root instanceof Button) {
            Button button = (Button) root;
            button.setText(text);
        }
        Button buttonItem = (Button) root.findViewById(android.R.id.button1);
        if (buttonItem != null) {
            buttonItem.setText(text);
            buttonItem.setOnClickListener(listener);
        }
        TextView textItem = (TextView) root.findViewById(android.R.id.text1);
        if (textItem != null) {
            textItem.setText(text);
            textItem.setOnClickListener(listener);
        }
        addToContainer(root);
        root.setOnClickListener(listener);
        return root;
    }

    public View addNextButtonField(CharSequence text, View.OnClickListener listener) {
        return addButtonField(R.layout.opf_next_item_button_field, text, listener);
    }

    public CheckBox addCheckBoxField(CharSequence text) {
        return inflateCheckBox(R.layout.opf_checkbox_field, text);
    }

    /**
     * Only the zip box gets a watcher, a ZipProvinceWatcher holding the province box; unlike
     * inflateEditText, no FieldChangeWatcher is attached.
     */
    public EditText addZipFieldLayout(int layoutResId, CharSequence hintText) {
        View root = LayoutInflater.from(container.getContext()).inflate(layoutResId, this.container, false);
        EditText editTxt = (EditText) root.findViewById(R.id.zipZipEditText);
        EditText province = (EditText) root.findViewById(R.id.zipProvinceEditText);
        // Disabled so the user cannot type a province.
        province.setEnabled(false);
        addToContainer(root);
        editTxt.addTextChangedListener(new ZipProvinceWatcher(this, province));
        return editTxt;
    }

    /**
     * Both listeners open the picker, so gaining focus and clicking each show it.
     */
    public EditText addDatePickerField(int layoutRes, String hint) {
        EditText editText = inflateEditText(layoutRes, hint, "", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        editText.setOnFocusChangeListener(new FocusDatePickerListener(this, editText));
        editText.setOnClickListener(new ClickDatePickerListener(this, editText));
        return editText;
    }

    /**
     * The layout root may itself be the EditText; otherwise a child with id android.R.id.edit is
     * used. An empty hint or text keeps the layout's own values, and a negative inputType keeps
     * the layout's input type.
     */
    public EditText inflateEditText(int layoutId, String hint, CharSequence text, int inputType) {
        View root = LayoutInflater.from(container.getContext()).inflate(layoutId, this.container, false);
        EditText editText;
        if (root instanceof EditText) {
            editText = (EditText) root;
        } else {
            editText = (EditText) root.findViewById(android.R.id.edit);
        }
        if (!ValueUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        if (!ValueUtils.isEmptySequence(text)) {
            editText.setText(text);
        }
        if (inputType >= 0) {
            editText.setInputType(inputType);
        }
        addToContainer(root);
        watchTextChanges(editText);
        return editText;
    }

    public EditText addEditTextField(String hint, int inputType) {
        return inflateEditText(R.layout.opf_edittext_field, hint, "", inputType);
    }

    /**
     * The layout root must be a Spinner; the drop-down layout goes on the adapter before it is
     * set.
     */
    public Spinner inflateSpinner(int layoutId, ArrayAdapter<?> adapterView, int spinnerDropDownLayoutId, String promptText) {
        Spinner spinner = (Spinner) LayoutInflater.from(container.getContext()).inflate(layoutId, this.container, false);
        adapterView.setDropDownViewResource(spinnerDropDownLayoutId);
        spinner.setAdapter(adapterView);
        if (promptText != null) {
            spinner.setPrompt(promptText);
        }
        addToContainer(spinner);
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        return spinner;
    }

    public Spinner addSpinnerField(ArrayAdapter<?> adapter, int spinnerDropDownLayoutId, String promptText) {
        return inflateSpinner(R.layout.opf_spinner_field, adapter, spinnerDropDownLayoutId, promptText);
    }

    /**
     * Backgrounds are chosen by the type of the view being watched: EditText and Spinner get their
     * own normal and error drawables, and any other type keeps -1 for both.
     */
    public FieldErrorView addErrorAwareField(int layoutId, View rootView) {
        View root = LayoutInflater.from(container.getContext()).inflate(layoutId, this.container, false);
        addToContainer(root);
        int normalBackground = -1;
        int errorBackground = -1;
        if (rootView instanceof CheckBox) {
        }
        if (rootView instanceof EditText) {
            normalBackground = R.drawable.opf_edittext_field_background;
            errorBackground = R.drawable.opf_edittext_field_error_background;
        }
        if (rootView instanceof Spinner) {
            normalBackground = R.drawable.opf_dropdown_field_background;
            errorBackground = R.drawable.opf_dropdown_field_error_background;
        }
        FieldErrorView result = new FieldErrorView(root, rootView, normalBackground, errorBackground);
        // Registering lets FormValidator.showErrors reach this wrapper later.
        this.validator.addFieldWrapper(result);
        return result;
    }

    /**
     * With an index set, views go in order at that spot: children A,B,C and setInsertIndexAfter(A)
     * give index 1; adding X then Y yields A,X,Y,B,C.
     */
    public void addToContainer(View view) {
        if (this.insertIndex >= 0) {
            container.addView(view, this.insertIndex++);
        } else {
            container.addView(view);
        }
    }

    public void watchTextChanges(EditText field) {
        field.addTextChangedListener(new FieldChangeWatcher(this));
    }

    /**
     * A single listener is kept; a second call replaces the first.
     */
    public void setChangeListener(FieldChangeListener listener) {
        this.changeListener = listener;
    }

    public void setValidationEnabled(boolean isEnabled) {
        this.validationEnabled = isEnabled;
        // Re-enabling notifies at once, because changes made while disabled were dropped.
        if (isEnabled) {
            notifyChanged();
        }
    }

    public CheckBox inflateCheckBox(int layoutResId, CharSequence text) {
        CheckBox result = (CheckBox) LayoutInflater.from(container.getContext()).inflate(layoutResId, this.container, false);
        result.setText(text);
        addToContainer(result);
        result.setOnCheckedChangeListener(new CheckChangeListener(this));
        return result;
    }

    /**
     * The clear button is looked up in the EditText's parent, so the layout must nest the field
     * and an ImageButton with id android.R.id.button1 under one parent.
     */
    public EditText addEditDateField(String hint) {
        EditText result = addDatePickerField(R.layout.opf_editdate_field, hint);
        ImageButton clearDateButton = (ImageButton) ((View) result.getParent()).findViewById(android.R.id.button1);
        clearDateButton.setOnClickListener(new ClearTextClickListener(this, result));
        return result;
    }

    public TextView addTextField(CharSequence text) {
        return inflateTextView(R.layout.opf_textview_field, text);
    }

    @TargetApi(11)
    protected void enableLayoutTransition() {
        // LayoutTransition exists only from API 11, and a null container is skipped.
        if (Build.VERSION.SDK_INT >= 11 && this.container != null) {
            this.container.setLayoutTransition(new LayoutTransition());
        }
    }

    /**
     * indexOfChild gives -1 for a view that is not in the container, which makes the index 0 and
     * sends later fields to the top.
     */
    public void setInsertIndexAfter(View view) {
        this.insertIndex = this.container.indexOfChild(view) + 1;
    }

    public EditText addZipField() {
        return addZipFieldLayout(R.layout.opf_zip_field, "");
    }

    public TextView inflateTextView(int layoutId, CharSequence text) {
        TextView result = (TextView) LayoutInflater.from(container.getContext()).inflate(layoutId, this.container, false);
        result.setText(text);
        addToContainer(result);
        return result;
    }

    public FieldErrorView addErrorField(View view) {
        return addErrorAwareField(R.layout.opf_field_error_layout, view);
    }

    /**
     * Every field listener in this builder passes through this gate.
     */
    public void notifyChanged() {
        if (this.validationEnabled && this.changeListener != null) {
            this.changeListener.onFieldChanged();
        }
    }

    /**
     * Called once for each notifyChanged that passes the gate, without saying which field changed.
     */
    public interface FieldChangeListener {
        void onFieldChanged();
    }
}
