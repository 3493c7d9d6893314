/*
 * Read-only budget row with getters but no setters, so it is filled only through reflection or
 * deserialization.
 */
package com.obtebex.purchasestore.purchaser.budget.model.result;

/**
 * 预算
 */
public class PurchaserBudgetListVO {
    private String id;
    private String title;
    /**
     * budgetStatus, type and stage are primitive ints and approve a primitive boolean, so a value
     * never set reads as 0 or false, not null.
     */
    private int budgetStatus;
    private String startTime;
    private String endTime;
    private int type;
    private int stage;
    private boolean approve;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getBudgetStatus() {
        return budgetStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public int getStage() {
        return stage;
    }

    public boolean isApprove() {
        return approve;
    }
}
