// Stand-in for Umeng Share's UMMin: a WeChat mini program page; without the WeChat SDK its fallback web page is shared.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    public UMMin(String webpageUrl) {
        mUrl = webpageUrl;
    }

    /** The page inside the mini program, which only the WeChat SDK can open. */
    public void setPath(String path) {
    }

    /** The mini program's id, which only the WeChat SDK uses. */
    public void setUserName(String userName) {
    }
}
