/*
 * Shows a bottom sheet with contact details for an exchange, loading its data over the network
 * before it appears. show() picks one of two modes: when shareUserId names another user it fetches
 * that user's profile; otherwise it fetches the viewer's permission and then the exchange's
 * contact info. Each successful load binds the views and then calls superShow(), so the sheet
 * appears only after data arrives and stays hidden when a load fails. Row clicks gather values
 * from whichever source has loaded and pass them to the ContactListener, while the switch row
 * posts a setting and reloads the contact info.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseVisitPermissionEntity;
import com.galvinor.tvn.bean.ShowRoomContactInfoEntity;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardInfoActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network.packparam.MyJson;

import app.analytics.Analytics;
import app.dialog.FullWidthDialog;
import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

/**
 * Holds the loaded data in contactInfo or userInfo and the flags hasPermission and isSwitched,
 * which both the click handlers and bindContactInfo read.
 */
public class EnterpriseContactDialog extends FullWidthDialog {

    /**
     * Host callbacks: the dialog dials, mails or sends nothing itself; it passes the values and
     * the permission flag it computed, and the host decides what to do with them.
     */
    public interface ContactListener {

        void onSendCard(boolean hasPermission, int userId, boolean cardCompleted, String headImage, String name);

        void onSendEmail(boolean hasPermission, String email);

        void onCallContact(boolean hasPermission, String phone);

        void onCallCompany(boolean hasPermission, String phone);

        void onContactSaved(String displayName, String phone);

        void onSwitchChanged(boolean isSwitched);

    }

    private Context context;
    /**
     * False until loadPermission gets a 1001 response; while false, bindContactInfo masks the
     * phone numbers and the email.
     */
    private boolean hasPermission;
    private ContactListener listener;
    private ImageView headImage;
    private TextView nameText;
    private TextView jobText;
    private TextView companyPhoneText;
    private TextView contactPhoneText;
    private RelativeLayout companyPhoneLayout;
    private RelativeLayout contactPhoneLayout;
    private RelativeLayout emailLayout;
    private RelativeLayout cardLayout;
    private RelativeLayout positionLayout;
    private LinearLayout cancelLayout;
    private TextView emailText;
    private TextView cardText;
    private TextView positionText;
    private View companyLine;
    private View contactLine;
    private View emailLine;
    private View cardLine;
    private View positionLine;
    /**
     * Stays null until loadContactInfo succeeds; show() treats null as not yet loaded, and the
     * click handlers check it before reading.
     */
    private ShowRoomContactInfoEntity contactInfo;
    private LinearLayout switchInfoLayout;
    private TextView switchInfoText;
    private ImageView switchInfoImage;

    /**
     * True when the viewer's own details have replaced the displayed contact. toggleContactSwitch
     * flips it, and loadContactInfo sets it when the returned master user is the viewer. While it
     * is true, the phone and email rows do nothing, the card row opens the company card, and the
     * company phone and address rows are hidden.
     */
    private boolean isSwitched = false;


    private int exchangeId;
    /**
     * Zero or the viewer's own id selects the exchange-contact mode; any other value selects the
     * shared-user mode, as tested in show() and initViews.
     */
    private int shareUserId;
    private String source;//来源
    private ProgressBar progressBar;

