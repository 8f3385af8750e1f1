/*
 * One tick of the SMS button's resend countdown, run repeatedly by a Timer while the fragment
 * holds it as countdownTask. Each tick posts its work to the button, so the counter and the button
 * are touched only on the UI thread.
 */
package com.torsatro.qcfx.sdk.login;

import com.torsatro.qcfx.sdk.ui.login.LoginFragment;

import java.util.TimerTask;

/**
 * Counts the code button down once a second on the main thread; at zero the button can send again.
 */
public class CountdownTask extends TimerTask {
    public final LoginFragment fragment;

    public CountdownTask(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The Timer fires on its own thread, and views may be changed only on the UI thread.
        fragment.getCodeButton.post(new Runnable() {
            @Override
            public void run() {
                // After a reset to 60, ticks show 60 down to 1 and keep the button disabled; the
                // tick that finds 0 cancels the task, restores 60 and enables the button again.
                if (fragment.countdownSeconds > 0) {
                    fragment.getCodeButton.setEnabled(false);
                    fragment.getCodeButton.setText(fragment.countdownSeconds + "秒后重发");
                    fragment.countdownSeconds--;
                } else {
                    fragment.countdownTask.cancel();
                    fragment.countdownSeconds = 60;
                    fragment.getCodeButton.setEnabled(true);
                    fragment.getCodeButton.setText("获取验证码");
                }
            }
        });
    }
}
