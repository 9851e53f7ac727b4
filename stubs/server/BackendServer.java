// Stand-in for the app's own backend server (api/ApiUrls, CarHelperApi) and for WeChat's two OAuth
// HTTP endpoints (util/WxHelper): a small working server on the JDK's com.sun.net.httpserver.
// Requests are POST bodies "k=v&k=v" as the app writes them (URL-encoded, UTF-8); every answer is one
// flat JSON object with "code" ("0" success, else a code of api/ErrorMessages) and "msg" beside the
// payload; a request naming an accountId it does not hold answers "200" (login timed out, e.g. an
// account saved before a restart). It keeps accounts, verification codes (printed to the log as
// the SMS / voice call it would send), cars, notices with read flags and feedback in memory;
// offences, weather, fuel prices, police teams, plate rules and accident spots come from the JSON
// files beside it (classpath resources /server/*.json). Start alone: main(args), port args[0]
// (default 8080).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class BackendServer implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] FUELS = {"0#", "90#", "92#", "95#"};
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /** unbind's thirdAccount: 1 QQ, 2 Weibo, 3 WeChat */
    private static final String[] THIRD = {null, "qq", "weibo", "weixin"};

    private final JsonObject offences = load("offences.json").getAsJsonObject();
    private final JsonObject weather = load("weather.json").getAsJsonObject();
    private final JsonObject fuel = load("fuel.json").getAsJsonObject();
    private final JsonObject police = load("police.json").getAsJsonObject();
    private final JsonObject rules = load("rules.json").getAsJsonObject();
    private final JsonArray accidents = load("accidents.json").getAsJsonArray();

    private final Map<String, Map<String, String>> accounts = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Map<String, Object>> cars = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> notices = new HashMap<>();
    private final Set<String> readNotices = new HashSet<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private HttpServer http;

    public static BackendServer start(int port) {
        BackendServer server = new BackendServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.http.createContext("/", server);
        server.http.start();
        return server;
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BackendServer listening on port " + server.getPort());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public synchronized void reset() {
        accounts.clear();
        codes.clear();
        cars.clear();
        notices.clear();
        readNotices.clear();
        feedback.clear();
    }

    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        // "//interface/x.action" parses with "interface" as authority: only the last segment counts
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".action", "");
        if (path.contains("/images/")) {
            InputStream in = BackendServer.class.getResourceAsStream("/server/" + name);
            send(ex, 200, "image/png", in == null ? null : read(in));
            return;
        }
        String body = "POST".equals(ex.getRequestMethod()) ? new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)
                : ex.getRequestURI().getRawQuery();
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + ("POST".equals(ex.getRequestMethod()) ? " " + body : ""));
        Map<String, String> p = parse(body);
        Object answer;
        try {
            answer = path.contains("/sns/") ? wechat(name, p) : dispatch(name, p);
        } catch (Failure f) {
            answer = f.answer;
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new Failure("2", "").answer;
        }
        send(ex, answer == null ? 404 : 200, "application/json;charset=UTF-8",
                answer == null ? null : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> dispatch(String name, Map<String, String> p) {
        switch (name) {
            case "mobileValidate":
                return sendCode(p, "SMS to ");
            case "voiceValidate":
                return sendCode(p, "Voice call to ");
            case "checkMobileValidate":
                checkCode(p, "vCode", "30");
                return ok();
            case "regist":
                return regist(p);
            case "appLogin":
                return appLogin(p);
            case "appCodeLogin":
                checkCode(p, "validateCode", "14");
                return account(accountOf(req(p, "mobile"), p.get("accountName")));
            case "bindAccount":
                return bindAccount(p);
            case "unbindAccount":
                return unbindAccount(p);
            case "changePwd":
                return changePwd(p);
            case "findPwd":
                Map<String, String> a = byField("mobile", req(p, "mobile"), "10");
                a.put("password", req(p, "newPwd"));
                a.put("pwdType", "16");
                return ok();
            case "queryAccountInfo":
                byField("mobile", req(p, "mobile"), "10");
                return ok();
            case "addCar":
                return ok("carId", saveCar(p, new HashMap<String, Object>()).get("carId"));
            case "editCar":
                return ok("carId", saveCar(p, car(p)).get("carId"));
            case "cancelCar":
                Map<String, Object> gone = car(p);
                if (!req(p, "accountId").equals(gone.get("accountId"))) {
                    throw new Failure("54", "");
                }
                cars.remove(gone.get("carId"));
                return ok();
            case "queryCarsNoLogin":
                return queryCarsNoLogin(p);
            case "queryCars":
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : carsOf(p)) {
                    rows.add(summary(c, null));
                }
                return ok("carOffencesInfoList", rows);
            case "syncCar":
                return syncCar(p);
            case "queryCarInfosByAccountId":
                return ok("carInfosList", carsOf(p));
            case "queryCar":
                Map<String, Object> found = ok();
                found.putAll(car(p));
                return found;
            case "queryOffencesInfos":
                return ok("results", offencesOf(car(p), p.get("carCitys")));
            case "queryOffencesRules":
                return rule(req(p, "prefix"));
            case "juheWeather":
                return weather(p);
            case "gasInfos":
                JsonObject prices = cityData(fuel, p).getAsJsonObject();
                List<Map<String, String>> gas = new ArrayList<>();
                for (String f : FUELS) {
                    if (prices.has(f)) {
                        gas.add(map("name", f, "price", prices.get(f).getAsString()));
                    }
                }
                return ok("gasInfos", gas);
            case "queryPoliceTeam":
                JsonElement teams = police.get(strip(req(p, "city")));
                return ok("policeStationList", teams == null ? new JsonArray() : teams);
            case "queryOffencesPoints":
                return accidents(p);
            case "add":
                Map<String, String> advice = map("content", req(p, "content"), "accountId", p.get("accountId"),
                        "address", p.get("address"), "createTime", now());
                feedback.add(advice);
                System.out.println("Feedback: " + advice);
                return ok();
            case "find":
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> n : noticesOf(p)) {
                    Map<String, String> copy = new LinkedHashMap<>(n);
                    copy.put("read", readNotices.contains(p.get("accountId") + "/" + n.get("noticeBulletinSn")) ? "1" : "0");
                    list.add(0, copy);
                }
                return ok("message", list);
            case "orRead":
                String sn = req(p, "noticeBulletinSn");
                for (Map<String, String> n : noticesOf(p)) {
                    if (sn.equals(n.get("noticeBulletinSn"))) {
                        readNotices.add(p.get("accountId") + "/" + sn);
                        return ok();
                    }
                }
                throw new Failure("1", "");
            default:
                return null;
        }
    }

    // ---- accounts

    private Map<String, Object> sendCode(Map<String, String> p, String channel) {
        String mobile = req(p, "mobile");
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        System.out.println(channel + mobile + ": your code is " + code);
        return ok();
    }

    private void checkCode(Map<String, String> p, String key, String wrong) {
        if (!req(p, key).equals(codes.get(req(p, "mobile")))) {
            throw new Failure(wrong, "");
        }
    }

    private Map<String, Object> regist(Map<String, String> p) {
        Map<String, String> a = findBy("mobile", req(p, "mobile"));
        if (a != null && "16".equals(a.get("pwdType"))) {
            throw new Failure("13", "");
        }
        a = accountOf(p.get("mobile"), p.get("accountName"));
        a.put("password", req(p, "loginPwd"));
        a.put("pwdType", "16");
        return account(a);
    }

    private Map<String, Object> appLogin(Map<String, String> p) {
        if (p.containsKey("qq")) {
            return account(byField("qq", p.get("qq"), "10"));
        } else if (p.containsKey("weiXin")) {
            return account(byField("weixin", p.get("weiXin"), "10"));
        } else if (p.containsKey("weiBo")) {
            return account(byField("weibo", p.get("weiBo"), "10"));
        }
        Map<String, String> a = byField("mobile", req(p, "mobile"), "10");
        if (empty(p.get("password"))) {
            throw new Failure("15", "");
        }
        if (!p.get("password").equals(a.get("password"))) {
            throw new Failure("11", "");
        }
        return account(a);
    }

    private Map<String, Object> bindAccount(Map<String, String> p) {
        String mobile = req(p, "mobile");
        for (int i = 1; i < THIRD.length; i++) {
            Map<String, String> other = p.containsKey(THIRD[i]) ? findBy(THIRD[i], p.get(THIRD[i])) : null;
            if (other != null && !mobile.equals(other.get("mobile"))) {
                throw new Failure("19", "");
            }
        }
        Map<String, String> a = accountOf(mobile, p.get("accountName"));
        for (int i = 1; i < THIRD.length; i++) {
            if (p.containsKey(THIRD[i])) {
                a.put(THIRD[i], p.get(THIRD[i]));
                a.put(THIRD[i] + "Name", p.get(THIRD[i] + "Name"));
            }
        }
        return account(a);
    }

    private Map<String, Object> unbindAccount(Map<String, String> p) {
        Map<String, String> a = byField("accountId", req(p, "accountId"), "200");
        int i = Arrays.asList("1", "2", "3").indexOf(p.get("thirdAccount")) + 1;
        if (i == 0) {
            throw new Failure("1", "");
        }
        a.remove(THIRD[i]);
        a.remove(THIRD[i] + "Name");
        return ok();
    }

    private Map<String, Object> changePwd(Map<String, String> p) {
        Map<String, String> a = byField("mobile", req(p, "mobile"), "10");
        if (!req(p, "oldPwd").equals(a.get("password"))) {
            throw new Failure("14", "");
        }
        if (req(p, "newPwd").equals(p.get("oldPwd"))) {
            throw new Failure("18", "");
        }
        a.put("password", p.get("newPwd"));
        return ok();
    }

    /** The account of that mobile, opened without a password when there is none. */
    private Map<String, String> accountOf(String mobile, String accountName) {
        Map<String, String> a = findBy("mobile", mobile);
        if (a == null) {
            a = map("accountId", String.valueOf(++nextId), "accountName", empty(accountName) ? mobile : accountName,
                    "createTime", now(), "mobile", mobile, "pwdType", "17");
            accounts.put(a.get("accountId"), a);
            notify(a.get("accountId"), "<p>欢迎使用车主助手!</p><p>您的账号 " + mobile + " 已开通。</p>");
        }
        return a;
    }

    private Map<String, String> findBy(String field, String value) {
        for (Map<String, String> a : accounts.values()) {
            if (value.equals(a.get(field))) {
                return a;
            }
        }
        return null;
    }

    private Map<String, String> byField(String field, String value, String unknown) {
        Map<String, String> a = findBy(field, value);
        if (a == null) {
            throw new Failure(unknown, "");
        }
        return a;
    }

    private Map<String, Object> account(Map<String, String> a) {
        Map<String, Object> r = ok();
        r.putAll(a);
        r.remove("password");
        return r;
    }

    private void notify(String accountId, String content) {
        if (!notices.containsKey(accountId)) {
            notices.put(accountId, new ArrayList<Map<String, String>>());
        }
        notices.get(accountId).add(map("noticeBulletinSn", String.valueOf(++nextId), "content", content, "createTime", now()));
    }

    private List<Map<String, String>> noticesOf(Map<String, String> p) {
        byField("accountId", req(p, "accountId"), "200");
        List<Map<String, String>> list = notices.get(p.get("accountId"));
        return list == null ? new ArrayList<Map<String, String>>() : list;
    }

    // ---- cars and offences

    /** Checks the form against the plate's rule, then stores it in the car. */
    private Map<String, Object> saveCar(Map<String, String> p, Map<String, Object> car) {
        String no1 = req(p, "carNo1"), no2 = req(p, "carNo2"), accountId = p.get("accountId");
        if (no1.length() != 1 || !no2.matches("[A-Z][A-Z0-9]{5}")) {
            throw new Failure("51", "");
        }
        JsonElement rule = rules.get(no1 + no2.charAt(0));
        if (rule == null) {
            throw new Failure("20", "");
        }
        checkNumber(p.get("engineNo"), rule.getAsJsonObject().get("engine").getAsInt(), "52");
        checkNumber(p.get("frameNo"), rule.getAsJsonObject().get("vin").getAsInt(), "53");
        int type = Integer.parseInt(req(p, "carType"));
        if (type < 1 || type > 3) {
            throw new Failure("54", "");
        }
        if (accountId != null) {
            byField("accountId", accountId, "200");
        }
        req(p, "city");
        for (String k : Arrays.asList("city", "carNo1", "carNo2", "engineNo", "frameNo", "carBrand", "remark")) {
            car.put(k, p.get(k));
        }
        car.put("carType", type);
        if (!car.containsKey("carId")) {
            car.put("carId", String.valueOf(++nextId));
        }
        cars.put((String) car.get("carId"), car);
        attach(car, accountId);
        return car;
    }

    /** 0: not needed, 99: the full number, N: its last N characters. */
    private void checkNumber(String number, int rule, String wrong) {
        if (rule != 0 && (number == null || !number.matches("[A-Za-z0-9]{6,}") || rule != 99 && number.length() != rule)) {
            throw new Failure(wrong, "");
        }
    }

    private void attach(Map<String, Object> car, String accountId) {
        if (accountId != null && !accountId.equals(car.get("accountId"))) {
            car.put("accountId", accountId);
            notify(accountId, "<p>车辆 " + car.get("carNo1") + car.get("carNo2") + " 已添加到您的账号。</p>");
        }
    }

    private Map<String, Object> car(Map<String, String> p) {
        Map<String, Object> car = cars.get(req(p, "carId"));
        if (car == null) {
            throw new Failure("54", "");
        }
        return car;
    }

    private List<Map<String, Object>> carsOf(Map<String, String> p) {
        String accountId = byField("accountId", req(p, "accountId"), "200").get("accountId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> car : cars.values()) {
            if (accountId.equals(car.get("accountId"))) {
                list.add(car);
            }
        }
        return list;
    }

    private Map<String, Object> queryCarsNoLogin(Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : carList(p)) {
            Map<String, Object> car = cars.get(e.getAsJsonObject().get("carId").getAsString());
            if (car != null) {
                JsonElement citys = e.getAsJsonObject().get("carCitys");
                rows.add(summary(car, citys == null ? null : citys.getAsString()));
            }
        }
        return ok("carOffencesInfoList", rows);
    }

    private Map<String, Object> syncCar(Map<String, String> p) {
        String accountId = byField("accountId", req(p, "accountId"), "200").get("accountId");
        for (JsonElement e : carList(p)) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> car = cars.get(o.get("carId").getAsString());
            if (car != null) {
                if (o.has("carCitys")) {
                    car.put("city", o.get("carCitys").getAsString());
                }
                if (o.has("remark")) {
                    car.put("remark", o.get("remark").getAsString());
                }
                attach(car, accountId);
            }
        }
        return ok();
    }

    /** The "cars" parameter: {"cars":[{"carId":..,"carCitys":..},..]}, possibly empty. */
    private JsonArray carList(Map<String, String> p) {
        return empty(p.get("cars")) ? new JsonArray() : JsonParser.parseString(p.get("cars")).getAsJsonObject().getAsJsonArray("cars");
    }

    /** The car's offences in the given city ids (the car's own cities when none are given). */
    private List<JsonObject> offencesOf(Map<String, Object> car, String citys) {
        List<String> ids = Arrays.asList((empty(citys) ? (String) car.get("city") : citys).split(","));
        JsonArray all = offences.getAsJsonArray((String) car.get("carNo1") + car.get("carNo2"));
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; all != null && i < all.size(); i++) {
            JsonObject o = all.get(i).getAsJsonObject().deepCopy();
            if (ids.contains(o.get("cityId").getAsString())) {
                o.addProperty("id", car.get("carId") + "-" + o.get("id").getAsString());
                o.addProperty("carId", (String) car.get("carId"));
                list.add(o);
            }
        }
        return list;
    }

    private Map<String, Object> summary(Map<String, Object> car, String citys) {
        int handled = 0, amount = 0, points = 0;
        List<JsonObject> list = offencesOf(car, citys);
        for (JsonObject o : list) {
            handled += "1".equals(o.get("handled").getAsString()) ? 1 : 0;
            amount += o.get("fineAmount").getAsInt();
            points += o.get("porint").getAsInt();
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("carId", car.get("carId"));
        row.put("accountId", car.get("accountId"));
        row.put("carBrand", car.get("carBrand"));
        row.put("carNo", (String) car.get("carNo1") + car.get("carNo2"));
        row.put("citys", empty(citys) ? car.get("city") : citys);
        row.put("num", String.valueOf(list.size()));
        row.put("handedNum", String.valueOf(handled));
        row.put("sumAmount", String.valueOf(amount));
        row.put("sumPorint", String.valueOf(points));
        row.put("picUrl", "car.png");
        return row;
    }

    private Map<String, Object> rule(String prefix) {
        JsonElement rule = prefix.length() < 2 ? null : rules.get(prefix.substring(0, 2));
        if (rule == null) {
            throw new Failure("20", "");
        }
        Map<String, Object> r = ok("prefix", prefix.substring(0, 2), "usable", "1");
        for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject().entrySet()) {
            r.put(e.getKey(), e.getValue());
        }
        return r;
    }

    // ---- city data

    private Map<String, Object> weather(Map<String, String> p) {
        JsonObject w = cityData(weather, p).getAsJsonObject();
        JsonObject now = w.getAsJsonObject("now").deepCopy();
        Calendar day = Calendar.getInstance();
        now.addProperty("area", strip(req(p, "city")));
        now.addProperty("week", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
        now.addProperty("updateTime", new SimpleDateFormat("HH:mm").format(day.getTime()));
        JsonArray future = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("future")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            f.addProperty("week", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            future.add(f);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return ok("now", now, "future", future);
    }

    private JsonElement cityData(JsonObject data, Map<String, String> p) {
        JsonElement e = data.get(strip(req(p, "city")));
        if (e == null) {
            throw new Failure("1", "暂无该城市的数据");
        }
        return e;
    }

    private Map<String, Object> accidents(Map<String, String> p) {
        final double lat = Double.parseDouble(req(p, "lat")), lon = Double.parseDouble(req(p, "lon"));
        List<JsonObject> spots = new ArrayList<>();
        for (JsonElement e : accidents) {
            JsonObject o = e.getAsJsonObject();
            if (distance(lat, lon, o) <= Double.parseDouble(req(p, "r"))) {
                spots.add(o);
            }
        }
        Collections.sort(spots, (a, b) -> Double.compare(distance(lat, lon, a), distance(lat, lon, b)));
        return ok("pointList", spots);
    }

    /** Metres between the position and the spot (haversine). */
    private static double distance(double lat, double lon, JsonObject spot) {
        double dLat = Math.toRadians(spot.get("lat").getAsDouble() - lat), dLon = Math.toRadians(spot.get("lon").getAsDouble() - lon);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(spot.get("lat").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- WeChat OAuth: a code gives openid "wx-openid-" + code, the token gives the user info

    private Map<String, Object> wechat(String name, Map<String, String> q) {
        // Only the access_token and userinfo paths under /sns/ get an answer here. Any other
        // WeChat path returns null, which handle() sends as a 404. WeChat's own OAuth service also
        // serves sns/oauth2/refresh_token, which this stub does not.
        if (!"access_token".equals(name) && !"userinfo".equals(name)) {
            return null;
        }
        // WeChat checks the appid, secret and grant_type of an access_token request and accepts
        // each code only once. This stub ignores those parameters and accepts any non-empty code,
        // as often as it is sent. For userinfo it finds the code again through the token it handed
        // out.
        String code = "access_token".equals(name) ? q.get("code") : wxTokens.get(q.get("access_token"));
        if (empty(code) || "userinfo".equals(name) && !("wx-openid-" + code).equals(q.get("openid"))) {
            return "access_token".equals(name) ? map("errcode", 40029, "errmsg", "invalid code")
                    : map("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
        }
        // WeChat's userinfo answer also carries fields such as sex, province, city, country,
        // headimgurl and privilege. This stub answers only openid, nickname and unionid.
        if ("userinfo".equals(name)) {
            return map("openid", "wx-openid-" + code, "nickname", System.getProperty("wx.nickname", "微信用户"),
                    "unionid", "wx-unionid-" + code);
        }
        // Here a token stays valid for as long as the server runs, although the answer says
        // expires_in 7200. WeChat rejects a token once that time has passed. The refresh_token in
        // this answer is never accepted by the stub.
        wxTokens.put("wx-token-" + code, code);
        return map("access_token", "wx-token-" + code, "expires_in", 7200, "refresh_token", "wx-refresh-" + code,
                "openid", "wx-openid-" + code, "scope", "snsapi_userinfo", "unionid", "wx-unionid-" + code);
    }

    // ---- plumbing

    /** An answer with a code other than "0"; an empty msg lets the app show its own text for the code. */
    private static class Failure extends RuntimeException {
        final Map<String, Object> answer;

        Failure(String code, String msg) {
            answer = map("code", code, "msg", msg);
        }
    }

    private static Map<String, Object> ok(Object... payload) {
        Map<String, Object> r = map("code", "0", "msg", "请求成功");
        r.putAll(map(payload));
        return r;
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], (V) kv[i + 1]);
        }
        return m;
    }

    private static String req(Map<String, String> p, String key) {
        if (empty(p.get(key))) {
            throw new Failure("1", "");
        }
        return p.get(key);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The app strips these suffixes from province and city names (bean/LocatePC). */
    private static String strip(String name) {
        return name.replaceAll("省|市|区|县|镇|自治区|自治县|自治州", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** k=v&k=v as the app sends it: values split at the first '=', keys and values URL-decoded (UTF-8). */
    private static Map<String, String> parse(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body == null ? new String[0] : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static JsonElement load(String name) {
        return JsonParser.parseReader(new InputStreamReader(BackendServer.class.getResourceAsStream("/server/" + name),
                StandardCharsets.UTF_8));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(body == null ? 404 : status, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
        ex.close();
    }
}
