package com.quicksdk.ex;

/**
 * Stand-in for the host framework's error sites (not the real framework).
 */
public enum ExNode {
    INIT, EXIT, PAY
}
