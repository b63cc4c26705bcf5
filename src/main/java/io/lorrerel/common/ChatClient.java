/*
 * Keeps one Socket.IO connection to a chat server and hands incoming chat messages to a single
 * listener. setup builds the socket with a websocket-only transport and a query carrying the token
 * from LorreRelManager, the project id, the platform and the store. It then registers handlers
 * that log lifecycle events and connects. Message events are parsed with Gson into Message2 and
 * passed to whatever listener is set when they arrive. connect and disconnect act only on a socket
 * that setup created, and the socket and the listener both live in the one shared instance.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import io.socket.emitter.Emitter;
import io.socket.client.IO;
import io.socket.client.Socket;

public class ChatClient {
    /**
     * Created when the class loads; every caller of getInstance shares its socket and listener.
     */
    private static final ChatClient instance = new ChatClient();
    private Socket socket;
    private MessageListener listener;
    private String serverUrl = "";
    private Gson gson = new Gson();

    /**
     * A socket that is missing or already connected takes the else branch, so a repeated call only
     * logs.
     */
    private void connectSocket() {
        LorrerelLog.logInfo("doConnect");
        if (socket != null && !socket.connected()) {
            socket.connect();
        } else {
            LorrerelLog.logWarning("socket was not initiailized. ignored");
        }
    }

    /**
     * Mirrors connectSocket: it disconnects only a socket that exists and is connected, and
     * otherwise only logs.
     */
    private void disconnectSocket() {
        LorrerelLog.logInfo("doDisconnect");
        if (socket != null && socket.connected()) {
            socket.disconnect();
        } else {
            LorrerelLog.logWarning("socket was not initiailized. ignored");
        }
    }

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * May run more than once, and each run replaces the socket with a new one built from the
     * current token. A null or empty serverUrl falls back to the built-in default address.
     */
    void setup(String projectId, String store, String serverUrl) {
        LorrerelLog.logInfo("setup - " + projectId + ", " + store + ", " + serverUrl);

        if (TextUtils.isEmpty(serverUrl)) {
            this.serverUrl = "https://chat.service.example";
        } else {
            this.serverUrl = serverUrl;
        }
        LorrerelLog.logInfo("LorreRelChat init - " + this.serverUrl);
        try {
            // Any socket from an earlier setup call is disconnected, in any state, and loses its
            // handlers before the field is replaced.
            if (socket != null) {
                socket.disconnect();
                socket.off();
            }

            // forceNew gives each setup its own connection manager instead of reusing one for the
            // same URL. Reconnect waits start at 30000 ms and are capped at 120000 ms.
            IO.Options opts = new IO.Options();
            opts.forceNew = true;
            opts.reconnectionDelay = 30000;
            opts.reconnectionDelayMax = 120000;

            // Only the websocket transport is allowed, so there is no polling fallback.
            opts.transports = new String[] {"websocket"};
            // With projectId p1 and store s1, the full query is
            // auth_token=<token>&projectId=p1&platform=android&store=s1, and the values are
            // concatenated as they are, without encoding.
            String queryParams = "&projectId=" + projectId
                    + "&platform=android"
                    + "&store=" + store;
            opts.query = "auth_token=" + LorreRelManager.getInstance().getToken()
                    + queryParams;
            // the auth token is kept out of the log
            LorrerelLog.logInfo("LorreRelChat query - auth_token=***" + queryParams);
            // One OkHttp client serves both HTTP calls and websockets. The two IO setters change
            // static defaults used by sockets made later through IO, and opts passes the same
            // client to this socket directly.
            okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
                    .build();
            IO.setDefaultOkHttpWebSocketFactory(okHttpClient);
            IO.setDefaultOkHttpCallFactory(okHttpClient);
            opts.callFactory = okHttpClient;
            opts.webSocketFactory = okHttpClient;
            socket = IO.socket(this.serverUrl, opts);

            // Handlers are attached after IO.socket returns and before connectSocket runs, so they
            // are in place before this connection attempt can fire any event.
            socket.on("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorrerelLog.logInfo("connect - " + socket.id());
                }
            });
            socket.on("connecting", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorrerelLog.logInfo("connecting");
                }
            });
            socket.on("disconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // args[0] is read inside try, so an event that arrives with no arguments is
                    // ignored rather than thrown; the other error handlers repeat this pattern.
                    try {
                        if (args[0] != null) {
                            LorrerelLog.logWarning("disconnect - " + args[0]);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            socket.on("connect_error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        if (args[0] != null) {
                            LorrerelLog.logWarning("connect_error - " + args[0]);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            socket.on("connect_timeout", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorrerelLog.logInfo("connect_timeout");
                }
            });
            socket.on("reconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorrerelLog.logInfo("reconnect");
                }
            });
            socket.on("reconnect_error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        if (args[0] != null) {
                            LorrerelLog.logWarning("reconnect_error - " + args[0]);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            socket.on("reconnect_failed", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorrerelLog.logInfo("reconnect_failed");
                }
            });
            socket.on("reconnect_attempt", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorrerelLog.logInfo("reconnect_attempt");
                }
            });
            socket.on("reconnecting", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorrerelLog.logInfo("reconnecting");
                }
            });
            socket.on("ping", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorrerelLog.logInfo("ping");
                }
            });
            socket.on("pong", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorrerelLog.logInfo("pong");
                }
            });
            socket.on("error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        if (args[0] != null) {
                            LorrerelLog.logWarning("socket error - " + args[0]);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            socket.on("message", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        if (args[0] != null) {
                            // A payload that is not a JSONObject, or one with no message key (opt
                            // then returns null and toString throws), lands in the catch and is
                            // logged instead of reaching the listener.
                            JSONObject receiveData = (JSONObject) args[0];
                            LorrerelLog.logInfo("message - " + receiveData.toString());
                            // The listener is read as each event arrives, so a change made through
                            // setMessageListener applies from the next message on.
                            if (listener != null) {
                                Message2 message = gson.fromJson(receiveData.opt("message").toString(), Message2.class);
                                listener.onMessage(message);
                            }
                        }
                    } catch (Exception e) {
                        LorrerelLog.logError("receive message convert failed", e);
                    }
                }
            });
            // setup connects at once, so callers need not call connect after it.
            connectSocket();
        } catch (Exception e) {
            // A failure anywhere in building or connecting the socket ends here and is not
            // rethrown to the caller.
            LorrerelLog.logError("socket init failed", e);
        }
    }

    public void connect() {
        connectSocket();
    }

    public void disconnect() {
        disconnectSocket();
    }

    /**
     * The listener is called for each chat message that arrives after this call; null stops it.
     */
    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }
}
