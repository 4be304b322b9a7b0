/*
 * Lists company catalog entries for viewing. The caller stores the full list with setSourceList,
 * then calls showFirstItems to copy all entries or a first-N slice into displayList, which is what
 * rows bind to. Each row's action depends on the extension of its attachment path. JPEG, JPG, PNG
 * and PDF forward the tap to the listener. Any other extension copies the path to the clipboard
 * and shows a toast asking the user to open it on a PC. Paths that are null or have no dot are
 * greyed out with no tap action.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.indexHome;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ShowRoomInfoEntity;

import java.util.ArrayList;
import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.ToastUtils;

/**
 * - 资料下载
 */

public class FileDownloadAdapter extends RecyclerView.Adapter<FileDownloadAdapter.ViewHolder> {

    /**
     * Rows actually shown. It is created in the constructor and refilled by showFirstItems.
     */
    public List<ShowRoomInfoEntity.ResponseDataBean.CompanyCataLogInfoBean> displayList;
    /**
     * Full list, held by reference. When it is null or empty, showFirstItems leaves the rows
     * unchanged.
     */
    public List<ShowRoomInfoEntity.ResponseDataBean.CompanyCataLogInfoBean> sourceList;
    public OnItemPositionListener<ShowRoomInfoEntity.ResponseDataBean.CompanyCataLogInfoBean> listener;
    /**
     * Used for the clipboard service and for looking up the grey text colour.
     */
    public Context context;

    public FileDownloadAdapter(Context context) {
        displayList = new ArrayList<>();
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_index_file_download, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        if (displayList.get(position).getCataLogName() != null) {
            viewHolder.titleView.setText(displayList.get(position).getCataLogName());
        }

        final String attachmentPath = displayList.get(position).getAttachmentPath();

        if (attachmentPath != null && attachmentPath.contains(".")) {
            // Hides the divider under the last row so the list ends without a line.
            if (position == displayList.size() - 1) {
                viewHolder.divisionView.setVisibility(View.GONE);
            } else {
                viewHolder.divisionView.setVisibility(View.VISIBLE);
            }
            // The extension is taken from the last dot and compared in lower case. For example,
            // "files/report.v2.PDF" gives ".PDF", which becomes ".pdf".
            String extension = attachmentPath.substring(attachmentPath.lastIndexOf("."));
            String format = extension.toLowerCase();
            // Any extension other than these four takes the copy-to-clipboard path.
            if (!".jpeg".equals(format) && !".jpg".equals(format) && !".png".equals(format) && !".pdf".equals(format)) {
                viewHolder.checkView.setText("PC查看");
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The raw attachment path is copied as plain text with no label.
                        ClipData clipData = ClipData.newPlainText(null, attachmentPath);
                        cmb.setPrimaryClip(clipData);
                        ToastUtils.showMessage("已为您复制资料链接，请前往PC打开");

                    }
                });
            } else {
                viewHolder.checkView.setText("下载查看");
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener the tap does nothing. The field is read at click
                        // time, so a listener set later still works.
                        if (listener != null) {
                            // Uses the bound position, which can be stale if rows move without a
                            // full rebind.
                            listener.onItemAt(displayList.get(position), position);
                        }
                    }
                });
            }

        } else {
            // A row with no path or no extension gets no click listener and grey text. A recycled
            // view has any listener from a previous bind cleared here.
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.itemView.setClickable(false);
            viewHolder.checkView.setText("下载查看");
            viewHolder.checkView.setTextColor(context.getResources().getColor(R.color.text_color_BBBBBB));
        }

    }

    public void setSourceList(List<ShowRoomInfoEntity.ResponseDataBean.CompanyCataLogInfoBean> sourceList) {
        this.sourceList = sourceList;
    }

    /**
     * A number of zero or less, or one above the source size, shows every entry; otherwise only
     * the first number entries are shown. With five sources, 3 gives three rows, while 0 or 8
     * gives five.
     */
    public void showFirstItems(int number) {
        if (sourceList == null || sourceList.isEmpty()) {
            return;
        }
        // Clearing first keeps repeated calls from appending duplicates.
        displayList.clear();
        if (number <= 0 || number > sourceList.size()) {
            displayList.addAll(sourceList);
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < number; i++) {
            displayList.add(sourceList.get(i));
            notifyDataSetChanged();
        }

    }

    public void setListener(OnItemPositionListener<ShowRoomInfoEntity.ResponseDataBean.CompanyCataLogInfoBean> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns zero when displayList is null.
        return displayList == null ? 0 : displayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView checkView;
        public View divisionView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.item_index_file_download_title_tv);
            checkView = itemView.findViewById(R.id.item_index_file_download_check_tv);
            divisionView = itemView.findViewById(R.id.item_index_file_download_division_view);
        }
    }
}
