/*
 * Bottom sheet for one company that shows its tags and passes taps on the tag row, remark and
 * collect-status items to a CompanyActionListener. Tags are fetched on every show() and on
 * refresh(), for the current user and the companyId given at construction. The response only sets
 * the text and visibility of tagsView, and the listener's choices are left to the caller.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseTagBean;

import app.net.ApiServiceFactory;
import app.dialog.FullWidthDialog;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

/**
 * 公司管理弹窗：标签、备注、收藏状态
 */

public class CompanyManagerDialog extends FullWidthDialog {

    private Context context;
    private CompanyActionListener listener;
    private final TextView tagsView;
    /**
     * Rebuilt from "" on every non-empty response, so tags from an earlier load are not kept.
     */
    private String tagsText = "";
    /**
     * Fixed at construction; every tag request uses it.
     */
    private int companyId;

    public CompanyManagerDialog(@NonNull Context context, int companyId) {
        super(context, Gravity.BOTTOM);
        this.context = context;
        this.companyId = companyId;
        setAnimations(R.style.anim_bottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_company_manager, null);
        setContentView(contentView);
        LinearLayout setTagsView = contentView.findViewById(R.id.dialog_company_manager_set_tag_ll);
        tagsView = contentView.findViewById(R.id.dialog_company_manager_tags_tv);
        TextView editRemarkView = contentView.findViewById(R.id.dialog_company_manager_remark_tv);
        TextView editColletStatus = contentView.findViewById(R.id.dialog_company_manager_collect_status_tv);
        contentView.findViewById(R.id.dialog_company_manager_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setTagsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, so taps do nothing without one. The dialog stays open
                // after these taps.
                if(null != listener){
                    listener.onTagsClick();
                }
            }
        });

        editRemarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener){
                    listener.onRemarkClick();
                }
            }
        });

        editColletStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener){
                    listener.onCollectStatusClick();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Loads tags on every show, so reopening the same instance gets the server's current tags.
        loadTags();
    }

    private void loadTags() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getTagByCompanyId(UserInfoUtils.getUserIdString(), companyId, new ResultCallback<EnterpriseTagBean>() {
            @Override
            public void onResult(EnterpriseTagBean result, Object flag) {
                // Tags are shown only for code 1001 with a non-empty list. Any other code, or an
                // empty or null list, hides the view, while onError leaves it as it was.
                if (result.getResponseCode() == 1001) {
                    if (null != result.getResponseData() && !result.getResponseData().isEmpty()) {
                        tagsText = "";
                        for (int i = 0; i < result.getResponseData().size(); i++) {
                            // Joins tag names with "、". For example, ["A","B","C"] becomes
                            // "A、B、C", because the separator is skipped after the last name.
                            tagsText = tagsText.concat(result.getResponseData().get(i).getTagName());
                            if (i != result.getResponseData().size() - 1) {
                                tagsText = tagsText.concat("、");
                            }
                        }
                        tagsView.setText(tagsText);
                        tagsView.setVisibility(View.VISIBLE);
                    } else {
                        tagsView.setVisibility(View.GONE);
                    }
                } else {
                    tagsView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorInfo error, Object flag) {

            }

            @Override
            public void onComplete(Object flag) {

            }
        });
    }

    /**
     * Lets the caller reload the tags while the dialog stays open.
     */
    public void refresh() {
        loadTags();
    }

    public void setListener(CompanyActionListener listener) {
        this.listener = listener;
    }

    public interface CompanyActionListener{
        void onTagsClick();
        void onRemarkClick();
        void onCollectStatusClick();
    }
}
