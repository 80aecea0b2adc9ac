/*
 * Immutable holder for the game's role: all five values are strings, set once in the constructor,
 * with getters and no setters. The game hands one to the plugin's onEnterGame, onRoleInfoChange
 * and exit.
 */
package com.obvadex.union.api;

/** The game's current role, as it reports it on entering the game or on a change. */
public class RoleInfo {
    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    /**
     * Kept as a string here. The plugin tests expect a pay with a non-numeric level such as "lv9"
     * to be refused, while "9" reaches the SDK.
     */
    private final String roleLevel;

    public RoleInfo(String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }
}
