/*
 * Timer task that hands each tick to the given handler as a what-102 message stamped with the
 * current milliseconds.
 */
package com.ixnetia.hjyGameSs;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class HeartbeatTask extends TimerTask {
    final Handler handler;
    HeartbeatTask(Handler handler) {
        this.handler = handler;
    }

    public void run() {
        Message m = new Message();
        m.what = 102;
        m.obj = System.currentTimeMillis();
        handler.sendMessage(m);
    }
}
