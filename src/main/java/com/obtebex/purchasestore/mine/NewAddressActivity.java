/*
 * Screen for entering a delivery address and sending it as a new or an updated record. When the
 * launching intent has type edit, initData decodes the address_json extra into the fields and
 * switches the title and button to edit wording. At submit time the same type check chooses
 * updateAddress or addAddress on the presenter. The contact comes from a web page picker and the
 * region from a popup or the edit JSON; the button handler checks the form in order before it
 * builds a NewAddressDTO. The presenter answers through the View callbacks: success shows a toast
 * and closes the screen, and failure only shows the message.
 */
package com.obtebex.purchasestore.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.widget.BaseFilterRegionNewPopupWindow;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.brarerix.api_base.widget.TopBarView;
import com.google.android.material.textfield.TextInputEditText;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.mine.bean.AddCreditPeriodLimitsBean;
import com.obtebex.purchasestore.mine.bean.NewAddressDTO;
import com.obtebex.purchasestore.pay_order.result.AddressBean;
import com.obtebex.purchasestore.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

// 新增收货地址
public class NewAddressActivity extends BaseMVPActivity<NewAddressContract.View, NewAddressPresenter>
        implements NewAddressContract.View {

    private TextInputEditText edit_address;
    private NoDoubleClickTextView btn_add;
    private TextInputEditText edit_phone;
    private RelativeLayout rl_city;
    private ImageView iv_selected;
    /**
     * Id of the address's contact person. It stays empty for a new address until the picker or the
     * edit JSON sets it, and is sent in the DTO as it stands.
     */
    private String userId = "";
    private TextInputEditText edit_user;
    private TextView edit_city;
    /**
     * Built on the first tap on the region row and reused after that.
     */
    private BaseFilterRegionNewPopupWindow mRegionWindow;
    private TopBarView mTopBarView;
    /**
     * Set only from the edit JSON, and sent only with updateAddress.
     */
    private String addressId = "";

    /**
     * The region ids and names stay null until the edit JSON or the region popup fills them. They
     * are copied into the DTO at submit.
     */
    private String areaId;
    private String areaName;
    private String cityId;
    private String cityName;
    private String countryId;
    private String countryName;
    private String provinceId;
    private String provinceName;

    @Override
    protected void initView() {
        mTopBarView = getTopBarView();
        edit_user = findViewById(R.id.edit_user);
        iv_selected = findViewById(R.id.iv_selected);
        edit_phone = findViewById(R.id.edit_phone);
        rl_city = findViewById(R.id.rl_city);
        edit_city = findViewById(R.id.edit_city);
        edit_address = findViewById(R.id.edit_address);
        btn_add = findViewById(R.id.btn_add);
    }

    @Override
    protected void initData() {
        // Only the exact string edit switches to edit mode. A missing extra or any other value
        // keeps the add title from setTopBarTitle and leaves the fields blank.
        String type = getIntent().getStringExtra("type");
        if ("edit".equals(type)) {
            if (mTopBarView != null)
                mTopBarView.title("修改收货地址");
            btn_add.setText("修改");

            String address_json = getIntent().getStringExtra("address_json");
            if (!TextUtils.isEmpty(address_json)) {
                // Gson fills the form from address_json; an empty extra or a null result leaves
                // every field at its starting value.
                AddressBean addressBean = GsonUtils.getGson().fromJson(address_json, AddressBean.class);
                if (addressBean != null) {
                    addressId = addressBean.getId();
                    userId = addressBean.getUserId();
                    edit_user.setText(addressBean.getUserName());
                    edit_phone.setText(addressBean.getPhone());
                    provinceId = addressBean.getProvinceId();
                    provinceName = addressBean.getProvinceName();
                    cityId = addressBean.getCityId();
                    cityName = addressBean.getCityName();
                    areaId = addressBean.getAreaId();
                    areaName = addressBean.getAreaName();
                    countryId = addressBean.getCountryId();
                    countryName = addressBean.getCountryName();
                    // The region text joins province, city and area with no separator and skips
                    // empty parts. For example, 浙江省, an empty city and 西湖区 give 浙江省西湖区.
                    String area_addr = "";
                    if (!TextUtils.isEmpty(provinceName)) {
                        area_addr = area_addr + provinceName;
                    }
                    if (!TextUtils.isEmpty(cityName)) {
                        area_addr = area_addr + cityName;
                    }
                    if (!TextUtils.isEmpty(areaName)) {
                        area_addr = area_addr + areaName;
                    }
                    edit_city.setText(area_addr);
                    edit_address.setText(addressBean.getAddress());
                }
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        // Title for add mode; in edit mode initData replaces it.
        return "新增收货地址";
    }

    @Override
    protected void initListener() {
        iv_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // chooseType 1 and fromApp are sent as plain values, while the tree display
                // options are nested as a JSON string under showParams.
                HashMap<String, Object> map_param = new HashMap<>(4);
                map_param.put("chooseType", 1);

                HashMap<String, Object> show_param = new HashMap<>(4);
                show_param.put("label", "name");
                show_param.put("children", "children");
                show_param.put("multiple", false);
                show_param.put("checkStrictly", true);

                map_param.put("fromApp", true);
                map_param.put("showParams", GsonUtils.toString(show_param));

                // 打开选择人员页面
                startActivityForResult(
                        BaseUtils.getWebViewIntent(
                                NewAddressActivity.this,
                                "components/business_related/choose_member/index",
                                map_param
                        ),
                        BaseWebViewActivity.class,
                        intent -> {
                            // The page returns its selection as a JSON list in the
                            // addCreditPeriodLimits extra. An empty list leaves the form
                            // unchanged; otherwise only the first entry's id, name and phone are
                            // used.
                            String stringExtra = intent.getStringExtra("addCreditPeriodLimits");
                            List<AddCreditPeriodLimitsBean> addCreditPeriodLimitsBeans = GsonUtils.toList(stringExtra, AddCreditPeriodLimitsBean.class);
                            if (addCreditPeriodLimitsBeans.size() == 0) {
                                return;
                            }
                            //获取人员id
                            userId = addCreditPeriodLimitsBeans.get(0).getUserId();
                            //设置员工姓名
                            edit_user.setText(addCreditPeriodLimitsBeans.get(0).getName());
                            edit_phone.setText(addCreditPeriodLimitsBeans.get(0).getPhone());
                        }
                );
            }
        });

        edit_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The check runs only when the phone field loses focus. An empty field fails too,
                // because isValidPhoneNumber returns false for empty text.
                if (!b) {
                    if (!isValidPhoneNumber(edit_phone.getText().toString())) {
                        edit_phone.setError("手机号码不正确");
                    }
                }
            }
        });

        rl_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterRegionPopWindow();
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure: receiver name, phone
                // present, phone format, region, detail address. Only a bad phone format shows a
                // field error; the other failures show a toast.
                if (TextUtils.isEmpty(edit_user.getText().toString())) {
                    ToastUtil.toastShortMessage("请输入收货人");
                    return;
                }
                if (TextUtils.isEmpty(edit_phone.getText().toString())) {
                    ToastUtil.toastShortMessage("请输入手机号");
                    return;
                }
                if (!isValidPhoneNumber(edit_phone.getText().toString())) {
                    edit_phone.setError("手机号码不正确");
                    return;
                }
                // The region counts as chosen by its displayed text, not by the stored ids.
                if (TextUtils.isEmpty(edit_city.getText().toString())) {
                    ToastUtil.toastShortMessage("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(edit_address.getText().toString())) {
                    ToastUtil.toastShortMessage("请输入详细地址");
                    return;
                }

                NewAddressDTO newAddressDTO = new NewAddressDTO();
                newAddressDTO.setAddress(edit_address.getText().toString());
                // The area address holds the city and then the area, with a null part read as
                // empty. City 杭州市 with a null area gives 杭州市.
                newAddressDTO.setAreaAddress((cityName == null ? "" : cityName) + (areaName == null ? "" : areaName));
                newAddressDTO.setAreaId(areaId);
                newAddressDTO.setAreaName(areaName);
                newAddressDTO.setCityId(cityId);
                newAddressDTO.setCityName(cityName);
                newAddressDTO.setCountryId(countryId);
                newAddressDTO.setCountryName(countryName);
                newAddressDTO.setPhone(edit_phone.getText().toString());
                newAddressDTO.setProvinceId(provinceId);
                newAddressDTO.setProvinceName(provinceName);
                newAddressDTO.setUserId(userId);
                newAddressDTO.setUserName(edit_user.getText().toString());

                // The mode is read from the intent again, so it matches the choice initData made.
                // Edits send addressId and isDefault 1; adds send neither.
                String type = getIntent().getStringExtra("type");
                if ("edit".equals(type)) {
                    newAddressDTO.setId(addressId);
                    newAddressDTO.setIsDefault("1");
                    mPresenter.updateAddress(newAddressDTO);
                } else {
                    mPresenter.addAddress(newAddressDTO);
                }
            }
        });
    }

    private void showFilterRegionPopWindow() {
        // The popup and its callback are built once. Each later tap on the region row toggles the
        // popup, dismissing it if it is already open.
        if (null == mRegionWindow) {
            mRegionWindow = new BaseFilterRegionNewPopupWindow(NewAddressActivity.this, info -> {
                // A null selection is ignored, so the earlier region stays.
                if (null == info) return;
                provinceId = info.getProvinceId();
                provinceName = info.getProvinceName();
                cityId = info.getCityId();
                cityName = info.getCityName();
                areaId = info.getAreaId();
                areaName = info.getAreaName();
                countryId = info.getAreaId();
                countryName = info.getAreaName();
                edit_city.setText(provinceName + cityName + areaName);
                provinceId = info.getProvinceId();

            });
        }

        if (mRegionWindow.isShowing()) {
            mRegionWindow.dismiss();
        } else {
            mRegionWindow.showAsDropDown(rl_city);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 添加成功
     */
    @Override
    public void onAddAddressSuccess(Boolean aBoolean) {
        // Any result from the server closes the screen after the toast.
        ToastUtil.toastLongMessage("添加成功");
        finish();
    }

    /**
     * 添加失败
     */
    @Override
    public void onAddAddressFailure(String msg) {
        // On failure the screen stays open with the form filled in, so it can be sent again.
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * 修改成功
     */
    @Override
    public void onUpdateAddressSuccess(Boolean aBoolean) {
        ToastUtil.toastLongMessage("修改成功");
        finish();
    }

    /**
     * 修改失败
     */
    @Override
    public void onUpdateAddressFailure(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * Accepts 11 digits that start with 1 and have 3 to 9 as the second digit. 13812345678 passes,
     * while 12812345678 and 1381234567 fail. Empty text returns false before any matching.
     */
    private boolean isValidPhoneNumber(String phoneNumber) {
        Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
        if (TextUtils.isEmpty(phoneNumber))
            return false;
        else
            return pattern.matcher(phoneNumber).matches();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

}
