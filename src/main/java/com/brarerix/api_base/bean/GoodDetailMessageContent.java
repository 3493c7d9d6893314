/*
 * Defines a custom chat message type that shares a product: spu and sku ids, name, price, image
 * URL and a summary. encode() and the byte[] constructor carry user, mentionedInfo, extra and the
 * five product fields as UTF-8 JSON. writeToParcel and the Parcel constructor pass every field,
 * content included, in one fixed order. content never enters the JSON, so a message decoded from
 * bytes has null content, while one passed through a Parcel keeps it.
 */
package com.brarerix.api_base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name sent with each message, and the flags mark it as both persisted
 * and counted.
 */
@MessageTag(value = "ZC:SGIMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GoodDetailMessageContent extends MessageContent {

    private static final String TAG = "GoodDetailMsg";
    private String spuId;//商品id
    private String skuId;//sku商品id
    private String spuName;//商品名称
    /**
     * Kept as text, so any formatting or arithmetic on the price is left to the code that reads
     * it.
     */
    private String goodsPrice;//商品价格
    private String masterUrl;//商品首图
    /**
     * Only obtain, setContent and the parcel fill this; the JSON forms never carry it.
     */
    private String content;

    //重写序列化Creator
    public static final Parcelable.Creator<GoodDetailMessageContent> CREATOR = new Parcelable.Creator<GoodDetailMessageContent>() {

        @Override
        public GoodDetailMessageContent createFromParcel(Parcel source) {
            return new GoodDetailMessageContent(source);
        }

        @Override
        public GoodDetailMessageContent[] newArray(int size) {
            return new GoodDetailMessageContent[size];
        }
    };
    /**
     * Builds an outgoing message from its six values; user info, mentioned info and extra stay
     * unset unless set afterwards.
     */
    public static GoodDetailMessageContent obtain(
            String spuId, String skuId,String spuName,String goodsPrice, String masterUrl,String content) {
        GoodDetailMessageContent contentMsg = new GoodDetailMessageContent();
        contentMsg.spuId = spuId;
        contentMsg.skuId = skuId;
        contentMsg.spuName = spuName;
        contentMsg.goodsPrice = goodsPrice;
        contentMsg.masterUrl = masterUrl;
        contentMsg.setContent(content);

        return contentMsg;
    }

    /**
     * Private, so instances come only from obtain, the Parcel constructor or the byte[]
     * constructor.
     */
    private GoodDetailMessageContent() {
    }

    /**
     * The reads mirror writeToParcel: extra, skuId, spuId, spuName, goodsPrice, masterUrl, extra, content.
     * skuId comes before spuId in both places, and swapping only one side would swap the two ids.
     */
    public GoodDetailMessageContent(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        setSkuId(ParcelUtils.readFromParcel(in));
        setSpuId(ParcelUtils.readFromParcel(in));
        setSpuName(ParcelUtils.readFromParcel(in));
        setGoodsPrice(ParcelUtils.readFromParcel(in));
        setMasterUrl(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * @param data 将对应的字符串内容封装到实体类中
     */
    public GoodDetailMessageContent(byte[] data) {

        // With null data every field stays null and nothing is logged.
        if (data == null) {
            return;
        }

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException ", e);
        }

        // Reached only if the UTF-8 decode threw, leaving the message empty.
        if (jsonStr == null) {
            Log.e(TAG, "jsonStr is null ");
            return;
        }

        try {
            // Each key is read only when present, so an absent key leaves its field null. If user
            // or mentionedInfo is not a JSON object, getJSONObject throws, the error is logged,
            // and every product field after it stays unset.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }

            if (jsonObj.has("skuId")) {
                skuId = jsonObj.optString("skuId");
            }

            if (jsonObj.has("spuId")) {
                spuId = jsonObj.optString("spuId");
            }

            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }

            if (jsonObj.has("spuName")) {
                spuName = jsonObj.optString("spuName");
            }

            if (jsonObj.has("goodsPrice")) {
                // optString turns a numeric price into text, so a JSON value of 19.9 is stored as
                // "19.9", and encode later writes it back as that string.
                goodsPrice = jsonObj.optString("goodsPrice");
            }

            if (jsonObj.has("masterUrl")) {
                masterUrl = jsonObj.optString("masterUrl");
            }

        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * 先将对应内容存放到json中 再以utf-8编码
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {

            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());

            if (this.getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", this.getJsonMentionInfo());

            // extra is written only when non-empty, so an empty string is dropped and comes back
            // as null after decoding.
            if (!TextUtils.isEmpty(getExtra())) jsonObj.put("extra", extra);

            // put with a null value removes the key, so an unset id or name is absent from the
            // JSON and not written as null.
            jsonObj.put("skuId", skuId);

            jsonObj.put("spuId", spuId);

            jsonObj.put("spuName", spuName);

            jsonObj.put("goodsPrice", goodsPrice);

            jsonObj.put("masterUrl", masterUrl);


        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException ", e);
        }

        // Reached only when UTF-8 encoding is unsupported; the caller then gets null in place of
        // bytes.
        return null;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String s) {
        this.content = s;
    }

    //序列化
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, skuId);
        ParcelUtils.writeToParcel(dest, spuId);
        ParcelUtils.writeToParcel(dest, spuName);
        ParcelUtils.writeToParcel(dest, goodsPrice);
        ParcelUtils.writeToParcel(dest, masterUrl);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, content);
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Read both through getExtra() and directly in encode and writeToParcel, so both routes always
     * see the same value.
     */
    protected String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
