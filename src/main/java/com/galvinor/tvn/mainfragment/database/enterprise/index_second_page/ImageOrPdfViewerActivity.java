/*
 * Displays one file whose url and title arrive as intent extras. The url's path, with the query
 * removed, decides how it is shown. A non-PDF goes straight into the image view. A PDF is looked
 * up in a "pdf" folder in the cache, downloaded there if absent, and then opened in the PDF view;
 * a failed download has its file removed.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import app.download.OkHttpDownloader;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import network.packparam.MyJson;

/**
 * Shows one file from the web: a PDF is downloaded to the cache once and paged through, anything
 * else is shown as an image.
 */
public class ImageOrPdfViewerActivity extends BaseActivity {
    public PDFView pdfView;
    public ImageView imageView;

    /**
     * The extras are "title" and "URL", and the getters below read them back.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, ImageOrPdfViewerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_or_pdf_viewer);
        pdfView = findViewById(R.id.activity_image_or_pdf_viewer_pdfView);
        imageView = findViewById(R.id.activity_image_or_pdf_viewer_iv);
        setTitleText(getFileTitle());
        showFile(getFileUrl());
    }

    public String getFileTitle() {
        return getIntent().getStringExtra("title");
    }

    public String getFileUrl() {
        return getIntent().getStringExtra("URL");
    }

    private void showFile(String url) {
        // With no url, both views stay as the layout leaves them.
        if (isEmpty(url)) {
            return;
        }
        // The query is dropped before the extension test: "a/b.PDF?x=1" becomes "a/b.PDF", which
        // lowercases to end in ".pdf".
        String path = url.split("\\?")[0];
        if (!path.toLowerCase().endsWith(".pdf")) {
            imageView.setVisibility(View.VISIBLE);
            // The image loader gets the full url, query included.
            ImageLoadUtils.load(this, url, imageView);
            return;
        }
        File dir = new File(getCacheDir(), "pdf");
        // Named as the downloader names it: the decoded last segment of the url.
        File file = new File(dir, new File(Uri.decode(url.substring(url.lastIndexOf('/') + 1))).getName());
        // An existing cached file is shown without downloading again.
        if (file.exists()) {
            showPdf(file);
            return;
        }
        // Creates the cache folder before the download writes into it.
        dir.mkdirs();
        showLoading();
        OkHttpDownloader.getInstance().start(url, dir.getAbsolutePath(), "", new OkHttpDownloader.DownloadListener() {
            @Override
            public void onSuccess(MyJson json) {
                dismissLoading();
                // Opens the path the downloader reports rather than the one computed above.
                showPdf(new File(json.getString("filePath")));
            }

            @Override
            public void onError(MyJson json) {
                dismissLoading();
                // A partial file would be taken for a finished one next time.
                if (json.getString("filePath") != null) {
                    new File(json.getString("filePath")).delete();
                }
                ToastUtils.showMessage("下载文件失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress) {
            }
        });
    }

    private void showPdf(File file) {
        // The download can finish after the screen has closed; this stops the PDF view from
        // loading into a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        pdfView.setVisibility(View.VISIBLE);
        // Double tap zooms, and pages are drawn 8 apart.
        pdfView.fromFile(file).enableDoubletap(true).spacing(8).load();
    }
}
