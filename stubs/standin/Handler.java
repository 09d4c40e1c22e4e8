package standin;

import org.json.JSONObject;

/** Stand-in server (stands in for the app's server): one action's answer, computed from the request. */
public interface Handler {
    JSONObject handle(Request r) throws Exception;
}
