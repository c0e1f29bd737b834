package com.caldebex.app;

import com.valsavia.mindmap.entity.MindMapEntity;

/**
 * The "more" button of a saved-map row was tapped.
 */
public interface EntityClickListener {
    void onMoreClick(MindMapEntity entity);
}
