/*
 * Reports whether the device currently has a connected active network by asking the system
 * ConnectivityManager. getInstance returns a new object wrapping the given Context on every call.
 */
package Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    private final String TAG = NetworkUtil.class.getName();
    private final Context activity;
    private InternetListener listener;


    private NetworkUtil(Context mactivity) {
        this.activity = mactivity;
    }

    public static NetworkUtil getInstance(Context mactivity) {
        return new NetworkUtil(mactivity);
    }

    public boolean isConnectedToNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;

        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // Returns false when the service is unavailable or there is no active network. A network
        // that exists but is not yet connected also gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
