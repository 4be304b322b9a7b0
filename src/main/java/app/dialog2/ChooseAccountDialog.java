/*
 * Shows the supplied accounts in a vertical list inside a centered fixed-size dialog and lets the
 * user confirm one of them. The adapter reports each tap back to the dialog, which stores the user
 * name and id and rewrites the label. The confirm area then passes that stored pair to the
 * registered listener and closes the dialog, so a listener has to be set before confirming.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ChooseAccountAdapter;
import com.galvinor.tvn.bean.UserMoreAccountEntity;

import java.util.List;

import app.dialog.FixedSizeDialog;
import app.callback2.OnEntryCountListener;
import app.util.ToastUtils;

/**
 * Lists accounts and returns the tapped account and user id to the caller only after the confirm
 * area is pressed.
 */
public class ChooseAccountDialog extends FixedSizeDialog {

    /**
     * Called with the stored name and id when confirm is pressed; while it is null, a confirm
     * press after a selection does nothing and the dialog stays open.
     */
    public OnEntryCountListener accountSelectListener;
    public ChooseAccountAdapter adapter;
    /**
     * Stay at 0 and null until the adapter reports its first tap.
     */
    public int selectedUserId;
    public String selectedAccount;

    public List<UserMoreAccountEntity.ResponseDataBean> accounts;
    public RecyclerView recyclerView;
    public LinearLayout confirmContainer;
    public TextView selectionLabel;

    public ChooseAccountDialog(Context context, List<UserMoreAccountEntity.ResponseDataBean> accounts) {
        super(context, Gravity.CENTER);
        this.accounts = accounts;
        setAnimations(R.style.anim_center);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_account, null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.recyclerViewChooseAccount);
        confirmContainer = view.findViewById(R.id.ll_choose);
        selectionLabel = view.findViewById(R.id.tv_choose);
        // Must run before the adapter listener is attached below, because this is where the
        // adapter field is created.
        setupAdapter();

        confirmContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the only selection flag: a label still reading exactly "请选择"
                // is treated as no choice, and any other text, such as the one written by the tap
                // handler, lets the stored pair through.
                if (!selectionLabel.getText().toString().equals("请选择")) {
                    if (accountSelectListener != null) {
                        accountSelectListener.onEntryCount(selectedAccount, selectedUserId);
                        dismiss();
                    }
                } else {
                    ToastUtils.showMessage("请选择一个账号");
                }
            }
        });
        adapter.setOnEntryCountListener(new OnEntryCountListener() {
            @Override
            public void onEntryCount(String userName, int userId) {
                // Only the latest pick is kept; for example, choosing "abc" with user id 2 shows
                // "已选择（abc）".
                selectedUserId = userId;
                selectedAccount = userName;
                selectionLabel.setText(String.format("已选择（%s）", userName));
                // Full opacity marks the label as holding a real choice; its starting alpha comes
                // from the layout.
                selectionLabel.setAlpha(1.0F);
            }
        });
    }

    public void setAccountSelectListener(OnEntryCountListener accountSelectListener) {
        this.accountSelectListener = accountSelectListener;
    }

    private void setupAdapter() {
        // Uses the context field inherited from the base dialog and the accounts list stored by
        // the constructor, so it must run after both are set.
        adapter = new ChooseAccountAdapter(context, accounts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
