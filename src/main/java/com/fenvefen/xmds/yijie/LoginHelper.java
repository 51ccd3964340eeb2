/*
 * Keeps process-wide login state in one static instance: whether the player is logged in, and the
 * SDK user from the last successful login. Callers read and set both through instance().
 * executeHttpGet is a separate static helper for a blocking GET. Because this state is static, the
 * tests reset both fields before each run.
 */
package com.fenvefen.xmds.yijie;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class LoginHelper {

	private static final LoginHelper helper = new LoginHelper();

	/**
	 * Final and false, so isDebug always returns false.
	 */
	private final boolean debug = false;// true: the login is taken without asking the check server
	private boolean login = false;
	private SFOnlineUser onlineUser = null;

	public static LoginHelper instance() {
		return helper;
	}

	public boolean isDebug() {
		return debug;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public SFOnlineUser getOnlineUser() {
		return onlineUser;
	}

	public void setOnlineUser(SFOnlineUser onlineUser) {
		this.onlineUser = onlineUser;
	}

	/** A plain HTTP GET: the body, or null when the server does not answer 200. */
	public static String executeHttpGet(String url) throws IOException {
		// openConnection does not send anything; getResponseCode performs the request, and a
		// network failure surfaces as an IOException to the caller. On Android's main thread this
		// throws NetworkOnMainThreadException, so call it from a worker thread.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = connection.getInputStream()) {
				// Reads the whole body into memory and decodes it as UTF-8, whatever charset the
				// server declares. disconnect in the finally block runs on every path, including
				// the null return.
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} finally {
			connection.disconnect();
		}
	}
}
