package com.quicksdk.notifier;

/**
 * Stand-in for the host framework's pay notifier (not the real framework).
 */
public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String message, String trace);
}
