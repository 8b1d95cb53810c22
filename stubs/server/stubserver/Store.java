/*
 * Stand-in for the app's backend, which can't be had here: the in-memory data and the work the
 * endpoints do on it (logins, orders, payments from the balance, refunds, counts). Seeded from
 * seed.json. JSON names follow the app's entities (their @SerializedName names, else the field names).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Every public method is called with the store's lock held (see StubServer). */
public final class Store {

    /** A refusal: becomes errCode 1 with the message as errMsg. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Fail(String message) { super(message); }
    }

    /** Order kinds: M maintain, T meal, R repair; the value is the kind's price field. */
    static final Map<String, String> PRICE_FIELD = Map.of("M", "sumBal", "T", "orderAmt", "R", "companyPrice");

    private final JsonObject cities, factories, meals, serviceAmt;
    private final JsonArray brands, insurers, banners;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> cars = new LinkedHashMap<>();
    private final Map<String, JsonObject> fittings = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    private final List<JsonObject> userCars, offers, reports, messages;
    private final List<JsonObject> comments = new ArrayList<>(), suggestions = new ArrayList<>(),
            insOrders = new ArrayList<>(), refunds = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> headImages = new HashMap<>();
    private final Random random = new Random();
    private int seq = 100;

    Store(JsonObject seed) {
        cities = seed.getAsJsonObject("cities");
        factories = seed.getAsJsonObject("factories");
        meals = seed.getAsJsonObject("meals");
        serviceAmt = seed.getAsJsonObject("serviceAmt");
        brands = seed.getAsJsonArray("brands");
        insurers = seed.getAsJsonArray("insurers");
        banners = seed.getAsJsonArray("banners");
        for (JsonObject u : list(seed, "users")) users.put(s(u, "id"), u);
        for (JsonObject f : list(seed, "fittings")) fittings.put(s(f, "id"), f);
        for (JsonElement b : brands)
            for (JsonElement n : b.getAsJsonObject().getAsJsonArray("names"))
                for (JsonElement t : n.getAsJsonObject().getAsJsonArray("types")) {
                    JsonObject car = t.getAsJsonObject();
                    car.addProperty("carID", s(car, "id"));
                    car.addProperty("carname", s(n.getAsJsonObject(), "name"));
                    car.addProperty("carBrand", s(b.getAsJsonObject(), "brand"));
                    cars.put(s(car, "id"), car);
                }
        orders.put("M", list(seed, "morders"));
        orders.put("T", list(seed, "torders"));
        orders.put("R", list(seed, "rorders"));
        userCars = list(seed, "userCars");
        offers = list(seed, "offers");
        reports = list(seed, "checkReports");
        messages = list(seed, "messages");
    }

    // ---- users ----

    public JsonObject login(String tel, String pwd) {
        JsonObject u = byTel(tel);
        if (u == null) throw new Fail("用户不存在");
        if (!pwd.equals(s(u, "loginPwd"))) throw new Fail("密码错误");
        return view(u);
    }

    public JsonObject sendCode(String tel) {
        if (!tel.matches("1\\d{10}")) throw new Fail("请输入11位手机号码");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(tel, code);
        JsonObject o = new JsonObject();
        o.addProperty("telephone", tel);
        o.addProperty("smsCode", code);
        return o;
    }

    /** The last code sent to a telephone, or null. */
    public String smsCode(String tel) { return smsCodes.get(tel); }

    /** A sign-up or reset must carry the last code sent to its telephone, which it uses up. */
    private void useCode(String tel, String code) {
        if (!code.equals(smsCodes.get(tel))) throw new Fail("验证码错误");
        smsCodes.remove(tel);
    }

