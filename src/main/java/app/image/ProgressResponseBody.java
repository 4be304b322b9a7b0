/*
 * Response body that counts bytes as the caller reads them and reports whole-percent progress to
 * the listener registered for its URL. The listener is taken from ImageCacheUtil once, in the
 * constructor. source wraps the real source in ProgressSource only on its first call, so all reads
 * share one counter.
 */
package app.image;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Buffer;
import okio.Source;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {

    public static final String TAG = "ProgressResponseBody";

    public BufferedSource bufferedSource;

    public ResponseBody responseBody;

    public ProgressListener listener;

    public ProgressResponseBody(String url, ResponseBody responseBody) {
        this.responseBody = responseBody;
        this.listener = ImageCacheUtil.listeners.get(url);
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    public class ProgressSource extends ForwardingSource {

        public long totalRead = 0;

        public int lastPercent;

        public ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);

            long contentLength = responseBody.contentLength();

            // Length unknown: no percentage can be computed before the end of the body, which
            // is reported as 100 below.
            if (contentLength < 0 && bytesRead != -1) {
                return bytesRead;
            }

            //保证百分比能到100
            if(bytesRead == -1) {
                // Forcing totalRead to contentLength at end of stream makes the last percent 100.
                // With length 1000 that is 100*1000/1000; with unknown length -1 it is 100*-1/-1.
                totalRead = contentLength;
            } else {
                totalRead += bytesRead;
            }

            int percent = (int) (100f * totalRead / contentLength);

            // lastPercent starts at 0, so no 0 percent call is made. With 1000 bytes, reads of 300
            // and then 300 report 30 and then 60.
            if (listener != null && percent != lastPercent) { // 百分比变化时才回调
                listener.onProgress(percent);
            }

            // Dropping the listener after 100 stops later reads from calling it again.
            if (listener != null && totalRead == contentLength) { // 读取完后清楚
                listener = null;
            }

            lastPercent = percent;

            return bytesRead;
        }
    }
}
