package com.obtebex.purchasestore.mine.credit_payment_authority;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Request body for the paged list query, carrying the page and size fields inherited from PageDTO.
 */
public class CreditPaymentAuthorityDTO extends PageDTO {
}
