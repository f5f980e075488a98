/*
 * Callbacks for the consent window's four buttons: agreement, privacy policy, confirm and cancel.
 */
package com.util;

public interface WindowListener {

    /**
     * 用户协议按钮的监听事件
     */
    void onAgreementClick();

    /**
     * 隐私政策按钮的监听事件
     */
    void onPrivacyClick();

    /**
     * 确定按钮的监听事件
     */
    void onConfirmClick();

    /**
     * 取消按钮的监听事件
     */
    void onCancelClick();

}
