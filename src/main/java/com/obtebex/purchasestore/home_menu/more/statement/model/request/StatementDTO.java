/*
 * Request body for a paged statement query: it carries the paging fields inherited from PageDTO
 * plus an integer statement status filter.
 */
package com.obtebex.purchasestore.home_menu.more.statement.model.request;

import com.brarerix.api_base.model.request.PageDTO;

public class StatementDTO extends PageDTO {
    private int statementStatus;

    public int getStatementStatus() {
        return statementStatus;
    }

    public void setStatementStatus(int statementStatus) {
        this.statementStatus = statementStatus;
    }

}
