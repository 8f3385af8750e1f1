package com.quicksdk.notifier;

/**
 * Stand-in for the host framework's exit notifier (not the real framework): the game's answer to exit.
 */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