    public JsonObject regist(String tel, String pwd, String code) {
        if (!tel.matches("1\\d{10}")) throw new Fail("请输入11位手机号码");
        if (byTel(tel) != null) throw new Fail("该手机号已注册");
        useCode(tel, code);
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId());
        u.addProperty("telephone", tel);
        u.addProperty("loginPwd", pwd);
        u.addProperty("loginName", tel);
        u.addProperty("headImage", "");
        u.addProperty("yuBal", 0.0);
        u.addProperty("jifen", 0);
        users.put(s(u, "id"), u);
        return view(u);
    }

    public JsonObject modifyPwd(String tel, String pwd, String code) {
        JsonObject u = byTel(tel);
        if (u == null) throw new Fail("用户不存在");
        useCode(tel, code);
        u.addProperty("loginPwd", pwd);
        return view(u);
    }

    public JsonObject personalInfo(String userId) { return view(user(userId)); }

    /** Empty values leave the stored ones alone (the avatar upload sends userName ""). */
    public JsonObject modifyUserName(String userId, String name, String headImg, String baseUrl) {
        JsonObject u = user(userId);
        if (name != null && !name.isEmpty()) u.addProperty("loginName", name);
        if (headImg != null && !headImg.isEmpty()) {
            try {
                headImages.put(userId, Base64.getMimeDecoder().decode(headImg));
            } catch (IllegalArgumentException e) {
                throw new Fail("头像数据不是base64");
            }
            u.addProperty("headImage", baseUrl + "/eroad/user/headImg?userID=" + userId + "&v=" + nextId());
        }
        return view(u);
    }

    public byte[] headImage(String userId) { return headImages.get(userId); }

    public JsonObject orderCount(String userId) {
        user(userId);
        JsonObject o = new JsonObject();
        o.addProperty("mainCount", mine("M", userId).size());
        o.addProperty("mealCount", mine("T", userId).size());
        o.addProperty("repairCount", mine("R", userId).size());
        return o;
    }

    /** The stored user, password included, or null. For tests. */
    public JsonObject userByTel(String tel) {
        JsonObject u = byTel(tel);
        return u == null ? null : u.deepCopy();
    }

    public double balance(String tel) { return byTel(tel).get("yuBal").getAsDouble(); }

    public void setBalance(String tel, double balance) { byTel(tel).addProperty("yuBal", balance); }

    // ---- cars and parts ----

    public JsonArray myCars(String userId) {
        user(userId);
        JsonArray a = new JsonArray();
        for (JsonObject c : userCars) if (userId.equals(s(c, "userId"))) a.add(c);
        return a;
    }

    public JsonObject addUserCar(String userId, String carId, String label) {
        user(userId);
        JsonObject car = cars.get(carId);
        if (car == null) throw new Fail("车型不存在");
        JsonObject uc = null;
        for (JsonObject c : userCars)
            if (userId.equals(s(c, "userId")) && carId.equals(s(c, "userCarId"))) uc = c;
        if (uc == null) userCars.add(uc = new JsonObject());
        uc.addProperty("userCarId", carId);
        uc.addProperty("userCar", label.isEmpty() ? s(car, "carname") + " - " + s(car, "cartype") : label);
        uc.addProperty("userId", userId);
        uc.addProperty("userCarBox", s(car, "carbox"));
        return uc;
    }

    /** Brand level: Car-shaped items whose carDesc is the brand (CarAdapter shows carDesc). */
    public JsonArray brands() {
        JsonArray a = new JsonArray();
        for (JsonElement b : brands) a.add(label(s(b.getAsJsonObject(), "brand"), null, null));
        return a;
    }

    public JsonArray carNames(String brand) {
        for (JsonElement b : brands)
            if (brand.equals(s(b.getAsJsonObject(), "brand"))) {
                JsonArray a = new JsonArray();
                for (JsonElement n : b.getAsJsonObject().getAsJsonArray("names"))
                    a.add(label(s(n.getAsJsonObject(), "name"), brand, s(n.getAsJsonObject(), "name")));
                return a;
            }
        throw new Fail("品牌不存在");
    }

    public JsonArray carTypes(String carName) {
        JsonArray a = new JsonArray();
        for (JsonObject c : cars.values()) if (carName.equals(s(c, "carname"))) a.add(c);
        if (a.isEmpty()) throw new Fail("车系不存在");
        return a;
    }

    /** {AllengineerOils (4L ones first), AllengineerFilters, AllairFilters} from the car's fittings1..3. */
    public JsonObject fittings(String carId) {
        JsonObject car = cars.get(carId);
        if (car == null) throw new Fail("车型不存在");
        JsonArray oils = parts(car, "fittings1"), sorted = new JsonArray();
        for (JsonElement o : oils) if ("4".equals(s(o.getAsJsonObject(), "fittingOilType"))) sorted.add(o);
        for (JsonElement o : oils) if (!"4".equals(s(o.getAsJsonObject(), "fittingOilType"))) sorted.add(o);
        JsonObject o = new JsonObject();
        o.add("AllengineerOils", sorted);
        o.add("AllengineerFilters", parts(car, "fittings2"));
        o.add("AllairFilters", parts(car, "fittings3"));
        return o;
    }

    // ---- per city and plain lists ----

    public JsonArray factories(String cityId) { return arr(factories, cityId); }

    public JsonArray meals(String cityId) { return arr(meals, cityId); }

    public JsonObject serviceAmt(String cityId) {
        if (!serviceAmt.has(cityId)) throw new Fail("该城市暂未开通服务");
        JsonObject o = new JsonObject();
        o.addProperty("cityId", cityId);
        o.addProperty("serviceAmt", s(serviceAmt, cityId));
        return o;
    }

    public JsonArray insurers() { return insurers; }

    public JsonArray banners() { return banners; }

    // ---- orders ----

    public JsonArray orders(String kind, String userId) {
        user(userId);
        List<JsonObject> l = mine(kind, userId);
        JsonArray a = new JsonArray();
        for (int i = l.size() - 1; i >= 0; i--) a.add(l.get(i));
        return a;
    }

    /** Maintain or meal order: stored unpaid, then paid at once if the balance covers it -> OrderResult. */
    public JsonObject addOrder(String kind, String userId, String content) {
        JsonObject u = user(userId), o = json(content);
        double price;
        if ("M".equals(kind)) {
            int type = o.has("maintainType") ? o.get("maintainType").getAsInt() : 0;
            if (type < 1 || type > 3) throw new Fail("保养类型错误");
            price = money(o, "sumBal");
            o.addProperty("isHaveCheckReport", 0);
        } else {
            JsonObject meal = findMeal(s(o, "setMealId"));
            if (meal == null && !o.has("orderAmt")) throw new Fail("套餐不存在");
            price = meal != null ? meal.get("mealPrice").getAsDouble() : money(o, "orderAmt");
            o.addProperty("orderAmt", fmt(price));
        }
        stamp(o, kind, userId);
        orders.get(kind).add(o);
        return pay(u, o, price);
    }

    public JsonObject payOrder(String kind, String userId, String orderId) {
        JsonObject u = user(userId), o = order(kind, orderId);
        if (!userId.equals(s(o, "userId"))) throw new Fail("订单不属于该用户");
        return pay(u, o, money(o, PRICE_FIELD.get(kind)));
    }

    /**
     * Stores a repair request; the merchants of its city make offers from the damage amount it
     * carries, none when it carries none. Answers the order.
     */
    public JsonObject addRepairOrder(String userId, String content) {
        user(userId);
        JsonObject o = json(content);
        stamp(o, "R", userId);
        o.addProperty("companyPrice", "0");
        o.addProperty("isHaveCheckReport", 0);
        o.remove("repairOfferCount");
        orders.get("R").add(o);
        double damage = parse(s(o, "damageMoney"), -1);
        JsonArray facs = factoriesNear(s(o, "city"));
        for (int i = 0; damage >= 0 && i < facs.size() && i < 3; i++) {
            JsonObject f = facs.get(i).getAsJsonObject(), off = new JsonObject();
            double repair = Math.round(damage * (0.85 + 0.1 * i)), trailer = i == 0 ? 0 : 100;
            off.addProperty("ID", nextId());
            off.addProperty("orderID", s(o, "orderId"));
            off.addProperty("merchantID", s(f, "id"));
            off.addProperty("merchentName", s(f, "factoryName"));
            off.addProperty("merchantCity", cityName(s(f, "cityId")));
            off.addProperty("repairAmt", fmt(repair));
            off.addProperty("trailerAmt", fmt(trailer));
            off.addProperty("Amt", fmt(repair + trailer));
            off.addProperty("expendDays", String.valueOf(2 + i));
            off.addProperty("expendHours", String.valueOf(4 * i));
            off.addProperty("merchantOfferTime", now());
            offers.add(off);
        }
        return o;
    }

    /** content is the chosen offer (its ID); its Amt is taken from the balance -> OrderResult. */
    public JsonObject payRepair(String userId, String content) {
        JsonObject u = user(userId), sent = json(content), offer = null;
        for (JsonObject f : offers) if (s(f, "ID").equals(s(sent, "ID"))) offer = f;
        if (offer == null) throw new Fail("报价不存在");
        JsonObject o = order("R", s(offer, "orderID"));
        if (!userId.equals(s(o, "userId"))) throw new Fail("订单不属于该用户");
        JsonObject r = pay(u, o, money(offer, "Amt"));
        if (r.get("generalStr1").getAsInt() == 0) {
            o.addProperty("companyPrice", s(offer, "Amt"));
            o.addProperty("offerId", s(offer, "ID"));
        }
        return r;
    }

    /** content is a RefundOrder; a paid order (state 1) becomes refunded (3) and its money goes back. */
    public JsonObject refund(String content) {
        JsonObject r = json(content);
        String orderId = s(r, "orderId");
        JsonObject o = null;
        for (List<JsonObject> l : orders.values())
            for (JsonObject x : l) if (orderId.equals(s(x, "orderId"))) o = x;
        if (o == null) throw new Fail("订单不存在");
        if (o.get("status").getAsInt() != 1) throw new Fail("只有已付款的订单可以退款");
        JsonObject u = user(s(o, "userId"));
        double paid = o.get("paidAmt").getAsDouble();
        u.addProperty("yuBal", round(u.get("yuBal").getAsDouble() + paid));
        o.addProperty("status", 3);
        o.addProperty("updateTime", now());
        r.addProperty("refundAmt", fmt(paid));
        r.addProperty("status", "1");
        r.addProperty("buyerAcct", s(u, "id"));
        r.addProperty("refundApplyTime", now());
        r.addProperty("refundTime", now());
        r.addProperty("flowNo", "F" + now() + nextId());
        refunds.add(r);
        return r;
    }

    public JsonArray offers(String userId, String orderId) {
        user(userId);
        JsonArray a = new JsonArray();
        for (JsonObject f : offers) {
            JsonObject o = find("R", s(f, "orderID"));
            if (o != null && userId.equals(s(o, "userId")) && (orderId == null || orderId.equals(s(f, "orderID"))))
                a.add(f);
        }
        return a;
    }

    public JsonObject messages(String userId) {
        JsonObject o = new JsonObject();
        JsonArray boxes = new JsonArray();
        for (JsonObject m : messages) if (userId.equals(s(m, "userId"))) boxes.add(m);
        o.add("messageBoxs", boxes);
        o.add("orderOffers", offers(userId, null));
        return o;
    }

    public JsonArray reports(String userId) {
        user(userId);
        JsonArray a = new JsonArray();
        for (JsonObject r : reports) if (userId.equals(s(r, "userID"))) a.add(r);
        return a;
    }

    public JsonObject report(String orderId) {
        for (JsonObject r : reports) if (orderId.equals(s(r, "orderID"))) return r;
        throw new Fail("该订单暂无检测报告");
    }

    // ---- things only stored ----

    public JsonObject addComment(String userId, String content) {
        user(userId);
        JsonObject c = json(content);
        c.addProperty("commentId", nextId());
        c.addProperty("custNo", userId);
        c.addProperty("commentTime", now());
        comments.add(c);
        return c;
    }

    public JsonObject addSuggestion(String userId, String content) {
        user(userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId());
        o.addProperty("userID", userId);
        o.addProperty("content", content);
        o.addProperty("createTime", now());
        suggestions.add(o);
        return o;
    }

    public JsonObject addInsOrder(String userId, String content) {
        user(userId);
        JsonObject o = json(content);
        for (String id : s(o, "insuranceCompany").split(";", -1)) {
            if (!id.matches("\\d+")) throw new Fail("保险公司列表有误");
        }
        o.addProperty("id", nextId());
        o.addProperty("userId", userId);
        insOrders.add(o);
        return o;
    }

    /** Counts of stored records by kind: comments, suggestions, insOrders, refunds. For tests. */
    public int count(String what) {
        switch (what) {
            case "comments": return comments.size();
            case "suggestions": return suggestions.size();
            case "insOrders": return insOrders.size();
            case "refunds": return refunds.size();
            default: throw new IllegalArgumentException(what);
        }
    }

    // ---- helpers ----

    /** Takes the price from the balance if it covers it -> OrderResult (generalStr1 0 paid, 1 not). */
    private JsonObject pay(JsonObject u, JsonObject o, double price) {
        if (o.get("status").getAsInt() != 0) throw new Fail("订单不是待付款状态");
        double bal = u.get("yuBal").getAsDouble();
        int status = 1;
        if (bal >= price) {
            bal = round(bal - price);
            u.addProperty("yuBal", bal);
            o.addProperty("status", 1);
            o.addProperty("paidAmt", price);
            o.addProperty("updateTime", now());
            status = 0;
        }
        JsonObject r = new JsonObject();
        r.addProperty("generalStr1", status);
        r.addProperty("generalStr2", s(o, "orderId"));
        r.addProperty("generalStr3", fmt(bal));
        r.addProperty("generalStr4", fmt(price));
        return r;
    }

    private void stamp(JsonObject o, String kind, String userId) {
        String id = nextId();
        o.addProperty("id", id);
        o.addProperty("orderId", kind + now() + id);
        o.addProperty("userId", userId);
        o.addProperty("status", 0);
        o.addProperty("updateTime", now());
        if (!o.has("orderDate")) o.addProperty("orderDate", now());
    }

    private JsonObject user(String userId) {
        JsonObject u = users.get(userId);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private JsonObject byTel(String tel) {
        for (JsonObject u : users.values()) if (tel.equals(s(u, "telephone"))) return u;
        return null;
    }

    private static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("loginPwd");
        return v;
    }

    private List<JsonObject> mine(String kind, String userId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders.get(kind)) if (userId.equals(s(o, "userId"))) l.add(o);
        return l;
    }

    private JsonObject find(String kind, String orderId) {
        for (JsonObject o : orders.get(kind)) if (orderId.equals(s(o, "orderId"))) return o;
        return null;
    }

    private JsonObject order(String kind, String orderId) {
        JsonObject o = find(kind, orderId);
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    private JsonObject findMeal(String id) {
        for (Map.Entry<String, JsonElement> e : meals.entrySet())
            for (JsonElement m : e.getValue().getAsJsonArray())
                if (id.equals(s(m.getAsJsonObject(), "id"))) return m.getAsJsonObject();
        return null;
    }

    /** The factories of the city named by id or name, each tagged with its cityId; else all. */
    private JsonArray factoriesNear(String city) {
        JsonArray near = new JsonArray(), all = new JsonArray();
        for (Map.Entry<String, JsonElement> e : factories.entrySet()) {
            String name = cityName(e.getKey());
            boolean match = !city.isEmpty() && (city.equals(e.getKey()) || name.startsWith(city) || city.startsWith(name));
            for (JsonElement f : e.getValue().getAsJsonArray()) {
                JsonObject t = f.getAsJsonObject().deepCopy();
                t.addProperty("cityId", e.getKey());
                all.add(t);
                if (match) near.add(t);
            }
        }
        return near.isEmpty() ? all : near;
    }

    private String cityName(String cityId) { return cities.has(cityId) ? s(cities, cityId) : ""; }

    private JsonArray parts(JsonObject car, String field) {
        JsonArray a = new JsonArray();
        for (String id : s(car, field).split(","))
            if (fittings.containsKey(id.trim())) a.add(fittings.get(id.trim()));
        return a;
    }

    private static JsonObject label(String desc, String brand, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", desc);
        o.addProperty("carDesc", desc);
        if (brand != null) o.addProperty("carBrand", brand);
        if (name != null) o.addProperty("carname", name);
        return o;
    }

    private static JsonArray arr(JsonObject byCity, String cityId) {
        return byCity.has(cityId) ? byCity.getAsJsonArray(cityId) : new JsonArray();
    }

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> l = new ArrayList<>();
        if (seed.has(name)) for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject json(String content) {
        try {
            return JsonParser.parseString(content).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("content不是JSON对象");
        }
    }

    /** A field's text, "" when missing or null. */
    static String s(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double money(JsonObject o, String field) {
        double v = parse(s(o, field), -1);
        if (v < 0) throw new Fail("金额错误: " + field);
        return v;
    }

    private static double parse(String text, double fallback) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String fmt(double v) { return BigDecimal.valueOf(round(v)).stripTrailingZeros().toPlainString(); }

    private String nextId() { return String.valueOf(++seq); }

    private static String now() { return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()); }
}
