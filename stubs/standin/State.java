package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in server (stands in for the app's server): its data, seeded from every stubs/data/*.json
 * (top-level keys merged) and changed by the handlers. Users live in the table "users".
 */
public final class State {
    final JSONObject data = new JSONObject();
    private long lastId = 100000;

    State(File dir) throws IOException, JSONException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed data in " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> keys = seed.keys(); keys.hasNext();) {
                String key = keys.next();
                data.put(key, seed.get(key));
            }
        }
    }

    /** The array under name, made empty if the seed has none. */
    public synchronized JSONArray table(String name) {
        JSONArray table = data.optJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            try {
                data.put(name, table);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return table;
    }

    public JSONObject user(String uid) {
        return find("users", "uid", uid);
    }

    public JSONObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    /** A new id, above the seed data's ids (which stay below 100000). */
    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    private JSONObject find(String table, String key, String value) {
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && value != null && value.equals(row.optString(key, null))) {
                return row;
            }
        }
        return null;
    }
}
