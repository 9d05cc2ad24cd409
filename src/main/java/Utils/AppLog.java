/*
 * Static logging overloads that all route into the four-argument log with the fixed TAG: message
 * forms use priority D, while Exception and Throwable forms pass their localized message at
 * priority E.
 */
package Utils;

public class AppLog {
    private static final boolean isDebug = false;
    public static final String TAG = "AppLog";
    public static final int D = 1;
    public static final int E = 2;
    public static final int I = 3;
    public static final int V = 4;

    public static void log(int priority, boolean isDebug, String tag, String msg) {
        if (isDebug && tag != null && !tag.equals("")) {

        }
    }

    public static void log(boolean isDebug, String msg) {
        log(D, isDebug, TAG, msg);
    }

    /**
     * e must be non-null, since its localized message is read before log is called.
     */
    public static void log(boolean isDebug, Exception e) {
        log(E, isDebug, TAG, e.getLocalizedMessage());
    }

    public static void log(boolean isDebug, Throwable t) {
        log(E, isDebug, TAG, t.getLocalizedMessage());
    }
}
