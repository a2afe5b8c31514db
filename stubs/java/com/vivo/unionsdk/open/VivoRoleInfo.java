// Stand-in for the vivo union SDK (a sign-in service, not rebuilt here): a game role to report.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    private final String roleId;
    private final String roleLevel;
    private final String roleName;
    private final String realmId;
    private final String realmName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String realmId, String realmName) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.realmId = realmId;
        this.realmName = realmName;
    }

    @Override
    public String toString() {
        return roleId + "/" + roleLevel + "/" + roleName + "/" + realmId + "/" + realmName;
    }
}
