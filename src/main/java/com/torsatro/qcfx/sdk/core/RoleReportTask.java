/*
 * Sends the role info that SdkCore held in pendingRoleInfo through reportRoleInfo, then clears
 * that field.
 */
package com.torsatro.qcfx.sdk.core;

public class RoleReportTask implements Runnable {
    public final SdkCore sdkCore;

    public RoleReportTask(SdkCore sdkCore) {
        this.sdkCore = sdkCore;
    }

    @Override
    public void run() {
        sdkCore.reportRoleInfo(sdkCore.pendingRoleInfo);
        sdkCore.pendingRoleInfo = null;
    }
}
