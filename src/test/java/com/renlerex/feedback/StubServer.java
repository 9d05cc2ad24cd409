package com.renlerex.feedback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: the stand-in backend (stubs/server/server.py) on 127.0.0.1:8765, the host the
 * tests point the app at (pom.xml, feedback.host). Starts it when nothing listens there yet.
 */
public final class StubServer {
    /** The port of the app's host setting (pom.xml, feedback.host; -Dfeedback.host=... moves it). */
    public static final int PORT = java.net.URI.create(System.getProperty("feedback.host", "http://127.0.0.1:8765/")).getPort();
    private static final String BASE = "http://127.0.0.1:" + PORT;

    private StubServer() {
    }

    /** Makes sure the server runs, and empties its state. */
    public static synchronized void reset() {
        if (!listening()) {
            try {
                File script = new File(System.getProperty("user.dir"), "stubs/server/server.py");
                new ProcessBuilder("python3", script.getPath(), "--port", String.valueOf(PORT))
                        .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
                for (int i = 0; i < 100 && !listening(); i++) Thread.sleep(100);
            } catch (Exception e) {
                throw new IllegalStateException("cannot start the stand-in server", e);
            }
        }
        call("POST", "/_stub/reset", "{}");
    }

    /** The server's whole state (accounts, surveys, responses, unsuccessful events, OTPs). */
    public static JSONObject state() {
        return json(call("GET", "/_stub/state", null));
    }

    /** One account, with its activation code and OTPs. */
    public static JSONObject account(String email) {
        return json(call("GET", "/_stub/account?email=" + email, null));
    }

    /** Changes account state, e.g. {"email":…, "remaining_responses":0}. */
    public static JSONObject set(String jsonBody) {
        return json(call("POST", "/_stub/set", jsonBody));
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new IllegalStateException(text, e);
        }
    }

    private static String call(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            return buf.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(method + " " + path, e);
        }
    }
}
