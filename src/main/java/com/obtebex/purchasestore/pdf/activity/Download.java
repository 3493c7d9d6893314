package com.obtebex.purchasestore.pdf.activity;

public enum Download {

	/**
	 * 未开始
	 */
	NO_START,

	/**
	 * 下载中
	 */
	DOWNLOAD_ING,

	/**
	 * 下载失败
	 */
	DOWNLOAD_FAIL,

	/**
	 * 下载完成
	 */
	DOWNLOAD_COMPLETE
}
