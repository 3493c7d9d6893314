/*
 * Shows three levels: a left list of top categories, a horizontal row of subcategories led by a
 * local "全部" entry, and a grid of brands. Picking a left item stores its id in mClassifyBigId and
 * requests the row; a row result or a row tap requests brands with that id and an optional code;
 * tapping a brand opens a product search. The left list is first filled from the cache under
 * "classify_data", then replaced by a fresh request that also updates the cache.
 */
package com.obtebex.purchasestore.classification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.classification.adapter.BestClassificationRightChildAdapter;
import com.obtebex.purchasestore.classification.adapter.ClassificationLeftAdapter;
import com.obtebex.purchasestore.classification.adapter.ClassificationRightTopAdapter;
import com.obtebex.purchasestore.classification.bean.ClassRightBean;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.search_good.SearchGoodActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 品牌专区分类
 */
public class BestClassificationFragment extends BaseMVPFragment<BestClassificationContract.View,
        BestClassificationPresenter>
        implements BestClassificationContract.View {

    private RecyclerView rvLeft, rvRightTop, rvRight;
    private ClassificationLeftAdapter mLeftAdapter;
    private ClassificationRightTopAdapter mRTopAdapter;
    private BestClassificationRightChildAdapter mRightAdapter;
    private ConstraintLayout clLeft;
    /**
     * The adapters are given these lists in initData, and later code clears, refills and then
     * notifies them, so the lists must remain the same objects.
     */
    private List<HomeClassBean> listLeft = new ArrayList<>();
    private List<HomeClassBean> listRightTop = new ArrayList<>();
    private List<ClassRightBean> listRight = new ArrayList<>();
    /**
     * Id of the selected left item; row taps reuse it, so it must be set before any brand request.
     */
    private String mClassifyBigId;

    /**
     * A local "all" entry with id -1, inserted at index 0 of the row after each row load.
     */
    HomeClassBean classBean;
    private String code;

    @Override
    protected void initView(View rootView) {
        clLeft = rootView.findViewById(R.id.cl_left);
        rvLeft = rootView.findViewById(R.id.rv_left);
        rvRightTop = rootView.findViewById(R.id.rv_right_top);
        rvRight = rootView.findViewById(R.id.rv_right);
    }

    @Override
    protected void initData(Bundle arguments) {
        classBean = new HomeClassBean();
        classBean.setName("全部");
        classBean.setId("-1");
        mLeftAdapter = new ClassificationLeftAdapter();
        BaseUtils.initRecyclerView(requireContext(), rvLeft, 1);
        rvLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setNewInstance(listLeft);

        mRTopAdapter = new ClassificationRightTopAdapter();
        BaseUtils.initRecyclerView(requireContext(), rvRightTop, 0);
        rvRightTop.setAdapter(mRTopAdapter);
        mRTopAdapter.setNewInstance(listRightTop);

        BaseUtils.initGridLayoutManager(getContext(), rvRight, 2);
        mRightAdapter = new BestClassificationRightChildAdapter();
        rvRight.setAdapter(mRightAdapter);
        mRightAdapter.setNewInstance(listRight);


        // If the cache yields no items, nothing is shown until the network result arrives.
        String oldData = MMKVUtils.getData("classify_data", "");
        List<HomeClassBean> homeClassBeans = GsonUtils.toList(oldData, HomeClassBean.class);
        if (!BaseUtils.isEmptyList(homeClassBeans)) {
            listLeft.clear();
            listLeft.addAll(homeClassBeans);
            mLeftAdapter.notifyDataSetChanged();
            mLeftAdapter.setSelectedNum(0);
            setRightTopData(0);
        }
        mPresenter.requestClassTreeData();
    }

    @Override
    protected void initListener() {
        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            mLeftAdapter.setSelectedNum(position);
            mLeftAdapter.notifyDataSetChanged();
            setRightTopData(position);
        });
        mRTopAdapter.setOnItemClickListener((adapter, view, position) -> {
            mRTopAdapter.setSelectedNum(position);
            TopSmoothScroller topScroller = new TopSmoothScroller(requireContext());
            topScroller.setTargetPosition(position);
            rvRightTop.getLayoutManager().startSmoothScroll(topScroller);
            listRight.clear();
            if (mRightAdapter != null) {
                mRightAdapter.notifyDataSetChanged();
            }
            // Position 0 is the local "all" entry, which has no code, so only the category id is
            // sent.
            if (position == 0) {
                code = "";
                mPresenter.requestRightClassTreeData(new BestClassTreeDTO(mClassifyBigId));
            } else {
                code = listRightTop.get(position).getCode();
                mPresenter.requestRightClassTreeData(new BestClassTreeDTO(mClassifyBigId,code));
            }

        });
        mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("search_content", listRight.get(position).getBrandName());
            intent.putExtra("brand_id", listRight.get(position).getBrandId() + "");
            intent.putExtra("search_classify_id", listRight.get(position).getClassifyBigId()+"");
            intent.putStringArrayListExtra("search_classify_ids", listRight.get(position).getClassifyIds());
            // When the search screen returns a result, this screen also reports RESULT_OK and
            // closes.
            startActivityForResult(intent, SearchGoodActivity.class, data -> {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            });
        });
    }


    @Override
    public void requestClassDataSuccess(List<HomeClassBean> HomeClassBean) {

        // On failure the presenter passes null, so the cached left list stays on screen and the
        // cache is left as it was.
        if (HomeClassBean != null) {
            listLeft.clear();
            listLeft.addAll(HomeClassBean);
            mLeftAdapter.notifyDataSetChanged();
            mLeftAdapter.setSelectedNum(0);
            // With an empty list, setRightTopData(0) hits an index error that it catches, so no
            // row request is made.
            setRightTopData(0);
            MMKVUtils.putData("classify_data", GsonUtils.toString(HomeClassBean));
        }
    }

    private void setRightTopData(int position) {
        // Any failure to read the item, such as an empty left list, is printed and skipped, and
        // mClassifyBigId keeps its previous value.
        try {
            mClassifyBigId = mLeftAdapter.getData().get(position).getId();
            mPresenter.requestTopClassTreeData(mClassifyBigId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void requestTopClassDataSuccess(List<HomeClassBean> classBeans) {
        // The row is emptied first; on failure (null) it stays empty and the brand grid keeps its
        // previous items, because no brand request is made.
        listRightTop.clear();
        if (mRTopAdapter != null) {
            mRTopAdapter.notifyDataSetChanged();
            mRTopAdapter.setSelectedNum(0);
            rvRightTop.smoothScrollToPosition(0);
        }
        if (classBeans != null) {
            listRightTop.addAll(classBeans);
            // Inserted after addAll so that "全部" comes first; reusing the same object is fine
            // because the list was cleared above.
            listRightTop.add(0, classBean);
            mRTopAdapter.setSelectedNum(0);
            rvRightTop.smoothScrollToPosition(0);
            mRTopAdapter.notifyDataSetChanged();
            try {
                code ="";
                // Each new row starts on "全部", so brands are requested with the category id only,
                // and code is reset to match.
                mPresenter.requestRightClassTreeData(new BestClassTreeDTO(mClassifyBigId));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


    @Override
    public void requestRightClassDataSuccess(List<ClassRightBean> classBeans) {
        // Cleared first so that a failed request (null) leaves the grid empty instead of showing
        // brands from the previous choice.
        listRight.clear();
        if (mRightAdapter != null) {
            mRightAdapter.notifyDataSetChanged();
            rvRight.smoothScrollToPosition(0);
        }
        if (classBeans != null) {
            List<ClassRightBean> result = deduplicateList(classBeans);
            listRight.addAll(result);
            mRightAdapter.notifyDataSetChanged();
            rvRight.smoothScrollToPosition(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_best_classification;
    }

    // 按品牌名去重，保留最后出现的项并维持首次出现的顺序
    public static List<ClassRightBean> deduplicateList(List<ClassRightBean> inputList) {
        // For brand names A, B, A, the map keeps the keys in the order A, B, and the second A
        // replaces the first value, giving [second A, B]; items whose brand name is null share a
        // single null key.
        Map<String, ClassRightBean> uniqueMap = new LinkedHashMap<>();
        for (ClassRightBean item : inputList) {
            uniqueMap.put(item.getBrandName(), item);
        }
        return new ArrayList<>(uniqueMap.values());
    }


}
