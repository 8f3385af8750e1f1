package com.torsatro.qcfx.sdk.data.entity;

import com.google.gson.JsonObject;

/**
 * The platform's verdict on a channel login, with extra params for the channel.
 */
public class ChannelLoginEntity {
    private String user_id;
    private String token;
    private boolean is_real;
    private JsonObject otherParams;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public boolean isIs_real() {
        return is_real;
    }

    public JsonObject getOtherParams() {
        return otherParams;
    }
}
