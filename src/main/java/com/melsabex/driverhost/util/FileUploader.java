/*
 * Sends one file to a server URL as a multipart/form-data POST and hands back the reply text. The
 * part header, the file bytes and the closing boundary are written in that order to the
 * connection's output stream. Then the status is checked, and a 200 reply is read in full and
 * decoded as UTF-8.
 */
package com.melsabex.driverhost.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Uploads a file to the server. It blocks, so call it off the main thread.
 */
public class FileUploader {

	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";
	private static final int TIME_OUT = 10 * 1000;

	/**
	 * Posts the file as multipart/form-data in one part named "file" and returns the reply body,
	 * or null when the file cannot be read, the connection fails or the reply is not 200.
	 */
	public static String uploadFile(File file, String requestUrl) {
		// A random UUID serves as the boundary, so the delimiter is unlikely to occur inside the
		// file bytes; the header and the body must use the same value.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(requestUrl).openConnection();
			conn.setReadTimeout(TIME_OUT);
			conn.setConnectTimeout(TIME_OUT);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Connection", "keep-alive");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			StringBuilder head = new StringBuilder();
			head.append(PREFIX).append(boundary).append(LINE_END);
			head.append("Content-Disposition: form-data; name=\"file\"; filename=\"")
					.append(file.getName()).append("\"").append(LINE_END);
			head.append("Content-Type: application/octet-stream; charset=UTF-8").append(LINE_END);
			// The empty line ends the part's headers, and the file bytes follow at once.
			head.append(LINE_END);
			out.write(head.toString().getBytes("UTF-8"));

			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				in.close();
			}
			out.write(LINE_END.getBytes("UTF-8"));
			// With boundary b the body reads --b, CRLF, the part headers, an empty line, the
			// bytes, CRLF, then --b-- and CRLF.
			out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
			out.flush();
			out.close();

			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream reply = conn.getInputStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int len;
				while ((len = reply.read(buffer)) != -1) {
					body.write(buffer, 0, len);
				}
				return body.toString("UTF-8");
			} finally {
				reply.close();
			}
		} catch (IOException e) {
			// Any IOException, including a file that cannot be opened, ends in null.
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
