/*
 * Lets the user pick one of three video auto-play modes, shows a check mark beside the chosen row
 * and keeps the choice in DataCache under "playSettingType". onCreate must find the views before
 * it restores the saved value, because updateSelection changes the check-mark ImageViews. Each row
 * click goes through onClick into updateSelection with saving turned on, so the visible mark and
 * the stored int change together.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;

import app.util.DataCache;

public class PlaySettingSelectActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout allRl;
    public ImageView allIv;
    public View line1;
    public RelativeLayout wifiRl;
    public ImageView wifiIv;
    public View line2;
    public RelativeLayout closeRl;
    public ImageView closeIv;
    /**
     * These three values are what gets stored under "playSettingType" and compared on the next
     * start, so changing them would misread settings already saved.
     */
    public static final int SELECT_ALL = 0;
    public static final int SELECT_WIFI = 1;
    public static final int SELECT_CLOSE = 2;

    /**
     * Starts at SELECT_WIFI (1), the same fallback used when DataCache has nothing stored yet.
     */
    public int selectedType = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PlaySettingSelectActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_setting_select);
        setTitleText("视频自动播放");
        initView();
        // Runs after initView because updateSelection needs the ImageViews found there.
        restoreSavedSelection();
    }

    private void restoreSavedSelection() {
        // On first launch nothing is stored, so the fallback 1 marks the wifi row.
        selectedType = DataCache.getIntOrDefault("playSettingType", 1);
        updateSelection(selectedType, false);
    }

    /**
     * Exactly one mark becomes visible for 0, 1 or 2; any other type matches no branch and leaves
     * the marks as they were. Restoring passes isSave false so reading does not write the same
     * value back.
     */
    private void updateSelection(int type, boolean isSave) {
        if (type == SELECT_ALL) {
            allIv.setVisibility(View.VISIBLE);
            wifiIv.setVisibility(View.GONE);
            closeIv.setVisibility(View.GONE);
        } else if (type == SELECT_WIFI) {
            allIv.setVisibility(View.GONE);
            wifiIv.setVisibility(View.VISIBLE);
            closeIv.setVisibility(View.GONE);
        } else if (type == SELECT_CLOSE) {
            allIv.setVisibility(View.GONE);
            wifiIv.setVisibility(View.GONE);
            closeIv.setVisibility(View.VISIBLE);
        }
        if (isSave)
            DataCache.putInt("playSettingType", type);
    }

    private void initView() {
        allRl = findViewById(R.id.activity_play_setting_select_all_rl);
        allIv = findViewById(R.id.activity_play_setting_select_all_iv);
        line1 = findViewById(R.id.line_1);
        wifiRl = findViewById(R.id.activity_play_setting_select_wifi_rl);
        wifiIv = findViewById(R.id.activity_play_setting_select_wifi_iv);
        line2 = findViewById(R.id.line_2);
        closeRl = findViewById(R.id.activity_play_setting_select_close_rl);
        closeIv = findViewById(R.id.activity_play_setting_select_close_iv);

        // The whole RelativeLayout row takes the click rather than only the icon, and onClick
        // tells rows apart by view id.
        allRl.setOnClickListener(this);
        wifiRl.setOnClickListener(this);
        closeRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_play_setting_select_all_rl:
                updateSelection(SELECT_ALL, true);
                break;
            case R.id.activity_play_setting_select_close_rl:
                updateSelection(SELECT_CLOSE, true);
                break;
            case R.id.activity_play_setting_select_wifi_rl:
                updateSelection(SELECT_WIFI, true);
                break;
        }
    }
}
