/*
 * Callback passing a name, an id and two whole-scene id-title pairs.
 */
package app.callback2;

/**
 * 回调接口
 * 六字段回调
 */

public interface OnSixFieldListener {
    void onSixFields(String name, int id, int wholeSceneId, String wholeSceneTitle, int wholeSceneParentId, String wholeSceneParentTitle);
}
