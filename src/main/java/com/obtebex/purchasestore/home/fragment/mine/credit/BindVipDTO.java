package com.obtebex.purchasestore.home.fragment.mine.credit;

/**
 * Body of the bind-new-customer request.
 */
public class BindVipDTO {
}
