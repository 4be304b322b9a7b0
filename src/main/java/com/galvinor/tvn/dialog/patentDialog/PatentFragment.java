/*
 * Shows the detail of one patent inside a pager page: its record fields, a legal-history list and
 * a swipeable image gallery. initView finds the views and binds both adapters to the legalHistory
 * and imageUrls lists. lazyLoad reads the id and either loads at once or sets loadPending so that
 * initView starts the load later. loadDetail fetches the record and passes a successful result to
 * bindDetail. bindDetail fills or greys out each field, then refills the two shared lists in place
 * and notifies their adapters, so the adapters never need to be rebound.
 */
package com.galvinor.tvn.dialog.patentDialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.PatentDetailDialogAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.PatentDetailEntity;
import com.galvinor.tvn.mainfragment.database.enterprise.PreviewImgActivity;
import com.galvinor.tvn.widget.FolderTextView;

import java.util.ArrayList;
import java.util.List;

public class PatentFragment extends BaseLazyFragment {

    /**
     * Read from the "patentId" argument in lazyLoad; stays 0 when no arguments are set, which is
     * also what Bundle.getInt returns for a missing key.
     */
    public int patentId;

    public RecyclerView recyclerView;

    public ImagePagerAdapter imagePagerAdapter;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public ImageView placeholderImage;

    public PatentDetailDialogAdapter legalHistoryAdapter;

    /**
     * Value views that bindDetail fills, one per field.
     */
    public TextView titleText, applicationNumberText, publicationNumberText, applicationDateText, publicationDateText, inventorsText, assigneesText, agencyText, agentText, picNumText;
    public FolderTextView abstractText;
    /**
     * Rows that bindDetail makes visible when their field has a value.
     */
    public LinearLayout applicationNumberLayout, applicationDateLayout, publicationNumberLayout, publicationDateLayout, inventorsLayout, assigneesLayout, agencyLayout, agentLayout, abstractLayout;
    /**
     * Label views; bindDetail greys a label together with its value when the field is empty.
     */
    public TextView applyNoText, applyDateText, publicDateText, publicNoText, inventPersonText, assigneePersonText, agencyMechanismText, agentPersonText, zhaiyaoText;

