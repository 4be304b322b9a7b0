package network.packparam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object for request parameters and parsed responses. Text that is no JSON object gives an
 * empty one whose toString() is "", and a missing key reads as 0, "" or an empty object.
 */
public class MyJson implements IJson {

    private JSONObject root;

    /**
     * Only false after the text failed to parse; toString() then gives "" rather than "{}".
     */
    private boolean parsed = true;

    public MyJson() {
        root = new JSONObject();
    }

    public MyJson(String json) {
        try {
            root = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            root = new JSONObject();
            parsed = false;
        }
    }

    public MyJson(JSONObject root) {
        this.root = root;
    }

    public JSONObject getRoot() {
        return root;
    }

    /**
     * A null value removes the key.
     */
    public MyJson put(String key, Object value) {
        try {
            root.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public boolean has(String key) {
        return root.has(key);
    }

    @Override
    public int getInt(String key) {
        return root.optInt(key);
    }

    public String getString(String key) {
        return root.optString(key);
    }

    public boolean getBoolean(String key) {
        return root.optBoolean(key);
    }

    public MyJson getJson(String key) {
        JSONObject child = root.optJSONObject(key);
        // Never null: a missing or non-object key gives an empty wrapper, so chained reads fall
        // back to defaults.
        return new MyJson(child != null ? child : new JSONObject());
    }

    @Override
    public String toString() {
        return parsed ? root.toString() : "";
    }
}
