/*
 * Shows a non-cancelable policy dialog whose only button is agree.
 */
package com.ixnetia.hjyGameSs.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 用户协议与隐私政策弹窗，点击"同意"后回调 OnAgreeListener。
 */
public class PolicyDialogFragment extends DialogFragment {

	private OnAgreeListener onAgreeListener;

	public interface OnAgreeListener {
		void onAgree();
	}

	public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
		this.onAgreeListener = onAgreeListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Back and outside taps cannot close the dialog; the listener is captured when the dialog
		// is built, so setOnAgreeListener must come before the dialog is shown.
		setCancelable(false);
		return new AlertDialog.Builder(getActivity())
				.setTitle("用户协议与隐私政策")
				.setMessage("请您阅读并同意《用户协议》与《隐私政策》后开始游戏。")
				.setPositiveButton("同意", new PolicyAgreeClickListener(onAgreeListener))
				.create();
	}
}
