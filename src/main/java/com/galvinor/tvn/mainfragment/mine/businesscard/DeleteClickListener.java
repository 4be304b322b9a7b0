/*
 * Confirm action of the delete dialog: it asks the adapter's activity to delete the card by id,
 * passes a DeleteResultCallback that reaches back to this listener, then closes the dialog without
 * waiting for the request.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.view.View;

import app.dialog2.QuitLoginDialog;

public class DeleteClickListener implements View.OnClickListener {
    public final CardLongClickListener cardListener;
    public final QuitLoginDialog dialog;

    public DeleteClickListener(CardLongClickListener cardListener, QuitLoginDialog dialog) {
        this.cardListener = cardListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MyCollectionCardActivity activity = MyCollectionCardAdapter.getActivity(cardListener.adapter);
        activity.deleteCard(cardListener.card.getId(), new DeleteResultCallback(DeleteClickListener.this));
        dialog.dismiss();
    }
}
