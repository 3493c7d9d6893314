/*
 * Builds a fixed list of fifteen TimerItem entries labeled A to O. Each entry holds a deadline in
 * epoch milliseconds, set a given number of seconds after the current time.
 */
package com.obtebex.purchasestore.utils;

import com.obtebex.purchasestore.home.fragment.home_page.TimerItem;

import java.util.ArrayList;
import java.util.List;

public class TimerItemUtil {
    /**
     * Each entry calls System.currentTimeMillis() separately, so the deadlines count from slightly
     * different instants. The list is in label order, not deadline order: E at 24 s follows D at
     * 33 s, and G and O share 14 s. A new list is built on every call.
     */
    public static List<TimerItem> getTimerItemList() {
        List<TimerItem> timerItemList = new ArrayList<>();
        timerItemList.add(new TimerItem("A", System.currentTimeMillis() + 1000 * 11));
        timerItemList.add(new TimerItem("B", System.currentTimeMillis() + 1000 * 22));
        timerItemList.add(new TimerItem("C", System.currentTimeMillis() + 1000 * 26));
        timerItemList.add(new TimerItem("D", System.currentTimeMillis() + 1000 * 33));
        timerItemList.add(new TimerItem("E", System.currentTimeMillis() + 1000 * 24));
        timerItemList.add(new TimerItem("F", System.currentTimeMillis() + 1000 * 98));
        timerItemList.add(new TimerItem("G", System.currentTimeMillis() + 1000 * 14));
        timerItemList.add(new TimerItem("H", System.currentTimeMillis() + 1000 * 36));
        timerItemList.add(new TimerItem("I", System.currentTimeMillis() + 1000 * 58));
        timerItemList.add(new TimerItem("J", System.currentTimeMillis() + 1000 * 47));
        timerItemList.add(new TimerItem("K", System.currentTimeMillis() + 1000 * 66));
        timerItemList.add(new TimerItem("L", System.currentTimeMillis() + 1000 * 55));
        timerItemList.add(new TimerItem("M", System.currentTimeMillis() + 1000 * 62));
        timerItemList.add(new TimerItem("N", System.currentTimeMillis() + 1000 * 45));
        timerItemList.add(new TimerItem("O", System.currentTimeMillis() + 1000 * 14));
        return timerItemList;
    }
}
