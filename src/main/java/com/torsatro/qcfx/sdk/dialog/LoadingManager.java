/*
 * Keeps one loading dialog and shows or hides it through a FragmentManager. The showing flag makes
 * repeated show calls add the dialog only once, and makes dismiss act only after a show. The
 * shared instance lives in InstanceHolder, show and dismiss are synchronized on the manager, and
 * the dialog is created once in the constructor.
 */
package com.torsatro.qcfx.sdk.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.torsatro.qcfx.sdk.widget.LoadingDialog;

import java.lang.reflect.Field;

public class LoadingManager {

    public boolean showing;
    public LoadingDialog dialog;

    public LoadingManager() {
        initDialog();
    }

    /**
     * The holder's static field is created when the class is first used, giving one manager shared
     * by all callers.
     */
    public static class InstanceHolder {
        public static LoadingManager instance = new LoadingManager();
    }

    public synchronized void show(FragmentManager fragmentManager) {
        if (fragmentManager != null && dialog != null && !showing) {
            //设置非隐藏模式
            try {
                // Sets the DialogFragment flags that show() itself would set, because the fragment
                // is added here through a manual transaction. A failure is only printed, and the
                // add still goes ahead.
                Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
                dismissed.setAccessible(true);
                dismissed.set(dialog, false);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            //设置这是我显示的
            try {
                Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
                shownByMe.setAccessible(true);
                shownByMe.set(dialog, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(dialog, "loadingDialog");
            // Allowing state loss lets the add go through even after the host has saved its state.
            transaction.commitAllowingStateLoss();

            showing = true;
        }
    }

    public synchronized void dismiss() {
        if (dialog != null && showing) {
            dialog.dismissAllowingStateLoss();
            showing = false;
        }
    }

    public void initDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog();
        }
    }

}
