package standin;

import java.util.Map;

import org.json.JSONObject;

/** Stand-in server (stands in for the app's server): what a handler gets of one request. */
public final class Request {
    /** The POSTed JSON; {} when the body is empty or not JSON. */
    public final JSONObject body;
    /** The query parameters, decoded. */
    public final Map<String, String> query;
    public final State state;
    /** e.g. http://127.0.0.1:PORT, for image URLs in answers. */
    public final String baseUrl;

    Request(JSONObject body, Map<String, String> query, State state, String baseUrl) {
        this.body = body;
        this.query = query;
        this.state = state;
        this.baseUrl = baseUrl;
    }
}
