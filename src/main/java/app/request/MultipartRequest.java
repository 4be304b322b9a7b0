/*
 * Collects named parts through addParts, then buildRequest turns them into a multipart/form-data
 * body sent with PUT. Text values become plain form fields, while existing files are streamed from
 * disk. While a file streams, the number of bytes uploaded so far is reported to the optional
 * listener on whichever thread writes the body.
 */
package app.request;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import net.gartania.NetRequestBase;
import net.gartania.RequestConfig;

import net.melsatia.Engine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/***
 * 上传文件的request请求
 */
public class MultipartRequest extends NetRequestBase implements RequestConfig {

    public Engine.DataCallback listener;

    public List<Part.Entry> parts = new ArrayList<>();

    /**
     * Takes the text after the last dot and matches it case-insensitively: "Photo.JPG" gives
     * image/jpg, while "notes.txt" gives null. A name with no dot is treated as a suffix in its
     * entirety.
     */
    private MediaType getMediaType(String fileName) {

        try {

            String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);

            String mediaTypeStr = null;

            if (suffix.equalsIgnoreCase("png")) {

                mediaTypeStr = "image/png";

            } else if (suffix.equalsIgnoreCase("jpg")) {

                mediaTypeStr = "image/jpg";

            } else if (suffix.equalsIgnoreCase("jpeg")) {

                mediaTypeStr = "image/jpeg";

            }

            if (mediaTypeStr != null) {

                return MediaType.parse(mediaTypeStr);

            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        // With a null type, the file part is sent without its own Content-Type header.
        return null;
    }

    /**
     * Appends in order and keeps duplicates; parts appear in the body in the same order.
     */
    public void addParts(List<Part.Entry> parts) {

        this.parts.addAll(parts);
    }

    @Override
    public Request buildRequest() {

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();

        multipartBuilder.setType(MultipartBody.FORM);

        for (Part.Entry part : parts) {

            String name = part.getKey();

            Object value = part.getValue();

            // Any non-File value is sent as text through toString, so values must not be null.
            if (!(value instanceof File)) {

                multipartBuilder.addFormDataPart(name, value.toString());

            } else {

                File file = (File) value;

                // Files that do not exist are skipped without adding a part.
                if (file.exists()) {

                    MediaType mediaType = getMediaType(file.getName());

                    multipartBuilder.addFormDataPart(name, file.getName(), fileBody(mediaType, file));

                }
            }

        }

        MultipartBody multipartBody = multipartBuilder.build();

        // The multipart body is sent with PUT, not POST.
        return builder
                .put(multipartBody)
                .build();
    }

    public <T> RequestBody fileBody(final MediaType mediaType, final File file) {

        RequestBody requestBody = new RequestBody() {

            @Override
            public MediaType contentType() {

                return mediaType;
            }

            @Override
            public long contentLength() {

                // Read from the file each time it is asked, so it reflects the file's size at that
                // moment.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {

                // Try-with-resources closes the file source whether or not the copy finishes.
                try (Source source = Okio.source(file)) {

                    Buffer buffer = new Buffer();

                    long total = contentLength();

                    long length = 0;

                    long uploaded = 0;

                    int count = 2048;

                    // Reads up to 2048 bytes per step and reports cumulative totals. For example,
                    // a 5000-byte file reports 2048, 4096 and then 5000.
                    while ((length = source.read(buffer, (long) count)) != -1) {

                        bufferedSink.write(buffer, length);

                        uploaded += length;

                        if (listener != null) {

                            listener.onProgress(total, uploaded);

                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        };

        return requestBody;
    }

    public void setListener(Engine.DataCallback listener) {

        this.listener = listener;
    }
}
