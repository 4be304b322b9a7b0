/*
 * Shows the logged-in user's card together with a QR code of the card's landing page. onCreate
 * binds the four views and then asks the card API for the share info of the current user id. The
 * callback either shows the server message or hands the data to showCard, which fills the avatar,
 * the name and the company line and renders the code. Nothing is cached, so each launch makes a
 * fresh request.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CardShareInfoEntity;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.QrCodeUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;

/**
 * The user's own QR code: the landing page of their business card, which the scanner opens as
 * their card.
 */
public class MineQrcodeActivity extends BaseActivity {
    public ImageView headImage;
    public TextView nameView;
    public TextView companyView;
    public ImageView qrcodeImage;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineQrcodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_qrcode);
        setTitleText("我的二维码");
        headImage = findViewById(R.id.activity_mine_qrcode_head_iv);
        nameView = findViewById(R.id.activity_mine_qrcode_name_tv);
        companyView = findViewById(R.id.activity_mine_qrcode_company_tv);
        qrcodeImage = findViewById(R.id.activity_mine_qrcode_iv);
        // The views are bound before this request because the callbacks write into them. The 0 and
        // 1 arguments are passed as they stand.
        ApiServiceFactory.getInstance().getCardApi().getCardShareInfo(UserInfoUtils.getUserId2(), 0, 1, new ResultCallback<CardShareInfoEntity>() {
            @Override
            public void onResult(CardShareInfoEntity data, Object tag) {
                // A response code other than 1001 and a missing payload are treated the same way:
                // only the server's message is shown, and the views keep whatever the layout gives
                // them.
                if (data.getResponseCode() != 1001 || data.getResponseData() == null) {
                    ToastUtils.showMessage(data.getResponseMessage());
                    return;
                }
                showCard(data.getResponseData());
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    private void showCard(CardShareInfoEntity.ResponseDataBean card) {
        ImageLoadUtils.loadHead(this, card.getHeadImage(), headImage);
        nameView.setText(card.getUserName());
        // The job title is added after a space only when it is non-empty. For example, company
        // "Shop" with title "Manager" gives "Shop Manager", while an empty title gives just
        // "Shop".
        companyView.setText(TextUtils.isEmpty(card.getJobTitle()) ? card.getCompanyName() : card.getCompanyName() + " " + card.getJobTitle());
        // One value is used for both width and height, so the QR bitmap is square and sized from
        // 220dp.
        int size = DensityUtil.dp2px(this, 220.0F);
        qrcodeImage.setImageBitmap(QrCodeUtils.createQrCode(card.getLandingPageUrl(), size, size, "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
    }
}
