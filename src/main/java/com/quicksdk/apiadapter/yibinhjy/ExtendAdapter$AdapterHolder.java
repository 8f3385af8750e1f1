package com.quicksdk.apiadapter.yibinhjy;

class ExtendAdapter$AdapterHolder {

    static ExtendAdapter instance;

    static {
        ExtendAdapter$AdapterHolder.instance = new ExtendAdapter();
    }

    private ExtendAdapter$AdapterHolder() {
        super();
    }
}
