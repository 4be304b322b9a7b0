/*
 * Contact list, contact card and contact search requests; each calls init with its callback,
 * builds a MyJson and sends it with getWithQuery to the default base.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;

import com.galvinor.tvn.bean.CardViewerPermissionBean;
import com.galvinor.tvn.bean.ContactsBean;

import network.packparam.MyJson;

import net.melsatia.ResultCallback;

/**
 * 联系人相关网络请求
 */
public class ContactsApi extends BaseApi {

    public ContactsApi(Context context) {
        super(context);
    }

    /**
     * 获取联系人列表
     *
     * @param userId    用户Id
     * @param pageIndex 当前页码
     * @param pageSize  页容量
     */
    public void getContacts(String userId, int pageIndex, int pageSize,
                            ResultCallback<ContactsBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        // The user id key is spelled userID on all three contact endpoints.
        json.put("userID", userId);
        json.put("pageIndex", pageIndex);
        json.put("pageSize", pageSize);
        getWithQuery("/Contacts/List", json);
    }

    /**
     * 获取联系人名片
     *
     * @param memberId   被查看联系人的用户Id
     */
    public void getContactCard(int memberId, String cardType,
                               String viewerId, int checkMemberType,
                               ResultCallback<CardViewerPermissionBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        // memberId goes as userID, cardType as memberType and viewerId as curUserId, so the viewed
        // member and the viewer are sent side by side.
        json.put("userID", memberId);
        json.put("memberType", cardType);
        json.put("curUserId", viewerId);
        json.put("curmemberType", checkMemberType);
        getWithQuery("/Contacts/GetContactsCard", json);
    }

    /**
     * 搜索联系人列表
     */
    public void searchContacts(int userId, String key, int postion, int page, int pageSize,
                               int memberType, int province, int city,
                               ResultCallback<ContactsBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        // Each filter is sent only when set, meaning a non-empty key or a value above zero.
        // Example: key "", postion 0, memberType 2, province 0 and city 5 send MemberType 2 and
        // City 5 plus paging and userID.
        if (!TextUtils.isEmpty(key)) {
            json.put("SearchKey", key);
        }
        if (postion > 0) {
            // postion is sent as CategoryId.
            json.put("CategoryId", postion);
        }
        json.put("pageIndex", page);
        json.put("pageSize", pageSize);
        json.put("userID", userId);
        if (memberType > 0) {
            json.put("MemberType", memberType);
        }
        if (province > 0) {
            json.put("Province", province);
        }
        if (city > 0) {
            json.put("City", city);
        }
        getWithQuery("/Contacts/ContactsCombineSearch_V2", json);
    }
}
