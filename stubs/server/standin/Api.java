/*
 * Stand-in for the app's API server (every path named by the unnamed.*Request classes), with its
 * store, keyCode checks and the address look-up. Part of StandInServer.
 */
package standin;

import static standin.StandInServer.norm;
import static standin.StandInServer.o;
import static standin.StandInServer.sha512;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

final class Api {
    /** An API error answered in the envelope (errNumb / errDesc). */
    static final class Err extends Exception {
        final int code;

        Err(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final long DAY = 86400;

    /**
     * Routes: signature mode (G = timestamp or user signature, U = user signature, P = PIN signature,
     * M = merchant's user signature) and path under /api/; {id} is the user id (device id for device/edition).
     * Fixed paths come before the patterns that could also match them.
     */
    private static final String[] ROUTES = {
            "G generic/1.0/device.json", "G generic/1.0/device/edition/{id}/edit.json", "U generic/1.0/savedeviceinfo.json",
            "G generic/1.0/media.json", "G generic/1.0/menu.json", "G generic/1.0/banner.json", "G generic/1.0/provincesDelivery.json",
            "G generic/1.0/notifications/check.json", "G generic/1.0/notifications/delete.json", "G generic/1.0/notifications.json",
            "G generic/1.0/user.json", "G generic/1.0/merchant.json",
            "G deal/1.0/.json", "G deal/1.0/filter/category.json", "G deal/1.0/filter/section.json", "G deal/1.0/filter/text.json",
            "G deal/1.0/filter/poi.json", "G deal/1.0/detail.json",
            "U user/order/1.0/payment/dealDetails.json", "U user/order/1.0/payment/userCredits.json", "P user/order/1.0/payment.json",
            "U promotionalcode/1.0/check.json",
            "G user/1.0/user.json", "G user/1.0/password.json", "U user/1.0/logistics.json", "U user/1.0/invoice/details.json",
            "U user/1.0/creditcard.json", "U user/1.0/creditcard/delete.json", "U user/1.0/creditcard/token.json",
            "U user/1.0/password/{id}/edit.json", "U user/1.0/deliverydata/{id}/edit.json", "U user/1.0/billingdata/{id}/edit.json",
            "U user/1.0/credits/{id}.json", "U user/1.0/purchases/{id}.json", "U user/1.0/misflex/{id}/delete.json",
            "U user/1.0/misflex/{id}.json", "U user/1.0/newsletters/{id}/edit.json", "U user/1.0/newsletters/{id}.json",
            "P user/1.0/pin/{id}/edit.json", "U user/1.0/pin/{id}/delete.json", "U user/1.0/pin/{id}.json",
            "U user/1.0/{id}/edit.json", "U user/1.0/{id}.json",
            "M merchant/1.0/deal/list.json", "M merchant/1.0/invoice.json", "M merchant/1.0/transaction.json",
            "M merchant/1.0/coupon/redeem.json", "M merchant/1.0/coupon/refund.json"};
    private static final Pattern[] PATTERNS = new Pattern[ROUTES.length];

    static {
        for (int i = 0; i < ROUTES.length; i++) {
            PATTERNS[i] = Pattern.compile("/api/" + Pattern.quote(ROUTES[i].substring(2)).replace("{id}", "\\E([^/]+)\\Q"));
        }
    }

    private final StandInServer srv;
    private final JSONObject data;
    private final String key;
    private final long expirySecs;
    private final Map<String, JSONObject> users = new LinkedHashMap<>(), merchants = new LinkedHashMap<>(),
            devices = new LinkedHashMap<>(), txns = new LinkedHashMap<>(), promos = new HashMap<>();
    private final Map<Integer, JSONObject> deals = new LinkedHashMap<>(), options = new HashMap<>();
    private final List<JSONObject> purchases = new ArrayList<>();
    private final Map<String, Boolean> notifications = new HashMap<>();
    /** Card form tokens (token -> user id) and cards entered on the card form (cardToken -> card). */
    final Map<String, String> formTokens = new HashMap<>();
    final Map<String, JSONObject> formCards = new HashMap<>();
    private int seq = 500100;

    Api(StandInServer srv, JSONObject data) throws Exception {
        this.srv = srv;
        this.data = data;
        key = data.getString("apiKey");
        expirySecs = data.optLong("invoiceExpiryMinutes", 30) * 60;
        long now = now();
        JSONArray a = data.getJSONArray("deals");
        for (int i = 0; i < a.length(); i++) {
            JSONObject d = new JSONObject(a.getJSONObject(i).toString());
            d.put("start", now + d.optLong("startDays") * DAY).put("end", now + d.optLong("endDays", 30) * DAY);
            JSONArray opts = d.getJSONArray("options");
            for (int k = 0; k < opts.length(); k++) {
                JSONObject op = opts.getJSONObject(k).put("dealId", d.getInt("id")).put("sold", 0);
                if (op.has("dateDays")) op.put("date", LocalDate.now(ZoneOffset.UTC).plusDays(op.getLong("dateDays")).atStartOfDay().toEpochSecond(ZoneOffset.UTC));
                options.put(op.getInt("id"), op);
            }
            deals.put(d.getInt("id"), d);
        }
        a = data.getJSONArray("users");
        for (int i = 0; i < a.length(); i++) {
            JSONObject u = new JSONObject(a.getJSONObject(i).toString());
            if (!u.optString("birthDate").isEmpty()) u.put("birth", LocalDate.parse(u.getString("birthDate")).atStartOfDay().toEpochSecond(ZoneOffset.UTC));
            JSONArray mv = u.getJSONObject("credits").optJSONArray("movements");
            for (int k = 0; mv != null && k < mv.length(); k++) mv.getJSONObject(k).put("date", now + mv.getJSONObject(k).optLong("days") * DAY);
            users.put(u.getString("id"), u);
        }
        a = data.getJSONArray("merchants");
        for (int i = 0; i < a.length(); i++) merchants.put(a.getJSONObject(i).getString("id"), a.getJSONObject(i));
        a = data.getJSONArray("promoCodes");
        for (int i = 0; i < a.length(); i++) promos.put(a.getJSONObject(i).getString("code").toUpperCase(Locale.ROOT), a.getJSONObject(i));
        a = data.getJSONArray("transactions");
        for (int i = 0; i < a.length(); i++) {
            JSONObject s = a.getJSONObject(i);
            JSONArray items = new JSONArray().put(item(s.getInt("packId"), s.getDouble("price"), s.optString("comment")))
                    .put(item(0, s.optDouble("singlePrice", 0), s.optString("comment")));
            long created = now + s.optLong("minutes") * 60;
            JSONObject t = o("txnId", s.getString("txnId"), "merchantId", s.getString("merchantId"), "dealId", s.getInt("dealId"),
                    "items", items, "total", s.getDouble("price") + s.optDouble("singlePrice", 0), "comment", s.optString("comment"),
                    "status", s.getString("status"), "created", created, "executed", s.getString("status").equals("pending") ? 0 : created + 60,
                    "userId", s.optString("userId"), "cardToken", s.optString("cardToken"));
            txns.put(t.getString("txnId"), t);
        }
        a = data.getJSONArray("purchases");
        for (int i = 0; i < a.length(); i++) {
            JSONObject s = a.getJSONObject(i);
            JSONObject op = options.get(s.getInt("packId"));
            long date = now + s.optLong("days") * DAY;
            JSONObject pu = newPurchase(users.get(s.getString("userId")), op, s.optInt("units", 1),
                    s.optDouble("total", op.getDouble("price") * s.optInt("units", 1)), 0, date, s.getString("couponCode"));
            pu.put("validUntil", date + s.optLong("validDays", 60) * DAY);
            if (s.has("redeemedDays")) pu.put("redeemed", now + s.getLong("redeemedDays") * DAY);
            if (s.has("txnId")) pu.put("txnId", s.getString("txnId"));
        }
    }

    private static JSONObject item(int packId, double price, String more) {
        return o("packId", packId, "units", 1, "price", price, "total", price, "more", more);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ------------------------------------------------------------------ dispatch

    JSONObject handle(String method, String path, JSONObject p) throws Exception {
        JSONObject env;
        try {
            JSONObject payload = null;
            for (int i = 0; i < ROUTES.length && payload == null; i++) {
                Matcher m = PATTERNS[i].matcher(path);
                if (!m.matches()) continue;
                String route = ROUTES[i].substring(2);
                String pathId = m.groupCount() > 0 ? m.group(1) : null;
                String uid = pathId != null && !route.startsWith("generic/") ? pathId : p.optString("userId");
                auth(ROUTES[i].charAt(0), p, uid);
                payload = call(route, method, p, uid, pathId);
            }
            if (payload == null) {
                env = error(404, "Servicio no encontrado: " + path).put("notFound", true);
            } else {
                env = o("isError", false, "response", payload);
            }
        } catch (Err e) {
            env = error(e.code, e.getMessage());
        }
        return env.put("servTime", now());
    }

    private static JSONObject error(int code, String message) {
        return o("isError", true, "errNumb", new JSONArray().put(code), "errDesc", new JSONArray().put(message));
    }

    /** Checks keyCode against the signatures that apply; three wrong PINs in a row block the user. */
    private void auth(char mode, JSONObject p, String uid) throws Exception {
        String ts = p.optString("timestamp"), kc = p.optString("keyCode").toLowerCase(Locale.ROOT);
        if (ts.isEmpty() || kc.isEmpty()) throw new Err(9, "Firma no válida: faltan timestamp o keyCode");
        String base = ts + key;
        if (mode == 'G') {
            if (kc.equals(sha512(base)) || kc.equals(sha512(base + "null")) || (!uid.isEmpty() && kc.equals(sha512(base + uid)))) return;
            throw new Err(9, "Firma no válida");
        }
        JSONObject who = mode == 'M' ? merchants.get(uid) : users.get(uid);
        if (who == null) throw mode == 'M' ? new Err(550, "Comercio no encontrado") : new Err(576, "Usuario no válido");
        String pin = who.optString("pin");
        if (mode != 'P') {
            if (kc.equals(sha512(base + uid)) || (!pin.isEmpty() && kc.equals(sha512(base + uid + pin)))) return;
            throw new Err(9, "Firma no válida");
        }
        if (who.optBoolean("blocked")) throw new Err(623, "Pin incorrecto. El usuario ha sido bloqueado.");
        if (pin.isEmpty()) throw new Err(621, "No tienes un PIN de seguridad establecido");
        if (kc.equals(sha512(base + uid + pin))) {
            who.put("pinFailures", 0);
            return;
        }
        int failures = who.optInt("pinFailures") + 1;
        who.put("pinFailures", failures);
        if (failures >= 3) {
            who.put("blocked", true).remove("pin");
            throw new Err(623, "Pin incorrecto. El usuario ha sido bloqueado.");
        }
        throw new Err(9, "Firma no válida: el PIN no es correcto (te quedan " + (3 - failures) + " intentos)");
    }

    private JSONObject call(String route, String method, JSONObject p, String uid, String pathId) throws Exception {
        JSONObject u = users.get(uid), m = merchants.get(uid);
        switch (route) {
            // ---- device, media, menu, banners, provinces, notifications
            case "generic/1.0/device.json": {
                String devId = "dev-" + (++seq);
                devices.put(devId, o("devId", devId, "cloudToken", p.opt("cloudToken") == null ? "" : p.opt("cloudToken"),
                        "appVer", p.optString("appVer"), "devType", p.optString("devType")));
                return o("devId", devId, "devSig", sha512(devId + key).substring(0, 32));
            }
            case "generic/1.0/device/edition/{id}/edit.json": {
                JSONObject dev = devices.get(pathId);
                if (dev == null) throw new Err(560, "Dispositivo no encontrado");
                dev.put("media", p.optString("media")).put("locationId", p.optInt("locationId", 0)).put("userId", p.optString("userId"));
                return new JSONObject();
            }
            case "generic/1.0/savedeviceinfo.json":
                u.put("deviceInfo", new JSONObject(p.toString()));
                return new JSONObject();
            case "generic/1.0/media.json":
                return media(p.optString("media"));
            case "generic/1.0/menu.json": {
                JSONArray out = new JSONArray(), menu = data.getJSONArray("menu");
                for (int i = 0; i < menu.length(); i++) {
                    JSONObject e = menu.getJSONObject(i);
                    out.put(o("id", e.getInt("id"), "name", e.getString("name"), "url", srv.url(e.getString("url")), "type", e.getString("type"),
                            "menuIconUrl", srv.img(e.getString("icon")), "poi_icon", srv.img("poi-" + e.getString("url"))));
                }
                return o("menu", out);
            }
            case "generic/1.0/banner.json": {
                JSONArray out = new JSONArray(), all = data.getJSONArray("banners");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject b = all.getJSONObject(i);
                    if (p.has("locationId") && b.getInt("location") != p.optInt("locationId")) continue;
                    if (p.has("bannertype") && !b.getString("type").equals(p.optString("bannertype"))) continue;
                    out.put(o("bannertype", b.getString("type"), "showbanner", b.optBoolean("show", true), "bannerimage", srv.img(b.getString("image")),
                            "bannerurl", srv.url(b.optString("url")), "bannercanclosed", b.optBoolean("canClose", true), "kill", false));
                }
                return o("banners", out);
            }
            case "generic/1.0/provincesDelivery.json":
                return new JSONObject(data.getJSONObject("provincesDelivery").toString());
            case "generic/1.0/notifications/check.json":
                return o("suscribedto", notifications.getOrDefault(p.optString("imei") + "|" + p.optString("locationId"), false));
            case "generic/1.0/notifications.json":
            case "generic/1.0/notifications/delete.json":
                notifications.put(p.optString("imei") + "|" + p.optString("locationId"), !route.endsWith("delete.json"));
                return new JSONObject();
            // ---- sessions
            case "generic/1.0/user.json": {
                JSONObject found = byEmail(p.optString("userName"));
                if (found == null) throw new Err(624, "No hemos encontrado el usuario " + p.optString("userName"));
                if (!found.getString("password").equals(p.optString("password"))) throw new Err(625, "La contraseña no es correcta");
                return o("userId", found.getString("id"), "pinAvailable", String.valueOf(!found.optString("pin").isEmpty()),
                        "name", found.optString("name"), "email", found.getString("email"));
            }
            case "generic/1.0/merchant.json":
                for (JSONObject mc : merchants.values()) {
                    if (mc.getString("email").equalsIgnoreCase(p.optString("userName").trim())) {
                        if (!mc.getString("code").equals(p.optString("password").trim())) throw new Err(625, "El código de comercio no es correcto");
                        return o("userId", mc.getString("id"), "pinAvailable", "true", "name", mc.getString("name"));
                    }
                }
                throw new Err(624, "No hemos encontrado el comercio " + p.optString("userName"));
            case "user/1.0/user.json":
                return register(p);
            case "user/1.0/password.json": {
                JSONObject found = byEmail(p.optString("email"));
                if (found == null) throw new Err(436, "No existe ningún usuario con ese e-mail");
                found.put("recoverRequests", found.optInt("recoverRequests") + 1);
                return o("message", "Hemos enviado un e-mail con instrucciones para recuperar tu contraseña a " + found.getString("email"));
            }
            // ---- deals
            case "deal/1.0/.json":
            case "deal/1.0/filter/category.json":
            case "deal/1.0/filter/section.json":
            case "deal/1.0/filter/text.json":
            case "deal/1.0/filter/poi.json":
                return dealList(route, p);
            case "deal/1.0/detail.json":
                return detail(deal(p.optInt("dealId")), u);
            // ---- order
            case "user/order/1.0/payment/dealDetails.json": {
                JSONObject d = deal(p.optInt("dealId"));
                JSONArray items = new JSONArray(), opts = d.getJSONArray("options");
                for (int i = 0; i < opts.length(); i++) items.put(option(opts.getJSONObject(i), u));
                return o("dealDetails", cart(d), "itemDetails", items, "userInfo", o("profileData", profile(u),
                        "newslettersData", newsletters(u), "creditsData", o("availableCredits", String.valueOf(credits(u).getInt("available")))));
            }
            case "user/order/1.0/payment/userCredits.json":
                return o("credits", (int) Math.min(credits(u).getInt("available"), Math.floor(p.optDouble("price", 0))));
            case "user/order/1.0/payment.json":
                return pay(p, u);
            case "promotionalcode/1.0/check.json":
                return o("amount", promo(p.optString("codProm"), p.optInt("dealId"), p.optDouble("price", 0)), "codProm", p.optString("codProm"));
            case "user/1.0/logistics.json": {
                JSONObject op = options.get(p.optInt("packId"));
                if (op == null) throw new Err(546, "Pack no encontrado");
                boolean ships = deals.get(op.getInt("dealId")).optBoolean("homeDelivery");
                return o("amount", ships ? round(op.optDouble("deliveryPrice", 0) * Math.max(1, p.optInt("units", 1))) : 0.0);
            }
            case "user/1.0/invoice/details.json": {
                JSONObject t = txns.get(p.optString("txnId").trim());
                if (t == null) throw new Err(432, "Transacción inexistente");
                String st = status(t);
                if (st.equals("expired")) throw new Err(510, "La factura ha caducado");
                if (!st.equals("pending")) throw new Err(502, "La factura ya ha sido pagada");
                return o("dealId", t.getInt("dealId"), "txnId", t.getString("txnId"), "invoiceItems", t.getJSONArray("items"),
                        "invoiceTotal", t.getDouble("total"), "status", st, "merchant", merchants.get(t.getString("merchantId")).getString("name"));
            }
            // ---- user data
            case "user/1.0/{id}.json": {
                JSONObject out = o("profileData", profile(u), "deliveryData", delivery(u), "billingData", billing(u));
                if ("true".equals(p.optString("creditCards"))) out.put("creditCards", cards(u, "true".equals(p.optString("showExpiredCreditCards"))));
                return out;
            }
            case "user/1.0/{id}/edit.json":
                for (String k : new String[]{"name", "surname", "doc", "gender", "address", "city", "zip", "state", "phone"}) {
                    if (p.has(k)) u.put(k, p.optString(k));
                }
                if (p.optString("birthDate").matches("-?\\d+")) {
                    if (age(p.optLong("birthDate")) < 18) throw new Err(1061, "Debes ser mayor de edad");
                    u.put("birth", p.optLong("birthDate"));
                } else if (p.has("birthDate")) {
                    u.remove("birth");
                }
                return o("message", "Tus datos han sido guardados con éxito");
            case "user/1.0/deliverydata/{id}/edit.json": {
                String prov = p.optString("deliveryProvince");
                if (!prov.isEmpty() && !data.getJSONObject("provincesDelivery").has(prov)) {
                    throw new Err(1090, "La provincia indicada no está permitida para envíos");
                }
                JSONObject dl = delivery(u);
                for (Iterator<String> it = dl.keys(); it.hasNext(); ) {
                    String k = it.next();
                    if (p.has(k)) dl.put(k, p.optString(k));
                }
                u.put("delivery", dl.put("deliveryProvince", prov));
                return o("message", "Tus datos de entrega han sido guardados");
            }
            case "user/1.0/billingdata/{id}/edit.json": {
                JSONObject bl = billing(u);
                for (Iterator<String> it = bl.keys(); it.hasNext(); ) {
                    String k = it.next();
                    if (p.has(k)) bl.put(k, p.optString(k));
                }
                u.put("billing", bl);
                return o("message", "Tus datos de facturación han sido guardados");
            }
            case "user/1.0/password/{id}/edit.json": {
                String cur = p.optString("currentPassword"), nw = p.optString("newPassword");
                if (!u.getString("password").equals(cur)) throw new Err(3, "La contraseña actual no es correcta");
                if (nw.length() < 8) throw new Err(141, "La contraseña debe contener ocho caracteres como mínimo");
                if (!nw.equals(p.optString("newPasswordRepeat"))) throw new Err(142, "Las contraseñas no coinciden");
                if (nw.equals(cur)) throw new Err(1080, "La nueva contraseña no puede ser igual que la actual");
                u.put("password", nw);
                return o("message", "Tu contraseña ha sido modificada con éxito");
            }
            // ---- cards
            case "user/1.0/creditcard.json":
                if (method.equals("GET")) return o("cards", cards(u, false));
                return saveCard(u, p.optString("cardToken"), p.optString("cardHolderName"));
            case "user/1.0/creditcard/delete.json": {
                JSONArray cs = u.getJSONArray("cards"), kept = new JSONArray();
                for (int i = 0; i < cs.length(); i++) if (!cs.getJSONObject(i).getString("cardToken").equals(p.optString("cardToken"))) kept.put(cs.get(i));
                if (kept.length() == cs.length()) throw new Err(589, "CardToken inválido");
                u.put("cards", kept);
                return o("cardToken", p.optString("cardToken"));
            }
            case "user/1.0/creditcard/token.json": {
                String token = sha512(uid + (++seq) + System.nanoTime()).substring(0, 24);
                formTokens.put(token, uid);
                return o("registrationUrl", srv.baseUrl() + "/cardform?token=" + token, "token", token);
            }
            // ---- credits, purchases, Mis Flex, newsletters
            case "user/1.0/credits/{id}.json": {
                JSONObject c = credits(u);
                int progress = (int) ((c.optDouble("spent", 0) % 20) * 100 / 20);
                JSONArray mv = new JSONArray(), src = c.optJSONArray("movements");
                for (int i = 0; src != null && i < src.length(); i++) {
                    JSONObject e = src.getJSONObject(i);
                    mv.put(o("date", e.getLong("date"), "concept", e.getString("concept"), "amount", e.getInt("amount")));
                }
                return o("memberProgress", progress, "availableCredits", c.getInt("available"), "closeToExpireCredits", c.optInt("closeToExpire"),
                        "pendingCredits", c.optInt("pending"), "movements", mv);
            }
            case "user/1.0/purchases/{id}.json":
                return purchaseList(u, p);
            case "user/1.0/misflex/{id}.json":
                if (method.equals("GET")) return flexList(u, p.optString("filter", "activated"));
                deal(p.optInt("dealId"));
                if (flex(u).contains(p.optInt("dealId"))) throw new Err(426, "Esa oferta ya está en tus Flex");
                u.getJSONArray("flex").put(p.optInt("dealId"));
                return o("dealId", p.optInt("dealId"));
            case "user/1.0/misflex/{id}/delete.json": {
                List<Integer> f = flex(u);
                if (!f.remove((Integer) p.optInt("dealId"))) throw new Err(429, "No se ha encontrado la oferta a eliminar");
                JSONArray out = new JSONArray();
                for (int id : f) out.put(id);
                u.put("flex", out);
                return o("dealId", p.optInt("dealId"));
            }
            case "user/1.0/newsletters/{id}.json":
                return newsletters(u);
            case "user/1.0/newsletters/{id}/edit.json": {
                JSONObject current = newsletters(u), asked = new JSONObject(p.optString("newsletters", "{}"));
                for (Iterator<String> it = asked.keys(); it.hasNext(); ) {
                    String k = it.next();
                    if (!current.has(k)) throw new Err(1041, "Error al suscribir a la newsletter " + k);
                    if (!"pending".equals(current.getString(k))) current.put(k, String.valueOf("true".equals(asked.optString(k))));
                }
                u.put("newsletters", current);
                return o("message", "Tus suscripciones han sido guardadas");
            }
            // ---- PIN
            case "user/1.0/pin/{id}.json": {
                String pin = p.optString("pin");
                if (!pin.matches("\\d{4}")) throw new Err(620, "La longitud del pin es incorrecta.");
                if (!u.optString("pin").isEmpty()) throw new Err(632, "El usuario ya tenía PIN asignado");
                u.put("pin", pin).put("pinFailures", 0).put("blocked", false);
                return o("message", "Tu PIN se ha registrado correctamente");
            }
            case "user/1.0/pin/{id}/edit.json": {
                String nw = p.optString("newPin", p.optString("pin"));
                if (!nw.matches("\\d{4}")) throw new Err(622, "La longitud del pin es incorrecta.");
                boolean changed = !nw.equals(u.getString("pin"));
                u.put("pin", nw);
                return o("message", changed ? "El PIN se ha cambiado correctamente" : "El PIN es correcto");
            }
            case "user/1.0/pin/{id}/delete.json":
                u.remove("pin");
                u.put("cards", new JSONArray()).put("pinFailures", 0).put("blocked", false);
                return o("message", "Tu PIN y tus tarjetas se han borrado");
            // ---- merchant
            case "merchant/1.0/deal/list.json":
                return merchantDeals(uid);
            case "merchant/1.0/invoice.json":
                return invoice(m, p);
            case "merchant/1.0/transaction.json":
                return transactions(uid);
            case "merchant/1.0/coupon/redeem.json":
            case "merchant/1.0/coupon/refund.json":
                return coupon(uid, p.optString("couponCode").trim(), route.endsWith("refund.json"));
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ users

    JSONObject user(String id) {
        JSONObject u = users.get(id);
        try {
            return u == null ? null : new JSONObject(u.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject byEmail(String email) throws Exception {
        for (JSONObject u : users.values()) if (u.getString("email").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private JSONObject register(JSONObject p) throws Exception {
        String email = p.optString("email").trim(), pw = p.optString("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Err(139, "Formato de e-mail incorrecto");
        if (pw.length() < 8) throw new Err(141, "La contraseña debe contener ocho caracteres como mínimo");
        if (byEmail(email) != null) throw new Err(628, "Ya existe un usuario registrado con el e-mail " + email);
        String id = String.valueOf(1001 + users.size());
        while (users.containsKey(id)) id = String.valueOf(Integer.parseInt(id) + 1);
        JSONObject u = o("id", id, "email", email, "password", pw, "name", p.optString("name"), "surname", p.optString("surname"),
                "gender", p.optString("gender"), "zip", p.optString("zip"), "adsOpf", "1".equals(p.optString("adsOpf")),
                "adsThird", "1".equals(p.optString("adsthird")), "locationId", p.optInt("locationId", 0),
                "cards", new JSONArray(), "flex", new JSONArray(), "credits", o("available", 0, "closeToExpire", 0, "spent", 0.0, "movements", new JSONArray()));
        if (p.optString("birthDate").matches("-?\\d+")) {
            if (age(p.optLong("birthDate")) < 18) throw new Err(1061, "El usuario debe ser mayor de edad");
            u.put("birth", p.optLong("birthDate"));
        }
        users.put(id, u);
        return o("userId", id, "pinAvailable", "false");
    }

    private static int age(long birth) {
        LocalDate b = java.time.Instant.ofEpochSecond(birth).atZone(ZoneOffset.UTC).toLocalDate();
        return java.time.Period.between(b, LocalDate.now(ZoneOffset.UTC)).getYears();
    }

    private JSONObject profile(JSONObject u) throws Exception {
        JSONObject j = o("userId", u.getString("id"), "name", u.optString("name"), "surName", u.optString("surname"), "email", u.getString("email"),
                "gender", u.optString("gender"), "city", u.optString("city"), "zip", u.optString("zip"), "phone", u.optString("phone"),
                "doc", u.optString("doc"), "address", u.optString("address"), "state", u.optString("state"), "adsThird", String.valueOf(u.optBoolean("adsThird")));
        if (u.has("birth")) j.put("birthDate", u.getLong("birth"));
        return j;
    }

    private static JSONObject delivery(JSONObject u) throws Exception {
        JSONObject j = o("deliveryName", "", "deliverySurnames", "", "deliveryNif", "", "deliveryTelephone", "", "deliveryAddress", "",
                "deliveryCity", "", "deliveryCp", "", "deliveryHour", "", "deliveryComment", "");
        JSONObject d = u.optJSONObject("delivery");
        for (Iterator<String> it = d == null ? new ArrayList<String>().iterator() : d.keys(); it.hasNext(); ) {
            String k = it.next();
            j.put(k, d.get(k));
        }
        return j;
    }

    private static JSONObject billing(JSONObject u) throws Exception {
        JSONObject j = o("billName", "", "billDoc", "", "billAddress", "", "billCity", "", "billZipCode", "");
        JSONObject b = u.optJSONObject("billing");
        for (Iterator<String> it = b == null ? new ArrayList<String>().iterator() : b.keys(); it.hasNext(); ) {
            String k = it.next();
            j.put(k, b.get(k));
        }
        return j;
    }

    private JSONObject newsletters(JSONObject u) throws Exception {
        JSONObject out = new JSONObject(), have = u.optJSONObject("newsletters");
        JSONArray media = data.getJSONArray("media");
        for (int i = 0; i < media.length(); i++) {
            JSONArray locs = media.getJSONObject(i).getJSONArray("locations");
            for (int k = 0; k < locs.length(); k++) {
                String slug = locs.getJSONObject(k).getString("slug");
                out.put(slug, have != null && have.has(slug) ? have.getString(slug) : "false");
            }
        }
        return out;
    }

    private static JSONObject credits(JSONObject u) throws Exception {
        return u.getJSONObject("credits");
    }

    List<Integer> misFlex(String userId) {
        try {
            return flex(users.get(userId));
        } catch (Exception e) {
            throw new IllegalArgumentException("no user " + userId, e);
        }
    }

    private static List<Integer> flex(JSONObject u) throws Exception {
        List<Integer> out = new ArrayList<>();
        JSONArray f = u.getJSONArray("flex");
        for (int i = 0; i < f.length(); i++) out.add(f.getInt(i));
        return out;
    }

    // ------------------------------------------------------------------ cards

    private static JSONObject cardJson(JSONObject c) throws Exception {
        String n = c.getString("number");
        return o("cardToken", c.getString("cardToken"), "cardHolderName", c.getString("holder"), "expirationMonth", c.getString("month"),
                "expirationYear", c.getString("year"), "panTruncation", n.substring(n.length() - 4), "cardNumber", n, "saveCardData", true);
    }

    private static boolean expired(JSONObject c) throws Exception {
        LocalDate now = LocalDate.now(ZoneOffset.UTC);
        return Integer.parseInt(c.getString("year")) * 12 + Integer.parseInt(c.getString("month")) < now.getYear() * 12 + now.getMonthValue();
    }

    private static JSONArray cards(JSONObject u, boolean withExpired) throws Exception {
        JSONArray out = new JSONArray(), cs = u.getJSONArray("cards");
        for (int i = 0; i < cs.length(); i++) if (withExpired || !expired(cs.getJSONObject(i))) out.put(cardJson(cs.getJSONObject(i)));
        return out;
    }

    /** The user's saved card, or one the user entered on the card form. */
    private JSONObject findCard(JSONObject u, String token) throws Exception {
        JSONArray cs = u.getJSONArray("cards");
        for (int i = 0; i < cs.length(); i++) if (cs.getJSONObject(i).getString("cardToken").equals(token)) return cs.getJSONObject(i);
        JSONObject c = formCards.get(token);
        return c != null && c.getString("userId").equals(u.getString("id")) ? c : null;
    }

    private JSONObject saveCard(JSONObject u, String token, String holder) throws Exception {
        JSONObject c = findCard(u, token);
        if (c == null) throw new Err(586, "CardToken inválido");
        if (!holder.isEmpty()) c.put("holder", holder);
        JSONArray cs = u.getJSONArray("cards");
        boolean saved = false;
        for (int i = 0; i < cs.length(); i++) saved |= cs.getJSONObject(i).getString("cardToken").equals(token);
        if (!saved) cs.put(c);
        return o("cardToken", token, "message", "Tu tarjeta se ha guardado correctamente");
    }

    // ------------------------------------------------------------------ deals

    private JSONObject deal(int id) throws Exception {
        JSONObject d = deals.get(id);
        if (d == null) throw new Err(551, "Deal no encontrado");
        return d;
    }

    private String categoryOf(int menuId, String type) throws Exception {
        JSONArray menu = data.getJSONArray("menu");
        for (int i = 0; i < menu.length(); i++) {
            JSONObject e = menu.getJSONObject(i);
            if (e.getInt("id") == menuId && e.getString("type").equals(type)) return e.getString("url");
        }
        return null;
    }

    private JSONObject dealList(String route, JSONObject p) throws Exception {
        long now = now();
        String text = norm(p.optString("text")).trim();
        String category = p.has("categoryId") ? categoryOf(p.optInt("categoryId"), "category") : null;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : deals.values()) {
            if (d.getLong("end") < now) continue;
            if (p.has("locationId") && !p.isNull("locationId") && d.getInt("location") != p.optInt("locationId")) continue;
            if (p.has("categoryId") && !d.getString("category").equals(category)) continue;
            if (p.has("sectionId") && !ints(d.getJSONArray("sections")).contains(p.optInt("sectionId"))) continue;
            if (route.endsWith("text.json")) {
                String hay = norm(d.getString("title") + " " + d.getString("description") + " " + d.getString("merchant"));
                boolean all = !text.isEmpty();
                for (String w : text.split("[^\\p{Alnum}]+")) all &= w.isEmpty() || hay.matches("(?s).*\\b" + Pattern.quote(w) + ".*");
                if (!all) continue;
            }
            if (route.endsWith("poi.json")) {
                boolean near = false;
                JSONArray ad = d.getJSONArray("addresses");
                for (int i = 0; i < ad.length(); i++) {
                    near |= km(p.optDouble("lat", 0), p.optDouble("lng", 0), ad.getJSONObject(i).getDouble("lat"), ad.getJSONObject(i).getDouble("lng"))
                            <= p.optDouble("radio", 0);
                }
                if (!near) continue;
            }
            found.add(d);
        }
        // offset is the page number (from 1), hits the page size.
        int hits = p.optInt("hits", 10) > 0 ? p.optInt("hits", 10) : 10, from = (Math.max(1, p.optInt("offset", 1)) - 1) * hits;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + hits); i++) list.put(summary(found.get(i)));
        JSONObject out = o("dealsList", list, "dealsAvailable", found.size(), "results", !found.isEmpty());
        if (found.isEmpty()) {
            out.put("noResultText", route.endsWith("text.json") ? "No hemos encontrado ofertas para «" + p.optString("text") + "»" : "No hay ofertas disponibles");
        }
        return out;
    }

    private static List<Integer> ints(JSONArray a) throws Exception {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.getInt(i));
        return out;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v).replace('.', ',');
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private JSONObject cheapest(JSONObject d) throws Exception {
        JSONArray opts = d.getJSONArray("options");
        JSONObject best = opts.getJSONObject(0);
        for (int i = 1; i < opts.length(); i++) if (opts.getJSONObject(i).getDouble("price") < best.getDouble("price")) best = opts.getJSONObject(i);
        return best;
    }

    private static String discount(JSONObject op) throws Exception {
        double orig = op.optDouble("originalPrice", 0);
        return orig > 0 ? String.valueOf(Math.round((1 - op.getDouble("price") / orig) * 100)) : "0";
    }

    private static int left(JSONObject op) throws Exception {
        return Math.max(0, op.getInt("coupons") - op.getInt("sold"));
    }

    private boolean soldOut(JSONObject d) throws Exception {
        JSONArray opts = d.getJSONArray("options");
        for (int i = 0; i < opts.length(); i++) if (left(opts.getJSONObject(i)) > 0) return false;
        return true;
    }

    private JSONArray addresses(JSONObject d) throws Exception {
        JSONArray out = new JSONArray(), ad = d.getJSONArray("addresses");
        for (int i = 0; i < ad.length(); i++) {
            JSONObject a = ad.getJSONObject(i);
            out.put(o("pointId", a.getInt("id"), "lugar", a.optString("place"), "provincia", a.getString("province"), "calle", a.getString("street"),
                    "horario", a.optString("schedule"), "poi", o("lat", a.getDouble("lat"), "lng", a.getDouble("lng")),
                    "localidad", a.getString("town"), "cp", a.getString("zip"), "telefono", a.optString("phone")));
        }
        return out;
    }

    private String city(JSONObject d) throws Exception {
        JSONArray ad = d.getJSONArray("addresses");
        return ad.length() > 0 ? ad.getJSONObject(0).getString("town") : "Envío a domicilio";
    }

    /** Summary fields read by Deal.parseSummary. */
    private JSONObject summary(JSONObject d) throws Exception {
        JSONObject op = cheapest(d);
        JSONArray imgs = new JSONArray(), names = d.getJSONArray("images");
        for (int i = 0; i < names.length(); i++) imgs.put(o("high", srv.img(names.getString(i)), "low", srv.img(names.getString(i))));
        return o("recid", d.getInt("id"), "titulo", d.getString("title"), "descripcion", d.getString("description"), "merchant", d.getString("merchant"),
                "nombremerchantalternativo", d.getString("merchant"), "categoria", o("url", d.getString("category")),
                "precio", money(op.getDouble("price")), "preciooriginal", money(op.optDouble("originalPrice", 0)), "descuento", discount(op),
                "href", srv.baseUrl() + "/site/oferta/" + d.getInt("id") + "/", "direcciones", addresses(d), "fechafin", d.getLong("end"),
                "direccionalternativa", "", "agotada", String.valueOf(soldOut(d)), "tipooferta", d.getString("type"),
                "enviodomicilio", String.valueOf(d.optBoolean("homeDelivery")), "recogidatienda", String.valueOf(d.optBoolean("storePickup")),
                "icono", o("url", srv.img("cat-" + d.getString("category"))), "imageneslistado", imgs, "tipocontador", "",
                "max_deals", maxDeals(d), "citytoshow", city(d), "hideprice", "false");
    }

    private static int maxDeals(JSONObject d) throws Exception {
        int n = 0;
        JSONArray opts = d.getJSONArray("options");
        for (int i = 0; i < opts.length(); i++) n = Math.max(n, opts.getJSONObject(i).getInt("maxPurchases"));
        return n;
    }

    /** Detail fields read by Deal.parseDetail (summary fields are included too). */
    private JSONObject detail(JSONObject d, JSONObject u) throws Exception {
        JSONObject j = summary(d);
        JSONArray imgs = new JSONArray(), names = d.getJSONArray("images"), opts = new JSONArray(), src = d.getJSONArray("options");
        for (int i = 0; i < names.length(); i++) imgs.put(srv.img(names.getString(i)));
        for (int i = 0; i < src.length(); i++) opts.put(option(src.getJSONObject(i), u));
        int sold = 0;
        for (JSONObject pu : purchases) if (pu.getInt("dealId") == d.getInt("id") && !pu.optBoolean("refunded")) sold += pu.getInt("units");
        long now = now();
        return j.put("shareUrl", j.getString("href")).put("seo", o("canonical", j.getString("href")))
                .put("informacionlocal", d.optString("localInfo")).put("condiciones", d.optString("conditions"))
                .put("fechainicio", d.getLong("start")).put("fechamodificacion", d.getLong("start"))
                .put("estado", d.getLong("start") > now ? "proxima" : d.getLong("end") < now ? "finalizada" : "activa")
                .put("disponibilidad", o("dia", d.optJSONArray("days") == null ? new JSONArray() : d.getJSONArray("days")))
                .put("telefono", d.optString("phone")).put("view_current_purchases", "true").put("num_purchases", sold)
                .put("imagenes", imgs).put("textoalternativomapa", "").put("options", opts)
                .put("hascalendar", String.valueOf(d.optBoolean("hasCalendar"))).put("isproduct", String.valueOf(d.optBoolean("isProduct")));
    }

    /** Cart fields read by Deal.parseCart. */
    private JSONObject cart(JSONObject d) throws Exception {
        return o("recid", d.getInt("id"), "titulo", d.getString("title"), "max_deals", maxDeals(d), "fechafin", d.getLong("end"),
                "recogidatienda", String.valueOf(d.optBoolean("storePickup")), "enviodomicilio", String.valueOf(d.optBoolean("homeDelivery")),
                "isproduct", String.valueOf(d.optBoolean("isProduct")), "direcciones", addresses(d), "hascalendar", String.valueOf(d.optBoolean("hasCalendar")));
    }

    private int bought(JSONObject u, JSONObject op) throws Exception {
        int n = 0;
        for (JSONObject pu : purchases) {
            if (u != null && pu.getString("userId").equals(u.getString("id")) && pu.getInt("packId") == op.getInt("id") && !pu.optBoolean("refunded")) {
                n += pu.getInt("units");
            }
        }
        return n;
    }

    /** Option fields read by PurchaseOption.fromJson and fromOptionJson (for this user, if any). */
    private JSONObject option(JSONObject op, JSONObject u) throws Exception {
        int mine = bought(u, op), left = left(op);
        JSONObject d = deals.get(op.getInt("dealId"));
        return o("packId", op.getInt("id"), "optionid", op.getInt("id"), "titulo", op.getString("title"), "precioventa", money(op.getDouble("price")),
                "preciooriginal", money(op.optDouble("originalPrice", 0)), "descuento", discount(op), "maxpurchases", op.getInt("maxPurchases"),
                "itemAgotado", String.valueOf(left == 0), "isAvailable", String.valueOf(left > 0), "end_option", d.getLong("end"),
                "memberPurchases", mine, "multipurchaseMinimum", 1, "multipurchaseQuantity", 0, "incrementoCompra", 1,
                "availableCoupons", left, "canBuyFrom", 1, "canBuyTo", Math.max(0, Math.min(op.getInt("maxPurchases") - mine, left)),
                "productDeliveryPrice", money(op.optDouble("deliveryPrice", 0)), "availabledate", op.optLong("date", 0));
    }

    // ------------------------------------------------------------------ orders and purchases

    private double promo(String code, int dealId, double price) throws Exception {
        JSONObject pr = promos.get(code.trim().toUpperCase(Locale.ROOT));
        if (pr == null) throw new Err(1110, "El código promocional no es válido");
        JSONArray only = pr.optJSONArray("dealIds");
        if (only != null && !ints(only).contains(dealId)) throw new Err(1110, "El código promocional no es válido para esta oferta");
        if (price < pr.optDouble("minPrice", 0)) throw new Err(1111, "El código promocional no es válido para el importe de tu compra");
        double amount = pr.has("percent") ? price * pr.getDouble("percent") / 100 : pr.getDouble("amount");
        return round(Math.min(amount, price));
    }

    private JSONObject newPurchase(JSONObject u, JSONObject op, int units, double total, double disc, long date, String code) throws Exception {
        JSONObject d = deals.get(op.getInt("dealId"));
        JSONObject pu = o("id", ++seq, "userId", u.getString("id"), "dealId", d.getInt("id"), "packId", op.getInt("id"), "units", units,
                "total", round(total), "discount", round(disc), "date", date, "validUntil", Math.max(d.getLong("end"), date) + 30 * DAY,
                "couponCode", code, "invoiceReference", "OPF-" + seq, "redeemed", 0, "refunded", false, "delivery", "");
        op.put("sold", op.getInt("sold") + units);
        purchases.add(pu);
        return pu;
    }

    private String newCouponCode() throws Exception {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code;
        do {
            StringBuilder sb = new StringBuilder("OP");
            String h = sha512(seq + ":" + System.nanoTime());
            for (int i = 0; i < 8; i++) sb.append(chars.charAt(Integer.parseInt(h.substring(i * 2, i * 2 + 2), 16) % chars.length()));
            code = sb.toString();
        } while (purchaseByCode(code) != null);
        return code;
    }

    private JSONObject purchaseByCode(String code) throws Exception {
        for (JSONObject pu : purchases) if (pu.getString("couponCode").equalsIgnoreCase(code)) return pu;
        return null;
    }

    private JSONObject pay(JSONObject p, JSONObject u) throws Exception {
        long now = now();
        JSONObject op, txn = null;
        int units = Math.max(1, p.optInt("units", 1));
        double total;
        if (!p.optString("txnId").isEmpty()) {
            txn = txns.get(p.optString("txnId"));
            if (txn == null) throw new Err(432, "Transacción inexistente");
            String st = status(txn);
            if (st.equals("expired")) throw new Err(510, "La factura ha caducado");
            if (!st.equals("pending")) throw new Err(502, "La factura ya ha sido pagada");
            op = options.get(txn.getJSONArray("items").getJSONObject(0).getInt("packId"));
            total = txn.getDouble("total");
            units = 1;
        } else {
            op = options.get(p.optInt("packId"));
            if (op == null) throw new Err(546, "Pack no encontrado");
            JSONObject d = deals.get(op.getInt("dealId"));
            if (d.getLong("end") < now || d.getLong("start") > now) throw new Err(545, "La oferta no está disponible");
            if (left(op) < units) throw new Err(547, "No quedan unidades suficientes de esta opción");
            if (bought(u, op) + units > op.getInt("maxPurchases")) throw new Err(547, "No puedes comprar más unidades de esta opción");
            total = op.getDouble("price") * units;
            if (d.optBoolean("homeDelivery") && p.optInt("opcionesCompra", 0) == 0 && !p.optString("deliveryAddress").isEmpty()) {
                total += op.optDouble("deliveryPrice", 0) * units;
            }
        }
        JSONObject d = deals.get(op.getInt("dealId"));
        total = round(total);
        double disc = 0;
        int creditsUsed = 0;
        if (p.optBoolean("useCredits")) {
            creditsUsed = (int) Math.min(credits(u).getInt("available"), Math.floor(total));
            disc = creditsUsed;
        } else if (!p.optString("codPromo").isEmpty()) {
            disc = promo(p.optString("codPromo"), d.getInt("id"), total);
        }
        double due = round(Math.max(0, total - disc));
        JSONObject card = null;
        if (due > 0) {
            card = findCard(u, p.optString("cardToken"));
            if (card == null) throw new Err(586, "CardToken inválido: elige o añade una tarjeta");
            if (!srv.isCardPaymentsPaid()) throw new Err(642, "No se ha podido cobrar el pago en la tarjeta: pago no realizado");
        }
        // Paid: record the purchase and its side effects.
        JSONObject pu = newPurchase(u, op, units, total, disc, now, newCouponCode());
        if (p.optInt("opcionesCompra", 0) > 0) {
            for (int i = 0; i < d.getJSONArray("addresses").length(); i++) {
                JSONObject a = d.getJSONArray("addresses").getJSONObject(i);
                if (a.getInt("id") == p.optInt("opcionesCompra")) pu.put("delivery", "Recogida en " + a.optString("place") + ", " + a.getString("street"));
            }
        } else if (!p.optString("deliveryAddress").isEmpty()) {
            pu.put("delivery", "Envío a " + p.optString("deliveryAddress") + ", " + p.optString("deliveryCp") + " " + p.optString("deliveryCity"));
        }
        JSONObject c = credits(u);
        JSONArray mv = c.optJSONArray("movements") == null ? new JSONArray() : c.getJSONArray("movements");
        if (creditsUsed > 0) {
            c.put("available", c.getInt("available") - creditsUsed);
            mv.put(o("date", now, "concept", "Créditos usados en " + d.getString("title"), "amount", -creditsUsed));
        }
        double spent = c.optDouble("spent", 0);
        int earned = (int) (Math.floor((spent + due) / 20) - Math.floor(spent / 20));
        c.put("spent", round(spent + due)).put("pending", c.optInt("pending") + earned).put("movements", mv);
        if (earned > 0) mv.put(o("date", now, "concept", "Créditos pendientes (disponibles en 15 días)", "amount", earned));
        if (card != null && p.optInt("saveCard") == 1) saveCard(u, card.getString("cardToken"), "");
        if (p.optInt("saveInvoiceInfo") == 1) {
            u.put("billing", o("billName", p.optString("billName"), "billDoc", p.optString("billDoc"), "billAddress", p.optString("billAddress"),
                    "billCity", p.optString("billCity"), "billZipCode", p.optString("billZipCode")));
        }
        if (p.optInt("saveDeliveryInfo") == 1) {
            JSONObject dl = delivery(u);
            String[][] map = {{"deliveryName", "deliveryName"}, {"deliverySurnames", "deliverySurname"}, {"deliveryNif", "deliveryNif"},
                    {"deliveryTelephone", "deliveryTelephone"}, {"deliveryAddress", "deliveryAddress"}, {"deliveryCity", "deliveryCity"},
                    {"deliveryCp", "deliveryCp"}, {"deliveryHour", "deliveryTime"}, {"deliveryComment", "deliveryComments"}};
            for (String[] kv : map) dl.put(kv[0], p.optString(kv[1]));
            u.put("delivery", dl);
        }
        JSONObject out = o("invoiceReference", pu.getString("invoiceReference"), "couponCode", pu.getString("couponCode"),
                "purchaseId", pu.getInt("id"), "amount", due, "discount", round(disc), "flexis", earned);
        if (txn != null) {
            txn.put("status", "paid").put("executed", now).put("userId", u.getString("id")).put("cardToken", card == null ? "" : card.getString("cardToken"));
            pu.put("txnId", txn.getString("txnId")).put("redeemed", now);
            out.put("txnId", txn.getString("txnId"));
        }
        return out;
    }

    JSONObject payInvoice(String txnId, String userId, String cardToken) throws Exception {
        return pay(o("txnId", txnId, "cardToken", cardToken), users.get(userId));
    }

    private JSONObject purchaseList(JSONObject u, JSONObject p) throws Exception {
        long now = now();
        String filter = p.optString("filterBy", "all");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject pu : purchases) if (pu.getString("userId").equals(u.getString("id"))) mine.add(pu);
        mine.sort(Comparator.comparingLong((JSONObject pu) -> pu.optLong("date")).reversed());
        JSONArray out = new JSONArray();
        int skip = Math.max(0, p.optInt("offset", 0)), max = p.optInt("quantity", 1000) > 0 ? p.optInt("quantity", 1000) : 1000;
        for (JSONObject pu : mine) {
            String st = pu.optBoolean("refunded") ? "" : pu.getLong("redeemed") > 0 ? "Canjeado" : pu.getLong("validUntil") < now ? "Caducado" : "Activo";
            if ((filter.equals("active") && !st.equals("Activo")) || (filter.equals("exchanged") && !st.equals("Canjeado"))
                    || (filter.equals("expired") && !st.equals("Caducado"))) continue;
            if (skip-- > 0) continue;
            if (out.length() >= max) break;
            JSONObject d = deals.get(pu.getInt("dealId")), op = options.get(pu.getInt("packId"));
            String code = pu.getString("couponCode");
            boolean product = d.optBoolean("isProduct");
            out.put(o("purchaseId", pu.getInt("id"), "channel_id", 1, "status", pu.optBoolean("refunded") ? "Devuelta" : st,
                    "statusCoupon", st, "statusShipment", product ? "PREPARANDO" : "OTROS", "dealId", d.getInt("id"),
                    "dealUrl", srv.baseUrl() + "/site/oferta/" + d.getInt("id") + "/", "dealImage", srv.img(d.getJSONArray("images").getString(0)),
                    "dealTitle", d.getString("title"), "highlight", d.getString("merchant"), "purchaseDate", pu.getLong("date"),
                    "item_title", op.getString("title"), "units", pu.getInt("units"), "dateOption", op.optLong("date", 0),
                    "inicio_validez_cupon", pu.getLong("date"), "fin_validez_cupon", pu.getLong("validUntil"),
                    "item_cost", money(pu.getDouble("total")), "discount", money(pu.getDouble("discount")), "deliveryData", pu.optString("delivery"),
                    "showGenerateInvoice", "false", "couponCode", code, "coupon_merchant", code.substring(0, 6), "coupon_client", code.substring(6),
                    "isProduct", String.valueOf(product), "invoiceReference", pu.getString("invoiceReference")));
        }
        return o("purchases", out, "total", mine.size());
    }

    private JSONObject flexList(JSONObject u, String filter) throws Exception {
        if (!filter.equals("activated") && !filter.equals("purchased") && !filter.equals("expired")) {
            throw new Err(130, "No se ha seleccionado un filtro válido (activated, purchased, expired)");
        }
        JSONArray out = new JSONArray();
        for (int id : flex(u)) {
            JSONObject d = deals.get(id);
            if (d == null) continue;
            boolean bought = false;
            for (JSONObject pu : purchases) bought |= pu.getString("userId").equals(u.getString("id")) && pu.getInt("dealId") == id;
            String st = d.getLong("end") < now() ? "expired" : bought ? "purchased" : "activated";
            if (st.equals(filter)) out.put(summary(d));
        }
        return o("dealsList", out, "dealsAvailable", out.length());
    }

    // ------------------------------------------------------------------ merchant

    private String status(JSONObject t) throws Exception {
        String st = t.getString("status");
        return st.equals("pending") && t.getLong("created") + expirySecs < now() ? "expired" : st;
    }

    private JSONObject merchantDeals(String merchantId) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject d : deals.values()) {
            if (!merchantId.equals(d.optString("merchantId"))) continue;
            int total = 0, redeemed = 0;
            JSONArray opts = new JSONArray(), src = d.getJSONArray("options"), imgs = new JSONArray();
            for (int i = 0; i < src.length(); i++) {
                int ot = 0, or = 0;
                for (JSONObject pu : purchases) {
                    if (pu.getInt("packId") != src.getJSONObject(i).getInt("id") || pu.optBoolean("refunded")) continue;
                    ot += pu.getInt("units");
                    or += pu.getLong("redeemed") > 0 ? pu.getInt("units") : 0;
                }
                total += ot;
                redeemed += or;
                opts.put(o("packId", src.getJSONObject(i).getInt("id"), "productTitle", src.getJSONObject(i).getString("title"),
                        "precioventa", money(src.getJSONObject(i).getDouble("price")), "total_purchase_item", ot, "totalRedeemed", or));
            }
            for (int i = 0; i < d.getJSONArray("images").length(); i++) imgs.put(o("high", srv.img(d.getJSONArray("images").getString(i))));
            out.put(o("dealId", d.getInt("id"), "dealTitle", d.getString("title"), "expirationDate", d.getLong("end"), "tipoOferta", d.getString("type"),
                    "options", opts, "hascalendar", String.valueOf(d.optBoolean("hasCalendar")), "total_purchase", total, "total_redeemed", redeemed,
                    "mis_flex", String.valueOf(d.getString("type").equals("flex")), "imageneslistado", imgs));
        }
        return o("deals", out);
    }

    private JSONObject invoice(JSONObject m, JSONObject p) throws Exception {
        JSONArray items = p.optJSONArray("invoiceItems");
        if (items == null || items.length() == 0) throw new Err(548, "Debe proporcionar al menos una oferta.");
        JSONArray kept = new JSONArray();
        JSONObject op = null;
        double sum = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            int packId = it.optInt("packId", 0), units = Math.max(1, it.optInt("units", 1));
            double price = it.optDouble("price", 0);
            if (packId != 0) {
                op = options.get(packId);
                if (op == null || !m.getString("id").equals(deals.get(op.getInt("dealId")).optString("merchantId"))) {
                    throw new Err(546, "Pack no encontrado.");
                }
            }
            sum += units * price;
            kept.put(o("packId", packId, "units", units, "price", price, "total", round(units * price), "more", it.optString("more")));
        }
        if (op == null) throw new Err(548, "Debe proporcionar al menos una oferta.");
        double total = round(p.optDouble("invoiceTotal", sum));
        if (total <= 0) throw new Err(119, "El importe de la factura debe ser mayor que cero");
        String id = "TX" + (++seq);
        String more = kept.getJSONObject(0).optString("more");
        txns.put(id, o("txnId", id, "merchantId", m.getString("id"), "dealId", op.getInt("dealId"), "items", kept, "total", total,
                "comment", more, "status", "pending", "created", now(), "executed", 0, "userId", "", "cardToken", ""));
        return o("txnId", id, "txnQr", id, "status", "pending", "invoiceTotal", total);
    }

    private JSONObject transactions(String merchantId) throws Exception {
        String[] keys = {"txnId", "amount", "status", "creationTime", "executionDate", "merchantId", "userId", "comment", "packId"};
        JSONObject inv = new JSONObject(), card = o("expiryDate", new JSONArray(), "truncatedPan", new JSONArray());
        for (String k : keys) inv.put(k, new JSONArray());
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : txns.values()) if (t.getString("merchantId").equals(merchantId)) list.add(t);
        list.sort(Comparator.comparingLong((JSONObject t) -> t.optLong("created")).reversed());
        for (JSONObject t : list) {
            Object[] vals = {t.getString("txnId"), t.getDouble("total"), status(t), t.getLong("created"), t.getLong("executed"),
                    t.getString("merchantId"), t.getString("userId"), t.getString("comment"), t.getJSONArray("items").getJSONObject(0).getInt("packId")};
            for (int i = 0; i < keys.length; i++) inv.getJSONArray(keys[i]).put(vals[i]);
            JSONObject u = users.get(t.getString("userId"));
            JSONObject c = u == null ? null : findCard(u, t.getString("cardToken"));
            String n = c == null ? "" : c.getString("number");
            card.getJSONArray("expiryDate").put(c == null ? "" : c.getString("month") + "/" + c.getString("year"));
            card.getJSONArray("truncatedPan").put(n.isEmpty() ? "" : n.substring(n.length() - 4));
        }
        return o("transactions", list.isEmpty() ? new JSONObject() : o("invoice", inv, "card", card));
    }

