/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.obtebex.purchasestore.homepage.bean;

public class CommonRequestDTO {
}
