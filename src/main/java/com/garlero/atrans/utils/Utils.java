package com.garlero.atrans.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Small helpers shared by the screens: keyboard, display size, prices, addresses and dates.
 */
public class Utils {

    /**
     * Hides the keyboard of the focused view, or of the window. Does nothing while the activity
     * has no content yet, so it can run in onCreate and onDestroy.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().peekDecorView();
        }
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the keyboard for the view that has just been given focus.
     */
    public static void openSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A price as "Rp 15.000". Null or empty text counts as 0; text that is not a number is
     * returned unchanged.
     */
    public static String formatNumber(String number) {
        if (number == null || number.trim().isEmpty()) {
            return formatNumber(0);
        }
        try {
            return format(Double.parseDouble(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    public static String formatNumber(int number) {
        return format(number);
    }

    private static String format(double number) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        return "Rp " + new DecimalFormat("#,##0", symbols).format(number);
    }

    /**
     * The first geocoder result as one line, its address lines joined by ", ".
     */
    public static String generateAddress(List<Address> addresses) {
        Address address = addresses.get(0);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(address.getAddressLine(i));
        }
        return builder.toString();
    }

    public static String generatePrimaryKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String convertIsNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getDateNow() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static void threadSleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
