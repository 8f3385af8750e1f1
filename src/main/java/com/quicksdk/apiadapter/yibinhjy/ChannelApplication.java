/*
 * Application class for this channel; it inherits all behaviour from QCFXApplication unchanged.
 */
package com.quicksdk.apiadapter.yibinhjy;

import com.torsatro.qcfx.sdk.app.QCFXApplication;

public class ChannelApplication extends QCFXApplication {

    public ChannelApplication() {
        super();
    }
}
