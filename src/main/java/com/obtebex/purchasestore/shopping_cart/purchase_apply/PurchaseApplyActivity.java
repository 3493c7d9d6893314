/*
 * Drives a purchase-application form. It takes SKU ids from the launching intent, asks the
 * presenter for the matching goods and the user's addresses, and lets the user pick an address and
 * a delivery date and time and enter a remark. Submitting checks these inputs, totals the goods
 * and asks the presenter whether approval is needed. The answer arrives in
 * onCheckApproveStateSuccess, which either opens approver selection with request code 1001 or
 * submits directly. The lists and selections are filled by presenter callbacks and read by the
 * click handlers, so a submit only sees data whose callbacks have already arrived.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.brarerix.api_base.widget.TopBarView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mine.NewAddressActivity;
import com.obtebex.purchasestore.pay_order.result.AddressBean;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.adapter.PurchaseApplyGoodsAdapter;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.bean.PurchaseApplyItemDTO;
import com.obtebex.purchasestore.shopping_cart.purchase_apply.dialog.PurchaseApplyAddressDialog;
import com.obtebex.purchasestore.shopping_cart.select_approver.SelectApproverActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 采购申请
 */
public class PurchaseApplyActivity extends BaseMVPActivity<PurchaseApplyContract.View, PurchaseApplyPresenter> 
        implements PurchaseApplyContract.View {

    private TopBarView mTopBarView;
    private TextView tvApplicant;
    private RelativeLayout rlAddress;
    private TextView tvAddress;
    private RelativeLayout rlDeliveryTime;
    private TextView tvDeliveryTime;
    private EditText etRemark;
    private RecyclerView rvGoods;
    private TextView tvTotalPrice;
    private NoDoubleClickTextView btnSubmit;

    private PurchaseApplyGoodsAdapter goodsAdapter;
    /**
     * Replaced in place by onRequestGoodsListSuccess. The same instance is given to the adapter
     * and passed to SelectApproverActivity as "itemList".
     */
    private List<PurchaseApplyItemDTO> goodsList = new ArrayList<>();
    /**
     * Refreshed in place by onRequestAddressSuccess. The dialog receives this instance when it is
     * created, and later updates reach it through updateAddressList.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    /**
     * Null until an address callback picks a default or the user taps one in the dialog.
     * submitApply stops while it is null or has an empty id.
     */
    private AddressBean selectedAddress;
    /**
     * Written only by the time picker callback as "yyyy-MM-dd HH:mm:00". This matches the pattern
     * that submitApply parses.
     */
    private String selectedDeliveryTime;
    /**
     * Copied from the "skuIds" extra and forwarded both to the goods request and to
     * SelectApproverActivity.
     */
    private ArrayList<Long> skuIds = new ArrayList<>();
    
    /**
     * Always prints two decimals with at least one integer digit: 0 gives "0.00" and 12.5 gives
     * "12.50". The result is both displayed and sent as the approval-check amount.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    /**
     * Created lazily on the first tap of the address row and reused after that.
     */
    private PurchaseApplyAddressDialog mAddressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchase_apply;
    }

    @Override
    protected String setTopBarTitle() {
        return "创建采购申请";
    }

    @Override
    protected void initView() {
        mTopBarView = getTopBarView();
        mTopBarView.setTopBarViewBgColor(getResources().getColor(R.color.colorBg)).changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
                .titleColor(ContextCompat.getColor(this, R.color.text));

        tvApplicant = findViewById(R.id.tv_applicant);
        rlAddress = findViewById(R.id.rl_address);
        tvAddress = findViewById(R.id.tv_address);
        rlDeliveryTime = findViewById(R.id.rl_delivery_time);
        tvDeliveryTime = findViewById(R.id.tv_delivery_time);
        etRemark = findViewById(R.id.et_remark);
        rvGoods = findViewById(R.id.rv_goods);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        btnSubmit = findViewById(R.id.btn_submit);
    }

    @Override
    protected void initData() {
        // 获取传递过来的参数
        ArrayList<Long> receivedSkuIds = (ArrayList<Long>) getIntent().getSerializableExtra("skuIds");
        // A missing extra leaves skuIds empty, which also skips the goods request below.
        if (receivedSkuIds != null) {
            skuIds.addAll(receivedSkuIds);
        }
        
        // 设置申请人（从缓存中获取用户信息）
        UserInfoBean userInfoBean = MMKVUtils.getData("user_info", new UserInfoBean());
        // The name is set only when the cache has one. createByName is later read back from this
        // TextView, so it carries whatever text the view holds.
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getName())) {
            tvApplicant.setText(userInfoBean.getName());
        }
        
        // 初始化RecyclerView
        goodsAdapter = new PurchaseApplyGoodsAdapter();
        // The adapter must be attached before the goods request, because onRequestGoodsListSuccess
        // calls goodsAdapter.setNewInstance.
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(goodsAdapter);
        
        // 请求商品列表
        if (!skuIds.isEmpty()) {
            mPresenter.requestGoodsList(skuIds);
        }
        
        // 请求地址列表
        mPresenter.requestAddress();
    }

    @Override
    protected void initListener() {
        rlAddress.setOnClickListener(v -> showAddressDialog());
        rlDeliveryTime.setOnClickListener(v -> showDatePicker());
        btnSubmit.setOnClickListener(v -> submitApply());
    }

    @Override
    protected void onResume() {
        // Re-requesting on every resume lets addresses added or edited in NewAddressActivity show
        // up on return. onRequestAddressSuccess keeps the current selection by matching its id.
        super.onResume();
        // 重新请求地址列表，以获取新增加的地址
        mPresenter.requestAddress();
    }

    private void showAddressDialog() {
        // The selected id is captured only when the dialog is first built, as "" if nothing is
        // chosen yet. Later opens reuse that dialog without passing a new selection.
        if (mAddressDialog == null) {
            String selectedAddressId = selectedAddress != null ? selectedAddress.getId() : "";
            mAddressDialog = new PurchaseApplyAddressDialog(this, addressList, selectedAddressId);
            
            // 设置地址选择监听器
            mAddressDialog.setOnAddressSelectedListener(new PurchaseApplyAddressDialog.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(AddressBean addressBean) {
                    selectedAddress = addressBean;
                    updateAddressDisplay();
                }

                @Override
                public void onAddAddressClick() {
                    // 跳转到新增地址页面
                    Intent intent = new Intent(PurchaseApplyActivity.this, NewAddressActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onEditAddressClick(AddressBean addressBean) {
                    // 跳转到编辑地址页面，地址以JSON形式传递
                    Intent intent = new Intent(PurchaseApplyActivity.this, NewAddressActivity.class);
                    intent.putExtra("type", "edit");
                    intent.putExtra("address_json", JSONUtil.toJsonStr(addressBean));
                    startActivity(intent);
                }
            });
        }
        
        // Prevents a second show() call on a dialog that is already visible.
        if (!mAddressDialog.isShowing()) {
            mAddressDialog.show();
        }
    }

    private void updateAddressDisplay() {
        // With no selection the view is left untouched. With area "A" and detail "B" it shows "A
        // B"; with only a detail it shows " B", with a leading space.
        if (selectedAddress != null) {
            // 拼接地址信息：收货地址 + 详细地址
            String displayText = "";
            if (!TextUtils.isEmpty(selectedAddress.getAreaAddress())) {
                displayText = selectedAddress.getAreaAddress();
            }
            if (!TextUtils.isEmpty(selectedAddress.getAddress())) {
                displayText = displayText + " " + selectedAddress.getAddress();
            }
            tvAddress.setText(displayText);
            tvAddress.setTextColor(getResources().getColor(R.color.color_1d2129));
        }
    }

    /**
     * Two-step picker: the date dialog opens first, and its callback opens a 24-hour time dialog.
     * Both start at the current date and time.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        
        // 先显示日期选择器
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, 
            (view, selectedYear, selectedMonth, selectedDay) -> {
                // 日期选择完成后，显示时间选择器
                TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                    (timeView, selectedHour, selectedMinute) -> {
                        // DatePicker months are zero-based, hence +1. Month index 0, day 7, hour 9
                        // and minute 5 give "-01-07 09:05:00" after the year. Seconds are fixed at
                        // 00.
                        selectedDeliveryTime = String.format("%d-%02d-%02d %02d:%02d:00", 
                            selectedYear, selectedMonth + 1, selectedDay, selectedHour, selectedMinute);
                        tvDeliveryTime.setText(selectedDeliveryTime);
                        tvDeliveryTime.setTextColor(getResources().getColor(R.color.color_1d2129));
                    }, hour, minute, true);
                timePickerDialog.show();
            }, year, month, day);
        
        // 设置日期选择器的最小日期为当前日期
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * showPrice is used first and price is the fallback. Items with a null sku or no price add
     * nothing. Example: showPrice 12.5 × count 2 plus price 3 × count 1 gives 28, shown as
     * "¥28.00".
     */
    private void calculateTotalPrice() {
        double total = 0;
        for (PurchaseApplyItemDTO item : goodsList) {
            if (item != null && item.getSku() != null) {
                // 优先使用showPrice，如果为null则使用price
                Double price = null;
                if (item.getSku().getShowPrice() != null) {
                    price = item.getSku().getShowPrice();
                } else if (item.getSku().getPrice() != null) {
                    price = item.getSku().getPrice();
                }

                if (price != null) {
                    total += price * item.getCount();
                }
            }
        }
        tvTotalPrice.setText("¥" + decimalFormat.format(total));
    }

    private void submitApply() {
        // Checks run in order (address, delivery time, not in the past, remark). The first failure
        // shows a toast and returns without any request.
        if (selectedAddress == null || TextUtils.isEmpty(selectedAddress.getId())) {
            ToastUtils.showShort("请选择收货地址");
            return;
        }
        
        if (TextUtils.isEmpty(selectedDeliveryTime)) {
            ToastUtils.showShort("请选择期望交付时间");
            return;
        }
        
        // 验证期望交付时间不能小于当前时间
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date deliveryDate = sdf.parse(selectedDeliveryTime);
            Date currentDate = new Date();
            
            // Compares to the millisecond. Because seconds are stored as 00, a time picked in the
            // current minute is already earlier than now and is rejected.
            if (deliveryDate != null && deliveryDate.getTime() < currentDate.getTime()) {
                ToastUtils.showShort("期望交付时间不能小于当前时间");
                return;
            }
        } catch (Exception e) {
            // A parse failure is only logged, and submission continues with the remaining checks.
            e.printStackTrace();
        }
        
        // 验证说明内容
        String remarkText = etRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remarkText)) {
            ToastUtils.showShort("请输入说明");
            return;
        }
        
        // 计算总金额
        double total = 0;
        // Repeats the calculateTotalPrice rule so that the amount sent matches what is shown.
        for (PurchaseApplyItemDTO item : goodsList) {
            if (item != null && item.getSku() != null) {
                Double price = null;
                if (item.getSku().getShowPrice() != null) {
                    price = item.getSku().getShowPrice();
                } else if (item.getSku().getPrice() != null) {
                    price = item.getSku().getPrice();
                }
                
                if (price != null) {
                    total += price * item.getCount();
                }
            }
        }
        
        // 格式化金额
        String amount = decimalFormat.format(total);
        
        // 获取团队id
        UserInfoBean userInfoBean = MMKVUtils.getData("user_info", new UserInfoBean());
        // teamId falls back to "" when the cache has no user info or no team id.
        String teamId = userInfoBean != null && userInfoBean.getTeamId() != null ? userInfoBean.getTeamId() : "";
        
        // 先请求是否需要审批
        mPresenter.checkApproveState(amount, teamId);
    }

    /**
     * 请求商品列表成功
     */
    @Override
    public void onRequestGoodsListSuccess(List<PurchaseApplyItemDTO> items) {
        // A null result is ignored and the previous goods and total stay. Otherwise the list is
        // replaced in place and the total is recomputed.
        if (items != null) {
            goodsList.clear();
            goodsList.addAll(items);
            goodsAdapter.setNewInstance(goodsList);
            calculateTotalPrice();
        }
    }

    /**
     * 请求商品列表失败
     */
    @Override
    public void onRequestGoodsListFailure(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 请求地址列表成功
     */
    @Override
    public void onRequestAddressSuccess(OrderConfirmAddressBean addressBean) {
        // A null or empty response changes nothing, so the previous list and selection remain.
        if (addressBean != null && CollectionUtil.isNotEmpty(addressBean.getRecords())) {
            addressList.clear();
            addressList.addAll(addressBean.getRecords());
            
            // 已选中地址时，使用刷新后的同一条记录
            if (selectedAddress != null) {
                // Rebinds the selection to the refreshed object with the same id, so edits to that
                // address appear. If the id is gone, the old object stays selected.
                for (AddressBean addr : addressList) {
                    if (addr.getId() != null && addr.getId().equals(selectedAddress.getId())) {
                        selectedAddress = addr;
                        updateAddressDisplay();
                        break;
                    }
                }
            }
            
            // 如果没有选中的地址且有默认地址，则选中默认地址
            if (selectedAddress == null) {
                // With no selection yet, the first record whose isDefault is "1" is chosen.
                // Otherwise the first record in the list is used.
                for (AddressBean addr : addressList) {
                    if ("1".equals(addr.getIsDefault())) {
                        selectedAddress = addr;
                        break;
                    }
                }
                // 如果没有默认地址，选中第一个
                if (selectedAddress == null && !addressList.isEmpty()) {
                    selectedAddress = addressList.get(0);
                }
                updateAddressDisplay();
            }
            
            // 更新弹窗中的地址列表
            if (mAddressDialog != null) {
                // Keeps an already-built dialog in step with the refreshed list.
                mAddressDialog.updateAddressList(addressList);
            }
        }
    }

    /**
     * 提交申请成功
     */
    @Override
    public void onSubmitApplySuccess() {
        ToastUtils.showShort("提交成功");
        // 跳转到采购申请列表页面，并定位到审批中
        PurchaseApplyListActivity.startApprovalCenter(PurchaseApplyActivity.this);
        finish();
    }

    @Override
    public void onSubmitApplyFailure(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onCheckApproveStateSuccess(int approveState) {
        // 获取说明内容
        String remarkText = etRemark.getText().toString().trim();
        
        // 计算总金额
        double total = 0;
        for (PurchaseApplyItemDTO item : goodsList) {
            if (item != null && item.getSku() != null) {
                Double price = null;
                if (item.getSku().getShowPrice() != null) {
                    price = item.getSku().getShowPrice();
                } else if (item.getSku().getPrice() != null) {
                    price = item.getSku().getPrice();
                }
                
                if (price != null) {
                    total += price * item.getCount();
                }
            }
        }
        
        // 格式化金额
        String amount = decimalFormat.format(total);
        
        // State 1 routes to approver selection. Any other value submits directly, passing the
        // constant 2 as the final argument.
        if(approveState == 1){
            // 需要审批，跳转到选择审批人页面
            Intent intent = new Intent(this, SelectApproverActivity.class);
            intent.putExtra("amount", amount);
            intent.putExtra("skuIds", skuIds);
            intent.putExtra("addressId", selectedAddress.getId());
            intent.putExtra("deliveryTime", selectedDeliveryTime);
            intent.putExtra("remark", remarkText);
            // goodsList is an ArrayList, which lets it be cast to Serializable and passed as an
            // extra.
            intent.putExtra("itemList", (Serializable) goodsList);
            
            // 传递地址名称
            String addressName = "";
            if (selectedAddress != null) {
                // Joined as "userName - areaAddress+address - phone", with no separator between
                // area and detail. Java string concatenation turns any null part into "null".
                addressName = selectedAddress.getUserName() + " - " + 
                             selectedAddress.getAreaAddress() + selectedAddress.getAddress() + 
                             " - " + selectedAddress.getPhone();
            }
            intent.putExtra("addressName", addressName);

            // 传递创建人名称
            intent.putExtra("createByName", tvApplicant.getText().toString());
            
            // Request code 1001 is the one onActivityResult checks.
            startActivityForResult(intent, 1001);
        }else{
            // 不需要审批，直接提交申请
            
            // 传递地址名称
            String addressName = "";
            if (selectedAddress != null) {
                addressName = selectedAddress.getUserName() + " - " + 
                             selectedAddress.getAreaAddress() + selectedAddress.getAddress() + 
                             " - " + selectedAddress.getPhone();
            }
            
            mPresenter.submitApplyDirectly(
                    selectedAddress.getId(),
                    addressName,
                    selectedDeliveryTime,
                    remarkText,
                    goodsList,
                    tvApplicant.getText().toString(),
                    2
            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for 1001 leaves the screen. Cancelling approver selection keeps the
        // form so it can be submitted again.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // 从选择审批人页面返回，跳转到审批中心
            PurchaseApplyListActivity.startApprovalCenter(PurchaseApplyActivity.this);
            finish();
        }
    }

    /**
     * 请求地址列表失败
     */
    @Override
    public void onRequestAddressFailure(String message) {
    }
}
