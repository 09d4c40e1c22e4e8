package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (stands in for the app's server): experiences, from stubs/data/exp.json. Table
 * "experiences": id, uid (the author), title, intro, time, pics (picture URLs) and diggs (the
 * likes: uid, time). Names and avatars come from the users table; a liker is named by realname.
 */
final class ExpActions {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ExpActions() {
    }

    static void register(Map<String, Handler> routes) {
        // ExpList: one page (page, pagesize) of experiences, newest first
        routes.put("GetUserExperience", r -> {
            if (me(r) == null) {
                return Answers.fail("GetUserExperience", "请先登录");
            }
            List<JSONObject> all = new ArrayList<>();
            JSONArray table = r.state.table("experiences");
            for (int i = 0; i < table.length(); i++) {
                all.add(table.getJSONObject(i));
            }
            all.sort((a, b) -> Long.compare(Long.parseLong(b.optString("id")), Long.parseLong(a.optString("id"))));
            int size = r.body.optInt("pagesize", 10), from = (r.body.optInt("page", 1) - 1) * size;
            JSONArray data = new JSONArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
                JSONObject e = all.get(i);
                JSONArray diggs = e.getJSONArray("diggs"), digglist = new JSONArray(), url = new JSONArray();
                for (int j = 0; j < diggs.length(); j++) {
                    JSONObject d = diggs.getJSONObject(j);
                    digglist.put(new JSONObject().put("uid", d.getString("uid"))
                            .put("username", name(r, d.getString("uid"))).put("time", d.getString("time")));
                }
                JSONArray pics = e.getJSONArray("pics");
                for (int j = 0; j < pics.length(); j++) {
                    url.put(new JSONObject().put("url", pics.getString(j)));
                }
                JSONObject author = r.state.user(e.getString("uid"));
                data.put(new JSONObject().put("id", e.getString("id")).put("uid", e.getString("uid"))
                        .put("username", name(r, e.getString("uid")))
                        .put("avatar", author == null ? "" : author.optString("avatar"))
                        .put("title", e.getString("title")).put("intro", e.getString("intro"))
                        .put("pic", pics.length() > 0 ? pics.getString(0) : "").put("time", e.getString("time"))
                        .put("digglist", digglist).put("url", url));
            }
            return Answers.ok("GetUserExperience", "", data);
        });
        // A like ("digg") of an experience; a second like by the same user is refused
        routes.put("PutComments", r -> {
            JSONObject me = me(r);
            if (me == null) {
                return Answers.fail("PutComments", "请先登录");
            }
            JSONObject e = experience(r, r.body.optString("targetid"));
            if (!"experience".equals(r.body.optString("target")) || !"digg".equals(r.body.optString("commenttype"))
                    || e == null) {
                return Answers.fail("PutComments", "评论对象不存在");
            }
            JSONArray diggs = e.getJSONArray("diggs");
            for (int i = 0; i < diggs.length(); i++) {
                if (diggs.getJSONObject(i).getString("uid").equals(me.getString("uid"))) {
                    return Answers.fail("PutComments", "您已经赞过了");
                }
            }
            diggs.put(new JSONObject().put("uid", me.getString("uid")).put("time", LocalDateTime.now().format(TIME)));
            return Answers.ok("PutComments", "点赞成功", null);
        });
        // AddExp: a new experience; pic is a Base64 image (PNG or JPEG) or ""
        routes.put("PutUserExperience", r -> {
            JSONObject me = me(r);
            if (me == null) {
                return Answers.fail("PutUserExperience", "请先登录");
            }
            String title = r.body.optString("title").trim(), intro = r.body.optString("intro").trim();
            if (title.isEmpty() || intro.isEmpty()) {
                return Answers.fail("PutUserExperience", "标题和内容不能为空");
            }
            String id = r.state.nextId();
            JSONArray pics = new JSONArray();
            if (!r.body.optString("pic").isEmpty()) {
                byte[] image = Base64.getMimeDecoder().decode(r.body.getString("pic"));
                boolean png = image.length > 4 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
                boolean jpeg = image.length > 2 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8;
                if (!png && !jpeg) {
                    return Answers.fail("PutUserExperience", "图片格式不支持");
                }
                String path = "/img/exp" + id + ".png";
                r.state.table("uploads").put(new JSONObject().put("path", path)
                        .put("uid", me.getString("uid")).put("png", Base64.getEncoder().encodeToString(image)));
                pics.put("<baseUrl>" + path);
            }
            r.state.table("experiences").put(new JSONObject().put("id", id).put("uid", me.getString("uid"))
                    .put("title", title).put("intro", intro).put("time", LocalDateTime.now().format(TIME))
                    .put("pics", pics).put("diggs", new JSONArray()));
            return Answers.ok("PutUserExperience", "发布成功", null);
        });
    }

    private static JSONObject me(Request r) {
        JSONObject user = r.state.user(r.body.optString("uid"));
        return user != null && user.optString("ukey").equals(r.body.optString("ukey")) ? user : null;
    }

    private static String name(Request r, String uid) {
        JSONObject user = r.state.user(uid);
        return user == null ? "" : user.optString("realname");
    }

    private static JSONObject experience(Request r, String id) throws Exception {
        JSONArray table = r.state.table("experiences");
        for (int i = 0; i < table.length(); i++) {
            if (table.getJSONObject(i).getString("id").equals(id)) {
                return table.getJSONObject(i);
            }
        }
        return null;
    }
}
