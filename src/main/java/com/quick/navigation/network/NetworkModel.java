package com.quick.navigation.network;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.network.request.model.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Runs the app's requests on one OkHttpClient and hands the results to the main thread.
 */
public class NetworkModel {
    private static final NetworkModel instance = new NetworkModel();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static NetworkModel getInstance() {
        return instance;
    }

    /**
     * Posts the params as a form; a 2xx body goes to onSuccess, anything else to onError.
     */
    public void request(String url, RequestParams params, String tag, RequestCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.getParams().entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).tag(tag).build();
        client.newCall(request).enqueue(new Result(callback) {
            @Override
            void handle(Call call, ResponseBody body) throws IOException {
                String text = body.string();
                deliver(call, () -> callback.onSuccess(text));
            }
        });
    }

    /**
     * Saves the file at url into the public Pictures directory under its last path segment.
     */
    public void downloadFile(String url, RequestCallback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Result(callback) {
            @Override
            void handle(Call call, ResponseBody body) throws IOException {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                List<String> segments = call.request().url().pathSegments();
                File file = new File(dir, segments.get(segments.size() - 1));
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(body.source());
                }
                deliver(call, () -> callback.onFileLoaded(file));
            }
        });
    }

    public void cancel(String tag) {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Runs the result on the main thread, unless the call was cancelled by then.
     */
    private void deliver(Call call, Runnable result) {
        handler.post(() -> {
            if (!call.isCanceled()) {
                result.run();
            }
        });
    }

    /**
     * Hands a 2xx body to handle; a failure, a non-2xx answer or an error in handle goes to onError.
     */
    private abstract class Result implements Callback {
        private final RequestCallback callback;

        Result(RequestCallback callback) {
            this.callback = callback;
        }

        abstract void handle(Call call, ResponseBody body) throws IOException;

        @Override
        public void onFailure(Call call, IOException e) {
            deliver(call, () -> callback.onError(e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) {
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                handle(call, body);
            } catch (IOException e) {
                onFailure(call, e);
            }
        }
    }
}
