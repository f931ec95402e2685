/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the MQTT broker that stands in
 * for Aliyun's MQ for MQTT, a Moquette broker on 127.0.0.1 on a free port, in memory. It lets a
 * client in the way that service does: client id "<GroupId>@@@<device>", user name
 * "Signature|<AccessKeyId>|<instanceid>", password the Base64 of the HmacSHA1 of the client id
 * keyed with AccessKeySecret, all from the state's MQ settings. The server publishes what it
 * announces itself (room changes) through it.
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

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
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
    private final int port;
    /** The topics each client listens on, by client id, since its last connection. */
    private final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();

    StandInBroker(BackendStandIn backend) throws IOException {
        this.backend = backend;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        broker.startServer(new MemoryConfig(p), Collections.singletonList(new Subscriptions()), null, this::accepts, null);
    }

    /** Whether the client listens on the topic. */
    boolean listens(String clientId, String topic) {
        return subscriptions.getOrDefault(clientId, Collections.emptySet()).contains(topic);
    }

    int port() {
        return port;
    }

    void stop() {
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
        }

        @Override
        public void onSessionLoopError(Throwable error) {
        }
    }
}
