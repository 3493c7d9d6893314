package com.obtebex.purchasestore.chat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Chat input that holds @ mentions: each one is the text "@name " carrying the member's id, and
 * getUserIdString gives the ids of the mentions still in the text, comma separated.
 */
public class MsgEditText extends AppCompatEditText {

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inserts maskStr + name + " " at the cursor as one mention of the member id. */
    public void addAtSpan(String maskStr, String name, long id) {
        String text = maskStr + name + " ";
        Editable editable = getText();
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, text);
        editable.setSpan(new AtSpan(id), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + text.length());
    }

    /** Ids of the mentions in the text in their order, comma separated; "" when there are none. */
    public String getUserIdString() {
        Editable editable = getText();
        AtSpan[] spans = editable.getSpans(0, editable.length(), AtSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> editable.getSpanStart(a) - editable.getSpanStart(b));
        StringBuilder ids = new StringBuilder();
        for (AtSpan span : spans) {
            if (ids.length() > 0) ids.append(',');
            ids.append(span.id);
        }
        return ids.toString();
    }

    private static class AtSpan extends ForegroundColorSpan {
        final long id;

        AtSpan(long id) {
            super(0xFF166BFF);
            this.id = id;
        }
    }
}
