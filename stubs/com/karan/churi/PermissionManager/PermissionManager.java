// Stand-in for the PermissionManager library: asks the user for those of the listed runtime permissions not granted yet.
package com.karan.churi.PermissionManager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionManager {

    private static final int PERMISSION_REQUEST_CODE = 1212;

    /** The permissions the app needs; callers list them here. */
    public abstract List<String> setPermission();

    /**
     * Requests every permission of setPermission() that is still denied. Returns true when all
     * were granted already, so nothing had to be asked.
     */
    public boolean checkAndRequestPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : setPermission()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), PERMISSION_REQUEST_CODE);
        return false;
    }
}
