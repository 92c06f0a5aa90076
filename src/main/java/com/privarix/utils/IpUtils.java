package com.privarix.utils;

import com.privarix.WjbConstants;
import com.privarix.library.utils.CommUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The device's address as seen from the network, for usage tracking.
 */
public class IpUtils {

    /** Answers (GET, plain text) the address the request came from. */
    public static final String IP_URL = WjbConstants.SERVER_URL + "ip";

    /**
     * The given address, or "" when there is none.
     */
    public static String defaultIp(String ip) {
        return ip == null ? "" : ip;
    }

    /**
     * Asks the server for the address it sees; falls back to the device's own address. Must run
     * off the main thread.
     */
    public static String GetNetIp() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(IP_URL).openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                String line = reader.readLine();
                if (line != null && !line.trim().isEmpty()) {
                    return line.trim();
                }
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return defaultIp(CommUtils.getLocalIpAddress());
    }
}
