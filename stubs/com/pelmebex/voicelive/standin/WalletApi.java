// Stand-in for the app's own server: recharge products (/charge/list) and recharge orders
// (/charge/apply). An order is created unpaid and answered with a Ping++ charge; no payment is
// made here. Only payOrder (what the payment provider's notice would do, called by a test) marks
// an order paid, and then the product's gold is added to the user's "gold".
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletApi {

    private final State state;
    private final JSONArray products;
    /** orderId -> order (uid, chargeProdId, money, gold, payChannel, status UNPAID / PAID). */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private long nextOrder = 1;

    WalletApi(State state) {
        this.state = state;
        this.products = seedKey("chargeProducts");
    }

    /** A top-level array of the seed (the keys State does not read). */
    static JSONArray seedKey(String key) {
        try (InputStream in = WalletApi.class.getClassLoader().getResourceAsStream(StandInServer.SEED)) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField).getJSONArray(key);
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
        return true;
    }

    private JSONObject product(int id) {
        for (Object o : products) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("chargeProdId") == id) return p;
        }
        throw new ApiError(ApiError.BAD_PARAM, "充值产品不存在");
    }
}
