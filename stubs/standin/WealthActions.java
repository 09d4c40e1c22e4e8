package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (stands in for the app's server): wealth, withdrawals, invitations and friends'
 * incomes, all from stubs/data/wealth.json. Tables: "orders" (each user's orders with their
 * commission fc and a filter type exception / canwithdraw / processing / haswithdraw),
 * "requisitions" (withdrawals), "invites" (uid invited friend) and "incomes" (shared incomes).
 * The withdrawable balance is the fc of the user's canwithdraw orders less all its withdrawals;
 * an accepted withdrawal also stores it as the user's "brokerage" (what the login answers).
 */
final class WealthActions {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private WealthActions() {
    }

    static void register(Map<String, Handler> routes) {
        // WealthMain reads data's balances, Invate reads data's invited users
        routes.put("share.invite", r -> {
            JSONObject me = me(r);
            if (me == null) {
                return Answers.fail("invite", "请先登录");
            }
            String uid = me.optString("uid");
            String today = LocalDate.now().toString();
            double todayfc = 0, brokerage = 0;
            for (JSONObject o : rows(r, "orders", "uid", uid)) {
                if (!"exception".equals(o.optString("type"))) {
                    brokerage += o.optDouble("fc", 0);
                    todayfc += o.optString("time").startsWith(today) ? o.optDouble("fc", 0) : 0;
                }
            }
            JSONArray users = new JSONArray();
            for (JSONObject invite : rows(r, "invites", "uid", uid)) {
                JSONObject friend = r.state.user(invite.optString("friend"));
                users.put(new JSONObject().put("uid", invite.optString("friend"))
                        .put("mobile", friend == null ? "" : friend.optString("mobile"))
                        .put("status", invite.optString("status")).put("status_text", invite.optString("status_text"))
                        .put("add_time", invite.optString("add_time")).put("up_time", invite.optString("up_time"))
                        .put("time", invite.optString("add_time")));
            }
            return Answers.ok("invite", "", new JSONObject().put("balance", money(balance(r, uid)))
                    .put("todayfc", money(todayfc)).put("brokerage", money(brokerage)).put("users", users));
        });
        routes.put("income.cash", r -> {
            JSONObject me = me(r);
            if (me == null) {
                return Answers.fail("cash", "请先登录");
            }
            String uid = me.optString("uid");
            double amount = r.body.optDouble("money", 0), balance = balance(r, uid);
            if (!me.optString("pwd").equals(r.body.optString("pwd"))) {
                return Answers.fail("cash", "登录密码错误");
            }
            if (!(amount > 0) || amount > balance) {
                return Answers.fail("cash", "提现金额超出可提现余额￥" + money(balance));
            }
            String id = r.state.nextId();
            r.state.table("requisitions").put(new JSONObject().put("uid", uid).put("time", now())
                    .put("money", money(amount)).put("status", "0").put("statustext", "处理中")
                    .put("ordernum", "TX" + now().replaceAll("\\D", "") + id)
                    .put("accounttype", r.body.optString("accounttype")).put("account", r.body.optString("account")));
            me.put("brokerage", money(balance - amount));
            JSONObject answer = Answers.ok("cash", "提现申请已提交", null);
            return answer.put("brokerage", money(balance - amount));
        });
        routes.put("income.requisition", r -> {
            JSONObject me = me(r);
            if (me == null) {
                return Answers.fail("requisition", "请先登录");
            }
            return Answers.ok("requisition", "", page(r, rows(r, "requisitions", "uid", me.optString("uid"))));
        });
        // WithdrawOrderList asks for "canwithdraw", OrderList for any of the five types
        routes.put("income.details", r -> {
            JSONObject me = me(r);
            if (me == null) {
                return Answers.fail("details", "请先登录");
            }
            String type = r.body.optString("type", "all");
            List<JSONObject> orders = new ArrayList<>();
            for (JSONObject o : rows(r, "orders", "uid", me.optString("uid"))) {
                if ("all".equals(type) || type.equals(o.optString("type"))) {
                    orders.add(o);
                }
            }
            return Answers.ok("details", "", page(r, orders));
        });
        routes.put("PutIncome", r -> {
            JSONObject me = me(r);
            if (me == null) {
                return Answers.fail("PutIncome", "请先登录");
            }
            double amount = r.body.optDouble("money", 0);
            if (!(amount > 0)) {
                return Answers.fail("PutIncome", "没有可分享的收益");
            }
            r.state.table("incomes").put(new JSONObject().put("uid", me.optString("uid"))
                    .put("money", money(amount)).put("time", now()));
            return Answers.ok("PutIncome", "分享成功", null);
        });
        routes.put("GetUserLine", r -> {
            JSONObject me = me(r);
            if (me == null) {
                return Answers.fail("GetUserLine", "请先登录");
            }
            List<JSONObject> friends = new ArrayList<>();
            for (JSONObject invite : rows(r, "invites", "uid", me.optString("uid"))) {
                JSONObject friend = r.state.user(invite.optString("friend"));
                friends.add(new JSONObject().put("avatar", friend == null ? "" : friend.optString("avatar"))
                        .put("realname", friend == null ? "" : friend.optString("realname"))
                        .put("time", invite.optString("add_time")));
            }
            return Answers.ok("GetUserLine", "", page(r, friends));
        });
        // target "friends": the incomes shared by the user's friends (whom it invited, who invited it)
        routes.put("explore.index", r -> {
            JSONObject me = me(r);
            if (me == null) {
                return Answers.fail("index", "请先登录");
            }
            String uid = me.optString("uid");
            List<String> friends = new ArrayList<>();
            JSONArray invites = r.state.table("invites");
            for (int i = 0; i < invites.length(); i++) {
                JSONObject invite = invites.getJSONObject(i);
                if (uid.equals(invite.optString("uid"))) {
                    friends.add(invite.optString("friend"));
                } else if (uid.equals(invite.optString("friend"))) {
                    friends.add(invite.optString("uid"));
                }
            }
            List<JSONObject> incomes = new ArrayList<>();
            JSONArray all = r.state.table("incomes");
            for (int i = 0; i < all.length(); i++) {
                JSONObject income = all.getJSONObject(i);
                if (friends.contains(income.optString("uid"))) {
                    JSONObject friend = r.state.user(income.optString("uid"));
                    incomes.add(new JSONObject().put("uid", income.optString("uid")).put("avatar", friend == null ? "" : friend.optString("avatar"))
                            .put("nickname", friend == null ? "" : friend.optString("nickname"))
                            .put("money", income.optString("money")).put("time", income.optString("time")));
                }
            }
            incomes.sort((x, y) -> y.optString("time").compareTo(x.optString("time")));
            return Answers.ok("index", "", page(r, incomes));
        });
    }

    /** The user the request's uid and ukey name, or null. */
    private static JSONObject me(Request r) {
        JSONObject user = r.state.user(r.body.optString("uid"));
        return user != null && user.optString("ukey").equals(r.body.optString("ukey")) ? user : null;
    }

    /** The rows of a table whose key equals value, newest (by "time" or "add_time") first. */
    private static List<JSONObject> rows(Request r, String table, String key, String value) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = r.state.table(table);
        for (int i = 0; i < all.length(); i++) {
            if (value.equals(all.getJSONObject(i).optString(key))) {
                rows.add(all.getJSONObject(i));
            }
        }
        rows.sort((a, b) -> b.optString("time", b.optString("add_time"))
                .compareTo(a.optString("time", a.optString("add_time"))));
        return rows;
    }

    /** The page the request asks for (pagesize, page from 1). */
    private static JSONArray page(Request r, List<JSONObject> rows) {
        int size = r.body.optInt("pagesize", 10), from = (Math.max(r.body.optInt("page", 1), 1) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            page.put(rows.get(i));
        }
        return page;
    }

    private static double balance(Request r, String uid) throws Exception {
        double balance = 0;
        for (JSONObject o : rows(r, "orders", "uid", uid)) {
            balance += "canwithdraw".equals(o.optString("type")) ? o.optDouble("fc", 0) : 0;
        }
        for (JSONObject q : rows(r, "requisitions", "uid", uid)) {
            balance -= q.optDouble("money", 0);
        }
        return Math.round(balance * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
