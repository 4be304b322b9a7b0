/*
 * Answers questions about the signed-in user from the profile cached under "userInfo" by
 * DataCache. When nothing is cached, the getters fall back to defaults: 0 for numbers, "" for
 * strings and null for the whole profile. Most getters read the cache twice, once to test for it
 * and once to use it, and each read deserializes the stored profile again. refreshUserInfo
 * replaces that cached profile from the server. Other helpers decide whether video may play from a
 * stored setting, ask the server for a visit permission and filter article channel lists.
 */
package app.util;

import android.content.Context;

import app.callback2.OnToggleTextListener;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dueeeke.videoplayer.util.PlayerUtils;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.bean.ArticleChannelBean;
import com.galvinor.tvn.bean.EnterpriseVisitPermissionEntity;
import com.galvinor.tvn.bean.UserInfoEntity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class UserInfoUtils {

    public static boolean isLoggedIn() {
        // No cached profile yields "0", so that counts as logged out, and so does a cached profile
        // whose user id is 0.
        return !"0".equals(getUserIdString());
    }

    public static int getCardId() {
        if (DataCache.getDataObject("userInfo") != null) {
            return ((UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo")).getCardID();
        }
        return 0;
    }

    public static int getCompanyId3() {
        if (DataCache.getDataObject("userInfo") != null) {
            UserInfoEntity.ResponseDataBean userInfo = (UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo");
            return userInfo.getCompanyId();
        }
        return 0;
    }

    public static int getCompanyType() {
        if (DataCache.getDataObject("userInfo") != null) {
            UserInfoEntity.ResponseDataBean userInfo = (UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo");
            return userInfo.getCompanyType();
        }
        return 0;
    }

    public static int getPlaySettingType() {
        // A play setting that was never stored reads as 1; isPlayAllowed decides from this value.
        return DataCache.getIntOrDefault("playSettingType", 1);
    }

    public static String getCompanyAddress() {
        if (DataCache.getDataObject("userInfo") != null) {
            UserInfoEntity.ResponseDataBean userInfo = (UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo");
            if (userInfo.getCompanyAddress() != null) {
                return userInfo.getCompanyAddress();
            }
        }
        return "";
    }

    public static String getHeadImage() {
        if (DataCache.getDataObject("userInfo") != null) {
            UserInfoEntity.ResponseDataBean userInfo = (UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo");
            if (userInfo.getHeadImage() != null) {
                return userInfo.getHeadImage();
            }
        }
        return "";
    }

    public static String getCompany() {
        if (DataCache.getDataObject("userInfo") != null) {
            // The getter's value is returned directly, so this can be null, unlike the getters
            // that check for null and fall back to "".
            return ((UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo")).getCompany();
        }
        return "";
    }

    public static String getDepartment() {
        if (DataCache.getDataObject("userInfo") != null) {
            return ((UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo")).getDepartment();
        }
        return "";
    }

    public static String getEmail() {
        if (DataCache.getDataObject("userInfo") != null) {
            UserInfoEntity.ResponseDataBean userInfo = (UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo");
            if (userInfo.getEmail() != null) {
                return userInfo.getEmail();
            }
        }
        return "";
    }

    public static String getUserIdString() {
        if (DataCache.getDataObject("userInfo") != null) {
            return String.valueOf(((UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo")).getUserId());
        }
        return "0";
    }

    public static int getUserId2() {
        if (DataCache.getDataObject("userInfo") != null) {
            return ((UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo")).getUserId();
        }
        return 0;
    }

    public static UserInfoEntity.ResponseDataBean getUserInfo() {
        if (DataCache.getDataObject("userInfo") != null) {
            return (UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo");
        }
        return null;
    }

    public static void refreshUserInfo() {
        // The request is asynchronous and uses the current id, which is "0" before login. Callers
        // that read the profile right after calling this still see the old cached value until
        // onResult runs.
        ApiServiceFactory.getInstance().getUserApi().getUserInfo(getUserIdString(), new ResultCallback<UserInfoEntity>() {
            @Override
            public void onError(ErrorInfo error, Object tag) {
            }

            @Override
            public void onComplete(Object tag) {
            }

            @Override
            public void onResult(UserInfoEntity result, Object tag) {
                // Only response code 1001 with non-null data overwrites the cache; errors and
                // other codes leave the old profile in place.
                if(result.getResponseCode() == 1001){
                    if(result.getResponseData() != null){
                        DataCache.putDataObject("userInfo", result.getResponseData());
                    }
                }
            }
        });
    }

    public static int getMemberType2() {
        if (DataCache.getDataObject("userInfo") != null) {
            UserInfoEntity.ResponseDataBean userInfo = (UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo");
            return userInfo.getMemberType();
        }
        return 0;
    }

    public static String getPhone() {
        if (DataCache.getDataObject("userInfo") != null) {
            UserInfoEntity.ResponseDataBean userInfo = (UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo");
            if (userInfo.getPhone() != null) {
                return userInfo.getPhone();
            }
        }
        return "";
    }

    public static String getUserName() {
        if (DataCache.getDataObject("userInfo") != null) {
            UserInfoEntity.ResponseDataBean userInfo = (UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo");
            if (userInfo.getUserName() != null) {
                return userInfo.getUserName();
            }
        }
        return "";
    }

    public static String getNickName() {
        if (DataCache.getDataObject("userInfo") != null) {
            UserInfoEntity.ResponseDataBean userInfo = (UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo");
            if (userInfo.getNickName() != null) {
                return userInfo.getNickName();
            }
        }
        return "";
    }

    public static boolean isCardValid() {
        if (DataCache.getDataObject("userInfo") != null) {
            // The card end time is compared in Unix seconds: with now at 1000, an end of 1001 is
            // valid and an end of 1000 is not.
            long timeStamp = System.currentTimeMillis() / 1000;
            return ((UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo"))
                    .getCardEndTime() > timeStamp;
        }
        return false;
    }

    /**
     * 是否是受限会员,会员类型为150、280、300时不受限
     */
    public static boolean isRestrictedMember() {
        //未登录也算限制用户
        if (!isLoggedIn()) {
            return true;
        }
        // 0, 100, 200 and 250 are restricted, and 150, 280 and 300 are not. Any other type also
        // ends up restricted through the final line, so 400 returns true.
        int memberType = getMemberType2();
        if (memberType == 0 || memberType == 100 || memberType == 200 || memberType == 250) {
            return true;
        }
        return !(memberType == 150 || memberType == 300 || memberType == 280);

    }

    /**
     * 视频播放权限控制,根据播放设置和网络类型判断
     */
    public static boolean isPlayAllowed(Context context) {
        if (context == null) {
            return false;
        }
        // A setting of 2 always blocks playback. A setting of 1 blocks it only when the network
        // type is 4. Any other combination passes.
        if (UserInfoUtils.getPlaySettingType() == 2) {
            return false;
        }
        if (UserInfoUtils.getPlaySettingType() == 1 && PlayerUtils.getNetworkType(context) == 4) {
            return false;
        }
        // Each allowed check also turns on mobile-network playback in the shared VideoViewManager.
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        return true;
    }

    /**
     * The listener receives true only when the code is 1001 and the data flag is true. A 1001 with
     * a false flag also shows the server message as a toast. On a network error only the error
     * toast appears and the listener is not called.
     */
    public static void requestVisitPermission(OnToggleTextListener listener) {

        ApiServiceFactory.getInstance().getShowRoomSupplierApi().hasVisitRight(
                UserInfoUtils.getUserIdString(),
                new ResultCallback<EnterpriseVisitPermissionEntity>() {
                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {
                    }

                    @Override
                    public void onResult(EnterpriseVisitPermissionEntity result, Object tag) {
                        if (result.getResponseCode() == 1001) {
                            if (!result.isResponseData()) {
                                ToastUtils.showMessage(result.getResponseMessage());
                            }
                        }
                        if (listener != null) {
                            listener.onToggleText(result.getResponseCode() == 1001 && result.isResponseData(),
                                    result.getResponseMessage());
                        }
                    }
                });
    }

    /**
     * Items are removed in place from the argument's lists, so the input is modified and the
     * returned bean shares those same list objects.
     */
    public static ArticleChannelBean.ResponseDataBean filterChannels(ArticleChannelBean.ResponseDataBean article) {
        ArticleChannelBean.ResponseDataBean data = new ArticleChannelBean.ResponseDataBean();
        List<ArticleChannelBean.ResponseDataBean.IsUseListBean> isUseList = article.getIsUseList();
        List<ArticleChannelBean.ResponseDataBean.IsUseListBean> isNotUseList = article.getIsNotUseList();

        // 定义一个包含需要保留的channelID的集合
        Integer[] exceptionIds = new Integer[]{
                6, 50, 51, 52, 53, 54,
                57, 58, 59, 60
        };

        Iterator<ArticleChannelBean.ResponseDataBean.IsUseListBean> iterator = isUseList.iterator();
        while (iterator.hasNext()) {
            ArticleChannelBean.ResponseDataBean.IsUseListBean item = iterator.next();

            int channelID = item.getChannelID();
            int classId = item.getClassId();
            // An item is dropped only when its classId is 0 and its channel is not listed: channel
            // 7 with class 0 is removed, channel 6 with class 0 stays, and channel 7 with class 3
            // stays.
            if (!Arrays.asList(exceptionIds).contains(channelID) && classId == 0) {
                iterator.remove();
            }
        }
        data.setIsUseList(isUseList);

        iterator = isNotUseList.iterator();
        while (iterator.hasNext()) {
            ArticleChannelBean.ResponseDataBean.IsUseListBean item = iterator.next();

            int channelID = item.getChannelID();
            int classId = item.getClassId();
            if (!Arrays.asList(exceptionIds).contains(channelID) && classId == 0) {
                iterator.remove();
            }
        }
        data.setIsNotUseList(isNotUseList);
        return data;
    }
}
