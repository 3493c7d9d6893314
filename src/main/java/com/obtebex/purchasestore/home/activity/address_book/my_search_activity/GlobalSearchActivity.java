package com.obtebex.purchasestore.home.activity.address_book.my_search_activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.activity.address_book.UserDetailsActivity;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result.GlobalSearchVO;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result.ImUserVO;
import com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result.RecordsBean;
import com.obtebex.purchasestore.home.model.request.MessageDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索页面
 */
public class GlobalSearchActivity extends BaseMVPActivity<GlobalSearchContract.View, GlobalSearchPresenter> implements GlobalSearchContract.View {

    private BaseEditTextCanClear mEtSearch;
    private ConstraintLayout clRtn;
    private LinearLayoutCompat llOrg;//组织架构
    private RecyclerView rvOrg;
    private TextView orgMore;
    private LinearLayoutCompat llAdd;//新朋友
    private RecyclerView rvAdd;
    private TextView addMore;
    private LinearLayoutCompat llSupplier;//供应商
    private RecyclerView rvSupplier;
    private TextView supplierMore;
    private TextView tvSupplier;//供应商
    private LinearLayoutCompat llSeenMy;//看过我的
    private RecyclerView rvSeenMy;
    private TextView seenMyMore;
    private LinearLayoutCompat llMySeen;//我看过的
    private RecyclerView rvMySeen;
    private TextView mySeenMore;
    private ConstraintLayout clEmpty;

    private GlobalSearchAdapter mAddAdapter;//新朋友
    private GlobalSearchAdapter mOrgAdapter;//组织架构
    private GlobalSearchAdapter mSupplierAdapter;//供应商、客户
    private GlobalSearchAdapter mSeenMyAdapter;//看过我的
    private GlobalSearchAdapter mMySeenAdapter;//我看过的

    /**
     * searchKey is the latest trimmed input. requestedKey is the key the last request was sent
     * with, and it can lag behind searchKey while a debounced request is still pending.
     */
    private String searchKey = "";
    private String requestedKey = "";
    /**
     * One pending delayRun at a time: each text change removes it and posts it again, so only the
     * last change within 300 ms triggers requestData.
     */
    private Handler handler = new Handler();
    private Runnable delayRun = () -> {
        requestData(searchKey);
    };
    /**
     * Chosen by app type and indexed by group index in the "more" click handler, so it needs at
     * least five entries in the same order as moreItemId.
     */
    private String[] titles;

    /**
     * Holds the five pages of the latest response, in group order, and is rebuilt on every
     * response before setData reads it by index.
     */
    List<ImUserVO> imUserList = new ArrayList<>();
    /**
     * These four lists are parallel: index i in groupItemId, moreItemId, adapterList and dataList
     * is the same group, in the order new friends, organisation, supplier/customer, seen me, my
     * seen. A different order in any of them shows one group's data under another group's header,
     * and clicks then send the wrong extras.
     */
    List<LinearLayoutCompat> groupItemId = new ArrayList<>();
    List<TextView> moreItemId = new ArrayList<>();
    List<GlobalSearchAdapter> adapterList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    /**
     * Holds the same list objects the adapters were given through setNewInstance, so setData
     * clears and refills them in place and then notifies the adapter.
     */
    List<List> dataList = new ArrayList<>();

    List<RecordsBean> orgDataList = new ArrayList<>();//组织架构
    List<RecordsBean> addDataList = new ArrayList<>();//新朋友
    List<RecordsBean> supplierDataList = new ArrayList<>();//供应商、客户
    List<RecordsBean> seenMyDataList = new ArrayList<>();//看过我的
    List<RecordsBean> mySeenDataList = new ArrayList<>();//我看过的

    /**
     * Counts the groups found null or empty while one response is applied, not a page number. It
     * is reset to 0 after each response.
     */
    int page = 0;


