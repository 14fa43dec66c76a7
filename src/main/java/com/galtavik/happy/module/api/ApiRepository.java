package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Carries the api calls over HTTP: each VSApi method POSTs its request message, serialized and
 * wrapped by ProtoUtils, to the url it is given, and parses the answer's body, unwrapped, as the
 * response type the method declares.
 */
public final class ApiRepository {
    /**
     * The key number both ends wrap the bodies with; the anchor status socket uses the same one.
     */
    public static final double KEY = 8.976251685E06;

    private static VSApi api;
    private static OkHttpClient client;

    public static synchronized VSApi getApi() {
        if (api == null) {
            client = buildApiClient("application/octet-stream");
            api = (VSApi) Proxy.newProxyInstance(VSApi.class.getClassLoader(), new Class[]{VSApi.class}, (proxy, method, args) -> {
                // Observable<R>: R is the type the answer is parsed into.
                Class<?> responseType = (Class<?>) ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                return Observable.fromCallable(() -> post((String) args[0], (MessageNano) args[1], responseType));
            });
        }
        return api;
    }

    /**
     * A client whose requests all carry the given content type.
     */
    public static OkHttpClient buildApiClient(String contentType) {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Content-Type", contentType).build()))
                .build();
    }

    private static Object post(String url, MessageNano request, Class<?> responseType) throws Exception {
        Request httpRequest = new Request.Builder().url(url)
                .post(RequestBody.create(null, ProtoUtils.zipAndEncrypt(MessageNano.toByteArray(request), KEY)))
                .build();
        try (Response response = client.newCall(httpRequest).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            byte[] body = ProtoUtils.decryptAndUnzip(response.body().bytes(), KEY);
            return MessageNano.mergeFrom((MessageNano) responseType.getConstructor().newInstance(), body);
        }
    }
}
