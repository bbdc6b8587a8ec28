package com.calbedor.app.aim_tip.bean;

import java.util.Objects;

/**
 * One row of the tip dialog: the permission's display name and why it is wanted. Two rows with the
 * same texts are equal, so a permission group described twice shows once.
 */
public class AimData {
    private final String permission;
    private final String aim;

    public AimData(String permission, String aim) {
        this.permission = permission;
        this.aim = aim;
    }

    public String getPermission() {
        return permission;
    }

    public String getAim() {
        return aim;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AimData)) return false;
        AimData other = (AimData) o;
        return Objects.equals(permission, other.permission) && Objects.equals(aim, other.aim);
    }

    @Override
    public int hashCode() {
        return Objects.hash(permission, aim);
    }
}