    @Override
    protected void onDestroy() {
        // Cancels a pending debounced search so requestData does not run after the screen is gone.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_global_search;
    }

    @Override
    protected String setTopBarTitle() {
        return "搜索";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        clRtn = findViewById(R.id.cl_rtn);
        llOrg = findViewById(R.id.ll_org);
        rvOrg = findViewById(R.id.rv_org);
        orgMore = findViewById(R.id.org_more);
        llAdd = findViewById(R.id.ll_add);//新朋友
        rvAdd = findViewById(R.id.rv_add);
        addMore = findViewById(R.id.add_more);
        llSupplier = findViewById(R.id.ll_supplier);//供应商
        rvSupplier = findViewById(R.id.rv_supplier);
        supplierMore = findViewById(R.id.supplier_more);
        tvSupplier = findViewById(R.id.tv_supplier);//供应商
        llSeenMy = findViewById(R.id.ll_seen_my);//看过我的
        rvSeenMy = findViewById(R.id.rv_seen_my);
        seenMyMore = findViewById(R.id.seen_my_more);
        llMySeen = findViewById(R.id.ll_my_seen);//我看过的
        rvMySeen = findViewById(R.id.rv_my_seen);
        mySeenMore = findViewById(R.id.my_seen_more);
        clEmpty = findViewById(R.id.cl_entmy);

    }

