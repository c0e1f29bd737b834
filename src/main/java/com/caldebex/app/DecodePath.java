package com.caldebex.app;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;

/**
 * One way of decoding Data into a Transcode resource, as LoadPath tries it. Glide's own DecodePath
 * cannot be used here: its DecodeCallback is package-private.
 */
public interface DecodePath<Data, ResourceType, Transcode> {

    /**
     * Returns the decoded resource, or null (or throws) when this path cannot decode the data.
     */
    Resource<Transcode> decode(DataRewinder<Data> rewinder, int width, int height, Options options,
            DecodeCallback<ResourceType> callback) throws GlideException;

    /**
     * Passed through to the decode path that uses it.
     */
    interface DecodeCallback<ResourceType> {
    }
}
