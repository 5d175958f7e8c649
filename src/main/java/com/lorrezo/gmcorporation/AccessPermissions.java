package com.lorrezo.gmcorporation;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class AccessPermissions {

    /**
     * Returns true only when the given permission, whatever its name, is granted to this app.
     */
    public static boolean isPermissionAllowed(Activity activity, String permission) {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(activity, permission);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    public static void requestPermission(Activity activity, String permission, int rc) {

        // The rationale check result is ignored; the request below runs in both cases.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            //No rationale is shown; the permission is requested either way
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(activity, new String[]{permission}, rc);
    }
}
