/*
 * Carries a login's outcome from the SDK to the game. Its type is fixed when the object is built;
 * the other fields are filled afterwards by setters, such as the token, uid and what the platform
 * server needs to check a channel login. A FAILED result built from a message carries only that
 * message, and every other field stays null until it is set.
 */
package com.torsatro.qcfx.common.result;

import java.util.Map;

/**
 * A login's outcome. A channel's SUCCESS carries what the platform server needs to verify it: the
 * login JSON and the real-name fields to upload.
 */
public class LoginResult {

    public enum Type {
        SUCCESS, FAILED
    }

    private final Type type;
    private String errMsg;
    private String token;
    private String uid;
    private String age;
    private String platformLoginJson;
    private Map<String, String> platformRealNameUploadMap;

    /**
     * Leaves errMsg null; after a success the caller fills the result through the setters.
     */
    public LoginResult(Type type) {
        this.type = type;
    }

    /** A failed login with its message. */
    public LoginResult(String errMsg) {
        // Any result built from a message is a failure, so callers read the reason from getErrMsg.
        this.type = Type.FAILED;
        this.errMsg = errMsg;
    }

    public Type getType() {
        return type;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAge() {
        return age;
    }

    public String getPlatformLoginJson() {
        return platformLoginJson;
    }

    public void setPlatformLoginJson(String platformLoginJson) {
        this.platformLoginJson = platformLoginJson;
    }

    public Map<String, String> getPlatformRealNameUploadMap() {
        return platformRealNameUploadMap;
    }

    /**
     * Keeps the reference passed in, so later changes to that map show through the getter.
     */
    public void setPlatformRealNameUploadMap(Map<String, String> platformRealNameUploadMap) {
        this.platformRealNameUploadMap = platformRealNameUploadMap;
    }
}
