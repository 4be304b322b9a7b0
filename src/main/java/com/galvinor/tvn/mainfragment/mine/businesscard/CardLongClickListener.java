/*
 * Long-pressing a collected card asks for confirmation before deleting it: the listener keeps the
 * adapter, the card and its bound position, opens a QuitLoginDialog and hands itself to a
 * DeleteClickListener as the dialog's confirm action.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.view.View;

import com.galvinor.tvn.bean.MyCollectionCardListEntity;

import app.dialog2.QuitLoginDialog;

public class CardLongClickListener implements View.OnLongClickListener {
    public final MyCollectionCardAdapter adapter;
    public final MyCollectionCardListEntity.ResponseDataBean.NewCardListBean card;
    public final int position;

    public CardLongClickListener(MyCollectionCardAdapter myAdapter, MyCollectionCardListEntity.ResponseDataBean.NewCardListBean card, int position) {
        this.adapter = myAdapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // In edit mode the press is consumed without a dialog, and returning true also keeps a
        // click from firing after the long press.
        if (MyCollectionCardAdapter.isEditMode(adapter)) return true;
        QuitLoginDialog dialog = new QuitLoginDialog(MyCollectionCardAdapter.getActivity(adapter));
        dialog.show();
        dialog.setConfirmListener(new DeleteClickListener(CardLongClickListener.this, dialog));
        return true;
    }
}
