/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the player's side of the play
 * orders. The player is the seller of the order's skill (goods). A paid order waiting
 * ("0") is accepted ("1"), started (begin_time set) and finished ("6", the buyer confirms it); the
 * player may cancel one not yet started, giving the buyer's diamonds back. An order whose buyer
 * asks for a refund ("5") is refunded in full (cancelled, diamonds back) or refused (back to "6").
 * The player's skills, taken off sale (then neither listed nor shown to others) or put
 * back, and priced from a ladder whose higher steps open after a number of finished orders; the
 * order notices by phone and SMS. Applying for a skill (or editing one): the form's levels
 * and what the player gave before, the voice and video uploads, and the skill stored, on sale at
 * the ladder's lowest price, once level (for entertainment, what the player is good at), screenshot
 * and a 5-15 s voice are given by a verified user;
 * for a game with heroes (a category with positions in the data) three heroes and two positions too,
 * which its page then shows with the level.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SellerPaths {

    private SellerPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        // the order list's form type "1" asks for the orders the user took as a player; other
        // types stay with the path registered before (MarketPaths, the buyer's orders)
        paths.computeIfPresent("User/orderListNew", (p, buyer) -> (server, form) ->
                "1".equals(form.get("type")) ? orderList(server, form) : buyer.answer(server, form));
        paths.put("order/sellerOrderInfo", SellerPaths::orderInfo);
        paths.put("order/sellerAccept", SellerPaths::accept);
        paths.put("order/beginOrder", SellerPaths::begin);
        paths.put("order/endOrder", SellerPaths::end);
        paths.put("Order/cancelSellerReason", SellerPaths::cancelReason);
        paths.put("order/sellerCancelOrder", SellerPaths::cancel);
        paths.put("order/returnGoodsEvent", SellerPaths::refundDecision);
        paths.put("skill/servicelist", SellerPaths::serviceList);
        paths.put("skill/updateOnSale", SellerPaths::onSale);
        paths.put("skill/updateprice", SellerPaths::updatePrice);
        paths.put("User/noticSet", SellerPaths::noticeSet);
        paths.put("skill/applyGoodsInfo", SellerPaths::applyForm);
        paths.put("skill/uploadVideo", SellerPaths::uploadVideo);
        paths.put("skill/applyServiceInfo", SellerPaths::apply);
        paths.put("skill/perfectUserInfo", SellerPaths::perfect);
        paths.put("skill/newHeroList", SellerPaths::heroList);
        // a skill off sale: the skill page (MarketPaths) refuses others, the players' list drops it
        paths.computeIfPresent("goods/homePage", (p, page) -> (server, form) -> {
            StandInState.Goods g = MarketPaths.goods(server.state(), form.get("goods_id"));
            return g != null && "0".equals(g.is_on_sale) && !g.seller_id.equals(form.get("user_id"))
                    ? BackendStandIn.refuse("该技能已下架") : withAttrs(server, g, page.answer(server, form));
        });
        paths.computeIfPresent("Goods/newGoodsList", (p, list) -> (server, form) -> {
            JsonObject r = list.answer(server, form);
            if (r.has("result")) {
                JsonObject goods = r.getAsJsonObject("result").getAsJsonObject("goodsList");
                for (String key : new String[]{"online", "other"}) {
                    JsonArray rows = goods.getAsJsonArray(key);
                    for (int i = rows.size() - 1; i >= 0; i--) {
                        String id = rows.get(i).getAsJsonObject().get("goods_id").getAsString();
                        if ("0".equals(MarketPaths.goods(server.state(), id).is_on_sale)) {
                            rows.remove(i);
                        }
                    }
                }
            }
            return r;
        });
    }

    private static JsonObject reply(JsonObject result) {
        JsonObject o = BackendStandIn.ok("");
        o.add("result", result);
        return o;
    }

    private static String sellerOf(StandInState st, StandInState.PlayOrder o) {
        return MarketPaths.goods(st, o.goods_id).seller_id;
    }

    /** The order with the form's order_id whose skill is the user's, or null. */
    private static StandInState.PlayOrder mine(StandInState st, StandInForm form) {
        for (StandInState.PlayOrder o : st.playOrders()) {
            if (o.id.equals(form.get("order_id")) && sellerOf(st, o).equals(form.get("user_id"))) {
                return o;
            }
        }
        return null;
    }

    private static String statusText(StandInState.PlayOrder o) {
        switch (o.status) {
            case "0":
                return "待接单";
            case "1":
                return o.begin_time > 0 ? "服务中" : "待服务";
            case "6":
                return "待确认";
            case "2":
                return "已完成";
            case "3":
                return "已取消";
            case "4":
                return "已评价";
            default:
                return "退款申请中";
        }
    }

    /** The player may cancel an order not yet started. */
    private static boolean cancellable(StandInState.PlayOrder o) {
        return "0".equals(o.status) || "1".equals(o.status) && o.begin_time == 0;
    }

    /** The player's cancellations in the last seven days. */
    private static int cancelCount(StandInState st, String sellerId) {
        int n = 0;
        for (StandInState.PlayOrder o : st.playOrders()) {
            if (o.seller_cancelled > System.currentTimeMillis() / 1000 - 7 * 86400 && sellerOf(st, o).equals(sellerId)) {
                n++;
            }
        }
        return n;
    }

    /** The fields H_OrderListInfo.Order_list and H_OrderDetailsInfo share, the buyer shown. */
    private static JsonObject orderRow(BackendStandIn server, StandInState.PlayOrder o) {
        StandInState st = server.state();
        StandInState.Goods g = MarketPaths.goods(st, o.goods_id);
        StandInState.User buyer = st.user(o.buyer_id);
        JsonObject r = MarketPaths.orderShape(st, o);
        r.addProperty("rec_id", o.id);
        r.addProperty("user_id", buyer.id);
        r.addProperty("seller_id", g.seller_id);
        r.addProperty("nickname", buyer.nickname);
        r.addProperty("perfect_number", buyer.perfect_number);
        r.addProperty("u_perfect_number", buyer.perfect_number);
        r.addProperty("head_pic", server.media(buyer.avatar));
        r.addProperty("name", MarketPaths.cat(st, g.cat_id).name);
        r.addProperty("cat_id", g.cat_id);
        r.addProperty("goods_id", g.id);
        r.addProperty("goods_num", String.valueOf(o.timer));
        r.addProperty("goods_price", String.valueOf(g.price));
        r.addProperty("member_goods_price", String.valueOf(g.price));
        r.addProperty("order_prom_amount", r.get("decline").getAsString());
        r.addProperty("seller_commission", String.valueOf(o.amount));
        r.addProperty("card_money", "0");
        r.addProperty("order_type", "1");
        r.addProperty("status", o.status);
        r.addProperty("order_status", statusText(o));
        r.addProperty("reStatus", "5".equals(o.status) ? "0" : "");
        r.addProperty("returnStatus", "5".equals(o.status) ? "退款申请中" : "");
        r.addProperty("return_num", String.valueOf(o.timer));
        r.addProperty("is_cancel", cancellable(o) ? "1" : "0");
        r.addProperty("add_time", StandInShapes.time(o.time));
        r.addProperty("pay_time", "");
        r.addProperty("begin_time", String.valueOf(o.begin_time));
        r.addProperty("accept_time", "");
        r.addProperty("victory_num", "0");
        r.addProperty("defeat_num", "0");
        r.addProperty("pay_name", "cod".equals(o.pay_code) ? "钻石支付" : o.pay_code);
        r.addProperty("is_on_sale", "1");
        r.addProperty("is_givecoupon", "0");
        return r;
    }

    /** The list tab's status: 1 waiting, 2 taken, 3 finished (or in refund), 4 cancelled, 0 all. */
    private static boolean inTab(StandInState.PlayOrder o, String tab) {
        switch (tab) {
            case "1":
                return "0".equals(o.status);
            case "2":
                return "1".equals(o.status);
            case "3":
                return "6245".contains(o.status);
            case "4":
                return "3".equals(o.status);
            default:
                return true;
        }
    }

    /** H_OrderListInfo: the paid orders of the user's skills, the latest first, one page. */
    private static JsonObject orderList(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        List<StandInState.PlayOrder> mine = new ArrayList<>();
        for (StandInState.PlayOrder o : st.playOrders()) {
            if (sellerOf(st, o).equals(form.get("user_id")) && "1".equals(o.pay_status) && inTab(o, form.get("status"))) {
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
        r.addProperty("sellerCancelCount", String.valueOf(cancelCount(st, form.get("user_id"))));
        r.addProperty("redpack_status", "0");
        r.addProperty("order_text", "");
        r.addProperty("text_url", "");
        r.addProperty("statistics_url", "");
        JsonObject o = reply(r);
        o.addProperty("status", 1);
        return o;
    }

    /** H_OrderDetailsInfo: one order of the user's skills. */
    private static JsonObject orderInfo(BackendStandIn server, StandInForm form) {
        StandInState.PlayOrder o = mine(server.state(), form);
        if (o == null) {
            return BackendStandIn.refuse("订单不存在");
        }
        JsonObject r = orderRow(server, o);
        r.addProperty("sellerCancelCount", String.valueOf(cancelCount(server.state(), form.get("user_id"))));
        return reply(r);
    }

    private static JsonObject refuse(StandInState.PlayOrder o, String what) {
        return BackendStandIn.refuse(o == null ? "订单不存在" : "订单" + statusText(o) + "，不能" + what);
    }

    /** The player takes a paid order waiting for a player. */
    private static JsonObject accept(BackendStandIn server, StandInForm form) {
        StandInState.PlayOrder o = mine(server.state(), form);
        if (o == null || !"0".equals(o.status) || !"1".equals(o.pay_status)) {
            return refuse(o, "接单");
        }
        o.status = "1";
        return BackendStandIn.ok("接单成功");
    }

    private static JsonObject begin(BackendStandIn server, StandInForm form) {
        StandInState.PlayOrder o = mine(server.state(), form);
        if (o == null || !"1".equals(o.status) || o.begin_time > 0) {
            return refuse(o, "开始服务");
        }
        o.begin_time = System.currentTimeMillis() / 1000;
        return BackendStandIn.ok("服务已开始");
    }

    /** The player ends a started order; the buyer confirms it next. */
    private static JsonObject end(BackendStandIn server, StandInForm form) {
        StandInState.PlayOrder o = mine(server.state(), form);
        if (o == null || !"1".equals(o.status) || o.begin_time == 0) {
            return refuse(o, "结束服务");
        }
        o.status = "6";
        return BackendStandIn.ok("服务已结束");
    }

    /** H_CancelReasonInfo: the reasons a player picks from. */
    private static JsonObject cancelReason(BackendStandIn server, StandInForm form) {
        JsonArray reasons = new JsonArray();
        reasons.add("临时有事");
        reasons.add("技能不匹配");
        JsonObject o = BackendStandIn.ok("");
        o.add("result", reasons);
        return o;
    }

    /** H_ResultInfo: the player cancels an order not yet started; the buyer's diamonds come back. */
    private static JsonObject cancel(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.PlayOrder o = mine(st, form);
        if (o == null || !cancellable(o)) {
            return refuse(o, "取消");
        }
        o.status = "3";
        o.reason = form.get("reason");
        o.seller_cancelled = System.currentTimeMillis() / 1000;
        if ("1".equals(o.pay_status)) {
            st.change(st.user(o.buyer_id), "diamond", o.amount, "refund", "陪玩取消订单退回");
        }
        JsonObject r = new JsonObject();
        r.addProperty("cancel_count", String.valueOf(cancelCount(st, form.get("user_id"))));
        JsonObject ok = BackendStandIn.ok("取消订单成功");
        ok.add("result", r);
        return ok;
    }

    /** The player agrees (type 1: cancelled, the diamonds back) or refuses (type 2: back to finished) a refund. */
    private static JsonObject refundDecision(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.PlayOrder o = mine(st, form);
        if (o == null || !"5".equals(o.status)) {
            return refuse(o, "处理退款");
        }
        if ("1".equals(form.get("type"))) {
            o.status = "3";
            st.change(st.user(o.buyer_id), "diamond", o.amount, "refund", "退款");
            return BackendStandIn.ok("已同意退款");
        }
        o.status = "6";
        return BackendStandIn.ok("已拒绝退款");
    }

    /** The price ladder (diamonds a unit) and the finished orders that open each step. */
    private static final long[] PRICES = {100, 200, 300, 500};
    private static final int[] UNLOCK = {0, 0, 10, 50};

    private static int finished(StandInState st, String sellerId) {
        int n = 0;
        for (StandInState.PlayOrder o : st.playOrders()) {
            if ("624".contains(o.status) && sellerOf(st, o).equals(sellerId)) {
                n++;
            }
        }
        return n;
    }

    /** The orders needed for the price, -1 when it is not on the ladder. */
    private static int unlock(long price) {
        for (int i = 0; i < PRICES.length; i++) {
            if (PRICES[i] == price) {
                return UNLOCK[i];
            }
        }
        return -1;
    }

    private static JsonObject price(long price, int min, int done) {
        JsonObject p = new JsonObject();
        p.addProperty("price", String.valueOf(price));
        p.addProperty("min_num", String.valueOf(min));
        p.addProperty("status", done >= min ? "1" : "0");
        return p;
    }

    /** H_ServiceListEntity: the user's skills, each with its price first, then the ladder's other steps. */
    private static JsonObject serviceList(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        int done = finished(st, form.get("user_id"));
        JsonArray list = new JsonArray();
        for (StandInState.Goods g : st.goods()) {
            if (g.seller_id.equals(form.get("user_id"))) {
                JsonArray prices = new JsonArray();
                prices.add(price(g.price, 0, done));
                for (int i = 0; i < PRICES.length; i++) {
                    if (PRICES[i] != g.price) {
                        prices.add(price(PRICES[i], UNLOCK[i], done));
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("cat_id", g.cat_id);
                o.addProperty("goods_id", g.id);
                o.addProperty("is_on_sale", g.is_on_sale);
                o.addProperty("is_yule", st.skillCats().get(1).children.contains(MarketPaths.cat(st, g.cat_id)) ? "1" : "0");
                o.addProperty("name", MarketPaths.cat(st, g.cat_id).name);
                o.addProperty("unit", g.unit);
                o.add("price_list", prices);
                list.add(o);
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return reply(r);
    }

    private static StandInState.Goods myGoods(StandInState st, StandInForm form) {
        StandInState.Goods g = MarketPaths.goods(st, form.get("goods_id"));
        return g != null && g.seller_id.equals(form.get("user_id")) ? g : null;
    }

    private static JsonObject onSale(BackendStandIn server, StandInForm form) {
        StandInState.Goods g = myGoods(server.state(), form);
        String to = form.get("is_on_sale");
        if (g == null || !("0".equals(to) || "1".equals(to))) {
            return BackendStandIn.refuse("技能不存在");
        }
        g.is_on_sale = to;
        return BackendStandIn.ok("1".equals(to) ? "已上架" : "已下架");
    }

    private static JsonObject updatePrice(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Goods g = myGoods(st, form);
        long price = StandInState.parseLong(form.get("shop_price"));
        int min = unlock(price);
        if (g == null) {
            return BackendStandIn.refuse("技能不存在");
        }
        if (price != g.price && (min < 0 || finished(st, g.seller_id) < min)) {
            return BackendStandIn.refuse(min < 0 ? "不能设置该价格" : "需要接" + min + "单解锁该价格");
        }
        g.price = price;
        return BackendStandIn.ok("价格已修改");
    }

    /** The order notices: the form's phone or sms_set, "0" or "1". */
    private static JsonObject noticeSet(BackendStandIn server, StandInForm form) {
        StandInState.User u = server.state().user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if (form.fields().containsKey("phone")) {
            u.is_send_mob = "1".equals(form.get("phone")) ? "1" : "0";
        }
        if (form.fields().containsKey("sms_set")) {
            u.is_send_sms = "1".equals(form.get("sms_set")) ? "1" : "0";
        }
        return BackendStandIn.ok("设置成功");
    }

    /** The levels a player of a game skill picks from. */
    private static final String[] LEVELS = {"青铜", "白银", "黄金", "铂金", "钻石", "星耀", "王者"};

    private static JsonObject item(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static String levelName(String id) {
        int level = (int) StandInState.parseLong(id);
        return level > 0 && level <= LEVELS.length ? LEVELS[level - 1] : id;
    }

    private static List<StandInState.Position> positions(StandInState st, String catId) {
        StandInState.SkillCat c = MarketPaths.cat(st, catId);
        return c == null || c.positions == null ? new ArrayList<>() : c.positions;
    }

    /** The category's heroes that the comma-joined ids name, once each. */
    private static List<StandInState.Hero> heroes(StandInState st, String catId, String ids) {
        List<StandInState.Hero> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (StandInState.Position p : positions(st, catId)) {
                for (StandInState.Hero h : p.heroes) {
                    if (h.id.equals(id) && !out.contains(h)) {
                        out.add(h);
                    }
                }
            }
        }
        return out;
    }

    /** The category's positions that the comma-joined ids name, once each. */
    private static List<StandInState.Position> positions(StandInState st, String catId, String ids) {
        List<StandInState.Position> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (StandInState.Position p : positions(st, catId)) {
                if (p.id.equals(id) && !out.contains(p)) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** H_GameRegionInfo.Item and H_NewHomePageInfo.Name_value of heroes. */
    private static JsonArray heroItems(BackendStandIn server, List<StandInState.Hero> heroes) {
        JsonArray list = new JsonArray();
        for (StandInState.Hero h : heroes) {
            JsonObject o = item(h.id, h.name);
            o.addProperty("hero_icon", server.media(h.icon));
            list.add(o);
        }
        return list;
    }

    private static JsonArray positionItems(List<StandInState.Position> positions) {
        JsonArray list = new JsonArray();
        for (StandInState.Position p : positions) {
            list.add(item(p.id, p.name));
        }
        return list;
    }

    /** H_SellerTitleEntity: the category's heroes, a tab for each position. */
    private static JsonObject heroList(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        if (MarketPaths.cat(st, form.get("cat_id")) == null) {
            return BackendStandIn.refuse("类目不存在");
        }
        JsonArray tabs = new JsonArray();
        for (StandInState.Position p : positions(st, form.get("cat_id"))) {
            JsonArray heroes = new JsonArray();
            for (StandInState.Hero h : p.heroes) {
                JsonObject o = new JsonObject();
                o.addProperty("id", h.id);
                o.addProperty("hero_name", h.name);
                o.addProperty("hero_icon", server.media(h.icon));
                heroes.add(o);
            }
            JsonObject tab = new JsonObject();
            tab.addProperty("location", p.name);
            tab.add("hero", heroes);
            tabs.add(tab);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", tabs);
        return o;
    }

    private static JsonObject attr(String name, JsonArray values) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("name_value", values);
        return o;
    }

    /** H_NewHomePageInfo.Attrs of a game skill: its level first, then the heroes and positions chosen. */
    private static JsonObject withAttrs(BackendStandIn server, StandInState.Goods g, JsonObject page) {
        if (g == null || !page.has("result") || g.skill_level.isEmpty() || yule(server.state(), g.cat_id)) {
            return page;
        }
        JsonArray attrs = new JsonArray();
        JsonArray level = new JsonArray();
        level.add(item(g.skill_level, levelName(g.skill_level)));
        attrs.add(attr("段位", level));
        List<StandInState.Hero> heroes = heroes(server.state(), g.cat_id, g.heroes);
        if (!heroes.isEmpty()) {
            attrs.add(attr("擅长英雄", heroItems(server, heroes)));
            attrs.add(attr("擅长位置", positionItems(positions(server.state(), g.cat_id, g.positions))));
        }
        page.getAsJsonObject("result").getAsJsonObject("goodsInfo").add("attrs", attrs);
        return page;
    }

    /** The user's skill of the category, or null. */
    private static StandInState.Goods skillOf(StandInState st, String userId, String catId) {
        for (StandInState.Goods g : st.goods()) {
            if (g.seller_id.equals(userId) && g.cat_id.equals(catId)) {
                return g;
            }
        }
        return null;
    }

    private static boolean yule(StandInState st, String catId) {
        return st.skillCats().size() > 1 && st.skillCats().get(1).children.contains(MarketPaths.cat(st, catId));
    }

    /** H_GameRegionInfo: the form of the category (levels for a game, typed for entertainment) and the user's skill in it. */
    private static JsonObject applyForm(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        String cat = form.get("cat_id");
        if (MarketPaths.cat(st, cat) == null || st.user(form.get("user_id")) == null) {
            return BackendStandIn.refuse("类目不存在");
        }
        JsonArray levels = new JsonArray();
        for (int i = 0; !yule(st, cat) && i < LEVELS.length; i++) {
            levels.add(item(String.valueOf(i + 1), LEVELS[i]));
        }
        JsonObject info = new JsonObject();
        info.addProperty("skill_title", yule(st, cat) ? "填写擅长内容" : "选择段位");
        info.add("skill_list", levels);
        StandInState.Goods g = skillOf(st, form.get("user_id"), cat);
        JsonObject r = new JsonObject();
        r.addProperty("cat_id", cat);
        r.add("skill_info", info);
        r.add("hero_list", heroItems(server, heroes(st, cat, g == null ? "" : g.heroes)));
        r.add("location_list", positionItems(positions(st, cat, g == null ? "" : g.positions)));
        r.add("locationlist", positionItems(positions(st, cat)));
        r.addProperty("expimg_url", "");
        r.addProperty("priceurl", "");
        r.addProperty("msg", "");
        if (g != null) {
            r.add("skill_level", item(g.skill_level, levelName(g.skill_level)));
            r.addProperty("goods_id", g.id);
            r.addProperty("seller_id", g.seller_id);
            r.addProperty("skill_speech", server.media(g.speech));
            r.addProperty("speech_time", g.speech_time);
            r.addProperty("skill_video", server.media(g.video));
            r.addProperty("cover_img", server.media(g.cover));
            r.addProperty("goods_remark", g.remark);
        }
        return reply(r);
    }

    /** H_UrlInfo: keeps the skill's video. */
    private static JsonObject uploadVideo(BackendStandIn server, StandInForm form) {
        if (server.state().user(form.get("user_id")) == null || form.files().isEmpty()) {
            return BackendStandIn.refuse("请上传视频");
        }
        StandInForm.FilePart f = form.files().get(0);
        JsonObject r = new JsonObject();
        r.addProperty("path", server.state().addUpload(f.fileName, f.contentType, f.bytes));
        r.addProperty("aliyun_videoids", "");
        JsonObject o = BackendStandIn.ok("上传成功");
        o.add("result", r);
        return o;
    }

    /** A path this server handed out (an upload), as the app sends it back: the served URL or the path. */
    private static String path(BackendStandIn server, String sent) {
        return sent.startsWith(server.url()) ? sent.substring(server.url().length()) : sent;
    }

    /**
     * H_PublicInfo: a verified user's skill of the category, stored (or changed) with its level (a game's form) or
     * what the user is good at (goods_remark, the entertainment form), screenshot, voice and video.
     */
    private static JsonObject apply(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        String cat = form.get("cat_id");
        long seconds = StandInState.parseLong(form.get("speech_time"));
        if (u == null || MarketPaths.cat(st, cat) == null) {
            return BackendStandIn.refuse("类目不存在");
        }
        if (!u.verified) {
            return BackendStandIn.refuse("请先进行实人认证");
        }
        if (form.get(yule(st, cat) ? "goods_remark" : "skill_level").isEmpty() || form.files().isEmpty() && form.get("img_path").isEmpty()) {
            return BackendStandIn.refuse("请填写完整的技能资料");
        }
        List<StandInState.Hero> heroes = heroes(st, cat, form.get("hero_list"));
        List<StandInState.Position> positions = positions(st, cat, form.get("location_list"));
        if (!positions(st, cat).isEmpty() && (heroes.size() != 3 || positions.size() != 2)) {
            return BackendStandIn.refuse("请选择3个擅长英雄和2个擅长位置");
        }
        if (form.get("skill_speech").isEmpty() || seconds < 5 || seconds > 15) {
            return BackendStandIn.refuse("请上传5-15秒的语音");
        }
        StandInState.Goods g = skillOf(st, u.id, cat);
        if (g == null) {
            g = new StandInState.Goods();
            g.id = String.valueOf(st.goods().size() + 1);
            g.seller_id = u.id;
            g.cat_id = cat;
            g.price = PRICES[0];
            g.unit = yule(st, cat) ? "小时" : "局";
            g.remark = "";
            st.goods().add(g);
        }
        g.skill_level = form.get("skill_level");
        if (yule(st, cat)) {
            g.remark = form.get("goods_remark");
        }
        g.heroes = "";
        for (StandInState.Hero h : heroes) {
            g.heroes += (g.heroes.isEmpty() ? "" : ",") + h.id;
        }
        g.positions = "";
        for (StandInState.Position p : positions) {
            g.positions += (g.positions.isEmpty() ? "" : ",") + p.id;
        }
        if (!form.files().isEmpty()) {
            StandInForm.FilePart f = form.files().get(0);
            g.cover = st.addUpload(f.fileName, f.contentType, f.bytes);
        } else {
            g.cover = path(server, form.get("img_path"));
        }
        g.speech = path(server, form.get("skill_speech"));
        g.speech_time = String.valueOf(seconds);
        g.video = path(server, form.get("skill_video"));
        g.update_time = System.currentTimeMillis() / 1000;
        return BackendStandIn.ok("提交成功");
    }

    /** H_PublicInfo: whether the user's profile is complete, which adding a skill needs. */
    private static JsonObject perfect(BackendStandIn server, StandInForm form) {
        StandInState.User u = server.state().user(form.get("user_id"));
        return u != null && u.perfected() ? BackendStandIn.ok("") : BackendStandIn.refuse("请先完善个人资料");
    }
}
