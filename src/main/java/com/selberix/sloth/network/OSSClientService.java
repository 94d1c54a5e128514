package com.selberix.sloth.network;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Object storage client for uploaded pictures. The storage is the app's server, whose address is
 * the setting xnn.server (the backend stand-in on this machine by default): an object is PUT to
 * {server}oss/{name}, and the reply's extra.url is where it is served.
 */
public class OSSClientService {

    private static OSSClientService sClient;

    private final String mEndpoint;

    private OSSClientService(String server) {
        mEndpoint = (server.endsWith("/") ? server : server + "/") + "oss/";
    }

    public static synchronized OSSClientService getOssClient(Context context) {
        if (sClient == null) {
            sClient = new OSSClientService(System.getProperty("xnn.server", "http://127.0.0.1:18080/"));
        }
        return sClient;
    }

    /**
     * Uploads the file under objectName, blocking.
     *
     * @return the URL the object is served at
     * @throws IOException when the file cannot be read or the server refuses it
     */
    public String putObjectFromLocalFile(String objectName, String localPath) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(localPath)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(mEndpoint
                + URLEncoder.encode(objectName, "UTF-8")).openConnection();
        try {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = conn.getOutputStream()) {
                body.writeTo(out);
            }
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                throw new IOException("upload failed: HTTP " + conn.getResponseCode());
            }
            JsonObject reply = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
            if (reply.get("error_code").getAsInt() != 1000) {
                throw new IOException(reply.get("error_msg").getAsString());
            }
            return reply.getAsJsonObject("extra").get("url").getAsString();
        } finally {
            conn.disconnect();
        }
    }
}
