// Stand-in for the app's backend (test scope): the routes that hold the app's own data (accounts,
// follows, posts, comments, notes, contacts backups, QR codes, categories and templates).
package com.alnora.stub;

import com.alnora.stub.BackendServer.Fail;
import com.alnora.stub.Store.Backup;
import com.alnora.stub.Store.Cmt;
import com.alnora.stub.Store.Note;
import com.alnora.stub.Store.Other;
import com.alnora.stub.Store.Post;
import com.alnora.stub.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** Routes of the app's own data; JSON keys are the client models' field names. */
final class AppRoutes {
    private static final int PAGE = 10;
    private final Store st;
    private final List<Map<String, Object>> commonPhones = new ArrayList<>();
    /** 二维码模板编号 -> 模板（含前景色/背景色） */
    private final Map<String, JsonObject> templates = new LinkedHashMap<>();

    AppRoutes(Store st, BackendServer s) {
        this.st = st;
        int id = 0;
        for (JsonElement e : st.seed.getAsJsonArray("commonPhones")) {
            JsonObject c = e.getAsJsonObject();
            List<Map<String, Object>> phones = new ArrayList<>();
            for (JsonElement p : c.getAsJsonArray("phones")) {
                JsonArray a = p.getAsJsonArray();
                phones.add(m("id", ++id, "phoneRemark", a.get(0).getAsString(), "phoneNumber", a.get(1).getAsString(),
                        "addTime", Store.s(c, "addTime"), "ctgName", Store.s(c, "ctgName")));
            }
            commonPhones.add(m("ctgMark", Store.s(c, "ctgMark"), "ctgName", Store.s(c, "ctgName"), "phoneList", phones));
        }
        for (JsonElement e : st.seed.getAsJsonArray("qrTabs")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("templates")) {
                JsonObject o = t.getAsJsonObject();
                templates.put(Store.s(o, "styleVal"), o);
                try {
                    st.files.put(thumb(o), Store.qrPng("alnora", 200, "M", Color.decode(Store.s(o, "fg")),
                            Color.decode(Store.s(o, "bg")), false, null, null));
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        account(s);
        social(s);
        posts(s);
        comments(s);
        notesAndContacts(s);
        qrCodes(s);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    static String need(Req r, String field, String msg) {
        String v = r.get(field, "").trim();
        if (v.isEmpty()) throw fail(msg);
        return v;
    }

    // ---------------------------------------------------------------- 会话

    /** 按 field 里的用户编号取用户并核对 loginCode；required 时游客被拒绝 */
    User session(Req r, String field, boolean required) {
        String code = r.get(field, "").trim();
        if (code.isEmpty()) {
            if (required) throw new Fail(10, "请先登录");
            return null;
        }
        User u = st.users.get(code);
        if (u == null) throw new Fail(11, "账号不存在，请重新登录");
        String login = r.get("loginCode");
        if (login != null && !login.equals(u.loginCode)) throw new Fail(11, "你的账号在已其他设备登录，请重新登录");
        return u;
    }

    User user(String code) {
        User u = st.users.get(code == null ? "" : code.trim());
        if (u == null) throw fail("用户不存在");
        return u;
    }

    /** 隐私范围：0 所有人，10 我的粉丝，20 我关注的人，30 互相关注，40 仅自己 */
    void gate(User viewer, User owner) {
        if (viewer == owner) return;
        String v = viewer == null ? null : viewer.userCode;
        boolean fan = st.follows(v, owner.userCode), followed = st.follows(owner.userCode, v);
        boolean ok = switch (owner.scope) {
            case 10 -> fan;
            case 20 -> followed;
            case 30 -> fan && followed;
            case 40 -> false;
            default -> true;
        };
        if (!ok) throw new Fail(20, "对方设置了隐私权限，暂时无法查看");
    }

    // ---------------------------------------------------------------- 视图

    static String url(Req r, String rel) {
        if (rel == null || rel.isEmpty() || rel.startsWith("http")) return rel;
        return "http://" + r.host + "/app/" + rel;
    }

    static String urls(Req r, List<String> rels) {
        return rels.stream().map(p -> url(r, p)).collect(Collectors.joining(","));
    }

    /** 客户端送回的本站图片地址还原成存储路径，外站地址原样保留 */
    String rel(String url) {
        int i = url.indexOf("/static/");
        return i >= 0 && st.files.containsKey(url.substring(i + 1)) ? url.substring(i + 1) : url;
    }

    Map<String, Object> userJson(Req r, User u) {
        return m("id", u.id, "userCode", u.userCode, "userName", u.userName, "sex", u.sex, "phone", u.phone,
                "email", u.email, "personSignature", u.personSignature, "headportrait", url(r, u.headportrait),
                "birthday", u.birthday, "userAddtime", u.addTime, "userUpdatetime", u.updateTime,
                "lastLoginTime", u.lastLoginTime, "userState", 0, "device", u.device);
    }

    /** 给别人看的用户信息：不带手机号和登录时间 */
    Map<String, Object> publicUser(Req r, User u) {
        Map<String, Object> j = userJson(r, u);
        j.remove("phone");
        j.remove("lastLoginTime");
        return j;
    }

    Map<String, Object> userInfo(Req r, User u, Other o, String toPage) {
        Map<String, Object> other = o == null ? null : m("id", o.id, "userCode", o.userCode, "otherAccountCode", o.code,
                "otherAccountUserName", o.name, "otherAccountAddTime", o.addTime, "otherAccountUpdateTime", o.updateTime,
                "userState", 0, "versionNumber", 0, "toPage", toPage);
        return m("user", u == null ? null : userJson(r, u), "otherAccount", other, "toPage", toPage);
    }

    Map<String, Object> follow(Req r, User u, String viewer) {
        return m("userCode", u.userCode, "userName", u.userName, "personSignature", u.personSignature, "sex", u.sex,
                "headportrait", url(r, u.headportrait), "state", st.follows(viewer, u.userCode) ? "0" : "");
    }

    static int count(Map<String, String> votes, String state) {
        return (int) votes.values().stream().filter(state::equals).count();
    }

    String myVote(Map<String, Map<String, String>> votes, String target, User v) {
        return v == null ? "" : votes.getOrDefault(target, Map.of()).getOrDefault(v.userCode, "");
    }

    int score(String evaCode) {
        Map<String, String> v = st.cmtVotes.getOrDefault(evaCode, Map.of());
        return count(v, "0") - count(v, "1");
    }

    Map<String, Object> post(Req r, Post p, User v, Object evaluation) {
        User a = st.users.get(p.userCode);
        Map<String, String> votes = st.postVotes.getOrDefault(p.code, Map.of());
        String vc = v == null ? null : v.userCode;
        long evaNumber = st.cmts.values().stream().filter(c -> c.postCode.equals(p.code)).count();
        return m("postCode", p.code, "postContent", p.content, "postImgPath", urls(r, p.imgs),
                "upNumber", count(votes, "0"), "downNumber", count(votes, "1"), "evaluationNumber", evaNumber,
                "userCode", a.userCode, "userName", a.userName, "headportrait", url(r, a.headportrait),
                "userTypeName", a.typeName, "upDownState", myVote(st.postVotes, p.code, v),
                "attState", st.follows(vc, a.userCode) ? "0" : "1",
                "collectionState", vc != null && st.collects.getOrDefault(vc, Map.of()).containsKey(p.code) ? "0" : "1",
                "evaluation", evaluation == null ? teaser(r, p) : evaluation);
    }

    List<Map<String, Object>> posts(Req r, List<Post> list, User v) {
        return list.stream().map(p -> post(r, p, v, null)).collect(Collectors.toList());
    }

    /** 一级评论，按时间先后 */
    List<Cmt> firstLevel(String postCode) {
        return st.cmts.values().stream().filter(c -> c.level == 1 && c.postCode.equals(postCode)).collect(Collectors.toList());
    }

    /** 神评（净顶数最高且大于 0）、沙发（第一条）、板凳（第二条） */
    Cmt[] slots(String postCode) {
        List<Cmt> first = firstLevel(postCode);
        Cmt god = first.stream().filter(c -> score(c.code) > 0).max(Comparator.comparingInt(c -> score(c.code))).orElse(null);
        return new Cmt[]{god, first.isEmpty() ? null : first.get(0), first.size() < 2 ? null : first.get(1)};
    }

    Map<String, Object> teaser(Req r, Post p) {
        Map<String, Object> t = new LinkedHashMap<>();
        String[] names = {"god", "fir", "stool"};
        Cmt[] slots = slots(p.code);
        for (int i = 0; i < 3; i++) {
            if (slots[i] == null) continue;
            t.put(names[i] + "EvaCode", slots[i].code);
            t.put(names[i] + "EvaContent", slots[i].content);
            t.put(names[i] + "EvaImgPath", urls(r, slots[i].imgs));
            t.put(names[i] + "EvaNumber", String.valueOf(score(slots[i].code)));
        }
        return t;
    }

    /** head 之下的所有回复（沿 parent 向上能走到 head 的评论），按时间先后 */
    List<Cmt> replies(String head, User v) {
        List<Cmt> out = new ArrayList<>();
        for (Cmt c : st.cmts.values()) {
            for (Cmt up = st.cmts.get(c.parent); up != null; up = st.cmts.get(up.parent)) {
                if (up.code.equals(head)) {
                    if (v == null || !st.blocked(v.userCode, c.userCode)) out.add(c);
                    break;
                }
            }
        }
        return out;
    }

    Map<String, Object> comment(Req r, Cmt c, User v) {
        User a = st.users.get(c.userCode);
        List<Cmt> replies = replies(c.code, v);
        List<Map<String, Object>> temp = new ArrayList<>();
        if (c.level == 1) {
            for (Cmt x : replies.subList(0, Math.min(3, replies.size()))) {
                temp.add(m("user_name", st.users.get(x.userCode).userName,
                        "evaluation_content", x.content.isEmpty() ? "[图片]" : x.content));
            }
        }
        User reply = c.level == 3 ? st.users.get(c.replyUserCode) : null;
        return m("evaCode", c.code, "evaLevel", String.valueOf(c.level), "evaContent", c.content, "evaTime", c.time,
                "evaImgPath", urls(r, c.imgs), "usercode", a.userCode, "userName", a.userName,
                "headportrait", url(r, a.headportrait), "upDownNumber", score(c.code),
                "upDownState", myVote(st.cmtVotes, c.code, v), "evaCount", replies.size(),
                "replyUserCode", reply == null ? null : reply.userCode, "replyUserName", reply == null ? null : reply.userName,
                "evaTemp", temp);
    }

    Map<String, Object> review(Req r, Cmt c, User v) {
        User a = st.users.get(c.userCode);
        Post p = st.posts.get(c.postCode);
        Cmt parent = st.cmts.get(c.parent);
        User to = c.level == 3 ? st.users.get(c.replyUserCode)
                : st.users.get(parent != null ? parent.userCode : p.userCode);
        return m("evaCode", c.code, "evaContent", c.content, "evaTime", c.time, "evaImgPath", urls(r, c.imgs),
                "evaLevel", c.level, "upDownNumber", score(c.code), "upDownState", myVote(st.cmtVotes, c.code, v),
                "superUserCode", a.userCode, "superUserName", a.userName, "headportrait", url(r, a.headportrait),
                "superEvaCode", parent != null ? parent.code : p.code,
                "superEvaContent", parent != null ? parent.content : p.content, "userName", to.userName,
                "postCode", p.code, "postContent", p.content, "postImgPath", p.imgs.isEmpty() ? "" : url(r, p.imgs.get(0)));
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** 用户 -> (帖子 -> 时间) 中的帖子，最近的在前 */
    List<Post> recent(Map<String, Map<String, String>> map, String userCode) {
        List<String> codes = new ArrayList<>(map.getOrDefault(userCode, Map.of()).keySet());
        List<Post> out = new ArrayList<>();
        for (int i = codes.size() - 1; i >= 0; i--) if (st.posts.containsKey(codes.get(i))) out.add(st.posts.get(codes.get(i)));
        return out;
    }

    // ---------------------------------------------------------------- 账号

    static String phone(Req r) {
        String p = r.get("phone", "").trim();
        if (!p.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return p;
    }

    /** 上传的头像存到 USER_IMG 下；否则用送来的模板地址；都没有时为 null */
    String avatar(Req r, String userCode) {
        Req.Part f = r.file("file");
        if (f != null && f.data.length > 0) {
            String path = "static/imgs/USER_IMG/" + userCode + "_" + System.currentTimeMillis() + "." + f.ext();
            st.files.put(path, f.data);
            return path;
        }
        String h = r.get("headportrait", "").trim();
        return h.isEmpty() ? null : rel(h);
    }

    User newUser(Req r, String phone, String name, String pwd) {
        User u = new User();
        u.id = st.nextId();
        u.userCode = st.next("U");
        u.phone = phone;
        u.userName = name;
        u.pwd = pwd;
        u.addTime = u.updateTime = Store.now();
        String a = avatar(r, u.userCode);
        u.headportrait = a != null ? a : st.avatars.get((int) (u.id % st.avatars.size()));
        st.users.put(u.userCode, u);
        return u;
    }

    void login(User u, Req r) {
        u.loginCode = r.get("loginCode", "");
        u.lastLoginTime = Store.now();
    }

    private void account(BackendServer s) {
        s.onText("user/sendMsgs", r -> st.issueCode("generic", phone(r), null));
        s.onText("user/sendRegistMsgs", r -> {
            String phone = phone(r);
            if (st.byPhone(phone) != null) throw fail("该手机号已注册，请直接登录");
            return st.issueCode("register", phone, null);
        });
        s.on("user/otherSendMsgs", r -> {
            String phone = phone(r);
            return m("phone", phone, "validaCode", st.issueCode("bind", phone, null), "isBind", st.byPhone(phone) != null);
        });
        s.onText("user/retPdwSendMsgs", r -> {
            String phone = phone(r);
            if (st.byPhone(phone) == null) throw fail("该手机号未注册");
            return st.issueCode("retrieve", phone, null);
        });
        s.onText("user/changePhoneMsg", r -> {
            User u = st.byPhone(r.get("oldPhone", ""));
            if (u == null) throw fail("原手机号未注册");
            if (!u.pwd.equalsIgnoreCase(r.get("password", ""))) throw fail("密码错误");
            String phone = need(r, "newPhone", "请输入新手机号");
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            if (st.byPhone(phone) != null) throw fail("该手机号已被使用");
            return st.issueCode("change", phone, u.phone);
        });
        s.onText("user/exitApp", r -> {
            user(r.get("userCode")).loginCode = null;
            return "退出登录成功";
        });
        s.on("user/otherLogin", r -> {
            String code = need(r, "otherAccountCode", "第三方账号信息缺失");
            Other o = st.others.get(code);
            if (o == null) {
                o = new Other();
                o.id = st.nextId();
                o.code = code;
                o.addTime = Store.now();
                st.others.put(code, o);
            }
            o.name = r.get("otherAccountUserName", "");
            o.updateTime = Store.now();
            if (o.userCode == null) return userInfo(r, null, o, "bind");
            User u = user(o.userCode);
            login(u, r);
            return userInfo(r, u, o, "join");
        });
        s.on("user/otherRegistUser", r -> {
            String phone = phone(r);
            Other o = st.others.get(r.get("otherAccountCode", ""));
            if (o == null) throw fail("第三方账号不存在，请重新授权");
            User u = st.byPhone(phone);
            String name = u != null ? null : need(r, "userName", "请输入昵称"), pwd = u != null ? null : need(r, "password", "请输入密码");
            if (st.takeCode("bind", phone) == null) throw fail("验证码已失效，请重新获取");
            if (u == null) u = newUser(r, phone, name, pwd);
            o.userCode = u.userCode;
            o.updateTime = Store.now();
            login(u, r);
            return userInfo(r, u, o, "join");
        });
        s.on("user/login", r -> {
            User u = st.byPhone(r.get("phone", "").trim());
            if (u == null) throw fail("该手机号未注册");
            if (!u.pwd.equalsIgnoreCase(r.get("password", ""))) throw fail("密码错误");
            login(u, r);
            return userInfo(r, u, st.otherOf(u.userCode), null);
        });
        s.on("user/changePhone", r -> {
            String phone = r.get("newPhone", "").trim();
            Store.Code c = st.takeCode("change", phone);
            if (c == null || !c.extra.equals(r.get("oldPhone"))) throw fail("请先获取验证码");
            User u = st.byPhone(c.extra);
            if (u == null) throw fail("原手机号未注册");
            if (st.byPhone(phone) != null) throw fail("该手机号已被使用");
            u.phone = phone;
            u.updateTime = Store.now();
            return userInfo(r, u, st.otherOf(u.userCode), null);
        });
        s.on("user/registUser", r -> {
            String phone = phone(r);
            if (st.byPhone(phone) != null) throw fail("该手机号已注册，请直接登录");
            String name = need(r, "userName", "请输入昵称"), pwd = need(r, "password", "请输入密码");
            if (st.takeCode("register", phone) == null) throw fail("验证码已失效，请重新获取");
            User u = newUser(r, phone, name, pwd);
            login(u, r);
            return userJson(r, u);
        });
        s.onText("user/retrievePassword", r -> {
            String phone = r.get("phone", "").trim();
            User u = st.byPhone(phone);
            if (u == null) throw fail("该手机号未注册");
            String pwd = need(r, "password", "请输入新密码");
            if (st.takeCode("retrieve", phone) == null) throw fail("验证码已失效，请重新获取");
            u.pwd = pwd;
            u.updateTime = Store.now();
            return "密码重置成功，请重新登录";
        });
        s.on("user/updatePersonInformation", r -> {
            User u = r.get("userCode", "").isEmpty() ? st.byPhone(r.get("phone", "")) : session(r, "userCode", true);
            if (u == null) throw new Fail(10, "请先登录");
            if (!r.get("loginCode", "").equals(u.loginCode)) throw new Fail(11, "你的账号在已其他设备登录，请重新登录");
            String name = need(r, "userName", "昵称不能为空");
            if (name.length() > 6) throw fail("昵称最多6个字");
            String sign = r.get("personSignature", "");
            if (sign.length() > 60) throw fail("个性签名最多60个字");
            u.userName = name;
            u.personSignature = sign;
            u.birthday = r.get("birthday", u.birthday);
            u.sex = "1".equals(r.get("sex")) ? 1 : 0;
            String a = avatar(r, u.userCode);
            if (a != null) u.headportrait = a;
            u.updateTime = Store.now();
            return userJson(r, u);
        });
        s.on("picture/showModelImages", r -> st.avatars.stream().map(p -> url(r, p)).collect(Collectors.toList()));
        s.on("category/showInformCategorys", r -> st.seed.getAsJsonArray("informCategories"));
        s.onText("inform/addInform", r -> {
            User u = session(r, "informUserCode", true);
            String thing = need(r, "byInformThingCode", "举报对象不存在");
            if (!st.posts.containsKey(thing) && !st.users.containsKey(thing) && !st.cmts.containsKey(thing)) throw fail("举报对象不存在");
            String mark = r.get("byInformCategory", "");
            boolean known = false;
            for (JsonElement e : st.seed.getAsJsonArray("informCategories")) known |= Store.s(e.getAsJsonObject(), "mark").equals(mark);
            if (!known) throw fail("请选择举报类型");
            st.reports.add(m("informUserCode", u.userCode, "byInformThingCode", thing, "byInformCategory", mark, "time", Store.now()));
            return "举报成功，我们会尽快处理";
        });
    }

    // ---------------------------------------------------------------- 关注、黑名单、隐私

    private void social(BackendServer s) {
        s.on("user/getUserAndCounts", r -> {
            User v = session(r, "userCode", false), u = user(r.get("byUserCode"));
            Map<String, Object> c = counts(u);
            c.put("isAttention", v != null && st.follows(v.userCode, u.userCode));
            c.put("user", publicUser(r, u));
            return c;
        });
        s.on("user/getCounts", r -> counts(session(r, "userCode", true)));
        s.onText("attention/addAttention", r -> {
            User u = session(r, "userCode", true), to = user(r.get("byUserCode"));
            if (u == to) throw fail("不能关注自己");
            if (st.follows(u.userCode, to.userCode)) throw fail("已经关注过了");
            st.follows.computeIfAbsent(u.userCode, k -> new LinkedHashMap<>()).put(to.userCode, Store.now());
            return "关注成功";
        });
        s.onText("attention/delAttention", r -> {
            User u = session(r, "userCode", true), to = user(r.get("byUserCode"));
            if (st.follows.getOrDefault(u.userCode, new HashMap<>()).remove(to.userCode) == null) throw fail("还没有关注该用户");
            return "已取消关注";
        });
        s.onText("attention/addBlacklist", r -> {
            User u = session(r, "userCode", true), to = blackTarget(r.get("byUserCode", ""));
            if (u == to) throw fail("不能把自己加入黑名单");
            if (st.blocked(u.userCode, to.userCode)) throw fail("该用户已在黑名单中");
            st.blacks.computeIfAbsent(u.userCode, k -> new LinkedHashMap<>()).put(to.userCode, Store.now());
            return "已加入黑名单";
        });
        s.onText("attention/delBlacklist", r -> {
            User u = session(r, "userCode", true), to = blackTarget(r.get("byUserCode", ""));
            if (st.blacks.getOrDefault(u.userCode, new HashMap<>()).remove(to.userCode) == null) throw fail("该用户不在黑名单中");
            return "已移出黑名单";
        });
        for (String kind : new String[]{"Atten", "Fans"}) {
            s.on("attention/getOther" + kind + "list", r -> {
                User v = session(r, "userCode", false), owner = user(r.get("byUserCode"));
                gate(v, owner);
                return followList(r, owner, kind.equals("Fans"), v == null ? null : v.userCode);
            });
            s.on("attention/get" + kind + "list", r -> {
                User u = session(r, "userCode", true);
                return followList(r, u, kind.equals("Fans"), u.userCode);
            });
        }
        s.on("attention/getBlacklistCount", r -> st.blacks.getOrDefault(session(r, "userCode", true).userCode, Map.of()).size());
        s.on("attention/getBlacklist", r -> {
            User u = session(r, "userCode", true);
            List<Map<String, Object>> out = new ArrayList<>();
            st.blacks.getOrDefault(u.userCode, Map.of()).forEach((code, time) -> {
                Map<String, Object> j = publicUser(r, st.users.get(code));
                j.put("dateVal", time.substring(0, 10));
                out.add(j);
            });
            return page(out, r.getInt("page", 1));
        });
        s.onText("permission/findStateByUser", r -> String.valueOf(session(r, "userCode", true).scope));
        s.onText("permission/collectionUserPermission", r -> {
            User u = session(r, "userCode", true);
            int scope = r.getInt("permissionScope", -1);
            if (scope < 0 || scope > 40 || scope % 10 != 0) throw fail("隐私设置不正确");
            u.scope = scope;
            return "设置成功";
        });
    }

    Map<String, Object> counts(User u) {
        int up = 0;
        for (Post p : st.posts.values()) if (p.userCode.equals(u.userCode)) up += count(st.postVotes.getOrDefault(p.code, Map.of()), "0");
        for (Cmt c : st.cmts.values()) if (c.userCode.equals(u.userCode)) up += count(st.cmtVotes.getOrDefault(c.code, Map.of()), "0");
        long fans = st.follows.values().stream().filter(f -> f.containsKey(u.userCode)).count();
        return m("fansNumber", fans, "upNumber", up, "attNumber", st.follows.getOrDefault(u.userCode, Map.of()).size());
    }

    List<Map<String, Object>> followList(Req r, User owner, boolean fans, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (fans) {
            st.follows.forEach((who, whom) -> {
                if (whom.containsKey(owner.userCode)) out.add(follow(r, st.users.get(who), viewer));
            });
        } else {
            for (String code : st.follows.getOrDefault(owner.userCode, Map.of()).keySet()) out.add(follow(r, st.users.get(code), viewer));
        }
        return out;
    }

    /** 拉黑对象：用户编号；帖子页、评论详情页送来的是帖子或评论编号，取其作者 */
    User blackTarget(String code) {
        Cmt c = st.cmts.get(code);
        Post p = st.posts.get(code);
        return user(c != null ? c.userCode : p != null ? p.userCode : code);
    }

    // ---------------------------------------------------------------- 帖子

    /** 信息流：新的在前，去掉我屏蔽的帖子和我拉黑的人的帖子 */
    List<Post> feed(User v) {
        List<Post> out = new ArrayList<>(st.posts.values());
        out.sort(Comparator.comparing((Post p) -> p.time).reversed());
        if (v != null) {
            out.removeIf(p -> st.shields.getOrDefault(v.userCode, Set.of()).contains(p.code) || st.blocked(v.userCode, p.userCode));
        }
        return out;
    }

    Post postOf(Req r) {
        Post p = st.posts.get(r.get("postCode", "").trim());
        if (p == null) throw fail("帖子不存在或已删除");
        return p;
    }

    /** 顶/踩/取消：只允许从"未表态"顶或踩，只能取消自己现有的那一种 */
    String vote(Map<String, Map<String, String>> votes, String target, User u, String op) {
        Map<String, String> v = votes.computeIfAbsent(target, k -> new HashMap<>());
        String cur = v.get(u.userCode), state = op.toLowerCase().contains("up") ? "0" : "1";
        if (op.startsWith("cancel")) {
            if (!state.equals(cur)) throw fail(state.equals("0") ? "你还没有顶过" : "你还没有踩过");
            v.remove(u.userCode);
            return "已取消";
        }
        if (cur != null) throw fail(cur.equals("0") ? "你已经顶过了" : "你已经踩过了");
        v.put(u.userCode, state);
        return state.equals("0") ? "顶成功" : "踩成功";
    }

    private void posts(BackendServer s) {
        s.on("post/showRecommendPosts", r -> {
            User v = session(r, "userCode", false);
            return posts(r, page(feed(v), r.getInt("page", 1)), v);
        });
        s.on("post/showAttrPosts", r -> {
            User v = session(r, "userCode", true);
            List<Post> list = feed(v);
            list.removeIf(p -> !st.follows(v.userCode, p.userCode));
            return posts(r, page(list, r.getInt("page", 1)), v);
        });
        for (String op : new String[]{"upPost", "cancelUpPost", "downPost", "cancelDownPost"}) {
            s.onText("post/" + op, r -> {
                User u = session(r, "userCode", true);
                return vote(st.postVotes, postOf(r).code, u, op);
            });
        }
        s.onText("post/shielding", r -> {
            User u = session(r, "userCode", true);
            st.shields.computeIfAbsent(u.userCode, k -> new HashSet<>()).add(postOf(r).code);
            return "屏蔽成功，将不再为你推荐该帖子";
        });
        s.onText("post/collectioning", r -> {
            User u = session(r, "userCode", true);
            Map<String, String> c = st.collects.computeIfAbsent(u.userCode, k -> new LinkedHashMap<>());
            String code = postOf(r).code;
            if (c.containsKey(code)) throw fail("已经收藏过了");
            c.put(code, Store.now());
            return "收藏成功";
        });
        s.onText("post/cancelCollection", r -> {
            User u = session(r, "userCode", true);
            if (st.collects.getOrDefault(u.userCode, new HashMap<>()).remove(postOf(r).code) == null) throw fail("还没有收藏该帖子");
            return "已取消收藏";
        });
        s.on("post/showPost", r -> {
            User v = session(r, "userCode", false);
            Post p = postOf(r);
            if (v != null) addHistory(v, p);
            List<Cmt> list = sorted(firstLevel(p.code), true, v);
            int status = r.getInt("status", 0);
            if (status >= 1 && status <= 3) {
                Cmt slot = slots(p.code)[status - 1];
                if (slot != null && list.remove(slot)) list.add(0, slot);
            }
            List<Map<String, Object>> eva = new ArrayList<>();
            for (Cmt c : page(list, 1)) eva.add(comment(r, c, v));
            return post(r, p, v, eva);
        });
        s.on("post/showCollectionPost", r -> {
            User u = session(r, "userCode", true);
            return posts(r, page(recent(st.collects, u.userCode), r.getInt("page", 1)), u);
        });
        s.on("post/showOtherCollectionPost", r -> {
            User v = session(r, "userCode", false), owner = user(r.get("byUserCode"));
            gate(v, owner);
            return posts(r, page(recent(st.collects, owner.userCode), r.getInt("page", 1)), v);
        });
        s.on("post/showHistoryPost", r -> {
            User u = session(r, "userCode", true);
            return posts(r, page(recent(st.history, u.userCode), r.getInt("page", 1)), u);
        });
        s.on("browsHis/getBrowsHisCount", r -> st.history.getOrDefault(session(r, "userCode", true).userCode, Map.of()).size());
        s.on("browsHis/addBrowsHis", r -> {
            User u = session(r, "userCode", true);
            addHistory(u, postOf(r));
            return st.history.get(u.userCode).size();
        });
        s.onText("browsHis/delBrowsHis", r -> {
            User u = session(r, "userCode", true);
            if (st.history.getOrDefault(u.userCode, new HashMap<>()).remove(r.get("postCode", "")) == null) throw fail("浏览记录不存在");
            return "删除成功";
        });
    }

    void addHistory(User u, Post p) {
        Map<String, String> h = st.history.computeIfAbsent(u.userCode, k -> new LinkedHashMap<>());
        h.remove(p.code);
        h.put(p.code, Store.now());
    }

    // ---------------------------------------------------------------- 评论

    /** timeOrder 为 true 时新的在前，否则最热（净顶数）在前；去掉我拉黑的人的评论 */
    List<Cmt> sorted(List<Cmt> list, boolean timeOrder, User v) {
        List<Cmt> out = new ArrayList<>(list);
        if (v != null) out.removeIf(c -> st.blocked(v.userCode, c.userCode));
        Collections.reverse(out);
        out.sort(Comparator.comparing((Cmt c) -> c.time).reversed());
        if (!timeOrder) out.sort(Comparator.comparingInt((Cmt c) -> score(c.code)).reversed());
        return out;
    }

    Cmt cmtOf(String code) {
        Cmt c = st.cmts.get(code == null ? "" : code.trim());
        if (c == null) throw fail("评论不存在或已删除");
        return c;
    }

    private void comments(BackendServer s) {
        s.on("evaluation/showEvaOnPostDetails", r -> {
            User v = session(r, "userCode", false);
            Post p = st.posts.get(r.get("evaCode", ""));
            if (p == null) throw fail("帖子不存在或已删除");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Cmt c : page(sorted(firstLevel(p.code), !"false".equals(r.get("timeOrder")), v), r.getInt("page", 1))) out.add(comment(r, c, v));
            return out;
        });
        s.on("evaluation/showEvaluation", r -> {
            User v = session(r, "userCode", false);
            Cmt head = cmtOf(r.get("evaCode"));
            List<Map<String, Object>> temp = new ArrayList<>();
            for (Cmt c : page(sorted(replies(head.code, v), !"false".equals(r.get("timeOrder")), v), r.getInt("page", 1))) temp.add(comment(r, c, v));
            Map<String, Object> h = comment(r, head, v);
            h.put("evaTemp", temp);
            return List.of(h);
        });
        s.onText("evaluation/addEvaluation", r -> {
            User u = session(r, "evaluationUserCode", true);
            String content = r.get("evaluationContent", "").trim(), by = r.get("byEvaluationCode", "").trim();
            List<Req.Part> imgs = r.files("file");
            if (content.isEmpty() && imgs.isEmpty()) throw fail("评论内容不能为空");
            if (imgs.size() > 9) throw fail("最多上传9张图片");
            Cmt c = new Cmt();
            c.level = r.getInt("evaluationLevel", 0);
            c.parent = by;
            if (c.level == 1) {
                Post p = st.posts.get(by);
                if (p == null) throw fail("帖子不存在或已删除");
                c.postCode = p.code;
            } else if (c.level == 2 || c.level == 3) {
                Cmt up = cmtOf(by);
                c.postCode = up.postCode;
                if (c.level == 3) c.replyUserCode = up.userCode;
            } else throw fail("评论级别不正确");
            c.code = st.next("E");
            c.userCode = u.userCode;
            c.content = content;
            c.time = Store.now();
            for (int i = 0; i < imgs.size(); i++) {
                String path = "static/imgs/EVA_IMG/" + c.code + "_" + (i + 1) + "." + imgs.get(i).ext();
                st.files.put(path, imgs.get(i).data);
                c.imgs.add(path);
            }
            st.cmts.put(c.code, c);
            return "评论成功";
        });
        for (String op : new String[]{"upEva", "cancelUpEva", "downEva", "cancelDownEva"}) {
            s.onText("evaluation/" + op, r -> {
                User u = session(r, "userCode", true);
                return vote(st.cmtVotes, cmtOf(r.get("evaCode")).code, u, op);
            });
        }
        s.on("evaluation/showUsersEvaByUserCode", r -> {
            User u = session(r, "userCode", true);
            return reviews(r, u, u);
        });
        s.on("evaluation/showOtherUsersEvaByUserCode", r -> {
            User v = session(r, "userCode", false), owner = user(r.get("byUserCode"));
            gate(v, owner);
            return reviews(r, owner, v);
        });
    }

    List<Map<String, Object>> reviews(Req r, User owner, User v) {
        List<Cmt> mine = st.cmts.values().stream().filter(c -> c.userCode.equals(owner.userCode)).collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Cmt c : page(sorted(mine, true, null), r.getInt("page", 1))) out.add(review(r, c, v));
        return out;
    }

    // ---------------------------------------------------------------- 笔记、通讯录备份、常用号码

    Map<String, Object> note(Req r, Note n) {
        String category = "";
        for (JsonElement e : st.seed.getAsJsonArray("notesCategories")) {
            if (Store.s(e.getAsJsonObject(), "categoryCode").equals(n.type)) category = Store.s(e.getAsJsonObject(), "content");
        }
        String week = Outside.week(LocalDateTime.parse(n.addTime, Store.TIME).toLocalDate());
        return m("id", n.id, "notesCode", n.code, "notesType", n.type, "categoryName", category, "notesTitle", n.title,
                "notesText", n.text, "addTime", n.addTime, "notesWeeks", week, "notesUpdateTime", n.updateTime,
                "addCity", n.city, "userCode", n.userCode,
                "noteImgPath", n.imgs.values().stream().map(p -> url(r, p)).collect(Collectors.toList()));
    }

    private void notesAndContacts(BackendServer s) {
        s.on("category/showNotesCategorys", r -> st.seed.getAsJsonArray("notesCategories"));
        s.on("note/writeNote", r -> {
            User u = session(r, "notesAddUser", true);
            String type = r.get("notesType", ""), title = need(r, "notesTitle", "请输入标题");
            boolean known = false;
            for (JsonElement e : st.seed.getAsJsonArray("notesCategories")) known |= Store.s(e.getAsJsonObject(), "categoryCode").equals(type);
            if (!known) throw fail("笔记分类不存在");
            Note n;
            if (!r.get("id", "").isEmpty()) {
                long id = Long.parseLong(r.get("id").trim());
                n = st.notes.stream().filter(x -> x.id == id && x.userCode.equals(u.userCode)).findFirst().orElseThrow(() -> fail("笔记不存在"));
                // delPicNames：要删除的图片名（不带扩展名），逗号分隔
                List<String> dels = List.of(r.get("delPicNames", "").split(","));
                n.imgs.entrySet().removeIf(e -> {
                    boolean del = dels.contains(e.getKey().replaceFirst("\\.[^.]*$", ""));
                    if (del) st.files.remove(e.getValue());
                    return del;
                });
            } else {
                n = new Note();
                n.id = st.nextId();
                n.code = st.next("N");
                n.userCode = u.userCode;
                n.addTime = Store.now();
                st.notes.add(n);
            }
            n.type = type;
            n.title = title;
            n.text = r.get("notesText", "");
            n.city = r.get("notesAddCity", "北京市");
            n.updateTime = Store.now();
            for (Req.Part f : r.files("file")) {
                String name = f.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                String path = "static/imgs/NOTE_IMG/" + n.code + "/" + name;
                st.files.put(path, f.data);
                n.imgs.put(name, path);
            }
            return note(r, n);
        });
        s.on("note/deleteNote", r -> {
            User u = session(r, "userCode", true);
            Note n = st.notes.stream().filter(x -> x.code.equals(r.get("noteCode")) && x.userCode.equals(u.userCode))
                    .findFirst().orElseThrow(() -> fail("笔记不存在"));
            st.notes.remove(n);
            n.imgs.values().forEach(st.files::remove);
            return "删除成功";
        });
        s.on("note/showNotes", r -> {
            User u = session(r, "userCode", true);
            if (r.getInt("page", 1) > 1) return List.of();
            String type = r.get("noteType", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = st.notes.size() - 1; i >= 0; i--) {
                Note n = st.notes.get(i);
                if (n.userCode.equals(u.userCode) && (type.isEmpty() || type.equals(n.type))) out.add(note(r, n));
            }
            return out;
        });
        s.on("phone/backupsPhoneBook", r -> {
            User u = session(r, "userCode", true);
            JsonElement json;
            try {
                json = new JsonParser().parse(r.get("phoneJson", ""));
            } catch (RuntimeException e) {
                json = null;
            }
            if (json == null || !json.isJsonArray()) throw fail("备份数据格式不正确");
            TreeMap<Integer, Backup> all = st.backups.computeIfAbsent(u.userCode, k -> new TreeMap<>());
            Backup b = new Backup();
            b.version = all.isEmpty() ? 1 : all.lastKey() + 1;
            b.count = json.getAsJsonArray().size();
            b.device = r.get("device", "");
            b.addtime = Store.now();
            b.contacts = json;
            all.put(b.version, b);
            return backup(b);
        });
        s.on("phone/getPhoneCount", r -> {
            TreeMap<Integer, Backup> all = st.backups.getOrDefault(session(r, "userCode", true).userCode, new TreeMap<>());
            return all.isEmpty() ? m("versionNumber", 0, "count", 0, "addtime", "", "device", "") : backup(all.lastEntry().getValue());
        });
        s.on("phone/getPhoneVersionNumbersT", r -> {
            TreeMap<Integer, Backup> all = st.backups.getOrDefault(session(r, "userCode", true).userCode, new TreeMap<>());
            return all.descendingMap().values().stream().map(AppRoutes::backup).collect(Collectors.toList());
        });
        s.on("phone/synchronousPhoneBook", r -> backupOf(r).contacts);
        s.onText("phone/delPhoneBook", r -> {
            Backup b = backupOf(r);
            st.backups.get(r.get("userCode").trim()).remove(b.version);
            return "删除成功";
        });
        s.on("phone/getAllCommonPhones", r -> commonPhones);
        s.on("phone/getAllCommonPhone", r -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> c : commonPhones) all.addAll((List<?>) c.get("phoneList"));
            int size = Math.max(1, r.getInt("pageSize", 1000)), from = (Math.max(1, r.getInt("page", 1)) - 1) * size;
            return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
        });
    }

    static Map<String, Object> backup(Backup b) {
        return m("versionNumber", b.version, "count", b.count, "addtime", b.addtime, "device", b.device);
    }

    Backup backupOf(Req r) {
        User u = session(r, "userCode", true);
        Backup b = st.backups.getOrDefault(u.userCode, new TreeMap<>()).get(r.getInt("versionNumber", -1));
        if (b == null) throw fail("该备份不存在");
        return b;
    }

    // ---------------------------------------------------------------- 二维码

    static String thumb(JsonObject template) {
        return "static/imgs/QR_MODEL_IMG/" + Store.s(template, "styleVal") + ".png";
    }

    static Color color(String hex, Color def) {
        return hex != null && hex.trim().matches("#?[0-9A-Fa-f]{6}") ? Color.decode("#" + hex.trim().replace("#", "")) : def;
    }

    boolean downloaded(User u, JsonObject tab) {
        return !tab.has("download") || st.qrDownloads.getOrDefault(u.userCode, Set.of()).contains(Store.s(tab, "ctgCode"));
    }

    List<Map<String, Object>> downloadList(Req r, User u, String category) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("qrTabs")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("download") || !Store.s(t, "category").equals(category)) continue;
            JsonObject first = t.getAsJsonArray("templates").get(0).getAsJsonObject();
            out.add(m("qrCodeType", Store.s(t, "ctgCode"), "qrCodeName", Store.s(t, "ctgName"),
                    "imgPath", url(r, thumb(first)), "status", downloaded(u, t) ? 1 : 0));
        }
        return out;
    }

    /** 记下下载的模板组，返回它所在分类的下载列表；不是模板组编号时为 null */
    List<Map<String, Object>> download(Req r, User u, String tabCode) {
        for (JsonElement e : st.seed.getAsJsonArray("qrTabs")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("download") && Store.s(t, "ctgCode").equals(tabCode)) {
                st.qrDownloads.computeIfAbsent(u.userCode, k -> new HashSet<>()).add(tabCode);
                return downloadList(r, u, Store.s(t, "category"));
            }
        }
        return null;
    }

    private void qrCodes(BackendServer s) {
        s.on("api/createQrCode", r -> {
            String contents = r.get("contents", "");
            Req.Part picture = r.file("picture");
            if (picture != null) {
                String path = "static/imgs/QR_CODE/" + st.next("PIC") + "." + picture.ext();
                st.files.put(path, picture.data);
                contents = url(r, path);
            }
            if (contents.isEmpty()) throw fail("二维码内容不能为空");
            String level = r.get("errorLevel", "H").trim().toUpperCase();
            if (!level.matches("[LMQH]")) throw fail("纠错级别不正确");
            int size = Math.max(100, Math.min(3600, r.getInt("widthHeight", 900)));
            JsonObject t = templates.get(r.get("styleVal", ""));
            Color fg = t != null ? Color.decode(Store.s(t, "fg")) : color(r.get("styleVal"), Color.BLACK);
            Color bg = color(r.get("bgColor"), t != null ? Color.decode(Store.s(t, "bg")) : Color.WHITE);
            if ("true".equals(r.get("reverse"))) {
                Color x = fg;
                fg = bg;
                bg = x;
            }
            Req.Part bgFile = r.file("bgImgFile"), logo = r.file("logoImgFile");
            byte[] png = Store.qrPng(contents, size, level, fg, bg, "true".equals(r.get("lucency")),
                    bgFile == null ? null : Store.decode(bgFile.data), logo == null ? null : Store.decode(logo.data));
            String path = "static/imgs/QR_CODE/" + st.next("QR") + ".png";
            st.files.put(path, png);
            Map<String, String> out = new LinkedHashMap<>();
            out.put("qrCodePath", url(r, path));
            out.put("contents", contents);
            return out;
        });
        s.on("category/showQrCodeStyleCategorys", r -> st.seed.getAsJsonArray("qrStyleCategories"));
        s.on("picture/getQrCodePicPath", r -> {
            User u = session(r, "userCode", true);
            String category = r.get("ctgCode", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("qrTabs")) {
                JsonObject t = e.getAsJsonObject();
                if (!category.isEmpty() && !Store.s(t, "category").equals(category) || !downloaded(u, t)) continue;
                List<Map<String, Object>> modes = new ArrayList<>();
                for (JsonElement x : t.getAsJsonArray("templates")) {
                    JsonObject o = x.getAsJsonObject();
                    modes.add(m("imgPath", url(r, thumb(o)), "styleVal", Store.s(o, "styleVal"), "type", Store.s(o, "type")));
                }
                out.add(m("ctgCode", Store.s(t, "ctgCode"), "ctgMark", Store.s(t, "ctgMark"), "ctgName", Store.s(t, "ctgName"), "modelData", modes));
            }
            return out;
        });
        s.on("qrCode/getQrCodeDownList", r -> {
            return downloadList(r, session(r, "userCode", true), r.get("categoryTypeMark", ""));
        });
        s.on("qrCode/downQrCodeStyle", r -> {
            User u = session(r, "userCode", true);
            List<Map<String, Object>> done = download(r, u, r.get("qrcodeType", ""));
            if (done == null) throw fail("模板不存在");
            return done;
        });
    }
}
