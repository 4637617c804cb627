// Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp): form POSTs on OkHttp, answers parsed by Gson, as RxJava3 Observables.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RxHttp {
    private static OkHttpClient client;
    private static String baseUrl;

    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    private RxHttp(String url) {
        this.url = url;
    }

    /** Sets the client every request runs on and the address relative urls are resolved against. */
    public static void init(OkHttpClient okHttpClient, String domain) {
        client = okHttpClient;
        baseUrl = domain;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url);
    }

    public RxHttp add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    /** Runs the request on the io scheduler when subscribed; a non-2xx answer is an error. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(baseUrl + url).post(form.build()).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + request.url());
                }
                return new Gson().fromJson(response.body().string(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
