package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;

/**
 * Presenter methods report back through the matching Success or Failure callbacks of View.
 * auditStatus is a string: "1" approves and "0" rejects. The remark may be null.
 */
public class SupplierAuditContract {

	public interface View extends BaseView {

		/**
		 * 获取供应商详情成功
		 */
		void onGetSupplierDetailSuccess(SupplierInfoBean supplierDetail);

		/**
		 * 获取供应商详情失败
		 */
		void onGetSupplierDetailFailure(String errorMsg);

		/**
		 * 审核成功
		 */
		void onAuditSuccess();

		/**
		 * 审核失败
		 */
		void onAuditFailure(String errorMsg);
	}

	public interface Presenter extends BasePresenter<View> {

		/**
		 * 获取供应商详情
		 * @param supplierId 供应商ID
		 */
		void getSupplierDetail(String supplierId);

		/**
		 * 审核供应商
		 * @param id 供应商ID
		 * @param auditStatus 审核状态（1=通过, 0=拒绝）
		 * @param auditRemark 审核意见
		 */
		void auditSupplier(String id, String auditStatus, String auditRemark);
	}
}
