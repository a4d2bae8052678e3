/*
 * A stand-in for the app's two back-ends, not the real server. It serves, on 127.0.0.1 with the
 * JDK's HTTP server, both central registration servers (LIW: Services/AEWebService.asmx/GetCabSettings,
 * TIM: TM/TMAdmin.exe/getcompanyurlbyname) and the company servers whose address they hand out
 * (LIW: MSession/Service.svc/..., TIM: tim/<company id>/...). Its companies, agents, working days,
 * stock tasks, messages and config come from data.json beside it, with each data-*.json there merged
 * into it (objects key by key, companies by name, other lists appended); times there are written "@HH:mm"
 * on the requested day (UTC), and "@host" is this server's host:port. It checks logins, passwords
 * and sessions and answers failures in the codes the app handles; it keeps in memory what the app
 * sends (tasks, points, messages, files, logs, stock tasks taken into a route) and serves the tasks
 * and routes back, with a server command for each taken task. A company's "commands" are the server's
 * own changes: on the company's n-th command request (getcommand, GetChange) those of "round" n (1 when
 * not given) are made to its data and queued as commands in the protocol's form.
 * It is also the companies' file server: WebDAV (MKCOL, PUT, GET with basic auth) on a second JDK HTTP
 * server, and FTP and FTPS (explicit TLS) through Apache FtpServer, all on 127.0.0.1 and sharing one
 * temporary folder, where the app's files land under the company's folder and a company's "files"
 * (path: text) are put at start. Its file logins are those of the companies' settings; "@davport",
 * "@ftpport" and "@ftpsport" in data are the servers' ports. The FTPS certificate is made once per run
 * with the JDK's keytool and added to the JVM's trusted certificates (javax.net.ssl.trustStore), as a
 * phone trusts its server's certificate.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.Base64;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfiguration;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    /** Element and child names of each protocol: the same jobs under other names. */
    record Proto(String route, String task, String message, String media, String point, String routeId,
                 String routeStart, String taskId, String messageId, String link, String status,
                 String sensors, String taken, int routeAdd, int taskAdd) {}

    static final Proto LIW = new Proto("MRout", "MTask", "MMess", "MMedia", "MPoint", "ID", "TIM_START",
            "ID", "ID", "ROUT_ID", "WORK_STATUS", "SPARAM", "40", 70, 50);
    static final Proto TIM = new Proto("Route", "Task", "Message", "Attachment", "Point", "Id", "Begin_Time",
            "Guid", "Gid", "RouteId", "Status", "Sensors", "1", 1, 4);
    static final LocalDateTime LIW_EPOCH = LocalDateTime.of(2010, 1, 1, 0, 0);
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static final Pattern AT = Pattern.compile("@(ms|dt)?(\\d\\d):(\\d\\d)");
    /** The server's own changes by kind: list, LIW code, TIM code. */
    static final Map<String, Object[]> KINDS = Map.ofEntries(
            Map.entry("routeAdd", new Object[]{"routes", 70, 1}), Map.entry("routeModify", new Object[]{"routes", 71, 2}),
            Map.entry("routeDelete", new Object[]{"routes", 72, 3}), Map.entry("taskAdd", new Object[]{"tasks", 50, 4}),
            Map.entry("taskModify", new Object[]{"tasks", 51, 5}), Map.entry("taskDelete", new Object[]{"tasks", 52, 6}),
            Map.entry("messageAdd", new Object[]{"messages", 90, 7}), Map.entry("mediaAdd", new Object[]{"media", 141, 8}),
            Map.entry("mediaDelete", new Object[]{"media", 142, 14}), Map.entry("configModify", new Object[]{"config", 2, 9}),
            Map.entry("stockAdd", new Object[]{"stock", 110, 16}), Map.entry("stockDelete", new Object[]{"stock", 112, 18}));
    static final String EMPTY_GUID = "00000000-0000-0000-0000-000000000000", PASS = "stub-ftps";
    private static Path keystore;

    final class Company {
        final JsonObject json;
        final Proto p;
        final Map<LocalDate, Map<String, List<Element>>> days = new HashMap<>();
        final List<Element> stock = new ArrayList<>(), commands = new ArrayList<>();
        final Map<String, List<Element>> kept = new HashMap<>();
        int rounds;

        Company(JsonObject json) {
            this.json = json;
            p = json.get("protocol").getAsString().equals("TIM") ? TIM : LIW;
            for (JsonElement t : json.getAsJsonArray("stock")) stock.add(build(p, p.task, t, today()));
        }

        String name() { return json.get("name").getAsString(); }
        JsonObject agent() { return json.getAsJsonObject("agent"); }
    }

    public final int port, davPort, ftpPort, ftpsPort;
    private final HttpServer http, dav;
    private final FtpServer ftp;
    private final Path files;
    private final Map<String, String> fileUsers = new HashMap<>();
    private final Document doc;
    private final List<Company> companies = new ArrayList<>();
    private final Map<String, Company> sessions = new HashMap<>();

    /** Starts the stand-in on 127.0.0.1 (port 0 picks a free one) with stubs/server/stub/data.json. */
    public static StubServer start(int port) throws Exception {
        return new StubServer(port, Paths.get("stubs/server/stub/data.json"));
    }

    public StubServer(int port, Path data) throws Exception {
        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        JsonObject json = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        try (var more = Files.newDirectoryStream(data.getParent(), "data-*.json")) {
            List<Path> files = new ArrayList<>();
            more.forEach(files::add);
            files.sort(null);
            for (Path f : files) merge(json, JsonParser.parseString(Files.readString(f)).getAsJsonObject());
        }
        files = Files.createTempDirectory("stub-files");
        dav = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        davPort = dav.getAddress().getPort();
        for (JsonElement c : json.getAsJsonArray("companies")) {
            JsonObject o = c.getAsJsonObject();
            if (o.has("ftp")) fileUsers.put(o.getAsJsonObject("ftp").get("login").getAsString(), o.getAsJsonObject("ftp").get("pass").getAsString());
            JsonObject rows = o.getAsJsonObject("agent").getAsJsonObject("rows");
            if (rows != null && rows.has("CLOUD_PARAM")) {
                JsonObject cloud = rows.getAsJsonObject("CLOUD_PARAM").getAsJsonObject("xdat");
                fileUsers.put(cloud.get("login").getAsString(), cloud.get("passw").getAsString());
            }
            if (o.has("files")) for (Map.Entry<String, JsonElement> f : o.getAsJsonObject("files").entrySet()) {
                Path to = files.resolve(f.getKey());
                Files.createDirectories(to.getParent());
                Files.writeString(to, f.getValue().getAsString());
            }
        }
        FtpServerFactory factory = new FtpServerFactory();
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager um = users.createUserManager();
        for (Map.Entry<String, String> u : fileUsers.entrySet()) {
            BaseUser user = new BaseUser();
            user.setName(u.getKey());
            user.setPassword(u.getValue());
            user.setHomeDirectory(files.toString());
            user.setAuthorities(List.of(new WritePermission()));
            um.save(user);
        }
        factory.setUserManager(um);
        SslConfigurationFactory ssl = new SslConfigurationFactory();
        ssl.setKeystoreFile(keystore().toFile());
        ssl.setKeystoreType("PKCS12");
        ssl.setKeystorePassword(PASS);
        ssl.setKeyPassword(PASS);
        factory.addListener("default", listener(null));
        factory.addListener("ftps", listener(ssl.createSslConfiguration()));
        ftp = factory.createServer();
        ftp.start();
        ftpPort = factory.getListener("default").getPort();
        ftpsPort = factory.getListener("ftps").getPort();
        for (JsonElement c : json.getAsJsonArray("companies")) companies.add(new Company(c.getAsJsonObject()));
        http.createContext("/", this::handle);
        http.start();
        dav.createContext("/", this::webdav);
        dav.start();
    }

    /** An FTP listener on 127.0.0.1 (a free port), passive data connections there too; with ssl, explicit FTPS. */
    private static Listener listener(SslConfiguration ssl) {
        ListenerFactory l = new ListenerFactory();
        l.setServerAddress("127.0.0.1");
        l.setPort(0);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        data.setPassiveExternalAddress("127.0.0.1");
        if (ssl != null) {
            l.setSslConfiguration(ssl);
            l.setImplicitSsl(false);
            data.setSslConfiguration(ssl);
        }
        l.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        return l.createListener();
    }

    /** The FTPS server's key, made once per run with keytool; its certificate joins the JVM's trusted ones. */
    private static synchronized Path keystore() throws Exception {
        if (keystore != null) return keystore;
        Path dir = Files.createTempDirectory("stub-tls"), ks = dir.resolve("server.p12"), trust = dir.resolve("trust.p12");
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", ks.toString(), "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).start();
        String said = new String(p.getInputStream().readAllBytes(), UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException("keytool: " + said);
        KeyStore key = KeyStore.getInstance("PKCS12"), trusted = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) { key.load(in, PASS.toCharArray()); }
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts"))) {
            trusted.load(in, "changeit".toCharArray());
        }
        trusted.setCertificateEntry("stub-ftps", key.getCertificate("stub"));
        try (OutputStream out = Files.newOutputStream(trust)) { trusted.store(out, PASS.toCharArray()); }
        System.setProperty("javax.net.ssl.trustStore", trust.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return keystore = ks;
    }

    /** The address the app's RequestLIW.APILIW_CENTRAL_SERVER takes. */
    public String centralLiw() { return "http://127.0.0.1:" + port + "/"; }

    /** The address the app's RequestTIM.APITIM_CENTRAL_SERVER takes. */
    public String centralTim() { return "http://127.0.0.1:" + port + "/TM/"; }

    public void stop() {
        http.stop(0);
        dav.stop(0);
        ftp.stop();
        try (var all = Files.walk(files)) { all.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
        catch (IOException ignored) { }
    }

    /** The server forgets every session, as when they time out: the app's next call is answered 1004. */
    public synchronized void endSessions() { sessions.clear(); }

    /** The bytes the file servers keep at that path (e.g. "101/name.jpg"), or null when none. */
    public byte[] file(String path) throws IOException {
        Path f = files.resolve(path);
        return Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
    }

    /** The paths of the files the file servers keep under the folder, e.g. "101". */
    public List<String> files(String folder) throws IOException {
        List<String> r = new ArrayList<>();
        Path dir = files.resolve(folder);
        if (Files.isDirectory(dir))
            try (var all = Files.walk(dir)) { all.filter(Files::isRegularFile).forEach(f -> r.add(files.relativize(f).toString())); }
        return r;
    }

    /** What the app has sent to the company that is not a stored task (kind: points, messages, media, logs, tasks), as XML. */
    public synchronized List<String> kept(String company, String kind) {
        List<String> r = new ArrayList<>();
        for (Company c : companies)
            if (c.name().equals(company)) for (Element e : c.kept.getOrDefault(kind, List.of())) r.add(xml(e));
        return r;
    }

    /** The company's stored task with that id as XML, with what the app has sent laid over it; null when none. */
    public synchronized String task(String company, String id) {
        for (Company c : companies)
            if (c.name().equals(company)) for (Element e : filter(tasks(c), c.p.taskId, id)) return xml(e);
        return null;
    }

    /** Lays b over a: objects key by key, the lists "companies" by name, other lists appended. */
    private static void merge(JsonObject a, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            JsonElement old = a.get(e.getKey()), v = e.getValue();
            if (old != null && old.isJsonObject() && v.isJsonObject()) merge(old.getAsJsonObject(), v.getAsJsonObject());
            else if (old != null && old.isJsonArray() && v.isJsonArray() && e.getKey().equals("companies")) {
                for (JsonElement c : v.getAsJsonArray()) {
                    JsonObject match = null;
                    for (JsonElement o : old.getAsJsonArray())
                        if (o.getAsJsonObject().get("name").equals(c.getAsJsonObject().get("name"))) match = o.getAsJsonObject();
                    if (match != null) merge(match, c.getAsJsonObject());
                    else old.getAsJsonArray().add(c);
                }
            } else if (old != null && old.isJsonArray() && v.isJsonArray()) old.getAsJsonArray().addAll(v.getAsJsonArray());
            else a.add(e.getKey(), v);
        }
    }

    private void handle(HttpExchange x) throws IOException {
        String out;
        int code = 200;
        try {
            String body = new String(x.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            if (x.getRequestMethod().equals("POST") && x.getRequestURI().getPath().endsWith("GetCabSettings")) q.putAll(query(body));
            synchronized (this) { out = route(x.getRequestURI().getRawPath(), q, body); }
            if (out == null) { code = 404; out = "Not found"; }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e);
        }
        byte[] b = out.getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", (out.startsWith("{") ? "application/json" : "text/xml") + "; charset=utf-8");
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    /** WebDAV: MKCOL makes a folder (405 when it exists, 409 without its parent), PUT keeps the bytes, GET gives them. */
    private void webdav(HttpExchange x) throws IOException {
        byte[] out = new byte[0];
        int code;
        Path f = files.resolve(URLDecoder.decode(x.getRequestURI().getRawPath().substring(1), UTF_8)).normalize();
        String auth = x.getRequestHeaders().getFirst("Authorization");
        String[] user = auth == null || !auth.startsWith("Basic ") ? new String[0]
                : new String(Base64.getDecoder().decode(auth.substring(6)), UTF_8).split(":", 2);
        byte[] body = x.getRequestBody().readAllBytes();
        if (user.length != 2 || !user[1].equals(fileUsers.get(user[0]))) code = 401;
        else if (!f.startsWith(files)) code = 403;
        else switch (x.getRequestMethod()) {
            case "MKCOL" -> {
                code = Files.isDirectory(f) ? 405 : Files.isDirectory(f.getParent()) ? 201 : 409;
                if (code == 201) Files.createDirectory(f);
            }
            case "PUT" -> {
                code = Files.isDirectory(f.getParent()) ? 201 : 409;
                if (code == 201) Files.write(f, body);
            }
            case "GET" -> {
                code = Files.isRegularFile(f) ? 200 : 404;
                if (code == 200) out = Files.readAllBytes(f);
            }
            default -> code = 405;
        }
        x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private String route(String path, Map<String, String> q, String body) throws Exception {
        String[] s = Arrays.stream(path.split("/")).map(v -> URLDecoder.decode(v.replace("+", "%2B"), UTF_8)).toArray(String[]::new);
        if (path.equals("/Services/AEWebService.asmx/GetCabSettings")) return cabSettings(q.getOrDefault("company", ""));
        if (path.equals("/TM/TMAdmin.exe/getcompanyurlbyname")) return timRegistration(q.getOrDefault("company_name", ""));
        if (s.length > 3 && s[1].equals("MSession") && s[2].equals("Service.svc")) return liw(Arrays.copyOfRange(s, 3, s.length), q, body);
        if (s.length == 4 && s[1].equals("tim"))
            for (Company c : companies)
                if (c.p == TIM && c.json.get("id").getAsString().equals(s[2])) return tim(c, s[3], q, body);
        return null;
    }

    // ---------------------------------------------------------------- registration

    private Company company(String name, Proto p) {
        for (Company c : companies) if (c.p == p && c.name().equalsIgnoreCase(name.trim())) return c;
        return null;
    }

    /** LIW central: an unknown company gets settings without a server address (the app's 1031). */
    private String cabSettings(String name) {
        Element e = el("CabSettings", null);
        Company c = company(name, LIW);
        if (c != null) {
            add(e, "cab_url", "127.0.0.1:" + port + "/");
            add(e, "log_url", "127.0.0.1:" + port + "/");
            add(e, "company_name", c.name());
            add(e, "antor_osm_key", c.json.get("osmKey").getAsString());
        }
        return xml(e);
    }

    private String timRegistration(String name) {
        Company c = company(name, TIM);
        JsonObject d = new JsonObject();
        if (c == null) {
            d.addProperty("Error_Code", 1031);
            d.addProperty("Error", "Company not found");
        } else {
            d.addProperty("company_id", c.json.get("id").getAsInt());
            d.addProperty("apkversionfilename", "");
            d.add("ftp", JsonParser.parseString(hosts(c.json.get("ftp").toString())));
            d.addProperty("url", "http://127.0.0.1:" + port + "/tim/" + c.json.get("id").getAsString() + "/");
            d.addProperty("active", c.json.get("active").getAsBoolean() ? 1 : 0);
        }
        JsonObject r = new JsonObject();
        r.addProperty("Type", c == null ? "ERR" : "OK");
        r.add("Data", d);
        return r.toString();
    }

    /** The error of a login, or null when the company serves and the password fits. */
    private Object[] loginError(Company c, String login, String password) {
        if (c == null) return new Object[]{1031, "Company not found"};
        if (!c.json.get("active").getAsBoolean()) return new Object[]{1030, "Service suspended"};
        JsonObject a = c.agent();
        if (!a.get("login").getAsString().equals(login) || !a.get("password").getAsString().equals(password))
            return new Object[]{1010, "Wrong login or password"};
        return null;
    }

    private String newSession(Company c) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, c);
        return id;
    }

    private Company session(String id) {
        return id == null ? null : sessions.get(id.toLowerCase());
    }

    // ---------------------------------------------------------------- LIW (XML, MRes)

    private String liw(String[] s, Map<String, String> q, String body) throws Exception {
        if (s[0].equals("log")) {
            Company c = session(q.get("sess_id"));
            if (c == null) return liwErr(1004, "Session closed");
            keep(c, "logs", build(LIW, "log", new Gson().toJsonTree(q), today()));
            return liwOk();
        }
        if (s[0].equals("send2")) {
            Company c = session(s.length > 1 ? s[1] : null);
            if (c == null) return "<string>1004</string>";
            liwReceive(c, parse(body));
            return "<string/>";
        }
        if (s.length < 4 || !s[0].equals("xml") || !s[1].equals("com")) return null;
        if (s[2].equals("login")) return liwLogin(s);
        Company c = session(s[3]);
        if (c == null) return liwErr(1004, "Session closed");
        switch (s[2]) {
            case "getdayinfo": {
                Element rows = el("row5", null);
                rows.appendChild(row("BORSE_COUNT", String.valueOf(c.stock.size())));
                return liwOk(rows, list("rout", day(c, liwDate(s[4])).get("routes")));
            }
            case "getrouttaskpacket":
                return liwOk(list("task", slice(filter(all(c, "tasks"), LIW.link, s[4]), s[5], s[6])));
            case "getborsetask": return liwOk(list("task", c.stock));
            case "selectrout": return liwOk(list("rout", filter(all(c, "routes"), LIW.routeId, s[4])));
            case "selecttask": return liwOk(list("task", filter(tasks(c), LIW.taskId, s[4])));
            case "getmessage": return liwOk(list("messages", day(c, liwDate(s[4])).get("messages")));
            case "selectmessage": return liwOk(list("messages", filter(all(c, "messages"), LIW.messageId, s[4])));
            case "getmediabyrout": return liwOk(list("media", filter(all(c, "media"), "ROUT_ID", s[4])));
            case "getmedia": return liwOk(list("media", filter(all(c, "media"), "AGENT_ID", s[4])));
            case "selectmedia": return liwOk(list("media", filter(all(c, "media"), "ID", s[4])));
            case "getcommand": return liwOk(list("command", after(queue(c), "ID", s[4])));
            default: return null;
        }
    }

    // login/null/{company}/{login}/{password}/{locale}/{dev_key}
    private String liwLogin(String[] s) {
        Company c = company(s[4], LIW);
        Object[] err = loginError(c, s[5], s[6]);
        if (err != null) return liwErr((Integer) err[0], (String) err[1]);
        Element rows = el("row5", null);
        rows.appendChild(row("SES_ID", newSession(c)));
        rows.appendChild(row("LAST_COMMAND", String.valueOf(c.commands.size())));
        for (Map.Entry<String, JsonElement> r : c.agent().getAsJsonObject("rows").entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("V1", r.getKey());
            o.add("V2", r.getValue());
            rows.appendChild(build(LIW, "MRow5", o, today()));
        }
        for (JsonElement p : c.json.getAsJsonArray("problems")) {
            Element r = row("PROBLEM", "");
            add(r, "V3", p.getAsString());
            rows.appendChild(r);
        }
        return liwOk(rows);
    }

    /** A send2 body: "save" carries tasks, points, messages and files; "taskfromborse" takes a stock task. */
    private void liwReceive(Company c, Element root) {
        if ("taskfromborse".equals(text(root, "com"))) {
            Map<String, String> v = new HashMap<>();
            for (Element r : items(root, "MRow5")) v.put(text(r, "V1"), text(r, "V2"));
            take(c, v.get("TASK_ID"), v.get("ROUT_ID"), liwDate(v.get("DATE_ID")), null, v.get("START_TIM"));
        } else receive(c, root);
    }

    private String liwOk(Element... sections) {
        Element r = el("MRes", null);
        add(r, "res", "OK");
        for (Element e : sections) r.appendChild(e);
        return xml(r);
    }

    private String liwErr(int code, String txt) {
        Element r = el("MRes", null);
        add(r, "res", "ERR");
        Element e = add(r, "err", null);
        add(e, "txt", txt);
        add(e, "cod", String.valueOf(code));
        return xml(r);
    }

    private Element row(String v1, String v2) {
        Element r = el("MRow5", null);
        add(r, "V1", v1);
        add(r, "V2", v2);
        return r;
    }

    private static LocalDate liwDate(String seconds) {
        return LIW_EPOCH.plusSeconds(Long.parseLong(seconds)).toLocalDate();
    }

    // ---------------------------------------------------------------- TIM (JSON login, XML Data)

    private String tim(Company c, String cmd, Map<String, String> q, String body) throws Exception {
        if (cmd.equals("Authorization")) {
            Object[] err = loginError(c, q.getOrDefault("login", ""), q.getOrDefault("password", ""));
            JsonObject r = new JsonObject();
            com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
            if (err != null) {
                JsonObject e = new JsonObject();
                e.addProperty("code", (Integer) err[0]);
                e.addProperty("description", (String) err[1]);
                errors.add(e);
            } else {
                JsonObject sp = new JsonObject();
                sp.addProperty("session_id", newSession(c));
                sp.addProperty("max_attach_size", 5 * 1024 * 1024);
                sp.addProperty("agent_id", c.agent().get("id").getAsInt());
                sp.addProperty("agent_name", c.agent().get("name").getAsString());
                r.add("serverparam", sp);
            }
            r.add("errors", errors);
            return r.toString();
        }
        if (session(q.get("session_id")) != c) return timErr(1004, "Session closed");
        switch (cmd) {
            case "Addlog":
                keep(c, "logs", build(TIM, "Log", new Gson().toJsonTree(q), today()));
                return data();
            case "Put2":
                receive(c, parse(body));
                return data();
            case "GetChange": return data(list("Changes", after(queue(c), "Change_Id", q.get("change_id"))));
            case "GetDayInfo": {
                Map<String, List<Element>> d = day(c, LocalDate.parse(q.get("dateloc"), DateTimeFormatter.BASIC_ISO_DATE));
                Element total = el("Total", null);
                add(total, "MessageCount", String.valueOf(d.get("messages").size()));
                add(total, "AttachmentCount", String.valueOf(d.get("media").size()));
                add(total, "Change_Id", String.valueOf(c.commands.size()));
                return data(list("Routes", d.get("routes")), total);
            }
            case "GetTaskByRoute": return data(list("Tasks", slice(filter(all(c, "tasks"), TIM.link, q.get("route_id")), q.get("skip"), q.get("count"))));
            case "SelectRoute": return data(list("Routes", filter(all(c, "routes"), TIM.routeId, q.get("route_id"))));
            case "SelectTask": return data(list("Tasks", filter(all(c, "tasks"), TIM.taskId, q.get("task_gid"))));
            case "GetTaskBurse": return data(list("TaskBurses", burses(slice(c.stock, q.get("skip"), q.get("count")))));
            case "SelectTaskBurse": return data(list("TaskBurses", burses(filter(c.stock, TIM.taskId, q.get("task_gid")))));
            case "GetMessage": return data(list("Messages", slice(timDay(c, q).get("messages"), q.get("skip"), q.get("count"))));
            case "SelectMessage": return data(list("Messages", filter(all(c, "messages"), TIM.messageId, q.get("message_gid"))));
            case "GetAttachment": return data(list("Attachments", slice(timDay(c, q).get("media"), q.get("skip"), q.get("count"))));
            case "SelectAttachment": return data(list("Attachments", filter(all(c, "media"), "Gid", q.get("attachment_gid"))));
            case "PutTaskBurseWork": {
                String start = q.get("route_begintime");
                take(c, q.get("task_gid"), q.get("route_id"), Instant.parse(start).atZone(ZoneOffset.UTC).toLocalDate(), q.get("route_name"), start);
                return data();
            }
            case "GetConfig": {
                // gettype: 0 all, 1 agent config, 2 message templates, 3 task statuses
                int t = Integer.parseInt(q.getOrDefault("gettype", "0"));
                List<Element> parts = new ArrayList<>();
                int i = 1;
                for (Map.Entry<String, JsonElement> e : c.json.getAsJsonObject("config").entrySet())
                    if (t == 0 || t == i++) parts.add(build(TIM, e.getKey(), e.getValue(), today()));
                return data(parts.toArray(new Element[0]));
            }
            default: return null;
        }
    }

    private Map<String, List<Element>> timDay(Company c, Map<String, String> q) {
        return day(c, LocalDate.parse(q.get("dateloc"), DateTimeFormatter.BASIC_ISO_DATE));
    }

    /** The stock list's short form of a stock task. */
    private List<Element> burses(List<Element> tasks) {
        String[][] names = {{"Id", "ID"}, {"Gid", "Guid"}, {"Name", "Caption"}, {"Addr", "Address"}, {"LonX", "PlanLON_X"},
                {"LatY", "PlanLAT_Y"}, {"Priority", "Priority"}, {"Comment", "Commentary"}, {"PlanBeginTime", "PlanBeginTime"},
                {"PlanEndTime", "PlanEndTime"}, {"WindowBeginTime", "WindowBeginTime"}, {"WindowEndTime", "WindowEndTime"}};
        List<Element> r = new ArrayList<>();
        for (Element t : tasks) {
            Element b = el("TaskBurse", null);
            for (String[] n : names) if (text(t, n[1]) != null) add(b, n[0], text(t, n[1]));
            r.add(b);
        }
        return r;
    }

    private String data(Element... sections) {
        Element r = el("Data", null);
        for (Element e : sections) r.appendChild(e);
        return xml(r);
    }

    private String timErr(int code, String txt) {
        Element errors = el("Errors", null);
        Element e = add(errors, "Error", null);
        add(e, "Code", String.valueOf(code));
        add(e, "Description", txt);
        return data(errors);
    }

    // ---------------------------------------------------------------- what both keep

    /** The day's routes, tasks, messages and files, made from data.json's day (offset from today) on first use. */
    private Map<String, List<Element>> day(Company c, LocalDate date) {
        return c.days.computeIfAbsent(date, d -> {
            JsonObject t = c.json.getAsJsonObject("days").getAsJsonObject(String.valueOf(ChronoUnit.DAYS.between(today(), d)));
            Map<String, List<Element>> day = new HashMap<>();
            String[][] kinds = {{"routes", c.p.route}, {"tasks", c.p.task}, {"messages", c.p.message}, {"media", c.p.media}};
            for (String[] k : kinds) {
                List<Element> l = new ArrayList<>();
                if (t != null && t.has(k[0])) for (JsonElement e : t.getAsJsonArray(k[0])) l.add(build(c.p, k[1], e, d));
                day.put(k[0], l);
            }
            return day;
        });
    }

    private List<Element> all(Company c, String kind) {
        List<Element> r = new ArrayList<>();
        for (Map<String, List<Element>> d : c.days.values()) r.addAll(d.get(kind));
        return r;
    }

    private List<Element> tasks(Company c) {
        List<Element> r = all(c, "tasks");
        r.addAll(c.stock);
        return r;
    }

    private void keep(Company c, String kind, Element e) {
        c.kept.computeIfAbsent(kind, k -> new ArrayList<>()).add((Element) doc.importNode(e, true));
    }

    /** Tasks the app sends replace the stored ones' values; points carry task statuses; the rest is kept. */
    private void receive(Company c, Element root) {
        Proto p = c.p;
        for (Element t : items(root, p.task)) {
            List<Element> stored = filter(tasks(c), p.taskId, text(t, p.taskId));
            if (stored.isEmpty()) keep(c, "tasks", t);
            for (Element s : stored) overlay(s, t);
        }
        for (Element pt : items(root, p.point)) {
            keep(c, "points", pt);
            String id = null, status = null;
            for (String item : String.valueOf(text(pt, p.sensors)).split(";")) {
                String[] f = item.split(":");
                if (f.length != 3) continue;
                if (f[0].startsWith("task_id")) id = f[2];
                else if (f[0].contains("status")) status = f[2];
            }
            if (id != null && status != null) for (Element s : filter(tasks(c), p.taskId, id)) set(s, p.status, status);
        }
        for (Element m : items(root, p.message)) keep(c, "messages", m);
        for (Element f : items(root, p.media)) keep(c, "media", f);
    }

    /** Moves a stock task into a route of that day (a new route when the id is unknown) and tells the app by commands. */
    private void take(Company c, String taskId, String routeId, LocalDate date, String routeName, String start) {
        Proto p = c.p;
        List<Element> found = filter(c.stock, p.taskId, taskId);
        if (found.isEmpty()) return;
        Element task = found.get(0);
        Map<String, List<Element>> d = day(c, date);
        if (filter(all(c, "routes"), p.routeId, routeId).isEmpty()) {
            JsonObject r = c.json.getAsJsonObject("newRoute").deepCopy();
            if (p == TIM) {
                routeId = String.valueOf(100001 + c.commands.size()); // above the ids of data.json
                r.addProperty("Gid", UUID.randomUUID().toString());
                r.addProperty("Name", routeName);
            }
            r.addProperty(p.routeId, routeId);
            r.addProperty(p.routeStart, start);
            d.get("routes").add(build(p, p.route, r, date));
            command(c, p.routeAdd, routeId, routeId, date);
        }
        c.stock.remove(task);
        set(task, p.link, routeId);
        set(task, p.status, p.taken);
        d.get("tasks").add(task);
        command(c, p.taskAdd, taskId, routeId, date);
    }

    /** The company's commands after the data's changes of the next round are made and queued (see the top). */
    private List<Element> queue(Company c) {
        int round = ++c.rounds;
        Proto p = c.p;
        if (c.json.has("commands")) for (JsonElement j : c.json.getAsJsonArray("commands")) {
            JsonObject o = j.getAsJsonObject();
            if ((o.has("round") ? o.get("round").getAsInt() : 1) != round) continue;
            String kind = o.get("kind").getAsString();
            Object[] k = KINDS.get(kind);
            LocalDate date = today().plusDays(o.has("day") ? o.get("day").getAsInt() : 0);
            Map<String, List<Element>> d = day(c, date);
            String list = (String) k[0];
            int code = (Integer) k[p == TIM ? 2 : 1];
            if (list.equals("config")) {
                merge(c.json.getAsJsonObject("config"), o.getAsJsonObject("config"));
                command(c, code, "0", p == TIM ? "0" : EMPTY_GUID, date);
                continue;
            }
            String tag = switch (list) { case "routes" -> p.route; case "messages" -> p.message; case "media" -> p.media; default -> p.task; };
            String id = switch (list) { case "routes" -> p.routeId; case "messages" -> p.messageId; case "media" -> p == TIM ? "Gid" : "ID"; default -> p.taskId; };
            List<Element> all = list.equals("stock") ? c.stock : list.equals("tasks") ? tasks(c) : all(c, list);
            Element e = o.has("item") ? build(p, tag, o.get("item"), date) : filter(all, id, o.get("id").getAsString()).get(0);
            String obj = text(e, id);
            if (kind.endsWith("Delete")) {
                for (Map<String, List<Element>> day : c.days.values()) day.get(list.equals("stock") ? "tasks" : list).removeIf(x -> obj.equalsIgnoreCase(text(x, id)));
                c.stock.removeIf(x -> obj.equalsIgnoreCase(text(x, id)));
            } else if (filter(all, id, obj).isEmpty()) (list.equals("stock") ? c.stock : d.get(list)).add(e);
            else overlay(filter(all, id, obj).get(0), e);
            String route = list.equals("routes") ? obj : text(e, p.link);
            command(c, code, obj, route == null ? (p == TIM ? "0" : EMPTY_GUID) : route, date);
        }
        return c.commands;
    }

    private void command(Company c, int code, String object, String routeId, LocalDate date) {
        JsonObject j = new JsonObject();
        int id = c.commands.size() + 1;
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        if (c.p == TIM) {
            j.addProperty("Change_Id", id);
            j.addProperty("Agent_Id", c.agent().get("id").getAsInt());
            j.addProperty("Com", code);
            j.addProperty("Obj_Id", object);
            j.addProperty("Route_Id", routeId);
            j.addProperty("Create_Time", now.format(ISO));
        } else {
            j.addProperty("ID", id);
            j.addProperty("OBJ_ID", object);
            j.addProperty("COD", code);
            j.addProperty("TS", Duration.between(LIW_EPOCH, now).getSeconds());
            j.addProperty("DATE_ID", "@00:00");
            j.addProperty("ROUT_ID", routeId);
        }
        c.commands.add(build(c.p, c.p == TIM ? "Change" : "MCommand", j, date));
    }

    // ---------------------------------------------------------------- XML from data.json and back

    private static LocalDate today() { return LocalDate.now(ZoneOffset.UTC); }

    /**
     * An element from JSON: object keys become child elements (a "#n" suffix keeps repeated names
     * apart), arrays repeat their key, and an object under XDAT or V2 is written as an XML text.
     */
    private Element build(Proto p, String name, JsonElement v, LocalDate date) {
        Element e = doc.createElement(name.replaceAll("#.*", ""));
        if (!v.isJsonObject()) {
            e.setTextContent(v.isJsonNull() ? "" : value(p, v.getAsString(), date));
            return e;
        }
        for (Map.Entry<String, JsonElement> k : v.getAsJsonObject().entrySet()) {
            JsonElement x = k.getValue();
            if (x.isJsonArray()) for (JsonElement i : x.getAsJsonArray()) e.appendChild(build(p, k.getKey(), i, date));
            else if (x.isJsonObject() && (k.getKey().equals("XDAT") || k.getKey().equals("V2"))) {
                Map.Entry<String, JsonElement> r = x.getAsJsonObject().entrySet().iterator().next();
                e.appendChild(el(k.getKey(), null)).appendChild(doc.createCDATASection(xml(build(p, r.getKey(), r.getValue(), date))));
            } else e.appendChild(build(p, k.getKey(), x, date));
        }
        return e;
    }

    /**
     * "@HH:mm" becomes that time of the day in the protocol's form (TIM: ISO UTC; LIW: seconds from
     * 2010), "@msHH:mm" epoch milliseconds and "@dtHH:mm" yyyy-MM-ddTHH:mm:ss, as LIW's XDAT holds them.
     */
    private String value(Proto p, String s, LocalDate date) {
        Matcher m = AT.matcher(hosts(s));
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            LocalDateTime t = date.atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            String kind = m.group(1) != null ? m.group(1) : p == TIM ? "iso" : "s";
            m.appendReplacement(b, switch (kind) {
                case "iso" -> t.format(ISO);
                case "ms" -> String.valueOf(t.toInstant(ZoneOffset.UTC).toEpochMilli());
                case "dt" -> t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
                default -> String.valueOf(Duration.between(LIW_EPOCH, t).getSeconds());
            });
        }
        m.appendTail(b);
        return b.toString();
    }

    /** "@host" and the file servers' ports put in. */
    private String hosts(String s) {
        return s.replace("@host", "127.0.0.1:" + port).replace("@davport", String.valueOf(davPort))
                .replace("@ftpsport", String.valueOf(ftpsPort)).replace("@ftpport", String.valueOf(ftpPort));
    }

    private Element el(String name, String text) {
        Element e = doc.createElement(name);
        if (text != null) e.setTextContent(text);
        return e;
    }

    private Element add(Element parent, String name, String text) {
        return (Element) parent.appendChild(el(name, text));
    }

    private Element list(String name, List<Element> items) {
        Element w = el(name, null);
        for (Element i : items) w.appendChild(i.cloneNode(true));
        return w;
    }

    private static String text(Element e, String child) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeName().equals(child)) return n.getTextContent();
        return null;
    }

    private void set(Element e, String child, String value) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeName().equals(child)) { n.setTextContent(value); return; }
        add(e, child, value);
    }

    /** The sent element's children replace the stored one's children of the same names. */
    private void overlay(Element stored, Element sent) {
        for (Node n = sent.getFirstChild(); n != null; n = n.getNextSibling())
            for (Node o = stored.getFirstChild(), next; o != null; o = next) {
                next = o.getNextSibling();
                if (o.getNodeName().equals(n.getNodeName())) stored.removeChild(o);
            }
        for (Node n = sent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) stored.appendChild(doc.importNode(n, true));
    }

    /** The elements named name one level inside root's children (root / list / item). */
    private static List<Element> items(Element root, String name) {
        List<Element> r = new ArrayList<>();
        for (Node l = root.getFirstChild(); l != null; l = l.getNextSibling())
            for (Node i = l.getFirstChild(); i != null; i = i.getNextSibling())
                if (i.getNodeName().equals(name)) r.add((Element) i);
        return r;
    }

    private static List<Element> filter(List<Element> l, String child, String value) {
        List<Element> r = new ArrayList<>();
        for (Element e : l) if (value != null && value.equalsIgnoreCase(text(e, child))) r.add(e);
        return r;
    }

    private static List<Element> after(List<Element> l, String child, String last) {
        List<Element> r = new ArrayList<>();
        for (Element e : l) if (Long.parseLong(text(e, child)) > Long.parseLong(last)) r.add(e);
        return r;
    }

    private static List<Element> slice(List<Element> l, String skip, String count) {
        int from = Math.min(l.size(), Integer.parseInt(skip));
        return l.subList(from, Math.min(l.size(), from + Integer.parseInt(count)));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null && !raw.isEmpty())
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        return q;
    }

    private Element parse(String xml) throws Exception {
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(UTF_8)));
        return (Element) doc.importNode(d.getDocumentElement(), true);
    }

    private static String xml(Node n) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(n), new StreamResult(w));
            return w.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
