/*
 * Shows a year-by-year schedule of activities as one flat list of year rows, date header rows and
 * activity entries, then scrolls to the entry whose id came with the launch intent. onCreate binds
 * views and runs init, which wires the list, the scroll-driven year label, the share button and a
 * login receiver, and only then asks for the schedule. A successful response rebuilds the rows
 * through buildScheduleItems and stores the share info that showShareDialog needs. scheduleList is
 * shared by the adapter, the scroll listener and the builder. A local "user_login" broadcast
 * reloads the schedule until onDestroy unregisters the receiver.
 */
package com.galvinor.tvn.mainfragment.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ScheduleBean;
import com.galvinor.tvn.bean.ScheduleListBean;
import com.galvinor.tvn.bean.ShareInfoBean;
import com.galvinor.tvn.bean.ShareItemBean;
import com.galvinor.tvn.mainfragment.find.adapter.ActivityScheduleAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityScheduleActivity extends BaseActivity {

    @BindView(R.id.activity_schedule_recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_schedule_year_tv)
    public TextView mYearTv;

    /**
     * Id of the entry to scroll to after a load; it is 0 when the launch intent carries no
     * "activityId" extra.
     */
    public int activityId;

    /**
     * Rows of type 0, 1 and 2, handed to the adapter in init and refilled in place by
     * buildScheduleItems; the scroll listener reads rows from it by position.
     */
    public List<ScheduleBean> scheduleList = new ArrayList<>();
    public ActivityScheduleAdapter adapter;
    /**
     * Stays null until a successful load; while it is null showShareDialog shows a toast instead
     * of a dialog.
     */
    public ShareInfoBean shareInfo;
    /**
     * Created from the shareInfo present at the first tap and reused on every later tap.
     */
    public ShareDialog2 shareDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
        setTitleText("示例平台活动");
        // The title bar's right image acts as the share button; its click handler is attached in
        // init.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        // init must come before the load, because the response callback fills the adapter and the
        // year label that init sets up.
        init();
        loadYearSchedule();
    }

    private void init() {
        activityId = getIntent().getIntExtra("activityId", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ActivityScheduleAdapter(this, scheduleList);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On each scroll the year of the first visible row is copied into the fixed label
                // with the year suffix. This is why buildScheduleItems sets a year on every row,
                // headers included.
                int index = layoutManager.findFirstVisibleItemPosition();
                mYearTv.setText(scheduleList.get(index).getYear().concat("年"));
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });

        // Each "user_login" broadcast triggers a fresh loadYearSchedule; the registration is
        // undone in onDestroy.
        IntentFilter localIntentFilter = new IntentFilter("user_login");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(this.loginReceiver, localIntentFilter);
    }

    private void showShareDialog() {
        if (shareInfo == null) {
            ToastUtils.showMessage("获取分享信息失败");
            return;
        }
        // The three share targets and their numeric ids are passed to ShareDialog2 as given, along
        // with the stored title, description, link and image.
        if (shareDialog == null) {
            List<ShareItemBean> shareList = new ArrayList<>();
            shareList.add(new ShareItemBean(R.mipmap.umeng_socialize_wechat, "微信", 0));
            shareList.add(new ShareItemBean(R.mipmap.umeng_socialize_wxcircle, "朋友圈", 1));
            shareList.add(new ShareItemBean(R.mipmap.umeng_socialize_copyurl, "复制链接", 5));
            shareDialog = new ShareDialog2(this, shareInfo.getTitle(), shareInfo.getDescription(),
                    shareInfo.getLink(), shareInfo.getImage());
            shareDialog.setStatIds("ActivtySchedule", "");
            shareDialog.setShareItems(shareList);
        }

        shareDialog.show();
    }


    /**
     * Requests the schedule for the current user id. A response code of 1001 with data replaces
     * shareInfo, and rebuilds the rows only when the list is non-empty, so an empty list keeps the
     * old rows. Any other code, or null data, shows the response message as a toast. A transport
     * error shows the error message instead.
     */
    private void loadYearSchedule() {
        ApiServiceFactory.getInstance().getActivityApi()
                .getYearScheduleList(UserInfoUtils.getUserIdString(), new ResultCallback<ScheduleListBean>() {
                    @Override
                    public void onResult(ScheduleListBean scheduleListBean, Object o) {
                        dismissLoading();
                        if (scheduleListBean.getResponseCode() == 1001 && scheduleListBean.getResponseData() != null) {
                            if (scheduleListBean.getResponseData().getList() != null && !scheduleListBean.getResponseData().getList().isEmpty()) {
                                buildScheduleItems(scheduleListBean.getResponseData().getList());
                            }
                            shareInfo = scheduleListBean.getResponseData().getShareInfo();
                        } else {
                            ToastUtils.showMessage(scheduleListBean.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        dismissLoading();
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {
                        showLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init; without it the broadcast manager would keep holding
        // this activity's receiver after the screen is gone.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(this.loginReceiver);
    }

    /**
     * The id passed here chooses which entry the schedule scrolls to once it loads.
     */
    public static void launch(Context context, int activityId) {
        Intent intent = new Intent(context, ActivityScheduleActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    // Item types: 0 = year header, 1 = month/day header, 2 = activity entry
    private void buildScheduleItems(List<ScheduleListBean.ListBean> calendarItems) {
        // Clearing first makes each load replace the rows instead of adding to them. For each
        // server item the loop adds any header rows that are needed, then the item itself.
        scheduleList.clear();
        // These hold the previous item's year, its "MM.dd" and whether it was month-only
        // (isTimeText == 1). Together they decide whether the next item needs a header.
        String laseDateFormat = "";
        String laseMonthDay = "";
        boolean laseIsYear = false;

        for (int i = 0; i < calendarItems.size(); i++) {
            ScheduleListBean.ListBean item = calendarItems.get(i);

            // The first item gets a date header but no year row, because the fixed label already
            // shows its year; the label is set here because no scroll has happened yet.
            if (i == 0) {
                laseDateFormat = formatTime(item.getTimeText(), "yyyy");
                String laseMonth = formatTime(item.getTimeText(), "MM");
                laseMonthDay = formatTime(item.getTimeText(), "MM.dd");
                laseIsYear = item.getIsTimeText() == 1;
                mYearTv.setText(laseDateFormat.concat("年"));
                Logger.info("stamp--->" + item.getTimeText() + "\n" + "---year--->" + laseDateFormat + "\n" +
                        "----month---->" + laseMonth + "\n" + "----day--->" + laseMonthDay);
                ScheduleBean scheduleBean = new ScheduleBean();
                scheduleBean.setType(1);
                scheduleBean.setYear(laseDateFormat);
                // Month-only items get a "MM" header with the month suffix, and dated items get
                // "MM.dd".
                if (laseIsYear) {
                    scheduleBean.setMonthShowStr(laseMonth.concat("月"));
                } else {
                    scheduleBean.setMonthShowStr(laseMonthDay);
                }
                scheduleList.add(scheduleBean);

                item.setType(2);
                item.setYear(laseDateFormat);
                scheduleList.add(item);

                continue;
            }

            // Same year: a month-only item gets a header after a dated item or a new month, so a
            // run of month-only items in one month shares one "MM月" header. A dated item gets a header after a
            // month-only item, or when its day differs from the last one.
            if (laseDateFormat.equals(formatTime(item.getTimeText(), "yyyy"))) {
                // Worked case within one year: month-only items a and b in the same month, then
                // dated items c and d on one day, then e on a later day. Headers come out before a
                // (its month), c and e (their days), and none before b or d.
                if (item.getIsTimeText() == 1) {
                    // startsWith on the previous "MM.dd" compares only the month, since both
                    // strings begin with a two-digit month.
                    if (!laseIsYear || !laseMonthDay.startsWith(formatTime(item.getTimeText(), "MM"))) {
                        ScheduleBean monthBean = new ScheduleBean();
                        monthBean.setType(1);
                        monthBean.setYear(laseDateFormat);
                        monthBean.setMonthShowStr(formatTime(item.getTimeText(), "MM").concat("月"));
                        scheduleList.add(monthBean);
                    }
                } else {
                    if (laseIsYear) {
                        ScheduleBean monthBean = new ScheduleBean();
                        monthBean.setType(1);
                        monthBean.setYear(laseDateFormat);
                        monthBean.setMonthShowStr(formatTime(item.getTimeText(), "MM.dd"));
                        scheduleList.add(monthBean);
                    } else {
                        if (!laseMonthDay.equals(formatTime(item.getTimeText(), "MM.dd"))) {
                            ScheduleBean monthBean = new ScheduleBean();
                            monthBean.setType(1);
                            monthBean.setYear(laseDateFormat);
                            monthBean.setMonthShowStr(formatTime(item.getTimeText(), "MM.dd"));
                            scheduleList.add(monthBean);
                        }
                    }
                }
            } else {
                // Any change in the formatted year, not only a step to the next year, adds a
                // type-0 year row. It always adds a date header for the item after it, whatever
                // kind the previous item was.
                ScheduleBean scheduleYear = new ScheduleBean();
                scheduleYear.setType(0);
                scheduleYear.setYear(formatTime(item.getTimeText(), "yyyy"));
                scheduleList.add(scheduleYear);

                ScheduleBean firstBean = new ScheduleBean();
                firstBean.setType(1);
                firstBean.setYear(formatTime(item.getTimeText(), "yyyy"));
                if (item.getIsTimeText() == 1) {
                    firstBean.setMonthShowStr(formatTime(item.getTimeText(), "MM").concat("月"));
                } else {
                    firstBean.setMonthShowStr(formatTime(item.getTimeText(), "MM.dd"));
                }
                scheduleList.add(firstBean);
            }

            // Tracking state is updated only after the header choice, so the checks above always
            // compare against the previous item.
            laseDateFormat = formatTime(item.getTimeText(), "yyyy");
            String laseMonth = formatTime(item.getTimeText(), "MM");
            laseMonthDay = formatTime(item.getTimeText(), "MM.dd");
            laseIsYear = item.getIsTimeText() == 1;

            // The server item becomes a type-2 row and carries its year for the scroll listener.
            item.setType(2);
            item.setYear(laseDateFormat);
            scheduleList.add(item);
        }

        adapter.notifyDataSetChanged();

        // Finds the first type-2 row whose id matches and aims at the header directly above it
        // when that row is type 1, so the date stays visible. For example, a header at 4 with the
        // entry at 5 scrolls to 4. Type-2 rows here are exactly the ListBean items, which is why
        // the type check comes before the cast. A target of 0, meaning no match or a match at the
        // top, leaves the scroll position alone.
        int scrollPosition = 0;
        for (int i = 0; i < scheduleList.size(); i++) {
            if (scheduleList.get(i).getType() == 2 && ((ScheduleListBean.ListBean) scheduleList.get(i)).getActivityId() == activityId) {
                scrollPosition = i - 1;
                if (scrollPosition < 0 || scheduleList.get(scrollPosition).getType() != 1) {
                    scrollPosition = i;
                }
                break;
            }
        }
        if (scrollPosition != 0) mRecyclerView.scrollToPosition(scrollPosition);
    }

    /**
     * Reads the string as Unix seconds and multiplies by 1000 for milliseconds. It formats in the
     * device's default time zone and locale, and a non-numeric string makes Long.parseLong throw
     * NumberFormatException.
     */
    private String formatTime(String beforeTime, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(Long.parseLong(beforeTime) * 1000);
    }

    /**
     * Ignores the intent's contents; any login broadcast simply reloads the schedule.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
            loadYearSchedule();
        }
    };
}
