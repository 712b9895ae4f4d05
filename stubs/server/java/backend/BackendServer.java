/*
 * Stand-in for the taxi app's own backend server, which can't be had: a small working server on the
 * JDK's com.sun.net.httpserver that answers the app's calls (UtilHttpConnection, POSTParameter) as
 * they are sent, endpoint by endpoint, doing the real work. Passengers, tokens, OTPs, bookings,
 * reservations, favourites and ratings live in memory; reference data (fleet, promotions, news,
 * complaint reasons, cards, fare rule) comes from stubs/server/data.json. OTPs and reset passwords
 * are written to stdout, since no SMS or mail leaves this machine. The dispatch side
 * the app never drives (a driver accepts, the trip moves on, a reservation is confirmed) is a plain
 * stand-in: the control calls under <base>control/... and the public Java methods of the same names.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Every HTTP request reaches serve, which answers picture and page paths itself and otherwise
 * flattens the body through parse into one JSON object, then calls api or control while holding
 * this server's monitor. The public synchronized dispatch methods take the same lock, so the
 * in-memory maps and the shared serial counter change one request at a time. Handlers build
 * answers with obj, ok and fail, and error turns any Refusal or other exception into a reply, so a
 * request that parses always gets HTTP 200 with its outcome in res-code and code. A ride moves
 * only through the dispatch calls: request_taxi opens a searching booking, acceptBooking assigns a
 * taxi, setTripState advances it and closeTrip prices and closes it.
 */
