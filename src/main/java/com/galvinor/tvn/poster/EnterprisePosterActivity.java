/*
 * Shows a company poster built from a picture given as the intent's data URI, the signed-in user's
 * avatar and nickname, and a QR code for a path taken from the intent. initViews reads the company
 * id and QR path and adds the user id as a loginUserId query parameter when it is absent. It posts
 * a company view log when the id is nonzero, and crops the picture to the poster's ratio after
 * layout. The base class captures the container for saving and sharing.
 */
package com.galvinor.tvn.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;

import java.io.FileNotFoundException;

import network.packparam.MyJson;

import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.UserInfoUtils;

public class EnterprisePosterActivity extends BasePosterActivity {

    public ImageView avatar;
    public ImageView qrCode;
    public TextView name;
    public LinearLayout container;
    public String qrCodePath;
    public ImageView picView;
    /**
     * Defaults to 0 when the extra is absent, and 0 skips the view log.
     */
    public int companyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_poster;
    }

    @Override
    public void initViews() {
        container = findViewById(R.id.activity_enterprise_poster_container_ll);
        picView = findViewById(R.id.activity_enterprise_poster_pic_iv);
        avatar = findViewById(R.id.activity_enterprise_poster_avatar_iv);
        qrCode = findViewById(R.id.activity_enterprise_qr_code_iv);
        name = findViewById(R.id.activity_enterprise_poster_name_tv);
        if (getIntent() != null) {
            Intent intent = getIntent();
            companyId = intent.getIntExtra("companyId", 0);
            qrCodePath = intent.getStringExtra("qrCodePath");
            // The parameter is added only if "loginUserId" appears nowhere in the path. For
            // example, "p?x=1" becomes "p?x=1&loginUserId=<id>", while "p" becomes
            // "p?loginUserId=<id>".
            if (!qrCodePath.contains("loginUserId")) {
                if (qrCodePath.contains("?")) {
                    qrCodePath = qrCodePath + "&loginUserId=" + UserInfoUtils.getUserIdString();
                } else {
                    qrCodePath = qrCodePath + "?loginUserId=" + UserInfoUtils.getUserIdString();
                }
            }
            Logger.info("qrCodePath--->" + qrCodePath);
            if (companyId != 0) {
                sendCompanyLog();
            }
            Uri data = intent.getData();
            if (data != null) {
                try {
                    // The full image is decoded now, and the runnable captures it for use once the
                    // view has a width.
                    final Bitmap picBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data));
                    // Show only the top part of the picture that fits the poster's aspect ratio
                    picView.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
                            int measuredWidth = picView.getMeasuredWidth();
                            int height = 533 * measuredWidth / 300;
                            layoutParams.height = height;
                            // For example, a view width of 600 gives a height of 533 * 600 / 300 =
                            // 1066. For a 1200x3000 bitmap, the crop is min(1066 * 1200 / 600,
                            // 3000) = 2132 rows. The min keeps short images from being cropped
                            // past their height.
                            int cropHeight = Math.min(height * picBitmap.getWidth() / measuredWidth, picBitmap.getHeight());
                            // The crop keeps the full width from the top edge, so any lower part
                            // that does not fit the ratio is dropped.
                            Bitmap cropBitmap = Bitmap.createBitmap(picBitmap, 0, 0, picBitmap.getWidth(), cropHeight);
                            picView.setImageBitmap(cropBitmap);
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }

        }

        // The avatar and name come from stored user info, not from a server call.
        ImageLoadUtils.loadHead(this, UserInfoUtils.getHeadImage(), avatar);
        String nickName = UserInfoUtils.getNickName();
        if (!isEmpty(nickName)) {
            name.setText(nickName.concat("推荐给你"));
        }
        // 66 - 2 = 64 dp for both sides of the QR bitmap, with corners rounded by 3 dp when
        // loaded.
        int qrSize = DensityUtil.dpToPx(this, 66 - 2);

        Bitmap bitmap = createQrBitmap(qrCodePath, qrSize, qrSize, "1");
        ImageLoadUtils.loadBitmap(this, bitmap, qrCode, DensityUtil.dpToPx(this, 3));
    }

    private void sendCompanyLog() {
        // Fire-and-forget like the activity log: it is tagged "Company" with this id, and every
        // callback is empty.
        ApiServiceFactory.getInstance().getArticleApi().postPosterLog(UserInfoUtils.getUserIdString(), "Company", companyId, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson o, Object tag) {

            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }




    /**
     * Puts the extras under the "qrCodePath" and "companyId" keys that initViews reads, and passes
     * the picture as the intent data.
     */
    public static void launch(Context context, int companyId, String qrCode, Uri data) {
        Intent intent = new Intent(context, EnterprisePosterActivity.class);
        intent.putExtra("qrCodePath", qrCode);
        intent.putExtra("companyId", companyId);
        intent.setData(data);
        context.startActivity(intent);
    }


    @Override
    public View getPosterView() {
        return container;
    }
}
