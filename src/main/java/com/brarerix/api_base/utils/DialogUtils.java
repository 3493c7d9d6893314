/*
 * Builds and shows the shared warning, no-title and comment-input dialogs, each in one call. The
 * WarnContentDialog overloads go through warning(), which creates the dialog with title and
 * content; each overload then sets buttons, colour and single-button mode on the returned builder
 * and calls show() last. Button clicks reach the caller only through the listeners passed in, and
 * null is passed where a button needs no callback.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.text.Spannable;

import com.brarerix.api_base.dialog.CommonCommentDialog;
import com.brarerix.api_base.dialog.WarnContentDialog;
import com.brarerix.api_base.dialog.WarnContentNoTitleDialog;
import com.brarerix.api_base.listener.BaseOnCommonListener;

/**
 * Shows the common confirm dialogs. Buttons: left = cancel, right = confirm.
 */
public class DialogUtils {

    /**
     * Two buttons, the confirm text in rightColor.
     */
    public static void showWarningDialog(Context context, String title, CharSequence content, String leftText,
                                         String rightText, int rightColor,
                                         WarnContentDialog.OnSureClickListener sureListener) {
        // The left button gets a null listener, so only the right button reports back to the
        // caller.
        warning(context, title, content)
                .leftText(leftText, null)
                .rightText(rightText, sureListener)
                .setRightColor(rightColor)
                .show();
    }

    /**
     * Two buttons, each with its own listener.
     */
    public static void showWarningDialog(Context context, String title, CharSequence content, String leftText,
                                         String rightText, WarnContentDialog.OnCancelClickListener cancelListener,
                                         WarnContentDialog.OnSureClickListener sureListener) {
        // Both buttons report back here, and setRightColorNum is used in place of a caller-given
        // colour.
        warning(context, title, content)
                .leftText(leftText, cancelListener)
                .rightText(rightText, sureListener)
                .setRightColorNum()
                .show();
    }

    /**
     * One button (e.g. "我知道了").
     */
    public static void showWarningDialog(Context context, String title, String content, String buttonText,
                                         int buttonColor, WarnContentDialog.OnSureClickListener sureListener) {
        // showSingle is applied before show, so the dialog is already in one-button mode when it
        // appears; no leftText is set.
        warning(context, title, content)
                .rightText(buttonText, sureListener)
                .setRightColor(buttonColor)
                .showSingle()
                .show();
    }

    /**
     * Title only, with a confirm and a cancel button.
     */
    public static void showWarningDialog(Context context, String title, String sureText, String cancelText,
                                         WarnContentDialog.OnSureClickListener sureListener) {
        // Content is null, so only the title shows; note the parameters come as sure text then
        // cancel text, the reverse of the left/right order used on the builder.
        warning(context, title, null)
                .leftText(cancelText, null)
                .rightText(sureText, sureListener)
                .setRightColorNum()
                .show();
    }

    /**
     * Title only, one button.
     */
    public static void showWarningDialog(Context context, String title, String sureText,
                                         WarnContentDialog.OnSureClickListener sureListener) {
        // Like the one-button overload above but with no content, and setRightColorNum instead of
        // a caller colour.
        warning(context, title, null)
                .rightText(sureText, sureListener)
                .setRightColorNum()
                .showSingle()
                .show();
    }

    /**
     * Built directly on WarnContentNoTitleDialog rather than through warning(), and content here
     * is a plain String.
     */
    public static void showNoTitleWarningDialog(Context context, String title, String content, String leftText,
                                                String rightText, int rightColor,
                                                WarnContentNoTitleDialog.OnSureClickListener sureListener) {
        new WarnContentNoTitleDialog(context)
                .setTitle(title)
                .setContent(content)
                .leftText(leftText, null)
                .rightText(rightText, sureListener)
                .setRightColor(rightColor)
                .show();
    }

    /**
     * Dialog with an input box; the listener gets the text entered.
     */
    public static void showCommonCommentDialog(Context context, String title, boolean isMust, String hint,
                                               String cancelText, String confirmText,
                                               BaseOnCommonListener<String> listener) {
        // The listener is handed to the constructor; isMust is passed to the dialog through
        // setMust.
        new CommonCommentDialog(context, listener)
                .setTitle(title)
                .setMust(isMust)
                .setEtHintText(hint)
                .setTextCancel(cancelText)
                .setTextConfirm(confirmText)
                .show();
    }

    /**
     * Keeps the runtime type of content: a Spannable goes to the Spannable setter, any other
     * CharSequence is flattened to a String, and null stays null.
     */
    private static WarnContentDialog warning(Context context, String title, CharSequence content) {
        WarnContentDialog dialog = new WarnContentDialog(context).setTitle(title);
        // Checked before toString, because toString on a Spannable would drop its spans and
        // styling.
        if (content instanceof Spannable) {
            dialog.setContent((Spannable) content);
        } else {
            // The null check guards the toString call; the title-only overloads pass null here.
            dialog.setContent(content == null ? null : content.toString());
        }
        return dialog;
    }
}
