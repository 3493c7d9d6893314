/*
 * Collects a request to join a company in a bottom sheet and submits it. The constructor reads the
 * cached user info for name and phone. It then sets up the window, looks up the views, binds the
 * text and wires the listeners, in that order, and each step relies on views found by an earlier
 * one. Submitting checks the two required inputs, builds a TeamJoinCompanyDTO and posts it. On
 * success it broadcasts a string event over EventBus and closes itself.
 */
package com.obtebex.purchasestore.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.obtebex.purchasestore.R;

import org.greenrobot.eventbus.EventBus;

public class TeamJoinCompanyDialog extends BaseDialog {
    private String name;
    private String phone;
    private String companyName;
    private String companyId;
    private String netTag;

    private TextView tv_company;
    private TextView tv_name;
    private TextInputEditText tv_position;
    private TextInputEditText tv_job;
    private TextInputEditText tv_desc;
    private NoDoubleClickTextView cancel_btn;
    private NoDoubleClickTextView call_btn;

    public TeamJoinCompanyDialog(Context context, String netTag, String companyName, String companyId) {
        super(context, R.layout.app_dialog_join_company);
        // Name and phone are read once here, so a later change to the cached user info does not
        // show in a dialog that is already open.
        UserInfoBean userInfo = MMKVUtils.getData("user_info", new UserInfoBean());
        this.netTag = netTag;
        this.companyId = companyId;
        this.companyName = companyName;
        this.name = userInfo.getName();
        this.phone = userInfo.getPhone();

        // initData must run after initView, because it writes into tv_company and tv_name, which
        // are null until they are looked up.
        initDialog();
        initView();
        initData();
        initListener();
    }

    private void initDialog() {
        setWidth(1f);
        setHeight(400);
        Window window = getWindow();
        // getWindow can return null, so the bottom gravity and slide animation are applied only
        // when a window exists.
        if (window != null){
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }


    private void initView() {
        tv_company = findViewById(R.id.tv_company);
        tv_name = findViewById(R.id.tv_name);
        tv_position = findViewById(R.id.tv_position);
        tv_job = findViewById(R.id.tv_job);
        tv_desc = findViewById(R.id.tv_desc);

        cancel_btn = findViewById(R.id.cancel_btn);
        call_btn = findViewById(R.id.call_btn);
    }

    private void initData() {
        tv_company.setText(companyName);
        tv_name.setText(name);
    }

    private void initListener() {
        cancel_btn.setOnClickListener(v -> dismiss());
        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops at the first empty required field, so with both fields empty
                // only the tv_position prompt appears. tv_desc is not checked, and its text is
                // sent even when empty.
                if (TextUtils.isEmpty(tv_position.getText().toString())) {
                    BaseUtils.toast("请输入部门");
                    return;
                }

                if (TextUtils.isEmpty(tv_job.getText().toString())) {
                    BaseUtils.toast("请输入职位");
                    return;
                }

                TeamJoinCompanyDTO teamJoinCompanyDTO = new TeamJoinCompanyDTO();
                teamJoinCompanyDTO.setCompanyId(companyId);
                teamJoinCompanyDTO.setName(name);
                teamJoinCompanyDTO.setPhone(phone);
                teamJoinCompanyDTO.setSex("");
                teamJoinCompanyDTO.setApplyDepartment(tv_position.getText().toString());
                teamJoinCompanyDTO.setEmployeeJob(tv_job.getText().toString());
                teamJoinCompanyDTO.setApplyDescribe(tv_desc.getText().toString());
                // Only a success handler is attached here. Subscribers must match the exact string
                // "JoinCompanySuccess" to react to the new request. dismiss comes last, so this
                // code closes the dialog only after the server accepts the request.
                HttpClient.request(netTag)
                        .onSuccess((request, response) -> {
                            BaseUtils.toast("提交成功");
                            EventBus.getDefault().post("JoinCompanySuccess");
                            dismiss();
                        })
                        .showProgress(context)
                        .url("https://api.purchase-store.example/api-org/api/teamApply/add")
                        .post(teamJoinCompanyDTO);
            }
        });
    }
}
