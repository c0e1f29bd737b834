/*
 * Runs an HTTP GET, parses the body as a MindMapEntity list, and reports success or failure
 * through the callback. Each outcome is posted to the main thread.
 */
package com.valsavia.mindmap.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsavia.mindmap.entity.MindMapEntity;
import com.valsavia.mta.util.XMBOkHttp;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Fetches a JSON array of MindMapEntity (the .mindmap format) and hands it to the callback on the
 * main thread.
 */
public class NetClient {

    public static void get(String url, HttpBaseCallBack callBack) {
        // Network callbacks are posted here so the callback always runs on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        XMBOkHttp.doGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(callBack::onGetFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the Response also releases its body and connection on every path.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        main.post(callBack::onGetFailure);
                        return;
                    }
                    // A TypeToken keeps the element type, which a plain Class for ArrayList would
                    // lose.
                    ArrayList<MindMapEntity> list = new Gson().fromJson(r.body().string(), new TypeToken<ArrayList<MindMapEntity>>() {
                    }.getType());
                    // Gson returns null for an empty body or a literal null, which becomes an
                    // empty list.
                    ArrayList<MindMapEntity> data = list == null ? new ArrayList<>() : list;
                    main.post(() -> callBack.onGetSuccess(data));
                } catch (Exception e) {
                    main.post(callBack::onGetFailure);
                }
            }
        });
    }
}