    private JSONObject coupon(String merchantId, String code, boolean refund) throws Exception {
        JSONObject pu = purchaseByCode(code);
        if (pu == null) throw refund ? new Err(1064, "Código de cupón no encontrado") : new Err(1053, "Cupón no encontrado");
        JSONObject d = deals.get(pu.getInt("dealId"));
        if (!merchantId.equals(d.optString("merchantId"))) throw new Err(1050, "El cupón no pertenece a este comercio");
        if (pu.optBoolean("refunded")) throw new Err(1066, "La compra ya se encuentra devuelta");
        if (refund) {
            pu.put("refunded", true);
            options.get(pu.getInt("packId")).put("sold", options.get(pu.getInt("packId")).getInt("sold") - pu.getInt("units"));
            if (pu.has("txnId") && txns.containsKey(pu.getString("txnId"))) txns.get(pu.getString("txnId")).put("status", "refunded");
            return o("couponCode", pu.getString("couponCode"), "status", "refunded", "amount", pu.getDouble("total"));
        }
        if (pu.getLong("redeemed") > 0) throw new Err(506, "El cupón ya ha sido canjeado");
        if (pu.getLong("validUntil") < now()) throw new Err(1051, "El cupón está fuera de las fechas de canje");
        pu.put("redeemed", now());
        return o("couponCode", pu.getString("couponCode"), "status", "redeemed", "dealTitle", d.getString("title"),
                "itemTitle", options.get(pu.getInt("packId")).getString("title"), "units", pu.getInt("units"));
    }

