/*
 * Connects ApplyDialog to the network: a submitted reason is sent with checkExchangeCode for the
 * current user and the bean's live room, and this instance is handed to ApplyCallback so the
 * callback can reach the dialog, bean, list position and activity held in the package-private
 * fields.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import com.galvinor.tvn.bean.LiveRoomListBean;

import app.dialog2.ApplyDialog;
import app.net.ApiServiceFactory;
import app.util.UserInfoUtils;

public class ApplyReasonListener implements ApplyDialog.ApplyListener {

    final LiveRoomListBean.ResponseDataBean bean;
    final ApplyDialog dialog;
    final int position;
    final MeetingDataActivity activity;

    public ApplyReasonListener(MeetingDataActivity meetingActivity, LiveRoomListBean.ResponseDataBean data, ApplyDialog dialog, int position) {
        this.activity = meetingActivity;
        this.bean = data;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onSubmit(String applyReason) {
        ApiServiceFactory.getInstance().getArticleApi().checkExchangeCode(UserInfoUtils.getUserIdString(), bean.getLiveRoomId(), applyReason,
                new ApplyCallback(this));
    }
}
