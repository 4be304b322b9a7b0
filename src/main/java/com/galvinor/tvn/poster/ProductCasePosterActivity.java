/*
 * Renders a product or case poster entirely from a ProductCaseBean.ResponseDataBean passed as the
 * "dataBean" parcelable extra. No poster content is fetched over the network, and the only request
 * is the view log. initViews looks up every view and returns early when the extra is missing.
 * Otherwise it logs a view with the product id and fills the cover, names, the four introduction
 * sections, the contact block and the QR image. Each introduction section and the contact block is
 * hidden when it has no content, and getPosterView returns the container that holds all of them.
 */
package com.galvinor.tvn.poster;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ProductCaseBean;

import network.packparam.MyJson;

import app.net.ApiServiceFactory;
import app.util.UserInfoUtils;
import app.util.ImageLoadUtils;

/**
 * 产品/案例海报
 */
public class ProductCasePosterActivity extends BasePosterActivity {

    public TextView companyNameText;
    public TextView productDescText;
    public ImageView avatarImage;
    public TextView userNameText;
    public TextView deptText;
    public ImageView qrCodeImage;
    public LinearLayout container;
    public TextView productNameText;
    /**
     * These four wrappers hold the introduction texts; each one is hidden or shown together with
     * its text, so an empty label is never left visible inside a shown section.
     */
    public LinearLayout productDescContainer;
    public LinearLayout advantageContainer;
    public LinearLayout applySceneContainer;
    public LinearLayout prospectContainer;
    /**
     * Shown only when the bean has a contact object.
     */
    public LinearLayout contactContainer;

    public TextView advantageText;
    public TextView applySceneText;
    public ImageView coverImage;
    public TextView prospectText;


    @Override
    public int getLayoutId() {
        return R.layout.activity_product_case_poster;
    }

    @Override
    public void initViews() {
        container = findViewById(R.id.activity_product_case_poster_container_ll);
        coverImage = findViewById(R.id.activity_product_case_poster_cover_iv);
        productNameText = findViewById(R.id.activity_product_case_poster_product_name_tv);
        companyNameText = findViewById(R.id.activity_product_case_poster_company_name_tv);
        productDescText = findViewById(R.id.activity_product_case_poster_tv_1);
        advantageText = findViewById(R.id.activity_product_case_poster_tv_2);
        applySceneText = findViewById(R.id.activity_product_case_poster_tv_3);
        prospectText = findViewById(R.id.activity_product_case_poster_tv_4);
        avatarImage = findViewById(R.id.activity_product_case_poster_avatar_iv);
        userNameText = findViewById(R.id.activity_product_case_poster_userName_tv);
        deptText = findViewById(R.id.activity_product_case_poster_dept_tv);
        qrCodeImage = findViewById(R.id.activity_product_case_poster_qrCode_iv);
        productDescContainer = findViewById(R.id.activity_product_case_poster_tv_1_container_ll);
        advantageContainer = findViewById(R.id.activity_product_case_poster_tv_2_container_ll);
        applySceneContainer = findViewById(R.id.activity_product_case_poster_tv_3_container_ll);
        prospectContainer = findViewById(R.id.activity_product_case_poster_tv_4_container_ll);
        contactContainer = findViewById(R.id.activity_product_case_poster_contact_container_ll);

        // When the extra is missing, the views stay as the layout defines them and no view log is
        // sent.
        ProductCaseBean.ResponseDataBean dataBean = getIntent().getParcelableExtra("dataBean");
        if (dataBean == null) {
            return;
        }
        // The view is logged before any view is filled.
        reportView(dataBean.getProductID());

        // Cover and QR image both load through loadDefaultSize with the same colour resource. The
        // avatar instead uses loadSized with the default head icon.
        ImageLoadUtils.loadDefaultSize(this, dataBean.getImagePath(),
                coverImage, R.color.text_color_f5f6f7);
        // Null product and company names are shown as empty strings.
        productNameText.setText(dataBean.getProductName() == null ? "" : dataBean.getProductName());
        companyNameText.setText(dataBean.getCompanyName() == null ? "" : dataBean.getCompanyName());

        // When the introduction object itself is null, none of the four section visibilities is
        // changed, so they keep the visibility set in the layout.
        if (dataBean.getIntroduction() != null) {
            ProductCaseBean.ResponseDataBean.IntroductionBean introductionBean = dataBean.getIntroduction();
            // TextUtils.isEmpty treats null and "" alike, so either one hides the section, while a
            // single space counts as content and shows it.
            if (TextUtils.isEmpty(introductionBean.getProductDesc())) {
                productDescContainer.setVisibility(View.GONE);
            } else {
                productDescContainer.setVisibility(View.VISIBLE);
                productDescText.setText(introductionBean.getProductDesc());
            }
            if (TextUtils.isEmpty(introductionBean.getAdvantageDesc())) {
                advantageContainer.setVisibility(View.GONE);
            } else {
                advantageContainer.setVisibility(View.VISIBLE);
                advantageText.setText(introductionBean.getAdvantageDesc());
            }
            if (TextUtils.isEmpty(introductionBean.getApplyScene())) {
                applySceneContainer.setVisibility(View.GONE);
            } else {
                applySceneContainer.setVisibility(View.VISIBLE);
                applySceneText.setText(introductionBean.getApplyScene());
            }
            if (TextUtils.isEmpty(introductionBean.getProspect())) {
                prospectContainer.setVisibility(View.GONE);
            } else {
                prospectContainer.setVisibility(View.VISIBLE);
                prospectText.setText(introductionBean.getProspect());
            }
        }
        // The contact block depends only on whether the contact object exists. Inside it, a null
        // name or job title becomes an empty string while the block stays visible.
        if (dataBean.getContactDetail() == null) {
            contactContainer.setVisibility(View.GONE);
        } else {
            contactContainer.setVisibility(View.VISIBLE);
            ProductCaseBean.ResponseDataBean.ContactDetailBean contactDetailBean = dataBean.getContactDetail();
            ImageLoadUtils.loadSized(this, contactDetailBean.getContactUserLogo(), avatarImage, R.mipmap.icon_default_head);
            userNameText.setText(contactDetailBean.getContactName() == null ? "" : contactDetailBean.getContactName());
            deptText.setText(contactDetailBean.getContactJobTitle() == null ? "" : contactDetailBean.getContactJobTitle());
        }
        // The QR image is loaded whether or not there is a contact block.
        ImageLoadUtils.loadDefaultSize(this, dataBean.getQrCodeImageUrl(), qrCodeImage, R.color.text_color_f5f6f7);
    }

    /**
     * Puts the bean as a parcelable under "dataBean", the key initViews reads back. The caller
     * must already hold the full bean, because the poster reads all of its content from it.
     */
    public static void start(Context context, ProductCaseBean.ResponseDataBean dataBean) {
        Intent intent = new Intent(context, ProductCasePosterActivity.class);
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    @Override
    public View getPosterView() {
        return container;
    }

    /**
     * Logs under the type "Product" with the user id and product id. All callbacks are empty, so
     * the log's outcome never affects the screen.
     */
    private void reportView(int productId) {
        ApiServiceFactory
                .getInstance()
                .getArticleApi()
                .postPosterLog(UserInfoUtils.getUserIdString(), "Product", productId, new ResultCallback<MyJson>() {

                    @Override
                    public void onResult(MyJson myJson, Object o) {

                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {

                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });

    }
}
