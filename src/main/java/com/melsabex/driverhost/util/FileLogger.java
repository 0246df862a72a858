package com.melsabex.driverhost.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Appends lines to a log file on storage.
 */
public class FileLogger {

	/**
	 * Creates the directory if needed and appends the text and a line break to the named file. A
	 * write that fails is printed and otherwise ignored: logging never stops the caller.
	 */
	public static void append(String dir, String name, String text) {
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(new File(folder, name), true), "UTF-8");
			writer.write(text);
			writer.write("\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
