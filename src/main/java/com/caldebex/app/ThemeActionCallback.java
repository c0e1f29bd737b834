package com.caldebex.app;

import com.valsavia.mindmap.widget.treeview.entity.ThemeEntity;

/**
 * The two buttons of ThemeDialog: apply the edited theme to the selected node, or to every node.
 */
public interface ThemeActionCallback {

    void onThemeApplied(ThemeEntity themeEntity);

    void onAllThemeApplied(ThemeEntity themeEntity);
}
