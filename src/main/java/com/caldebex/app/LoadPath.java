/*
 * Tries a non-empty list of decode paths in order and returns the first resource one of them
 * produces. Errors from each path collect in a throwable list borrowed from a pool. When no path
 * succeeds, they are thrown together under a message naming the data, resource and transcode
 * classes.
 */
package com.caldebex.app;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadPath<Data, ResourceType, Transcode> {
    public final String failureMessage;
    public final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
    public final Pools.Pool<List<Throwable>> pool;

    public LoadPath(Class<Data> dataClass, Class<ResourceType> resourceClass,
             Class<Transcode> transcodeClass,
             List<DecodePath<Data, ResourceType, Transcode>> decodePaths,
             Pools.Pool<List<Throwable>> pool) {
        this.pool = pool;
        // An empty list is rejected here, so every load attempts at least one decode path.
        Preconditions.checkNotEmpty(decodePaths);
        this.decodePaths = decodePaths;
        failureMessage = "Failed LoadPath{" + dataClass.getSimpleName() + "->"
                + resourceClass.getSimpleName() + "->"
                + transcodeClass.getSimpleName() + "}";
    }

    @Override
    public String toString() {
        return "LoadPath{"
                + "decodePaths=" + Arrays.toString(decodePaths.toArray()) + '}';
    }

    public Resource<Transcode> load(
            DataRewinder<Data> rewinder,
            @NonNull Options options,
            int width,
            int height,
            DecodePath.DecodeCallback<ResourceType> decodeCallback) throws GlideException {
        // The list is borrowed here and released in the finally block, so it goes back to the pool
        // whether loading returns or throws.
        List<Throwable> throwables = pool.acquire();
        Preconditions.checkNotNull(throwables);
        try {
            return loadWithExceptionList(rewinder, options, width, height, decodeCallback, throwables);
        } finally {
            pool.release(throwables);
        }
    }

    public final Resource<Transcode> loadWithExceptionList(
            DataRewinder<Data> rewinder,
            @NonNull Options options,
            int width,
            int height,
            DecodePath.DecodeCallback<ResourceType> decodeCallback,
            List<Throwable> exceptions) throws GlideException {
        Resource<Transcode> result = null;
        for (int i = 0, size = decodePaths.size(); i < size; i++) {
            DecodePath<Data, ResourceType, Transcode> path = decodePaths.get(i);
            try {
                result = path.decode(rewinder, width, height, options, decodeCallback);
            } catch (GlideException e) {
                exceptions.add(e);
            }
            // A path that returns null without throwing adds nothing to the list, and the loop
            // goes on to the next path.
            if (result != null) {
                break;
            }
        }

        if (result == null) {
            // The causes are copied because the list itself returns to the pool once load
            // finishes.
            throw new GlideException(failureMessage, new ArrayList<>(exceptions));
        }

        return result;
    }
}
