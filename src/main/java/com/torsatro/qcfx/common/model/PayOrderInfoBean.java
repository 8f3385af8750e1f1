/*
 * An immutable order: each field is final, set once by the constructor and only read through
 * getters. Values are stored as given and never checked, so null or malformed text passes through
 * unchanged.
 */
package com.torsatro.qcfx.common.model;

/**
 * The game's order as handed to GameSdkFrameEntrance.payment. The amount is in cents, as text.
 */
public class PayOrderInfoBean {
    private final String appId;
    private final String cpServerId;
    private final String cpServerName;
    private final String cpRoleId;
    private final String cpRoleName;
    private final String cpGoodsName;
    private final String cpGoodsId;
    private final String cpGoodsDesc;
    /**
     * Passed through as text the bean never reads.
     */
    private final String extInfo;
    private final String cpOrderNumber;
    /**
     * Kept as text; the bean neither states nor checks its unit.
     */
    private final String requestTime;
    /**
     * Cents as text, for example "600" for 6.00; nothing here converts it or checks its range.
     */
    private final String orderMoney;
    /**
     * Computed by the caller; the bean neither builds it nor checks it against the other fields.
     */
    private final String cpSign;

    /**
     * All thirteen parameters are Strings, so two swapped arguments still compile; keep to the
     * order of the fields above.
     */
    public PayOrderInfoBean(String appId, String cpServerId, String cpServerName, String cpRoleId, String cpRoleName,
                            String cpGoodsName, String cpGoodsId, String cpGoodsDesc, String extInfo,
                            String cpOrderNumber, String requestTime, String orderMoney, String cpSign) {
        this.appId = appId;
        this.cpServerId = cpServerId;
        this.cpServerName = cpServerName;
        this.cpRoleId = cpRoleId;
        this.cpRoleName = cpRoleName;
        this.cpGoodsName = cpGoodsName;
        this.cpGoodsId = cpGoodsId;
        this.cpGoodsDesc = cpGoodsDesc;
        this.extInfo = extInfo;
        this.cpOrderNumber = cpOrderNumber;
        this.requestTime = requestTime;
        this.orderMoney = orderMoney;
        this.cpSign = cpSign;
    }

    public String getAppId() {
        return appId;
    }

    public String getCpServerId() {
        return cpServerId;
    }

    public String getCpServerName() {
        return cpServerName;
    }

    public String getCpRoleId() {
        return cpRoleId;
    }

    public String getCpRoleName() {
        return cpRoleName;
    }

    public String getCpGoodsName() {
        return cpGoodsName;
    }

    public String getCpGoodsId() {
        return cpGoodsId;
    }

    public String getCpGoodsDesc() {
        return cpGoodsDesc;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getCpSign() {
        return cpSign;
    }
}
