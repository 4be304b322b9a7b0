/*
 * Renders poster templates where each item combines the template's own background image with one
 * company name, logo and QR code shared by every item. The templates come through the constructor.
 * The company values come from setPosterInfo and are read at bind time, so calling setPosterInfo
 * after items are on screen changes them only once they are bound again, for example after a
 * notify call.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.PosterListBean;

import java.util.List;

import app.util.ImageLoadUtils;

public class ExclusivePosterAdapter extends RecyclerView.Adapter<ExclusivePosterAdapter.ViewHolder> {

    public Context context;
    public List<PosterListBean.ResponseDataBean.TemplatesBean> templates;
    /**
     * Shared by all items and null until setPosterInfo is called; a null company name is shown as
     * an empty string.
     */
    public String companyName, companyLogoUrl, qrCodeUrl;

    public ExclusivePosterAdapter(Context context, List<PosterListBean.ResponseDataBean.TemplatesBean> templates) {
        this.context = context;
        this.templates = templates;
    }

    public void setPosterInfo(String companyName, String companyLogoUrl, String qrCodeUrl) {
        this.companyName = companyName;
        this.companyLogoUrl = companyLogoUrl;
        this.qrCodeUrl = qrCodeUrl;
    }

    @Override
    public int getItemCount() {
        // A null template list gives zero items instead of an exception.
        return templates == null ? 0 : templates.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exclusive_poster, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PosterListBean.ResponseDataBean.TemplatesBean templatesBean = templates.get(position);
        // The last argument differs per image: a flat color resource for the background, a
        // placeholder image for the logo and a transparent color for the QR code.
        ImageLoadUtils.loadDefaultSize(context, templatesBean.getPosterBgImage(), holder.coverImageView, R.color.text_color_f5f6f7);
        ImageLoadUtils.loadDefaultSize(context, companyLogoUrl, holder.companyLogoImageView, R.mipmap.ic_poster_company_placeholder);
        ImageLoadUtils.loadDefaultSize(context, qrCodeUrl, holder.qrCodeImageView, R.color.transparent);
        holder.companyNameTextView.setText(companyName == null ? "" : companyName);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImageView;
        public TextView companyNameTextView;
        public ImageView qrCodeImageView;
        public ImageView companyLogoImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImageView = itemView.findViewById(R.id.item_exclusive_poster_cover_iv);
            companyLogoImageView = itemView.findViewById(R.id.item_exclusive_poster_companyLogo_iv);
            qrCodeImageView = itemView.findViewById(R.id.item_exclusive_poster_qrCode_iv);
            companyNameTextView = itemView.findViewById(R.id.item_exclusive_poster_companyName_tv);
        }
    }
}
