package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (stands in for the app's server): the home tab, the find tab and the task list.
 * index.index with type "banner" answers the home page's sections as top-level keys (banner,
 * incomes, notice, top_product = the products that carry an "index", products); any other type
 * answers the slides as "data" (action "GetAppSlider"). task.index pages the products, narrowed by
 * catid, pricerange ("low-high" on the price semjg) and sort (1 price up, 2 price down,
 * 3 commission down), with the categories. GetProductList pages the tasks.
 * Tables (stubs/data/home.json): home_banners, home_incomes, home_notices, home_products,
 * home_categories, home_tasks.
 */
final class HomeActions {
    private HomeActions() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("index.index", r -> {
            JSONArray banners = r.state.table("home_banners");
            if (!"banner".equals(r.body.optString("type"))) {
                return Answers.ok("GetAppSlider", "", banners);
            }
            JSONArray top = new JSONArray();
            JSONArray products = r.state.table("home_products");
            for (JSONObject p : sorted(products, Comparator.comparingInt(p -> p.optInt("index", -1)))) {
                if (p.has("index")) {
                    top.put(p);
                }
            }
            return Answers.ok("GetIndex", "", null).put("banner", banners)
                    .put("incomes", r.state.table("home_incomes")).put("notice", r.state.table("home_notices"))
                    .put("top_product", top).put("products", products);
        });
        routes.put("task.index", r -> {
            String catid = r.body.optString("catid");
            String range = r.body.optString("pricerange");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : sorted(r.state.table("home_products"), null)) {
                double price = p.optDouble("semjg");
                if ((catid.isEmpty() || catid.equals(p.optString("catid"))) && (range.isEmpty()
                        || (price >= Double.parseDouble(range.split("-")[0])
                        && price <= Double.parseDouble(range.split("-")[1])))) {
                    rows.add(p);
                }
            }
            String sort = r.body.optString("sort");
            if (sort.equals("1") || sort.equals("2")) {
                rows.sort(Comparator.comparingDouble(p -> p.optDouble("semjg")));
            } else if (sort.equals("3")) {
                rows.sort(Comparator.comparingDouble(p -> p.optDouble("semfc")));
            }
            if (sort.equals("2") || sort.equals("3")) {
                java.util.Collections.reverse(rows);
            }
            return Answers.ok("GetTaskIndex", "", page(rows, r.body)).put("category", r.state.table("home_categories"));
        });
        routes.put("GetProductList", r -> Answers.ok("GetProductList", "",
                page(sorted(r.state.table("home_tasks"), null), r.body)));
    }

    private static List<JSONObject> sorted(JSONArray table, Comparator<JSONObject> order) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < table.length(); i++) {
            rows.add(table.optJSONObject(i));
        }
        if (order != null) {
            rows.sort(order);
        }
        return rows;
    }

    /** Page "page" (from 1) of "pagesize" rows. */
    private static JSONArray page(List<JSONObject> rows, JSONObject body) {
        int size = body.optInt("pagesize", 10);
        int from = (Math.max(body.optInt("page", 1), 1) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            out.put(rows.get(i));
        }
        return out;
    }
}
