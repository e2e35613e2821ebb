/*
 * Stand-in server for tests and local runs. It stands in for:
 *  - the app's API server (OpfApplication.getBaseUrl() + /api/...; see Api.java),
 *  - the Indigitall push server (indigitall_domain = <base>/push: /devicedata, /status, /externalapps,
 *    /tags/..., /disable, /checkdisabled),
 *  - Google's geocoding look-up (/maps/api/geocode/json?address=...) made by AddressSearchListener,
 *  - the IP look-up of OpfApplication.fetchIpInfo (/ipinfo),
 *  - the card registration web page that CardTokenRequest's registrationUrl points at (/cardform),
 *  - images (/img/<name>.png, one solid colour), the data file's files that push messages link to (/files/<name>) and the
 *    media web site pages (/site/...).
 * Everything is served from one port (default 18089) out of an in-memory store seeded from
 * stubs/data.json on each start. Only the JDK and the org.json API are used.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one loopback HTTP server whose single handler, handle, merges the query and body into one
 * JSON object via params and then dispatches on the path to the Api object, the in-class push
 * emulation, the card form pages, generated PNGs, or plain file and site replies. Dispatch runs
 * inside synchronized(this), and the public test accessors lock the same instance, so the device
 * map, the status and call lists and the image cache are only touched under that lock. The
 * accessors return new lists, but the push lists hold the stored JSON objects themselves. start
 * must succeed before getPort or baseUrl is used, and baseUrl prefers the standin.baseUrl system
 * property over the bound port when it builds links. Any throwable is printed and, when possible,
 * answered with a 500 plain-text reply, and the exchange is closed in every case.
 */
