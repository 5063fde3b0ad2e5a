package app.transfer;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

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
        rb.c.d_2 version;
        Calendar instance = Calendar.getInstance();
        rb.c.b_2 listener = new rb.c.b_2() {
        };
        int year = instance.get(1);
        int month = instance.get(2);
        int day = instance.get(5);
        rb.c picker = new rb.c();
        Calendar instance2 = Calendar.getInstance(picker.r0());
        instance2.set(1, year);
        instance2.set(2, month);
        instance2.set(5, day);
        picker.E0 = listener;
        // The picker gets its own copy of the preset date.
        Calendar calendar = (Calendar) instance2.clone();
        qb.d_2.b(calendar);
        picker.D0 = calendar;
        picker.g1 = null;
        TimeZone timeZone = calendar.getTimeZone();
        picker.h1 = timeZone;
        picker.D0.setTimeZone(timeZone);
        // r1, s1 and t1 are static, so this time zone applies to every rb.c instance.
        rb.c.r1.setTimeZone(timeZone);
        rb.c.s1.setTimeZone(timeZone);
        rb.c.t1.setTimeZone(timeZone);
        // Below SDK 23, VERSION_1 is used; otherwise VERSION_2.
        if (Build.VERSION.SDK_INT < 23) {
            version = rb.c.d_2.VERSION_1;
        } else {
            version = rb.c.d_2.VERSION_2;
        }
        picker.f1 = version;
        // From 23:00 on, the earliest selectable date moves to tomorrow.
        if (Integer.parseInt(new SimpleDateFormat("HH").format(new Date())) >= 23) {
            // This runs after the preset date was copied, so after 23:00 the preset stays on
            // today. The hour is read in the device's default time zone.
            instance.add(5, 1);
        }
        rb.h_2 limiter = picker.j1;
        // The adjusted date is passed on as a copy, so instance itself stays unchanged by
        // qb.d_2.b.
        Calendar calendar2 = (Calendar) instance.clone();
        qb.d_2.b(calendar2);
        limiter.u = calendar2;
        rb.e_2 pickerView = picker.M0;
        if (pickerView != null) {
            pickerView.t.h0();
        }
        picker.q0(this.screen.fragment.getActivity().getSupportFragmentManager(), "");
    }
}
