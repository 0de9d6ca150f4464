/*
 * Stand-in for the app's HTTP server, which can't be had here. A plain loopback server, not a rebuilt
 * backend: it speaks the app's transport (DesUtil-encrypted `data=` forms, `?data=` queries and
 * {"data":...} JSON bodies; every answer body encrypted) and the {status, message, data} envelope, and
 * answers every endpoint the Retrofit interfaces in com.chat.cutepet.model declare (found by
 * reflection; the answer's shape is the T of HttpDataEntity<T>). Answers are built from the request
 * and from records earlier requests stored (lists start from seed.json); a request whose authKey token
 * it did not issue gets status 1. No SMS or identity check exists behind it: SMS codes are not
 * checked (the registration code it hands out is); money moves only through the balances and orders
 * it keeps, a balance payment against the stored pay password. It also serves the app's h5 pages
 * (/h5/app/...) as plain HTML from its records. Every request is recorded (path, decrypted params,
 * wire text) for tests.
 * Run: mvn -q -B compile exec:java -Dexec.mainClass=standin.AppServer -Dexec.classpathScope=compile [-Dexec.args=PORT]
 */
package standin;

import com.belletor.im.bean.IMMessageEntity;
import com.chat.cutepet.utils.DesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import retrofit2.http.GET;
import retrofit2.http.POST;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class AppServer {

    /** One received request: path, decrypted params (with path variables), the text as it came over the wire. */
    public static final class Request {
        public final String method, path, token, raw;
        public final JsonObject params;

        Request(String method, String path, String token, String raw, JsonObject params) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.raw = raw;
            this.params = params;
        }
    }

    /** Paths that need no login. */
    private static final Pattern OPEN = Pattern.compile("/(app/login|app/register|app/common|app/public)(/.*)?");

    /*
     * Generic endpoints: path, op, collection, [key "param[|param2][:field]" (field defaults to id)], [sets].
     * ops: add (store the params as a new record), list (records the user may see, optionally where field ==
     * param; all when it is empty), all (every record), count, one (first visible record), get, put (merge params), del, me (the
     * user's own record in "user"; merges the params unless it is a read). sets: field=value, field=$param, $switch (field named by
     * switchName takes isOpen or value). Everything not here or in the handlers echoes its params.
     */
    private static final String TABLE = """
            /app/user/userAddress/list list address
            /app/user/userAddress/get/{id} get address id
            /app/user/userAddress/delete/{id} del address id
            /app/user/bankCard/delete/V2/{id} del bankCard id
            /app/user/bankCard/selectAliInfo one alipay
            /app/trade/redOrder/revokeRed del red redId
            /app/trade/transfer-order/revokeTransfer del transfer transferId
            /app/user/userRecord/page list record
            /app/user/userRecord/groupPage list record groupId:groupId
            /app/user/userRecord/getTypeList all recordType
            /app/user/collection/delete del collection id
            /app/user/collection/cancel del collection id:targerId
            /app/goods/del/{id} del goods id
            /app/goods/set-price put goods goodsId goodsPrice=$price
            /app/common/goods/get-category-list all category
            /app/goods/cart/upd put cart id
            /app/goods/cart/del del cart ids
            /app/trade/order/create-goods-order add order
            /app/trade/order/create-car-order add order
            /app/trade/order/getOrder get order tradeNo
            /app/trade/order/del/{orderId} del order orderId
            /app/common/areas all areas
            /app/public/regions/oversea all oversea
            /app/common/dict/{key} all dict key:key
            /app/common/news/helpCenter all help
            /app/common/error/log add log
            /im/user-complaints/complaitntReson all reason
            /im/user-complaints/save add complaint
            /im/offline/message/forward add forward
            /im/friend-apply/index list apply
            /im/friend-apply/delFriendApply del apply id
            /im/friend-black/index list black
            /im/friend-black/delFriendBlack del black id
            /im/friend/delFriend del friend friendUserId:friendUserId
            /im/friend/setFriendRemark put friend friendUserId:friendUserId friendName=$remark
            /im/friend/friendSetSwitch put friend friendUserId:friendUserId $switch
            /im/friend/msgCleanTime put friend friendUserId:friendUserId
            /im/user-privacy/index me user
            /im/user-privacy/userPrivacySwitch me user $switch
            /im/group/modifyGroupName put group id
            /im/group/modifyGroupHead put group id
            /im/group/dismissGroup del group groupId
            /im/group-set/setGroupSwitch put group id $switch
            /im/group-set/setGroupSwitchValue put group id $switch
            /im/group-set/getGroupSwitch get group id
            /im/group-set/setGroupNotice put group groupId notice=$notices isOpenNotice=true
            /im/group-set/closeGroupNotice put group groupId isOpenNotice=false
            /im/group-set/getGroupNotice get group groupId
            /im/group-set/groupCleanTime put group groupId
            /im/group-team/add add team teamName=$name
            /im/group-team/update put team teamId teamName=$name
            /im/group-team/delete del team teamId
            /im/groupAide/findGroupAide list aide groupId:groupId
            /app/user/info me user
            /app/user/userStatus me user
            /app/user/authInfo me user
            /app/user/addInfo me user
            /app/user/updateMobile me user
            /app/user/realNameAuth me user isRealNameAuth=true
            /app/user/openWallet me user isPayWallet=true isRealNameAuth=true
            /app/user/setPwd me user isPwd=true
            /app/user/findPwd me user isPwd=true
            /app/user/setPayPwd/V2 me user isSetPayPwd=true
            /app/user/reSetPayPwd/V2 me user isSetPayPwd=true
            /app/user/updatePayPwdBySafeCode me user isSetPayPwd=true
            /app/login/getAppSetting one appConfig
            """;

    private static final class Endpoint {
        final String method, path;
        final Pattern pattern;
        final List<String> vars = new ArrayList<>();
        final List<Type> types = new ArrayList<>();

        Endpoint(String method, String path) {
            this.method = method;
            this.path = path;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            while (m.find()) vars.add(m.group(1));
            pattern = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
        }
    }

    /** A request as the answering code sees it. */
    private static final class Call {
        final String path;
        final JsonObject p;
        final Long me;
        final List<JsonObject> files;

        Call(String path, JsonObject p, Long me, List<JsonObject> files) {
            this.path = path;
            this.p = p;
            this.me = me;
            this.files = files;
        }
    }

    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<String, String[]> table = new HashMap<>();
    private final Map<String, Function<Call, JsonElement>> handlers = new HashMap<>();
    /**
     * Every record lives only in this map, filled from seed.json when the server is constructed;
     * unlike the app's server, nothing here outlives the process.
     */
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private Function<Long, List<String>> offlineSource = user -> new ArrayList<>();
    private BiConsumer<Long, String> chatPush = (user, frame) -> { };
    private long nextId = 10000;
    private final Random random = new Random();
    private HttpServer http;

    public AppServer() {
        try {
            findEndpoints();
            JsonObject seed = JsonParser.parseReader(seedReader()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                for (JsonElement r : e.getValue().getAsJsonArray()) {
                    coll(e.getKey()).add(r.getAsJsonObject());
                    if (r.getAsJsonObject().has("id")) nextId = Math.max(nextId, num(r.getAsJsonObject().get("id")) + 1);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (String line : TABLE.split("\n")) {
            String[] f = line.trim().split(" ");
            table.put(f[0], f);
        }
        for (String p : new String[]{"/app/login", "/app/login/pwdLogin", "/app/login/addMobile"}) handlers.put(p, this::login);
        handlers.put("/app/login/oneClickLogin", c -> { throw new Fail(-1, "一键登录不可用，请用验证码登录"); });
        handlers.put("/app/login/newWeChatLogin", c -> { throw new Fail(-1, "微信登录不可用，请用验证码登录"); });
        handlers.put("/app/login/isRegister", c -> obj("isRegister", userBy("mobile", str(c.p, "mobile")) != null));
        handlers.put("/app/login/loginOut", c -> {
            tokens.remove(str(c.p, "token"));
            return new JsonPrimitive("");
        });
        handlers.put("/app/register/submit", c -> {
            if (userBy("mobile", str(c.p, "mobile")) != null) throw new Fail(4001, "该手机号已注册");
            JsonObject code = find("vcode", "mobile", str(c.p, "mobile"));
            if (code == null || !str(code, "code").equals(str(c.p, "vcode"))) throw new Fail(-1, "验证码错误");
            coll("vcode").remove(code);
            JsonObject u = newUser(str(c.p, "mobile"));
            u.add("pwd", c.p.get("pwd"));
            u.addProperty("isPwd", true);
            return new JsonPrimitive("");
        });
        handlers.put("/app/login/findPwd", c -> {
            found(userBy("mobile", str(c.p, "mobile"))).add("pwd", c.p.get("pwd"));
            return new JsonPrimitive("");
        });
        handlers.put("/app/user/getMobile", c -> user(c.me).get("mobile"));
        handlers.put("/im/offline/message/offlinePage", c -> {
            JsonArray list = new JsonArray();
            List<String> msgs = offlineSource.apply(c.me);
            if (msgs != null) msgs.forEach(list::add);
            JsonObject o = obj("delKey", "");
            o.add("list", list);
            o.addProperty("isNextPage", false);
            return o;
        });
        handlers.put("/app/alioss/fileUpload", c -> c.files.isEmpty() ? JsonNull.INSTANCE : c.files.get(0));
        handlers.put("/app/alioss/batchFileUpload", c -> {
            JsonArray a = new JsonArray();
            c.files.forEach(a::add);
            return a;
        });
        // contacts
        handlers.put("/im/friend/searchFriend", c -> {
            String s = undes(str(c.p, "search"));
            for (String f : new String[]{"mobile", "id", "uid", "account"}) {
                JsonObject u = userBy(f, s);
                // a search (not a scanned code) finds only users whose privacy settings let it
                if (u != null && (str(c.p, "addType").equals("qr") || !str(u, f.equals("mobile") ? "mobileSearch" : "idSearch").equals("false"))) {
                    JsonObject hit = contact(c.me, u);   // names how the user was found, the source the request then sends
                    hit.addProperty("friendAddType", str(c.p, "addType").equals("qr") ? "qr" : f.equals("mobile") ? "mobileSearch" : "accountSearch");
                    return hit;
                }
            }
            return null;   // no hit: status 0 without data
        });
        handlers.put("/im/friend/details", c -> contact(c.me, found(userBy("uid", undes(str(c.p, "uid"))))));
        handlers.put("/im/friend/friendDetail", c -> {
            String account = undes(str(c.p, "account"));   // the service account (-1) is no user
            return contact(c.me, find("service", "id", account) != null ? find("service", "id", account) : user(num(account)));
        });
        handlers.put("/im/group-member/groupMemberDetail", c -> contact(c.me, user(num(undes(str(c.p, "account"))))));
        handlers.put("/im/friend/isFriend", c -> new JsonPrimitive(friend(c.me, num(undes(str(c.p, "friendUserId")))) != null));
        handlers.put("/im/friend/lists", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : coll("friend")) {
                if (visible(f, c.me)) a.add(contact(c.me, user(num(f.get("friendUserId")))));
            }
            return a;
        });
        handlers.put("/im/friend-apply/apply", c -> {
            String to = undes(str(c.p, "uid"));
            JsonObject target = userBy("uid", to) != null ? userBy("uid", to) : found(userBy("id", to));
            if (num(target.get("id")) == c.me) throw new Fail(-1, "不能添加自己为好友");
            JsonObject a = contact(num(target.get("id")), user(c.me));
            a.addProperty("id", nextId++);
            a.add("_owner", target.get("id"));
            a.addProperty("userId", c.me);
            a.add("friendUserId", target.get("id"));
            a.add("content", c.p.get("context"));
            a.add("addType", c.p.get("addType"));
            a.add("source", c.p.get("source"));
            a.addProperty("status", 0);
            a.addProperty("createTime", now());
            coll("apply").add(a);
            JsonObject fa = obj("i", num(a.get("id")));   // the app opens the request by this id
            fa.add("nk", a.get("nickName"));
            fa.add("h", a.get("headImg"));
            fa.add("it", a.get("addType"));
            fa.add("c", a.get("content"));
            JsonObject frame = obj("ht", IMMessageEntity.FRIENDAPPLY);
            frame.addProperty("i", UUID.randomUUID().toString().replace("-", ""));
            frame.addProperty("st", System.currentTimeMillis());
            frame.add("fa", fa);
            chatPush.accept(num(target.get("id")), frame.toString());
            return new JsonPrimitive("");
        });
        handlers.put("/im/friend-apply/agreeFriendApply", c -> {
            JsonObject a = found(find("apply", "id", str(c.p, "id")));
            a.addProperty("status", 1);
            long x = num(a.get("_owner")), y = num(a.get("userId"));
            for (long[] pair : new long[][]{{x, y}, {y, x}}) {
                if (friend(pair[0], pair[1]) == null) {
                    JsonObject f = obj("_owner", pair[0]);
                    f.addProperty("id", nextId++);
                    f.addProperty("friendUserId", pair[1]);
                    f.addProperty("createTime", now());
                    coll("friend").add(f);
                }
            }
            return new JsonPrimitive("");
        });
        // groups
        handlers.put("/im/group/createGroup", c -> {
            JsonArray members = new JsonArray();
            members.add(c.me);
            for (String id : values(c.p.get("userIds"))) {
                if (!members.contains(new JsonPrimitive(num(undes(id))))) members.add(num(undes(id)));
            }
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < Math.min(3, members.size()); i++) {
                name.append(i > 0 ? "、" : "").append(str(user(num(members.get(i))), "nickName"));
            }
            JsonObject g = coll("newGroup").get(0).deepCopy();
            g.addProperty("name", name.toString());
            g.addProperty("id", nextId++);
            g.addProperty("groupCode", String.valueOf(g.get("id")));
            g.addProperty("userId", c.me);
            g.add("members", members);
            g.add("managers", new JsonArray());
            g.addProperty("createTime", now());
            g.addProperty("lastTime", now());
            coll("group").add(g);
            return groupView(g, c.me);
        });
        handlers.put("/im/group/groupDetail", c -> groupView(group(c, "group"), c.me));
        handlers.put("/im/group/groupInfo", c -> groupView(group(c, "group"), c.me));
        handlers.put("/im/group/newIndex", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : coll("group")) if (visible(g, c.me)) a.add(groupView(g, c.me));
            return a;
        });
        handlers.put("/im/group/sharedGroupList", c -> {   // the groups of both, with my balance in each
            JsonArray a = new JsonArray();
            for (JsonObject g : coll("group")) if (visible(g, c.me) && visible(g, num(str(c.p, "sharedUserId")))) a.add(groupView(g, c.me));
            return a;
        });
        handlers.put("/im/group-member/lists", c -> members(group(c, "group"), c.me, false));
        for (String p : new String[]{"/im/group-member/groupActiveUserList", "/im/group-team/getMemberWithoutTeam"}) {
            handlers.put(p, c -> members(group(c, "groupId"), c.me, false));
        }
        handlers.put("/im/group-member/groupManagerList", c -> members(group(c, "groupId"), c.me, true));
        handlers.put("/im/group-member/removeGroupManager", c -> editGroup(c, "managers", "managerUserIds", false));
        handlers.put("/im/group/transferGroup", c -> {
            group(c, "groupId").addProperty("userId", num(undes(str(c.p, "memberUserId"))));
            return new JsonPrimitive("");
        });
        accountHandlers();
        contactPushHandlers();
        groupHandlers();
        moneyHandlers();
        marketHandlers();
    }

    /** Start-up, account and profile: registration code, account deletion, WeChat link, own code, passwords, h5 pages. */
    private void accountHandlers() {
        handlers.put("/app/register/vcode", c -> {
            if (str(c.p, "mobile").isEmpty()) throw new Fail(-1, "请输入手机号");
            coll("vcode").removeIf(v -> str(v, "mobile").equals(str(c.p, "mobile")));
            JsonObject v = obj("mobile", str(c.p, "mobile"));
            v.addProperty("code", String.valueOf(1000 + random.nextInt(9000)));
            coll("vcode").add(v);
            return v.get("code");
        });
        handlers.put("/app/user/logout", c -> {
            boolean goods = false, group = false;
            for (JsonObject g : coll("goods")) goods |= num(g.get("_owner")) == c.me && !str(g, "goodsStatus").equals("down");
            for (JsonObject g : coll("group")) group |= num(g.get("userId")) == c.me;
            JsonObject r = obj("goodsFlag", goods);
            r.addProperty("groupFlag", group);
            if (!goods && !group) {
                coll("user").remove(user(c.me));
                tokens.values().removeIf(c.me::equals);
            }
            return r;
        });
        handlers.put("/app/user/bindWeChat", c -> {
            if (str(c.p, "code").isEmpty()) throw new Fail(-1, "微信授权失败");
            user(c.me).addProperty("unionid", "wx" + str(c.p, "code"));
            return new JsonPrimitive("");
        });
        handlers.put("/app/user/unbindWeChat", c -> {
            user(c.me).remove("unionid");
            return new JsonPrimitive("");
        });
        handlers.put("/im/qrcode/personalInviteQrcode", c -> user(c.me).get("account"));
        handlers.put("/app/user/updatePwd", c -> {
            if (!str(c.p, "oldPwd").equals(str(user(c.me), "pwd"))) throw new Fail(-1, "原密码错误");
            user(c.me).add("pwd", c.p.get("newPwd"));
            user(c.me).addProperty("isPwd", true);
            return new JsonPrimitive("");
        });
        handlers.put("/app/user/checkTradePwd/V2", c -> {
            if (str(user(c.me), "payPwd").isEmpty() || !undes(str(c.p, "payPwd")).equals(undes(str(user(c.me), "payPwd")))) throw new Fail(-1, "支付密码错误");
            return new JsonPrimitive("");
        });
        handlers.put("/app/user/update", c -> {
            JsonObject u = user(c.me);
            if (c.p.has("account")) {
                if (str(u, "isUpdateAccount").equals("true")) throw new Fail(-1, "账号只能修改一次");
                u.addProperty("isUpdateAccount", true);
            }
            merge(u, c.p);
            return u;
        });
    }

    /** An h5 page of the app (helper, helperDetail, feedbackList, feedbackDetail, news) from the records. */
    private String page(String name, JsonObject q) {
        StringBuilder body = new StringBuilder();
        String title;
        switch (name) {
            case "helper":
                title = "帮助中心";
                for (JsonObject h : coll("help")) {
                    if (!str(h, "enableStatus").equals("false")) body.append("<p><a href=\"helperDetail?id=").append(str(h, "id")).append("\">").append(html(str(h, "title"))).append("</a></p>");
                }
                break;
            case "helperDetail":
            case "feedbackDetail":
            case "news": {
                JsonObject r = name.equals("news") ? find("news", "type", str(q, "type")) : find(name.equals("helperDetail") ? "help" : "feedback", "id", str(q, "id"));
                title = r == null ? "数据不存在或已删除" : str(r, "title");
                if (r != null) body.append("<p>").append(html(str(r, "content"))).append("</p>");
                break;
            }
            case "feedbackList":
                title = "我的反馈";
                for (JsonObject f : coll("feedback")) {
                    body.append("<p><a href=\"feedbackDetail?id=").append(str(f, "id")).append("\">").append(html(str(f, "title"))).append("</a></p>");
                }
                if (coll("feedback").isEmpty()) body.append("<p>暂无反馈</p>");
                break;
            default:
                title = "页面不存在";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body><h1>"
                + html(title) + "</h1>" + body + "</body></html>";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Contacts and push: requests waiting, a request's detail with its sender's blacklist state,
     * the blacklist; the update check against the latest version of the app's type.
     */
    private void contactPushHandlers() {
        handlers.put("/im/friend-apply/applyNum", c -> {
            int n = 0;
            for (JsonObject a : coll("apply")) if (visible(a, c.me) && num(a.get("status")) == 0) n++;
            return new JsonPrimitive(String.valueOf(n));
        });
        handlers.put("/im/friend-apply/detail", c -> {
            JsonObject a = found(find("apply", "id", str(c.p, "id"))).deepCopy();
            a.addProperty("isBlack", black(c.me, num(a.get("userId"))) != null);
            return a;
        });
        handlers.put("/im/friend/moveBlack", c -> setBlack(c.me, num(undes(str(c.p, "friendUserId"))), "true".equals(str(c.p, "isAdd"))));
        handlers.put("/im/friend-apply/addOrMoveBlack", c -> {
            JsonObject a = found(find("apply", "id", str(c.p, "id")));
            return setBlack(c.me, num(a.get("userId")), "true".equals(str(c.p, "isAdd")));
        });
        handlers.put("/app/common/appVersion/check", c -> {
            JsonObject v = found(find("appVersion", "appType", str(c.p, "appType"))).deepCopy();
            v.addProperty("isUpdate", num(v.get("versionCode")) > num(str(c.p, "versionCode")));
            return v;
        });
    }

    private JsonElement setBlack(long owner, long other, boolean add) {
        JsonObject b = black(owner, other);
        if (!add) coll("black").remove(b);
        if (add && b == null) {
            b = contact(null, user(other));
            b.addProperty("id", nextId++);
            b.addProperty("_owner", owner);
            b.addProperty("createTime", now());
            coll("black").add(b);
        }
        return new JsonPrimitive("");
    }

    private JsonObject black(long owner, long other) {
        for (JsonObject b : coll("black")) if (num(b.get("_owner")) == owner && num(b.get("friendUserId")) == other) return b;
        return null;
    }

    private void groupHandlers() {
        handlers.put("/im/group-member/setGroupMemberSwitch", c -> {
            mySet(group(c, "id"), c.me).add(str(c.p, "switchName"), c.p.get("isOpen"));
            return new JsonPrimitive("");
        });
        handlers.put("/im/group-member/modifyName", c -> {
            mySet(group(c, "groupId"), c.me).add("nickName", c.p.get("name"));
            return new JsonPrimitive("");
        });
        handlers.put("/app/user/getBalance", c -> {   // with a groupId: the member's balance in that group
            if (!c.p.has("groupId")) return user(c.me);
            JsonObject b = user(c.me).deepCopy();
            b.addProperty("balance", groupBalance(group(c, "groupId"), c.me));
            return b;
        });
        // invitations, the group QR and applications
        handlers.put("/im/group/inviteMemberUser", c -> {
            JsonObject g = group(c, "groupId");
            List<String> ids = values(c.p.get("memberUserIds"));
            if (g.getAsJsonArray("members").size() + ids.size() > num(g.get("groupMemberNum"))) throw new Fail(-1, "群人数已达上限");
            if (!g.get("isVerify").getAsBoolean() || !role(g, c.me).equals("myJoin")) return editGroup(c, "members", "memberUserIds", true);
            JsonArray invited = new JsonArray();
            ids.forEach(id -> invited.add(num(undes(id))));
            apply(g, c.me, "2", invited);
            return new JsonPrimitive("");
        });
        handlers.put("/im/qrcode/groupInviteQrcode", c -> {
            JsonObject g = group(c, "groupId");
            if (!g.has("qrCode")) g.addProperty("qrCode", UUID.randomUUID().toString().replace("-", ""));
            return g.get("qrCode");
        });
        handlers.put("/im/group/qrCodeGroupDetail", c -> {
            JsonObject g = found(find("group", "qrCode", str(c.p, "code"))), v = groupView(g, c.me);
            v.addProperty("isJoin", g.getAsJsonArray("members").contains(new JsonPrimitive(c.me)));
            v.add("groupUserId", g.get("userId"));
            return v;
        });
        handlers.put("/im/group/qrJoinGroup", c -> {
            JsonObject g = found(find("group", "qrCode", str(c.p, "code")));
            JsonObject r = obj("isVerify", g.get("isVerify").getAsBoolean());
            if (g.getAsJsonArray("members").size() >= num(g.get("groupMemberNum"))) throw new Fail(-1, "群人数已达上限");
            if (g.get("isVerify").getAsBoolean()) {
                JsonArray me = new JsonArray();
                me.add(c.me);
                apply(g, c.me, "4", me);
                r.addProperty("context", "已申请入群，等待群主或管理员审核");
            } else {
                join(g, c.me, "qrCode");
                r.addProperty("context", "已加入群聊");
            }
            return r;
        });
        for (String p : new String[]{"/im/group-member/inviteGroupDetail", "/im/group-member/qrGroupApplyDetail"}) {
            handlers.put(p, c -> {
                JsonObject a = found(find("groupApply", "id", str(c.p, "applyId")));
                JsonObject v = contact(c.me, user(num(a.get("userId"))));
                for (String f : new String[]{"groupId", "auditStatus", "auditUserId", "auditUserName", "auditTime"}) v.add(f, a.get(f));
                v.addProperty("userType", a.has("auditUserId") ? role(found(find("group", "id", str(a, "groupId"))), num(a.get("auditUserId"))) : "");
                JsonArray users = new JsonArray();
                for (JsonElement id : a.getAsJsonArray("users")) users.add(invitee(a, id.getAsLong()));
                v.addProperty("inviteCount", users.size());
                v.add("inviteUsers", p.endsWith("qrGroupApplyDetail") ? new JsonPrimitive(String.valueOf(users.size())) : users);
                return v;
            });
        }
        handlers.put("/im/group-member/auditJoinGroupApply", c -> audit(c, "complate"));
        handlers.put("/im/group-member/refuseJoinGroupApply", c -> audit(c, "refuse"));
        handlers.put("/im/group-member/queryUserInviteDetail", c -> {
            JsonObject a = found(find("groupApply", "id", str(c.p, "applyId")));
            return invitee(a, c.me);
        });
        handlers.put("/im/group-member/joinGroupByInvite", c -> {
            JsonObject a = found(find("groupApply", "id", str(c.p, "applyId")));
            if (!a.getAsJsonArray("users").contains(new JsonPrimitive(c.me)) || str(a, "auditStatus").matches("refuse|invalid")) throw new Fail(-1, "邀请已失效");
            if (str(a, "auditStatus").equals("waite")) throw new Fail(-1, "等待群主或管理员审核");
            join(found(find("group", "id", str(a, "groupId"))), c.me, "invite");
            return new JsonPrimitive("");
        });
        handlers.put("/im/group-member/waitJoin", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : coll("groupApply")) {
                if (!str(a, "groupId").equals(undes(str(c.p, "groupId"))) || !str(a, "type").equals("2") || !str(a, "auditStatus").equals("waite")) continue;
                for (JsonElement id : a.getAsJsonArray("users")) {
                    JsonObject v = contact(c.me, user(id.getAsLong()));
                    v.add("inviteDate", a.get("createTime"));
                    v.addProperty("applyIds", str(a, "id"));
                    out.add(v);
                }
            }
            return out;
        });
        handlers.put("/im/group-member/revokeInvite", c -> {
            for (JsonObject a : coll("groupApply")) {
                if (str(a, "groupId").equals(undes(str(c.p, "groupId")))) a.getAsJsonArray("users").remove(new JsonPrimitive(num(undes(str(c.p, "userId")))));
            }
            return new JsonPrimitive("");
        });
        handlers.put("/im/group-member/addGroupManager", c -> {
            JsonObject g = group(c, "groupId");
            if (g.getAsJsonArray("managers").size() + values(c.p.get("managerUserIds")).size() > num(g.get("groupManagerNum"))) throw new Fail(-1, "管理员人数已达上限");
            return editGroup(c, "managers", "managerUserIds", true);
        });
        // muted members, red-packet rules, members who left
        handlers.put("/im/group-member/addForbidden", c -> {
            JsonObject f = obj("userId", num(undes(str(c.p, "memberId"))));
            f.addProperty("until", System.currentTimeMillis() + num(str(c.p, "time")) * 1000);
            JsonArray list = listOf(group(c, "groupId"), "forbidden");
            list.remove(forbidden(group(c, "groupId"), num(undes(str(c.p, "memberId")))));
            list.add(f);
            return new JsonPrimitive("");
        });
        handlers.put("/im/group-member/delForbidden", c -> {
            listOf(group(c, "groupId"), "forbidden").remove(forbidden(group(c, "groupId"), num(undes(str(c.p, "memberId")))));
            return new JsonPrimitive("");
        });
        handlers.put("/im/group-member/forbiddenLists", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : listOf(group(c, "groupId"), "forbidden")) {
                long until = num(e.getAsJsonObject().get("until"));
                if (until <= System.currentTimeMillis()) continue;
                JsonObject u = user(num(e.getAsJsonObject().get("userId")));
                JsonObject v = obj("userId", str(u, "id"));
                v.add("name", u.get("nickName"));
                v.add("head", u.get("headImg"));
                v.addProperty("expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(until)));
                out.add(v);
            }
            return out;
        });
        handlers.put("/im/group-member/addGroupNotRed", c -> editGroup(c, "notRed", "userIds", true));
        handlers.put("/im/group-member/delGroupNotRed", c -> editGroup(c, "notRed", "userId", false));
        handlers.put("/im/group-member/getGroupNotRed", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement m : members(group(c, "groupId"), c.me, false)) {
                if (listOf(group(c, "groupId"), "notRed").contains(new JsonPrimitive(num(m.getAsJsonObject().get("id"))))) out.add(m);
            }
            return out;
        });
        handlers.put("/im/group-member/groupOutLists", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : listOf(group(c, "groupId"), "outs")) {
                if (str(c.p, "outType").isEmpty() || str(c.p, "outType").equals(str(e.getAsJsonObject(), "outType"))) {
                    JsonObject v = contact(c.me, user(num(e.getAsJsonObject().get("userId"))));
                    v.add("outType", e.getAsJsonObject().get("outType"));
                    v.add("opNickName", e.getAsJsonObject().get("opNickName"));
                    v.add("createTime", e.getAsJsonObject().get("time"));
                    out.add(v);
                }
            }
            return out;
        });
        handlers.put("/im/group-member/delGroupMemberAndTransfer", c -> {
            for (String id : values(c.p.get("userId"))) left(group(c, "groupId"), num(undes(id)), "del", c.me);
            return editGroup(c, "members", "userId", false);
        });
        handlers.put("/im/group-member/userOutGroupAndTransfer", c -> {
            left(group(c, "groupId"), c.me, "self", c.me);
            return editGroup(c, "members", null, false);
        });
        handlers.put("/im/group-member/groupService", c -> {
            c.p.addProperty("serviceIds", str(c.p, "memberId"));
            return editGroup(c, "services", "serviceIds", str(c.p, "isOpenService").equals("true"));
        });
        for (String p : new String[]{"/im/group/updateMaxOrdinaryRedPrice:maxOrdinaryRedPrice:price", "/im/group/userWaitTime:userWaitTime:value",
                "/im/group/gradLimiterTime:gradLimiterTime:value", "/im/group-set/gradLimiter:grabLimiter:time"}) {
            String[] f = p.split(":");
            handlers.put(f[0], c -> {
                group(c, c.p.has("group") ? "group" : "groupId").add(f[1], c.p.get(f[2]));
                return new JsonPrimitive("");
            });
        }
        handlers.put("/app/trade/numberPackage/updateViewNum", c -> {
            group(c, "groupId").add("viewNum", c.p.get("viewNum"));
            return new JsonPrimitive("");
        });
        handlers.put("/app/trade/redOrder/sumNoGainPrice", c -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject r : coll("red")) {
                if (!str(r, "groupId").equals(str(c.p, "groupId")) || !str(r, "payStatus").equals("paid")) continue;
                sum = sum.add(new BigDecimal(str(r, "redTotalPrice")));
                for (JsonElement g : r.getAsJsonArray("grabs")) sum = sum.subtract(g.getAsJsonObject().get("price").getAsBigDecimal());
            }
            return new JsonPrimitive(sum.setScale(2).toPlainString());
        });
        handlers.put("/im/banappeal/banAppeal", c -> {   // the appeal waits; its user, or its group, is marked as having appealed
            add("appeal", c).addProperty("status", "wait");
            (str(c.p, "type").equals("group") ? group(c, "groupId") : user(c.me)).addProperty("isAppeal", true);
            return new JsonPrimitive("");
        });
        handlers.put("/im/banappeal/index", c -> {
            JsonObject last = new JsonObject();
            for (JsonObject a : coll("appeal")) if (visible(a, c.me) && str(a, "groupId").equals(str(c.p, "groupId"))) last = a;
            return last;
        });
        // the group bot and teams
        handlers.put("/im/groupAide/groupAideUse", c -> {   // the group's bot, or the bot it may add
            JsonObject a = find("aide", "groupId", str(group(c, "groupId"), "id"));
            return a != null ? a : coll("groupAide").get(0);
        });
        handlers.put("/im/groupAide/addAide", c -> {
            JsonObject g = group(c, "groupId"), a = found(find("groupAide", "aideId", str(c.p, "aideId"))).deepCopy();
            if (find("aide", "groupId", str(g, "id")) != null) throw new Fail(-1, "群广播已添加");
            a.addProperty("id", String.valueOf(nextId++));
            a.add("groupId", g.get("id"));
            a.add("groupNum", g.get("groupCode"));
            a.add("name", a.get("aideName"));
            a.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            a.addProperty("status", "normal");
            a.addProperty("createTime", now());
            coll("aide").add(a);
            return a;
        });
        handlers.put("/im/groupAide/del", c -> {
            coll("aide").remove(found(find("aide", "id", str(c.p, "gauId"))));
            return new JsonPrimitive("");
        });
        handlers.put("/im/groupAide/restKey", c -> {
            found(find("aide", "id", str(c.p, "gauId"))).addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return new JsonPrimitive("");
        });
        handlers.put("/im/groupAide/updateName", c -> {
            found(find("aide", "id", str(c.p, "gauId"))).add("name", c.p.get("name"));
            return new JsonPrimitive("");
        });
        handlers.put("/im/groupAide/updateImg", c -> {
            found(find("aide", "id", str(c.p, "gauId"))).add("img", c.p.get("img"));
            return new JsonPrimitive("");
        });
        handlers.put("/im/group-team/lists", c -> {   // each team with its member count and the sum of their points in the group
            JsonArray out = new JsonArray();
            for (JsonObject t : coll("team")) {
                if (!str(t, "groupId").equals(undes(str(c.p, "groupId")))) continue;
                JsonObject v = t.deepCopy(), g = found(find("group", "id", str(t, "groupId")));
                BigDecimal sum = new BigDecimal("0.00");
                int n = 0;
                for (JsonObject m : coll("teamUser")) {
                    if (!str(m, "teamId").equals(str(t, "id"))) continue;
                    n++;
                    sum = sum.add(groupBalance(g, num(m.get("userId"))));
                }
                v.addProperty("userCount", n);
                v.addProperty("balance", sum);
                out.add(v);
            }
            return out;
        });
        handlers.put("/im/group-team-user/add", c -> {
            JsonObject t = found(find("team", "id", str(c.p, "teamId")));
            for (String id : values(c.p.has("userIds") ? c.p.get("userIds") : c.p.get("userId"))) {
                JsonObject m = obj("teamId", str(t, "id"));
                m.addProperty("id", nextId++);
                m.addProperty("userId", num(undes(id)));
                m.add("groupId", t.get("groupId"));
                m.addProperty("createTime", now());
                coll("teamUser").add(m);
            }
            return new JsonPrimitive("");
        });
        handlers.put("/im/group-team-user/lists", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : coll("teamUser")) {
                if (!str(m, "teamId").equals(str(c.p, "teamId"))) continue;
                JsonObject v = contact(c.me, user(num(m.get("userId"))));
                v.add("groupId", m.get("groupId"));
                v.addProperty("balance", groupBalance(found(find("group", "id", str(m, "groupId"))), num(m.get("userId"))));   // their points in the group
                out.add(v);
            }
            return out;
        });
        handlers.put("/im/group-team-user/delete", c -> {
            coll("teamUser").removeIf(m -> str(m, "teamId").equals(str(c.p, "teamId")) && str(m, "userId").equals(str(c.p, "userId")));
            return new JsonPrimitive("");
        });
        handlers.put("/im/group-team/setLeader", c -> {
            JsonObject t = found(find("team", "id", str(c.p, "teamId")));
            JsonObject u = user(num(str(c.p, "userId")));
            t.add("leaderUserId", u.get("id"));
            t.add("leaderNickName", u.get("nickName"));
            t.add("leaderHeadImg", u.get("headImg"));
            return new JsonPrimitive("");
        });
        handlers.put("/im/group-team/getMemberWithoutTeam", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement m : members(group(c, "groupId"), c.me, false)) {
                String id = str(m.getAsJsonObject(), "id");
                if (coll("teamUser").stream().noneMatch(t -> str(t, "userId").equals(id) && str(t, "groupId").equals(undes(str(c.p, "groupId"))))) out.add(m);
            }
            return out;
        });
    }

    /** The group's own rules and the requesting member's settings on a group answer. */
    private void groupRules(JsonObject v, JsonObject g, Long me) {
        JsonObject mine = me == null ? new JsonObject() : mySet(g, me);
        for (String f : new String[]{"isDisturb", "isMy", "nickName"}) if (mine.has(f)) v.add(f, mine.get(f));
        v.addProperty("adminNum", g.getAsJsonArray("managers").size());
        JsonObject f = me == null ? null : forbidden(g, me);
        long left = f == null ? 0 : (num(f.get("until")) - System.currentTimeMillis()) / 1000;
        v.addProperty("countDown", Math.max(0, left));
        int muted = 0;
        for (JsonElement e : listOf(g, "forbidden")) if (num(e.getAsJsonObject().get("until")) > System.currentTimeMillis()) muted++;
        v.addProperty("forbiddenNum", muted);
        v.add("groupRed", coll("tradeSwitch").get(0).get("groupRed"));
        if (me != null) v.addProperty("balance", groupBalance(g, me));
        JsonArray service = new JsonArray();
        for (JsonElement m : v.getAsJsonArray("members")) if (m.getAsJsonObject().get("isGroupService").getAsBoolean()) service.add(m);
        v.add("groupServiceMembers", service);
        v.remove("memberSet");
        v.remove("qrCode");
    }

    /** A member as the group shows them: the group nickname, whether they are on duty, their balance in the group. */
    private void memberRules(JsonObject m, JsonObject g, long id) {
        JsonObject set = mySet(g, id);
        if (!str(set, "nickName").isEmpty()) m.add("nickName", set.get("nickName"));
        m.addProperty("isGroupService", listOf(g, "services").contains(new JsonPrimitive(id)));
        m.addProperty("balance", groupBalance(g, id));
    }

    private static JsonObject mySet(JsonObject g, long me) {
        if (!g.has("memberSet")) g.add("memberSet", new JsonObject());
        JsonObject all = g.getAsJsonObject("memberSet");
        if (!all.has(String.valueOf(me))) all.add(String.valueOf(me), new JsonObject());
        return all.getAsJsonObject(String.valueOf(me));
    }

    private static JsonArray listOf(JsonObject g, String name) {
        if (!g.has(name)) g.add(name, new JsonArray());
        return g.getAsJsonArray(name);
    }

    private static JsonObject forbidden(JsonObject g, long user) {
        for (JsonElement e : listOf(g, "forbidden")) if (num(e.getAsJsonObject().get("userId")) == user) return e.getAsJsonObject();
        return null;
    }

    private void join(JsonObject g, long user, String joinType) {
        if (!g.getAsJsonArray("members").contains(new JsonPrimitive(user))) g.getAsJsonArray("members").add(user);
        mySet(g, user).addProperty("joinType", joinType);
    }

    private void left(JsonObject g, long user, String outType, long by) {
        JsonObject o = obj("userId", user);
        o.addProperty("outType", outType);
        o.add("opNickName", user(by).get("nickName"));
        o.addProperty("time", now());
        listOf(g, "outs").add(o);
    }

    /** Files an invitation (it 2, by a member) or a QR application (it 4) and tells the owner and managers over the chat server; an invitation also reaches each invitee (it 1). */
    private void apply(JsonObject g, long from, String type, JsonArray users) {
        JsonObject a = obj("type", type);
        a.addProperty("id", nextId++);
        a.add("groupId", g.get("id"));
        a.addProperty("userId", from);
        a.add("users", users);
        a.addProperty("auditStatus", "waite");
        a.addProperty("createTime", now());
        coll("groupApply").add(a);
        JsonObject u = user(from), gi = obj("f", from);
        gi.add("fn", u.get("nickName"));
        gi.add("fh", u.get("headImg"));
        gi.add("a", a.get("id"));
        gi.add("gi", g.get("id"));
        gi.add("gn", g.get("name"));
        gi.add("gh", g.get("headImg"));
        gi.addProperty("it", type);
        JsonObject frame = obj("ht", IMMessageEntity.GROUPINVITE);
        frame.addProperty("st", System.currentTimeMillis());
        frame.add("gi", gi);
        List<JsonElement> to = new ArrayList<>(List.of(g.get("userId")));
        g.getAsJsonArray("managers").forEach(to::add);
        for (JsonElement id : to) chatPush.accept(id.getAsLong(), frame.toString());
        if (!type.equals("2")) return;
        gi.addProperty("it", "1");   // each invitee's own invitation, for the chat with whoever invited them
        for (JsonElement id : users) chatPush.accept(id.getAsLong(), frame.toString());
    }

    private JsonObject invitee(JsonObject a, long user) {
        JsonObject g = found(find("group", "id", str(a, "groupId")));
        JsonObject v = contact(null, user(user)), by = user(num(a.get("userId")));
        v.add("applyId", a.get("id"));
        v.add("groupId", g.get("id"));
        v.add("inviteId", by.get("id"));
        v.add("inviteNickName", by.get("nickName"));
        v.add("inviteHeadImg", by.get("headImg"));
        v.add("inviteAccount", by.get("account"));
        v.add("inviteSex", by.get("sex"));
        v.add("auditStatus", a.get("auditStatus"));
        v.addProperty("status", str(a, "auditStatus").matches("refuse|invalid") ? "invalid" : "apply");
        v.addProperty("isJoin", g.getAsJsonArray("members").contains(new JsonPrimitive(user)));
        v.addProperty("memberCount", g.getAsJsonArray("members").size());
        v.add("groupName", g.get("name"));
        v.add("groupHead", g.get("headImg"));
        return v;
    }

    /** The owner or a manager approves (the applicants join) or refuses an application. */
    private JsonElement audit(Call c, String status) {
        JsonObject a = found(find("groupApply", "id", str(c.p, "applyId")));
        JsonObject g = found(find("group", "id", str(a, "groupId")));
        if (role(g, c.me).equals("myJoin")) throw new Fail(-1, "仅群主和管理员可以审核");
        if (!str(a, "auditStatus").equals("waite")) throw new Fail(-1, "该申请已处理");
        a.addProperty("auditStatus", status);
        a.addProperty("auditUserId", c.me);
        a.add("auditUserName", user(c.me).get("nickName"));
        a.addProperty("auditTime", now());
        if (status.equals("complate")) for (JsonElement id : a.getAsJsonArray("users")) join(g, id.getAsLong(), str(a, "type").equals("4") ? "qrCode" : "invite");
        return new JsonPrimitive("");
    }

    /*
     * Money: balances ("balance" of each user, text with two decimals), settings from the seed, and
     * orders. A payable order is any record with "orderNo", "payPrice", "payUserId" and "payStatus"
     * (unpaid | paid); dealPay/V2 and dealBankCardPay find it by its orderNo in whatever collection it
     * is kept, take the money and run settle.get(collection) (red packets, transfers, recharges here;
     * other kinds add their own). Every move of money writes a "record" (userRecord/page).
     */
    private final Map<String, java.util.function.Consumer<JsonObject>> settle = new HashMap<>();

    private void moneyHandlers() {
        handlers.put("/app/trade/setting/switch", c -> coll("tradeSwitch").get(0));
        handlers.put("/app/trade/redOrder/redSetting", c -> coll("redSetting").get(0));
        handlers.put("/app/trade/transfer-order/getTransferSetting", c -> coll("transferSetting").get(0));
        handlers.put("/app/trade/numberPackage/packageSetting", c -> {
            JsonObject s = coll("packageSetting").get(0).deepCopy();
            JsonObject g = find("group", "id", undes(str(c.p, "account")));
            if (g != null && g.has("viewNum")) s.add("viewNum", g.get("viewNum"));
            return s;
        });
        handlers.put("/app/trade/cash/getTxSetting", c -> {
            JsonObject s = coll("txSetting").get(0).deepCopy();
            s.addProperty("balance", balance(c.me).toPlainString());
            s.addProperty("surplusTxBalance", balance(c.me).toPlainString());
            return s;
        });
        handlers.put("/app/trade/cash/getRecharge", c -> coll("rechargeSetting").get(0));
        handlers.put("/app/trade/pay/payList", c -> {
            JsonObject o = coll("payList").get(0).deepCopy();
            o.addProperty("balance", (c.p.has("groupId") ? groupBalance(group(c, "groupId"), c.me) : balance(c.me)).toPlainString());   // a group's: the member's points in it
            o.add("bankList", cards(c.me));
            return o;
        });
        // orders
        for (String p : new String[]{"/app/trade/redOrder/save", "/app/trade/redOrder/saveWithFreePwd", "/app/trade/redOrder/saveWithoutPwd"}) {
            handlers.put(p, c -> {
                JsonObject r = order(c, "red", str(c.p, "redTotalPrice"));
                JsonArray allow = new JsonArray();
                values(c.p.get("allowUserIds")).forEach(id -> allow.add(undes(id)));
                r.add("allowUserIds", allow);
                r.addProperty("userId", c.me);
                if (str(r, "targetType").equals("group")) r.add("groupId", r.get("targetId"));
                r.add("grabs", new JsonArray());
                // password-free and room packets are taken from the balance at once
                if (!p.endsWith("/save")) pay(c.me, r, true);
                return r;
            });
        }
        settle.put("red", r -> {
            boolean group = str(r, "targetType").equals("group");
            JsonObject sender = user(num(r.get("userId")));
            IMMessageEntity.RpBean rp = new IMMessageEntity.RpBean();
            rp.i = num(r.get("id"));
            rp.f = num(sender.get("id"));
            rp.fn = str(sender, "nickName");
            rp.fh = str(sender, "headImg");
            rp.t = num(r.get("targetId"));
            rp.tt = group ? 1 : 0;
            rp.m = new BigDecimal(str(r, "redTotalPrice")).doubleValue();
            rp.c = str(r, "orderName");
            rp.st = now();
            if (group) {
                JsonObject g = found(find("group", "id", str(r, "targetId")));
                rp.gn = str(g, "name");
                rp.gh = str(g, "headImg");
                rp.gi = rp.t;
            }
            IMMessageEntity m = new IMMessageEntity();
            m.ht = IMMessageEntity.RED_PACKET;
            m.rp = rp;
            push(m, group ? groupMembers(rp.t) : List.of(rp.t, rp.f));
        });
        handlers.put("/app/trade/transfer-order/create", c -> transfer(c, num(str(c.p, "transferUserId"))));
        handlers.put("/app/trade/transfer-order/createByGroupId", c -> transfer(c, num(undes(str(c.p, "transferUserId")))));
        settle.put("transfer", t -> {
            t.addProperty("status", "receivable");
            IMMessageEntity.TmBean tm = new IMMessageEntity.TmBean();
            JsonObject sender = user(num(t.get("userId")));
            tm.i = num(t.get("id"));
            tm.f = num(sender.get("id"));
            tm.fn = str(sender, "nickName");
            tm.fh = str(sender, "headImg");
            tm.t = num(t.get("transferUserId"));
            tm.m = str(t, "price");
            tm.c = str(t, "remark");
            tm.st = now();
            IMMessageEntity m = new IMMessageEntity();
            m.ht = IMMessageEntity.TRANSFER_MONEY;
            m.tm = tm;
            push(m, List.of(tm.t, tm.f));
        });
        handlers.put("/app/trade/cash/saveRecharge", c -> order(c, "recharge", str(c.p, "price")).get("orderNo"));
        settle.put("recharge", r -> move(num(r.get("payUserId")), new BigDecimal(str(r, "payPrice")), "recharge", "充值", r));
        handlers.put("/app/trade/cash/saveWithdraw/V2", c -> {
            checkPwd(c.me, str(c.p, "payPwd"));
            boolean alipay = str(c.p, "bankCardId").equals("-1");   // the id the app gives Alipay
            if (alipay ? find("alipay", "_owner", String.valueOf(c.me)) == null : !cards(c.me).contains(find("bankCard", "id", str(c.p, "bankCardId")))) {
                throw new Fail(-1, alipay ? "请先绑定支付宝" : "请先添加银行卡");
            }
            JsonObject w = order(c, "withdraw", str(c.p, "price"));
            move(c.me, new BigDecimal(str(w, "payPrice")).negate(), "withdraw", "提现", w);
            w.addProperty("payStatus", "paid");
            return w.get("orderNo");
        });
        handlers.put("/app/user/updatePayPwd/V2", c -> {
            checkPwd(c.me, str(c.p, "oldPayPwd"));
            user(c.me).add("payPwd", c.p.get("newPayPwd"));
            return new JsonPrimitive("");
        });
        handlers.put("/app/user/setFreePwd", c -> {
            if (c.p.has("payPwd")) checkPwd(c.me, str(c.p, "payPwd"));
            user(c.me).add("isFreePwd", c.p.get("isOpen"));
            return new JsonPrimitive("");
        });
        handlers.put("/app/trade/pay/dealPay/V2", c -> {
            JsonElement goods = settleGoodsOrder(c);   // goods orders, kept by trade number
            if (goods != null) return goods;
            JsonObject o = payable(c);
            checkPwd(c.me, str(c.p, "payPwd"));
            pay(c.me, o, true);
            return o.get("orderNo");
        });
        handlers.put("/app/trade/pay/sendSmsAgain", c -> {
            found(find("bankCard", "id", str(c.p, "bankCardId")));
            return payable(c).get("orderNo");
        });
        handlers.put("/app/trade/pay/dealBankCardPay", c -> {
            JsonObject o = payable(c);
            found(find("bankCard", "id", str(c.p, "bankCardId")));
            if (c.p.has("payPwd")) checkPwd(c.me, str(c.p, "payPwd"));
            pay(c.me, o, false);
            return o.get("orderNo");
        });
        // red packets
        handlers.put("/app/trade/redOrder/redInfo", c -> redView(red(str(c.p, "red")), c.me));
        handlers.put("/app/trade/redOrder/grabRed", c -> redView(grab(red(str(c.p, "red")), c.me), c.me));
        handlers.put("/app/trade/redOrder/grabReds", c -> {
            for (String id : values(new JsonPrimitive(undes(str(c.p, "red"))))) grab(red(id), c.me);
            return new JsonPrimitive("");
        });
        handlers.put("/app/trade/redOrder/mayReceive", c -> {
            JsonArray a = new JsonArray();
            String group = undes(str(c.p, "group"));
            for (JsonObject r : coll("red")) {
                if (str(r, "targetId").equals(group) && redStatus(r).equals("QHB") && mine(r, c.me) == null && allowed(r, c.me)) a.add(redView(r, c.me));
            }
            return a;
        });
        handlers.put("/app/trade/redOrder/userRedCount", c -> {
            JsonObject o = obj("redNum", 0);
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject r : userReds(c)) {
                o.addProperty("redNum", o.get("redNum").getAsInt() + 1);
                sum = sum.add(new BigDecimal(r.get(str(c.p, "userRedType").equals("send") ? "redTotalPrice" : "gainPrice").getAsString()));
            }
            o.addProperty("redTotalPrice", sum);
            o.add("nickName", user(c.me).get("nickName"));
            o.add("headImg", user(c.me).get("headImg"));
            return o;
        });
        handlers.put("/app/trade/redOrder/userReds", c -> {
            JsonArray a = new JsonArray();
            userReds(c).forEach(a::add);
            return a;
        });
        // transfers
        handlers.put("/app/trade/transfer-order/transferDetail", c -> transferView(transferOf(c)));
        handlers.put("/app/trade/transfer-order/confirmTransfer", c -> {
            JsonObject t = receivable(c);
            t.addProperty("status", "receivables");
            t.addProperty("receiveTime", now());
            move(c.me, new BigDecimal(str(t, "price")), "transfer", "收到转账", t);
            notice(t, c.me, 7, "已收取你的");
            return transferView(t);
        });
        handlers.put("/app/trade/transfer-order/giveBackTransfer", c -> {
            JsonObject t = receivable(c);
            t.addProperty("status", "refundAlready");
            t.addProperty("refundTime", now());
            move(num(t.get("userId")), new BigDecimal(str(t, "price")), "transfer", "转账退还", t);
            notice(t, c.me, 18, "已退还你的");
            return transferView(t);
        });
        // number packets
        handlers.put("/app/trade/numberPackage/save", c -> {
            JsonObject n = order(c, "numberPack", "0");
            n.addProperty("payStatus", "paid");
            n.addProperty("userId", c.me);
            n.add("views", new JsonArray());
            return n;
        });
        handlers.put("/app/trade/numberPackage/packageInfo", c -> packView(pack(str(c.p, "pack")), c.me));
        handlers.put("/app/trade/numberPackage/view", c -> {
            JsonObject n = pack(str(c.p, "pack"));
            JsonArray views = n.getAsJsonArray("views");
            boolean seen = false;
            for (JsonElement v : views) seen |= num(v.getAsJsonObject().get("userId")) == c.me;
            if (!seen && num(n.get("userId")) != c.me) {
                if (views.size() >= num(n.get("packageNum"))) throw new Fail(-1, "号码包已被看完");
                JsonObject v = obj("userId", c.me);
                v.addProperty("time", now());
                views.add(v);
            }
            return packView(n, c.me);
        });
        handlers.put("/app/trade/numberPackage/mayView", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject n : coll("numberPack")) {
                JsonObject v = packView(n, c.me);
                if (str(n, "targetId").equals(undes(str(c.p, "group"))) && str(v, "packageStatus").equals("JXZ") && !v.get("isViewed").getAsBoolean()) a.add(v);
            }
            JsonObject o = new JsonObject();
            o.add("records", a);
            return o;
        });
        // cards and Alipay
        for (String p : new String[]{"/app/user/bankCard/save", "/app/user/bankCard/noRealNameSave"}) {
            handlers.put(p, c -> {
                String no = undes(str(c.p, "bankNo"));
                JsonObject bank = null;
                for (JsonObject b : coll("bank")) if (no.startsWith(str(b, "bin"))) bank = b;
                if (bank == null) throw new Fail(-1, "暂不支持该银行卡");
                JsonObject card = bank.deepCopy();
                card.remove("bin");
                card.addProperty("id", nextId++);
                card.addProperty("_owner", c.me);
                card.addProperty("userId", c.me);
                card.addProperty("bankNo", "**** **** **** " + no.substring(Math.max(0, no.length() - 4)));
                card.addProperty("mobile", str(c.p, "mobile"));
                card.addProperty("bindTime", now());
                card.addProperty("createTime", now());
                coll("bankCard").add(card);
                return new JsonPrimitive("");
            });
        }
        handlers.put("/app/user/bankCard/list", c -> {
            JsonObject o = new JsonObject();
            o.add("isRealNameAuth", user(c.me).get("isRealNameAuth"));
            o.add("realName", user(c.me).get("realName"));
            o.add("list", cards(c.me));
            return o;
        });
        handlers.put("/app/user/bankCard/recently", c -> {
            JsonArray cards = cards(c.me);
            JsonObject o = new JsonObject();
            o.add("bank", cards.size() > 0 ? cards.get(cards.size() - 1) : JsonNull.INSTANCE);   // no card: null, and the screen offers to add one
            return o;
        });
        handlers.put("/api/app/user/alipay/bindPhone", c -> {
            coll("alipay").removeIf(a -> num(a.get("_owner")) == c.me);
            JsonObject a = obj("_owner", c.me);
            a.add("txName", c.p.get("name"));
            a.add("txAccount", c.p.get("account"));
            coll("alipay").add(a);
            user(c.me).addProperty("isBindAliPay", true);
            return new JsonPrimitive("");
        });
        handlers.put("/app/user/alipay/unBindPhone", c -> {
            coll("alipay").removeIf(a -> num(a.get("_owner")) == c.me);
            user(c.me).addProperty("isBindAliPay", false);
            return new JsonPrimitive("");
        });
        handlers.put("/app/user/getGroupBalanceList", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : coll("group")) {
                if (!visible(g, c.me)) continue;
                JsonObject m = contact(c.me, user(c.me));
                m.add("groupId", g.get("id"));
                m.add("groupName", g.get("name"));
                m.add("headImg", g.get("headImg"));
                m.addProperty("balance", groupBalance(g, c.me));
                a.add(m);
            }
            return a;
        });
        handlers.put("/app/user/userRecord/delete", c -> {   // the user's records from before the last num days or months
            Calendar cut = Calendar.getInstance();
            cut.add(str(c.p, "type").equals("month") ? Calendar.MONTH : Calendar.DAY_OF_MONTH, (int) -num(c.p.get("num")));
            String before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cut.getTime());
            List<JsonObject> old = coll("record").stream().filter(r -> visible(r, c.me) && str(r, "createTime").compareTo(before) < 0).toList();
            coll("record").removeAll(old);
            coll("deletedRecord").addAll(old);
            return new JsonPrimitive("");
        });
    }

    /** The user's balance in the group: what their records in it brought in, less what they took out (deleted from their list or not). */
    private BigDecimal groupBalance(JsonObject g, long user) {
        BigDecimal sum = new BigDecimal("0.00");
        for (JsonObject r : Stream.concat(coll("record").stream(), coll("deletedRecord").stream()).toList()) {
            if (num(r.get("_owner")) != user || !str(r, "groupId").equals(str(g, "id"))) continue;
            sum = str(r, "fundFlow").equals("influx") ? sum.add(new BigDecimal(str(r, "price"))) : sum.subtract(new BigDecimal(str(r, "price")));
        }
        return sum;
    }

    private BigDecimal balance(Long user) {
        String b = str(user(user), "balance");
        return new BigDecimal(b.isEmpty() ? "0" : b).setScale(2, java.math.RoundingMode.DOWN);
    }

    /** Adds amount (negative: takes it) to the user's balance and writes the record of it. */
    private void move(long user, BigDecimal amount, String type, String name, JsonObject order) {
        BigDecimal after = balance(user).add(amount);
        if (after.signum() < 0) throw new Fail(-1, "余额不足");
        user(user).addProperty("balance", after.toPlainString());
        JsonObject r = obj("_owner", user);
        r.addProperty("id", nextId++);
        r.addProperty("userId", user);
        r.addProperty("price", amount.abs().toPlainString());
        r.addProperty("afterPrice", after.toPlainString());
        r.addProperty("tradeType", type);
        r.addProperty("tradeName", name);
        r.addProperty("fundFlow", amount.signum() > 0 ? "influx" : "outflow");
        r.add("orderNo", order.get("orderNo"));
        if (order.has("groupId")) r.add("groupId", order.get("groupId"));
        r.addProperty("createTime", now());
        coll("record").add(r);
    }

    /** A new payable order of the requesting user, kept in the collection. */
    private JsonObject order(Call c, String coll, String price) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(price);
        } catch (RuntimeException e) {
            throw new Fail(-1, "请输入正确的金额");
        }
        JsonObject o = c.p.deepCopy();
        o.remove("payPwd");
        o.addProperty("id", nextId++);
        o.addProperty("_owner", c.me);
        o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.get("id"));
        o.addProperty("payPrice", amount.setScale(2, java.math.RoundingMode.DOWN).toPlainString());
        o.addProperty("payUserId", c.me);
        o.addProperty("payStatus", "unpaid");
        o.addProperty("_kind", coll);
        o.addProperty("createTime", now());
        coll(coll).add(o);
        return o;
    }

    /** The unpaid order of the request's tradeNo, in whichever collection it is kept. */
    private JsonObject payable(Call c) {
        for (String coll : new ArrayList<>(store.keySet())) {
            JsonObject o = find(coll, "orderNo", str(c.p, "tradeNo"));
            if (o != null && o.has("payStatus")) {
                if (num(o.get("payUserId")) != c.me) throw new Fail(-1, "订单不存在");
                if (!str(o, "payStatus").equals("unpaid")) throw new Fail(-1, "订单已支付");
                o.addProperty("_kind", coll);
                return o;
            }
        }
        throw new Fail(-1, "订单不存在");
    }

    /** Pays the order (from the balance, or else from a card) and settles it by its kind. */
    private void pay(long user, JsonObject o, boolean fromBalance) {
        String kind = str(o, "_kind");
        if (fromBalance && !kind.equals("recharge")) {
            move(user, new BigDecimal(str(o, "payPrice")).negate(), kind, kind.equals("red") ? "发红包" : kind.equals("transfer") ? "转账" : "付款", o);
        }
        o.addProperty("payStatus", "paid");
        o.addProperty("payTime", now());
        java.util.function.Consumer<JsonObject> s = settle.get(kind);
        if (s != null) s.accept(o);
    }

    private void checkPwd(long user, String payPwd) {
        JsonObject u = user(user);
        if (!u.has("payPwd") || !str(u, "isSetPayPwd").equals("true")) throw new Fail(4006, "请先设置支付密码");
        if (!undes(str(u, "payPwd")).equals(undes(payPwd))) throw new Fail(-1, "支付密码错误");
    }

    private JsonArray cards(long user) {
        JsonArray a = new JsonArray();
        for (JsonObject card : coll("bankCard")) if (num(card.get("_owner")) == user) a.add(card);
        return a;
    }

    /** Sends the frame (a fresh message id, server time) to each user over the chat stand-in. */
    private void push(IMMessageEntity m, List<Long> users) {
        m.i = UUID.randomUUID().toString().replace("-", "");
        m.st = System.currentTimeMillis();
        String json = new com.google.gson.Gson().toJson(m);
        for (Long u : users) chatPush.accept(u, json);
    }

    /** Tells the sender of the red packet or transfer what the user did with it: a notice (ht 10) of the type, in their chat. */
    private void notice(JsonObject o, long user, int type, String content) {
        boolean group = str(o, "targetType").equals("group");
        JsonObject u = user(user);
        IMMessageEntity.GnBean gn = new IMMessageEntity.GnBean();
        gn.i = UUID.randomUUID().toString().replace("-", "");
        gn.id = str(o, "id");
        gn.ui = user;
        gn.un = str(u, "nickName");
        gn.fh = str(u, "headImg");
        gn.nt = type;
        gn.c = content;
        gn.tt = group ? 1 : 0;
        gn.t = num(o.get(group ? "targetId" : "userId"));
        if (group) gn.gn = str(found(find("group", "id", str(o, "targetId"))), "name");
        IMMessageEntity m = new IMMessageEntity();
        m.ht = IMMessageEntity.GROUPNOTICE;
        m.gn = gn;
        push(m, List.of(num(o.get("userId"))));
    }

    private JsonObject red(String id) {
        JsonObject r = found(find("red", "id", undes(id)));
        if (!str(r, "payStatus").equals("paid")) throw new Fail(404, "数据不存在或已删除");
        return r;
    }

    private JsonObject mine(JsonObject red, long user) {
        for (JsonElement g : red.getAsJsonArray("grabs")) if (num(g.getAsJsonObject().get("userId")) == user) return g.getAsJsonObject();
        return null;
    }

    private String redStatus(JsonObject r) {
        return r.getAsJsonArray("grabs").size() >= num(r.get("redNum")) ? "YQG" : "QHB";
    }

    private boolean black(JsonObject r, long user) {
        JsonObject g = str(r, "targetType").equals("group") ? find("group", "id", str(r, "targetId")) : null;
        return g != null && g.has("notRed") && g.getAsJsonArray("notRed").contains(new JsonPrimitive(user));
    }

    private boolean allowed(JsonObject r, long user) {
        JsonArray allow = r.getAsJsonArray("allowUserIds");
        if (str(r, "targetType").equals("personal")) return num(r.get("targetId")) == user;
        return allow.size() == 0 || allow.contains(new JsonPrimitive(String.valueOf(user)));
    }

    /** Hands the user a share: the fixed price, or a random part of what is left (the rest to the last). */
    private JsonObject grab(JsonObject r, long user) {
        if (mine(r, user) != null) return r;
        if (black(r, user)) throw new Fail(-1, "群主设置领取权限您不可以领取此红包");
        if (!allowed(r, user)) throw new Fail(-1, "专属红包不可领取");
        if (redStatus(r).equals("YQG")) throw new Fail(-1, "手慢了，红包已被抢完");
        BigDecimal left = new BigDecimal(str(r, "redTotalPrice"));
        for (JsonElement g : r.getAsJsonArray("grabs")) left = left.subtract(g.getAsJsonObject().get("price").getAsBigDecimal());
        long rest = num(r.get("redNum")) - r.getAsJsonArray("grabs").size();
        BigDecimal share;
        if (str(r, "redType").equals("fixed")) {
            share = new BigDecimal(str(r, "redPrice"));
        } else if (rest == 1) {
            share = left;
        } else {
            long cents = left.movePointRight(2).longValue() - rest;   // at least one cent for each share still to come
            share = BigDecimal.valueOf(1 + (long) (Math.random() * Math.min(cents, 2 * cents / rest)), 2);
        }
        JsonObject g = obj("userId", user);
        g.addProperty("price", share);
        g.addProperty("time", now());
        r.getAsJsonArray("grabs").add(g);
        move(user, share, "red", "领取红包", r);
        notice(r, user, 1, "领取了你的");
        return r;
    }

    /** A red packet as RedDetailsEntity: its state for the user and who got what. */
    private JsonObject redView(JsonObject r, long me) {
        JsonObject v = r.deepCopy();
        JsonObject sender = user(num(r.get("userId")));
        JsonArray records = new JsonArray();
        BigDecimal gained = BigDecimal.ZERO, max = BigDecimal.ZERO;
        for (JsonElement e : r.getAsJsonArray("grabs")) max = max.max(e.getAsJsonObject().get("price").getAsBigDecimal());
        for (JsonElement e : r.getAsJsonArray("grabs")) {
            JsonObject g = e.getAsJsonObject(), u = user(num(g.get("userId")));
            JsonObject row = g.deepCopy();
            row.addProperty("userId", str(g, "userId"));
            row.add("nickName", u.get("nickName"));
            row.add("headImg", u.get("headImg"));
            row.addProperty("isMax", str(r, "redType").equals("random") && g.get("price").getAsBigDecimal().compareTo(max) == 0);
            records.add(row);
            gained = gained.add(g.get("price").getAsBigDecimal());
        }
        v.add("records", records);
        v.addProperty("redStatus", redStatus(r));
        v.addProperty("gainNum", records.size());
        v.addProperty("gainPrice", gained);
        v.add("nickName", sender.get("nickName"));
        v.add("headImg", sender.get("headImg"));
        v.addProperty("isBlack", black(r, me));
        v.addProperty("isRedOwner", num(r.get("userId")) == me);
        v.addProperty("isGain", mine(r, me) != null);
        v.add("grabPrice", mine(r, me) == null ? new JsonPrimitive(0) : mine(r, me).get("price"));
        v.remove("grabs");
        return v;
    }

    /** The user's received (or sent) packets, as UserRedRecordEntity rows. */
    private List<JsonObject> userReds(Call c) {
        boolean received = !str(c.p, "userRedType").equals("send");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : coll("red")) {
            if (!str(r, "payStatus").equals("paid")) continue;
            JsonObject g = mine(r, c.me);
            if (received ? g == null : num(r.get("userId")) != c.me) continue;
            JsonObject v = redView(r, c.me);
            v.addProperty("redOwnerId", num(r.get("userId")));
            v.addProperty("time", received ? str(g, "time") : str(r, "createTime"));
            if (received) v.add("gainPrice", g.get("price"));
            out.add(v);
        }
        return out;
    }

    private JsonElement transfer(Call c, long to) {
        if (to == c.me) throw new Fail(-1, "不能给自己转账");
        user(to);
        JsonObject t = order(c, "transfer", str(c.p, "price"));
        t.addProperty("userId", String.valueOf(c.me));
        t.addProperty("transferUserId", to);
        t.add("price", t.get("payPrice"));
        t.addProperty("status", "unpaid");
        return transferView(t);
    }

    private JsonObject transferOf(Call c) {
        JsonObject t = found(find("transfer", "id", str(c.p, "transferId")));
        if (!str(t, "userId").equals(String.valueOf(c.me)) && num(t.get("transferUserId")) != c.me) throw new Fail(404, "数据不存在或已删除");
        return t;
    }

    /** A transfer its receiver may still take or give back; past the time-out it goes back to the sender. */
    private JsonObject receivable(Call c) {
        JsonObject t = transferOf(c);
        transferView(t);
        if (!str(t, "status").equals("receivable")) throw new Fail(-1, "该转账已处理");
        if (num(t.get("transferUserId")) != c.me) throw new Fail(-1, "只有收款人可以操作");
        return t;
    }

    private JsonObject transferView(JsonObject t) {
        if (str(t, "status").equals("receivable")) {
            long hours = num(coll("transferSetting").get(0).get("transferTimeOut"));
            try {
                Date sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(t, "createTime"));
                if (System.currentTimeMillis() - sent.getTime() > hours * 3600_000L) {
                    t.addProperty("status", "timeOut");
                    t.addProperty("expireTime", now());
                    move(num(t.get("userId")), new BigDecimal(str(t, "price")), "transfer", "转账过期退还", t);
                }
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        JsonObject v = t.deepCopy();
        JsonObject from = user(num(t.get("userId"))), to = user(num(t.get("transferUserId")));
        v.add("sendNickName", from.get("nickName"));
        v.add("sendHeadImg", from.get("headImg"));
        v.add("transferNickName", to.get("nickName"));
        v.add("transferHeadImg", to.get("headImg"));
        return v;
    }

    private JsonObject pack(String id) {
        return found(find("numberPack", "id", undes(id)));
    }

    /** A number packet as NumberPacketDetailsEntity: JXZ while viewers remain, else YKW (the app shows the room number once opened). */
    private JsonObject packView(JsonObject n, long me) {
        JsonObject v = n.deepCopy();
        JsonObject sender = user(num(n.get("userId")));
        JsonArray records = new JsonArray();
        boolean viewed = false;
        for (JsonElement e : n.getAsJsonArray("views")) {
            JsonObject row = e.getAsJsonObject().deepCopy(), u = user(num(row.get("userId")));
            row.add("nickName", u.get("nickName"));
            row.add("headImg", u.get("headImg"));
            records.add(row);
            viewed |= num(row.get("userId")) == me;
        }
        boolean owner = num(n.get("userId")) == me;
        v.add("records", records);
        v.addProperty("viewNum", records.size());
        v.addProperty("packageStatus", records.size() < num(n.get("packageNum")) ? "JXZ" : "YKW");
        v.addProperty("isOwner", owner);
        v.addProperty("isViewed", viewed);
        v.add("nickName", sender.get("nickName"));
        v.add("headImg", sender.get("headImg"));
        v.remove("views");
        return v;
    }

    // ---------------------------------------------------------------- market

    /** Goods, carts, orders and their refunds, shops, favourites and addresses: records the market screens read back. */
    private void marketHandlers() {
        handlers.put("/app/common/goods/get-index-list", c -> {
            JsonObject o = new JsonObject();
            for (String place : new String[]{"headAdList", "menuList", "advList"}) {
                JsonArray a = new JsonArray();
                for (JsonObject ad : coll("homeAd")) if (str(ad, "place").equals(place)) a.add(ad);
                o.add(place, a);
            }
            JsonArray recommend = new JsonArray();
            onSale(g -> true).forEach(recommend::add);
            o.add("recommendList", recommend);
            return o;
        });
        handlers.put("/app/common/goods/index-data", c -> page(c, onSale(g -> true)));
        handlers.put("/app/common/goods/goods-page", c -> {
            List<JsonObject> list = onSale(g -> str(g, "goodsName").contains(str(c.p, "goodsName"))
                    && (str(c.p, "firstCategoryId").isEmpty() || str(g, "firstCategoryId").equals(str(c.p, "firstCategoryId")))
                    && (str(c.p, "secondCategoryId").isEmpty() || str(g, "secondCategoryId").equals(str(c.p, "secondCategoryId"))));
            if (!str(c.p, "asc").isEmpty() || !str(c.p, "desc").isEmpty()) list.sort(Comparator.comparing(g -> new BigDecimal(str(g, "goodsPrice"))));
            if (!str(c.p, "desc").isEmpty()) Collections.reverse(list);
            return page(c, list);
        });
        handlers.put("/app/common/goods/hot-goods", c -> {
            List<JsonObject> list = onSale(g -> str(g, "userId").equals(str(c.p, "sellerUserId")));
            list.sort(Comparator.comparing(g -> -num(g.get("sellNum"))));
            JsonArray a = new JsonArray();
            list.forEach(a::add);
            return a;
        });
        handlers.put("/app/common/goods/seller-goods-page", c -> {   // type 1 all, 2 hot, 3 new
            List<JsonObject> list = onSale(g -> str(g, "userId").equals(str(c.p, "sellerUserId")));
            if (str(c.p, "type").equals("2")) list.sort(Comparator.comparing(g -> -num(g.get("sellNum"))));
            if (str(c.p, "type").equals("3")) list.sort(Comparator.comparing(g -> -num(g.get("id"))));
            return page(c, list);
        });
        handlers.put("/app/goods/my-page", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : coll("goods")) {
                if (num(g.get("userId")) != c.me || !str(c.p, "goodsStatus").isEmpty() && !str(g, "goodsStatus").equals(str(c.p, "goodsStatus"))) continue;
                JsonObject v = g.deepCopy();
                v.add("goodsNum", g.get("totalStoreNum"));   // the stock MyReleaseActivity checks
                list.add(v);
            }
            return page(c, list);
        });
        handlers.put("/app/goods/sell-status", c -> {
            myGoods(c).add("goodsStatus", c.p.get("goodsStatus"));
            return new JsonPrimitive("");
        });
        handlers.put("/app/goods/create", c -> {
            JsonObject g = obj("goodsStatus", "up");
            g.addProperty("id", nextId++);
            g.addProperty("_owner", c.me);
            g.addProperty("userId", c.me);
            g.addProperty("sellNum", 0);
            g.addProperty("createTime", now());
            coll("goods").add(g);
            return saveGoods(g, c.p);
        });
        handlers.put("/app/goods/upd", c -> saveGoods(myGoods(c), c.p));
        handlers.put("/app/common/goods/info/{id}", c -> {
            JsonObject g = goods(str(c.p, "id")), v = g.deepCopy();
            JsonObject seller = contact(c.me, user(num(g.get("userId"))));
            v.add("sellUser", seller);
            v.add("isFriend", seller.get("isFriend"));
            v.addProperty("isMySelf", str(g, "userId").equals(String.valueOf(c.me)));
            boolean collected = false;
            long inCart = 0;
            for (JsonObject r : coll("collection")) collected |= visible(r, c.me) && str(r, "type").equals("0") && str(r, "targerId").equals(str(g, "id"));
            for (JsonObject r : coll("cart")) if (visible(r, c.me) && str(r, "goodsId").equals(str(g, "id"))) inCart += num(r.get("goodsNum"));
            v.addProperty("isCollection", collected);
            v.addProperty("carGoodsNum", inCart);
            return v;
        });
        // cart and orders
        handlers.put("/app/goods/cart/save", c -> {
            JsonObject item = null;
            for (JsonObject r : coll("cart")) if (visible(r, c.me) && str(r, "specId").equals(str(c.p, "specId"))) item = r;
            long n = (item == null ? 0 : num(item.get("goodsNum"))) + num(str(c.p, "goodsNum"));
            if (n > num(spec(goods(str(c.p, "goodsId")), str(c.p, "specId")).get("storeNum"))) throw new Fail(-1, "库存不足");
            if (item == null) {
                item = obj("goodsId", num(str(c.p, "goodsId")));
                item.addProperty("id", nextId++);
                item.addProperty("_owner", c.me);
                item.addProperty("specId", num(str(c.p, "specId")));
                item.addProperty("createTime", now());
                coll("cart").add(item);
            }
            item.addProperty("goodsNum", n);
            return new JsonPrimitive(str(item, "id"));
        });
        handlers.put("/app/goods/cart/getCar", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : coll("cart")) if (visible(r, c.me)) items.add(r);
            return bySeller(items);
        });
        handlers.put("/app/trade/order/confirm-order", c -> {
            JsonObject g = null;
            for (JsonObject x : coll("goods")) if (specOf(x, str(c.p, "specId")) != null) g = x;
            JsonObject line = obj("goodsId", num(found(g).get("id")));
            line.addProperty("specId", num(str(c.p, "specId")));
            line.addProperty("goodsNum", num(str(c.p, "goodsNum")));
            return preview(c, List.of(line));
        });
        handlers.put("/app/trade/order/confirm-order-by-car", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : coll("cart")) if (visible(r, c.me) && values(c.p.get("specIds")).contains(str(r, "specId"))) items.add(r);
            return preview(c, items);
        });
        for (String p : new String[]{"/app/trade/order/create-goods-order", "/app/trade/order/create-car-order"}) handlers.put(p, this::createOrders);
        handlers.put("/app/common/trade/status", c -> {
            List<JsonObject> orders = trade(str(c.p, "tradeNo"));
            if (orders.isEmpty()) throw new Fail(404, "数据不存在或已删除");
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject o : orders) total = total.add(new BigDecimal(str(o, "realPayPrice")));
            JsonObject s = orders.get(0).deepCopy();
            s.add("tradeNo", c.p.get("tradeNo"));
            s.addProperty("tradePrice", total.toPlainString());
            s.addProperty("tradeStatus", s.get("isPay").getAsBoolean() ? "complete" : "newCreate");
            s.addProperty("payTypeText", s.get("isPay").getAsBoolean() ? "零钱" : "");
            s.addProperty("tradeType", "goods");
            if (orders.size() > 1) s.addProperty("orderNo", "-1");
            return s;
        });
        handlers.put("/app/trade/order/list", c -> {
            List<JsonObject> list = new ArrayList<>();
            String side = str(c.p, "isSellerData").equals("true") ? "sellerId" : "buyerId";
            for (JsonObject o : coll("order")) if (num(o.get(side)) == c.me) list.add(0, o);
            return page(c, list);
        });
        handlers.put("/app/trade/order/info/{orderNo}", c -> {
            JsonObject o = goodsOrder(c, "orderNo", "orderNo"), d = new JsonObject();
            for (String f : new String[]{"orderAddress", "orderOversea", "companyName", "logisticsNo"}) if (o.has(f)) d.add(f, o.get(f));
            d.add("orderVo", o);
            d.addProperty("isSeller", num(o.get("sellerId")) == c.me);
            d.addProperty("hasDelayConfirm", str(o, "orderStatus").equals("dsh") && !o.has("delayed"));
            d.addProperty("hasUpdateLogistics", num(o.get("sellerId")) == c.me && str(o, "orderStatus").equals("dsh") && o.has("logisticsNo"));
            if (o.has("deliveryTime")) {   // received automatically 10 days after shipping, 13 once delayed
                long left;
                try {
                    left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(o, "deliveryTime")).getTime() + (o.has("delayed") ? 13 : 10) * 86400000L - System.currentTimeMillis();
                } catch (java.text.ParseException e) {
                    throw new IllegalStateException(e);
                }
                d.addProperty("autoConfirmTime", left / 86400000 + "天" + left % 86400000 / 3600000 + "小时");
            }
            return d;
        });
        handlers.put("/app/trade/order/finish-order", c -> {
            JsonObject o = goodsOrder(c, "id", "orderId");
            step(o, "buyerId", c.me, "dsh", "jycg").addProperty("completeTime", now());
            BigDecimal refunded = BigDecimal.ZERO;
            for (JsonElement l : o.getAsJsonArray("orderGoodsList")) refunded = refunded.add(new BigDecimal(str(l.getAsJsonObject(), "refundSuccessPrice").isEmpty() ? "0" : str(l.getAsJsonObject(), "refundSuccessPrice")));
            move(num(o.get("sellerId")), new BigDecimal(str(o, "realPayPrice")).subtract(refunded), "goods", "售出商品", o);
            return new JsonPrimitive("");
        });
        handlers.put("/app/trade/order/delay-confirm", c -> {
            step(goodsOrder(c, "id", "orderId"), "buyerId", c.me, "dsh", "dsh").addProperty("delayed", true);
            return new JsonPrimitive("");
        });
        handlers.put("/app/trade/order/un-delivery", c -> {
            step(goodsOrder(c, "id", "orderId"), "sellerId", c.me, "dfh", "dsh").addProperty("deliveryTime", now());
            return new JsonPrimitive("");
        });
        handlers.put("/app/trade/order/delivery-logistics", c -> {
            JsonObject o = step(goodsOrder(c, "id", "orderId"), "sellerId", c.me, "dfh", "dsh");
            o.addProperty("deliveryTime", now());
            return logistics(o, c);
        });
        handlers.put("/app/trade/order/update-delivery", c -> logistics(step(goodsOrder(c, "id", "orderId"), "sellerId", c.me, "dsh", "dsh"), c));
        // refunds: one record per goods line, status newCreate → success / refuse
        handlers.put("/app/trade/refund-order/apply-refund", c -> {
            JsonObject o = goodsOrder(c, "orderNo", "orderNo");
            step(o, "buyerId", c.me, "dfh", "dfh");
            JsonObject l = line(o, str(c.p, "orderGoodsId"));
            return refund(c, o, l, "refundPrice", paid(l), "不想要了", "");
        });
        handlers.put("/app/trade/refund-order/apply-after-sales", c -> {
            JsonObject o = goodsOrder(c, "orderNo", "orderNo"), l = line(o, str(c.p, "orderGoodsId"));
            step(o, "buyerId", c.me, "dsh", "dsh");
            if (new BigDecimal(str(c.p, "refundPrice")).compareTo(new BigDecimal(str(l, "realPrice"))) > 0) throw new Fail(-1, "退款金额不能大于最大可退款金额");
            return refund(c, o, l, str(c.p, "refundType"), str(c.p, "refundPrice"), str(c.p, "reason"), str(c.p, "refundExplain"));
        });
        handlers.put("/app/trade/refund-order/detail/{orderGoodsId}", c -> {
            JsonObject r = null;
            for (JsonObject x : coll("refund")) if (str(x, "refundNo").equals(str(c.p, "orderGoodsId")) || str(x, "orderGoodsId").equals(str(c.p, "orderGoodsId"))) r = x;
            JsonObject o = found(find("order", "orderNo", str(found(r), "orderNo"))).deepCopy();
            if (num(o.get("buyerId")) != c.me && num(o.get("sellerId")) != c.me) throw new Fail(404, "数据不存在或已删除");
            JsonArray lines = new JsonArray();
            lines.add(line(o, str(r, "orderGoodsId")));
            o.add("orderGoodsList", lines);
            JsonObject v = r.deepCopy();
            v.add("orderVo", o);
            v.addProperty("isBuyerId", num(o.get("buyerId")) == c.me);
            return v;
        });
        handlers.put("/app/trade/refund-order/process-refund", c -> {
            JsonObject o = goodsOrder(c, "orderNo", "orderNo"), l = line(o, str(c.p, "orderGoodsId"));
            step(o, "sellerId", c.me, str(o, "orderStatus"), str(o, "orderStatus"));
            JsonObject r = found(find("refund", "refundNo", str(l, "refundNo")));
            if (!str(r, "status").equals("newCreate")) throw new Fail(-1, "该申请已处理");
            boolean agree = str(c.p, "isAudit").equals("true");
            if (agree) repay(o, l, r);
            else closeRefund(r, l, "refuse", str(c.p, "msg"));
            return new JsonPrimitive("");
        });
        handlers.put("/app/trade/refund-order/seller-check-refund", c -> {   // the seller refunds an unshipped order whole
            JsonObject o = goodsOrder(c, "orderNo", "orderNo");
            step(o, "sellerId", c.me, "dfh", "jygb");
            for (JsonElement e : o.getAsJsonArray("orderGoodsList")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject r = find("refund", "refundNo", str(l, "refundNo"));
                if (r == null) r = refundRecord(o, l, "refundPrice", paid(l), "卖家退款", "");
                if (str(r, "status").equals("newCreate")) repay(o, l, r);
            }
            return new JsonPrimitive("");
        });
        // shops
        handlers.put("/app/common/goods/shop-detail/{userId}", c -> {
            JsonObject u = contact(c.me, user(num(str(c.p, "userId")))), d = new JsonObject();
            List<JsonObject> up = onSale(g -> str(g, "userId").equals(str(c.p, "userId")));
            long sold = 0;
            for (JsonObject g : coll("goods")) if (str(g, "userId").equals(str(c.p, "userId"))) sold += Math.max(0, num(g.get("sellNum")));
            d.add("userVo", u);
            d.add("isFriend", u.get("isFriend"));
            d.addProperty("releaseNum", up.size());
            d.addProperty("sellNum", sold);
            return d;
        });
        handlers.put("/app/goods/shop-info/info", c -> {
            for (JsonObject s : coll("shop")) if (visible(s, c.me)) return s;
            return obj("status", str(user(c.me), "shopStatus"));
        });
        handlers.put("/app/goods/shop-info/create", c -> {
            coll("shop").removeIf(s -> visible(s, c.me));
            JsonObject s = c.p.deepCopy();
            s.addProperty("id", nextId++);
            s.addProperty("_owner", c.me);
            s.addProperty("userId", c.me);
            s.addProperty("status", "wait");
            s.addProperty("createTime", now());
            coll("shop").add(s);
            user(c.me).addProperty("shopStatus", "wait");
            return new JsonPrimitive("");
        });
        // favourites and addresses
        handlers.put("/app/user/collection/save", c -> {
            JsonObject r = c.p.deepCopy();
            if (str(r, "type").equals("0")) {   // goods: what MyCollectionAdapter shows of it
                JsonObject g = goods(str(r, "targerId"));
                JsonObject ctx = new JsonObject();
                for (String f : new String[]{"id", "goodsName", "goodsPrice", "firstImg", "userId"}) ctx.add(f, g.get(f));
                r.addProperty("context", ctx.toString());
                r.add("name", user(num(g.get("userId"))).get("nickName"));
            } else {   // a message: sourceId is its sender, or for another's group message the group
                r.add("name", str(r, "sourceType").equals("1") ? found(find("group", "id", str(r, "sourceId"))).get("name") : user(num(str(r, "sourceId"))).get("nickName"));
            }
            r.addProperty("id", nextId++);
            r.addProperty("_owner", c.me);
            r.addProperty("userId", c.me);
            r.addProperty("createTime", now());
            coll("collection").add(r);
            return new JsonPrimitive(str(r, "id"));
        });
        handlers.put("/app/user/collection/page", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : coll("collection")) if (visible(r, c.me) && (str(c.p, "type").isEmpty() || str(r, "type").equals(str(c.p, "type")))) list.add(0, r);
            return page(c, list);
        });
        handlers.put("/app/user/userAddress/save", c -> {
            JsonObject a = c.p.deepCopy();
            a.addProperty("id", nextId++);
            a.addProperty("_owner", c.me);
            a.addProperty("userId", c.me);
            a.addProperty("createTime", now());
            coll("address").add(a);
            return address(a);
        });
        handlers.put("/app/user/userAddress/update", c -> {
            JsonObject a = null;
            for (JsonObject r : coll("address")) if (visible(r, c.me) && str(r, "id").equals(str(c.p, "id"))) a = r;
            merge(found(a), c.p);
            return address(a);
        });
    }

    /** Pays the goods orders of dealPay's trade number from the buyer's balance, checking the pay password; null when the trade is no goods order. */
    private JsonElement settleGoodsOrder(Call c) {
        List<JsonObject> orders = trade(str(c.p, "tradeNo"));
        if (orders.isEmpty()) return null;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            if (num(o.get("buyerId")) != c.me) throw new Fail(404, "数据不存在或已删除");
            if (o.get("isPay").getAsBoolean()) throw new Fail(-1, "订单已支付");
            total = total.add(new BigDecimal(str(o, "realPayPrice")));
        }
        checkPwd(c.me, str(c.p, "payPwd"));
        move(c.me, total.negate(), "goods", "购买商品", orders.get(0));
        for (JsonObject o : orders) {
            o.addProperty("isPay", true);
            o.addProperty("payType", "balance");
            o.addProperty("payTime", now());
            o.addProperty("orderStatus", "dfh");
        }
        return new JsonPrimitive("");
    }

    private List<JsonObject> trade(String tradeNo) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : coll("order")) if (str(o, "tradeNo").equals(tradeNo)) orders.add(o);
        return orders;
    }

    /** Goods on sale, in the order they were released. */
    private List<JsonObject> onSale(java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : coll("goods")) if (str(g, "goodsStatus").equals("up") && filter.test(g)) list.add(g);
        return list;
    }

    /** One page (current, size) of the records, as the app's page entities read it. */
    private JsonObject page(Call c, List<JsonObject> list) {
        long current = Math.max(1, num(c.p.get("current"))), size = c.p.has("size") ? num(c.p.get("size")) : 10;
        JsonArray records = new JsonArray();
        for (long i = (current - 1) * size; i < Math.min(list.size(), current * size); i++) records.add(list.get((int) i));
        JsonObject p = new JsonObject();
        p.add("records", records);
        p.addProperty("total", list.size());
        p.addProperty("size", size);
        p.addProperty("current", current);
        p.addProperty("pages", (list.size() + size - 1) / size);
        return p;
    }

    private JsonObject goods(String id) {
        return found(find("goods", "id", undes(id)));
    }

    private JsonObject myGoods(Call c) {
        JsonObject g = goods(str(c.p, "id"));
        if (num(g.get("userId")) != c.me) throw new Fail(404, "数据不存在或已删除");
        return g;
    }

    private static JsonObject specOf(JsonObject g, String specId) {
        if (g.has("specList")) for (JsonElement s : g.getAsJsonArray("specList")) if (str(s.getAsJsonObject(), "id").equals(specId)) return s.getAsJsonObject();
        return null;
    }

    private static JsonObject spec(JsonObject g, String specId) {
        return found(specOf(g, specId));
    }

    /** Stores the goods as GoodsReleaseInfo sent them, with spec ids, stock, prices, first picture, region and category names. */
    private JsonObject saveGoods(JsonObject g, JsonObject p) {
        merge(g, p);
        BigDecimal low = null, high = null;
        long stock = 0;
        for (JsonElement e : g.has("specList") ? g.getAsJsonArray("specList") : new JsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (num(s.get("id")) <= 0) s.addProperty("id", nextId++);
            BigDecimal price = new BigDecimal(str(s, "sellPrice"));
            low = low == null || price.compareTo(low) < 0 ? price : low;
            high = high == null || price.compareTo(high) > 0 ? price : high;
            stock += num(s.get("storeNum"));
        }
        if (low != null) {
            g.addProperty("goodsPrice", low.toPlainString());
            g.addProperty("sectionPrice", low.compareTo(high) == 0 ? low.toPlainString() : low.toPlainString() + "-" + high.toPlainString());
        }
        g.addProperty("totalStoreNum", String.valueOf(stock));
        g.addProperty("goodsNum", stock);
        g.addProperty("firstImg", g.has("goodsImgList") && g.getAsJsonArray("goodsImgList").size() > 0 ? g.getAsJsonArray("goodsImgList").get(0).getAsString() : "");
        g.addProperty("firstCategoryName", named(coll("category"), "id", str(g, "firstCategoryId"), "subList"));
        g.addProperty("secondCategoryName", named(coll("category"), "id", str(g, "secondCategoryId"), "subList"));
        return place(g);
    }

    /** The address with its region names; made the default, it is the only default of its user. */
    private JsonObject address(JsonObject a) {
        if (str(a, "isDefault").equals("true")) {
            for (JsonObject r : coll("address")) if (r != a && num(r.get("_owner")) == num(a.get("_owner"))) r.addProperty("isDefault", false);
        }
        return place(a);
    }

    /** Fills provinceName, cityName and areaName from the areas seed (oversea regions too). */
    private JsonObject place(JsonObject r) {
        List<JsonObject> regions = new ArrayList<>(coll("areas"));
        regions.addAll(coll("oversea"));
        for (String f : new String[]{"province", "city", "area"}) r.addProperty(f + "Name", named(regions, "code", str(r, f + "Id"), "children"));
        return r;
    }

    /** The name of the node whose key field is value, searched through the tree. */
    private static String named(List<JsonObject> nodes, String key, String value, String children) {
        for (JsonObject n : nodes) {
            if (!value.isEmpty() && str(n, key).equals(value)) return str(n, "name");
            if (n.has(children)) {
                List<JsonObject> sub = new ArrayList<>();
                n.getAsJsonArray(children).forEach(x -> sub.add(x.getAsJsonObject()));
                String name = named(sub, key, value, children);
                if (!name.isEmpty()) return name;
            }
        }
        return "";
    }

    /** Cart lines or order lines (goodsId, specId, goodsNum, cart id) as the goods they are, one group a seller. */
    private JsonArray bySeller(List<JsonObject> lines) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            JsonObject g = goods(str(line, "goodsId")), s = spec(g, str(line, "specId")), seller = user(num(g.get("userId")));
            JsonObject group = groups.computeIfAbsent(str(g, "userId"), k -> {
                JsonObject o = obj("sellerId", num(seller.get("id")));
                o.add("sellerName", seller.get("nickName"));
                o.add("sellerHeadImg", seller.get("headImg"));
                o.add("uid", seller.get("uid"));
                o.add("goodsCarItemVoList", new JsonArray());
                o.addProperty("totalGoodsPrice", BigDecimal.ZERO.setScale(2));
                o.addProperty("totalLogisticsPrice", BigDecimal.ZERO.setScale(2));
                return o;
            });
            JsonObject item = g.deepCopy();
            item.add("id", line.get("id"));
            item.add("goodsId", g.get("id"));
            item.add("specId", s.get("id"));
            item.add("specName", s.get("specName"));
            item.add("goodsPrice", s.get("sellPrice"));
            item.add("storeNum", s.get("storeNum"));
            item.add("goodsNum", line.get("goodsNum"));
            item.add("sellerId", group.get("sellerId"));
            item.add("sellerName", group.get("sellerName"));
            group.getAsJsonArray("goodsCarItemVoList").add(item);
            BigDecimal freight = new BigDecimal(str(g, "deliveryType").equals("noFree") ? str(g, "logisticsPrice") : "0");
            group.addProperty("totalGoodsPrice", new BigDecimal(str(group, "totalGoodsPrice")).add(new BigDecimal(str(s, "sellPrice")).multiply(new BigDecimal(str(line, "goodsNum")))));
            group.addProperty("totalLogisticsPrice", new BigDecimal(str(group, "totalLogisticsPrice")).max(freight));
        }
        JsonArray a = new JsonArray();
        groups.values().forEach(a::add);
        return a;
    }

    /** confirm-order's preview: the lines by seller, the user's default address (or none), whether the goods are the user's own. */
    private JsonObject preview(Call c, List<JsonObject> lines) {
        for (JsonObject line : lines) {
            if (num(line.get("goodsNum")) > num(spec(goods(str(line, "goodsId")), str(line, "specId")).get("storeNum"))) throw new Fail(-1, "库存不足");
        }
        JsonObject p = new JsonObject();
        p.add("list", bySeller(lines));
        p.add("userAddress", JsonNull.INSTANCE);
        for (JsonObject a : coll("address")) if (visible(a, c.me) && (p.get("userAddress").isJsonNull() || str(a, "isDefault").equals("true"))) p.add("userAddress", a);
        p.addProperty("isMyself", !lines.isEmpty() && str(goods(str(lines.get(0), "goodsId")), "userId").equals(String.valueOf(c.me)));
        return p;
    }

    /** create-goods-order / create-car-order: an unpaid order a seller, all under one trade number, which is the answer. */
    private JsonElement createOrders(Call c) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : c.p.has("carList") ? c.p.getAsJsonArray("carList") : new JsonArray()) lines.add(e.getAsJsonObject());
        JsonArray groups = bySeller(lines);
        if (groups.size() == 0) throw new Fail(-1, "请选择商品");
        for (JsonObject line : lines) {
            long n = num(line.get("goodsNum"));
            if (n < 1 || n > num(spec(goods(str(line, "goodsId")), str(line, "specId")).get("storeNum"))) throw new Fail(-1, "库存不足");
        }
        JsonObject address = str(c.p, "userAddressId").isEmpty() ? null : find("address", "id", str(c.p, "userAddressId"));
        JsonObject buyer = user(c.me);
        String tradeNo = "T" + nextId++;
        for (JsonElement ge : groups) {
            JsonObject group = ge.getAsJsonObject(), seller = user(num(group.get("sellerId")));
            JsonObject o = obj("orderNo", "SO" + nextId);
            o.addProperty("id", nextId++);
            o.addProperty("tradeNo", tradeNo);
            o.addProperty("orderStatus", "wzf");
            o.addProperty("isPay", false);
            o.addProperty("refundStatus", "");
            o.addProperty("createTime", now());
            for (String side : new String[]{"seller", "buyer"}) {
                JsonObject u = side.equals("seller") ? seller : buyer;
                o.add(side + "Id", u.get("id"));
                o.add(side + "Uid", u.get("uid"));
                o.add(side + "NickName", u.get("nickName"));
                o.add(side + "Account", u.get("account"));
                o.add(side + "HeadImg", u.get("headImg"));
            }
            JsonArray goodsLines = new JsonArray();
            for (JsonElement ie : group.getAsJsonArray("goodsCarItemVoList")) {
                JsonObject item = ie.getAsJsonObject(), l = new JsonObject();
                for (String f : new String[]{"goodsId", "specId", "goodsName", "firstImg", "goodsNum", "goodsPrice", "specName", "isOversea", "isNew"}) if (item.has(f)) l.add(f, item.get(f));
                l.addProperty("id", nextId++);
                l.add("orderId", o.get("id"));
                l.add("orderNo", o.get("orderNo"));
                l.add("carId", item.get("id"));
                l.addProperty("realPrice", new BigDecimal(str(item, "goodsPrice")).multiply(new BigDecimal(str(item, "goodsNum"))));
                l.add("realLogisticsPrice", goodsLines.size() == 0 ? group.get("totalLogisticsPrice") : new JsonPrimitive("0"));
                l.addProperty("refundStatus", "");
                l.addProperty("refundNo", "");
                goodsLines.add(l);
                o.add("deliveryType", item.get("deliveryType"));
                o.addProperty("isOversea", str(item, "isOversea").equals("true"));
                JsonObject g = goods(str(item, "goodsId")), s = spec(g, str(item, "specId"));
                s.addProperty("storeNum", String.valueOf(num(s.get("storeNum")) - num(item.get("goodsNum"))));
                g.addProperty("totalStoreNum", String.valueOf(num(g.get("totalStoreNum")) - num(item.get("goodsNum"))));
                g.addProperty("sellNum", Math.max(0, num(g.get("sellNum"))) + num(item.get("goodsNum")));
                coll("cart").removeIf(r -> visible(r, c.me) && str(r, "id").equals(str(item, "id")));
            }
            o.add("orderGoodsList", goodsLines);
            o.add("logisticsPrice", group.get("totalLogisticsPrice"));
            o.addProperty("realPayPrice", new BigDecimal(str(group, "totalGoodsPrice")).add(new BigDecimal(str(group, "totalLogisticsPrice"))));
            if (address != null) o.add("orderAddress", address.deepCopy());
            if (!str(c.p, "realName").isEmpty()) {
                JsonObject oversea = obj("realName", str(c.p, "realName"));
                oversea.add("idCard", c.p.get("idCard"));
                o.add("orderOversea", oversea);
            }
            coll("order").add(o);
        }
        return new JsonPrimitive(tradeNo);
    }

    /** The order named by the param (field = param), if the user is its buyer or seller. */
    private JsonObject goodsOrder(Call c, String field, String param) {
        JsonObject o = found(find("order", field, undes(str(c.p, param))));
        if (num(o.get("buyerId")) != c.me && num(o.get("sellerId")) != c.me) throw new Fail(404, "数据不存在或已删除");
        return o;
    }

    /** Moves the order from one status to the next, when the user is on the side that may. */
    private static JsonObject step(JsonObject o, String side, Long me, String from, String to) {
        if (num(o.get(side)) != me) throw new Fail(-1, "无权操作该订单");
        if (!str(o, "orderStatus").equals(from)) throw new Fail(-1, "订单状态已变更，请刷新");
        o.addProperty("orderStatus", to);
        return o;
    }

    private JsonElement logistics(JsonObject o, Call c) {
        JsonObject company = null;
        for (JsonObject d : coll("dict")) {
            if (d.has("children")) for (JsonElement e : d.getAsJsonArray("children")) if (str(e.getAsJsonObject(), "value").equals(str(c.p, "companyCode"))) company = e.getAsJsonObject();
        }
        o.addProperty("companyName", str(found(company), "name"));
        o.add("logisticsNo", c.p.get("logisticsNo"));
        return new JsonPrimitive("");
    }

    private static JsonObject line(JsonObject o, String orderGoodsId) {
        for (JsonElement e : o.getAsJsonArray("orderGoodsList")) if (str(e.getAsJsonObject(), "id").equals(orderGoodsId)) return e.getAsJsonObject();
        throw new Fail(404, "数据不存在或已删除");
    }

    /** What the buyer paid for a goods line: its price and the freight it carries. */
    private static String paid(JsonObject l) {
        return new BigDecimal(str(l, "realPrice")).add(new BigDecimal(str(l, "realLogisticsPrice"))).toPlainString();
    }

    private JsonElement refund(Call c, JsonObject o, JsonObject l, String type, String price, String reason, String explain) {
        if (!str(l, "refundStatus").isEmpty() && !str(l, "refundStatus").equals("refuse")) throw new Fail(-1, "该商品已申请退款");
        refundRecord(o, l, type, price, reason, explain);
        return new JsonPrimitive("");
    }

    private JsonObject refundRecord(JsonObject o, JsonObject l, String type, String price, String reason, String explain) {
        JsonObject r = obj("refundNo", "RF" + nextId);
        r.addProperty("id", nextId++);
        r.add("orderNo", o.get("orderNo"));
        r.add("orderGoodsId", l.get("id"));
        r.addProperty("status", "newCreate");
        r.addProperty("refundType", type);
        r.addProperty("applyType", type);
        r.addProperty("refundPrice", price);
        r.addProperty("reason", reason);
        r.addProperty("refundExplain", explain);
        r.addProperty("autoHandleTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000)));
        r.add("refundMessageList", new JsonArray());
        coll("refund").add(r);
        l.add("refundNo", r.get("refundNo"));
        message(r, l, user(num(o.get("buyerId"))), 1, reason);
        return r;
    }

    /** Agreed: the refund goes back to the buyer's balance. */
    private void repay(JsonObject o, JsonObject l, JsonObject r) {
        move(num(o.get("buyerId")), new BigDecimal(str(r, "refundPrice")), "goods", "商品退款", o);
        l.add("refundSuccessPrice", r.get("refundPrice"));
        o.add("refundSuccessPrice", r.get("refundPrice"));
        closeRefund(r, l, "success", "");
    }

    /** The refund ends, agreed ("success") or refused, with the seller's answer in its history. */
    private void closeRefund(JsonObject r, JsonObject l, String status, String msg) {
        r.addProperty("status", status);
        r.addProperty("refundSuccessPrice", status.equals("success") ? str(r, "refundPrice") : "");
        JsonObject o = find("order", "orderNo", str(r, "orderNo"));
        message(r, l, user(num(o.get("sellerId"))), 0, msg);
    }

    /** A line of the refund's history; it also gives the goods line and the order their refund status. */
    private void message(JsonObject r, JsonObject l, JsonObject from, int userType, String reason) {
        JsonObject m = obj("refundStatus", str(r, "status"));
        m.addProperty("id", nextId++);
        m.add("refundId", r.get("id"));
        m.addProperty("userType", userType);
        m.add("userId", from.get("id"));
        m.add("nickName", from.get("nickName"));
        m.add("headImg", from.get("headImg"));
        m.addProperty("createTime", now());
        m.addProperty("reason", reason);
        for (String f : new String[]{"refundPrice", "refundType", "refundExplain"}) m.add(f, r.get(f));
        r.getAsJsonArray("refundMessageList").add(m);
        l.addProperty("refundStatus", str(r, "status"));
        find("order", "orderNo", str(r, "orderNo")).addProperty("refundStatus", str(r, "status"));
    }

    // ---------------------------------------------------------------- public API

    public synchronized void start() throws IOException {
        start(0);
    }

    private void start(int port) throws IOException {
        // Bound to the loopback address only, so unlike the app's server it can be reached from
        // this machine alone.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
            } finally {
                ex.close();
            }
        });
        http.start();
        coll("appConfig").get(0).addProperty("h5Domain", url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized Long userOfToken(String token) {
        return tokens.get(token);
    }

    public synchronized List<Long> groupMembers(long groupId) {
        List<Long> ids = new ArrayList<>();
        JsonObject g = find("group", "id", String.valueOf(groupId));
        if (g != null) g.getAsJsonArray("members").forEach(m -> ids.add(m.getAsLong()));
        return ids;
    }

    /** The registration code /app/register/vcode made for a number (what the app draws as a captcha), or null. */
    public synchronized String registrationCode(String mobile) {
        JsonObject v = find("vcode", "mobile", mobile);
        return v == null ? null : str(v, "code");
    }

    /** Where a frame the chat server pushes when something happens here goes (user, JSON IMMessageEntity). */
    public synchronized void setChatPush(BiConsumer<Long, String> push) {
        chatPush = push;
    }

    /** Where /im/offline/message/offlinePage takes the waiting messages (JSON IMMessageEntity strings) of a user. */
    public synchronized void setOfflineSource(Function<Long, List<String>> takeOfflineFor) {
        offlineSource = takeOfflineFor;
    }

    public static void main(String[] args) throws Exception {
        AppServer server = new AppServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("AppServer on " + server.url() + " (set the app's LocalConfig \"address\" to it)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- transport

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), token = ex.getRequestHeaders().getFirst("authKey");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("/files/")) {   // plain file host: Utils.getFileName PUT targets and upload paths
            if (method.equals("PUT")) files.put(path, body);
            requests.add(new Request(method, path, token, "", new JsonObject()));
            byte[] out = method.equals("GET") ? files.get(path) : new byte[0];
            ex.sendResponseHeaders(out == null ? 404 : 200, out == null || out.length == 0 ? -1 : out.length);
            if (out != null && out.length > 0) ex.getResponseBody().write(out);
            return;
        }
        if (path.startsWith("/h5/app/")) {   // the app's h5 pages, plain HTML
            JsonObject q = new JsonObject();
            read(query, q);
            requests.add(new Request(method, path, token, query == null ? "" : query, q));
            byte[] out = page(path.substring(8), q).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            return;
        }
        JsonObject p = new JsonObject();
        List<JsonObject> uploads = new ArrayList<>();
        String raw = query == null ? "" : query;
        read(query, p);
        if (type.startsWith("multipart/")) {
            uploads = multipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            raw += (raw.isEmpty() ? "" : " ") + text;
            if (text.startsWith("{")) {
                String data = JsonParser.parseString(text).getAsJsonObject().get("data").getAsString();
                JsonElement e = data.isEmpty() ? new JsonObject() : JsonParser.parseString(DesUtil.decrypt(data));
                if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> p.add(en.getKey(), en.getValue()));
                else p.add("body", e);
            } else {
                read(text, p);
            }
        }
        Endpoint e = null;
        for (Endpoint cand : endpoints.values()) {
            Matcher m = cand.pattern.matcher(path);
            if (cand.method.equals(method) && m.matches()) {
                e = cand;
                for (int i = 0; i < cand.vars.size(); i++) p.addProperty(cand.vars.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                break;
            }
        }
        requests.add(new Request(method, path, token, raw, p));
        JsonObject envelope = new JsonObject();
        try {
            if (e == null) throw new Fail(404, "接口不存在");
            Long me = token == null ? null : tokens.get(token);
            if (me == null && !OPEN.matcher(e.path).matches()) throw new Fail(1, "当前登录已失效，请重新登录");
            JsonElement src = answer(e, new Call(e.path, p, me, uploads));
            JsonElement data = null;
            for (Type t : src == null ? new ArrayList<Type>() : e.types) {
                if (t == Object.class && e.types.size() > 1) continue;   // another declaration says what the answer is
                data = data == null ? shape(t, src, 0) : merge(data, shape(t, src, 0));
            }
            envelope.addProperty("status", 0);
            envelope.addProperty("message", "success");
            envelope.add("data", data);
        } catch (Fail f) {
            envelope.addProperty("status", f.status);
            envelope.addProperty("message", f.getMessage());
        }
        byte[] out = DesUtil.encrypt(envelope.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
    }

    /** `data=<DES>` (raw Base64, not URL-encoded) or plain url-encoded pairs. */
    private static void read(String text, JsonObject p) throws IOException {
        if (text == null || text.isEmpty()) return;
        if (text.startsWith("data=")) {
            JsonParser.parseString(DesUtil.decrypt(text.substring(5))).getAsJsonObject().entrySet().forEach(en -> p.add(en.getKey(), en.getValue()));
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            p.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    /** Stores each file part under /files/upload/ and describes it as UploadImageEntity fields. */
    private List<JsonObject> multipart(byte[] body, String boundary) {
        List<JsonObject> out = new ArrayList<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) continue;
            String name = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            long id = nextId++;
            String path = "/files/upload/" + id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            files.put(path, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject f = obj("path", url() + path);
            f.addProperty("id", id);
            f.addProperty("fileName", name);
            f.addProperty("showUrl", url() + path);
            out.add(f);
        }
        return out;
    }

    // ---------------------------------------------------------------- answers

    private JsonElement answer(Endpoint e, Call c) {
        Function<Call, JsonElement> h = handlers.get(e.path);
        if (h != null) return h.apply(c);
        String[] rule = table.get(e.path);
        if (rule == null) return c.p;
        String op = rule[1];
        List<JsonObject> records = coll(rule[2]);
        int s = 3;
        String[] keyParams = null;
        String field = "id";
        if (rule.length > 3 && !rule[3].contains("=") && !rule[3].startsWith("$")) {
            keyParams = rule[3].split(":")[0].split("\\|");
            if (rule[3].contains(":")) field = rule[3].split(":")[1];
            s = 4;
        }
        List<String> keys = new ArrayList<>();
        for (String kp : keyParams == null ? new String[0] : keyParams) {
            if (keys.isEmpty()) for (String v : values(c.p.get(kp))) keys.add(undes(v));
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : records) {
            boolean seen = op.equals("all") || visible(r, c.me);
            if (keyParams == null || keys.isEmpty() && op.equals("list") ? seen : r.has(field) && keys.contains(str(r, field)) && (seen || !op.matches("list|del"))) hits.add(r);
        }
        hits.sort((a, b) -> Boolean.compare(!visible(a, c.me), !visible(b, c.me)));
        JsonObject target;
        switch (op) {
            case "list":
            case "all":
                JsonArray a = new JsonArray();
                hits.forEach(a::add);
                return a;
            case "count":
                return new JsonPrimitive(String.valueOf(hits.size()));
            case "one":
                return hits.isEmpty() ? new JsonObject() : hits.get(0);
            case "del":
                records.removeAll(hits);
                return new JsonPrimitive("");
            case "add":
                target = add(rule[2], c);
                break;
            case "me":
                target = user(c.me);
                if (!c.path.matches(".*/(info|userStatus|authInfo|getBalance|index)")) merge(target, c.p);
                break;
            default: // get, put
                if (hits.isEmpty()) throw new Fail(404, "数据不存在或已删除");
                target = hits.get(0);
                if (op.equals("put")) merge(target, c.p);
        }
        for (int i = s; i < rule.length; i++) {
            if (rule[i].equals("$switch")) {
                target.add(str(c.p, "switchName"), c.p.has("isOpen") ? c.p.get("isOpen") : c.p.get("value"));
            } else {
                String[] kv = rule[i].split("=", 2);
                target.add(kv[0], kv[1].startsWith("$") ? c.p.get(kv[1].substring(1)) : new JsonPrimitive(kv[1]));
            }
        }
        return target;
    }

    /** The request's params stored as a new record of the user in the collection. */
    private JsonObject add(String coll, Call c) {
        JsonObject r = c.p.deepCopy();
        r.addProperty("id", nextId++);
        r.addProperty("_owner", c.me);
        if (!r.has("userId")) r.addProperty("userId", c.me);
        r.addProperty("createTime", now());
        coll(coll).add(r);
        return r;
    }

    private JsonElement login(Call c) {
        String mobile = str(c.p, "mobile");
        if (mobile.isEmpty()) throw new Fail(-1, "请输入手机号");
        JsonObject u = userBy("mobile", mobile);
        if (c.path.endsWith("pwdLogin") && (u == null || !str(c.p, "pwd").equals(str(u, "pwd")))) throw new Fail(4002, "手机号或密码错误");
        if (u == null) u = newUser(mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(u.get("id")));
        u.addProperty("token", token);
        JsonObject r = new JsonObject();
        r.add("user", u);
        r.add("appConfig", coll("appConfig").get(0));
        JsonArray groups = new JsonArray();
        for (JsonObject g : coll("group")) if (visible(g, num(u.get("id")))) groups.add(str(g, "id"));
        r.add("groupIdList", groups);
        return r;
    }

    private JsonObject newUser(String mobile) {
        JsonObject u = coll("newUser").get(0).deepCopy();
        long id = nextId++;
        u.addProperty("id", id);
        u.addProperty("uid", String.valueOf(id));
        u.addProperty("account", String.valueOf(id));
        u.addProperty("mobile", mobile);
        u.addProperty("createTime", now());
        coll("user").add(u);
        return u;
    }

    /** Another user as the requesting user sees them (ContactsEntity / AddFriendEntity / member fields). */
    private JsonObject contact(Long me, JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("token");
        c.remove("pwd");
        c.remove("payPwd");
        long id = num(u.get("id"));
        c.addProperty("userId", String.valueOf(id));
        c.addProperty("friendUserId", id);
        c.add("friendNickName", u.get("nickName"));
        c.add("friendHead", u.get("headImg"));
        JsonObject f = me == null ? null : friend(me, id);
        c.addProperty("isFriend", f != null);
        c.addProperty("blackList", me != null && black(me, id) != null);
        if (f != null) c.add("friendId", f.get("id"));   // friends only; friendName is the remark set on it
        if (f != null) for (Map.Entry<String, JsonElement> en : f.entrySet()) if (!en.getKey().equals("id")) c.add(en.getKey(), en.getValue());
        return c;
    }

    private JsonObject groupView(JsonObject g, Long me) {
        JsonObject v = g.deepCopy();
        v.addProperty("userType", role(g, me));
        v.addProperty("isMy", role(g, me).equals("myCreate"));
        v.addProperty("memberNum", g.getAsJsonArray("members").size());
        v.add("groupHeadImg", g.get("headImg"));
        v.add("members", members(g, me, false));
        groupRules(v, g, me);
        return v;
    }

    private JsonArray members(JsonObject g, Long me, boolean managersOnly) {
        JsonArray a = new JsonArray();
        int order = 0;
        for (JsonElement id : g.getAsJsonArray("members")) {
            String role = role(g, id.getAsLong());
            if (managersOnly && role.equals("myJoin")) continue;
            JsonObject m = contact(me, user(id.getAsLong()));
            m.addProperty("userType", role);
            m.add("groupId", g.get("id"));
            m.addProperty("joinOrder", order++);
            memberRules(m, g, id.getAsLong());
            a.add(m);
        }
        return a;
    }

    private static String role(JsonObject g, Long user) {
        if (user != null && user == num(g.get("userId"))) return "myCreate";
        return user != null && g.getAsJsonArray("managers").contains(new JsonPrimitive(user)) ? "myManager" : "myJoin";
    }

    private JsonElement editGroup(Call c, String list, String param, boolean add) {
        JsonArray a = group(c, "groupId").getAsJsonArray(list);
        for (String v : param == null ? List.of(String.valueOf(c.me)) : values(c.p.get(param))) {
            JsonPrimitive id = new JsonPrimitive(num(undes(v)));
            if (add && !a.contains(id)) a.add(id);
            if (!add) a.remove(id);
        }
        return new JsonPrimitive("");
    }

    private JsonObject group(Call c, String param) {
        return found(find("group", "id", undes(str(c.p, param))));
    }

    // ---------------------------------------------------------------- records

    private List<JsonObject> coll(String name) {
        return store.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JsonObject find(String coll, String field, String value) {
        for (JsonObject r : coll(coll)) if (r.has(field) && str(r, field).equals(value)) return r;
        return null;
    }

    private JsonObject userBy(String field, String value) {
        return find("user", field, value);
    }

    private JsonObject user(Long id) {
        return found(userBy("id", String.valueOf(id)));
    }

    private JsonObject friend(long owner, long other) {
        for (JsonObject f : coll("friend")) if (num(f.get("_owner")) == owner && num(f.get("friendUserId")) == other) return f;
        return null;
    }

    private static JsonObject found(JsonObject r) {
        if (r == null) throw new Fail(404, "数据不存在或已删除");
        return r;
    }

    /** A group shows to its members; a record with an owner to that owner; the rest to all. */
    private static boolean visible(JsonObject r, Long me) {
        if (r.has("members")) return me != null && r.getAsJsonArray("members").contains(new JsonPrimitive(me));
        return !r.has("_owner") || r.get("_owner").isJsonNull() || r.get("_owner").getAsString().equals(String.valueOf(me));
    }

    private static void merge(JsonObject into, JsonObject p) {
        for (Map.Entry<String, JsonElement> en : p.entrySet()) {
            if (!en.getKey().matches("id|_owner|token|userId")) into.add(en.getKey(), en.getValue());
        }
    }

    // ---------------------------------------------------------------- answer shapes

    /** The JSON the app's Gson reads as {@code t}: fields the source has, defaults (never null) for the rest. */
    private static JsonElement shape(Type t, JsonElement src, int depth) {
        Class<?> c = raw(t);
        boolean has = src != null && !src.isJsonNull();
        if (c == Object.class || c.isInterface() && !Collection.class.isAssignableFrom(c) && !Map.class.isAssignableFrom(c)
                || Modifier.isAbstract(c.getModifiers()) && !c.isPrimitive() && !c.isArray() && !Collection.class.isAssignableFrom(c) || depth > 6) {
            return has ? src : JsonNull.INSTANCE;
        }
        if (src != null && src.isJsonNull() && depth > 0 && !(c == String.class || c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Boolean.class
                || Collection.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c) || c.isArray())) {
            return src;   // a record's explicit null (no such object, e.g. no address) stays null
        }
        if (has && src.isJsonObject() && (c == String.class || c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Boolean.class)) {
            src = src.getAsJsonObject().get("id");   // a record answered as a scalar: its id
            has = src != null;
        }
        String s = has && src.isJsonPrimitive() ? src.getAsString() : null;
        if (c == String.class) return new JsonPrimitive(s == null ? "" : s);
        if (c == boolean.class || c == Boolean.class) return new JsonPrimitive("true".equals(s) || "1".equals(s));
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            BigDecimal n = s != null && s.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(s) : BigDecimal.ZERO;
            return new JsonPrimitive(c == double.class || c == float.class || c == Double.class || c == Float.class || c == BigDecimal.class ? n : (Number) n.longValue());
        }
        if (Collection.class.isAssignableFrom(c) || c.isArray()) {
            Type el = c.isArray() ? c.getComponentType() : t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
            JsonArray out = new JsonArray();
            if (has && src.isJsonArray()) for (JsonElement e : src.getAsJsonArray()) out.add(shape(el, e, depth + 1));
            else if (has && src.isJsonPrimitive()) for (String v : values(src)) out.add(shape(el, new JsonPrimitive(v), depth + 1));
            return out;
        }
        if (Map.class.isAssignableFrom(c)) return has && src.isJsonObject() ? src : new JsonObject();
        JsonObject in = has && src.isJsonObject() ? src.getAsJsonObject() : new JsonObject();
        if (has && src.isJsonArray()) {   // a list answered as a page/wrapper: every list field holds it
            for (Field f : fields(c)) if (Collection.class.isAssignableFrom(f.getType())) in.add(f.getName(), src);
            for (String f : new String[]{"total", "size"}) in.addProperty(f, src.getAsJsonArray().size());
            in.addProperty("current", 1);
            in.addProperty("pages", 1);
        }
        Object fresh;   // what the app's own initializers give: kept where the source has nothing
        try {
            java.lang.reflect.Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            fresh = k.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            fresh = null;
        }
        JsonObject out = new JsonObject();
        for (Field f : fields(c)) {
            if (!in.has(f.getName()) && (f.getType().isPrimitive() || fresh != null && initialized(f, fresh))) continue;
            out.add(f.getName(), shape(f.getGenericType(), in.get(f.getName()), depth + 1));
        }
        return out;
    }

    private static boolean initialized(Field f, Object o) {
        try {
            f.setAccessible(true);
            return f.get(o) != null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) out.add(f);
            }
        }
        return out;
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return raw(((ParameterizedType) t).getRawType());
        if (t instanceof WildcardType) return raw(((WildcardType) t).getUpperBounds()[0]);
        return Object.class;
    }

    /** Two answer shapes for one path (declared with different T) joined into one. */
    private static JsonElement merge(JsonElement a, JsonElement b) {
        if (a.isJsonObject() && b.isJsonObject()) {
            JsonObject o = b.getAsJsonObject().deepCopy();
            a.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), o.has(en.getKey()) ? merge(en.getValue(), o.get(en.getKey())) : en.getValue()));
            // a number one declaration left out (no value) must not read as "" from the other
            o.entrySet().removeIf(en -> !(a.getAsJsonObject().has(en.getKey()) && b.getAsJsonObject().has(en.getKey())) && en.getValue().equals(new JsonPrimitive("")));
            return o;
        }
        if (a.isJsonArray() && b.isJsonArray() && a.getAsJsonArray().size() == b.getAsJsonArray().size()) {
            JsonArray o = new JsonArray();
            for (int i = 0; i < a.getAsJsonArray().size(); i++) o.add(merge(a.getAsJsonArray().get(i), b.getAsJsonArray().get(i)));
            return o;
        }
        return a;
    }

    // ---------------------------------------------------------------- endpoints by reflection

    private void findEndpoints() throws IOException, ClassNotFoundException {
        ClassLoader cl = AppServer.class.getClassLoader();
        for (Iterator<URL> it = cl.getResources("com/chat/cutepet/model").asIterator(); it.hasNext(); ) {
            File[] list = new File(URLDecoder.decode(it.next().getPath(), "UTF-8")).listFiles();
            for (File f : list == null ? new File[0] : list) {
                if (!f.getName().endsWith(".class") || f.getName().contains("$")) continue;
                for (Method m : Class.forName("com.chat.cutepet.model." + f.getName().replace(".class", ""), false, cl).getDeclaredMethods()) {
                    String verb = m.isAnnotationPresent(GET.class) ? "GET" : m.isAnnotationPresent(POST.class) ? "POST" : null;
                    if (verb == null) continue;
                    String path = "/" + (verb.equals("GET") ? m.getAnnotation(GET.class).value() : m.getAnnotation(POST.class).value()).replaceFirst("^/", "");
                    Type entity = ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
                    Type t = ((ParameterizedType) entity).getActualTypeArguments()[0];
                    Endpoint e = endpoints.computeIfAbsent(verb + " " + path, k -> new Endpoint(verb, path));
                    if (!e.types.contains(t)) e.types.add(t);
                }
            }
        }
    }

    /** seed.json from the source tree (tests, the start command) or else from the class path. */
    private static Reader seedReader() throws IOException {
        File f = new File("stubs/standin/seed.json");
        InputStream in = f.isFile() ? Files.newInputStream(f.toPath()) : AppServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("seed.json not found");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- small helpers

    /** A value the presenter DES-encrypted (ids, pay passwords) in plain text; other values as they are. */
    private static String undes(String v) {
        if (v == null || v.matches("-?\\d+")) return v;
        try {
            return DesUtil.decrypt(v);
        } catch (RuntimeException e) {
            return v;
        }
    }

    /** A repeated form field (JSON array) or a comma-joined one, as single values. */
    private static List<String> values(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        } else {
            for (String v : e.getAsString().replaceAll("[\\[\\]\"]", "").split(",")) if (!v.trim().isEmpty()) out.add(v.trim());
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private static long num(JsonElement e) {
        return e == null || e.isJsonNull() ? -1 : new BigDecimal(e.getAsString()).longValue();
    }

    private static long num(String s) {
        try {
            return new BigDecimal(s).longValue();
        } catch (RuntimeException e) {
            throw new Fail(404, "数据不存在或已删除");
        }
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
