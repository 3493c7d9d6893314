/*
 * Shows a category tree in three panes. Picking a category in the left list fills both the top
 * list and the right list of groups from that category's children, so top item N and group N are
 * the same bean. Cached JSON is shown first, then replaced by the network result, which is also
 * written back to the cache. Tapping a child cell opens search filtered by that child, and each
 * group's expand button switches it between six cells and all of them.
 */
package com.obtebex.purchasestore.classification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.adapter.ClassificationLeftAdapter;
import com.obtebex.purchasestore.classification.adapter.ClassificationRightAdapter;
import com.obtebex.purchasestore.classification.adapter.ClassificationRightTopAdapter;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.search_good.SearchGoodActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassificationFragment extends BaseMVPFragment<ClassificationContract.View, ClassificationPresenter>
        implements ClassificationContract.View {
    private ConstraintLayout mTitle, clLeft;
    private RelativeLayout rlBack;
    private NoDoubleClickTextView tvSearch, nTvSearch;
    private RecyclerView rvLeft, rvRightTop, rvRight;
    private ClassificationLeftAdapter mLeftAdapter;
    private ClassificationRightTopAdapter mRTopAdapter;
    private ClassificationRightAdapter mRightAdapter;

    /**
     * These lists are refilled in place with clear/addAll, and the fragment then notifies the
     * adapter instead of handing it a new list.
     */
    private List<HomeClassBean> listLeft = new ArrayList<>();
    private List<HomeClassBean> listRightTop = new ArrayList<>();
    private List<HomeClassBean> listRight = new ArrayList<>();

    @Override
    protected void initView(android.view.View rootView) {
        mTitle = rootView.findViewById(R.id.cl_title);
        rlBack = rootView.findViewById(R.id.rl_back);
        tvSearch = rootView.findViewById(R.id.tv_search);
        nTvSearch = rootView.findViewById(R.id.ntv_search);
        clLeft = rootView.findViewById(R.id.cl_left);
        rvLeft = rootView.findViewById(R.id.rv_left);
        rvRightTop = rootView.findViewById(R.id.rv_right_top);
        rvRight = rootView.findViewById(R.id.rv_right);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mLeftAdapter = new ClassificationLeftAdapter();
        BaseUtils.initRecyclerView(requireContext(), rvLeft, 1);
        rvLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setNewInstance(listLeft);

        mRTopAdapter = new ClassificationRightTopAdapter();
        BaseUtils.initRecyclerView(requireContext(), rvRightTop, 0);
        rvRightTop.setAdapter(mRTopAdapter);
        mRTopAdapter.setNewInstance(listRightTop);

        // The callback gets the tapped child bean, and search opens filtered by its name and id.
        // When search returns, this screen closes too with RESULT_OK. The host must be
        // ClassificationActivity, or the cast throws ClassCastException.
        ClassificationRightAdapter.OnChildViewClickListener onChildViewClickListener = (group, groupPosition, childPosition) -> {
            Intent intent = new Intent();
            intent.putExtra("search_content", group.getName());
            intent.putExtra("search_classify_id", group.getId());
            startActivityForResult(intent, SearchGoodActivity.class, result -> {
                ((ClassificationActivity) getActivity()).setResult(Activity.RESULT_OK);
                ((ClassificationActivity) getActivity()).finish();
            });
        };
        mRightAdapter = new ClassificationRightAdapter(onChildViewClickListener);

        // One scroller instance is reused for every right-list jump, and it brings the target
        // group's top to the list's top.
        final TopSmoothScroller scroller = new TopSmoothScroller(requireContext());//设置为子项滑到顶部

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // super starts the default scroller, and starting this one afterwards replaces it,
                // so the group lands at the top instead of just coming into view.
                super.smoothScrollToPosition(recyclerView, state, position);
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        rvRight.setLayoutManager(layoutManager);
        rvRight.setAdapter(mRightAdapter);
        mRightAdapter.setNewInstance(listRight);
        //读取本地缓存数据
        String data = MMKVUtils.getData("classify_data", "");
        List<HomeClassBean> list = GsonUtils.toList(data, HomeClassBean.class);
        if (!BaseUtils.isEmptyList(list)) {
            listLeft.clear();
            listLeft.addAll(list);
            mLeftAdapter.notifyDataSetChanged();

            mLeftAdapter.setSelectedNum(0);
            setRightTopData(0);
        }
        //请求分类数据
        mPresenter.requestClassTreeData();
    }

    @Override
    protected void initListener() {
        rlBack.setOnClickListener(v -> requireActivity().finish());

        // The left adapter's setter does not redraw by itself, so the notify is what moves the
        // highlight.
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            mLeftAdapter.setSelectedNum(position);
            mLeftAdapter.notifyDataSetChanged();
            setRightTopData(position);
        });

        mRTopAdapter.setOnItemClickListener((adapter, view, position) -> {
            mRTopAdapter.setSelectedNum(position);
            //右侧list跳转
            rvRight.smoothScrollToPosition(position);
            mRightAdapter.notifyDataSetChanged();
        });

        // Only the expand button is registered as a clickable child view in
        // ClassificationRightAdapter. State "1" means expanded, so flipping it and rebinding
        // switches the group between its first six cells and all of them.
        mRightAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeClassBean bean = mRightAdapter.getData().get(position);
            if (view.getId() == R.id.iv_button) {
                if ("1".equals(bean.getClassifyState())) {
                    mRightAdapter.getData().get(position).setClassifyState("0");
                } else {
                    mRightAdapter.getData().get(position).setClassifyState("1");
                }
                mRightAdapter.notifyDataSetChanged();
            }
        });
        //搜索
        tvSearch.setOnClickListener(v -> {
            startActivity(SearchGoodActivity.class);
        });

        nTvSearch.setOnClickListener(v -> {
            startActivity(SearchGoodActivity.class);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification;
    }

    /**
     * Null arrives when the request fails, which leaves the cached or earlier list on screen. A
     * non-null list replaces the left list, selects the first category and overwrites the cache.
     * With an empty list the right side keeps its old content, because setRightTopData catches the
     * index error.
     */
    @Override
    public void requestClassDataSuccess(List<HomeClassBean> data) {
        if (data != null) {
            listLeft.clear();
            listLeft.addAll(data);
            mLeftAdapter.notifyDataSetChanged();

            mLeftAdapter.setSelectedNum(0);
            setRightTopData(0);
            //存储到本地缓存
            MMKVUtils.putData("classify_data", GsonUtils.toString(data));
        }
    }

    /**
     * Fills the top list and the right groups with the children of the left category at position.
     * Each child's state is reset to "0" first, so groups start collapsed every time a category is
     * chosen. An out-of-range position, or a category whose child list is null, throws before
     * either list is cleared, so the previous content stays and the exception is only printed.
     */
    private void setRightTopData(int position) {
        try {
            HomeClassBean homeClassBean = mLeftAdapter.getData().get(position);
            for ( int i = 0; i < homeClassBean.getChild().size(); i++ ){
                homeClassBean.getChild().get(i).setClassifyState("0");
            }
            listRightTop.clear();
            listRightTop.addAll(homeClassBean.getChild());
            mRTopAdapter.setSelectedNum(0);
            rvRightTop.smoothScrollToPosition(0);

            listRight.clear();
            listRight.addAll(homeClassBean.getChild());
            mRightAdapter.notifyDataSetChanged();
            rvRight.smoothScrollToPosition(0);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
