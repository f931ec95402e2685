/*
 * Part of the stand-in for the app's backend (see BackendStandIn): players and their skills (jobs
 * 35-38). Skill categories and the players' skills (goods) come from the data file's skill_cats and
 * goods; a skill's price is in diamonds per unit. An order paid from the balance ("cod") takes its
 * price off the buyer's diamonds at once; other pay codes leave it unpaid until the provider's
 * notice. Each action on an order moves its status (StandInState.PlayOrder) and is refused where
 * the status does not allow it; a cancelled paid order gives the diamonds back, a confirmed one pays its
 * amount to the player's income. A coupon takes its
 * money off a total that reaches its condition; a discount card (config.market.discount_cards, held
 * by a user for a category) takes the total to its tenths ("8": 80%).
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MarketPaths {

    private MarketPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("skill/goodsCatList", MarketPaths::catList);
        paths.put("Goods/newGoodsList", MarketPaths::goodsList);
        paths.put("skill/searchLocation", MarketPaths::locations);
        paths.put("goods/homePage", MarketPaths::homePage);
        paths.put("cart/confirm", MarketPaths::confirm);
        paths.put("cart/getPrice", MarketPaths::price);
        paths.put("cart/payList", MarketPaths::payList);
        paths.put("cart/doneOrder", MarketPaths::doneOrder);
        paths.put("pay/orderpay", MarketPaths::orderPay);
        paths.put("User/orderListNew", MarketPaths::orderList);
        paths.put("order/myOrderInfo", MarketPaths::orderInfo);
        paths.put("order/cancelReason", MarketPaths::cancelReason);
        paths.put("order/cancelOrder", MarketPaths::cancel);
        paths.put("Order/confirmOrder", MarketPaths::confirmDone);
        paths.put("Cart/codPay", MarketPaths::codPay);
        paths.put("Cart/getUseCouponList", MarketPaths::usableCoupons);
        paths.put("Discount/cardList", MarketPaths::cardList);
        paths.put("gift/rewardList", MarketPaths::rewardList);
        paths.put("gift/addReward", MarketPaths::addReward);
        paths.put("order/returnReason", MarketPaths::returnReason);
        paths.put("User/orderRefund", MarketPaths::refund);
        paths.put("User/tagList", MarketPaths::tagList);
        paths.put("user/orderComment", MarketPaths::comment);
        paths.put("coupon/couponLink", MarketPaths::couponLink);
    }

    private static JsonObject reply(JsonElement result) {
        JsonObject o = BackendStandIn.ok("");
        o.add("result", result);
        return o;
    }

    static StandInState.Goods goods(StandInState st, String id) {
        for (StandInState.Goods g : st.goods()) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    static StandInState.SkillCat cat(StandInState st, String id) {
        for (StandInState.SkillCat top : st.skillCats()) {
            for (StandInState.SkillCat c : top.children) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The second top category holds the entertainment skills. */
    private static boolean yule(StandInState st, String catId) {
        return st.skillCats().size() > 1 && st.skillCats().get(1).children.contains(cat(st, catId));
    }

    /** The skill's orders made since the time that the player served (finished, confirmed or reviewed). */
    private static int sold(StandInState st, StandInState.Goods g, long since) {
        int n = 0;
        for (StandInState.PlayOrder o : st.playOrders()) {
            if (o.goods_id.equals(g.id) && "624".contains(o.status) && o.time >= since) {
                n++;
            }
        }
        return n;
    }

    /** The skill's sales of the last 30 days (the skill page's 月销量). */
    private static int monthSold(StandInState st, StandInState.Goods g) {
        return sold(st, g, System.currentTimeMillis() / 1000 - 30 * 86400);
    }

    /** The skill's rating: the mean of its reviews' two scores, one decimal; "5.0" before any review. */
    private static String rating(StandInState st, StandInState.Goods g) {
        double sum = 0;
        int n = 0;
        for (StandInState.PlayOrder o : st.playOrders()) {
            if (o.goods_id.equals(g.id) && "4".equals(o.status)) {
                sum += Double.parseDouble(o.rank) + Double.parseDouble(o.fight_rank);
                n += 2;
            }
        }
        return n == 0 ? "5.0" : String.format(java.util.Locale.ROOT, "%.1f", sum / n);
    }

    /**
     * The skill categories, each with its children. H_Activity_More (H_ApiGoodsCatList) and
     * H_Activity_GameList (H_GameListInfo) post the same form; each top category carries the
     * fields of both beans, each child is_apply "1" where the user has a skill in it.
     */
    private static JsonObject catList(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        JsonArray list = new JsonArray();
        for (StandInState.SkillCat top : st.skillCats()) {
            JsonArray children = new JsonArray();
            for (StandInState.SkillCat c : top.children) {
                boolean applied = false;
                for (StandInState.Goods g : st.goods()) {
                    applied |= g.cat_id.equals(c.id) && g.seller_id.equals(form.get("user_id"));
                }
                JsonObject child = new JsonObject();
                child.addProperty("cat_id", c.id);
                child.addProperty("cat_name", c.name);
                child.addProperty("is_apply", applied ? "1" : "0");
                child.addProperty("is_yule", yule(st, c.id) ? "1" : "0");
                children.add(child);
            }
            JsonObject o = new JsonObject();
            o.addProperty("cat_id", top.id);
            o.addProperty("cat_name", top.name);
            o.addProperty("type", "1");
            o.addProperty("goods_id", "0");
            o.addProperty("status", "0");
            o.addProperty("isapply", "0");
            o.addProperty("img_url", "");
            o.addProperty("bgimg_url", "");
            o.add("child_list", children);
            list.add(o);
        }
        return reply(list);
    }

    /**
     * H_NewGoodsListInfo: the skills of a category, filtered by sex, city (tag_name) and video; online = in a room.
     * Ordered by price (price_desc, price_asc), the month's sales, most first (time, 月销量), or when the skill
     * was applied or last changed, newest first (last_update, 最新入驻); else in the data's order.
     */
    private static JsonObject goodsList(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        List<StandInState.Goods> found = new ArrayList<>();
        for (StandInState.Goods g : st.goods()) {
            StandInState.User seller = st.user(g.seller_id);
            String sex = form.get("sex");
            if (g.cat_id.equals(form.get("cat_id")) && seller != null
                    && ("1".equals(sex) || "2".equals(sex) ? sex.equals(seller.sex) : true)
                    && (form.get("tag_name").isEmpty() || form.get("tag_name").equals(seller.city))
                    && (!"1".equals(form.get("is_video")) || !g.video.isEmpty())) {
                found.add(g);
            }
        }
        if ("price_desc".equals(form.get("order"))) {
            found.sort((a, b) -> Long.compare(b.price, a.price));
        } else if ("price_asc".equals(form.get("order"))) {
            found.sort((a, b) -> Long.compare(a.price, b.price));
        } else if ("time".equals(form.get("order"))) {
            found.sort((a, b) -> Integer.compare(monthSold(st, b), monthSold(st, a)));
        } else if ("last_update".equals(form.get("order"))) {
            found.sort((a, b) -> Long.compare(b.update_time, a.update_time));
        }
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray online = new JsonArray();
        JsonArray other = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            StandInState.Goods g = found.get(i);
            StandInState.User seller = st.user(g.seller_id);
            boolean in = !seller.in_room.isEmpty();
            JsonObject o = new JsonObject();
            o.addProperty("goods_id", g.id);
            o.addProperty("cate_id", g.cat_id);
            o.addProperty("head_pic", server.media(seller.avatar));
            o.addProperty("shop_price", String.valueOf(g.price));
            o.addProperty("skill_speech", server.media(g.speech));
            o.addProperty("skill_video", server.media(g.video));
            o.addProperty("nickname", seller.nickname);
            o.addProperty("seller_level", String.valueOf(seller.level));
            o.addProperty("seller_id", seller.id);
            o.addProperty("sex", "2".equals(seller.sex) ? "女" : "男");
            o.addProperty("online_status", in ? "3" : "1");
            o.addProperty("login_time", "");
            o.addProperty("age", StandInShapes.age(seller.birthday));
            o.addProperty("real_name", String.valueOf(seller.verified));
            o.addProperty("star_num", rating(st, g));
            o.addProperty("star_rank", rating(st, g));
            o.addProperty("seller_duration", g.speech_time);
            o.add("attribute", new JsonArray());
            o.addProperty("type_name", cat(st, g.cat_id).name);
            o.addProperty("number", String.valueOf(sold(st, g, 0)));
            (in ? online : other).add(o);
        }
        JsonObject goodsList = new JsonObject();
        goodsList.add("online", online);
        goodsList.add("other", other);
        JsonObject r = new JsonObject();
        r.add("goodsList", goodsList);
        r.addProperty("count", String.valueOf(found.size()));
        r.addProperty("page_count", String.valueOf((found.size() + size - 1) / size));
        r.add("ad_list", new JsonArray());
        r.add("new_serller", new JsonArray());
        r.add("hot_serller", new JsonArray());
        r.addProperty("if_status", "0");
        r.addProperty("couponUrl", "");
        return reply(r);
    }

    /** H_LocationListInfo: the cities of the category's players (the tag filter); no sub-classes. */
    private static JsonObject locations(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        Set<String> cities = new LinkedHashSet<>();
        for (StandInState.Goods g : st.goods()) {
            if (g.cat_id.equals(form.get("cat_id"))) {
                cities.add(st.user(g.seller_id).city);
            }
        }
        JsonArray tags = new JsonArray();
        for (String c : cities) {
            JsonObject t = new JsonObject();
            t.addProperty("name", c);
            tags.add(t);
        }
        JsonObject r = new JsonObject();
        r.add("taglist", tags);
        r.add("locationlist", new JsonArray());
        r.add("goodslist", new JsonArray());
        return reply(r);
    }

    /** H_NewHomePageInfo: the player, the skill with its sales, and the reviews of its orders. */
    private static JsonObject homePage(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Goods g = goods(st, form.get("goods_id"));
        StandInState.User seller = st.user(form.get("seller_id"));
        if (g == null || seller == null || !g.seller_id.equals(seller.id)) {
            return BackendStandIn.refuse("技能不存在");
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", seller.id);
        user.addProperty("perfect_number", seller.perfect_number);
        user.addProperty("nickname", seller.nickname);
        user.addProperty("head_pic", server.media(seller.avatar));
        user.addProperty("sex", seller.sex);
        user.addProperty("charm_money", String.valueOf(seller.charm));
        user.addProperty("is_follow", st.isFollowing(form.get("user_id"), seller.id) ? "1" : "0");
        user.addProperty("user_follows", String.valueOf(st.fansCount(seller.id)));
        user.add("tags", new JsonArray());
        JsonObject info = new JsonObject();
        info.addProperty("goods_id", g.id);
        info.addProperty("cat_id", g.cat_id);
        info.addProperty("name", cat(st, g.cat_id).name);
        info.addProperty("shop_price", String.valueOf(g.price));
        info.addProperty("unit", g.unit);
        info.addProperty("goods_remark", g.remark);
        info.addProperty("cover_img", "");
        info.addProperty("is_yule", yule(st, g.cat_id) ? "1" : "0");
        info.addProperty("skill_speech", server.media(g.speech));
        info.addProperty("speech_time", g.speech_time);
        info.addProperty("skill_video", server.media(g.video));
        info.addProperty("video_image", "");
        info.addProperty("star_num", rating(st, g));
        info.addProperty("all_count", String.valueOf(sold(st, g, 0)));
        info.addProperty("month_count", String.valueOf(monthSold(st, g)));
        info.add("attrs", new JsonArray());
        info.add("tags", new JsonArray());
        JsonArray list = new JsonArray();
        for (StandInState.PlayOrder o : st.playOrders()) {
            if (o.goods_id.equals(g.id) && "4".equals(o.status)) {
                StandInState.User buyer = st.user(o.buyer_id);
                JsonObject c = new JsonObject();
                c.addProperty("nickname", buyer.nickname);
                c.addProperty("head_pic", server.media(buyer.avatar));
                c.addProperty("content", o.comment);
                c.addProperty("all_rank", o.rank);
                c.addProperty("fight_rank", o.fight_rank);
                c.addProperty("add_time", StandInShapes.time(o.time));
                list.add(c);
            }
        }
        JsonObject comments = new JsonObject();
        comments.add("comments", list);
        comments.addProperty("comments_count", String.valueOf(list.size()));
        comments.add("tag", new JsonArray());
        JsonObject r = new JsonObject();
        r.add("userInfo", user);
        r.add("goodsInfo", info);
        r.add("comments", comments);
        r.add("protocol", new JsonArray());
        for (StandInState.Guild guild : st.guilds) {
            if (guild.members.contains(seller.id)) {
                JsonObject j = new JsonObject();
                j.addProperty("head_pic", server.media(guild.image));
                j.addProperty("hurl", st.config().pages.get("guild_url") + "?guild_id=" + guild.id);
                r.add("guild", j);
            }
        }
        return reply(r);
    }

    /** The pay methods: the diamonds ("cod", user_money the diamonds held) first, then the config's. */
    private static JsonArray payMethods(BackendStandIn server, StandInState.User u) {
        JsonArray list = new JsonArray();
        JsonObject cod = new JsonObject();
        cod.addProperty("pay_code", "cod");
        cod.addProperty("pay_name", "钻石支付（" + u.diamonds + "）");
        cod.addProperty("user_money", String.valueOf(u.diamonds));
        list.add(cod);
        JsonObject w = server.state().config().wallet;
        if (w != null && w.has("pay_methods")) {
            for (JsonElement e : w.getAsJsonArray("pay_methods")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("user_money", String.valueOf(u.diamonds));
                list.add(m);
            }
        }
        return list;
    }

    /** H_PayListInfo: the pay methods. */
    private static JsonObject payList(BackendStandIn server, StandInForm form) {
        StandInState.User u = server.state().user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        return reply(payMethods(server, u));
    }

    /** The user's coupon with the id, or null. */
    private static StandInState.Coupon coupon(StandInState st, String userId, String id) {
        for (StandInState.Coupon c : WalletPaths.coupons(st, userId)) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A coupon not out of date whose condition the total reaches. */
    private static boolean usable(StandInState.Coupon c, long total) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        return (c.end == null || c.end.compareTo(today) >= 0) && total >= Double.parseDouble(c.condition);
    }

    /** The user's coupons usable on the total. */
    private static List<StandInState.Coupon> usable(StandInState st, String userId, long total) {
        List<StandInState.Coupon> out = new ArrayList<>();
        for (StandInState.Coupon c : WalletPaths.coupons(st, userId)) {
            if (usable(c, total)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The discount cards the user holds (all of them for null). */
    private static List<JsonObject> cards(StandInState st, String userId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject m = st.config().market;
        if (m != null && m.has("discount_cards")) {
            for (JsonElement e : m.getAsJsonArray("discount_cards")) {
                if (userId == null || userId.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** The user's cards for the category. */
    private static List<JsonObject> cards(StandInState st, String userId, String catId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cards(st, userId)) {
            if (c.get("cat_id").getAsString().equals(catId)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The user's card with the form's card_id for the skill's category, or null. */
    private static JsonObject card(StandInState st, StandInForm form) {
        for (JsonObject c : cards(st, form.get("user_id"), goods(st, form.get("goods_id")).cat_id)) {
            if (c.get("id").getAsString().equals(form.get("card_id"))) {
                return c;
            }
        }
        return null;
    }

    private static boolean none(String id) {
        return id.isEmpty() || "0".equals(id);
    }

    /** The price of timer units of the skill, less the coupon; null when the order is not allowed. */
    private static String refusal(StandInState st, StandInForm form) {
        StandInState.Goods g = goods(st, form.get("goods_id"));
        StandInState.User u = st.user(form.get("user_id"));
        int timer = (int) Math.max(-1, StandInState.parseLong(form.get("timer")));
        if (u == null || g == null) {
            return "技能不存在";
        }
        if (g.seller_id.equals(u.id)) {
            return "不能给自己下单";
        }
        if (timer < 1 || timer > 1000) {
            return "购买数量须在1到1000之间";
        }
        StandInState.Coupon c = coupon(st, u.id, form.get("coupon_id"));
        if (!none(form.get("coupon_id")) && (c == null || !usable(c, g.price * timer))) {
            return "该优惠券不可用";
        }
        if (!none(form.get("card_id")) && card(st, form) == null) {
            return "该折扣卡不能用于此服务";
        }
        return null;
    }

    /** The total less the discount card. */
    private static long carded(StandInState st, StandInForm form) {
        long total = goods(st, form.get("goods_id")).price * StandInState.parseLong(form.get("timer"));
        JsonObject card = none(form.get("card_id")) ? null : card(st, form);
        return card == null ? total : Math.round(total * card.get("discount").getAsDouble() / 10);
    }

    /** The total less the discount card and the coupon. */
    private static long amount(StandInState st, StandInForm form) {
        StandInState.Coupon c = coupon(st, form.get("user_id"), form.get("coupon_id"));
        long carded = carded(st, form);
        return c != null ? Math.max(0, carded - Math.round(Double.parseDouble(c.money))) : carded;
    }

    /** H_ImmediatelyPlayInfo: the player, the skill and its price for one unit, the pay methods. */
    private static JsonObject confirm(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Goods g = goods(st, form.get("goods_id"));
        StandInState.User u = st.user(form.get("user_id"));
        if (g == null || u == null || !g.seller_id.equals(form.get("seller_id"))) {
            return BackendStandIn.refuse("技能不存在");
        }
        if (g.seller_id.equals(u.id)) {
            return BackendStandIn.refuse("不能给自己下单");
        }
        StandInState.User seller = st.user(g.seller_id);
        JsonObject user = new JsonObject();
        user.addProperty("nickname", seller.nickname);
        user.addProperty("perfect_number", seller.perfect_number);
        user.addProperty("seller_id", seller.id);
        user.addProperty("head_pic", server.media(seller.avatar));
        JsonObject info = new JsonObject();
        info.addProperty("goods_id", g.id);
        info.addProperty("timer", "1");
        info.addProperty("cat_name", cat(st, g.cat_id).name);
        info.addProperty("shop_price", String.valueOf(g.price));
        info.addProperty("total_price", String.valueOf(g.price));
        info.addProperty("overtime_price", "0");
        info.addProperty("is_discount", cards(st, null, g.cat_id).isEmpty() ? "0" : "1");
        info.addProperty("user_money", String.valueOf(u.diamonds));
        info.addProperty("unit", g.unit);
        JsonObject services = new JsonObject();
        services.addProperty("goods_id", g.id);
        services.addProperty("cate_name", cat(st, g.cat_id).name);
        services.addProperty("name", cat(st, g.cat_id).name);
        JsonObject attr = new JsonObject();
        attr.add("game_region", new JsonArray());
        attr.add("internet", new JsonArray());
        JsonObject r = new JsonObject();
        r.add("userInfo", user);
        r.add("confirmInfo", info);
        r.add("services", services);
        r.add("game_attr", attr);
        r.addProperty("coupon", String.valueOf(usable(st, u.id, g.price).size()));
        int held = cards(st, u.id, g.cat_id).size();
        r.addProperty("discountCount", held == 0 ? "" : String.valueOf(held));
        r.addProperty("user_discount", "0");
        r.addProperty("card_money", "");
        r.add("paymentList", payMethods(server, u));
        return reply(r);
    }

    /** H_CalculateIndentPriceInfo: the price of timer units, less the coupon. */
    private static JsonObject price(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        String no = refusal(st, form);
        if (no != null) {
            return BackendStandIn.refuse(no);
        }
        StandInState.Goods g = goods(st, form.get("goods_id"));
        long total = g.price * StandInState.parseLong(form.get("timer"));
        long amount = amount(st, form);
        JsonObject r = new JsonObject();
        r.addProperty("order_amount", String.valueOf(amount));
        r.addProperty("shop_price", String.valueOf(g.price));
        r.addProperty("time", form.get("timer"));
        r.addProperty("coupon_num", String.valueOf(total - amount));
        r.addProperty("coupon_count", String.valueOf(usable(st, form.get("user_id"), total).size()));
        r.addProperty("total_discount", String.valueOf(total - amount));
        JsonObject card = none(form.get("card_id")) ? null : card(st, form);
        r.addProperty("user_discount", card == null ? "0" : card.get("discount").getAsString());
        r.addProperty("card_money", card == null ? "" : String.valueOf(total - carded(st, form)));
        r.addProperty("overtime_price", "0");
        r.addProperty("discountCount", "");
        r.addProperty("fast_id", "");
        return reply(r);
    }

    /** H_SubmitOrderInfo (also H_ResultInfo's order fields) for the order. */
    static JsonObject orderShape(StandInState st, StandInState.PlayOrder o) {
        JsonObject r = new JsonObject();
        r.addProperty("order_id", o.id);
        r.addProperty("order_sn", "P" + o.id);
        long total = goods(st, o.goods_id).price * o.timer;
        r.addProperty("total_amount", String.valueOf(total));
        r.addProperty("order_amount", String.valueOf(o.amount));
        r.addProperty("decline", String.valueOf(total - o.amount));
        r.addProperty("created", String.valueOf(o.time));
        r.addProperty("prepay_id", "wxP" + o.id);
        r.addProperty("pay_status", o.pay_status);
        r.addProperty("pay_code", o.pay_code);
        r.addProperty("pay_money", String.valueOf(o.amount));
        return r;
    }

    /** Makes the order; the diamonds ("cod") pay at once when they cover it, other methods leave it unpaid. */
    private static JsonObject doneOrder(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        String no = refusal(st, form);
        if (no != null) {
            return BackendStandIn.refuse(no);
        }
        StandInState.User u = st.user(form.get("user_id"));
        String payCode = form.get("pay_code");
        boolean known = "cod".equals(payCode);
        for (JsonElement m : payMethods(server, u)) {
            known |= m.getAsJsonObject().get("pay_code").getAsString().equals(payCode);
        }
        if (!known) {
            return BackendStandIn.refuse("不支持的支付方式");
        }
        long amount = amount(st, form);
        if ("cod".equals(payCode) && u.diamonds < amount) {
            return BackendStandIn.refuse("钻石不足");
        }
        StandInState.PlayOrder o = new StandInState.PlayOrder();
        o.id = String.valueOf(st.playOrders().size() + 1);
        o.buyer_id = u.id;
        o.goods_id = form.get("goods_id");
        o.timer = (int) StandInState.parseLong(form.get("timer"));
        o.amount = amount;
        o.pay_code = payCode;
        o.time = System.currentTimeMillis() / 1000;
        st.playOrders().add(o);
        StandInState.Coupon c = coupon(st, u.id, form.get("coupon_id"));
        if (c != null) {
            st.coupons().remove(c);
        }
        if ("cod".equals(payCode)) {
            pay(st, o);
        }
        JsonObject r = BackendStandIn.ok("下单成功");
        r.add("result", orderShape(st, o));
        return r;
    }

    /** The diamonds pay the order. */
    static void pay(StandInState st, StandInState.PlayOrder o) {
        o.pay_status = "1";
        st.change(st.user(o.buyer_id), "diamond", -o.amount, "order",
                "下单 " + cat(st, goods(st, o.goods_id).cat_id).name + "x" + o.timer);
    }

    /** H_ResultInfo: what AdaPay is handed for an unpaid order. */
    private static JsonObject orderPay(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        for (StandInState.PlayOrder o : st.playOrders()) {
            if (("P" + o.id).equals(form.get("order_sn")) && o.buyer_id.equals(form.get("user_id"))) {
                if (!"0".equals(o.pay_status)) {
                    return BackendStandIn.refuse("订单已支付");
                }
                JsonObject r = orderShape(st, o);
                r.addProperty("adaalipay", "{\"order_no\":\"P" + o.id + "\",\"pay_amt\":\"" + o.amount + "\"}");
                JsonObject mini = new JsonObject();
                mini.addProperty("appId", "standin");
                mini.addProperty("userName", "gh_standin");
                mini.addProperty("path", "pages/pay?order_sn=P" + o.id);
                r.add("adaweixin", mini);
                r.add("yopweixin", mini);
                return reply(r);
            }
        }
        return BackendStandIn.refuse("订单不存在");
    }

    /** The buyer's order with the form's order_id, or null. */
    private static StandInState.PlayOrder mine(StandInState st, StandInForm form) {
        for (StandInState.PlayOrder o : st.playOrders()) {
            if (o.id.equals(form.get("order_id")) && o.buyer_id.equals(form.get("user_id"))) {
                return o;
            }
        }
        return null;
    }

    private static String statusText(StandInState.PlayOrder o) {
        switch (o.status) {
            case "0":
                return "0".equals(o.pay_status) ? "待支付" : "待接单";
            case "1":
                return "进行中";
            case "6":
                return "待确认";
            case "2":
                return "待评价";
            case "3":
                return "订单取消";
            case "4":
                return "已评价";
            default:
                return "退款中";
        }
    }

    /** The fields H_OrderListInfo.Order_list and H_OrderDetailsInfo share. */
    private static JsonObject orderRow(BackendStandIn server, StandInState.PlayOrder o) {
        StandInState st = server.state();
        StandInState.Goods g = goods(st, o.goods_id);
        StandInState.User seller = st.user(g.seller_id);
        JsonObject r = orderShape(st, o);
        r.addProperty("rec_id", o.id);
        r.addProperty("user_id", o.buyer_id);
        r.addProperty("seller_id", seller.id);
        r.addProperty("nickname", seller.nickname);
        r.addProperty("perfect_number", seller.perfect_number);
        r.addProperty("head_pic", server.media(seller.avatar));
        r.addProperty("name", cat(st, g.cat_id).name);
        r.addProperty("cat_id", g.cat_id);
        r.addProperty("goods_id", g.id);
        r.addProperty("goods_num", String.valueOf(o.timer));
        r.addProperty("goods_price", String.valueOf(g.price));
        r.addProperty("member_goods_price", String.valueOf(g.price));
        r.addProperty("order_prom_amount", r.get("decline").getAsString());
        r.addProperty("card_money", "0");
        r.addProperty("order_type", "1");
        r.addProperty("status", o.status);
        r.addProperty("order_status", statusText(o));
        r.addProperty("returnStatus", "5".equals(o.status) ? "退款申请中" : "");
        r.addProperty("is_cancel", "0".equals(o.status) ? "1" : "0");
        r.addProperty("add_time", StandInShapes.time(o.time));
        r.addProperty("pay_time", "");
        r.addProperty("begin_time", String.valueOf(o.begin_time));
        r.addProperty("victory_num", "0");
        r.addProperty("defeat_num", "0");
        r.addProperty("pay_name", "cod".equals(o.pay_code) ? "钻石支付" : o.pay_code);
        r.addProperty("is_on_sale", "1");
        r.addProperty("is_givecoupon", "2".equals(o.status) || "4".equals(o.status) ? "1" : "0");
        return r;
    }

    /** H_OrderListInfo: the user's orders as a buyer, the latest first, one page. */
    private static JsonObject orderList(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        List<StandInState.PlayOrder> mine = new ArrayList<>();
        for (StandInState.PlayOrder o : st.playOrders()) {
            if (o.buyer_id.equals(form.get("user_id"))) {
                mine.add(0, o);
            }
        }
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < mine.size() && i < from + size; i++) {
            list.add(orderRow(server, mine.get(i)));
        }
        JsonObject r = new JsonObject();
        r.addProperty("count", mine.size());
        r.add("order_list", list);
        JsonObject o = BackendStandIn.ok("");
        o.addProperty("status", 1);
        o.add("result", r);
        return o;
    }

    /** H_OrderDetailsInfo: one of the user's orders. */
    private static JsonObject orderInfo(BackendStandIn server, StandInForm form) {
        StandInState.PlayOrder o = mine(server.state(), form);
        if (o == null) {
            return BackendStandIn.refuse("订单不存在");
        }
        JsonObject r = orderRow(server, o);
        r.addProperty("user_money", String.valueOf(server.state().user(o.buyer_id).diamonds));
        return reply(r);
    }

    /** H_UserCancelReasonInfo: the reasons to pick; only an order the player has not taken can be cancelled. */
    private static JsonObject cancelReason(BackendStandIn server, StandInForm form) {
        StandInState.PlayOrder o = mine(server.state(), form);
        if (o == null || !"0".equals(o.status)) {
            return BackendStandIn.refuse(o == null ? "订单不存在" : "订单" + statusText(o) + "，不能取消");
        }
        JsonArray reasons = new JsonArray();
        reasons.add("不想玩了");
        reasons.add("信息填写错误");
        JsonObject r = new JsonObject();
        r.add("reason", reasons);
        r.addProperty("deduction", "0");
        return reply(r);
    }

    /** Cancels an order the player has not taken; a paid one gives the diamonds back. */
    private static JsonObject cancel(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.PlayOrder o = mine(st, form);
        if (o == null || !"0".equals(o.status)) {
            return BackendStandIn.refuse(o == null ? "订单不存在" : "订单" + statusText(o) + "，不能取消");
        }
        o.status = "3";
        o.reason = form.get("reason");
        if ("1".equals(o.pay_status)) {
            st.change(st.user(o.buyer_id), "diamond", o.amount, "refund", "取消订单退回");
        }
        return BackendStandIn.ok("取消订单成功");
    }

    /** H_OperationOrderInfo: the buyer confirms an order the player finished; its amount goes to the player's income. */
    private static JsonObject confirmDone(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.PlayOrder o = mine(st, form);
        if (o == null || !"6".equals(o.status)) {
            return BackendStandIn.refuse(o == null ? "订单不存在" : "订单" + statusText(o) + "，不能确认");
        }
        o.status = "2";
        StandInState.Goods g = goods(st, o.goods_id);
        st.change(st.user(g.seller_id), "wage", o.amount, "order",
                "订单收入 " + cat(st, g.cat_id).name + "x" + o.timer + " 来自 " + st.user(o.buyer_id).nickname);
        return BackendStandIn.ok("确认成功");
    }

    /** H_PublicInfo: the diamonds pay an unpaid order, with the pay password. */
    private static JsonObject codPay(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.PlayOrder o = mine(st, form);
        StandInState.User u = st.user(form.get("user_id"));
        if (o == null || !"0".equals(o.pay_status) || !"0".equals(o.status)) {
            return BackendStandIn.refuse(o == null ? "订单不存在" : "订单" + statusText(o) + "，不能支付");
        }
        if (u.pay_password == null || !u.pay_password.equals(form.get("payPass"))) {
            return BackendStandIn.refuse("支付密码错误");
        }
        if (u.diamonds < o.amount) {
            return BackendStandIn.refuse("钻石不足");
        }
        o.pay_code = "cod";
        pay(st, o);
        return BackendStandIn.ok("支付成功");
    }

    /** H_UseCouponInfo: the user's coupons usable on timer units of the skill. */
    private static JsonObject usableCoupons(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Goods g = goods(st, form.get("goods_id"));
        if (g == null) {
            return BackendStandIn.refuse("技能不存在");
        }
        JsonArray list = new JsonArray();
        for (StandInState.Coupon c : usable(st, form.get("user_id"), g.price * StandInState.parseLong(form.get("timer")))) {
            list.add(WalletPaths.coupon(c));
        }
        JsonObject r = new JsonObject();
        r.addProperty("count", list.size());
        r.addProperty("pageCount", "1");
        r.add("list", list);
        return reply(r);
    }

    /** ZheKouListInfo: the discount cards the user holds, for good ("1", no end). */
    private static JsonObject cardList(BackendStandIn server, StandInForm form) {
        JsonArray list = new JsonArray();
        for (JsonObject c : cards(server.state(), form.get("user_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("id").getAsString());
            o.addProperty("image", server.media(c.get("image").getAsString()));
            o.addProperty("color", c.get("color").getAsString());
            o.addProperty("type", "1");
            o.addProperty("price", "0");
            o.addProperty("discount", c.get("discount").getAsString());
            o.addProperty("discount_time", "");
            list.add(o);
        }
        return reply(list);
    }

    /** H_ApiGiftRewardList: the gifts a buyer can tip a player with. */
    private static JsonObject rewardList(BackendStandIn server, StandInForm form) {
        JsonArray list = new JsonArray();
        for (StandInState.Gift g : server.state().gifts()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("name", g.name);
            o.addProperty("money", String.valueOf(g.price));
            o.addProperty("icon", server.media(g.image));
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("giftList", list);
        return reply(r);
    }

    /** H_ApiGiftAddReward: a tip to a player whose order the buyer confirmed; status "3" when the diamonds are too few. */
    private static JsonObject addReward(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        StandInState.User seller = st.user(form.get("seller_id"));
        StandInState.Gift gift = st.gift(form.get("gift_id"));
        boolean served = false;
        for (StandInState.PlayOrder o : st.playOrders()) {
            served |= u != null && o.buyer_id.equals(u.id) && goods(st, o.goods_id).seller_id.equals(form.get("seller_id"))
                    && ("2".equals(o.status) || "4".equals(o.status));
        }
        if (seller == null || gift == null || !served) {
            return BackendStandIn.refuse("确认订单后才能打赏");
        }
        if (u.diamonds < gift.price) {
            JsonObject o = BackendStandIn.refuse("钻石不足");
            o.addProperty("status", "3");
            return o;
        }
        st.change(u, "diamond", -gift.price, "reward", "打赏 " + seller.nickname + " " + gift.name);
        st.change(seller, "wage", gift.price, "reward", "收到打赏 " + gift.name + " 来自 " + u.nickname);
        JsonObject r = new JsonObject();
        r.addProperty("content", "打赏了你一个" + gift.name);
        r.addProperty("perfect_number", seller.perfect_number);
        JsonObject o = BackendStandIn.ok("打赏成功");
        o.add("result", r);
        return o;
    }

    /** H_CancelReasonInfo: the reasons for a refund. */
    private static JsonObject returnReason(BackendStandIn server, StandInForm form) {
        JsonArray reasons = new JsonArray();
        reasons.add("大神未按时服务");
        reasons.add("服务与描述不符");
        reasons.add("其他原因");
        return reply(reasons);
    }

    /** The buyer asks a refund of up to the units bought, for a paid order the player finished ("6" to "5"). */
    private static JsonObject refund(BackendStandIn server, StandInForm form) {
        StandInState.PlayOrder o = mine(server.state(), form);
        if (o == null || !"6".equals(o.status) || !"1".equals(o.pay_status)) {
            return BackendStandIn.refuse(o == null ? "订单不存在" : "订单" + statusText(o) + "，不能退款");
        }
        double num = Double.parseDouble(form.get("refund_num").isEmpty() ? "0" : form.get("refund_num"));
        if (num <= 0 || num > o.timer || form.get("reason").isEmpty()) {
            return BackendStandIn.refuse("退款数量或原因有误");
        }
        o.status = "5";
        o.reason = form.get("reason") + "：" + form.get("order_reason");
        return BackendStandIn.ok("退款申请已提交");
    }

    /** H_TagListInfo: the review tags (config.market.comment_tags). */
    private static JsonObject tagList(BackendStandIn server, StandInForm form) {
        JsonArray list = new JsonArray();
        JsonObject m = server.state().config().market;
        int i = 0;
        for (JsonElement t : m.getAsJsonArray("comment_tags")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(++i));
            o.addProperty("tag", t.getAsString());
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return reply(r);
    }

    /** The buyer reviews a confirmed order ("2" to "4"); the skill page lists the review. */
    private static JsonObject comment(BackendStandIn server, StandInForm form) {
        StandInState.PlayOrder o = mine(server.state(), form);
        if (o == null || !"2".equals(o.status)) {
            return BackendStandIn.refuse(o == null ? "订单不存在" : "订单" + statusText(o) + "，不能评价");
        }
        if (form.get("rank").isEmpty() || form.get("fight_rank").isEmpty() || form.get("tag").isEmpty()) {
            return BackendStandIn.refuse("请打分并选择标签");
        }
        o.status = "4";
        o.comment = form.get("content");
        o.rank = form.get("rank");
        o.fight_rank = form.get("fight_rank");
        return BackendStandIn.ok("评价成功");
    }

    /** H_InviteTextInfo: the coupon page a confirmed order shares. */
    private static JsonObject couponLink(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        for (StandInState.PlayOrder o : st.playOrders()) {
            if (o.id.equals(form.get("order_id")) && ("2".equals(o.status) || "4".equals(o.status))) {
                JsonObject r = new JsonObject();
                r.addProperty("title", "送你一个陪玩红包");
                r.addProperty("description", "下单立减");
                r.addProperty("content", st.user(o.buyer_id).nickname + "送你一个陪玩红包");
                r.addProperty("img", "");
                r.addProperty("link", st.config().market.get("coupon_url").getAsString() + "?order_id=" + o.id);
                return reply(r);
            }
        }
        return BackendStandIn.refuse("该订单没有红包");
    }
}
