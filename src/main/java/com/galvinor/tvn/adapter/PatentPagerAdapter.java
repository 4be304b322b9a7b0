/*
 * Builds pages for a ViewPager that shows one patent per page, with the page count taken from
 * patentList. instantiateItem inflates a detail layout inside a vertical NestedScrollView and
 * fills it at once from the single detailBean passed to the constructor. It then adds the scroll
 * view to the container and returns it as the page object. It also asks the patent API for the
 * patent at that position, and a successful reply is written over the same page by bindDetailView.
 * destroyItem and isViewFromObject both rely on the page object being that scroll view.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ImageUrlEntity;
import com.galvinor.tvn.bean.PatentDetailEntity;
import com.galvinor.tvn.bean.PatentListBean;
import com.galvinor.tvn.mainfragment.database.enterprise.PreviewImgActivity;
import com.galvinor.tvn.widget.FolderTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are not recycled: every call to instantiateItem builds a fresh view tree and starts a
 * fresh request.
 */
public class PatentPagerAdapter extends PagerAdapter {
    /**
     * Stored from the constructor; instantiateItem and destroyItem use their own position
     * parameter, which shadows this field.
     */
    public int position;
    public Context context;
    /**
     * Used for the first fill of every page before that page's own request returns; the same
     * object is read for all positions.
     */
    public PatentDetailEntity.ResponseDataBean detailBean;
    /**
     * One entry per page: getCount returns its size, and each entry supplies the patent id passed
     * to loadDetail.
     */
    public List<PatentListBean> patentList;
    /**
     * These view fields point at the most recently instantiated page only. A later instantiateItem
     * overwrites them, so bindDetailView looks up the views of its own page instead.
     */
    public TextView titleView, applicationNumberView, publicationNumberView, applicationDateView, publicationDateView,
            inventorView, assigneeView, agencyView, agentView, picNumView, applyNoView, applyDateView, publicDateView,
            publicNoView,
            inventPersonView, assigneePersonView, agencyMechanismView, agentPersonView, abstractTextView;
    /**
     * Like the text view fields, these hold only the views of the page instantiated last.
     */
    public RecyclerView detailList;
    public ImageView topImage;
    public FolderTextView abstractView;
    public LinearLayout applicationNumberLayout, applicationDateLayout, publicationNumberLayout, publicationDateLayout,
            inventorLayout, assigneeLayout, agencyLayout, agentLayout, abstractLayout;
    public boolean showDetail = true;

