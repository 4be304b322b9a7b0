/*
 * Callback passing a value, id, position and two whole-scene id-title pairs.
 */
package app.callback2;

/**
 * 回调接口
 * 七值回调
 */

public interface OnSevenValueListener {
    void onSevenValues(String value, int id, int position, int wholeSceneId, String wholeSceneTitle, int wholeSceneParentId, String wholeSceneParentTitle);
}
