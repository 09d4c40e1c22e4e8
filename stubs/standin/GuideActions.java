package standin;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (stands in for the app's server): news.index, the guide pages and the article
 * lists (TgfsList, YingxiaoList, PopList). The rows of table "news" (stubs/data/guide.json) whose
 * "type" equals the request's "key" (the guide pages ask by key), else its "type", paged by
 * pagesize and page (from 1); the answer's action is "getlist". The sliders (index.index) are
 * HomeActions'.
 */
final class GuideActions {
    private GuideActions() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("news.index", r -> {
            String type = r.body.has("key") ? r.body.optString("key") : r.body.optString("type");
            JSONArray all = r.state.table("news");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (type.equals(all.getJSONObject(i).optString("type"))) {
                    rows.put(all.getJSONObject(i));
                }
            }
            int size = r.body.optInt("pagesize", 10), from = (Math.max(r.body.optInt("page", 1), 1) - 1) * size;
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(from + size, rows.length()); i++) {
                page.put(rows.get(i));
            }
            return Answers.ok("getlist", "", page);
        });
    }
}
