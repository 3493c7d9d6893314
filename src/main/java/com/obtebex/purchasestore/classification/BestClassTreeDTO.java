/*
 * Request body for the brand list query, holding the selected top category id and, optionally, a
 * subcategory code.
 */
package com.obtebex.purchasestore.classification;

public class BestClassTreeDTO {
    public String classifyBigId;
    public String code;

    public BestClassTreeDTO(String classifyBigId,String code){
        this.classifyBigId = classifyBigId;
        this.code = code;
    }
    /**
     * Used for the "all" choice, so code stays null.
     */
    public BestClassTreeDTO(String classifyBigId){
        this.classifyBigId = classifyBigId;
    }

    public String getClassifyBigId() {
        return classifyBigId;
    }

    public void setClassifyBigId(String classifyBigId) {
        this.classifyBigId = classifyBigId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
