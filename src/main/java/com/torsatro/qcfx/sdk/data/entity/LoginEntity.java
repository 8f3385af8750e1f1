package com.torsatro.qcfx.sdk.data.entity;

/**
 * A login's answer: the token, the user, and whether the user is real-named and adult.
 */
public class LoginEntity {
    private String token;
    private boolean is_real;
    private String user_id;
    private boolean is_age;

    public LoginEntity() {
    }

    public LoginEntity(String token, boolean isReal, String userId, boolean isAge) {
        this.token = token;
        this.is_real = isReal;
        this.user_id = userId;
        this.is_age = isAge;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isIs_real() {
        return is_real;
    }

    public boolean isIs_age() {
        return is_age;
    }
}
