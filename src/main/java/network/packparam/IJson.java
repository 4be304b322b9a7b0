package network.packparam;

/**
 * A parsed JSON object as the request layer hands it on.
 */
public interface IJson {

    /**
     * MyJson returns 0 for a missing or non-numeric key.
     */
    int getInt(String key);
}
