package syvarel.ccday.one.util;

import syvarel.ccday.one.App;
import syvarel.ccday.one.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sets up RxHttp: one OkHttp client and the API base address, read from the api_base_url setting.
 */
public class RxHttpManager {

    public static void init(App app) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client, app.getString(R.string.api_base_url));
    }
}
