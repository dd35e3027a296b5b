package com.cynotro.us.libs.spinner_search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner with a title over its list of choices.
 */
public class SSpinner extends AppCompatSpinner {

    public SSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setPrompt(title);
    }
}
