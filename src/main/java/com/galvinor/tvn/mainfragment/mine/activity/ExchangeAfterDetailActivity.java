/*
 * Shows the PDF file bound to one exchange record, identified by the "id" intent extra. Two
 * requests run in a chain: loadExchangeDetail fetches the record's title and cover, then
 * fetchDetail asks the shop API for the file URL. showDetail fills the header and hands the URL to
 * openOrDownloadPdf. That method opens a copy already in the documents directory, or else
 * downloads it with OkHttpDownloader and opens it on success. The fields title and pdfUrl are set
 * by showDetail and then read by the share and email actions, so those actions only carry real
 * data once both requests have succeeded.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.download.OkHttpDownloader;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ExchangeGoodsDetailBean;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.mainfragment.store.PdfLinkActivity;
import com.galvinor.tvn.widget.ProgressLine;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.dialog2.ShareDialog2;
import app.dialog2.InvoiceEmailDialog;
import app.dialog2.EmailSentDialog;
import app.callback2.OnEnterExitListener;
import app.util.DataCache;
import app.util.DensityUtil;
import app.util.ExternalStorageUtils;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;
import network.packparam.MyJson;

public class ExchangeAfterDetailActivity extends BaseActivity {
    private PDFView pdfView;
    private TextView titleView;
    private ImageView pictureView;
    private LinearLayout downloadLayout;
    private TextView sizeView;//文件大小
    private TextView progressView;//下载进度百分比
    private ProgressLine progressLine;

    private String title;
    private String pdfUrl;
    /**
     * Read from the "id" extra, and -1 when it is absent. The same value keys the detail request,
     * the watermark-file request (as a string) and the share dialog.
     */
    private int exchangeId;
    private static final int requestCode = 100;
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Kept in a field so onBackPressed can cancel a download that is still running.
     */
    private OkHttpDownloader downloadTask;
    /**
     * Built on the first share tap and reused after that, so its email listener is attached only
     * once.
     */
    private ShareDialog2 shareDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_after_detail);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        initView();
        exchangeId = getIntent().getIntExtra("id", -1);
        loadExchangeDetail();
    }

    private void initView() {
        pdfView = findViewById(R.id.activity_pdfView);
        downloadLayout = findViewById(R.id.activity_download_ll);
        pictureView = findViewById(R.id.activity_picture_iv);
        titleView = findViewById(R.id.activity_title_tv);
        sizeView = findViewById(R.id.activity_size_tv);
        progressView = findViewById(R.id.activity_progress_tv);
        progressLine = findViewById(R.id.activity_ProgressLine);

        rightImage.setOnClickListener(v -> showShareDialog());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share SDK state held for this activity, so it does not outlive the
        // page.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (downloadTask != null) downloadTask.cancel();
    }

    private void downloadFile(String filePath) {
        // Passes the documents directory rather than a file path. The saved file's real path is
        // read back from the "filePath" key of the success or error JSON.
        downloadTask = OkHttpDownloader.getInstance();
        downloadTask.start(pdfUrl, filePath, "", new OkHttpDownloader.DownloadListener() {
            // Lives in this listener instance, so the size label is written once per download,
            // from the first progress callback only.
            boolean firstProgress = true;

            @Override
            public void onSuccess(MyJson json) {
                File file = new File(json.getString("filePath"));
                showPdf(file);
            }

            @Override
            public void onError(MyJson json) {
                String filePath = json.getString("filePath");
                String errorMsg = json.getString("errorMsg");
                // Removes a partly written file, so a later visit does not find it in
                // openOrDownloadPdf and try to open it as a finished PDF.
                if (filePath != null) {
                    File file = new File(filePath);
                    if (file.exists() && file.isFile()) {
                        //删除的是未下载完成的文件
                        file.delete();
                    }
                }
                // Errors whose message contains "close" end here with no failure toast.
                if (errorMsg != null && errorMsg.contains("close"))
                    return;
                ToastUtils.showMessage("下载文件失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress) {
                if (firstProgress) {
                    // Bytes are turned into MB with two decimals; for example, 5242880 bytes
                    // divided by 1024 twice gives "5.00MB".
                    sizeView.setText(String.format("%.2fMB", currentSize / 1024F / 1024F));
                    firstProgress = false;
                }
                // progress is a percentage, scaled to a 0–1 fraction for ProgressLine. For
                // example, 42.6 gives 0.426, and "%.0f" rounds the label to "下载中43%".
                progressLine.setData((progress / 100f));
                progressView.setText("下载中" + String.format("%.0f", progress) + "%");
            }
        });
    }

    private void showPdf(File file) {
        downloadLayout.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);
        // Hides the download panel and renders the local file with vertical scrolling, starting at
        // the first page with 8 spacing between pages.
        pdfView.fromFile(file)//加载本地文件
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .spacing(8)
                .autoSpacing(false)
                .linkHandler(new LinkHandler() {
                    @Override
                    public void handleLinkEvent(LinkTapEvent event) {
                        Intent intent = new Intent(ExchangeAfterDetailActivity.this, PdfLinkActivity.class);
                        intent.putExtra("URL", event.getLink().getUri());
                        startActivity(intent);
                    }
                }).load();

    }

    private void openOrDownloadPdf() {
        // A null directory means there is nowhere to store or find the file, so the flow stops
        // here with a toast.
        String filePath = ExternalStorageUtils.getExternalDir(this, Environment.DIRECTORY_DOCUMENTS);
        if (filePath == null) {
            ToastUtils.showMessage("读取文件失败");
            return;
        }
        // The local file name is the last URL segment, URL-decoded; for example,
        // ".../files/Report%20A.pdf" becomes "Report A.pdf". Trailing empty segments are dropped
        // by split, so a URL ending in "/" uses the segment before it.
        String[] pdfNames = pdfUrl.split("/");
        String pdfName = pdfNames[pdfNames.length - 1];
        // If decoding throws, the raw, still-encoded segment stays as the name.
        try {
            pdfName = URLDecoder.decode(pdfName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        File file = new File(filePath, pdfName);
        // A file with the same name in the directory is treated as already downloaded and opened
        // without any network request.
        if (file.exists()) {//文件已下载
            showPdf(file);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            downloadFile(filePath);
        }
    }

    private void fetchDetail(String relationId, String title, String pic) {
        // Asks for the watermarked file of this exchange, with type 3. A 1001 response carries the
        // file URL as a plain string in "responseData".
        ApiServiceFactory.getInstance().getShopApi().getWaterMarkFile(relationId, 3, null, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object carryData) {
                dismissLoading();
                if (result.getInt("responseCode") == 1001) {
                    showDetail(title, result.getString("responseData"), pic);
                } else {
                    ToastUtils.showMessage(result.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object carryData) {
                dismissLoading();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object carryData) {
                showLoading();
            }
        });
    }

    private void loadExchangeDetail() {
        // First request in the chain. Only a 1001 code with non-null data goes on to fetchDetail,
        // passing along the record's title and logo; every other outcome just shows a toast.
        ApiServiceFactory.getInstance().getUserApi().getIntegralDetail(exchangeId, UserInfoUtils.getUserId2(), new ResultCallback<ExchangeGoodsDetailBean>() {
            @Override
            public void onResult(ExchangeGoodsDetailBean result, Object carryData) {
                //请求文件信息
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    fetchDetail(String.valueOf(exchangeId), result.getResponseData().getScoreActionTitle(), result.getResponseData().getLogo());
                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object carryData) {
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object carryData) {
            }
        });
    }

    private void submitEmail(String email) {
        // Sends the current title and pdfUrl to the given address. Only a 1001 result gives
        // feedback; other results and errors are ignored silently.
        ApiServiceFactory.getInstance().getShopApi().sendReport(title, pdfUrl, email, new ResultCallback<PostBaseJson>() {
            @Override
            public void onResult(PostBaseJson result, Object carryData) {
                if (result.getResponseCode() == 1001) {
                    new EmailSentDialog(ExchangeAfterDetailActivity.this).show();
                    // Caches the address only after a successful send, so it prefills the next
                    // email dialog.
                    DataCache.putString("email", email);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object carryData) {
            }

            @Override
            public void onComplete(Object carryData) {
            }
        });
    }

    /*
    发送文件到邮箱
     */
    private void showEmailDialog() {
        InvoiceEmailDialog invoiceDialog = new InvoiceEmailDialog(this);
        // Prefill order: first the last successfully used address, then the profile email; if both
        // are empty, the field is left blank.
        if (!isEmpty(DataCache.getString("email"))) {
            invoiceDialog.setEmailText(DataCache.getString("email"));
        } else if (!isEmpty(UserInfoUtils.getEmail())) {
            invoiceDialog.setEmailText(UserInfoUtils.getEmail());
        }
        invoiceDialog.setListener(new OnEnterExitListener() {
            @Override
            public void onEnterAction() {
            }

            // The dialog's exit action is the one that submits. The address is read when the
            // action fires, not when the dialog is built.
            @Override
            public void onExitAction() {
                String email = invoiceDialog.getEmailText();
                submitEmail(email);
            }
        });
        invoiceDialog.show();
    }

    /**
     * Shows the progress widgets, then updates only the parts that have values. An empty title
     * leaves this.title unchanged, which is what the share and email actions then send.
     */
    private void showDetail(String title, String url, String logo) {
        progressLine.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        if (!isEmpty(title)) {//设置title
            this.title = title;
            setTitleText(title);
            titleView.setText(title);
        }
        if (!isEmpty(logo)) {//设置封面
            ImageLoadUtils.loadRounded(this, logo, pictureView, DensityUtil.dpToPx(this, 6.0F));
        }
        // An empty URL never reaches openOrDownloadPdf, so pdfUrl keeps its previous value.
        if (!isEmpty(url)) {
            pdfUrl = url;
            openOrDownloadPdf();
        } else {
            ToastUtils.showMessage("查询文件地址出错");
        }
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, exchangeId);
            shareDialog.setEmailListener(new ShareDialog2.EmailListener() {
                @Override
                public void onEmailClick() {
                    showEmailDialog();
                }
            });
        }
        // Share data is set again on every tap, because title and pdfUrl may arrive after the
        // dialog was first built.
        shareDialog.setShareData(title, "示例店铺", pdfUrl, "");
        shareDialog.show();
    }

}
