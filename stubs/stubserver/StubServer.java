// Stand-in for the app's own API server (api/EndpointsInterface.kt, the maintenance.json host of
// api/MaintenanceEndpointsInterface.kt, the lesson file host of api/DownloadEndpointsInterface.kt)
// and for the S3 bucket the photos are uploaded to (path style, /<bucket>/<key>). Loopback only.
// The catalogue comes from seed.json beside this file; everything else lives in memory and changes
// with the requests. A new user is not subscribed; setSubscribed is for tests only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Requests are answered on loopback only, and each one is routed under a single lock to handlers
 * that read and change in-memory maps. Any PUT, GET or HEAD path that no app route matches falls
 * through to a path-style object store keyed by "bucket/key". That store keeps whatever body
 * arrives and never checks the Authorization header or any request signature, unlike Amazon S3,
 * which rejects a request to a private bucket when its signature is missing or does not match.
 */
public class StubServer {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Path seedFile;
    HttpServer http;
    String base;
    JsonObject seed;
    final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    final Map<Integer, JsonObject> lessons = new HashMap<>();      // lesson id -> seed lesson
    final Map<Integer, int[]> lessonPlace = new HashMap<>();       // lesson id -> {product id, group id}
    final Map<String, JsonObject> users = new LinkedHashMap<>();   // email -> user (keys with "_" stay private)
    final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    final List<JsonObject> measurements = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final Map<String, JsonObject> tvs = new HashMap<>();           // pairing code -> TV state
    final Map<String, byte[][]> objects = new HashMap<>();         // "bucket/key" -> {content type, bytes}
    final List<JsonElement> received = new ArrayList<>();          // npss, appratings, ratings, facebook events, slack
    final Map<String, String> outbox = new HashMap<>();            // email -> last mail text
    boolean maintenance;
    int nextId = 100;

    public StubServer() { this(Paths.get("stubs/stubserver/seed.json")); }

    public StubServer(Path seedFile) { this.seedFile = seedFile; }

    public static void main(String[] args) throws IOException {
        new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    public synchronized StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        loadSeed();
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(job -> {
            Thread t = new Thread(job, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        System.out.println("stubserver listening on " + base);
        return this;
    }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return base; }

    /** Tests only: there is no HTTP path for this. */
    public synchronized void setSubscribed(String email, boolean subscribed) {
        JsonObject u = users.get(email);
        if (u.get("subscribed").getAsBoolean() && !subscribed) u.addProperty("_expired_at", now());
        u.addProperty("subscribed", subscribed);
    }

    public synchronized void setMaintenance(boolean on) { maintenance = on; }

    /** The last mail the server "sent" to this address (a new password), or null. */
    public synchronized String lastMail(String email) { return outbox.get(email); }

    // ---------------------------------------------------------------- plumbing

    void loadSeed() throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)
                .replace("{base}", base)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(p.get("id").getAsInt(), p);
            for (JsonElement g : p.getAsJsonArray("grouplessons"))
                indexLessons(g.getAsJsonObject().getAsJsonArray("lessons"), p.get("id").getAsInt(), g.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject team = seed.getAsJsonObject("team");
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("appuser_id", team.get("id").getAsInt());
            p.addProperty("created_at", now());
            p.add("_likes", new JsonArray());
            p.add("_views", new JsonArray());
            p.add("_comments", new JsonArray());
            p.addProperty("shares_count", 0);
            posts.put(p.get("id").getAsInt(), p);
        }
    }

