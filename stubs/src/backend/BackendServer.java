// Stand-in for the app's backend: an in-memory HTTP server answering every path of REST_Controller.AlisanAPI.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the customer API on 127.0.0.1 from state seeded by /backend.json. Every answer is HTTP 200
 * JSON with status 1 (success) or status 0 and a message. A run plays the driver through accept,
 * startTrip, finish and noDriver; each returns the push data the driver's side would send (stage,
 * order_id, id_product, alert).
 */
public final class BackendServer {
    private static final Gson OUT = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson READ = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
    private static final ZoneId ZONE = ZoneId.of("Asia/Jakarta");
    private static final Set<String> ACTIVE = Set.of("2", "6", "7", "8", "9");
    private static final String[] DAYS = {"Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu"};
    private static byte[] png;

    private final HttpServer http;
    private final String url;
    private final Map<String, Object> data;
    private final List<Map<String, Object>> customers, drivers, merchants;
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextCustomer, nextAddress, nextOrder, photos;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend.json"), UTF_8)) {
            data = m(absolute(READ.fromJson(r, Map.class)));
        }
        customers = l(data.get("customers"));
        drivers = l(data.get("drivers"));
        merchants = l(data.get("merchants"));
        for (Map<String, Object> o : l(data.get("orders"))) orders.put(s(o.get("order_id")), o);
        nextCustomer = maxId(customers, "customer_id") + 1;
        nextOrder = Math.max(1001, maxId(new ArrayList<>(orders.values()), "order_id") + 1);
        nextAddress = 1;
        for (Map<String, Object> c : customers) nextAddress = Math.max(nextAddress, maxId(l(c.get("address")), "id_address") + 1);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 and a free port. */
    public static BackendServer start() throws IOException { return new BackendServer(0); }

    /** Start command: serves on the port given (default 0 = free), prints the URL, keeps serving. */
    public static void main(String[] args) throws IOException {
        System.out.println(new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    public String url() { return url; }

    public void stop() { http.stop(0); }

    /** Copy of the customer with this email or phone (keys as in backend.json; "code" is the last verification code). */
    public synchronized Map<String, Object> customer(String emailOrPhone) { return copy(byLogin(emailOrPhone)); }

    public synchronized Map<String, Object> order(String orderId) { return copy(orders.get(orderId)); }

    /** Copies of all orders, oldest first. */
    public synchronized List<Map<String, Object>> orders() {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) r.add(copy(o));
        return r;
    }

    // ---- the driver's side -------------------------------------------------------------------

    /** The nearest free driver serving the product takes the order (stage 2). */
    public synchronized Map<String, String> accept(String orderId) {
        Map<String, Object> o = need(orderId, "0", "1");
        Double la = dbl(o.get("lattitude_origin")), lo = dbl(o.get("longitude_origin"));
        Map<String, Object> best = null;
        double bestKm = Double.MAX_VALUE;
        for (Map<String, Object> d : drivers) {
            if (busy(d) || !lo(d.get("products")).contains(s(o.get("id_product")))) continue;
            double km = la == null || lo == null ? 0 : km(la, lo, d(d.get("lat")), d(d.get("lon")));
            if (km < bestKm) { best = d; bestKm = km; }
        }
        if (best == null) throw new IllegalStateException("no free driver for product " + o.get("id_product"));
        o.put("id_driver", s(best.get("id_driver")));
        return stage(o, "2");
    }

    /** Trip or rent running (stage 7). */
    public synchronized Map<String, String> startTrip(String orderId) {
        Map<String, Object> o = need(orderId, "2", "6", "9");
        o.put("started", System.currentTimeMillis());
        return stage(o, "7");
    }

    /** Order done (stage 4); the driver is left at the destination. */
    public synchronized Map<String, String> finish(String orderId) {
        Map<String, Object> o = need(orderId, "2", "6", "7", "8", "9");
        moveDriver(o, "desti", 1);
        return stage(o, "4");
    }

    /** No driver took the order (stage 1). */
    public synchronized Map<String, String> noDriver(String orderId) { return stage(need(orderId, "0"), "1"); }

    private Map<String, Object> need(String orderId, String... stages) {
        Map<String, Object> o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (!List.of(stages).contains(s(o.get("stage"))))
            throw new IllegalStateException("order " + orderId + " is at stage " + o.get("stage"));
        return o;
    }

    private Map<String, String> stage(Map<String, Object> o, String stage) {
        List<Object> names = lo(m(data.get("stages")).get(stage));
        o.put("stage", stage);
        o.put("nama_stage", s(names.get(0)));
        Map<String, String> push = new LinkedHashMap<>();
        push.put("stage", stage);
        push.put("order_id", s(o.get("order_id")));
        push.put("id_product", s(o.get("id_product")));
        push.put("alert", s(names.get(1)));
        return push;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        int code = 200;
        byte[] out;
        try {
            if (path.startsWith("/img/")) {
                out = png();
                type = "image/png";
            } else {
                Map<String, String> p = params(ex);
                Object r = null;
                if (path.startsWith("/index.php/API/driverAPIService/profile")) {
                    synchronized (this) { r = driverProfile(p); }
                } else if (path.startsWith("/index.php/API/customerAPIService/")) {
                    synchronized (this) { r = answer(path.substring(path.lastIndexOf('/') + 1), p); }
                }
                if (r == null) { code = 404; r = fail("Alamat tidak dikenal: " + path); }
                out = OUT.toJson(r).getBytes(UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = OUT.toJson(fail("Kesalahan server: " + e)).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");

    /** Form or multipart fields; a file part is kept only as the marker "(file)". */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = new HashMap<>();
        if (ct.startsWith("multipart/")) {
            String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher mm = PART_NAME.matcher(h < 0 ? "" : part.substring(0, h));
                if (!mm.find()) continue;
                String v = part.substring(h + 4);
                if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
                p.put(mm.group(1), part.substring(0, h).contains("filename=") ? "(file)" : new String(v.getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            for (String kv : new String(body, UTF_8).split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        return p;
    }

    private Object answer(String op, Map<String, String> p) {
        switch (op) {
            case "register": return register(p);
            case "sendCode": return sendCode(p);
            case "activeAccount": return activeAccount(p);
            case "login": return login(p);
            case "forgotpassword": case "resetPassword": {
                Map<String, Object> c = byLogin(p.get("email"));
                return c == null ? fail("Email tidak terdaftar") : ok("Petunjuk mengatur ulang kata sandi telah dikirim ke " + c.get("email"));
            }
            case "changePassword": return changePassword(p);
            case "profile": {
                Map<String, Object> c = cust(p);
                return ok("ok", "address", c == null ? List.of() : c.get("address"));
            }
            case "edit_profile": return editProfile(p);
            case "add_address": return addAddress(p);
            case "logout": {
                Map<String, Object> c = cust(p);
                if (c != null) c.remove("token");
                return ok("Anda telah keluar");
            }
            case "update_token": case "modify_setting": {
                Map<String, Object> c = cust(p);
                if (c != null && !blank(p.get("token"))) c.put("token", p.get("token"));
                return ok("Data diperbarui");
            }
            case "check_mobile_version": return ok("ok", "version_app", data.get("version_app"));
            case "info": return ok("ok", "info", data.get("info"));
            case "get_reason_reject": return ok("ok", "reason_reject", data.get("reason_reject"));
            case "get_banner": return ok("ok", "banner", filter("banner", "tipe_banner", p.get("tipe_banner")));
            case "get_help": return ok("ok", "help", filter("help", "id_product", p.get("id_product")));
            case "list_insurance": return ok("ok", "list_insurance", filter("list_insurance", "id_product", p.get("id_product")));
            case "paket_box": return ok("ok", "list_paket_box", data.get("paket_box"));
            case "paket_rent": return ok("ok", "list_paket_rent", filter("paket_rent", "tipe_kota", p.get("tipe_kota")));
            case "search_category_list": {
                List<Map<String, Object>> r = new ArrayList<>();
                for (Map<String, Object> c : l(data.get("categories"))) if (has(c.get("name_category"), p.get("category_name"))) r.add(c);
                return ok("ok", "list_category", r);
            }
            case "search_merchant_list": return merchantList(p);
            case "search_merchant": return searchMerchant(p);
            case "search_food": return searchFood(p);
            case "merchant_info": return merchantInfo(p);
            case "get_price": return price(p);
            case "validasi_promo": return promo(p);
            case "calculatingmap": return ok("ok");
            case "place_order": return placeOrder(p, false);
            case "place_order_now": return placeOrder(p, true);
            case "get_order_info": case "get_detail_order_food": return orderInfo(p);
            case "list_order": return listOrder(p);
            case "reject_order": return reject(p);
            case "rating_order": return rating(p);
            case "get_nearby_driver": return nearby(p);
            case "get_track_driver": return track(p);
            default: return null;
        }
    }

    // ---- accounts ----------------------------------------------------------------------------

    private Object register(Map<String, String> p) {
        String email = first(p, "email"), name = first(p, "nama"), pw = first(p, "password"), phone = first(p, "no_hp");
        if (email == null || name == null || phone == null || pw == null) return fail("Data pendaftaran belum lengkap");
        if (byLogin(email) != null || byLogin(phone) != null) return fail("Email atau nomor telepon sudah terdaftar");
        String id = String.valueOf(nextCustomer++);
        Map<String, Object> c = obj("customer_id", id, "name", name, "email", email.trim(), "handphone", phone.trim(),
                "password", pw, "foto", url + "/img/customer-" + id + ".png", "company_id", "", "verified", false,
                "code", code(), "address", new ArrayList<>());
        customers.add(c);
        return ok("Pendaftaran berhasil. Masukkan kode verifikasi yang dikirim lewat SMS", "customer_id", id, "foto", c.get("foto"));
    }

    private Object sendCode(Map<String, String> p) {
        Map<String, Object> c = byId(p.get("customer_id"));
        if (c == null) return fail("Akun tidak ditemukan");
        c.put("code", code());
        return ok("Kode verifikasi baru telah dikirim ke " + c.get("handphone"));
    }

    private Object activeAccount(Map<String, String> p) {
        String code = String.valueOf(p.get("code_sms")).trim();
        Map<String, Object> c = byId(p.get("customer_id"));
        if (c == null || !code.equals(c.get("code"))) return fail("Kode verifikasi salah");
        c.put("verified", true);
        return ok("Akun berhasil diaktifkan");
    }

    private Object login(Map<String, String> p) {
        Map<String, Object> c = byLogin(p.get("username"));
        if (c == null || !c.get("password").equals(p.get("password"))) return fail("Email atau kata sandi salah");
        if (!Boolean.TRUE.equals(c.get("verified"))) {
            Map<String, Object> r = profile(c, "Akun Anda belum diverifikasi");
            r.putAll(obj("status", 0, "status_mapping", "-4"));
            return r;
        }
        if (!blank(p.get("token"))) c.put("token", p.get("token"));
        return profile(c, "Login berhasil");
    }

    private Object changePassword(Map<String, String> p) {
        Map<String, Object> c = byLogin(p.get("username"));
        if (c == null) return fail("Akun tidak ditemukan");
        if (!c.get("password").equals(p.get("old_password"))) return fail("Kata sandi lama salah");
        if (blank(p.get("new_password"))) return fail("Kata sandi baru belum diisi");
        c.put("password", p.get("new_password"));
        return ok("Kata sandi berhasil diubah");
    }

    private Object editProfile(Map<String, String> p) {
        Map<String, Object> c = cust(p);
        if (c == null) return fail("Akun tidak ditemukan");
        String email = first(p, "email"), phone = first(p, "no_hp"), name = first(p, "nama");
        Map<String, Object> other = byLogin(email);
        if (other != null && other != c) return fail("Email sudah dipakai akun lain");
        if (email != null) c.put("email", email.trim());
        if (phone != null) c.put("handphone", phone.trim());
        if (name != null) c.put("name", name);
        if (p.containsKey("userfile")) c.put("foto", url + "/img/customer-" + c.get("customer_id") + "-" + (++photos) + ".png");
        return profile(c, "Profil berhasil diperbarui");
    }

    private Object addAddress(Map<String, String> p) {
        Map<String, Object> c = cust(p);
        if (c == null) return fail("Akun tidak ditemukan");
        List<Map<String, Object>> list = l(c.get("address"));
        Map<String, Object> a = null;
        for (Map<String, Object> x : list) if (s(x.get("id_address")).equals(p.get("id_address"))) a = x;
        String action = String.valueOf(p.get("type_action"));
        if (action.equals("1")) {
            a = obj("id_address", String.valueOf(nextAddress++));
            list.add(a);
        } else if (a == null || !(action.equals("2") || action.equals("3"))) {
            return fail("Alamat tidak ditemukan");
        }
        if (action.equals("3")) {
            list.remove(a);
            return ok("Alamat berhasil dihapus");
        }
        a.put("tipe", p.get("tipe_address"));
        a.put("address", p.getOrDefault("address", ""));
        a.put("lattitude", dbl(p.get("lattitude")));
        a.put("longitude", dbl(p.get("longitude")));
        a.put("note", p.getOrDefault("note", ""));
        return ok("Alamat berhasil disimpan", "id", a.get("id_address"));
    }

    private Map<String, Object> profile(Map<String, Object> c, String message) {
        return ok(message, "customer_id", c.get("customer_id"), "name", c.get("name"), "handphone", c.get("handphone"),
                "foto", c.get("foto"), "company_id", c.get("company_id"));
    }

    private Map<String, Object> byLogin(String user) {
        if (blank(user)) return null;
        for (Map<String, Object> c : customers)
            if (user.trim().equalsIgnoreCase(s(c.get("email"))) || user.trim().equals(s(c.get("handphone")))) return c;
        return null;
    }

    private Map<String, Object> byId(String id) { return find(customers, "customer_id", id); }

    private Map<String, Object> cust(Map<String, String> p) { return byId(p.get("customer_id")); }

    private String code() { return String.format("%04d", random.nextInt(10000)); }

    // ---- food --------------------------------------------------------------------------------

    private Object merchantList(Map<String, String> p) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> m : merchants) {
            if (!blank(p.get("category_id")) && !lo(m.get("category_ids")).contains(p.get("category_id"))) continue;
            if (!blank(p.get("food_name")) && l(m.get("food")).stream().noneMatch(f -> has(f.get("food_name"), p.get("food_name")))) continue;
            Map<String, Object> row = pick(m, p, "merchant_id", "merchant_name", "address", "banner_image", "start_operation", "end_operation");
            LocalTime now = LocalTime.now(ZONE);
            boolean open = !now.isBefore(LocalTime.parse(s(m.get("start_operation")))) && !now.isAfter(LocalTime.parse(s(m.get("end_operation"))));
            row.put("open_close", open ? "1" : "0");
            r.add(row);
        }
        return ok("ok", "list_merchant", byDistance(r));
    }

    private Object searchMerchant(Map<String, String> p) {
        List<Object> seen = orderedFrom(p, "merchant_id");
        List<Map<String, Object>> recent = new ArrayList<>(), other = new ArrayList<>();
        for (Map<String, Object> m : merchants)
            if (has(m.get("merchant_name"), p.get("merchant_name")))
                (seen.contains(m.get("merchant_id")) ? recent : other).add(pick(m, p, "merchant_id", "merchant_name"));
        return ok("ok", "list_merchant_recent", byDistance(recent), "list_merchant_non_recent", byDistance(other));
    }

    private Object searchFood(Map<String, String> p) {
        List<Object> seen = orderedFrom(p, "merchant_food_id");
        List<Map<String, Object>> recent = new ArrayList<>(), other = new ArrayList<>();
        for (Map<String, Object> m : merchants)
            for (Map<String, Object> f : l(m.get("food")))
                if (has(f.get("food_name"), p.get("food_name"))) {
                    Map<String, Object> row = pick(m, p, "merchant_id");
                    row.put("merchant_food_id", f.get("merchant_food_id"));
                    row.put("food_name", f.get("food_name"));
                    (seen.contains(f.get("merchant_food_id")) ? recent : other).add(row);
                }
        return ok("ok", "list_food_recent", byDistance(recent), "list_food_non_recent", byDistance(other));
    }

    private Object merchantInfo(Map<String, String> p) {
        Map<String, Object> m = find(merchants, "merchant_id", p.get("merchant_id"));
        if (m == null) return fail("Merchant tidak ditemukan");
        Map<String, Object> r = ok("ok");
        for (String k : new String[]{"merchant_id", "merchant_name", "address", "lattitude", "longitude", "banner_image", "list_category"}) r.put(k, m.get(k));
        List<Map<String, Object>> food = new ArrayList<>(), hours = new ArrayList<>();
        for (Map<String, Object> f : l(m.get("food"))) { Map<String, Object> x = copy(f); x.put("qty", 0); food.add(x); }
        for (String day : DAYS) hours.add(obj("name_day", day, "start_operation", m.get("start_operation"), "end_operation", m.get("end_operation")));
        r.put("food", food);
        r.put("list_operation_hours", hours);
        return r;
    }

    /** Copy of the merchant's fields, with distance (whole km from the point sent). */
    private Map<String, Object> pick(Map<String, Object> m, Map<String, String> p, String... keys) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys) r.put(k, m.get(k));
        Double la = dbl(p.get("lattitude")), lo = dbl(p.get("longitude"));
        r.put("distance", la == null || lo == null ? "0" : String.valueOf(Math.round(km(la, lo, d(m.get("lattitude")), d(m.get("longitude"))))));
        return r;
    }

    private static List<Map<String, Object>> byDistance(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingLong(r -> Long.parseLong(s(r.get("distance")))));
        return rows;
    }

    /** Values of key in the food lines this customer ordered before. */
    private List<Object> orderedFrom(Map<String, String> p, String key) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> o : orders.values())
            if (s(o.get("customer_id")).equals(p.get("customer_id")) && o.get("detail_food") != null)
                for (Map<String, Object> f : l(o.get("detail_food"))) r.add(key.equals("merchant_id") ? o.get("merchant_id") : f.get(key));
        return r;
    }

    // ---- orders ------------------------------------------------------------------------------

    private Object price(Map<String, String> p) {
        Map<String, Object> t = m(m(data.get("prices")).get(p.get("id_product")));
        if (t == null) return fail("Layanan tidak tersedia");
        Double km = dbl(p.get("total_km"));
        if (km == null || km < 0) return fail("Jarak tidak valid");
        double price = Math.max(d(t.get("min")), d(t.get("base")) + d(t.get("per_km")) * Math.ceil(km));
        Map<String, Object> box = find(l(data.get("paket_box")), "id_tipe_box", p.get("id_tipe_box"));
        if (box != null) price += d(box.get("additional_charge"));
        boolean rush = false;
        int hour = LocalTime.now(ZONE).getHour();
        for (Object h : lo(data.get("rush_hours"))) rush |= hour >= d(lo(h).get(0)) && hour < d(lo(h).get(1));
        if (rush) price *= d(data.get("surge"));
        return ok("ok", "detail_price", obj("id_product", p.get("id_product"), "total_km", p.get("total_km"),
                "total_price", Math.round(price / 100) * 100), "stat_jam_sibuk", rush ? 1 : 0);
    }

    private Object promo(Map<String, String> p) {
        Map<String, Object> pr = null;
        for (Map<String, Object> x : l(data.get("promos"))) if (s(x.get("kode_promo")).equalsIgnoreCase(String.valueOf(p.get("kode_promo")).trim())) pr = x;
        if (pr == null) return fail("Kode promo tidak ditemukan");
        if (LocalDate.now(ZONE).isAfter(LocalDate.parse(s(pr.get("expires"))))) return fail("Kode promo sudah tidak berlaku");
        Map<String, Object> c = cust(p);
        for (Map<String, Object> o : orders.values())
            if (c != null && c.get("customer_id").equals(o.get("customer_id")) && s(pr.get("kode_promo")).equalsIgnoreCase(s(o.get("voucher_code"))))
                return fail("Kode promo sudah pernah Anda gunakan");
        return ok("Kode promo berhasil dipakai", "value_promo", pr.get("value_promo"));
    }

    private Object placeOrder(Map<String, String> p, boolean now) {
        Map<String, Object> c = cust(p);
        if (c == null) return fail("Akun tidak ditemukan, silakan masuk kembali");
        if (!m(data.get("prices")).containsKey(p.get("id_product")) && !Set.of("8", "12").contains(p.get("id_product")))
            return fail("Layanan tidak tersedia");
        Map<String, Object> driver = null;
        if (now) {
            driver = find(drivers, "code", first(p, "code"));
            if (driver == null) return fail("Kode pairing tidak ditemukan");
            if (busy(driver)) return fail("Driver sedang melayani pesanan lain");
        }
        Map<String, Object> o = new LinkedHashMap<>(p);
        o.remove("key_signature");
        o.remove("key_id");
        String id = String.valueOf(nextOrder);
        o.put("order_id", id);
        o.put("customer_id", c.get("customer_id"));
        o.put("asal", p.get("jemputan"));
        o.put("payment_method", p.getOrDefault("tipe_pembayaran", "1"));
        o.put("type_trans", now ? "2" : p.getOrDefault("type_trans", "1"));
        if (p.containsKey("nama_detail_barang")) o.put("nama_barang", p.get("nama_detail_barang"));
        for (String k : new String[]{"amount", "total_amount", "voucher_amount"}) o.put(k, money(p.get(k)));
        LocalDateTime t = LocalDateTime.now(ZONE);
        o.put("tgl_transaksi", t.format(DateTimeFormatter.ISO_LOCAL_DATE));
        o.put("order_time", t.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        if ("9".equals(p.get("id_product"))) {
            String err = food(o, p);
            if (err != null) return fail(err);
        }
        Map<String, Object> packet = find(l(data.get("paket_rent")), "id_paket_rent", p.get("id_paket_rent"));
        if (packet != null) {
            o.put("nama_paket", packet.get("nama_paket_rent"));
            o.put("rent_minutes", (int) d(packet.get("total_hour")) * 60);
            if (blank(p.get("amount"))) { o.put("amount", packet.get("total_biaya")); o.put("total_amount", packet.get("total_biaya")); }
        }
        nextOrder++;
        orders.put(id, o);
        if (now) {
            if (dbl(o.get("longitude_origin")) == null || dbl(o.get("lattitude_origin")) == null) {
                o.put("lattitude_origin", driver.get("lat"));
                o.put("longitude_origin", driver.get("lon"));
            }
            o.put("id_driver", driver.get("id_driver"));
            stage(o, "2");
        } else {
            stage(o, "0");
        }
        return ok("Pesanan berhasil dibuat", "order_id", id);
    }

    /** Fills the food lines from the menu; answers an error text or null. */
    private String food(Map<String, Object> o, Map<String, String> p) {
        Map<String, Object> m = find(merchants, "merchant_id", p.get("merchant_id"));
        if (m == null) return "Merchant tidak ditemukan";
        List<Map<String, Object>> items;
        try {
            items = READ.fromJson(String.valueOf(p.get("detail_food")), new TypeToken<List<Map<String, Object>>>() {}.getType());
        } catch (RuntimeException e) {
            return "Detail pesanan tidak valid";
        }
        if (items == null || items.isEmpty()) return "Keranjang masih kosong";
        long sum = 0;
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> it : items) {
            Map<String, Object> f = find(l(m.get("food")), "merchant_food_id", s(it.get("merchant_food_id")));
            int qty = (int) d(it.get("qty"));
            if (f == null || qty <= 0) return "Menu tidak ditemukan";
            Map<String, Object> line = copy(f);
            line.put("qty", qty);
            line.put("notes", it.get("notes") == null ? "" : s(it.get("notes")));
            lines.add(line);
            sum += qty * (long) d(f.get("price"));
        }
        o.put("detail_food", lines);
        o.put("total_amount_food", String.valueOf(sum));
        o.put("total_amount_delivery", o.get("amount"));
        o.put("total_amount", String.valueOf(sum + Long.parseLong(s(o.get("amount")))));
        return null;
    }

    /** The stored order keys ApiGetOrderInfo reads as they are; orderInfo sets the others. */
    private static final String[] ORDER_INFO = {"tgl_transaksi", "order_time", "order_id", "stage", "kota", "amount", "total_amount",
            "voucher_amount", "payment_method", "instruksi_asal", "instruksi_tujuan", "nama_barang", "addtional_orang", "jasa_angkut",
            "tipe_pemesanan", "asuransi", "no_kontak_pengirim", "nama_pengirim", "no_kontak_penerima", "nama_penerima", "tgl_pengambilan",
            "jam_pengambilan", "id_driver", "total_amount_delivery", "total_amount_food", "detail_food", "nama_paket"};

    private Object orderInfo(Map<String, String> p) {
        Map<String, Object> o = orders.get(p.get("order_id"));
        if (o == null) return fail("Pesanan tidak ditemukan");
        Map<String, Object> r = ok("ok");
        for (String k : ORDER_INFO) if (o.containsKey(k)) r.put(k, o.get(k));
        r.put("id_product", (int) d(o.get("id_product")));
        r.put("type_trans", (int) d(o.getOrDefault("type_trans", "1")));
        for (String k : new String[]{"longitude_origin", "lattitude_origin", "longitude_desti", "lattitude_desti"}) r.put(k, dbl(o.get(k)));
        for (String k : new String[]{"note_origin", "note_dest", "asal", "tujuan", "total_km"}) r.put(k, o.get(k) == null ? "" : s(o.get(k)));
        r.putIfAbsent("detail_food", List.of());
        Map<String, Object> d = find(drivers, "id_driver", s(o.get("id_driver")));
        if (d != null)
            for (String k : new String[]{"nama_driver", "email_driver", "handphone_driver", "tipe_kendaran", "plat_nomor", "foto_driver"}) r.put(k, d.get(k));
        if (o.containsKey("rent_minutes")) {
            int used = o.containsKey("started") ? (int) ((System.currentTimeMillis() - (long) o.get("started")) / 60000) : 0;
            r.put("used_time", used);
            r.put("sisa_waktu", (int) o.get("rent_minutes") - used);
        }
        return r;
    }

    private Object listOrder(Map<String, String> p) {
        Map<String, Object> c = cust(p);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0 && c != null; i--) {
            Map<String, Object> o = all.get(i);
            boolean done = Set.of("4", "5").contains(s(o.get("stage")));
            if (!c.get("customer_id").equals(o.get("customer_id")) || done != "2".equals(p.get("tipe_order"))) continue;
            Map<String, Object> d = find(drivers, "id_driver", s(o.get("id_driver")));
            rows.add(obj("tgl_transaksi", o.get("tgl_transaksi"), "id_purchase", o.get("order_id"), "id_product", (int) d(o.get("id_product")),
                    "asal", o.get("asal"), "tujuan", o.get("tujuan"), "longitude", o.get("longitude_origin"), "lattitude", o.get("lattitude_origin"),
                    "total_amount", o.get("total_amount"), "total_km", o.get("total_km"), "nama_driver", d == null ? "" : d.get("nama_driver"),
                    "handphone", d == null ? "" : d.get("handphone_driver"), "nama_stage", o.get("nama_stage"), "stage", o.get("stage"),
                    "order_time", o.get("order_time")));
        }
        return ok("ok", "list_order", rows);
    }

    private Object reject(Map<String, String> p) {
        Map<String, Object> o = orders.get(p.get("order_id"));
        if (o == null) return fail("Pesanan tidak ditemukan");
        if (!Set.of("0", "1", "2", "6", "9").contains(s(o.get("stage")))) return fail("Pesanan ini tidak dapat dibatalkan lagi");
        if (find(l(data.get("reason_reject")), "id_status", p.get("reason_code")) == null) return fail("Pilih alasan pembatalan");
        o.put("reason_code", p.get("reason_code"));
        stage(o, "5");
        return ok("Pesanan berhasil dibatalkan");
    }

    private Object rating(Map<String, String> p) {
        Map<String, Object> o = orders.get(p.get("order_id"));
        if (o == null) return fail("Pesanan tidak ditemukan");
        if (!"4".equals(o.get("stage"))) return fail("Pesanan belum selesai");
        Double r = dbl(first(p, "rating"));
        if (r == null || r < 1 || r > 5) return fail("Beri nilai 1 sampai 5");
        o.put("rating", String.valueOf(Math.round(r)));
        String review = first(p, "comment");
        o.put("review", review == null ? "" : review);
        return ok("Terima kasih atas penilaian Anda");
    }

    private Object nearby(Map<String, String> p) {
        Double la = dbl(p.get("lattitude")), lo = dbl(p.get("longitude"));
        String product = p.get("id_product");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : drivers) {
            if (la == null || lo == null || busy(d)) continue;
            if (!blank(product) && !"0".equals(product) && !lo(d.get("products")).contains(product)) continue;
            double km = km(la, lo, d(d.get("lat")), d(d.get("lon")));
            if (km <= d(data.get("nearby_km")))
                rows.add(obj("id_driver", d.get("id_driver"), "lat", s(d.get("lat")), "lon", s(d.get("lon")), "distance", String.format(Locale.US, "%.1f", km)));
        }
        rows.sort(Comparator.comparingDouble(r -> Double.parseDouble(s(r.get("distance")))));
        return ok("ok", "nearby", rows);
    }

    /** The driver's position; with an order in progress it moves a fifth of the way to the pickup (2, 6, 9) or destination. */
    private Object track(Map<String, String> p) {
        Map<String, Object> d = find(drivers, "id_driver", p.get("id_driver"));
        if (d == null) return fail("Driver tidak ditemukan");
        for (Map<String, Object> o : orders.values())
            if (d.get("id_driver").equals(o.get("id_driver")) && ACTIVE.contains(s(o.get("stage"))))
                moveDriver(o, Set.of("2", "6", "9").contains(s(o.get("stage"))) ? "origin" : "desti", 0.2);
        return ok("ok", "id_driver", d.get("id_driver"), "lattitude", d(d.get("lat")), "longitude", d(d.get("lon")));
    }

    private Object driverProfile(Map<String, String> p) {
        Map<String, Object> d = find(drivers, "id_driver", p.get("id_driver"));
        if (d == null) return fail("Driver tidak ditemukan");
        Map<String, Object> r = ok("ok");
        for (String k : new String[]{"id_driver", "nama_driver", "handphone_driver", "email_driver", "tipe_kendaran", "plat_nomor", "foto_driver"}) r.put(k, d.get(k));
        return r;
    }

    private boolean busy(Map<String, Object> d) {
        for (Map<String, Object> o : orders.values())
            if (d.get("id_driver").equals(o.get("id_driver")) && ACTIVE.contains(s(o.get("stage")))) return true;
        return false;
    }

    private void moveDriver(Map<String, Object> o, String end, double part) {
        Map<String, Object> d = find(drivers, "id_driver", s(o.get("id_driver")));
        Double la = dbl(o.get("lattitude_" + end)), lo = dbl(o.get("longitude_" + end));
        if (d == null || la == null || lo == null) return;
        d.put("lat", d(d.get("lat")) + (la - d(d.get("lat"))) * part);
        d.put("lon", d(d.get("lon")) + (lo - d(d.get("lon"))) * part);
    }

    // ---- helpers -----------------------------------------------------------------------------

    private List<Map<String, Object>> filter(String list, String key, String value) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> x : l(data.get(list))) if (blank(value) || value.equals(s(x.get(key)))) r.add(x);
        return r;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        if (value != null) for (Map<String, Object> x : list) if (value.equals(s(x.get(key)))) return x;
        return null;
    }

    private static int maxId(List<Map<String, Object>> list, String key) {
        int max = 0;
        for (Map<String, Object> x : list) max = Math.max(max, Integer.parseInt(s(x.get(key))));
        return max;
    }

    /** Makes the data file's "/img/..." paths absolute URLs of this server. */
    private Object absolute(Object x) {
        if (x instanceof String && ((String) x).startsWith("/img/")) return url + x;
        if (x instanceof Map) m(x).replaceAll((k, v) -> absolute(v));
        if (x instanceof List) lo(x).replaceAll(this::absolute);
        return x;
    }

    private static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> r = obj("status", 1, "message", message, "status_mapping", "1");
        r.putAll(obj(kv));
        return r;
    }

    private static Map<String, Object> fail(String message) { return obj("status", 0, "message", message, "status_mapping", "0"); }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> copy(Map<String, Object> x) { return x == null ? null : new LinkedHashMap<>(x); }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> m(Object x) { return (Map<String, Object>) x; }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> l(Object x) { return (List<Map<String, Object>>) x; }

    @SuppressWarnings("unchecked")
    private static List<Object> lo(Object x) { return (List<Object>) x; }

    private static String s(Object x) { return x == null ? null : String.valueOf(x); }

    private static double d(Object x) { return Double.parseDouble(s(x)); }

    /** The number in x, or null when x is missing, "null" or not a finite number. */
    private static Double dbl(Object x) {
        try {
            double v = Double.parseDouble(s(x));
            return Double.isFinite(v) ? v : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whole-rupiah text; "0" for anything that is not a number. */
    private static String money(String x) {
        Double v = dbl(x);
        return String.valueOf(v == null ? 0 : Math.round(v));
    }

    private static boolean blank(String x) { return x == null || x.isBlank() || x.equals("null"); }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) if (!blank(p.get(k))) return p.get(k);
        return null;
    }

    private static boolean has(Object text, String part) {
        return blank(part) || s(text).toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    private static double km(double la1, double lo1, double la2, double lo2) {
        double a = Math.pow(Math.sin(Math.toRadians(la2 - la1) / 2), 2)
                + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(Math.toRadians(lo2 - lo1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /** A small green square served for every /img/ URL. */
    private static synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, 0x2E7D32);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            png = b.toByteArray();
        }
        return png;
    }
}
