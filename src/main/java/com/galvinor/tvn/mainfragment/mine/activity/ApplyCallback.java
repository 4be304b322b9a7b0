/*
 * Handles the server reply to a reason submitted through ApplyReasonListener, reaching that
 * listener's dialog, bean, position and activity fields. A 1001 response code closes the dialog,
 * marks the row exchanged, redraws it and opens LiveRoomFilesActivity. Any other code shows the
 * server message inside the dialog, and a transport error clears the submitting state and shows a
 * toast.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import app.error.ErrorInfo;

import net.melsatia.ResultCallback;

import network.packparam.MyJson;

import app.util.ToastUtils;

public class ApplyCallback implements ResultCallback<MyJson> {

    private final ApplyReasonListener reasonListener;

    public ApplyCallback(ApplyReasonListener reasonListener) {
        this.reasonListener = reasonListener;
    }

    @Override
    public void onResult(MyJson result, Object extra) {
        reasonListener.dialog.setSubmitting(false);
        if (result.getInt("responseCode") == 1001) {
            reasonListener.dialog.dismiss();
            // The flag is set before notifyItemChanged so the redrawn row shows the exchanged
            // state, and later taps on it open the files screen directly instead of the confirm
            // dialog.
            reasonListener.bean.setIsExchanged(1);
            MeetingDataActivity.getAdapter(reasonListener.activity).notifyItemChanged(reasonListener.position);
            LiveRoomFilesActivity.start(reasonListener.activity, reasonListener.bean.getLiveRoomId(),
                    reasonListener.bean.getLiveRoomTitle(), true);
        } else {
            reasonListener.dialog.showError(result.getString("responseMessage"));
        }
    }

    @Override
    public void onError(ErrorInfo error, Object extra) {
        reasonListener.dialog.setSubmitting(false);
        ToastUtils.showMessage(error.getMessage());
    }

    @Override
    public void onComplete(Object extra) {
        reasonListener.dialog.setSubmitting(true);
    }
}
