// Stand-in for permission-utils' PermissionManager (rebus.permissionutils), which the registry doesn't serve: asks Android for the permissions not yet granted and reports the outcome.
package rebus.permissionutils;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionManager {
    private static int requests;
    private final List<String> permissions = new ArrayList<>();
    private boolean askAgain;
    private SmartCallback callback;

    private PermissionManager() {
    }

    public static PermissionManager Builder() {
        return new PermissionManager();
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        for (PermissionEnum p : permissions) this.permissions.add(p.permission);
        return this;
    }

    /** When true, permissions the user denied (but not for good) are asked for once more before the result. */
    public PermissionManager askAgain(boolean askAgain) {
        this.askAgain = askAgain;
        return this;
    }

    public PermissionManager callback(SmartCallback callback) {
        this.callback = callback;
        return this;
    }

    public void ask(ComponentActivity activity) {
        ask(activity, askAgain);
    }

    /**
     * The activity's ActivityResultRegistry brings the result back here, so the activity need not
     * forward onRequestPermissionsResult to PermissionManager.handleResult, as permission-utils
     * requires.
     */
    private void ask(final ComponentActivity activity, final boolean again) {
        final List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.result(true, false);
            return;
        }
        final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register("rebus.permissionutils." + (++requests),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher.get(0).unregister();
                    boolean allGranted = true, deniedForever = false;
                    for (String p : missing) {
                        if (Boolean.TRUE.equals(result.get(p))) continue;
                        allGranted = false;
                        if (!activity.shouldShowRequestPermissionRationale(p)) deniedForever = true;
                    }
                    if (!allGranted && !deniedForever && again) ask(activity, false);
                    else if (callback != null) callback.result(allGranted, deniedForever);
                }));
        launcher.get(0).launch(missing.toArray(new String[0]));
    }
}
