/*
 * Creates directories and checks whether paths exist, using java.io.File.
 */
package com.ixronix.ramadan.utility;

import java.io.File;

public class FileUtility {
	/**
	 * Returns true only when this call created the directory; a path that already exists or a
	 * failed mkdirs both return false.
	 */
	public static boolean createPahDirectory(String path) {
		boolean valied = false;
		File mediaStorageDir = new File(path);

		if (!mediaStorageDir.exists()) {
			if (mediaStorageDir.mkdirs()) {
				valied = true;
			}
		}

		return valied;
	}

	public static boolean isPathValied(String path) {
		boolean valied = false;
		File mediaStorageDir = new File(path);
		if (mediaStorageDir.exists()) {
			valied = true;
		}

		return valied;
	}
}
