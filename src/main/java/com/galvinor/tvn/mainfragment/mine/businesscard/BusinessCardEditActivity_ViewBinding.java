/*
 * Binds the business-card edit screen's layout views to fields of BusinessCardEditActivity and
 * routes taps on thirteen of those views to the activity's single onViewClicked(View) method. The
 * constructor looks up every view by resource id, casts it to the declared widget type and stores
 * it on the activity. For the clickable views it also keeps its own reference, so unbind can
 * detach the listeners after the activity's fields are cleared. Binding must happen after the
 * layout is inflated, and unbind may run only once.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.component.EmailErrorView;
import com.galvinor.tvn.widget.DepartmentJobTitleTextView;
import com.galvinor.tvn.widget.EllipsizeEndEditText;
import com.galvinor.tvn.widget.VerifyTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound activity plus one View per clickable widget. Those View fields exist only so
 * unbind can remove the listeners it set.
 */
public class BusinessCardEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here is how unbind detects that bindings were
   * already cleared.
   */
  public BusinessCardEditActivity target;

  /**
   * The remaining View fields repeat this pattern: each is the same object stored into the
   * matching activity field, kept separately so its click listener can be removed in unbind.
   */
  public View selectEnterpriseView;

  public View selectAddressView;

  public View selectOrdinaryView;

  public View selectVipView;

  public View cardAvatarView;

  public View phoneView;

  public View uploadCardFrontView;

  public View uploadCardBackView;

  public View frontCardView;

  public View backCardView;

  public View finishView;

  public View deleteFrontView;

  public View deleteBackView;

  /**
   * Convenience entry for binding straight from an activity. The view tree is searched from the
   * window's root.
   */
  @UiThread
  public BusinessCardEditActivity_ViewBinding(BusinessCardEditActivity target) {
    // The decor view is the top of the activity window, so every id in the content layout is
    // reachable from it. The content view has to be set before this runs, or each required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all lookups in a fixed sequence. The first id that is absent, or whose view has a
   * different widget type, makes Butterknife throw. The description string names the field in that
   * error, and binding stops at that point.
   */
  @UiThread
  public BusinessCardEditActivity_ViewBinding(final BusinessCardEditActivity target, View source) {
    // Set before any lookups so unbind has the activity even if a later step is the one that
    // fails.
    this.target = target;

    // Reused for each clickable view: it holds the raw found view until it is both cast into the
    // activity field and stored in this binding's own field.
    View view;
    // findRequiredView alone is used for clickable views because the untyped View is needed again.
    // Views that are only displayed use findRequiredViewAsType, which combines the lookup and the
    // cast.
    view = Utils.findRequiredView(source, R.id.activity_edit_card_select_enterprise_rl, "field 'mSelectEnterpriseRl' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout. A layout that declares this id with
    // another widget class fails here, not later in the activity.
    target.mSelectEnterpriseRl = Utils.castView(view, R.id.activity_edit_card_select_enterprise_rl, "field 'mSelectEnterpriseRl'", RelativeLayout.class);
    selectEnterpriseView = view;
    // The debouncing listener drops a tap that arrives while an earlier tap from any Butterknife
    // debouncing listener is still pending re-enable on the main thread. This keeps a rapid double
    // tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this same method with itself as the argument, so the
        // activity tells them apart by the view's id. For example, a tap on the avatar image
        // passes that ImageView, and the activity branches on layout_business_card_avatar_iv.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_edit_card_select_address_rl, "field 'activityEditCardSelectAddressRl' and method 'onViewClicked'");
    target.activityEditCardSelectAddressRl = Utils.castView(view, R.id.activity_edit_card_select_address_rl, "field 'activityEditCardSelectAddressRl'", RelativeLayout.class);
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The selection indicator images are bound without listeners. Only their surrounding
    // RelativeLayout rows receive taps.
    target.mSelectOrdinaryIv = Utils.findRequiredViewAsType(source, R.id.activity_business_card_edit_bg_select_ordinary_iv, "field 'mSelectOrdinaryIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_business_card_edit_bg_select_ordinary_rl, "field 'mSelectOrdinaryRl' and method 'onViewClicked'");
    target.mSelectOrdinaryRl = Utils.castView(view, R.id.activity_business_card_edit_bg_select_ordinary_rl, "field 'mSelectOrdinaryRl'", RelativeLayout.class);
    selectOrdinaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSelectVipIv = Utils.findRequiredViewAsType(source, R.id.activity_business_card_edit_bg_select_vip_iv, "field 'mSelectVipIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_business_card_edit_bg_select_vip_rl, "field 'mSelectVipRl' and method 'onViewClicked'");
    target.mSelectVipRl = Utils.castView(view, R.id.activity_business_card_edit_bg_select_vip_rl, "field 'mSelectVipRl'", RelativeLayout.class);
    selectVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here through the email text belong to the card preview. They are only
    // displayed, so no click handling is attached.
    target.mCardBackgroundRl = Utils.findRequiredViewAsType(source, R.id.layout_business_card_background_rl, "field 'mCardBackgroundRl'", RelativeLayout.class);
    target.mCardNameTv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_name_tv, "field 'mCardNameTv'", TextView.class);
    // The avatar in the preview is the one preview view that also responds to taps.
    view = Utils.findRequiredView(source, R.id.layout_business_card_avatar_iv, "field 'mCardAvatarIv' and method 'onViewClicked'");
    target.mCardAvatarIv = Utils.castView(view, R.id.layout_business_card_avatar_iv, "field 'mCardAvatarIv'", ImageView.class);
    cardAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // DepartmentJobTitleTextView is a custom widget class. The cast fails unless the layout uses
    // exactly that class or a subclass for this id.
    target.mCardDepartmentJobTitleTv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_department_DepartmentJobTitleTextView, "field 'mCardDepartmentJobTitleTv'", DepartmentJobTitleTextView.class);
    target.mCardEnterpriseNameTv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_enterprise_name_tv, "field 'mCardEnterpriseNameTv'", TextView.class);
    target.mCardAddressTv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_location_tv, "field 'mCardAddressTv'", TextView.class);
    target.mCardPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_business_card_phone_tv, "field 'mCardPhoneTv'", TextView.class);
    target.mCardEmailTv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_email_tv, "field 'mCardEmailTv'", TextView.class);
    // The editable text fields use EllipsizeEndEditText. A plain EditText in the layout under
    // these ids fails the type check.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.activity_edit_card_name_et, "field 'mNameEt'", EllipsizeEndEditText.class);
    target.mNameShowhintTv = Utils.findRequiredViewAsType(source, R.id.activity_edit_card_name_showhint_tv, "field 'mNameShowhintTv'", TextView.class);
    target.mNameSwitch = Utils.findRequiredViewAsType(source, R.id.activity_edit_card_showname_switch, "field 'mNameSwitch'", Switch.class);
    // The phone entry is a TextView with a click listener rather than an edit field, so phone
    // changes go through onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_edit_card_phone_tv, "field 'mPhoneTv' and method 'onViewClicked'");
    target.mPhoneTv = Utils.castView(view, R.id.activity_edit_card_phone_tv, "field 'mPhoneTv'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.activity_edit_card_email_et, "field 'mEmailEt'", EllipsizeEndEditText.class);
    target.activityBusinessCardEditBgSelectTv = Utils.findRequiredViewAsType(source, R.id.activity_business_card_edit_bg_select_tv, "field 'activityBusinessCardEditBgSelectTv'", TextView.class);
    target.mNickNameEt = Utils.findRequiredViewAsType(source, R.id.activity_edit_card_nick_name_et, "field 'mNickNameEt'", EllipsizeEndEditText.class);
    target.mEnterpriseNameTv = Utils.findRequiredViewAsType(source, R.id.activity_edit_card_enterprise_name_tv, "field 'mEnterpriseNameTv'", TextView.class);
    target.mEnterpriseNameIv = Utils.findRequiredViewAsType(source, R.id.activity_edit_card_enterprise_name_iv, "field 'mEnterpriseNameIv'", ImageView.class);
    target.mDepartmentEt = Utils.findRequiredViewAsType(source, R.id.activity_edit_card_department_et, "field 'mDepartmentEt'", EllipsizeEndEditText.class);
    target.mJobTitleEt = Utils.findRequiredViewAsType(source, R.id.activity_edit_card_job_title_et, "field 'mJobTitleEt'", EllipsizeEndEditText.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_edit_card_address_tv, "field 'mAddressTv'", TextView.class);
    // The upload areas, the image previews inside them and the delete icons each get their own
    // listener, for the front and the back of the card. That is six separate click targets that
    // the activity must distinguish by id.
    view = Utils.findRequiredView(source, R.id.activity_business_card_edit_upload_card_front_rl, "field 'mUploadCardFrontRl' and method 'onViewClicked'");
    target.mUploadCardFrontRl = Utils.castView(view, R.id.activity_business_card_edit_upload_card_front_rl, "field 'mUploadCardFrontRl'", RelativeLayout.class);
    uploadCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_business_card_edit_upload_card_back_rl, "field 'mUploadCardBackRl' and method 'onViewClicked'");
    target.mUploadCardBackRl = Utils.castView(view, R.id.activity_business_card_edit_upload_card_back_rl, "field 'mUploadCardBackRl'", RelativeLayout.class);
    uploadCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_business_card_edit_upload_card_front_iv, "field 'mFrontCardIv' and method 'onViewClicked'");
    target.mFrontCardIv = Utils.castView(view, R.id.activity_business_card_edit_upload_card_front_iv, "field 'mFrontCardIv'", ImageView.class);
    frontCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_business_card_edit_upload_card_back_iv, "field 'mBackCardIv' and method 'onViewClicked'");
    target.mBackCardIv = Utils.castView(view, R.id.activity_business_card_edit_upload_card_back_iv, "field 'mBackCardIv'", ImageView.class);
    backCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The finish control is bound last among the clickable views except the two delete icons. Its
    // handler shares onViewClicked with all the others.
    view = Utils.findRequiredView(source, R.id.activity_business_card_edit_finish_tv, "field 'mFinishTv' and method 'onViewClicked'");
    target.mFinishTv = Utils.castView(view, R.id.activity_business_card_edit_finish_tv, "field 'mFinishTv'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The preview's location, phone and email icons are bound for display only.
    target.mCardLocationIv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_location_iv, "field 'mCardLocationIv'", ImageView.class);
    target.mCardPhoneIv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_phone_iv, "field 'mCardPhoneIv'", ImageView.class);
    target.mCardEmailIv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_email_iv, "field 'mCardEmailIv'", ImageView.class);
    target.mUnCollectCompanyHintTv = Utils.findRequiredViewAsType(source, R.id.activity_edit_card_company_unCollect_hint_tv, "field 'mUnCollectCompanyHintTv'", TextView.class);
    // The delete icons follow the same found-cast-store-listen sequence as the upload views above.
    view = Utils.findRequiredView(source, R.id.activity_business_card_edit_upload_card_front_delete_iv, "field 'mDeleteFrontIv' and method 'onViewClicked'");
    target.mDeleteFrontIv = Utils.castView(view, R.id.activity_business_card_edit_upload_card_front_delete_iv, "field 'mDeleteFrontIv'", ImageView.class);
    deleteFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_business_card_edit_upload_card_back_delete_iv, "field 'mDeleteBackIv' and method 'onViewClicked'");
    target.mDeleteBackIv = Utils.castView(view, R.id.activity_business_card_edit_upload_card_back_delete_iv, "field 'mDeleteBackIv'", ImageView.class);
    deleteBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMemberModifyCompanyHintTv = Utils.findRequiredViewAsType(source, R.id.activity_edit_card_company_modify_member_hint_tv, "field 'mMemberModifyCompanyHintTv'", TextView.class);
    // EmailErrorView and VerifyTextView are custom components. Their type checks here require the
    // layout to use those classes.
    target.mEmailErrorView = Utils.findRequiredViewAsType(source, R.id.activity_business_card_edit_emailErrorView, "field 'mEmailErrorView'", EmailErrorView.class);
    target.mQrcodeIv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_qrcode_iv, "field 'mQrcodeIv'", ImageView.class);
    // The email verification container, code field and verify button are bound without listeners.
    // Any interaction with them is wired elsewhere.
    target.mEmailCodeContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_business_card_edit_emailCode_container_ll, "field 'mEmailCodeContainerLl'", LinearLayout.class);
    target.mEmailCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_business_card_edit_emailCode_et, "field 'mEmailCodeEt'", EditText.class);
    target.mEmailCodeVerifyTv = Utils.findRequiredViewAsType(source, R.id.activity_business_card_edit_emailVerify_tv, "field 'mEmailCodeVerifyTv'", VerifyTextView.class);
  }

  /**
   * Subclasses that override this must call super, or the activity fields and listeners stay
   * bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local before nulling it, so the rest of the method can still clear
    // the activity's fields.
    BusinessCardEditActivity target = this.target;
    // A second unbind call finds the field already null and throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released. If a later step throws, a further call still reports
    // the bindings as cleared.
    this.target = null;

    // Nulls every activity field the constructor assigned, including the display-only ones, so the
    // activity no longer holds the inflated views.
    target.mSelectEnterpriseRl = null;
    target.activityEditCardSelectAddressRl = null;
    target.mSelectOrdinaryIv = null;
    target.mSelectOrdinaryRl = null;
    target.mSelectVipIv = null;
    target.mSelectVipRl = null;
    target.mCardBackgroundRl = null;
    target.mCardNameTv = null;
    target.mCardAvatarIv = null;
    target.mCardDepartmentJobTitleTv = null;
    target.mCardEnterpriseNameTv = null;
    target.mCardAddressTv = null;
    target.mCardPhoneTv = null;
    target.mCardEmailTv = null;
    target.mNameEt = null;
    target.mNameShowhintTv = null;
    target.mNameSwitch = null;
    target.mPhoneTv = null;
    target.mEmailEt = null;
    target.activityBusinessCardEditBgSelectTv = null;
    target.mNickNameEt = null;
    target.mEnterpriseNameTv = null;
    target.mEnterpriseNameIv = null;
    target.mDepartmentEt = null;
    target.mJobTitleEt = null;
    target.mAddressTv = null;
    target.mUploadCardFrontRl = null;
    target.mUploadCardBackRl = null;
    target.mFrontCardIv = null;
    target.mBackCardIv = null;
    target.mFinishTv = null;
    target.mCardLocationIv = null;
    target.mCardPhoneIv = null;
    target.mCardEmailIv = null;
    target.mUnCollectCompanyHintTv = null;
    target.mDeleteFrontIv = null;
    target.mDeleteBackIv = null;
    target.mMemberModifyCompanyHintTv = null;
    target.mEmailErrorView = null;
    target.mQrcodeIv = null;
    target.mEmailCodeContainerLl = null;
    target.mEmailCodeEt = null;
    target.mEmailCodeVerifyTv = null;

    // Removing each listener matters because every anonymous listener captures the activity. A
    // view that outlived the activity would otherwise keep it reachable. These calls use the
    // binding's own View fields because the matching activity fields were already nulled above.
    selectEnterpriseView.setOnClickListener(null);
    selectEnterpriseView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    selectOrdinaryView.setOnClickListener(null);
    selectOrdinaryView = null;
    selectVipView.setOnClickListener(null);
    selectVipView = null;
    cardAvatarView.setOnClickListener(null);
    cardAvatarView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    uploadCardFrontView.setOnClickListener(null);
    uploadCardFrontView = null;
    uploadCardBackView.setOnClickListener(null);
    uploadCardBackView = null;
    frontCardView.setOnClickListener(null);
    frontCardView = null;
    backCardView.setOnClickListener(null);
    backCardView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    deleteFrontView.setOnClickListener(null);
    deleteFrontView = null;
    deleteBackView.setOnClickListener(null);
    // After this line all thirteen listeners are detached and the binding holds no view or
    // activity references.
    deleteBackView = null;
  }
}
