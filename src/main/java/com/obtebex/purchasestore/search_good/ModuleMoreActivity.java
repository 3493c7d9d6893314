/*
 * Shows every category in a five-column grid. The categories are not fetched; they are read from a
 * list stored in WeakDataHolder under the key "list", and entries matching a placeholder name are
 * removed. Tapping a category returns its id to the caller as "goodsId" with RESULT_OK and closes
 * this screen.
 */
package com.obtebex.purchasestore.search_good;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.WeakDataHolder;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.model.result.HomeModuleAgentNumVO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModuleMoreActivity extends BaseMVPActivity<ModuleMoreContract.View, ModuleMorePresenter>
        implements ModuleMoreContract.View {
    private RecyclerView mRvModule;
    private final List<HomePageCategoryOneAndTwoResponseDTO> mList = new ArrayList<>();
    private ModuleAdapter mAdapter;


    @Override
    protected void initView() {
        mRvModule = findViewById(R.id.rv_module);
    }

    @Override
    protected void initData() {
        initAdapter();
        // If nothing is stored under "list", mList stays empty and the grid shows no cells.
        Object data = WeakDataHolder.getInstance().getData("list");
        if (data != null) {
            // This cast is unchecked. A stored value that is not a List fails here, and the
            // element type is only checked when an element is used.
            List<HomePageCategoryOneAndTwoResponseDTO> list = (List<HomePageCategoryOneAndTwoResponseDTO>) data;
            if (!BaseUtils.isEmptyList(list)) {
                mList.clear();
                mList.addAll(list);
                // Iterator.remove is used because removing items from mList inside a for-each loop
                // would throw ConcurrentModificationException. Every entry with a matching name is
                // removed, not only the first one.
                Iterator<HomePageCategoryOneAndTwoResponseDTO> iterator = mList.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next().getName(), "更多")) {
                        iterator.remove();
                    }
                }
            }
        }
    }


    private void initAdapter() {
        // Sets up a grid with 5 columns before the adapter is attached.
        BaseUtils.initGridLayoutManager(this, mRvModule, 5);
        mAdapter = new ModuleAdapter();
        mRvModule.setAdapter(mAdapter);
        mAdapter.setNewInstance(mList);
    }

    @Override
    protected String setTopBarTitle() {
        return "全部分类";
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps while the adapter holds no data.
            if (BaseUtils.isEmptyList(mAdapter.getData())) {
                return;
            }
            HomePageCategoryOneAndTwoResponseDTO homePageCategoryOneAndTwoResponseDTO = mAdapter.getData().get(position);
            Intent data = new Intent();
            // The caller reads the chosen category's id from this extra in its onActivityResult.
            data.putExtra("goodsId", homePageCategoryOneAndTwoResponseDTO.getId());
            setResult(RESULT_OK, data);
            finish();
        });
    }


    @Override
    public void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen closes only when a child returns request code 11 together with result code
        // 22. All other results are ignored.
        if (requestCode == 11 && resultCode == 22) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_home_module_more;
    }
}
