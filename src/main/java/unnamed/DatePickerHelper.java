package unnamed;

import org.joda.time.LocalDate;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * Date picker dialog opened on a given date. The chosen date goes to the callback.
 */
public class DatePickerHelper implements DatePickerDialog.OnDateSetListener {
    private final Context context;
    private final LocalDate initialDate;
    private final ItemCallback<LocalDate> callback;

    public DatePickerHelper(Context context, LocalDate initialDate, ItemCallback<LocalDate> callback) {
        this.context = context;
        this.initialDate = initialDate;
        this.callback = callback;
    }

    public void show(String title) {
        // DatePickerDialog months are 0-based, joda months 1-based.
        DatePickerDialog dialog = new DatePickerDialog(context, this, initialDate.getYear(),
                initialDate.getMonthOfYear() - 1, initialDate.getDayOfMonth());
        dialog.setTitle(title);
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        callback.onSuccess(new LocalDate(year, month + 1, dayOfMonth));
    }
}
