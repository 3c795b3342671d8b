// Stand-in for permission-utils' SmartCallback (rebus.permissionutils), which the registry doesn't serve.
package rebus.permissionutils;

public interface SmartCallback {
    void result(boolean allPermissionsGranted, boolean somePermissionsDeniedForever);
}
