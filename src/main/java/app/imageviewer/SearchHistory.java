/*
 * Keeps a most-recent-first list of up to 15 distinct search terms in DataCache. The list is
 * stored under a key built from the given prefix, the word search and the user id string from
 * UserInfoUtils, so each id gets its own history.
 */
package app.imageviewer;

import android.text.TextUtils;

import java.util.ArrayList;

import app.util.DataCache;
import app.util.UserInfoUtils;

/**
 * 搜索历史
 */
public class SearchHistory {

    public String key;

    //最大搜索记录数
    public final int maxSize = 15;

    /**
     * @param userInfoSpContent 用户的sp
     */
    public SearchHistory(String userInfoSpContent) {
        key = userInfoSpContent.concat("search").concat(UserInfoUtils.getUserIdString());
    }

    /**
     * 新增一条
     */
    public void add(String search) {
        if (TextUtils.isEmpty(search)) {
            return;
        }
        ArrayList<String> history = null;
        if (getHistory() == null) {
            history = new ArrayList<>();
        } else {
            history = getHistory();
        }
        // A repeated term is moved to the front rather than added a second time.
        if (history.contains(search)) {
            //如果包含移动到最前面
            history.remove(search);
            history.add(0, search);
        } else {
            history.add(0, search);
        }

        //保持最大个数maxSize
        if (history.size() > maxSize) {
            // A single insertion can exceed the cap by only one entry, so dropping index 15
            // removes the oldest term. For example, a full list of 15 grows to 16 and is cut back
            // to 15.
            history.remove(maxSize);
        }
        DataCache.putDataObject(key, history);

    }

    /**
     * 获取
     */
    public ArrayList<String> getHistory() {
        if (DataCache.getDataObject(key) == null) {
            return null;
        }
        return (ArrayList<String>) DataCache.getDataObject(key);
    }

    /**
     * 清空
     */
    public void clear() {
        ArrayList<String> history = getHistory();
        if (history == null) {
            return;
        }
        history.clear();
        // After clearing, an empty list is stored, so getHistory then returns an empty list rather
        // than null.
        DataCache.putDataObject(key, history);
    }

}
