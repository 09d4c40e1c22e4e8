package standin;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in server (stands in for the app's server): the answer envelope the app's parsers read. */
public final class Answers {
    private Answers() {
    }

    /** {"result":"000","action":..,"msg":..,"data":..}; data may be a JSONArray, JSONObject or String (null leaves it out). */
    public static JSONObject ok(String action, String msg, Object data) throws JSONException {
        return new JSONObject().put("result", "000").put("action", action).put("msg", msg).put("data", data);
    }

    /** {"result":"001","action":..,"msg":..} */
    public static JSONObject fail(String action, String msg) throws JSONException {
        return new JSONObject().put("result", "001").put("action", action).put("msg", msg);
    }
}
