/*
 * Called when the user agrees in the policy dialog. It stores the agreement so later starts skip
 * the dialog, then reports a successful init carrying the channel data.
 */
package com.ixnetia.hjyGameSs;

import com.ixnetia.hjyGameSs.ui.PolicyDialogFragment;
import com.ixnetia.hjyGameSs.utils.SPDataUtils;

final class PolicyAgreeListener implements PolicyDialogFragment.OnAgreeListener {
    final String initData;

    PolicyAgreeListener(String initData) {
        this.initData =initData;
    }

    @Override
    public void onAgree() {
        SPDataUtils.getInstance().savaBoolean("is_policy_agreed", true);
        SDKManager.getCallBackListener().onInitSDK(200, initData);
    }
}
