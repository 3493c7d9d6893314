/*
 * Shows the remaining home modules as a four-column grid and routes taps to their screens.
 * initData builds the adapter over mList, then fills mList from the list held in WeakDataHolder
 * under "list" and drops modules with no app path. A tap is routed by menu name: "月结管理" opens an
 * H5 page, four procurement names open the process list with a type extra, "功能版本" opens the
 * version scheme screen for a result that can close this one, and the rest go through
 * AppUtil.moduleJumpTo. requestModuleAgentNum asks the presenter for pending counts, and
 * requestModuleAgentNumSuccess copies them onto matching modules and redraws the grid.
 */
package com.obtebex.purchasestore.home.fragment.home_page.home_module_more;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.WeakDataHolder;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.fragment.home_page.HomeModuleAdapter;
import com.obtebex.purchasestore.home.model.HomeModuleBean;
import com.obtebex.purchasestore.home.model.request.HomeModuleAgentNumDTO;
import com.obtebex.purchasestore.home.model.result.HomeModuleAgentNumVO;
import com.obtebex.purchasestore.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.obtebex.purchasestore.home_menu.purchaser_process.list.PurchaserProcessListActivity;
import com.obtebex.purchasestore.homepage.JumpUtil;
import com.obtebex.purchasestore.utils.AppUtil;
import com.obtebex.purchasestore.utils.VersionDialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeModuleMoreActivity
        extends BaseMVPActivity<HomeModuleMoreContract.View, HomeModuleMorePresenter>
        implements HomeModuleMoreContract.View {

    /**
     * Backing list for the grid and the object passed to the adapter; it is final and only ever
     * edited in place.
     */
    private final List<HomeModuleBean> mList = new ArrayList<>();
    private RecyclerView mRvModule;

    private HomeModuleAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_home_module_more;
    }

    @Override
    protected String setTopBarTitle() {
        return "其他功能";
    }

    @Override
    protected void initView() {
        mRvModule = findViewById(R.id.rv_module);
    }

    @Override
    protected void initData() {
        // The adapter is bound to mList first, and the load then edits that same list in place
        // without a notify call.
        initAdapter();
        getWeakDataHolderData();
    }

    /** 加载数据 */
    private void getWeakDataHolderData() {
        // The module list is read from the shared holder under the "list" key; the cast is
        // unchecked, so element types are only checked when each element is used.
        Object data = WeakDataHolder.getInstance().getData("list");
        if (data != null) {
            List<HomeModuleBean> mList1 = (List<HomeModuleBean>) data;
            // A null or empty holder value leaves mList as it was.
            if (!BaseUtils.isEmptyList(mList1)) {
                mList.clear();
                mList.addAll(mList1);

                // Removal goes through the iterator so the list can shrink while it is walked; for
                // example, five modules with two empty app paths leave three tiles.
                Iterator<HomeModuleBean> iterator = mList.iterator();
                while (iterator.hasNext()) {
                    HomeModuleBean shipsFormListBean = iterator.next();
                    if (TextUtils.isEmpty(shipsFormListBean.getAppPath())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    private void initAdapter() {
        // Four tiles per row.
        BaseUtils.initGridLayoutManager(this, mRvModule, 4);
        mAdapter = new HomeModuleAdapter();
        mRvModule.setAdapter(mAdapter);
        mAdapter.setNewInstance(mList);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(
                (adapter, view, position) -> {
                    // Guards the get(position) below against an empty adapter.
                    if (BaseUtils.isEmptyList(mAdapter.getData())) {
                        return;
                    }
                    HomeModuleBean homeModuleBean = mAdapter.getData().get(position);
                    // Routing compares exact menu names in this order, and the outer test limits
                    // the switch below to the four names it handles.
                    if (TextUtils.equals("月结管理", homeModuleBean.getMenuName())) {
                        JumpUtil.jumpOpenMonthH5(getContext());
                    } else if (TextUtils.equals("询价采购", homeModuleBean.getMenuName())
                            || TextUtils.equals("竞价采购", homeModuleBean.getMenuName())
                            || TextUtils.equals("电子招投标", homeModuleBean.getMenuName())
                            || TextUtils.equals("竞争性谈判", homeModuleBean.getMenuName())) {
                        Intent intent = new Intent();
                        // Each procurement name maps to its own PURCHASER_PROCESS_TYPE value;
                        // 竞争性谈判 gets 3 and 电子招投标 gets 4, the reverse of their order in the test
                        // above.
                        switch (homeModuleBean.getMenuName()) {
                            case "询价采购":
                                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_1");
                                startActivity(intent, PurchaserProcessListActivity.class);
                                break;
                            case "竞价采购":
                                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_2");
                                startActivity(intent, PurchaserProcessListActivity.class);
                                break;
                            case "竞争性谈判":
                                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_3");
                                startActivity(intent, PurchaserProcessListActivity.class);
                                break;
                            case "电子招投标":
                                intent.putExtra("PURCHASER_PROCESS_TYPE", "PURCHASER_PROCESS_TYPE_4");
                                startActivity(intent, PurchaserProcessListActivity.class);
                                break;
                        }
                    } else if (TextUtils.equals("功能版本", homeModuleBean.getMenuName())) {
                        // Request code 11 is the one matched in onActivityResult.
                        startActivityForResult(new Intent(this, VersionSchemeNewActivity.class), 11);
                    } else {
                        // Modules with an empty app path do nothing when tapped.
                        if (homeModuleBean != null &&  !TextUtils.isEmpty(homeModuleBean.getAppPath())) {
                            AppUtil.moduleJumpTo(this, homeModuleBean.getMenuName(), homeModuleBean.getAppPath());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 22 from the version screen closes this activity; any other result keeps
        // it open.
        if (requestCode == 11 && resultCode == 22) {
            finish();
        }
    }

    /**
     * Shows the shared confirm dialog, then sets the listener on the singleton. The positive
     * button opens the version scheme screen (not for a result, unlike the grid entry) and
     * dismisses; the negative button only dismisses.
     */
    private void VersionExpireDialog() {
        VersionDialogUtils instance = VersionDialogUtils.getInstance();
        VersionDialogUtils.showConfirmDialog(this);
        instance.setMonDialogButtonClickListener(
                new VersionDialogUtils.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(AlertDialog dialog, boolean isAgree) {
                        startActivity(new Intent(HomeModuleMoreActivity.this, VersionSchemeNewActivity.class));
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeButtonClick(AlertDialog dialog, boolean isAgree) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Asks for pending counts with type1 fixed to "SHOP"; the answer arrives in
     * requestModuleAgentNumSuccess.
     */
    public void requestModuleAgentNum() {
        HomeModuleAgentNumDTO homeModuleAgentNumDTO = new HomeModuleAgentNumDTO();
        homeModuleAgentNumDTO.setType1("SHOP");
        mPresenter.requestModuleAgentNum(homeModuleAgentNumDTO);
    }

    @Override
    public void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> beanList) {
        // The presenter passes null on failure; the empty list that replaces it leaves every count
        // unchanged but still redraws the grid.
        if (BaseUtils.isEmptyList(beanList)) {
            beanList = new ArrayList<>();
        }
        // For each module with a type name, the first result whose type2 equals it supplies the
        // count. For example, a module X with results X→3 and then X→5 gets 3. Modules with no
        // match keep their earlier count.
        for (HomeModuleBean homeModuleBean : mList) {
            if (homeModuleBean != null
                    && !TextUtils.isEmpty(homeModuleBean.getModuleTypeName())) {
                for (HomeModuleAgentNumVO homeModuleAgentNumVO : beanList) {
                    if (homeModuleAgentNumVO != null && TextUtils.equals(homeModuleBean.getModuleTypeName(), homeModuleAgentNumVO.getType2())) {
                        homeModuleBean.setAgentNum(homeModuleAgentNumVO.getNum());
                        break;
                    }
                }
            }
        }
        // Redraws the whole grid, since any tile may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
