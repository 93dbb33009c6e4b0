// Stand-in for the app's backend (test scope): the in-memory data, the seed and the stored files.
package com.alnora.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/** Everything the backend keeps while it runs. Guarded by the server's lock; files are concurrent. */
final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        long id;
        String userCode, phone, pwd, userName, personSignature = "", headportrait, birthday = "", email = "";
        String addTime, updateTime, lastLoginTime = "", loginCode, device = "", typeName = "萌新酱";
        int sex, scope;
    }

    static final class Other {
        long id;
        String code, name, userCode, addTime, updateTime;
    }

    static final class Code {
        String code, extra;
        long time;
    }

    static final class Post {
        String code, userCode, content, time;
        List<String> imgs = new ArrayList<>();
    }

    static final class Cmt {
        String code, postCode, parent, userCode, replyUserCode, content, time;
        int level;
        List<String> imgs = new ArrayList<>();
    }

    static final class Note {
        long id;
        String code, userCode, type, title, text, city, addTime, updateTime;
        Map<String, String> imgs = new LinkedHashMap<>();
    }

    static final class Backup {
        int version, count;
        String device, addtime;
        JsonElement contacts;
    }

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Other> others = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Cmt> cmts = new LinkedHashMap<>();
    final List<Note> notes = new ArrayList<>();
    /** 关注：关注者 -> (被关注者 -> 时间)；黑名单同样的结构 */
    final Map<String, Map<String, String>> follows = new HashMap<>(), blacks = new HashMap<>();
    /** 帖子/评论的顶踩：编号 -> (用户 -> "0" 顶 / "1" 踩) */
    final Map<String, Map<String, String>> postVotes = new HashMap<>(), cmtVotes = new HashMap<>();
    /** 用户 -> (帖子 -> 时间)：收藏、浏览历史（最后看的在最后） */
    final Map<String, Map<String, String>> collects = new HashMap<>(), history = new HashMap<>();
    final Map<String, Set<String>> shields = new HashMap<>(), qrDownloads = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<String, TreeMap<Integer, Backup>> backups = new HashMap<>();
    final Map<String, String> expressLog = new LinkedHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<String> avatars = new ArrayList<>();
    private long seq = 20000;

    Store() throws IOException {
        System.setProperty("java.awt.headless", "true");
        seed = new JsonParser().parse(new InputStreamReader(openSeed(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray colors = seed.getAsJsonArray("avatarTemplates");
        for (int i = 0; i < colors.size(); i++) {
            String path = "static/imgs/HEAD_MODEL_IMG/head_" + (i + 1) + ".png";
            files.put(path, solidPng(200, 200, Color.decode(colors.get(i).getAsString())));
            avatars.add(path);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = ++seq;
            u.userCode = s(o, "userCode");
            u.phone = s(o, "phone");
            u.pwd = md5(s(o, "password"));
            u.userName = s(o, "userName");
            u.sex = o.get("sex").getAsInt();
            u.personSignature = s(o, "personSignature");
            u.birthday = s(o, "birthday");
            u.typeName = s(o, "userTypeName");
            u.scope = o.has("permissionScope") ? o.get("permissionScope").getAsInt() : 0;
            u.headportrait = avatars.get(o.get("avatar").getAsInt() % avatars.size());
            u.addTime = u.updateTime = s(o, "addTime");
            users.put(u.userCode, u);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray a = e.getAsJsonArray();
            follows.computeIfAbsent(a.get(0).getAsString(), k -> new LinkedHashMap<>()).put(a.get(1).getAsString(), a.get(2).getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.code = s(o, "postCode");
            p.userCode = s(o, "userCode");
            p.content = s(o, "postContent");
            p.time = s(o, "time");
            JsonArray imgs = o.getAsJsonArray("images");
            for (int i = 0; i < imgs.size(); i++) {
                String path = "static/imgs/POST_IMG/" + p.code + "_" + (i + 1) + ".png";
                files.put(path, solidPng(640, 480, Color.decode(imgs.get(i).getAsString())));
                p.imgs.add(path);
            }
            posts.put(p.code, p);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Cmt c = new Cmt();
            c.code = s(o, "evaCode");
            c.parent = s(o, "parent");
            c.level = o.get("level").getAsInt();
            c.userCode = s(o, "userCode");
            c.content = s(o, "content");
            c.time = s(o, "time");
            Cmt up = cmts.get(c.parent);
            c.postCode = up == null ? c.parent : up.postCode;
            if (c.level == 3 && up != null) c.replyUserCode = up.userCode;
            cmts.put(c.code, c);
        }
        for (JsonElement e : seed.getAsJsonArray("votes")) {
            JsonArray a = e.getAsJsonArray();
            String target = a.get(1).getAsString();
            (posts.containsKey(target) ? postVotes : cmtVotes).computeIfAbsent(target, k -> new HashMap<>())
                    .put(a.get(0).getAsString(), a.get(2).getAsString());
        }
    }

    /** 种子文件：类路径上的 seed.json，否则从工作目录或类所在目录往上找 stubs/server/seed.json */
    private static InputStream openSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in != null) return in;
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get(System.getProperty("user.dir")).toAbsolutePath());
        try {
            starts.add(Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (Path p : starts) {
            for (; p != null; p = p.getParent()) {
                Path f = p.resolve("stubs/server/seed.json");
                if (Files.isRegularFile(f)) return Files.newInputStream(f);
            }
        }
        throw new IOException("stubs/server/seed.json not found");
    }

    static String s(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    String next(String prefix) {
        return prefix + (++seq);
    }

    long nextId() {
        return ++seq;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    Other otherOf(String userCode) {
        for (Other o : others.values()) if (userCode.equals(o.userCode)) return o;
        return null;
    }

    /** 发验证码：按用途+手机号存，十分钟内有效 */
    String issueCode(String purpose, String phone, String extra) {
        Code c = new Code();
        c.code = String.format("%06d", new java.util.Random().nextInt(1000000));
        c.extra = extra;
        c.time = System.currentTimeMillis();
        codes.put(purpose + ":" + phone, c);
        return c.code;
    }

    /** 取走一个有效的验证码记录，没有时为 null */
    Code takeCode(String purpose, String phone) {
        Code c = codes.remove(purpose + ":" + phone);
        return c != null && System.currentTimeMillis() - c.time < 10 * 60 * 1000 ? c : null;
    }

    boolean follows(String who, String whom) {
        return who != null && follows.getOrDefault(who, Map.of()).containsKey(whom);
    }

    boolean blocked(String who, String whom) {
        return who != null && blacks.getOrDefault(who, Map.of()).containsKey(whom);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 按字符串稳定取值（外部数据的替身都由输入推出） */
    static int hash(String s) {
        return Integer.parseInt(md5(s).substring(0, 7), 16);
    }

    static byte[] solidPng(int w, int h, Color c) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.dispose();
        return png(img);
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static BufferedImage decode(byte[] data) {
        try {
            return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    /** 用 ZXing 生成二维码 PNG：背景图铺满、logo 居中、lucency 时背景透明 */
    static byte[] qrPng(String contents, int size, String level, Color fg, Color bg, boolean clear,
                        BufferedImage bgImg, BufferedImage logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(level));
        BitMatrix m = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        if (bgImg != null) g.drawImage(bgImg, 0, 0, img.getWidth(), img.getHeight(), null);
        else if (!clear) {
            g.setColor(bg);
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
        }
        int dark = fg.getRGB() | 0xff000000;
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) img.setRGB(x, y, dark);
        if (logo != null) {
            int s = img.getWidth() / 5, o = (img.getWidth() - s) / 2;
            g.drawImage(logo, o, o, s, s, null);
        }
        g.dispose();
        return png(img);
    }
}
