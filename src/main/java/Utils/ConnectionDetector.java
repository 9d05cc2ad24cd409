/*
 * Keeps the stored app_mode preference in step with device connectivity. checkForAppMode first
 * starts a background task that clears the shared volatile hasPermission flag from a Timer thread
 * 2000 ms later, and the mode update runs only while that flag is still true. Switching to online
 * also starts the two offline sync services unless ActivityManager already lists them as running.
 */
package Utils;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.AppMode;
import com.renlerex.feedback.services.OfflineDataSyncService;
import com.renlerex.feedback.services.OfflineUnsuccessFulDataSyncService;

import java.util.Timer;
import java.util.TimerTask;

public class ConnectionDetector {

    private static final String LOG_TAG = null;
    private Context _context;
    /**
     * Starts true and is set false only by the timer in Task, and nothing sets it back, so once
     * the timer fires, later checkForAppMode calls on this instance change nothing. It is volatile
     * because the Timer thread writes it while the caller's thread reads it.
     */
    private volatile boolean hasPermission = true;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    public void checkForAppMode() throws Exception {
        // check and get app mode from preferences
        new Task(true).execute();
        // Runs synchronously on the caller's thread; the Task only schedules a timer and does not
        // wait for it.
        boolean isInternetConnected = hasActiveInternetConnection();
        if (hasPermission) {
            Log.i("logo_info_msg", "I Won :) :) :) !!!");
            PreferenceManager.getInstance().getString("app_mode", "not_found");
            // Only transitions are acted on: a connection while the stored mode is offline_mode
            // switches to online, and a stored online_mode with a connection does nothing.
            if (isInternetConnected && PreferenceManager.getInstance().getString("app_mode", "not_found").equals("offline_mode")) {
                //change app mode
                Util.changeAppMode(_context, AppMode.online_mode.toString());
                //check data service running or not
                if (!isSubmitDataServiceRunning(_context)) {
                    // Each start is guarded by a running-service check, so an already running sync
                    // service gets no extra start request.
                    _context.startService(new Intent(_context, OfflineDataSyncService.class));
                }
                if (!isUnsuccessFulApiDataServiceRunning(_context)) {
                    _context.startService(new Intent(_context, OfflineUnsuccessFulDataSyncService.class));
                }
                Log.i("logo_info_msg", "Changed to online mode.!!!");
            } else if (!isInternetConnected && PreferenceManager.getInstance().getString("app_mode", "not_found").equals("online_mode")) {
                //change app mode
                Util.changeAppMode(_context, AppMode.offline_mode.toString());
                Log.i("logo_info_msg", "Changed to offline mode.!!!");

            } else if (PreferenceManager.getInstance().getString("app_mode", "not_found").equals("not_found")) {
                // A missing app_mode (the "not_found" default) is filled from a fresh connectivity
                // check, whichever way it comes out.
                if (hasActiveInternetConnection()) {
                    Util.changeAppMode(_context, AppMode.online_mode.toString());
                } else {
                    Util.changeAppMode(_context, AppMode.offline_mode.toString());
                }
            }
        }
    }

    public boolean hasActiveInternetConnection() {
        return isConnectedToInternet();
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED, not only the active
     * one. A null ConnectivityManager or a null array counts as offline.
     */
    private boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager)
                _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void isInter() {
        // Looks only at the active network; when there is none, it shows an alert titled with
        // app_name built on _context.
        ConnectivityManager conn = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn.getActiveNetworkInfo() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_context);
            builder.setTitle(_context.getResources().getString(R.string.app_name)).setMessage("Internet error").setPositiveButton("OK", null)
                    .show();
        }
    }

    //region private functions

    /**
     * Function used to check sync data service is running or not
     *
     * @return true or false
     */
    private boolean isSubmitDataServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Passing Integer.MAX_VALUE asks for every running service, and each one is matched on the
        // fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (OfflineDataSyncService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isSubmitDataServiceRunning, matched against OfflineUnsuccessFulDataSyncService
     * instead.
     */
    private boolean isUnsuccessFulApiDataServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (OfflineUnsuccessFulDataSyncService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    //endregion

    private class Task extends AsyncTask<Void, Void, Void> {

        /**
         * The argument is not stored or read.
         */
        public Task(boolean singleArgument) {
        }

        @Override
        protected Void doInBackground(Void... params) {
            // doInBackground only schedules the timer and returns at once. A new Timer is made on
            // every call, and the flag is cleared 2000 ms later on that Timer's own thread, apart
            // from the AsyncTask.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    hasPermission = false;
                    Log.i("logo_info_msg", "I Lost :( :( :( !!!");
                }
            }, 2000);
            return null;
        }
    }
}
