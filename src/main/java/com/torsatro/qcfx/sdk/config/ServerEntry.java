/*
 * Plain serializable holder for app and game identifiers, SDK version and exit-dialog flag.
 */
package com.torsatro.qcfx.sdk.config;

import java.io.Serializable;

public class ServerEntry implements Serializable {
    public boolean showExitDialog;
    public String appId;
    public String sdkVersion;
    public String appKey;
    public String gameId;
}
