/*
 * Shows a relation graph built from a ProductAtlasBean passed in the Intent and lets the user save
 * it as a JPEG. onCreate sets the layout, binds the views and feeds the bean to the graph view.
 * The download icon or label first checks write-storage permission through EasyPermissions; with
 * it saveImage runs at once, otherwise only after onPermissionsGranted arrives for this request
 * code. saveImage draws the watermark and graph onto a new bitmap, adds a disclaimer line and a
 * scaled logo near the bottom, then saves it under a random name in the external pictures
 * directory and passes its path to CacheUtils.saveImageToGallery.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ProductAtlasBean;
import com.galvinor.tvn.widget.RelationGraphView;
import com.galvinor.tvn.widget.WatermarkView;

import java.io.File;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

import app.util.ViewUtil;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.ExternalStorageUtils;
import app.util.CacheUtils;

public class RelationGraphActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public ImageView backIv;
    public TextView backTv;
    public ImageView downloadIv;
    public TextView downloadTv;
    public RelationGraphView graphView;
    public RelativeLayout container;
    public WatermarkView watermarkView;

    /**
     * Tags the storage permission request so the grant and deny callbacks react only to it.
     */
    public final int requestCode = 9528;
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_graph);
        isShowStatusBarAndTitleBar(false);
        initView();
        // initView must come first, since showGraph uses graphView.
        showGraph();
    }

    private void initView() {
        graphView = findViewById(R.id.activity_relation_graph_graph_view);
        downloadIv = findViewById(R.id.activity_relation_graph_download_iv);
        downloadTv = findViewById(R.id.activity_relation_graph_download_tv);
        backIv = findViewById(R.id.activity_relation_graph_back_iv);
        backTv = findViewById(R.id.activity_relation_graph_back_tv);
        container = findViewById(R.id.activity_relation_graph_container_rl);
        watermarkView = findViewById(R.id.activity_relation_graph_waterMark);
        downloadIv.setOnClickListener(this);
        downloadTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);
    }

    private void showGraph() {
        // Read back as Parcelable under the same key start writes; a missing extra gives null,
        // which is handed to setData as is.
        ProductAtlasBean productAtlasBean = getIntent().getParcelableExtra("bean");
        graphView.setData(productAtlasBean);
    }

    public static void start(Context context, ProductAtlasBean productAtlasBean) {
        Intent intent = new Intent(context, RelationGraphActivity.class);
        // The cast selects the Parcelable overload of putExtra; if ProductAtlasBean did not
        // implement Parcelable this would throw ClassCastException at runtime.
        intent.putExtra("bean", (Parcelable) productAtlasBean);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The icon and the text next to it share each action.
        switch (v.getId()) {
            case R.id.activity_relation_graph_download_iv:
            case R.id.activity_relation_graph_download_tv:
                checkPermissionAndSave();
                break;
            case R.id.activity_relation_graph_back_iv:
            case R.id.activity_relation_graph_back_tv:
                onBackPressed();
                break;
        }
    }

    private void checkPermissionAndSave() {
        boolean hasPermission = EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if (hasPermission) {
            saveImage();
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, "下载功能需要开启存储权限，请通过", requestCode, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == this.requestCode) {
            saveImage();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == this.requestCode) {
            ToastUtils.showMessage("无存储权限，无法下载");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void saveImage() {
        // Reset comes before the limits and centre are read and before drawing, so all three come
        // from the same state of the graph view.
        this.graphView.reset();
        int[] limit = this.graphView.getLimitArray();
        int xCenter = this.graphView.getCenterX();
        // The image is centred on the graph: the larger distance from centre to limit[0] or
        // limit[2] is doubled and 200 px added, e.g. centre 500 with limits 100 and 800 gives
        // max(400, 300) = 400 and a width of 1000.
        int halfWidth = Math.max(xCenter - limit[0], limit[2] - xCenter);
        int imageWidth = halfWidth * 2 + 200;
        //新建bitmap对象
        Bitmap dest = Bitmap.createBitmap(imageWidth, this.graphView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(dest);
        // RGB_565 has no alpha channel, so the canvas is filled white first to give a defined
        // background; the height follows the on-screen graph view.
        canvas.drawColor(Color.WHITE);
        // The watermark is drawn before the graph so the graph lies on top of it.
        watermarkView.draw(canvas);
        this.graphView.draw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextSize(DensityUtil.sp2px(this, 11f));
        String content = "远航资讯基于公开信息分析生成，仅供参考，并不代表远航资讯任何观点";
        Rect rect = new Rect();
        paint.getTextBounds(content, 0, content.length(), rect);
        int width = rect.width();
        // x is the image's horizontal centre; the text starts half its measured width to the left
        // of it, so it is centred, 20 dp above the bottom edge.
        int x = imageWidth / 2;
        canvas.drawText(content, x - width / 2, this.graphView.getHeight() - DensityUtil.dp2px(this, 20f), paint);

        Resources res = getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.mipmap.watermark_galvinor, null);
        //拿到要先的bitmap的宽和高
        int bitmapWidth = bitmap.getWidth();
        int bitmapHight = bitmap.getHeight();
        // 设置想要的大小
        int newWidth = DensityUtil.dp2px(this, 34f);
        int newHeight = DensityUtil.dp2px(this, 11f);
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / bitmapWidth;
        float scaleHeight = ((float) newHeight) / bitmapHight;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHight, matrix, true);
        // The logo, scaled to 34 by 11 dp, sits 41 dp left of where the text starts and 28 dp
        // above the bottom, just left of the disclaimer line.
        canvas.drawBitmap(newBitmap, x - width / 2 - DensityUtil.dp2px(this, 41f), this.graphView.getHeight() - DensityUtil.dp2px(this, 28f), paint);

        if (dest == null) {
            ToastUtils.showMessage("图片保存失败");
            return;
        }

        // A null directory ends the save with a failure toast before any file is written.
        String picturesDir = ExternalStorageUtils.getExternalDir(this, Environment.DIRECTORY_PICTURES);

        if (picturesDir == null) {
            ToastUtils.showMessage("图片保存失败");
            return;
        }

        // A random UUID name keeps each save from overwriting an earlier one.
        String imagePath = UUID.randomUUID() + ".JPEG";
        ViewUtil.saveBitmap(dest, imagePath, picturesDir);
        // The path is rebuilt from the same directory and name given to saveBitmap, so it points
        // at the file just written.
        File imageFile = new File(picturesDir, imagePath);
        CacheUtils.saveImageToGallery(RelationGraphActivity.this, imageFile.getAbsolutePath());
        ToastUtils.showMessage("保存成功");
        container.setDrawingCacheEnabled(false);
    }
}
