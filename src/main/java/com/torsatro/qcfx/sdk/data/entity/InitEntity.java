package com.torsatro.qcfx.sdk.data.entity;

/**
 * The init answer: login_mode 2 uses the SDK's own login screens, 1 the channel's; cert_mode 1 has the
 * channel's real-name data uploaded.
 */
public class InitEntity {
    private int login_mode;
    private int cert_mode;

    public int getLogin_mode() {
        return login_mode;
    }

    public int getCert_mode() {
        return cert_mode;
    }
}
