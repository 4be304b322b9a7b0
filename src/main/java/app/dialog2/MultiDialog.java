/*
 * One Dialog subclass hosts many unrelated pop-ups. Each show* method inflates its own layout,
 * replaces the whole content view, looks up that layout's views into fields, and sizes and
 * positions the window. Every constructor ends in setupTipDialog, which builds a tip frame with an
 * optional embedded view and a confirm button. That button dismisses the dialog before calling
 * mConfirmListener. Callers pick one show* method and then use only its matching setters, because
 * each setter writes to a field that only that method fills. None of the show* methods calls
 * show(), so the caller still has to display the dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.callback2.OnEnterExitListener;
import app.callback2.OnSpecListener;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ChangeAccountEntity;
import com.galvinor.tvn.bean.ShowRoomContactInfoEntity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRouteActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.mine.adapter.EnrollChangeAccountAdapter;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardInfoActivity;

import java.util.List;

public class MultiDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Stored by setGoToReadClickListener and read from onClick at tap time, so it can be set
     * before or after showGetMoreRead.
     */
    private View.OnClickListener mGoToReadListener;

    /**
     * Each view field is filled only by the show* method that inflates its layout, and stays null
     * until that method runs.
     */
    private TextView mDialogContent;
    private TextView mDialogTipLeftText;
    private TextView mDialogTipRightText;
    private TextView mWechatNews;
    private TextView mFacebookNews;
    private TextView mTwitterNews;
    private TextView mLinkedNews;
    private TextView mWechatCircleNews;
    private TextView mQQNews;
    private TextView mSinaNews;
    private TextView mCopyUrlNews;
    private TextView mWechatInvoice;
    private TextView mEmailInvoice;
    private TextView mCopyUrlInvoice;
    private LinearLayout mCancelShareInvoice;
    private LinearLayout mCancelShareNews;
    /**
     * Both are assigned only when the email row in showContactInfo is tapped with permission.
     */
    private android.content.ClipboardManager mClipboardManager;
    private ClipData mClipData;
    private RecyclerView mAccountRecyclerView;
    private EnrollChangeAccountAdapter mChangeAccountAdapter;
    /**
     * The same list object is passed to the adapter in showChangeAccount.
     */
    private List<ChangeAccountEntity.ResponseDataBean> mAccountListEntity;
    private LinearLayout mGoToRead;
    private ImageView mCloseDialog;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvBtnName;
    private TextView mTvMileage;
    private TextView mTvPointer;
    private ImageView mIvIcon;
    private ImageView mImgHead;
    private TextView mTvContactName;
    private TextView mTvJobName;
    private TextView mTvCompanyN;
    private RelativeLayout mLayoutCompany;
    private TextView mTvPhone;
    private RelativeLayout mLayoutPhone;
    private TextView mTvEmail;
    private RelativeLayout mLayoutEmail;
    private TextView mTvCard;
    private RelativeLayout mLayoutCard;
    private TextView mTvPosition;
    private RelativeLayout mLayoutPosition;
    private View mCompanyLine;
    private View mContactLine;
    private View mEmailLine;
    private View mCardLine;
    private LinearLayout mLayoutCancelContact;
    private TextView mTvConfirm;
    private TextView mTvDialogTipMsg;
    /**
     * Read by the tip confirm button after it dismisses; while it is null, the button only
     * dismisses.
     */
    private View.OnClickListener mConfirmListener;

    /**
     * Uses mine_style_dialog and leaves the tip frame's content area empty.
     */
    public MultiDialog(Context context) {
        super(context, R.style.mine_style_dialog);
        setupTipDialog(context,null);

    }

    /**
     * Builds the same empty tip layout as the one-argument constructor, but with the style_dialog
     * theme.
     */
    public MultiDialog(Context context, String msg){
        super(context, R.style.style_dialog);
        setupTipDialog(context,null);

    }

    /**
     * Inflates layoutResId and embeds it inside the tip frame's content area.
     */
    public MultiDialog(Context context, int layoutResId){
        super(context, R.style.mine_style_dialog);
        inflateContent(context,layoutResId);

    }

    public MultiDialog(Context context, View contentView){
        super(context, R.style.mine_style_dialog);
        setupTipDialog(context,contentView);

    }

    /**
     * The caller chooses both the theme and the layout that is embedded in the tip frame.
     */
    public MultiDialog(@NonNull Context context, int themeResId, int layoutResId){
        super(context, themeResId);
        inflateContent(context,layoutResId);

    }


    /**
     * Inflating with a null root drops the layout root's own layout_* attributes, so addView later
     * gives it default FrameLayout params.
     */
    private void inflateContent(Context context, int layoutResId){
        setupTipDialog(context, getLayoutInflater().inflate(layoutResId,null));
    }


    /**
     * Sets dialog_tip as the content and keeps references to its confirm button and message text.
     * It places contentView, if any, in the frame, then makes the window three quarters of the
     * screen width and centered. A later show* call replaces all of this.
     */
    private void setupTipDialog(Context context, View contentView) {
        View mView = getLayoutInflater().inflate(R.layout.dialog_tip, null);
        setContentView(mView);
        FrameLayout flDialogContent = mView.findViewById(R.id.fl_dialog_tip_content);
        mTvConfirm = mView.findViewById(R.id.tv_dialog_tip_confirm);
        mTvDialogTipMsg = mView.findViewById(R.id.tv_dialog_tip_msg);
        // With a null contentView the frame stays empty, so only the message text and the confirm
        // button appear.
        if (null != contentView){
            flDialogContent.addView(contentView);
        }

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closing when the listener runs.
                dismiss();
                if (null != mConfirmListener){
                    mConfirmListener.onClick(v);
                }
            }
        });

        Window dialogWindow = getWindow();
        if (dialogWindow != null){
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Integer arithmetic: a 1080 px width gives 1080*3/4 = 810 px, and 1081 also gives 810
            // because 3243/4 truncates.
            layoutParams.width = DensityUtil.getScreenWidth(context) *3 / 4;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(layoutParams);
        }

        // This is the only layout setup with a tap outside enabled as the default; later show*
        // calls set their own value.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Replaces the content with the quit-login layout, three quarters of the screen width and
     * centered. A tap outside does not cancel it, but this call does not change the back key.
     */
    public void showQuitLogin(Context context) {

        View mView = getLayoutInflater().inflate(R.layout.dialog_quit_login, null);
        setContentView(mView);

        mDialogContent = mView.findViewById(R.id.tv_dialog_content);
        mDialogTipLeftText = mView.findViewById(R.id.tv_dialog_tip_lefText);
        mDialogTipRightText = mView.findViewById(R.id.tv_dialog_tip_rightText);

        Window dialogWindow = getWindow();
        if (dialogWindow != null){


            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = DensityUtil.getScreenWidth(context) *3 / 4;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(layoutParams);

        }
        setCanceledOnTouchOutside(false);

    }


    /**
     * Inflates the layout whose title, content and button views setTitleText, setContentText and
     * setBtnText write to, so it must run before those setters.
     */
    public void showGetMoreRead(Context context) {

        View mView = getLayoutInflater().inflate(R.layout.dialog_get_more_read, null);
        setContentView(mView);

        mTvTitle = mView.findViewById(R.id.tv_title_name);
        mTvContent = mView.findViewById(R.id.tv_content);
        mCloseDialog = mView.findViewById(R.id.img_close_dialog);
        mGoToRead = mView.findViewById(R.id.ll_go_to_read);
        mTvBtnName = mView.findViewById(R.id.tv_btn_name);

        Window dialogWindow = getWindow();
        if (dialogWindow != null){


            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = DensityUtil.getScreenWidth(context) *3 / 4;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(layoutParams);

        }

        mCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The go-to-read row goes through this class's onClick, which looks up mGoToReadListener
        // only when the row is tapped.
        mGoToRead.setOnClickListener(this);
        setCanceledOnTouchOutside(true);

    }

    /**
     * Also inflates the views that setMileageText and setPointerText need, so it must run before
     * those setters.
     */
    public void showAddPoint(Context context) {

        View mView = getLayoutInflater().inflate(R.layout.dialog_add_point, null);
        setContentView(mView);

        mTvMileage = mView.findViewById(R.id.tv_mileage);
        mTvPointer = mView.findViewById(R.id.tv_pointer);
        mIvIcon = mView.findViewById(R.id.img_share_icon);

        Window dialogWindow = getWindow();
        if (dialogWindow != null){

            // The transparent window background leaves only the layout's own drawing visible.
            // Width is wrap_content here rather than a share of the screen.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(layoutParams);

        }
        setCanceledOnTouchOutside(true);

    }

    /**
     * Builds a full-width bottom sheet of contact details for the given activity. A row with an
     * empty value is hidden along with its divider. Without visit permission, the phone and email
     * texts are greyed out. Taps call, copy or send a card when hasVisitPermission is true, and
     * otherwise lead toward the activity's business card dialog. setElevation needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showContactInfo(EnterpriseIndexActivity enterpriseIndexActivity, ShowRoomContactInfoEntity contactInfoEntity, String showRoomName, String showRoomIcon) {

        View mView = getLayoutInflater().inflate(R.layout.dialog_contact_info, null);
        setContentView(mView);

        mImgHead = mView.findViewById(R.id.img_contact_head);
        mTvContactName = mView.findViewById(R.id.tv_contact_name);
        mTvJobName = mView.findViewById(R.id.tv_contact_job);
        mTvCompanyN = mView.findViewById(R.id.tv_company_phone);
        mLayoutCompany = mView.findViewById(R.id.rl_company_phone);
        mTvPhone = mView.findViewById(R.id.tv_contact_phone);
        mLayoutPhone = mView.findViewById(R.id.rl_contact_phone);
        mTvEmail = mView.findViewById(R.id.tv_contact_email);
        mLayoutEmail = mView.findViewById(R.id.rl_contact_email);
        mTvCard = mView.findViewById(R.id.tv_contact_card);
        mLayoutCard = mView.findViewById(R.id.rl_contact_card);
        mTvPosition = mView.findViewById(R.id.tv_contact_position);
        mLayoutPosition = mView.findViewById(R.id.rl_contact_position);
        mCompanyLine = mView.findViewById(R.id.view_company_line);
        mContactLine = mView.findViewById(R.id.view_contact_line);
        mEmailLine = mView.findViewById(R.id.view_email_line);
        mCardLine = mView.findViewById(R.id.view_card_line);
        mLayoutCancelContact = mView.findViewById(R.id.ll_cancel_contact);

        mLayoutCancelContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // When the entity is null, this whole block is skipped: every row stays visible with the
        // layout's default text and nothing is greyed out.
        if (contactInfoEntity != null){
            // An empty name or job title keeps the layout's text instead of hiding anything.
            if (!TextUtils.isEmpty(contactInfoEntity.getResponseData().getContactName())){
                mTvContactName.setText(contactInfoEntity.getResponseData().getContactName());
            }
            if (!TextUtils.isEmpty(contactInfoEntity.getResponseData().getContactJobTitle())){
                mTvJobName.setText(contactInfoEntity.getResponseData().getContactJobTitle());
            }

            ImageLoadUtils.loadHead(enterpriseIndexActivity, contactInfoEntity.getResponseData().getContactUserLogo(), mImgHead);

            // getResponseData() and the getCompanyPhone() and getContactPhoneNum() wrappers are
            // dereferenced without checks, so all of them must be non-null here.
            if (!TextUtils.isEmpty(contactInfoEntity.getResponseData().getCompanyPhone().getValue())){
                mTvCompanyN.setText(contactInfoEntity.getResponseData().getCompanyPhone().getValue());
            } else {
                mLayoutCompany.setVisibility(View.GONE);
                mCompanyLine.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(contactInfoEntity.getResponseData().getContactPhoneNum().getValue())){
                mTvPhone.setText(contactInfoEntity.getResponseData().getContactPhoneNum().getValue());
            } else {
                mLayoutPhone.setVisibility(View.GONE);
                mContactLine.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(contactInfoEntity.getResponseData().getContactUserEmail())){
                mTvEmail.setText(contactInfoEntity.getResponseData().getContactUserEmail());
            } else {
                mLayoutEmail.setVisibility(View.GONE);
                mEmailLine.setVisibility(View.GONE);
            }
            // The address row has no divider to hide. The card row is never hidden.
            if (!TextUtils.isEmpty(contactInfoEntity.getResponseData().getStreetAddress())){
                mTvPosition.setText(contactInfoEntity.getResponseData().getStreetAddress());
            } else {
                mLayoutPosition.setVisibility(View.GONE);
            }

            // Only the company phone, phone and email texts change: fixed color,
            // item_no_high_account_bg background, elevation 8 and alpha 0.3. The rows stay
            // tappable, and their handlers test the same flag again.
            if (!enterpriseIndexActivity.hasVisitPermission){
                mTvCompanyN.setTextColor(Color.parseColor("#efefef"));
                mTvPhone.setTextColor(Color.parseColor("#efefef"));
                mTvEmail.setTextColor(Color.parseColor("#efefef"));
                mTvCompanyN.setBackgroundResource(R.drawable.item_no_high_account_bg);
                mTvPhone.setBackgroundResource(R.drawable.item_no_high_account_bg);
                mTvEmail.setBackgroundResource(R.drawable.item_no_high_account_bg);
                mTvCompanyN.setElevation(8);
                mTvPhone.setElevation(8);
                mTvEmail.setElevation(8);
                mTvCompanyN.setAlpha(0.3f);
                mTvPhone.setAlpha(0.3f);
                mTvEmail.setAlpha(0.3f);
            }
        }
        // A null contactInfoEntity leaves the number null.
        String companyPhoneNumber = contactInfoEntity != null ? contactInfoEntity.getResponseData().getCompanyPhone().getValue() : null;
        // The number is captured when the dialog is built, so later changes to the entity do not
        // reach this tap.
        mLayoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged on every tap, with or without permission.
                Analytics.onEvent(enterpriseIndexActivity,"enterprise_home_callUs");
                if (enterpriseIndexActivity.hasVisitPermission){
                    enterpriseIndexActivity.callPhone(companyPhoneNumber);
                } else {
                    ToastUtils.showMessage("请开通高级账户畅享无限拨打");
                    // The invite dialog opens 1800 ms later so it appears after the toast. The
                    // Handler is bound to the calling thread's Looper; the post is not cancelled,
                    // and showBusinessCardDialog skips a finishing activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enterpriseIndexActivity.showBusinessCardDialog();
                        }
                    },1800);
                }
            }
        });

        // Same flow as the company row, but it uses the contact's own number and has the same
        // delayed follow-up without permission.
        String phoneNumber = contactInfoEntity != null ? contactInfoEntity.getResponseData().getContactPhoneNum().getValue() : null;
        mLayoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(enterpriseIndexActivity,"enterprise_home_callUs");
                if (enterpriseIndexActivity.hasVisitPermission){
                    enterpriseIndexActivity.callPhone(phoneNumber);
                } else {
                    ToastUtils.showMessage("请开通高级账户畅享无限拨打");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enterpriseIndexActivity.showBusinessCardDialog();
                        }
                    },1800);
                }
            }
        });
        // This handler reads contactInfoEntity when tapped, and it runs the same way with or
        // without permission.
        mLayoutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(enterpriseIndexActivity,"enterprise_home_sendCard");
                // An incomplete card opens SendCardDialog. Its enter action only closes that
                // dialog. Its exit action opens BusinessCardInfoActivity without dismissing it.
                if (!contactInfoEntity.getResponseData().isCardCompleted()){
                    SendCardDialog dialog = new SendCardDialog(enterpriseIndexActivity);
                    dialog.setListener(new OnEnterExitListener() {
                        @Override
                        public void onEnterAction() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onExitAction() {
                            Intent intent = new Intent();
                            intent.setClass(enterpriseIndexActivity, BusinessCardInfoActivity.class);
                            enterpriseIndexActivity.startActivity(intent);
                        }
                    });
                    dialog.show();
                } else {
                    // Integer.parseInt throws NumberFormatException when the stored user id string
                    // is not a decimal int.
                    enterpriseIndexActivity.sendBusinessCard(Integer.parseInt(UserInfoUtils.getUserIdString()),
                            UserInfoUtils.getCardId(),contactInfoEntity.getResponseData().getMasterUserID());
                }
            }
        });
        mLayoutEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permission, the email read when tapped is copied as plain text and a toast
                // confirms it. Without permission, the business card dialog opens at once, with no
                // toast or delay.
                if (enterpriseIndexActivity.hasVisitPermission){
                    mClipboardManager = (android.content.ClipboardManager) enterpriseIndexActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    mClipData = ClipData.newPlainText("复制", contactInfoEntity.getResponseData().getContactUserEmail());
                    mClipboardManager.setPrimaryClip(mClipData);
                    ToastUtils.showMessage("已复制");
                } else {
                    enterpriseIndexActivity.showBusinessCardDialog();
                }
            }
        });

        mLayoutPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing opens only when the location is non-empty and contains a comma. For
                // example, "12.3,45.6" launches it, while "" or "12.3" does nothing.
                if (!TextUtils.isEmpty(contactInfoEntity.getResponseData().getLocation()) && contactInfoEntity.getResponseData().getLocation().contains(",")) {
                    EnterpriseRouteActivity.launch(enterpriseIndexActivity, showRoomName, showRoomIcon, contactInfoEntity.getResponseData().getStreetAddress(), contactInfoEntity.getResponseData().getLocation());
                }
            }
        });



        Window dialogWindow = getWindow();
        if (dialogWindow != null){

            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // The contact sheet spans the full screen width and sits at the bottom.
            layoutParams.width = DensityUtil.getScreenWidth(enterpriseIndexActivity);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(layoutParams);

        }
        setCanceledOnTouchOutside(true);

    }

    /**
     * Shows the given list in a vertical RecyclerView, wrap_content in both directions and
     * anchored to the bottom-right corner. setAccountSelectListener depends on the adapter created
     * here.
     */
    public void showChangeAccount(Context context, List<ChangeAccountEntity.ResponseDataBean> list) {

        View mView = getLayoutInflater().inflate(R.layout.item_change_account_dialog, null);
        setContentView(mView);
        this.mAccountListEntity = list;

        mAccountRecyclerView = mView.findViewById(R.id.rc_change_account);
        mChangeAccountAdapter = new EnrollChangeAccountAdapter(getContext(), mAccountListEntity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mAccountRecyclerView.setLayoutManager(linearLayoutManager);
        mAccountRecyclerView.setAdapter(mChangeAccountAdapter);

        Window dialogWindow = getWindow();
        if (dialogWindow != null){

            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            dialogWindow.setAttributes(layoutParams);

        }
        setCanceledOnTouchOutside(true);

    }


    /**
     * Sets up a full-width bottom share sheet whose cancel row dismisses it. The share setters
     * below and setCopyUrlNewsClickListener write to views looked up here, so call them only after
     * this method.
     */
    public void showNewsShare(Context context) {

        this.mContext = context;

        View mView = getLayoutInflater().inflate(R.layout.dialog_share_item_auto_news, null);
        setContentView(mView);

        mFacebookNews = mView.findViewById(R.id.tv_facebook_news);
        mTwitterNews = mView.findViewById(R.id.tv_twitter_news);
        mLinkedNews = mView.findViewById(R.id.tv_linked_news);
        mWechatNews = mView.findViewById(R.id.tv_wechat_news);
        mWechatCircleNews = mView.findViewById(R.id.tv_wechat_circle_news);
        mCopyUrlNews = mView.findViewById(R.id.tv_copy_url_news);
        mQQNews = mView.findViewById(R.id.tv_qq_news);
        mSinaNews = mView.findViewById(R.id.tv_sina_news);
        mCancelShareNews = mView.findViewById(R.id.ll_cancel_share_news);

        mCancelShareNews.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window dialogWindow = getWindow();
        if (dialogWindow != null){

            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = DensityUtil.getScreenWidth(context);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(layoutParams);

        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * Each setter replaces the single click listener of its view; passing null clears it.
     */
    public void setFacebookClickListener(View.OnClickListener listener) {
        mFacebookNews.setOnClickListener(listener);
    }

    public void setLinkedinClickListener(View.OnClickListener listener) {
        mLinkedNews.setOnClickListener(listener);
    }

    public void setTwitterClickListener(View.OnClickListener listener){
        mTwitterNews.setOnClickListener(listener);
    }

    public void setWechatClickListener(View.OnClickListener listener) {
        mWechatNews.setOnClickListener(listener);
    }

    public void setWechatCircleClickListener(View.OnClickListener listener) {
        mWechatCircleNews.setOnClickListener(listener);
    }

    public void setQQClickListener(View.OnClickListener listener) {
        mQQNews.setOnClickListener(listener);
    }

    public void setSinaClickListener(View.OnClickListener listener) {
        mSinaNews.setOnClickListener(listener);
    }

    /**
     * Changes only the window, not the content, so it works after any show* method or constructor.
     * With TOP gravity, y is measured down from the top edge: y = 200 puts the dialog 200 px below
     * it at full parent width.
     */
    public void showAtTop(int y) {
        Window dialogWindow = getWindow();
        if (dialogWindow != null){

            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.y = y;
            layoutParams.gravity = Gravity.TOP;
            dialogWindow.setAttributes(layoutParams);

        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * Follows the same bottom-sheet pattern as showNewsShare, with three targets. Its three
     * setters depend on this method having run.
     */
    public void showInvoiceShare(Context context) {

        this.mContext = context;

        View mView = getLayoutInflater().inflate(R.layout.dialog_invoice_share_item, null);
        setContentView(mView);

        mWechatInvoice = mView.findViewById(R.id.tv_wechat_invoice);
        mEmailInvoice = mView.findViewById(R.id.tv_email_invoice);
        mCopyUrlInvoice = mView.findViewById(R.id.tv_copy_url_invoice);
        mCancelShareInvoice = mView.findViewById(R.id.ll_cancel_share_invoice);

        mCancelShareInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        Window dialogWindow = getWindow();
        if (dialogWindow != null){

            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = DensityUtil.getScreenWidth(context);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(layoutParams);

        }
        setCanceledOnTouchOutside(true);
    }

    public void setWechatInvoiceClickListener(View.OnClickListener listener){
        mWechatInvoice.setOnClickListener(listener);
    }

    public void setEmailInvoiceClickListener(View.OnClickListener listener){
        mEmailInvoice.setOnClickListener(listener);
    }

    public void setCopyUrlInvoiceClickListener(View.OnClickListener listener){
        mCopyUrlInvoice.setOnClickListener(listener);
    }


    /**
     * Requires showChangeAccount first, because the adapter is created there.
     */
    public void setAccountSelectListener(OnSpecListener listener) {
        mChangeAccountAdapter.setOnSpecListener(listener);
    }

    /**
     * Title, content and button text come from showGetMoreRead. Mileage and pointer text come from
     * showAddPoint.
     */
    public void setTitleText(String text){
        mTvTitle.setText(text);
    }

    public void setContentText(String text){
        mTvContent.setText(text);
    }

    public void setBtnText(String text){
        mTvBtnName.setText(text);
    }

    public void setMileageText(String text){
        mTvMileage.setText(text);
    }

    public void setPointerText(String text){
        mTvPointer.setText(text);
    }


    /**
     * Only stores the listener. The row is wired in showGetMoreRead, so the two calls can come in
     * either order.
     */
    public void setGoToReadClickListener(View.OnClickListener listener) {
        mGoToReadListener = listener;
    }

    public void setCopyUrlNewsClickListener(View.OnClickListener listener) {
        mCopyUrlNews.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Only the go-to-read row is handled, and only when a listener is set. Any other id that
        // reaches here is ignored.
        int id = v.getId();
        if (id == R.id.ll_go_to_read){
            if (mGoToReadListener != null){
                mGoToReadListener.onClick(v);
            }
        }

    }
}
