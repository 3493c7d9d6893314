/*
 * Contract for an item that supplies the text a marquee shows.
 */
package com.obtebex.purchasestore.view;

/**
 * 功能描述: 跑马灯条目
 */
public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
