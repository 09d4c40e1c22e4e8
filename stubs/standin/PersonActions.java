package standin;

import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (stands in for the app's server): the person area's actions. set.save stores
 * the fields it is given (wechat, alipay, mobile, realname, mail…) on the user and answers them;
 * set.upload keeps the avatar PNG in the table "uploads", makes it the user's avatar and answers
 * its address; PutUserPwd changes the password (md5) when the old one matches; PutFeedBack keeps
 * the feedback in the table "feedback" and answers the mobile of the user it names.
 */
final class PersonActions {

    private PersonActions() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("set.save", r -> {
            JSONObject user = me(r);
            if (user == null) {
                return Answers.fail("save", "请先登录");
            }
            if (r.body.has("code") && !r.body.optString("code").equals(AccountActions.code(r, r.body.optString("mobile")))) {
                return Answers.fail("save", "验证码错误");
            }
            JSONObject saved = new JSONObject();
            for (Iterator<String> keys = r.body.keys(); keys.hasNext();) {
                String key = keys.next();
                if (!key.equals("uid") && !key.equals("ukey") && !key.equals("code")) {
                    saved.put(key, r.body.get(key));
                    user.put(key, r.body.get(key));
                }
            }
            return Answers.ok("save", "保存成功", saved);
        });
        routes.put("set.upload", r -> {
            JSONObject user = me(r);
            if (user == null) {
                return Answers.fail("upload", "请先登录");
            }
            byte[] png = Base64.getMimeDecoder().decode(r.body.optString("imgdata"));
            String path = "/img/u" + r.state.nextId() + ".png";
            r.state.table("uploads").put(new JSONObject().put("path", path).put("uid", user.optString("uid"))
                    .put("png", Base64.getEncoder().encodeToString(png)));
            user.put("avatar", "<baseUrl>" + path);
            return Answers.ok("upload", "上传成功", new JSONObject().put("avatar", "<baseUrl>" + path));
        });
        routes.put("PutUserPwd", r -> {
            JSONObject user = me(r);
            if (user == null) {
                return Answers.fail("PutUserPwd", "请先登录");
            }
            if (!user.optString("pwd").equals(r.body.optString("pwd"))) {
                return Answers.fail("PutUserPwd", "原密码错误");
            }
            user.put("pwd", r.body.optString("newpwd"));
            return Answers.ok("PutUserPwd", "修改成功", null);
        });
        routes.put("PutFeedBack", r -> {
            String content = r.body.optString("feedcontent").trim();
            if (content.isEmpty()) {
                return Answers.fail("PutFeedBack", "请填写反馈内容");
            }
            String username = r.body.optString("username");
            r.state.table("feedback").put(new JSONObject().put("id", r.state.nextId()).put("username", username)
                    .put("feedcontent", content).put("osinfo", r.body.optString("osinfo")));
            String mobile = "";
            JSONArray users = r.state.table("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject u = users.getJSONObject(i);
                if (!username.isEmpty() && (username.equals(u.optString("username")) || username.equals(u.optString("mobile")))) {
                    mobile = u.optString("mobile");
                }
            }
            return Answers.ok("PutFeedBack", "感谢您的反馈", new JSONObject().put("mobile", mobile));
        });
    }

    /** The uploaded image at path (GET /img/u….png, an avatar, or /img/exp….png, an experience's picture), or null. */
    static byte[] uploaded(State state, String path) {
        JSONArray uploads = state.table("uploads");
        for (int i = 0; i < uploads.length(); i++) {
            if (path.equals(uploads.optJSONObject(i).optString("path"))) {
                return Base64.getDecoder().decode(uploads.optJSONObject(i).optString("png"));
            }
        }
        return null;
    }

    /** The user the request's uid and ukey name, or null. */
    private static JSONObject me(Request r) {
        JSONObject user = r.state.user(r.body.optString("uid"));
        return user != null && user.optString("ukey").equals(r.body.optString("ukey")) ? user : null;
    }
}
