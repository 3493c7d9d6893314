// Stand-in for the com.release.alert Alert dialog, own code: a bottom sheet listing the added items
// and a cancel line; tapping an item closes it and reports the item's index (from 0).
package com.release.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Alert {
    public enum Type { BOTTOM }

    public interface OnAlertItemClickListener {
        void onItemClick(View view, int which);
    }

    private final Context context;
    private final List<String> items = new ArrayList<>();
    private OnAlertItemClickListener listener;

    public Alert(Context context) {
        this.context = context;
    }

    public Alert builder(Type type) {
        return this;
    }

    public Alert addItem(String item) {
        items.add(item);
        return this;
    }

    public Alert setOnItemClickListener(OnAlertItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    private TextView row(String text, View.OnClickListener onClick) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, 40, 0, 40);
        row.setOnClickListener(onClick);
        return row;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < items.size(); i++) {
            int which = i;
            list.addView(row(items.get(i), v -> {
                dialog.dismiss();
                if (listener != null) listener.onItemClick(v, which);
            }));
        }
        list.addView(row("取消", v -> dialog.dismiss()));
        dialog.setContentView(list);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
