/*
 * Key-to-bytes storage contract for reading, writing and deleting cached data.
 */
package app.download;

/***
 * 字节缓存的存取接口
 */
public interface CacheStore {

    byte[] get(String key);

    void put(String key, byte[] bytes);

    void remove(String key);

}
