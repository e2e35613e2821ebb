/*
 * Checks form fields one at a time: each validate method reads the field's current value, appends
 * an ApiError tied to that view when it fails, and returns the value whether or not it passed.
 * Errors pile up across calls until clearErrors, so a new pass should start by clearing them.
 * hasNoErrors counts only visible errors. showErrors hands a list to every FieldErrorView that
 * FormFieldBuilder registered and focuses the first one that can take focus.
 */
package unnamed;

import org.joda.time.LocalDate;
import org.joda.time.Years;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormValidator {
    /**
     * Filled only through addFieldWrapper, in the order the builder creates the wrappers;
     * showErrors follows that order.
     */
    protected List<FieldErrorView> fieldWrappers = new ArrayList<>();
    protected List<ApiError> errors = new ArrayList<>();

    /**
     * The selected item is cast to Gender; an empty code counts as no choice and fails only when
     * required.
     */
    public Gender validateSpinner(Spinner spinner, boolean required) {
        Gender option = (Gender) spinner.getSelectedItem();
        if (ValueUtils.isEmpty(option.getCode()) && required) {
            this.errors.add(new ApiError(spinner, "El campo no puede estar vacío"));
        }
        return option;
    }

    public String validatePassword(EditText password) {
        // Minimum length of 8: a 7-character password gets the too-short error with 8 filled in.
        return validatePasswordLength(password, 8);
    }

    public String validatePasswordLength(EditText password, int length) {
        String passw = password.getText().toString();
        // Empty and too short are separate messages; at most one is added per call.
        if (ValueUtils.isEmpty(passw)) {
            this.errors.add(new ApiError(password, "La contraseña no puede estar vacía"));
        } else if (passw.length() < length) {
            errors.add(new ApiError(password, String.format("La contraseña no puede tener menos de %d caracteres", length)));
        }
        return passw;
    }

    /**
     * Compares exact text, case included; the error is attached to the first field only.
     */
    public String validateEmailMatch(EditText email, EditText repeatEmail) {
        String mail = email.getText().toString();
        if (!mail.equals(repeatEmail.getText().toString())) {
            this.errors.add(new ApiError(email, "El e-mail no coincide"));
        }
        return mail;
    }

    /**
     * Adds a second error when the code maps to a known province but lookupProvinceName finds no
     * entry for it in caches. Empty codes and codes with no province skip this check, and a null
     * map skips it entirely.
     */
    public String validateProvince(EditText zip, Map<String, String> caches, boolean isMandatory) {
        String postal = validatePostalCode(zip, isMandatory);
        if (caches != null) {
            if (!(ValueUtils.isEmpty(postal) || ValueUtils.isEmpty(ProvinceCatalog.getProvinceName(postal)) || !ValueUtils.isEmpty(ProvinceCatalog.lookupProvinceName(postal, caches)))) {
                this.errors.add(new ApiError(zip, "La provincia indicada no está permitida"));
            }
        }
        return postal;
    }

    public String validateNotEmpty(EditText text, boolean isMandatory) {
        String result = text.getText().toString();
        if (ValueUtils.isEmpty(result) && isMandatory) {
            this.errors.add(new ApiError(text, "El campo no puede estar vacío"));
        }
        return result;
    }

    public List<ApiError> getErrors() {
        return this.errors;
    }

    public void addFieldWrapper(FieldErrorView wrapper) {
        this.fieldWrappers.add(wrapper);
    }

    /**
     * Focus is requested only after every wrapper has received the list, so the focused field
     * already shows its error.
     */
    public void showErrors(List<ApiError> errors) {
        View scrollTo = null;
        for (FieldErrorView wrapper : this.fieldWrappers) {
            // Picks the first wrapper whose background view is focusable; later ones only get
            // their errors set.
            if (!(scrollTo != null || !wrapper.getBackgroundView().isFocusable())) {
                scrollTo = wrapper.getBackgroundView();
            }
            wrapper.setErrors(errors);
        }
        if (scrollTo != null) {
            scrollTo.requestFocus();
        }
    }

    /**
     * Same rule as validateSpinner, but the selected item is cast to Shift.
     */
    public Shift validateSpinnerOption(Spinner spinner, boolean required) {
        Shift option = (Shift) spinner.getSelectedItem();
        if (ValueUtils.isEmpty(option.getCode()) && required) {
            this.errors.add(new ApiError(spinner, "El campo no puede estar vacío"));
        }
        return option;
    }

    public String validatePasswordMatch(EditText confirmPassword, EditText password) {
        String mail = confirmPassword.getText().toString();
        if (!mail.equals(password.getText().toString())) {
            this.errors.add(new ApiError(confirmPassword, "La contraseña no coincide"));
        }
        return mail;
    }

    /**
     * Checks only that "@" and "." both appear somewhere: "a@b" fails on the dot and "a.b" on the
     * "@", while "a.b@c" passes.
     */
    public String validateEmail(EditText text, boolean required) {
        String email = text.getText().toString();
        if (ValueUtils.isEmpty(email)) {
            if (required) {
                this.errors.add(new ApiError(text, "El campo no puede estar vacío"));
            }
        } else if (!email.contains("@")) {
            this.errors.add(new ApiError(text, "Formato de e-mail incorrecto"));
        } else if (!email.contains(".")) {
            this.errors.add(new ApiError(text, "Formato de e-mail incorrecto"));
        }
        return email;
    }

    public void clearErrors() {
        this.errors.clear();
    }

    public String validateDni(EditText text, boolean required) {
        // Upper-cased first, so a lowercase letter is accepted, and the upper-cased value is what
        // gets returned.
        String dni = text.getText().toString().toUpperCase();
        if (ValueUtils.isEmpty(dni)) {
            if (required) {
                this.errors.add(new ApiError(text, "El campo no puede estar vacío"));
            }
        } else if (dni.length() != 9) {
            this.errors.add(new ApiError(text, "El DNI debe tener exactamente 9 caracteres"));
        } else if (new DniValidator().validate(dni) <= 0) {
            this.errors.add(new ApiError(text, "No es un DNI correcto"));
        }
        return dni;
    }

    /**
     * Errors whose isVisible is false do not block; an empty list means no errors.
     */
    public boolean hasNoErrors() {
        for (ApiError error : getErrors()) {
            if (error.isVisible()) {
                return false;
            }
        }
        return true;
    }

    public String validatePostalCode(EditText zip, boolean required) {
        String postal = zip.getText().toString();
        // The province lookup runs before any check, and its result is used only in the last
        // branch.
        String provinceName = ProvinceCatalog.getProvinceName(postal);
        if (ValueUtils.isEmpty(postal)) {
            if (required) {
                this.errors.add(new ApiError(zip, "El campo no puede estar vacío"));
            }
        } else if (postal.length() != 5) {
            this.errors.add(new ApiError(zip, "El código postal debe tener exactamente 5 caracteres"));
        } else if (ValueUtils.isEmpty(provinceName)) {
            this.errors.add(new ApiError(zip, "El código postal no se corresponde a una provincia válida"));
        }
        return postal;
    }

    public LocalDate validateBirthDate(EditText birthdate, boolean required) {
        LocalDate date = FormFieldBuilder.parseDate(birthdate.getText().toString());
        // Age in whole years up to today: someone 17 years and 11 months old gets 17 and the
        // under-age error.
        if (!ValueUtils.isEmpty(birthdate.toString()) && date != null) {
            Years age = null;
            if (date != null) {
                age = Years.yearsBetween(date, new LocalDate());
            }
            if (age.getYears() < 18) {
                this.errors.add(new ApiError(birthdate, "Debes de ser mayor de edad para registrarte"));
            }
        } else if (required) {
            this.errors.add(new ApiError(birthdate, "El campo no puede estar vacío"));
        }
        return date;
    }

    public String validatePhone(EditText phone, boolean required) {
        String result = phone.getText().toString();
        if (ValueUtils.isEmpty(result)) {
            if (required) {
                this.errors.add(new ApiError(phone, "El campo no puede estar vacío"));
            }
        } else if (result.length() < 9) {
            this.errors.add(new ApiError(phone, "El teléfono no puede tener menos de 9 caracteres"));
        }
        return result;
    }
}
