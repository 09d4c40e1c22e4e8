package standin;

import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (stands in for the app's server): an order's delete and route, and the order
 * report, over WealthActions' table "orders" (stubs/data/wealth.json; income.details lists it).
 * deleteOrder removes the user's order with that ordernum (an unknown one is refused);
 * GetExpressCodeRouteInfo answers the rows of table "routes" (stubs/data/guide.json) with that
 * ordernum as {"RouteContent"}; GetOrderReport counts the user's orders and sums their jg and fc.
 */
final class OrderActions {
    private OrderActions() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("deleteOrder", r -> {
            if (me(r) == null) {
                return Answers.fail("deleteOrder", "请先登录");
            }
            JSONArray orders = r.state.table("orders");
            int i = find(r, orders);
            if (i < 0) {
                return Answers.fail("deleteOrder", "订单不存在");
            }
            orders.remove(i);
            return Answers.ok("deleteOrder", "订单已删除", null);
        });
        routes.put("GetExpressCodeRouteInfo", r -> {
            if (me(r) == null) {
                return Answers.fail("GetExpressCodeRouteInfo", "请先登录");
            }
            if (find(r, r.state.table("orders")) < 0) {
                return Answers.fail("GetExpressCodeRouteInfo", "订单不存在");
            }
            JSONArray all = r.state.table("routes"), lines = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject route = all.getJSONObject(i);
                if (route.optString("ordernum").equals(r.body.optString("ordernum"))) {
                    lines.put(new JSONObject().put("RouteContent", route.optString("time") + " " + route.optString("text")));
                }
            }
            return Answers.ok("GetExpressCodeRouteInfo", "", lines);
        });
        routes.put("GetOrderReport", r -> {
            JSONObject me = me(r);
            if (me == null) {
                return Answers.fail("GetOrderReport", "请先登录");
            }
            JSONArray orders = r.state.table("orders");
            int count = 0;
            double jg = 0, fc = 0;
            for (int i = 0; i < orders.length(); i++) {
                JSONObject o = orders.getJSONObject(i);
                if (o.optString("uid").equals(me.optString("uid"))) {
                    count++;
                    jg += o.optDouble("jg", 0);
                    fc += o.optDouble("fc", 0);
                }
            }
            return Answers.ok("GetOrderReport", "", new JSONObject().put("count", String.valueOf(count))
                    .put("jg", String.format(Locale.US, "%.2f", jg)).put("fc", String.format(Locale.US, "%.2f", fc)));
        });
    }

    /** The user the request's uid and ukey name, or null. */
    private static JSONObject me(Request r) {
        JSONObject user = r.state.user(r.body.optString("uid"));
        return user != null && user.optString("ukey").equals(r.body.optString("ukey")) ? user : null;
    }

    /** The index in orders of the request's user's order with the request's ordernum, or -1. */
    private static int find(Request r, JSONArray orders) throws Exception {
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if (o.optString("uid").equals(r.body.optString("uid"))
                    && o.optString("ordernum").equals(r.body.optString("ordernum"))) {
                return i;
            }
        }
        return -1;
    }
}
