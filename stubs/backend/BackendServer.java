// Stand-in for the wallet's backend servers (API, CMS, sign-in, URL shortener): a small HTTP server on
// 127.0.0.1 built on the JDK's com.sun.net.httpserver. It answers every endpoint of api.MmgApiService
// and does the real work from the requests (accounts, passwords, OTPs, balances, fees, bills, money
// orders, requests, favourites) with the state kept in backend.Bank. Relative API paths are served at
// the root; the app's OkHttp client sends the absolute-URL hosts (cms./www./oauth. and the shortener)
// here with their path unchanged, so routing is by path only. CMS content comes from
// stubs/backend/cms.json (also the plain web pages the app opens: privacy policy, help, offers' pages, each
// at /{name}/, the terms PDF), seed data from stubs/backend/seed.json. Links it hands out (receipt PDFs,
// the CMS content's pictures) carry its own address.
//
// Seed users (all passwords "Test@1234"; login id = mobile number, or the e-mail for *_emp staff):
//   subscriber   6123456  Ann Lee        gold,   KYC yes, secret answer "fluffy"   Normal 50000.00 Bonus 500.00
//   subscriber   6123457  Bob Singh      silver, KYC yes, secret answer "linden"   Normal 15000.00
//   subscriber   6123458  Cara Persaud   silver, KYC yes, secret answer "sheriff"  Normal  2000.00
//   subscriber   6123459  Dana Ram       gold,   KYC yes, in the bonus program      Normal 30000.00 Bonus 800.00
//   subscriber   6123460  Eli Singh      silver, KYC no,  no security question     Normal  2000.00
//   subscriber   6123471  Gus Lall       gold,   KYC yes                            Normal 60000.00  (money-job tests)
//   subscriber   6123472  Hana Bux       silver, KYC yes                            Normal 20000.00  (money-job tests)
//   subscriber   6123473  Ivy Das        silver, KYC yes                            Normal  2000.00  (money-job tests)
//   subscriber   6123481  Kai Lall       silver, KYC yes                            Normal  5000.00  (auto-pay tests)
//   subscriber   6123490  Kim Ali        silver, KYC no                             Normal  1000.00  (KYC upload test)
//   agent        6200001  Dev Ramdass    (agent_services), ref AGT0001 under DIS0001, Normal 250000.00 Bonus 1200.00
//   agent        6200002  Esha Khan      agent_usertype agentsubagent, ref AGT0002 under AGT0001, Normal 80000.00
//   agent_emp    teller@devagency.example   (msisdn 6200011) staff of 6200001, pays from its wallet
//   distributor  6300001  Guyana Cash Distribution, usertype distributoradvance, ref DIS0001, Normal 1000000.00
//   distributor_emp clerk@gcdist.example   (msisdn 6300011) staff of 6300001
//   merchant     6400001  Corner Shop    ref MER0001, Normal 35000.00
//   merchant     6400002  Fresh Market   ref MER0002, Normal 12000.00
//   merchant_emp cashier@cornershop.example (msisdn 6400011) staff of 6400001
// 6123456, 6123457 and 6123459 have their ID and address-proof documents stored (placeholder PDFs).
// System accounts: fee, mmo (money-order escrow), predefined (bank settlement), acmecompany, gttcompany,
// merchantwallet, gpl, supremecourt, thd (ferry bookings), ojha. Billers' customer data: GTT postpaid accounts
// 2251234 / 2257788, prepaid numbers 5926123456.. (seed.json "prepaidNumbers"), GPL meters 300100200 /
// 300100201, court cards SC100001 / SC100002, bookings BK2001 / BK2002, Ojha account OJ-5001.
//
// Sign-in stand-in: GET /oauth2-endpoint/oauth/authorize?... shows a form (fields "username" = mobile
// number or e-mail, "password", plus the query's OAuth fields as hidden inputs) that POSTs to the same
// path and answers 302 to redirect_uri?code=...&state=...; a user whose password expired (after a reset
// or a registration) first gets a "new_password"/"confirm_password" form. POST /oauth2-endpoint/oauth/token
// (grant_type=authorization_code, client_id, redirect_uri, code_verifier checked against the S256
// challenge, code) returns access_token, accepted by the API in x-wss-token with or without "Bearer ".
// /oauth2-endpoint/web/change-password?login_hint= takes current_password/new_password/confirm_password
// and redirects to https://app.example/splashscreen/?result=0 (changed) or ?result=1 (refused).
// -Dmmg.backend.data=<dir> overrides where cms.json/seed.json are read; -Dmmg.backend.quiet=true drops
// the per-request log lines.
//
// OTPs and temporary passwords are random; they are printed on stdout ("[backend] SMS/e-mail to ...")
// and can be read from GET /debug/otp/{mobile number | login id | MMO id | btid}. Other debug paths:
// GET /debug/notifications, POST /debug/expire/{login id} (ends that user's sessions), POST /debug/cms/{name}
// (its JSON body replaces that CMS entry of cms.json, e.g. "maintenance" or "appversion").
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import static backend.Bank.ApiError;
import static backend.Bank.Account;
import static backend.Bank.Txn;
import static backend.Bank.User;
import static backend.Bank.kv;
import static backend.Bank.meta;
import static backend.Bank.money;
import static backend.Bank.s;

public final class BackendServer {

    static final String CLIENT_ID = "YOUR_CLIENT_ID";
    static final String API_KEY = "YOUR_API_KEY";
    static final String SECRET_KEY = "YOUR_SECRET_KEY";
    static final String DOCS = "identityPhoto|addressproof|businessregistration|supportingdocs";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    final Bank bank;
    private final Map<String, String[]> codes = new HashMap<>();      // code -> loginId, challenge, method, redirect, expiry
    private final Map<String, Object[]> tokens = new HashMap<>();     // token -> loginId, expiry millis
    private final Map<String, String> expiredLogins = new HashMap<>(); // ticket -> loginId|redirect|state|challenge|method
    private final Map<String, byte[]> receipts = new HashMap<>();
    private final Map<String, String> shortLinks = new HashMap<>();