public class BackendServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Used where bytes must map one to one onto chars, as in multipart boundaries and headers and
     * PNG chunk types.
     */
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    /**
     * Five minutes, 300000 ms, added to the send time to give each OTP's expiry.
     */
    private static final long OTP_LIFETIME = 5 * 60 * 1000L;

    private final HttpServer http;
    private final ExecutorService pool;
    private final JSONObject data;
    private final JSONObject fareRule;
    private final SecureRandom random = new SecureRandom();
    /**
     * Set only by main; when on, every API or control reply is logged with its codes.
     */
    private boolean verbose;
    /**
     * One counter behind every generated id and upload name (P, B, R and F ids, picture names); it
     * is pre-incremented, so the first value handed out is 1001.
     */
    private int serial = 1000;

    /**
     * Keyed by psg_id, in insertion order, so byLogin and signIn scan the seeded passengers before
     * the registered ones.
     */
    private final Map<String, Passenger> passengers = new LinkedHashMap<>();
    /**
     * Access token to psg_id; entries are only ever added, so each sign-in adds a token and older
     * ones keep working.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * Phone number to {code, expiry in epoch millis as text, e-mail}; one pending OTP per number,
     * and a new request replaces it.
     */
    private final Map<String, String[]> otps = new HashMap<>();
    private final Map<String, Driver> fleet = new LinkedHashMap<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private final Map<String, Reservation> reservations = new LinkedHashMap<>();
    private final Map<String, JSONObject> promotions = new LinkedHashMap<>();
    /**
     * Pictures received by sign-up, profile edits and ratings, keyed by the generated name served
     * under images/.
     */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /**
     * Image names answered with a generated PNG; filled only by seed before the server starts, so
     * serve reads it without the lock.
     */
    private final Set<String> placeholders = new HashSet<>();

    static class Passenger {
        /**
         * Text fields start as empty strings, so the comparisons in signIn, byLogin and checkFree
         * can call methods on them without null checks.
         */
        String id, email, phone, password, fname, lname, gender, providerType, fbId, picture = "", deviceId = "", fcmToken = "";
        JSONArray cards;
        List<JSONObject> favs = new ArrayList<>();

        /** From a sign-up's passenger object (names form-encoded) or a seeded one of data.json. */
        Passenger(String id, JSONObject in) {
            // Null for a sign-up; signUp assigns the id only after every check has passed.
            this.id = id;
            email = in.optString("email").trim();
            phone = in.optString("phoneno").trim();
            password = in.optString("password");
            // Names arrive form-encoded, so they are decoded before trimming; "Ann%20Marie"
            // becomes "Ann Marie".
            fname = decode(in.optString("fname")).trim();
            lname = decode(in.optString("lname")).trim();
            gender = in.optString("gender");
            // Anything but "2" counts as an e-mail/phone account; signIn matches by Facebook id
            // only when the request's provider_type is "2".
            providerType = in.optString("provider_type", "1");
            fbId = in.optString("fb_id");
            // Seeded passengers keep their cards from data.json; signUp removes the key first, so
            // a new passenger always starts with an empty list.
            cards = in.optJSONArray("cards") != null ? in.optJSONArray("cards") : new JSONArray();
        }

        void fcm(JSONObject fcm) {
            // sub gives an empty object when no fcm block is sent, so a sign-in without one clears
            // both values to "".
            deviceId = fcm.optString("device_id");
            fcmToken = fcm.optString("token");
        }
    }

    /** A taxi of the fleet: its data.json entry (names, phone, plate) plus where it is and whether it is free. */
    static class Driver {
        final JSONObject o;
        final String id, taxiId, plate, avatar;
        final int taxiType;
        /**
         * The current position, moved by moveTaxi along a trip's legs; ratingSum and ratings give
         * the average that driverObj reports.
         */
        double lat, lng, ratingSum;
        int ratings;
        boolean busy;

        Driver(JSONObject o) throws JSONException {
            this.o = o;
            id = o.getString("drv_id");
            taxiId = o.getString("taxi_id");
            // Joined with a space into the single plate string of booking detail, history and
            // reservations; taxiObj sends the two parts separately instead.
            plate = o.getString("plate") + " " + o.optString("province");
            // Drivers have no uploaded photo; this generated name is registered in placeholders by
            // seed, so its URL yields a coloured disc.
            avatar = "driver-" + id + ".png";
            taxiType = o.optInt("taxi_type", 1);
            lat = o.getDouble("lat");
            lng = o.getDouble("lng");
        }
    }

    static class Booking {
        /**
         * status runs searching, then no_driver, cancelled or trip, and ends at closed; state is
         * the job state, 1 while searching, 2 once accepted, 3 to 5 during the trip and 0 when
         * closed.
         */
        String id, psgId, status = "searching", reason = "";
        JSONObject booking, location, expense, rating;
        int taxiType, state = 1;
        /**
         * legStart is the start of the taxi's current leg in epoch millis, 0 when the taxi is
         * standing still; boarded and arrived give the trip time closeTrip charges for.
         */
        long created, deadline, boarded, arrived, legStart;
        double fromLat, fromLng, toLat, toLng;
        Driver driver;
    }

    static class Reservation {
        /**
         * status is waiting, subscribed, confirmed or cancelled; confirmed holds the confirmation
         * time, 0 while not confirmed, and cancelReservation refuses once it is set.
         */
        String id, psgId, status = "waiting", reason = "";
        JSONObject booking;
        long pickTime, confirmed;
        Driver driver;
    }

    /** A refused request: res-code (200 or an auth failure) plus the app-level code and message. */
    static class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        /**
         * res becomes the reply's res-code and code its app-level code; fail always uses res 200,
         * while who and signedIn use 401 or 403.
         */
        final int res, code;

        Refusal(int res, int code, String message) {
            super(message);
            this.res = res;
            this.code = code;
        }
    }

    static class Req {
        /**
         * Every field of the request merged into one object, whatever encoding it came in; empty
         * when the body is empty.
         */
        JSONObject j = new JSONObject();
        /**
         * The multipart part named image, or null when that part is missing or empty.
         */
        byte[] image;
        String auth;
    }

    private BackendServer(int port) throws IOException, JSONException {
        // data.json is read and seeded before the socket opens, so the first request already sees
        // the fleet; a missing file or bad JSON aborts construction.
        data = new JSONObject(new String(Files.readAllBytes(dataFile().toPath()), UTF8));
        fareRule = data.getJSONObject("fare");
        seed();
        // Bound to the loopback address only, so only processes on this machine can reach it; a
        // backlog of 0 leaves the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Daemon threads, so an idle pool never keeps the JVM alive; main keeps it alive by
        // joining its own thread.
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        // Requests may run on several threads at once, which is why serve and the public dispatch
        // methods synchronize on this server.
        http.setExecutor(pool);
        // A single context for "/" sends every path to serve, which does its own routing.
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
    }

    /** Starts the server on the given port (0 = a free one), seeded from stubs/server/data.json. */
    public static BackendServer start(int port) {
        try {
            // Checked start-up failures are rethrown unchecked, so tests can call start without a
            // throws clause.
            return new BackendServer(port);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("backend stand-in failed to start: " + e, e);
        }
    }

    public String baseUrl() {
        // Reads the bound port, so with port 0 it reports the port the system actually chose.
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        // Stops at once without waiting for exchanges in progress; shutdownNow then interrupts the
        // worker threads.
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        // Port: args[0], else -Dbackend.port (exec.args would also reach the pom's aapt step), else 8080.
        BackendServer server = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080")));
        server.verbose = true;
        log("backend stand-in listening on " + server.baseUrl() + " (data " + dataFile().getAbsolutePath() + ")");
        // Blocks forever, since a thread joining itself never finishes; the server threads are
        // daemons and would not keep the JVM running.
        Thread.currentThread().join();
    }

    private static File dataFile() {
        // Looked up in order: the backend.data property, then stubs/server/data.json in the
        // working directory or any parent, then that path relative to the working directory. Run
        // from /r/stubs/server, it checks /r/stubs/server/stubs/server/data.json, then
        // /r/stubs/stubs/server/data.json, then finds /r/stubs/server/data.json.
        String set = System.getProperty("backend.data");
        if (set != null) return new File(set);
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/data.json");
            if (f.isFile()) return f;
        }
        return new File("stubs/server/data.json");
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---------------------------------------------------------------------------------- seeding

    private void seed() throws JSONException {
        // A missing required key in data.json throws JSONException here, and start reports it as a
        // failed start.
        JSONArray a = data.getJSONArray("fleet");
        for (int i = 0; i < a.length(); i++) {
            Driver d = new Driver(a.getJSONObject(i));
            fleet.put(d.id, d);
            placeholders.add(d.avatar);
        }
        a = data.getJSONArray("promotions");
        // Promotions are keyed by promo_code, so of two entries with one code the later wins;
        // checkPromo and closeTrip look codes up in this map.
        for (int i = 0; i < a.length(); i++) promotions.put(a.getJSONObject(i).getString("promo_code"), a.getJSONObject(i));
        // Promotion and news pictures are registered as placeholder names, so imageUrl's links to
        // them serve a generated PNG.
        for (JSONObject pr : promotions.values()) placeholders.add(pr.getString("image"));
        a = data.getJSONArray("news");
        for (int i = 0; i < a.length(); i++) placeholders.add(a.getJSONObject(i).getString("image"));
        a = data.getJSONArray("passengers");
        for (int i = 0; i < a.length(); i++) {
            // Seeded passengers keep their own psg_id from data.json, while registered ones get a
            // P id from serial.
            Passenger p = new Passenger(a.getJSONObject(i).getString("psg_id"), a.getJSONObject(i));
            passengers.put(p.id, p);
        }
    }

    /** The object under key, or an empty one. */
    private static JSONObject sub(JSONObject o, String key) {
        // Lets callers read optional nested blocks with optString and optInt without null checks.
        return o != null && o.optJSONObject(key) != null ? o.optJSONObject(key) : new JSONObject();
    }

    private String imageUrl(String name) {
        // An empty or missing name gives "" instead of a link, so the app sees no picture rather
        // than a broken URL.
        return name == null || name.isEmpty() ? "" : baseUrl() + "images/" + name;
    }

    // ---------------------------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        try {
            // Leading slashes are stripped, so "/sign_in" and "//sign_in" both route as "sign_in".
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            // The whole body is read up front, also for picture and page paths whose body is
            // ignored.
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("images/")) {
                // 7 is the length of "images/".
                String name = path.substring(7);
                byte[] img;
                synchronized (this) {
                    // uploads changes during API calls, so it is read under the same lock those
                    // calls hold.
                    img = uploads.get(name);
                }
                // An uploaded picture takes precedence over a placeholder of the same name;
                // uploads are always labelled JPEG, whatever their bytes or extension.
                if (img != null) send(ex, 200, "image/jpeg", img);
                else if (placeholders.contains(name)) send(ex, 200, "image/png", png(name));
                else send(ex, 404, "text/plain", "no such image".getBytes(UTF8));
                return;
            }
            // Static HTML pages come from the pages object of data.json, keyed by the exact
            // stripped path.
            if (data.getJSONObject("pages").has(path)) {
                send(ex, 200, "text/html; charset=utf-8", data.getJSONObject("pages").getString(path).getBytes(UTF8));
                return;
            }
            // A path like graph/123/picture gets a disc whose colour is chosen by "fb-123", so
            // each Facebook id keeps its own colour.
            Matcher graph = Pattern.compile("graph/([^/]+)/picture").matcher(path);
            if (graph.matches()) {
                send(ex, 200, "image/png", png("fb-" + graph.group(1)));
                return;
            }
            Req q = parse(ex, body);
            JSONObject out;
            synchronized (this) {
                // 8 is the length of "control/"; dispatch calls share the lock with app calls, so
                // they can't interleave with them.
                out = path.startsWith("control/") ? control(path.substring(8), q.j) : api(path, q);
            }
            if (verbose) log(path + " -> " + out.opt("res-code") + "/" + out.opt("code") + " " + out.optString("message"));
            // App-level outcomes, refusals included, always go out as HTTP 200; only failures
            // outside api and control, such as a malformed body in parse, reach the 400 below.
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(UTF8));
        } catch (Exception e) {
            log("bad request " + ex.getRequestURI() + ": " + e);
            send(ex, 400, "text/plain; charset=utf-8", ("bad request: " + e.getMessage()).getBytes(UTF8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // With HttpServer, a length of 0 means a chunked reply of any length; closing the stream
        // below ends it, so an empty page still arrives as an empty body.
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reading stops at end of stream (-1) or at a read of 0 bytes.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The app's four encodings: form field data, raw JSON, multipart (data + image), empty body. */
    private static Req parse(HttpExchange ex, byte[] body) throws Exception {
        Req q = new Req();
        // The Authorization header stays null when absent; signedIn then falls back to psg_id.
        q.auth = ex.getRequestHeaders().getFirst("Authorization");
        // String.valueOf turns a missing Content-Type into "null", so the checks below need no
        // null test.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        String text = new String(body, UTF8).trim();
        // Query-string fields are collected first, whatever the body encoding.
        Map<String, String> fields = form(ex.getRequestURI().getRawQuery());
        if (type.startsWith("multipart/form-data")) {
            // The boundary may be quoted or bare; boundary="abc" and boundary=abc both give abc.
            Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!m.find()) throw new IllegalArgumentException("multipart without boundary");
            Map<String, byte[]> parts = multipart(body, m.group(1));
            for (Map.Entry<String, byte[]> e : parts.entrySet()) {
                // Parts other than image become text fields decoded as UTF-8.
                if (!e.getKey().equals("image")) fields.put(e.getKey(), new String(e.getValue(), UTF8));
            }
            q.image = parts.get("image");
            if (q.image != null && q.image.length == 0) q.image = null;
        } else if (type.contains("json") || text.startsWith("{")) {
            // An empty JSON body leaves j as the empty object.
            if (!text.isEmpty()) q.j = new JSONObject(text);
        } else {
            fields.putAll(form(text));
        }
        // A data field carries JSON as text and replaces j outright, even one parsed from the
        // body.
        if (fields.containsKey("data")) q.j = new JSONObject(fields.remove("data"));
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Plain fields never overwrite a JSON key: with data={"psg_id":"P1"} and psg_id=P2,
            // psg_id stays P1.
            if (!q.j.has(e.getKey())) q.j.put(e.getKey(), e.getValue());
        }
        return q;
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        // Null or empty input gives an empty map, which covers requests with no query string.
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty name are skipped, and a repeated name keeps its last
            // value; URLDecoder also turns '+' into a space.
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static Map<String, byte[]> multipart(byte[] b, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        // Each part lies between two delimiters; its headers end at the first blank line, and the
        // last delimiter is the one ending in "--".
        byte[] delim = ("--" + boundary).getBytes(LATIN1);
        byte[] blank = "\r\n\r\n".getBytes(LATIN1);
        // The leading ';' or space keeps filename="x" from matching, since there the char before
        // name is 'e'.
        Pattern name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"");
        int at = indexOf(b, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            int next = indexOf(b, delim, start);
            int head = indexOf(b, blank, start);
            // Stops at the closing delimiter, after which no delimiter follows, or when a part has
            // no blank line before the next one.
            if (next < 0 || head < 0 || head > next) break;
            Matcher m = name.matcher(new String(b, start, head - start, LATIN1));
            // Content runs from after the CRLFCRLF to before the CRLF that precedes the next
            // delimiter; with "abc\r\n--b" after the header, head+4 points at 'a' and next-2 at
            // '\r', giving "abc". Math.max keeps the range from going negative, and a repeated
            // part name keeps the last part.
            if (m.find()) parts.put(m.group(1), Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2)));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int k = 0; k < what.length; k++) if (b[i + k] != what[k]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------------------------- replies

    /** A JSON object from key/value pairs; null values are left out, as the app wants. */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            // kv alternates key and value, and keys must be Strings; a pair whose value is null is
            // skipped, so optional fields such as next_id vanish instead of appearing as null.
            for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.put((String) kv[i], kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static JSONObject reply(int res, String description, int code, String message) {
        // Every reply has these four top-level keys; the app reads res-code for transport and auth
        // outcomes and code for the app-level one.
        return obj("res-code", res, "res-description", description, "code", code, "message", message);
    }

    private static JSONObject ok(String message, Object... payload) throws JSONException {
        // Success is always res-code 200 and code 1.
        JSONObject r = reply(200, "Success", 1, message);
        JSONObject p = obj(payload);
        // Payload keys are copied to the top level beside res-code and message, so ok("", "taxis",
        // list) gives {res-code: 200, ..., taxis: [...]}.
        for (Iterator<String> it = p.keys(); it.hasNext(); ) {
            String k = it.next();
            r.put(k, p.get(k));
        }
        return r;
    }

    private static Refusal fail(int code, String message) {
        // A business refusal keeps res-code 200 and puts the reason in code (2, 3, 4 or 21 in this
        // server), so only who and signedIn produce 401 or 403.
        return new Refusal(200, code, message);
    }

    private static JSONObject error(Exception e) {
        if (e instanceof Refusal) {
            Refusal r = (Refusal) e;
            // A refusal with res-code 200 still reports "Success" as its description, since the
            // request itself went through; auth refusals repeat their message there.
            return reply(r.res, r.res == 200 ? "Success" : r.getMessage(), r.code, r.getMessage());
        }
        log("internal error: " + e);
        // Any exception other than a Refusal, a JSONException from a missing field for instance,
        // becomes a 500 reply with a generic message for the user.
        return reply(500, "Internal error: " + e, 500, "System error, please try again");
    }

    private static String utc(long millis) {
        // A new formatter for each call, since SimpleDateFormat must not be shared between
        // threads; utc(0) gives "1970-01-01T00:00:00.000Z".
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static String decode(String s) {
        try {
            // A malformed escape such as "%zz" makes decode return the text unchanged instead of
            // failing the request.
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---------------------------------------------------------------------------------- identity

    /** The passenger of the Authorization token; psg_id only cross-checks it (or stands in without a token). */
    private Passenger who(Req q) throws Refusal {
        Passenger p = signedIn(q);
        // Used by every endpoint that needs a passenger; with neither a token nor a known psg_id
        // the request is refused with 401.
        if (p == null) throw new Refusal(401, 401, "Please sign in again");
        return p;
    }

    private Passenger signedIn(Req q) throws Refusal {
        // psg_id is read from the merged request, so it can come from a form field, the query
        // string or the JSON body.
        String psg = q.j.optString("psg_id", "");
        Passenger p = null;
        if (q.auth != null && !q.auth.trim().isEmpty()) {
            // The token is the last whitespace-separated word, so "Bearer abc" and a bare "abc"
            // both work.
            String[] words = q.auth.trim().split("\\s+");
            String id = tokens.get(words[words.length - 1]);
            // An unknown token is refused even when a valid psg_id comes with it.
            if (id == null) throw new Refusal(401, 401, "Your session has expired, please sign in again");
            p = passengers.get(id);
        } else if (!psg.isEmpty()) {
            // With no token, psg_id alone picks the passenger, and an unknown id gives null.
            p = passengers.get(psg);
        }
        // With both, they must agree: a token for P1001 sent with psg_id=P1002 is refused with
        // 403.
        if (p != null && !psg.isEmpty() && !psg.equals(p.id)) throw new Refusal(403, 403, "psg_id does not match the signed-in passenger");
        return p;
    }

    private Passenger byLogin(String login) {
        for (Passenger p : passengers.values()) {
            // E-mail matches ignoring case, phone only exactly; the first match in insertion order
            // wins.
            if (p.email.equalsIgnoreCase(login) || p.phone.equals(login)) return p;
        }
        return null;
    }

    /** Issues a new access token for the passenger. */
    private JSONObject signedIn(Passenger p, String message) throws JSONException {
        // 32 hex chars with the dashes removed; such tokens are never removed.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, p.id);
        return ok(message, "psg_id", p.id, "token_type", "Bearer", "access_token", token);
    }

    private void checkOtp(String phone, String code) throws Refusal {
        String[] otp = otps.get(phone);
        // Expired once the stored expiry in epoch millis is earlier than now; a wrong code leaves
        // the OTP pending, so the user can retry until it expires.
        if (otp == null || !otp[0].equals(code) || Long.parseLong(otp[1]) < System.currentTimeMillis()) {
            throw fail(2, "The OTP code is incorrect or has expired");
        }
        // Each code works once: a successful check removes it.
        otps.remove(phone);
    }

    private void checkFree(Passenger self, String email, String phone) throws Refusal {
        for (Passenger p : passengers.values()) {
            // The caller's own record is skipped, so re-entering one's own e-mail or phone is not
            // a clash.
            if (p == self) continue;
            // A null e-mail or phone skips that check; both clashes give code 3.
            if (email != null && p.email.equalsIgnoreCase(email)) throw fail(3, "This e-mail is already registered");
            if (phone != null && p.phone.equals(phone)) throw fail(3, "This phone number is already registered");
        }
    }

    private String storeImage(String prefix, String extension, byte[] bytes) {
        // For a passenger P1001 with serial at 1004, this gives "psg-P1001-1005.jpg"; a new upload
        // takes a new name and leaves the old one stored.
        String name = prefix + "-" + (++serial) + "." + extension;
        uploads.put(name, bytes);
        return name;
    }

    // ---------------------------------------------------------------------------------- the app's endpoints

    private JSONObject api(String path, Req q) {
        try {
            JSONObject j = q.j;
            // who(q) is called inside each case, so endpoints that need no passenger (sign_in,
            // taxi_nearby, fare_checking, news) work without one.
            switch (path) {
                case "sign_in": return signIn(j);
                case "request_otp": return requestOtp(q);
                case "verify_otp": return verifyOtp(q);
                case "sign_up": return signUp(q);
                case "forget_password": return forgetPassword(j);
                case "profile": return profile(who(q));
                case "edit_profile": return editProfile(q);
                case "change_password": return changePassword(who(q), j);
                case "taxi_nearby": return nearby(j);
                case "request_taxi": return requestTaxi(who(q), j);
                case "check_accept_state": return checkAccept(who(q), j);
                case "cancel_finding_booking": return cancelFinding(who(q), j);
                case "cancel_request_taxi": return cancelTrip(who(q), j);
                case "tracking_booking": return tracking(who(q), j);
                case "active_booking": return activeBookings(who(q));
                case "booking_detail": return bookingDetail(who(q), j);
                case "history_list": return historyList(who(q), j);
                case "history_detail": return historyDetail(who(q), j);
                case "complain_list": return ok("", "complaint_list", data.getJSONArray("complaint_reasons"));
                case "abuse_and_rating": return rate(who(q), j);
                case "fare_checking": return fareChecking(j);
                case "add_favorite": return addFavorite(who(q), j);
                case "get_favorite": return getFavorites(who(q), j);
                case "remove_favorite": return removeFavorite(who(q), j);
                case "create_reserve_booking": return createReservation(who(q), j);
                case "reserve_list": return reserveList(who(q), j);
                case "cancel_reserve_booking": return cancelReservation(who(q), j);
                case "promotion_list": return promotionList();
                case "news_category": return ok("", "news_cate", data.getJSONArray("news_categories"));
                case "news_list": return newsList(j);
                case "pay_channel": return ok("", "pay_channel", obj("credit_cards", who(q).cards));
                default: return reply(404, "No such service: " + path, 404, "No such service");
            }
        } catch (Exception e) {
            // Every Refusal and unexpected exception, a missing JSON field included, ends here as
            // a reply, never as an HTTP error.
            return error(e);
        }
    }

    private JSONObject signIn(JSONObject j) throws Exception {
        String user = j.optString("username").trim(), password = j.optString("password"), fb = j.optString("fb_id");
        Passenger found = null;
        for (Passenger p : passengers.values()) {
            // The Facebook path needs provider_type "2" and a non-empty fb_id; passwords are
            // compared exactly as stored and sent, with no hashing here.
            boolean byFacebook = "2".equals(j.optString("provider_type")) && !fb.isEmpty() && fb.equals(p.fbId);
            boolean byPassword = (p.email.equalsIgnoreCase(user) || p.phone.equals(user)) && p.password.equals(password);
            // The loop does not stop at a match, so when several passengers match, the last one in
            // insertion order signs in.
            if (byFacebook || byPassword) found = p;
        }
        if (found == null) {
            throw "2".equals(j.optString("provider_type")) ? fail(2, "No account for this Facebook user, please register")
                    : fail(2, "Incorrect username or password");
        }
        // Device id and push token are refreshed on every sign-in from the request's fcm block.
        found.fcm(sub(j, "fcm"));
        return signedIn(found, "Signed in");
    }

    private JSONObject requestOtp(Req q) throws Exception {
        String phone = q.j.optString("phoneno").trim(), email = q.j.optString("email").trim();
        // 9 to 15 digits only, with no spaces, '+' or dashes: "0812345678" passes, "+66812345678"
        // does not.
        if (!phone.matches("\\d{9,15}")) throw fail(2, "Please enter a valid phone number");
        Passenger self = signedIn(q);
        // A signed-in caller is changing their number, so only the phone is checked against
        // others; an anonymous caller is signing up, so e-mail and phone both are.
        checkFree(self, self == null ? email : null, phone);
        // Six digits zero-padded, so 4217 gives "004217".
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        // A new request for the same number replaces any pending code and resets its five-minute
        // expiry.
        otps.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + OTP_LIFETIME), email});
        log("SMS to " + phone + ": OTP:" + code + ",valid for 5 minutes");
        return ok("An OTP code has been sent to " + phone);
    }

    private JSONObject verifyOtp(Req q) throws Exception {
        String phone = q.j.optString("phoneno").trim();
        Passenger self = signedIn(q);
        // For a signed-in caller the new number must still be free, checked again since it may
        // have been taken after the OTP was sent.
        if (self != null) checkFree(self, null, phone);
        checkOtp(phone, q.j.optString("otp").trim());
        // The number changes only after checkOtp passes; an anonymous verify just checks and
        // removes the code.
        if (self != null) self.phone = phone;
        return ok("Your phone number has been verified");
    }

    private JSONObject signUp(Req q) throws Exception {
        JSONObject in = q.j.optJSONObject("passenger");
        if (in == null) throw fail(2, "Missing passenger details");
        // Cards are dropped so a sign-up can't set payment cards; the constructor then starts the
        // list empty.
        in.remove("cards");
        Passenger p = new Passenger(null, in);
        if (p.email.isEmpty() || p.phone.isEmpty() || p.password.isEmpty() || p.fname.isEmpty()) {
            throw fail(2, "Please fill in name, e-mail, phone number and password");
        }
        // Uniqueness is checked before the OTP, so a refused sign-up leaves the code pending for
        // another attempt.
        checkFree(null, p.email, p.phone);
        for (Passenger o : passengers.values()) {
            if (!p.fbId.isEmpty() && p.fbId.equals(o.fbId)) throw fail(3, "This Facebook account is already registered");
        }
        // The OTP is checked last among the checks and is removed on success, so the same code
        // can't be used again.
        checkOtp(p.phone, q.j.optString("otp_code").trim());
        p.id = "P" + (++serial);
        p.fcm(sub(q.j, "fcm"));
        // The picture is stored only once the id exists, since its name includes the id.
        if (q.image != null) p.picture = storeImage("psg-" + p.id, "jpg", q.image);
        passengers.put(p.id, p);
        log("registered passenger " + p.id + " " + p.email);
        // A new passenger is signed in at once and gets an access token in the same reply.
        return signedIn(p, "Welcome, " + p.fname);
    }

    private JSONObject forgetPassword(JSONObject j) throws Exception {
        Passenger p = byLogin(j.optString("email_phoneno").trim());
        if (p == null) throw fail(2, "No account uses this e-mail or phone number");
        // A random long in base 36, cut to 8 chars, is the temporary password the log line shows.
        String temp = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(temp.getBytes(UTF8))) md5.append(String.format("%02x", b));
        // What is stored is the lowercase hex MD5 of that password, so signIn, which compares
        // exactly, matches only when the app sends that 32-char digest.
        p.password = md5.toString();
        log("mail to " + p.email + ": your new password is " + temp);
        return ok("A new password has been sent to " + p.email);
    }

    private JSONObject profile(Passenger p) throws Exception {
        // Cash always comes first as channel type 1, followed by one type-2 entry for each stored
        // card.
        JSONArray channels = new JSONArray().put(obj("channel_type", "1", "channel_id", "cash", "title", "Cash"));
        for (int i = 0; i < p.cards.length(); i++) {
            JSONObject c = p.cards.getJSONObject(i);
            channels.put(obj("channel_type", "2", "channel_id", c.optString("channel_id"), "title", c.optString("card_name")));
        }
        double km = 0;
        int minutes = 0;
        for (Booking b : bookings.values()) {
            // Only closed bookings have an expense, so usage totals closed trips only.
            if (b.psgId.equals(p.id) && b.expense != null) {
                km += b.expense.getDouble("total_dist");
                minutes += b.expense.getInt("total_time");
            }
        }
        JSONObject passenger = obj("psg_id", p.id, "email", p.email, "fname", p.fname, "lname", p.lname,
                "gender", p.gender, "phoneno", p.phone, "pf_pic_url", imageUrl(p.picture));
        return ok("", "profile", obj("passenger", passenger, "pay_channel", channels,
                "usage", obj("total_distance", round1(km), "total_time", minutes)));
    }

    private JSONObject editProfile(Req q) throws Exception {
        JSONObject in = q.j.optJSONObject("passenger");
        if (in == null) throw fail(2, "Missing passenger details");
        // psg_id may sit inside the passenger object; it is copied to the top level so who can
        // cross-check it against the token.
        if (!q.j.has("psg_id")) q.j.put("psg_id", in.optString("psg_id"));
        Passenger p = who(q);
        String email = in.optString("email").trim(), phone = in.optString("phoneno").trim();
        // A new number must go through request_otp and verify_otp, which set it; sending the
        // current number, or none, is accepted.
        if (!phone.isEmpty() && !phone.equals(p.phone)) throw fail(2, "Please verify the new phone number with an OTP first");
        if (!email.isEmpty()) {
            checkFree(p, email, null);
            p.email = email;
        }
        // An empty first name leaves the old one, while a present lname, even empty, replaces the
        // last name.
        if (!decode(in.optString("fname")).trim().isEmpty()) p.fname = decode(in.optString("fname")).trim();
        if (in.has("lname")) p.lname = decode(in.optString("lname")).trim();
        if (!in.optString("gender").isEmpty()) p.gender = in.optString("gender");
        if (q.image != null) p.picture = storeImage("psg-" + p.id, "jpg", q.image);
        return ok("Your profile has been saved");
    }

    private JSONObject changePassword(Passenger p, JSONObject j) throws Exception {
        // The old password must match exactly as stored; an empty new one is refused.
        if (!p.password.equals(j.optString("old_password"))) throw fail(2, "The current password is incorrect");
        if (j.optString("new_password").isEmpty()) throw fail(2, "Please enter a new password");
        p.password = j.optString("new_password");
        return ok("Your password has been changed");
    }

    // ---------------------------------------------------------------------------------- ride now

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        // Haversine on a sphere of 6371 km radius; 0.01 degrees of latitude gives about 1112 m.
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double round1(double v) {
        // One decimal, half up: 3.14159 gives 3.1 and 2.25 gives 2.3.
        return Math.round(v * 10) / 10.0;
    }

    private JSONObject nearby(JSONObject j) throws Exception {
        JSONObject at = sub(j, "passenger"), options = sub(j, "options");
        if (!at.has("lat") || !at.has("lng")) throw fail(2, "Missing position");
        // Radius in metres; 0 or missing means 5000.
        final double lat = at.getDouble("lat"), lng = at.getDouble("lng"), radius = options.optDouble("radius", 0);
        // A limit of 0 or less means 20, and a taxi_type of 0 or less means any type.
        int limit = options.optInt("limit"), type = options.optInt("taxi_type");
        List<Driver> found = new ArrayList<>();
        for (Driver d : fleet.values()) {
            // Busy taxis, taken by an accepted trip, are left out.
            if (!d.busy && (type <= 0 || d.taxiType == type) && meters(lat, lng, d.lat, d.lng) <= (radius > 0 ? radius : 5000)) found.add(d);
        }
        Collections.sort(found, new Comparator<Driver>() {
            @Override
            public int compare(Driver a, Driver b) {
                // Nearest first, so the limit keeps the closest taxis.
                return Double.compare(meters(lat, lng, a.lat, a.lng), meters(lat, lng, b.lat, b.lng));
            }
        });
        JSONArray taxis = new JSONArray();
        for (Driver d : found.subList(0, Math.min(found.size(), limit > 0 ? limit : 20))) {
            taxis.put(obj("drv_id", d.id, "taxi_id", d.taxiId, "taxi_type", d.taxiType, "lat", d.lat, "lng", d.lng));
        }
        return ok("", "taxis", taxis);
    }

    private void checkPromo(JSONObject payment) throws Refusal {
        // A missing payment block or empty code is allowed; codes are trimmed and must match a
        // promotion exactly, case included.
        String code = payment == null ? "" : payment.optString("promo_code").trim();
        if (!code.isEmpty() && !promotions.containsKey(code)) throw fail(3, "The promotion code " + code + " is not valid");
    }

    /** Ends a search whose constraint timeout has passed. */
    private void expire(Booking b) {
        // Nothing runs on a timer; a search turns no_driver only when a request reads the booking
        // through booking, requestTaxi or acceptBooking after its deadline.
        if (b.status.equals("searching") && System.currentTimeMillis() > b.deadline) {
            b.status = "no_driver";
            log("booking " + b.id + ": no driver accepted within the timeout");
        }
    }

    private JSONObject requestTaxi(Passenger p, JSONObject j) throws Exception {
        JSONObject in = j.optJSONObject("booking");
        JSONObject loc = in == null ? null : in.optJSONObject("location");
        if (loc == null || !loc.has("pick_lat") || !loc.has("pick_lng")) throw fail(2, "Please choose a pick-up point");
        // checkPromo runs before the duplicate check, so an invalid code is refused even when a
        // search is already running.
        checkPromo(in.optJSONObject("payment"));
        for (Booking b : bookings.values()) {
            // Every booking seen is expired, other passengers' too, so a stale search of this
            // passenger no longer counts as searching.
            expire(b);
            if (!b.psgId.equals(p.id)) continue;
            // A repeated request while a search runs returns the same book_id instead of opening a
            // second search.
            if (b.status.equals("searching")) return ok("Finding a taxi for you", "book_id", b.id);
            // A trip with job state 2 to 4 blocks a new booking with code 4; at state 5 the
            // passenger may book again.
            if (b.status.equals("trip") && b.state < 5) throw fail(4, "You already have a taxi on the way");
        }
        if (!loc.has("dest_lat") || !loc.has("dest_lng")) {
            // A missing destination defaults to the pick-up, so the leg and fare code always find
            // dest_lat and dest_lng.
            loc.put("dest_lat", loc.get("pick_lat")).put("dest_lng", loc.get("pick_lng"));
        }
        JSONObject constraint = sub(in, "constraint");
        Booking b = new Booking();
        b.id = "B" + (++serial);
        b.psgId = p.id;
        b.booking = in;
        b.location = loc;
        b.taxiType = constraint.optInt("taxi_type", 1);
        int timeout = constraint.optInt("timeout");
        b.created = System.currentTimeMillis();
        // The timeout is in seconds, 60 when missing or not positive; a timeout of 30 puts the
        // deadline 30000 ms after creation.
        b.deadline = b.created + (timeout > 0 ? timeout : 60) * 1000L;
        bookings.put(b.id, b);
        log("booking " + b.id + " by " + p.id + " is searching (control/accept?book_id=" + b.id + ")");
        return ok("Finding a taxi for you", "book_id", b.id);
    }

    private Booking booking(String id, Passenger owner, int unknownCode) throws Refusal {
        Booking b = bookings.get(id);
        // A null owner skips the ownership check (tracking, booking detail and the dispatch
        // calls); a booking of another passenger reads as unknown, with the caller's code.
        if (b == null || (owner != null && !b.psgId.equals(owner.id))) throw fail(unknownCode, "Booking " + id + " was not found");
        expire(b);
        return b;
    }

    private JSONObject driverObj(Driver d) {
        return obj("drv_id", d.id, "firstname", d.o.optString("firstname"), "lastname", d.o.optString("lastname"),
                "nickname", d.o.optString("nickname"), "phone_no", d.o.optString("phone_no"), "rating", d.ratings == 0 ? null : round1(d.ratingSum / d.ratings),
                "avatar", obj("img_url", imageUrl(d.avatar)));
    }

    private JSONObject taxiObj(Driver d) {
        return obj("taxi_id", d.taxiId, "taxi_type", d.taxiType, "license_plate", obj("number", d.o.optString("plate"), "province", d.o.optString("province")),
                "driver", driverObj(d));
    }

    private JSONObject checkAccept(Passenger p, JSONObject j) throws Exception {
        Booking b = booking(j.optString("book_id"), p, 21);
        // A booking with a driver is reported as accepted, whatever its status now.
        if (b.driver != null) return ok("A driver has accepted your booking", "book_id", b.id, "taxi", taxiObj(b.driver));
        // Code 21 tells the app that the search timed out; code 2 below means keep polling.
        if (b.status.equals("no_driver")) throw fail(21, "Sorry, no taxi is available right now");
        if (b.status.equals("cancelled")) throw fail(3, "This booking was cancelled");
        throw fail(2, "Waiting for a driver to accept");
    }

    private JSONObject cancelFinding(Passenger p, JSONObject j) throws Exception {
        Booking b = booking(j.optString("book_id"), p, 3);
        // Once a driver has accepted, cancel_request_taxi is the call to use.
        if (b.driver != null) throw fail(2, "A driver has already accepted this booking");
        b.status = "cancelled";
        return ok("Your booking has been cancelled");
    }

    private JSONObject cancelTrip(Passenger p, JSONObject j) throws Exception {
        Booking b = booking(j.optString("book_id"), p, 3);
        // Cancelling is allowed up to job state 3, the taxi at the pick-up, and refused once the
        // passenger is on board.
        if (b.status.equals("closed") || (b.status.equals("trip") && b.state >= 4)) {
            throw fail(2, "The trip has already started and can't be cancelled");
        }
        // A repeated cancel is answered with success again and keeps the first reason.
        if (!b.status.equals("cancelled")) {
            b.status = "cancelled";
            b.reason = j.optString("reason");
            if (b.driver != null) {
                // The taxi is left where it has got to on its leg and stands there, and the driver
                // becomes free for other bookings.
                moveTaxi(b);
                b.legStart = 0;
                b.driver.busy = false;
            }
        }
        return ok("Your booking has been cancelled");
    }

    /** Moves the taxi along its current leg at the data file's speed. */
    private void moveTaxi(Booking b) {
        // A legStart of 0 means the taxi is standing, so its position stays.
        if (b.driver == null || b.legStart == 0) return;
        double total = meters(b.fromLat, b.fromLng, b.toLat, b.toLng);
        // Speed in km/h from data.json, 30 by default, which is 8.33 m/s; 60 s into a 1000 m leg
        // gives 500 m done and f = 0.5, halfway.
        double done = data.optDouble("speed_kmh", 30) / 3.6 * (System.currentTimeMillis() - b.legStart) / 1000.0;
        // f is capped at 1, so the taxi stops at the leg's end; a zero-length leg puts it there at
        // once.
        double f = total <= 0 ? 1 : Math.min(1, done / total);
        // The position is interpolated straight in latitude and longitude, not along the great
        // circle.
        b.driver.lat = b.fromLat + (b.toLat - b.fromLat) * f;
        b.driver.lng = b.fromLng + (b.toLng - b.fromLng) * f;
    }

    private void leg(Booking b, double lat, double lng, boolean drive) {
        // The taxi is first moved to where it is now, so the new leg starts from its real
        // position.
        moveTaxi(b);
        b.fromLat = b.driver.lat;
        b.fromLng = b.driver.lng;
        b.toLat = lat;
        b.toLng = lng;
        b.legStart = System.currentTimeMillis();
        // drive=false sets the taxi at the end point at once and marks it as standing.
        if (!drive) {
            b.driver.lat = lat;
            b.driver.lng = lng;
            b.legStart = 0;
        }
    }

    private JSONObject tracking(Passenger viewer, JSONObject j) throws Exception {
        // No owner is passed, so any signed-in passenger can track a booking by its id.
        Booking b = booking(j.optString("book_id"), null, 2);
        if (b.driver == null) throw fail(2, "No taxi has been assigned yet");
        moveTaxi(b);
        // The state reads 0 unless the booking is on a trip, so a closed or cancelled booking
        // reports 0.
        int state = b.status.equals("trip") ? b.state : 0;
        return ok("", "tracking", obj("state", state, "lat", b.driver.lat, "lng", b.driver.lng));
    }

    private JSONObject activeBookings(Passenger p) throws Exception {
        JSONArray list = new JSONArray();
        for (Booking b : bookings.values()) {
            // Active means accepted up to the passenger on board (job states 2 to 4); a taxi that
            // has arrived no longer counts.
            if (b.psgId.equals(p.id) && b.status.equals("trip") && b.state <= 4) {
                list.put(obj("book_id", b.id, "state", b.state, "location", b.location, "taxi", taxiObj(b.driver)));
            }
        }
        return ok("", "bookings", list);
    }

    private JSONObject bookingDetail(Passenger viewer, JSONObject j) throws Exception {
        // This endpoint takes booking_id, not book_id, and looks the booking up for anyone.
        Booking b = booking(j.optString("booking_id").trim(), null, 2);
        if (b.driver == null || b.status.equals("cancelled")) throw fail(2, "No trip with a taxi has this tracking code");
        JSONObject taxi = obj("taxi_id", b.driver.taxiId, "taxi_type", b.taxiType, "license_plate", b.driver.plate, "driver", driverObj(b.driver));
        return ok("", "booking", obj("book_id", b.id, "taxi", taxi, "location", b.location));
    }

    // ---------------------------------------------------------------------------------- history, rating, fare

    private JSONObject historyList(Passenger p, JSONObject j) throws Exception {
        List<Booking> closed = new ArrayList<>();
        // Inserting at index 0 reverses insertion order, so the list runs newest first.
        for (Booking b : bookings.values()) if (b.psgId.equals(p.id) && b.status.equals("closed")) closed.add(0, b);
        int from = 0, limit = j.optInt("limit") > 0 ? j.optInt("limit") : 20;
        // Paging resumes after the booking whose id is next_id; an unknown or missing next_id
        // starts from the top.
        for (int i = 0; i < closed.size(); i++) if (closed.get(i).id.equals(j.optString("next_id"))) from = i + 1;
        JSONArray jobs = new JSONArray();
        int to = Math.min(closed.size(), from + limit);
        for (Booking b : closed.subList(from, to)) {
            JSONObject l = b.location;
            jobs.put(obj("job_id", b.id, "title", l.optString("pick_name") + " - " + l.optString("dest_name"), "job_time", utc(b.created),
                    "taxi", obj("image", imageUrl(b.driver.avatar), "license_plate", b.driver.plate), "driver", driverObj(b.driver),
                    "expense", b.expense));
        }
        // next_id is the last id on this page while more remain; with 25 closed and limit 20, the
        // first page ends at index 19 and gives its id, and the second holds 5 with no next_id.
        return ok("", "hist_list", obj("jobs", jobs, "next_id", to < closed.size() ? closed.get(to - 1).id : null));
    }

    private JSONObject historyDetail(Passenger p, JSONObject j) throws Exception {
        Booking b = booking(j.optString("booking_id"), p, 2);
        // A booking that was never accepted has no taxi, so that key is left out.
        JSONObject taxi = b.driver == null ? null : obj("license_plate", b.driver.plate, "taxi_type", b.taxiType, "driver", driverObj(b.driver));
        return ok("", "booking", obj("booking_id", b.id, "status", b.status, "job_time", utc(b.created), "location", b.location,
                "expense", b.expense, "taxi", taxi, "payment", b.booking.optJSONObject("payment"), "rating", b.rating));
    }

    private JSONObject rate(Passenger p, JSONObject j) throws Exception {
        Booking b = booking(j.optString("book_id"), p, 2);
        // Only closed trips can be rated, and only once; a closed trip always has a driver.
        if (!b.status.equals("closed")) throw fail(2, "Only finished trips can be rated");
        if (!b.driver.id.equals(j.optString("driver_id"))) throw fail(2, "This driver did not drive this trip");
        if (b.rating != null) throw fail(2, "You have already rated this trip");
        int stars = j.optInt("rating");
        // 0 stars is accepted and stored but not counted in the driver's average.
        if (stars < 0 || stars > 5) throw fail(2, "The rating must be 0 to 5 stars");
        Set<String> known = new HashSet<>();
        JSONArray reasons = data.getJSONArray("complaint_reasons");
        for (int i = 0; i < reasons.length(); i++) known.add(reasons.getJSONObject(i).getString("complaint_id"));
        JSONArray ids = j.optJSONArray("complaint_id") == null ? new JSONArray() : j.getJSONArray("complaint_id");
        // Each complaint id must be one listed under complaint_reasons in data.json.
        for (int i = 0; i < ids.length(); i++) if (!known.contains(ids.getString(i))) throw fail(2, "Unknown complaint " + ids.getString(i));
        JSONObject image = j.optJSONObject("image");
        String photo = null;
        if (image != null && !image.optString("data").trim().isEmpty()) {
            // The MIME decoder tolerates line breaks in the base64 text; the picture's extension
            // defaults to jpg.
            photo = storeImage("rating-" + b.id, image.optString("extension", "jpg"), Base64.getMimeDecoder().decode(image.getString("data")));
        }
        b.rating = obj("rating", stars, "complaint_id", ids, "comment", j.optString("comment"), "image", photo == null ? null : imageUrl(photo));
        if (stars > 0) {
            b.driver.ratingSum += stars;
            b.driver.ratings++;
        }
        return ok("Thank you for your feedback");
    }

    private double fare(double km, int minutes) {
        // Flag fall, plus per_km for each km beyond flag_km, plus per_min for each minute. With
        // flag_fall 35, flag_km 1, per_km 5.5 and per_min 2, a 10 km, 20 min trip costs 35 + 49.5
        // + 40 = 124.5.
        double f = fareRule.optDouble("flag_fall") + fareRule.optDouble("per_km") * Math.max(0, km - fareRule.optDouble("flag_km"))
                + fareRule.optDouble("per_min") * minutes;
        // Rounds half up, so 124.5 becomes 125; a fare key missing from data.json makes the sum
        // NaN, which Math.round turns into 0.
        return Math.round(f);
    }

    private JSONObject fareChecking(JSONObject j) throws Exception {
        // Defaults of -1 make a missing distance or time fail the check below.
        double km = j.optDouble("distance", -1);
        int minutes = j.optInt("time", -1);
        if (km < 0 || minutes < 0 || Double.isNaN(km)) throw fail(2, "Please enter the distance and the time");
        // The fare goes out as text: the whole number, a space, then the currency from data.json.
        return ok("", "data", (long) fare(km, minutes) + " " + fareRule.optString("currency"));
    }

    // ---------------------------------------------------------------------------------- favourites

    private JSONObject addFavorite(Passenger p, JSONObject j) throws Exception {
        JSONObject in = j.optJSONObject("location");
        String title = decode(j.optString("fav_title")).trim();
        if (in == null || title.isEmpty()) throw fail(2, "Please enter a name and a route");
        JSONObject loc;
        try {
            // The coordinates are parsed from their text, so numbers and numeric strings both
            // work.
            loc = obj("pick_title", in.optString("pick_title"), "pick_lat", Double.parseDouble(in.optString("pick_lat")),
                    "pick_lng", Double.parseDouble(in.optString("pick_lng")), "dest_title", in.optString("dest_title"),
                    "dest_lat", Double.parseDouble(in.optString("dest_lat")), "dest_lng", Double.parseDouble(in.optString("dest_lng")));
        } catch (NumberFormatException e) {
            // A missing coordinate is "" and fails to parse, refusing the route.
            throw fail(2, "The route has no valid position");
        }
        for (JSONObject f : p.favs) {
            // The same title with an identical route returns the existing fav_id instead of adding
            // a duplicate.
            if (f.getString("fav_title").equals(title) && f.getJSONObject("location").toString().equals(loc.toString())) {
                return ok("Favourite saved", "fav_id", f.getString("fav_id"));
            }
        }
        JSONObject fav = obj("fav_id", "F" + (++serial), "fav_title", title,
                "fav_desc", loc.getString("pick_title") + " - " + loc.getString("dest_title"), "location", loc);
        p.favs.add(fav);
        return ok("Favourite saved", "fav_id", fav.getString("fav_id"));
    }

    private JSONObject getFavorites(Passenger p, JSONObject j) throws Exception {
        // The same paging as history, in insertion order, with a default limit of 50.
        int from = 0, limit = j.optInt("limit") > 0 ? j.optInt("limit") : 50;
        for (int i = 0; i < p.favs.size(); i++) if (p.favs.get(i).getString("fav_id").equals(j.optString("next_id"))) from = i + 1;
        int to = Math.min(p.favs.size(), from + limit);
        return ok("", "fav_list", obj("favs", new JSONArray(p.favs.subList(from, to)), "next_id", to < p.favs.size() ? p.favs.get(to - 1).getString("fav_id") : null));
    }

    private JSONObject removeFavorite(Passenger p, JSONObject j) throws Exception {
        for (JSONObject f : p.favs) {
            if (f.getString("fav_id").equals(j.optString("fav_id"))) {
                // The method returns right after the removal, so the loop never goes on over the
                // changed list.
                p.favs.remove(f);
                return ok("Favourite removed");
            }
        }
        throw fail(2, "This favourite was not found");
    }

    // ---------------------------------------------------------------------------------- reservations

    private JSONObject createReservation(Passenger p, JSONObject j) throws Exception {
        JSONObject in = j.optJSONObject("booking");
        JSONObject loc = in == null ? null : in.optJSONObject("location");
        if (loc == null || !loc.has("pick_lat") || !loc.has("pick_lng")) throw fail(2, "Please choose a pick-up point");
        long when;
        try {
            // The time needs milliseconds and a zone offset, yyyy-MM-ddTHH:mm:ss.SSS with +07:00
            // or Z; a missing time is "" and fails to parse.
            when = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).parse(loc.optString("pick_expected_time")).getTime();
        } catch (ParseException e) {
            throw fail(2, "Please choose a pick-up time");
        }
        if (when <= System.currentTimeMillis()) throw fail(2, "The pick-up time must be in the future");
        checkPromo(in.optJSONObject("payment"));
        for (Reservation r : reservations.values()) {
            if (r.psgId.equals(p.id) && r.pickTime == when && !r.status.equals("cancelled")
                    && r.booking.getJSONObject("location").optDouble("pick_lat") == loc.optDouble("pick_lat")) {
                return ok("Your reservation has been received", "adv_book_id", r.id);
            }
        }
        Reservation r = new Reservation();
        r.id = "R" + (++serial);
        r.psgId = p.id;
        r.booking = in;
        r.pickTime = when;
        // The stored time is rewritten in UTC form, so lists show it in one zone whatever offset
        // was sent.
        loc.put("pick_expected_time", utc(when));
        reservations.put(r.id, r);
        log("reservation " + r.id + " by " + p.id + " for " + utc(when) + " (control/confirm_reserve?adv_book_id=" + r.id + ")");
        return ok("Your reservation has been received", "adv_book_id", r.id);
    }

    private JSONObject reserveList(Passenger p, JSONObject j) throws Exception {
        JSONObject options = sub(j, "options");
        boolean cancelled = options.optBoolean("include_cancel");
        JSONArray sort = options.optJSONArray("sort");
        // Ascending by pick-up time unless the first sort entry ends in DESC, in any case.
        final boolean desc = sort != null && sort.optString(0).trim().toUpperCase(Locale.ROOT).endsWith("DESC");
        List<Reservation> list = new ArrayList<>();
        for (Reservation r : reservations.values()) {
            if (r.psgId.equals(p.id) && (cancelled || !r.status.equals("cancelled"))) list.add(r);
        }
        Collections.sort(list, new Comparator<Reservation>() {
            @Override
            public int compare(Reservation a, Reservation b) {
                return desc ? Long.compare(b.pickTime, a.pickTime) : Long.compare(a.pickTime, b.pickTime);
            }
        });
        // skip is kept within 0 and the list size; skip 2 with take 3 from 10 reservations returns
        // entries 2 to 4.
        int skip = Math.min(list.size(), Math.max(0, options.optInt("skip"))), take = options.optInt("take");
        JSONArray out = new JSONArray();
        // A take of 0 or 1 returns everything after skip.
        for (Reservation r : list.subList(skip, take > 1 ? Math.min(list.size(), skip + take) : list.size())) {
            // Until a driver takes the reservation, drv_subscription is left out, and drv_confirm
            // until it is confirmed.
            JSONObject sub = r.driver == null ? null : obj("driver", driverObj(r.driver), "taxi_id", r.driver.taxiId, "license_plate", r.driver.plate);
            out.put(obj("adv_book_id", r.id, "status", r.status, "reason", r.reason.isEmpty() ? null : r.reason, "booking", r.booking,
                    "drv_subscription", sub, "drv_confirm", r.confirmed == 0 ? null : obj("confirm_time", utc(r.confirmed))));
        }
        return ok("", "data", out);
    }

    private JSONObject cancelReservation(Passenger p, JSONObject j) throws Exception {
        Reservation r = reservations.get(j.optString("adv_book_id"));
        if (r == null || !r.psgId.equals(p.id)) throw fail(2, "This reservation was not found");
        // A subscribed reservation can still be cancelled; only one with a confirmation time is
        // refused.
        if (r.confirmed != 0) throw fail(2, "A driver has confirmed this reservation; it can't be cancelled any more");
        r.status = "cancelled";
        r.reason = j.optString("reason");
        return ok("Your reservation has been cancelled");
    }

    // ---------------------------------------------------------------------------------- promotions, news

    private JSONObject promotionList() throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject pr : promotions.values()) {
            // Promotions are listed in data.json order with their picture URL; discount is 0 when
            // missing.
            out.put(obj("promo_code", pr.getString("promo_code"), "title", pr.optString("title"), "description", pr.optString("description"),
                    "discount", pr.optInt("discount"), "avatar", obj("img_url", imageUrl(pr.optString("image")))));
        }
        return ok("", "promotions", out);
    }

    private JSONObject newsList(JSONObject j) throws Exception {
        JSONArray news = data.getJSONArray("news"), out = new JSONArray();
        for (int i = 0; i < news.length(); i++) {
            JSONObject n = news.getJSONObject(i);
            // Categories match by exact string, so a numeric ncate_id in the request is compared
            // as its text.
            if (n.getString("ncate_id").equals(j.optString("ncate_id"))) {
                out.put(obj("news_id", n.getString("news_id"), "ncate_id", n.getString("ncate_id"), "title", n.getString("title"),
                        "short_desc", n.getString("short_desc"), "image", imageUrl(n.getString("image"))));
            }
        }
        return ok("", "news_list", out);
    }

    // ---------------------------------------------------------------------------------- dispatch stand-in (control)

    private JSONObject control(String what, JSONObject j) throws JSONException {
        // These calls need no token; they run under the same lock as the app's calls, and the
        // public methods they call lock again, which Java allows.
        switch (what) {
            case "accept": return acceptBooking(j.optString("book_id"), j.optString("drv_id"));
            case "state": return setTripState(j.optString("book_id"), j.optInt("state", -1));
            case "close": return closeTrip(j.optString("book_id"), j.optDouble("distance", 0), j.optInt("time"));
            case "confirm_reserve": return confirmReservation(j.optString("adv_book_id"), j.optString("drv_id"), j.optBoolean("confirm", true));
            case "otp":
                String otp = lastOtp(j.optString("phoneno"));
                // No pending OTP still counts as a success in res-code, with code 2.
                return otp == null ? reply(200, "Success", 2, "No pending OTP for this number") : ok("", "otp", otp);
            default: return reply(404, "No such control call: " + what, 404, "No such control call");
        }
    }

    /** A driver accepts a searching booking: drvId, or else the nearest free taxi that fits it. Job state 2. */
    public synchronized JSONObject acceptBooking(String bookId, String drvId) {
        try {
            Booking b = booking(bookId, null, 2);
            if (!b.status.equals("searching")) throw fail(2, "Booking " + bookId + " is not searching (" + b.status + ")");
            // Preferences filter the fleet: a lady driver, an English speaker, or a list of wanted
            // driver ids.
            JSONObject pref = sub(b.booking, "preference");
            JSONArray wanted = pref.optJSONArray("drivers");
            Driver chosen = null;
            for (Driver d : fleet.values()) {
                boolean fits = !d.busy && d.taxiType == b.taxiType && (!pref.optBoolean("is_lady") || d.o.optBoolean("is_lady"))
                        && (!pref.optBoolean("is_english_speaker") || d.o.optBoolean("is_english_speaker"))
                        && (wanted == null || wanted.length() == 0 || wanted.toString().contains("\"" + d.id + "\""));
                if (drvId != null && !drvId.isEmpty()) {
                    // A named driver who is busy or doesn't fit is refused outright instead of
                    // falling back to another taxi.
                    if (d.id.equals(drvId) && !fits) throw fail(2, "Driver " + drvId + " is busy or does not fit this booking");
                    if (!d.id.equals(drvId)) fits = false;
                }
                // Of the drivers that fit, the one nearest to the pick-up wins; on a tie the
                // earlier fleet entry stays.
                if (fits && (chosen == null || distTo(d, b) < distTo(chosen, b))) chosen = d;
            }
            if (chosen == null) throw fail(2, "No free driver fits booking " + bookId);
            chosen.busy = true;
            b.driver = chosen;
            b.status = "trip";
            b.state = 2;
            // The taxi starts driving from where it stands towards the pick-up, so tracking shows
            // it approaching.
            leg(b, b.location.getDouble("pick_lat"), b.location.getDouble("pick_lng"), true);
            log("booking " + b.id + " accepted by " + chosen.id);
            return ok("Accepted by " + chosen.id, "book_id", b.id, "drv_id", chosen.id);
        } catch (Exception e) {
            return error(e);
        }
    }

    private static double distTo(Driver d, Booking b) {
        return meters(d.lat, d.lng, b.location.optDouble("pick_lat"), b.location.optDouble("pick_lng"));
    }

    /** Moves an accepted trip forward: 3 at pick-up, 4 passenger on board, 5 at destination, 0 closes it. */
    public synchronized JSONObject setTripState(String bookId, int state) {
        // State 0 closes the trip with km and minutes of 0, so closeTrip uses the straight
        // distance and the time on board.
        if (state == 0) return closeTrip(bookId, 0, 0);
        try {
            Booking b = booking(bookId, null, 2);
            if (!b.status.equals("trip")) throw fail(2, "Booking " + bookId + " is not on a trip (" + b.status + ")");
            // States only move forward but may skip: from 2 a trip can go straight to 4 or 5, but
            // never back to 3.
            if (state < 3 || state > 5 || state <= b.state) throw fail(2, "Job state can only move forward from " + b.state + " to 3, 4, 5 or 0");
            JSONObject l = b.location;
            // Arriving at the pick-up puts the taxi there at once.
            if (state == 3) leg(b, l.getDouble("pick_lat"), l.getDouble("pick_lng"), false);
            if (state == 4) {
                // First it is put at the pick-up, in case state 3 was skipped, and then it drives
                // to the destination.
                leg(b, l.getDouble("pick_lat"), l.getDouble("pick_lng"), false);
                leg(b, l.getDouble("dest_lat"), l.getDouble("dest_lng"), true);
                b.boarded = System.currentTimeMillis();
            }
            if (state == 5) {
                // When state 4 was skipped the boarding time is now, so the time on board comes
                // out near 0 and closeTrip counts it as 1 minute.
                if (b.boarded == 0) b.boarded = System.currentTimeMillis();
                leg(b, l.getDouble("dest_lat"), l.getDouble("dest_lng"), false);
                b.arrived = System.currentTimeMillis();
            }
            b.state = state;
            log("booking " + b.id + " job state " + state);
            return ok("Job state " + state, "book_id", b.id, "state", state);
        } catch (Exception e) {
            return error(e);
        }
    }

    /**
     * Closes a trip (job state 0): expense by the fare rule from km and minutes (when 0, the straight
     * distance pick-up to destination and the time on board), promotion applied, driver freed.
     */
    public synchronized JSONObject closeTrip(String bookId, double km, int minutes) {
        try {
            Booking b = booking(bookId, null, 2);
            if (!b.status.equals("trip")) throw fail(2, "Booking " + bookId + " is not on a trip (" + b.status + ")");
            // Closing needs the passenger on board; a trip at state 4 is first moved to 5, so it
            // has an arrival time.
            if (b.state < 4) throw fail(2, "The passenger is not on board yet (job state " + b.state + ")");
            if (b.state == 4) setTripState(bookId, 5);
            JSONObject l = b.location;
            // A km of 0 or less means the straight pick-up to destination distance in km, to one
            // decimal.
            double dist = km > 0 ? round1(km) : round1(meters(l.getDouble("pick_lat"), l.getDouble("pick_lng"), l.getDouble("dest_lat"), l.getDouble("dest_lng")) / 1000);
            // A minutes value of 0 or less means the time on board, rounded and at least 1; 150 s
            // on board gives 2.5, rounded to 3.
            int time = minutes > 0 ? minutes : (int) Math.max(1, Math.round((b.arrived - b.boarded) / 60000.0));
            JSONObject pay = b.booking.optJSONObject("payment");
            JSONObject promo = pay == null ? null : promotions.get(pay.optString("promo_code"));
            // booking_cost is looked up by taxi type as text, "1" for type 1, and is 0 when
            // missing; a promotion adds its discount.
            int meter = (int) fare(dist, time), cost = fareRule.getJSONObject("booking_cost").optInt(String.valueOf(b.taxiType)), discount = promo == null ? 0 : promo.optInt("discount");
            b.expense = obj("total_dist", dist, "total_time", time, "fare", meter, "booking_cost", cost, "discount", discount,
                    "total_cost", Math.max(0, meter + cost - discount), "currency", fareRule.optString("currency"));
            b.status = "closed";
            b.state = 0;
            // The driver is freed, so the taxi shows up again in taxi_nearby and can accept
            // another booking.
            b.driver.busy = false;
            log("booking " + b.id + " closed: " + b.expense);
            return ok("Trip closed", "book_id", b.id, "expense", b.expense);
        } catch (Exception e) {
            return error(e);
        }
    }

    /** A driver takes a reservation (drv_subscription) and, with confirm, confirms it (drv_confirm). */
    public synchronized JSONObject confirmReservation(String advBookId, String drvId, boolean confirm) {
        try {
            Reservation r = reservations.get(advBookId);
            if (r == null || r.status.equals("cancelled")) throw fail(2, "Reservation " + advBookId + " was not found or is cancelled");
            // Without a drvId the reservation keeps its current driver; an unknown drvId gives
            // null, and the loop below then picks one.
            Driver d = drvId == null || drvId.isEmpty() ? (r.driver != null ? r.driver : null) : fleet.get(drvId);
            if (d == null) {
                // The first fleet taxi of the reservation's taxi type, 1 by default; whether it is
                // busy is not checked.
                for (Driver f : fleet.values()) if (d == null && f.taxiType == sub(r.booking, "constraint").optInt("taxi_type", 1)) d = f;
            }
            if (d == null) throw fail(2, "No driver fits reservation " + advBookId);
            r.driver = d;
            // confirm=false only subscribes the driver and clears any earlier confirmation time,
            // so the passenger can cancel again.
            r.status = confirm ? "confirmed" : "subscribed";
            r.confirmed = confirm ? System.currentTimeMillis() : 0;
            log("reservation " + r.id + " " + r.status + " by " + d.id);
            return ok("Reservation " + r.status, "adv_book_id", r.id, "drv_id", d.id);
        } catch (Exception e) {
            return error(e);
        }
    }

    /** The OTP last sent to this phone number and still pending, or null. */
    public synchronized String lastOtp(String phoneno) {
        String[] otp = otps.get(phoneno);
        // The code stays here until checkOtp consumes it or a new request replaces it.
        return otp == null ? null : otp[0];
    }

    // ---------------------------------------------------------------------------------- placeholder pictures

    /** A small PNG: one solid disc on a light ground, its colour chosen by the name. */
    private static byte[] png(String name) throws IOException {
        int[] palette = {0x1E88E5, 0xE53935, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00897B, 0x6D4C41, 0x3949AB};
        // The mask keeps the hash non-negative, so the index falls in 0 to 7 and one name always
        // gets the same colour.
        int colour = palette[(name.hashCode() & 0x7fffffff) % palette.length], size = 96;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            // Each scanline starts with filter type 0, none, as PNG requires.
            raw.write(0);
            for (int x = 0; x < size; x++) {
                double dx = x - size / 2.0 + 0.5, dy = y - size / 2.0 + 0.5;
                // The disc's radius is 0.42 × 96 ≈ 40.3 px; the 0.5 offsets measure from pixel
                // centres, keeping the disc centred.
                int c = dx * dx + dy * dy <= (size * 0.42) * (size * 0.42) ? colour : 0xEEEEEE;
                // Three bytes per pixel, red, green and blue, taken from the 0xRRGGBB value by
                // shifting; the byte cast keeps the low 8 bits.
                raw.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // DeflaterOutputStream writes zlib-wrapped data, which is what PNG's IDAT chunk holds.
        DeflaterOutputStream z = new DeflaterOutputStream(zipped);
        z.write(raw.toByteArray());
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The fixed 8-byte PNG signature.
        out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        // IHDR: width and height 96, bit depth 8, colour type 2 (truecolour RGB), then
        // compression, filter and interlace methods all 0.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        // Each chunk is a 4-byte big-endian length, the 4-byte type, the data, then a CRC-32 over
        // type and data only.
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(body.length);
        byte[] t = type.getBytes(LATIN1);
        d.write(t);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt((int) crc.getValue());
    }
}
