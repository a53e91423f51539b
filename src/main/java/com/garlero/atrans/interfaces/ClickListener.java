/*
 * Callback contract for item taps and long presses, reporting the view and its position.
 */
package com.garlero.atrans.interfaces;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);
    void onLongClick(View view, int position);
}
