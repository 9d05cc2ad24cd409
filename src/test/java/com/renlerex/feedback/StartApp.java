package com.renlerex.feedback;

import com.renlerex.feedback.activities.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Not a test (surefire runs it only when named): starts the app from its launcher under
 * Robolectric, against the backend of the host setting (the stand-in server), and prints what each
 * screen shows. Steps come from -Dapp.input, ';' between them:
 *   tap:VIEW_ID   type:VIEW_ID=TEXT   login:EMAIL,PASSWORD   signup:NAME,EMAIL,PASSWORD,COMPANY,US|EU
 *   row:LIST_ID,POSITION,VIEW_ID (taps a view of a list's row once it shows)
 * e.g. mvn -o -q test -Dtest=StartApp -Dapp.input="tap:tv_skip;login:ann@example.com,secret12"
 * Google/Microsoft sign-in: -Dfeedback.signin.email=EMAIL and tap:login_with_google_btn.
 * The app starts as on a fresh install each time, with the network up (AppDriver.start: a Wi-Fi
 * connection); the server keeps its accounts between runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void run() {
        PrintStream out = System.out, err = System.err;
        System.setOut(new PrintStream(OutputStream.nullOutputStream())); // the app's and the framework's log lines
        System.setErr(System.out);
        try {
            AppDriver app = AppDriver.start(LauncherActivity.class, true);
            out.print(app.screen());
            for (String step : System.getProperty("app.input", "").split(";")) {
                if (step.trim().isEmpty()) continue;
                String verb = step.substring(0, step.indexOf(':')).trim(), arg = step.substring(step.indexOf(':') + 1);
                String[] a = arg.split(",");
                out.println("> " + step.trim());
                switch (verb) {
                    case "tap": app.tap(arg.trim()); break;
                    case "type": app.type(arg.substring(0, arg.indexOf('=')).trim(), arg.substring(arg.indexOf('=') + 1)); break;
                    case "login": app.login(a[0].trim(), a[1].trim()); break;
                    case "signup": app.signUp(a[0].trim(), a[1].trim(), a[2].trim(), a[3].trim(), a[4].trim()); break;
                    case "row": app.tapInRow(a[0].trim(), Integer.parseInt(a[1].trim()), a[2].trim()); break;
                    default: throw new IllegalArgumentException("unknown step: " + step);
                }
                out.print(app.screen());
            }
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
    }
}
