/*
 * Connects BusinessCardInfoActivity's views to its fields and sends clicks on ten of them back to
 * the activity. The constructor finds each view by resource id under a source view, casts it to
 * the declared class and stores it in a field on the activity. Each of the ten clickable views
 * gets a debounced click listener that forwards to target.onViewClicked, and this binding keeps
 * those ten views in its own fields. unbind undoes both steps: it nulls the activity fields, then
 * removes each listener and drops the kept view. The binding holds the target until unbind, and
 * unbind can succeed only once.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.DepartmentJobTitleTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BusinessCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and a second unbind call
   * uses that null to detect that the bindings are already cleared.
   */
  public BusinessCardInfoActivity target;

  /**
   * These View fields exist only so unbind can detach the click listeners. Nine of them mirror an
   * activity field; rightIconView has no activity field.
   */
  public View avatarView;

  public View editCardView;

  public View shareCardView;

  public View frontCardView;

  public View backCardView;

  public View enterpriseLogoView;

  public View enterpriseView;

  public View contactPhoneView;

  public View qrcodeView;

  public View rightIconView;

  @UiThread
  public BusinessCardInfoActivity_ViewBinding(BusinessCardInfoActivity target) {
    // The window's decor view is the search root, so any id in the activity's content view can be
    // found. This constructor must run after setContentView, or the required lookups find nothing
    // and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCardInfoActivity_ViewBinding(final BusinessCardInfoActivity target,
      View source) {
    this.target = target;

    // view is reused for each clickable view: it is found once, cast into the activity field, kept
    // in this binding's field, then given its listener.
    View view;
    // Views that are not clickable go straight into activity fields through
    // findRequiredViewAsType, which looks up and casts in one call.
    target.mCardBackgroundRl = Utils.findRequiredViewAsType(source, R.id.layout_business_card_background_rl, "field 'mCardBackgroundRl'", RelativeLayout.class);
    target.mCardNameTv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_name_tv, "field 'mCardNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_business_card_avatar_iv, "field 'mCardAvatarIv' and method 'onViewClicked'");
    target.mCardAvatarIv = Utils.castView(view, R.id.layout_business_card_avatar_iv, "field 'mCardAvatarIv'", ImageView.class);
    avatarView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onViewClicked with the clicked view. The activity must
        // therefore tell the sources apart from that argument.
        target.onViewClicked(p0);
      }
    });
    // The department and job title view is bound as DepartmentJobTitleTextView; a plain TextView
    // under this id fails the cast.
    target.mCardDepartmentJobTitleTv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_department_DepartmentJobTitleTextView, "field 'mCardDepartmentJobTitleTv'", DepartmentJobTitleTextView.class);
    target.mCardEnterpriseNameTv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_enterprise_name_tv, "field 'mCardEnterpriseNameTv'", TextView.class);
    target.mCardAddressTv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_location_tv, "field 'mCardAddressTv'", TextView.class);
    target.mCardPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_business_card_phone_tv, "field 'mCardPhoneTv'", TextView.class);
    target.mCardEmailTv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_email_tv, "field 'mCardEmailTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_business_card_enterprise_info_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_business_card_edit_card_tv, "field 'activityBusinessCardEditCardTv' and method 'onViewClicked'");
    target.activityBusinessCardEditCardTv = Utils.castView(view, R.id.activity_business_card_edit_card_tv, "field 'activityBusinessCardEditCardTv'", TextView.class);
    editCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_business_card_share_card_tv, "field 'activityBusinessCardShareCardTv' and method 'onViewClicked'");
    target.activityBusinessCardShareCardTv = Utils.castView(view, R.id.activity_business_card_share_card_tv, "field 'activityBusinessCardShareCardTv'", TextView.class);
    shareCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCardImgLl = Utils.findRequiredViewAsType(source, R.id.activity_business_card_info_card_img_ll, "field 'mCardImgLl'", LinearLayout.class);
    target.mBindEnterpriseLl = Utils.findRequiredViewAsType(source, R.id.activity_business_card_info_bind_enterprise_ll, "field 'mBindEnterpriseLl'", LinearLayout.class);
    target.mUnBindEnterpriseTv = Utils.findRequiredViewAsType(source, R.id.activity_business_card_info_unbind_enterprise_tv, "field 'mUnBindEnterpriseTv'", TextView.class);
    target.mCheckEnterpriseLl = Utils.findRequiredViewAsType(source, R.id.activity_business_card_info_check_enterprise_ll, "field 'mCheckEnterpriseLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_business_card_info_front_card_img_iv, "field 'mFrontCardIv' and method 'onViewClicked'");
    target.mFrontCardIv = Utils.castView(view, R.id.activity_business_card_info_front_card_img_iv, "field 'mFrontCardIv'", ImageView.class);
    frontCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_business_card_info_back_card_img_iv, "field 'mBackCardIv' and method 'onViewClicked'");
    target.mBackCardIv = Utils.castView(view, R.id.activity_business_card_info_back_card_img_iv, "field 'mBackCardIv'", ImageView.class);
    backCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_business_card_info_enterprise_logo_iv, "field 'mEnterpriseLogoIv' and method 'onViewClicked'");
    target.mEnterpriseLogoIv = Utils.castView(view, R.id.activity_business_card_info_enterprise_logo_iv, "field 'mEnterpriseLogoIv'", ImageView.class);
    enterpriseLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEnterpriseNameTv = Utils.findRequiredViewAsType(source, R.id.activity_business_card_info_enterprise_name_tv, "field 'mEnterpriseNameTv'", TextView.class);
    target.mIconContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_business_card_info_icon_container_ll, "field 'mIconContainerLl'", LinearLayout.class);
    target.mEnterpriseProductTv = Utils.findRequiredViewAsType(source, R.id.activity_business_card_info_enterprise_product_tv, "field 'mEnterpriseProductTv'", TextView.class);
    target.mEnterpriseCustomerTv = Utils.findRequiredViewAsType(source, R.id.activity_business_card_info_enterprise_customer_tv, "field 'mEnterpriseCustomerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_business_card_info_enterprise_ll, "field 'mEnterpriseLl' and method 'onViewClicked'");
    target.mEnterpriseLl = Utils.castView(view, R.id.activity_business_card_info_enterprise_ll, "field 'mEnterpriseLl'", LinearLayout.class);
    enterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_business_card_info_contact_phone_ll, "field 'mContactPhoneLl' and method 'onViewClicked'");
    target.mContactPhoneLl = Utils.castView(view, R.id.activity_business_card_info_contact_phone_ll, "field 'mContactPhoneLl'", LinearLayout.class);
    contactPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the scroll view, the views are bound only to fields, with no listener; unbind
    // nulls them but has nothing else to detach.
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_business_card_info_container_ll, "field 'mContainerLl'", LinearLayout.class);
    target.mCardLocationIv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_location_iv, "field 'mCardLocationIv'", ImageView.class);
    target.mCardPhoneIv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_phone_iv, "field 'mCardPhoneIv'", ImageView.class);
    target.mCardEmailIv = Utils.findRequiredViewAsType(source, R.id.layout_business_card_email_iv, "field 'mCardEmailIv'", ImageView.class);
    target.mEnterpriseInfoContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_business_card_enterprise_info_container_ll, "field 'mEnterpriseInfoContainerLl'", LinearLayout.class);
    target.mIntellectualRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_business_card_intellectual_recyclerview, "field 'mIntellectualRecyclerView'", RecyclerView.class);
    target.mIntellectualContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_business_card_intellectual_container_ll, "field 'mIntellectualContainerLl'", LinearLayout.class);
    target.mManageRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_business_card_manage_recyclerview, "field 'mManageRecyclerView'", RecyclerView.class);
    target.mManageContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_business_card_manage_container_ll, "field 'mManageContainerLl'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_business_card_info_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.layout_business_card_qrcode_iv, "field 'mQrcodeIv' and method 'onViewClicked'");
    target.mQrcodeIv = Utils.castView(view, R.id.layout_business_card_qrcode_iv, "field 'mQrcodeIv'", ImageView.class);
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id gets only a click listener and no activity field. The view is kept in rightIconView
    // so unbind can still remove the listener.
    view = Utils.findRequiredView(source, R.id.activity_base_right_iv, "method 'onViewClicked'");
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before any other work. A second call then sees null and throws,
    // instead of touching views that were already released.
    BusinessCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set on the activity is nulled, so after unbind the activity
    // no longer holds these views through its fields.
    target.mCardBackgroundRl = null;
    target.mCardNameTv = null;
    target.mCardAvatarIv = null;
    target.mCardDepartmentJobTitleTv = null;
    target.mCardEnterpriseNameTv = null;
    target.mCardAddressTv = null;
    target.mCardPhoneTv = null;
    target.mCardEmailTv = null;
    target.mRecyclerView = null;
    target.activityBusinessCardEditCardTv = null;
    target.activityBusinessCardShareCardTv = null;
    target.mCardImgLl = null;
    target.mBindEnterpriseLl = null;
    target.mUnBindEnterpriseTv = null;
    target.mCheckEnterpriseLl = null;
    target.mFrontCardIv = null;
    target.mBackCardIv = null;
    target.mEnterpriseLogoIv = null;
    target.mEnterpriseNameTv = null;
    target.mIconContainerLl = null;
    target.mEnterpriseProductTv = null;
    target.mEnterpriseCustomerTv = null;
    target.mEnterpriseLl = null;
    target.mContactPhoneLl = null;
    target.mContainerLl = null;
    target.mCardLocationIv = null;
    target.mCardPhoneIv = null;
    target.mCardEmailIv = null;
    target.mEnterpriseInfoContainerLl = null;
    target.mIntellectualRecyclerView = null;
    target.mIntellectualContainerLl = null;
    target.mManageRecyclerView = null;
    target.mManageContainerLl = null;
    target.mNestedScrollView = null;
    target.mQrcodeIv = null;

    // Each kept view loses its listener, which holds the target through the anonymous class, and
    // then the view is dropped. This must come after the null check above, because these fields
    // are already null after a first unbind.
    avatarView.setOnClickListener(null);
    avatarView = null;
    editCardView.setOnClickListener(null);
    editCardView = null;
    shareCardView.setOnClickListener(null);
    shareCardView = null;
    frontCardView.setOnClickListener(null);
    frontCardView = null;
    backCardView.setOnClickListener(null);
    backCardView = null;
    enterpriseLogoView.setOnClickListener(null);
    enterpriseLogoView = null;
    enterpriseView.setOnClickListener(null);
    enterpriseView = null;
    contactPhoneView.setOnClickListener(null);
    contactPhoneView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
  }
}
