/*
 * Wraps the platform DatePickerDialog in a DialogFragment. getInstance stores the listener and the
 * initial date on the fragment, and onCreateDialog builds the picker from those fields when the
 * fragment is shown.
 */
package com.selberix.sloth.widget.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

/**
 * Shows the platform date picker on the given date (month 0-based) and hands the pick to the
 * OnDateSetListener.
 */
public class CustomDatePickerDialog extends DialogFragment {

    private DatePickerDialog.OnDateSetListener mListener;
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * The context argument is not used. The date fields are passed to the picker unchanged, with
     * no range check.
     */
    public static CustomDatePickerDialog getInstance(Context context, DatePickerDialog.OnDateSetListener listener,
                                                     int year, int month, int day) {
        CustomDatePickerDialog dialog = new CustomDatePickerDialog();
        dialog.mListener = listener;
        dialog.mYear = year;
        dialog.mMonth = month;
        dialog.mDay = day;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() must be non-null here, which holds while the fragment is attached.
        return new DatePickerDialog(getActivity(), mListener, mYear, mMonth, mDay);
    }
}
