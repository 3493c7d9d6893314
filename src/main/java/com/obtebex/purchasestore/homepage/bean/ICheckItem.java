/*
 * Lets a home category item be marked checked or unchecked; no getter is declared.
 */
package com.obtebex.purchasestore.homepage.bean;

/**
 * 用来判断当前项是否被选中
 */
public interface ICheckItem extends IHomeCategory {
    void setChecked(boolean isChecked);
}
