/*
 * Shows the saved play setting on a settings screen and opens a selection screen when its row is
 * tapped. The label is read from DataCache in onResume rather than onCreate, so a choice made on
 * the selection screen shows up once the user returns here.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;

import app.util.DataCache;

public class PlaySettingActivity extends BaseActivity {
    public TextView optionsTv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PlaySettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_setting);
        setTitleText("播放设置");
        optionsTv = findViewById(R.id.activity_play_setting_options_tv);
        findViewById(R.id.activity_play_setting_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaySettingSelectActivity.start(PlaySettingActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // An unset key falls back to 1, so a fresh install shows the WiFi-only label. 0 maps to
        // mobile network and WiFi, and any other stored value, for example 2, shows the off label.
        int playSettingType = DataCache.getIntOrDefault("playSettingType", 1);
        if (playSettingType == 0) {
            optionsTv.setText("移动网络和WiFi");
        } else if (playSettingType == 1) {
            optionsTv.setText("仅WiFi");
        } else {
            optionsTv.setText("关闭");
        }
    }
}