    void indexLessons(JsonArray list, int productId, int groupId) {
        if (list == null) return;
        for (JsonElement e : list) {
            JsonObject l = e.getAsJsonObject();
            lessons.put(l.get("id").getAsInt(), l);
            lessonPlace.put(l.get("id").getAsInt(), new int[]{productId, groupId});
            indexLessons(l.getAsJsonArray("lessons"), productId, groupId);
        }
    }

    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    static class Reply {
        final int status; final String type; final byte[] body; final Map<String, String> headers = new HashMap<>();
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    class Req {
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, List<String>> headers;
        final byte[] raw;
        Matcher m;

        Req(HttpExchange x) throws IOException {
            method = x.getRequestMethod();
            path = x.getRequestURI().getRawPath().replaceFirst("^/+", "");
            String q = x.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                String[] p = kv.split("=", 2);
                query.put(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
            }
            headers = x.getRequestHeaders();
            raw = x.getRequestBody().readAllBytes();
        }

        boolean is(String route) {
            String[] mp = route.split(" ", 2);
            if (!mp[0].equals(method)) return false;
            m = Pattern.compile(mp[1]).matcher(path);
            return m.matches();
        }

        int id(int group) { return Integer.parseInt(m.group(group)); }

        JsonObject body() {
            if (raw.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String header(String name) {
            List<String> v = headers.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The user the "Authorization: Bearer <api_token>" header names; 401 when there is none. */
        JsonObject user() {
            String auth = header("Authorization");
            if (auth != null && auth.startsWith("Bearer "))
                for (JsonObject u : users.values())
                    if (u.get("api_token").getAsString().equals(auth.substring(7))) return u;
            throw new Fail(401, "Sessão expirada. Entre novamente.");
        }
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    void handle(HttpExchange x) throws IOException {
        Reply reply;
        try {
            Req r = new Req(x);
            Object out;
            synchronized (this) { out = route(r); }
            reply = out instanceof Reply ? (Reply) out
                    : new Reply(200, "application/json; charset=utf-8", gson.toJson(clean((JsonElement) out)).getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            JsonObject e = new JsonObject();
            e.addProperty("msg", f.getMessage());
            e.addProperty("message", f.getMessage());
            reply = new Reply(f.status, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            System.err.println("stubserver: " + x.getRequestMethod() + " " + x.getRequestURI() + ": " + e);
            reply = new Reply(400, "application/json; charset=utf-8",
                    ("{\"msg\":\"Requisição inválida\",\"message\":\"Requisição inválida\"}").getBytes(StandardCharsets.UTF_8));
        }
        x.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> x.getResponseHeaders().set(k, v));
        boolean head = x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = x.getResponseBody()) { if (!head) os.write(reply.body); }
    }

    /** Drops the private "_" keys before a value leaves the server. */
    static JsonElement clean(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement i : e.getAsJsonArray()) a.add(clean(i));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet())
            if (!kv.getKey().startsWith("_")) o.add(kv.getKey(), clean(kv.getValue()));
        return o;
    }

    static Reply text(int status, String type, String body) { return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8)); }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    static boolean flag(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }

    static Integer num(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : null; }

    static boolean contains(JsonArray a, int v) {
        for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }

    static void remove(JsonArray a, int v) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsInt() == v) a.remove(i);
    }

    static String ago(String created) {
        long min = Duration.between(LocalDateTime.parse(created, TIME), LocalDateTime.now()).toMinutes();
        if (min < 1) return "agora";
        if (min < 60) return "há " + min + " min";
        if (min < 60 * 24) return "há " + (min / 60) + " h";
        return "há " + (min / (60 * 24)) + " dias";
    }

    /** An uploaded key such as "perfil/123_abc.jpg" becomes the URL the bucket serves it at. */
    String imageUrl(String ref) {
        return ref == null || ref.isEmpty() || ref.startsWith("http") ? ref : base + "rqx/" + ref;
    }

    JsonObject note(JsonObject u, String type, String title, String message, String url) {
        JsonObject n = new JsonObject();
        n.addProperty("id", ++nextId);
        n.addProperty("appuser_id", u.get("id").getAsInt());
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("url", url);
        n.addProperty("created_at", now());
        notifications.add(n);
        return n;
    }

    // ---------------------------------------------------------------- routes

    Object route(Req r) {
        // users
        if (r.is("POST app/user")) return register(r.body());
        if (r.is("POST app/login")) return login(r.body(), r.query.get("terms"));
        if (r.is("GET app/user")) return userView(r.user());
        if (r.is("PUT app/user")) return editUser(r.user(), r.body());
        if (r.is("POST app/user/terms")) { r.user().addProperty("terms_accepted", true); return statusOk(); }
        if (r.is("POST app/resetpassword")) return resetPassword(r.body());
        if (r.is("POST app/user/initial/dismiss")) { JsonObject u = r.user(); u.addProperty("_initial_dismissed", true); return appuser(u); }
        if (r.is("GET app/user/share")) return file("progress-" + r.user().get("id").getAsInt() + ".png");   // the progress picture to share
        // catalogue
        if (r.is("GET app/timeline")) return home(null);
        if (r.is("GET app/timeline/auth")) return home(r.user());
        if (r.is("GET app/products/(\\d+)")) return productView(product(r.id(1)), null, true);
        if (r.is("GET app/products/(\\d+)/auth")) return productView(product(r.id(1)), r.user(), true);
        if (r.is("POST app/products/(\\d+)/cleanseen")) return cleanSeen(r.user(), product(r.id(1)));
        if (r.is("POST app/lessons/(\\d+)/seen")) return seen(r.user(), lesson(r.id(1)), r.body());
        if (r.is("POST app/lessons/(\\d+)/rate")) { lesson(r.id(1)); return keep(r.user(), "rate", r.body()); }
        // journey
        if (r.is("POST app/products/(\\d+)/register")) return subscribeJourney(r.user(), product(r.id(1)));
        if (r.is("POST app/products/(\\d+)/newsletter")) { JsonObject u = r.user(); product(r.id(1)); addTo(u, "_newsletter", r.id(1)); return userView(u); }
        if (r.is("POST app/lessons/(\\d+)/answers/(\\d+)")) return answer(r.user(), lesson(r.id(1)), r.id(2));
        if (r.is("POST app/lessons/(\\d+)/measurement")) return answerMeasurement(r.user(), lesson(r.id(1)));
        // measurements
        if (r.is("POST app/measurements")) return addMeasurement(r.user(), r.body());
        if (r.is("GET app/measurements")) return userMeasurements(r.user());
        if (r.is("PUT app/measurements/(\\d+)")) return editMeasurement(r.user(), r.id(1), r.body());
        if (r.is("DELETE app/measurements/(\\d+)")) return deleteMeasurement(r.user(), r.id(1));
        if (r.is("POST app/measurements/dismiss")) { JsonObject u = r.user(); u.addProperty("_history_dismissed", now()); return appuser(u); }
        // community
        if (r.is("POST app/posts")) return createPost(r.user(), r.body());
        if (r.is("GET app/posts/timeline")) return timeline(r.user(), r.query);
        if (r.is("GET app/posts/lives")) return lives(r.user());
        if (r.is("GET app/posts/(\\d+)")) return postView(post(r.id(1)), r.user(), true);
        if (r.is("POST app/posts/(\\d+)/like")) { JsonObject u = r.user(); JsonObject p = post(r.id(1)); addTo(p, "_likes", u.get("id").getAsInt()); return postView(p, u, false); }
        if (r.is("DELETE app/posts/(\\d+)/like")) { JsonObject u = r.user(); remove(post(r.id(1)).getAsJsonArray("_likes"), u.get("id").getAsInt()); return new JsonArray(); }
        if (r.is("POST app/posts/(\\d+)/comment")) return comment(r.user(), post(r.id(1)), r.body());
        if (r.is("POST app/posts/(\\d+)/report")) { JsonObject u = r.user(); JsonObject p = post(r.id(1)); addTo(p, "_reports", u.get("id").getAsInt()); return postView(p, u, false); }
        if (r.is("DELETE app/posts/(\\d+)")) return deletePost(r.user(), post(r.id(1)));
        if (r.is("POST app/posts/(\\d+)/sharecount")) { JsonObject u = r.user(); JsonObject p = post(r.id(1)); p.addProperty("shares_count", p.get("shares_count").getAsInt() + 1); return postView(p, u, false); }
        if (r.is("POST app/posts/(\\d+)/view")) { JsonObject u = r.user(); addTo(post(r.id(1)), "_views", u.get("id").getAsInt()); return text(200, "text/plain; charset=utf-8", "ok"); }
        if (r.is("POST app/viewposts")) return viewPosts(r.user(), r.body());
        // notifications, badges
        if (r.is("GET app/notifications")) return userNotifications(r.user());
        if (r.is("POST app/notifications/allread")) return readAll(r.user());
        if (r.is("GET app/user/achievements")) return achievements(r.user());
        if (r.is("POST app/user/achievements/(\\d+)/view")) return viewBadge(r.user(), r.id(1), r.body());
        // referrals
        if (r.is("GET app/user/referrals")) return referrals(r.user());
        if (r.is("GET app/banks")) { r.user(); JsonObject o = new JsonObject(); o.add("banks", seed.get("banks")); return o; }
        if (r.is("POST app/user/referrals/account")) return bankAccount(r.user(), r.body());
        // feedback
        if (r.is("POST app/npss")) return nps(r.user(), r.body());
        if (r.is("POST app/appratings")) { JsonObject o = keep(r.user(), "apprating", r.body()).deepCopy(); if (!o.has("skip")) o.addProperty("skip", false); return o; }
        if (r.is("POST facebook-events")) { received.add(new JsonPrimitive(new String(r.raw, StandardCharsets.UTF_8))); JsonObject o = new JsonObject(); o.addProperty("msg", "ok"); return o; }
        if (r.is("POST slack")) return slack(r.body());   // the slack_url webhook: no user, kept as sent
        // TV pairing
        if (r.is("GET cast/tv")) return tvPage();
        if (r.is("GET cast/tv/(\\d+)")) return tvState(r.m.group(1));
        if (r.is("POST cast/connect")) return tvConnect(r.query);
        if (r.is("POST cast/playvideo")) return tvPlay(r.query);
        // maintenance, pages, files, uploads
        if (r.is("GET maintenance.json")) { JsonObject o = new JsonObject(); o.addProperty("inMaintenance", maintenance); return o; }
        if (r.is("POST _admin/maintenance")) { maintenance = "true".equals(r.query.get("on")); JsonObject o = new JsonObject(); o.addProperty("inMaintenance", maintenance); return o; }
        if (r.is("GET pages/([\\w-]+)")) return page(r.m.group(1));
        if (r.is("GET files/([\\w.-]+)")) return file(r.m.group(1));
        if (r.is("PUT (.+)")) return putObject(r);
        if (r.is("GET (.+)") || r.is("HEAD (.+)")) return getObject(r.m.group(1));
        throw new Fail(404, "Não encontrado");
    }

    static JsonObject statusOk() { JsonObject o = new JsonObject(); o.addProperty("status", "ok"); return o; }

    static void addTo(JsonObject o, String key, int v) {
        if (!o.has(key)) o.add(key, new JsonArray());
        if (!contains(o.getAsJsonArray(key), v)) o.getAsJsonArray(key).add(v);
    }

    JsonObject keep(JsonObject u, String kind, JsonObject body) {
        JsonObject rec = body.deepCopy();
        rec.addProperty("_kind", kind);
        rec.addProperty("_appuser_id", u.get("id").getAsInt());
        received.add(rec);
        u.add("_" + kind, body);
        return body;
    }

    /** A player's error report (VideoViewModel.logToSlack), kept and written to the server's log. */
    JsonObject slack(JsonObject body) {
        JsonObject rec = body.deepCopy();
        rec.addProperty("_kind", "slack");
        received.add(rec);
        System.out.println("stubserver: slack report " + body);
        JsonObject o = new JsonObject();
        o.addProperty("msg", "ok");
        return o;
    }

    // ---------------------------------------------------------------- users

    JsonObject register(JsonObject b) {
        String email = str(b, "email"), password = str(b, "password");
        if (email == null || email.isBlank() || password == null || password.isEmpty())
            throw new Fail(406, "Informe e-mail e senha.");
        email = email.trim().toLowerCase();
        if (users.containsKey(email)) throw new Fail(409, "Este e-mail já está cadastrado.");
        JsonObject u = new JsonObject();
        u.addProperty("id", ++nextId);
        u.addProperty("name", str(b, "name"));
        u.addProperty("email", email);
        u.addProperty("phonenumber", str(b, "phonenumber"));
        u.addProperty("image", imageUrl(str(b, "image")));
        u.addProperty("api_token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("terms_accepted", flag(b, "terms_accepted"));
        u.addProperty("subscribed", false);
        u.addProperty("_password", password);
        u.addProperty("_created_at", now());
        users.put(email, u);
        note(u, "welcome", "Bem-vindo!", "Sua conta foi criada. Bons treinos!", null);
        return userView(u);
    }

    JsonObject login(JsonObject b, String terms) {
        String email = str(b, "email");
        JsonObject u = email == null ? null : users.get(email.trim().toLowerCase());
        if (u == null || !u.get("_password").getAsString().equals(str(b, "password")))
            throw new Fail(401, "E-mail ou senha inválidos.");
        if ("true".equals(terms)) u.addProperty("terms_accepted", true);
        JsonObject o = new JsonObject();
        o.add("api_token", u.get("api_token"));
        o.add("terms_accepted", u.get("terms_accepted"));
        return o;
    }

    JsonObject editUser(JsonObject u, JsonObject b) {
        for (String k : new String[]{"name", "phonenumber", "cpf", "goal", "birth", "gender", "height", "children",
                "weight", "actual_fat", "future_fat", "actual_situation"})
            if (str(b, k) != null) u.addProperty(k, str(b, k));
        if (str(b, "image") != null) u.addProperty("image", imageUrl(str(b, "image")));
        if (str(b, "password") != null && !str(b, "password").isEmpty()) u.addProperty("_password", str(b, "password"));
        // the body model sends terms_accepted=false by default, so only an acceptance counts
        if (flag(b, "terms_accepted")) u.addProperty("terms_accepted", true);
        if (str(b, "weight") != null) {
            JsonObject quiz = seed.getAsJsonObject("quiz");
            u.add("quiz_result_video", quiz.get("result_video"));
            u.add("quiz_result_text", quiz.get("result_text"));
            if (!u.has("_quiz_at")) u.addProperty("_quiz_at", now());
        }
        return userView(u);
    }

    JsonObject resetPassword(JsonObject b) {
        String email = str(b, "email");
        JsonObject u = email == null ? null : users.get(email.trim().toLowerCase());
        if (u == null) throw new Fail(404, "E-mail não encontrado.");
        String password = UUID.randomUUID().toString().substring(0, 8);
        u.addProperty("_password", password);
        outbox.put(u.get("email").getAsString(), "Sua nova senha é " + password);
        JsonObject o = new JsonObject();
        o.addProperty("msg", "Enviamos uma nova senha para o seu e-mail.");
        return o;
    }

    static JsonObject appuser(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("appuser_id", u.get("id"));
        return o;
    }

    JsonArray seenDays(JsonObject u) { return u.has("_days") ? u.getAsJsonArray("_days") : new JsonArray(); }

    JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        List<JsonObject> mine = mine(u);
        v.addProperty("notifications_count", notifications.stream()
                .filter(n -> n.get("appuser_id").getAsInt() == u.get("id").getAsInt() && !n.has("read_at")).count());
        v.addProperty("measurements_count", mine.size());
        v.addProperty("total_days", seenDays(u).size());
        v.addProperty("total_hours", (int) (u.has("_seconds") ? u.get("_seconds").getAsLong() / 3600 : 0));
        v.addProperty("url_quiz_optional", base + "pages/questionario");
        v.addProperty("url_close_quiz_optional", base + "pages/questionario_fim");
        v.add("quiz_history_video", seed.getAsJsonObject("quiz").get("history_video"));
        if (!mine.isEmpty()) {
            JsonObject first = mine.get(0), last = mine.get(mine.size() - 1);
            JsonObject photos = new JsonObject();
            for (String k : new String[]{"front", "side", "rear"}) {
                photos.add(k, last.get(k));
                v.add(k, last.get(k));
            }
            v.add("last_photos", photos);
            for (String k : new String[]{"hip", "waist", "abdomen"}) v.add(k, last.get(k));
            if (last.has("weight") && first.has("weight"))
                v.addProperty("diff_weight", last.get("weight").getAsFloat() - first.get("weight").getAsFloat());
        }
        // INITIAL until the first quiz is answered or dismissed; HISTORY a month after the last one
        String lastQuiz = mine.isEmpty() ? str(u, "_quiz_at") : str(mine.get(mine.size() - 1), "created_at");
        String dismissed = str(u, "_history_dismissed");
        if (str(u, "weight") == null && !flag(u, "_initial_dismissed")) v.addProperty("show_quiz", "INITIAL");
        else if (lastQuiz != null && LocalDateTime.parse(lastQuiz, TIME).plusDays(30).isBefore(LocalDateTime.now())
                && (dismissed == null || LocalDateTime.parse(dismissed, TIME).plusDays(30).isBefore(LocalDateTime.now())))
            v.addProperty("show_quiz", "HISTORY");
        JsonObject badge = pendingBadge(u, null);
        if (badge != null) v.add("achievement", badge);
        v.add("tags", gson.toJsonTree(List.of(Map.of("key", "subscribed", "value", String.valueOf(flag(u, "subscribed"))),
                Map.of("key", "user_id", "value", u.get("id").getAsString()))));
        return v;
    }

    // ---------------------------------------------------------------- catalogue

    JsonObject product(int id) {
        JsonObject p = products.get(id);
        if (p == null) throw new Fail(404, "Programa não encontrado.");
        return p;
    }

    JsonObject lesson(int id) {
        JsonObject l = lessons.get(id);
        if (l == null) throw new Fail(404, "Aula não encontrada.");
        return l;
    }

    static boolean isJourney(JsonObject p) { return p.has("journey"); }

    boolean access(JsonObject p, JsonObject u) { return flag(p, "free") || (u != null && flag(u, "subscribed")); }

    boolean seen(JsonObject u, int lessonId) {
        return u != null && u.has("_seen") && u.getAsJsonObject("_seen").has(String.valueOf(lessonId))
                && u.getAsJsonObject("_seen").get(String.valueOf(lessonId)).getAsInt() >= 80;
    }

    JsonObject journeyAnswer(JsonObject u, int lessonId) {
        return u != null && u.has("_answers") ? (JsonObject) u.getAsJsonObject("_answers").get(String.valueOf(lessonId)) : null;
    }

    List<JsonObject> leafLessons(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement g : p.getAsJsonArray("grouplessons")) collectLeaves(g.getAsJsonObject().getAsJsonArray("lessons"), out);
        return out;
    }

    static void collectLeaves(JsonArray list, List<JsonObject> out) {
        for (JsonElement e : list) {
            JsonObject l = e.getAsJsonObject();
            if (l.has("lessons")) collectLeaves(l.getAsJsonArray("lessons"), out);
            else out.add(l);
        }
    }

    /** A product as the given user sees it: access, journey state, and (withLessons) its modules with progress. */
    JsonObject productView(JsonObject seedProduct, JsonObject u, boolean withLessons) {
        JsonObject p = seedProduct.deepCopy();
        p.remove("journey");
        p.addProperty("can_access", access(seedProduct, u));
        if (isJourney(seedProduct)) journeyState(seedProduct, p, u);
        if (!withLessons) {
            p.remove("grouplessons");
            p.remove("bonus");
            return p;
        }
        for (JsonElement g : p.getAsJsonArray("grouplessons")) {
            JsonObject group = g.getAsJsonObject();
            group.add("product_id", p.get("id"));
            decorate(group.getAsJsonArray("lessons"), p, group, u);
            if (isJourney(seedProduct)) {
                boolean closed = true;
                for (JsonElement l : group.getAsJsonArray("lessons"))
                    closed &= !"opened".equals(str(l.getAsJsonObject(), "status_journey"));
                group.addProperty("all_tasks_closed", closed);
            }
        }
        if (p.has("bonus")) {
            JsonArray bonus = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("bonus")) bonus.add(productView(product(id.getAsInt()), u, false));
            p.add("bonus", bonus);
        }
        if (u != null) {
            JsonObject badge = pendingBadge(u, p.get("id").getAsInt());
            if (badge != null) p.add("achievement", badge);
        }
        return p;
    }

    void journeyState(JsonObject seedProduct, JsonObject p, JsonObject u) {
        String state = str(seedProduct, "journey");
        boolean registered = u != null && u.has("_journeys") && contains(u.getAsJsonArray("_journeys"), p.get("id").getAsInt());
        int total = 0, score = 0, answered = 0;
        List<JsonObject> tasks = leafLessons(seedProduct);
        for (JsonObject l : tasks) {
            total += l.has("score") ? l.get("score").getAsInt() : 0;
            JsonObject a = journeyAnswer(u, l.get("id").getAsInt());
            if (a != null && a.get("score_result").getAsInt() > 0) { score += a.get("score_result").getAsInt(); answered++; }
        }
        if (!registered) p.addProperty("status", "opened".equals(state) ? "opened" : "closed");
        else if (!tasks.isEmpty() && answered == tasks.size()) p.addProperty("status", "ended");
        else p.addProperty("status", answered > 0 ? "started" : "subscribed");
        p.addProperty("journey_total", total);
        p.addProperty("journey_score", score);
        p.addProperty("journey_percent", tasks.isEmpty() ? 0 : answered * 100 / tasks.size());
    }

    void decorate(JsonArray list, JsonObject p, JsonObject group, JsonObject u) {
        if (list == null) return;
        for (JsonElement e : list) {
            JsonObject l = e.getAsJsonObject();
            int id = l.get("id").getAsInt();
            l.add("product_id", p.get("id"));
            l.add("product_name", p.get("name"));
            l.add("grouplesson_id", group.get("id"));
            l.add("grouplesson_name", group.get("name"));
            l.addProperty("lesson_seen", seen(u, id));
            if (p.has("journey_percent") && !l.has("lessons")) {
                boolean registered = !"opened".equals(str(p, "status")) && !"closed".equals(str(p, "status"));
                JsonObject a = journeyAnswer(u, id);
                String status = !registered ? "closed" : a != null && a.get("score_result").getAsInt() > 0 ? "answered" : "opened";
                l.addProperty("status_journey", status);
                l.addProperty("status_txt_journey", status.equals("answered") ? "Concluída" : status.equals("opened") ? "Disponível" : "Fechada");
                l.addProperty("detail_opened", registered);
                if (a != null) l.add("score_result", a.get("score_result"));
            }
            decorate(l.getAsJsonArray("lessons"), p, group, u);
        }
    }

    /** A lesson on its own (highlights, next lessons), with a summary of its product. */
    JsonObject lessonView(int lessonId, JsonObject u) {
        int[] place = lessonPlace.get(lessonId);
        JsonObject p = productView(product(place[0]), u, true);
        JsonObject found = find(p, lessonId);
        found.add("product", productView(product(place[0]), u, false));
        return found;
    }

    static JsonObject find(JsonObject p, int lessonId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement g : p.getAsJsonArray("grouplessons")) collectAll(g.getAsJsonObject().getAsJsonArray("lessons"), all);
        for (JsonObject l : all) if (l.get("id").getAsInt() == lessonId) return l;
        return null;
    }

    static void collectAll(JsonArray list, List<JsonObject> out) {
        if (list == null) return;
        for (JsonElement e : list) {
            out.add(e.getAsJsonObject());
            collectAll(e.getAsJsonObject().getAsJsonArray("lessons"), out);
        }
    }

    JsonObject home(JsonObject u) {
        JsonObject h = new JsonObject();
        JsonObject cfg = seed.getAsJsonObject("home");
        JsonArray highlights = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("highlights")) {
            JsonObject hl = e.getAsJsonObject().deepCopy();
            if (hl.has("lesson")) hl.add("lesson", lessonView(hl.get("lesson").getAsInt(), u));
            highlights.add(hl);
        }
        h.add("highlights", highlights);
        JsonArray categories = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("products")) list.add(productView(product(id.getAsInt()), u, false));
            c.add("products", list);
            categories.add(c);
        }
        h.add("productsByCategory", categories);
        JsonArray recommended = new JsonArray(), next = new JsonArray();
        for (JsonObject p : products.values()) {
            if (flag(p, "recommended")) recommended.add(productView(p, u, false));
            if (u == null || isJourney(p)) continue;
            // the first unseen lesson of each program the user has started
            List<JsonObject> leaves = leafLessons(p);
            if (leaves.stream().anyMatch(l -> seen(u, l.get("id").getAsInt())))
                leaves.stream().filter(l -> !seen(u, l.get("id").getAsInt())).findFirst()
                        .ifPresent(l -> next.add(lessonView(l.get("id").getAsInt(), u)));
        }
        h.add("productsSBS", recommended);
        h.add("nextlessons", next);
        h.add("main", lessonView(cfg.get("main").getAsInt(), u));
        for (String k : new String[]{"live", "url_signature", "url_share_nps", "cast", "whatsapp", "whatsapp_msg", "terms", "faq",
                "faq_tv", "contact", "privacy", "urlcalendar", "highlight_timer", "urlplayer"})
            h.add(k, cfg.get(k));
        h.addProperty("register", true);
        if (u != null) {
            if (u.has("_expired_at")) {
                h.addProperty("exsubscribed", !flag(u, "subscribed"));
                if (!flag(u, "subscribed"))
                    h.addProperty("daysInExpired", Duration.between(LocalDateTime.parse(str(u, "_expired_at"), TIME), LocalDateTime.now()).toDays());
            }
            boolean watched = u.has("_seen") && u.getAsJsonObject("_seen").size() > 0;
            h.addProperty("need_nps", watched && !u.has("_nps"));
            h.addProperty("need_apprating", u.has("_nps") && !u.has("_apprating"));
            boolean store = u.has("_apprating") && num(u.getAsJsonObject("_apprating"), "stars") != null
                    && num(u.getAsJsonObject("_apprating"), "stars") >= 4 && !flag(u, "_storerating_asked");
            h.addProperty("need_storerating", store);
            if (store) u.addProperty("_storerating_asked", true);
        }
        return h;
    }

    JsonObject seen(JsonObject u, JsonObject l, JsonObject b) {
        if (!u.has("_seen")) u.add("_seen", new JsonObject());
        JsonObject seenMap = u.getAsJsonObject("_seen");
        String key = l.get("id").getAsString();
        int percent = Math.max(num(b, "percent") == null ? 0 : num(b, "percent"), seenMap.has(key) ? seenMap.get(key).getAsInt() : 0);
        seenMap.addProperty(key, percent);
        u.addProperty("_seconds", (u.has("_seconds") ? u.get("_seconds").getAsLong() : 0) + (b.has("time_seconds") ? b.get("time_seconds").getAsLong() : 0));
        if (!seenDays(u).contains(gson.toJsonTree(LocalDate.now().toString()))) {
            u.add("_days", seenDays(u));
            u.getAsJsonArray("_days").add(LocalDate.now().toString());
        }
        if (percent >= 80) {
            award(u, "FIRST_LESSON", null);
            JsonObject p = product(lessonPlace.get(l.get("id").getAsInt())[0]);
            if (leafLessons(p).stream().allMatch(x -> seen(u, x.get("id").getAsInt()))) award(u, "PROGRAM_DONE", p.get("id").getAsInt());
        }
        JsonObject o = new JsonObject();
        o.add("user_id", u.get("id"));
        return o;
    }

    JsonObject cleanSeen(JsonObject u, JsonObject p) {
        if (u.has("_seen")) for (JsonObject l : leafLessons(p)) u.getAsJsonObject("_seen").remove(l.get("id").getAsString());
        return productView(p, u, true);
    }

    // ---------------------------------------------------------------- journey

    JsonObject subscribeJourney(JsonObject u, JsonObject p) {
        if (!isJourney(p) || !"opened".equals(str(p, "journey"))) throw new Fail(422, "Inscrições encerradas.");
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        if (!access(p, u)) {
            o.addProperty("show_buy", true);
            o.add("url", p.get("url_buy"));
            return o;
        }
        addTo(u, "_journeys", p.get("id").getAsInt());
        o.addProperty("show_buy", false);
        return o;
    }

    JsonObject taskResult(JsonObject u, JsonObject l, Integer answerId, int score) {
        int[] place = lessonPlace.get(l.get("id").getAsInt());
        if (!u.has("_journeys") || !contains(u.getAsJsonArray("_journeys"), place[0]))
            throw new Fail(403, "Inscreva-se na jornada primeiro.");
        if (!u.has("_answers")) u.add("_answers", new JsonObject());
        JsonObject a = journeyAnswer(u, l.get("id").getAsInt());
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", ++nextId);
            a.addProperty("created_at", now());
            a.addProperty("attempts", 0);
            a.addProperty("score_result", 0);
            u.getAsJsonObject("_answers").add(l.get("id").getAsString(), a);
        }
        if (a.get("score_result").getAsInt() == 0) {   // a right answer is final
            a.addProperty("attempts", a.get("attempts").getAsInt() + 1);
            a.addProperty("score_result", score);
            if (answerId != null) a.addProperty("answer_id", answerId);
            a.addProperty("answer_at", now());
        }
        a.add("appuser_id", u.get("id"));
        a.add("lesson_id", l.get("id"));
        a.addProperty("product_id", place[0]);
        a.addProperty("grouplesson_id", place[1]);
        a.addProperty("updated_at", now());
        JsonObject o = new JsonObject();
        o.add("result", a);
        return o;
    }

    JsonObject answer(JsonObject u, JsonObject l, int answerId) {
        JsonObject chosen = null;
        if (l.has("answers")) for (JsonElement e : l.getAsJsonArray("answers"))
            if (e.getAsJsonObject().get("id").getAsInt() == answerId) chosen = e.getAsJsonObject();
        if (chosen == null) throw new Fail(404, "Resposta não encontrada.");
        return taskResult(u, l, answerId, flag(chosen, "right_answer") ? num(l, "score") : 0);
    }

    JsonObject answerMeasurement(JsonObject u, JsonObject l) {
        boolean done = mine(u).stream().anyMatch(m -> num(m, "lesson_id") != null && num(m, "lesson_id").equals(l.get("id").getAsInt()));
        if (!"check".equals(str(l, "action")) || !done) throw new Fail(422, "Faça a avaliação antes.");
        return taskResult(u, l, null, num(l, "score"));
    }

    // ---------------------------------------------------------------- measurements

    List<JsonObject> mine(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : measurements) if (m.get("appuser_id").getAsInt() == u.get("id").getAsInt()) out.add(m);
        return out;
    }

    JsonObject measurement(JsonObject u, int id) {
        for (JsonObject m : mine(u)) if (m.get("id").getAsInt() == id) return m;
        throw new Fail(404, "Avaliação não encontrada.");
    }

    void fill(JsonObject m, JsonObject b) {
        for (String k : new String[]{"abdomen", "hip", "waist", "weight", "actual_fat", "future_fat", "desc", "lesson_id", "date"})
            if (b.has(k) && !b.get(k).isJsonNull()) m.add(k, b.get(k));
        for (String k : new String[]{"front", "side", "rear"})
            if (str(b, k) != null) m.addProperty(k, imageUrl(str(b, k)));
        m.addProperty("updated_at", now());
    }

    JsonObject addMeasurement(JsonObject u, JsonObject b) {
        JsonObject m = new JsonObject();
        m.addProperty("id", ++nextId);
        m.add("appuser_id", u.get("id"));
        m.addProperty("created_at", now());
        m.addProperty("date", LocalDate.now().toString());
        fill(m, b);
        measurements.add(m);
        if (m.has("weight")) u.addProperty("weight", m.get("weight").getAsString());
        award(u, "FIRST_MEASUREMENT", null);
        return measurementResponse(u, m);
    }

    JsonArray userMeasurements(JsonObject u) {
        JsonArray a = new JsonArray();
        mine(u).forEach(a::add);
        return a;
    }

    JsonObject editMeasurement(JsonObject u, int id, JsonObject b) {
        JsonObject m = measurement(u, id);
        fill(m, b);
        return measurementResponse(u, m);
    }

    JsonObject deleteMeasurement(JsonObject u, int id) {
        JsonObject m = measurement(u, id);
        measurements.remove(m);
        return measurementResponse(u, m);
    }

    /** The measurement with the change since the one before it and since the first one. */
    JsonObject measurementResponse(JsonObject u, JsonObject m) {
        List<JsonObject> list = mine(u);
        JsonObject r = new JsonObject();
        r.add("name", u.get("name"));
        if (!list.isEmpty()) {
            JsonObject first = list.get(0), today = list.get(list.size() - 1);
            int i = list.indexOf(m);
            JsonObject previous = i > 0 ? list.get(i - 1) : first;
            for (String k : new String[]{"weight", "abdomen", "waist", "hip"}) {
                r.add("first_" + k, first.get(k));
                r.add("today_" + k, today.get(k));
                if (m.has(k) && previous.has(k)) r.add("diff_" + k, diff(m, previous, k));
                if (today.has(k) && first.has(k)) r.add("total_diff_" + k, diff(today, first, k));
            }
            r.add("first_date", first.get("date"));
            r.add("today_date", today.get("date"));
            r.add("total_date", today.get("date"));
            r.addProperty("diffPeriod", Duration.between(LocalDateTime.parse(str(previous, "created_at"), TIME),
                    LocalDateTime.parse(str(m, "created_at"), TIME)).toDays());
        }
        JsonObject o = new JsonObject();
        o.add("measurement", m);
        o.add("result", r);
        return o;
    }

    static JsonElement diff(JsonObject a, JsonObject b, String k) {
        return k.equals("weight") ? new JsonPrimitive(a.get(k).getAsFloat() - b.get(k).getAsFloat()) : new JsonPrimitive(a.get(k).getAsInt() - b.get(k).getAsInt());
    }

    // ---------------------------------------------------------------- community

    JsonObject post(int id) {
        JsonObject p = posts.get(id);
        if (p == null || flag(p, "_deleted")) throw new Fail(404, "Post não encontrado.");
        return p;
    }

    JsonObject author(int id) {
        JsonObject team = seed.getAsJsonObject("team");
        JsonObject a = new JsonObject();
        JsonObject u = id == team.get("id").getAsInt() ? team
                : users.values().stream().filter(x -> x.get("id").getAsInt() == id).findFirst().orElse(team);
        for (String k : new String[]{"id", "name", "email", "image", "verified_image"}) if (u.has(k)) a.add(k, u.get(k));
        return a;
    }

    JsonObject commentView(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.add("appuser", author(c.get("appuser_id").getAsInt()));
        v.addProperty("ago", ago(str(c, "created_at")));
        if (v.has("replies")) {
            JsonArray replies = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("replies")) replies.add(commentView(e.getAsJsonObject()));
            v.add("replies", replies);
        }
        return v;
    }

    JsonObject postView(JsonObject p, JsonObject u, boolean withComments) {
        JsonObject v = p.deepCopy();
        int me = u.get("id").getAsInt();
        JsonArray comments = p.getAsJsonArray("_comments");
        int count = 0;
        boolean mineComment = false;
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            count += 1 + (c.has("replies") ? c.getAsJsonArray("replies").size() : 0);
            mineComment |= c.get("appuser_id").getAsInt() == me;
            if (c.has("replies")) for (JsonElement r : c.getAsJsonArray("replies")) mineComment |= r.getAsJsonObject().get("appuser_id").getAsInt() == me;
        }
        v.add("appuser", author(p.get("appuser_id").getAsInt()));
        v.addProperty("ago", ago(str(p, "created_at")));
        v.addProperty("likes_count", p.getAsJsonArray("_likes").size());
        v.addProperty("views_count", p.getAsJsonArray("_views").size());
        v.addProperty("comments_count", count);
        v.addProperty("has_like", contains(p.getAsJsonArray("_likes"), me));
        v.addProperty("has_view", contains(p.getAsJsonArray("_views"), me));
        v.addProperty("has_comment", mineComment);
        v.addProperty("url_share", base + "pages/post-" + p.get("id").getAsInt());
        if (comments.size() > 0) v.add("last_comment", commentView(comments.get(comments.size() - 1).getAsJsonObject()));
        if (withComments) {
            JsonArray list = new JsonArray();
            for (JsonElement e : comments) list.add(commentView(e.getAsJsonObject()));
            v.add("comments", list);
        }
        return v;
    }

    JsonObject createPost(JsonObject u, JsonObject b) {
        String text = str(b, "text");
        if (text == null || text.isBlank()) throw new Fail(422, "Escreva algo para publicar.");
        JsonObject p = new JsonObject();
        p.addProperty("id", ++nextId);
        p.add("appuser_id", u.get("id"));
        p.addProperty("desc", text);
        p.addProperty("type", str(b, "type") == null ? "TEXT" : str(b, "type"));
        if ("IMAGE".equals(str(p, "type"))) p.addProperty("image", imageUrl(str(b, "image")));
        p.addProperty("created_at", now());
        p.addProperty("shares_count", 0);
        p.add("_likes", new JsonArray());
        p.add("_views", new JsonArray());
        p.add("_comments", new JsonArray());
        posts.put(p.get("id").getAsInt(), p);
        award(u, "FIRST_POST", null);
        return postView(p, u, true);
    }

    List<JsonObject> feed(JsonObject u, boolean live) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts.values())
            if (!flag(p, "_deleted") && flag(p, "is_live") == live
                    && !(p.has("_reports") && contains(p.getAsJsonArray("_reports"), u.get("id").getAsInt())))
                out.add(0, p);   // newest first
        return out;
    }

    JsonArray timeline(JsonObject u, Map<String, String> q) {
        List<JsonObject> all = feed(u, false);
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 10;
        int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : 0;
        JsonArray a = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) a.add(postView(all.get(i), u, false));
        return a;
    }

    JsonArray lives(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject p : feed(u, true)) a.add(postView(p, u, false));
        return a;
    }

    JsonObject comment(JsonObject u, JsonObject p, JsonObject b) {
        String text = str(b, "comment");
        if (text == null || text.isBlank()) throw new Fail(422, "Escreva um comentário.");
        JsonObject c = new JsonObject();
        c.addProperty("id", ++nextId);
        c.add("appuser_id", u.get("id"));
        c.add("post_id", p.get("id"));
        c.addProperty("comment", text);
        c.addProperty("created_at", now());
        Integer parentId = num(b, "parent_id") != null ? num(b, "parent_id") : num(b, "comment_id");
        JsonObject parent = null;
        if (parentId != null) for (JsonElement e : p.getAsJsonArray("_comments"))
            if (e.getAsJsonObject().get("id").getAsInt() == parentId) parent = e.getAsJsonObject();
        if (parentId != null && parent == null) throw new Fail(404, "Comentário não encontrado.");
        if (parent == null) {
            c.add("replies", new JsonArray());
            p.getAsJsonArray("_comments").add(c);
        } else {
            c.addProperty("parent_id", parentId);
            parent.getAsJsonArray("replies").add(c);
        }
        int authorId = (parent == null ? p : parent).get("appuser_id").getAsInt();
        if (authorId != u.get("id").getAsInt())
            users.values().stream().filter(x -> x.get("id").getAsInt() == authorId).findFirst().ifPresent(a ->
                    note(a, "comment", "Novo comentário", str(u, "name") + " comentou: " + text, "rqx://timeline/" + p.get("id").getAsInt()));
        return commentView(c);
    }

    JsonObject deletePost(JsonObject u, JsonObject p) {
        if (p.get("appuser_id").getAsInt() != u.get("id").getAsInt()) throw new Fail(403, "Só é possível apagar os seus posts.");
        p.addProperty("_deleted", true);
        return postView(p, u, false);
    }

    Reply viewPosts(JsonObject u, JsonObject b) {
        if (b.has("posts")) for (JsonElement e : b.getAsJsonArray("posts"))
            if (posts.containsKey(e.getAsInt())) addTo(posts.get(e.getAsInt()), "_views", u.get("id").getAsInt());
        return text(200, "text/plain; charset=utf-8", "ok");
    }

    // ---------------------------------------------------------------- notifications, badges, referrals, feedback

    JsonArray userNotifications(JsonObject u) {
        JsonArray a = new JsonArray();
        for (int i = notifications.size() - 1; i >= 0; i--)   // newest first
            if (notifications.get(i).get("appuser_id").getAsInt() == u.get("id").getAsInt()) a.add(notifications.get(i));
        return a;
    }

    JsonObject readAll(JsonObject u) {
        JsonObject last = new JsonObject();
        for (JsonObject n : notifications)
            if (n.get("appuser_id").getAsInt() == u.get("id").getAsInt()) {
                if (!n.has("read_at")) n.addProperty("read_at", now());
                last = n;
            }
        return last;
    }

    void award(JsonObject u, String code, Integer productId) {
        for (JsonElement e : seed.getAsJsonArray("badges")) {
            JsonObject b = e.getAsJsonObject();
            if (code.equals(str(b, "code")) && java.util.Objects.equals(productId, num(b, "product_id"))
                    && !(u.has("_badges") && contains(u.getAsJsonArray("_badges"), b.get("id").getAsInt()))) {
                addTo(u, "_badges", b.get("id").getAsInt());
                addTo(u, "_badges_new", b.get("id").getAsInt());
                note(u, "achievement", "Nova conquista", "Você ganhou: " + str(b, "name"), null);
            }
        }
    }

    JsonObject badgeView(JsonObject b, JsonObject u) {
        JsonObject v = b.deepCopy();
        boolean has = u.has("_badges") && contains(u.getAsJsonArray("_badges"), b.get("id").getAsInt());
        v.addProperty("has_achievement", has);
        v.addProperty("active", has);
        v.addProperty("image", base + "files/badge-" + b.get("id").getAsInt() + ".png");
        v.addProperty("image_disable", base + "files/badge-" + b.get("id").getAsInt() + "-off.png");
        v.addProperty("generate_share_image", base + "files/badge-" + b.get("id").getAsInt() + "-share.png");
        if (has) v.addProperty("url_to_share", "Conquistei \"" + str(b, "name") + "\"! " + base + "pages/compartilhar");
        return v;
    }

    /** The first earned badge not yet viewed (of the given product, when productId is given). */
    JsonObject pendingBadge(JsonObject u, Integer productId) {
        if (!u.has("_badges_new")) return null;
        for (JsonElement id : u.getAsJsonArray("_badges_new"))
            for (JsonElement e : seed.getAsJsonArray("badges"))
                if (e.getAsJsonObject().get("id").getAsInt() == id.getAsInt()
                        && (productId == null || productId.equals(num(e.getAsJsonObject(), "product_id"))))
                    return badgeView(e.getAsJsonObject(), u);
        return null;
    }

    JsonArray achievements(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("badges")) a.add(badgeView(e.getAsJsonObject(), u));
        return a;
    }

    JsonObject viewBadge(JsonObject u, int id, JsonObject b) {
        if (!u.has("_badges") || !contains(u.getAsJsonArray("_badges"), id)) throw new Fail(404, "Conquista não encontrada.");
        remove(u.getAsJsonArray("_badges_new"), id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("share", flag(b, "share"));
        return o;
    }

    JsonObject referrals(JsonObject u) {
        String code = "RQX" + u.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("referral_code", code);
        o.addProperty("referral_link", base + "pages/compartilhar?ref=" + code);
        // the sign-ups the website recorded through this user's link (seed "referrals", value in
        // centavos); the rewards are the sums of the redeemed and of the available ones
        List<JsonObject> mine = new ArrayList<>();
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("referrals")) {
            if (!code.equals(str(e.getAsJsonObject(), "code"))) continue;
            mine.add(e.getAsJsonObject());
            JsonObject r = new JsonObject();
            for (String k : new String[]{"name", "registered_at", "available_at", "status"}) r.add(k, e.getAsJsonObject().get(k));
            list.add(r);
        }
        o.add("referrals", list);
        JsonObject rewards = new JsonObject();
        for (String k : new String[]{"redeemed", "available"}) {
            int cents = mine.stream().filter(r -> k.equals(str(r, "status"))).mapToInt(r -> r.get("value").getAsInt()).sum();
            JsonObject v = new JsonObject();
            v.addProperty("value", cents);
            v.addProperty("value_currency", String.format(new java.util.Locale("pt", "BR"), "R$ %,.2f", cents / 100.0));
            rewards.add(k + "_value", v);
        }
        o.add("rewards", rewards);
        o.addProperty("has_account", u.has("_bank"));
        return o;
    }

    JsonObject bankAccount(JsonObject u, JsonObject b) {
        for (String k : new String[]{"holder_name", "holder_document", "bank_code", "branch_number", "account_number", "account_check_digit", "account_type"})
            if (str(b, k) == null || str(b, k).isBlank()) throw new Fail(422, "Preencha todos os dados da conta.");
        u.add("_bank", b);
        JsonObject o = new JsonObject();
        o.addProperty("msg", "Conta cadastrada.");
        return o;
    }

    JsonObject nps(JsonObject u, JsonObject b) {
        keep(u, "nps", b);
        JsonObject o = b.deepCopy();
        o.addProperty("id", ++nextId);
        return o;
    }

    // ---------------------------------------------------------------- TV pairing

    Reply tvPage() {
        String code;
        do code = String.valueOf(100000 + (int) (Math.random() * 900000)); while (tvs.containsKey(code));
        JsonObject tv = new JsonObject();
        tv.addProperty("con", false);
        tv.addProperty("sta", "waiting");
        tvs.put(code, tv);
        return text(200, "text/html; charset=utf-8", "<html><body><h1>Digite no app o código</h1><h2 id=\"code\">" + code + "</h2></body></html>");
    }

    JsonObject tvState(String code) {
        JsonObject tv = tvs.get(code);
        if (tv == null) throw new Fail(404, "Código inválido.");
        return tv;
    }

    JsonObject tvConnect(Map<String, String> q) {
        JsonObject tv = tvs.get(q.get("key"));
        if (tv == null) {
            JsonObject o = new JsonObject();
            o.addProperty("con", false);
            o.addProperty("sta", "invalid");
            return o;
        }
        tv.addProperty("con", true);
        tv.addProperty("sta", "connected");
        if (q.get("uid") != null) tv.addProperty("_uid", q.get("uid"));
        return tv;
    }

    JsonObject tvPlay(Map<String, String> q) {
        JsonObject tv = tvs.get(q.get("key"));
        if (tv == null || !flag(tv, "con")) {
            JsonObject o = new JsonObject();
            o.addProperty("con", false);
            o.addProperty("sta", "invalid");
            return o;
        }
        tv.addProperty("sta", "playing");
        tv.addProperty("yid", q.get("youtube_id"));
        JsonObject l = q.get("lid") == null || !q.get("lid").matches("\\d+") ? null : lessons.get(Integer.parseInt(q.get("lid")));
        tv.addProperty("file", l == null ? null : str(l, "file"));
        tv.addProperty("_host", q.get("host"));
        return tv;
    }

    // ---------------------------------------------------------------- pages, files, uploads

    Reply page(String name) {
        JsonObject pages = seed.getAsJsonObject("pages");
        if (name.startsWith("post-")) return text(200, "text/html; charset=utf-8", "<html><body>" + str(post(Integer.parseInt(name.substring(5))), "desc") + "</body></html>");
        if (!pages.has(name)) throw new Fail(404, "Página não encontrada.");
        return text(200, "text/html; charset=utf-8", pages.get(name).getAsString());
    }

    /** A small generated file for every name: a one-colour PNG for images, 10 s of silent WAV for
     *  videos (ExoPlayer sniffs it and plays it), text bytes otherwise. */
    Reply file(String name) {
        if (name.endsWith(".png")) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new java.awt.Color(name.hashCode() & 0xffffff));
            g.fillRect(0, 0, 8, 8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try { javax.imageio.ImageIO.write(img, "png", out); } catch (IOException e) { throw new RuntimeException(e); }
            return new Reply(200, "image/png", out.toByteArray());
        }
        if (name.endsWith(".mp4")) {
            byte[] pcm = new byte[8000 * 2 * 10];   // 8 kHz mono 16-bit
            return new Reply(200, "video/mp4", java.nio.ByteBuffer.allocate(44 + pcm.length).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length).put(pcm).array());
        }
        String type = name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        return text(200, type, "Arquivo " + name + " gerado pelo servidor de teste.\n");
    }

    Reply putObject(Req r) {
        byte[] body = r.raw;
        // The declared payload hash is used only to detect a streaming upload. S3 compares a hex
        // SHA-256 sent in this header with the body and refuses the upload when they differ, which
        // this stub never does.
        String sha = r.header("x-amz-content-sha256");
        // Only the chunk framing is stripped here. The chunk-signature values are skipped unread,
        // whereas S3 verifies each chunk's signature against the request's seed signature and
        // fails the upload on a mismatch.
        if (sha != null && sha.startsWith("STREAMING-")) body = unchunk(body);
        String type = r.header("Content-Type");
        objects.put(r.m.group(1), new byte[][]{(type == null ? "application/octet-stream" : type).getBytes(StandardCharsets.UTF_8), body});
        Reply reply = new Reply(200, "text/plain", new byte[0]);
        reply.headers.put("ETag", "\"" + md5(body) + "\"");
        return reply;
    }

    Reply getObject(String key) {
        byte[][] o = objects.get(key);
        // A missing key gets a 404 with the same JSON "msg"/"message" body every failed route
        // returns, where S3 answers with a NoSuchKey error in an XML document.
        if (o == null) throw new Fail(404, "Não encontrado");
        Reply reply = new Reply(200, new String(o[0], StandardCharsets.UTF_8), o[1]);
        reply.headers.put("ETag", "\"" + md5(o[1]) + "\"");
        return reply;
    }

    /** The data of an "aws-chunked" body: "<hex size>;chunk-signature=..\r\n<data>\r\n" repeated, ending with size 0. */
    static byte[] unchunk(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < in.length) {
            int eol = i;
            while (in[eol] != '\r') eol++;
            int size = Integer.parseInt(new String(in, i, eol - i, StandardCharsets.US_ASCII).split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(in, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
