/*
 * Receives the delete request's result and, only for code 1001, removes the card from the adapter
 * at the position captured when the long-press listener was bound.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import app.callback2.OnCodeMessageListener;

public class DeleteResultCallback implements OnCodeMessageListener {
    public final DeleteClickListener deleteListener;

    public DeleteResultCallback(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onCodeMessage(int code, String message) {
        if (code == 1001) {
            deleteListener.cardListener.adapter.removeItem(deleteListener.cardListener.position);
        }
    }
}
