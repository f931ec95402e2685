/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the wallet.
 * Recharge packages and orders for diamonds and coins (an order is credited when the payment
 * provider's notice marks it paid: StandInState.orderPaid), diamonds bought from the coin balance,
 * charm income exchanged to diamonds or withdrawn, the detail lists of every balance change (the
 * diamond list adds the gifts sent), coupons and their redeem codes. Packages, pay
 * methods, exchange values and banks come from the data file's config.wallet.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class WalletPaths {

    /** Diamonds a yuan buys, and a yuan of charm income exchanges to. */
    static final int DIAMONDS_PER_YUAN = 10;
    /** The merchant key the Alipay config hands out, made once: the app signs its order with it. */
    private static String alipayKey;

    private WalletPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("recharge/diamondMonelist", WalletPaths::diamondPackages);
        paths.put("user/rechargeMoneyList", WalletPaths::coinPackages);
        paths.put("recharge/recharge", WalletPaths::recharge);
        paths.put("index/alipayConfig", WalletPaths::alipayConfig);
        paths.put("diamond/balanceDiamond", WalletPaths::diamondsFromCoins);
        paths.put("User/diamondLogAccount", (server, form) -> detail(server, form, "diamond"));
        paths.put("user/account", (server, form) -> detail(server, form, "money"));
        paths.put("User/wages", (server, form) -> detail(server, form, "wage"));
        paths.put("user/myWallet", WalletPaths::wallet);
        paths.put("user/myCharmList", WalletPaths::charm);
        paths.put("Message/getUserByUid", WalletPaths::userByNumber);
        paths.put("diamond/wageDiamond", WalletPaths::exchange);
        paths.put("user/withdrawPage", WalletPaths::withdrawPage);
        paths.put("user/getBankName", WalletPaths::banks);
        paths.put("User/postWithdraw", WalletPaths::withdraw);
        paths.put("user/myCouponList", WalletPaths::myCoupons);
        paths.put("user/exchangeCoupon", WalletPaths::redeem);
    }

    static String yuan(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static JsonObject config(BackendStandIn server) {
        JsonObject w = server.state().config().wallet;
        return w != null ? w : new JsonObject();
    }

    private static List<String> strings(BackendStandIn server, String key) {
        List<String> out = new ArrayList<>();
        if (config(server).has(key)) {
            for (JsonElement e : config(server).getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static boolean large(BackendStandIn server, double account) {
        return config(server).has("large") && account >= config(server).get("large").getAsDouble();
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject reply(JsonElement result) {
        JsonObject o = BackendStandIn.ok("");
        o.add("result", result);
        return o;
    }

    /** The pay methods of the config; with the coin balance ("cod") first where it can pay. */
    private static JsonArray payList(BackendStandIn server, StandInState.User u, boolean balance) {
        JsonArray list = new JsonArray();
        if (balance) {
            JsonObject cod = new JsonObject();
            cod.addProperty("pay_code", "cod");
            cod.addProperty("pay_name", "余额支付（" + u.money + "）");
            cod.addProperty("user_money", u.money);
            list.add(cod);
        }
        if (config(server).has("pay_methods")) {
            for (JsonElement e : config(server).getAsJsonArray("pay_methods")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("user_money", u.money);
                list.add(m);
            }
        }
        return list;
    }

    private static JsonArray packages(BackendStandIn server, String key) {
        JsonArray list = new JsonArray();
        for (String amount : strings(server, key)) {
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(list.size() + 1));
            p.addProperty("amount", amount);
            p.addProperty("is_large", large(server, number(amount)) ? "1" : "0");
            list.add(p);
        }
        return list;
    }

    /** H_Monelist: diamond packages, the diamonds held, pay methods (the coin balance among them). */
    private static JsonObject diamondPackages(BackendStandIn server, StandInForm form) {
        StandInState.User u = server.state().user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonObject r = new JsonObject();
        r.add("list", packages(server, "diamond_packages"));
        r.addProperty("my_diamond", String.valueOf(u.diamonds));
        r.add("pay_list", payList(server, u, true));
        return reply(r);
    }

    /** H_MoneyList: coin packages, the coins held, pay methods. */
    private static JsonObject coinPackages(BackendStandIn server, StandInForm form) {
        StandInState.User u = server.state().user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonObject r = new JsonObject();
        r.add("list", packages(server, "coin_packages"));
        r.addProperty("my_money", u.money);
        r.add("pay_list", payList(server, u, false));
        return reply(r);
    }

    /**
     * H_ResultInfo: an unpaid order for type "1" coins or "2" diamonds, account yuan, paid by the
     * provider pay_code names; what the app hands that provider. A large amount needs a verified user
     * (status 5).
     */
    private static JsonObject recharge(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        double account = number(form.get("account"));
        String payCode = form.get("pay_code");
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        boolean known = false;
        for (JsonElement e : payList(server, u, false)) {
            known |= payCode.equals(e.getAsJsonObject().get("pay_code").getAsString());
        }
        if (account <= 0 || !("1".equals(form.get("type")) || "2".equals(form.get("type")))) {
            return BackendStandIn.refuse("请选择充值金额");
        }
        if (!known) {
            return BackendStandIn.refuse("不支持的支付方式");
        }
        if (large(server, account) && !u.verified) {
            JsonObject o = BackendStandIn.refuse("金额较大，请先实名认证");
            o.addProperty("status", "5");
            return o;
        }
        StandInState.Order order = st.addOrder(u, form.get("type"), payCode, account);
        JsonObject r = new JsonObject();
        r.addProperty("pay_code", payCode);
        r.addProperty("order_sn", order.order_sn);
        r.addProperty("account", yuan(account));
        r.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("prepay_id", "wx" + order.order_sn);
        r.addProperty("adaalipay", "{\"order_no\":\"" + order.order_sn + "\",\"pay_amt\":\"" + yuan(account) + "\"}");
        JsonObject mini = new JsonObject();
        mini.addProperty("appId", "standin");
        mini.addProperty("userName", "gh_standin");
        mini.addProperty("path", "pages/pay?order_sn=" + order.order_sn);
        r.add("adaweixin", mini);
        r.add("yopweixin", mini);
        return reply(r);
    }

    /** H_ResultInfo: what the app signs an Alipay order with; the price of the order it names. */
    private static JsonObject alipayConfig(BackendStandIn server, StandInForm form) {
        if (alipayKey == null) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                alipayKey = Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("app_id", "2021000000000000");
        r.addProperty("merchant_private_key", alipayKey);
        r.addProperty("notify_url", server.url() + "pay/notify");
        r.addProperty("system_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        for (StandInState.Order o : server.state().orders()) {
            if (o.order_sn.equals(form.get("order_sn"))) {
                r.addProperty("pay_money", yuan(o.account));
            }
        }
        return reply(r);
    }

    /** H_InviteUsersInfo: amount yuan of the coin balance buys diamonds; large amounts need verification. */
    private static JsonObject diamondsFromCoins(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        double amount = number(form.get("amount"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if (amount <= 0) {
            return BackendStandIn.refuse("请选择充值金额");
        }
        if (large(server, amount) && !u.verified) {
            JsonObject o = BackendStandIn.refuse("金额较大，请先实名认证");
            o.addProperty("status", "5");
            return o;
        }
        if (Double.parseDouble(u.money) < amount) {
            return BackendStandIn.refuse("余额不足");
        }
        st.change(u, "money", -amount, "diamond", "购买钻石");
        st.change(u, "diamond", amount * DIAMONDS_PER_YUAN, "recharge", "余额购买钻石 " + yuan(amount) + "元");
        return BackendStandIn.ok("充值成功");
    }

    /**
     * H_Detail: the user's changes of one balance, the latest first, one page. The diamond list
     * adds the gifts the user sent. Types: diamonds and coins "1" all, "2" in, "3" out; charm
     * income "0" all, "1" in, "2" withdrawals, "3" exchanges to diamonds.
     */
    private static JsonObject detail(BackendStandIn server, StandInForm form, String kind) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        List<StandInState.Change> rows = new ArrayList<>();
        for (StandInState.Change c : st.changes()) {
            if (c.user_id.equals(u.id) && c.kind.equals(kind)) {
                rows.add(c);
            }
        }
        if ("diamond".equals(kind)) {
            for (StandInState.GiftRecord g : st.giftRecords()) {
                StandInState.Gift gift = st.gift(g.gift_id);
                StandInState.User to = st.user(g.to_id);
                if (g.from_id.equals(u.id) && gift != null) {
                    StandInState.Change c = new StandInState.Change();
                    c.amount = -st.worth(g);
                    c.cause = "gift";
                    c.desc = "送出" + gift.name + "x" + g.num + (to != null ? " 给 " + to.nickname : "");
                    c.time = g.time;
                    rows.add(c);
                }
            }
        }
        String type = form.get("type");
        List<StandInState.Change> shown = new ArrayList<>();
        for (StandInState.Change c : rows) {
            boolean in = "wage".equals(kind)
                    ? "0".equals(type) || ("1".equals(type) && c.amount > 0) || ("2".equals(type) && "withdraw".equals(c.cause))
                    || ("3".equals(type) && "exchange".equals(c.cause))
                    : "1".equals(type) || ("2".equals(type) && c.amount > 0) || ("3".equals(type) && c.amount < 0);
            if (in) {
                shown.add(c);
            }
        }
        shown.sort((a, b) -> Long.compare(b.time, a.time));
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < shown.size() && i < from + size; i++) {
            StandInState.Change c = shown.get(i);
            String amount = "money".equals(kind) ? yuan(c.amount) : String.valueOf(Math.round(c.amount));
            JsonObject row = new JsonObject();
            row.addProperty("log_id", String.valueOf(i + 1));
            row.addProperty("type", c.cause);
            row.addProperty("desc", c.desc);
            row.addProperty("change_time", StandInShapes.time(c.time));
            row.addProperty("diamond_money", amount);
            row.addProperty("user_money", amount);
            row.addProperty("wages_money", amount);
            row.addProperty("current_money", "");
            row.addProperty("icon", "");
            list.add(row);
        }
        JsonObject r = new JsonObject();
        r.addProperty("user_money", u.money);
        r.addProperty("count", String.valueOf(shown.size()));
        r.addProperty("pageCount", String.valueOf(size));
        r.add("list", list);
        return reply(r);
    }

    /** The user's coupons. */
    static List<StandInState.Coupon> coupons(StandInState st, String userId) {
        List<StandInState.Coupon> out = new ArrayList<>();
        for (StandInState.Coupon c : st.coupons()) {
            if (userId.equals(c.user_id)) {
                out.add(c);
            }
        }
        return out;
    }

    /** H_WalletInfo: the balances and the number of coupons. */
    private static JsonObject wallet(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("gold", String.valueOf(u.gold));
        r.addProperty("gold_url", config(server).has("gold_url") ? config(server).get("gold_url").getAsString() : "");
        r.addProperty("user_money", u.money);
        r.addProperty("diamond_money", String.valueOf(u.diamonds));
        r.addProperty("wages_money", String.valueOf(u.charm));
        r.addProperty("coupon_count", String.valueOf(coupons(st, u.id).size()));
        return reply(r);
    }

    /** RequestBase<MyCharm>: the charm income and the amounts it exchanges to diamonds by. */
    private static JsonObject charm(BackendStandIn server, StandInForm form) {
        StandInState.User u = server.state().user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (String v : strings(server, "exchange")) {
            JsonObject e = new JsonObject();
            e.addProperty("exchange_id", String.valueOf(list.size() + 1));
            e.addProperty("exchange_value", v);
            list.add(e);
        }
        JsonObject r = new JsonObject();
        r.addProperty("my_charm", String.valueOf(u.charm));
        r.addProperty("is_show", "1");
        r.add("list", list);
        return reply(r);
    }

    /** H_UserEntity: the user with the shown ID (perfect_number). */
    private static JsonObject userByNumber(BackendStandIn server, StandInForm form) {
        for (StandInState.User u : server.state().users()) {
            if (u.perfect_number.equals(form.get("perfect_number").trim())) {
                return reply(StandInShapes.user(server, u, false));
            }
        }
        return BackendStandIn.refuse("用户不存在");
    }

    /** H_InviteUsersInfo: amount yuan of charm income to to_user_id's diamonds, with the pay password. */
    private static JsonObject exchange(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        StandInState.User to = st.user(form.get("to_user_id"));
        double amount = number(form.get("amount"));
        if (u == null || to == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if (u.pay_password == null || u.pay_password.isEmpty()) {
            return BackendStandIn.refuse("请先设置支付密码");
        }
        if (!u.pay_password.equals(form.get("pay_password"))) {
            return BackendStandIn.refuse("支付密码错误");
        }
        if (amount <= 0 || amount != Math.floor(amount)) {
            return BackendStandIn.refuse("请选择兑换金额");
        }
        if (amount > u.charm) {
            return BackendStandIn.refuse("魅力值不足");
        }
        st.change(u, "wage", -amount, "exchange", "兑换钻石" + (to == u ? "" : " 给 " + to.nickname));
        st.change(to, "diamond", amount * DIAMONDS_PER_YUAN, "exchange", "魅力值兑换" + (to == u ? "" : " 来自 " + u.nickname));
        return BackendStandIn.ok("兑换成功");
    }

    /** H_WithdrawPage: the income that can be withdrawn and the rule. */
    private static JsonObject withdrawPage(BackendStandIn server, StandInForm form) {
        StandInState.User u = server.state().user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("my_wage", String.valueOf(u.charm));
        r.addProperty("rule", config(server).has("withdraw_rule") ? config(server).get("withdraw_rule").getAsString() : "");
        r.addProperty("alipay", "");
        return reply(r);
    }

    /** RequestBase<BankList>: the banks a withdrawal can go to. */
    private static JsonObject banks(BackendStandIn server, StandInForm form) {
        JsonArray list = new JsonArray();
        for (String name : strings(server, "banks")) {
            JsonObject b = new JsonObject();
            b.addProperty("bank_name", name);
            list.add(b);
        }
        JsonObject r = new JsonObject();
        r.add("bank_name", list);
        return reply(r);
    }

    /** H_UserEntity (status and text): a verified user withdraws whole yuan of charm income to a bank card. */
    private static JsonObject withdraw(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        double money = number(form.get("money"));
        String card = form.get("account_bank").trim();
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if (!u.verified) {
            return BackendStandIn.refuse("请先完成实名认证");
        }
        if (!strings(server, "banks").contains(form.get("bank_name"))) {
            return BackendStandIn.refuse("请选择到账银行");
        }
        if (!card.matches("\\d{12,19}")) {
            return BackendStandIn.refuse("银行卡号不正确");
        }
        if (money <= 0 || money != Math.floor(money)) {
            return BackendStandIn.refuse("提现金额须为整数");
        }
        if (money > u.charm) {
            return BackendStandIn.refuse("提现金额超过可提现收入");
        }
        st.change(u, "wage", -money, "withdraw", "提现到" + form.get("bank_name") + "（尾号" + card.substring(card.length() - 4) + "）");
        return BackendStandIn.ok("提现申请已提交");
    }

    static JsonObject coupon(StandInState.Coupon c) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("coupon_name", c.name);
        o.addProperty("money", c.money);
        o.addProperty("condition", c.condition);
        o.addProperty("code", StandInShapes.str(c.code));
        o.addProperty("use_start_time", StandInShapes.str(c.start));
        o.addProperty("use_end_time", StandInShapes.str(c.end));
        o.addProperty("channel_name", "");
        o.addProperty("condition_cat", "");
        o.addProperty("bg_color", "");
        o.addProperty("is_out", c.end != null && c.end.compareTo(today) < 0 ? 1 : 0);
        return o;
    }

    /** H_UseCouponInfo: the user's coupons, one page. */
    private static JsonObject myCoupons(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        List<StandInState.Coupon> mine = coupons(st, form.get("user_id"));
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < mine.size() && i < from + size; i++) {
            list.add(coupon(mine.get(i)));
        }
        JsonObject r = new JsonObject();
        r.addProperty("count", list.size());
        r.addProperty("pageCount", String.valueOf(size));
        r.add("list", list);
        return reply(r);
    }

    /** H_UseCouponInfo: a stored code gives its coupon to the first user who redeems it. */
    private static JsonObject redeem(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        for (StandInState.Coupon c : st.coupons()) {
            if (c.code != null && !c.code.isEmpty() && c.code.equalsIgnoreCase(form.get("code").trim())) {
                if (!StandInShapes.str(c.user_id).isEmpty()) {
                    return BackendStandIn.refuse("该兑换码已被使用");
                }
                c.user_id = u.id;
                return BackendStandIn.ok("兑换成功，获得" + c.name);
            }
        }
        return BackendStandIn.refuse("兑换码不存在");
    }
}
