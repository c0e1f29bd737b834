package com.caldebex.app;

import java.io.File;

/**
 * Checks a new name against the old one and returns a result code.
 */
public interface Validator {

    int validate(String oldName, File currentPath, String newName, String rename);

    interface Factory {
        Validator create();
    }
}
