package com.obtebex.purchasestore.home_menu.more.market_vip;

/**
 * Membership state of the current team: member type (0 or null none, 1 platform, 2 mall), whether
 * it is open, the days left of each membership and the days converted on an upgrade.
 */
public class MarketVipVO {

    private Integer memberType;
    private boolean openStatus;
    private int remainingDays;
    private int mallRemainingDays;
    private Integer convertDays;
    private Integer mallStatus;

    public Integer getMemberType() {
        return memberType;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public int getMallRemainingDays() {
        return mallRemainingDays;
    }

    public Integer getConvertDays() {
        return convertDays;
    }

    public Integer getMallStatus() {
        return mallStatus;
    }
}