    private BackendServer(int port) throws IOException {
        Path dir = dataDir();
        bank = new Bank(load(dir, "seed.json"), load(dir, "cms.json"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The latest OTP or temporary password sent to a mobile number, login id, MMO id or btid. */
    public String lastOtp(String key) {
        synchronized (bank) {
            User u = bank.findUser(key);
            String v = bank.lastSecret.get(key);
            return v != null || u == null ? v : bank.lastSecret.get(u.msisdn);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private static Path dataDir() {
        String p = System.getProperty("mmg.backend.data");
        if (p != null) return Paths.get(p);
        for (Path c : new Path[]{Paths.get("stubs", "backend"), Paths.get("..", "stubs", "backend")})
            if (Files.exists(c.resolve("cms.json"))) return c;
        try {
            Path code = Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path d = code; d != null; d = d.getParent())
                if (Files.exists(d.resolve("stubs/backend/cms.json"))) return d.resolve("stubs/backend");
        } catch (Exception ignored) {
        }
        return null;
    }

    private static JsonObject load(Path dir, String name) throws IOException {
        if (dir != null && Files.exists(dir.resolve(name)))
            return JsonParser.parseString(Files.readString(dir.resolve(name))).getAsJsonObject();
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) throw new IOException("stubs/backend/" + name + " not found (set -Dmmg.backend.data=<dir>)");
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ================================================================== HTTP plumbing

    static final class Req {
        String method, path;
        List<String> seg = new ArrayList<>();
        Map<String, String> q = new HashMap<>();
        byte[] body;
        HttpExchange ex;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            try {
                String t = text().trim();
                return t.isEmpty() ? new JsonObject() : JsonParser.parseString(t);
            } catch (RuntimeException e) {
                throw new ApiError(400, "Malformed JSON body");
            }
        }

        JsonObject obj() {
            JsonElement e = json();
            if (e.isJsonArray() && e.getAsJsonArray().size() > 0) e = e.getAsJsonArray().get(0);
            if (!e.isJsonObject()) throw new ApiError(400, "JSON object expected");
            return e.getAsJsonObject();
        }

        String seg(int i) {
            return i < seg.size() ? seg.get(i) : null;
        }
    }

    static final class Res {
        final int code;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    static Res json(int code, JsonElement body) {
        return new Res(code, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static Res empty(int code) {
        return new Res(code, null, null);
    }

    static Res text(int code, String body, String type) {
        return new Res(code, body.getBytes(StandardCharsets.UTF_8), type);
    }

    static Res redirect(String location) {
        Res r = text(302, "<html><body><a href=\"" + esc(location) + "\">Continue</a></body></html>", "text/html; charset=utf-8");
        r.headers.put("Location", location);
        return r;
    }

    /** The error envelope the app's callbacks parse: status ERROR plus errors{status,title,message[],errorParameters[]}. */
    static JsonObject errorBody(int code, String title, String... params) {
        JsonObject errors = new JsonObject();
        errors.addProperty("status", String.valueOf(code));
        errors.addProperty("title", title);
        JsonArray msg = new JsonArray();
        msg.add(title);
        errors.add("message", msg);
        JsonArray ps = new JsonArray();
        for (int i = 0; i + 1 < params.length; i += 2) ps.add(kv(params[i], params[i + 1]));
        errors.add("errorParameters", ps);
        errors.addProperty("errorDateTime", LocalDateTime.now().format(Bank.ISO));
        errors.addProperty("language", "en");
        errors.addProperty("origin", "backend");
        JsonObject o = new JsonObject();
        o.addProperty("status", code == 401 ? "UN_AUTHORIZED" : "ERROR");
        if (code == 401) o.addProperty("message", "UN_AUTHORIZED");
        o.add("errors", errors);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Req r = parse(ex);
            synchronized (bank) {
                res = route(r);
            }
        } catch (ApiError e) {
            res = json(e.code, errorBody(e.code, e.getMessage(), e.params));
        } catch (Exception e) {
            e.printStackTrace();
            res = json(500, errorBody(500, "Internal server error"));
        }
        if (!Boolean.getBoolean("mmg.backend.quiet")) System.out.println("[backend] " + line + " -> " + res.code);
        for (Map.Entry<String, String> h : res.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        if (res.body == null || res.code == 204) {
            ex.sendResponseHeaders(res.code, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", res.type);
            ex.sendResponseHeaders(res.code, res.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        URI uri = ex.getRequestURI();
        r.path = uri.getRawPath();
        for (String p : r.path.split("/")) if (!p.isEmpty()) r.seg.add(URLDecoder.decode(p, StandardCharsets.UTF_8));
        r.q = form(uri.getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            r.body = in.readAllBytes();
        }
        return r;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }

    static final class Part {
        String name, filename, type;
        byte[] data;
    }

    static Map<String, Part> multipart(Req r) {
        String ct = r.header("Content-Type");
        Map<String, Part> parts = new LinkedHashMap<>();
        if (ct == null || !ct.contains("boundary=")) throw new ApiError(400, "multipart body expected");
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] b = r.body, delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2;
            int headerEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            Part p = new Part();
            for (String h : new String(b, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = h.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition")) {
                    p.name = attr(h, "name");
                    p.filename = attr(h, "filename");
                } else if (lower.startsWith("content-type")) p.type = h.substring(h.indexOf(':') + 1).trim();
            }
            int end = next - 2;
            p.data = java.util.Arrays.copyOfRange(b, headerEnd + 4, Math.max(end, headerEnd + 4));
            if (p.name != null) parts.put(p.name, p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ================================================================== sessions

    String issueToken(String loginId) {
        String t = bank.alnum(40).toLowerCase(Locale.ROOT);
        tokens.put(t, new Object[]{loginId, System.currentTimeMillis() + bank.seed.get("tokenLifetimeSeconds").getAsLong() * 1000});
        return t;
    }

    User tokenUser(String header) {
        if (header == null) return null;
        String t = header.trim();
        if (t.regionMatches(true, 0, "Bearer", 0, 6)) t = t.substring(6).trim();
        Object[] tok = tokens.get(t);
        if (tok == null) return null;
        if ((Long) tok[1] < System.currentTimeMillis()) {
            tokens.remove(t);
            return null;
        }
        User u = bank.users.get(((String) tok[0]).toLowerCase(Locale.ROOT));
        return u == null || u.locked ? null : u;
    }

    User auth(Req r) {
        User u = tokenUser(r.header("x-wss-token"));
        if (u == null) throw new ApiError(401, "UN_AUTHORIZED");
        return u;
    }

    // ================================================================== routing

    private Res route(Req r) {
        String a = r.seg(0) == null ? "" : r.seg(0);
        int n = r.seg.size();
        boolean get = r.method.equals("GET"), post = r.method.equals("POST");
        if (a.equals("wp-json") && n >= 3) return ownPictures(cms(r, r.seg(2)));
        if (a.equals("wp-content")) return content(r);
        if (a.equals("oauth2-endpoint")) return signIn(r);
        if (a.equals("api-create.php")) return shorten(r);
        if (a.equals("debug")) return debug(r);
        if (get && n == 1 && r.path.endsWith("/") && bank.cms.getAsJsonObject("pages").has(a)) return webPage(a);
        switch (a) {
            case "otp":
                if (post) return hasToken(r) && r.obj().has("reference") && !r.obj().has("msisdn") ? loginOtp(r) : resetOtp(r);
                break;
            case "selfregistration":
                if (post) return selfRegistration(r);
                break;
            case "registration":
                if (post) return agentRegistration(r);
                break;
            case "resetpassword":
                if (post && n == 2) return resetPassword(r, r.seg(1));
                break;
            case "changeexpiredpin":
                if (post && n == 2) return changeExpiredPin(r, r.seg(1));
                break;
            case "changepin":
                if (post) return changePin(r);
                break;
            case "notificationaddress":
                if (r.method.equals("PUT") && n == 2) return notificationAddress(r);
                break;
            case "secret":
                if (post && n == 2) return setSecret(r, r.seg(1));
                break;
            case "securityquestions":
                if (get) return json(200, bank.seed.get("securityQuestions"));
                break;
            case "modify":
                if (post && n == 2) return modify(r, r.seg(1));
                break;
            case "requeststatus":
                if (post && n == 2) return requestStatus(r, r.seg(1));
                break;
            case "selfdetails":
                if (get) return json(200, selfView(auth(r)));
                break;
            case "userdetails":
                if (get && n == 2) return userDetails(r, r.seg(1));
                break;
            case "userportfolio":
                if (get) return portfolio(r);
                break;
            case "recenttransactions":
            case "ministatement":
            case "bonusstatement":
                if (get) return json(200, bank.statement(bank.wallet(auth(r)), a));
                break;
            case "sapi":
                return sapi(r);
            case "gpl-prepaid":
                return gplPrepaid(r);
            case "supremecourt":
                if (get) return supremeCourt(r);
                break;
            case "bookings":
                if (get) return verifyBooking(r);
                break;
            case "billers":
                if (get && n == 2) return offlineBiller(r, r.seg(1));
                break;
            case "transactions":
                return transactions(r);
            case "pendingtransactions":
                if (get) return pending(r);
                break;
            case "recentmmos":
            case "recenttranstypes":
                if (get) return recents(r, a.equals("recentmmos"));
                break;
            case "datamart":
                if (get) return datamart(r);
                break;
            case "jointaccountholders":
                if (get) return staff(r);
                break;
            case "subagents":
                if (get) return subAgents(r);
                break;
            case "agents":
                if (get) return agents(r);
                break;
            case "merchants":
                if (get) return merchants(r);
                break;
            case "collections":
                if (get) return collections(r);
                break;
            case "moneyorders":
                if (post) return moneyOrders(r);
                break;
            case "quotes":
            case "quotations":
                if (post) return quotes(r, a.equals("quotations"));
                break;
            default:
                if (a.matches(DOCS) && n == 2) {
                    if (post) return uploadDoc(r, a, r.seg(1));
                    if (get) return downloadDoc(r, a, r.seg(1));
                }
                if (get && n == 1 && shortLinks.containsKey(a)) return redirect(shortLinks.get(a));
        }
        throw new ApiError(404, "No such endpoint: " + r.method + " " + r.path);
    }

    private static boolean hasToken(Req r) {
        String t = r.header("x-wss-token");
        return t != null && !t.trim().isEmpty() && !t.trim().equalsIgnoreCase("Bearer");
    }

    // ================================================================== CMS (cms./www. hosts)

    private Res cms(Req r, String name) {
        JsonObject body = r.body.length == 0 ? new JsonObject() : r.obj();
        if (body.has("API-Key") && !API_KEY.equals(s(body, "API-Key"))) throw new ApiError(401, "Invalid API key");
        JsonObject cms = bank.cms;
        switch (name.toLowerCase(Locale.ROOT)) {
            case "maintenance": {
                JsonObject o = new JsonObject();
                o.addProperty("Status", "Success");
                o.add("maintenance", cms.get("maintenance"));
                return json(200, o);
            }
            case "appversion":
                return json(200, cms.get("appversion"));
            case "promotionoffer":
                return json(200, cms.get("promotion"));
            case "bannersnew": {
                String type = s(body, "userType");
                JsonObject o = new JsonObject();
                for (Map.Entry<String, JsonElement> e : cms.getAsJsonObject("banners").entrySet()) {
                    JsonArray out = new JsonArray();
                    for (JsonElement b : e.getValue().getAsJsonArray()) {
                        JsonObject banner = b.getAsJsonObject().deepCopy();
                        JsonArray types = banner.has("userTypes") ? banner.remove("userTypes").getAsJsonArray() : new JsonArray();
                        boolean match = types.size() == 0 || type == null;
                        for (JsonElement t : types) match |= t.getAsString().equalsIgnoreCase(type);
                        if (match) out.add(banner);
                    }
                    o.add(e.getKey(), out);
                }
                return json(200, o);
            }
            case "agentlocations":
                return agentLocations(r, body);
            case "picklist": {
                String list = r.q.get("picklist");
                JsonElement p = list == null ? null : cms.getAsJsonObject("picklists").get(list);
                if (p == null) throw new ApiError(404, "Picklist not found");
                return json(200, p);
            }
            case "newfeatures": {
                JsonObject nf = cms.getAsJsonObject("newFeatures");
                String type = r.q.get("type");
                JsonObject o = new JsonObject();
                o.add("New Features", type != null && nf.has(type) ? nf.get(type) : nf.get("default"));
                return json(200, o);
            }
            case "testbillerimagejson": {
                JsonObject o = new JsonObject();
                o.add("billers", cms.get("billers"));
                return json(200, o);
            }
            case "autopaybillerlist": {
                JsonArray billers = new JsonArray();
                for (JsonElement b : cms.getAsJsonArray("billers")) {
                    JsonObject copy = b.getAsJsonObject().deepCopy();
                    JsonArray subs = new JsonArray();
                    for (JsonElement sb : copy.getAsJsonArray("subbillers"))
                        if ("yes".equalsIgnoreCase(s(sb.getAsJsonObject(), "isAutopayEnabled"))) subs.add(sb);
                    copy.add("subbillers", subs);
                    if (subs.size() > 0) billers.add(copy);
                }
                JsonObject o = new JsonObject();
                o.add("billers", billers);
                return json(200, o);
            }
            case "autopaycount": {
                JsonObject o = new JsonObject();
                o.add("autopayCount", cms.get("autopayCount"));
                return json(200, o);
            }
            case "dataplans":
                return json(200, cms.get("dataplans"));
            case "leads": {
                JsonObject lead = body.deepCopy();
                lead.remove("API-Key");
                lead.remove("Secret-Key");
                bank.leads.add(lead);
                JsonObject o = new JsonObject();
                o.addProperty("Status", "Success");
                o.addProperty("Message", "Thank you for your interest");
                o.addProperty("SubMessage", "Our team will contact you within 2 working days.");
                return json(200, o);
            }
            case "receiptsuccess":
                return receipt(r, body);
            default:
                throw new ApiError(404, "No such CMS endpoint: " + name);
        }
    }

    /**
     * The picture links of the CMS content (banners, offers, billers, agents' photos) carry the stand-in's own
     * address: the app loads pictures outside its HTTP client.
     */
    private Res ownPictures(Res res) {
        String body = new String(res.body, StandardCharsets.UTF_8);
        return text(res.code, body.replaceAll("https://[a-z.]+\\.example/(wp-content/uploads/[^\"]+\\.png)", baseUrl() + "$1"), res.type);
    }

    /** How far from the position sent a nearby search reaches (miles). */
    static final double NEARBY_MILES = 25;

    private Res agentLocations(Req r, JsonObject body) {
        double lat = num(body, "Latitude"), lon = num(body, "Longitude");
        String city = s(body, "City", "city");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : bank.cms.getAsJsonArray("agentLocations")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            String vCity = s(v, "City");
            v.remove("City");
            if (city != null && !city.isEmpty()) {
                String c = city.toLowerCase(Locale.ROOT);
                boolean hit = (vCity != null && vCity.toLowerCase(Locale.ROOT).contains(c)) || s(v, "Address").toLowerCase(Locale.ROOT).contains(c)
                        || s(v, "Name").toLowerCase(Locale.ROOT).contains(c);
                if (!hit) continue;
            }
            double d = Double.isNaN(lat) || Double.isNaN(lon) ? 0 : miles(lat, lon, Double.parseDouble(s(v, "Latitude")), Double.parseDouble(s(v, "Longitute")));
            // a search by position lists the agents within reach of it; a city search lists all of the city's
            if ((city == null || city.isEmpty()) && d > NEARBY_MILES) continue;
            v.addProperty("Distance", String.format(Locale.ROOT, "%.2f", d));
            found.add(v);
        }
        found.sort((x, y) -> Double.compare(Double.parseDouble(s(x, "Distance")), Double.parseDouble(s(y, "Distance"))));
        int page = Math.max(1, parseInt(r.q.get("offset"), 1)), range = parseInt(r.q.get("range"), 20);
        if (range <= 0) range = 20;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * range; i < Math.min(found.size(), page * range); i++) {
            found.get(i).addProperty("Count", String.valueOf(found.size()));
            out.add(found.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("VendorLocations", out);
        return json(200, o);
    }

    private static double num(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : Double.NaN;
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static int parseInt(String v, int otherwise) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private Res receipt(Req r, JsonObject body) {
        User u = tokenUser(r.header("x-wss-token"));
        if (u == null) u = tokenUser(r.q.get("token"));
        if (u == null) throw new ApiError(401, "UN_AUTHORIZED");
        Txn t = bank.findTxn(r.q.get("transactionId"));
        JsonObject o = new JsonObject();
        if (t == null || !bank.involves(t, bank.wallet(u))) {
            o.addProperty("Status", "Failed");
            o.addProperty("Message", "Transaction not found");
            JsonArray failed = new JsonArray();
            JsonObject f = new JsonObject();
            f.addProperty("message", "Transaction not found");
            failed.add(f);
            o.add("pdfFailed", failed);
            return json(404, o);
        }
        List<String> lines = new ArrayList<>(List.of("Transaction receipt", "",
                "Name: " + Bank.orElse(s(body, "Name"), u.fullName()), "Contact: " + Bank.orElse(s(body, "Contact"), u.msisdn),
                "Address: " + Bank.orElse(s(body, "Address"), Bank.orElse(u.p("address"), "")), ""));
        lines.addAll(txnLines(t));
        receipts.put(t.ref, pdf(lines));
        o.addProperty("Status", "Success");
        o.addProperty("Message", "Receipt generated");
        JsonArray ok = new JsonArray();
        JsonObject m = new JsonObject(), f = new JsonObject();
        // The link carries the stand-in's own address: the app downloads it outside its HTTP client.
        f.addProperty("filename", baseUrl() + "wp-content/receipts/" + t.ref + ".pdf");
        m.add("message", f);
        ok.add(m);
        o.add("pdfSuccess", ok);
        return json(200, o);
    }

    private static List<String> txnLines(Txn t) {
        return List.of("Transaction ID: " + t.receipt, "Reference: " + t.ref, "Date: " + t.created.format(Bank.ISO).replace('T', ' '),
                "Type: " + t.subType, "From: " + Bank.partyValue(t.debitParty, "accountid"), "To: " + Bank.partyValue(t.creditParty, "accountid"),
                "Amount: GYD " + money(t.amount), "Fee: GYD " + money(t.fee), "Status: " + t.status);
    }

    /** A plain web page of cms.json's "pages" (the privacy policy, help, offers' pages). */
    private Res webPage(String name) {
        JsonObject p = bank.cms.getAsJsonObject("pages").getAsJsonObject(name);
        StringBuilder text = new StringBuilder();
        for (JsonElement t : p.getAsJsonArray("text")) text.append("<p>").append(esc(t.getAsString())).append("</p>");
        return text(200, page(esc(s(p, "title")), text.toString()), "text/html; charset=utf-8");
    }

    private Res content(Req r) {
        String file = r.seg(r.seg.size() - 1);
        String kind = r.seg(1);
        JsonObject doc = bank.cms.getAsJsonObject("pages").getAsJsonObject(file);
        if ("uploads".equals(kind) && file.endsWith(".pdf") && doc != null) {
            List<String> lines = new ArrayList<>(List.of(s(doc, "title"), ""));
            for (JsonElement t : doc.getAsJsonArray("text")) lines.add(t.getAsString());
            return new Res(200, pdf(lines), "application/pdf");
        }
        if ("receipts".equals(kind) && file.endsWith(".pdf") && receipts.containsKey(file.substring(0, file.length() - 4)))
            return new Res(200, receipts.get(file.substring(0, file.length() - 4)), "application/pdf");
        if ("invoices".equals(kind) && file.endsWith(".pdf")) {
            byte[] p = invoicePdf(file);
            if (p != null) return new Res(200, p, "application/pdf");
        }
        if (file.endsWith(".png")) return new Res(200, png(file), "image/png");
        throw new ApiError(404, "Not found");
    }

    // ================================================================== sign-in stand-in (oauth. host)

    private Res signIn(Req r) {
        String path = String.join("/", r.seg);
        if (path.equals("oauth2-endpoint/oauth/token") && r.method.equals("POST")) return token(r);
        if (path.equals("oauth2-endpoint/oauth/authorize")) {
            Map<String, String> f = r.method.equals("POST") ? form(r.text()) : r.q;
            if (f.containsKey("ticket")) return finishExpiredLogin(f);
            if (r.method.equals("POST")) return login(f);
            // An OAuth 2.0 authorization endpoint requires response_type and refuses unknown
            // values. Neither this GET branch nor login ever reads it, so any value, or none,
            // leads to the form and then to a code.
            if (!CLIENT_ID.equals(r.q.get("client_id")) || r.q.get("redirect_uri") == null)
                return text(400, page("Sign in", "<p class=err>Unknown client or missing redirect_uri.</p>"), "text/html; charset=utf-8");
            return loginPage(r.q, null);
        }
        if (path.equals("oauth2-endpoint/web/change-password")) {
            Map<String, String> f = r.method.equals("POST") ? form(r.text()) : r.q;
            if (r.method.equals("POST")) return changePasswordForm(f);
            return text(200, changePasswordPage(f.get("login_hint"), null), "text/html; charset=utf-8");
        }
        throw new ApiError(404, "No such sign-in endpoint");
    }

    private static String page(String title, String inner) {
        return "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width, initial-scale=1\"><title>" + title
                + "</title><style>body{font-family:sans-serif;margin:24px}input{display:block;width:100%;margin:8px 0 16px;padding:8px}"
                + "button{padding:10px 24px}.err{color:#c00}a{display:block;margin-top:12px}</style></head><body><h2>" + title + "</h2>" + inner + "</body></html>";
    }

    private static String hidden(Map<String, String> f, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String k : keys) if (f.get(k) != null) b.append("<input type=hidden name=\"").append(k).append("\" value=\"").append(esc(f.get(k))).append("\">");
        return b.toString();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Res loginPage(Map<String, String> f, String error) {
        String inner = (error == null ? "" : "<p class=err id=error>" + esc(error) + "</p>")
                + "<form method=post action=\"/oauth2-endpoint/oauth/authorize\">"
                + hidden(f, "response_type", "client_id", "redirect_uri", "state", "code_challenge", "code_challenge_method")
                + "<label for=username>Mobile number or e-mail</label><input id=username name=username value=\"" + esc(f.get("username")) + "\">"
                + "<label for=password>Password</label><input id=password name=password type=password>"
                + "<button id=login type=submit>Sign in</button></form>"
                + "<a id=forgot href=\"https://app.example/forgotpin\">Forgot password?</a>"
                + "<a id=register href=\"https://www.portal.example/registration/\">Register</a>"
                + "<a id=agents href=\"https://app.example/agentlocations\">Find an agent</a>";
        return text(200, page("Sign in", inner), "text/html; charset=utf-8");
    }

    private Res login(Map<String, String> f) {
        if (!CLIENT_ID.equals(f.get("client_id")) || f.get("redirect_uri") == null) return loginPage(f, "Unknown client.");
        String id = Bank.orElse(f.get("username"), Bank.orElse(f.get("msisdn"), f.get("mobile")));
        User u = bank.findUser(id);
        if (u == null) return loginPage(f, "Invalid mobile number or password.");
        if (u.locked) return loginPage(f, "Your account is locked. Please contact customer care.");
        if (!u.password.equals(f.get("password"))) {
            u.pwFails++;
            if (u.pwFails >= bank.seed.get("passwordAttempts").getAsInt()) u.locked = true;
            return loginPage(f, u.locked ? "Your account is locked. Please contact customer care." : "Invalid mobile number or password.");
        }
        u.pwFails = 0;
        if (u.pinExpired) {
            String ticket = bank.alnum(24);
            expiredLogins.put(ticket, String.join("\n", u.loginId, f.get("redirect_uri"), Bank.orElse(f.get("state"), ""),
                    Bank.orElse(f.get("code_challenge"), ""), Bank.orElse(f.get("code_challenge_method"), "")));
            return text(200, page("Set a new password", "<p>Your password has expired. Choose a new one.</p>"
                    + "<form method=post action=\"/oauth2-endpoint/oauth/authorize\"><input type=hidden name=ticket value=\"" + ticket + "\">"
                    + "<label for=new_password>New password</label><input id=new_password name=new_password type=password>"
                    + "<label for=confirm_password>Confirm password</label><input id=confirm_password name=confirm_password type=password>"
                    + "<button id=save type=submit>Save</button></form>"), "text/html; charset=utf-8");
        }
        return codeRedirect(u, f.get("redirect_uri"), f.get("state"), f.get("code_challenge"), f.get("code_challenge_method"));
    }

    private Res finishExpiredLogin(Map<String, String> f) {
        String entry = expiredLogins.get(f.get("ticket"));
        if (entry == null) return text(400, page("Set a new password", "<p class=err>This page has expired. Sign in again.</p>"), "text/html; charset=utf-8");
        String[] e = entry.split("\n", -1);
        String pw = f.get("new_password");
        if (pw == null || pw.length() < 8 || !pw.equals(f.get("confirm_password")))
            return text(200, page("Set a new password", "<p class=err id=error>Passwords must match and have at least 8 characters.</p>"
                    + "<form method=post action=\"/oauth2-endpoint/oauth/authorize\"><input type=hidden name=ticket value=\"" + esc(f.get("ticket")) + "\">"
                    + "<input id=new_password name=new_password type=password><input id=confirm_password name=confirm_password type=password>"
                    + "<button id=save type=submit>Save</button></form>"), "text/html; charset=utf-8");
        expiredLogins.remove(f.get("ticket"));
        User u = bank.users.get(e[0].toLowerCase(Locale.ROOT));
        u.password = pw;
        u.pinExpired = false;
        return codeRedirect(u, e[1], e[2], e[3], e[4]);
    }

    private Res codeRedirect(User u, String redirectUri, String state, String challenge, String method) {
        String code = bank.alnum(32);
        codes.put(code, new String[]{u.loginId, Bank.orElse(challenge, ""), Bank.orElse(method, "plain"), redirectUri,
                String.valueOf(System.currentTimeMillis() + 300_000)});
        String sep = redirectUri.contains("?") ? "&" : "?";
        return redirect(redirectUri + sep + "code=" + code + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
    }

    private Res token(Req r) {
        Map<String, String> f = form(r.text().trim());
        String[] c = codes.remove(Bank.orElse(f.get("code"), ""));
        if (!"authorization_code".equals(f.get("grant_type"))) return oauthError("unsupported_grant_type", "Only authorization_code is supported");
        if (!CLIENT_ID.equals(f.get("client_id"))) return oauthError("invalid_client", "Unknown client");
        if (c == null || Long.parseLong(c[4]) < System.currentTimeMillis()) return oauthError("invalid_grant", "Authorization code is invalid or expired");
        if (f.get("redirect_uri") != null && !f.get("redirect_uri").equals(c[3])) return oauthError("invalid_grant", "redirect_uri mismatch");
        // PKCE limits a code_verifier to 43–128 unreserved characters and names the method exactly
        // "S256". Here any verifier, including an empty one, is hashed or compared as sent, and
        // the method name is matched ignoring case. When no challenge was stored, no verifier is
        // checked at all.
        if (!c[1].isEmpty()) {
            String verifier = Bank.orElse(f.get("code_verifier"), "");
            String calc = verifier;
            if ("S256".equalsIgnoreCase(c[2])) {
                try {
                    calc = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            if (!calc.equals(c[1])) return oauthError("invalid_grant", "PKCE verification failed");
        }
        String t = issueToken(c[0]);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t);
        o.addProperty("accessToken", t);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", bank.seed.get("tokenLifetimeSeconds").getAsLong());
        // Nothing keeps this refresh_token, and the grant check above refuses
        // grant_type=refresh_token. Unlike an OAuth 2.0 refresh token, it can never be exchanged,
        // so a session lasts only expires_in seconds from issueToken and then needs a new sign-in.
        o.addProperty("refresh_token", bank.alnum(40).toLowerCase(Locale.ROOT));
        o.addProperty("scope", "openid");
        // OAuth 2.0 has the token response carry Cache-Control: no-store. This reply's headers
        // stay empty, so handle sends only Content-Type.
        return json(200, o);
    }

    private static Res oauthError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return json(400, o);
    }

    private String changePasswordPage(String login, String error) {
        return page("Change password", (error == null ? "" : "<p class=err id=error>" + esc(error) + "</p>")
                + "<form method=post action=\"/oauth2-endpoint/web/change-password\"><input type=hidden name=client_id value=\"" + CLIENT_ID + "\">"
                + "<label for=login_hint>Mobile number or e-mail</label><input id=login_hint name=login_hint value=\"" + esc(login) + "\">"
                + "<label for=current_password>Current password</label><input id=current_password name=current_password type=password>"
                + "<label for=new_password>New password</label><input id=new_password name=new_password type=password>"
                + "<label for=confirm_password>Confirm new password</label><input id=confirm_password name=confirm_password type=password>"
                + "<button id=save type=submit>Change password</button></form>"
                + "<a id=cancel href=\"https://app.example/app/dashboard\">Cancel</a>");
    }

    private Res changePasswordForm(Map<String, String> f) {
        User u = bank.findUser(f.get("login_hint"));
        String pw = f.get("new_password");
        if (u == null || u.locked || !u.password.equals(f.get("current_password")))
            return redirect("https://app.example/splashscreen/?result=1");
        if (pw == null || pw.length() < 8 || !pw.equals(f.get("confirm_password")) || pw.equals(u.password))
            return text(200, changePasswordPage(f.get("login_hint"), "The new password must have at least 8 characters, match the confirmation and differ from the current one."), "text/html; charset=utf-8");
        u.password = pw;
        u.pinExpired = false;
        return redirect("https://app.example/splashscreen/?result=0");
    }

    // ================================================================== registration, OTP, passwords

    private Res loginOtp(Req r) {
        User u = auth(r);
        JsonObject b = r.obj();
        User ref = bank.findUser(s(b, "reference"));
        if (ref != u) throw new ApiError(400, "Invalid reference");
        String key = "login:" + u.loginId;
        if (u.otpFails >= bank.seed.get("otpAttempts").getAsInt()) throw new ApiError(400, "OTP retry exceed", "reference", u.msisdn, "otpAttemptsLeft", "0");
        String code = s(b, "oneTimeCode");
        JsonObject o = new JsonObject();
        if (code == null) {
            bank.newOtp(key, null, u.msisdn);
            o.addProperty("status", "pending");
            o.addProperty("reference", u.msisdn);
            o.addProperty("otpRetryLimit", String.valueOf(bank.seed.get("otpAttempts").getAsInt() - u.otpFails));
            return json(200, o);
        }
        String left = bank.checkOtp(key, code);
        if (left != null) {
            u.otpFails++;
            int remaining = bank.seed.get("otpAttempts").getAsInt() - u.otpFails;
            if (remaining <= 0) u.locked = true;
            throw new ApiError(400, "One time password mismatched", "reference", u.msisdn, "otpAttemptsLeft", String.valueOf(Math.max(remaining, 0)));
        }
        u.otpFails = 0;
        o.addProperty("reference", u.msisdn);
        o.addProperty("transactionReference", bank.newRef("OT"));
        o.addProperty("transactionStatus", "successful");
        return json(200, o);
    }

    /** Forgot password: OTP sent (no oneTimeCode) or checked, then the security question id is returned. */
    private Res resetOtp(Req r) {
        JsonObject b = r.obj();
        User u = bank.findUser(s(b, "msisdn", "login_id", "loginId", "email_address", "email", "reference", "mobileNumber"));
        if (u == null) throw new ApiError(404, "User not found");
        String key = "reset:" + u.loginId;
        if (u.locked) throw new ApiError(400, "Your account is locked", "reference", u.msisdn, "otpAttemptsLeft", "0");
        String code = s(b, "oneTimeCode");
        JsonObject o = new JsonObject();
        if (code == null) {
            bank.newOtp(key, null, u.msisdn);
            o.addProperty("status", "success");
            o.addProperty("msisdn", u.msisdn);
            o.addProperty("otpRetryLimit", String.valueOf(bank.seed.get("otpAttempts").getAsInt()));
            return json(200, o);
        }
        String left = bank.checkOtp(key, code);
        if (left != null) {
            if ("0".equals(left)) u.locked = true;
            throw new ApiError(400, "One time password mismatched", "reference", u.msisdn, "otpAttemptsLeft", left);
        }
        u.resetVerified = true;
        o.addProperty("status", "success");
        o.addProperty("msisdn", u.msisdn);
        o.addProperty("secretquestionID", u.secretQid == null ? "No Secret Question" : u.secretQid);
        o.addProperty("secretquestionRetryLimit", String.valueOf(bank.seed.get("secretAttempts").getAsInt() - u.secretFails));
        return json(200, o);
    }

    private Res resetPassword(Req r, String id) {
        JsonObject b = r.obj();
        User u = bank.findUser(id);
        if (u == null) throw new ApiError(404, "User not found");
        int max = bank.seed.get("secretAttempts").getAsInt();
        if (u.locked) throw new ApiError(400, "Your account is locked", "msisdn", u.msisdn, "secretAttemptsLeft", "0");
        if (!u.resetVerified) throw new ApiError(400, "Verify the one time password first");
        String answer = s(b, "secret");
        boolean right = u.secretAnswer != null && answer != null && u.secretAnswer.trim().equalsIgnoreCase(answer.trim())
                && (s(b, "questionId") == null || s(b, "questionId").equals(u.secretQid));
        if (!right) {
            u.secretFails++;
            int left = Math.max(max - u.secretFails, 0);
            if (left == 0) u.locked = true;
            throw new ApiError(400, "Incorrect answer", "msisdn", u.msisdn, "secretAttemptsLeft", String.valueOf(left));
        }
        u.secretFails = 0;
        u.resetVerified = false;
        u.password = "Tmp" + bank.digits(6);
        u.pinExpired = true;
        bank.notify(u.msisdn, "Your temporary password is " + u.password);
        bank.lastSecret.put(u.msisdn, u.password);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("transactionStatus", "successful");
        return json(200, o);
    }

    private String decryptPin(String header, String... ids) {
        if (header == null) throw new ApiError(400, "PIN header missing");
        for (String id : ids) {
            if (id == null) continue;
            try {
                SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
                byte[] key = factory.generateSecret(new PBEKeySpec(SECRET_KEY.toCharArray(), id.getBytes(), 256, 256)).getEncoded();
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.update("AES".getBytes());
                md.update(id.getBytes());
                byte[] digest = md.digest(), iv = new byte[16];
                for (int i = 0; i < digest.length; i++) iv[i % 16] ^= digest[i];
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
                String plain = new String(c.doFinal(Base64.getDecoder().decode(header.trim())), StandardCharsets.UTF_8);
                for (String prefix : ids) if (prefix != null && plain.startsWith(prefix)) return plain.substring(prefix.length());
            } catch (Exception ignored) {
            }
        }
        throw new ApiError(400, "Invalid PIN data");
    }

    private Res changeExpiredPin(Req r, String id) {
        User u = bank.findUser(id);
        if (u == null) throw new ApiError(404, "User not found");
        if (u.locked) throw new ApiError(400, "Your account is locked");
        String old = decryptPin(r.header("x-wss-pin"), id, u.loginId, u.msisdn);
        String pw = decryptPin(r.header("x-wss-newpin"), id, u.loginId, u.msisdn);
        if (!u.password.equals(old)) throw new ApiError(400, "Invalid current password");
        if (pw.isEmpty() || pw.equals(old)) throw new ApiError(400, "The new password must differ from the current one");
        u.password = pw;
        u.pinExpired = false;
        return empty(204);
    }

    private Res changePin(Req r) {
        User u = auth(r);
        String pw = decryptPin(r.header("x-wss-newpin"), u.loginId, u.msisdn, u.p("email_address"));
        if (pw.isEmpty() || pw.equals(u.password)) throw new ApiError(400, "The new password must differ from the current one");
        u.password = pw;
        u.pinExpired = false;
        return empty(204);
    }

    private Res setSecret(Req r, String id) {
        User u = auth(r);
        JsonObject b = r.obj();
        String answer = null, question = null;
        for (JsonElement e : b.getAsJsonArray("accountData")) {
            JsonObject op = e.getAsJsonObject();
            if ("/secret".equals(s(op, "path"))) answer = s(op, "value");
            if ("/secret_qid".equals(s(op, "path"))) question = s(op, "value");
        }
        if (answer == null || answer.trim().length() < 4) throw new ApiError(400, "The answer must have at least 4 characters");
        String qid = null;
        for (Map.Entry<String, JsonElement> q : bank.seed.getAsJsonObject("securityQuestions").entrySet())
            if (q.getKey().equals(question) || q.getValue().getAsString().trim().equalsIgnoreCase(question == null ? "" : question.trim())) qid = q.getKey();
        if (qid == null) throw new ApiError(400, "Invalid security question");
        u.secretQid = qid;
        u.secretAnswer = answer.trim();
        u.secretFails = 0;
        return empty(204);
    }

    private Res notificationAddress(Req r) {
        User u = auth(r);
        u.notificationAddress = s(r.obj(), "notificationAddress");
        JsonObject o = new JsonObject();
        o.addProperty("notificationAddress", u.notificationAddress);
        return json(200, o);
    }

    static final String[] PROFILE_KEYS = {"name", "middle_name", "family_name", "email_address", "dob", "id_type", "id_number", "nationality",
            "country", "region", "city", "address", "address_2", "contact_no", "tin_number", "contact_name", "business_ctg", "language", "gender", "occupation"};

    private Res modify(Req r, String id) {
        User caller = auth(r);
        User u = bank.findUser(id);
        if (u == null) throw new ApiError(404, "User not found");
        if (u != caller && !caller.isAgent()) throw new ApiError(400, "Access Denied");
        JsonObject b = r.obj();
        for (String k : PROFILE_KEYS) if (s(b, k) != null) u.profile.addProperty(k, s(b, k));
        return empty(204);
    }

    /** Registration (self with documents, or by an agent): without oneTimeCode an OTP goes out; with it the user is created. */
    private Res register(JsonObject d, User registrar, Map<String, Part> docs) {
        String msisdn = s(d, "msisdn");
        if (msisdn == null) throw new ApiError(400, "Mobile number is required");
        msisdn = msisdn.replace("+", "").trim();
        if (msisdn.startsWith("592") && msisdn.length() == 10) msisdn = msisdn.substring(3);
        if (bank.findUser(msisdn) != null) throw new ApiError(400, "Mobile number already registered");
        String key = "reg:" + msisdn;
        String code = s(d, "oneTimeCode");
        JsonObject o = new JsonObject();
        if (code == null) {
            bank.newOtp(key, d, msisdn);
            o.addProperty("status", "pending");
            o.addProperty("msisdn", msisdn);
            return json(200, o);
        }
        String left = bank.checkOtp(key, code);
        if (left != null) throw new ApiError(400, "One time password mismatched", "msisdn", msisdn, "otpAttemptsLeft", left);
        JsonObject p = new JsonObject();
        for (String k : PROFILE_KEYS) if (s(d, k) != null) p.addProperty(k, s(d, k));
        p.addProperty("msisdn", msisdn);
        p.addProperty("login_id", msisdn);
        p.addProperty("category", "subscriber");
        p.addProperty("user_level", "silver");
        boolean kyc = registrar != null || (docs.containsKey("idp") && docs.containsKey("addr"));
        p.addProperty("kyc_level", kyc ? "yes" : "no");
        p.addProperty("program", "no");
        p.addProperty("reference", "SUB" + (++bank.seq));
        p.addProperty("registration_date", LocalDate.now().format(Bank.DAY));
        if (registrar != null) p.addProperty("registrar", registrar.loginId);
        if (s(p, "contact_no") == null) p.addProperty("contact_no", msisdn);
        User u = bank.addUser(p);
        u.password = "Tmp" + bank.digits(6);
        u.pinExpired = true;
        String[][] map = {{"idp", "identityPhoto"}, {"addr", "addressproof"}, {"docs", "supportingdocs"}};
        for (String[] m : map)
            if (docs.containsKey(m[0])) u.docs.put(m[1], new Bank.Doc(docs.get(m[0]).data, Bank.orElse(docs.get(m[0]).type, "application/octet-stream")));
        bank.notify(msisdn, "Welcome to the wallet. Your temporary password is " + u.password);
        bank.lastSecret.put(msisdn, u.password);
        o.addProperty("status", "success");
        o.addProperty("msisdn", msisdn);
        o.addProperty("login_id", msisdn);
        o.addProperty("category", "subscriber");
        o.addProperty("kyc_level", s(p, "kyc_level"));
        o.addProperty("transactionStatus", "successful");
        o.addProperty("transactionReference", bank.newRef("RG"));
        return json(200, o);
    }

    private Res selfRegistration(Req r) {
        Map<String, Part> parts = multipart(r);
        Part details = parts.get("details");
        if (details == null) throw new ApiError(400, "details part is required");
        JsonElement d;
        try {
            d = JsonParser.parseString(new String(details.data, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new ApiError(400, "Malformed registration details");
        }
        if (d.isJsonArray()) d = d.getAsJsonArray().get(0);
        return register(d.getAsJsonObject(), null, parts);
    }

    private Res agentRegistration(Req r) {
        User agent = auth(r);
        if (!agent.isAgent()) throw new ApiError(400, "Access Denied");
        return register(r.obj(), agent, Collections.emptyMap());
    }

    private Res uploadDoc(Req r, String type, String id) {
        User caller = auth(r);
        User u = bank.findUser(id);
        if (u == null) throw new ApiError(404, "User not found");
        if (u != caller && !caller.isAgent()) throw new ApiError(400, "Access Denied");
        Map<String, Part> parts = multipart(r);
        Part f = parts.containsKey("file") ? parts.get("file") : parts.values().stream().findFirst().orElse(null);
        if (f == null || f.data.length == 0) throw new ApiError(400, "File is required");
        u.docs.put(type, new Bank.Doc(f.data, Bank.orElse(f.type, "application/octet-stream")));
        if (u.docs.containsKey("identityPhoto") && u.docs.containsKey("addressproof") && !"yes".equalsIgnoreCase(u.p("kyc_level")))
            u.profile.addProperty("kyc_level", "yes");
        return empty(204);
    }

    private Res downloadDoc(Req r, String type, String id) {
        User caller = auth(r);
        User u = bank.findUser(id);
        if (u == null) throw new ApiError(404, "User not found");
        if (u != caller && !caller.isAgent()) throw new ApiError(400, "Access Denied");
        Bank.Doc d = u.docs.get(type);
        if (d == null) throw new ApiError(404, "Document not found");
        return new Res(200, d.bytes, d.contentType);
    }

    // ================================================================== identity and balances

    JsonObject selfView(User u) {
        JsonObject o = u.profile.deepCopy();
        o.addProperty("login_id", u.loginId);
        o.addProperty("msisdn", u.msisdn);
        o.addProperty("category", u.category);
        o.addProperty("is_secret_set", u.secretQid != null ? "yes" : "no");
        if (u.isEmployee() && u.employer != null) {
            User boss = bank.users.get(u.employer.toLowerCase(Locale.ROOT));
            if (boss != null && s(o, "reference") == null) o.addProperty("reference", boss.p("reference"));
        }
        if (!o.has("reupload")) o.addProperty("reupload", "no");
        if (!o.has("isdeletereq")) o.addProperty("isdeletereq", "no");
        if (!o.has("language")) o.addProperty("language", "en");
        o.remove("status");
        return o;
    }

    private Res userDetails(Req r, String id) {
        auth(r);
        User u = bank.findUser(id);
        // An unregistered number: 400 "Agent not found", the answer every lookup's observer branches on; an
        // unknown code (what a merchant's QR code carries) is a merchant that was not found.
        if (u == null) throw new ApiError(400, id.matches("\\+?[0-9]+") ? "Agent not found" : "Merchant not found");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"msisdn", "name", "family_name", "category", "usertype", "agent_usertype", "user_level", "kyc_level", "reference", "business_ctg", "city", "id_type", "id_number"})
            if (u.p(k) != null) o.addProperty(k, u.p(k));
        o.addProperty("login_id", u.loginId);
        // The account's status code: the lookups go on for 3 or lower and refuse a higher one (locked).
        o.addProperty("status", u.locked ? "4" : "1");
        return json(200, o);
    }

    private Res portfolio(Req r) {
        Account w = bank.wallet(auth(r));
        JsonArray wallets = new JsonArray();
        for (String[] kind : new String[][]{{"Normal Wallet", money(w.normal)}, {"Bonus Wallet", money(w.bonus)}}) {
            JsonObject e = new JsonObject(), bal = new JsonObject();
            e.addProperty("walletName", kind[0]);
            e.addProperty("name", kind[0]);
            bal.addProperty("amount", kind[1]);
            bal.addProperty("currency", "GYD");
            e.add("balance", bal);
            wallets.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("wallets", wallets);
        o.add("entries", wallets.deepCopy());
        return json(200, o);
    }

    // ================================================================== money movement

    private Res quotes(Req r, boolean quotation) {
        User u = auth(r);
        JsonObject q = bank.quote(u, r.obj());
        if (!quotation) return json(200, q);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"quotationReference", "debitParty", "creditParty", "quotes"}) o.add(k, q.get(k));
        JsonObject fee = q.getAsJsonArray("fees").get(0).getAsJsonObject();
        String feeAmount = fee.getAsJsonArray("amounts").get(0).getAsJsonObject().get("amount").getAsString();
        JsonArray md = new JsonArray();
        md.add(kv("fee", feeAmount));
        md.add(kv("feeAmount", feeAmount));
        md.add(kv("totalAmount", q.getAsJsonArray("quotes").get(0).getAsJsonObject().get("sendingAmount").getAsString()));
        JsonArray bonuses = q.getAsJsonArray("bonuses");
        md.add(kv("commission", bonuses.size() == 0 ? "0.00" : bonuses.get(0).getAsJsonObject().getAsJsonArray("amounts").get(0).getAsJsonObject().get("amount").getAsString()));
        o.add("metadata", md);
        return json(200, o);
    }

    private Res transactions(Req r) {
        int n = r.seg.size();
        String b = r.seg(1);
        if (r.method.equals("GET")) {
            if (n == 3 && "childtransactions".equals(r.seg(2))) return childTransactions(b);
            User u = auth(r);
            if ("viewquickpay".equals(b)) return viewQuickPay(u, r);
            if ("viewautopay".equals(b)) return viewAutoPay(u, r);
            if (n == 2) {
                Txn t = bank.findTxn(b);
                Account w = bank.wallet(u);
                if (t == null || !bank.involves(t, w)) throw new ApiError(404, "Transaction not found");
                List<JsonObject> rows = bank.statementRows(t, w, false);
                return json(200, rows.isEmpty() ? bank.miniStatement(t, t.subType, t.amount, t.debitParty, t.creditParty, "") : rows.get(0));
            }
        } else if (r.method.equals("POST")) {
            User u = auth(r);
            JsonObject body = r.obj();
            JsonArray md = body.has("metadata") ? body.getAsJsonArray("metadata") : new JsonArray();
            switch (b == null ? "" : b) {
                case "addquickpay": {
                    Bank.Fav f = bank.addQuickPay(u, md);
                    return json(201, noFund("add_quick_pay", String.valueOf(f.id)));
                }
                case "deletequickpay": {
                    String name = meta(md, "favoritename");
                    boolean removed = bank.favourites.removeIf(f -> f.owner.equals(u.loginId) && f.name.equalsIgnoreCase(name));
                    if (!removed) throw new ApiError(404, "Favourite not found");
                    return json(200, noFund("delete_quick_pay", null));
                }
                case "addautopay": {
                    Bank.AutoPay a = bank.addAutoPay(u, md);
                    return json(201, noFund(s(body, "subType"), a.id));
                }
                case "deleteautopay":
                    bank.changeAutoPay(u, s(body, "subType"), Bank.first(md, "nick_name", "nickname", "Nick_name"));
                    return json(201, noFund(s(body, "subType"), null));
                case "resendsms": {
                    Txn t = bank.findTxn(meta(md, "resendtransid"));
                    if (t == null || !bank.involves(t, bank.wallet(u))) throw new ApiError(404, "Transaction not found");
                    String party = Bank.orElse(meta(md, "resend_sms_party"), "initiator");
                    List<String> to = new ArrayList<>();
                    if (party.matches("initiator|debtor|all") && t.debit.owner != null) to.add(t.debit.owner.msisdn);
                    if (party.matches("recipient|creditor|all") && t.credit.owner != null) to.add(t.credit.owner.msisdn);
                    if (to.isEmpty()) to.add(u.msisdn);
                    for (String m : to) bank.notify(m, "Transaction " + t.receipt + ": GYD " + money(t.amount) + " " + t.subType + " " + t.status);
                    return json(201, noFund("resendsms", t.receipt));
                }
                default:
                    if (n == 2) {
                        Object[] res = bank.transfer(u, body);
                        if ((Boolean) res[0]) {
                            JsonObject o = bank.transactionJson((Txn) res[1], bank.wallet(u));
                            // A money-order payout's amount in whole units: the cash-out receipt parses it as an int.
                            BigDecimal paid = ((Txn) res[1]).amount;
                            if (Bank.isMmoParty(body.getAsJsonArray("debitParty")) && paid.stripTrailingZeros().scale() <= 0)
                                o.addProperty("amount", paid.setScale(0, java.math.RoundingMode.UNNECESSARY).toPlainString());
                            return json(201, o);
                        }
                        Bank.Request q = (Bank.Request) res[1];
                        JsonObject o = new JsonObject();
                        o.addProperty("status", "pending");
                        o.addProperty("serverCorrelationId", q.corrId);
                        o.addProperty("objectReference", q.objectRef);
                        o.addProperty("pendingReason", "Waiting for approval by the payer");
                        o.addProperty("notificationMethod", "polling");
                        o.addProperty("expiryTime", q.expiry.format(Bank.ISO));
                        Bank.balances(o, bank.wallet(u));
                        return json(201, o);
                    }
                    if (n == 4 && "reversals".equals(r.seg(2))) {
                        Txn t = bank.reverse(u, r.seg(3), md);
                        JsonObject o = new JsonObject();
                        o.addProperty("transactionReceipt", t.receipt);
                        o.addProperty("transactionReference", t.ref);
                        o.addProperty("transactionStatus", t.status);
                        o.addProperty("creationDate", t.created.format(Bank.ISO));
                        o.addProperty("requestDate", Bank.orElse(s(body, "requestDate"), t.created.format(Bank.ISO)));
                        o.addProperty("type", t.type);
                        Bank.balances(o, bank.wallet(u));
                        return json(201, o);
                    }
            }
        }
        throw new ApiError(404, "No such endpoint: " + r.method + " " + r.path);
    }

    private JsonObject noFund(String subType, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "noFund");
        o.addProperty("transactionStatus", "completed");
        o.addProperty("transactionReference", bank.newRef("NF"));
        o.addProperty("transactionReceipt", id == null ? bank.digits(10) : id);
        JsonArray md = new JsonArray();
        if (subType != null) md.add(kv("subType", subType));
        o.add("metadata", md);
        return o;
    }

    private Res childTransactions(String id) {
        Txn t = bank.findTxn(id);
        if (t == null) throw new ApiError(404, "Transaction not found");
        JsonArray out = new JsonArray();
        if (t.fee.signum() > 0) out.add(leg(t, "fee", t.fee, t.debit.id, "fee", t.bonusWallet ? "Bonus Wallet" : "Normal Wallet"));
        if (t.commission.signum() > 0) out.add(leg(t, "bonus", t.commission, "fee", t.commissionTo.id, "Bonus Wallet"));
        return json(200, out);
    }

    private JsonObject leg(Txn t, String type, BigDecimal amount, String debtor, String creditor, String wallet) {
        JsonObject o = new JsonObject();
        o.addProperty("transactionId", t.ref + "-" + type.toUpperCase(Locale.ROOT));
        o.addProperty("parentId", t.ref);
        o.addProperty("transactionType", type);
        o.addProperty("transactionAmount", money(amount));
        o.addProperty("debtorReference", debtor);
        o.addProperty("creditorReference", creditor);
        o.addProperty("walletType", wallet);
        o.addProperty("channel", "app");
        o.addProperty("date", t.created.format(Bank.ISO));
        o.addProperty("description", type + " for " + t.receipt);
        o.addProperty("transactionResult", "success");
        o.addProperty("transactionState", t.status);
        return o;
    }

    private Res viewQuickPay(User u, Req r) {
        String biller = r.q.get("billerRef");
        JsonArray out = new JsonArray();
        for (Bank.Fav f : bank.favourites) {
            if (!f.owner.equals(u.loginId) || (biller != null && !biller.isEmpty() && !biller.equalsIgnoreCase(f.biller))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("favouriteId", f.id);
            o.addProperty("favouriteName", f.name);
            o.addProperty("favouriteData", f.data);
            o.addProperty("serviceName", f.biller);
            out.add(o);
        }
        return json(200, out);
    }

    private Res viewAutoPay(User u, Req r) {
        int limit = parseInt(r.q.get("limit"), 0);
        JsonArray out = new JsonArray();
        for (Bank.AutoPay a : bank.autoPays)
            if (a.owner.equals(u.loginId) && (limit <= 0 || out.size() < limit)) out.add(bank.autoPayJson(a));
        return json(200, out);
    }

    private Res requestStatus(Req r, String corrId) {
        User u = auth(r);
        JsonElement body = r.json();
        String status = null;
        for (JsonElement e : body.isJsonArray() ? body.getAsJsonArray() : List.of(body)) {
            JsonObject op = e.getAsJsonObject();
            if ("/status".equals(s(op, "path")) || op.has("status")) status = s(op, "value", "status");
        }
        if (status == null) throw new ApiError(400, "Status is required");
        bank.setRequestStatus(u, corrId, status);
        return empty(204);
    }

    private Res pending(Req r) {
        User u = auth(r);
        int count = parseInt(r.q.get("transCount"), 100);
        JsonArray list = new JsonArray();
        for (Bank.Request q : bank.pendingFor(bank.wallet(u))) if (list.size() < count) list.add(bank.requestJson(q));
        JsonObject o = new JsonObject();
        o.add("pendingTransactions", list);
        o.addProperty("creationDate", LocalDateTime.now().format(Bank.ISO));
        return json(200, o);
    }

    private Res recents(Req r, boolean mmo) {
        User u = auth(r);
        String initiator = Bank.orElse(r.q.get("initiator"), u.loginId);
        User who = bank.findUser(initiator);
        int rows = parseInt(r.q.get("rownum"), 5);
        List<String> types = new ArrayList<>();
        for (String t : Bank.orElse(r.q.get(mmo ? "transtype" : "transtypes"), "").split(",")) if (!t.trim().isEmpty()) types.add(t.trim().toLowerCase(Locale.ROOT));
        JsonArray list = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        if (mmo) {
            List<Bank.MoneyOrder> all = new ArrayList<>(bank.moneyOrders.values());
            Collections.reverse(all);
            for (Bank.MoneyOrder m : all) {
                if (who == null || !m.creator.equals(who.loginId) || !seen.add(m.recipient) || list.size() >= rows) continue;
                JsonObject o = recent(money(m.original), m.recipient, Bank.orElse(m.fname, "") + " " + Bank.orElse(m.lname, ""), who.loginId, who.fullName(), m.remarks);
                o.addProperty("firstName", m.fname);
                o.addProperty("lastName", m.lname);
                list.add(o);
            }
        } else {
            List<Txn> all = new ArrayList<>(bank.ledger);
            Collections.reverse(all);
            for (Txn t : all) {
                if (who == null || !who.loginId.equals(t.initiator) || (!types.isEmpty() && !types.contains(String.valueOf(t.subType).toLowerCase(Locale.ROOT)))) continue;
                String credit = Bank.partyValue(t.creditParty, "accountid");
                if (!seen.add(credit + "/" + Bank.partyValue(t.debitParty, "accountid")) || list.size() >= rows) continue;
                String creditName = t.credit.owner != null ? t.credit.owner.fullName() : t.credit.name;
                JsonObject o = recent(money(t.amount), credit, creditName, Bank.partyValue(t.debitParty, "accountid"),
                        t.debit.owner != null ? t.debit.owner.fullName() : t.debit.name, t.description);
                o.addProperty("firstName", t.credit.owner != null ? t.credit.owner.p("name") : t.credit.name);
                o.addProperty("lastName", t.credit.owner != null ? t.credit.owner.p("family_name") : "");
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("recentlist", list);
        return json(200, o);
    }

    private static JsonObject recent(String amount, String credit, String creditName, String debit, String debitName, String remarks) {
        JsonObject o = new JsonObject();
        o.addProperty("amount", amount);
        o.addProperty("creditparty", credit);
        o.addProperty("creditpartyName", creditName.trim());
        o.addProperty("debitparty", debit);
        o.addProperty("debitpartyName", debitName);
        o.addProperty("description", remarks);
        o.addProperty("remarks", remarks);
        return o;
    }

    private Res moneyOrders(Req r) {
        User u = auth(r);
        String b = r.seg(1);
        if ("otpgeneration".equals(b) || "otpvalidation".equals(b)) {
            JsonObject body = r.obj();
            JsonArray md = body.has("metadata") ? body.getAsJsonArray("metadata") : new JsonArray();
            String mmoId = meta(md, "coupon_id");
            Bank.MmoOtp otp = "otpgeneration".equals(b) ? bank.mmoOtp(mmoId) : bank.validateMmoOtp(mmoId, meta(md, "btid_otp_gen"), meta(md, "mmo_otp"));
            Bank.MoneyOrder m = bank.activeMmo(otp.mmoId);
            JsonObject o = new JsonObject();
            o.addProperty("transactionStatus", "completed");
            o.addProperty("transactionReceipt", otp.btid);
            o.addProperty("transactionReference", otp.btid);
            o.addProperty("type", "noFund");
            o.addProperty("subType", Bank.orElse(s(body, "subType"), b.equals("otpgeneration") ? "mmo_otp_gen" : "otp_val"));
            o.addProperty("amount", money(m.available));
            o.addProperty("currency", "GYD");
            o.addProperty("creationDate", LocalDateTime.now().format(Bank.ISO));
            o.add("metadata", bank.mmoMeta(m));
            Bank.balances(o, bank.wallet(u));
            return json(201, o);
        }
        if (r.seg.size() == 2) {
            Bank.MoneyOrder m = bank.createMmo(u, r.obj());
            Txn t = bank.findTxn(m.txnRef);
            JsonObject o = new JsonObject();
            o.addProperty("mmoId", m.id);
            o.addProperty("transactionReceipt", t.receipt);
            o.addProperty("transactionReference", t.ref);
            o.addProperty("transactionStatus", "completed");
            o.addProperty("originalAmount", money(m.original));
            o.addProperty("availableAmount", money(m.available));
            o.addProperty("currency", "GYD");
            o.addProperty("expiryTime", m.expiry.format(Bank.ISO));
            o.addProperty("usageType", "singleuse");
            o.addProperty("subType", "self_create_mmo");
            o.add("recipient", Bank.parties("accountid", m.recipient));
            // The app reads creditParty and metadata of this reply as plain string lists.
            JsonArray credit = new JsonArray(), md = new JsonArray();
            credit.add(m.recipient);
            for (JsonElement e : t.metadata) md.add(s(e.getAsJsonObject(), "key") + "=" + s(e.getAsJsonObject(), "value"));
            o.add("creditParty", credit);
            o.add("metadata", md);
            Bank.balances(o, bank.wallet(u));
            return json(201, o);
        }
        throw new ApiError(404, "No such endpoint");
    }

    // ================================================================== directories and reports

    private Res datamart(Req r) {
        User u = auth(r);
        if ("commissionreport".equals(r.seg(1))) {
            User owner = bank.findUser(r.q.get("reference"));
            if (owner == null) owner = u;
            if (owner.isEmployee()) owner = bank.users.get(owner.employer.toLowerCase(Locale.ROOT));
            LocalDate to = Bank.parseDay(r.q.get("todate"), LocalDate.now());
            LocalDate from = Bank.parseDay(r.q.get("fromdate"), to.withDayOfMonth(1));
            if (from.isAfter(to)) throw new ApiError(400, "fromdate is after todate");
            return json(200, bank.commissionReport(owner, from, to));
        }
        String endPoint = String.join("/", r.seg.subList(1, Math.max(1, r.seg.size() - 1)));
        User owner = u.isEmployee() ? bank.users.get(u.employer.toLowerCase(Locale.ROOT)) : u;
        List<User> list;
        if (endPoint.startsWith("agentshierarchy")) list = bank.hierarchy(owner);
        else if (endPoint.startsWith("agentlist")) {
            list = new ArrayList<>();
            for (User x : bank.users.values()) if (x != owner && x.isAgent() && !x.isEmployee()) list.add(x);
        } else throw new ApiError(404, "No such datamart report");
        return json(200, bank.agentDirectory(list, false));
    }

    private Res agents(Req r) {
        auth(r);
        List<User> list = new ArrayList<>();
        for (User x : bank.users.values()) if ("agent".equalsIgnoreCase(x.category)) list.add(x);
        return json(200, bank.agentDirectory(list, false));
    }

    private Res merchants(Req r) {
        auth(r);
        List<User> list = new ArrayList<>();
        for (User x : bank.users.values()) if ("merchant".equalsIgnoreCase(x.category)) list.add(x);
        return json(200, bank.agentDirectory(list, true));
    }

    private Res staff(Req r) {
        User u = auth(r);
        User owner = bank.findUser(r.seg(1));
        if (owner == null) owner = u;
        if (owner.isEmployee()) owner = bank.users.get(owner.employer.toLowerCase(Locale.ROOT));
        JsonArray out = new JsonArray();
        for (User x : bank.users.values()) if (owner.loginId.equals(x.employer)) out.add(bank.holderJson(x));
        return json(200, out);
    }

    private Res subAgents(Req r) {
        auth(r);
        String[] keys = Bank.orElse(r.q.get("filterKeys"), "").split(","), values = Bank.orElse(r.q.get("filterValues"), "").split(",");
        JsonArray out = new JsonArray();
        for (User x : bank.users.values()) {
            if (!x.isAgent() || x.isEmployee()) continue;
            boolean match = true;
            for (int i = 0; i < keys.length; i++) if (!keys[i].isEmpty() && !(i < values.length && values[i].equalsIgnoreCase(x.p(keys[i])))) match = false;
            if (match) out.add(bank.holderJson(x));
        }
        return json(200, out);
    }

    private Res collections(Req r) {
        User u = auth(r);
        Account w = null;
        for (String c : Bank.orElse(r.q.get("creditor"), "").split(",")) if (w == null) w = bank.account(c.trim());
        if (w == null) w = bank.wallet(u);
        if (w != bank.wallet(u)) throw new ApiError(400, "Access Denied");
        return json(200, bank.collections(w, Bank.parseDay(r.q.get("transdate"), LocalDate.now())));
    }

    private Res offlineBiller(Req r, String account) {
        auth(r);
        JsonObject o = new JsonObject();
        JsonObject acct = bank.offlineAccounts.get(account.toUpperCase(Locale.ROOT));
        if (acct != null) {
            o.addProperty("name", s(acct, "name"));
            o.addProperty("family_name", s(acct, "family_name"));
            // The account holder also goes under the agent_* names, which the app reads whenever
            // family_name is present.
            o.addProperty("agent_name", s(acct, "name"));
            o.addProperty("agent_family_name", s(acct, "family_name"));
            o.addProperty("address", s(acct, "address"));
            o.addProperty("account_status", "active");
            o.addProperty("category", "biller");
            o.addProperty("reference", account);
            o.addProperty("subType", s(acct, "biller"));
            return json(201, o);
        }
        User a = bank.findUser(account);
        if (a == null || "subscriber".equalsIgnoreCase(a.category) || a.isEmployee()) throw new ApiError(404, "Agent not found");
        o.addProperty("name", a.p("name"));
        o.addProperty("family_name", a.p("family_name"));
        o.addProperty("agent_name", a.p("name"));
        o.addProperty("agent_family_name", a.p("family_name"));
        o.addProperty("account_status", a.locked ? "inactive" : "active");
        o.addProperty("address", a.p("address"));
        o.addProperty("agent_address", a.p("address"));
        o.addProperty("category", a.category);
        o.addProperty("reference", a.p("reference"));
        o.addProperty("subType", Bank.orElse(a.p("agent_usertype"), Bank.orElse(a.p("usertype"), a.category)));
        return json(201, o);
    }

    // ================================================================== bills, top-up, utilities

    private Res sapi(Req r) {
        auth(r);
        String path = String.join("/", r.seg.subList(1, r.seg.size()));
        switch (path) {
            case "v1/topup/lookup": {
                JsonObject b = r.obj();
                JsonObject num = bank.prepaidNumber(Bank.orElse(s(b, "msisdn", "mobileNumber", "accountNumber"), ""));
                if (num == null) throw new ApiError(404, "Invalid mobile number");
                JsonObject o = new JsonObject();
                for (String k : new String[]{"serviceFname", "serviceLname", "accountInternalId", "msisdn"}) o.addProperty(k, s(num, k));
                return json(200, o);
            }
            case "v1/billpayment/lookup": {
                JsonObject b = r.obj();
                JsonObject a = bank.postpaid.get(Bank.orElse(s(b, "accountNumber", "account", "msisdn", "accountid"), "").toUpperCase(Locale.ROOT));
                if (a == null) throw new ApiError(404, "Invalid account number");
                JsonObject o = new JsonObject();
                for (String k : new String[]{"firstName", "lastName", "accountNumber"}) o.addProperty(k, s(a, k));
                return json(200, o);
            }
            case "checkbalance": {
                JsonObject a = billAccount(r);
                List<JsonObject> inv = invoices(a);
                BigDecimal current = inv.isEmpty() ? Bank.ZERO : new BigDecimal(inv.get(inv.size() - 1).getAsJsonObject("detail").get("balanceDue").getAsString());
                BigDecimal total = new BigDecimal(a.get("balanceDue").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("totalBalanceDue", total);
                o.addProperty("currentAmountDue", current.setScale(0, java.math.RoundingMode.HALF_UP).intValue());
                o.addProperty("totalArrearsDue", total.subtract(current).max(Bank.ZERO).setScale(0, java.math.RoundingMode.HALF_UP).intValue());
                o.addProperty("accountId", s(a, "accountNumber"));
                o.addProperty("message", "Success");
                o.addProperty("responseCode", "0");
                return json(200, o);
            }
            case "viewbill": {
                JsonObject a = billAccount(r);
                LocalDate from = Bank.parseDay(r.q.get("dateFrom"), LocalDate.now().minusMonths(6)), to = Bank.parseDay(r.q.get("dateTo"), LocalDate.now());
                JsonArray out = new JsonArray();
                for (JsonObject i : invoices(a)) {
                    LocalDate d = LocalDate.parse(i.getAsJsonObject("detail").get("statementDate").getAsString(), Bank.DAY);
                    if (d.isBefore(from) || d.isAfter(to)) continue;
                    if ("false".equals(r.q.get("pdf"))) i.remove("pdf");
                    if ("false".equals(r.q.get("summary"))) i.remove("summary");
                    if ("false".equals(r.q.get("detail"))) i.remove("detail");
                    // Newest first: the app shows the first bill as the current one.
                    out.add(i);
                }
                JsonArray newestFirst = new JsonArray();
                for (int k = out.size() - 1; k >= 0; k--) newestFirst.add(out.get(k));
                out = newestFirst;
                JsonObject o = new JsonObject();
                o.add("invoices", out);
                o.addProperty("message", out.size() == 0 ? "No bills in this period" : "Success");
                return json(200, o);
            }
            case "pdf": {
                String url = Bank.orElse(r.q.get("invoiceURL"), "");
                while (url.contains("%")) url = URLDecoder.decode(url, StandardCharsets.UTF_8);
                String file = url.substring(url.lastIndexOf('/') + 1);
                byte[] pdf = invoicePdf(file);
                JsonObject o = new JsonObject();
                if (pdf == null) {
                    o.addProperty("responseCode", 1);
                    o.addProperty("responseMessage", "Invoice not found");
                    return json(404, o);
                }
                o.addProperty("responseCode", 0);
                o.addProperty("responseMessage", "Success");
                o.addProperty("fileName", file);
                o.addProperty("content", Base64.getEncoder().encodeToString(pdf));
                return json(200, o);
            }
            default:
                throw new ApiError(404, "No such endpoint: " + r.path);
        }
    }

    private JsonObject billAccount(Req r) {
        for (String k : new String[]{"accountid", "mobileNumber", "type"}) {
            String v = r.q.get(k);
            if (v != null && bank.postpaid.containsKey(v.trim().toUpperCase(Locale.ROOT))) return bank.postpaid.get(v.trim().toUpperCase(Locale.ROOT));
        }
        throw new ApiError(404, "This number is not registered for view bills");
    }

    /** The account's invoices, with payments made through the wallet applied oldest first. */
    private List<JsonObject> invoices(JsonObject a) {
        BigDecimal initial = Bank.ZERO;
        for (JsonElement e : a.getAsJsonArray("invoices")) {
            JsonObject i = e.getAsJsonObject();
            initial = initial.add(BigDecimal.valueOf(i.get("newCharges").getAsDouble()).subtract(BigDecimal.valueOf(i.get("paid").getAsDouble())));
        }
        BigDecimal extra = initial.subtract(new BigDecimal(a.get("balanceDue").getAsString()));
        List<JsonObject> out = new ArrayList<>();
        List<JsonElement> sorted = new ArrayList<>();
        a.getAsJsonArray("invoices").forEach(sorted::add);
        sorted.sort((x, y) -> y.getAsJsonObject().get("monthsAgo").getAsInt() - x.getAsJsonObject().get("monthsAgo").getAsInt());
        for (JsonElement e : sorted) {
            JsonObject i = e.getAsJsonObject();
            LocalDate statement = LocalDate.now().minusMonths(i.get("monthsAgo").getAsInt()).withDayOfMonth(1);
            BigDecimal charges = BigDecimal.valueOf(i.get("newCharges").getAsDouble()).setScale(2);
            BigDecimal paid = BigDecimal.valueOf(i.get("paid").getAsDouble()).setScale(2);
            BigDecimal apply = extra.min(charges.subtract(paid)).max(Bank.ZERO);
            extra = extra.subtract(apply);
            paid = paid.add(apply);
            String file = s(a, "accountNumber") + "-" + i.get("billRefNo").getAsInt() + ".pdf";
            JsonObject o = new JsonObject(), summary = new JsonObject(), detail = new JsonObject(), pdf = new JsonObject();
            o.addProperty("billRefNo", i.get("billRefNo").getAsInt());
            o.addProperty("accountInternalId", a.get("accountInternalId").getAsInt());
            summary.addProperty("totalTax", i.get("totalTax").getAsDouble());
            summary.addProperty("rcAmount", i.get("rcAmount").getAsDouble());
            detail.addProperty("statementDate", statement.format(Bank.DAY));
            // Due dates carry a time of day (yyyy-MM-dd'T'HH:mm:ss), as the app parses them.
            detail.addProperty("paymentDueDate", statement.plusDays(21).format(Bank.DAY) + "T00:00:00");
            detail.addProperty("origPpddDate", statement.plusDays(21).format(Bank.DAY));
            detail.addProperty("totalDue", charges.doubleValue());
            detail.addProperty("balanceDue", charges.subtract(paid).doubleValue());
            detail.addProperty("totalPaid", paid.doubleValue());
            detail.addProperty("newCharges", charges.doubleValue());
            detail.addProperty("payMethod", 1);
            detail.addProperty("fileName", file);
            // Only a paid bill has a closedDate (the app takes the key itself as "paid").
            if (paid.compareTo(charges) >= 0) detail.addProperty("closedDate", statement.plusDays(20).format(Bank.DAY));
            pdf.addProperty("url", "https://www.wallet.example/wp-content/invoices/" + file);
            pdf.addProperty("fileName", file);
            o.add("summary", summary);
            o.add("detail", detail);
            o.add("pdf", pdf);
            out.add(o);
        }
        return out;
    }

    private byte[] invoicePdf(String file) {
        int dash = file.lastIndexOf('-');
        if (dash < 0 || !file.endsWith(".pdf")) return null;
        JsonObject a = bank.postpaid.get(file.substring(0, dash).toUpperCase(Locale.ROOT));
        if (a == null) return null;
        for (JsonObject i : invoices(a)) {
            if (!file.equals(i.getAsJsonObject("pdf").get("fileName").getAsString())) continue;
            JsonObject d = i.getAsJsonObject("detail");
            return pdf(List.of("GTT invoice " + i.get("billRefNo").getAsInt(), "", "Account: " + s(a, "accountNumber") + "  " + s(a, "firstName") + " " + s(a, "lastName"),
                    "Statement date: " + d.get("statementDate").getAsString(), "Payment due: " + d.get("paymentDueDate").getAsString(),
                    "New charges: GYD " + d.get("newCharges").getAsString(), "Paid: GYD " + d.get("totalPaid").getAsString(),
                    "Balance due: GYD " + d.get("balanceDue").getAsString()));
        }
        return null;
    }

    private Res gplPrepaid(Req r) {
        User u = auth(r);
        String op = r.seg(1);
        if ("token".equals(op) && r.seg.size() == 3) {
            JsonObject body = r.obj();
            if (!body.has("creditParty")) body.add("creditParty", Bank.parties("accountid", "gpl"));
            if (!body.has("debitParty")) body.add("debitParty", Bank.parties("accountid", u.loginId));
            if (s(body, "subType") == null) body.addProperty("subType", "gpl_pre_pay");
            Object[] res = bank.transfer(u, body);
            if (!(Boolean) res[0]) throw new ApiError(400, "Access Denied");
            return json(201, bank.transactionJson((Txn) res[1], bank.wallet(u)));
        }
        JsonObject b = r.obj();
        JsonObject m = bank.meters.get(Bank.orElse(s(b, "accountNumber", "meterNumber", "account"), "").toUpperCase(Locale.ROOT));
        if (m == null) throw new ApiError(404, "Meter not found");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"accountNumber", "name", "account", "meterstate", "meterunits", "serialnumber"}) o.addProperty(k, s(m, k));
        if ("lookup".equals(op)) return json(200, o);
        if ("estimate".equals(op)) {
            BigDecimal amount = Bank.amount(Bank.orElse(s(b, "amount"), ""));
            if (amount.signum() <= 0) throw new ApiError(400, "Invalid amount");
            BigDecimal kwh = amount.divide(new BigDecimal(s(m, "rate")), 2, java.math.RoundingMode.HALF_UP);
            String uuid = java.util.UUID.randomUUID().toString();
            JsonObject est = new JsonObject();
            est.addProperty("accountNumber", s(m, "accountNumber"));
            est.addProperty("amount", money(amount));
            bank.gplEstimates.put(uuid, est);
            o.addProperty("uuid", uuid);
            o.addProperty("amount", money(amount));
            o.addProperty("purchasedkwh", kwh);
            return json(200, o);
        }
        throw new ApiError(404, "No such endpoint: " + r.path);
    }

    private Res supremeCourt(Req r) {
        auth(r);
        JsonObject c = bank.courtCards.get(Bank.orElse(r.q.get("cardNo"), "").toUpperCase(Locale.ROOT));
        if (c == null) throw new ApiError(404, "Card not found");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"firstName", "lastName", "rateAmount", "cardNo"}) o.addProperty(k, s(c, k));
        return json(200, o);
    }

    private Res verifyBooking(Req r) {
        auth(r);
        JsonObject b = bank.bookings.get(Bank.orElse(r.q.get("booking_no"), "").toUpperCase(Locale.ROOT));
        if (b == null) throw new ApiError(404, "Booking not found");
        JsonObject o = new JsonObject();
        // A known booking that cannot be paid is answered as not valid, with the reason.
        String refusal = b.has("paid") ? "Booking already paid"
                : r.q.get("amount") != null && !r.q.get("amount").isEmpty() && Bank.amount(r.q.get("amount")).compareTo(new BigDecimal(s(b, "amount"))) != 0
                ? "Amount does not match the booking" : null;
        if (refusal != null) {
            o.addProperty("valid", false);
            o.addProperty("message", refusal);
            return json(200, o);
        }
        o.addProperty("firstName", s(b, "firstName"));
        o.addProperty("lastName", s(b, "lastName"));
        o.addProperty("valid", true);
        o.addProperty("message", "Booking " + s(b, "bookingNo") + ": GYD " + s(b, "amount"));
        return json(200, o);
    }

    // ================================================================== shortener and debug

    private Res shorten(Req r) {
        String url = r.q.get("url");
        if (url == null || url.isEmpty()) return text(400, "Error", "text/plain; charset=utf-8");
        String code = null;
        for (Map.Entry<String, String> e : shortLinks.entrySet()) if (e.getValue().equals(url)) code = e.getKey();
        if (code == null) {
            code = bank.alnum(7).toLowerCase(Locale.ROOT);
            shortLinks.put(code, url);
        }
        // The link names tinyurl.com, but only this server holds the code, in shortLinks in
        // memory. route answers GET /{code} with a redirect to the URL, and the codes are gone
        // once the server stops. Shortening the same URL again returns its earlier code rather
        // than a new one.
        return text(200, "https://tinyurl.com/" + code, "text/plain; charset=utf-8");
    }

    private Res debug(Req r) {
        String what = r.seg(1);
        if ("otp".equals(what) && r.seg.size() == 3) {
            String v = lastOtp(r.seg(2));
            if (v == null) throw new ApiError(404, "No OTP sent to " + r.seg(2));
            return text(200, v, "text/plain; charset=utf-8");
        }
        if ("notifications".equals(what)) {
            JsonArray a = new JsonArray();
            bank.notifications.forEach(a::add);
            return json(200, a);
        }
        if ("cms".equals(what) && r.seg.size() == 3 && r.body.length > 0) {
            bank.cms.add(r.seg(2), JsonParser.parseString(r.text()));
            return empty(204);
        }
        if ("expire".equals(what) && r.seg.size() == 3) {
            User u = bank.findUser(r.seg(2));
            if (u == null) throw new ApiError(404, "User not found");
            tokens.values().removeIf(t -> t[0].equals(u.loginId));
            return empty(204);
        }
        throw new ApiError(404, "No such debug endpoint");
    }

    // ================================================================== generated files

    /** A one-page PDF with the given lines of text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String l : lines) content.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[^\\x20-\\x7E]", "?")).append(") '\n");
        content.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A plain banner-sized PNG whose colour follows the file name. */
    static byte[] png(String name) {
        int w = 600, h = 250, rgb = name.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                boolean stripe = y > h * 2 / 3;
                raw[row + 1 + x * 3] = (byte) (stripe ? 255 : (rgb >> 16) | 0x40);
                raw[row + 2 + x * 3] = (byte) (stripe ? 255 : (rgb >> 8) | 0x40);
                raw[row + 3 + x * 3] = (byte) (stripe ? 255 : rgb | 0x40);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
