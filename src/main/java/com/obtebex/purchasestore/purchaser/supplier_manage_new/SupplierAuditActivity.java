/*
 * Shows one supplier's details and lets the user approve or reject it. initData reads the
 * supplier_id extra and asks the presenter for the details, which updateUI writes into the four
 * text views. Each button opens a bottom dialog, and the remark the user confirms there goes to
 * the presenter's audit call with status "1" or "0". A successful audit returns RESULT_OK and
 * closes the page. A failed detail load also closes the page, but a failed audit leaves it open so
 * the user can submit again.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new;

import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.dialog.BottomAuditDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.purchaser.supplier_manage_new.bean.SupplierInfoBean;

/**
 * 供应商审核页面
 */
public class SupplierAuditActivity extends BaseMVPActivity<SupplierAuditContract.View, SupplierAuditPresenter>
		implements SupplierAuditContract.View {

	private TextView mTvSupplierName;
	private TextView mTvContactPerson;
	private TextView mTvContactPhone;
	private TextView mTvAddress;
	private TextView mBtnReject;
	private TextView mBtnApprove;
	/**
	 * This is set in initData and checked again inside the dialog callback before any audit is
	 * sent.
	 */
	private String mSupplierId;

	@Override
	protected void initView() {
		getTopBarView()
				.setTopBarViewBgColor(getResources().getColor(R.color.colorBg))
				.changeStatusBarBgColor(getResources().getColor(R.color.colorBg))
				.titleColor(ContextCompat.getColor(this, R.color.text));

		mTvSupplierName = findViewById(R.id.tv_supplier_name);
		mTvContactPerson = findViewById(R.id.tv_contact_person);
		mTvContactPhone = findViewById(R.id.tv_contact_phone);
		mTvAddress = findViewById(R.id.tv_address);
		mBtnReject = findViewById(R.id.btn_reject);
		mBtnApprove = findViewById(R.id.btn_approve);
	}

	@Override
	protected void initData() {
		// 获取传递的供应商ID
		mSupplierId = getIntent().getStringExtra("supplier_id");
		
		// Without the extra, no request is made and the page shows a toast and finishes.
		if (mSupplierId != null) {
			// 获取供应商详情
			mPresenter.getSupplierDetail(mSupplierId);
		} else {
			Toast.makeText(this, "供应商ID不能为空", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void initListener() {
		// 拒绝按钮
		mBtnReject.setOnClickListener(v -> {
			showApproveDialog(false);
		});

		// 同意按钮
		mBtnApprove.setOnClickListener(v -> {
			showApproveDialog(true);
		});
	}

	/**
	 * 显示审核确认弹窗
	 * @param isAgree true=同意, false=拒绝
	 */
	private void showApproveDialog(boolean isAgree) {
		String title = isAgree ? "同意意见" : "拒绝原因";
		String hint = isAgree ? "请填写同意意见..." : "请填写拒绝原因...";
		
		// The lambda captures isAgree, so each dialog sends the decision of the button that opened
		// it. setMust receives true only for a rejection, and 200 is passed as the text count.
		new BottomAuditDialog(this, auditRemark -> {
			// isAgree=true表示同意，auditStatus=1；isAgree=false表示拒绝，auditStatus=0
			if (mSupplierId != null) {
				mPresenter.auditSupplier(mSupplierId, isAgree ? "1" : "0", auditRemark);
			}
		})
				.setTitle(title)
				.setEtHintText(hint)
				.setMust(!isAgree)
				.setEtTextCount(200)
				.setTextCancel("取消")
				.setTextConfirm("提交")
				.show();
	}

	/**
	 * 获取供应商详情成功
	 */
	@Override
	public void onGetSupplierDetailSuccess(SupplierInfoBean supplierDetail) {
		// A null detail leaves the views as the layout defines them rather than clearing them.
		if (supplierDetail != null) {
			updateUI(supplierDetail);
		}
	}

	@Override
	public void onGetSupplierDetailFailure(String errorMsg) {
		Toast.makeText(this, "获取供应商详情失败: " + errorMsg, Toast.LENGTH_SHORT).show();
		// Unlike a failed audit, which keeps the page open, a failed detail load closes the page.
		finish();
	}

	/**
	 * 审核成功
	 */
	@Override
	public void onAuditSuccess() {
		Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
		// RESULT_OK is set before finish so that the launching screen receives it as the result.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onAuditFailure(String errorMsg) {
		Toast.makeText(this, "操作失败: " + errorMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 更新UI
	 */
	private void updateUI(SupplierInfoBean supplierDetail) {
		if (supplierDetail == null) {
			return;
		}

		// A missing field shows "--" in place of null, while an empty string is shown as it is.
		mTvSupplierName.setText(supplierDetail.getSupplierOrgName() != null ? 
				supplierDetail.getSupplierOrgName() : "--");
		mTvContactPerson.setText(supplierDetail.getSupplierLink() != null ? 
				supplierDetail.getSupplierLink() : "--");
		mTvContactPhone.setText(supplierDetail.getSupplierPhone() != null ? 
				supplierDetail.getSupplierPhone() : "--");
		mTvAddress.setText(supplierDetail.getSupplierAddr() != null ? 
				supplierDetail.getSupplierAddr() : "--");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.app_activity_supplier_audit;
	}

	@Override
	protected String setTopBarTitle() {
		return "供应商审核";
	}
}
