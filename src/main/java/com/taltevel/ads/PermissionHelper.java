/*
 * Asks at runtime for whichever of three storage and phone-state permissions the activity still
 * lacks.
 */
package com.taltevel.ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class PermissionHelper {

    private static String[] permissions = new String[]{
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.READ_PHONE_STATE"
    };

    public static void requestPermissions(Activity activity) {
        // Below API 23 permissions are granted at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = PermissionHelper.permissions;
            List pendingRequest = new ArrayList();

            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    pendingRequest.add(permission);
                }
            }

            // All missing permissions go in one request with code 100, which the activity receives
            // in onRequestPermissionsResult; when all are already granted no dialog appears.
            if (pendingRequest.size() > 0) {
                activity.requestPermissions((String[]) pendingRequest.toArray(new String[pendingRequest.size()]), 100);
            }
        }
    }
}
