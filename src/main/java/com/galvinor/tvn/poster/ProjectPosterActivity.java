/*
 * Builds a shareable poster for a purchase project entirely from intent extras. launch packs the
 * company and project names, the urgency flag, the purchase id, optional picture and QR paths, and
 * a MapIntent of detail pairs. initViews reads them back and fills the header, the title, the
 * picture, the QR code and one row per detail pair inside container. When the purchase id is
 * non-zero it also posts a poster log request. CenteredImageSpan draws the urgent icon at the end
 * of the title, centred vertically on the text, and getPosterView and getLayoutId return the
 * container and the layout resource.
 */
package com.galvinor.tvn.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MapIntent;

import java.util.LinkedHashMap;
import java.util.Map;

import net.melsatia.ResultCallback;

import network.packparam.MyJson;

public class ProjectPosterActivity extends BasePosterActivity {

    /**
     * 海报图
     */
    public ImageView picView;

    public LinearLayout container;

    public LinearLayout demandLayout;

    /**
     * Detail pairs shown as rows; stays null when no mapIntent extra was passed, and then no rows
     * are built.
     */
    public LinkedHashMap<String, String> extraMap;

    public ImageView avatarView;

    public TextView nameView;

    public TextView posterTitleView;

    public RelativeLayout picContainer;

    public ImageView qrCodeView;

    public String imagePath;

    /**
     * Zero means no id was passed, and then no log request is sent.
     */
    public int purchaseId;

    public String qrCodePath;

    private void initView() {
        container = findViewById(R.id.activity_project_poster_container_ll);
        demandLayout = findViewById(R.id.activity_project_poster_demand_ll);
        avatarView = findViewById(R.id.activity_project_poster_avatar_iv);
        nameView = findViewById(R.id.activity_project_poster_name_tv);
        posterTitleView = findViewById(R.id.activity_project_poster_title_tv);
        picView = findViewById(R.id.activity_project_poster_pic_iv);
        picContainer = findViewById(R.id.activity_project_poster_pic_container_rl);
        qrCodeView = findViewById(R.id.activity_project_qr_code_iv);
        // post defers the work until after layout, when the measured width is known; the height is
        // then set equal to it so the picture area is square, e.g. a 300px-wide view becomes 300px
        // tall.
        picView.post(new Runnable() {
            @Override
            public void run() {
                int width = picView.getMeasuredWidth();
                picView.getLayoutParams().height = width;
            }
        });
    }

    private void requestStoragePermission() {
        // Sends a poster log with type "Purchas" and the purchase id for the current user; all
        // three callbacks are empty, so success or failure changes nothing on screen.
        ApiServiceFactory.getInstance().getArticleApi().postPosterLog(UserInfoUtils.getUserIdString(), "Purchas",
                purchaseId, new ResultCallback<MyJson>() {
                    @Override
                    public void onError(ErrorInfo error, Object fromTag) {

                    }


                    @Override
                    public void onComplete(Object fromTag) {

                    }


                    @Override
                    public void onResult(MyJson jsonData, Object fromTag) {

                    }
                });
    }

    @Override
    public View getPosterView() {
        return container;
    }

    @Override
    public void initViews() {
        initView();
        if (getIntent().getSerializableExtra("mapIntent") != null) {
            MapIntent mapIntent = (MapIntent) getIntent().getSerializableExtra("mapIntent");
            extraMap = mapIntent.getMap();
        }
        imagePath = getIntent().getStringExtra("imgPath");
        qrCodePath = getIntent().getStringExtra("qrCodePath");
        // Defaults to true, so a caller that omits the extra gets the urgent icon; launch always
        // sets it explicitly.
        boolean isUrgent = getIntent().getBooleanExtra("isUrgent", true);
        String companyName = getIntent().getStringExtra("companyName");
        String projectName = getIntent().getStringExtra("projectName");
        purchaseId = getIntent().getIntExtra("purchaseId", 0);
        if (purchaseId != 0) {
            requestStoragePermission();
        }
        // Null names become empty strings so the concat calls below cannot throw.
        if (projectName == null) {
            projectName = "";
        }

        if (companyName == null) {
            companyName = "";
        }

        ImageLoadUtils.loadHead(this, UserInfoUtils.getHeadImage(), avatarView);
        String userName = UserInfoUtils.getNickName();
        if (!isEmpty(userName)) {
            nameView.setText(userName.concat("推荐给你"));
        }
        // The title is the company name, then 采购, then the project name with one fixed
        // parenthetical suffix removed; with both names empty it is just 采购.
        String title = companyName.concat("采购")
                .concat(projectName.replace("（需通过恒远对接）", ""));
        if (isUrgent) {
            // Two trailing spaces are added because the image span covers only the last one, and
            // the other leaves a gap between the text and the icon; e.g. a 10-character title
            // gives length 12, and the span covers index 11 to 12.
            SpannableString spannableString = new SpannableString(title + "  ");
            int end = spannableString.length();
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_poster_urgent);
            // The span draws with these bounds; starting them at 0,0 also makes bounds.right equal
            // the icon width that getSize reports.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new CenteredImageSpan(drawable), end - 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            posterTitleView.setText(spannableString);
        } else {
            posterTitleView.setText(title);
        }