    // ------------------------------------------------------------------ address look-up

    /** Google geocode format, answered from the seeded addresses (all words must match). */
    JSONObject geocode(String address) throws Exception {
        // Answers only from the addresses of the deals, keeping an address when every query word
        // starts a word of its place and address text, unlike the Google Geocoding service, which
        // resolves any address; each result also has only formatted_address and geometry with
        // location and location_type, without the address_components, place_id and types that the
        // service returns.
        List<String> words = new ArrayList<>();
        for (String w : norm(address).split("[^\\p{Alnum}]+")) if (!w.isEmpty()) words.add(w);
        JSONArray results = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject d : deals.values()) {
            JSONArray ad = d.getJSONArray("addresses");
            for (int i = 0; i < ad.length() && !words.isEmpty(); i++) {
                JSONObject a = ad.getJSONObject(i);
                String text = a.getString("street") + ", " + a.getString("zip") + " " + a.getString("town") + ", " + a.getString("province") + ", España";
                String hay = " " + norm(a.optString("place") + " " + text).replaceAll("[^\\p{Alnum}]+", " ") + " ";
                boolean all = true;
                for (String w : words) all &= hay.contains(" " + w);
                if (all && !seen.contains(text)) {
                    seen.add(text);
                    results.put(o("formatted_address", text, "geometry", o("location", o("lat", a.getDouble("lat"), "lng", a.getDouble("lng")),
                            "location_type", "ROOFTOP")));
                }
            }
        }
        return o("results", results, "status", results.length() > 0 ? "OK" : "ZERO_RESULTS");
    }

