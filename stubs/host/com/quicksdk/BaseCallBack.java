package com.quicksdk;

import org.json.JSONObject;

/**
 * Stand-in for the host framework's callback type (not the real framework).
 */
public interface BaseCallBack {
    void onSuccess(JSONObject result);
}
