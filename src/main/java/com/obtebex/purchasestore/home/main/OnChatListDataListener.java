/*
 * Callback for room-info lookups: result flags success, and data holds the rooms or null.
 */
package com.obtebex.purchasestore.home.main;

import com.obtebex.purchasestore.home.model.result.RoomInfoVO;

import java.util.List;

public interface OnChatListDataListener {

    void Success(boolean result, List<RoomInfoVO> data);
}
