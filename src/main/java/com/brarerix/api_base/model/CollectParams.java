/*
 * Declares an empty type: no fields, no methods, so instances carry no data.
 */
package com.brarerix.api_base.model;

public class CollectParams {
}
