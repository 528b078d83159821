// Stand-in for the USDK game host's role data.
package com.zenvoza.usdk.api;

public class GameInfo {

	private final String roleId, roleName, roleLevel, serverId, serverName;

	public GameInfo(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverId = serverId;
		this.serverName = serverName;
	}

	public String getRoleId() { return roleId; }
	public String getRoldName() { return roleName; }
	public String getRoleLevel() { return roleLevel; }
	public String getServerId() { return serverId; }
	public String getServerName() { return serverName; }
}