    public EnterpriseContactDialog(Context context, int exchangeId, int shareUserId, String source) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_enterprise_contact);
        Logger.info("shareUserId--->" + shareUserId);
        this.context = context;
        this.exchangeId = exchangeId;
        this.shareUserId = shareUserId;
        this.source = source;

        // Runs after the fields are assigned because it reads shareUserId to hide the rows that
        // the shared-user mode doesn't use.
        initViews();
    }

    /**
     * The first call only starts a load, and the sheet appears from the load callback; once the
     * data is cached, later calls show at once. Example: shareUserId 42 with viewer 7 fetches user
     * 42's profile, while shareUserId 0 fetches the permission and then the contact info.
     */
    @Override
    public void show() {
        if (shareUserId != 0 && shareUserId != UserInfoUtils.getUserId2()) {
            if (userInfo == null) {
                loadShareUserInfo();
            } else {
                super.show();
            }

        } else {
            if (contactInfo == null) {
                loadPermission();
            } else {
                super.show();
            }

        }

    }

    private void initViews() {
        headImage = findViewById(R.id.img_contact_head);
        nameText = findViewById(R.id.tv_contact_name);
        jobText = findViewById(R.id.tv_contact_job);
        companyPhoneText = findViewById(R.id.tv_company_phone);
        companyPhoneLayout = findViewById(R.id.rl_company_phone);
        contactPhoneText = findViewById(R.id.tv_contact_phone);
        contactPhoneLayout = findViewById(R.id.rl_contact_phone);
        emailText = findViewById(R.id.tv_contact_email);
        emailLayout = findViewById(R.id.rl_contact_email);
        cardText = findViewById(R.id.tv_contact_card);
        cardLayout = findViewById(R.id.rl_contact_card);
        positionText = findViewById(R.id.tv_contact_position);
        positionLayout = findViewById(R.id.rl_contact_position);
        companyLine = findViewById(R.id.view_company_line);
        contactLine = findViewById(R.id.view_contact_line);
        emailLine = findViewById(R.id.view_email_line);
        cardLine = findViewById(R.id.view_card_line);
        positionLine = findViewById(R.id.view_position_line);

        cancelLayout = findViewById(R.id.ll_cancel_contact);
        switchInfoLayout = findViewById(R.id.dialog_enterprise_contact_switch_info_ll);
        switchInfoText = findViewById(R.id.dialog_enterprise_contact_switch_info_tv);
        switchInfoImage = findViewById(R.id.dialog_enterprise_contact_switch_info_iv);
        progressBar = findViewById(R.id.dialog_enterprise_contact_progressBar);

        // Same mode test as show(). In the shared-user mode the company phone, address and switch
        // rows are removed, since a user profile carries no such data.
        if (shareUserId != 0 && shareUserId != UserInfoUtils.getUserId2()) {
            companyPhoneLayout.setVisibility(View.GONE);
            companyLine.setVisibility(View.GONE);
            positionLayout.setVisibility(View.GONE);
            positionLine.setVisibility(View.GONE);
            switchInfoLayout.setVisibility(View.GONE);
        }

        cancelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        companyPhoneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Analytics.onEvent(context, "enterprise_home_callUs");
                // Ignored until contact info is loaded; hasPermission is passed unchanged, unlike
                // the contact rows below, which force it true for a loaded shared profile.
                if (contactInfo == null) {
                    return;
                }
                if (listener != null) {

                    listener.onCallCompany(hasPermission, contactInfo.getResponseData().getCompanyPhone().getValue());
                }
            }
        });

        contactPhoneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both contact rows are inert while switched, and also when the viewer's id equals
                // shareUserId; that check is done by comparing the ids as strings.
                if (isSwitched) {
                    return;
                }
                if (UserInfoUtils.getUserIdString().equals(String.valueOf(shareUserId))) {
                    return;
                }

                Analytics.onEvent(context, "enterprise_home_callUs");
                // Permission is forced true when a shared profile is loaded. If contact info is
                // also loaded, its phone wins, because it is read last.
                boolean haspermission = hasPermission;
                String phone = "";
                if (shareUserId != 0 && userInfo != null) {
                    haspermission = true;
                    phone = userInfo.getPhone();
                }
                if (contactInfo != null && contactInfo.getResponseData() != null) {
                    phone = contactInfo.getResponseData().getContactPhoneNum().getValue();
                }

                if (listener != null) {
                    listener.onCallContact(haspermission, phone);
                }

            }
        });

        emailLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isSwitched) {
                    return;
                }
                if (UserInfoUtils.getUserIdString().equals(String.valueOf(shareUserId))) {
                    return;
                }

                boolean haspermission = hasPermission;
                String email = "";
                if (shareUserId != 0 && userInfo != null) {
                    haspermission = true;
                    email = userInfo.getEmail();
                }
                if (contactInfo != null && contactInfo.getResponseData() != null) {
                    email = contactInfo.getResponseData().getContactUserEmail();
                }

                if (listener != null) {
                    listener.onSendEmail(haspermission, email);
                }

            }
        });

        cardLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While switched, or when the viewer is shareUserId, the card row opens the
                // company's card page for exchangeId instead of calling the listener.
                if (isSwitched) {
                    BusinessCardInfoActivity.startForCompany(context, exchangeId);
                    return;
                }
                if (UserInfoUtils.getUserIdString().equals(String.valueOf(shareUserId))) {

                    BusinessCardInfoActivity.startForCompany(context, exchangeId);
                    return;
                }

                Analytics.onEvent(context, "enterprise_home_sendCard");
                boolean haspermission = hasPermission;
                String contactName = "";
                int userId = 0;
                // Defaults apply when neither source is loaded: user id 0, empty name and head,
                // and the card treated as completed. A shared profile leaves cardCompleted true
                // because it carries no such flag.
                boolean cardCompleted = true;
                String headUrl = "";
                if (shareUserId != 0 && userInfo != null) {
                    haspermission = true;
                    userId = userInfo.getUserId();
                    headUrl = userInfo.getHeadImage();
                    contactName = TextUtils.isEmpty(userInfo.getUserName()) ? userInfo.getNickName() : userInfo.getUserName();
                }
                if (contactInfo != null && contactInfo.getResponseData() != null) {
                    userId = contactInfo.getResponseData().getMasterUserID();
                    cardCompleted = contactInfo.getResponseData().isCardCompleted();
                    contactName = contactInfo.getResponseData().getContactName();
                    headUrl = contactInfo.getResponseData().getContactUserLogo();
                }

                // Uses the shared profile or the contact info, whichever has been loaded.
                if (listener != null) {
                    listener.onSendCard(haspermission, userId, cardCompleted,
                            headUrl, contactName);
                }
            }
        });

        positionLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The route dialog needs the address from contact info. This sheet is dismissed
                // first so that the route dialog replaces it.
                if (contactInfo == null) {
                    return;
                }
                dismiss();
                new EnterpriseRouteDialog(context,
                        contactInfo.getResponseData().getStreetAddress(),
                        contactInfo.getResponseData().getLocation()).show();
            }
        });

        switchInfoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleContactSwitch();
            }
        });
    }

    /**
     * 切换联系人信息
     */
    private void toggleContactSwitch() {
        // Posts the setting for the viewer and exchangeId. On code 1001 the local flag flips, the
        // listener hears the new state, and contact info is refetched so the rows rebind. Any
        // other code, or an error, leaves isSwitched unchanged and shows a toast.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().insertCompanyContactSetting(UserInfoUtils
                        .getUserIdString(),
                exchangeId, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson myJson, Object data) {
                        if (myJson.getInt("responseCode") == 1001) {
                            // The reload that follows can set isSwitched back to true when the
                            // returned master user is the viewer, but it never sets it to false.
                            isSwitched = !isSwitched;
                            if (listener != null) {
                                listener.onSwitchChanged(isSwitched);
                            }
                            //切换成功重新加载页面信息
                            loadContactInfo();

                        } else {
                            ToastUtils.showMessage("切换联系人失败");
                        }
                    }

                    @Override
                    public void onComplete(Object data) {

                    }

                    @Override
                    public void onError(ErrorInfo error, Object data) {
                        ToastUtils.showMessage("切换联系人失败");
                    }
                });
    }

    /**
     * Fills the rows from contactInfo and decides row visibility from isSwitched, the data and
     * isSalesPerson; it does nothing when contactInfo or its response data is null. Masking runs
     * last, so it overwrites the plain texts set above.
     */
    private void bindContactInfo() {
        if (contactInfo != null && contactInfo.getResponseData() != null) {
            ImageLoadUtils.loadHead(context, contactInfo.getResponseData().getContactUserLogo(),
                    headImage);
            nameText.setText(contactInfo.getResponseData().getContactName() == null ? "" : contactInfo.getResponseData().getContactName());
            jobText.setText(contactInfo.getResponseData().getContactJobTitle() == null ? ""
                    : contactInfo.getResponseData().getContactJobTitle());
            // A master user id of 0 means no linked user, so the row offers to send a card; any
            // other id makes it offer to view one.
            cardText.setText(contactInfo.getResponseData().getMasterUserID() == 0 ? "向TA发名片" : "查看名片");

            //展示公司联系电话
            if (!isSwitched && !TextUtils.isEmpty(contactInfo.getResponseData().getCompanyPhone().getValue())) {
                companyPhoneLayout.setVisibility(View.VISIBLE);
                companyLine.setVisibility(View.VISIBLE);
                companyPhoneText.setText(contactInfo.getResponseData().getCompanyPhone().getValue());
            } else {
                companyPhoneLayout.setVisibility(View.GONE);
                companyLine.setVisibility(View.GONE);
            }

            //展示联系人电话
            if (!TextUtils.isEmpty(contactInfo.getResponseData().getContactPhoneNum().getValue())) {
                contactPhoneText.setText(contactInfo.getResponseData().getContactPhoneNum().getValue
                        ());
            } else {
                // An empty phone or email only hides its row and divider; no branch in this method
                // makes those rows visible again.
                contactPhoneLayout.setVisibility(View.GONE);
                contactLine.setVisibility(View.GONE);
            }
            //展示邮箱
            if (!TextUtils.isEmpty(contactInfo.getResponseData().getContactUserEmail())) {
                emailText.setText(contactInfo.getResponseData().getContactUserEmail());
            } else {
                emailLayout.setVisibility(View.GONE);
                emailLine.setVisibility(View.GONE);
            }
            //展示地址
            if (isSwitched || TextUtils.isEmpty(contactInfo.getResponseData().getStreetAddress())) {
                positionLayout.setVisibility(View.GONE);
                positionLine.setVisibility(View.GONE);
            } else {
                positionLayout.setVisibility(View.VISIBLE);
                positionLine.setVisibility(View.VISIBLE);
                positionText.setText(contactInfo.getResponseData().getStreetAddress());
            }
            //展示切换信息
            if (contactInfo.getResponseData().isSalesPerson()) {
                // This branch sets positionLine again after the address branch, so the switch row,
                // not the address, decides the final visibility of that divider.
                switchInfoLayout.setVisibility(View.VISIBLE);
                positionLine.setVisibility(View.VISIBLE);
                switchInfoText.setText(isSwitched ? "将我的联系信息替换回公司主账号的" : "将以上信息替换成我的联系信息");
                switchInfoImage.setImageResource(isSwitched ? R.mipmap.ic_switch_mine_2 : R.mipmap.ic_switch_mine_1);
            } else {
                switchInfoLayout.setVisibility(View.GONE);
                positionLine.setVisibility(View.GONE);
            }

            // Without permission the company phone keeps only its first three characters
            // (0571-8888 becomes 057******), the contact phone keeps three characters before and
            // four after four stars, and the email keeps only its first character before the
            // stars.
            if (!hasPermission) {
                companyPhoneText.setText(maskString(contactInfo.getResponseData().getCompanyPhone()
                        .getValue(), 3));
                contactPhoneText.setText(maskPhone(contactInfo.getResponseData()
                        .getContactPhoneNum().getValue()));
                emailText.setText(maskEmail(contactInfo.getResponseData().getContactUserEmail()));
            }
        }
    }

    /**
     * Entry point of the contact-info mode. On code 1001 it stores the permission flag and chains
     * to loadContactInfo, which shows the sheet; any other code shows the server message and
     * leaves the sheet hidden.
     */
    public void loadPermission() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().canViewContactInfo
                (UserInfoUtils.getUserIdString(), new ResultCallback<EnterpriseVisitPermissionEntity>() {
                    @Override
                    public void onResult(EnterpriseVisitPermissionEntity enterpriseVisitPermissionEntity, Object o) {
                        if (enterpriseVisitPermissionEntity.getResponseCode() == 1001) {
                            hasPermission = enterpriseVisitPermissionEntity.isResponseData();
                            loadContactInfo();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            ToastUtils.showMessage(enterpriseVisitPermissionEntity.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object o) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtils.showMessage("获取联系方式失败");
                    }

                    @Override
                    public void onComplete(Object o) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Fetches contact info for exchangeId as seen by the viewer, then caches, binds and shows it;
     * it also runs after a successful switch to rebind the rows.
     */
    private void loadContactInfo() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getShowRoomContactInfo(String.valueOf(exchangeId), UserInfoUtils
                .getUserIdString(), new ResultCallback<ShowRoomContactInfoEntity>() {
            @Override
            public void onResult(ShowRoomContactInfoEntity showRoomContactInfoEntity, Object o) {
                progressBar.setVisibility(View.GONE);
                // A 1001 code with null data counts as a failure, and the sheet is not shown.
                if (showRoomContactInfoEntity.getResponseCode() == 1001 && showRoomContactInfoEntity.getResponseData() != null) {

                    contactInfo = showRoomContactInfoEntity;
                    if (contactInfo.getResponseData().isSalesPerson()) {
                        //当前用户即为展示的销售联系人时视为已切换
                        if (contactInfo.getResponseData().getMasterUserID() == UserInfoUtils.getUserId2()) {
                            isSwitched = true;
                        }
                    }
                    bindContactInfo();
                    superShow();
                } else {
                    ToastUtils.showMessage("获取联系方式失败");
                }
            }

            @Override
            public void onError(ErrorInfo error, Object o) {
                progressBar.setVisibility(View.GONE);
                ToastUtils.showMessage("获取联系方式失败");
            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    /**
     * Profile of shareUserId; it stays null until loadShareUserInfo succeeds, and show() uses that
     * to decide whether to load.
     */
    private UserInfoEntity.ResponseDataBean userInfo;

    /**
     * Fetches shareUserId's profile. On success it caches, binds and shows it; on failure it only
     * shows a toast.
     */
    private void loadShareUserInfo() {
        ApiServiceFactory.getInstance().getUserApi().getUserInfo(String.valueOf(shareUserId), new
                ResultCallback<UserInfoEntity>() {
                    @Override
                    public void onResult(UserInfoEntity userInfoEntity, Object o) {
                        progressBar.setVisibility(View.GONE);
                        if (userInfoEntity.getResponseCode() == 1001 && userInfoEntity.getResponseData() != null) {
                            userInfo = userInfoEntity.getResponseData();
                            bindUserInfo();
                            superShow();
                        } else {
                            ToastUtils.showMessage("获取联系方式失败");
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object o) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtils.showMessage("获取联系方式失败");
                    }

                    @Override
                    public void onComplete(Object o) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Fills the shared-user rows. Unlike bindContactInfo it masks nothing and changes no
     * visibility, and it shows null fields as empty text.
     */
    private void bindUserInfo() {
        if (userInfo == null) {
            return;
        }
        ImageLoadUtils.loadHead(context, userInfo.getHeadImage(),
                headImage);
        // An empty user name falls back to the nickname, matching the name the card row sends.
        nameText.setText(TextUtils.isEmpty(userInfo.getUserName()) ? userInfo.getNickName() : userInfo.getUserName());
        jobText.setText(userInfo.getJob() == null ? "" : userInfo.getJob());
        contactPhoneText.setText(userInfo.getPhone() == null ? "" : userInfo.getPhone());
        emailText.setText(userInfo.getEmail() == null ? "" : userInfo.getEmail());

    }

    private String maskPhone(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // Keeps three characters, stars the next four and keeps the following four: 13812345678
        // becomes 138****5678. A value shorter than eleven characters doesn't match and is
        // returned unchanged.
        return source.replaceAll("(.{3}).{4}(.{4})", "$1****$2");
    }

    private String maskEmail(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        return source.trim().replace(" ", "").replaceAll("(.).{1,4}(.*)", "$1****$2");
    }

    /**
     * Keeps the first length characters and replaces each later one with a star, after trimming
     * and removing spaces; empty input gives an empty string.
     */
    private String maskString(String str, int length) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        str = str.trim().replace(" ", "");
        // The pattern matches one character at a time, so the counter i is the character's
        // position starting at 1.
        Pattern p = Pattern.compile(".{1}");
        Matcher m = p.matcher(str);
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (m.find()) {
            i++;
            if (i <= length) {
                continue;
            }
            // appendReplacement also copies the unreplaced characters before each match.
            // appendTail then copies whatever follows the last replacement, which is the whole
            // string when it has no more than length characters.
            m.appendReplacement(sb, "*");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public void setListener(ContactListener listener) {
        this.listener = listener;
    }
    
    /**
     * Displays the dialog directly, bypassing the overridden show() and its loading check; the
     * load callbacks call this once their data is bound.
     */
    private void superShow(){
        super.show();
    }

}
