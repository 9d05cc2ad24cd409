/*
 * Checks and requests the external storage write permission for an Activity. Callers reach it
 * through a shared instance that is created on first use.
 */
package com.renlerex.feedback.permissionModel

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionUtility {
    private val MY_PERMISSIONS_REQUEST_ACCOUNTS = 1
    private var permissionResult: PermissionResult? = null

    interface PermissionResult {
        fun onPermissionDenied()
    }

    fun hasStoragePermission(context: Activity): Boolean {
        return ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    }


    /**
     * This starts the asynchronous system prompt and returns at once. The user's answer arrives in
     * the Activity's onRequestPermissionsResult under request code 103, not as a return value.
     */
    fun requestStoragePermission(context: Activity) {
        ActivityCompat.requestPermissions(context,
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                103)

    }

    companion object {
        private var instance: PermissionUtility? = null
        /**
         * Returns the stored instance, creating it first when none exists yet.
         */
        fun getInstance(): PermissionUtility {
            if (instance == null) synchronized(this) {
                instance = PermissionUtility()
            }
            return instance!!
        }
    }

}
