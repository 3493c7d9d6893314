/*
 * Defines a custom chat message type that carries a demand description, phone number, image URL
 * and summary. It has two serial forms. encode() and the byte[] constructor turn user,
 * mentionedInfo, extra, desContent, phoneNum and masterUrl into UTF-8 JSON and back. writeToParcel
 * and the Parcel constructor pass the fields, content included, in a fixed order. Because content
 * is not in the JSON, a message rebuilt from bytes has null content.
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
 * The tag value names this type on the wire, and the flags mark each message as both persisted and
 * counted.
 */
@MessageTag(value = "ZC:SendBulkDemandMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BigNeedIMessageContent extends MessageContent {

    private static final String TAG = "BigNeedMsg";
    private String desContent;//需求描述
    private String phoneNum;//电话号码
    private String masterUrl;//首图
    /**
     * Set only through obtain, setContent and the parcel; encode and the byte[] constructor never
     * touch it.
     */
    private String content;//融云消息摘要

    //重写序列化Creator
    public static final Parcelable.Creator<BigNeedIMessageContent> CREATOR = new Parcelable.Creator<BigNeedIMessageContent>() {

        @Override
        public BigNeedIMessageContent createFromParcel(Parcel source) {
            return new BigNeedIMessageContent(source);
        }

        @Override
        public BigNeedIMessageContent[] newArray(int size) {
            return new BigNeedIMessageContent[size];
        }
    };

    /**
     * Builds an outgoing message from its four values; user info, mentioned info and extra stay
     * unset unless set afterwards.
     */
    public static BigNeedIMessageContent obtain(
            String desContent, String phoneNum, String masterUrl,String content) {
        BigNeedIMessageContent contentMsg = new BigNeedIMessageContent();
        contentMsg.desContent = desContent;
        contentMsg.phoneNum = phoneNum;
        contentMsg.masterUrl = masterUrl;
        contentMsg.setContent(content);

        return contentMsg;
    }

    /**
     * Private, so instances come only from obtain, the Parcel constructor or the byte[]
     * constructor.
     */
    private BigNeedIMessageContent() {
    }

    /**
     * The reads must follow writeToParcel's order exactly: extra, desContent, phoneNum, masterUrl,
     * extra, content. The second extra read overwrites the first.
     */
    public BigNeedIMessageContent(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        setDesContent(ParcelUtils.readFromParcel(in));
        setPhoneNum(ParcelUtils.readFromParcel(in));
        setMasterUrl(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * @param data 将对应的字符串内容封装到实体类中
     */
    public BigNeedIMessageContent(byte[] data) {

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

        // Reached only if the UTF-8 decode threw; the message is then left empty.
        if (jsonStr == null) {
            Log.e(TAG, "jsonStr is null ");
            return;
        }

        try {
            // Keys are read only when present, so a missing key leaves its field null. If a value
            // has the wrong type, for example user is not an object, getJSONObject throws and
            // every key after it is skipped.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }

            if (jsonObj.has("desContent")) {
                // optString turns a non-string value into text, so a numeric desContent of 12345
                // is stored as "12345".
                desContent = jsonObj.optString("desContent");
            }

            if (jsonObj.has("phoneNum")) {
                phoneNum = jsonObj.optString("phoneNum");
            }

            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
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

            // extra is written only when non-empty, so an empty string is left out and decodes
            // back as null.
            if (!TextUtils.isEmpty(getExtra())) jsonObj.put("extra", extra);

            // put with a null value drops the key, so a null field is left out of the JSON and
            // decodes back as null.
            jsonObj.put("desContent", desContent);

            jsonObj.put("phoneNum", phoneNum);

            jsonObj.put("masterUrl", masterUrl);


        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException ", e);
        }

        // Reached only when UTF-8 encoding is unsupported, in which case the caller gets null in
        // place of bytes.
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
        // extra is written first and again just before content, both times with the same value.
        // The Parcel constructor must read in exactly this order, so any added field has to change
        // both places together.
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, desContent);
        ParcelUtils.writeToParcel(dest, phoneNum);
        ParcelUtils.writeToParcel(dest, masterUrl);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, content);
    }

    public String getDesContent() {
        return desContent;
    }

    public void setDesContent(String desContent) {
        this.desContent = desContent;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public int describeContents() {
        return 0;
    }

    protected String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
