package standin;

import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (stands in for the app's server): the account actions and CrashHandler's two.
 * sendSMS makes a code per mobile and says it in msg; check/register/forgot accept only that code.
 * Register, ConfirmActivity and FindPWD route answers by "action": the SMS answer is
 * "GetVerifyCode" (a code to show), check answers "GetVerifyCode" too (Register's own request
 * carries it), register "register", login "login", forgot "forgot" (FindPWD's finished reset). Users carry their password as md5 (lowercase hex) in "pwd".
 */
final class AccountActions {
    private static final Random random = new Random();

    private AccountActions() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("user.sendSMS", r -> {
            String mobile = r.body.optString("mobile");
            boolean known = r.state.userByMobile(mobile) != null;
            if ("findpwd".equals(r.body.optString("type")) && !known) {
                return Answers.fail("GetVerifyCode", "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            r.state.table("smscodes").put(new JSONObject().put("mobile", mobile).put("code", code));
            return Answers.ok("GetVerifyCode", code, null);
        });
        routes.put("user.check", r -> {
            String refused = refuse(r, r.state.userByMobile(r.body.optString("mobile")) != null, "该手机号已注册");
            return refused != null ? Answers.fail("GetVerifyCode", refused)
                    : Answers.ok("GetVerifyCode", "验证码正确，请完善资料", null);
        });
        routes.put("user.register", r -> {
            String mobile = r.body.optString("mobile");
            String refused = refuse(r, r.state.userByMobile(mobile) != null, "该手机号已注册");
            if (refused != null) {
                return Answers.fail("register", refused);
            }
            String uid = r.state.nextId();
            JSONObject user = new JSONObject().put("uid", uid).put("ukey", "k" + uid).put("mobile", mobile)
                    .put("pwd", r.body.optString("pwd")).put("nickname", mobile).put("username", mobile)
                    .put("realname", r.body.optString("realname")).put("mail", r.body.optString("email"))
                    .put("issign", "0").put("brokerage", "10.00").put("wechat", "").put("alipay", "")
                    .put("avatar", "").put("share", "");
            r.state.table("users").put(user);
            forget(r, mobile);
            return Answers.ok("register", "注册成功", shown(user));
        });
        routes.put("user.login", r -> {
            JSONObject user = r.state.userByMobile(r.body.optString("mobile"));
            if (user == null || !user.optString("pwd").equals(r.body.optString("pwd"))) {
                return Answers.fail("login", "手机号或密码错误");
            }
            return Answers.ok("login", "登录成功", shown(user));
        });
        routes.put("user.forgot", r -> {
            JSONObject user = r.state.userByMobile(r.body.optString("mobile"));
            String refused = refuse(r, user == null, "该手机号未注册");
            if (refused != null) {
                return Answers.fail("forgot", refused);
            }
            user.put("pwd", r.body.optString("newpwd"));
            forget(r, user.optString("mobile"));
            return Answers.ok("forgot", "密码已重置", shown(user));
        });
        // CrashHandler: the time token it passes to doGetParams, then the report it posts
        routes.put("gettime", r -> Answers.ok("gettime", "", new JSONObject().put("msg",
                String.valueOf(System.currentTimeMillis() / 1000))));
        routes.put("putlog", r -> {
            r.state.table("logs").put(new JSONObject().put("uid", r.body.optString("uid"))
                    .put("msg", r.body.optString("msg")).put("ts", r.query.getOrDefault("ts", "")));
            return Answers.ok("putlog", "", null);
        });
    }

    /** Why the request's mobile/verifycode can't go on (bad is the action's own refusal), or null. */
    private static String refuse(Request r, boolean bad, String badMsg) {
        String mobile = r.body.optString("mobile");
        if (!r.body.optString("verifycode").equals(code(r, mobile))) {
            return "验证码错误";
        }
        return bad ? badMsg : null;
    }

    /** The last code sent to mobile, or null. */
    static String code(Request r, String mobile) {
        JSONArray codes = r.state.table("smscodes");
        for (int i = codes.length() - 1; i >= 0; i--) {
            if (mobile.equals(codes.optJSONObject(i).optString("mobile"))) {
                return codes.optJSONObject(i).optString("code");
            }
        }
        return null;
    }

    /** A used code is spent. */
    private static void forget(Request r, String mobile) {
        JSONArray codes = r.state.table("smscodes");
        for (int i = codes.length() - 1; i >= 0; i--) {
            if (mobile.equals(codes.optJSONObject(i).optString("mobile"))) {
                codes.remove(i);
            }
        }
    }

    /** The user as the screens read it: an array of one, without the password. */
    private static JSONArray shown(JSONObject user) throws Exception {
        JSONObject copy = new JSONObject(user.toString());
        copy.remove("pwd");
        return new JSONArray().put(copy);
    }
}
