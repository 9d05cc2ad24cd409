/*
 * Switches the app between online and offline mode as connectivity broadcasts arrive, and on
 * reconnecting starts the services that upload cached data. onReceive reads the network state from
 * the intent extras and calls onConnected for a connected network. onConnected starts each sync
 * service only when a scan of running services does not find it already running.
 */
package com.renlerex.feedback.broabcastreceiver;

import Utils.StaticVariables;
import Utils.Util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.enums.AppMode;
import com.renlerex.feedback.services.OfflineDataSyncService;
import com.renlerex.feedback.services.OfflineUnsuccessFulDataSyncService;

public class ConnectivityChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("app", "Network connectivity change");
        if(intent.getExtras()!=null) {
            NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            try {
            // A connected network takes precedence; otherwise only an explicit no-connectivity
            // extra switches to offline mode, and any other state, such as connecting, changes
            // nothing.
            if(ni!=null && ni.getState() == NetworkInfo.State.CONNECTED) {
                onConnected(context);
            }
            else if(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                Util.changeAppMode(context, AppMode.offline_mode.toString());
                Log.i("logo_info_msg", "Changed to offline mode.!!!");
            }
            }
            catch (Exception e){
                // Exceptions from onConnected, such as database or service start errors, are
                // printed and the broadcast ends.
                e.printStackTrace();
            }
        }
    }

    public void onConnected(Context context) throws Exception {
        Util.changeAppMode(context, AppMode.online_mode.toString());
            System.out.println("Auto Sync State is ON");
            SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
            // The submit sync service starts only when the cache holds at least one row; the
            // unsuccessful-data service below starts whenever it is not running, whatever the
            // cache holds.
            if (submitCacheDataBaseHandler.getAllData().size() != 0 && !isSubmitDataServiceRunning(context)) {
                Intent serviceToSyncData = new Intent(context, OfflineDataSyncService.class);
                serviceToSyncData.putExtra(StaticVariables.START_SERVICE_ID, "OnConnectivityChange");
                context.startService(serviceToSyncData);
            }
            //UnsuccessFulApiData
            if (!isUnsuccessFulApiDataServiceRunning(context)) {
                context.startService(new Intent(context, OfflineUnsuccessFulDataSyncService.class));
            }
        Log.i("logo_info_msg", "Changed to online mode.!!!");
    }
    private boolean isSubmitDataServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE lifts the limit on the list size, and services are matched by fully
        // qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (OfflineDataSyncService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    private boolean isUnsuccessFulApiDataServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (OfflineUnsuccessFulDataSyncService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
