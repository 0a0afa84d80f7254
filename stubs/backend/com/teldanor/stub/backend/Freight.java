// Stand-in for the real freight backend (which can't be had here), written from the app's callers.
package com.teldanor.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory state and the work of each endpoint. Ids of users, orders, bids, routes are numbers;
 * money in fen, lengths in cm, volumes m3 x 1000, weights t x 1000, times epoch ms.
 */
class Freight {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String OK = "0000";
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("/app/captcha/phone/code", "/app/api/user/register",
            "/app/api/user/login", "/app/api/user/forgetPw", "/app/api/order/list",
            "/app/api/options/getVehicleTypeOrLength", "/app/api/options/getCommonOption"));
    private static final String[] CARGO = {"orderId", "ownerUserId", "startAddrCode", "startAddrDetail", "endAddrCode",
            "endAddrDetail", "goodsName", "goodsType", "goodsWeight", "goodsVolume", "vehicleType", "vehicleLength",
            "shareType", "goodsLoadTime", "expectArriveTime", "ownerRemark", "needReceipt", "needInvoice", "expectPrice"};
    private static final String[] ORDER = {"id", "orderId", "orderStatus", "createTime", "orderTime", "signTime",
            "expectPrice", "goodsLoadTime", "expectArriveTime", "shareType", "needInvoice", "needReceipt", "ownerRemark", "cancelType"};
    private static final String[] GOODS = {"goodsName", "goodsType", "goodsWeight", "goodsVolume", "vehicleType", "vehicleLength", "vehicleNum"};
    private static final String[] CONTACT = {"startAddrCode", "startAddrDetail", "startContactName", "startContactPhone",
            "endAddrCode", "endAddrDetail", "endContactName", "endContactPhone"};
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2}))?)?");

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this("9999", msg);
        }
    }

    static class User {
        long id, createTime, updateTime;
        String userRole, userPhone, userPwd, userNickName, userHeaderUrl, userIdcardName, userIdcardNum, userIdcardFrontUrl,
                userIdcardBackUrl, userEmail, userAddr, userAddrDetail, userBirth, userInviteCode, registrationId, companyName, companyPhone;
        int userStatus = -1, userSex;
        boolean personalCertify;
    }

    static class Vehicle {
        long id, driverUserId, createTime;
        int vehicleType, vehicleLength, vehicleVolume, vehicleCapacity, driverLicenseAudit;
        String vehicleOwnName, vehicleNum, driverLicenseNum, driverLicenseUrl, vechileLisenseUrl;
    }

    /** A shipper's cargo post and the order it becomes; consigneeCode is the code the driver signs with. */
    static class Order {
        long id, ownerUserId, carrierId, goodsType, expectPrice, orderPrice, createTime, goodsLoadTime, expectArriveTime, cancleUserId;
        Long orderTime, signTime, cancleTime;
        String orderId, goodsName, ownerRemark, startAddrCode, startAddrDetail, startContactName, startContactPhone, endAddrCode,
                endAddrDetail, endContactName, endContactPhone, consigneeCode, signCode, receiptPhotosPath, cancelReason;
        int orderStatus, goodsWeight, goodsVolume, vehicleType, vehicleLength, vehicleNum = 1, shareType, needInvoice, needReceipt;
        Integer cancelType;
    }

    static class Bid {
        long id, driverUserId, bidPrice, createTime, updateTime;
        String orderId, bidRemark;
        int bidStatus;
    }

    static class Liner {
        long id, driverUserId, createTime, updateTime;
        int isDefault;
        String addrAreaCode, addrAreaName, remark;
    }

    static class EmptyVehicle {
        long id, driverUserId, startTime, linerId, createTime, updateTime;
        int emptyVehicleStatus, vehicleType, vehicleLength, shareType, leftSpacePer, linerType;
        String addrAreaCode, addrAreaName, remark;
    }

    static class Option {
        long id, optionType, optionOrder, optionValue;
        String optionTypeDesc, optionShowValue;
    }

    static class Blob {
        final byte[] data;
        final String type;

        Blob(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    final List<User> users = new ArrayList<>();
    final List<Vehicle> vehicles = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Bid> bids = new ArrayList<>();
    final List<Liner> liners = new ArrayList<>();
    final List<EmptyVehicle> empties = new ArrayList<>();
    final List<Option> options = new ArrayList<>();
    final Map<String, String> regions = new HashMap<>();
    final Map<String, Blob> files = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Random random = new Random();
    long seq = 10000;
    private String okMsg;

    static Map<String, String> reply(String code, String msg, String bizRes) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("ret_code", code);
        r.put("ret_msg", msg);
        if (bizRes != null) {
            r.put("bizRes", bizRes);
        }
        return r;
    }

    synchronized Map<String, String> call(String path, JsonObject b, String sid) {
        try {
            User me = sid == null || !sessions.containsKey(sid) ? null : user(sessions.get(sid));
            if (me == null && !OPEN.contains(path)) {
                throw new Fail("1111", "登录已失效，请重新登录");
            }
            okMsg = "操作成功";
            Object res = api(path, b, me, sid);
            return reply(OK, okMsg, res == null ? null : GSON.toJson(res));
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), null);
        }
    }

    private Object api(String path, JsonObject b, User me, String sid) {
        switch (path) {
            case "/app/captcha/phone/code": return sendCode(b);
            case "/app/api/user/register": return register(b);
            case "/app/api/user/login": return login(b);
            case "/app/api/user/forgetPw": return forgetPw(b);
            case "/app/api/user/modifyPw": return modifyPw(b, mine(b, me, "userId"));
            case "/app/api/user/validatePasswd": return validatePasswd(b, mine(b, me, "userId"));
            case "/app/api/user/modifyPhone": return modifyPhone(b, mine(b, me, "id"));
            case "/app/api/user/getUserInfo": return loginMode(mine(b, me, "userId"), sid);
            case "/app/api/user/modifyUserInfo": return modifyUserInfo(b, mine(b, me, "userId"), sid);
            case "/app/api/user/verified": return verified(b, mine(b, me, "userId"));
            case "/app/api/vehicle/get": return vehiclesOf(mine(b, me, "driverUserId"));
            case "/app/api/vehicle/add": return addVehicle(b, mine(b, me, "driverUserId"));
            case "/app/api/options/getVehicleTypeOrLength": return options(b);
            case "/app/api/options/getCommonOption": return options(b);
            case "/app/api/order/list": return cargoList(b);
            case "/app/api/order/bid/bidCount": return bidCount(mine(b, me, "driverId"));
            case "/app/api/order/bid/bidInfo": return bidInfo(b, mine(b, me, "driverId"));
            case "/app/api/order/bid/driverBid": return driverBid(b, mine(b, me, "driverUserId"));
            case "/app/api/order/bid/list": return bidList(b, mine(b, me, "driverId"));
            case "/app/api/order/cancleOrder": return cancel(b, mine(b, me, "cancleUserId"));
            case "/app/api/order/cancleOrderReason": return cancelReason(b, mine(b, me, "userId"));
            case "/app/api/order/sign": return sign(b, mine(b, me, "userId"));
            case "/app/api/order/signInfo": return signInfo(b, me);
            case "/app/api/liner/get": return linerList(b, mine(b, me, "driverId"));
            case "/app/api/liner/add": return linerAdd(b, mine(b, me, "driverUserId"));
            case "/app/api/liner/modify": return linerModify(b, mine(b, me, "driverUserId"));
            case "/app/api/liner/remove": return linerRemove(b, me);
            case "/app/api/emptyVehicle/get": return emptyGet(mine(b, me, "driverUserId"));
            case "/app/api/emptyVehicle/add": return emptyAdd(b, mine(b, me, "driverUserId"));
            default: throw new Fail("9404", "接口不存在");
        }
    }

    // ---- accounts and SMS ----

    private Object sendCode(JsonObject b) {
        String phone = need(b, "phone", "请输入手机号"), type = need(b, "type", "验证码类型错误");
        deny(!phone.matches("1\\d{10}"), "手机号格式错误");
        boolean known = byPhone(phone) != null, fresh = type.equals("user_register_phone") || type.equals("user_new_phone");
        deny(!fresh && !Arrays.asList("user_login_phone", "user_forgetpasswd_phone", "user_old_phone").contains(type), "验证码类型错误");
        deny(fresh && known, "该手机号已注册");
        deny(!fresh && !known, "该手机号未注册");
        sms(phone, type);
        okMsg = "验证码已发送";
        return null;
    }

    private void sms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, code);
        lastCodes.put(phone, code);
        System.out.println("[SMS to " + phone + "] 验证码 " + code + " (" + type + ")");
    }

    private void checkCode(String phone, String type, String code, String msg) {
        if (code == null || !code.equals(codes.get(phone + "|" + type))) {
            throw new Fail(msg);
        }
    }

    private Object register(JsonObject b) {
        String phone = need(b, "userPhone", "请输入手机号"), pwd = need(b, "userPwd", "请输入密码");
        deny(byPhone(phone) != null, "该手机号已注册");
        checkCode(phone, "user_register_phone", s(b, "phoneCode"), "验证码错误");
        codes.remove(phone + "|user_register_phone");
        User u = new User();
        u.id = ++seq;
        u.userRole = "_DRIVER";
        u.userPhone = phone;
        u.userPwd = pwd;
        u.userInviteCode = s(b, "userInviteCode");
        u.registrationId = s(b, "registrationId");
        u.createTime = u.updateTime = System.currentTimeMillis();
        users.add(u);
        okMsg = "注册成功";
        return null;
    }

    private Object login(JsonObject b) {
        User u = byPhone(need(b, "account", "请输入手机号"));
        deny(u == null, "该手机号未注册");
        deny(!u.userRole.equals(s(b, "userRole")), "该账号不是司机账号");
        deny(!u.userPwd.equalsIgnoreCase(String.valueOf(s(b, "password"))), "密码错误");
        if (s(b, "registrationId") != null) {
            u.registrationId = s(b, "registrationId");
        }
        String sid = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        sessions.put(sid, u.id);
        okMsg = "登录成功";
        return loginMode(u, sid);
    }

    private Object forgetPw(JsonObject b) {
        String phone = need(b, "phone", "请输入手机号"), pwd = need(b, "newPasswd", "请输入新密码");
        User u = byPhone(phone);
        deny(u == null, "该手机号未注册");
        deny(!pwd.equals(s(b, "confirmPasswd")), "两次输入的密码不一致");
        checkCode(phone, "user_forgetpasswd_phone", s(b, "phoneCode"), "验证码错误");
        codes.remove(phone + "|user_forgetpasswd_phone");
        u.userPwd = pwd;
        okMsg = "密码重置成功";
        return null;
    }

    private Object modifyPw(JsonObject b, User me) {
        deny(!me.userPwd.equalsIgnoreCase(String.valueOf(s(b, "oldPasswd"))), "原密码错误");
        me.userPwd = need(b, "newPasswd", "请输入新密码");
        okMsg = "密码修改成功";
        return null;
    }

    private Object validatePasswd(JsonObject b, User me) {
        deny(!me.userPwd.equalsIgnoreCase(String.valueOf(s(b, "userPwd"))), "密码错误");
        deny(!me.userPhone.equals(s(b, "userPhone")), "手机号与账号不符");
        sms(me.userPhone, "user_old_phone");
        okMsg = "验证码已发送";
        return null;
    }

    private Object modifyPhone(JsonObject b, User me) {
        String phone = need(b, "userNewPhone", "请输入新手机号");
        deny(!me.userPwd.equalsIgnoreCase(String.valueOf(s(b, "userPwd"))), "密码错误");
        deny(!me.userPhone.equals(s(b, "userOldPhone")), "原手机号与账号不符");
        deny(byPhone(phone) != null, "该手机号已注册");
        checkCode(me.userPhone, "user_old_phone", s(b, "oldPhoneCode"), "原手机验证码错误");
        checkCode(phone, "user_new_phone", s(b, "newPhoneCode"), "新手机验证码错误");
        codes.remove(me.userPhone + "|user_old_phone");
        codes.remove(phone + "|user_new_phone");
        me.userPhone = phone;
        me.updateTime = System.currentTimeMillis();
        sessions.values().removeAll(Collections.singleton(me.id));
        okMsg = "手机号修改成功，请重新登录";
        return null;
    }

    private Object modifyUserInfo(JsonObject b, User me, String sid) {
        boolean changed = false;
        for (String k : new String[]{"userHeaderUrl", "userNickName", "userEmail", "userAddr", "userAddrDetail", "userSex"}) {
            if (b.has(k)) {
                try {
                    java.lang.reflect.Field f = User.class.getDeclaredField(k);
                    f.set(me, f.getType() == int.class ? (Object) (int) n(b, k, 0) : s(b, k));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                changed = true;
            }
        }
        deny(!changed, "没有要修改的信息");
        me.updateTime = System.currentTimeMillis();
        okMsg = "修改成功";
        return loginMode(me, sid);
    }

    private Object verified(JsonObject b, User me) {
        deny(me.userStatus == 1, "已通过实名认证");
        deny(empty(me.userNickName), "请先完善个人信息");
        me.userIdcardName = need(b, "userIdcardName", "请填写姓名");
        me.userIdcardNum = need(b, "userIdcardNum", "请填写身份证号");
        me.userIdcardFrontUrl = need(b, "userIdcardFrontUrl", "请上传身份证正面照");
        me.userIdcardBackUrl = need(b, "userIdcardBackUrl", "请上传身份证反面照");
        me.userStatus = 0;
        me.updateTime = System.currentTimeMillis();
        okMsg = "提交成功，等待审核";
        return null;
    }

    private JsonObject loginMode(User u, String sid) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        o.remove("userPwd");
        o.remove("userRole");
        o.addProperty("userId", u.id);
        o.addProperty("userLoginName", u.userPhone);
        o.addProperty("idAndCarAuditStutas", certified(u) == null ? 1 : 0);
        o.addProperty("sessionId", sid);
        return o;
    }

    /** Why this driver may not bid or report an empty truck yet, or null when he may. */
    private String certified(User u) {
        if (u.userStatus != 1) {
            return "请先进行实名认证";
        }
        for (Vehicle v : vehicles) {
            if (v.driverUserId == u.id && v.driverLicenseAudit == 1) {
                return null;
            }
        }
        return "请先认证车辆信息";
    }

    // ---- vehicles and options ----

    private Object vehiclesOf(User me) {
        JsonArray a = new JsonArray();
        for (Vehicle v : vehicles) {
            if (v.driverUserId == me.id) {
                JsonObject o = GSON.toJsonTree(v).getAsJsonObject();
                o.add("userId", GSON.toJsonTree(me.id));
                o.add("vehicleTypeDesc", GSON.toJsonTree(optionName(v.vehicleType)));
                for (String k : new String[]{"userNickName", "userHeaderUrl", "userAddr", "userAddrDetail", "userIdcardName"}) {
                    JsonElement e = GSON.toJsonTree(me).getAsJsonObject().get(k);
                    if (e != null) o.add(k, e);
                }
                a.add(o);
            }
        }
        return a;
    }

    private Object addVehicle(JsonObject b, User me) {
        Vehicle v = new Vehicle();
        v.vehicleType = (int) n(b, "vehicleType", 0);
        deny(option(v.vehicleType, 1) == null, "请选择车型");
        v.vehicleLength = (int) n(b, "vehicleLength", 0);
        v.vehicleVolume = (int) n(b, "vehicleVolume", 0);
        v.vehicleCapacity = (int) n(b, "vehicleCapacity", 0);
        deny(v.vehicleLength <= 0 || v.vehicleVolume <= 0 || v.vehicleCapacity <= 0, "请填写车长、体积和载重");
        v.vehicleNum = need(b, "vehicleNum", "请填写车牌号");
        v.vehicleOwnName = need(b, "vehicleOwnName", "请填写车辆所有人");
        v.driverLicenseNum = s(b, "driverLicenseNum");
        v.driverLicenseUrl = need(b, "driverLicenseUrl", "请上传驾驶证照片");
        v.vechileLisenseUrl = need(b, "vechileLisenseUrl", "请上传行驶证照片");
        v.id = ++seq;
        v.driverUserId = me.id;
        v.createTime = System.currentTimeMillis();
        vehicles.add(v);
        okMsg = "提交成功，等待审核";
        return null;
    }

    private Object options(JsonObject b) {
        Set<Long> types = new HashSet<>();
        if (b.has("types")) {
            for (JsonElement e : b.getAsJsonArray("types")) {
                types.add(e.getAsLong());
            }
        } else {
            types.add(n(b, "optionType", 0));
        }
        List<Option> list = new ArrayList<>();
        for (Option o : options) { // seed order is optionType, optionOrder
            if (types.contains(o.optionType)) {
                list.add(o);
            }
        }
        return list;
    }

    private Option option(long id, long type) {
        for (Option o : options) {
            if (o.id == id && o.optionType == type) {
                return o;
            }
        }
        return null;
    }

    private String optionName(long id) {
        Option o = option(id, 1);
        return o == null ? null : o.optionShowValue;
    }

    // ---- cargo, bids and orders ----

    private Object cargoList(JsonObject b) {
        String start = s(b, "startAddr"), end = s(b, "endAddr"), day = s(b, "goodsLoadTime");
        long v0 = n(b, "startVolum", -1), v1 = n(b, "endVolum", -1), w0 = n(b, "startWeight", -1), w1 = n(b, "endWeight", -1);
        Set<Long> goods = new HashSet<>();
        if (b.has("goodsTypes")) {
            for (JsonElement e : b.getAsJsonArray("goodsTypes")) {
                goods.add(e.getAsLong());
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : newest()) {
            if (o.orderStatus == 0
                    && (empty(start) || names(o.startAddrCode).startsWith(start))
                    && (empty(end) || names(o.endAddrCode).startsWith(end))
                    && (empty(day) || date(time(day, 0)).equals(date(o.goodsLoadTime)))
                    && (v0 < 0 || o.goodsVolume >= v0 * 1000) && (v1 < 0 || o.goodsVolume <= v1 * 1000)
                    && (w0 < 0 || o.goodsWeight >= w0 * 1000) && (w1 < 0 || o.goodsWeight <= w1 * 1000)
                    && (goods.isEmpty() || goods.contains(o.goodsType))) {
                JsonObject c = pick(GSON.toJsonTree(o).getAsJsonObject(), CARGO);
                User s = user(o.ownerUserId);
                c.add("ownerNickName", GSON.toJsonTree(s.userNickName));
                c.add("ownerHeaderUrl", GSON.toJsonTree(image(s.userHeaderUrl)));
                c.add("ownerIdcardName", GSON.toJsonTree(s.userIdcardName));
                c.add("personalCertify", GSON.toJsonTree(s.personalCertify));
                c.add("ownerCompanyName", GSON.toJsonTree(s.companyName));
                c.add("ownerPhone", GSON.toJsonTree(s.userPhone));
                c.add("owernCompanyPhone", GSON.toJsonTree(s.companyPhone));
                c.add("vehicleTypeDesc", GSON.toJsonTree(optionName(o.vehicleType)));
                rows.add(c);
            }
        }
        return page(b, rows);
    }

    /** Bid tabs: 0 open cargo he has not bid on, 1 his bids still open, 10 his bids decided (won or lost). */
    private boolean inTab(Order o, User me, long tab) {
        Bid bid = bid(o.orderId, me.id);
        if (tab == 0) return o.orderStatus == 0 && bid == null;
        if (tab == 1) return bid != null && bid.bidStatus == 0;
        if (tab == 10) return bid != null && bid.bidStatus != 0;
        throw new Fail("报价状态错误");
    }

    private Object bidCount(User me) {
        long[] count = new long[3];
        for (Order o : orders) {
            for (int i = 0; i < 3; i++) {
                count[i] += inTab(o, me, new long[]{0, 1, 10}[i]) ? 1 : 0;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("waitingCount", count[0]);
        r.addProperty("bidingCount", count[1]);
        r.addProperty("historyCount", count[2]);
        return r;
    }

    private Object bidInfo(JsonObject b, User me) {
        Bid bid = bid(order(b).orderId, me.id);
        if (bid == null) {
            return null;
        }
        JsonObject r = new JsonObject();
        r.addProperty("bidPrice", bid.bidPrice);
        r.addProperty("bidRemark", bid.bidRemark);
        return r;
    }

    private Object driverBid(JsonObject b, User me) {
        Order o = order(b);
        deny(o.orderStatus != 0, "该订单已停止报价");
        String why = certified(me);
        deny(why != null, why);
        long price = n(b, "bidPrice", 0);
        deny(price <= 0, "请输入正确的报价");
        Bid bid = bid(o.orderId, me.id);
        if (bid == null) {
            bid = new Bid();
            bid.id = ++seq;
            bid.orderId = o.orderId;
            bid.driverUserId = me.id;
            bid.createTime = System.currentTimeMillis();
            bids.add(bid);
        }
        bid.bidPrice = price;
        bid.bidRemark = s(b, "bidRemark");
        bid.updateTime = System.currentTimeMillis();
        okMsg = "报价成功";
        return null;
    }

    private Object bidList(JsonObject b, User me) {
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : newest()) {
            boolean in;
            if (b.has("bidStatus")) {
                in = inTab(o, me, n(b, "bidStatus", 0));
            } else {
                in = mineOrder(o, me) && (!b.has("orderStatus") || o.orderStatus == n(b, "orderStatus", 0));
            }
            if (in) {
                rows.add(orderRow(o, me));
            }
        }
        return page(b, rows);
    }

    /** The driver's orders: those he carries, and those still without a carrier that he bid on. */
    private boolean mineOrder(Order o, User me) {
        return o.carrierId == me.id || (o.carrierId == 0 && bid(o.orderId, me.id) != null);
    }

    private JsonObject orderRow(Order o, User me) {
        JsonObject t = GSON.toJsonTree(o).getAsJsonObject(), r = pick(t, ORDER);
        User s = user(o.ownerUserId);
        Bid mine = bid(o.orderId, me.id);
        r.addProperty("userNickName", s.userNickName);
        r.addProperty("shipperName", s.userNickName);
        r.addProperty("userHeaderUrl", image(s.userHeaderUrl));
        r.addProperty("companyName", s.personalCertify ? null : s.companyName);
        r.addProperty("orderPrice", o.orderPrice > 0 || mine == null ? o.orderPrice : mine.bidPrice);
        long min = 0;
        JsonArray my = new JsonArray();
        for (Bid bid : bids) {
            if (bid.orderId.equals(o.orderId)) {
                min = min == 0 ? bid.bidPrice : Math.min(min, bid.bidPrice);
                if (bid.driverUserId == me.id) {
                    my.add(GSON.toJsonTree(bid));
                }
            }
        }
        r.addProperty("minPrice", min);
        r.addProperty("receiptCode", o.signCode);
        JsonObject goods = pick(t, GOODS);
        goods.addProperty("vehicleTypeDesc", optionName(o.vehicleType));
        r.add("goodsDetails", list(goods));
        r.add("contacts", list(pick(t, CONTACT)));
        r.add("bids", my);
        return r;
    }

    private Object cancel(JsonObject b, User me) {
        Order o = order(b);
        deny(!mineOrder(o, me), "订单不存在");
        deny(o.orderStatus != 0 && o.orderStatus != 1, "该订单不能取消");
        o.orderStatus = -1;
        o.cancelType = (int) n(b, "cancelType", 2);
        o.cancleUserId = me.id;
        o.cancelReason = s(b, "cancelRemark");
        o.cancleTime = System.currentTimeMillis();
        for (Bid bid : bids) {
            if (bid.orderId.equals(o.orderId) && bid.bidStatus == 0) {
                bid.bidStatus = -1;
            }
        }
        okMsg = "订单已取消";
        return null;
    }

    private Object cancelReason(JsonObject b, User me) {
        Order o = order(b);
        deny(!mineOrder(o, me), "订单不存在");
        JsonObject r = new JsonObject();
        r.addProperty("orderId", o.orderId);
        r.addProperty("orderTime", o.orderTime == null ? 0 : o.orderTime);
        r.addProperty("createTime", o.createTime);
        if (o.cancelType != null) {
            User c = user(o.cancleUserId);
            r.addProperty("cancleType", o.cancelType);
            r.addProperty("cancleTypeDesc", o.cancelType == 1 ? "货主取消" : o.cancelType == 2 ? "司机取消" : "管理员取消");
            r.addProperty("cancleUserName", c == null ? "管理员" : c.userNickName);
            r.addProperty("cancleUserPhone", c == null ? "" : c.userPhone);
            r.addProperty("cancelReason", o.cancelReason);
            r.addProperty("cancleTime", o.cancleTime);
        }
        return r;
    }

    private Object sign(JsonObject b, User me) {
        long id = n(b, "id", 0);
        Order o = null;
        for (Order x : orders) {
            if (x.id == id && x.carrierId == me.id) {
                o = x;
            }
        }
        deny(o == null, "订单不存在");
        deny(o.orderStatus != 1, "该订单不能签收");
        deny(!String.valueOf(s(b, "receiptCode")).equals(o.consigneeCode), "签收码错误");
        String photo = s(b, "receiptPhotosPath");
        deny(o.needReceipt == 1 && empty(photo), "请上传回单照片");
        o.orderStatus = 4;
        o.signCode = o.consigneeCode;
        o.receiptPhotosPath = photo;
        o.signTime = time(s(b, "receiptTime"), System.currentTimeMillis());
        okMsg = "签收成功";
        return null;
    }

    private Object signInfo(JsonObject b, User me) {
        Order o = order(b);
        deny(o.carrierId != me.id, "订单不存在");
        deny(o.orderStatus != 4, "该订单尚未签收");
        JsonObject r = new JsonObject();
        r.addProperty("receiptCode", o.signCode);
        r.addProperty("receiptTime", o.signTime);
        r.addProperty("takedTime", o.orderTime);
        r.addProperty("receiptUrl", image(o.receiptPhotosPath));
        r.addProperty("receiptUserName", o.endContactName);
        r.addProperty("receiptUserNickName", o.endContactName);
        r.addProperty("receiptUserPhone", o.endContactPhone);
        return r;
    }

    // ---- routes and the empty truck ----

    private Object linerList(JsonObject b, User me) {
        List<JsonObject> rows = new ArrayList<>();
        for (Liner l : liners) {
            if (l.driverUserId == me.id) {
                rows.add(l.isDefault == 1 ? 0 : rows.size(), GSON.toJsonTree(l).getAsJsonObject());
            }
        }
        return page(b, rows);
    }

    private Object linerAdd(JsonObject b, User me) {
        Liner l = new Liner();
        l.id = ++seq;
        l.driverUserId = me.id;
        l.createTime = System.currentTimeMillis();
        route(l, need(b, "addrAreaCode", "请选择线路"), need(b, "addrAreaName", "请选择线路"));
        liners.add(l);
        setDefault(l, (int) n(b, "isDefault", 0));
        okMsg = "添加成功";
        return l;
    }

    private Object linerModify(JsonObject b, User me) {
        Liner l = liner(n(b, "id", 0), me);
        if (!empty(s(b, "addrAreaCode")) || !empty(s(b, "addrAreaName"))) {
            route(l, s(b, "addrAreaCode"), s(b, "addrAreaName"));
        }
        setDefault(l, (int) n(b, "isDefault", l.isDefault));
        okMsg = "修改成功";
        return l;
    }

    private Object linerRemove(JsonObject b, User me) {
        liners.remove(liner(n(b, "linerId", 0), me));
        okMsg = "删除成功";
        return null;
    }

    private void route(Liner l, String codes, String names) {
        String[] c = String.valueOf(codes).split(";"), n = String.valueOf(names).split(";");
        deny(c.length < 2 || c.length != n.length, "线路需包含起点和终点");
        for (int i = 0; i < c.length; i++) {
            deny(c[i].split(",").length != n[i].split(",").length, "线路地区编码与名称不符");
        }
        l.addrAreaCode = codes;
        l.addrAreaName = names;
        l.updateTime = System.currentTimeMillis();
    }

    private void setDefault(Liner l, int isDefault) {
        if (isDefault == 1) {
            for (Liner x : liners) {
                if (x.driverUserId == l.driverUserId) {
                    x.isDefault = 0;
                }
            }
        }
        l.isDefault = isDefault == 1 ? 1 : 0;
    }

    private Liner liner(long id, User me) {
        for (Liner l : liners) {
            if (l.id == id && l.driverUserId == me.id) {
                return l;
            }
        }
        throw new Fail("线路不存在");
    }

    private Object emptyGet(User me) {
        JsonObject r = new JsonObject();
        for (Liner l : liners) {
            if (l.driverUserId == me.id && l.isDefault == 1) {
                r.add("liner", GSON.toJsonTree(l));
            }
        }
        for (EmptyVehicle e : empties) {
            if (e.driverUserId == me.id) {
                r.add("emptyVehicle", GSON.toJsonTree(e));
            }
        }
        return r;
    }

    private Object emptyAdd(JsonObject b, User me) {
        String why = certified(me);
        deny(why != null, why);
        Liner l = liner(n(b, "linerId", 0), me);
        EmptyVehicle e = null;
        for (EmptyVehicle x : empties) {
            if (x.driverUserId == me.id) {
                e = x;
            }
        }
        if (e == null) {
            e = new EmptyVehicle();
            e.id = ++seq;
            e.driverUserId = me.id;
            e.createTime = System.currentTimeMillis();
            empties.add(e);
        } else if (b.has("id") && n(b, "id", 0) != e.id) {
            throw new Fail("空车信息不存在");
        }
        e.linerId = l.id;
        e.linerType = (int) n(b, "linerType", 0);
        e.emptyVehicleStatus = (int) n(b, "emptyVehicleStatus", 0);
        e.startTime = time(s(b, "startTime"), 0);
        e.addrAreaCode = need(b, "addrAreaCode", "请选择线路");
        e.addrAreaName = need(b, "addrAreaName", "请选择线路");
        e.leftSpacePer = (int) Math.max(0, Math.min(100, n(b, "leftSpacePer", 0)));
        e.vehicleType = (int) n(b, "vehicleType", 0);
        e.vehicleLength = (int) n(b, "vehicleLength", 0);
        e.updateTime = System.currentTimeMillis();
        okMsg = e.emptyVehicleStatus == 1 ? "已开始接单" : "已停止接单";
        return null;
    }

    // ---- files ----

    synchronized Map<String, String> upload(String fileName, byte[] data) {
        if (data.length == 0) {
            return reply("9999", "上传的文件为空", null);
        }
        String ext = fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase() : "bin";
        String path = "M00/00/" + (++seq) + "." + ext;
        files.put("/group1/" + path, new Blob(data, contentType(data, ext)));
        Map<String, String> r = reply(OK, "上传成功", null);
        r.put("group", "group1");
        r.put("path", path);
        return r;
    }

    synchronized Blob file(String path) {
        return files.get(path);
    }

    static String contentType(byte[] d, String ext) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') return "image/png";
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 12 && new String(d, 8, 4).equals("WEBP")) return "image/webp";
        return ext.equals("txt") ? "text/plain;charset=utf-8" : "application/octet-stream";
    }

    // ---- what the service does outside the app ----

    synchronized String acceptBid(String orderId, long driverId) {
        Order o = findOrder(orderId);
        Bid win = bid(orderId, driverId);
        if (o == null || o.orderStatus != 0 || win == null) {
            throw new IllegalStateException("no open bid of driver " + driverId + " on order " + orderId);
        }
        for (Bid bid : bids) {
            if (bid.orderId.equals(orderId)) {
                bid.bidStatus = bid == win ? 1 : -1;
            }
        }
        o.orderStatus = 1;
        o.carrierId = driverId;
        o.orderPrice = win.bidPrice;
        o.orderTime = System.currentTimeMillis();
        o.consigneeCode = String.format("%06d", random.nextInt(1000000));
        System.out.println("[shipper] accepted bid of driver " + driverId + " on " + orderId + ", receipt code " + o.consigneeCode);
        return o.consigneeCode;
    }

    synchronized String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized void expireSessions(String phone) {
        User u = byPhone(phone);
        if (u != null) {
            sessions.values().removeAll(Collections.singleton(u.id));
        }
    }

    synchronized String receiptCode(String orderId) {
        Order o = findOrder(orderId);
        return o == null ? null : o.consigneeCode;
    }

    // ---- helpers ----

    private User mine(JsonObject b, User me, String key) {
        deny(b.has(key) && n(b, key, 0) != me.id, "无权操作其他用户的数据");
        return me;
    }

    User user(long id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    private User byPhone(String phone) {
        for (User u : users) {
            if (u.userPhone != null && u.userPhone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private Order findOrder(String orderId) {
        for (Order o : orders) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    private Order order(JsonObject b) {
        Order o = findOrder(String.valueOf(s(b, "orderId")));
        deny(o == null, "订单不存在");
        return o;
    }

    private Bid bid(String orderId, long driverId) {
        for (Bid bid : bids) {
            if (bid.orderId.equals(orderId) && bid.driverUserId == driverId) {
                return bid;
            }
        }
        return null;
    }

    private List<Order> newest() {
        List<Order> list = new ArrayList<>(orders);
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order x, Order y) {
                return Long.compare(y.createTime, x.createTime);
            }
        });
        return list;
    }

    /** The joined region names of an address code "330000;330100;330106". */
    private String names(String codes) {
        StringBuilder sb = new StringBuilder();
        for (String c : String.valueOf(codes).split(";")) {
            sb.append(regions.containsKey(c) ? regions.get(c) : "");
        }
        return sb.toString();
    }

    /** "group:g;path:p" as the app stores an upload, turned into the served address "/g/p". */
    private static String image(String stored) {
        if (empty(stored)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String part : stored.split(";")) {
            sb.append('/').append(part.substring(part.indexOf(':') + 1));
        }
        return sb.toString();
    }

    private static JsonObject page(JsonObject b, List<JsonObject> rows) {
        int page = (int) Math.max(1, n(b, "page", 1)), size = (int) n(b, "rows", 0);
        if (size <= 0) {
            page = 1;
            size = Math.max(1, rows.size());
        }
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            a.add(rows.get(i));
        }
        JsonObject r = new JsonObject();
        r.addProperty("total", (rows.size() + size - 1) / size);
        r.addProperty("page", page);
        r.addProperty("records", rows.size());
        r.add("rows", a);
        return r;
    }

    private static JsonObject pick(JsonObject from, String[] keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        return o;
    }

    private static JsonArray list(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String s(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long n(JsonObject b, String k, long dflt) {
        String v = s(b, k);
        try {
            return empty(v) ? dflt : new BigDecimal(v.trim()).longValue();
        } catch (NumberFormatException e) {
            throw new Fail("参数格式错误: " + k);
        }
    }

    private static String need(JsonObject b, String k, String msg) {
        String v = s(b, k);
        if (empty(v) || v.equalsIgnoreCase("null")) {
            throw new Fail(msg);
        }
        return v.trim();
    }

    private static void deny(boolean when, String msg) {
        if (when) {
            throw new Fail(msg);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A time the app sends: epoch ms, or a date "yyyy-MM-dd[ HH:mm[:ss]]" (any separators). */
    static long time(String s, long dflt) {
        if (empty(s)) {
            return dflt;
        }
        if (s.trim().matches("\\d{10,}")) {
            return Long.parseLong(s.trim());
        }
        Matcher m = DATE.matcher(s);
        deny(!m.find(), "时间格式错误");
        int[] f = new int[6];
        for (int i = 0; i < 6; i++) {
            f[i] = m.group(i + 1) == null ? 0 : Integer.parseInt(m.group(i + 1));
        }
        return LocalDateTime.of(f[0], f[1], f[2], f[3], f[4], f[5]).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static LocalDate date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
