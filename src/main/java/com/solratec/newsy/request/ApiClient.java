/*
 * Sends HTTP requests through HttpURLConnection and returns the response body as a UTF-8 string.
 * Both public methods open a connection, set the method and hand it to readResponse, which picks
 * the normal or error stream by status code. Any IOException becomes the fixed CONNECTION_ERROR
 * text.
 */
package com.solratec.newsy.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls for RequestLoader. Each returns the response body, also for an error status, or
 * "Connection Error" when the server can't be reached.
 */
public class ApiClient {
    private static final String CONNECTION_ERROR = "Connection Error";

    public static String getRequest(String url, String method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // An unknown method name throws ProtocolException, which is an IOException, so it also
            // yields Connection Error. So does a malformed URL.
            connection.setRequestMethod(method);
            return readResponse(connection);
        } catch (IOException e) {
            e.printStackTrace();
            return CONNECTION_ERROR;
        }
    }

    public static String postRequest(String url, String body, String method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            // body must not be null: getBytes on null throws NullPointerException, which the
            // IOException catch does not handle.
            out.write(body.getBytes("UTF-8"));
            out.close();
            return readResponse(connection);
        } catch (IOException e) {
            e.printStackTrace();
            return CONNECTION_ERROR;
        }
    }

    private static String readResponse(HttpURLConnection connection) throws IOException {
        // Statuses below 400 read the input stream, and 400 and above read the error stream, so a
        // 404 returns the server's error body as if it were a normal reply.
        InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST
                ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getErrorStream can return null when the server sent no body; in that case an empty
        // string is returned.
        if (in != null) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
        }
        connection.disconnect();
        return body.toString("UTF-8");
    }
}
