/*
 * Form screen for adding a supplier or editing an existing one, chosen by the mode passed through
 * start(). In add mode the name field drives a debounced organisation search: each edit clears the
 * picked id and waits 500 ms before querying the presenter. The matches open a bottom dialog, and
 * a pick there fills the name and sets mSupplierId. In edit mode the name is locked and the detail
 * callback fills the fields and keeps the loaded bean. submit() validates the fields in order,
 * builds a parameter map and calls addSupplier or updateSupplier, and the success callbacks close
 * the screen with RESULT_OK.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.RegexUtils;
import com.brarerix.api_base.dialog.BottomNoButtonDialog;
import com.brarerix.api_base.model.DialogSelectedCommonBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierOrgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierAddEditActivity extends BaseMVPActivity<SupplierAddEditContract.View, SupplierAddEditPresenter>
        implements SupplierAddEditContract.View {

    private static final String EXTRA_MODE = "extra_mode";
    private static final String EXTRA_ID = "extra_id";

    public static final int MODE_ADD = 0;   // 新增
    public static final int MODE_EDIT = 1;  // 编辑

    private EditText mEtSupplierName;    // 供应商名称
    private EditText mEtContactName;     // 联系人
    private EditText mEtContactPhone;    // 联系电话
    private EditText mEtCompanyAddress;  // 公司地址
    private EditText mEtManagerName;     // 负责人
    private TextView mBtnCancel;         // 取消按钮
    private TextView mBtnSave;           // 保存按钮

    private int mMode;                   // 模式：0-新增，1-编辑
    /**
     * In add mode this holds the organisation id picked from the dialog, cleared on every edit of
     * the name; in edit mode it is the id from the intent and is sent as the record id.
     */
    private String mSupplierId;          // 供应商ID
    private TextView mTvStarName;        // 供应商名称星号
    /**
     * Holds the latest non-empty search result; the pick handler indexes the list captured by its
     * own dialog, not this field.
     */
    private List<SupplierOrgBean> mCurrentSupplierList; // 当前供应商列表
    /**
     * Reads the name field when it runs, not when it was posted, so only the text present after
     * the last 500 ms pause is searched; blank text sends no query.
     */
    private final Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            String supplierName = mEtSupplierName.getText().toString().trim();
            if (!TextUtils.isEmpty(supplierName)) {
                mPresenter.querySupplierOrg(supplierName);
            }
        }
    };

    /**
     * Set only by a non-null detail callback; submit() uses it as the base map in edit mode.
     */
    private SupplierInfoBean mSupplierInfo; // 供应商详情

    /**
     * 启动供应商新增/编辑页面
     * @param context 上下文
     * @param mode 模式：0-新增，1-编辑
     * @param supplierId 供应商ID
     */
    public static void start(Context context, int mode, String supplierId) {
        Intent intent = new Intent(context, SupplierAddEditActivity.class);
        // The mode is read back with MODE_ADD as the default, so any value other than MODE_EDIT
        // opens the add form.
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_ID, supplierId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_supplier_add_edit;
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected void initView() {
        getTopBarView().setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
                .changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                .titleColor(ContextCompat.getColor(this, R.color.text));

        // 初始化输入框
        mEtSupplierName = findViewById(R.id.et_supplier_name);
        mTvStarName = findViewById(R.id.tv_star_name);
        mEtContactName = findViewById(R.id.et_contact_name);
        mEtContactPhone = findViewById(R.id.et_contact_phone);
        mEtCompanyAddress = findViewById(R.id.et_company_address);
        mEtManagerName = findViewById(R.id.et_manager_name);

        // 初始化按钮
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnSave = findViewById(R.id.btn_save);
    }

    @Override
    protected void initData() {
        // 获取传递过来的参数
        mMode = getIntent().getIntExtra(EXTRA_MODE, MODE_ADD);
        // May be null; edit mode then skips the detail request and shows an empty form.
        mSupplierId = getIntent().getStringExtra(EXTRA_ID);

        // 根据模式设置界面
        if (mMode == MODE_EDIT) {

            // 编辑模式标题
            getTopBarView().title("编辑供应商");

            // 禁用供应商名称输入框
            mEtSupplierName.setEnabled(false);
            // Clearing the hint keeps the locked field blank, with no prompt, until the detail
            // arrives.
            mEtSupplierName.setHint("");
            mEtSupplierName.setTextColor(getResources().getColor(R.color.color666));

            // 隐藏星号
            mTvStarName.setVisibility(View.GONE);

            // 加载供应商详情
            if (!TextUtils.isEmpty(mSupplierId)) {
                // The text watcher below is attached only in add mode, so filling the name from
                // this detail neither clears mSupplierId nor starts a search.
                mPresenter.getSupplierDetail(mSupplierId);
            }
        } else {
            // 新增模式标题
            getTopBarView().title("新增供应商");

            // 启用供应商名称输入框
            mEtSupplierName.setEnabled(true);
            mEtSupplierName.setFocusable(true);
            mEtSupplierName.setFocusableInTouchMode(true);

            // 显示星号
            mTvStarName.setVisibility(View.VISIBLE);

            // 添加文本变化监听
            mEtSupplierName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString().trim();
                    // Any edit drops the earlier pick; picking from the list sets it again.
                    mSupplierId = null;
                    // An empty field cancels nothing: a search already posted still runs, but it
                    // finds blank text and sends no query.
                    if (!TextUtils.isEmpty(text)) {
                        // 移除之前的延迟任务
                        mEtSupplierName.removeCallbacks(mSearchRunnable);
                        // 延迟500ms执行搜索，避免频繁调用
                        mEtSupplierName.postDelayed(mSearchRunnable, 500);
                    }
                }
            });
        }
    }

    @Override
    protected void initListener() {
        // 取消按钮
        mBtnCancel.setOnClickListener(view -> {
            hideKeyboard();
            finish();
        });

        // 保存按钮
        mBtnSave.setOnClickListener(view -> {
            // The keyboard is hidden while the focused view still exists, since hideKeyboard needs
            // its window token.
            hideKeyboard();
            submit();
        });
    }

    /**
     * 显示供应商信息选择对话框
     */
    private void showSupplierSelectDialog() {
        // A manual way to search: a blank keyword shows a toast instead of querying, and a
        // non-blank one goes through the same querySupplierOrg path as typing, so its results also
        // land in showSupplierListDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("搜索供应商");

        final EditText input = new EditText(this);
        input.setHint("请输入供应商名称关键字");
        builder.setView(input);

        builder.setPositiveButton("搜索", (dialog, which) -> {
            String keyword = input.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                mPresenter.querySupplierOrg(keyword);
            } else {
                Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 显示供应商列表对话框
     */
    private void showSupplierListDialog(List<SupplierOrgBean> supplierList) {
        // No matches clears any picked id and shows no dialog, so submit() in add mode then asks
        // the user to pick a supplier.
        if (supplierList == null || supplierList.isEmpty()) {
            mSupplierId = null;
            return;
        }

        this.mCurrentSupplierList = supplierList;

        // Dialog rows are built in the same order as supplierList, so the clicked position indexes
        // straight back into it.
        List<DialogSelectedCommonBean> dialogList = new ArrayList<>();
        for (SupplierOrgBean supplier : supplierList) {
            DialogSelectedCommonBean bean = new DialogSelectedCommonBean();
            bean.setName(supplier.getName());
            bean.setSwitch(false);
            dialogList.add(bean);
        }

        BottomNoButtonDialog dialog = new BottomNoButtonDialog(this);
        dialog.setTitle("选择供应商");
        dialog.setList(dialogList);
        dialog.setOnclick((value, position) -> {
            SupplierOrgBean selectedSupplier = supplierList.get(position);
            // Order matters here. setText fires the add-mode watcher, which clears mSupplierId and
            // posts a fresh search; the id is set after that and the pending search is removed, so
            // the pick survives and no second dialog opens.
            mEtSupplierName.setText(selectedSupplier.getName());
            mSupplierId = String.valueOf(selectedSupplier.getId());
            mEtSupplierName.removeCallbacks(mSearchRunnable);
        });
        dialog.show();
    }

    /**
     * 提交表单
     */
    private void submit() {
        // 获取输入框内容
        String supplierName = mEtSupplierName.getText().toString().trim();
        String contactName = mEtContactName.getText().toString().trim();
        String contactPhone = mEtContactPhone.getText().toString().trim();
        String companyAddress = mEtCompanyAddress.getText().toString().trim();
        String managerName = mEtManagerName.getText().toString().trim();

        // 验证必填项
        if (mMode == MODE_ADD && TextUtils.isEmpty(mSupplierId)) {
            Toast.makeText(this, "请选择供应商", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(contactName)) {
            Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(contactPhone)) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
            return;
        }

        // The format is checked only after the empty check, so an empty number gets its own
        // message.
        if (!RegexUtils.isMobileSimple(contactPhone.trim())) {
            Toast.makeText(this, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(companyAddress)) {
            Toast.makeText(this, "请输入公司地址", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(managerName)) {
            Toast.makeText(this, "请输入负责人", Toast.LENGTH_SHORT).show();
            return;
        }

        // 构建请求参数
        Map<String, Object> params;

        // When editing with the detail loaded, the loaded record is round-tripped into a map so
        // fields the form does not show are sent back; if the detail never arrived, only the five
        // form fields plus id are sent.
        if (mMode == MODE_EDIT && mSupplierInfo != null) {
            // 编辑模式，使用已有数据作为基础
            Gson gson = new Gson();
            String json = gson.toJson(mSupplierInfo);
            params = gson.fromJson(json, new TypeToken<Map<String, Object>>(){}.getType());
        } else {
            // 新增模式，创建新的参数Map
            params = new HashMap<>();
        }

        // 更新界面中的字段
        params.put("supplierOrgName", supplierName);
        params.put("supplierLink", contactName);
        params.put("supplierPhone", contactPhone);
        params.put("supplierAddr", companyAddress);
        params.put("dutyName", managerName); // 负责人字段

        // Edit sends mSupplierId as the record id; add sends it as supplierOrgId, the organisation
        // chosen in the dialog.
        if (mMode == MODE_EDIT) {
            params.put("id", mSupplierId);
            mPresenter.updateSupplier(params);
        } else {
            params.put("supplierOrgId", mSupplierId);
            mPresenter.addSupplier(params);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, once per gesture, and the event is always passed on to
        // super so taps still reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard();
                if (v != null) {
                    v.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        float x = event.getRawX(); // 使用绝对坐标
        float y = event.getRawY();

        // 重要：首先检查是否在底部按钮区域
        View allButton = findViewById(R.id.ll_bottom_buttons);

        // 获取所有按钮的绝对位置
        if (allButton != null) {
            // Bounds here are inclusive, so a tap on the edge of the bottom button bar still
            // counts as inside; the keyboard is left to Save or Cancel, which hide it themselves.
            int[] location = new int[2];
            allButton.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + allButton.getWidth();
            int bottom = top + allButton.getHeight();
            
            if (x >= left && x <= right && y >= top && y <= bottom) {
                // 如果在底部按钮区域内，允许触发点击事件，返回false不隐藏键盘
                return false;
            }
        }

        // 检查是否是EditText
        if (view != null && (view instanceof EditText)) {
            // EditText bounds are strict: with left 100 and width 200, right is 300, so a tap at x
            // = 300 counts as outside and the keyboard hides.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();

            // 如果点击在 EditText 内部，不隐藏键盘
            return !(x > left && x < right && y > top && y < bottom);
        }

        // Focus on a view that is not an EditText, or no focus at all, does not trigger hiding.
        return false;
    }

    private void hideKeyboard() {
        // With nothing focused there is no window token to use, so no call is made.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // ========== ↓↓↓ 实现 View 接口的回调方法 ↓↓↓ ==========
    @Override
    public void onAddSupplierSuccess() {
        Toast.makeText(this, "新增成功", Toast.LENGTH_SHORT).show();
        // setResult matters only to a caller that started this screen for a result; start() uses
        // plain startActivity.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddSupplierFailure(String msg) {
        // On failure the form stays open with its input so the user can submit again.
        Toast.makeText(this, "新增失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateSupplierSuccess() {
        Toast.makeText(this, "更新成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateSupplierFailure(String msg) {
        Toast.makeText(this, "更新失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetSupplierDetailSuccess(SupplierInfoBean supplier) {
        // A null detail is ignored, which leaves mSupplierInfo null so submit() falls back to a
        // fresh map.
        if (supplier != null) {
            this.mSupplierInfo = supplier;
            mEtSupplierName.setText(supplier.getSupplierOrgName());
            mEtContactName.setText(supplier.getSupplierLink());
            mEtContactPhone.setText(supplier.getSupplierPhone());
            mEtCompanyAddress.setText(supplier.getSupplierAddr());
            mEtManagerName.setText(supplier.getDutyName());
        }
    }

    @Override
    public void onGetSupplierDetailFailure(String msg) {
        Toast.makeText(this, "获取详情失败: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQuerySupplierOrgSuccess(List<SupplierOrgBean> supplierList) {
        // Every successful search, whether typed or from the manual search dialog, goes to the
        // same list dialog.
        showSupplierListDialog(supplierList);
    }

    @Override
    public void onQuerySupplierOrgFailure(String msg) {
        Toast.makeText(this, "查询供应商失败: " + msg, Toast.LENGTH_SHORT).show();
    }
}
