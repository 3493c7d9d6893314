/*
 * Password login screen: two text watchers and the agreement checkbox all feed one check that
 * enables the login button. A tap fetches a public key, encrypts the credentials and hands them to
 * the presenter. On success the returned user id and token are stored through MMKVUtils and the
 * home screen replaces this one. initListener attaches the watchers before fillData sets the
 * fields, so prefilled text runs the same checks as typed text.
 */
package com.obtebex.purchasestore.login.password;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.login.model.LoginPassWordBean;
import com.obtebex.purchasestore.login.model.request.PassWordLoginDTO;
import com.obtebex.purchasestore.login.model.result.LoginModelVO;

public class LoginByPasswordActivity extends BaseMVPActivity<LoginByPasswordContract.View
        , LoginByPasswordPresenter> implements LoginByPasswordContract.View {
    private EditText mEtAccount;            // 手机号码或账号
    private RelativeLayout mRlAccountDel;   // 删除手机号码
    private EditText mEtPwd;                // 密码
    private RelativeLayout mRlPwdDel;       // 删除密码
    private RelativeLayout mRlPwdShow;      // 显示/隐藏密码
    private ImageView mIvPwdShow;           // 显示/隐藏密码ICON
    private CheckBox mCbAgreement;          // 同意协议
    private Button mBtnLogin;               // 登录
    private TextView mTvRegister;           // 注册
    private TextView mTvForgetPwd;          // 忘记密码

    private String mPhoneNo;                // 手机号码
    private String mNewPsw;                 // 新密码
    private String mImageCode;              // 图形验证码
    /**
     * Whether the password is shown: setPassWordVisible receives the current value, updates the
     * icon and field, and returns the new value, which the click listener stores back here.
     */
    private boolean mShowPsw = false;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_login_by_password;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mEtAccount = findViewById(R.id.et_account);
        mRlAccountDel = findViewById(R.id.rl_account_del);
        mEtPwd = findViewById(R.id.et_pwd);
        mRlPwdDel = findViewById(R.id.rl_pwd_del);
        mRlPwdShow = findViewById(R.id.rl_pwd_show);
        mIvPwdShow = findViewById(R.id.iv_pwd_show);
        mCbAgreement = findViewById(R.id.cb_agreement);
        mBtnLogin = findViewById(R.id.btn_login);
        mTvRegister = findViewById(R.id.tv_register);
        mTvForgetPwd = findViewById(R.id.tv_forget_pwd);
    }

    @Override
    protected void initListener() {
        // The watchers must exist before fillData runs, or the prefilled text would not update the
        // clear icons and button state.
        initAccountListener();
        initPwdListener();
        fillData();

        // setText(null) empties the field and fires its watcher, which hides the clear icon and
        // disables the login button.
        mRlAccountDel.setOnClickListener(view -> mEtAccount.setText(null));
        mRlPwdDel.setOnClickListener(view -> mEtPwd.setText(null));
        mRlPwdShow.setOnClickListener(v -> mShowPsw = BaseUtils.setPassWordVisible(mShowPsw, mIvPwdShow, mEtPwd));
        mCbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //按钮判断总控
            setBtnLoginClickable();
        });
        mBtnLogin.setOnClickListener(view -> login());
        mTvRegister.setOnClickListener(view -> {

        });
        mTvForgetPwd.setOnClickListener(view -> {
            String string = MMKVUtils.getData("string", "");
            boolean aBoolean = MMKVUtils.getData("bool", false);
            LogUtils.i("---->", string);
            LogUtils.i("---->", aBoolean + "");
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 手机号码输入监听，设置登录按钮不可点击
     */
    private void initAccountListener() {
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides its clear icon; any text shows it.
                if (TextUtils.isEmpty(s.toString())) {
                    mRlAccountDel.setVisibility(View.GONE);
                } else {
                    mRlAccountDel.setVisibility(View.VISIBLE);
                }
                //主控判断是否可点击
                setBtnLoginClickable();
            }
        });
    }

    /**
     * 密码输入监听，设置登录按钮不可点击
     */
    private void initPwdListener() {
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mRlPwdDel.setVisibility(View.GONE);
                } else {
                    mRlPwdDel.setVisibility(View.VISIBLE);
                }
                //主控判断是否可点击
                setBtnLoginClickable();
            }
        });
    }

    /**
     * 登录按钮是否可点击
     * 手机号和密码不为空，协议已勾选
     */
    private void setBtnLoginClickable() {
        // The trimmed account needs at least 2 characters, the trimmed password at least 6, and
        // the agreement box must be checked, e.g. account "ab" with password "12345 " trims to
        // "12345", only 5 characters, so the button stays disabled.
        BaseUtils.setNextBtnClickable(mBtnLogin, !TextUtils.isEmpty(mEtAccount.getText().toString().trim())
                && (mEtAccount.getText().toString().trim().length() >= 2)
                && !TextUtils.isEmpty(mEtPwd.getText().toString().trim())
                && (mEtPwd.getText().toString().trim().length() >= 6)
                && mCbAgreement.isChecked());
    }

    /**
     * Copies mPhoneNo and mNewPsw into the two fields; the watchers fire on these calls.
     */
    private void fillData() {
        mEtAccount.setText(mPhoneNo);
        mEtPwd.setText(mNewPsw);
    }


    /**
     * 登录
     */
    private void login() {
        // 防止重复多次点击
        if (DoubleClickUtil.isDoubleClick()) return;

        // A public key is fetched on every attempt; a null result ends the attempt with no further
        // call.
        HttpUtils.getPublicKey(this, getNetTag(), publicKeyBean -> {
            if (publicKeyBean == null) {
                return;
            }

            LoginPassWordBean passWordBean = new LoginPassWordBean();
            // Both values are trimmed the same way as in the enable check, so the sent credentials
            // match what passed it.
            passWordBean.setUserPhoneOrAccount(mEtAccount.getText().toString().trim());
            passWordBean.setPlainPassword(mEtPwd.getText().toString().trim());
            // DateUtils produces the timestamp using the given date-time pattern.
            passWordBean.setTimestamp(DateUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss"));
            passWordBean.setPictureCode(mImageCode);

            PassWordLoginDTO loginDTO = new PassWordLoginDTO();
            // The whole bean is encrypted with the fetched key, and keyId is sent alongside, so
            // the key and its id must come from the same result.
            loginDTO.setData(BaseUtils.rsaEncode(publicKeyBean.getPublicKey(), GsonUtils.toString(passWordBean)));
            loginDTO.setKeyId(publicKeyBean.getKeyId());

            mPresenter.requestPwdLogin(loginDTO);
        });
    }


    /**
     * 登录成功
     */
    @Override
    public void requestPwdLoginSuccess(LoginModelVO passWordDTO) {
        // Null data returns without storing anything, leaving the user on this screen.
        if (passWordDTO == null) {
            return;
        }
        // User id and token are saved (where the app reads the login) before the home screen starts and this screen finishes.
        MMKVUtils.putData("user_id", passWordDTO.getUserId());
        MMKVUtils.putData("user_token", passWordDTO.getToken());
        startActivity(new Intent(), HomeActivity.class);
        finish();
    }

    @Override
    public void requestPwdLoginFailure(HttpFailure error) {
    }

}
