/*
 * Checks which screen FloatPermissionManager.applyPermission opens for each manufacturer. Each
 * case sets the reported manufacturer, lets the method show its dialog, presses one button and
 * reads the activity started afterwards, if any.
 */
package com.ixnetia.hjyGameSs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.ixnetia.hjyGameSs.overlay.FloatPermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class FloatPermissionManagerTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The manufacturer is set before applyPermission so the branch is chosen from it; the main
     * looper is idled after the click so posted work has run before the started intent is read,
     * which is null when nothing started.
     */
    Intent ask(String manufacturer, int button) {
        ShadowBuild.setManufacturer(manufacturer);
        new FloatPermissionManager().applyPermission(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRomOpensItsOwnPermissionScreenWhenTheUserAgrees() {
        String[][] roms = {{"HUAWEI", "com.huawei.systemmanager"}, {"Meizu", "com.meizu.safe"},
                {"Xiaomi", "com.miui.securitycenter"}, {"360", "com.qihoo360.mobilesafe"}};
        for (String[] rom : roms) {
            // The manufacturer is the failure message, so a wrong package names the brand that
            // broke.
            assertEquals(rom[0], rom[1], ask(rom[0], DialogInterface.BUTTON_POSITIVE).getComponent().getPackageName());
        }
        // A manufacturer outside those four is expected to open the system overlay permission
        // screen with a "package:" URI naming this app.
        Intent settings = ask("Google", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void refusingOpensNothing() {
        // Pressing the negative button must start no activity at all.
        assertNull(ask("HUAWEI", DialogInterface.BUTTON_NEGATIVE));
    }
}
