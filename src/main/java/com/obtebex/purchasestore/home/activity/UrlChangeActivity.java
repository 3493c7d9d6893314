/*
 * Shows two switches bound to boolean flags kept through MMKVUtils under "debug_is_develop" and
 * "debug_is_pre_release", each read with a default of true. Toggling either switch saves the new
 * value at once and shows a toast asking the user to exit and kill the app before coming back.
 */
package com.obtebex.purchasestore.home.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.utils.ToastUtil;

@Deprecated
public class UrlChangeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_change);

        Switch s_is_develop = findViewById(R.id.s_is_develop);
        Switch s_is_pre_release = findViewById(R.id.s_is_pre_release);
        s_is_develop.setChecked(MMKVUtils.getData("debug_is_develop",true));
        s_is_pre_release.setChecked(MMKVUtils.getData("debug_is_pre_release",true));

        s_is_develop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MMKVUtils.putData("debug_is_develop",isChecked);
                ToastUtil.toastShortMessage("请退出应用并杀死APP再重新进入APP");
            }
        });

        s_is_pre_release.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MMKVUtils.putData("debug_is_pre_release",isChecked);
                ToastUtil.toastShortMessage("请退出应用并杀死APP再重新进入APP");
            }
        });
    }
}
