package com.quicksdk.notifier;

/**
 * Stand-in for the host framework's logout notifier (not the real framework).
 */
public interface LogoutNotifier {
    void onSuccess();
}
