/*
 * Shows a modal dialog that asks the user to confirm a customer purchase agreement, and hands both
 * button presses to one shared listener. showConfirmDialog inflates the layout and builds, shows
 * and sizes the window. It fills the header TextView with agreement text that htmlData returns as
 * HTML, and picks button and background drawables from a stored business type and an app-type
 * constant. Every field is static, so all dialogs and all instances share one listener, one flag
 * and the views of the most recent dialog. setMonDialogButtonClickListener can be called on any
 * instance at any time before a button is pressed, because the click handlers read the listener
 * field only when clicked. This class never dismisses the dialog; the listener receives it and
 * decides.
 */
package com.obtebex.purchasestore.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.obtebex.purchasestore.R;

/**
 * Holds no per-instance state: the constructor body is empty and every field is static, so the
 * instance method setMonDialogButtonClickListener acts on the same shared data whichever object it
 * is called on. showConfirmDialog is static and can be called without any instance. The two
 * callbacks in OnDialogButtonClickListener are the only way a caller learns which button was
 * pressed.
 */
public class AgreementCustomerDialogUtils {

    /**
     * Set at most once, inside the synchronized block of getInstance. Declared volatile so that a
     * thread passing the outer unsynchronized null check never sees a reference to an object whose
     * construction is not yet visible to it. After the first call it is only compared with null.
     */
    private volatile static AgreementCustomerDialogUtils alertDialogUtils;
    /**
     * Reassigned by every showConfirmDialog call. The click lambdas capture the dialog they were
     * built with, so each dialog's buttons pass their own dialog to the listener.
     */
    public static AlertDialog alert;
    /**
     * Replaced on every showConfirmDialog call and used only within that call to attach the
     * inflated view and create the dialog. After create() the dialog no longer depends on it, so
     * reassigning it later has no effect on dialogs already shown.
     */
    public static AlertDialog.Builder builder;
    /**
     * Root of the layout inflated by the latest showConfirmDialog call. Every findViewById in that
     * method reads from this field, so the lookups must run after the inflate line and before any
     * other call replaces the view.
     */
    private static View view_custom;
    /**
     * Header TextView of the latest dialog, overwritten on each call. It receives the Spanned text
     * from Html.fromHtml(htmlData()).
     */
    private static TextView tvTextHeader;
    /**
     * Passed to both listener methods. The click lambdas read the field when the button is
     * pressed, not when the dialog is built, so they pass whatever value it holds at that moment.
     * As a static boolean it starts as false, and nothing in this class assigns it.
     */
    private static boolean isCheck;
    /**
     * One listener shared by every dialog this class has shown. The click lambdas read this field
     * at click time, so replacing it also changes which object handles presses on dialogs that are
     * already on screen. While it is null, both buttons do nothing.
     */
    public static OnDialogButtonClickListener mOnDialogButtonClickListener;

    /**
     * Public and without side effects, so callers may also create instances directly with new.
     * Because no field belongs to an instance, a directly built object behaves exactly like one
     * from getInstance.
     */
    public AgreementCustomerDialogUtils() {

    }

    /**
     * Stores an instance in alertDialogUtils the first time it runs, then returns a freshly
     * constructed object. Because all state is static, any returned object can be used to call
     * setMonDialogButtonClickListener with the same effect.
     */
    public static AgreementCustomerDialogUtils getInstance() {
        // The first null check runs without the lock, so calls after the field has been set skip
        // synchronization entirely.
        if (alertDialogUtils == null) {
            // Locks on the class object, so only one thread at a time can run the check-and-create
            // step below.
            synchronized (AgreementCustomerDialogUtils.class) {
                // The second check is needed because another thread may have created the instance
                // between the outer check and acquiring the lock. Without it, two threads that
                // both passed the first check would each create one.
                if (alertDialogUtils == null) {
                    // Because the field is volatile, this write becomes visible to other threads
                    // together with the constructed object.
                    alertDialogUtils = new AgreementCustomerDialogUtils();
                }
            }
        }
        // A new object is constructed on every call, so two calls give two distinct objects, while
        // the field above keeps the first one created. Callers relying on identity, for example
        // comparing results with ==, get false.
        return new AgreementCustomerDialogUtils();
    }

