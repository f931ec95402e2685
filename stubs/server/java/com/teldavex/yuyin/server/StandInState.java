/*
 * Part of the stand-in for the app's backend (see BackendStandIn): everything the stand-in knows,
 * kept in memory. It is seeded from stubs/server/data.json and changed by the requests the app
 * makes (registration adds a user, a password reset changes it, a follow adds a relation ...).
 * Requests are answered one at a time; tests read it through the public accessors between
 * requests.
 */
package com.teldavex.yuyin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInState {

    public static class User {
        public String id;
        /** The number shown as the user's ID; also the user's IM identifier. */
        public String perfect_number;
        public String phone;
        /** Stored as the app sends it (the login and registration screens send the typed text). */
        public String password;
        public String nickname;
        /** Image path relative to the stand-in (e.g. "img/avatar1.png") or a full URL. */
        public String avatar;
        /** "1" man, "2" woman, "0" not set. */
        public String sex;
        /** yyyy-MM-dd, or "" when not set. */
        public String birthday;
        public String province;
        public String city;
        /** The personal signature (the app's "friendship" field). */
        public String signature;
        public String voice_url;
        public String voice_time;
        public List<String> photos;
        public int level;
        /** The noble title ("" none); a title lets the user turn gifts' effects off in rooms. */
        public String noble = "";
        public String show_gift_effects = "1";
        public long diamonds;
        public long gold;
        /** Coin balance for orders (the app's "user_money"), e.g. "12.50". */
        public String money;
        /** Charm income (the app's "wages"). */
        public long charm;
        /** Diamonds spent so far; the wealth rank. */
        public long spent;
        /** Gift value received so far; the charm rank. */
        public long received;
        /** When the user registered, seconds since the epoch. */
        public long reg_time;
        public boolean verified;
        /** The pay password as the app sends it; null or "" when none is set. */
        public String pay_password;
        public Double latitude;
        public Double longitude;
        public int logins;
        /** Session code handed out at login. */
        public String user_code;
        /** The room the user is in now, "" when none. */
        public String in_room;
        /** QQ and WeChat sign-ins bound to the user: login type ("qq", "weixin") to openid. */
        public Map<String, String> openids;
        /** The days (yyyy-MM-dd) the user signed the new-user sign-in, and the daily sign-in. */
        public List<String> newcomer_signed;
        public List<String> daily_signed;
        /** The new-user gift of the first login was handed out. */
        public boolean newcomer_gift_taken;
        /** The cover picture of the user's page, "" when none. */
        public String cover;
        /** Kept out of the nearby list. */
        public boolean hidden;
        /** The short-video tags the user chose (video/addtag), comma-joined. */
        public String video_tags;
        /** Settings: social lists hidden "1", invisible in rooms / ranks "1". */
        public String social_status;
        public String room_invisible;
        public String top_invisible;
        /** The identity stored for the user when the verification passed (ocr/check_status). */
        public String realname;
        public String card_id;
        /** The person as the verification service (RPSDK) finds them: the identity it reports. */
        public Identity identity;
        /** The order notices by phone call and by SMS ("1" on). */
        public String is_send_mob = "0";
        public String is_send_sms = "0";

        /** Nickname, sex and birthday are all set. */
        public boolean perfected() {
            return nickname != null && !nickname.isEmpty()
                    && ("1".equals(sex) || "2".equals(sex))
                    && birthday != null && !birthday.isEmpty();
        }
    }

    public static class Identity {
        public String realname;
        public String card_id;
    }

    public static class Category {
        public String id;
        public String name;
        public String color;
        public String image;
        /** The hot tab: lists every room, the fullest first. */
        public boolean hot;
    }

    /** A report a user made of a user or a room (index/addReport), with its photos' served paths. */
    public static class Report {
        public String user_id;
        public String report_uid;
        public String type;
        public String type_id;
        public String content;
        public List<String> images = new ArrayList<>();
    }

    public static class Room {
        public String id;
        public String owner_id;
        public String name;
        public String cover;
        public String category_id;
        /** Ids of the users in the room. */
        public List<String> online;
        /** The 6-digit entry password, "" when the room is open. */
        public String password;
        /** Seconds since the epoch: when the room was made, and until when it is paid (0: no end). */
        public long created;
        public long expires;
        /** Who sits on each mic seat, by position (0 is the host's seat); "" for an empty seat. */
        public List<String> seats;
        /** Manage my room (ManagePaths): notice, entry auto-reply, admins, muted and kicked users, charm by user. */
        public String announcement = "";
        public String reply = "";
        public List<String> admins = new ArrayList<>();
        public List<String> muted = new ArrayList<>();
        public List<String> kicked = new ArrayList<>();
        public Map<String, Long> charm = new HashMap<>();
        public boolean show_charm = true;
        /** The guild (of the data's guilds) the room belongs to ("0": none), and how often it was shared (SharePaths). */
        public String guild_id = "0";
        public int shares;
        /** The positions of the locked seats. */
        public List<String> locked = new ArrayList<>();
        /**
         * Matchmaking (LovePaths): type "1" is a room of the love type; its stage ("1" preparing, "2" choosing until
         * stage_end, "3" chosen), each guest's choice (chooser to chosen), the pairs announced (by the man's id), and
         * each user's speed-pairing number.
         */
        public String type = "0";
        public String stage = "1";
        public long stage_end;
        public Map<String, String> hearts = new HashMap<>();
        public List<String> announced = new ArrayList<>();
        public Map<String, String> pair_numbers = new HashMap<>();
        /** The users waiting for the host's seat, in order; an order room (its host invites auditions) and the invites sent from it. */
        public List<String> waiting = new ArrayList<>();
        public boolean order;
        public List<Invite> invites = new ArrayList<>();

        public boolean expired() {
            return expires > 0 && expires < System.currentTimeMillis() / 1000;
        }
    }

    /** A way to pay for a room: so many days for so many diamonds. */
    public static class RoomPlan {
        public String id;
        public int days;
        public long price;
    }

    public static class Gift {
        public String id;
        public String name;
        public long price;
        public String image;
        public String svga;
    }

    /** A gift one user sent another (in a room, or "" for none); the day and week ranks read these. */
    public static class GiftRecord {
        public String from_id;
        public String to_id;
        public String gift_id;
        public long num;
        public String room_id;
        /** The post the gift was sent on, else "" or null. */
        public String record_id;
        /** Seconds since the epoch; seeded as "ago", seconds before the stand-in starts. */
        public long time;
        long ago;
    }

    /** A search result the user opened: type "0" a room, "1" a user. */
    public static class SearchLog {
        public final String user_id;
        public final String type;
        public final String target_id;

        SearchLog(String userId, String type, String targetId) {
            this.user_id = userId;
            this.type = type;
            this.target_id = targetId;
        }
    }

    public static class Game {
        public String id;
        public String name;
        public String image;
    }

    public static class Comment {
        public String id;
        public String user_id;
        public String to_user_id;
        public String content;
    }

    public static class Post {
        public String id;
        public String user_id;
        public String content;
        public List<String> pics;
        public String video_url;
        public String video_image;
        /** Seconds since the epoch. */
        public long time;
        public Double latitude;
        public Double longitude;
        public List<String> likes;
        public List<Comment> comments;
        /** A room shared in the post, "" when none. */
        public String share_room_id;
        /** A game shared in the post, "" when none. */
        public String share_game_id;
        /** The text on the shared room's or game's card. */
        public String share_text;
        /** A short video's tag (config.video_tags) and how often it was shared. */
        public String tag_id;
        public int shares;
    }

    public static class Follow {
        public String user_id;
        public String follow_id;

        public Follow() {
        }

        Follow(String userId, String followId) {
            this.user_id = userId;
            this.follow_id = followId;
        }
    }

    public static class Ad {
        public String id;
        /** "start" for the splash screen, "home" for the home tab banner. */
        public String position;
        /** For the splash: "1" image only, "2" image with a user. */
        public String type;
        public String image;
        public String link;
        public String btn_icon;
        public String user_id;
    }

    /** A notice from the service: official ("system"), order ("order") or trade ("trade"). */
    public static class Notice {
        public String id;
        /** The user it is for, "" for everyone. */
        public String user_id;
        public String kind;
        public String title;
        public String content;
        public long time;
        /** Web page with the notice list (not the API). */
        public String url;
    }

    /** A private message one user sent another. */
    public static class Message {
        public String id;
        public String from_id;
        public String to_id;
        public String content;
        public long time;
        public boolean read;
    }

    /** A user opening another's page: their visitors, and the visitor's footprints. */
    public static class Visit {
        public String user_id;
        public String visitor_id;
        public long time;
    }

    public static class Config {
        public String app_name;
        public int version_code;
        public String version_name;
        public String download_url;
        public String service_phone;
        public String kefu;
        public String sensitive_words;
        public String level_img;
        /** Web pages (not the API): agreement, privacy, help, noble ... */
        public Map<String, String> pages;
        /** The short videos' tags, id to name. */
        public Map<String, String> video_tags;
        /** Passed on as the app's MQ block (H_AppVersion.MQInfo keys). */
        public JsonObject mq;
        /** Passed on as the app's wchat block. */
        public JsonObject wchat;
        /** The ways to pay for a room (chat/renewDiamondInfo). */
        public List<RoomPlan> room_plans;
        public int page_size;
        /** The new-user gift of a first login. */
        public List<Reward> newcomer_gift;
        /** The new-user sign-in: what each of its days gives. */
        public List<List<Reward>> newcomer_days;
        /** The daily sign-in: coins for each day of a 7-day run. */
        public List<Long> daily_sign;
        /** Passed on to the wallet paths: packages, pay methods, exchange values, banks (WalletPaths). */
        public JsonObject wallet;
        /** The kinds of red packet a room offers (RedPacketPaths). */
        public List<RedType> red_packets;
        /** Passed on to the market paths: discount cards held, review tags, the coupon page (MarketPaths). */
        public JsonObject market;
        /** A room's quick phrases and the expressions shown on the seats (RoomChatPaths). */
        public List<String> room_words;
        public List<Expression> expressions;
    }

    /** An expression of the rooms' face panel; the app draws it by its id. */
    public static class Expression {
        public String id;
        public String name;
    }

    /** An audition invite a room's host sent to the players of a skill (RoomChatPaths). */
    public static class Invite {
        public String from_id;
        public String cat_id;
        public String remark;
        public List<String> to = new ArrayList<>();
    }

    /** A reward of the sign-ins and the new-user gift: "钻石" (diamonds) or "金币" (coins). */
    public static class Reward {
        public String name;
        public String image;
        public long num;
        public String unit;
    }

    /** A QQ or WeChat sign-in without an account yet: bound to a phone later, or used as it is. */
    public static class ThirdSignIn {
        public final String type;
        public final String openid;
        public final String nickname;
        public final String avatar;

        ThirdSignIn(String type, String openid, String nickname, String avatar) {
            this.type = type;
            this.openid = openid;
            this.nickname = nickname;
            this.avatar = avatar;
        }
    }

    /**
     * A change of a user's balance: kind "diamond", "money" (coins) or "wage" (charm income), with
     * what caused it ("recharge", "exchange", "withdraw" ...), signed amount and a line for the lists.
     */
    public static class Change {
        public String user_id;
        public String kind;
        public String cause;
        public double amount;
        public String desc;
        public long time;
    }

    /** A recharge order: type "1" coins, "2" diamonds; account in yuan. Paid when the provider's notice comes. */
    public static class Order {
        public String order_sn;
        public String user_id;
        public String type;
        public String pay_code;
        public double account;
        public boolean paid;
    }

    /** A skill category; the second top category holds the entertainment (yule) skills. */
    public static class SkillCat {
        public String id;
        public String name;
        public List<SkillCat> children;
        /** A game's positions, each with its heroes; a player picks three heroes and two positions. */
        public List<Position> positions;
    }

    public static class Position {
        public String id;
        public String name;
        public List<Hero> heroes;
    }

    public static class Hero {
        public String id;
        public String name;
        public String icon;
    }

    /** A player's skill (goods): price in diamonds per unit, voice intro and video as media paths. */
    public static class Goods {
        public String id;
        public String seller_id;
        public String cat_id;
        public long price;
        public String unit;
        public String remark;
        public String speech;
        public String speech_time;
        public String video;
        /** "1" on sale, "0" taken off sale by the player. */
        public String is_on_sale = "1";
        /** The level the player chose (an id of the skill's levels) and the screenshot. */
        public String skill_level = "";
        public String cover = "";
        /** The ids of the heroes and positions chosen, comma-joined as the app sends them. */
        public String heroes = "";
        public String positions = "";
        /** When the skill was applied or last changed through the apply form (seconds; 0 in the seed). */
        public long update_time;
    }

    /**
     * A play order: status "0" waiting for the player (unpaid while pay_status is "0"), "1" playing,
     * "6" the player finished, "2" confirmed, "3" cancelled, "4" reviewed, "5" refund asked.
     */
    public static class PlayOrder {
        public String id;
        public String buyer_id;
        public String goods_id;
        public int timer;
        public long amount;
        public String pay_code;
        public String pay_status = "0";
        public String status = "0";
        public long time;
        public String reason = "";
        public String comment = "";
        /** The review's two scores (the form's rank, the service, and fight_rank, the strength), "" before it. */
        public String rank = "";
        public String fight_rank = "";
        /** When the player started the service, and when the player cancelled (0: not). */
        public long begin_time;
        public long seller_cancelled;
    }

    /** A coupon: user_id "" while it is only a stored code nobody has redeemed. */
    public static class Coupon {
        public String id;
        public String user_id;
        public String code;
        public String name;
        public String money;
        public String condition;
        /** yyyy-MM-dd */
        public String start;
        public String end;
    }

    /** A room a user keeps in their favourites (collected rooms). */
    public static class Collect {
        public String user_id;
        public String room_id;
    }

    /** A user someone put on their blacklist. */
    public static class Block {
        public String user_id;
        public String black_id;
    }

    public static class Guild {
        public String id;
        public String name;
        public String image;
        public List<String> members = new ArrayList<>();
        /** Users who asked to join; the guild's owner lets them in. */
        public List<String> applicants = new ArrayList<>();
    }

    public static class SmsCode {
        public final String phone;
        public final String code;
        /** "1" registration, "2" password reset, "5"/"6" phone binding, "7" code login, as the app sends it. */
        public final String type;

        SmsCode(String phone, String code, String type) {
            this.phone = phone;
            this.code = code;
            this.type = type;
        }
    }

    public static class Upload {
        public final String contentType;
        public final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A share the app reported done (share/sharecallback): who shared, and the page's share type. */
    public static class Share {
        public String user_id;
        public String type;
    }

    /** The shape of data.json. */
    static class Seed {
        Config config;
        List<User> users;
        List<Category> categories;
        List<Room> rooms;
        List<Gift> gifts;
        List<GiftRecord> gift_records;
        List<Game> games;
        List<Post> posts;
        List<Follow> follows;
        List<Ad> ads;
        List<Notice> notices;
        List<Message> messages;
        List<Coupon> coupons;
        List<Visit> visits;
        List<Collect> collects;
        List<Block> blocks;
        List<Guild> guilds;
        List<SkillCat> skill_cats;
        List<Goods> goods;
    }

    private final Config config;
    private final List<User> users;
    private final List<Category> categories;
    private final List<Room> rooms;
    private final List<Gift> gifts;
    private final List<GiftRecord> giftRecords;
    private final List<SearchLog> searchLogs = new ArrayList<>();
    private final List<Game> games;
    private final List<Post> posts;
    private final List<Follow> follows;
    private final List<Ad> ads;
    private final List<Notice> notices;
    private final List<Message> messages;
    private final List<Change> changes = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Coupon> coupons;
    private final List<Visit> visits;
    private final List<SkillCat> skillCats;
    private final List<Goods> goods;
    private final List<PlayOrder> playOrders = new ArrayList<>();
    /** Per "user_id:peer_id": when the user stuck the conversation on top. */
    private final Map<String, Long> stuck = new HashMap<>();
    /** Per "user_id:peer_id": the user deleted the conversation up to this message id. */
    private final Map<String, Long> cleared = new HashMap<>();
    private final List<Collect> collects;
    /** Blacklists, guilds and the feedback texts users sent (user id, text). */
    public final List<Block> blocks;
    public final List<Guild> guilds;
    public final List<String[]> feedbacks = new ArrayList<>();
    /** Tokens the verification service was started with, by user id; users who gave the old pay password. */
    final Map<String, String> ocrTokens = new HashMap<>();
    final List<String> payChecked = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    private final Map<String, ThirdSignIn> thirdSignIns = new HashMap<>();
    private int thirdSignInCount;
    private final Map<String, Upload> uploads = new HashMap<>();
    private final List<Share> shares = new ArrayList<>();
    /** Short-video uploads: credentials handed out (security token, user id); video id to its video and cover paths. */
    final Map<String, String> vodTokens = new HashMap<>();
    final Map<String, String[]> vodVideos = new HashMap<>();
    private final Random random = new Random();

    private StandInState(Seed seed) {
        config = seed.config != null ? seed.config : new Config();
        if (config.pages == null) {
            config.pages = new HashMap<>();
        }
        if (config.page_size <= 0) {
            config.page_size = 20;
        }
        config.newcomer_gift = list(config.newcomer_gift);
        config.newcomer_days = list(config.newcomer_days);
        config.daily_sign = list(config.daily_sign);
        config.room_plans = list(config.room_plans);
        config.red_packets = list(config.red_packets);
        users = list(seed.users);
        categories = list(seed.categories);
        rooms = list(seed.rooms);
        gifts = list(seed.gifts);
        // read by the tests while a request adds to it
        giftRecords = new CopyOnWriteArrayList<>(list(seed.gift_records));
        long now = System.currentTimeMillis() / 1000;
        for (GiftRecord g : giftRecords) {
            if (g.time == 0) {
                g.time = now - g.ago;
            }
        }
        games = list(seed.games);
        posts = list(seed.posts);
        follows = list(seed.follows);
        ads = list(seed.ads);
        notices = list(seed.notices);
        messages = list(seed.messages);
        coupons = list(seed.coupons);
        visits = list(seed.visits);
        collects = list(seed.collects);
        blocks = list(seed.blocks);
        guilds = list(seed.guilds);
        skillCats = list(seed.skill_cats);
        goods = list(seed.goods);
        for (User u : users) {
            fill(u);
        }
        for (Room r : rooms) {
            if (r.online == null) {
                r.online = new ArrayList<>();
            }
            if (r.password == null) {
                r.password = "";
            }
            r.seats = r.seats == null ? new ArrayList<String>() : new ArrayList<>(r.seats);
            while (r.seats.size() < SEATS) {
                r.seats.add("");
            }
            for (String id : r.online) {
                User u = user(id);
                if (u != null) {
                    u.in_room = r.id;
                }
            }
        }
        for (Post p : posts) {
            if (p.pics == null) {
                p.pics = new ArrayList<>();
            }
            if (p.likes == null) {
                p.likes = new ArrayList<>();
            }
            if (p.comments == null) {
                p.comments = new ArrayList<>();
            }
        }
    }

    /** Mic seats in every room: the host's and eight more. */
    public static final int SEATS = 9;

    private static <T> List<T> list(List<T> l) {
        return l == null ? new ArrayList<T>() : new ArrayList<>(l);
    }

    private static void fill(User u) {
        if (u.sex == null) {
            u.sex = "0";
        }
        if (u.photos == null) {
            u.photos = new ArrayList<>();
        }
        if (u.in_room == null) {
            u.in_room = "";
        }
        if (u.money == null) {
            u.money = "0.00";
        }
        if (u.openids == null) {
            u.openids = new HashMap<>();
        }
        u.newcomer_signed = list(u.newcomer_signed);
        u.daily_signed = list(u.daily_signed);
    }

    static StandInState load(File dataFile) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            Seed seed = new Gson().fromJson(r, Seed.class);
            return new StandInState(seed == null ? new Seed() : seed);
        }
    }

    // ---- reading (tests may use these) ----

    public Config config() {
        return config;
    }

    public List<User> users() {
        return users;
    }

    public User user(String id) {
        if (id == null) {
            return null;
        }
        for (User u : users) {
            if (id.equals(u.id)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose login gave the code (user_code, which every request carries), or null. */
    public User userByCode(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (code.equals(u.user_code)) {
                return u;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public List<Category> categories() {
        return categories;
    }

    public Category category(String id) {
        for (Category c : categories) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public List<Room> rooms() {
        return rooms;
    }

    public Room room(String id) {
        for (Room r : rooms) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** The room the user owns, or null. */
    public Room roomOwnedBy(String userId) {
        for (Room r : rooms) {
            if (r.owner_id != null && r.owner_id.equals(userId)) {
                return r;
            }
        }
        return null;
    }

    public List<Gift> gifts() {
        return gifts;
    }

    public Gift gift(String id) {
        for (Gift g : gifts) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    public List<GiftRecord> giftRecords() {
        return giftRecords;
    }

    /** The diamonds a record is worth: the gift's price times the number sent. */
    public long worth(GiftRecord r) {
        Gift g = gift(r.gift_id);
        return g == null ? 0 : g.price * r.num;
    }

    /** What the user opened from searches of the type, the latest first. */
    public List<String> searchLog(String userId, String type) {
        List<String> out = new ArrayList<>();
        for (int i = searchLogs.size() - 1; i >= 0; i--) {
            SearchLog l = searchLogs.get(i);
            if (l.user_id.equals(userId) && l.type.equals(type)) {
                out.add(l.target_id);
            }
        }
        return out;
    }

    public List<Game> games() {
        return games;
    }

    public List<Post> posts() {
        return posts;
    }

    public List<Report> reports() {
        return reports;
    }

    public List<Follow> follows() {
        return follows;
    }

    public List<Ad> ads() {
        return ads;
    }

    public List<Notice> notices() {
        return notices;
    }

    public List<Message> messages() {
        return messages;
    }

    /** Every recorded change of a balance, the oldest first. */
    public List<Change> changes() {
        return changes;
    }

    public List<Order> orders() {
        return orders;
    }

    public List<Coupon> coupons() {
        return coupons;
    }

    /**
     * What the payment provider's notice does: marks the recharge order paid, once, and credits
     * its coins or diamonds (WalletPaths.DIAMONDS_PER_YUAN a yuan). False when no such unpaid order.
     */
    public boolean orderPaid(String orderSn) {
        for (Order o : orders) {
            if (o.order_sn.equals(orderSn) && !o.paid) {
                o.paid = true;
                boolean coins = "1".equals(o.type);
                change(user(o.user_id), coins ? "money" : "diamond", coins ? o.account : o.account * WalletPaths.DIAMONDS_PER_YUAN,
                        "recharge", (coins ? "充值" : "钻石充值") + " " + WalletPaths.yuan(o.account) + "元");
                return true;
            }
        }
        return false;
    }

    public List<SkillCat> skillCats() {
        return skillCats;
    }

    public List<Goods> goods() {
        return goods;
    }

    public List<PlayOrder> playOrders() {
        return playOrders;
    }

    public List<Visit> visits() {
        return visits;
    }

    public Map<String, Long> stuck() {
        return stuck;
    }

    public Map<String, Long> cleared() {
        return cleared;
    }

    /** Whether the user deleted this message from their conversation with its other side. */
    public boolean clearedFor(String userId, Message m) {
        Long upTo = cleared.get(userId + ":" + (userId.equals(m.from_id) ? m.to_id : m.from_id));
        return upTo != null && parseLong(m.id) <= upTo;
    }

    /** The ids of the rooms the user collected, the latest last. */
    public List<String> collectedRooms(String userId) {
        List<String> ids = new ArrayList<>();
        for (Collect c : collects) {
            if (c.user_id.equals(userId) && room(c.room_id) != null) {
                ids.add(c.room_id);
            }
        }
        return ids;
    }

    /** The SMS code last sent to this phone (there is no SMS here), or null. */
    public SmsCode smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public Upload upload(String name) {
        return uploads.get(name);
    }

    public List<Share> shares() {
        return shares;
    }

    public boolean isFollowing(String userId, String followId) {
        for (Follow f : follows) {
            if (f.user_id.equals(userId) && f.follow_id.equals(followId)) {
                return true;
            }
        }
        return false;
    }

    public int followCount(String userId) {
        int n = 0;
        for (Follow f : follows) {
            if (f.user_id.equals(userId)) {
                n++;
            }
        }
        return n;
    }

    public int fansCount(String userId) {
        int n = 0;
        for (Follow f : follows) {
            if (f.follow_id.equals(userId)) {
                n++;
            }
        }
        return n;
    }

    /** Users who follow each other. */
    public int friendCount(String userId) {
        int n = 0;
        for (Follow f : follows) {
            if (f.user_id.equals(userId) && isFollowing(f.follow_id, userId)) {
                n++;
            }
        }
        return n;
    }

    // ---- changing ----

    SmsCode newSmsCode(String phone, String type) {
        String code = String.format("%04d", random.nextInt(10000));
        SmsCode c = new SmsCode(phone, code, type);
        smsCodes.put(phone, c);
        return c;
    }

    /** True when the code matches the last one sent to the phone. */
    boolean codeMatches(String phone, String code) {
        SmsCode c = smsCodes.get(phone);
        return c != null && c.code.equals(code);
    }

    void useSmsCode(String phone) {
        smsCodes.remove(phone);
    }

    public User userByOpenid(String type, String openid) {
        for (User u : users) {
            if (openid != null && openid.equals(u.openids.get(type))) {
                return u;
            }
        }
        return null;
    }

    /** Keeps a sign-in that has no account yet and returns the bind_id it is known by. */
    String addThirdSignIn(ThirdSignIn t) {
        String id = "bind" + (++thirdSignInCount);
        thirdSignIns.put(id, t);
        return id;
    }

    /** Takes the waiting sign-in of the bind_id out of the state, or null. */
    ThirdSignIn takeThirdSignIn(String bindId) {
        return bindId == null ? null : thirdSignIns.remove(bindId);
    }

    /** The new-user gift a first login shows; it is added to the balances once per user. */
    List<Reward> newcomerGift(User u) {
        if (!u.newcomer_gift_taken) {
            u.newcomer_gift_taken = true;
            for (Reward r : config.newcomer_gift) {
                grant(u, r);
            }
        }
        return config.newcomer_gift;
    }

    /** Adds the reward to the user's diamonds or coins. */
    void grant(User u, Reward r) {
        if ("钻石".equals(r.name)) {
            change(u, "diamond", r.num, "gift", "新人奖励");
        } else if ("金币".equals(r.name)) {
            u.gold += r.num;
        }
    }

    User addUser(String phone, String password) {
        long maxId = 0;
        long maxNumber = 100000;
        for (User u : users) {
            maxId = Math.max(maxId, parseLong(u.id));
            maxNumber = Math.max(maxNumber, parseLong(u.perfect_number));
        }
        User u = new User();
        u.id = String.valueOf(maxId + 1);
        u.perfect_number = String.valueOf(maxNumber + 1);
        u.phone = phone;
        u.password = password;
        u.nickname = "用户" + u.perfect_number;
        u.avatar = "";
        u.birthday = "";
        u.province = "";
        u.city = "";
        u.signature = "";
        u.voice_url = "";
        u.voice_time = "";
        u.level = 1;
        u.reg_time = System.currentTimeMillis() / 1000;
        fill(u);
        users.add(u);
        return u;
    }

    /** Starts a session for the user: the code is made once and kept. */
    String sessionCode(User u) {
        if (u.user_code == null || u.user_code.isEmpty()) {
            u.user_code = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        }
        return u.user_code;
    }

    void follow(String userId, String followId) {
        if (!isFollowing(userId, followId)) {
            follows.add(new Follow(userId, followId));
        }
    }

    void unfollow(String userId, String followId) {
        for (int i = follows.size() - 1; i >= 0; i--) {
            Follow f = follows.get(i);
            if (f.user_id.equals(userId) && f.follow_id.equals(followId)) {
                follows.remove(i);
            }
        }
    }

    /** Changes the user's balance of the kind ("diamond", "money", "wage") and records it. */
    void change(User u, String kind, double amount, String cause, String desc) {
        if ("diamond".equals(kind)) {
            u.diamonds += Math.round(amount);
        } else if ("money".equals(kind)) {
            u.money = WalletPaths.yuan(Double.parseDouble(u.money) + amount);
        } else {
            u.charm += Math.round(amount);
        }
        Change c = new Change();
        c.user_id = u.id;
        c.kind = kind;
        c.cause = cause;
        c.amount = amount;
        c.desc = desc;
        c.time = System.currentTimeMillis() / 1000;
        changes.add(c);
    }

    Order addOrder(User u, String type, String payCode, double account) {
        Order o = new Order();
        o.order_sn = "R" + (System.currentTimeMillis() / 1000) + (orders.size() + 1);
        o.user_id = u.id;
        o.type = type;
        o.pay_code = payCode;
        o.account = account;
        orders.add(o);
        return o;
    }

    /** Logs an opened search result once, as the latest. */
    void logSearch(String userId, String type, String targetId) {
        clearSearchLog(userId, type, targetId);
        searchLogs.add(new SearchLog(userId, type, targetId));
    }

    /** Drops the user's log of the type: one entry, or all when targetId is null. */
    void clearSearchLog(String userId, String type, String targetId) {
        for (int i = searchLogs.size() - 1; i >= 0; i--) {
            SearchLog l = searchLogs.get(i);
            if (l.user_id.equals(userId) && l.type.equals(type) && (targetId == null || l.target_id.equals(targetId))) {
                searchLogs.remove(i);
            }
        }
    }

    /** The user goes into the room, out of the one they were in (coming back keeps their seat). */
    void enterRoom(User u, Room room) {
        if (!room.id.equals(u.in_room)) {
            leaveRoom(u);
            room.online.add(u.id);
            u.in_room = room.id;
        }
    }

    /** The user leaves the room they are in, and its seat. */
    void leaveRoom(User u) {
        Room room = room(u.in_room);
        if (room != null) {
            room.online.remove(u.id);
            Collections.replaceAll(room.seats, u.id, "");
            room.waiting.remove(u.id);
        }
        u.in_room = "";
    }

    void collect(String userId, String roomId) {
        if (!collectedRooms(userId).contains(roomId)) {
            Collect c = new Collect();
            c.user_id = userId;
            c.room_id = roomId;
            collects.add(c);
        }
    }

    void uncollect(String userId, String roomId) {
        for (int i = collects.size() - 1; i >= 0; i--) {
            if (collects.get(i).user_id.equals(userId) && collects.get(i).room_id.equals(roomId)) {
                collects.remove(i);
            }
        }
    }

    /** A new, empty, open room owned by the user, numbered after the highest room id, paid for the plan's days. */
    Room addRoom(User owner, String name, String categoryId, RoomPlan plan) {
        long maxId = 10000;
        for (Room r : rooms) {
            maxId = Math.max(maxId, parseLong(r.id));
        }
        Room r = new Room();
        r.id = String.valueOf(maxId + 1);
        r.owner_id = owner.id;
        r.name = name;
        r.cover = owner.avatar;
        r.category_id = categoryId;
        r.online = new ArrayList<>();
        r.password = "";
        r.created = System.currentTimeMillis() / 1000;
        r.expires = r.created + plan.days * 24L * 3600;
        r.seats = new ArrayList<>();
        while (r.seats.size() < SEATS) {
            r.seats.add("");
        }
        rooms.add(r);
        return r;
    }

    /** Keeps the bytes and returns the path they are served under. */
    String addUpload(String fileName, String contentType, byte[] bytes) {
        String ext = "";
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0 && dot > fileName.length() - 6) {
                ext = fileName.substring(dot);
            }
        }
        String name = "upload/" + (uploads.size() + 1) + ext;
        uploads.put(name, new Upload(contentType, bytes));
        return name;
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** A kind of red packet: its price in diamonds, the unit shown, its picture and name. */
    public static class RedType {
        public String red_type_id;
        public long money;
        public String unit;
        public String image;
        public String msg;
    }

    /** A red packet sent in a room (RedPacketPaths): its price split into one share for each user on the seats. */
    public static class RedPacket {
        public String id;
        public String room_id;
        public String from_id;
        public RedType type;
        public List<RedShare> shares = new ArrayList<>();
    }

    /** One user's share of a red packet; opened (seconds since the epoch, 0 while not) once. */
    public static class RedShare {
        public String id;
        public String user_id;
        public long money;
        public long opened;
    }

    /** The red packets sent, in order. */
    public final List<RedPacket> redPackets = new ArrayList<>();

    /**
     * A fast order (Fastorder/createFast): a skill category (cat_id "0" with game_name: asked
     * in words), the players' sex ("3" either) and hours; the skills (goods ids) of the players who
     * grabbed it. Status "0" waiting, "1" grabbed, "2" paid (or a custom one ended), "3" cancelled.
     */
    public static class FastOrder {
        public String id;
        public String user_id;
        public String cat_id;
        public String game_name = "";
        public String sex;
        public int timer;
        public long time;
        public String status = "0";
        public List<String> grabbed = new ArrayList<>();
        public String reason = "";
    }

    /** The fast orders posted, in order. */
    public final List<FastOrder> fastOrders = new ArrayList<>();
}
