// Stand-in for the app's backend (test scope): the outside data services it fronts (weather, parcel
// tracking, translation, dictionary, horoscope, calendar, Baidu geocoder, Alipay auth). Nothing here
// knows real data: every answer is derived deterministically from the request's own input (and the date).
package com.alnora.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static com.alnora.stub.AppRoutes.fail;
import static com.alnora.stub.AppRoutes.m;
import static com.alnora.stub.AppRoutes.need;
import static com.alnora.stub.Store.hash;

/**
 * Registers request handlers on the server for weather, parcel tracking, translation, character
 * lookup, horoscope, almanac and an authorization string, and a static geocode method does reverse
 * geocoding; each answers from seed data plus hashes of the request's input and the current date,
 * not from any outside source. The constructor also stores a solid-colour PNG for each seed sign
 * so the returned picture URLs resolve. express writes each queried number's latest step into the
 * store's expressLog, which getLogisticsList returns in reverse of the log's iteration order.
 */
final class Outside {
    private static final String[][] WEATHER = {{"晴", "0"}, {"多云", "1"}, {"阴", "2"}, {"阵雨", "3"}, {"雷阵雨", "4"},
            {"小雨", "7"}, {"中雨", "8"}, {"小雪", "14"}, {"雾", "18"}, {"晴", "0"}, {"多云", "1"}};
    private static final int[] MONTH_BASE = {-4, 0, 7, 14, 20, 25, 27, 26, 21, 14, 6, -1};
    private static final String[] WINDS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final String[] COMPANIES = {"顺丰速运", "中通快递", "圆通速递", "韵达快递", "申通快递", "京东物流", "中国邮政"};
    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "杭州", "成都", "武汉", "西安", "南京", "重庆"};
    private static final String[] STRUCTURES = {"独体字", "左右结构", "上下结构", "半包围结构", "全包围结构", "左中右结构", "上中下结构"};
    private static final String[] HUANGLI = {"嫁娶", "祭祀", "祈福", "求嗣", "开光", "出行", "解除", "动土", "入宅", "移徙",
            "安床", "栽种", "纳财", "开市", "交易", "立券", "修造", "破土", "安葬", "会友", "理发", "沐浴", "扫舍", "订盟"};
    private static final String[] PRESUMMARY = {"今天状态在线，适合把拖了很久的小事一口气做完。", "节奏稍慢，别急着下结论，多听听身边人的意见。",
            "灵感不少，记得随手记下来，晚些时候会派上用场。", "人际运不错，主动打个招呼会有意外收获。", "适合整理与复盘，把计划表重新排一排。"};
    private static final String[] COLORS = {"红色", "橙色", "金色", "绿色", "青色", "蓝色", "紫色", "白色", "米色"};
    private static final String[] PERIOD = {"整体平稳，按部就班就能收获不错的结果。", "起伏较多，前半段蓄力，后半段发力。",
            "机会与压力并存，抓住重点比面面俱到更重要。", "运势上扬，适合开启新的计划。"};
    private static final String[] STREETS = {"中山路", "人民路", "解放路", "建设路", "和平路", "长江路", "文化路", "新华路"};

    private final Store st;

    Outside(Store st, BackendServer s) {
        this.st = st;
        for (JsonElement e : st.seed.getAsJsonArray("astro")) {
            JsonObject a = e.getAsJsonObject();
            st.files.put(astroPic(a), Store.solidPng(160, 160, Color.decode(Store.s(a, "color"))));
        }
        s.on("api/translateType", r -> st.seed.getAsJsonObject("translateTypes"));
        s.on("api/translate", this::translate);
        s.on("api/logistics", this::express);
        s.on("logistics/getLogisticsList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            st.expressLog.forEach((no, msg) -> out.add(0, m("logisticsNumber", no, "logisticsMsg", msg)));
            return out;
        });
        s.on("api/zidian", this::dictionary);
        s.on("api/weather", r -> weather(r.get("city", "北京市").trim(), LocalDateTime.now()));
        s.on("api/astro", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("astro")) {
                JsonObject a = e.getAsJsonObject();
                out.add(m("astroid", Store.s(a, "astroid"), "astroname", Store.s(a, "astroname"), "date", Store.s(a, "date"),
                        "pic", AppRoutes.url(r, astroPic(a))));
            }
            return out;
        });
        s.on("api/astroFortune", r -> fortune(astro(r.get("astroid", "")), date(r.get("date"))));
        s.on("api/astroDateQuery", r -> {
            if ("N".equals(r.get("dateType"))) throw fail("暂不支持按农历日期查询");
            LocalDate d = date(r.get("date"));
            for (JsonElement e : st.seed.getAsJsonArray("astro")) {
                String[] range = Store.s(e.getAsJsonObject(), "date").split("~");
                String md = d.format(DateTimeFormatter.ofPattern("MM-dd"));
                boolean wraps = range[0].compareTo(range[1]) > 0;
                if (wraps ? md.compareTo(range[0]) >= 0 || md.compareTo(range[1]) <= 0
                        : md.compareTo(range[0]) >= 0 && md.compareTo(range[1]) <= 0) return fortune(e.getAsJsonObject(), d);
            }
            throw fail("日期不正确");
        });
        s.on("api/calendar", r -> {
            LocalDate d = LocalDate.now();
            List<String> items = new ArrayList<>(Arrays.asList(HUANGLI));
            Collections.shuffle(items, new Random(hash("huangli" + d)));
            return m("date", d.toString(), "week", week(d), "huangli", m("yi", items.subList(0, 5), "ji", items.subList(5, 10)));
        });
        s.onText("api/aliAuthorization", r -> {
            String params = "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT"
                    + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=2088000000000000"
                    + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + st.next("ALNORA" + System.currentTimeMillis());
            // The sign is an MD5 hex digest of the parameter string, while the RSA2 sign type in
            // the public service means an RSA signature, so this value is not a signature that
            // service would accept.
            return params + "&sign=" + Store.md5(params);
        });
    }

    static String astroPic(JsonObject a) {
        return "static/imgs/ASTRO/astro_" + Store.s(a, "astroid") + ".png";
    }

    static String week(LocalDate d) {
        return d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA);
    }

    static LocalDate date(String s) {
        try {
            return s == null || s.isEmpty() ? LocalDate.now() : LocalDate.parse(s.trim().split(" ")[0]);
        } catch (DateTimeParseException e) {
            throw fail("日期格式不正确");
        }
    }

    /** 翻译替身：去掉上一次的语言标记，把文字倒过来并标上目标语言 */
    private Object translate(Req r) {
        String text = need(r, "text", "请输入要翻译的内容"), to = r.get("to", "en");
        JsonObject google = st.seed.getAsJsonObject("translateTypes").getAsJsonObject("google");
        if (google.entrySet().stream().noneMatch(e -> e.getValue().getAsString().equals(to))) throw fail("不支持的目标语言");
        // The result is the input reversed under a target-language tag, not a translation; a
        // leading tag from an earlier call is stripped first, so sending "[en] olleh" back with
        // to=en returns "[en] hello".
        String body = text.replaceFirst("^\\[[^]]+] ", "");
        return m("from", r.get("from", "auto"), "to", to, "text", text, "type", r.get("type", "google"),
                "result", "[" + to + "] " + new StringBuilder(body).reverse());
    }

    /** 快递替身：由单号推出快递公司、起止城市和已走到的节点，最新的在前 */
    private Object express(Req r) {
        String no = need(r, "code", "请输入快递单号").toUpperCase();
        if (!no.matches("[A-Z0-9]{6,30}")) throw fail("快递单号格式不正确");
        int h = hash(no);
        // Carrier, both cities, step count and times all come from the number's hash, so a given
        // number always shows the same route rather than real scan events.
        String company = COMPANIES[h % COMPANIES.length], from = CITIES[h % 10], to = CITIES[(h % 10 + 1 + h / 10 % 9) % 10];
        String[] steps = {"【" + from + "】" + company + " 已揽收", "【" + from + "】快件已到达 " + from + "转运中心",
                "【" + from + "】快件已发出，下一站 " + to + "转运中心", "【" + to + "】快件已到达 " + to + "转运中心",
                "【" + to + "】快件正在派送中，请保持电话畅通", "【" + to + "】快件已签收，感谢使用" + company};
        int n = 3 + h % 4, gap = 4 + h / 3 % 6;
        LocalDateTime last = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).minusHours(h % 5);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = n - 1; i >= 0; i--) {
            list.add(m("time", last.minusHours((long) (n - 1 - i) * gap).format(Store.TIME), "status", steps[i]));
        }
        st.expressLog.remove(no);
        st.expressLog.put(no, steps[n - 1]);
        return m("number", no, "list", list);
    }

    /** 字典替身：条目由汉字的码位推出（码位、UTF-8 编码、按码位取的结构和笔画） */
    private Object dictionary(Req r) {
        String word = need(r, "word", "请输入要查询的汉字").trim();
        int cp = word.codePointAt(0);
        if (Character.UnicodeScript.of(cp) != Character.UnicodeScript.HAN) throw fail("请输入一个汉字");
        String ch = new String(Character.toChars(cp)), u = String.format("U+%04X", cp);
        StringBuilder wubi = new StringBuilder(), utf8 = new StringBuilder();
        for (int v = cp, i = 0; i < 4; i++, v /= 25) wubi.append((char) ('a' + v % 25));
        for (byte b : ch.getBytes(java.nio.charset.StandardCharsets.UTF_8)) utf8.append(String.format("%02X ", b));
        String block = String.valueOf(Character.UnicodeBlock.of(cp)).replace("CJK_UNIFIED_IDEOGRAPHS", "CJK统一汉字");
        List<Map<String, Object>> explain = new ArrayList<>();
        explain.add(m("pinyin", u, "content", "「" + ch + "」位于 Unicode " + block + " 区，码位 " + cp + "。"));
        explain.add(m("pinyin", "UTF-8", "content", "UTF-8 编码：" + utf8.toString().trim()));
        // pinyin holds the U+ code point, bihua is 1 + cp % 24, jiegou is picked by cp, and wubi
        // is four base-25 letters of the code point, so none of them is the character's real
        // reading, stroke count, structure or input code.
        return m("name", ch, "pinyin", u, "bushou", block, "wubi", wubi.reverse().toString(),
                "bihua", String.valueOf(1 + cp % 24), "jiegou", STRUCTURES[cp % STRUCTURES.length],
                "english", List.of("unicode " + u, "code point " + cp), "explain", explain);
    }

    record Day(String weather, String img, int high, int low, String wind, String power) {
    }

    /** 天气替身：由城市名和日期推出，当月的常温（地名表里的城市按纬度修正）加上按城市和日期的起伏 */
    Day day(String city, LocalDate d) {
        // Conditions and temperatures come from a hash of city and date and a seasonal cosine
        // curve, not from observations.
        int h = hash(city + d);
        double lat = 36, south = 0.2 + 0.4 * (1 + Math.cos(Math.PI * (d.getMonthValue() - 1) / 6));
        for (JsonElement e : st.seed.getAsJsonArray("gazetteer")) {
            JsonObject g = e.getAsJsonObject();
            if (city.equals(Store.s(g, "city")) || city.equals(Store.s(g, "district"))) lat = g.get("lat").getAsDouble();
        }
        int base = MONTH_BASE[d.getMonthValue() - 1] + h % 7 - 3 + (int) Math.round((36 - lat) * south);
        String[] w = WEATHER[h / 7 % WEATHER.length];
        if (w[0].equals("小雪") && base > 3) w = WEATHER[5];
        if (w[0].contains("雨") && base < 0) w = WEATHER[7];
        return new Day(w[0], w[1], base + 3 + h / 11 % 5, base - 3 - h / 13 % 5, WINDS[h / 17 % 8], (1 + h / 19 % 4) + "级");
    }

    static int temp(Day d, int hour) {
        return (int) Math.round(d.low + (d.high - d.low) * (1 + Math.cos(2 * Math.PI * (hour - 14) / 24)) / 2);
    }

    Object weather(String city, LocalDateTime now) {
        if (city.isEmpty()) city = "北京市";
        LocalDate today = now.toLocalDate();
        Day d = day(city, today);
        int h = hash(city + today + "air"), aqi = 20 + h % 200, temp = temp(d, now.getHour());
        String quality = aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : "重度污染";
        List<Map<String, Object>> hourly = new ArrayList<>(), daily = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            LocalDateTime t = now.plusHours(i);
            Day x = day(city, t.toLocalDate());
            hourly.add(m("time", String.format("%02d:00", t.getHour()), "weather", x.weather, "temp", String.valueOf(temp(x, t.getHour())), "img", x.img));
        }
        for (int i = 0; i < 7; i++) {
            LocalDate t = today.plusDays(i);
            Day x = day(city, t);
            daily.add(m("date", t.toString(), "week", week(t),
                    "day", m("weather", x.weather, "temphigh", String.valueOf(x.high), "img", x.img, "winddirect", x.wind, "windpower", x.power),
                    "night", m("weather", x.weather, "templow", String.valueOf(x.low), "img", x.img, "winddirect", x.wind, "windpower", x.power)));
        }
        List<Map<String, Object>> index = List.of(
                m("iname", "穿衣指数", "ivalue", temp < 5 ? "寒冷" : temp < 15 ? "较冷" : temp < 25 ? "舒适" : "炎热", "detail", "按当前 " + temp + "℃ 增减衣物。"),
                m("iname", "运动指数", "ivalue", d.weather.contains("雨") || d.weather.contains("雪") ? "不宜" : "适宜", "detail", "今日" + d.weather + "。"),
                m("iname", "空气污染扩散指数", "ivalue", quality, "detail", "AQI " + aqi + "。"));
        return m("city", city, "cityid", String.valueOf(hash(city) % 1000), "citycode", String.valueOf(101000000 + hash(city) % 100000),
                "date", today.toString(), "week", week(today), "weather", d.weather, "temp", String.valueOf(temp),
                "temphigh", String.valueOf(d.high), "templow", String.valueOf(d.low), "img", d.img,
                "humidity", String.valueOf(30 + h / 7 % 60), "pressure", String.valueOf(1000 + h / 11 % 30),
                "windspeed", String.valueOf(1 + h / 13 % 8), "winddirect", d.wind, "windpower", d.power,
                "updatetime", now.truncatedTo(ChronoUnit.HOURS).format(Store.TIME), "index", index,
                "aqi", m("aqi", String.valueOf(aqi), "quality", quality, "pm2_5", String.valueOf(aqi * 2 / 3),
                        "pm10", String.valueOf(aqi), "primarypollutant", aqi > 50 ? "PM2.5" : "", "timepoint", now.truncatedTo(ChronoUnit.HOURS).format(Store.TIME)),
                "hourly", hourly, "daily", daily);
    }

    private JsonObject astro(String id) {
        for (JsonElement e : st.seed.getAsJsonArray("astro")) if (Store.s(e.getAsJsonObject(), "astroid").equals(id)) return e.getAsJsonObject();
        throw fail("星座不存在");
    }

    /** 运势替身：由星座名和日期（周、月、年）推出 */
    private Object fortune(JsonObject a, LocalDate d) {
        String name = Store.s(a, "astroname");
        String week = d.get(IsoFields.WEEK_BASED_YEAR) + "年第" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周";
        return m("astroid", Store.s(a, "astroid"), "astroname", name, "today", luck(name, d), "tomorrow", luck(name, d.plusDays(1)),
                "week", period(name, week), "month", period(name, d.getYear() + "年" + d.getMonthValue() + "月"),
                "year", period(name, d.getYear() + "年"));
    }

    private Map<String, Object> luck(String name, LocalDate d) {
        int h = hash(name + d);
        JsonElement match = st.seed.getAsJsonArray("astro").get(h / 7 % 12);
        return m("date", d.toString(), "presummary", PRESUMMARY[h % PRESUMMARY.length], "summary", String.valueOf(1 + h % 5),
                "career", String.valueOf(1 + h / 5 % 5), "money", String.valueOf(1 + h / 25 % 5), "health", String.valueOf(1 + h / 125 % 5),
                "love", String.valueOf(1 + h / 625 % 5), "number", String.valueOf(1 + h / 3125 % 9),
                "color", COLORS[h / 11 % COLORS.length], "star", Store.s(match.getAsJsonObject(), "astroname"));
    }

    private static Map<String, Object> period(String name, String label) {
        int h = hash(name + label);
        return m("date", label, "summary", label + name + "：" + PERIOD[h % 4], "career", "事业：" + PERIOD[h / 4 % 4],
                "love", "爱情：" + PERIOD[h / 16 % 4], "money", "财运：" + PERIOD[h / 64 % 4], "health", "健康：" + PERIOD[h / 256 % 4]);
    }

    /** 逆地理编码替身（百度旧版 JSON，不带信封）：取种子地名表里最近的地点，街道由坐标推出 */
    static Object geocode(Store st, Req r) {
        double lat, lng;
        try {
            String[] ll = r.get("location", "").split(",");
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            return m("status", "INVALID_PARAMETERS");
        }
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : st.seed.getAsJsonArray("gazetteer")) {
            JsonObject g = e.getAsJsonObject();
            double dy = g.get("lat").getAsDouble() - lat, dx = (g.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
            if (dx * dx + dy * dy < bestD) {
                bestD = dx * dx + dy * dy;
                best = g;
            }
        }
        // Only places in the seed gazetteer can be named; if the nearest one is more than 25 in
        // squared, longitude-scaled degrees (about 5 degrees) from the point, the result is
        // NO_DATA.
        if (best == null || bestD > 25) return m("status", "NO_DATA");
        int h = hash(String.format("%.3f,%.3f", lat, lng));
        String province = Store.s(best, "province"), city = Store.s(best, "city"), district = Store.s(best, "district");
        String street = STREETS[h % STREETS.length], number = (1 + h / 8 % 300) + "号";
        Map<String, Object> address = m("province", province, "city", city, "district", district, "street", street, "street_number", number);
        return m("status", "OK", "result", m("location", m("lng", lng, "lat", lat),
                "formatted_address", (province.equals(city) ? "" : province) + city + district + street + number,
                "business", "", "addressComponent", address, "cityCode", hash(city) % 400));
    }
}
