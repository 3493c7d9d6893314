package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;

public class PayDetailsVO implements Serializable {
}
