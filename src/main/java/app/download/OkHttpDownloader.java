/*
 * Downloads one URL at a time into a file in a directory, resuming from a byte offset read from
 * DownloadCache, and reports the outcome through a single listener. start turns the URL into a
 * bare file name, builds a GET with an optional Range header and enqueues it on OkHttp. The
 * background callback writes the body at the right offset and saves progress to the cache after
 * each chunk. Every outcome is posted as a Message to the handler, which calls the listener and
 * drops it after success or failure. All state lives on the shared instance, so a new start
 * replaces the file, offset and listener of any earlier download.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import network.packparam.MyJson;

public class OkHttpDownloader {

    public File file;
    /**
     * Expected final size: the response's content length plus the bytes already on disk. It is the
     * denominator for the progress percent.
     */
    public long totalLength;
    public String logTag = "OkHttpDownloader: ";
    /**
     * Only one listener is held. start sets it, and it is cleared after its first success or error
     * callback, so later messages for the same download are ignored.
     */
    public OkHttpDownloader.DownloadListener listener;

    public Call call;

    /**
     * Message codes understood by handler. Progress messages carry the running byte count as a
     * boxed long; success and failure messages carry a String.
     */
    public final int MSG_SUCCESS = 0x110;
    public final int MSG_FAILURE = 0x111;
    public final int MSG_PROGRESS = 0x112;

    public static final OkHttpDownloader INSTANCE = new OkHttpDownloader();
    public DownloadCache cache;
    public String filePath;
    /**
     * Bound to the looper of the thread that created the singleton, so listener callbacks run
     * there rather than on OkHttp's worker thread.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    if (listener != null) {
                        // A null path skips onSuccess but still clears the listener.
                        String filePath = (String) msg.obj;
                        if (filePath != null) {
                            MyJson data = new MyJson();
                            data.put("filePath", filePath);
                            listener.onSuccess(data);
                        }
                        listener = null;
                    }
                    // Clears every pending message on this handler, including any queued progress
                    // updates.
                    this.removeCallbacksAndMessages(null);
                    break;
                case MSG_FAILURE:
                    if (listener != null) {
                        String errorMessage = (String) msg.obj;
                        MyJson json = new MyJson();
                        json.put("errorMsg", errorMessage);
                        // The path of whatever part already exists on disk is reported along with
                        // the error text.
                        if(file != null && file.exists()) {
                            String filePath = file.getAbsolutePath();
                            json.put("filePath", filePath);
                        }
                        listener.onError(json);
                        listener = null;
                    }
                    this.removeCallbacksAndMessages(null);
                    break;

                case MSG_PROGRESS:
                    if (listener != null) {
                        long downloadBytes = (long) msg.obj;
                        // Example: 512 of 2048 bytes gives 25.0.
                        float percent = ((float)downloadBytes * 100) / (float)totalLength;
                        listener.onProgress(totalLength, downloadBytes, percent);
                    }
                    break;
            }

        }
    };

    public static OkHttpDownloader getInstance() {
        return INSTANCE;
    }

    public void start(String url, String dirPath, String Authorization, final DownloadListener downloadListener) {

        listener = downloadListener;
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        try {
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        fileName = new File(fileName).getName();
        // Names that resolve to the directory itself or to its parent are rejected before any file
        // or cache is touched.
        if (".".equals(fileName) || "..".equals(fileName)) {
            file = null;
            Message msg = Message.obtain();
            msg.what = MSG_FAILURE;
            msg.obj = "Invalid file name: " + fileName;
            handler.sendMessage(msg);
            return;
        }

        file = new File(dirPath, fileName);
        // Reset before the cache lookup so that a failed lookup leaves no offset from an earlier
        // download.
        downloadedBytes = 0;
        Request request = null;
        filePath = file.getAbsolutePath();

        try {

            // Building the cache or reading from it may throw IOException, which is reported as a
            // failure without sending any request.
            cache = new DownloadCache(dirPath);
            // 读取已下载的字节数, 大于0时从该位置断点续传
            downloadedBytes = cache.getDownloadedLength(filePath, file.lastModified());

            // Accept-Encoding identity keeps the body uncompressed, so the Range offset, the
            // content length and the bytes written to disk all count the same bytes.
            if (downloadedBytes > 0){
                request = new Request.Builder()
                        .url(url)
                        .addHeader("RANGE", "bytes=" + downloadedBytes + "-")
                        .addHeader("Authorization", Authorization)
                        .addHeader("Accept-Encoding", "identity")
                        .build();
            }else {
                request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", Authorization)
                        .addHeader("Accept-Encoding", "identity")
                        .build();
            }

        } catch (IOException e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = MSG_FAILURE;
            msg.obj = e.toString();
            handler.sendMessage(msg);
            return;
        }

        // A new client with 10-second connect, read and write timeouts is built for every start.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .build();

        call = client.newCall(request);

        // Runs asynchronously. Both callbacks execute on an OkHttp worker thread and reach the
        // listener only through handler messages.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(logTag, e.toString());
                Message msg = Message.obtain();
                msg.what = MSG_FAILURE;
                msg.obj = e.toString();
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException{

                // An error status is reported as a failure and its body is not written.
                if (!response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.what = MSG_FAILURE;
                    msg.obj = "HTTP " + response.code();
                    handler.sendMessage(msg);
                    response.close();
                    return;
                }
                // A full-body reply to a range request is written from the start of the file.
                if (downloadedBytes > 0 && response.code() != 206) {
                    downloadedBytes = 0;
                }

                InputStream ioSource = null;
                RandomAccessFile randomFile = null;

                byte[] buffer = new byte[2048];
                try {
                    long length = response.body().contentLength();
                    // When the reply length equals the bytes already held, the cache entry is
                    // removed before writing continues.
                    if (downloadedBytes == length && length != 0L) {
                        cache.remove(filePath);
                    }
                    // For a 206 reply the content length counts only the remaining bytes. For
                    // example, 1000 bytes on disk and 3000 returned give a totalLength of 4000.
                    totalLength = length + downloadedBytes;
                    Log.e(logTag, "total------>" + totalLength);
                    randomFile = new RandomAccessFile(file, "rw");

                    // Writing starts at the resume offset, or at 0 after a full-body reply, and
                    // overwrites from there without truncating the file first.
                    randomFile.seek(downloadedBytes);

                    ioSource = response.body().byteStream();

                    int bytesRead;
              
                    while ((bytesRead = ioSource.read(buffer)) != -1) {
                        downloadedBytes = downloadedBytes + bytesRead;
                        randomFile.write(buffer, 0, bytesRead);

                        // The offset recorded here is what getDownloadedLength is asked for on the
                        // next start with the same path and modification time.
                        cache.save(filePath, downloadedBytes, totalLength, file.lastModified());
                        Message msg = Message.obtain();
                        msg.what = MSG_PROGRESS;
                        msg.obj = downloadedBytes;
                        handler.sendMessage(msg);
                    }
               
                    String absolutePath = file.getAbsolutePath();
                    // Success is posted after every progress message, so the handler processes all
                    // progress before it clears the listener.
                    Message msg = Message.obtain();
                    msg.what = MSG_SUCCESS;
                    msg.obj = absolutePath;
                    handler.sendMessage(msg);

                    // The cache entry is cleared only after the body has been read to its end; on
                    // failure the entry is left in place.
                    cache.remove(filePath);
           

                }catch (IOException e) {
                    Log.e(logTag, e.toString());
                    Message msg = Message.obtain();
                    msg.what = MSG_FAILURE;
                    msg.obj = e.toString();
                    handler.sendMessage(msg);
                }finally {
              
                    try {
                        if (ioSource != null) {
                            ioSource.close();
                        }
                        randomFile.close();
                        response.close();
                    }catch (Exception e){
                        Log.e(logTag, e.toString());
                    }

                }
            }
        });
    }

    /**
     * Cancelling makes OkHttp fail the call or the body read with an IOException, which reaches
     * the handler as MSG_FAILURE.
     */
    public void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    /**
     * For onSuccess, the data holds filePath. For onError, it holds errorMsg and, when the file
     * exists, filePath as well.
     */
    public interface DownloadListener {
        void onSuccess(MyJson data);
        void onError(MyJson data);

        void onProgress(long totalBytes, long downloadBytes, float percent);
    }

    /**
     * Bytes already in the file. start sets it first, and the OkHttp callback thread then updates
     * it while the body is read.
     */
    public long downloadedBytes = 0;
}
