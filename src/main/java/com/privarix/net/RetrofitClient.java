package com.privarix.net;

import com.privarix.AppContext;
import com.privarix.WjbConstants;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.utils.SharedPrefUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The one Retrofit client of the app. Requests go to {@link WjbConstants#SERVER_URL}; while a user
 * is logged in, the token stored under "TOKEN_DATA" travels in the "token" header.
 */
public class RetrofitClient {

    public static final String TOKEN_HEADER = "token";

    private static RetrofitClient instance;

    public ApiService service;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String token = SharedPrefUtil.getValue(AppContext.getAppContext(), "TOKEN_DATA", null);
                        if (WjbStringUtils.isNotEmpty(token)) {
                            request = request.newBuilder().header(TOKEN_HEADER, token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(WjbConstants.SERVER_URL)
                .client(client)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }
}
