/*
 * Wires an EditText to a character counter and an empty/non-empty callback, using a length filter
 * plus a TextWatcher that refreshes the counter after each edit.
 */
package com.brarerix.api_base.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.api_base.listener.BaseOnCommonListener;

/**
 * Input with a length cap and a live "n/max" counter.
 */
public class EditTextUtils {

    /**
     * Caps the text at maxLength, shows "length/maxLength" in countView and tells the listener
     * true/false when the text turns non-empty/empty.
     */
    public static void changeTextWithInput(EditText editText, TextView countView, int maxLength,
                                           BaseOnCommonListener<Boolean> listener) {
        // setFilters replaces any filters already on the field with just this length cap.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Shows the starting count at once, e.g. "0/200" for an empty field with maxLength 200.
        countView.setText(editText.length() + "/" + maxLength);
        editText.addTextChangedListener(new TextWatcher() {
            // Starts from the current text, so the listener is not told about a state the field
            // already has.
            private boolean enabled = editText.length() > 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countView.setText(s.length() + "/" + maxLength);
                boolean now = s.length() > 0;
                // Reports only changes of state: typing "a" then "b" into an empty field calls
                // onCommon(true) once, and deleting both calls onCommon(false) once.
                if (now != enabled) {
                    enabled = now;
                    if (listener != null) {
                        listener.onCommon(now);
                    }
                }
            }
        });
    }
}
