/*
 * Implements the tab page's presenter. Each request method builds an HTTP request tagged with the
 * view's net tag, parses the response through a Gson TypeToken and attaches a failure handler. It
 * then optionally shows progress, sets the URL and sends the request with get or post. Callbacks
 * check that the view is still attached before reporting. The category request copies the returned
 * category tree into the page's DTO type and picks the top-level entry whose name matches.
 */
package com.obtebex.purchasestore.homepage;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.SharedUtils;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.classification.bean.HomeClassBean;
import com.obtebex.purchasestore.homepage.bean.HomeBottomGroupGoodListResponseDTO;
import com.obtebex.purchasestore.homepage.bean.HomeGroupGoodListRequestDTO;
import com.obtebex.purchasestore.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodRequestDTO;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class NormalTabActivityPresenter extends BasePresenterImpl<NormalTabActivityContract.View> implements NormalTabActivityContract.Presenter {

    @Override
    public void requestCategoryData(String name) {
        // mView must be non-null when this is called, since getNetTag and getContext are read
        // directly; only the callbacks guard against a detached view.
        Request<List<HomeClassBean>> request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<HomeClassBean>>>() {
                }.getType(),
                (request1, response) -> {
                    if (mView != null) {
                        List<HomeClassBean> data = response.getData();
                        // Three failure messages are distinguished: a null or empty list gives
                        // "数据为空", and no top-level name match gives "未找到对应分类". A transport failure
                        // gives its own message, or "加载失败" when the failure object is null.
                        if (data != null && !data.isEmpty()) {
                            List<HomePageCategoryOneAndTwoResponseDTO> categoryList = 
                                convertHomeClassBeanList(data);
                            HomePageCategoryOneAndTwoResponseDTO category = 
                                findCategoryByName(categoryList, name);
                            if (category != null) {
                                mView.onLoadCategoryDataSuccess(category);
                            } else {
                                mView.onLoadCategoryDataFailure("未找到对应分类");
                            }
                        } else {
                            mView.onLoadCategoryDataFailure("数据为空");
                        }
                    }
                });
        request.onFailure((httpFailure) -> {
            if (mView != null) {
                mView.onLoadCategoryDataFailure(httpFailure != null ? httpFailure.getMsg() : "加载失败");
            }
        });
        // This request always shows progress, unlike the two goods requests that take a flag; the
        // URL is set and get is called only after both handlers are attached.
        request.showProgress(mView.getContext());
        request.url("https://api.shop-backend.example/api-mall/api/noToken/queryTree");
        request.get();
    }

    @Override
    public void requestHomeBottomGoodListByGroup(HomeGroupGoodListRequestDTO requestDTO,boolean ifShowProgress) {
        Request<List<HomeBottomGroupGoodListResponseDTO>> request = 
                HttpClient.request(mView.getNetTag(), 
                new TypeToken<Response<List<HomeBottomGroupGoodListResponseDTO>>>() {
                }.getType(), (req, response) -> {
                    if (mView != null) {
                        // The data is passed on as received, including null; no empty check
                        // happens here.
                        mView.requestHomeBottomGoodListByGroupSuccess(response.getData());
                    }
                });
        request.onFailure(failure -> {
            if (mView != null) {
                mView.requestHomeBottomGoodListByGroupFailure();
            }
        });
        if (ifShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.shop-backend.example/api-mall/api/noToken/shopHomeSearch");
        request.post(requestDTO);
    }

    @Override
    public void requestHomeBottomGoodListByLoadMore(SearchGoodRequestDTO requestDTO,boolean ifShowProgress) {
        Request<PageVO<SearchGoodResponseDTO>> request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SearchGoodResponseDTO>>>() {
        }.getType(), (request1, response) -> {
            if (mView != null) {
                mView.requestHomeBottomGoodListByLoadMoreSuccess(response.getData());
            }
        });
        request.onFailure((httpFailure) -> {
            if (mView != null) {
                mView.requestHomeBottomGoodListByLoadMoreFailure();
            }
        });
        if (ifShowProgress) {
            request.showProgress(mView.getContext());
        }
        // An empty stored token selects the no-login search endpoint, otherwise the regular search
        // endpoint; both get the same request body.
        request.url(SharedUtils.getToken().isEmpty()?"https://api.shop-backend.example/api-mall/api/noToken/shopSearchNoLogin":"https://api.shop-backend.example/api-mall/api/noToken/shopSearch");
        request.post(requestDTO);
    }
    
    /**
     * 将HomeClassBean列表转换为HomePageCategoryOneAndTwoResponseDTO列表
     */
    private List<HomePageCategoryOneAndTwoResponseDTO> convertHomeClassBeanList(List<HomeClassBean> homeClassBeans) {
        // Copies each source node field by field into a new DTO and recurses into children, so the
        // result mirrors the tree shape. Null entries are dropped, and null or empty input yields
        // a new empty list rather than null.
        if (homeClassBeans == null || homeClassBeans.isEmpty()) {
            return new ArrayList<>();
        }
        
        List<HomePageCategoryOneAndTwoResponseDTO> result = new ArrayList<>();
        for (HomeClassBean homeClassBean : homeClassBeans) {
            if (homeClassBean == null) {
                continue;
            }
            
            HomePageCategoryOneAndTwoResponseDTO dto = new HomePageCategoryOneAndTwoResponseDTO();
            dto.setId(homeClassBean.getId());
            dto.setName(homeClassBean.getName());
            dto.setCode(homeClassBean.getCode());
            dto.setParentName(homeClassBean.getParentName());
            dto.setImageUrl(homeClassBean.getImageUrl());
            dto.setPid(homeClassBean.getPid());
            dto.setPosition(homeClassBean.getPosition());
            dto.setIsUsable(homeClassBean.getIsUsable());
            dto.setIsShow(homeClassBean.getIsShow());
            dto.setCreateBy(homeClassBean.getCreateBy());
            dto.setCreateTime(homeClassBean.getCreateTime());
            dto.setUpdateBy(homeClassBean.getUpdateBy());
            dto.setUpdateByName(homeClassBean.getUpdateByName());
            dto.setUpdateTime(homeClassBean.getUpdateTime());
            dto.setNiceName(homeClassBean.getNiceName());
            dto.setPath(homeClassBean.getPath());
            
            // 递归转换子分类
            if (homeClassBean.getChild() != null && !homeClassBean.getChild().isEmpty()) {
                dto.setChild(convertHomeClassBeanList(homeClassBean.getChild()));
            }
            
            result.add(dto);
        }
        return result;
    }
    
    /**
     * 根据分类名称查找一级分类
     */
    private HomePageCategoryOneAndTwoResponseDTO findCategoryByName(
            List<HomePageCategoryOneAndTwoResponseDTO> categoryList, String name) {
        // Only the top level is searched, so a name that exists only among children is not found.
        // Matching is exact and case-sensitive and the first match wins: "Fruit" matches a node
        // named "Fruit" but not "fruit". A null or empty name or list returns null.
        if (categoryList == null || categoryList.isEmpty() || name == null || name.isEmpty()) {
            return null;
        }
        
        for (HomePageCategoryOneAndTwoResponseDTO category : categoryList) {
            if (name.equals(category.getName())) {
                return category;
            }
        }
        
        return null;
    }

}
