/*
 * Holds role and server values set one at a time; only toString reads them back, as text for a log
 * line.
 */
package com.ssy185.sdk;

/** Stand-in for the channel SDK's role data: holds what the plugin sets. */
public class UserExtraData {
    private int dataType;
    private int moneyNum;
    private long roleCreateTime;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private long roleLevelUpTime;
    private int serverID;
    private String serverName;
    private String vip;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        return "UserExtraData{dataType=" + dataType + ", serverID=" + serverID + ", serverName=" + serverName
                + ", roleID=" + roleID + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", moneyNum="
                + moneyNum + ", vip=" + vip + ", roleCreateTime=" + roleCreateTime + ", roleLevelUpTime="
                + roleLevelUpTime + "}";
    }
}
