// Backend stand-in (own code, not the product's server): the app's REST backend as a small generic
// JSON store over HTTPS on 127.0.0.1:443. Endpoints come from stubs/backend/routes/*.routes, seed
// records from stubs/backend/data/<collection>.json, seed files (served at /files/ as uploads are)
// from stubs/backend/files; writes stay in memory. The certificate covers the names in the hosts
// file (-Djdk.net.hosts.file) and is written, when missing or older than that file, to the trust
// store the runs name (-Djavax.net.ssl.trustStore, password changeit).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.RSAKey;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    static final String DIR = System.getProperty("backend.dir", "stubs/backend");
    static final char[] PASS = "changeit".toCharArray();
    static final Gson GSON = new Gson();
    static final Map<String, Route> routes = new HashMap<>();
    static final Map<String, List<JsonObject>> store = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static PrivateKey privateKey;
    static PublicKey publicKey;
    static long nextId = 100000;
    static final Pattern RANGED = Pattern.compile("(ex|in)clude(\\w)(\\w*)|(\\w+)(Start|End)Time"); // excludeF, includeF, fStartTime, fEndTime
    static JsonObject me, request; // the user and the fields of the request being answered (under the store's lock)

    /** One line of a routes file: path collection operation [open] [all] [filter] [answer=..] [id=..] [by=..] [from=..] [to=..] [into=..] [lines=..] [clear=..] [line.F=..] [if=..] [also=..] [except=..] [alias=..] [with.F=..] [or=..] [pass=..] [nest=..] [lists=..] [body=..] [of=..] [only=..] [drop=..] [make] [field=value[/other]]... */
    static class Route {
        String path, collection, op, answer, id, by = "id", from, to, into, lines, clear, when, also, except, alias, or, pass, nest, lists, body, of, only, drop;
        boolean open, all, filter, make;
        final Map<String, String> fixed = new LinkedHashMap<>(), with = new LinkedHashMap<>(), line = new LinkedHashMap<>();
    }

    /** An error answer: HTTP status, the envelope's code and message. */
    static class Fail extends RuntimeException {
        final int status, code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in listening on https://127.0.0.1:443");
    }

    /** Starts the server once per JVM; a later call puts the seed data back (from another class loader it does nothing). */
    public static synchronized void start() throws Exception {
        if (System.getProperty("backend.started") != null) {
            synchronized (store) {
                store.clear(); // each start begins from the seed data again
            }
            return;
        }
        File hosts = new File(System.getProperty("jdk.net.hosts.file", DIR + "/hosts"));
        File ksFile = new File(System.getProperty("javax.net.ssl.trustStore",
                System.getProperty("java.io.tmpdir") + "/backend.p12"));
        if (!ksFile.exists() || ksFile.lastModified() < hosts.lastModified()) makeKeyStore(hosts, ksFile);
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (java.io.InputStream in = Files.newInputStream(ksFile.toPath())) {
            ks.load(in, PASS);
        }
        privateKey = (PrivateKey) ks.getKey("backend", PASS);
        publicKey = ks.getCertificate("backend").getPublicKey();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASS);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Under Robolectric, Conscrypt is the first security provider and the JDK's TLS classes
        // fail to initialise with its EC parameters; let them initialise with the JDK's own.
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) Security.removeProvider("Conscrypt");
        ssl.createSSLEngine();
        if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
        loadRoutes();
        for (File f : new File(DIR, "files").listFiles()) files.put(f.getName(), Files.readAllBytes(f.toPath()));
        System.setProperty("backend.started", "true");
        // Answers go out at once: with Nagle's algorithm on (the JDK server's default) a body written after its
        // headers waits for the client's delayed ACK, about 40 ms, and answers overtake each other. The JDK reads
        // this once, when the first server is made.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            System.err.println("backend: port 443 is taken, the stand-in already there answers");
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    static void makeKeyStore(File hosts, File ksFile) throws Exception {
        StringBuilder san = new StringBuilder();
        for (String line : Files.readAllLines(hosts.toPath())) {
            String[] t = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < t.length; i++) san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(t[i]);
        }
        ksFile.getAbsoluteFile().getParentFile().mkdirs();
        ksFile.delete();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", ksFile.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASS),
                "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend stand-in", "-ext", san.toString()).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
    }

    static void loadRoutes() throws IOException {
        File[] fs = new File(DIR, "routes").listFiles((d, n) -> n.endsWith(".routes"));
        Arrays.sort(fs);
        for (File f : fs) {
            for (String line : Files.readAllLines(f.toPath())) {
                String[] t = line.replaceAll("#.*", "").trim().split("\\s+");
                if (t.length < 3) continue;
                Route r = new Route();
                r.path = t[0];
                r.collection = t[1];
                r.op = t[2];
                for (int i = 3; i < t.length; i++) {
                    int eq = t[i].indexOf('=');
                    String k = eq < 0 ? t[i] : t[i].substring(0, eq), v = t[i].substring(eq + 1);
                    if (eq < 0) {
                        r.open |= k.equals("open");
                        r.all |= k.equals("all");
                        r.filter |= k.equals("filter");
                        r.make |= k.equals("make");
                    }
                    else if (k.equals("answer")) r.answer = v;
                    else if (k.equals("id")) r.id = v;
                    else if (k.equals("by")) r.by = v;
                    else if (k.equals("from")) r.from = v;
                    else if (k.equals("to")) r.to = v;
                    else if (k.equals("into")) r.into = v;
                    else if (k.equals("lines")) r.lines = v;
                    else if (k.equals("clear")) r.clear = v;
                    else if (k.equals("if")) r.when = v;
                    else if (k.equals("also")) r.also = v;
                    else if (k.equals("except")) r.except = v;
                    else if (k.equals("alias")) r.alias = v;
                    else if (k.equals("or")) r.or = v;
                    else if (k.equals("pass")) r.pass = v;
                    else if (k.equals("nest")) r.nest = v;
                    else if (k.equals("lists")) r.lists = v;
                    else if (k.equals("body")) r.body = v;
                    else if (k.equals("of")) r.of = v;
                    else if (k.equals("only")) r.only = v;
                    else if (k.equals("drop")) r.drop = v;
                    else if (k.startsWith("with.")) r.with.put(k.substring(5), v);
                    else if (k.startsWith("line.")) r.line.put(k.substring(5), v);
                    else r.fixed.put(k, v);
                }
                if (routes.putIfAbsent(r.path, r) != null) System.err.println("backend: " + r.path + " given twice, " + f.getName() + " ignored");
            }
        }
    }

    static List<JsonObject> coll(String name) {
        return store.computeIfAbsent(name, n -> {
            List<JsonObject> list = new ArrayList<>();
            File f = new File(DIR, "data/" + n + ".json");
            try {
                if (f.exists()) for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), UTF_8)).getAsJsonArray())
                    list.add(e.getAsJsonObject());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return list;
        });
    }

    static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement out;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (store) {
                    f = files.get(path.substring(7));
                }
                if (f == null) throw new Fail(404, 404, "文件不存在");
                String type = URLConnection.guessContentTypeFromName(path);
                ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                ex.sendResponseHeaders(200, f.length);
                ex.getResponseBody().write(f);
                ex.close();
                return;
            }
            synchronized (store) {
                out = envelope(200, "success", answer(ex, path, body));
            }
        } catch (Fail f) {
            status = f.status;
            out = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = envelope(500, String.valueOf(e), null);
        }
        byte[] b = GSON.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonElement answer(HttpExchange ex, String path, byte[] body) throws Exception {
        Route r = null;
        for (String p = path; r == null && p.length() > 0; p = p.substring(0, p.lastIndexOf('/'))) r = routes.get(p);
        if (r == null) throw new Fail(404, 404, "接口不存在: " + path);
        // A call without a token is a guest's: open routes answer as usual, a user's own records come back empty and
        // writes are refused; 401 goes only to a token the stand-in does not know.
        String token = ex.getRequestHeaders().getFirst("Access_Token");
        boolean guest = token == null || token.isEmpty(), open = r.open || path.contains("/noToken/");
        JsonObject user = guest ? null : first(coll("users"), "token", token);
        me = user;
        if (!guest && user == null && !open) throw new Fail(401, 401, "登录已失效，请重新登录");
        boolean mine = guest && !open;
        if (mine && !List.of("page", "list", "count", "sum", "avg", "detail", "me").contains(r.op)) throw new Fail(200, 500, "请先登录");
        Route route = r;
        String rest = path.length() > r.path.length() + 1 ? path.substring(r.path.length() + 1) : "";
        if (r.op.equals("upload")) return upload(ex, body);
        JsonElement in = new JsonObject();
        if (body.length > 0) {
            String s = new String(body, UTF_8);
            try {
                in = JsonParser.parseString(s);
            } catch (RuntimeException e) {
                in = new JsonPrimitive(s);
            }
        }
        JsonObject q = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.addProperty(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        if (in.isJsonObject()) for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet()) q.add(e.getKey(), e.getValue());
        if (r.body != null && in.isJsonPrimitive()) q.add(r.body, in); // body=F: a plain body is the request's field F
        String[] drop = r.drop == null ? null : r.drop.split("=", 2); // drop=F=v: a request field F of the value v asks for nothing
        if (drop != null && same(q.get(drop[0]), text(fixedValue(drop[1], q)), false)) q.remove(drop[0]);
        request = q;
        String name = r.or != null && q.has(r.or.split(":")[1]) ? r.or.split(":")[0] : r.collection; // or=C:F: C when the request has F
        List<JsonObject> c = mine ? new ArrayList<>() : !name.contains(",") ? coll(name) : Arrays.stream(name.split(",")).flatMap(n -> coll(n).stream()).toList(); // C,D: both
        switch (r.op) {
            case "page": {
                List<JsonObject> m = match(c, q, r);
                int size = num(q, "size", 10), cur = Math.max(1, num(q, "current", 1));
                if (size < 1) size = Math.max(1, m.size()); // size -1 asks for every record
                JsonArray recs = new JsonArray();
                for (int i = (cur - 1) * size; i < Math.min(m.size(), cur * size); i++) recs.add(with(m.get(i), r));
                JsonObject page = new JsonObject();
                page.add("records", recs);
                page.addProperty("total", m.size());
                page.addProperty("pages", (m.size() + size - 1) / size);
                page.addProperty("current", cur);
                page.addProperty("size", size);
                if (r.also != null && user != null && !text(q.get(r.when)).isEmpty()) remember(r, q, false);
                return alias(page, r);
            }
            case "list": {
                // A bare array body names the records (by their by= field); answer=F answers each one's field F.
                // A path segment names them too, by a by= field other than id. C:field=value makes C's records answer as
                // objects of those fields.
                JsonArray a = new JsonArray();
                List<JsonObject> found = listed(c, q, r, rest, in.isJsonArray() ? in.getAsJsonArray() : null);
                for (JsonObject o : r.nest == null ? found : nest(found, r.nest)) {
                    JsonObject as = new JsonObject();
                    for (Map.Entry<String, String> f : r.fixed.entrySet())
                        if (f.getKey().startsWith(name + ":")) put(as, f.getKey().substring(name.length() + 1), fixedValue(f.getValue(), o));
                    if (!as.isEmpty() && a.contains(as)) continue; // the same object once
                    a.add(r.answer != null ? pick(with(o, r), r.answer, "record") : as.isEmpty() ? with(o, r) : as);
                }
                return a;
            }
            case "count": // a path segment names the records, as for list
                return new JsonPrimitive(listed(c, q, r, rest, null).size());
            case "sum":
            case "avg": { // of=F,G: the sum (two decimals) or the mean (one decimal, none of no values) of those fields over the matching records
                BigDecimal sum = BigDecimal.ZERO;
                int n = 0;
                for (JsonObject o : match(c, q, r))
                    for (String f : r.of.split(",")) if (!str(o, f).isEmpty()) {
                        sum = sum.add(new BigDecimal(str(o, f)));
                        n++;
                    }
                if (r.op.equals("sum")) return new JsonPrimitive(sum.setScale(2, RoundingMode.HALF_UP).toPlainString());
                return n == 0 ? JsonNull.INSTANCE : new JsonPrimitive(sum.divide(BigDecimal.valueOf(n), 1, RoundingMode.HALF_UP).toPlainString());
            }
            case "detail": {
                if (r.lists != null) { // C,D lists=F,G: an object whose list F holds C's matching records (with the route's C:field=value), G D's
                    JsonObject o = new JsonObject();
                    if (!rest.isEmpty() && r.id != null) q.addProperty(r.id, rest.split("/")[0]); // id=F: the path's id is the request's F
                    String[] cs = name.split(","), fs = r.lists.split(",(?![^{]*})"); // F may be a {value} of each record ({kind:a=F,b=G})
                    for (int i = 0; i < fs.length; i++) {
                        if (!fs[i].contains("{")) listIn(o, fs[i], null);
                        // the records as they answer (with.F) match the request
                        if (!mine) for (JsonObject rec : match(coll(cs[i]).stream().map(x -> with(x, route)).toList(), q, r))
                            if (agreesIn(rec, r, cs[i], q)) listIn(o, text(fixedValue(fs[i], rec)), rec);
                    }
                    return o;
                }
                if (r.by.contains("/")) { // by=F/G: the path's segments name the record by F, then G
                    List<JsonObject> m = listed(c, q, r, rest, null);
                    return alias(pick(m.isEmpty() ? null : with(m.get(0), r), r.answer, "record"), r);
                }
                List<String> ids = ids(rest, in, q, r);
                if (ids.isEmpty() || mine) {
                    List<JsonObject> m = match(c, q, r);
                    if (m.isEmpty() && r.make && !mine) return alias(pick(make(in, rest, r, c), r.answer, "record"), r); // make: none found makes one
                    return alias(pick(m.isEmpty() ? null : with(m.get(0), r), r.answer, "record"), r);
                }
                List<JsonObject> own = c.stream().filter(o -> agrees(o, route, null, q)).toList(); // of those with the route's values
                JsonObject rec = List.of("exists", "none").contains(String.valueOf(r.answer)) ? first(own, r.by, ids.get(0)) : byId(own, ids.get(0), r.by);
                if (r.also != null && user != null && rec != null) remember(r, rec, true); // also=C: a record of C of the user's read ({f} the record's), once (a repeat: the time now, first)
                if (r.filter) { // its pages (objects with records) keep the records that agree with the request
                    rec = rec.deepCopy();
                    for (JsonElement e : rec.asMap().values())
                        if (e.isJsonObject() && e.getAsJsonObject().get("records") instanceof JsonArray) {
                            JsonArray kept = new JsonArray();
                            List<JsonElement> recs = e.getAsJsonObject().getAsJsonArray("records").asList();
                            match(recs.stream().map(JsonElement::getAsJsonObject).toList(), q, r).forEach(kept::add);
                            e.getAsJsonObject().add("records", kept);
                            e.getAsJsonObject().addProperty("total", kept.size());
                        }
                }
                return alias(pick(with(rec, r), r.answer, "record"), r);
            }
            case "add":
            case "save":
            case "submit": {
                JsonObject rec = null;
                List<String> ids = ids(rest, in, q, r);
                List<JsonElement> news = in.isJsonArray() ? in.getAsJsonArray().asList() : List.of(in);
                if (r.from != null) { // from=C.F: one record for each line of list F of the record the request names in C
                    String[] t = r.from.split("\\.", 2);
                    JsonElement lines = pick(byId(coll(t[0]), ids.isEmpty() ? "" : ids.get(0), r.by), t[1], "record");
                    news = lines.isJsonArray() ? lines.getAsJsonArray().asList() : List.of();
                    if (r.except != null) { // less the lines whose skuId a line of list F of C's record of that id holds
                        String[] x = r.except.split("\\.", 2);
                        JsonObject of = first(coll(x[0]), "id", ids.isEmpty() ? "" : ids.get(0));
                        JsonElement gone = of == null ? null : pick(of, x[1], "record");
                        news = news.stream().filter(l -> !(gone instanceof JsonArray) || gone.getAsJsonArray().asList().stream().noneMatch(g -> g.isJsonObject()
                                && l.isJsonObject() && same(g.getAsJsonObject().get("skuId"), str(l.getAsJsonObject(), "skuId"), false))).toList();
                    }
                }
                if (ids.isEmpty() && r.id != null && r.fixed.containsKey(r.id)) ids = List.of(text(fixedValue(r.fixed.get(r.id), new JsonObject()))); // the value the route gives it
                boolean none = true; // only=: the records it names must be in one of the states; a {value} needs one to read
                if (r.to != null) for (String to : r.to.split(",")) {
                    String[] t = to.split(":");
                    for (JsonObject o : coll(t[0])) if (named(ids, o, t.length > 1 ? t[1] : r.by)) {
                        allowed(o, r, q);
                        none = false;
                    }
                }
                if (none && r.only != null && r.only.startsWith("{")) throw new Fail(200, 500, "当前状态不支持该操作");
                JsonArray made = new JsonArray();
                for (JsonElement e : news) made.add(pick(rec = make(e, rest, r, c), r.answer, "true"));
                if (r.from != null) return made; // the answer of each new record
                if (ids.isEmpty() && r.id != null && rec != null && !str(rec, r.id).isEmpty()) ids = List.of(str(rec, r.id)); // named by the new record
                String[] when = r.when == null ? null : r.when.split("=", 2);
                if (r.to != null && (when == null || Arrays.asList(when[1].split(",")).contains(text(q.get(when[0])))))
                    for (String to : r.to.split(",")) { // the records it names in C (by C:F's field F, else by=) take it
                        String[] t = to.split(":"), by = t.length > 1 ? t[1].split("=", 2) : new String[]{r.by};
                        String v = by.length > 1 ? text(fixedValue(by[1], q)) : null; // C:F={v}: C's record whose F is the value takes C:field=value alone
                        if (v == null) apply(coll(t[0]), ids, in, r, by[0], t[0], false);
                        else if (!v.isEmpty()) apply(coll(t[0]), List.of(v), new JsonObject(), r, by[0], t[0], false);
                    }
                if (r.into != null) { // and joins the list field F of the records it names in C
                    String[] t = r.into.split("\\.");
                    for (JsonObject o : coll(t[0])) if (rec != null && named(ids, o, "id")) {
                        if (!(o.get(t[1]) instanceof JsonArray)) o.add(t[1], new JsonArray());
                        o.getAsJsonArray(t[1]).add(rec);
                    }
                }
                return pick(rec, r.answer, "true");
            }
            case "update":
            case "action": {
                // all: every record of the user's (or team's: the route's {user.f}/{team.f} values) that the request's fields match
                List<String> ids = !r.all ? ids(rest, in, q, r) : c.stream().filter(o -> own(o, route) && !match(List.of(o), q, new Route()).isEmpty()).map(o -> str(o, "id")).toList();
                if (ids.isEmpty() && !r.all) throw new Fail(200, 500, "缺少id");
                JsonObject rec = apply(c, ids, in, r, r.by, r.collection, true);
                also(r, rec);
                return "pay".equals(r.answer) ? pay(rec) : pick(rec, r.answer, "true");
            }
            case "delete": {
                List<String> ids = ids(rest, in, q, r);
                String by = r.by;
                // all: every record the request matches, none left is no error; also=C: C's records with the route's
                // C:field=value go too; pass=F=v:G: a removed record with F=v hands it to the first one left with its G
                List<JsonObject> gone = r.all ? match(c, q, r) : c.stream().filter(o -> named(ids, o, by) && agrees(o, route, null, q)).toList();
                if (gone.isEmpty() && !r.all) throw new Fail(200, 500, "记录不存在");
                if (r.also != null) for (String a : r.also.split(",")) coll(a).removeIf(o -> agreesIn(o, route, a, q));
                c.removeAll(gone);
                String[] pass = r.pass == null ? null : r.pass.split("[=:]");
                if (pass != null) for (JsonObject o : gone) if (same(o.get(pass[0]), pass[1], false))
                    c.stream().filter(n -> same(n.get(pass[2]), str(o, pass[2]), false)).findFirst().ifPresent(n -> n.addProperty(pass[0], pass[1]));
                String[] into = r.into == null ? null : r.into.split("\\.");
                if (into != null) for (JsonObject o : coll(into[0])) { // and leaves the lists it joined
                    JsonElement list = o.get(into[1]);
                    if (list instanceof JsonArray) list.getAsJsonArray().asList().removeIf(e -> e.isJsonObject() && named(ids, e.getAsJsonObject(), by));
                }
                return new JsonPrimitive(true);
            }
            case "order": {
                // An order made from lines: the request's, or those of the record it names in the from collection,
                // which takes the route's field=value. The order is its own pay record (one id for order, main order
                // and pay id), and its amounts are the lines' price x quantity.
                JsonObject src = in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
                if (r.from != null) {
                    List<String> ids = ids(rest, in, q, r);
                    if (ids.isEmpty()) throw new Fail(200, 500, "缺少id");
                    src = byId(coll(r.from), ids.get(0), r.by);
                }
                JsonObject rec = src.deepCopy(), fixedOn = r.from != null ? src : rec;
                if (r.lines != null) join(rec, r.lines);
                lines(rec, r);
                if (r.clear != null) { // clear=C:F.G: C's records whose id a line of the request's list F holds in its G leave C
                    String[] t = r.clear.split("[:.]");
                    List<String> named = q.get(t[1]) instanceof JsonArray a ? a.asList().stream().filter(JsonElement::isJsonObject).map(l -> str(l.getAsJsonObject(), t[2])).toList() : List.of();
                    coll(t[0]).removeIf(o -> named(named, o, "id"));
                }
                for (Map.Entry<String, String> f : r.fixed.entrySet()) if (!f.getKey().contains(":")) put(fixedOn, f.getKey(), fixedValue(f.getValue(), fixedOn));
                String id = String.valueOf(++nextId), total = linesTotal(src, true).setScale(2, RoundingMode.HALF_UP).toPlainString();
                rec.addProperty("id", id);
                for (String k : new String[]{"mainId", "mainOrderId", "orderId"}) rec.addProperty(k, id);
                for (String k : new String[]{"needPayIds", "shopOrderIds", "saasOrderIds"}) {
                    JsonArray a = new JsonArray();
                    a.add(id);
                    rec.add(k, a);
                }
                for (String k : new String[]{"payTotalAmount", "totalAmount", "noPayAmount", "noPayPlanAmount"}) rec.addProperty(k, total);
                rec.addProperty("title", "SO" + id);
                rec.addProperty("createTime", now());
                for (Map.Entry<String, String> f : r.fixed.entrySet()) // C:field=value of its own collection C: the new record's, amounts in
                    if (f.getKey().startsWith(r.collection + ":")) put(rec, f.getKey().substring(r.collection.length() + 1), fixedValue(f.getValue(), rec));
                also(r, rec);
                if (r.to != null) for (String to : r.to.split(",")) // the records the request names in C take the route's C:field=value
                    for (JsonObject o : coll(to)) if (named(ids(rest, in, q, r), o, "id")) for (Map.Entry<String, String> f : r.fixed.entrySet())
                        if (f.getKey().startsWith(to + ":")) put(o, f.getKey().substring(to.length() + 1), fixedValue(f.getValue(), o));
                c.add(0, rec);
                return pick(rec, r.answer, "record");
            }
            case "publicKey": {
                JsonObject k = new JsonObject();
                k.addProperty("keyId", "backend");
                k.addProperty("publicKey", Base64.getEncoder().encodeToString(publicKey.getEncoded()));
                return k;
            }
            case "login":
                return login(q, c);
            case "me":
                return strip(user);
        }
        throw new Fail(200, 500, "unknown operation " + r.op);
    }

    /** A new record of the element's fields (a bare value as its value) with its id, time and the route's field=value, first in c. */
    static JsonObject make(JsonElement e, String rest, Route r, List<JsonObject> c) {
        JsonObject rec = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
        if (!e.isJsonObject()) rec.add("value", e); // a batch of bare ids or values
        rec.addProperty("id", String.valueOf(++nextId));
        rec.addProperty("createTime", now());
        if (!rest.isEmpty() && r.id != null) rec.addProperty(r.id, rest.split("/")[0]); // the id the path names
        if (r.lines != null) join(rec, r.lines);
        lines(rec, r);
        for (Map.Entry<String, String> f : r.fixed.entrySet()) {
            String key = f.getKey().startsWith(r.collection + ":") ? f.getKey().substring(r.collection.length() + 1) : f.getKey();
            if (!key.contains(":")) put(rec, key, fixedValue(f.getValue(), rec));
        }
        also(r, rec);
        c.add(0, rec);
        return rec;
    }

    /**
     * Writes the request's fields and the route's field=value into the records of collection name named by the ids in
     * field by (a missing one fails when strict; then, of several with the id, the one with the route's {user.f}/{team.f}
     * values): value/other also writes other into every other record that has the
     * route's other values; {field} takes the record's (so the request's) value, and the record's lines that carry the
     * field take it too. A C:field=value writes only into collection C.
     */
    static JsonObject apply(List<JsonObject> c, List<String> ids, JsonElement in, Route r, String by, String name, boolean strict) {
        JsonObject rec = null;
        for (String id : ids) {
            rec = strict ? c.stream().filter(o -> named(List.of(id), o, by) && own(o, r)).findFirst().orElse(null) : first(c, by, id);
            if (rec == null && strict && r.make) { // make: a missing one is made, its by= field the id
                JsonObject made = new JsonObject();
                made.addProperty(by, id);
                rec = make(made, "", r, c);
            }
            if (rec == null && strict) throw new Fail(200, 500, "记录不存在");
            if (rec == null) continue;
            if (strict) allowed(rec, r, null);
            JsonElement own = rec.get("id");
            if (in.isJsonObject()) for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet()) rec.add(e.getKey(), e.getValue());
            rec.add("id", own);
            rec.addProperty("updateTime", now());
            for (Map.Entry<String, String> f : r.fixed.entrySet()) {
                String[] v = f.getValue().split("/"), k = f.getKey().split(":");
                if (k.length > 1 && !k[0].equals(name)) continue;
                String key = k[k.length - 1];
                if (v.length > 1) for (JsonObject o : c) if (!named(ids, o, by) && agrees(o, r, f.getKey(), null)) o.addProperty(key, v[1]);
                JsonElement value = fixedValue(f.getValue(), rec);
                if (value == null) continue;
                put(rec, key, value);
                for (Map.Entry<String, JsonElement> e : rec.entrySet())
                    if (e.getValue().isJsonArray()) for (JsonElement line : e.getValue().getAsJsonArray())
                        if (line.isJsonObject() && line.getAsJsonObject().has(key)) line.getAsJsonObject().add(key, value);
            }
        }
        return rec;
    }

    /**
     * only=F=a,b: a record with the field F must have one of a, b there ({f} resolved as in writes), else the request fails; F
     * may be a {value} of the record and the request's fields (q, an add's), and an add that names no record to read it from fails.
     */
    static void allowed(JsonObject o, Route r, JsonObject q) {
        if (r.only == null) return;
        String[] t = r.only.split("=", 2);
        JsonObject both = o.deepCopy();
        if (q != null) q.entrySet().forEach(e -> both.add(e.getKey(), e.getValue()));
        JsonElement have = t[0].startsWith("{") ? fixedValue(t[0], both) : o.has(t[0]) ? o.get(t[0]) : null;
        if (have != null && Arrays.stream(t[1].split(",")).noneMatch(v -> same(have, text(fixedValue(v, o)), false))) throw new Fail(200, 500, "当前状态不支持该操作");
    }

    /** Whether the record has the route's values that name the user or the team ({user.f}, {team.f}). */
    static boolean own(JsonObject o, Route r) {
        for (Map.Entry<String, String> f : r.fixed.entrySet())
            if (!f.getKey().contains(":") && !f.getKey().endsWith("+") && f.getValue().matches("\\{(user|team)\\.[^}/]+}") && !same(o.get(f.getKey()), text(fixedValue(f.getValue(), o)), false)) return false;
        return true;
    }

    /** A route's field=value[/other] value to write: value, where each {f} is the record's field f (the request's, once written). */
    static JsonElement fixedValue(String v, JsonObject rec) {
        String first = v.split("/")[0];
        if (first.matches("\\{[^}]+}")) { // keeps the value's type
            JsonElement e = value(rec, first.substring(1, first.length() - 1));
            return e == null ? null : e.deepCopy();
        }
        Matcher m = Pattern.compile("\\{([^}]+)}").matcher(first);
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(text(value(rec, m.group(1)))));
        return new JsonPrimitive(m.appendTail(out).toString());
    }

    /**
     * {f}: the record's field f, {f.g} the field g of its object or list f (a list's first item), {f.size} the length of
     * list f; {user.f} the requesting user's; {team.f} that of the user's current team; {request.f} the request's field f;
     * {C.f} that of collection C's first record (a path whose first name the record lacks names a collection). x[g] takes
     * the item of list x whose id is the record's g (a path too): {C[g]}, {C[g].f}, {goodsDetails[spuId].goodSkuNorms.goodSkus[skuId]};
     * x[f=g,h=k] the one whose f is the record's g and h its k (a value that comes out empty asks for nothing; 'v' is the
     * text v; a list g: the items whose f it holds), x[..].size how many items match, x[..].sum.F the sum of their F, x[..].each.F the list of their F. {linesTotal} and {linesCount}
     * are the sums of price x quantity and of quantity over its lines. {f:a=b,c=d} turns the value a into b, c into d;
     * {a|b} is a's value, else b's; {a-b}, {a+b} the difference and sum of two numbers, {a>b} whether a is the greater;
     * {a==b} whether they are the same (a list a: whether it holds b; b may be 'v'); {a?b} b's value when a's is set (not empty, false
     * or 0; a may be x==y); 'v' is the text v.
     */
    static JsonElement value(JsonObject rec, String name) {
        if (name.matches("'[^']*'")) return new JsonPrimitive(name.replace("'", "")); // 'v': the text v
        if (name.contains("?") && !name.contains("|")) { // a?b: b's value when a's is set (not empty, false or 0); a may be x==y
            String a = text(value(rec, name.split("\\?")[0]));
            return a.isEmpty() || a.equals("false") || a.equals("0") ? null : value(rec, name.split("\\?")[1]);
        }
        if (name.contains("==")) { // a==b: whether the two are the same (and not empty)
            JsonElement a = value(rec, name.split("==")[0]);
            String right = name.split("==")[1], b = right.startsWith("'") ? right.replace("'", "") : text(value(rec, right)); // 'v': the text v
            return new JsonPrimitive(!b.isEmpty() && holds(a, b)); // a list: whether it holds b
        }
        if (name.contains("|")) { // a|b: the first that is not empty
            for (String alt : name.split("\\|")) {
                JsonElement e = value(rec, alt);
                if (e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty())) return e;
            }
            return null;
        }
        Matcher sum = Pattern.compile("([\\w.'\\[\\]=,]+)([-+>])([\\w.'\\[\\]=,]+)").matcher(name);
        if (sum.matches()) { // a-b, a+b: of two numbers; a>b: whether a is the greater
            try {
                BigDecimal a = new BigDecimal(text(value(rec, sum.group(1)))), b = new BigDecimal(text(value(rec, sum.group(3))));
                if (sum.group(2).equals(">")) return new JsonPrimitive(a.compareTo(b) > 0);
                return new JsonPrimitive(sum.group(2).equals("+") ? a.add(b) : a.subtract(b));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        String[] map = name.split(":", 2), path = map[0].split("\\.(?![^\\[]*])");
        String head = path[0].replaceAll("\\[.*", "");
        JsonElement e = rec;
        if ((path.length > 1 || path[0].contains("[")) && !rec.has(head)) { // the user, the team, the request or a collection
            JsonArray records = new JsonArray();
            if (!head.matches("user|team|request")) coll(head).forEach(records::add);
            (e = new JsonObject()).getAsJsonObject().add(head, head.equals("user") ? me : head.equals("team") ? team() : head.equals("request") ? request : records);
        }
        for (int i = 0; i < path.length && e != null; i++) {
            String[] t = path[i].split("\\[", 2);
            if (e.isJsonArray() && t[0].equals("size")) {
                e = new JsonPrimitive(e.getAsJsonArray().size());
                continue;
            }
            if (e.isJsonArray()) e = e.getAsJsonArray().isEmpty() ? null : e.getAsJsonArray().get(0); // a list's first item
            e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(t[0]) : null;
            if (t.length > 1 && e != null && e.isJsonArray()) { // x[g]: the item whose id is g's value; x[f=g,h=k]: whose f is g's, h k's
                String[] sel = t[1].substring(0, t[1].length() - 1).split(",");
                List<JsonElement> items = e.getAsJsonArray().asList().stream().filter(o -> o.isJsonObject() && Arrays.stream(sel).allMatch(p -> {
                    String[] fg = p.contains("=") ? p.split("=", 2) : new String[]{"id", p};
                    JsonElement w = fg[1].startsWith("'") ? new JsonPrimitive(fg[1].replace("'", "")) : value(rec, fg[1]); // 'v': the text v
                    if (w instanceof JsonArray) return holds(w, text(o.getAsJsonObject().get(fg[0]))); // a list: the items whose f it holds
                    String want = text(w);
                    return want.isEmpty() && p.contains("=") || same(o.getAsJsonObject().get(fg[0]), want, false);
                })).toList();
                boolean count = i + 1 < path.length && path[i + 1].equals("size"); // x[..].size: how many items match
                e = count ? new JsonPrimitive(items.size()) : items.isEmpty() ? null : items.get(0);
                if (count) i++;
                if (i + 2 < path.length && path[i + 1].equals("sum")) { // x[..].sum.F: the sum of the matching items' F
                    BigDecimal total = BigDecimal.ZERO;
                    for (JsonElement item : items) {
                        String v = text(value(item.getAsJsonObject(), path[i + 2]));
                        total = total.add(new BigDecimal(v.isEmpty() ? "0" : v));
                    }
                    e = new JsonPrimitive(total);
                    i += 2;
                }
                if (i + 2 < path.length && path[i + 1].equals("each")) { // x[..].each.F: the list of the matching items' F (a path)
                    JsonArray all = new JsonArray();
                    String of = String.join(".", Arrays.copyOfRange(path, i + 2, path.length));
                    for (JsonElement item : items) {
                        JsonElement v = item.isJsonObject() ? value(item.getAsJsonObject(), of) : null;
                        if (v != null) all.add(v.deepCopy());
                    }
                    return all;
                }
            }
        }
        if (map[0].matches("lines(Total|Count)")) e = new JsonPrimitive(linesTotal(rec, map[0].equals("linesTotal")));
        if (map.length > 1) for (String pair : map[1].split(","))
            if (same(e, pair.split("=")[0], false)) return new JsonPrimitive(pair.split("=", -1)[1]);
        return e;
    }

    /** The requesting user's current team (currentTeam: userId, current=1). */
    static JsonObject team() {
        return teamOf(me);
    }

    static JsonObject teamOf(JsonObject user) {
        for (JsonObject t : coll("currentTeam")) if (user != null && same(t.get("userId"), str(user, "id"), false) && same(t.get("current"), "1", false)) return t;
        return null;
    }

    /** Whether the record has the route's C:field=value values of collection name, each {f} resolved against src. */
    static boolean agreesIn(JsonObject o, Route r, String name, JsonObject src) {
        for (Map.Entry<String, String> f : r.fixed.entrySet())
            if (f.getKey().startsWith(name + ":") && !same(o.get(f.getKey().substring(name.length() + 1)), text(fixedValue(f.getValue(), src)), false)) return false;
        return true;
    }

    /**
     * Whether the record has the route's values, the one of field skip aside; each {f} in them is resolved against src (a
     * write's record; a read's request, where a value that comes out empty asks for nothing).
     */
    static boolean agrees(JsonObject o, Route r, String skip, JsonObject src) {
        for (Map.Entry<String, String> f : r.fixed.entrySet()) {
            if (f.getKey().equals(skip) || f.getKey().contains(":")) continue;
            String want = text(fixedValue(f.getValue(), src == null ? o : src));
            if ((src == null || !want.isEmpty()) && !holds(o.get(f.getKey()), want)) return false;
        }
        return true;
    }

    /** lines=C.f: each line (object in the record's arrays) with a skuId takes the fields it lacks (or holds empty) from C's record whose f is that skuId. */
    static void join(JsonObject rec, String lines) {
        String[] t = lines.split("\\.");
        for (JsonElement e : rec.asMap().values()) if (e.isJsonArray()) for (JsonElement line : e.getAsJsonArray()) {
            JsonObject from = line.isJsonObject() ? first(coll(t[0]), t[1], str(line.getAsJsonObject(), "skuId")) : null;
            if (from != null) for (Map.Entry<String, JsonElement> f : from.entrySet())
                if (!f.getKey().equals("id") && str(line.getAsJsonObject(), f.getKey()).isEmpty()) line.getAsJsonObject().add(f.getKey(), f.getValue());
        }
    }

    /** line.F=value: each line (object in the record's arrays) that lacks F (or holds it empty) takes the value, {f} the line's. */
    static void lines(JsonObject rec, Route r) {
        for (JsonElement e : rec.asMap().values()) if (e.isJsonArray()) for (JsonElement line : e.getAsJsonArray())
            if (line.isJsonObject()) for (Map.Entry<String, String> f : r.line.entrySet())
                if (str(line.getAsJsonObject(), f.getKey()).isEmpty()) put(line.getAsJsonObject(), f.getKey(), fixedValue(f.getValue(), line.getAsJsonObject()));
    }

    static String text(JsonElement e) {
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /**
     * Sets a field, a dotted one (teamInfo.teamName) in nested objects that it makes where missing, a.0.b in the first
     * object of list a, F+ adds the value (a list: each of its items) to list F (once); null sets nothing.
     */
    static void put(JsonObject rec, String field, JsonElement value) {
        if (value == null) return;
        String[] path = field.split("\\.");
        JsonObject o = rec;
        for (int i = 0; i < path.length - 1; i++) {
            if (i + 1 < path.length - 1 && path[i + 1].matches("\\d+")) { // a list of objects
                if (!(o.get(path[i]) instanceof JsonArray)) o.add(path[i], new JsonArray());
                JsonArray a = o.getAsJsonArray(path[i]);
                int n = Integer.parseInt(path[++i]);
                while (a.size() <= n) a.add(new JsonObject());
                o = a.get(n).getAsJsonObject();
                continue;
            }
            if (!(o.get(path[i]) instanceof JsonObject)) o.add(path[i], new JsonObject());
            o = o.getAsJsonObject(path[i]);
        }
        String last = path[path.length - 1];
        if (last.endsWith("+")) { // F+: the value joins list F, once
            last = last.substring(0, last.length() - 1);
            if (!(o.get(last) instanceof JsonArray)) o.add(last, new JsonArray());
            for (JsonElement item : value.isJsonArray() ? value.getAsJsonArray().asList() : List.of(value)) // a list: item by item
                if (!holds(o.get(last), text(item)) && !o.getAsJsonArray(last).contains(item)) o.getAsJsonArray(last).add(item);
            return;
        }
        o.add(last, value);
    }

    /** answer=pay: an unpaid payment of the record (payments, found by its code) and the pay data the pay SDKs take. */
    static JsonObject pay(JsonObject rec) {
        String code = "PAY" + (++nextId), amount = str(rec, rec.has("payAmount") ? "payAmount" : "totalAmount");
        JsonObject payment = new JsonObject(), out = new JsonObject();
        payment.addProperty("id", code);
        payment.addProperty("paySuccess", false);
        payment.add("relationId", rec.get("id"));
        payment.addProperty("amount", amount);
        coll("payments").add(0, payment);
        out.addProperty("code", code);
        out.addProperty("orderStr", "out_trade_no=" + code + "&biz_id=" + str(rec, "id") + (amount.isEmpty() ? "" : "&total_amount=" + amount));
        return out;
    }

    /** with.F=value: a read answers a copy of the record whose field F is the value, each {f} the record's (null: left as it is). */
    static JsonObject with(JsonObject rec, Route r) {
        if (r.with.isEmpty() || rec == null) return rec;
        JsonObject o = rec.deepCopy();
        for (Map.Entry<String, String> f : r.with.entrySet()) put(o, f.getKey(), fixedValue(f.getValue(), rec));
        return o;
    }

    /** lists=: the record (null: none) joins o's list F, made where missing; a page F (F.records) gives its total too. */
    static void listIn(JsonObject o, String f, JsonObject rec) {
        if (!(pick(o, f, "record") instanceof JsonArray)) put(o, f, new JsonArray());
        JsonArray a = pick(o, f, "record").getAsJsonArray();
        if (rec != null) a.add(rec);
        if (f.endsWith(".records")) put(o, f.replace(".records", ".total"), new JsonPrimitive(a.size()));
    }

    /** alias=F:G[,H:K]: a detail or page answer that gives its field F as G too (H as K). */
    static JsonElement alias(JsonElement out, Route r) {
        if (r.alias == null || !out.isJsonObject()) return out;
        JsonObject o = out.getAsJsonObject().deepCopy();
        for (String pair : r.alias.split(",")) o.add(pair.split(":")[1], o.get(pair.split(":")[0]));
        return o;
    }

    /**
     * also=C[.F][,D..]: a new record of C (one for each line of the new record's list F, the line's fields in) with
     * C:field=value, {f} from the (new or written) record; so for D.
     */
    static void also(Route r, JsonObject rec) {
        if (r.also == null || rec == null) return;
        for (String each : r.also.split(",")) {
            String[] t = each.split("\\.", 2);
            JsonElement lines = t.length > 1 ? pick(rec, t[1], "record") : null;
            int at = 0; // new records come first, in the lines' order
            for (JsonElement line : lines instanceof JsonArray ? lines.getAsJsonArray().asList() : List.<JsonElement>of(new JsonObject())) {
                JsonObject o = line.isJsonObject() ? line.getAsJsonObject().deepCopy() : new JsonObject();
                o.addProperty("id", String.valueOf(++nextId));
                for (Map.Entry<String, String> f : r.fixed.entrySet())
                    if (f.getKey().startsWith(t[0] + ":")) put(o, f.getKey().substring(t[0].length() + 1), fixedValue(f.getValue(), rec));
                coll(t[0]).add(at++, o);
            }
        }
    }

    /**
     * also=C if=F on a page whose request has F (a detail's of a logged-in user: {f} the record's): a record of C of the route's
     * C:field=value ({f} the request's), unless C holds one with those plain values; a detail's (renew) gives that one the
     * time now, first again.
     */
    static void remember(Route r, JsonObject q, boolean renew) {
        for (String each : r.also.split(",")) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> f : r.fixed.entrySet())
                if (f.getKey().startsWith(each + ":")) put(o, f.getKey().substring(each.length() + 1), fixedValue(f.getValue(), q));
            JsonObject had = coll(each).stream().filter(h -> o.entrySet().stream().allMatch(f -> !f.getValue().isJsonPrimitive() || same(h.get(f.getKey()), text(f.getValue()), false))).findFirst().orElse(null);
            if (had != null && renew) {
                had.addProperty("createTime", now());
                coll(each).remove(had);
                coll(each).add(0, had);
            }
            if (had != null) continue;
            o.addProperty("id", String.valueOf(++nextId));
            o.addProperty("createTime", now());
            coll(each).add(0, o);
        }
    }

    /** nest=F: copies of the records, each in list F of the one whose id is its pid; answers those with no parent among them. */
    static List<JsonObject> nest(List<JsonObject> recs, String field) {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (JsonObject o : recs) {
            JsonObject copy = o.deepCopy();
            copy.add(field, new JsonArray());
            byId.put(str(o, "id"), copy);
        }
        List<JsonObject> roots = new ArrayList<>();
        for (JsonObject o : byId.values()) {
            JsonObject parent = byId.get(str(o, "pid"));
            if (parent != null && parent != o) parent.getAsJsonArray(field).add(o);
            else roots.add(o);
        }
        return roots;
    }

    /** The time now as the records hold it. */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Password login: data is the RSA-encrypted JSON {userPhoneOrAccount, plainPassword, ...}. */
    static JsonElement login(JsonObject q, List<JsonObject> users) throws Exception {
        JsonObject cred = q;
        if (q.has("data")) {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
            rsa.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] enc = Base64.getMimeDecoder().decode(str(q, "data"));
            int block = ((RSAKey) privateKey).getModulus().bitLength() / 8;
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int i = 0; i < enc.length; i += block) plain.write(rsa.doFinal(enc, i, Math.min(block, enc.length - i)));
            cred = JsonParser.parseString(plain.toString(UTF_8)).getAsJsonObject();
        }
        String account = str(cred, "userPhoneOrAccount"), password = str(cred, "plainPassword");
        for (JsonObject u : users) {
            if (!account.isEmpty() && (account.equals(str(u, "account")) || account.equals(str(u, "phone")))
                    && password.equals(str(u, "password"))) {
                if (str(u, "token").isEmpty()) u.addProperty("token", UUID.randomUUID().toString());
                JsonObject a = new JsonObject();
                for (String k : new String[]{"token", "userId", "businessType", "loginWay"}) a.addProperty(k, str(u, k.equals("userId") ? "id" : k));
                a.add("userinfo", strip(u));
                return a;
            }
        }
        throw new Fail(200, 500, "账号或密码错误");
    }

    /** Stores the multipart files in memory and answers their descriptions with URLs on this server. */
    static JsonArray upload(HttpExchange ex, byte[] body) {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        JsonArray out = new JsonArray();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            byte[] data = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
            String original = new String(m.group(1).getBytes(ISO_8859_1), UTF_8);
            String name = ++nextId + "-" + original.replaceAll("[^\\w.-]", "_");
            files.put(name, data);
            JsonObject f = new JsonObject();
            f.addProperty("id", String.valueOf(nextId));
            f.addProperty("name", original);
            f.addProperty("originalFileName", original);
            f.addProperty("newFileName", name);
            f.addProperty("relativePath", "/files/" + name);
            f.addProperty("absolutePath", "https://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + name);
            f.addProperty("fileSize", data.length);
            out.add(f);
        }
        return out;
    }

    /** The ids a request names: path segment after the route, else the id field (id=.. or id/ids), else an array or plain body. */
    static List<String> ids(String rest, JsonElement in, JsonObject q, Route r) {
        List<String> ids = new ArrayList<>();
        if (!rest.isEmpty()) return List.of(rest.split("/")[0]);
        String named = r.id == null ? null : Arrays.stream(r.id.split(",")).filter(q::has).findFirst().orElse(r.id);
        JsonElement v = r.id != null ? q.get(named) : q.has("id") ? q.get("id") : q.has("ids") ? q.get("ids") : in.isJsonObject() ? null : in;
        if (v != null && v.isJsonArray()) for (JsonElement e : v.getAsJsonArray()) ids.add(e.getAsString());
        else if (v != null && v.isJsonPrimitive() && !v.getAsString().isEmpty()) ids.add(v.getAsString());
        return ids;
    }

    /**
     * The matching records that the ids named (null: all) hold in their by= field; the path segments name them too, each by
     * its by= field other than id (by=F/G: the first segment by F, the next by G).
     */
    static List<JsonObject> listed(List<JsonObject> c, JsonObject q, Route r, String rest, JsonArray named) {
        String[] by = r.by.split("/"), seg = rest.isEmpty() ? new String[0] : rest.split("/");
        if (seg.length > 0 && !by[0].equals("id")) named = null; // the path names them
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject o : match(c, q, r)) {
            if (named != null && !Boolean.TRUE.equals(anyOf(o, List.of(by[0]), named, false))) continue;
            for (int i = 0; i < Math.min(by.length, seg.length); i++) {
                JsonArray one = new JsonArray();
                one.add(seg[i]);
                if (!by[i].equals("id") && !Boolean.TRUE.equals(anyOf(o, List.of(by[i]), one, false))) continue next;
            }
            out.add(o);
        }
        return out;
    }

    /** Records that carry the route's fixed values and agree with every non-empty request field they have (a keyword(s) or word field they lack: one of their text fields). */
    static List<JsonObject> match(List<JsonObject> c, JsonObject q, Route r) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject o : c) {
            if (!agrees(o, r, null, q)) continue next;
            for (Map.Entry<String, JsonElement> e : q.entrySet()) {
                JsonElement v = e.getValue(), have = o.get(e.getKey());
                Matcher ex = RANGED.matcher(e.getKey());
                if (ex.matches() && ex.group(1) != null) { // excludeF/includeF: records whose f holds one of its values are left out/kept
                    JsonArray no = v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
                    if (v.isJsonPrimitive()) no.add(v);
                    if (!no.isEmpty() && Boolean.TRUE.equals(anyOf(o, List.of(ex.group(2).toLowerCase() + ex.group(3)), no, false)) == ex.group(1).equals("ex")) continue next;
                    continue;
                }
                if (ex.matches() && have == null && o.has(ex.group(4) + "Time") && !text(v).isEmpty()) { // fStartTime/fEndTime: fTime's day in range
                    String day = str(o, ex.group(4) + "Time"), want = text(v);
                    int cmp = day.substring(0, Math.min(10, day.length())).compareTo(want.substring(0, Math.min(10, want.length())));
                    if (ex.group(5).equals("Start") ? cmp < 0 : cmp > 0) continue next;
                    continue;
                }
                if (v.isJsonArray() && v.getAsJsonArray().size() > 0) {
                    if (Boolean.FALSE.equals(anyOf(o, listFields(e.getKey(), r), v.getAsJsonArray(), true))) continue next;
                    continue;
                }
                if (e.getKey().equals("current") || e.getKey().equals("size") || !v.isJsonPrimitive() || v.getAsString().isEmpty()) continue;
                if (have == null && e.getKey().toLowerCase().matches("keywords?|word")) { // a search word the record has no field for
                    if (o.entrySet().stream().noneMatch(f -> f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isString()
                            && f.getValue().getAsString().contains(v.getAsString()))) continue next;
                    continue;
                }
                String[] either = have == null && e.getKey().matches("[a-z]+(Or[A-Z]\\w*)+") ? e.getKey().split("Or") : null;
                if (either != null && Arrays.stream(either).anyMatch(f -> o.has(f.substring(0, 1).toLowerCase() + f.substring(1)))) { // fOrG: f or g holds it
                    if (Arrays.stream(either).noneMatch(f -> same(o.get(f.substring(0, 1).toLowerCase() + f.substring(1)), v.getAsString(), true))) continue next;
                    continue;
                }
                if (have != null && have.isJsonNull()) continue next; // a field held empty matches no value
                if (have == null || !have.isJsonPrimitive()) continue;
                if (!same(have, v.getAsString(), true)) continue next;
            }
            out.add(o);
        }
        // Sorting: a request field <f>Order sorts by the records' field f, "0" ascending and "1" descending.
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            String f = e.getKey().endsWith("Order") ? e.getKey().substring(0, e.getKey().length() - 5) : "";
            String dir = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
            if (f.isEmpty() || !dir.matches("[01]") || out.stream().noneMatch(o -> o.has(f) && o.get(f).isJsonPrimitive())) continue;
            Comparator<JsonObject> by = (a, b) -> compareValues(a.get(f), b.get(f));
            out.sort(dir.equals("1") ? by.reversed() : by);
        }
        return out;
    }

    /** Numbers compare by value, other values by text; a missing value comes first. */
    static int compareValues(JsonElement a, JsonElement b) {
        String s = a != null && a.isJsonPrimitive() ? a.getAsString() : "", t = b != null && b.isJsonPrimitive() ? b.getAsString() : "";
        try {
            return new BigDecimal(s).compareTo(new BigDecimal(t));
        } catch (NumberFormatException x) {
            return s.compareTo(t);
        }
    }

    /** The record fields a list-valued request field names: the route's id field(s) name ids, skuIds names skuIds or skuId. */
    static List<String> listFields(String key, Route r) {
        if (r.id != null && Arrays.asList(r.id.split(",")).contains(key)) return Arrays.asList(r.by.split(","));
        return key.endsWith("s") ? List.of(key, key.substring(0, key.length() - 1)) : List.of(key);
    }

    /** Whether one of the record's fields (or, when it has none, a nested object's or line's) holds one of the items; null when none has them. */
    static Boolean anyOf(JsonObject o, List<String> fields, JsonArray items, boolean lines) {
        Boolean found = null;
        for (String f : fields) {
            JsonElement have = o.get(f);
            if (have == null || have.isJsonNull()) continue;
            for (JsonElement h : have.isJsonArray() ? have.getAsJsonArray() : List.of(have))
                for (JsonElement item : items) if (item.isJsonPrimitive() && same(h, item.getAsString(), false)) return true;
            found = false;
        }
        if (found != null) return false;
        if (lines) for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getValue().isJsonArray() && !e.getValue().isJsonObject()) continue;
            for (JsonElement line : e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : List.of(e.getValue())) {
                Boolean b = line.isJsonObject() ? anyOf(line.getAsJsonObject(), fields, items, false) : null;
                if (b != null) found = b || Boolean.TRUE.equals(found);
            }
        }
        return found;
    }

    /** Whether the value is the wanted one, or, a list, holds it. */
    static boolean holds(JsonElement have, String want) {
        if (have instanceof JsonArray) return have.getAsJsonArray().asList().stream().anyMatch(e -> same(e, want, false));
        return same(have, want, false);
    }

    /** Numbers compare by value; text matches by contains when asked, else by equality. */
    static boolean same(JsonElement have, String want, boolean contains) {
        if (have == null || !have.isJsonPrimitive()) return false;
        String s = have.getAsString();
        try {
            return new BigDecimal(s).compareTo(new BigDecimal(want)) == 0;
        } catch (NumberFormatException e) {
            return contains && have.getAsJsonPrimitive().isString() ? s.contains(want) : s.equals(want);
        }
    }

    /** Sum of price x quantity (or count), or of the quantities alone, over the record's lines: the objects in its array fields. */
    static BigDecimal linesTotal(JsonObject rec, boolean priced) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement line : e.getValue().getAsJsonArray()) {
                if (!line.isJsonObject()) continue;
                JsonObject l = line.getAsJsonObject();
                String price = str(l, "price"), count = str(l, l.has("quantity") ? "quantity" : "count");
                if (!priced && !count.isEmpty()) sum = sum.add(new BigDecimal(count));
                else if (!price.isEmpty() && !count.isEmpty()) sum = sum.add(new BigDecimal(price).multiply(new BigDecimal(count)));
            }
        }
        return sum;
    }

    static JsonObject byId(List<JsonObject> c, String id, String field) {
        JsonObject o = first(c, field, id);
        if (o == null) throw new Fail(200, 500, "记录不存在");
        return o;
    }

    /** The first record whose field (or one of the fields F,G) has the value. */
    static JsonObject first(List<JsonObject> c, String field, String value) {
        for (JsonObject o : c) if (named(List.of(value), o, field)) return o;
        return null;
    }

    static boolean named(List<String> ids, JsonObject o, String field) {
        for (String f : field.split(",")) for (String id : ids) if (same(o.get(f), id, false)) return true;
        return false;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject q, String field, int dflt) {
        try {
            return (int) Double.parseDouble(str(q, field));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** answer=record (the record), true, exists/none (whether there is one/none), or a field path such as id or teamUserInfo.rongCloudToken. */
    static JsonElement pick(JsonObject rec, String answer, String dflt) {
        String a = answer != null ? answer : dflt;
        if (a.equals("true")) return new JsonPrimitive(true);
        if (a.equals("exists") || a.equals("none")) return new JsonPrimitive(rec != null == a.equals("exists"));
        JsonElement e = rec;
        if (!a.equals("record")) for (String k : a.split("\\.")) e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(k) : null;
        return e == null ? JsonNull.INSTANCE : e;
    }

    /** The user without password and token, with the team and company of his current team (none when he has none). */
    static JsonElement strip(JsonObject user) {
        if (user == null) return JsonNull.INSTANCE;
        JsonObject u = user.deepCopy(), team = teamOf(user);
        u.remove("password");
        u.remove("token");
        u.add("teamId", team == null ? JsonNull.INSTANCE : team.get("id"));
        u.add("companyId", team == null ? JsonNull.INSTANCE : team.get("rootOrgId"));
        return u;
    }
}