    /**
     * 协议客户确认dialog
     */
    public static void showConfirmDialog(Context context) {
        // The layout is inflated with a null parent and attachToRoot false, because the dialog
        // supplies the container once setView attaches it. The result is kept in the static field
        // so the later lookups in this method can reach the buttons and header.
        view_custom = LayoutInflater.from(context).inflate(R.layout.app_dialog_agreement_customer, null, false);
        // The context supplies the theme and window for the dialog. show() further down needs a
        // context that can host a dialog window, such as an Activity.
        builder = new AlertDialog.Builder(context);
        // The custom view replaces the builder's default title, message and button area, so the
        // layout's own buttons are the only controls.
        builder.setView(view_custom);

        // create() builds the dialog without showing it. The window used below for the background
        // already exists at this point.
        alert = builder.create();
        // A Java lambda can capture only final or effectively final locals. Capturing this local
        // instead of reading the static field inside the handlers ties each handler to the dialog
        // created on this line.
        final AlertDialog dialog = alert;
        //去掉dialog 的背景
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Replacing the window background with an empty BitmapDrawable removes the default dialog
        // frame, so only what the inflated layout draws is visible. The dialog is shown before its
        // size is set at the end of the method, because layout changes made after show() are
        // applied to the live window.
        alert.show();
        // Set after show(), but still effective: the back key and outside touches are checked when
        // they happen. Once set, the user cannot dismiss the dialog that way, so a dialog with no
        // listener stays open until code calls dismiss on it.
        alert.setCancelable(false);

        // The header must be looked up from the view of this call. The static field now points to
        // the layout just inflated, not to a previous dialog's layout.
        tvTextHeader = view_custom.findViewById(R.id.tv_text_header);
        // Html.fromHtml turns the markup into styled Spanned text. It supports only a subset of
        // HTML and inline CSS, so much of the font, indent and spacing styling in htmlData is not
        // reproduced on screen. The single-argument form used here is deprecated from API 24 but
        // still works.
        tvTextHeader.setText(Html.fromHtml(htmlData()));

        // Root container of the layout. Its background is chosen together with the call button's
        // background so the two always come from the same branch.
        ConstraintLayout clBg = view_custom.findViewById(R.id.cl_bg);
        // The same id is looked up again further down as btnViewCancel, so this button gets both
        // the background chosen here and the positive click handler.
        NoDoubleClickTextView call = view_custom.findViewById(R.id.call_btn);
        // Reads the stored business type with "0" as the default, so a missing key takes the else
        // branch below. The cast assumes the stored value is a String.
        String staffEnterpriseShopType = (String) MMKVUtils.getData("business_type", "0");
        // Both conditions must hold to pick the first drawable pair. For example, app type 2 with
        // stored "1" gives the first pair; app type 2 with "0" or no stored value, or app type 1
        // with "1", gives the second. The literal "1" is the receiver-independent side only in
        // form: equals is called on the stored value.
        if (PushConstant.COMPANY_APP_TYPE == 2 && staffEnterpriseShopType.equals("1")){
            // Context.getDrawable(int) needs API 21 or later. The button and container backgrounds
            // of this branch are set together so they match.
            call.setBackground(context.getDrawable(R.drawable.base_shape_bg_ec2e2e_radius_4));
            clBg.setBackground(context.getDrawable(R.mipmap.app_ic_mall_vip_bg));
        }else {
            // Default pair, used whenever the combined condition above is false, including on a
            // first run where nothing is stored under "business_type".
            call.setBackground(context.getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
            clBg.setBackground(context.getDrawable(R.mipmap.app_ic_call_phone));
        }
        
        // The view with id cancel_btn is the one wired to onNegativeButtonClick, whatever this
        // local variable is called.
        View btnViewConfirm = view_custom.findViewById(R.id.cancel_btn);
        // Each press reads the static listener and isCheck afresh, so a listener set after the
        // dialog appears still receives the press.
        btnViewConfirm.setOnClickListener(view -> {
            // Without this check, pressing a button before any listener is set would throw
            // NullPointerException. With it, the press is ignored and the dialog stays open,
            // because it cannot be cancelled.
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onNegativeButtonClick(dialog, isCheck);
            }
        });
        // Same call_btn view as the call variable above. This one is wired to
        // onPositiveButtonClick, whatever this local variable is called.
        View btnViewCancel = view_custom.findViewById(R.id.call_btn);
        // Passes the captured dialog, not the static alert, so a press on an older dialog reports
        // that older dialog even after a newer one has been shown.
        btnViewCancel.setOnClickListener(view -> {
            // Same null check as the other button: without a listener the press does nothing.
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onPositiveButtonClick(dialog, isCheck);
            }
        });

