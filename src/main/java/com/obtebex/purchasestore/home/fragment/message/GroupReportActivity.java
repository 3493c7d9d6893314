package com.obtebex.purchasestore.home.fragment.message;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Report page opened from the conversation details (举报). It tells the user how a report is made.
 */
public class GroupReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("举报");
        TextView textView = new TextView(this);
        textView.setPadding(40, 40, 40, 40);
        textView.setText("如对方存在违规行为，请联系平台客服举报，我们会尽快核实处理。");
        setContentView(textView);
    }
}
