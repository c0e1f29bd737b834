package com.caldebex.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Fetches one piece of data and reports it through a DataFetcherCallback, in the shape of Glide's
 * DataFetcher (whose callback is named DataCallback).
 */
public interface DataFetcher<Data> {

    void loadData(@NonNull Priority priority, @NonNull DataFetcherCallback<? super Data> callback);

    void cleanup();

    void cancel();

    @NonNull
    Class<Data> getDataClass();

    @NonNull
    DataSource getDataSource();

    interface DataFetcherCallback<T> {

        void onDataReady(@Nullable T data);

        void onLoadFailed(@NonNull Exception e);
    }
}
