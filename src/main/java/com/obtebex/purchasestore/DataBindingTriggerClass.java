/*
 * Declares an empty public class with no members or behavior.
 */
package com.obtebex.purchasestore;

public class DataBindingTriggerClass {
}
