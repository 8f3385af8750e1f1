package com.quicksdk.notifier;

/**
 * Stand-in for the host framework's init notifier (not the real framework): the game's answer to init.
 */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
