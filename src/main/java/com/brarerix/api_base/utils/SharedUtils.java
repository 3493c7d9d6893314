/*
 * Stores app settings in a private SharedPreferences file named cookie through one static
 * preferences instance and one shared editor, so initShared must run before any other call. Boxed
 * scalar values map to the matching typed preference, and anything else, lists included, is stored
 * as a Gson JSON string. Reads choose the same typed getter from the runtime class of the default
 * value passed in. Named getters and savers wrap these for session fields, a few getters read from
 * MMKV instead, and saveUserInfo also keeps a short most-recent-first list of users.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarerix.api_base.model.UserInfoBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SharedUtils {
    /**
     * Set once by initShared. Every read and write after that goes through these two statics, so
     * all writers share the editor's pending changes.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    public static void initShared(Context appContext) {
        preferences = appContext.getSharedPreferences("cookie", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 公共存储数据
     *
     * @param key
     * @param object 可为null
     * @return
     */
    public static boolean putData(String key, Object object) {
        // A null value is stored as an empty string, so reading it back gives an empty string
        // rather than a missing key.
        object = object == null ? "" : object;
        // Dispatch is on the runtime class's simple name, so only the five boxed types listed get
        // typed storage. A Double, for instance, falls to the default branch and is saved as its
        // JSON text.
        String type = object.getClass().getSimpleName();
        try {
            switch (type) {
                case "Boolean":
                    editor.putBoolean(key, (Boolean) object);
                    break;
                case "Long":
                    editor.putLong(key, (Long) object);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) object);
                    break;
                case "String":
                    editor.putString(key, (String) object);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) object);
                    break;
                default:
                    String data = GsonUtils.toString(object);
                    editor.putString(key, data);
                    break;
            }
        } catch (Exception e) {
            return false;
        }
        // commit writes synchronously and returns whether the write succeeded. An exception above
        // returns false before any commit.
        return editor.commit();
    }

    /**
     * 公共获取数据
     *
     * @param key
     * @param object
     * @return
     */
    public static Object getData(String key, Object object) {
        // The default must not be null, because its runtime class picks the getter and its value
        // is returned when the key is missing.
        String type = object.getClass().getSimpleName();
        try {
            switch (type) {
                case "Boolean":
                    object = preferences.getBoolean(key, (Boolean) object);
                    break;
                case "Long":
                    object = preferences.getLong(key, (Long) object);
                    break;
                case "Float":
                    object = preferences.getFloat(key, (Float) object);
                    break;
                case "String":
                    object = preferences.getString(key, (String) object);
                    break;
                case "Integer":
                    object = preferences.getInt(key, (Integer) object);
                    break;
                default:
                    // 对象
                    String data = preferences.getString(key, "");
                    // Only a non-empty stored string is parsed into the default's class; otherwise
                    // the default is returned.
                    if (!data.equals("") && data.length() > 0) {
                        object = GsonUtils.getGson().fromJson(data, object.getClass());
                    }
                    break;
            }
        } catch (Exception e) {

        }
        // If the stored value has another type, the getter throws before assigning, so the caught
        // exception leaves the default as the result.
        return object;
    }

    /**
     * 获取String类型的数据
     *
     * @param key
     * @return
     */
    public static String getStringData(String key) {
        return (String) getData(key, "");
    }

    /**
     * 获取Int类型的数据
     *
     * @param key
     * @return
     */
    public static int getIntData(String key) {
        // The literal 0 boxes to Integer, which selects the int preference, and the cast unboxes
        // the result.
        return (int) getData(key, 0);
    }

    /**
     * 获取boolean类型的值
     *
     * @param key
     * @return
     */
    public static boolean getBooleanData(String key) {
        return (boolean) getData(key, false);
    }

    /**
     * 公共集合存储数据
     *
     * @param key
     * @return
     */
    public static <T> boolean putListData(String key, List<T> list) {
        if (BaseUtils.isEmptyList(list)) {
            // An empty list is saved as an empty JSON array and committed at once.
            return editor.putString(key, "[]").commit();
        }
        // The first element decides the branch for the whole list. If a later element has another
        // type, the cast throws, nothing is written and false is returned: for example, [1, "a"]
        // takes the Integer branch and fails on "a".
        String type = list.get(0).getClass().getSimpleName();
        JsonArray array = new JsonArray();
        try {
            switch (type) {
                case "Boolean":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Boolean) list.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Long) list.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Float) list.get(i));
                    }
                    break;
                case "String":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((String) list.get(i));
                    }
                    break;
                case "Integer":
                    for (int i = 0; i < list.size(); i++) {
                        array.add((Integer) list.get(i));
                    }
                    break;
                default:
                    for (int i = 0; i < list.size(); i++) {
                        // Other element types become Gson trees, so each object is stored field by
                        // field as Gson serializes it.
                        array.add(GsonUtils.getGson().toJsonTree(list.get(i)));
                    }
                    break;
            }
            editor.putString(key, array.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return editor.commit();
    }

    /**
     * 公共集合获取数据
     *
     * @param key
     * @param cls
     * @return
     */
    public static <T> List<T> getListData(String key, Class<T> cls) {
        List<T> objectList = new ArrayList();
        try {
            // 对象
            String data = preferences.getString(key, "");
            // A missing key gives an empty list. A malformed or non-array value throws, and the
            // method returns whatever elements were parsed before the failure, often none.
            if (!data.equals("") && data.length() > 0) {
                JsonParser jsonParser = new JsonParser();
                JsonArray array = jsonParser.parse(data).getAsJsonArray();
                Iterator<JsonElement> iterator = array.iterator();
                while (iterator.hasNext()) {
                    JsonElement json = iterator.next();
                    // Each array element is decoded on its own into cls.
                    objectList.add(GsonUtils.getGson().fromJson(json, cls));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectList;
    }

    public static String getUserId() {
        // Reads the MMKV store, not the preferences file. saveUserId writes the user_id
        // preference, which is a different key in a different store.
        return MMKVUtils.getData("rong_id", "");
    }

    public static String getToken() {
        // Also reads MMKV; saveToken writes access_token into the preferences file instead.
        return MMKVUtils.getData("rong_token", "");
    }

    public static String getDepartmentId() {
        return (String) getData("department_id", "");
    }

    public static String getDepartmentName() {
        return (String) getData("department_name", "");
    }

    public static String getCompanyId() {
        return (String) getData("company_id", "");
    }

    public static String getCompanyName() {
        return (String) getData("company_name", "");
    }

    public static String getEmployeeJob() {
        return (String) getData("employee_job", "");
    }

    public static String getEmployeeNo() {
        return (String) getData("employee_no", "");
    }

    public static String getRongCloudToken() {
        return (String) getData("rong_cloud_token", "");
    }

    // 获取用户信息
    public static UserInfoBean getUserInfo() {
        // getData returns the passed empty UserInfoBean when nothing is stored or parsing fails,
        // and a parsed null falls through to a new bean, so callers always get a non-null bean.
        UserInfoBean userInfo = (UserInfoBean) getData("user_info", new UserInfoBean());
        if (userInfo != null) {
            return userInfo;
        }

        return new UserInfoBean();
    }

    public static void saveUserId(String userId) {
        putData("user_id", userId);
    }

    public static void saveToken(String token) {
        putData("access_token", token);
    }

    public static void saveCompanyId(String companyId) {
        putData("company_id", companyId);
    }

    public static void saveCompanyName(String companyName) {
        putData("company_name", companyName);
    }

    public static void saveDepartmentId(String departmentId) {
        putData("department_id", departmentId);
    }

    public static void saveRongCloudToken(String rongCloudToken) {
        putData("rong_cloud_token", rongCloudToken);
    }

    // 保存用户信息
    public static void saveUserInfo(UserInfoBean userInfoBean) {
        // The current user is stored under its own key and also merged into the recent-users list.
        putData("user_info", userInfoBean);
        List<UserInfoBean> userInfoList = getListData("user_info_list", UserInfoBean.class);
        if (BaseUtils.isEmptyList(userInfoList)) {
            userInfoList = new ArrayList<>();
            userInfoList.add(userInfoBean);
        } else {
            // remove relies on UserInfoBean equality to drop an earlier copy before the bean is
            // placed at the front.
            userInfoList.remove(userInfoBean);
            userInfoList.add(0, userInfoBean);
            // One removal keeps the list at five: a full list of five plus a new user reaches six
            // and loses its last, oldest entry.
            if (userInfoList.size() > 5) {
                userInfoList.remove(userInfoList.size() - 1);
            }
        }
        putListData("user_info_list", userInfoList);
    }

    /**
     * 清理缓存
     */
    public static void clearCache() {
        try {
            // Clears every key in the preferences file, including the user info and the recent
            // list. Values read from MMKV are not touched.
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
