/*
 * Decides the first screen the app shows; it sets no layout of its own. Without the stored consent
 * flag it shows the privacy dialog: agreeing saves the flag and opens the guide, and declining
 * closes the app. With the flag it asks the config for the launch ad. When the ad has a file name,
 * Glide downloads the image and WelcomeAdvActivity receives the ad and the local path. A failed
 * request, a missing image or a failed download leads to MainActivity.
 */
package com.galvinor.tvn.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.bean.AdvertisementEntity;

import java.io.File;

import app.callback2.OnEnterExitListener;
import app.dialog2.PrivacyDialog;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.DataCache;
import net.melsatia.ResultCallback;

/**
 * Launcher: the privacy consent until isAgreePrivacy is stored, then the intro on that first start;
 * later starts show the configured splash ad, otherwise the main screen.
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is written only in onEnterAction, so the dialog returns on every start until
        // the user agrees once.
        if (DataCache.getBooleanOrDefault("isAgreePrivacy", false)) {
            requestSplashAd();
            return;
        }
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setListener(new OnEnterExitListener() {
            @Override
            public void onEnterAction() {
                // The flag is saved before leaving, so the next start takes the splash ad path.
                DataCache.putBoolean("isAgreePrivacy", true);
                GuideActivity.launch(LaunchActivity.this);
                finish();
            }

            @Override
            public void onExitAction() {
                // Declining stores nothing, so the dialog shows again on the next start.
                finish();
            }
        });
        privacyDialog.show();
    }

    /**
     * Source type 0 asks the config for the launch page's ad. The image is downloaded first, since
     * WelcomeAdvActivity shows it from a local file.
     */
    private void requestSplashAd() {
        ApiServiceFactory.getInstance().getUserApi().getConfig(0, new ResultCallback<AdvertisementEntity>() {
            @Override
            public void onResult(AdvertisementEntity entity, Object data) {
                // All three checks must pass; a missing file name goes to the main screen instead
                // of an empty ad.
                if (entity.getResponseCode() == 1001 && entity.getResponseData() != null
                        && !TextUtils.isEmpty(entity.getResponseData().getDefaultFileName())) {
                    downloadAdImage(entity.getResponseData());
                } else {
                    openMain();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                openMain();
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    private void downloadAdImage(final AdvertisementEntity.ResponseDataBean ad) {
        // The config reply can arrive after the activity is gone, and Glide refuses to start a
        // load for a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        // downloadOnly returns the image as a file in Glide's cache rather than a decoded
        // drawable.
        Glide.with(this).downloadOnly().load(ad.getDefaultFileName()).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                Intent intent = new Intent(LaunchActivity.this, WelcomeAdvActivity.class);
                // The ad screen receives both the ad bean and the path of the downloaded file.
                intent.putExtra("ad_entity", ad);
                intent.putExtra("imgFilePath", file.getAbsolutePath());
                startActivity(intent);
                finish();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                openMain();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void openMain() {
        // A late callback on an activity that is already finishing does not start a second main
        // screen.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
