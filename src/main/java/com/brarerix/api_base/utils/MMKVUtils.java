/*
 * Stores and reads app values in the default MMKV instance under fixed string keys. putData and
 * getData both choose the MMKV call from the runtime simple class name of the value or the
 * default. String, Integer, Long, Float and Boolean map to the matching native encoders and
 * decoders. Any other type is written as a JSON string through GsonUtils and parsed back with Gson
 * into the default's class. A read must therefore pass a default of the same type that was stored
 * under that key.
 */
package com.brarerix.api_base.utils;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    /**
     * Opened once when the class loads, so MMKV has to be initialised before this class is first
     * used.
     */
    private static final MMKV mmkv = MMKV.defaultMMKV();
    //是否为第一次启动app
    public static final String IS_FIRST = "is_first";
    //token
    public static final String USER_TOKEN = "user_token";
    /**
     * These are plain key names; the stored type of each is set by the value passed to putData.
     */
    public static final String USER_ID = "user_id";
    public static final String TEAM_ID = "team_id";
    public static final String TEAM_NAME = "team_name";
    public static final String TEAM_LOGO = "team_logo";
    public static final String USER_INFO = "user_info";
    public static final String TEAM_INFO = "team_info";
    public static final String JS_TEAM_INFO = "js_team_info";
    public static final String IS_VERSION_SWITCH = "is_version_switch";
    //RONG  ID
    public static final String RONG_ID = "rong_id";
    //暂时储存融云登陆的token
    public static final String RONG_TOKEN = "rong_token";
    //暂时存储当前选择的company_id
    public static final String COMPANY_ID = "company_id";

    public static final String PARTNER_FLAG = "partner_flag";//合作关系标志

    public static final String VERSION_FUNCTION_SETTINGS = "version_function_settings";

    public static final String EXPIRING_DAYS = "expiring_days"; //到期提醒

    public static final String TEAM_MASTERADMINUSERID = "team_master_admin_user_id";    //团队主账号id

    public static final String CART_ADDRESS = "cart_address";

    public static final String CLASSIFY_DATA = "classify_data";

    public static final String IS_FIRST_INSTALL = "is_first_install";

    public static final String IS_FIRST_OPEN_PROTOCOL = "is_first_open_protocol";

    public static final String IS_READ_SYSTEM_MESSAGE = "is_read_system_message";

    //APP版本类型
    public static final String VERSION_TYPE = "version_type";

    public static final String APPLY_SOLUTION_VERSION = "apply_solution_version";
    public static final String APPLY_SOLUTION_VERSION_STATUS = "apply_solution_version_status";
    public static final String LOGIN_WAY = "login_way";

    public static final String BUSINESS_TYPE = "business_type";
    public static final String SOLUTION_VERSION_STATUS = "solution_version_status";
    public static final String SOLUTION_VERSION = "solution_version";

    // 数据字典
    public static final String DICT_DATA = "dict_data";
    // 系统数据字典
    public static final String SYSTEM_DICT = "system_dict";

    public static final String BUTTON_SET = "button_set";


    public static final String DEBUG_IS_DEVELOP = "debug_is_develop";
    public static final String DEBUG_IS_PRE_RELEASE = "debug_is_pre_release";

    public static final String REMIND = "remind";

    public static final String STANDARD_STATUS = "standard_status";

    //开通账期状态
    public static final String CREDIT_PERIOD_STATUS = "credit_period_status";
    public static final String CREDIT_MYSELF_STATUS = "credit_myself_status";

    public static final String DICT_TREE_DATA = "dict_tree_data";

    public static final String PENDING_DEEP_LINK_TYPE = "pending_deep_link_type";
    public static final String PENDING_DEEP_LINK_ID = "pending_deep_link_id";






    /**
     * A null value returns early, so passing null never clears an existing entry.
     */
    public static void putData(String key, Object value) {
        if (value == null) {
            return;
        }
        // Dispatch uses the simple class name, and the boxed values are unboxed in the casts
        // below. Unlisted types such as Double or Short fall through to the JSON branch.
        String simpleName = value.getClass().getSimpleName();

        switch (simpleName) {
            case "String":
                mmkv.encode(key, (String) value);
                break;
            case "Integer":
                mmkv.encode(key, (int) value);
                break;
            case "Long":
                mmkv.encode(key, (long) value);
                break;
            case "Float":
                mmkv.encode(key, (float) value);
                break;
            case "Boolean":
                mmkv.encode(key, (boolean) value);
                break;
            default:
                // 其他类型以 JSON 字符串保存
                String objectJson = GsonUtils.toString(value);
                // The value is stored as a string, so getData needs a default of the same class to
                // parse it back.
                mmkv.encode(key, objectJson);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getData(String key, T object) {
        // The default also serves as the type witness, so it must be non-null, because getClass on
        // null throws.
        String simpleName = object.getClass().getSimpleName();
        Object result = object;
        switch (simpleName) {
            case "String":
                result = mmkv.decodeString(key, (String) object);
                break;
            case "Integer":
                result = mmkv.decodeInt(key, (int) object);
                break;
            case "Long":
                result = mmkv.decodeLong(key, (long) object);
                break;
            case "Float":
                result = mmkv.decodeFloat(key, (float) object);
                break;
            case "Boolean":
                result = mmkv.decodeBool(key, (boolean) object);
                break;
            default:
                // An absent key reads as the empty string here, which leaves result as the
                // default.
                String objectJson = mmkv.decodeString(key, "");
                if (!TextUtils.isEmpty(objectJson)) {
                    // Gson parses into the default's runtime class, so any generic type arguments
                    // of the default are not available to it.
                    result = GsonUtils.getGson().fromJson(objectJson, object.getClass());
                }
                break;
        }
        // Any null from a decoder or from Gson falls back to the default, so a caller that passes
        // a non-null default never receives null.
        return result == null ? object : (T) result;
    }


}
