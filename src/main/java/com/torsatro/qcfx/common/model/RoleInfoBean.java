/*
 * A mutable role record. set copies another bean whole, and equals and hashCode compare the role
 * data and the upload type. UserAdapter fills it through the setters and hands it to
 * reportRoleInfo. Because every field starts as "", a bean that was never given null can be
 * compared without a NullPointerException.
 */
package com.torsatro.qcfx.common.model;

import java.util.Objects;

/**
 * A game role as reported to the platform. Fields left unset are sent as "".
 */
public class RoleInfoBean {

    /** Why the role is reported. */
    public enum UploadType {
        /**
         * UserAdapter picks CREATE for a new role, UPGRADE for a level change of the same role id,
         * and ENTER otherwise.
         */
        CREATE, ENTER, UPGRADE
    }

    /**
     * equals calls equals on this bean's own fields, so these "" defaults matter: a null stored
     * through a setter makes comparing this bean throw.
     */
    private String appId = "";
    private String cpRoleBalance = "";
    private String cpRoleId = "";
    private String cpRoleLevel = "";
    private String cpRoleName = "";
    private String cpRoleParty = "";
    private String cpRoleVip = "";
    private String cpServerId = "";
    private String cpServerName = "";
    private String cpFightingCapacity = "";
    private String cpProfession = "";
    private String cpReincarnation = "";
    private String cpSex = "";
    private String requestTime = "";
    private String cpSign = "";
    /**
     * ENTER until setUploadType changes it.
     */
    private UploadType uploadType = UploadType.ENTER;

    /** Copies every field of the other bean. */
    public void set(RoleInfoBean other) {
        appId = other.appId;
        cpRoleBalance = other.cpRoleBalance;
        cpRoleId = other.cpRoleId;
        cpRoleLevel = other.cpRoleLevel;
        cpRoleName = other.cpRoleName;
        cpRoleParty = other.cpRoleParty;
        cpRoleVip = other.cpRoleVip;
        cpServerId = other.cpServerId;
        cpServerName = other.cpServerName;
        cpFightingCapacity = other.cpFightingCapacity;
        cpProfession = other.cpProfession;
        cpReincarnation = other.cpReincarnation;
        cpSex = other.cpSex;
        requestTime = other.requestTime;
        cpSign = other.cpSign;
        uploadType = other.uploadType;
    }

    /** Equal when the role data and the upload type match; the request time and sign of a report don't count. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoleInfoBean)) {
            return false;
        }
        RoleInfoBean that = (RoleInfoBean) o;
        // A null field in the other bean only makes the result false.
        return appId.equals(that.appId) && cpRoleBalance.equals(that.cpRoleBalance) && cpRoleId.equals(that.cpRoleId)
                && cpRoleLevel.equals(that.cpRoleLevel) && cpRoleName.equals(that.cpRoleName)
                && cpRoleParty.equals(that.cpRoleParty) && cpRoleVip.equals(that.cpRoleVip)
                && cpServerId.equals(that.cpServerId) && cpServerName.equals(that.cpServerName)
                && cpFightingCapacity.equals(that.cpFightingCapacity) && cpProfession.equals(that.cpProfession)
                && cpReincarnation.equals(that.cpReincarnation) && cpSex.equals(that.cpSex)
                && uploadType == that.uploadType;
    }

    /**
     * Hashes the same fields that equals compares, so equal beans share a hash; Objects.hash
     * accepts nulls.
     */
    @Override
    public int hashCode() {
        return Objects.hash(appId, cpRoleBalance, cpRoleId, cpRoleLevel, cpRoleName, cpRoleParty, cpRoleVip,
                cpServerId, cpServerName, cpFightingCapacity, cpProfession, cpReincarnation, cpSex, uploadType);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * This getter, and the others without a setter, return values that change only through
     * set(other).
     */
    public String getCpRoleBalance() {
        return cpRoleBalance;
    }

    public String getCpRoleId() {
        return cpRoleId;
    }

    public void setCpRoleId(String cpRoleId) {
        this.cpRoleId = cpRoleId;
    }

    public String getCpRoleLevel() {
        return cpRoleLevel;
    }

    public void setCpRoleLevel(String cpRoleLevel) {
        this.cpRoleLevel = cpRoleLevel;
    }

    public String getCpRoleName() {
        return cpRoleName;
    }

    public void setCpRoleName(String cpRoleName) {
        this.cpRoleName = cpRoleName;
    }

    public String getCpRoleParty() {
        return cpRoleParty;
    }

    public String getCpRoleVip() {
        return cpRoleVip;
    }

    public String getCpServerId() {
        return cpServerId;
    }

    public void setCpServerId(String cpServerId) {
        this.cpServerId = cpServerId;
    }

    public String getCpServerName() {
        return cpServerName;
    }

    public void setCpServerName(String cpServerName) {
        this.cpServerName = cpServerName;
    }

    public String getCpFightingCapacity() {
        return cpFightingCapacity;
    }

    public String getCpProfession() {
        return cpProfession;
    }

    public String getCpReincarnation() {
        return cpReincarnation;
    }

    public String getCpSex() {
        return cpSex;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getCpSign() {
        return cpSign;
    }

    public void setCpSign(String cpSign) {
        this.cpSign = cpSign;
    }

    public UploadType getUploadType() {
        return uploadType;
    }

    /**
     * A null type is stored as given and is equal only to another null type.
     */
    public void setUploadType(UploadType uploadType) {
        this.uploadType = uploadType;
    }
}