        // A missing picture hides the whole picture container rather than leaving an empty square.
        if (imagePath == null) {
            picContainer.setVisibility(View.GONE);
        } else {
            picContainer.setVisibility(View.VISIBLE);
            ImageLoadUtils.load(this, imagePath, picView);
        }

        if (qrCodePath != null) {
            // The QR bitmap is generated as a 64dp square converted to pixels.
            int qrWidth = DensityUtil.dp2px(this,64);
            Bitmap bitmap = createQrBitmap(qrCodePath, qrWidth, qrWidth, "1");
            ImageLoadUtils.loadBitmap(this, bitmap, qrCodeView, DensityUtil.dp2px(this, 3));
        }

        if (extraMap != null) {
            // Clears any rows already in the layout so the list is rebuilt from the map alone.
            demandLayout.removeAllViews();
            LinearLayout.LayoutParams keyParams;
            int margin = DensityUtil.dp2px(this, 10);
            int keyWidth = DensityUtil.dp2px(this, 75);
            int keyGap = DensityUtil.dp2px(this, 5);
            LinearLayout childLayout;
            TextView keyText, valueText;
            // LinkedHashMap iterates in insertion order, so rows appear in the order the pairs
            // were added.
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                childLayout = new LinearLayout(this);
                childLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Left to right, so the key column always sits on the left.
                childLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                childLayout.setPadding(0, margin, 0, 0);

                keyText = new TextView(this);
                // A fixed 75dp key column with a 5dp gap keeps the values aligned across rows.
                keyParams = new LinearLayout.LayoutParams(keyWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                keyParams.setMargins(0, 0, keyGap, 0);
                keyText.setLayoutParams(keyParams);
                keyText.setTextColor(getResources().getColor(R.color.text_color_black_low));
                keyText.setTextSize(13);
                // Appends a full-width colon to the key.
                keyText.setText(entry.getKey().concat("："));
                childLayout.addView(keyText);

                valueText = new TextView(this);
                valueText.setTextColor(getResources().getColor(R.color.text_color_black));
                valueText.setTextSize(13);
                valueText.setText(entry.getValue());
                childLayout.addView(valueText);

                demandLayout.addView(childLayout);
            }
        }
    }

    /**
     * 垂直居中的ImageSpan
     */
    public class CenteredImageSpan extends ImageSpan {
        /**
         * Constructor
         *
         * @param drawable drawable对象
         */
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }


        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text centre is the midpoint of baseline plus ascent and baseline plus descent,
            // and half the icon height is subtracted to get its top; e.g. y=100, ascent=-30 and
            // descent=8 give a centre of 89, so a 20px icon is drawn from 79 to 99.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - (drawable.getBounds().bottom) / 2;
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }


        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // fm may be null; the line metrics are only rewritten when they are provided.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // The metrics are rewritten so the line is exactly the icon height, offset by a
                // quarter of the font height; e.g. font top -32 and bottom 8 give fontHeight 40
                // and centerY 10, and a 24px icon then gives top 2 and bottom 12, so ascent
                // becomes -22 and descent 2, a 24px line.
                int centerY = fontHeight / 4;
                int top = drHeight / 2 - centerY;
                int bottom = drHeight / 2;
                fm.ascent = -bottom - centerY;
                fm.top = -bottom - centerY;
                fm.bottom = top;
                fm.descent = top;
            }
            // The span width is the icon width, since the bounds start at x 0.
            return rect.right;
        }
    }


    public static void launch(Context context, int purchaseId, String companyName, String projectName, boolean isUrgent,
                              MapIntent mapIntent,
                              String imgPath, String qrCodePath) {
        // These extra keys must match the ones initViews reads back.
        Intent intent = new Intent(context, ProjectPosterActivity.class);
        intent.putExtra("mapIntent", mapIntent);
        intent.putExtra("imgPath", imgPath);
        intent.putExtra("isUrgent", isUrgent);
        intent.putExtra("companyName", companyName);
        intent.putExtra("projectName", projectName);
        intent.putExtra("purchaseId", purchaseId);
        intent.putExtra("qrCodePath", qrCodePath);

        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_project_poster;
    }
}
