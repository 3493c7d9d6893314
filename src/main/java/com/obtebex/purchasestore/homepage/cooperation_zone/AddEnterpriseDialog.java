/*
 * Collects an enterprise name, contact, phone and remark in a full-width dialog at the bottom of
 * the screen, and accepts only a name the user has picked from a remote search list. Typing in the
 * name field goes through a text watcher that clears any earlier pick and passes the text to a 500
 * ms debounce on a main-thread Handler. The delayed search posts the word, and a non-empty result
 * opens a bottom list dialog. Picking an item stores it in mSelectedEnterpriseName and writes it
 * into the field. The confirm handler checks the field against that stored pick before passing the
 * values to the listener.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加企业对话框
 */
public class AddEnterpriseDialog extends BaseDialog implements View.OnClickListener {

    private EditText etEnterpriseName;
    private EditText etContactName;
    private EditText etPhone;
    private EditText etRemark;
    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * Bound to the main looper, so debounced searches and the list dialogs they open run on the UI
     * thread; dismiss() clears every pending callback on it.
     */
    private Handler searchHandler = new Handler(Looper.getMainLooper());
    /**
     * Keeps the last posted search so the next keystroke can cancel it before it runs.
     */
    private Runnable searchRunnable;
    private OnConfirmListener confirmListener;
    /**
     * Name last chosen from the search list, or null once the field text no longer matches it;
     * handleConfirm accepts only a field value equal to this.
     */
    private String mSelectedEnterpriseName;

    public interface OnConfirmListener {

        void onConfirm(String enterpriseName, String contactName, String phone, String remark);
    }

    /**
     * The order matters: initView must find the fields before initListener attaches the watcher,
     * because etEnterpriseName is used there without a null check.
     */
    public AddEnterpriseDialog(Context context) {
        super(context, R.layout.app_dialog_add_enterprise);
        initDialog();
        initView();
        initListener();
    }

    private void initDialog() {
        setWidth(1.0f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        etEnterpriseName = findViewById(R.id.et_enterprise_name);
        etContactName = findViewById(R.id.et_contact_name);
        etPhone = findViewById(R.id.et_phone);
        etRemark = findViewById(R.id.et_remark);

        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    private void initListener() {
        if (tvCancel != null) {
            tvCancel.setOnClickListener(this);
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(this);
        }
        etEnterpriseName.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed, so "abc " still matches a picked "abc" and keeps the pick.
            String searchText = s.toString().trim();
            // 用户输入的内容发生变化时，清除之前选择的企业名称
            if (!TextUtils.equals(searchText, mSelectedEnterpriseName)) {
                mSelectedEnterpriseName = null;
            }
            handleSearch(searchText);
        }
    };


    /**
     * 处理用户输入，实现防抖处理
     */
    private void handleSearch(String word) {
        // 取消之前的延迟任务
        if (searchRunnable != null) {
            // Every change cancels the pending search, including a change that then falls under
            // the length limit, so typing "ab" and deleting back to "a" within 500 ms sends
            // nothing.
            searchHandler.removeCallbacks(searchRunnable);
        }

        // 如果输入内容为空或少于2个字符，不发起查询
        if (TextUtils.isEmpty(word) || word.length() < 2) {
            return;
        }

        // 创建新的延迟任务，500ms后执行
        searchRunnable = () -> performSearch(word);
        searchHandler.postDelayed(searchRunnable, 500);
    }


    /**
     * 执行网络查询
     */
    private void performSearch(String word) {
        // Asks for the first page of at most 20 matches.
        Map<String, Object> params = new HashMap<>();
        params.put("word", word);
        params.put("current", 1);
        params.put("size", 20);

        HttpClient.<EnterpriseSearchResult>request("SEARCH_ENTERPRISE",
                new TypeToken<Response<EnterpriseSearchResult>>() {
                }.getType(),
                (request, response) -> {
                    // A null response, null data, null items or an empty list all end silently,
                    // with no dialog.
                    if (response != null && response.getData() != null && response.getData().getItems() != null) {
                        List<EnterpriseSearchResult.EnterpriseSearchBean> items = response.getData().getItems();
                        if (!items.isEmpty()) {
                            //展示选择弹窗
                            showSearchListDialog(items);
                        }
                    }
                })
                .url("https://api.partner-shop.example/api-org/api/tianyancha/search")
                .showProgress(getContext())
                .post(params);
    }

    /**
     * 展示企业搜索结果列表弹窗
     *
     * @param list 企业搜索结果列表
     */
    private void showSearchListDialog(List<EnterpriseSearchResult.EnterpriseSearchBean> list) {
        List<DialogSelectedCommonBean> listBeans = new ArrayList<>();
        for (EnterpriseSearchResult.EnterpriseSearchBean item : list) {
            DialogSelectedCommonBean bean = new DialogSelectedCommonBean();
            bean.setName(item.getName());
            // Each name becomes an unselected entry, so the list opens with nothing marked.
            bean.setSwitch(false);
            listBeans.add(bean);
        }
        new BottomNoButtonDialog(getContext())
                .setTitle("选择企业")
                .setList(listBeans)
                .setOnclick((bean, position) -> {
                    // The watcher is detached while the text is written. Otherwise setText would
                    // fire afterTextChanged, start another debounced search and open the list
                    // again for the chosen name.
                    etEnterpriseName.removeTextChangedListener(mTextWatcher);
                    mSelectedEnterpriseName = bean.getName();
                    etEnterpriseName.setText(bean.getName());
                    // Puts the cursor after the inserted name.
                    etEnterpriseName.setSelection(bean.getName().length());
                    etEnterpriseName.addTextChangedListener(mTextWatcher);
                })
                .show();
    }

    /**
     * 设置确认监听器
     *
     * @param listener 监听器
     * @return 当前对话框
     */
    public AddEnterpriseDialog setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        // Drops any search still waiting in the debounce, so it cannot run and open a list after
        // this dialog has closed.
        searchHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        //防止重复点击
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            //取消
            dismiss();
        } else if (id == R.id.tv_confirm) {
            //确认
            handleConfirm();
        }
    }

    /**
     * 处理确认按钮点击
     */
    private void handleConfirm() {
        String enterpriseName = etEnterpriseName.getText().toString().trim();
        String contactName = etContactName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        if (TextUtils.isEmpty(enterpriseName)) {
            ToastUtil.toastCenterMessage("请输入企业名称");
            return;
        }

        // Contact and phone are checked only when the name is a picked one. A name that was typed
        // but never picked, or edited after picking, falls through to the "choose a correct
        // enterprise" toast.
        if (!TextUtils.isEmpty(mSelectedEnterpriseName) && mSelectedEnterpriseName.equals(enterpriseName)) {
            if (TextUtils.isEmpty(contactName)) {
                ToastUtil.toastCenterMessage("请输入联系人");
                return;
            }

            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastCenterMessage("请输入手机号");
                return;
            }

            // Only the length is tested: a 10-character value is rejected and any 11-character
            // value is passed on. The remark may be empty.
            if (phone.length() != 11) {
                ToastUtil.toastCenterMessage("请输入正确的手机号");
                return;
            }

            // With no listener the values go nowhere, but the dialog still closes.
            if (confirmListener != null) {
                confirmListener.onConfirm(enterpriseName, contactName, phone, remark);
            }
            dismiss();
            return;
        }
        ToastUtil.toastCenterMessage("请选择正确的企业名称");
    }
}
