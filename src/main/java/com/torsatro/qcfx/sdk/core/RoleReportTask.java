package com.torsatro.qcfx.sdk.core;

public class RoleReportTask implements Runnable {
    public final SdkCore api;

    public RoleReportTask(SdkCore api) {
        this.api = api;
    }

    /**
     * Sends the stored role once, then clears it so it isn't sent again.
     */
    @Override
    public void run() {
        api.reportRoleInfo(api.pendingRoleInfo);
        api.pendingRoleInfo = null;
    }
}