    /**
     * Keeps the caller's list and detail object as references, not copies, so getCount reads the
     * caller's list as it is at that moment.
     */
    public PatentPagerAdapter(Context context, int position, PatentDetailEntity.ResponseDataBean detailBean, List<PatentListBean> patentList) {
        this.context = context;
        this.position = position;
        this.detailBean = detailBean;
        this.patentList = patentList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the scroll view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return patentList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page objects are the page views themselves, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NestedScrollView scrollView = new NestedScrollView(container.getContext());
        scrollView.setBackgroundResource(R.drawable.shape_share_dialog_bg);
        LinearLayout linearLayout = new LinearLayout(container.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);
        // With a null root, the layout_ attributes of the item's root are not applied; the
        // LinearLayout gives it default params when it is added later.
        View detailView = LayoutInflater.from(context).inflate(R.layout.dialog_patent_detail_item, null);
        detailList = detailView.findViewById(R.id.rc_patent_detail_list);
        titleView = detailView.findViewById(R.id.tv_patent_title);
        applicationNumberView = detailView.findViewById(R.id.tv_applicationNumber);
        publicationNumberView = detailView.findViewById(R.id.tv_publicationNumber);
        applicationDateView = detailView.findViewById(R.id.tv_applicationDate);
        publicationDateView = detailView.findViewById(R.id.tv_publicationDate);
        inventorView = detailView.findViewById(R.id.tv_inventorStringList);
        assigneeView = detailView.findViewById(R.id.tv_assigneeStringList);
        agencyView = detailView.findViewById(R.id.tv_agency);
        agentView = detailView.findViewById(R.id.tv_agent);
        abstractView = detailView.findViewById(R.id.tv_abstract);
        abstractView.setCanFoldAgain(true);
        picNumView = detailView.findViewById(R.id.tv_pic_num_patent);
        topImage = detailView.findViewById(R.id.img_patent_top_piv);
        applicationNumberLayout = detailView.findViewById(R.id.ll_applicationNumber);
        applicationDateLayout = detailView.findViewById(R.id.ll_applicationDate);
        publicationNumberLayout = detailView.findViewById(R.id.ll_publicationNumber);
        publicationDateLayout = detailView.findViewById(R.id.ll_publicationDate);
        inventorLayout = detailView.findViewById(R.id.ll_inventorStringList);
        assigneeLayout = detailView.findViewById(R.id.ll_assigneeStringList);
        agencyLayout = detailView.findViewById(R.id.ll_agency);
        agentLayout = detailView.findViewById(R.id.ll_agent);
        abstractLayout = detailView.findViewById(R.id.ll_abstract);
        applyNoView = detailView.findViewById(R.id.tv_apply_no);
        applyDateView = detailView.findViewById(R.id.tv_apply_date);
        publicDateView = detailView.findViewById(R.id.tv_public_date);
        publicNoView = detailView.findViewById(R.id.tv_public_no);
        inventPersonView = detailView.findViewById(R.id.tv_invent_person);
        assigneePersonView = detailView.findViewById(R.id.tv_assignee_person);
        agencyMechanismView = detailView.findViewById(R.id.tv_agency_mechanism);
        agentPersonView = detailView.findViewById(R.id.tv_agent_person);
        abstractTextView = detailView.findViewById(R.id.tv_zhaiyao);

        // The top image goes through loadRoundedWithPlaceholders with a big-image placeholder;
        // bindDetailView later reloads it with ImageLoadUtils.load.
        ImageLoadUtils.loadRoundedWithPlaceholders(context, detailBean.getPatentImage(), topImage, 8, R.mipmap.ic_placeholder_big_image);
        // An empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(detailBean.getTitle())) {
            titleView.setText(detailBean.getTitle());
        }

        // The rows below follow one pattern. A non-empty value is shown and its row layout is made
        // visible. An empty or null value shows a fixed placeholder string, and both the value
        // view and its paired view turn grey (#bbbbbb); the row's visibility is left as inflated.
        if (!TextUtils.isEmpty(detailBean.getApplicationNumber())) {
            applicationNumberView.setText(detailBean.getApplicationNumber());
            applicationNumberLayout.setVisibility(View.VISIBLE);
        } else {
            applicationNumberView.setText("未上传");
            applicationNumberView.setTextColor(Color.parseColor("#bbbbbb"));
            applyNoView.setTextColor(Color.parseColor("#bbbbbb"));
        }

