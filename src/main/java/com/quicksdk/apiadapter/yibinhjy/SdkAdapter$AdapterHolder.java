package com.quicksdk.apiadapter.yibinhjy;

class SdkAdapter$AdapterHolder {

    static SdkAdapter instance;

    static {
        SdkAdapter$AdapterHolder.instance = new SdkAdapter();
    }

    private SdkAdapter$AdapterHolder() {
        super();
    }
}
