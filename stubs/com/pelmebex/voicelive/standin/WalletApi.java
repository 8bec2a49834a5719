// Stand-in for the app's own server: recharge products (/charge/list) and recharge orders
// (/charge/apply). An order is created unpaid and answered with a Ping++ charge; no payment is
// made here. Only payOrder (what the payment provider's notice would do, called by a test) marks
// an order paid, and then the product's gold is added to the user's "gold".
// Also the rest of the wallet: diamonds a gift's receiver gains, exchanging diamonds for gold at
// the seed's rate, the withdrawal accounts (Alipay, bank card, WeChat; bound with the SMS code of
// the user's phone and the user's real-name identity), the pay password (set, change, forgotten),
// withdrawals (a bound account, the pay password, the SMS code and enough diamonds) and the bills
// of what happened (gifts received and sent, recharges paid and exchanges, withdrawals).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class WalletApi {

    private final State state;
    private final JSONArray products;
    /** orderId -> order (uid, chargeProdId, money, gold, payChannel, status UNPAID / PAID). */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private long nextOrder = 1;
    /** The seed's "wallet": exchange and gift rates, withdrawal products, banks. */
    private final JSONObject config;
    /** Bill records, oldest first: uid, type (GIFT_INCOME...), day, record (the app's bill bean). */
    private final List<JSONObject> bills = new ArrayList<>();
    /** uid -> until when a forgotten pay password may be set anew. */

    /** Bill kinds, the "type" of /billrecord/get. */
    static final int GIFT_INCOME = 1, GIFT_EXPEND = 2, CHARGE = 3, WITHDRAW = 4;

    WalletApi(State state) {
        this.state = state;
        this.products = seedKey("chargeProducts");
        this.config = seed().getJSONObject("wallet");
    }

    /** A top-level array of the seed (the keys State does not read). */
    static JSONArray seedKey(String key) {
        return seed().getJSONArray(key);
    }

    private static JSONObject seed() {
        try (InputStream in = WalletApi.class.getClassLoader().getResourceAsStream(StandInServer.SEED)) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The products of the channel type (ChargeBean: chargeProdId, prodName, prodDesc, money, giftGoldNum). */
    Object chargeList(Req r) {
        int channelType = r.intParam("channelType", 1);
        JSONArray list = new JSONArray();
        for (Object o : products) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("channelType") != channelType) continue;
            JSONObject item = new JSONObject(true);
            for (String k : new String[]{"chargeProdId", "prodName", "prodDesc", "money", "giftGoldNum"}) item.put(k, p.get(k));
            list.add(item);
        }
        return list;
    }

    /** Creates an unpaid order for the product and answers the Ping++ charge that pays it. */
    Object apply(Req r) {
        JSONObject product = product(r.intParam("chargeProdId", 0));
        String payChannel = r.required("payChannel");
        if (!"wx".equals(payChannel) && !"alipay".equals(payChannel)) throw new ApiError(ApiError.BAD_PARAM, "不支持的支付方式");
        String orderId = "CH" + r.uid() + "-" + nextOrder++;
        JSONObject order = new JSONObject(true);
        order.put("orderId", orderId);
        order.put("uid", r.uid());
        order.put("chargeProdId", product.getIntValue("chargeProdId"));
        order.put("money", product.getIntValue("money"));
        order.put("gold", product.getLongValue("goldNum") + product.getLongValue("giftGoldNum"));
        order.put("payChannel", payChannel);
        order.put("status", "UNPAID");
        orders.put(orderId, order);

        JSONObject charge = new JSONObject(true);
        charge.put("id", "ch_" + orderId);
        charge.put("object", "charge");
        charge.put("paid", false);
        charge.put("channel", payChannel);
        charge.put("order_no", orderId);
        charge.put("amount", product.getIntValue("money") * 100);
        charge.put("currency", "cny");
        charge.put("subject", product.getString("prodName"));
        JSONObject data = new JSONObject(true);
        data.put("channel", "ping");
        data.put("object", charge);
        return data;
    }

    /** Copies of uid's orders, oldest first. */
    List<JSONObject> orders(long uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders.values()) if (o.getLongValue("uid") == uid) list.add((JSONObject) o.clone());
        return list;
    }

    /** Marks the unpaid order paid and adds its gold to its user; false when there is none. */
    boolean pay(String orderId) {
        JSONObject order = orders.get(orderId);
        if (order == null || !"UNPAID".equals(order.getString("status"))) return false;
        order.put("status", "PAID");
        JSONObject u = state.user(order.getLongValue("uid"));
        u.put("gold", u.getLongValue("gold") + order.getLongValue("gold"));
        String channel = "wx".equals(order.getString("payChannel")) ? "微信" : "支付宝";
        bill(u.getLongValue("uid"), CHARGE, charge(channel + "充值" + order.getIntValue("money") + "元", order.getLongValue("gold")));
        return true;
    }

    // ---- gifts

    /**
     * After /gift/send: the sender's expense and the receiver's income are billed, and the
     * receiver gains diamonds for the gift's gold at the seed's rate. Gives the answer on.
     */
    Object giftSent(Object answer) {
        if (!(answer instanceof JSONObject)) return answer;
        JSONObject sent = (JSONObject) answer;
        JSONObject sender = state.user(sent.getLongValue("uid"));
        JSONObject target = state.user(sent.getLongValue("targetUid"));
        long gold = sent.getLongValue("goldPrice") * sent.getIntValue("giftNum");
        double diamonds = gold * config.getDoubleValue("diamondPerGold");
        addDiamonds(target, diamonds);

        JSONObject expend = new JSONObject(true);
        expend.put("giftName", sent.getString("giftName"));
        expend.put("giftPic", sent.getString("giftUrl"));
        expend.put("targetNick", target.getString("nick"));
        expend.put("goldNum", gold);
        expend.put("recordTime", System.currentTimeMillis());
        bill(sender.getLongValue("uid"), GIFT_EXPEND, expend);

        JSONObject income = new JSONObject(true);
        income.put("userNick", target.getString("nick"));
        income.put("userAvatar", target.getString("avatar"));
        income.put("targetNick", sender.getString("nick"));
        income.put("targetAvatar", sender.getString("avatar"));
        income.put("giftName", sent.getString("giftName"));
        income.put("giftPic", sent.getString("giftUrl"));
        income.put("goldNum", gold);
        income.put("diamondNum", diamonds);
        income.put("recordTime", System.currentTimeMillis());
        bill(target.getLongValue("uid"), GIFT_INCOME, income);
        return answer;
    }

    // ---- exchange

    /** diamondNum diamonds -> gold at the seed's rate; refused beyond the balance -> ExchangerInfo. */
    Object exchangeGold(Req r) {
        JSONObject u = state.user(r.uid());
        double diamonds = Double.parseDouble(r.required("diamondNum"));
        if (diamonds <= 0) throw new ApiError(ApiError.BAD_PARAM, "请输入要兑换的钻石数量");
        if (diamonds > u.getDoubleValue("diamond")) throw new ApiError(DIAMOND_SHORT, "钻石余额不足");
        long gold = (long) (diamonds * config.getDoubleValue("goldPerDiamond"));
        addDiamonds(u, -diamonds);
        u.put("gold", u.getLongValue("gold") + gold);
        bill(r.uid(), CHARGE, charge("钻石兑换", gold));
        JSONObject data = new JSONObject(true);
        data.put("uid", r.uid());
        data.put("diamondNum", u.getDoubleValue("diamond"));
        data.put("goldNum", u.getLongValue("gold"));
        return data;
    }

    /** Not enough diamonds. */
    static final int DIAMOND_SHORT = 2104;

    // ---- withdrawal

    /** WithdrawInfo: the diamonds, whether a phone is bound, the Alipay account. */
    Object withdrawInfo(Req r) {
        JSONObject u = state.user(r.uid());
        JSONObject data = new JSONObject(true);
        data.put("uid", r.uid());
        data.put("diamondNum", u.getDoubleValue("diamond"));
        data.put("isNotBoundPhone", !State.hasPhone(u));
        data.put("alipayAccount", str(u, "aliPayAccount"));
        data.put("alipayAccountName", str(u, "aliPayAccountName"));
        return data;
    }

    /** The withdrawal products (cashProdId, cashProdName, cashNum, diamondNum). */
    Object withdrawList(Req r) {
        return config.getJSONArray("withdrawProducts");
    }

    /** CashInfo: the account chosen and bound, and what a withdrawal still lacks. */
    Object cashInfo(Req r) {
        JSONObject u = state.user(r.uid());
        JSONObject data = new JSONObject(true);
        data.put("cashType", u.getIntValue("cashType"));
        data.put("aliPayAccount", str(u, "aliPayAccount"));
        data.put("fullName", str(u, "realName"));
        data.put("licenseNumber", str(u, "idCardNo"));
        data.put("bankAccount", str(u, "bankAccount"));
        data.put("bankCardNumber", str(u, "bankCardNumber"));
        data.put("wxNick", str(u, "cashWxNick"));
        data.put("wxOpenid", str(u, "cashWxOpenid"));
        data.put("hasPhone", State.hasPhone(u));
        data.put("hasVerified", u.getBooleanValue("hasAuthentication"));
        data.put("hasPaymentPassword", !State.isEmpty(u.getString("payPasswordHash")));
        return data;
    }

    /** The withdrawal channels open now (the seed's "withdrawMethodsOpen"; closed = under maintenance). */
    Object withdrawMethods(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("uid", r.uid());
        data.putAll(config.getJSONObject("withdrawMethodsOpen"));
        return data;
    }

    /** pid (product), type (1 WeChat, 2 Alipay, 3 bank card), password, smsCode -> CashBean. */
    Object withdraw(Req r) {
        JSONObject u = state.user(r.uid());
        JSONObject product = null;
        for (Object o : config.getJSONArray("withdrawProducts")) {
            if (((JSONObject) o).getIntValue("cashProdId") == r.intParam("pid", 0)) product = (JSONObject) o;
        }
        if (product == null) throw new ApiError(ApiError.BAD_PARAM, "提现金额不存在");
        String account = new String[]{"", "cashWxOpenid", "aliPayAccount", "bankCardNumber"}[Math.max(0, Math.min(3, r.intParam("type", 0)))];
        if (account.isEmpty() || State.isEmpty(u.getString(account))) throw new ApiError(ApiError.BAD_PARAM, "未绑定提现账号");
        if (State.isEmpty(u.getString("payPasswordHash"))) throw new ApiError(ApiError.BAD_PASSWORD, "请先设置支付密码");
        if (!payPasswordMatches(u, r.str("password"))) throw new ApiError(ApiError.BAD_PASSWORD, "支付密码错误");
        double diamonds = product.getDoubleValue("diamondNum");
        if (diamonds > u.getDoubleValue("diamond")) throw new ApiError(DIAMOND_SHORT, "您的钻石不足以进行此次提现！");
        state.checkSms(u.getString("phone"), r.required("smsCode", "code"));
        addDiamonds(u, -diamonds);
        JSONObject record = new JSONObject(true);
        record.put("diamondNum", diamonds);
        record.put("money", product.getDoubleValue("cashNum"));
        record.put("recordTime", System.currentTimeMillis());
        bill(r.uid(), WITHDRAW, record);
        JSONObject data = new JSONObject(true);
        data.put("diamondNum", u.getDoubleValue("diamond"));
        return data;
    }

    // ---- withdrawal accounts

    /** The banks a card may be of (bankId, bankName). */
    Object banks(Req r) {
        return config.getJSONArray("banks");
    }

    Object bindAlipay(Req r) {
        JSONObject u = accountOwner(r);
        u.put("aliPayAccount", r.required("aliPayAccount"));
        u.put("aliPayAccountName", r.required("aliPayAccountName"));
        u.put("cashType", 2);
        return null;
    }

    /** bankName (one of the banks listed), bankAccount (the card number), and what accountOwner checks. */
    Object bindBank(Req r) {
        String bank = r.required("bankName"), card = r.required("bankAccount");
        if (!config.getJSONArray("banks").toJavaList(JSONObject.class).stream().anyMatch(b -> bank.equals(b.getString("bankName")))) {
            throw new ApiError(ApiError.BAD_PARAM, "请选择开户银行");
        }
        JSONObject u = accountOwner(r);
        u.put("bankAccount", bank);
        u.put("bankCardNumber", card);
        u.put("cashType", 3);
        return null;
    }

    /** The WeChat account the user signs in with becomes the withdrawal account. */
    Object bindWeixin(Req r) {
        JSONObject u = state.user(r.uid());
        if (State.isEmpty(u.getString("wxOpenid"))) throw new ApiError(ApiError.BAD_PARAM, "请先绑定微信");
        accountOwner(r);
        u.put("cashWxOpenid", u.getString("wxOpenid"));
        u.put("cashWxNick", u.getString("nick"));
        u.put("cashType", 1);
        return null;
    }

    /** The caller, when realName/idCard are their real-name identity and code the SMS code of their phone. */
    private JSONObject accountOwner(Req r) {
        JSONObject u = state.user(r.uid());
        if (!State.hasPhone(u)) throw new ApiError(ApiError.BAD_PHONE, "请先绑定手机号");
        String phone = r.str("phone");
        if (phone != null && !phone.equals(u.getString("phone"))) throw new ApiError(ApiError.BAD_PHONE, "与绑定的手机号不一致");
        if (!u.getBooleanValue("hasAuthentication") || !u.getString("realName").equals(r.str("realName"))
                || !u.getString("idCardNo").equalsIgnoreCase(String.valueOf(r.str("idCard")))) {
            throw new ApiError(ApiError.BAD_PARAM, "姓名或身份证号与实名认证不一致");
        }
        state.checkSms(u.getString("phone"), r.required("code", "smsCode"));
        return u;
    }

    // ---- pay password

    /** password + confirmPassword: the first one, or a new one after the forgotten one was reset. */
    Object setPayPassword(Req r) {
        JSONObject u = state.user(r.uid());
        Long until = state.payPwdGrants.get(r.uid());
        boolean granted = until != null && until > System.currentTimeMillis();
        if (!State.isEmpty(u.getString("payPasswordHash")) && !granted) {
            throw new ApiError(ApiError.BAD_PASSWORD, "已设置支付密码，请修改或找回");
        }
        putPayPassword(u, r.required("password"), r.str("confirmPassword"));
        state.payPwdGrants.remove(r.uid());
        return done(r);
    }

    /** oldPassword, password + confirmPassword. */
    Object modifyPayPassword(Req r) {
        JSONObject u = state.user(r.uid());
        if (State.isEmpty(u.getString("payPasswordHash"))) throw new ApiError(ApiError.BAD_PASSWORD, "请先设置支付密码");
        if (!payPasswordMatches(u, r.str("oldPassword"))) throw new ApiError(ApiError.BAD_PASSWORD, "原支付密码错误");
        putPayPassword(u, r.required("password"), r.str("confirmPassword"));
        return done(r);
    }

    /** fullName + licenseNumber (the real-name identity), phone + smsCode: a new one may be set. */
    Object forgetPayPassword(Req r) {
        JSONObject u = state.user(r.uid());
        if (!u.getBooleanValue("hasAuthentication") || !u.getString("realName").equals(r.str("fullName"))
                || !u.getString("idCardNo").equalsIgnoreCase(String.valueOf(r.str("licenseNumber")))) {
            throw new ApiError(ApiError.BAD_PARAM, "姓名或身份证号与实名认证不一致");
        }
        if (!State.hasPhone(u) || !u.getString("phone").equals(r.str("phone"))) {
            throw new ApiError(ApiError.BAD_PHONE, "与绑定的手机号不一致");
        }
        state.checkSms(u.getString("phone"), r.required("smsCode", "code"));
        state.payPwdGrants.put(r.uid(), System.currentTimeMillis() + State.GRANT_VALID_MS);
        return done(r);
    }

    /** The answer of the pay-password calls, which the app reads as a JSON object. */
    private static JSONObject done(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("uid", r.uid());
        return data;
    }

    private void putPayPassword(JSONObject u, String password, String confirm) {
        if (confirm != null && !password.equals(confirm)) throw new ApiError(ApiError.BAD_PARAM, "两次输入的密码不一致");
        if (!password.matches("\\d{6}")) throw new ApiError(ApiError.BAD_PARAM, "请输入6位支付密码");
        u.put("payPasswordHash", state.hashPassword(state.randomHex(8), password));
    }

    private boolean payPasswordMatches(JSONObject u, String password) {
        String stored = u.getString("payPasswordHash");
        return !State.isEmpty(stored) && !State.isEmpty(password)
                && stored.equals(state.hashPassword(stored.split("\\$")[1], password));
    }

    // ---- bills

    /** type, pageNo, pageSize -> {billList: [{day: [records]}]}, newest first. */
    Object bills(Req r) {
        int type = r.intParam("type", 0);
        int size = Math.max(1, r.intParam("pageSize", 20));
        int skip = (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
        Map<String, JSONArray> days = new LinkedHashMap<>();
        for (int i = bills.size() - 1; i >= 0; i--) {
            JSONObject b = bills.get(i);
            if (b.getLongValue("uid") != r.uid() || b.getIntValue("type") != type) continue;
            if (skip-- > 0) continue;
            if (size-- == 0) break;
            days.computeIfAbsent(b.getString("day"), k -> new JSONArray()).add(b.get("record"));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> day : days.entrySet()) {
            JSONObject d = new JSONObject(true);
            d.put(day.getKey(), day.getValue());
            list.add(d);
        }
        JSONObject data = new JSONObject(true);
        data.put("billList", list);
        return data;
    }

    private void bill(long uid, int type, JSONObject record) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        JSONObject b = new JSONObject(true);
        b.put("uid", uid);
        b.put("type", type);
        b.put("day", day.format(new Date()));
        b.put("record", record);
        bills.add(b);
    }

    /** A charge record (ExpendInfo): what brought the gold, and how much. */
    private static JSONObject charge(String channel, long gold) {
        JSONObject record = new JSONObject(true);
        record.put("channel", channel);
        record.put("goldNum", gold);
        record.put("recordTime", System.currentTimeMillis());
        return record;
    }

    private static void addDiamonds(JSONObject u, double diamonds) {
        u.put("diamond", u.getDoubleValue("diamond") + diamonds);
    }

    private static String str(JSONObject u, String key) {
        return u.getString(key) == null ? "" : u.getString(key);
    }

    private JSONObject product(int id) {
        for (Object o : products) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("chargeProdId") == id) return p;
        }
        throw new ApiError(ApiError.BAD_PARAM, "充值产品不存在");
    }
}