public final class StandInServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Api api;
    private final JSONObject data;
    private final String baseOverride;
    private volatile boolean cardPaymentsPaid;
    private final List<JSONObject> pushStatuses = new ArrayList<>();
    private final Map<String, JSONObject> pushDevices = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<String> apiCalls = new ArrayList<>();

    private StandInServer(int port, JSONObject data) throws Exception {
        this.data = data;
        this.baseOverride = System.getProperty("standin.baseUrl");
        this.api = new Api(this, data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the port (0 = any free port), with a fresh store from the data file. */
    public static StandInServer start(int port) {
        String file = System.getProperty("standin.data", "stubs/data.json");
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            return new StandInServer(port, data);
        } catch (Exception e) {
            throw new IllegalStateException("Stand-in server could not start (data file " + file + "): " + e, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Billing switch: card charges are refused as unpaid unless a test sets this to true. */
    public void setCardPaymentsPaid(boolean paid) {
        cardPaymentsPaid = paid;
    }

    boolean isCardPaymentsPaid() {
        return cardPaymentsPaid;
    }

    /** The stored user with that e-mail, the live record (password, pin, deviceInfo, recoverRequests...), or null. */
    public synchronized JSONObject getUserByEmail(String email) {
        try {
            return api.byEmail(email);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A customer pays a merchant's pending invoice with a stored card, as the user app's flex payment
     * does (user/order/1.0/payment.json with txnId); refused as unpaid unless setCardPaymentsPaid(true).
     */
    public synchronized JSONObject payInvoice(String txnId, String userId, String cardToken) throws Exception {
        return api.payInvoice(txnId, userId, cardToken);
    }

    /** Paths of the API requests received so far (/api/...), in order. */
    public synchronized List<String> getApiCalls() {
        return new ArrayList<>(apiCalls);
    }

    /** Push statuses received on /push/status (each with its query fields and "received"). */
    public synchronized List<JSONObject> getPushStatuses() {
        return new ArrayList<>(pushStatuses);
    }

    /** Devices registered with the push server (deviceid, pushid, tags, disabled, applications...). */
    public synchronized List<JSONObject> getPushDevices() {
        return new ArrayList<>(pushDevices.values());
    }

    /** The deal ids in a user's Mis Flex list, in the order they were added. */
    public synchronized List<Integer> getMisFlex(String userId) {
        return api.misFlex(userId);
    }

    /** A copy of the stored user (profile, password, delivery, billing, newsletters...), or null. */
    public synchronized JSONObject getUser(String id) {
        return api.user(id);
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "18089"));
        StandInServer s = start(port);
        System.out.println("Stand-in server on " + s.baseUrl() + " (API /api, push /push, /ipinfo, /maps/api/geocode/json, /cardform)");
    }

    String baseUrl() {
        return baseOverride != null ? baseOverride : "http://127.0.0.1:" + getPort();
    }

    /** Turns a data-file link ("/img/x.png", "/site/...") into an absolute URL on this server. */
    String url(String link) {
        return link.startsWith("/") ? baseUrl() + link : link;
    }

    String img(String name) {
        return baseUrl() + "/img/" + name + ".png";
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            JSONObject p = params(query, body);
            if (Boolean.getBoolean("standin.log")) {
                System.err.println("[standin] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + new String(body, StandardCharsets.UTF_8));
            }
            synchronized (this) {
                if (path.startsWith("/api/")) {
                    apiCalls.add(path);
                    JSONObject out = api.handle(ex.getRequestMethod(), path, p);
                    boolean found = out.remove("notFound") == null;
                    send(ex, found ? 200 : 404, "application/json; charset=utf-8", out.toString());
                } else if (path.startsWith("/push/")) {
                    JSONObject out = push(ex.getRequestMethod(), path.substring(5), p);
                    send(ex, out.optInt("status") == 200 ? 200 : out.optInt("status"), "application/json; charset=utf-8", out.toString());
                } else if (path.equals("/maps/api/geocode/json")) {
                    send(ex, 200, "application/json; charset=utf-8", api.geocode(p.optString("address")).toString());
                } else if (path.equals("/ipinfo")) {
                    // Every caller gets its own address back with a fixed country of ES, whereas a
                    // real IP look-up reports the country where the address is located.
                    send(ex, 200, "application/json; charset=utf-8",
                            o("ip", ex.getRemoteAddress().getAddress().getHostAddress(), "country", "ES").toString());
                } else if (path.equals("/cardform")) {
                    send(ex, 200, "text/html; charset=utf-8", cardForm(ex.getRequestMethod(), p));
                } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                    String name = path.substring(5, path.length() - 4);
                    byte[] png = images.computeIfAbsent(name, n -> png(0x404040 | (n.hashCode() & 0xbfbfbf), 240, 160));
                    sendBytes(ex, 200, "image/png", png);
                } else if (path.startsWith("/files/") && listsFile(path.substring(7))) { // files a push message links to (ringtones, documents)
                    String name = path.substring(7);
                    sendBytes(ex, 200, name.endsWith(".ogg") ? "audio/ogg" : "application/octet-stream",
                            ("Fichero " + name + " del servidor de pruebas\n").getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/site/")) {
                    send(ex, 200, "text/html; charset=utf-8", page("Oferplan", "<p>Página " + esc(path.substring(6))
                            + " del sitio de ejemplo (servidor de pruebas).</p>"));
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "No encontrado: " + path);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", "Error interno: " + t);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** Whether the data file lists the file (push.files): only those are served. */
    private boolean listsFile(String name) throws Exception {
        JSONArray files = data.getJSONObject("push").getJSONArray("files");
        for (int i = 0; i < files.length(); i++) {
            if (files.getString(i).equals(name)) return true;
        }
        return false;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws Exception {
        sendBytes(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Query string, then a JSON body or a form body, all in one object (values from forms are strings). */
    static JSONObject params(String rawQuery, byte[] body) throws Exception {
        JSONObject p = new JSONObject();
        // The card page URL gets "?appType=..." appended to a URL that already has a query.
        if (rawQuery != null) form(p, rawQuery.replace('?', '&'));
        String b = new String(body, StandardCharsets.UTF_8).trim();
        if (b.startsWith("{")) {
            JSONObject j = new JSONObject(b);
            for (Iterator<String> it = j.keys(); it.hasNext(); ) {
                String k = it.next();
                p.put(k, j.get(k));
            }
        } else if (!b.isEmpty()) {
            form(p, b);
        }
        return p;
    }

    private static void form(JSONObject p, String s) throws Exception {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            p.put(dec(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : dec(pair.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ------------------------------------------------------------------ push server

    private JSONObject push(String method, String sub, JSONObject p) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String devId = first(p, "deviceid", "device_id", "imei");
        if (sub.equals("/status")) {
            JSONObject st = new JSONObject(p.toString()).put("received", now);
            pushStatuses.add(st);
            return o("status", 200, "message", "Estado recibido");
        }
        if (sub.equals("/tags/get")) {
            return o("status", 200, "data", data.getJSONObject("push").getJSONArray("tags"));
        }
        if (sub.equals("/externalapps") && method.equals("GET")) {
            return o("status", 200, "data", data.getJSONObject("push").getJSONArray("externalApps"));
        }
        if (devId.isEmpty()) return o("status", 400, "message", "deviceid es obligatorio");
        JSONObject dev = pushDevices.get(devId);
        if (dev == null) {
            dev = o("deviceid", devId, "disabled", false, "tags", new JSONArray(), "applications", new JSONArray());
            pushDevices.put(devId, dev);
        }
        switch (sub) {
            case "/devicedata": // JSON {apptoken, pushid, ...} or form {imei, registration_id, app_token}
                dev.put("apptoken", first(p, "apptoken", "app_token"));
                dev.put("pushid", first(p, "pushid", "registration_id"));
                for (String k : new String[]{"latitude", "longitude", "postalcode", "country", "tipo", "operator"}) {
                    dev.put(k, p.opt(k) == null ? JSONObject.NULL : p.opt(k));
                }
                dev.put("registered", now);
                return o("status", 200, "message", "Dispositivo registrado", "data", o("deviceid", devId));
            case "/externalapps":
                dev.put("applications", p.optJSONArray("applications") == null ? new JSONArray() : p.optJSONArray("applications"));
                return o("status", 200, "message", "Aplicaciones recibidas");
            case "/tags/subscribe":
            case "/tags/unsubscribe": {
                JSONArray tags = dev.getJSONArray("tags"), req = p.optJSONArray("tags"), kept = new JSONArray();
                List<String> asked = new ArrayList<>();
                for (int i = 0; req != null && i < req.length(); i++) asked.add(req.getString(i));
                for (int i = 0; i < tags.length(); i++) if (!asked.contains(tags.getString(i))) kept.put(tags.getString(i));
                if (sub.endsWith("/subscribe")) for (String t : asked) kept.put(t);
                dev.put("tags", kept);
                return o("status", 200, "message", "Suscripciones actualizadas");
            }
            case "/tags/getsubscriptions": {
                JSONArray out = new JSONArray(), tags = dev.getJSONArray("tags");
                for (int i = 0; i < tags.length(); i++) out.put(o("tag_id", tags.getString(i)));
                return o("status", 200, "data", out);
            }
            case "/disable":
                dev.put("disabled", p.optInt("disabled", 0) != 0);
                return o("status", 200, "message", dev.getBoolean("disabled") ? "Dispositivo deshabilitado" : "Dispositivo habilitado");
            case "/checkdisabled":
                return o("status", 200, "data", new JSONArray().put(o("status", dev.getBoolean("disabled") ? "1" : "0")));
            case "/position": // JSON {apptoken, deviceid, latitude, longitude} or {apptoken, deviceid, package} (package removed)
                if (p.has("package")) {
                    JSONArray apps = dev.getJSONArray("applications"), kept = new JSONArray();
                    for (int i = 0; i < apps.length(); i++) if (!p.getString("package").equals(apps.optString(i))) kept.put(apps.get(i));
                    dev.put("applications", kept).put("removedPackage", p.getString("package"));
                    return o("status", 200, "message", "Paquete eliminado");
                }
                dev.put("latitude", p.opt("latitude")).put("longitude", p.opt("longitude")).put("positioned", now);
                return o("status", 200, "message", "Posición recibida", "timeout", 10);
            default:
                return o("status", 404, "message", "Servicio desconocido: " + sub);
        }
    }

    private static String first(JSONObject p, String... keys) {
        for (String k : keys) if (!p.optString(k).isEmpty()) return p.optString(k);
        return "";
    }

    // ------------------------------------------------------------------ card form page

    private String cardForm(String method, JSONObject p) throws Exception {
        String token = p.optString("token");
        boolean autoSave = "true".equals(p.optString("autoSave"));
        String userId = api.formTokens.get(token);
        if (userId == null) {
            return page("Datos de tarjeta", "<p>El enlace no es válido o ha caducado.</p>"
                    + bridge(o("isError", true, "errNumb", new JSONArray().put(586), "errDesc", new JSONArray().put("Enlace de tarjeta no válido"))));
        }
        if (method.equals("GET")) return cardPage(token, autoSave, null, p);
        if (p.has("cancel")) {
            return page("Datos de tarjeta", "<p>Operación cancelada.</p>"
                    + bridge(o("isError", true, "errNumb", new JSONArray().put(-1), "errDesc", new JSONArray().put("Cancelado por el usuario"))));
        }
        String number = p.optString("number").replaceAll("[\\s-]", "");
        String holder = p.optString("holder").replaceAll("[^\\p{L} .]", "").trim().toUpperCase(Locale.ROOT);
        String month = p.optString("month").trim(), year = p.optString("year").trim(), cvv = p.optString("cvv").trim();
        if (year.matches("\\d\\d")) year = "20" + year;
        Calendar now = Calendar.getInstance();
        String error = null;
        if (number.isEmpty()) error = "El número de tarjeta es obligatorio";
        else if (!number.matches("\\d{13,19}")) error = "El número de tarjeta no es válido";
        else if (holder.isEmpty()) error = "El titular de la tarjeta es obligatorio";
        else if (!month.matches("\\d{1,2}") || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12 || !year.matches("\\d{4}")
                || Integer.parseInt(year) * 12 + Integer.parseInt(month) < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            error = "La fecha de caducidad no es válida";
        } else if (!cvv.matches("\\d{3,4}")) error = "El CVV no es válido";
        if (error != null) return cardPage(token, autoSave, error, p);
        month = month.length() == 1 ? "0" + month : month;
        String cardToken = "card-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String masked = number.substring(0, 4) + "*".repeat(number.length() - 8) + number.substring(number.length() - 4);
        boolean save = autoSave || p.has("save");
        api.formCards.put(cardToken, o("cardToken", cardToken, "userId", userId, "holder", holder, "number", masked,
                "month", month, "year", year));
        JSONObject card = o("cardToken", cardToken, "cardHolderName", holder, "expirationMonth", month, "expirationYear", year,
                "panTruncation", masked.substring(masked.length() - 4), "cardNumber", masked, "saveCardData", save);
        return page("Datos de tarjeta", "<p>Tarjeta " + masked + " registrada correctamente.</p>" + bridge(o("isError", false, "response", card)));
    }

    private static String cardPage(String token, boolean autoSave, String error, JSONObject p) {
        return page("Añade nueva tarjeta", (error == null ? "" : "<p id=\"error\" style=\"color:#c00\">" + esc(error) + "</p>")
                + "<form id=\"cardForm\" method=\"post\" action=\"/cardform\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + esc(token) + "\">"
                + "<input type=\"hidden\" name=\"autoSave\" value=\"" + autoSave + "\">"
                + "<p><label>Número de tarjeta<br><input name=\"number\" id=\"number\" inputmode=\"numeric\" value=\"" + esc(p.optString("number")) + "\"></label></p>"
                + "<p><label>Titular<br><input name=\"holder\" id=\"holder\" value=\"" + esc(p.optString("holder")) + "\"></label></p>"
                + "<p><label>Caducidad (mes / año)<br><input name=\"month\" id=\"month\" size=\"2\" value=\"" + esc(p.optString("month"))
                + "\"> / <input name=\"year\" id=\"year\" size=\"4\" value=\"" + esc(p.optString("year")) + "\"></label></p>"
                + "<p><label>CVV<br><input name=\"cvv\" id=\"cvv\" size=\"4\" type=\"password\"></label></p>"
                + "<p><label><input type=\"checkbox\" name=\"save\" id=\"save\"" + (autoSave ? " checked" : "") + "> Guardar tarjeta</label></p>"
                + "<p><button type=\"submit\" id=\"submit\">Aceptar</button> <button type=\"submit\" name=\"cancel\" value=\"1\" id=\"cancel\">Cancelar</button></p>"
                + "</form>");
    }

    /** Hands the result to the app through the web view's JavaScript bridge opfWebView.oferplanCard(json). */
    private static String bridge(JSONObject result) {
        String json = result.toString();
        return "<pre id=\"result\" style=\"display:none\">" + esc(json) + "</pre>"
                + "<script>var r = " + json.replace("</", "<\\/") + ";"
                + "if (window.opfWebView && opfWebView.oferplanCard) { opfWebView.oferplanCard(JSON.stringify(r)); }</script>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ helpers

    /** Builds a JSONObject from key/value pairs. */
    static JSONObject o(Object... kv) {
        try {
            JSONObject j = new JSONObject();
            for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
            return j;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Lowercase hex SHA-512 of the UTF-8 bytes, as unnamed.HashUtils.sha512 computes it. */
    static String sha512(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Accent- and case-insensitive form of a text. */
    static String norm(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** A PNG of one solid colour. */
    static byte[] png(int rgb, int w, int h) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] d) throws Exception {
        int n = d.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(d);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(d);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
