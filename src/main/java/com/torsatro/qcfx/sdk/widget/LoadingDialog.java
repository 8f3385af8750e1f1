/*
 * DialogFragment that shows a loading hint above an image, with layout and view ids looked up by
 * name through ApiClient. While shown as a dialog, its window opens non-focusable as immersive
 * mode is applied and becomes focusable again in a posted runnable. Back presses are swallowed and
 * outside touches do not cancel it, so the user cannot close it.
 */
package com.torsatro.qcfx.sdk.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsatro.qcfx.sdk.utils.SystemUiVisibilityListener;
import com.torsatro.qcfx.sdk.app.QCFXApplication;
import com.torsatro.qcfx.sdk.api.ApiClient;

public class LoadingDialog extends DialogFragment implements DialogInterface.OnKeyListener {

	/**
	 * Read once in onCreateView, so a change made after the view is created is not shown.
	 */
	public String loadingHint = "正在加载";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// 监听虚拟按键的显示或隐藏，沉浸模式
		super.onActivityCreated(savedInstanceState);
		// Only a fragment shown as a dialog has a window to adjust; embedded use skips all of
		// this.
		if (getShowsDialog()) {
			// Set before the decor view is touched, so the window is non-focusable from the moment
			// it opens.
			getDialog().getWindow().setFlags(LayoutParams.FLAG_NOT_FOCUSABLE, LayoutParams.FLAG_NOT_FOCUSABLE);
			View decorView = getDialog().getWindow().getDecorView();
			decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView));
			ApiClient.setImmersiveMode(getDialog().getWindow().getDecorView());

			// The posted runnable runs after the window is attached; setFlags with the flag's
			// complement as value and the flag as mask clears just that bit, and the null check
			// covers a dialog dismissed before the runnable runs.
			getDialog().getWindow().getDecorView().post(new Runnable() {
				public void run() {
					// 窗口显示后重新允许获取焦点
					if (getDialog() != null)
						getDialog().getWindow().setFlags(~LayoutParams.FLAG_NOT_FOCUSABLE,
								LayoutParams.FLAG_NOT_FOCUSABLE);
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Dialog dialog = getDialog();
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// requestWindowFeature must be called before content is added, which is why it comes ahead
		// of the inflate.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false); // 消除对话框外部取消对话框的功能
		// Layout and view ids are resolved by name at run time, so these names must match
		// resources present in the app.
		View view = inflater.inflate(ApiClient.getLayoutId(QCFXApplication.appContext, "qcfx_loading"), container);
		TextView tv = (TextView) view
				.findViewById(ApiClient.getViewId(QCFXApplication.appContext, "tv_loading_dialog_hint"));
		ImageView imageView = (ImageView) view.findViewById(ApiClient.getViewId(QCFXApplication.appContext, "imageView"));
		// Posting defers LoadingImageRunnable until the image view is attached.
		imageView.post(new LoadingImageRunnable(this, imageView));
		tv.setText(loadingHint);
		dialog.setOnKeyListener(this);
		return view;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true consumes the back key so it neither closes the dialog nor reaches the
		// activity; every other key gets default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
