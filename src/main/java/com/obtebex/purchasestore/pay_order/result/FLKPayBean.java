/*
 * Declares no members, so an instance carries no data beyond its Serializable type.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;

public class FLKPayBean implements Serializable {
}
