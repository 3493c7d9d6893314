/*
 * Holds the gift counts parsed from the gift count response; the page reads only waterCount, where
 * 0 hides both record entries.
 */
package com.obtebex.purchasestore.mine.vip;

/**
 * 获取店铺最后一次成功开通加盟的礼品码点击发放统计信息
 */
public class VipGitCountBean {
    private Integer waterCount;
    private Integer fruitCount;

    public Integer getWaterCount() {
        return waterCount;
    }

    public void setWaterCount(Integer waterCount) {
        this.waterCount = waterCount;
    }

    public Integer getFruitCount() {
        return fruitCount;
    }

    public void setFruitCount(Integer fruitCount) {
        this.fruitCount = fruitCount;
    }
}
