package com.galtavik.happy.module.api;

import android.content.pm.PackageManager;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.LocalCache;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves api names to URLs. The table comes from the control center, a JSON object of api name
 * to URL at the manifest's api_base_url, and is kept in LocalCache as
 * control_center_response_veego until MiApp drops it.
 */
public final class ApiClient {
    private static final String CACHE_KEY = "control_center_response_veego";

    /**
     * Resolves the name, then hands its URL to request. An unknown name ends in an error.
     */
    public static <T> Observable<T> requestApi(String apiName, Function<String, Observable<T>> request) {
        return getApiUrlByName(apiName).flatMap(request);
    }

    /**
     * As requestApi, with the table fetched anew first.
     */
    public static <T> Observable<T> requestApiForceUpdate(String apiName, Function<String, Observable<T>> request) {
        return Observable.fromCallable(() -> fetchTable().getString(apiName)).flatMap(request);
    }

    public static Observable<String> getApiUrlByName(String apiName) {
        return Observable.fromCallable(() -> loadTable().getString(apiName));
    }

    private static synchronized JSONObject loadTable() throws Exception {
        String cached = LocalCache.getInstance().get(CACHE_KEY);
        return cached != null ? new JSONObject(cached) : fetchTable();
    }

    private static synchronized JSONObject fetchTable() throws Exception {
        MiApp app = MiApp.getInstance();
        String baseUrl = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("api_base_url");
        Request request = new Request.Builder().url(baseUrl + "control_center").build();
        try (Response response = ApiRepository.buildApiClient("application/json").newCall(request).execute()) {
            String text = response.body().string();
            JSONObject table = new JSONObject(text);
            LocalCache.getInstance().put(CACHE_KEY, text);
            return table;
        }
    }
}
