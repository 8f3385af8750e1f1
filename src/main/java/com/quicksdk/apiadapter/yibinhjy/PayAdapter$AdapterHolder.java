package com.quicksdk.apiadapter.yibinhjy;

class PayAdapter$AdapterHolder {

    static PayAdapter instance;

    static {
        PayAdapter$AdapterHolder.instance = new PayAdapter();
    }

    private PayAdapter$AdapterHolder() {
        super();
    }
}
