/*
 * A dialog fragment for choosing a date. newInstance stores the starting Date in the arguments
 * under EXTRA_DATE, and onCreateDialog opens a DatePickerDialog on that day. onDateSet builds the
 * new Date and calls the target fragment directly. The same key names both the argument and the
 * result extra.
 */
package com.utilities.financialcalculators.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Lets the user pick a date, starting from the one given, and hands the picked date to the target
 * fragment's onActivityResult with RESULT_OK under EXTRA_DATE.
 */
public class DatePickerFragment extends DialogFragment {
    public static final String EXTRA_DATE = "com.utilities.mortgagecalculator.date";

    public static DatePickerFragment newInstance(Date date) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_DATE, date);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // The argument must be a non-null Date, because setTime reads its time in milliseconds.
        calendar.setTime((Date) getArguments().getSerializable(EXTRA_DATE));
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month is zero-based in both the picker and GregorianCalendar, so it passes
                // through unchanged. The time of day becomes midnight in the default time zone, so
                // the starting date's hours are not kept.
                sendResult(new GregorianCalendar(year, month, dayOfMonth).getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void sendResult(Date date) {
        // With no target set, the picked date is discarded.
        if (getTargetFragment() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATE, date);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
}
