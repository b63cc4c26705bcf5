/*
 * Sends each log event to the collector as one JSON POST over HTTPS. sendMessage opens a fresh
 * HttpsURLConnection, serializes the event with thriftEventToJSONString and writes it in sendPost.
 * Any non-200 result or exception becomes a Nelo2Exception. close does not tear down at once: it
 * schedules dispose2 on a daemon Timer after closeTimeout, and the closed flag plus the nulled
 * timer stop later close calls from scheduling again.
 */
package com.navercorp.nelo2.android;

import android.util.Base64;
import android.util.Log;

import com.navercorp.nelo2.android.exception.Nelo2Exception;
import com.navercorp.nelo2.android.util.Logger;
import com.navercorp.nelo2.android.util.StreamUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpsConnector implements Connector{

    private boolean debugEnabled = false;
    /**
     * Set only by the delayed close task; compareAndSet there makes dispose2 run at most once from
     * the timer.
     */
    AtomicBoolean closed = new AtomicBoolean(false);
    private final String host;
    private TimerTask timerTask = null;
    /**
     * Delay in milliseconds between close() and the actual dispose2, here 10,000 ms.
     */
    private int closeTimeout = 1000 * 10;
    HttpsURLConnection connection = null;

    public HttpsConnector(String host) {
        this.host = host;

        Logger.debug(this.debugEnabled, "[NELO2] HttpsConnector", "[HttpsConnector] host : " + host);

        // A daemon timer, so a pending delayed close does not keep the process alive. The timer
        // field's null initializer runs before this constructor body, so this assignment holds.
        this.timer = new Timer(true);
        this.closed.set(false);
    }

    private Timer timer = null;

    /**
     * Failures are logged, not thrown. When URL parsing or openConnection fails, the connection
     * field keeps its previous value.
     */
    private void initConnection() {

        try {

            URL url = new URL(this.host);
            this.connection = (HttpsURLConnection) url.openConnection();

            this.connection.setRequestMethod("POST");
            this.connection.setConnectTimeout(5000);
            this.connection.setReadTimeout(5000);
            this.connection.setDoOutput(true);
            // A chunk length of 0 asks for the library's default chunk size, so the body is
            // streamed without a known Content-Length.
            this.connection.setChunkedStreamingMode(0);

            this.connection.setRequestProperty("Accept", "application/json");
            this.connection.setRequestProperty("Content-type", "application/json");


        } catch (MalformedURLException e) {
            Log.e("[NELO2] HttpsConnector", "[initHttpsClientFactory] MalformedURLException occur : " + e.getMessage());
        } catch (IOException e) {
            Log.e("[NELO2] HttpsConnector", "[initHttpsClientFactory] IOException occur : " + e.getMessage());
        }
    }

    /**
     * Returns the HTTP status, or 500 when any IOException occurs while writing or reading the
     * response. The writer chain is closed outermost first, and the connection is disconnected on
     * every path, so each connection serves one request.
     */
    private int sendPost(String param) {

        int responseCode = HttpsURLConnection.HTTP_OK;
        OutputStream os = null;
        OutputStreamWriter osw = null;
        BufferedWriter bw = null;

        try {

            os = this.connection.getOutputStream();
            osw = new OutputStreamWriter(os, "UTF-8");
            bw = new BufferedWriter(osw);
            bw.write(param);
            bw.flush();

            this.connection.connect();

            responseCode = this.connection.getResponseCode();

        } catch (IOException e) {
            Log.e("[NELO2] HttpsConnector", Thread.currentThread().getName() + "[sendMessageByHttps] IOException occur : " + e.getMessage());
            e.printStackTrace();
            responseCode = HttpsURLConnection.HTTP_INTERNAL_ERROR;
        } finally {
            StreamUtils.closeQuietly(bw);
            StreamUtils.closeQuietly(osw);
            StreamUtils.closeQuietly(os);
            this.connection.disconnect();
        }


        return responseCode;
    }


    /**
     * Builds the request body. Fixed event attributes go in first, then every custom field, so a
     * custom field with the same key replaces a fixed one; for example a field named host
     * overrides log.getHost(). Dump bytes are added as unwrapped Base64 under DmpData. If anything
     * throws, the body becomes an empty JSON object, {}.
     */
    private String thriftEventToJSONString(NeloEvent log) {

        JSONObject jsonObject = null;
        Map<String, Object> map = new HashMap<String, Object>();

        try {

            map.put("projectName", log.getProjectName());
            map.put("projectVersion", log.getProjectVersion());
            map.put("sendTime", String.valueOf(log.getSendTime()));
            map.put("body", log.getBody());
            map.put("host", log.getHost());
            map.put("logSource", log.getLogSource());
            map.put("logType", log.getLogType());

            for (Map.Entry<String, ?> entry : log.getFields().entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }

            jsonObject = new JSONObject(map);

            byte[] dmpData = log.getDmpData();

            if (dmpData != null) {
                jsonObject.put("DmpData", Base64.encodeToString(dmpData, Base64.NO_WRAP));
            }


        } catch (Exception e) {
            Log.e("[NELO2] HttpsConnector", "[thriftEventToJSONString] error occur : " + e.getMessage());
            map.clear();
            jsonObject = new JSONObject(map);
        }

        return jsonObject.toString() ;
    }

    /**
     * Disconnects the current connection and cancels the timer. The timer is nulled so a later
     * close() returns early instead of scheduling on a cancelled timer.
     */
    @Override
    public synchronized void dispose2() {
        if (this.connection != null) {
            this.connection.disconnect();
        }

        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Opens a new connection for every event. A non-200 status throws inside the try and is caught
     * by the same handler, so every exception reaches the caller as a Nelo2Exception built from
     * the caught exception's text. errorLogging false only adds one extra log line for a bad
     * status.
     */
    @Override
    public void sendMessage(NeloEvent event, boolean errorLogging) {
        int responseCode = 0;

        try {

            Logger.debug(this.debugEnabled, "[NELO2] HttpsConnector", "[ThriftConnector] sendMessage start");

            initConnection();
            responseCode = sendPost(thriftEventToJSONString(event));

            if (responseCode == HttpsURLConnection.HTTP_OK) {
                Logger.debug(this.debugEnabled, "[NELO2] HttpsConnector", "[HttpsConnector] sendMessage (" + System.currentTimeMillis() + ") send succeed..");

            } else {

                if (!errorLogging) {
                    Log.e("[NELO2] HttpsConnector", "[HttpsConnector] sendMessage (" + System.currentTimeMillis() + ") send failed..  Error occur : " + responseCode);
                }

                throw new Nelo2Exception("[HttpsConnector] sendMessage Send failed..   throw Nelo2Exception : " + "Error occur : " + responseCode);
            }

        } catch (Exception e2) {
            Log.e("[NELO2] HttpsConnector", "[HttpsConnector] sendMessage (" + System.currentTimeMillis() + ") send failed..   Exception : " + e2.toString() +" / message : "+ e2.getMessage() );
            throw new Nelo2Exception(e2.toString());
        }
    }

    /**
     * Calling close again before the delay expires cancels the pending task and schedules a new
     * one, so the 10 s wait restarts. For example, calls at 0 s and 4 s dispose at about 14 s.
     */
    @Override
    public synchronized void close() {

        try {
            if (this.closed.get() || this.timer == null) {

                Logger.debug(this.debugEnabled, "[NELO2] HttpsConnector", "[HttpsConnector] close (" + System.currentTimeMillis() + ") called close  : already Closed");
                return;
            }

            Logger.debug(this.debugEnabled, "[NELO2] HttpsConnector", "[HttpsConnector] close (" + System.currentTimeMillis() + ") called close");

            if (this.timerTask != null) {
                this.timerTask.cancel();
                this.timerTask = null;
            }

            this.timerTask = new TimerTask() {
                public void run() {
                    try {
                        if (HttpsConnector.this.closed.compareAndSet(false, true)) {
                            Logger.debug(HttpsConnector.this.debugEnabled, "[NELO2] HttpsConnector", "[HttpsConnector] TimerTask run : dispose()");
                            HttpsConnector.this.dispose2();
                        }
                    } catch (Exception e) {
                        Log.e("[NELO2] HttpsConnector", "[HttpsConnector] Close http error occur : " + e.getMessage());
                    }
                }
            };

            // If creating or scheduling the task throws, the catch disposes immediately instead.
            this.timer.schedule(this.timerTask, this.closeTimeout);
        }catch (Exception e) {
            Log.e("[NELO2] HttpsConnector", "[HttpsConnector] close occur error : " + e.toString() +" / "+ e.getMessage() );
            Log.e("[NELO2] HttpsConnector", "[HttpsConnector] force close transport");
            dispose2();

        }
    }

    /**
     * Reports only whether a connection object has been created; dispose2 disconnects but leaves
     * the field set.
     */
    public boolean isConnected() {
        return this.connection != null;
    }

    @Override
    public synchronized boolean isOpen() {
        return isConnected();
    }
}
