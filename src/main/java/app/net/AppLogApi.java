/*
 * Sends user activity records to the server's logging endpoints. Each method binds the caller's
 * callback, fills a MyJson with the fields the endpoint expects and posts it as JSON. The callback
 * is passed on only through bindCallback, because postJson takes none. Three methods share one
 * share-action endpoint and differ only in the keys they send.
 */
package app.net;

import android.content.Context;

import net.melsatia.ResultCallback;

import network.packparam.MyJson;

public class AppLogApi extends BaseApi {

  public AppLogApi(Context context) {
    super(context);
  }

  public void addAppAgreementLog(int sourceType, int sourceId, String ip, ResultCallback<MyJson> callback) {
    bindCallback(null, callback);
    MyJson params = new MyJson();
    params.put("sourceType", sourceType);
    params.put("sourceId", sourceId);
    params.put("ip", ip);
    postJson("/AppLog/AddAppAgreementLog", params);
  }

  /**
   * Sends sourceId as a string. The two variants below post to the same endpoint, one with
   * sourceValue in place of sourceId and one with posterTemplateId added.
   */
  public void addAppUserShareActionLog(int shareType, String sourceType, String sourceId, ResultCallback<MyJson> callback) {
    bindCallback(null, callback);
    MyJson params = new MyJson();
    params.put("shareType", shareType);
    params.put("sourceType", sourceType);
    params.put("sourceId", sourceId);
    postJson("/AppLog/AddAppUserShareActionLog", params);
  }

  /**
   * Takes sourceId as an int here, while the share and open logs take it as a string, so the JSON
   * value type differs between these requests.
   */
  public void addAppUserOpenVoiceActionLog(
      int sourceId, String sourceType, ResultCallback<MyJson> callback) {
    bindCallback(null, callback);
    MyJson params = new MyJson();
    params.put("sourceId", sourceId);
    params.put("sourceType", sourceType);
    postJson("/AppLog/AddAppUserOpenVoiceActionLog", params);
  }

  public void addLiveRoomFileLog(int fileId, String typeCode, ResultCallback<MyJson> callback) {
    bindCallback(null, callback);
    MyJson params = new MyJson();
    params.put("fileId", fileId);
    params.put("typeCode", typeCode);
    // Posts under the Article path rather than AppLog, unlike every other method in this class.
    postJson("/Article/AddLiveRoomFileLog", params);
  }

  public void addUserRegisterActivityLog(int dataType, String dataValue,
                                                ResultCallback<MyJson> callback) {
    bindCallback(null, callback);
    MyJson params = new MyJson();
    params.put("dataType", dataType);
    params.put("dataValue", dataValue);
    postJson("/AppLog/AddUserRegisterActivityLog", params);
  }

  /**
   * Same endpoint as addAppUserShareActionLog, but the value goes under sourceValue and no
   * sourceId key is sent.
   */
  public void addAppUserShareActionLogWithValue(int shareType, String sourceType, String sourceValue, ResultCallback<MyJson>callback) {
    bindCallback(null, callback);
    MyJson params = new MyJson();
    params.put("shareType", shareType);
    params.put("sourceType", sourceType);
    params.put("sourceValue", sourceValue);
    postJson("/AppLog/AddAppUserShareActionLog", params);
  }

  public void addAppUserShareActionLogWithPoster(int shareType, String sourceType, String sourceId, int posterTemplateId, ResultCallback<MyJson> callback) {
    bindCallback(null, callback);
    MyJson params = new MyJson();
    params.put("shareType", shareType);
    params.put("sourceType", sourceType);
    params.put("sourceId", sourceId);
    params.put("posterTemplateId", posterTemplateId);
    postJson("/AppLog/AddAppUserShareActionLog", params);
  }

  public void addAppUserOpenActionLog(String userId, String sourceId, String sourceType, ResultCallback<MyJson> callback) {
    bindCallback(null, callback);
    MyJson params = new MyJson();
    params.put("userId", userId);
    params.put("sourceId", sourceId);
    params.put("sourceType", sourceType);
    postJson("/AppLog/AddAppUserOpenActionLog", params);
  }

  /**
   * Sends only the log id and the isEnd flag, with no source fields.
   */
  public void callBackAppUserOpenVoiceActionLog(int id, int isEnd, ResultCallback<MyJson> callback) {
    bindCallback(null, callback);
    MyJson params = new MyJson();
    params.put("id", id);
    params.put("isEnd", isEnd);
    postJson("/AppLog/CallBackAppUserOpenVoiceActionLog", params);
  }
}
