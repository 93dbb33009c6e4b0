/*
 * Reports download progress for chosen URLs. A caller registers a listener under an image address,
 * and the interceptor wraps matching responses in a body that counts bytes as they are read. Each
 * change in whole-percent progress is posted to the listener on the main thread. Listeners live in
 * a static concurrent map shared by every interceptor instance, so a registration from any thread
 * is visible to network threads. The key is the address after RetrofitClient.toBackend, which must
 * equal the final request URL string for a match.
 */
package com.alnora.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度拦截器：按图片地址把下载百分比回调给注册的监听
 */
public class ProgressInterceptor implements Interceptor {
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    /**
     * 监听以实际请求的地址为键（经 RetrofitClient.toBackend）
     */
    public static void addListener(String url, ProgressListener listener) {
        LISTENERS.put(RetrofitClient.toBackend(url), listener);
    }

    /**
     * Must be given the same url that was passed to addListener; otherwise the entry stays in the
     * map.
     */
    public static void removeListener(String url) {
        LISTENERS.remove(RetrofitClient.toBackend(url));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is sent first and only the body is wrapped, so status and headers pass
        // through unchanged.
        Response response = chain.proceed(request);
        // The lookup uses the full URL string, query included, so it must match exactly what
        // toBackend produced at registration.
        ProgressListener listener = LISTENERS.get(request.url().toString());
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    /**
     * 读取时统计已下载字节数的响应体
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        /**
         * Created lazily and cached, so repeated source() calls share one counting stream instead
         * of restarting the count.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    // The totals survive across read calls, and lastProgress starts at -1, so the
                    // first computed value, even 0, is always reported.
                    long totalRead = 0;
                    int lastProgress = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // OkHttp reports -1 here when the response carries no length.
                        long length = contentLength();
                        if (read != -1) {
                            totalRead += read;
                        }
                        // 长度未知时只在读完时报 100
                        int progress = read == -1 ? 100 : length > 0 ? (int) (totalRead * 100 / length) : lastProgress;
                        // Posting only on change caps the messages at 101 per download (0 through
                        // 100), and end of stream after 100 posts nothing more.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            // 监听会更新界面，回到主线程
                            new Handler(Looper.getMainLooper()).post(() -> listener.onProgress(progress));
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
