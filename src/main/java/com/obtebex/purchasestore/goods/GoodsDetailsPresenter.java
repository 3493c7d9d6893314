/*
 * Carries out the goods-details contract by sending one HttpClient request per Presenter method.
 * Each request decodes the body as Response<T> through a Gson TypeToken and passes getData() to a
 * single View callback. Failures go to the matching failure callback, or, in some methods, to the
 * success callback with null or false, and two methods register no failure handler. The class also
 * offers synchronous helpers the screen can call directly: finding a SKU by id, testing whether a
 * SKU shows an activity price, and turning cart groups into confirm-order beans. Only
 * getConfirmOrder and its helper use the two order-list fields. Every request and callback reads
 * the mView inherited from BasePresenterImpl.
 */
package com.obtebex.purchasestore.goods;

import androidx.annotation.Nullable;

import cn.hutool.core.collection.CollectionUtil;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.obtebex.purchasestore.goods.bean.AddCollectDTO;
import com.obtebex.purchasestore.goods.bean.AddCompareDTO;
import com.obtebex.purchasestore.goods.bean.AddToBuyDTO;
import com.obtebex.purchasestore.goods.bean.CompareBean;
import com.obtebex.purchasestore.goods.bean.CompareDataDTO;
import com.obtebex.purchasestore.goods.bean.CreateSessionBean;
import com.obtebex.purchasestore.goods.bean.CreateSessionDTO;
import com.obtebex.purchasestore.goods.bean.EvaluateBean;
import com.obtebex.purchasestore.goods.bean.GoodsDetailsBean;
import com.obtebex.purchasestore.goods.bean.GoodsEvaluateBean;
import com.obtebex.purchasestore.goods.bean.MarketingPurchaseGoodsDetailBean;
import com.obtebex.purchasestore.goods.bean.MarketingPurchaseJoinDTO;
import com.obtebex.purchasestore.mine.bean.ServiceZCReceiveBean;
import com.obtebex.purchasestore.pay_order.request.QueryAddressDTO;
import com.obtebex.purchasestore.pay_order.result.OrderConfirmAddressBean;
import com.obtebex.purchasestore.shopping_cart.bean.ConfirmOrderBean;
import com.obtebex.purchasestore.shopping_cart.bean.ShoppingCartBean;
import com.obtebex.purchasestore.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GoodsDetailsPresenter extends BasePresenterImpl<GoodsDetailsContract.View>
    implements GoodsDetailsContract.Presenter {

    /**
     * Working lists for getConfirmOrder, kept between calls. mOrderList is the object that method
     * returns, so each new call clears and refills a list an earlier caller may still hold.
     */
    private ArrayList<ConfirmOrderBean> mOrderList;
    private ArrayList<ConfirmOrderBean.ShopOrderGoodsListDTO> mOrderGoodsList;

    /**
     * Puts the spu id into the GET path as a string, so a null id is sent as "null". The decoded
     * GoodsDetailsBean goes to onQueryDetailsSuccess.
     */
    @Override
    public void queryDetailsData(Long spuId) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<GoodsDetailsBean>>() {
            }.getType(),
            (request, response) -> {
                mView.onQueryDetailsSuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onQueryDetailsFailure(failure.getMsg());
            })
            .url("https://api.mall.example/api-mall/api/noToken/querySpuNoLogin")
            .get(String.valueOf(spuId));
    }

    /**
     * Fetches group-buy details by spuId through the same path-parameter GET and reports the
     * result to the zero-buy callbacks.
     */
    @Override
    public void queryZeroBuyGoodsDetail(Long spuId) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<MarketingPurchaseGoodsDetailBean>>() {
            }.getType(),
            (request, response) -> {
                mView.onQueryZeroBuyGoodsDetailSuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onQueryZeroBuyGoodsDetailFailure(failure.getMsg());
            })
            .url("https://api.mall.example/api-mall/api/marketing/purchase/goods/details/")
            .get(String.valueOf(spuId));
    }

    /**
     * The Boolean in the response is ignored; onJoinZeroBuySuccess is called with no arguments as
     * soon as the request succeeds.
     */
    @Override
    public void joinZeroBuyActivity(MarketingPurchaseJoinDTO body) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<Boolean>>() {
            }.getType(),
            (request, response) -> {
                mView.onJoinZeroBuySuccess();
            })
            .onFailure((failure) -> {
                mView.onJoinZeroBuyFailure(failure.getMsg());
            })
            .showProgress(mView.getContext())
            .url("https://api.mall.example/api-mall/api/marketing/purchase/join")
            .post(body);
    }

    /**
     * The view gets the server's Boolean as is. It is unboxed into the boolean parameter, so a
     * null data field throws inside the success callback.
     */
    @Override
    public void addCompare(AddCompareDTO dto) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<Boolean>>() {
            }.getType(),
            (request, response) -> {
                mView.onAddCompareSuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onAddCompareFailure(failure.getMsg());
            })
            .showProgress(mView.getContext())
            .url("https://api.mall.example/api-shop-goods/api/shop/compare/addCompare")
            .post(dto);
    }

    /**
     * Registers no onFailure handler, so on failure this presenter calls no View method.
     */
    @Override
    public void shopIsOpen() {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<Boolean>>() {
            }.getType(),
            (request, response) -> {
                mView.onQueryShopIsOpenSuccess(response.getData());
            })
            .showProgress(mView.getContext())
            .url("https://api.mall.example/api-business/api/shopMember/isOpen")
            .get();

    }

    /**
     * On failure the numeric failure code and the message both reach the view through
     * onAddCartFailure.
     */
    @Override
    public void addCart(UpdateShoppingCartDTO dto) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<Boolean>>() {
            }.getType(),
            (request, response) -> {
                mView.onAddCartSuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onAddCartFailure(failure.getCode(), failure.getMsg());
            })
            .showProgress(mView.getContext())
            .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/add")
            .post(dto);
    }

    /**
     * Sends a POST with a null body and an empty-named parameter, and hands the list of cart
     * groups to onQueryCartSuccess.
     */
    @Override
    public void queryCartData() {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<List<ShoppingCartBean>>>() {
            }.getType(),
            (request, response) -> {
                mView.onQueryCartSuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onQueryCartFailure(failure.getMsg());
            })
            .showProgress(mView.getContext())
            .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/v1/queryList")
            .param("", "")
            .post(null);
    }

    /**
     * Always posts a CompareDataDTO whose id list is empty. The same body is sent on every call,
     * whatever the current goods is.
     */
    @Override
    public void queryCompareData() {
        CompareDataDTO compareDataDTO = new CompareDataDTO();
        compareDataDTO.setIdList(new ArrayList<>());

        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<CompareBean>>() {
            }.getType(),
            (request, response) -> {
                mView.onQueryCompareSuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onQueryCompareFailure(failure.getMsg());
            })
            .url("https://api.mall.example/api-shop-goods/api/shop/compare/getCompareList")
            .post(compareDataDTO);
    }

    /**
     * The spu id is sent as the request parameter named itemId; no body is posted.
     */
    @Override
    public void queryEvaluateData(Long spuId) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<EvaluateBean>>() {
            }.getType(),
            (request, response) -> {
                mView.onQueryEvaluateSuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onQueryEvaluateFailure(failure.getMsg());
            })
            .param("itemId", spuId)
            .url("https://api.mall.example/api-order/api/orderItemEvaluation/queryPage")
            .post(null);

    }

    /**
     * A failure is reported as onQueryGoodsEvaluationSuccess(null), so the view must treat null as
     * "no summary".
     */
    @Override
    public void queryGoodsEvaluation(Long id) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<GoodsEvaluateBean>>() {
            }.getType(),
            (request, response) -> {
                mView.onQueryGoodsEvaluationSuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onQueryGoodsEvaluationSuccess(null);
            })
            .url("https://api.mall.example/api-order/api/orderItemEvaluation/querySummary")
            .get(String.valueOf(id));
    }

    /**
     * GETs the favorite flag for the given id. Because the result is unboxed into
     * onQueryCollectSuccess's boolean, a null data field throws inside the callback.
     */
    @Override
    public void queryCollect(Long itemId) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<Boolean>>() {
            }.getType(),
            (request, response) -> {
                mView.onQueryCollectSuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onQueryCollectFailure(failure.getMsg());
            })
            .url("https://api.mall.example/api-mall/api/goodsFavorite/hasFavorite")
            .get(String.valueOf(itemId));
    }

    /**
     * Posts the DTO and passes the returned Boolean to onAddCollectSuccess, which has the same
     * unboxing rule as queryCollect.
     */
    @Override
    public void addCollect(AddCollectDTO dto) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<Boolean>>() {
            }.getType(),
            (request, response) -> {
                mView.onAddCollectSuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onAddCollectFailure(failure.getMsg());
            })
            .url("https://api.mall.example/api-mall/api/goodsFavorite/add")
            .post(dto);
    }

    /**
     * Posts the id list itself as the body, so several favorites can be removed in one request.
     */
    @Override
    public void deleteCollect(ArrayList<Long> dto) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<Boolean>>() {
            }.getType(),
            (request, response) -> {
                mView.onDeleteCollectSuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onDeleteCollectFailure(failure.getMsg());
            })
            .url("https://api.mall.example/api-mall/api/goodsFavorite/delete")
            .post(dto);
    }

    /**
     * Like shopIsOpen, registers no failure handler; only a successful response reaches the view.
     */
    @Override
    public void queryServiceReceive() {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<ServiceZCReceiveBean>>() {
            }.getType(),
            (request, response) -> {
                mView.onQueryServiceSuccess(response.getData());
            })
            .showProgress(mView.getContext())
            .url("https://api.mall.example/api-business/api/imReceiver/getZcReceiver")
            .get();
    }

    /**
     * Posts the DTO and forwards the returned room bean, or the failure message, to the view.
     */
    @Override
    public void createSession(CreateSessionDTO dto) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<CreateSessionBean>>() {
            }.getType(),
            (request, response) -> {
                mView.onCreateSessionSuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onCreateSessionFailure(failure.getMsg());
            })
            .url("https://api.mall.example/api-business/api/imRoom/getOrCreateRoom")
            .post(dto);
    }

    /**
     * On failure, passes the failure code and message to the view, the same way addCart does. On
     * success, passes the single ShoppingCartBean from the response.
     */
    @Override
    public void queryAddToBuyData(AddToBuyDTO dto) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<ShoppingCartBean>>() {
            }.getType(),
            (request, response) -> {
                mView.onQueryAddToBuySuccess(response.getData());
            })
            .onFailure((failure) -> {
                mView.onQueryAddToBuyFailure(failure.getCode(), failure.getMsg());
            })
            .showProgress(mView.getContext())
            .url("https://api.mall.example/api-shop-goods/api/shopGoodCart/addBuy")
            .post(dto);
    }

    /**
     * Scans the list in order and returns the first SKU whose id equals skuId, or null when none
     * does. Objects.equals makes a null id match only a null skuId. For example, ids [5, 7, 7]
     * with skuId 7 give the element at index 1. A null list throws.
     */
    public @Nullable
    GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO getSkuData(List<GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO> goodSkus, Long skuId) {
        for (GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO goodSkuBean : goodSkus) {
            if (Objects.equals(goodSkuBean.getId(), skuId)) {
                return goodSkuBean;
            }
        }
        return null;
    }

    /**
     * True only when all four checks pass: the activity zone names are non-empty, the application
     * displays are non-empty and contain the string "1", and an activity price is set. A missing
     * list counts as empty, so it returns false rather than throwing.
     */
    public boolean isActivityPrice(GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO goodSkusDTO) {
        if (CollectionUtil.isNotEmpty(goodSkusDTO.getActivityZoneNames())
            && CollectionUtil.isNotEmpty(goodSkusDTO.getApplicationDisplays())
            && goodSkusDTO.getApplicationDisplays().contains("1")
            && goodSkusDTO.getActivityPrice() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds one ConfirmOrderBean per cart group, in input order. Each bean carries a copy of the
     * group's supplier id and name. Only the group's valid carts are converted into order lines.
     */
    public List<ConfirmOrderBean> getConfirmOrder(List<ShoppingCartBean> dto) {
        if (CollectionUtil.isEmpty(mOrderList) || CollectionUtil.isEmpty(mOrderGoodsList)) {
            mOrderList = new ArrayList<>();
            mOrderGoodsList = new ArrayList<>();
        } else {
            mOrderList.clear();
            mOrderGoodsList.clear();
        }
        for (ShoppingCartBean shopListDTO : dto) {
            ConfirmOrderBean orderBean = new ConfirmOrderBean();
            // Each group gets its own new list here, so beans do not share goods lists. After the
            // loop, the field holds only the last group's list.
            mOrderGoodsList = new ArrayList<>();
            ConfirmOrderBean.MallSupAndCoopVODTO mallSupAndCoopVODTO = new ConfirmOrderBean.MallSupAndCoopVODTO();
            mallSupAndCoopVODTO.setSupplierId(shopListDTO.getMallSupAndCoopVO().getSupplierId());
            mallSupAndCoopVODTO.setSupplierName(shopListDTO.getMallSupAndCoopVO().getSupplierName());
            orderBean.setMallSupAndCoopVO(mallSupAndCoopVODTO);
            for (ShoppingCartBean.CartsDTO cartBean : shopListDTO.getCarts()) {
                // Only carts whose isInvalid value is 0 are kept. A group with no valid carts
                // still produces a bean, with an empty goods list.
                if (cartBean.getIsInvalid() == 0) {
                    mOrderGoodsList.add(setGoodsOrderData(cartBean));
                }
            }
            orderBean.setShopOrderGoodsList(mOrderGoodsList);
            mOrderList.add(orderBean);
        }
        return mOrderList;
    }

    /**
     * Copies one cart line into an order-goods DTO. The unit price is chosen by isActivityPrice2,
     * and the remaining fields come straight from the sku or the cart itself.
     */
    private ConfirmOrderBean.ShopOrderGoodsListDTO setGoodsOrderData(ShoppingCartBean.CartsDTO dtoChild) {
        ConfirmOrderBean.ShopOrderGoodsListDTO orderGoodsListDTO = new ConfirmOrderBean.ShopOrderGoodsListDTO();
        ShoppingCartBean.CartsDTO.SkuDTO skuDTO = dtoChild.getSku();
        Double showPrice;
        // Uses the activity price when the sku passes the activity check; otherwise it uses the
        // sku's normal show price.
        if (isActivityPrice2(skuDTO)) {
            showPrice = skuDTO.getActivityPrice();
        } else {
            showPrice = skuDTO.getShowPrice();
        }
        // The line amount is the unit price times the quantity. For example, a price of 12.5 with
        // a count of 4 sets the amount to 50.0 and the price to 12.5.
        orderGoodsListDTO.setAmount(showPrice * dtoChild.getCount());
        orderGoodsListDTO.setBrandId(skuDTO.getBrandId());
        orderGoodsListDTO.setBrandName(skuDTO.getBrandName());
        orderGoodsListDTO.setClassifyId(skuDTO.getClassifySmallId());
        orderGoodsListDTO.setClassifyName(skuDTO.getClassifyName());
        orderGoodsListDTO.setGoodsName(skuDTO.getSpuName());
        orderGoodsListDTO.setMasterPicture(skuDTO.getAbsolutePath());
        orderGoodsListDTO.setPrice(showPrice);
        orderGoodsListDTO.setQuantity(dtoChild.getCount());
        orderGoodsListDTO.setSkuId(dtoChild.getSkuId());
        orderGoodsListDTO.setCode(skuDTO.getSkuCode());
        orderGoodsListDTO.setUseCreditPeriod(skuDTO.getUseCreditPeriod());
        orderGoodsListDTO.setSpuId(skuDTO.getSpuId());
        orderGoodsListDTO.setModel(skuDTO.getModel());
        // The sku's norm is stored in both standard and norm.
        orderGoodsListDTO.setStandard(skuDTO.getNorm());
        orderGoodsListDTO.setSupplierId(skuDTO.getSupplierId());
        orderGoodsListDTO.setSupplierName(skuDTO.getSupplierName());
        orderGoodsListDTO.setCartId(dtoChild.getId());
        orderGoodsListDTO.setUnitName(skuDTO.getPrimaryUmo());
        orderGoodsListDTO.setNorm(skuDTO.getNorm());
        // The cart's mallType is stored as its string form through concatenation.
        orderGoodsListDTO.setMallType("" + dtoChild.getMallType());
        return orderGoodsListDTO;
    }

    /**
     * Applies the same four-part test as isActivityPrice, but to the sku type nested in cart
     * lines.
     */
    public boolean isActivityPrice2(ShoppingCartBean.CartsDTO.SkuDTO dto) {
        if (CollectionUtil.isNotEmpty(dto.getActivityZoneNames())
            && CollectionUtil.isNotEmpty(dto.getApplicationDisplays())
            && dto.getApplicationDisplays().contains("1")
            && dto.getActivityPrice() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts a QueryAddressDTO whose only field set is size "-1". A failure is reported as
     * onRequestAddressSuccess(null).
     */
    @Override
    public void requestAddress() {
        QueryAddressDTO dto = new QueryAddressDTO();
        dto.setSize("-1");
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<OrderConfirmAddressBean>>() {
            }.getType(),
            (request, response) -> mView.onRequestAddressSuccess(response.getData()))
            .onFailure((failure) -> mView.onRequestAddressSuccess(null))
            .url("https://api.mall.example/api-manage/api/addressInfo/queryPage")
            .post(dto);

    }

    /**
     * Sends companyId and skuId as query parameters on a GET. Any failure is reported to the view
     * as false, so it cannot tell an error apart from "not allowed".
     */
    @Override
    public void checkCanBargain(Long companyId,Long skuId) {
        HttpClient.request(mView.getNetTag(),
            new TypeToken<Response<Boolean>>() {
            }.getType(),
            (request, response) -> mView.onCheckCanBargainSuccess(response.getData()))
            .onFailure(failure -> mView.onCheckCanBargainSuccess(false))
            .url("https://api.mall.example/api-mall/api/purchaserBargainRecord/checkCanApply")
            .param("companyId", companyId)
            .param("skuId", skuId)
            .get();
    }
}
