/*
 * A text view that draws its text in the Font Awesome font, loaded from assets through
 * Typefaces.get.
 */
package com.garlero.atrans.custom_ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewFA extends AppCompatTextView {
    public TextViewFA(Context context) {
        // Both shorter constructors chain to the three-argument one, so every instance gets the
        // typeface.
        this(context, null);
    }

    public TextViewFA(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewFA(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(Typefaces.get(context, "fonts/fontawesome-webfont.ttf"));
    }
}
