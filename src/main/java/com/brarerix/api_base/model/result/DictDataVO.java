/*
 * Holds one dictionary type together with its list of code/label items. Values are exposed through
 * getters only, and nothing in these classes sets the fields.
 */
package com.brarerix.api_base.model.result;

import java.util.List;

public class DictDataVO {

    /** 类型 */
    private String type;

    /** 数据 */
    private List<Items> items;

    public String getType() {
        return type;
    }

    public List<Items> getItems() {
        return items;
    }

    /** 字典项 */
    public static class Items {

        /** 选项 */
        private String code;

        /** 描述 */
        private String label;

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }


    }
}
