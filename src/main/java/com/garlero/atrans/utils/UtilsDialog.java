package com.garlero.atrans.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.garlero.atrans.R;

/**
 * Builds the app's dialogs. They are returned unshown: callers call show() and may then replace a
 * button's listener, which also stops that button from closing the dialog by itself.
 */
public class UtilsDialog {

    /**
     * A message with one positive button labelled buttonText that closes it.
     */
    public static AlertDialog showBasicDialog(Activity activity, String buttonText, String message) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .create();
    }

    /**
     * A question with OK (positive, for the caller to wire) and Cancel (negative, closes it).
     */
    public static AlertDialog showBasicDialogKonfirmation(Activity activity, String message) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * A question with a negative button labelled negativeText and a positive one labelled
     * positiveText, e.g. ("CANCEL", "RETRY").
     */
    public static AlertDialog showBasicDialogKonfirmation(Activity activity, String title, String message, String negativeText, String positiveText) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, null)
                .create();
    }

    /**
     * The forced update notice: only a positive button, and it cannot be dismissed otherwise.
     */
    public static AlertDialog showBasicDialogKonfirmationVersion(Activity activity, String title, String message, String positiveText) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, null)
                .create();
    }

    /**
     * The loading dialog: the one handed in, or a new one that can't be cancelled.
     */
    public static ProgressDialog showLoading(Activity activity, ProgressDialog pDialog) {
        if (pDialog != null) {
            return pDialog;
        }
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        return pDialog;
    }

    /**
     * One line "hint is required" for each empty field.
     */
    public static String validateEditTextRequired(Activity activity, EditText... fields) {
        return validateTextViewRequired(activity, fields);
    }

    public static String validateTextViewRequired(Activity activity, TextView... fields) {
        StringBuilder message = new StringBuilder();
        for (TextView field : fields) {
            if (field.getText().toString().isEmpty()) {
                if (message.length() > 0) {
                    message.append("\n");
                }
                message.append(field.getHint()).append(" is required");
            }
        }
        return message.toString();
    }
}
