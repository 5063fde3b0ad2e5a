/*
 * Turns the date chosen in a date picker into two results on the date-of-birth form: the age in
 * whole years and the date as a dd-MM-yyyy string passed to setDob. The age is the difference in
 * years, minus one when this year's birthday is still ahead. The six formatting branches differ
 * only in whether the day and the one-based month get a leading zero. Each branch logs its string
 * under its own tag.
 */
package app.transfer;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DobDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DobForm form;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        DobForm dobForm = this.form;
        dobForm.getClass();
        // Starts from the current time and overwrites only year, month and day, so time-of-day
        // fields never enter the comparison below.
        Calendar birthDate = Calendar.getInstance();
        birthDate.set(Calendar.YEAR, year);
        birthDate.set(Calendar.MONTH, month);
        birthDate.set(Calendar.DAY_OF_MONTH, day);
        Calendar today = Calendar.getInstance();
        int currentYear = today.get(Calendar.YEAR);
        int birthYear = birthDate.get(Calendar.YEAR);
        // Example: today is 15 March 2024 and the pick is 20 March 2000. That gives 24, but the
        // month is the same and 15 < 20, so the age becomes 23.
        int age = currentYear - birthYear;
        // One year less if this year's birthday has not come yet
        if (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)) {
            if (today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
        } else if (today.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH)) {
            age--;
        }
        dobForm.age = age;
        Log.e("ageval", "" + dobForm.age);
        // Date is formatted as dd-MM-yyyy
        if (month < 9 && day < 10) {
            String string = new StringBuilder("0").append(day).append("-0").append(month + 1).append("-").append(year).toString();
            Log.e("Dob1", string);
            dobForm.setDob(string);
            return;
        }
        if (month < 9) {
            String str = day + "-0" + (month + 1) + "-" + year;
            Log.e("Dob2", str);
            dobForm.setDob(str);
            return;
        }
        // Month 9 is displayed as 10, so only the day may need padding here, just as in the two
        // branches after this one.
        if (month == 9 && day < 10) {
            String string2 = new StringBuilder("0").append(day).append("-").append(month + 1).append("-").append(year).toString();
            Log.e("Dob6", string2);
            dobForm.setDob(string2);
            return;
        }
        if (month == 9) {
            String str2 = day + "-" + (month + 1) + "-" + year;
            Log.e("Dob3", str2);
            dobForm.setDob(str2);
            return;
        }
        if (day < 10) {
            String string3 = new StringBuilder("0").append(day).append("-").append(month + 1).append("-").append(year).toString();
            Log.e("Dob4", string3);
            dobForm.setDob(string3);
            return;
        }
        // Here the day is 10 or more and the displayed month is 11 or 12, so nothing is padded.
        // For example, 25 December 1999 gives "25-12-1999".
        String str3 = day + "-" + (month + 1) + "-" + year;
        Log.e("Dob5", str3);
        dobForm.setDob(str3);
    }

    public DobDateSetListener(DobForm dobForm) {
        this.form = dobForm;
    }
}
