/*
 * Forwards the dialog's positive click to OnAgreeListener and does nothing when none was set.
 */
package com.ixnetia.hjyGameSs.ui;

import android.content.DialogInterface;

final class PolicyAgreeClickListener implements DialogInterface.OnClickListener {

	final PolicyDialogFragment.OnAgreeListener listener;

	PolicyAgreeClickListener(PolicyDialogFragment.OnAgreeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			listener.onAgree();
		}
	}
}
