package com.brarerix.api_base.base.web_view.model.result;

/**
 * Result of the pay-result query.
 */
public class CopePayResultVo {
    private boolean paySuccess;

    public boolean getPaySuccess() {
        return paySuccess;
    }
}
