package com.obtebex.purchasestore.homepage.i;

/**
 * Lets a caller hand a result of type T to a fragment to redraw its page.
 */
public interface IFragmentRefreshData<T> {
    /**
     * 刷新碎片数据
     * @param result T
     */
    void refreshPageData(T result);
}