        String applicationDate;
        if (!TextUtils.isEmpty(detailBean.getApplicationDate())) {
            applicationDate = detailBean.getApplicationDate();
            // Keeps the text before the first 'T', so a timestamp shaped like yyyy-MM-ddTHH:mm:ss
            // is shown as yyyy-MM-dd.
            applicationDate = applicationDate.substring(0, applicationDate.indexOf("T"));
            applicationDateView.setText(applicationDate);
            applicationDateLayout.setVisibility(View.VISIBLE);
        } else {
            applicationDateView.setText("未上传");
            applicationDateView.setTextColor(Color.parseColor("#bbbbbb"));
            applyDateView.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(detailBean.getPublicationNumber())) {
            publicationNumberView.setText(detailBean.getPublicationNumber());
            publicationNumberLayout.setVisibility(View.VISIBLE);
        } else {
            publicationNumberView.setText("未上传");
            publicationNumberView.setTextColor(Color.parseColor("#bbbbbb"));
            publicNoView.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(detailBean.getPublicationDate())) {
            String publicationDate = detailBean.getPublicationDate();
            // Same trimming at the first 'T' as for the application date.
            publicationDate = publicationDate.substring(0, publicationDate.indexOf("T"));
            publicationDateView.setText(publicationDate);
            publicationDateLayout.setVisibility(View.VISIBLE);
        } else {
            publicationDateView.setText("未上传");
            publicationDateView.setTextColor(Color.parseColor("#bbbbbb"));
            publicDateView.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(detailBean.getInventorStringList())) {
            inventorView.setText(detailBean.getInventorStringList());
            inventorLayout.setVisibility(View.VISIBLE);
        } else {
            inventorView.setText("未上传");
            inventorView.setTextColor(Color.parseColor("#bbbbbb"));
            inventPersonView.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(detailBean.getAssigneestringList())) {
            assigneeView.setText(detailBean.getAssigneestringList());
            assigneeLayout.setVisibility(View.VISIBLE);
        } else {
            assigneeView.setText("未上传");
            assigneeView.setTextColor(Color.parseColor("#bbbbbb"));
            assigneePersonView.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(detailBean.getAgency())) {
            agencyView.setText(detailBean.getAgency());
            agencyLayout.setVisibility(View.VISIBLE);
        } else {
            agencyView.setText("未上传");
            agencyView.setTextColor(Color.parseColor("#bbbbbb"));
            agencyMechanismView.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(detailBean.getAgent())) {
            agentView.setText(detailBean.getAgent());
            agentLayout.setVisibility(View.VISIBLE);
        } else {
            agentView.setText("未上传");
            agentView.setTextColor(Color.parseColor("#bbbbbb"));
            agentPersonView.setTextColor(Color.parseColor("#bbbbbb"));
        }

        // Unlike the other rows, the layout is made visible before the text is set, and the text
        // goes into the FolderTextView set up above.
        if (!TextUtils.isEmpty(detailBean.getAbsInfo())) {
            abstractLayout.setVisibility(View.VISIBLE);
            abstractView.setText(detailBean.getAbsInfo());
        } else {
            abstractView.setText("未上传");
            abstractView.setTextColor(Color.parseColor("#bbbbbb"));
            abstractTextView.setTextColor(Color.parseColor("#bbbbbb"));
        }