        // Sets a fixed window size of 320 by 500 dp, converted to pixels for the current display,
        // so the dialog keeps that size however long the agreement text is. It runs after show()
        // so the size is applied to the live window rather than replaced when the dialog is first
        // laid out.
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 320), DensityUtils.dpToPx(context, 500));
    }

    /**
     * 设置接口onclick回调
     *
     * @param onDialogButtonClickListener
     */
    public void setMonDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        // Writes the shared static field, so the last call on any instance wins, and the listener
        // applies to dialogs already shown as well as later ones. Passing null turns both buttons
        // into no-ops.
        mOnDialogButtonClickListener = onDialogButtonClickListener;
    }

    /**
     * Callback contract for the two buttons. Each method gets the dialog its button belongs to, so
     * the implementer can dismiss it, and the current isCheck value. Nothing here dismisses the
     * dialog, so an implementation that never calls dismiss leaves it on screen.
     */
    public interface OnDialogButtonClickListener {
        /**
         * Called when the call_btn view is pressed.
         */
        void onPositiveButtonClick(AlertDialog alertDialog, boolean isCheck);

        /**
         * Called when the cancel_btn view is pressed.
         */
        void onNegativeButtonClick(AlertDialog alertDialog, boolean isCheck);
    }

    /**
     * Private helper whose only caller here is showConfirmDialog, which passes the result straight
     * to Html.fromHtml.
     */
    private static String htmlData() {
        final String html = "<html>\n" +
                "<head>\n" +
                "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                "    <meta http-equiv=\"Content-Style-Type\" content=\"text/css\"/>\n" +
                "    <meta name=\"generator\" content=\"Aspose.Words for .NET 15.1.0.0\"/>\n" +
                "    <title></title></head>\n" +
                "<body>\n" +
                "<div>    <p style=\"font-size:14pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:63pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:14pt; font-weight:bold\">甲\u00a0\u00a0\u00a0 方：</span><span " +
                "style=\"font-family:宋体; font-size:14pt; font-weight:bold\">申请成为协议客户的企业</span></p>\n" +
                "    <p style=\"font-size:14pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:63pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:14pt; font-weight:bold\">乙\u00a0\u00a0\u00a0 方：示例公司</span></p>\n" +
                "    <p style=\"font-size:14pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:63pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:14pt; font-weight:bold\">签约地点：</span><span " +
                "style=\"font-family:宋体; font-size:14pt; font-weight:bold\">示例商城</span></p>\n" +
                "    <p style=\"font-size:14pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:63pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:14pt; font-weight:bold\">签约日期：</span><span " +
                "style=\"font-family:宋体; font-size:14pt; font-weight:bold\">同意协议的时间</span></p></div>\n" +
                "<br style=\"clear:both; mso-break-type:section-break; page-break-before:always\"/>\n" +
                "<div>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">“甲方”与“乙方”合称为“双方”,单独称为“一方”和“相对方”。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">根据中华人民共和国相关法律法规之规定，甲乙双方在平等、自愿、协商一致的基础上，就甲方</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">（“</span><span style=\"font-family:宋体; font-size:11pt\">采购方”</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">）</span><span style=\"font-family:宋体; font-size:11pt\">向乙方(“供应商”)采购产品的相关事宜达成以下采购框架协议(下称“本协议”)</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">：</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">一、总则</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">1.1本协议是双方进行采购合作的基础，在本协议有效期内，双方无其他书面约定情形，甲方</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">通过“</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">示例</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">”出具订单</span><span style=\"font-family:宋体; font-size:11pt\">方式与乙方进行的任何一笔采购交易，包括但不限于一般供货或其他特殊情形下的供货，均适用于本协议的约定；双方基于本协议出具的采购订单及签署的其他合作协议均属于本协议的补充，其与本协议条款冲突的，均需适用本协议的各项约定</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">（双方另有书面约定不适用于本协议条款的情形除外）</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">1.2双方系独立的、依法成立的法律主体，具备法律规定的资格和资质，并能以自身名义履行本协议的义务并独立承担相关法律贵任。甲、乙双方均有权签署本协议，并已完成签署本协议及履行其在本协议项下的义务所需的一切授权及/或批准。本协议各条款均是双方的真实意思表示，对双方具有法律约束力。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">二、协议的有效期</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">2.1本协议</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">从成为示例协议客户起长期有效</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "widows:0\"><span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">三、合作方式</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.1本协议为产品的采购框架协议，不设定具体的采购数量、产品规格和型号。双方确认：甲方通</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">过</span><span style=\"font-family:宋体; font-size:11pt\">“</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">示例</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">”</span><span style=\"font-family:宋体; font-size:11pt\">平台向乙方提交线上采购订单，该订单将作为本协议的一个组成部分，按照本协议的各项约定执行。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.2甲方订单发出并经乙方确认后即对甲方具有约束力，不得随意撤回、变更，经甲方提交退货申请的除外。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.3甲方的订单包括以下各项：产品名称、型号规格、价格、数量、交货时间、交货地点、运输方式、付款方式、付款期限及与该订单相关的备注条款。以上相关条款如果双方在订单中进行了明确约定，依照其约定执行；如果未约定或约定不明确，则按本协议下列条款执行。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.3.1产品：订单中对具体的品牌、型号、产品名称及主要参数若未约定或约定不明确，乙方应当通知甲方并在合理期限内以合理方式进行明确，甲方未予回复的，乙方有权按照能够满足交易目的、符合交易惯例的方式确定并履行该订单。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.3.2数量：订单中对产品的每一独立包装的具体数量若未约定或约定不明确，乙方应当通知甲方并在合理期限内以合理方式进行明确，甲方未予回复的，乙方有权按照能够满足交易目的、符合交易惯例的方式确定并履行该订单。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.3.3价格：订单中对产品的单价或总价若未约定或约定不明确，乙方应当通知甲方并在合理期限内以合理方式进行明确；若协商无法达成一致，则根据产品交付时产品原厂商发布的指导价或产品交付时其他销售商对同类产品的销售价格确定。在产品的规格、配置和型号不变的情况下，若在乙方向甲方进行该产品报价后至乙方按照双方确认的订单向其交货之前，如该产品的价格因原厂调价导致上涨的，关于该产品的结算价格由双方协商处理。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.3</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">.4平台定价权：不论何种情形，为保证甲方客户权益，乙方向甲方供应产品的价格不得高于该产品在平台店铺中甲方对其客户展示的定价价格。甲方客户通过平台订购的需由乙方供应的产品，甲方将平台订单直接推送给乙方处理，由乙方安排货运将产品直接发送给甲方客户，乙方按照订单价格与甲方结算，甲方按照店铺标示价格与客户结算。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.3.5交货时间：乙方保证在收到订单</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">后</span><span " +
                "style=\"font-family:宋体; font-size:11pt; text-decoration:underline\"> 3 </span><span " +
                "style=\"font-family:宋体; font-size:11pt\">天内发货</span><span style=\"font-family:宋体; font-size:11pt\">，若因特殊原因导致发货延迟的，乙方需提前书面向甲方说明，否则按延迟交货处理。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.5乙方的承诺：</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.5.1具备提供协议产品所需的全部政府批准或许可，且保证该批准或许可在本协议有效期内的持续有效。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt 21.85pt; orphans:0; text-align:justify; " +
                "widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.5.2保证所提供的协议产品符合中国现行、有效的法律、法规的规定。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.5.3乙方应以适用于运输和储存的方式对协议产品进行包装和标识，并自行承担费用。乙方包装标识和运送危险的协议产品时应在所有的时候均遵守适用的国家或国际规定。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.5.4乙方必须遵守本协议约定的交货条款，并且严格遵守交货日期及协议产品的质量标准。乙方预计不能全部或部分履行或按时履行其本协议项下的全部或部分责任时，须</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">及时</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">通知甲方，并说明原因及可能延误的时间，并出具甲方满意认可的解决方案。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3.5.5如因以下原因直接或间接地造成甲方或第三方的任何人身伤害或财产损失和费用，乙方须对甲方进行赔偿：</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(1)由于甲方购买、使用或再销售该协议产品而导致被起诉、主张权利、被索赔等或实际的对第三方任何专利、商标、许可或其它权利造成侵权。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(2)由于甲方购买、使用或再销售协议产品而导致甲方、甲方员工或任何第三方人身伤害或财产损害的，乙方须承担甲方或第三方由此而遭受的所有经济损失。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(3)由于乙方在履行本协议的责任和义务时所采取的或与责任和义务的履行有关的行动或疏漏而产生的责任(由于甲方自身疏忽而造成的责任除外)。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">四、订单的方式及确认</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">4.1甲方向乙方正式提交订单的方式：甲方通过</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">乙方的</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">示例平台</span><span style=\"font-family:宋体; font-size:11pt\">线上系统下达订单。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">4.2订单确认：</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">示例</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">线上</span><span style=\"font-family:宋体; font-size:11pt\">系统订单状态为“待发货”</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">，</span><span style=\"font-family:宋体; font-size:11pt\">即表明乙方收到订单，必须在收到订单之</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">日起</span><span " +
                "style=\"font-family:宋体; font-size:11pt; text-decoration:underline\"> 3 </span><span " +
                "style=\"font-family:宋体; font-size:11pt\">日内安</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">排发货。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">五、产品的验收方式及售后责任</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">5.1乙方向甲方及其客户供应的产品必须是本订单中约定的原装正品货物，产品的质量应当符合该产品的国家标准、行业标准，没有国家标准、行业标准的按照通常标准或符合合同目的的特定标准。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">5.2甲方及其客户收到货物后，当场依据订单对产品包装、数量、质量进行验收，验收标准应按照行业内统一标准执行。自货物交付后，甲方或甲方客户若对产品质量有异议，应在七日内通过线上提出退货申请或通过书面提出异议，如七日内未对乙方交付货物的产品、质量、数量、包装等向乙方提出书面异议，视为甲方及其客户验收合格，甲方、甲方客户收货验收并不免除乙方对合同产品质量应当承担的责任，如果甲方、甲方客户在使用产品时发现因产品在设计、制造、材料、工艺等方面的缺陷导致的任何质量问题乙方仍应承担</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">责</span><span style=\"font-family:宋体; font-size:11pt\">任。但双方在订单中对质量验收另有约定的，从其约定。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">5.3对于甲方、甲方客户提出关于产品质量本身存在问题的异议，</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">经专业检测机构检测后确系产品本身存在问题的，</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">乙方</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">可</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">对产品进行修理更换或采取其他措施。在此期间甲方应对产品进行妥善保存，以免损坏、灭失。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">5.4售后责任：根据谁销售谁售后的原则，甲方应对其在甲方平台销售的产品向甲方客户承担售后的义务。若因乙方产品质量问题导致甲方客户投诉或要求退换货的，甲方在收到甲方客户的申请后告知乙方，乙方应立即按照要求配合进行退换货，并承担由此发生的一切费用。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">六、付款及结算方式</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">6.1</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">乙方根据甲方情况为甲方开通账期服务。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">乙方给予甲方账期，双方按照约定账期进行对账结算。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:10.5pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">6.2乙方银行账号信息如下：</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">户名：示例公司</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">开户行：中国建设银行北京科创支行</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">账号：00000000000000000000</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">七、交货方式及风险转移</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">7.1依据订单送货地址和送货时间，乙方将货物配送至甲方订单中指定的地址及联系人，并向甲方提供正规、合格的发票，运费由乙方承担。订单中联系人对产品进行签收，即视为乙方完成货物的交付，产品所有权自交付时转移至甲方。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">7.2产品毁损灭失的风险，在产品交付前由乙方负担，交付后由甲方负担。该风险的负担不影响违约</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">责</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">任和侵权责任的主张。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">7.3乙方应根据产品特点采取适当且必要的保护和包装措施。对因运输和包装不当产生的货物毁损与灭失的责任，均由乙方承担。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">八、知识产权的保护</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">8.1乙方应当保证其所提供的产品不存在任何知识产权的瑕疵，如因乙方或其供应商侵犯中华人民共和国境内第三方的专利权、商标专用权、著作权、商业秘密或其他权益，给甲方造成经济损失时，乙方应当承担全部责任并承担因此发生的各种费用。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">8.2在发生或可能发生乙方产品侵权的情况下，乙方应自行承担费用采取下列甲方接受的补救措施：(1)使甲方得到继续使用和销售符合本协议约定的产品的权利；(2)用不侵权且符合本协议约定的等价产品替换该侵权的合同产品。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">九、违约责任</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">9.1甲方责任</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">：</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">9.1.1甲方须按照协议规定按时全额支付乙方货款。甲方逾期付款的，自逾期之日起每日须按逾期支付的款项金</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">额的</span><span " +
                "style=\"font-family:宋体; font-size:11pt; text-decoration:underline\">万分之三</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">的标准向</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">乙方支付违约金，同时，乙方保留解除本协议的权利。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">9.1.2甲方须按照订单要求及时收货，不得无故取消订单。如甲方无故拒收符合协议或订单约定货物的(包括甲方中途退货)</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">，</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">视为甲方违约，甲方应向乙方赔偿乙方因此造成的直接经济损失。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">9.1.3若在交易过程中甲方的税务信息发生变更，应及时以书面形式(包括电子邮件、传真、信件等)通报乙方。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">9.2乙方</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">责任</span><span style=\"font-family:宋体; font-size:11pt\">：</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">9.2.1乙方需按照订单要求交货，因乙方原因导致交货不能或交货错误的，应向甲方承担违约责任，违约责任为订单交易金额的</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">千分之五</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">9.2.2乙方保证在产品订单规定日期内将全部产品配送出去，乙方逾期交货的，每日按逾期交货</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">金额的</span><span " +
                "style=\"font-family:宋体; font-size:11pt; text-decoration:underline\">万分之三</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">向甲方</span><span style=\"font-family:宋体; font-size:11pt\">支付违约金，但乙方所支付的违约金不超过逾期交货金额的15%</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">9.2.3乙方保证本协议项下产品不侵犯第三方的知识产权，如甲方由于使用乙方提供的产品引发知识产权纠纷的，由乙方负贵提供合法采购渠道及其供应商并协助甲方解决纠纷。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">9.2.4因乙方产品质量原因给甲方或甲方客户造成人身财产损害的，乙方应当承担赔偿责任。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">十、争议的解决</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">10.1甲乙双方因订立、履行、变更、终止本协议以及因本协议的效力发生争议应协商解决，协商不成，由甲方所在地法院管辖。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">10.2在诉讼期间，双方仍应有义务继续履行本协议不涉及争议的条款。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">十一、不可抗力</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">11.1签约双方任何一方由于受诸如战争、严重火灾、洪水、台风、地震等不可抗力事故的影响而不能执行协议时，履约协议的期限应予以延长，则延长的期限应相当于事故所影响的时间。不可抗力事故系指在缔结协议时所不能预见的，并且它的发生及其后果是无法避免和无法克服的事故。受阻一方应在不可抗力事故发生后立即通知对方，并于事故发生后十五天内将事故发生地有关组织出具的事故证明文件用特快专递寄给对方审阅确认。在上述情况下，甲乙双方仍负有采取一切必要的措施履行协议的责任。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">十</span><span " +
                "style=\"font-family:宋体; font-size:11pt; font-weight:bold\">二</span><span " +
                "style=\"font-family:宋体; font-size:11pt; font-weight:bold\">、协议的生效、变更、取消及附件</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">1</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">2</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">.1本协议自甲乙双方法定代表人或授权代表签字并加盖双方公章或合同专用章之日起生效。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">1</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">2</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">.2任何一方不得对本协议进行单方面的任何变更或取消。对协议进行的任何变更或取消将由双方另行协商签订书面的补充协议为准。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">1</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">2</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">.3本协议如有附件，则其是本协议不可分割的组成部分，具有同等法律效力。如附件内容与本协议正文存在不一致，应以协议正文内容为准。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">1</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">2</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">.4本协议一式肆份，甲乙双方各执贰份，具有同等法律效力</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">1</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">2</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">.5除非双方另有明确的书面约定，本协议中商务与财务信息的修改与变更必须以书面形式提出，并经双方盖章确认。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">1</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">2</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">.6本协议的附件：</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">1</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">2</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">.6.</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">1</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">附件</span><span style=\"font-family:宋体; font-size:11pt\">一</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">：保密协议</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "widows:0\"><span style=\"font-family:宋体; font-size:11pt\">&#xa0;</span></p></div>\n" +
                "<br style=\"clear:both; mso-break-type:section-break; page-break-before:always\"/>\n" +
                "<div><p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "widows:0\"><span style=\"font-family:宋体; font-size:11pt\">附件</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">一</span><span style=\"font-family:宋体; font-size:11pt\">：</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:center; " +
                "widows:0\"><span style=\"font-family:宋体; font-size:11pt\">商城保密协议</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">第一条保密信息</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">1、本附件所称保密信息，系指甲、乙双方各自所拥有的，不为公众所知的管理信息、业务经营信息、方式方法、客户信息、商业数据、产品信息、销售渠道、技术诀窍、技术资料、规章制度等信息，或由甲、乙双方在履行主合同过程中明确为保密信息的或为法律所认可的任何信息。包括但不限于：</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(1)商业信息。甲、乙双方的财务、经营、业务数据、新业务构想等所有不被公众领域所知的信息；所有与甲方规章制度、业务流程、经验公式、客户信息、员工信息，及目前或将来拟采用的商业运作模式、业务计划等有关的所有不被公众领域所知的信息。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(2)技术信息。甲方商城的技术方案、数据库、源程序、目标程序、技术文档等信息；甲方应用系统内容、系统测试及试运行期间的客户资料等信息；甲方现有的网络拓扑结构及其相关资料，包括网络参数，如IP地址，命名规则等；甲方现有安全机制及规划目标、所有系统的应急方案、应用系统接口程序与文档等信息。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(3)无形资产信息。包括甲、乙双方所拥有的专利权、商标权、著作权、商号权、技术秘密和商业秘密权、商业方法权、域名权等创造性智力成果和工商业标记依法产生的权利。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(4)标示信息。甲方或乙方标明或说明“保密”、标示密级、含有专有权告示条款的信息。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(5)主合同中与项目或服务相关的保密信息。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(6)其他保密信息。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">2、上述保密信息包括但不限于甲、乙双方通过口头(包括声音传播)、书面文件、磁记录、光学记录、电子记录及其他方式获得的信息资料。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">第二条保密义务</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">1、在主合同履行期内，获取对方保密信息的一方仅可将该保密信息用于履行其在合同项下的义务，且只能由相关的项目人员使用。获取对方保密信息的一方应当采取适当有效的方式保护所获取的保密信息，未经对方 事先书面同意，不得以任何方式使用或与任何组织或个人共同使用、不当使用或向任何组织或个人泄露、转 让、许可使用、交换、赠与上述保密信息。主合同终止后，一方将立即归还从对方处获得的一切保密信息，或以对方认可的方式进行销毁，并且不得复制或以其他方式留存。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">2、乙方应保证甲方客户信息的安全性，如因乙方原因导致甲方客户信息泄露的，乙方应按本协议承担违约 责任。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">3、甲方对乙方提供的产品秘密及其他相关技术资料承担保密义务。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">4、上述保密义务不适用以下情况：</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(1)获取该信息一方在对方披露之前，已经知晓该信息。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(2)获取该信息一方可以通过合法渠道获取该信息。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(3)获取该信息一方从第三方处合法获取，并且不承担保密义务。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(4)法律、法规、司法解释或监管部门另有要求。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">(5)经披露方书面许可。</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">第三条保密信息返还</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">乙方在项目结束后或被要求返还时必须按照甲方指示返还保密信息及复制品或按甲方认可的方式予以销毁。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">第四条违约责任</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">如由于甲、乙双方违反本协议的约定导致对方保密信息泄露或违反本协议其他保密义务的，责任方应按已发 生合同总金额的20%向对方支付违约金。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">第五条适用法律</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">本协议的订立、效力、解释、履行及争议的解决应遵守中华人民共和国的法律。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "widows:0\"><span style=\"font-family:宋体; font-size:11pt\">&#xa0;</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">第六条争议解决</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">凡因本协议引起的任何争议、争论或索赔，双方应尽量通过友好协商解决。如果不能通过协商解决，双方同意通过向甲方所在地人民法院提起诉讼的方式解决。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt 0pt 15pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt; font-weight:bold\">第七条协议效力</span></p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">1</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">、甲乙双方对本协议项下的保密信息承担永久的保密义务和责任，</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">2、</span><span " +
                "style=\"font-family:宋体; font-size:11pt\">本协议具有独立性，主合同解除、撤销、无效或终止的，不影响本协议继续有效。</span>\n" +
                "    </p>\n" +
                "    <p style=\"font-size:11pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; " +
                "text-indent:21pt; widows:0\">\n" +
                "        <span style=\"font-family:宋体; font-size:11pt\">&#xa0;</span></p></div>\n" +
                "</body>\n" +
                "</html>";

        // Returned unchanged. Any change to the agreement wording or markup has to be made in the
        // literal above, because nothing else builds or edits this text.
        return html;
    }

}
