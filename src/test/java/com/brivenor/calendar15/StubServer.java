/*
 * Starts the Node script stubs/server.js once per JVM and hands its base URL to every test that
 * asks for it.
 */
package com.brivenor.calendar15;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Runs stubs/server.js, the stand-in for the content, panchang and wallpaper hosts, once per JVM. */
public final class StubServer {
    private static String address;

    private StubServer() {
    }

    /**
     * synchronized, so concurrent callers cannot start a second process before the address is
     * cached.
     */
    public static synchronized String address() throws IOException {
        if (address == null) {
            Process process = new ProcessBuilder("node", "stubs/server.js", "0").redirectErrorStream(true).start();
            // Stops the Node process when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // stderr is merged into stdout, and the first line read must have the form "listening
            // <port>".
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            address = "http://127.0.0.1:" + line.substring("listening ".length());
        }
        return address;
    }
}
