package com.quicksdk.apiadapter.yibinhjy;

class ActivityAdapter$AdapterHolder {

    static ActivityAdapter instance;

    static {
        ActivityAdapter$AdapterHolder.instance = new ActivityAdapter();
    }

    private ActivityAdapter$AdapterHolder() {
        super();
    }
}
