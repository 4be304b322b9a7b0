// Stand-in for ShareSDK (MobSDK): hands out the platforms by name.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        // Any name gives a new platform here; ShareSDK gives null for a platform it has not
        // registered.
        return new Platform(name);
    }
}
