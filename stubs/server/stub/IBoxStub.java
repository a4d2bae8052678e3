/*
 * A stand-in for ibox's REST API (the card payment provider's server), not the real service. It answers,
 * on 127.0.0.1 with the JDK's HTTP server, the call the app's payment/rest makes: POST
 * api/v1/payment/listHistoryEx with Basic authorization and the form field ListBasicModel.extID, with
 * the history of that payment ("Transactions"). It is a payment service that knows no payment of its own:
 * every payment is unpaid (no transaction) until test code records one with pay(). The app builds its
 * Retrofit once per JVM, so the stand-in starts once per JVM (start()) and runs until the JVM ends.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class IBoxStub {
    private static IBoxStub running;

    private final HttpServer http;
    private final Map<String, List<JsonObject>> payments = new HashMap<>();
    private final List<String> asked = new ArrayList<>();

    /** The stand-in of this JVM, started on a free port on first use. */
    public static synchronized IBoxStub start() throws IOException {
        if (running == null) running = new IBoxStub();
        return running;
    }

    private IBoxStub() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The address the app's payment/rest BASE_URL takes. */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** Test code only: records a successful card payment (state 400/411) of the payment extId. */
    public synchronized void pay(String extId, String transactionId, double amount) {
        JsonObject t = new JsonObject();
        t.addProperty("ID", transactionId);
        t.addProperty("ExtID", extId);
        t.addProperty("Amount", amount);
        t.addProperty("Date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        t.addProperty("State", 400);
        t.addProperty("Substate", 411);
        payments.computeIfAbsent(extId.toUpperCase(), k -> new ArrayList<>()).add(t);
    }

    /** Forgets the recorded payments and the look-ups asked. */
    public synchronized void clear() {
        payments.clear();
        asked.clear();
    }

    /** The extIDs the app has looked up, in order. */
    public synchronized List<String> asked() { return new ArrayList<>(asked); }

    private void handle(HttpExchange x) throws IOException {
        String body = new String(x.getRequestBody().readAllBytes(), UTF_8);
        int code = 404;
        String out = "{\"ErrorCode\":404,\"ErrorMessage\":\"Not found\"}";
        String auth = x.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            code = 401;
            out = "{\"ErrorCode\":401,\"ErrorMessage\":\"Unauthorized\"}";
        } else if (x.getRequestMethod().equals("POST") && x.getRequestURI().getPath().equals("/api/v1/payment/listHistoryEx")) {
            code = 200;
            out = history(form(body).getOrDefault("ListBasicModel.extID", ""));
        }
        byte[] b = out.getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    private synchronized String history(String extId) {
        asked.add(extId);
        JsonArray list = new JsonArray();
        for (JsonObject t : payments.getOrDefault(extId.toUpperCase(), List.of())) list.add(t);
        JsonObject counters = new JsonObject();
        counters.addProperty("Pagesize", 20);
        counters.addProperty("ItemCountPage", list.size());
        counters.addProperty("ItemCountTtl", list.size());
        counters.addProperty("PageCount", 1);
        JsonObject r = new JsonObject();
        r.addProperty("ErrorCode", 0);
        r.addProperty("ErrorMessage", "");
        r.add("Transactions", list);
        r.add("TransactionsCounters", counters);
        return r.toString();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return q;
    }
}
