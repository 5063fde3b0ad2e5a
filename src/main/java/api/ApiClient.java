package api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit and one OkHttpClient for the whole app. The base URL comes from the system
 * property "mmg.api.base" (default http://127.0.0.1:8080/). Calls whose URL is absolute on an
 * ".example" host or on the URL shortener go to that same base host, with the path unchanged.
 */
public final class ApiClient {

    public static final String BASE_URL_PROPERTY = "mmg.api.base";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    public static final String SHORTENER_HOST = "tinyurl.com";

    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    private ApiClient() {
    }

    public static String getBaseUrl() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // Retrofit needs the base URL to end in "/".
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new HostRedirectInterceptor(HttpUrl.get(getBaseUrl())))
                    .build();
        }
        return okHttpClient;
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // Replies are delivered on the main thread, where the callbacks set their LiveData.
            Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(getOkHttpClient())
                    .callbackExecutor(mainThread)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getRetrofit() {
        return getClient();
    }

    /**
     * Sends requests for the ".example" hosts and the URL shortener to the base URL's scheme, host
     * and port; the path and query stay as they are.
     */
    static final class HostRedirectInterceptor implements Interceptor {

        private final HttpUrl base;

        HostRedirectInterceptor(HttpUrl base) {
            this.base = base;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            String host = url.host();
            if (host.endsWith(".example") || host.equals(SHORTENER_HOST) || host.endsWith("." + SHORTENER_HOST)) {
                HttpUrl redirected = url.newBuilder()
                        .scheme(base.scheme())
                        .host(base.host())
                        .port(base.port())
                        .build();
                request = request.newBuilder().url(redirected).build();
            }
            return chain.proceed(request);
        }
    }
}
