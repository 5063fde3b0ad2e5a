package app.transfer;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Opens a date picker preset to today, with the time zone and layout version set before it is
 * shown.
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final PayBillsPresenter screen;
    public final EditText dateField;
    public final TextView startLabel;
    public final TextView endLabel;

    public DatePickerClickListener(PayBillsPresenter screen, EditText editText, TextView textView, TextView textView2) {
        this.screen = screen;
        this.dateField = editText;
        this.startLabel = textView;
        this.endLabel = textView2;
    }

    @Override
    public final void onClick(View view) {
        DatePickerDialog.Version version;
        Calendar instance = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog pickerDialog, int year, int monthOfYear, int dayOfMonth) {
                // The chosen day becomes the presenter's label in yyyy-MM-dd form (sent as the next
                // payment date); the hint and the error line give way to it.
                String date = String.format(Locale.ENGLISH, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                dateField.setText(date);
                screen.label = date;
                startLabel.setVisibility(View.GONE);
                endLabel.setVisibility(View.GONE);
            }
        };
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        // The picker gets its own copy of the preset date.
        DatePickerDialog picker = DatePickerDialog.newInstance(listener, year, month, day);
        // Below SDK 23, VERSION_1 is used; otherwise VERSION_2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            version = DatePickerDialog.Version.VERSION_1;
        } else {
            version = DatePickerDialog.Version.VERSION_2;
        }
        picker.setVersion(version);
        // From 23:00 on, the earliest selectable date moves to tomorrow.
        if (Integer.parseInt(new SimpleDateFormat("HH").format(new Date())) >= 23) {
            // This runs after the preset date was copied, so after 23:00 the preset stays on
            // today. The hour is read in the device's default time zone.
            instance.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The adjusted date is passed on as a copy, so instance itself stays unchanged by
        // setMinDate.
        Calendar calendar2 = (Calendar) instance.clone();
        picker.setMinDate(calendar2);
        picker.show(this.screen.fragment.getActivity().getSupportFragmentManager(), "");
    }
}
