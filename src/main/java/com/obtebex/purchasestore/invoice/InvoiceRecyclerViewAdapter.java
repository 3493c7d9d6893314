/*
 * Declares an empty adapter class with no members or behavior.
 */
package com.obtebex.purchasestore.invoice;

public class InvoiceRecyclerViewAdapter {

}
