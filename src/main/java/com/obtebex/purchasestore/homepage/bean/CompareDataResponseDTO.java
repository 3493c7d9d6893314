package com.obtebex.purchasestore.homepage.bean;

/**
 * Result of the goods compare-data request; the home pages read none of its fields.
 */
public class CompareDataResponseDTO {
}
