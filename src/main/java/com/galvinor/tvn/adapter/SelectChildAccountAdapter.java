/*
 * Lists accounts with a name and a role label and shows each name in black or grey according to
 * one flag chosen by mode: card mode, apply mode, or the release flag by default. The two-argument
 * constructor always turns card mode on; the three-argument one sets apply mode from its argument
 * and leaves card mode off, so passing false there means the release flag decides. On a tap, a row
 * whose deciding flag is 1 is passed to the listener with its position; otherwise a toast explains
 * why the account has nothing to open and the listener is not called.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ChangeAccountEntity;

import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.ToastUtils;

public class SelectChildAccountAdapter extends RecyclerView.Adapter<SelectChildAccountAdapter.ViewHolder> {

    public Context context;
    public List<ChangeAccountEntity.ResponseDataBean> accounts;
    /**
     * Checked before applyMode in both binding and clicks, so it wins if both are true.
     */
    public boolean cardMode = false;
    public boolean applyMode = false;
    /**
     * May stay null; then a tap on an enabled row does nothing.
     */
    public OnItemPositionListener<ChangeAccountEntity.ResponseDataBean> listener;

    public SelectChildAccountAdapter(Context context, List<ChangeAccountEntity.ResponseDataBean> accounts) {
        this.context = context;
        // The only place card mode is set, so this constructor ties the list to the card flag.
        this.cardMode = true;
        this.accounts = accounts;
    }

    public SelectChildAccountAdapter(Context context, boolean applyMode, List<ChangeAccountEntity.ResponseDataBean> accounts) {
        this.context = context;
        this.applyMode = applyMode;
        this.accounts = accounts;
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0 : accounts.size();
    }

    public void setListener(OnItemPositionListener<ChangeAccountEntity.ResponseDataBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_account
                , parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ChangeAccountEntity.ResponseDataBean account = accounts.get(position);
        // A null user name is shown as empty text rather than passed on as null.
        holder.nameText.setText(account.getUserName() == null ? "" : account.getUserName());
        // The role label comes from the account's main-account type through mainTypeLabel.
        holder.valueText.setText(mainTypeLabel(account.getIsMain()));
        // Flag value 1 gives black text and any other value grey, e.g. 0 or 2 show grey.
        if (cardMode) {
            holder.nameText.setTextColor(context.getResources().getColor(account.getIsHasCard() == 1 ? R.color
                    .black : R.color.text_color_999999));
        } else if (applyMode) {
            holder.nameText.setTextColor(context.getResources().getColor(account.getIsApply() == 1 ? R.color
                    .black : R.color.text_color_999999));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(account.getIsRelease() == 1 ? R.color
                    .black : R.color.text_color_999999));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicks follow the same mode order and flags as the colouring above, so a
                // black row is one that reaches the listener.
                if (cardMode) {
                    if (account.getIsHasCard() == 1) {
                        if (listener != null) {
                            listener.onItemAt(account, position);
                        }
                    } else {
                        ToastUtils.showMessage("TA的名片夹为空");
                    }
                    // Returning here keeps card mode from falling through to the apply or release
                    // checks.
                    return;
                }
                if (applyMode) {
                    if (account.getIsApply() == 1) {
                        if (listener != null) {
                            listener.onItemAt(account, position);
                        }
                    } else {
                        ToastUtils.showMessage("TA未报名过项目");
                    }
                    return;
                }
                // Default mode, reached only when both cardMode and applyMode are false.
                if (account.getIsRelease() == 1) {
                    if (listener != null) {
                        listener.onItemAt(account, position);
                    }
                } else {
                    ToastUtils.showMessage("TA未发布过项目");
                }
            }
        });
    }

    /**
     * Maps -1 to 3 to fixed role labels; any other value, e.g. 4 or -2, gives an empty label.
     */
    private String mainTypeLabel(int type) {
        switch (type) {
            case -1:
                return "未关联公司";
            case 0:
                return "子账号";
            case 1:
                return "主账号";
            case 2:
                return "同事";
            case 3:
                return "待主账号";
            default:
                return "";
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView valueText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.item_child_account_name_tv);
            this.valueText = itemView.findViewById(R.id.item_child_account_value_tv);
        }
    }
}
