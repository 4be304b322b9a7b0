/*
 * Lists research reports in one of two modes, fixed at construction. In reading mode each row
 * shows the author and issue time. A tap opens the report detail, or the login screen when no user
 * is logged in. In product mode the row shows a notice for physical or pre-sale goods. A tap is
 * routed by the entry's flags to a delivery notice dialog, a dialog for copying a file link, or a
 * report or online class screen, and the two private helpers below build and show those dialogs.
 */
package com.galvinor.tvn.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ResearchReportBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.news.IndustryLayoutAndYouZanReportActivity;
import com.galvinor.tvn.mainfragment.news.ReportDetailActivity;
import com.galvinor.tvn.mainfragment.store.OnlineClassDetailActivity;

import java.util.List;

import app.dialog2.CommonAlertWithTitleDialog;
import app.dialog2.ZipAlertDialog;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

public class ResearchReportAdapter extends RecyclerView.Adapter<ResearchReportAdapter.ResearchReportViewHolder>{

    public Context context;
    public List<ResearchReportBean.ResponseDataBean.ListBean> reports;
    /**
     * Set once in the constructor; it decides both the text shown and what a tap does for every
     * row.
     */
    public boolean isProductMode;

    public ResearchReportAdapter(Context context, List<ResearchReportBean.ResponseDataBean.ListBean> reports, boolean isProductMode) {
        this.context = context;
        this.reports = reports;
        this.isProductMode = isProductMode;
    }

    @Override
    public int getItemCount() {
        return reports == null? 0 : reports.size();
    }

    @NonNull
    @Override
    public ResearchReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_research_report, null, false);
        return new ResearchReportViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ResearchReportViewHolder holder, int position) {
        ResearchReportBean.ResponseDataBean.ListBean item = reports.get(position);

        ImageLoadUtils.loadDefaultSize(context, item.getLogo(), holder.logoView, R.mipmap.ic_company_placeholder);
        holder.titleView.setText(item.getTitle());

        if (!isProductMode) {
            if (item.getAuthor() != null) {
                // Author and issue time are joined with one space. A null issue time is shown as
                // empty.
                holder.authorTimeView.setText(item.getAuthor().concat(" ").concat(item.getIssueTime() == null ? "" : item.getIssueTime()));
            } else {
                holder.authorTimeView.setText(item.getIssueTime());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login check runs at tap time, not at bind time, so a login made after
                    // the row was bound takes effect on the next tap without a rebind.
                    if (UserInfoUtils.isLoggedIn()) {
                        ReportDetailActivity.start(context, item.getReportId());
                    }else {
                        LoginActivity.start(context, false, "reportAdapter");
                    }
                }
            });
        } else {
            holder.authorTimeView.setText("");
            // The hint follows the same order as the tap routing. An isVirtual of 0 wins over the
            // pre-sale check, and a pre-sale entry gets the dated notice only when its date is
            // non-empty.
            if (item.getIsVirtual() == 0) {
                holder.hintView.setText("温馨提示：该商品为实物商品，请关注物流签收");
            } else if (item.getIsPreSale() == 1 && !TextUtils.isEmpty(item.getPreSaleDate())) {
                holder.hintView.setText(String.format("温馨提示：该商品为众筹商品，交付时间为%s，请在这个时间后点击此处即可查收", item.getPreSaleDate()));
            } else {
                // Cleared for every other entry, so a reused row never keeps the notice of the
                // entry it showed before.
                holder.hintView.setText("");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Branches are checked in order and the first match wins: isVirtual 0, then
                    // isPreSale 1, then isZipFile 1, then reportType 1 to 3, then reportType 4. An
                    // entry matching none of them does nothing on tap. For example, a pre-sale
                    // entry that is also a zip file opens the delivery notice and never the copy
                    // dialog.
                    if (item.getIsVirtual() == 0) {
                        showDeliveryDialog(0, null);
                    } else if (item.getIsPreSale() == 1) {
                        showDeliveryDialog(1, item.getPreSaleDate());
                    } else if (item.getIsZipFile() == 1) {
                        showCopyDialog(item.getqCloudUrl());
                    } else if (item.getReportType() == 1 || item.getReportType() == 2 || item.getReportType() == 3) {
                        Intent intent = new Intent(context, IndustryLayoutAndYouZanReportActivity.class);
                        intent.putExtra("reportId", item.getReportId());
                        intent.putExtra("reportType", item.getReportType());
                        // The commodity id is sent as its String.valueOf text, so the receiving
                        // screen reads a String extra and not a number.
                        intent.putExtra("commodityId", String.valueOf(item.getCommodityId()));
                        context.startActivity(intent);
                    } else if (item.getReportType() == 4) {
                        Intent intent = new Intent(context, OnlineClassDetailActivity.class);
                        intent.putExtra("commodityId", String.valueOf(item.getCommodityId()));
                        context.startActivity(intent);
                        //在线课堂
                    }
                }
            });
        }
    }

    /**
     * A null or empty link only shows a toast and opens no dialog. In the dialog, onConfirm just
     * dismisses it. onCancel dismisses it, then puts the link on the system clipboard as plain
     * text and confirms with a toast.
     */
    private void showCopyDialog(final String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showMessage("文件地址为空");
            return;
        }
        final ZipAlertDialog dialog = new ZipAlertDialog(context, text);
        dialog.setListener(new ZipAlertDialog.ZipAlertListener() {
            @Override
            public void onConfirm() {
                //取消
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                //复制链接
                dialog.dismiss();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, text);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showMessage("复制成功");
            }
        });
        dialog.show();
    }

    /**
     * Type 0 builds the physical-goods notice. Any other type builds the pre-sale notice with the
     * date filled into the format, and returns without a dialog when the date is null or empty. So
     * a pre-sale entry with no date shows nothing on tap, matching its blank hint.
     */
    private void showDeliveryDialog(int type, String date) {
        String title = "温馨提示";
        String left = "";
        String right = "我知道了";
        String des = "";
        if (type == 0) {
            des = "该商品为实物商品，请关注物流签收";
        } else {
            if (TextUtils.isEmpty(date)) {
                return;
            }
            des = String.format("该商品为众筹商品，交付时间为%s，请在这个时间后点击此处即可查收", date);
        }

        // The left button gets an empty label and is hidden, which leaves one visible button. Both
        // callbacks only dismiss the dialog.
        CommonAlertWithTitleDialog dialog = new CommonAlertWithTitleDialog(context, title, left, right, des);
        dialog.setLeftHidden(true);
        dialog.setMessageAlignment(2);
        dialog.setMessageBold(false);
        dialog.setListener(new CommonAlertWithTitleDialog.CommonAlertWithTitleListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static class ResearchReportViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView authorTimeView;
        public TextView hintView;
        public View divisionView;
        public ResearchReportViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.item_research_report_iv);
            titleView = itemView.findViewById(R.id.item_research_report_title_tv);
            authorTimeView = itemView.findViewById(R.id.item_research_report_author_time_tv);
            hintView = itemView.findViewById(R.id.item_research_report_hint_tv);
            divisionView = itemView.findViewById(R.id.item_research_report_division_view);
        }
    }
}
