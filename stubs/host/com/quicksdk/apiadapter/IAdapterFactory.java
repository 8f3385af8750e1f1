package com.quicksdk.apiadapter;

/**
 * Stand-in for the host framework's adapter factory type (not the real framework): the host makes
 * the channel's factory by name and takes its adapters from it.
 */
public interface IAdapterFactory {
    IActivityAdapter adtActivity();

    IExtendAdapter adtExtend();

    IPayAdapter adtPay();

    ISdkAdapter adtSdk();

    IUserAdapter adtUser();
}
