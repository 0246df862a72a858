package com.melsabex.driverhost.fragments;

import java.io.File;

/**
 * Deletes everything under a directory, subdirectories included, and keeps the directory itself.
 */
class ClearDirectoryThread extends Thread {
	final File directory;

	ClearDirectoryThread(File directory) {
		this.directory = directory;
	}

	@Override
	public void run() {
		clear(directory);
	}

	private static void clear(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				clear(file);
			}
			file.delete();
		}
	}
}
