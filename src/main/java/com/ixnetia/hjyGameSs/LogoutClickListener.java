/*
 * Button handler for the login-error dialog that closes it, then logs out using SDKManager's saved
 * context.
 */
package com.ixnetia.hjyGameSs;

import android.content.DialogInterface;

 final class LogoutClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SDKManager.logout(SDKManager.mContext);
    }
}
