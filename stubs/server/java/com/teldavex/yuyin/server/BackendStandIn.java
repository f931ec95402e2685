/*
 * Stand-in for the app's backend (the server behind http/Api.BASE_URL and http/ApiService): a small
 * HTTP server on 127.0.0.1, started in-process on a free port. Point the app at it with the system
 * property "yuyin.base_url" set to url() before http/Api is first used.
 *
 * It reads the multipart forms http/HttpEncrypt builds, checks their "sign" the way HttpEncrypt
 * makes it, routes by path (the @POST paths of ApiService) and answers JSON in the shape of the
 * h_entity bean the method declares: {"status":"1","text":...,"result":...} on success, another
 * status with a "text" when it refuses. Every answer is computed from the request and the state
 * (StandInState), seeded from stubs/server/data.json. Paths it does not know answer
 * {"status":"0","text":"not available in the stand-in: <path>"}. Images named in the data by a
 * relative path, and files the app uploads, are served back by GET. Beside it runs the MQTT broker
 * (StandInBroker) whose host and port index/appVersion hands out.
 */
package com.teldavex.yuyin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendStandIn {

    /** Answers one path. */
    public interface Path {
        JsonObject answer(BackendStandIn server, StandInForm form);
    }

    /** The system property that http/Api reads its base URL from. */
    public static final String BASE_URL_PROPERTY = "yuyin.base_url";
    /** The system property naming the data file; default stubs/server/data.json. */
    public static final String DATA_PROPERTY = "yuyin.server.data";
    /** The secret http/HttpEncrypt.setSort appends before hashing. */
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    /** A 1x1 PNG served for images named in the data but not present as files. */
    private static final byte[] PLACEHOLDER_PNG = placeholderPng();

    private final File dataFile;
    private final File dataDir;
    private final Object lock = new Object();
    private volatile StandInState state;
    private final Map<String, Path> paths = new HashMap<>();
    private final Map<String, StandInForm> lastForms = new HashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private final AtomicInteger answering = new AtomicInteger();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;
    private StandInBroker broker;

    private BackendStandIn(File dataFile) throws IOException {
        this.dataFile = dataFile.getAbsoluteFile();
        this.dataDir = this.dataFile.getParentFile();
        this.state = StandInState.load(this.dataFile);
        AccountPaths.register(paths);
        MainScreenPaths.register(paths);
        HomePaths.register(paths);
        SearchPaths.register(paths);
        RankPaths.register(paths);
        SignPaths.register(paths);
        RoomPaths.register(paths);
        WalletPaths.register(paths);
        SocialPaths.register(paths);
        CreateRoomPaths.register(paths);
        FavouritePaths.register(paths);
        FeedPaths.register(paths);
        VideoPaths.register(paths);
        SettingsPaths.register(paths);
        WebPaths.register(paths);
        ManagePaths.register(paths);
        ReportPaths.register(paths);
        SharePaths.register(paths);
        GiftPaths.register(paths);
        MicPaths.register(paths);
        RoomRankPaths.register(paths);
        RoomChatPaths.register(paths);
        MarketPaths.register(paths);
        RedPacketPaths.register(paths);
        SellerPaths.register(paths);
        LovePaths.register(paths);
        FastOrderPaths.register(paths);
    }

    /** Starts on a free port with the default data file. */
    public static BackendStandIn start() throws IOException {
        return start(defaultDataFile());
    }

    public static BackendStandIn start(File dataFile) throws IOException {
        BackendStandIn s = new BackendStandIn(dataFile);
        s.listen();
        return s;
    }

    static File defaultDataFile() {
        String named = System.getProperty(DATA_PROPERTY);
        if (named != null && !named.isEmpty()) {
            return new File(named);
        }
        // the working directory is the project root under Maven; look upwards from it otherwise
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/data.json");
            if (f.isFile()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/server/data.json");
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        broker = new StandInBroker(this);
    }

    public void stop() {
        if (broker != null) {
            broker.stop();
            broker = null;
        }
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port of the MQTT broker on 127.0.0.1. */
    public int mqttPort() {
        return broker.port();
    }

    /** Whether the MQTT broker's client of that id listens on the topic. */
    public boolean mqttListens(String clientId, String topic) {
        return broker.listens(clientId, topic);
    }

    /** Publishes on the MQTT broker what the server announces. */
    void publish(String topic, JsonObject message) {
        broker.publish(topic, gson.toJson(message));
    }

    /** The base URL to give the app, with a trailing slash, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public StandInState state() {
        return state;
    }

    /**
     * Throws away what the requests changed and starts again from the data file. http/Api keeps the
     * base URL it first read for the life of the process, so one server may have to serve several
     * tests in turn.
     */
    public void reset() throws IOException {
        StandInState fresh = StandInState.load(dataFile);
        synchronized (lock) {
            state = fresh;
            lastForms.clear();
        }
    }

    /** A path from the data made absolute on this server; full URLs and "" stay as they are. */
    public String media(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path == null ? "" : path;
        }
        return url() + (path.startsWith("/") ? path.substring(1) : path);
    }

    // ---- request handling ----

    /** Requests taken in so far; tests wait for these to be answered before closing the app's screens. */
    public int requests() {
        return requests.get();
    }

    /** Requests taken in and not yet answered. */
    public int answering() {
        return answering.get();
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        answering.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            StandInForm form = StandInForm.parse(path, ex.getRequestHeaders().getFirst("Content-Type"), body);
            JsonObject reply;
            synchronized (lock) {
                reply = answer(form);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            answering.decrementAndGet();
        }
    }

    /** The last request posted to the path since the start or reset, or null: what the app sent. */
    public StandInForm lastForm(String path) {
        synchronized (lock) {
            return lastForms.get(path);
        }
    }

    JsonObject answer(StandInForm form) {
        lastForms.put(form.path, form);
        Path p = paths.get(form.path);
        if (p == null) {
            return refuse("not available in the stand-in: " + form.path);
        }
        if (!signAccepted(form)) {
            return refuse("签名错误");
        }
        return p.answer(this, form);
    }

    /**
     * HttpEncrypt.sendArgumentString signs every field: keys sorted descending, "k=v" joined by "&",
     * the secret appended, MD5 in lower-case hex. Its image variant (sendArgumentStringAndImg) signs
     * its fields the same way; the Retrofit part-map uploads send no sign; such a body carries a file.
     */
    static boolean signAccepted(StandInForm form) {
        String sign = form.fields().get("sign");
        if (sign == null) {
            return !form.files().isEmpty();
        }
        List<String> keys = new ArrayList<>(form.fields().keySet());
        keys.remove("sign");
        Collections.sort(keys, Collections.reverseOrder());
        StringBuilder content = new StringBuilder();
        for (String k : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(k).append('=').append(form.fields().get(k));
        }
        content.append('&').append(SIGN_SECRET);
        return md5(content.toString()).equals(sign);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        StandInState.Upload up;
        synchronized (lock) {
            up = state.upload(path);
        }
        if (up != null) {
            send(ex, 200, up.contentType != null ? up.contentType : "application/octet-stream", up.bytes);
            return;
        }
        if (path.startsWith("img/") && !path.contains("..")) {
            File f = new File(dataDir, path);
            if (f.isFile()) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                        java.nio.file.Files.readAllBytes(f.toPath()));
            } else {
                send(ex, 200, "image/png", PLACEHOLDER_PNG);
            }
            return;
        }
        send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] placeholderPng() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A}, 0, 8);
        // 1x1, 8-bit RGBA
        pngChunk(out, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0});
        Deflater deflater = new Deflater();
        deflater.setInput(new byte[]{0, (byte) 0xE0, (byte) 0xE0, (byte) 0xE8, (byte) 0xFF});
        deflater.finish();
        byte[] buf = new byte[64];
        int n = deflater.deflate(buf);
        deflater.end();
        pngChunk(out, "IDAT", Arrays.copyOf(buf, n));
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t, 0, t.length);
        out.write(data, 0, data.length);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- reply shapes shared by all paths ----

    static JsonObject refuse(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("text", text);
        return o;
    }

    static JsonObject ok(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("text", text);
        return o;
    }
}
