// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView), own code: a dialog
// with one wheel per given level (the second level's list follows the first's pick), showing each
// item's getPickerViewText() (IPickerViewData) or else its toString(); the submit button reports the picked indexes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final String cancelText;
    private final String submitText;
    private List<T> options1;
    private List<List<T>> options2;
    private int select1;
    private int select2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String cancelText, String submitText) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    /**
     * The third level is dropped, so no third wheel appears and the listener always gets 0 for it,
     * unlike Android-PickerView, which adds a third wheel when options3 is given.
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void setSelectOptions(int option1, int option2) {
        select1 = option1;
        select2 = option2;
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        String[] names = new String[Math.max(1, items == null ? 0 : items.size())];
        for (int i = 0; i < names.length; i++) {
            Object item = items == null || items.isEmpty() ? "" : items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(0, Math.min(selected, names.length - 1)));
        picker.setWrapSelectorWheel(false);
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        NumberPicker first = new NumberPicker(context);
        NumberPicker second = new NumberPicker(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(first, params);
        fill(first, options1, select1);
        if (options2 != null) {
            wheels.addView(second, params);
            fill(second, options2.get(first.getValue()), select2);
            first.setOnValueChangedListener((picker, oldValue, newValue) -> fill(second, options2.get(newValue), 0));
        }
        new AlertDialog.Builder(context).setTitle(title).setView(wheels).setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (dialog, which) -> {
                    select1 = first.getValue();
                    select2 = options2 == null ? 0 : second.getValue();
                    listener.onOptionsSelect(select1, select2, 0, wheels);
                }).show();
    }
}