    /**
     * Handed to the adapters in initView; bindDetail clears and refills these same list objects
     * instead of assigning new ones, so the adapters see the new data.
     */
    public List<PatentDetailEntity.ResponseDataBean.PatentLegalHistoryListBean> legalHistory = new ArrayList<>();
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Set when lazyLoad runs before the view exists; initView checks it and starts the load.
     */
    public boolean loadPending;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_patent_detail, container, false);

    }


    @Override
    public void initView(View v) {
        recyclerView = v.findViewById(R.id.rc_patent_detail_list);
        titleText = v.findViewById(R.id.tv_patent_title);
        applicationNumberText = v.findViewById(R.id.tv_applicationNumber);
        publicationNumberText = v.findViewById(R.id.tv_publicationNumber);
        applicationDateText = v.findViewById(R.id.tv_applicationDate);
        publicationDateText = v.findViewById(R.id.tv_publicationDate);
        inventorsText = v.findViewById(R.id.tv_inventorStringList);
        assigneesText = v.findViewById(R.id.tv_assigneeStringList);
        agencyText = v.findViewById(R.id.tv_agency);
        agentText = v.findViewById(R.id.tv_agent);
        abstractText = v.findViewById(R.id.tv_abstract);
        abstractText.setCanFoldAgain(true);
        picNumText = v.findViewById(R.id.tv_pic_num_patent);

        applicationNumberLayout = v.findViewById(R.id.ll_applicationNumber);
        applicationDateLayout = v.findViewById(R.id.ll_applicationDate);
        publicationNumberLayout = v.findViewById(R.id.ll_publicationNumber);
        publicationDateLayout = v.findViewById(R.id.ll_publicationDate);
        inventorsLayout = v.findViewById(R.id.ll_inventorStringList);
        assigneesLayout = v.findViewById(R.id.ll_assigneeStringList);
        agencyLayout = v.findViewById(R.id.ll_agency);
        agentLayout = v.findViewById(R.id.ll_agent);
        abstractLayout = v.findViewById(R.id.ll_abstract);

        applyNoText = v.findViewById(R.id.tv_apply_no);
        applyDateText = v.findViewById(R.id.tv_apply_date);
        publicDateText = v.findViewById(R.id.tv_public_date);
        publicNoText = v.findViewById(R.id.tv_public_no);
        inventPersonText = v.findViewById(R.id.tv_invent_person);
        assigneePersonText = v.findViewById(R.id.tv_assignee_person);
        agencyMechanismText = v.findViewById(R.id.tv_agency_mechanism);
        agentPersonText = v.findViewById(R.id.tv_agent_person);
        zhaiyaoText = v.findViewById(R.id.tv_zhaiyao);


        // The gallery pager is a local variable; the arrow listeners capture it, and its adapter
        // is kept in imagePagerAdapter for bindDetail.
        ViewPager viewPager = v.findViewById(R.id.dialog_patent_detail_viewPager);
        leftArrow = v.findViewById(R.id.dialog_patent_detail_next_left_iv);
        rightArrow = v.findViewById(R.id.dialog_patent_detail_next_right_iv);
        placeholderImage = v.findViewById(R.id.dialog_patent_detail_placeholder_iv);

        // The history list is bound while still empty, in a vertical LinearLayoutManager; rows
        // appear once bindDetail fills legalHistory.
        legalHistoryAdapter = new PatentDetailDialogAdapter(legalHistory);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(legalHistoryAdapter);

        // The adapter keeps this very list, so later refills show after notifyDataSetChanged.
        imagePagerAdapter = new ImagePagerAdapter(getContext(), imageUrls);
        viewPager.setAdapter(imagePagerAdapter);

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left arrow stops at the first image.
                if (viewPager.getCurrentItem() == 0) {
                    return;
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageUrls == null) {
                    return;
                }

                // The right arrow stops at the last image: with 3 images, a click while on index 2
                // is ignored.
                if (viewPager.getCurrentItem() == imageUrls.size() - 1) {
                    return;
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });

        // The load may have been requested before the view existed; see lazyLoad.
        if (loadPending) {
            loadDetail();
        }
    }

    @Override
    public void lazyLoad() {
        if (getArguments() != null) {
            patentId = getArguments().getInt("patentId");
        }
        // viewCreated is inherited; before the view exists, bindDetail would have no views to
        // fill, so the load is deferred through loadPending.
        if (viewCreated) {
            loadDetail();
        } else {
            loadPending = true;
        }
    }

    public void loadDetail() {
        // The request is asynchronous; results arrive through the callback below.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getPatentById(patentId, new ResultCallback<PatentDetailEntity>() {
            @Override
            public void onResult(PatentDetailEntity patentDetailEntity, Object tag) {
                // Only response code 1001 leads to binding; any other code shows the server's
                // message and leaves the views as they are.
                if (patentDetailEntity.getResponseCode() == 1001) {
                    PatentDetailEntity.ResponseDataBean responseData = patentDetailEntity.getResponseData();
                    bindDetail(responseData);
                } else {
                    ToastUtils.showMessage(patentDetailEntity.getResponseMessage());
                }
            }


            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                // A failed request only shows the error message; the views keep their layout
                // defaults.
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            // Nothing to do on completion; success and failure are handled above.
            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    /**
     * Each text field follows the same rule: a non-empty value is shown and its row made visible,
     * while an empty or null value shows the placeholder text, with both the value and its label
     * greyed to #bbbbbb.
     */
    private void bindDetail(PatentDetailEntity.ResponseDataBean responseData) {

        if (responseData == null) {
            return;
        }

        // The title has no placeholder; an empty title leaves the view as laid out.
        if (!TextUtils.isEmpty(responseData.getTitle())) {
            titleText.setText(responseData.getTitle());
        }

        if (!TextUtils.isEmpty(responseData.getApplicationNumber())) {
            applicationNumberText.setText(responseData.getApplicationNumber());
            applicationNumberLayout.setVisibility(View.VISIBLE);
        } else {
            applicationNumberText.setText("未上传");
            applicationNumberText.setTextColor(Color.parseColor("#bbbbbb"));
            applyNoText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(responseData.getApplicationDate())) {
            String applyDateString = responseData.getApplicationDate();
            // Keeps only the part before the first "T", so a value in the form yyyy-MM-ddTHH:mm:ss
            // shows as yyyy-MM-dd.
            String simplifyApplyDate = applyDateString.substring(0, applyDateString.indexOf("T"));
            applicationDateText.setText(simplifyApplyDate);
            applicationDateLayout.setVisibility(View.VISIBLE);
        } else {
            applicationDateText.setText("未上传");
            applicationDateText.setTextColor(Color.parseColor("#bbbbbb"));
            applyDateText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(responseData.getPublicationNumber())) {
            publicationNumberText.setText(responseData.getPublicationNumber());
            publicationNumberLayout.setVisibility(View.VISIBLE);
        } else {
            publicationNumberText.setText("未上传");
            publicationNumberText.setTextColor(Color.parseColor("#bbbbbb"));
            publicNoText.setTextColor(Color.parseColor("#bbbbbb"));
         }

        if (!TextUtils.isEmpty(responseData.getPublicationDate())) {
            String publicDateString = responseData.getPublicationDate();
            // Trimmed the same way as the application date.
            String simplifyPublicDate = publicDateString.substring(0, publicDateString.indexOf("T"));
            publicationDateText.setText(simplifyPublicDate);
            publicationDateLayout.setVisibility(View.VISIBLE);
        } else {
            publicationDateText.setText("未上传");
            publicationDateText.setTextColor(Color.parseColor("#bbbbbb"));
            publicDateText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(responseData.getInventorStringList())) {
            inventorsText.setText(responseData.getInventorStringList());
            inventorsLayout.setVisibility(View.VISIBLE);
        } else {
            inventorsText.setText("未上传");
            inventorsText.setTextColor(Color.parseColor("#bbbbbb"));
            inventPersonText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(responseData.getAssigneestringList())) {
            assigneesText.setText(responseData.getAssigneestringList());
            assigneesLayout.setVisibility(View.VISIBLE);
        } else {
            assigneesText.setText("未上传");
            assigneesText.setTextColor(Color.parseColor("#bbbbbb"));
            assigneePersonText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(responseData.getAgency())) {
            agencyText.setText(responseData.getAgency());
            agencyLayout.setVisibility(View.VISIBLE);
        } else {
            agencyText.setText("未上传");
            agencyText.setTextColor(Color.parseColor("#bbbbbb"));
            agencyMechanismText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(responseData.getAgent())) {
            agentText.setText(responseData.getAgent());
            agentLayout.setVisibility(View.VISIBLE);
        } else {
            agentText.setText("未上传");
            agentText.setTextColor(Color.parseColor("#bbbbbb"));
            agentPersonText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        // The abstract goes into the FolderTextView that initView set to fold again after
        // expanding.
        if (!TextUtils.isEmpty(responseData.getAbsInfo())) {
            abstractLayout.setVisibility(View.VISIBLE);
            abstractText.setText(responseData.getAbsInfo());
        } else {
            abstractText.setText("未上传");
            abstractText.setTextColor(Color.parseColor("#bbbbbb"));
            zhaiyaoText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        // The list is replaced only when the response has entries; an empty or missing history
        // leaves the current rows.
        if (responseData.getPatentLegalHistoryList() != null && !responseData.getPatentLegalHistoryList().isEmpty()) {
            legalHistory.clear();
            legalHistory.addAll(responseData.getPatentLegalHistoryList());
            legalHistoryAdapter.notifyDataSetChanged();
        }

        // Images replace the placeholder; with none, the placeholder is shown and imageUrls is not
        // cleared.
        if (responseData.getPatentImageList() != null && !responseData.getPatentImageList().isEmpty()) {
            placeholderImage.setVisibility(View.GONE);
            imageUrls.clear();
            imageUrls.addAll(responseData.getPatentImageList());
            imagePagerAdapter.notifyDataSetChanged();
        } else {
            placeholderImage.setVisibility(View.VISIBLE);
        }

        // Arrows appear only when there is an image to step to, that is, with two or more images.
        if (imageUrls.size() > 1) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Pager adapter that builds one ImageView per URL and reads imageUrls live, so its count
     * follows the fragment's refills.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        public Context context;
        public List<String> imageUrls;


        public ImagePagerAdapter(Context context, List<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
            items.addAll(imageUrls);
        }

        public List<Object> items = new ArrayList<>();


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the ImageView itself, as returned by instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The size is read on each call, so once the list is refilled and notifyDataSetChanged
            // runs, the pager sees the new count.
            if (imageUrls == null) {
                return 0;
            } else
                return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // The identity check works because instantiateItem returns the same view it added.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Loads the URL into the view, passing R.mipmap.ic_placeholder_big_image as the
            // placeholder resource.
            ImageLoadUtils.loadDefaultSize(context, imageUrls.get(position), imageView, R.mipmap.ic_placeholder_big_image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the preview with the tapped position and the full URL list.
                    PreviewImgActivity.launch(context, position, imageUrls, false);


                }
            });
            // The view has to be added to the container here, because the pager only keeps the
            // returned object as the page key.
            container.addView(imageView);

            return imageView;
        }
    }


}
