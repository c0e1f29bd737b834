package com.valsavia.mindmap.net;

import com.valsavia.mindmap.entity.MindMapEntity;

import java.util.ArrayList;

/**
 * Result of NetClient.get, delivered on the main thread.
 */
public interface HttpBaseCallBack {

    /** The request failed, the server answered an error, or the answer did not parse. */
    void onGetFailure();

    /** The parsed list, empty (never null) when the server sent none. */
    void onGetSuccess(ArrayList<MindMapEntity> data);
}
