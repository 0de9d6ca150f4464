/*
 * Stand-in for the app's HTTP server, which can't be had here. A plain loopback server, not a rebuilt
 * backend: it speaks the app's transport (DesUtil-encrypted `data=` forms, `?data=` queries and
 * {"data":...} JSON bodies; every answer body encrypted) and the {status, message, data} envelope, and
 * answers every endpoint the Retrofit interfaces in com.chat.cutepet.model declare (found by
 * reflection; the answer's shape is the T of HttpDataEntity<T>). Answers are built from the request
 * and from records earlier requests stored (lists start from seed.json); a request whose authKey token
 * it did not issue gets status 1. No SMS, payment or identity check exists behind it: codes are not
 * checked. Every request is recorded (path, decrypted params, wire text) for tests.
 * Run: mvn -q -B compile exec:java -Dexec.mainClass=standin.AppServer -Dexec.classpathScope=compile [-Dexec.args=PORT]
 */
package standin;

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
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
     * param), all (every record), count, one (first visible record), get, put (merge params), del, me (the
     * user's own record in "user"; merges the params unless it is a read). sets: field=value, field=$param, $switch (field named by
     * switchName takes isOpen or value). Everything not here or in the handlers echoes its params.
     */
    private static final String TABLE = """
            /app/user/userAddress/save add address
            /app/user/userAddress/update put address id
            /app/user/userAddress/list list address
            /app/user/userAddress/get/{id} get address id
            /app/user/userAddress/delete/{id} del address id
            /app/user/bankCard/save add bankCard
            /app/user/bankCard/noRealNameSave add bankCard
            /app/user/bankCard/list list bankCard
            /app/user/bankCard/recently one bankCard
            /app/user/bankCard/delete/V2/{id} del bankCard id
            /api/app/user/alipay/bindPhone add alipay
            /app/user/bankCard/selectAliInfo one alipay
            /app/trade/cash/saveRecharge add recharge
            /app/trade/cash/saveWithdraw/V2 add withdraw
            /app/trade/redOrder/save add red
            /app/trade/redOrder/saveWithFreePwd add red
            /app/trade/redOrder/saveWithoutPwd add red
            /app/trade/redOrder/redInfo get red red
            /app/trade/redOrder/grabRed get red red|id
            /app/trade/redOrder/revokeRed del red redId
            /app/trade/transfer-order/create add transfer status=0
            /app/trade/transfer-order/createByGroupId add transfer status=0
            /app/trade/transfer-order/transferDetail get transfer transferId
            /app/trade/transfer-order/confirmTransfer put transfer transferId status=1
            /app/trade/transfer-order/giveBackTransfer put transfer transferId status=2
            /app/trade/transfer-order/revokeTransfer del transfer transferId
            /app/trade/numberPackage/save add numberPack
            /app/trade/numberPackage/packageInfo get numberPack pack
            /app/trade/numberPackage/view get numberPack pack
            /app/user/userRecord/page list record
            /app/user/userRecord/groupPage list record groupId:groupId
            /app/user/userRecord/getTypeList all recordType
            /app/user/collection/save add collection
            /app/user/collection/page list collection type:type
            /app/user/collection/delete del collection id
            /app/user/collection/cancel del collection id:targerId
            /app/goods/create add goods
            /app/goods/upd put goods id
            /app/goods/my-page list goods
            /app/goods/del/{id} del goods id
            /app/goods/sell-status put goods id
            /app/goods/set-price put goods goodsId goodsPrice=$price
            /app/common/goods/goods-page all goods
            /app/common/goods/hot-goods all goods
            /app/common/goods/seller-goods-page all goods sellerUserId:_owner
            /app/common/goods/info/{id} get goods id
            /app/common/goods/get-category-list all category
            /app/goods/cart/save add cart
            /app/goods/cart/getCar list cart
            /app/goods/cart/upd put cart id
            /app/goods/cart/del del cart ids
            /app/trade/order/create-goods-order add order
            /app/trade/order/create-car-order add order
            /app/trade/order/list list order
            /app/trade/order/info/{orderNo} get order orderNo
            /app/trade/order/getOrder get order tradeNo
            /app/trade/order/finish-order put order orderId status=finish
            /app/trade/order/del/{orderId} del order orderId
            /app/common/areas all areas
            /app/public/regions/oversea all oversea
            /app/common/dict/{key} all dict key:key
            /app/common/news/helpCenter all help
            /app/common/error/log add log
            /im/user-complaints/complaitntReson all reason
            /im/user-complaints/save add complaint
            /im/banappeal/banAppeal add appeal
            /im/offline/message/forward add forward
            /im/friend-apply/index list apply
            /im/friend-apply/detail get apply id
            /im/friend-apply/delFriendApply del apply id
            /im/friend-apply/applyNum count apply
            /im/friend-black/index list black
            /im/friend-black/delFriendBlack del black id
            /im/friend/delFriend del friend friendUserId:friendUserId
            /im/friend/setFriendRemark put friend friendUserId:friendUserId friendNickName=$remark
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
            /im/group-team/lists all team groupId:groupId
            /im/group-team/update put team teamId teamName=$name
            /im/group-team/delete del team teamId
            /im/groupAide/addAide add aide
            /im/groupAide/findGroupAide list aide groupId:groupId
            /im/groupAide/del del aide gauId
            /app/user/info me user
            /app/user/userStatus me user
            /app/user/authInfo me user
            /app/user/getBalance me user
            /app/user/addInfo me user
            /app/user/update me user
            /app/user/updateMobile me user
            /app/user/realNameAuth me user isRealNameAuth=true
            /app/user/openWallet me user isPayWallet=true isRealNameAuth=true
            /app/user/setPwd me user isPwd=true
            /app/user/findPwd me user isPwd=true
            /app/user/setPayPwd/V2 me user isSetPayPwd=true
            /app/user/reSetPayPwd/V2 me user isSetPayPwd=true
            /app/user/updatePayPwdBySafeCode me user isSetPayPwd=true
            /app/user/setFreePwd me user isFreePwd=$isOpen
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
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private Function<Long, List<String>> offlineSource = user -> new ArrayList<>();
    private BiConsumer<Long, String> noticeSink = (user, frame) -> { };
    private long nextId = 10000;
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
            newUser(str(c.p, "mobile")).add("pwd", c.p.get("pwd"));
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
                if (userBy(f, s) != null) return contact(c.me, userBy(f, s));
            }
            throw new Fail(404, "用户不存在");
        });
        handlers.put("/im/friend/details", c -> contact(c.me, found(userBy("uid", undes(str(c.p, "uid"))))));
        handlers.put("/im/friend/friendDetail", c -> contact(c.me, user(num(undes(str(c.p, "account"))))));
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
        for (String p : new String[]{"/im/group/newIndex", "/im/group/sharedGroupList"}) {
            handlers.put(p, c -> {
                JsonArray a = new JsonArray();
                for (JsonObject g : coll("group")) if (visible(g, c.me)) a.add(groupView(g, c.me));
                return a;
            });
        }
        handlers.put("/im/group-member/lists", c -> members(group(c, "group"), c.me, false));
        for (String p : new String[]{"/im/group-member/groupActiveUserList", "/im/group-team/getMemberWithoutTeam"}) {
            handlers.put(p, c -> members(group(c, "groupId"), c.me, false));
        }
        handlers.put("/im/group-member/groupManagerList", c -> members(group(c, "groupId"), c.me, true));
        handlers.put("/im/group/inviteMemberUser", c -> editGroup(c, "members", "memberUserIds", true));
        handlers.put("/im/group-member/delGroupMemberAndTransfer", c -> editGroup(c, "members", "userId", false));
        handlers.put("/im/group-member/userOutGroupAndTransfer", c -> editGroup(c, "members", null, false));
        handlers.put("/im/group-member/addGroupManager", c -> editGroup(c, "managers", "managerUserIds", true));
        handlers.put("/im/group-member/removeGroupManager", c -> editGroup(c, "managers", "managerUserIds", false));
        handlers.put("/im/group/transferGroup", c -> {
            group(c, "groupId").addProperty("userId", num(undes(str(c.p, "memberUserId"))));
            return new JsonPrimitive("");
        });
        groupHandlers();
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
            JsonObject b = user(c.me).deepCopy(), mine = mySet(group(c, "groupId"), c.me);
            b.addProperty("balance", new BigDecimal(mine.has("balance") ? str(mine, "balance") : "0.00"));
            return b;
        });
        handlers.put("/app/trade/setting/switch", c -> coll("chatSwitch").get(0));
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
        handlers.put("/app/trade/numberPackage/packageSetting", c -> {   // a group's number-pack setting; else as before
            JsonObject g = find("group", "id", undes(str(c.p, "account")));
            return g == null ? c.p : obj("viewNum", g.has("viewNum") ? num(g.get("viewNum")) : 0);
        });
        handlers.put("/app/trade/redOrder/sumNoGainPrice", c -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject r : coll("red")) {
                if (str(r, "groupId").equals(str(c.p, "groupId")) && str(r, "redTotalPrice").matches("\\d+(\\.\\d+)?")) sum = sum.add(new BigDecimal(str(r, "redTotalPrice")));
            }
            return new JsonPrimitive(sum.setScale(2).toPlainString());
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
        v.add("groupRed", coll("chatSwitch").get(0).get("groupRed"));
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
        m.addProperty("balance", new BigDecimal(set.has("balance") ? str(set, "balance") : "0.00"));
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

    /** Files an invitation (it 2, by a member) or a QR application (it 4) and tells the owner and managers over the chat server. */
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
        JsonObject frame = obj("ht", 9);
        frame.addProperty("st", System.currentTimeMillis());
        frame.add("gi", gi);
        List<JsonElement> to = new ArrayList<>(List.of(g.get("userId")));
        g.getAsJsonArray("managers").forEach(to::add);
        for (JsonElement id : to) noticeSink.accept(id.getAsLong(), frame.toString());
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

    // ---------------------------------------------------------------- public API

    public synchronized void start() throws IOException {
        start(0);
    }

    private void start(int port) throws IOException {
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

    /** Where /im/offline/message/offlinePage takes the waiting messages (JSON IMMessageEntity strings) of a user. */
    public synchronized void setOfflineSource(Function<Long, List<String>> takeOfflineFor) {
        offlineSource = takeOfflineFor;
    }

    /** Where the notices for a user (JSON IMMessageEntity frames, e.g. a join application for the owner) go. */
    public synchronized void setNoticeSink(BiConsumer<Long, String> sendTo) {
        noticeSink = sendTo;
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
            for (Type t : e.types) {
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
            if (keyParams == null ? seen : r.has(field) && keys.contains(str(r, field)) && (seen || !op.matches("list|del"))) hits.add(r);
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
                target = c.p.deepCopy();
                target.addProperty("id", nextId++);
                target.addProperty("_owner", c.me);
                if (!target.has("userId")) target.addProperty("userId", c.me);
                target.addProperty("createTime", now());
                records.add(target);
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
        u.addProperty("nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("createTime", now());
        coll("user").add(u);
        return u;
    }

    /** Another user as the requesting user sees them (ContactsEntity / AddFriendEntity / member fields). */
    private JsonObject contact(Long me, JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("token");
        c.remove("pwd");
        long id = num(u.get("id"));
        c.addProperty("userId", String.valueOf(id));
        c.addProperty("friendUserId", id);
        c.addProperty("friendId", String.valueOf(id));
        c.add("friendName", u.get("nickName"));
        c.add("friendHead", u.get("headImg"));
        JsonObject f = me == null ? null : friend(me, id);
        c.addProperty("isFriend", f != null);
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