    @Override
    protected void initData() {
        mEtSearch.setLayoutBg(R.drawable.base_shape_bg_transparent)
                .setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_f3_radius_32));
        AppUtils.showKeyBoard(mEtSearch);
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            tvSupplier.setText("客户");
        } else {
            tvSupplier.setText("供应商");
        }
        // The order of these adds defines the group index used by every other parallel list and by
        // the click branches.
        groupItemId.add(llAdd);//新朋友
        groupItemId.add(llOrg);//组织架构
        groupItemId.add(llSupplier);//供应商、客户
        groupItemId.add(llSeenMy);//看过我的
        groupItemId.add(llMySeen);//我看过的
        moreItemId.add(addMore);//新朋友
        moreItemId.add(orgMore);//组织架构
        moreItemId.add(supplierMore);//供应商、客户
        moreItemId.add(seenMyMore);//看过我的
        moreItemId.add(mySeenMore);//我看过的
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            titles = getResources().getStringArray(R.array.common_address_book_market_title_total);
        } else {
            titles = getResources().getStringArray(R.array.common_address_book_purchase_title_total);
        }
        // initListener loops over moreItemId and adapterList, so both must be filled here first.
        // Otherwise no click listeners are attached.
        initAdapter();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, rvAdd, LinearLayoutManager.VERTICAL);//新朋友
        mAddAdapter = new GlobalSearchAdapter();
        rvAdd.setAdapter(mAddAdapter);
        BaseUtils.initRecyclerView(this, rvOrg, LinearLayoutManager.VERTICAL);//组织架构
        mOrgAdapter = new GlobalSearchAdapter();
        rvOrg.setAdapter(mOrgAdapter);
        BaseUtils.initRecyclerView(this, rvSupplier, LinearLayoutManager.VERTICAL);//供应商、客户
        mSupplierAdapter = new GlobalSearchAdapter();
        rvSupplier.setAdapter(mSupplierAdapter);
        BaseUtils.initRecyclerView(this, rvSeenMy, LinearLayoutManager.VERTICAL);//看过我的
        mSeenMyAdapter = new GlobalSearchAdapter();
        rvSeenMy.setAdapter(mSeenMyAdapter);
        BaseUtils.initRecyclerView(this, rvMySeen, LinearLayoutManager.VERTICAL);//我看过的
        mMySeenAdapter = new GlobalSearchAdapter();
        rvMySeen.setAdapter(mMySeenAdapter);
        adapterList.add(mAddAdapter);//新朋友
        adapterList.add(mOrgAdapter);//组织架构
        adapterList.add(mSupplierAdapter);//供应商、客户
        adapterList.add(mSeenMyAdapter);//看过我的
        adapterList.add(mMySeenAdapter);//我看过的
        // Each adapter receives its own backing list, and the same list objects go into dataList
        // below in the same group order.
        mAddAdapter.setNewInstance(addDataList);
        mOrgAdapter.setNewInstance(orgDataList);
        mSupplierAdapter.setNewInstance(supplierDataList);
        mSeenMyAdapter.setNewInstance(seenMyDataList);
        mMySeenAdapter.setNewInstance(mySeenDataList);
        dataList.add(addDataList);
        dataList.add(orgDataList);
        dataList.add(supplierDataList);
        dataList.add(seenMyDataList);
        dataList.add(mySeenDataList);
    }

    @Override
    protected void initListener() {
        clRtn.setOnClickListener(v -> finish());
        // Each change cancels the pending search, stores the trimmed text and reschedules it. For
        // example, typing "a" then "ab" within 300 ms sends one request for "ab". Clearing the
        // field still sends a request, with an empty keyword.
        mEtSearch.setOnEtContentListener(s -> {
            if (delayRun != null) {
                handler.removeCallbacks(delayRun);
            }
            searchKey = s.trim();
            handler.postDelayed(delayRun, 300);
        });
        for (int i = 0; i < moreItemId.size(); i++) {
            // finalI is a per-iteration copy so each listener keeps its own group index.
            int finalI = i;
            moreItemId.get(i).setOnClickListener(v -> {
                Intent intent = new Intent(this, GlobalSearchChildActivity.class);
                intent.putExtra("childTitle", titles[finalI]);
                // Passes the current input, which can differ from the shown results if a debounced
                // search has not fired yet.
                intent.putExtra("searchKey", searchKey);
                startActivity(intent);
            });
        }
        for (int i = 0; i < adapterList.size(); i++) {
            int finalI = i;
            adapterList.get(i).setOnItemClickListener((adapter, view, position) -> {
                // Reads the list through the adapter at click time, so rows refilled by a later
                // response are what gets opened.
                if (BaseUtils.isEmptyList(adapterList.get(finalI).getData())) {
                    return;
                }
                RecordsBean item = adapterList.get(finalI).getData().get(position);
                if (item == null) {
                    return;
                }
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra("messageName", item.getName());
                intent.putExtra("messageLogo", item.getAvatar());
                intent.putExtra("messageTitle", item.getTeamName());
                intent.putExtra("messageJob", item.getEmployeeJob());
                intent.putExtra("messageFriendFlag", item.getFriendFlag());
                intent.putExtra("messagePhone", item.getPhone());
                intent.putExtra("messageEmail", item.getEmail());
                intent.putExtra("messageTeamId", item.getTeamId());
                intent.putExtra("messageUserId", item.getUserId());
                // Groups 0 and 3 send the receiver extras with ConvBusinessType 1. Group 1 sends
                // them with ConvBusinessType 2 and isCompanyClick false. Groups 2 and 4 send no
                // receiver extras and use ConvBusinessType 0.
                if (finalI == 0) {//新朋友
                    intent.putExtra("messageReceiverBusinessId", item.getBusinessType() + "");
                    intent.putExtra("messageReceiverId", item.getUserId());
                    intent.putExtra("ConvBusinessType", 1);
                    intent.putExtra("isCompanyClick", true);
                } else if (finalI == 1) {//组织架构
                    intent.putExtra("messageReceiverBusinessId", item.getBusinessType() + "");
                    intent.putExtra("messageReceiverId", item.getUserId());
                    intent.putExtra("ConvBusinessType", 2);
                    intent.putExtra("isCompanyClick", false);
                } else if (finalI == 2) {//供应商、客户
                    intent.putExtra("ConvBusinessType", 0);
                    intent.putExtra("isCompanyClick", true);
                } else if (finalI == 3) {//看过我的
                    intent.putExtra("messageReceiverBusinessId", item.getBusinessType() + "");
                    intent.putExtra("messageReceiverId", item.getUserId());
                    intent.putExtra("ConvBusinessType", 1);
                    intent.putExtra("isCompanyClick", true);
                } else if (finalI == 4) {//我看过的
                    intent.putExtra("ConvBusinessType", 0);
                    intent.putExtra("isCompanyClick", true);
                }
                startActivity(intent);
            });
        }
    }

    /**
     * Every search asks for the first page with size 10. Storing requestedKey here lets setData
     * highlight with the key this request used, not with text typed since.
     */
    private void requestData(String name) {
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.setCurrent(1);
        messageDTO.setSize(10);
        messageDTO.setKeyword(name);
        requestedKey = name;
        mPresenter.queryAll(messageDTO);
    }

    @Override
    public void requestQueryCollectSuccess(GlobalSearchVO dataBean) {
        // A null response is turned into a fresh object so the group loop below still runs and
        // hides any group whose page is null.
        if (dataBean == null) {
            dataBean = new GlobalSearchVO();
        }
        // Added in group order because setData uses the same index for imUserList and the parallel
        // lists.
        imUserList.clear();
        imUserList.add(dataBean.getMyAddPage());
        imUserList.add(dataBean.getOrgUserPage());
        imUserList.add(dataBean.getContactsPage());//供应商、客户
        imUserList.add(dataBean.getSeenMeUserPage());
        imUserList.add(dataBean.getMySeenUserPage());
        // The fixed count of five matches the number of groups added in initData and initAdapter.
        for (int i = 0; i < 5; i++) {
            setData(i);
        }
        // page counts the empty groups, so above 4 means all five were empty. For example, three
        // null pages and two pages with no records give page 5, and the empty view shows.
        if (page > 4) {
            clEmpty.setVisibility(View.VISIBLE);
        } else {
            clEmpty.setVisibility(View.GONE);
        }
        page = 0;
    }

    /**
     * Hides the group when its page is null or has no records. Otherwise it refills the list the
     * adapter already holds. The adapter gets the key the request was sent with before it redraws, so the
     * highlighting matches the shown results.
     */
    private void setData(int i) {
        if (imUserList.get(i) == null) {
            page++;
            groupItemId.get(i).setVisibility(View.GONE);
            return;
        }
        if (BaseUtils.isEmptyList(imUserList.get(i).getRecords())) {
            groupItemId.get(i).setVisibility(View.GONE);
            page++;
            return;
        }
        // Hides the empty view as soon as any group has records; requestQueryCollectSuccess sets
        // its final state after all five groups.
        clEmpty.setVisibility(View.GONE);
        groupItemId.get(i).setVisibility(View.VISIBLE);
        List<RecordsBean> records = imUserList.get(i).getRecords();
        dataList.get(i).clear();
        // Only the first three records are listed, and the "more" label shows the page total. For
        // example, 5 records with total 27 show 3 rows and 查看更多（27）. With 3 or fewer records, all
        // are shown and the link is hidden.
        if (records.size() > 3) {
            dataList.get(i).addAll(records.subList(0, 3));
            moreItemId.get(i).setTextColor(getColor(PushConstant.COMPANY_APP_TYPE == 2 ? R.color.macketColorEC2E2E : R.color.purchaColor166BFF));
            moreItemId.get(i).setText("查看更多" + "（" + imUserList.get(i).getTotal() + "）");
            moreItemId.get(i).setVisibility(View.VISIBLE);

        } else {
            dataList.get(i).addAll(records);
            moreItemId.get(i).setVisibility(View.GONE);
        }
        // The key must be set before notifyDataSetChanged because the adapter reads it while
        // binding each row.
        adapterList.get(i).updateSearchKey(requestedKey);
        adapterList.get(i).notifyDataSetChanged();
    }

    @Override
    public void queryEmpty() {

    }
}