    // ------------------------------------------------------------------ media

    private JSONObject media(String only) throws Exception {
        JSONArray all = data.getJSONArray("media");
        boolean known = false;
        for (int i = 0; i < all.length(); i++) known |= all.getJSONObject(i).getString("id").equals(only);
        String[] keys = {"mediaListId", "mediaSiteUrl", "mediaListName", "mediaListImg", "mediaLocListId", "mediaLocListName", "mediaLocListSlug",
                "mediaType", "mediaFlexActive", "mediaListFbAppId", "mediaUseComscore", "mediaTrackingDomain", "mediaAppMobileTracking",
                "mediaPrivacyPolicyUrl", "mediaCookiesPolicyUrl", "mediaGroupUrl", "mediaSectorsUrl"};
        JSONObject out = new JSONObject();
        for (String k : keys) out.put(k, new JSONArray());
        for (int i = 0; i < all.length(); i++) {
            JSONObject md = all.getJSONObject(i);
            if (known && !md.getString("id").equals(only)) continue;
            JSONArray ids = new JSONArray(), names = new JSONArray(), slugs = new JSONArray(), locs = md.getJSONArray("locations");
            for (int k = 0; k < locs.length(); k++) {
                ids.put(locs.getJSONObject(k).getInt("id"));
                names.put(locs.getJSONObject(k).getString("name"));
                slugs.put(locs.getJSONObject(k).getString("slug"));
            }
            Object[] vals = {md.getString("id"), srv.url(md.getString("siteUrl")), md.getString("name"), srv.url(md.getString("img")), ids, names, slugs,
                    String.valueOf(md.optBoolean("type", true)), String.valueOf(md.optBoolean("flexActive")), md.optString("fbAppId"),
                    String.valueOf(md.optBoolean("useComscore")), md.optString("trackingDomain"), md.optString("appMobileTracking"),
                    srv.url(md.optString("privacyPolicyUrl")), srv.url(md.optString("cookiesPolicyUrl")), srv.url(md.optString("groupUrl")),
                    srv.url(md.optString("sectorsUrl"))};
            for (int k = 0; k < keys.length; k++) out.getJSONArray(keys[k]).put(vals[k]);
        }
        return out;
    }
}
