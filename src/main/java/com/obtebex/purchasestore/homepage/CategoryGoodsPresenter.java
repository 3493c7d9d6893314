/*
 * Loads the full category tree with one GET request, converts each HomeClassBean node and its
 * children into HomePageCategoryOneAndTwoResponseDTO, and picks the top-level node whose name
 * equals the requested one. A match goes to onLoadCategoryDataSuccess. Empty data, no match and
 * HTTP failure each go to onLoadCategoryDataFailure with their own message. Both callbacks check
 * mView for null before use, and the request shows a progress indicator on the view's context.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品页面Presenter实现
 */
public class CategoryGoodsPresenter extends BasePresenterImpl<CategoryGoodsContract.View> implements CategoryGoodsContract.Presenter {

    @Override
    public void requestCategoryData(String categoryName) {
        // The TypeToken keeps the full generic type Response<List<HomeClassBean>>, which erasure
        // would otherwise lose when the JSON is parsed.
        Request<List<HomeClassBean>> request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<HomeClassBean>>>() {
                }.getType(), (request1, response) -> {
                    // The callback can arrive after the view has detached, and in that case it
                    // does nothing.
                    if (mView != null) {
                        List<HomeClassBean> data = response.getData();
                        // The whole tree is converted, children included, so the chosen category
                        // keeps its subcategories; a null or empty list reports the empty-data
                        // failure instead.
                        if (data != null && !data.isEmpty()) {
                            // 将List<HomeClassBean>转换为HomePageCategoryOneAndTwoResponseDTO列表
                            List<HomePageCategoryOneAndTwoResponseDTO> allCategories = convertHomeClassBeanList(data);
                            
                            // 查找匹配的分类
                            HomePageCategoryOneAndTwoResponseDTO targetCategory = findCategoryByName(allCategories, categoryName);
                            // A null result means no top-level category had exactly this name.
                            if (targetCategory != null) {
                                // 找到匹配的分类，加载数据到Fragment
                                mView.onLoadCategoryDataSuccess(targetCategory);
                            } else {
                                // 未找到匹配的分类
                                mView.onLoadCategoryDataFailure("未找到对应分类");
                            }
                        } else {
                            mView.onLoadCategoryDataFailure("数据为空");
                        }
                    }
                });
        request.onFailure((httpFailure) -> {
            if (mView != null) {
                // A null failure object still produces a message through this fallback text.
                String errorMsg = httpFailure != null ? httpFailure.getMsg() : "加载失败";
                mView.onLoadCategoryDataFailure(errorMsg);
            }
        });
        // Progress, handlers and URL are all configured before get sends the request.
        request.showProgress(mView.getContext());
        request.url("https://api.store-service.example/api-mall/api/noToken/queryTree");
        request.get();
    }
    
    /**
     * 将List<HomeClassBean>转换为HomePageCategoryOneAndTwoResponseDTO列表
     * @param homeClassBeanList HomeClassBean列表
     * @return HomePageCategoryOneAndTwoResponseDTO列表
     */
    private List<HomePageCategoryOneAndTwoResponseDTO> convertHomeClassBeanList(List<HomeClassBean> homeClassBeanList) {
        // Never returns null: null or empty input yields this empty list.
        List<HomePageCategoryOneAndTwoResponseDTO> result = new ArrayList<>();
        if (homeClassBeanList == null || homeClassBeanList.isEmpty()) {
            return result;
        }
        
        for (HomeClassBean homeClassBean : homeClassBeanList) {
            // Null entries are skipped, so [A, null, B] becomes [A, B] and the result can be
            // shorter than the input.
            if (homeClassBean == null) {
                continue;
            }
            
            // Copies the node field by field; child is set only below, when the source has
            // children.
            HomePageCategoryOneAndTwoResponseDTO responseDTO = new HomePageCategoryOneAndTwoResponseDTO();
            responseDTO.setId(homeClassBean.getId());
            responseDTO.setName(homeClassBean.getName());
            responseDTO.setCode(homeClassBean.getCode());
            responseDTO.setParentName(homeClassBean.getParentName());
            responseDTO.setImageUrl(homeClassBean.getImageUrl());
            responseDTO.setPid(homeClassBean.getPid());
            responseDTO.setPosition(homeClassBean.getPosition());
            responseDTO.setIsUsable(homeClassBean.getIsUsable());
            responseDTO.setIsShow(homeClassBean.getIsShow());
            responseDTO.setCreateBy(homeClassBean.getCreateBy());
            responseDTO.setCreateTime(homeClassBean.getCreateTime());
            responseDTO.setUpdateBy(homeClassBean.getUpdateBy());
            responseDTO.setUpdateByName(homeClassBean.getUpdateByName());
            responseDTO.setUpdateTime(homeClassBean.getUpdateTime());
            responseDTO.setNiceName(homeClassBean.getNiceName());
            responseDTO.setPath(homeClassBean.getPath());
            
            // 递归处理子分类
            if (homeClassBean.getChild() != null && !homeClassBean.getChild().isEmpty()) {
                // Recurses once per level, so the depth of the output tree matches the input tree.
                List<HomePageCategoryOneAndTwoResponseDTO> child = convertHomeClassBeanList(homeClassBean.getChild());
                responseDTO.setChild(child);
            }
            
            result.add(responseDTO);
        }
        
        return result;
    }
    
    /**
     * 在一级分类列表中查找指定名称的分类
     * @param categoryList 分类列表
     * @param targetName 目标分类名称
     * @return 找到的分类，如果未找到则返回null
     */
    private HomePageCategoryOneAndTwoResponseDTO findCategoryByName(List<HomePageCategoryOneAndTwoResponseDTO> categoryList, String targetName) {
        if (categoryList == null || categoryList.isEmpty() || targetName == null || targetName.isEmpty()) {
            return null;
        }
        
        // Only the top level is compared, with an exact case-sensitive equals; a name that exists
        // only among the children returns null, and the first of any duplicates wins.
        for (HomePageCategoryOneAndTwoResponseDTO category : categoryList) {
            // 检查当前分类是否匹配
            if (targetName.equals(category.getName())) {
                return category;
            }
        }
        
        return null;
    }
}
