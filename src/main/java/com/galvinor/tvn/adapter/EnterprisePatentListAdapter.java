/*
 * Lists a company's patents with title, kind code, publication number and formatted publication
 * date, and gates the details on login. When the user is logged out, each row's info and date
 * blocks get a faded background and their values and labels are cleared, leaving only the title,
 * and a tap opens LoginActivity. When logged in, a tap looks up the patent's index and calls
 * showPatentDetail, which fetches the full patent and opens EnterpriseBottomDialog paged over the
 * whole list at that index.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.util.ClickUtils;
import app.util.DateUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.PatentDetailEntity;
import com.galvinor.tvn.bean.PatentListBean;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.LoginActivity;

import java.util.List;

public class EnterprisePatentListAdapter extends RecyclerView.Adapter<EnterprisePatentListAdapter.MyViewHolder> {

    private Context context;
    private List<PatentListBean> patents;

    public EnterprisePatentListAdapter(Context context, List<PatentListBean> patents) {
        this.context = context;
        this.patents = patents;
    }

    @Override
    public int getItemCount() {
        // The patents list must be non-null, as its size is read directly; it is also handed to
        // the detail dialog, so the adapter and the dialog share it by reference.
        return patents.size();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PatentListBean patent = patents.get(position);

        //设置专利标题、类型和公开号
        if (!TextUtils.isEmpty(patent.getTitle())) {
            holder.getTitleText().setText(patent.getTitle());
        }
        if (!TextUtils.isEmpty(patent.getKindCode())) {
            holder.getTypeText().setText(patent.getKindCode());
        }
        if (!TextUtils.isEmpty(patent.getPublicationNumber())) {
            holder.getPublicNumberText().setText(patent.getPublicationNumber());
        }

        // The date is formatted once and reused by the logged-in branch below.
        String publicDate = DateUtils.formatDay(patent.getPublicationDateTimeInt());
        holder.getPublicDateText().setText(publicDate);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Finds the first row with the same patentId, and that index becomes the dialog's
                // starting page. For ids 7, 9, 9, a tap on the third row yields index 1; an id
                // that is not found leaves index 0.
                int patentId = patent.getPatentId();
                int index = 0;
                for (int i = 0; i < patents.size(); i++) {
                    if (patentId == patents.get(i).getPatentId()) {
                        index = i;
                        break;
                    }
                }

                // Login is checked at tap time, so a row bound while logged out opens the detail
                // once the user has logged in.
                if (UserInfoUtils.isLoggedIn()) {
                    showPatentDetail(index, patent.getPatentId());
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Login state is also read at bind time, so a row's look changes only when it is rebound
        // after a login or logout.
        if (!UserInfoUtils.isLoggedIn()) {
            holder.getInfoLayout().setBackgroundResource(R.drawable.item_no_high_account_bg);
            holder.getDateLayout().setBackgroundResource(R.drawable.item_no_high_account_bg);

            holder.getInfoLayout().setAlpha(0.3f);
            holder.getDateLayout().setAlpha(0.3f);

            // setElevation takes pixels, so 8 means 8 px regardless of screen density.
            holder.getInfoLayout().setElevation(8);
            holder.getDateLayout().setElevation(8);

            holder.getTypeText().setText("");
            holder.getPublicNumberText().setText("");
            holder.getPublicDateText().setText("");

            // The labels are cleared as well, so a logged-out row shows no field names, only the
            // title.
            holder.getTypeLabel().setText("");
            holder.getPublicNumberLabel().setText("");
            holder.getPublicDateLabel().setText("");

        } else {
            // Logged in: the background and elevation go back to none, and alpha back to 1, so a
            // holder first bound while logged out is no longer faded.
            holder.getInfoLayout().setBackgroundResource(0);
            holder.getDateLayout().setBackgroundResource(0);

            holder.getInfoLayout().setAlpha(1f);
            holder.getDateLayout().setAlpha(1f);

            holder.getInfoLayout().setElevation(0);
            holder.getDateLayout().setElevation(0);

            // These three are set without the empty checks above, so a null kind code or number
            // clears the view here.
            holder.getTypeText().setText(patent.getKindCode());
            holder.getPublicNumberText().setText(patent.getPublicationNumber());
            holder.getPublicDateText().setText(publicDate);

            holder.getTypeLabel().setText("专利类型：");
            holder.getPublicNumberLabel().setText("公开号：");
            holder.getPublicDateLabel().setText("公开日期：");
        }

    }

    /**
     * Fetches the patent by id. Only when the response code is 1001 and the data is present does
     * it open the bottom dialog, showing that data at the given position within the full list.
     * onError and onComplete do nothing, so a failed request shows nothing.
     */
    public void showPatentDetail(final int position, int patentId) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getPatentById(patentId, new ResultCallback<PatentDetailEntity>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onResult(PatentDetailEntity result, Object object) {
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    PatentDetailEntity.ResponseDataBean data = result.getResponseData();

                    EnterpriseBottomDialog bottomDialog = new EnterpriseBottomDialog(context);
                    bottomDialog.showPatentPager(context, position, data, patents);
                    bottomDialog.show();
                }
            }

            @Override
            public void onError(ErrorInfo error, Object object) {

            }

            @Override
            public void onComplete(Object object) {

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //把Item的布局实例化

        View itemView = LayoutInflater.from(context).inflate(R.layout.enterprise_patent_item, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * 只需声明一个ViewHolder，实现基本的Item布局初始化
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Value views and their label views are held separately, so the logged-out state can blank
         * both.
         */
        private TextView titleText, typeText, typeLabel, publicNumberLabel, publicDateLabel, publicNumberText, publicDateText;
        private LinearLayout infoLayout;
        private RelativeLayout dateLayout;
        private ImageView arrowIcon;

        public TextView getTitleText() {
            return titleText;
        }

        public TextView getTypeText() {
            return typeText;
        }

        public TextView getPublicDateText() {
            return publicDateText;
        }

        public TextView getPublicNumberText() {
            return publicNumberText;
        }

        public TextView getTypeLabel() {
            return typeLabel;
        }

        public TextView getPublicNumberLabel() {
            return publicNumberLabel;
        }

        public TextView getPublicDateLabel() {
            return publicDateLabel;
        }

        public LinearLayout getInfoLayout() {
            return infoLayout;
        }

        public RelativeLayout getDateLayout() {
            return dateLayout;
        }

        public MyViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);
            typeText = itemView.findViewById(R.id.tv_patent_type);
            publicNumberText = itemView.findViewById(R.id.tv_public_content);
            publicDateText = itemView.findViewById(R.id.tv_public_date_content);

            infoLayout = itemView.findViewById(R.id.rl_patent_info);
            dateLayout = itemView.findViewById(R.id.rl_patent_info_date);

            typeLabel = itemView.findViewById(R.id.tv_type);
            publicNumberLabel = itemView.findViewById(R.id.tv_public);
            publicDateLabel = itemView.findViewById(R.id.tv_public_date);

            arrowIcon = itemView.findViewById(R.id.img_arrow_right);
        }

    }
}
