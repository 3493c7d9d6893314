/*
 * Pages a category list. Each page item holds an inner RecyclerView, and onBindViewHolder gives it
 * a grid layout and a HomeCategoryAdapter filled with that page's items. setData takes pages the
 * caller has already split; this class does no splitting itself. A recycled page view reuses its
 * layout manager and inner adapter, and each is rebuilt only when needed.
 */
package com.obtebex.purchasestore.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.homepage.bean.HomeCategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * desc   : 首页商品分类 ViewPager Adapter
 * 每页内为 Grid，第0页显示4列，其余页显示5列
 * </pre>
 */
public class HomeCategoryPagerAdapter extends RecyclerView.Adapter<HomeCategoryPagerAdapter.PageViewHolder> {
    
    /**
     * Each inner list is one page, so three inner lists make getItemCount return 3.
     */
    private List<List<HomeCategoryItem>> mPages = new ArrayList<>();
    /**
     * Uses HomeCategoryAdapter's listener type because the listener is passed unchanged to each
     * page's inner adapter.
     */
    private HomeCategoryAdapter.OnItemClickListener mListener;
    
    public void setData(List<List<HomeCategoryItem>> pages) {
        mPages = pages;
        notifyDataSetChanged();
    }
    
    public void setOnItemClickListener(HomeCategoryAdapter.OnItemClickListener listener) {
        mListener = listener;
    }
    
    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_page_home_category, parent, false);
        return new PageViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        // These are the page's items. For position 0 the grid gets 4 columns, and for position 2
        // it gets 5.
        List<HomeCategoryItem> pageData = mPages.get(position);
        // 第0页：4列，其余页：5列
        int spanCount = (position == 0) ? 4 : 5;
        
        GridLayoutManager layoutManager = (GridLayoutManager) holder.recyclerView.getLayoutManager();
        // A recycled page view may last have shown a page with a different column count. The
        // manager is therefore replaced when it is null or its span differs, and reused otherwise.
        if (layoutManager == null || layoutManager.getSpanCount() != spanCount) {
            layoutManager = new GridLayoutManager(holder.itemView.getContext(), spanCount);
            holder.recyclerView.setLayoutManager(layoutManager);
        }
        
        // The cast expects that only this method ever sets an adapter on the inner RecyclerView.
        HomeCategoryAdapter adapter = (HomeCategoryAdapter) holder.recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new HomeCategoryAdapter();
            // An inner adapter gets the listener only when it is created, so
            // setOnItemClickListener must be called before pages are bound for their rows to use
            // it.
            adapter.setOnItemClickListener(mListener);
            holder.recyclerView.setAdapter(adapter);
        }
        
        // Runs on every bind, so a reused inner adapter always shows the current page's items.
        adapter.setData(pageData);
    }
    
    @Override
    public int getItemCount() {
        return mPages.size();
    }
    
    static class PageViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        
        PageViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_category_page);
        }
    }
}
