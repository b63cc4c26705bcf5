package io.lorrerel.common;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import d.b.b.a_2.a_3;
import io.socket.client.b_2;
import io.socket.client.e_2;

/**
 * Process-wide chat socket holder. The single instance is created when the class loads.
 */
public class ChatClient {
    private static final ChatClient instance = new ChatClient();
    private e_2 socket;
    private MessageListener listener;
    private String serverUrl = "";
    private Gson gson = new Gson();

    /**
     * With no socket created by setup yet, only a warning is logged.
     */
    private void connectSocket() {
        Logger.logInfo("doConnect");
        if (socket != null && !socket.z()) {
            socket.y();
        } else {
            Logger.logWarning("socket was not initiailized. ignored");
        }
    }

    private void disconnectSocket() {
        Logger.logInfo("doDisconnect");
        if (socket != null && socket.z()) {
            socket.B();
        } else {
            Logger.logWarning("socket was not initiailized. ignored");
        }
    }

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * A null or empty serverUrl falls back to the default chat address. Any exception during setup
     * is logged, not thrown.
     */
    void setup(String projectId, String store, String serverUrl) {
        Logger.logInfo("setup - " + projectId + ", " + store + ", " + serverUrl);

        if (TextUtils.isEmpty(serverUrl)) {
            this.serverUrl = "https://chat.service.example";
        } else {
            this.serverUrl = serverUrl;
        }
        Logger.logInfo("LorreRelChat init - " + this.serverUrl);
        try {
            // Any socket from an earlier setup call goes through disconnectSocket before the field
            // is replaced.
            disconnectSocket();

            b_2.a_2 opts = new b_2.a_2();
            opts.z = true;
            opts.t = 30000;
            opts.u = 120000;

            opts.l = new String[] {"websocket"};
            // queryParams starts with "&" so it can follow the token, e.g.
            // "auth_token=T&projectId=P&platform=android&store=S".
            String queryParams = "&projectId=" + projectId
                    + "&platform=android"
                    + "&store=" + store;
            // The token is read once here. A changed token reaches the server only after setup
            // runs again.
            opts.p = "auth_token=" + LorreRelManager.getInstance().getToken()
                    + queryParams;
            // the auth token is kept out of the log
            Logger.logInfo("LorreRelChat query - auth_token=***" + queryParams);
            e.v okHttpClient = new e.v.b_2()
                    .b();
            b_2.b(okHttpClient);
            b_2.a(okHttpClient);
            opts.k = okHttpClient;
            opts.j = okHttpClient;
            socket = b_2.c(this.serverUrl, opts);

            socket.e("connect", new a_3() {
                @Override
                public void a(Object... args) {
                    Logger.logInfo("connect - " + socket.E());
                }
            });
            socket.e("connecting", new a_3() {
                @Override
                public void a(Object... args) {
                    Logger.logInfo("connecting");
                }
            });
            socket.e("disconnect", new a_3() {
                @Override
                public void a(Object... args) {
                    // Reading index 0 of an empty args array throws. The catch drops it, so the
                    // handler never fails.
                    try {
                        if (args[0] != null) {
                            Logger.logWarning("disconnect - " + args[0]);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            socket.e("connect_error", new a_3() {
                @Override
                public void a(Object... args) {
                    try {
                        if (args[0] != null) {
                            Logger.logWarning("connect_error - " + args[0]);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            socket.e("connect_timeout", new a_3() {
                @Override
                public void a(Object... args) {
                    Logger.logInfo("connect_timeout");
                }
            });
            socket.e("reconnect", new a_3() {
                @Override
                public void a(Object... args) {
                    Logger.logInfo("reconnect");
                }
            });
            socket.e("reconnect_error", new a_3() {
                @Override
                public void a(Object... args) {
                    try {
                        if (args[0] != null) {
                            Logger.logWarning("reconnect_error - " + args[0]);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            socket.e("reconnect_failed", new a_3() {
                @Override
                public void a(Object... args) {
                    Logger.logInfo("reconnect_failed");
                }
            });
            socket.e("reconnect_attempt", new a_3() {
                @Override
                public void a(Object... args) {
                    Logger.logInfo("reconnect_attempt");
                }
            });
            socket.e("reconnecting", new a_3() {
                @Override
                public void a(Object... args) {
                    Logger.logInfo("reconnecting");
                }
            });
            socket.e("ping", new a_3() {
                @Override
                public void a(Object... args) {
                    Logger.logInfo("ping");
                }
            });
            socket.e("pong", new a_3() {
                @Override
                public void a(Object... args) {
                    Logger.logInfo("pong");
                }
            });
            socket.e("error", new a_3() {
                @Override
                public void a(Object... args) {
                    try {
                        if (args[0] != null) {
                            Logger.logWarning("socket error - " + args[0]);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            socket.e("message", new a_3() {
                @Override
                public void a(Object... args) {
                    // A payload that is not a JSONObject, or a missing "message" key, throws here
                    // and is logged as a conversion failure.
                    try {
                        if (args[0] != null) {
                            JSONObject receiveData = (JSONObject) args[0];
                            Logger.logInfo("message - " + receiveData.toString());
                            // Without a listener, messages are only logged and never decoded.
                            if (listener != null) {
                                Message2 message = gson.i(receiveData.opt("message").toString(), Message2.class);
                                listener.onMessage(message);
                            }
                        }
                    } catch (Exception e) {
                        Logger.logError("receive message convert failed", e);
                    }
                }
            });
            // Connecting only after every handler is attached lets events raised while connecting
            // reach them.
            connectSocket();
        } catch (Exception e) {
            Logger.logError("socket init failed", e);
        }
    }

    /**
     * Does not create a socket. setup must run first, or only a warning is logged.
     */
    public void connect() {
        connectSocket();
    }

    public void disconnect() {
        disconnectSocket();
    }
}
