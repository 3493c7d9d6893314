/*
 * Holds two independent query flags, one for started-and-pending and one for pending only. Both
 * default to false, and nothing here stops a caller from setting both.
 */
package com.obtebex.purchasestore.home.model.request;

public class HomeModuleAgentNumNEWDTO {
    private boolean queryStartedAndPending;
    private boolean queryPending;

    public boolean isQueryStartedAndPending() {
        return queryStartedAndPending;
    }

    public void setQueryStartedAndPending(boolean queryStartedAndPending) {
        this.queryStartedAndPending = queryStartedAndPending;
    }

    public boolean isQueryPending() {
        return queryPending;
    }

    public void setQueryPending(boolean queryPending) {
        this.queryPending = queryPending;
    }
}
