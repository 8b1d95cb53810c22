/*
 * Stand-in for the app's backend, which can't be had here: an HTTP server on 127.0.0.1 that
 * answers the /eroad/ URLs of the app's api classes from an in-memory Store (seeded from
 * seed.json). Every answer is HTTP 200 with {"errCode":0|n,"errMsg":"...","data":...}.
 *   java -cp <gson jar>:<classes> stubserver.StubServer [port]     (default 8080)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {

    /** One endpoint: the request's parameters -> the answer's "data". */
    private interface Endpoint {
        JsonElement call(Params p);
    }

    /** Query and form parameters of one request, plus the base URL the client used. */
    private static final class Params {
        final Map<String, String> map;
        final String base;

        Params(Map<String, String> map, String base) { this.map = map; this.base = base; }

        String req(String name) {
            String v = map.get(name);
            if (v == null || v.isEmpty()) throw new Store.Fail("缺少参数 " + name);
            return v;
        }

        String opt(String name) { return map.get(name); }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Endpoint> table = new HashMap<>();
    private volatile boolean log;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        fillTable(store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/eroad/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with a fresh store loaded from the seed file. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, new Store(loadSeed()));
        } catch (IOException e) {
            throw new IllegalStateException("stub server on port " + port + ": " + e.getMessage(), e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** The in-memory data; lock on it when used while requests may run. */
    public Store store() { return store; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.log = true;
        System.out.println("stub backend listening on " + s.baseUrl() + "  (app setting: -Delu.server=" + s.baseUrl() + ")");
    }

    private void fillTable(Store s) {
        Map<String, Endpoint> t = table;
        t.put("banner/queryAllBanner", p -> absolute(s.banners(), "bannerUrl", p.base));
        t.put("brand/queryAllBrand", p -> s.brands());
        t.put("brand/queryCarName", p -> s.carNames(p.req("carBrand")));
        t.put("brand/queryCarType", p -> s.carTypes(p.req("carName")));
        t.put("fitting/queryAllFittingByCar", p -> s.fittings(p.req("carId")));
        t.put("checkReport/queryCheckReportList", p -> s.reports(p.req("userID")));
        t.put("checkReport/queryCheckReport", p -> s.report(p.req("orderID")));
        t.put("comment/addComment", p -> s.addComment(p.req("userID"), p.req("content")));
        t.put("userCar/queryMyCarList", p -> s.myCars(p.req("userID")));
        t.put("userCar/addUserCar", p -> s.addUserCar(p.req("userID"), p.req("userCarID"),
                p.opt("userCar") == null ? "" : p.opt("userCar")));
        t.put("factory/queryCarFactoryByID", p -> s.factories(p.req("cityID")));
        t.put("insurance/queryInsuranceCom", p -> s.insurers());
        t.put("insuranceOrder/addInsOrder", p -> s.addInsOrder(p.req("userID"), p.req("content")));
        t.put("morder/queryMOrderList", p -> s.orders("M", p.req("userID")));
        t.put("morder/addMOrder", p -> s.addOrder("M", p.req("userID"), p.req("content")));
        t.put("morder/payMaintainOrderAmt", p -> s.payOrder("M", p.req("userID"), p.req("orderID")));
        t.put("meal/queryAllMeal", p -> absolute(s.meals(p.req("cityCode")), "mealPic", p.base));
        t.put("torder/queryTOrderList", p -> s.orders("T", p.req("userID")));
        t.put("torder/addTOrder", p -> s.addOrder("T", p.req("userID"), p.req("content")));
        t.put("torder/payMealOrderAmt", p -> s.payOrder("T", p.req("userID"), p.req("orderID")));
        t.put("rorder/queryROrderList", p -> s.orders("R", p.req("userID")));
        t.put("rorder/addROrder", p -> s.addRepairOrder(p.req("userID"), p.req("content")));
        t.put("rorder/payRepairOrderAmt", p -> s.payRepair(p.req("userID"), p.req("content")));
        t.put("repairOrderOffer/queryRepairOrderOfferList", p -> s.offers(p.req("userID"), p.opt("orderID")));
        t.put("repairOrderOffer/queryRepairOrderOfferCount",
                p -> GSON.toJsonTree(s.offers(p.req("userID"), p.req("orderID")).size()));
        t.put("refund/refundOrder", p -> s.refund(p.req("content")));
        t.put("messageBox/queryAllMessage", p -> s.messages(p.req("userID")));
        t.put("serviceAmt/queryServiceAmtByCity", p -> s.serviceAmt(p.req("cityId")));
        t.put("user/login", p -> s.login(p.req("telephone"), p.req("loginPwd")));
        t.put("user/regist", p -> s.regist(p.req("telephone"), p.req("loginPwd"), p.req("smsCode")));
        t.put("user/sendCode", p -> s.sendCode(p.req("telephone")));
        t.put("user/modifyUserPwd", p -> s.modifyPwd(p.req("mobileNo"), p.req("password"), p.req("smsCode")));
        t.put("user/queryPersonalInfo", p -> s.personalInfo(p.req("userID")));
        t.put("user/modifyUserName", p -> s.modifyUserName(p.req("userID"), p.opt("userName"), p.opt("headImg"), p.base));
        t.put("user/queryOrderCount", p -> s.orderCount(p.req("userID")));
        t.put("userSugg/addUserSugg", p -> s.addSuggestion(p.req("userID"), p.req("content")));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            String key = ex.getRequestURI().getPath().substring("/eroad/".length()).replaceAll("/+$", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            Params p = new Params(params, "http://" + (host != null ? host : "127.0.0.1:" + port()));

            if (key.startsWith("pic/")) { // a placeholder picture: one solid colour a name
                send(ex, 200, "image/png", placeholder(key));
                return;
            }
            if (key.equals("user/headImg")) { // serves an avatar uploaded through modifyUserName
                byte[] img;
                synchronized (store) { img = store.headImage(params.getOrDefault("userID", "")); }
                if (img != null) {
                    send(ex, 200, "image/jpeg", img);
                    return;
                }
                send(ex, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
                return;
            }

            JsonObject out = new JsonObject();
            Endpoint e = table.get(key);
            String query = ex.getRequestURI().getRawQuery();
            if (e == null) {
                envelope(out, 404, "没有这个接口: " + key, null);
            } else if (query != null && query.matches("(.*&)?(loginPwd|password)=.*")) { // a password comes in the body only
                envelope(out, 1, "密码不能放在网址里", null);
            } else {
                try {
                    JsonElement data;
                    synchronized (store) {
                        data = e.call(p);
                        data = data == null ? null : data.deepCopy(); // a snapshot, written out unlocked
                    }
                    envelope(out, 0, "成功", data);
                } catch (Store.Fail f) {
                    envelope(out, 1, f.getMessage(), null);
                } catch (RuntimeException r) {
                    envelope(out, 500, "服务器错误: " + r, null);
                }
            }
            if (log) System.out.println(ex.getRequestMethod() + " " + key + " " + params.keySet() + " -> " + out.get("errCode") + " " + out.get("errMsg").getAsString());
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void envelope(JsonObject out, int code, String msg, JsonElement data) {
        out.addProperty("errCode", code);
        out.addProperty("errMsg", msg);
        out.add("data", data);
    }

    /** A copy of the list in which each item's picture path starts with this server's address. */
    private static JsonArray absolute(JsonArray items, String field, String base) {
        JsonArray out = items.deepCopy();
        for (JsonElement item : out) {
            JsonObject o = item.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().startsWith("/")) {
                o.addProperty(field, base + o.get(field).getAsString());
            }
        }
        return out;
    }

    /** A small PNG of one colour, chosen by the picture's name. */
    private static byte[] placeholder(String name) throws IOException {
        int[] colours = {0xFF8800, 0x3366CC, 0x33AA33, 0xCC3333};
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        int colour = colours[Math.floorMod(name.hashCode(), colours.length)];
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The seed: system property elu.seed if set, else stubs/server/seed.json under the current
     *  directory, else the classpath resource stubserver/seed.json or seed.json. */
    static JsonObject loadSeed() throws IOException {
        String prop = System.getProperty("elu.seed");
        Path file = Paths.get(prop != null ? prop : "stubs/server/seed.json");
        if (Files.isRegularFile(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        }
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        if (in == null) in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IOException("seed file not found: " + file.toAbsolutePath() + " (set -Delu.seed=PATH)");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
