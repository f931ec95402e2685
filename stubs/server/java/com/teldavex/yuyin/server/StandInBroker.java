/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the MQTT broker that stands in
 * for Aliyun's MQ for MQTT, a Moquette broker on 127.0.0.1 on a free port, in memory. It lets a
 * client in the way that service does: client id "<GroupId>@@@<device>", user name
 * "Signature|<AccessKeyId>|<instanceid>", password the Base64 of the HmacSHA1 of the client id
 * keyed with AccessKeySecret, all from the state's MQ settings. The server publishes what it
 * announces itself (room changes) through it.
 * Moquette counts a connection as open only once its CONNACK is written, on another thread, and drops
 * one whose SUBSCRIBE comes before that, as a client's that subscribes the moment it is connected can:
 * so clients reach it through a relay on the given port, which holds what a client sends after its
 * CONNECT until the broker tells of the connection.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonObject;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class StandInBroker {
    private final BackendStandIn backend;
    private final Server broker = new Server();
    /** The relay that the clients connect to, and Moquette's own port behind it. */
    private final ServerSocket relay = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final int brokerPort;
    /** The topics each client listens on, by client id, since its last connection. */
    private final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();
    /** How many connections of each client id the broker has counted as open. */
    private final Map<String, Integer> connections = new ConcurrentHashMap<>();

    StandInBroker(BackendStandIn backend) throws IOException {
        this.backend = backend;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            brokerPort = probe.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(brokerPort));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        broker.startServer(new MemoryConfig(p), Collections.singletonList(new Subscriptions()), null, this::accepts, null);
        daemon("mqtt-relay", () -> {
            while (!relay.isClosed()) {
                try {
                    Socket client = relay.accept();
                    daemon("mqtt-relay-" + client.getPort(), () -> relay(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static Thread daemon(String name, Runnable work) {
        Thread thread = new Thread(work, name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /** One client's connection: its CONNECT goes on to the broker at once, what it sends next once the broker counts it as open. */
    private void relay(Socket client) {
        try (Socket inner = new Socket(InetAddress.getLoopbackAddress(), brokerPort)) {
            InputStream fromBroker = inner.getInputStream();
            Thread replies = daemon("mqtt-relay-replies", () -> pipe(fromBroker, inner, client));
            DataInputStream in = new DataInputStream(client.getInputStream());
            ByteArrayOutputStream connect = new ByteArrayOutputStream();
            connect.write(in.readUnsignedByte());
            int length = 0;
            for (int shift = 0, b = 128; b >= 128; shift += 7) {
                b = in.readUnsignedByte();
                connect.write(b);
                length |= (b & 127) << shift;
            }
            byte[] body = new byte[length];
            in.readFully(body);
            connect.write(body);
            // the CONNECT's variable header: protocol name, level, flags and keep-alive; then the client id
            int at = 2 + (((body[0] & 255) << 8) | (body[1] & 255)) + 4;
            String clientId = new String(body, at + 2, ((body[at] & 255) << 8) | (body[at + 1] & 255), StandardCharsets.UTF_8);
            int before = connections.getOrDefault(clientId, 0);
            inner.getOutputStream().write(connect.toByteArray());
            synchronized (connections) {
                long end = System.currentTimeMillis() + 10000;
                while (connections.getOrDefault(clientId, 0) == before && replies.isAlive() && System.currentTimeMillis() < end) {
                    connections.wait(20);
                }
            }
            pipe(in, client, inner);
        } catch (IOException | InterruptedException | RuntimeException e) {
            close(client);
        }
    }

    /** Copies what comes from one socket, read through source, to the other until either ends, then closes both. */
    private static void pipe(InputStream source, Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            OutputStream sink = to.getOutputStream();
            for (int n; (n = source.read(buffer)) >= 0; ) {
                sink.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // one side has ended
        }
        close(from);
        close(to);
    }

    private static void close(Closeable socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Whether the client listens on the topic. */
    boolean listens(String clientId, String topic) {
        return subscriptions.getOrDefault(clientId, Collections.emptySet()).contains(topic);
    }

    int port() {
        return relay.getLocalPort();
    }

    void stop() {
        close(relay);
        broker.stopServer();
    }

    /** Publishes the text to the topic, as the service's server side would. */
    void publish(String topic, String text) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE)
                .retained(false).payload(Unpooled.copiedBuffer(text, StandardCharsets.UTF_8)).build(), "backend-stand-in");
    }

    private boolean accepts(String clientId, String userName, byte[] password) {
        JsonObject mq = backend.state().config().mq;
        if (mq == null || clientId == null || userName == null || password == null) {
            return false;
        }
        return clientId.startsWith(setting(mq, "GroupId") + "@@@")
                && userName.equals("Signature|" + setting(mq, "AccessKeyId") + "|" + setting(mq, "instanceid"))
                && new String(password, StandardCharsets.UTF_8).equals(sign(clientId, setting(mq, "AccessKeySecret")));
    }

    private static String setting(JsonObject mq, String key) {
        return mq.has(key) ? mq.get(key).getAsString() : "";
    }

    static String sign(String clientId, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(clientId.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private final class Subscriptions extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "stand-in-subscriptions";
        }

        @Override
        public void onSubscribe(InterceptSubscribeMessage msg) {
            subscriptions.computeIfAbsent(msg.getClientID(), id -> ConcurrentHashMap.newKeySet()).add(msg.getTopicFilter());
        }

        @Override
        public void onUnsubscribe(InterceptUnsubscribeMessage msg) {
            subscriptions.getOrDefault(msg.getClientID(), Collections.emptySet()).remove(msg.getTopicFilter());
        }

        @Override
        public void onConnect(InterceptConnectMessage msg) {
            // a client id's new session starts with no topics; the old session's end may be told after it
            subscriptions.put(msg.getClientID(), ConcurrentHashMap.newKeySet());
            synchronized (connections) {
                connections.merge(msg.getClientID(), 1, Integer::sum);
                connections.notifyAll();
            }
        }

        @Override
        public void onSessionLoopError(Throwable error) {
        }
    }
}
