package com.example.infoxmed_android.net;

/**
 * Server addresses. The setting "infoxmed.server" (a base url such as http://127.0.0.1:8765/)
 * points the HTTP API and both chat sockets at one server; without it the hosts named in the
 * code are used.
 */
public class Urls {
    public static final String SERVER_SETTING = "infoxmed.server";

    public static String BASEURL = host("https://api.medapp.example/");

    /** The configured server, or {@code defaultHost} when none is set. */
    public static String host(String defaultHost) {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null || server.isEmpty()) {
            return defaultHost;
        }
        return server.endsWith("/") ? server : server + "/";
    }
}
