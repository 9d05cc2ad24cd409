package com.renlerex.feedback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.renlerex.feedback.dialogs.ProgressHUD;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Test helper: drives the app's screens under Robolectric as a user would (taps, typing), lets
 * the app's own requests reach the stand-in server, and reads what a screen shows.
 */
public final class AppDriver {
    /** The screen in front. */
    public Activity current;
    /** The last activity the current screen started that was not followed (see {@link #follow}). */
    public Intent started;
    /** Why the started activity could not be shown, when it failed to start. */
    public RuntimeException failure;
    /** Whether a started activity is built and becomes the current screen. */
    private final boolean follow;
    /** The dashboards opened on the application of trackedApp: statics outlive each test's application. */
    private static final List<Activity> dashboards = new ArrayList<>();
    private static Application trackedApp;

    private AppDriver(boolean follow) {
        this.follow = follow;
    }

    /**
     * The device as the app finds it at start: WorkManager started the way the app's manifest does
     * (androidx.startup's provider, which Robolectric does not create by itself; once per test JVM, as
     * WorkManager is a process-wide singleton), the sticky battery broadcast a device always has, and a
     * Wi-Fi connection.
     */
    static void deviceStarted() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != trackedApp) {
            // a fresh start has no dashboard open: those of earlier tests are closed, so that none of their late
            // refreshes starts downloads in this test
            for (Activity earlier : dashboards) earlier.finish();
            dashboards.clear();
            trackedApp = app;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle state) { if (a instanceof DashboardActivity) dashboards.add(a); }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
                @Override public void onActivityDestroyed(Activity a) { }
            });
        }
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) {
            Robolectric.setupContentProvider(InitializationProvider.class, "com.renlerex.feedback.androidx-startup");
        }
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Starts a screen on the device as the app finds it ({@link #deviceStarted}); with follow, the screens it
     * opens become the current one in turn.
     */
    public static AppDriver start(Class<? extends Activity> screen, boolean follow) {
        deviceStarted();
        AppDriver d = new AppDriver(follow);
        d.current = Robolectric.buildActivity(screen).setup().get();
        d.settle();
        return d;
    }

    /** Email and password typed into the login screen, then Sign in. */
    public AppDriver login(String email, String password) {
        return type("edit_text_user_name_login_activity", email)
                .type("edit_text_password_login_activity", password)
                .tap("button_submit_login_activty");
    }

    /** The sign-up form filled in (region: the datacenter item, US or EU), then Create account. */
    public AppDriver signUp(String name, String email, String password, String company, String region) {
        type("edit_text_user_name_signup_activity", name).type("edit_text_email_signup_activity", email)
                .type("edit_text_password_signup_activity", password).type("edit_text_company_name_login_activity", company);
        Spinner spinner = (Spinner) view("spinner_datacenter");
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(region) && i != spinner.getSelectedItemPosition()) spinner.setSelection(i);
        }
        return tap("button_submit_signup_activty");
    }

    public View view(String idName) {
        int id = id(idName);
        Dialog dialog = topDialog();
        View v = dialog != null ? dialog.findViewById(id) : null;
        if (v == null) v = current.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + title());
        return v;
    }

    public AppDriver type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        return this;
    }

    public AppDriver tap(String idName) {
        view(idName).performClick();
        settle();
        return this;
    }

    /** Taps a view in a list's row (the RecyclerView's item at that position) once the row shows it. */
    public AppDriver tapInRow(String listId, int position, String idName) {
        RecyclerView list = (RecyclerView) view(listId);
        Supplier<View> target = () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            return row == null ? null : row.itemView.findViewById(id(idName));
        };
        if (!waitUntil(() -> target.get() != null && target.get().isShown())) {
            throw new IllegalArgumentException("no " + idName + " shows in row " + position + " of " + listId);
        }
        target.get().performClick();
        settle();
        return this;
    }

    private int id(String idName) {
        return current.getResources().getIdentifier(idName, "id", current.getPackageName());
    }

    /** Runs the main looper and the app's background work until the screen is quiet. */
    public AppDriver settle() {
        waitUntil(() -> {
            if (!busy()) return true;
            // time passes while the screen is busy, as on a device (the survey form builds after a delay)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return false;
        });
        // time passes for animations; their scrolls are applied as a drawing pass would (page slides)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        computeScroll(current.getWindow().getDecorView());
        return this;
    }

    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Runs the main looper until the condition holds (up to 20 s). */
    public boolean waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (next()) continue;
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Busy while a progress dialog (or the survey form's loader, while it builds the form) shows and no new
     * screen was started.
     */
    private boolean busy() {
        View loader = current.findViewById(R.id.rl_loader);
        return started == null && (topDialog() instanceof ProgressHUD || loader != null && loader.isShown());
    }

    /**
     * Takes the next activity the app started. A sign-in screen started for a result is run and
     * its result handed back; others are followed or kept in {@link #started}.
     */
    private boolean next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return false;
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (cls.getSimpleName().equals("LocalSignInActivity")) {
            Activity signIn = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(current).receiveResult(intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        } else if (follow) {
            try {
                current = Robolectric.buildActivity(cls, intent).setup().get();
            } catch (RuntimeException e) {
                started = intent;
                failure = e;
            }
        } else {
            started = intent;
        }
        return true;
    }

    /** The last dialog shown over the current screen that still shows, or null. */
    public Dialog topDialog() {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != current) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == current) top = d;
        }
        return top;
    }

    public String title() {
        return current.getClass().getSimpleName();
    }

    /** The visible texts of the current screen and of the dialog over it, one "id: text" a line. */
    public String screen() {
        if (failure != null) {
            return "== " + started.getComponent().getShortClassName() + " was started but could not be shown: " + failure + "\n";
        }
        StringBuilder out = new StringBuilder("== " + title() + "\n");
        texts(current.getWindow().getDecorView(), out, "  ");
        Dialog dialog = topDialog();
        if (dialog != null) {
            out.append("  -- dialog ").append(dialog.getClass().getSimpleName()).append('\n');
            texts(dialog.getWindow().getDecorView(), out, "    ");
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out, String indent) {
        // a web view: the address of its page (Robolectric draws no page and gives the view no size)
        if (v instanceof WebView && v.isShown()) out.append(indent).append("WebView: ").append(((WebView) v).getUrl()).append('\n');
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint() != null ? "(" + t.getHint() + ")" : "";
            String id = v.getId() != View.NO_ID && v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "";
            if (s.length() > 0 || v instanceof EditText) {
                out.append(indent).append(id.isEmpty() ? v.getClass().getSimpleName() : id).append(": ")
                        .append(s.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out, indent);
            }
        }
    }
}
