/*
 * Holds one process-wide role, null until it is first set; UserAdapter reads the previous role
 * from it before storing the new one.
 */
package com.quicksdk.apiadapter.yibinhjy;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the role the game last gave.
 */
public class CheckGameRoleInfo {
    private static GameRoleInfo gameRoleInfo;

    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        gameRoleInfo = roleInfo;
    }

    public static GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
