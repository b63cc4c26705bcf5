/*
 * Stand-in for the chat socket (the socket.io server the SDK's ChatClient reaches at the key_socket
 * address): a netty-socketio server on 127.0.0.1, on a port free at start (url() names it). A client must connect with the auth_token
 * and projectId query parameters; one without them is disconnected at once. Each accepted client is
 * sent one "message" event ({"message": {"from", "text"}}) greeting it by project. The tokens of
 * connected clients and of those that left are kept for tests to check.
 */
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ChatServer {

    private static int port;
    private static final BlockingQueue<String> connected = new LinkedBlockingQueue<>();
    private static final BlockingQueue<String> disconnected = new LinkedBlockingQueue<>();
    private static SocketIOServer server;

    private ChatServer() {
    }

    public static String url() {
        return "http://127.0.0.1:" + port;
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        SocketIOServer s = new SocketIOServer(config);
        s.addConnectListener(client -> {
            String token = client.getHandshakeData().getSingleUrlParam("auth_token");
            String projectId = client.getHandshakeData().getSingleUrlParam("projectId");
            if (token == null || token.isEmpty() || projectId == null || projectId.isEmpty()) {
                client.disconnect();
                return;
            }
            connected.add(token);
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("from", "system");
            message.put("text", "Welcome to " + projectId);
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("message", message);
            client.sendEvent("message", event);
        });
        s.addDisconnectListener((SocketIOClient client) -> {
            String token = client.getHandshakeData().getSingleUrlParam("auth_token");
            if (token != null && !token.isEmpty()) {
                disconnected.add(token);
            }
        });
        s.start();
        server = s;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** The auth token of the next client that connected, or null if none is waiting. */
    public static String nextConnected() {
        return connected.poll();
    }

    /** The auth token of the next client that left, or null if none is waiting. */
    public static String nextDisconnected() {
        return disconnected.poll();
    }
}
