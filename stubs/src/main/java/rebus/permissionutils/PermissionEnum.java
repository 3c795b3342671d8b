// Stand-in for permission-utils' PermissionEnum (rebus.permissionutils), which the registry doesn't serve: the Android permissions the apps ask for.
package rebus.permissionutils;

import android.Manifest;

public enum PermissionEnum {
    CAMERA(Manifest.permission.CAMERA),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    CALL_PHONE(Manifest.permission.CALL_PHONE);

    final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }
}
