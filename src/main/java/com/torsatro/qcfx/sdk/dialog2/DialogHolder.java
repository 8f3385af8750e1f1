package com.torsatro.qcfx.sdk.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Tells a minor that the account can't play; its one button hands on to the listener.
 */
public class DialogHolder extends AlertDialog implements DialogInterface.OnClickListener {
    public LoginListener listener;

    public DialogHolder(Activity activity) {
        super(activity);
        setMessage("根据防沉迷规定，未成年人账号暂时无法进入游戏，请更换账号登录。");
        setButton(BUTTON_POSITIVE, "确定", this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onConfirm();
    }

    public interface LoginListener {
        void onConfirm();
    }
}
