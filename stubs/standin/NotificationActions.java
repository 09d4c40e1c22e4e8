package standin;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (stands in for the app's server): the system notifications. Every device gets
 * the table "notifications"; "notificationReads" keeps which device (imei) read which msgid.
 */
final class NotificationActions {
    private NotificationActions() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("getSysNotificationCount", r -> {
            String imei = r.body.optString("imei");
            JSONArray all = r.state.table("notifications");
            JSONArray data = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject n = new JSONObject(all.getJSONObject(i).toString());
                data.put(n.put("status", read(r.state, imei, n.optString("msgid")) ? "1" : "0"));
            }
            return Answers.ok("getSysNotificationCount", "", data);
        });
        routes.put("doSysNotificationReaded", r -> {
            String imei = r.body.optString("imei");
            String msgid = r.body.optString("msgid");
            if (!read(r.state, imei, msgid)) {
                r.state.table("notificationReads").put(new JSONObject().put("imei", imei).put("msgid", msgid));
            }
            return Answers.ok("doSysNotificationReaded", "", null);
        });
    }

    static boolean read(State state, String imei, String msgid) {
        JSONArray reads = state.table("notificationReads");
        for (int i = 0; i < reads.length(); i++) {
            JSONObject row = reads.optJSONObject(i);
            if (imei.equals(row.optString("imei")) && msgid.equals(row.optString("msgid"))) {
                return true;
            }
        }
        return false;
    }
}
