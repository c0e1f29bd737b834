/*
 * Returns 1 when the trimmed new name matches rename ignoring case, and 3 otherwise. A null new
 * name is treated as empty.
 */
package com.caldebex.app;

import java.io.File;

public class TitleValidator implements Validator {

	@Override
	public int validate(String oldName, File currentPath, String newName, String rename) {
		return (newName==null?"":newName).trim().equalsIgnoreCase(rename)?1:3;
	}

	public static class Factory implements Validator.Factory {

		@Override
        public Validator create() {
            return new TitleValidator();
        }
    }
}
