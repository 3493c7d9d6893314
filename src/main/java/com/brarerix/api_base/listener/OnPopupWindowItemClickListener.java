package com.brarerix.api_base.listener;

/**
 * Click on a popup window row: its text and position.
 */
public interface OnPopupWindowItemClickListener {
    void onItemClick(String text, int position);
}