        // The counter is one-based: the first page of five patents reads 1/5.
        picNumView.setText((position + 1) + "/" + patentList.size());
        // Each page gets its own legal-history adapter and vertical layout manager; bindDetailView
        // replaces both once the server reply arrives.
        PatentDetailDialogAdapter patentDetailDialogAdapter = new PatentDetailDialogAdapter(detailBean.getPatentLegalHistoryList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detailList.setLayoutManager(linearLayoutManager);
        detailList.setAdapter(patentDetailDialogAdapter);

        //预览图片
        List<ImageUrlEntity> imageList = new ArrayList<>();
        // urlList ends up holding the patent image URL when there is one, and empty otherwise; the
        // ImageUrlEntity list is only a step on the way to the list of strings.
        ImageUrlEntity urlEntity = new ImageUrlEntity();
        if (TextUtils.isEmpty(detailBean.getPatentImage())) {
        } else {
            urlEntity.setImgUrl(detailBean.getPatentImage());
            imageList.add(urlEntity);
        }
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            urlList.add(imageList.get(i).getImgUrl());
        }
        // Tapping the top image opens the preview at index 0 with the urlList built for this page.
        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewImgActivity.launch(context, 0, urlList, true);
            }
        });

        // The content container is made non-focusable before the detail view is attached.
        linearLayout.setFocusable(false);
        linearLayout.setFocusableInTouchMode(false);
        linearLayout.addView(detailView);
        // ViewPager expects instantiateItem itself to attach the page view to the container before
        // returning it.
        container.addView(scrollView);
        // Starts the request for this page's patent. The result is applied through bindDetailView
        // using the views found inside this page's scroll view.
        loadDetail(patentList.get(position).getPatentId(), scrollView);

        return scrollView;
    }

    /**
     * Writes server data onto one page. Every view is looked up by id inside the given scroll
     * view, so the method reaches the right page even after the shared fields have moved on to a
     * later one. Values are written as they arrive, without the placeholder handling of
     * instantiateItem, so a null or empty text field here replaces the earlier text with empty
     * text.
     */
    private void bindDetailView(NestedScrollView scrollView, PatentDetailEntity.ResponseDataBean data) {
        ImageView topImage = scrollView.findViewById(R.id.img_patent_top_piv);
        TextView titleView = scrollView.findViewById(R.id.tv_patent_title);
        TextView applicationNumberView = scrollView.findViewById(R.id.tv_applicationNumber);
        TextView publicationNumberView = scrollView.findViewById(R.id.tv_publicationNumber);
        TextView applicationDateView = scrollView.findViewById(R.id.tv_applicationDate);
        TextView publicationDateView = scrollView.findViewById(R.id.tv_publicationDate);
        TextView inventorView = scrollView.findViewById(R.id.tv_inventorStringList);
        TextView assigneeView = scrollView.findViewById(R.id.tv_assigneeStringList);
        TextView agencyView = scrollView.findViewById(R.id.tv_agency);
        TextView agentView = scrollView.findViewById(R.id.tv_agent);
        FolderTextView abstractView = scrollView.findViewById(R.id.tv_abstract);
        RecyclerView detailList = scrollView.findViewById(R.id.rc_patent_detail_list);
        // Reloads the top image with ImageLoadUtils.load rather than loadRoundedWithPlaceholders.
        ImageLoadUtils.load(context, data.getPatentImage(), topImage);
        titleView.setText(data.getTitle());
        applicationNumberView.setText(data.getApplicationNumber());
        // Dates are written only when present, so an empty date keeps the text set by
        // instantiateItem; the trimming at 'T' matches that method.
        if (data.getApplicationDate() != null && !data.getApplicationDate().equals("")) {
            String applicationDate = data.getApplicationDate();
            applicationDate = applicationDate.substring(0, applicationDate.indexOf("T"));
            applicationDateView.setText(applicationDate);
            publicationNumberView.setText(data.getPublicationNumber());
        }
        if (data.getPublicationDate() != null && !data.getPublicationDate().equals("")) {
            String publicationDate = data.getPublicationDate();
            publicationDate = publicationDate.substring(0, publicationDate.indexOf("T"));
            publicationDateView.setText(publicationDate);
        }
        inventorView.setText(data.getInventorStringList());
        assigneeView.setText(data.getAssigneestringList());
        agencyView.setText(data.getAgency());
        agentView.setText(data.getAgent());
        abstractView.setText(data.getAbsInfo());
        abstractView.setCanFoldAgain(true);
        // A new legal-history adapter built from the reply replaces the one set in
        // instantiateItem.
        PatentDetailDialogAdapter patentDetailDialogAdapter = new PatentDetailDialogAdapter(data.getPatentLegalHistoryList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detailList.setLayoutManager(linearLayoutManager);
        detailList.setAdapter(patentDetailDialogAdapter);

        //预览图片
        List<ImageUrlEntity> imageList = new ArrayList<>();
        ImageUrlEntity urlEntity = new ImageUrlEntity();
        if (TextUtils.isEmpty(data.getPatentImage())) {
        } else {
            urlEntity.setImgUrl(data.getPatentImage());
            imageList.add(urlEntity);
        }
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            urlList.add(imageList.get(i).getImgUrl());
        }
        // The listener is replaced so the preview uses the image URL from the server reply instead
        // of the one from detailBean.
        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewImgActivity.launch(context, 0, urlList, true);
            }
        });

        scrollView.invalidate();//刷新界面
        scrollView.requestFocus();//获取焦点
    }

    /**
     * Requests one patent by id and, on reply, binds it to the given page. The callback holds that
     * scroll view, so the result lands on the page that made the request even if other pages were
     * created in the meantime.
     */
    public void loadDetail(int id, NestedScrollView scrollView) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getPatentById(id, new ResultCallback<PatentDetailEntity>() {
            @Override
            public void onResult(PatentDetailEntity result, Object params) {
                // Only response code 1001 with non-null data is applied. Any other code and every
                // error leave the page with its first fill.
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    PatentDetailEntity detailEntity = result;
                    bindDetailView(scrollView, detailEntity.getResponseData());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object params) {
            }

            @Override
            public void onComplete(Object params) {
            }
        });
    }
}
