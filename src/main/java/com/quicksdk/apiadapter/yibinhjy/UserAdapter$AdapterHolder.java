package com.quicksdk.apiadapter.yibinhjy;

class UserAdapter$AdapterHolder {

    static UserAdapter instance;

    static {
        UserAdapter$AdapterHolder.instance = new UserAdapter();
    }

    private UserAdapter$AdapterHolder() {
        super();
    }
}
