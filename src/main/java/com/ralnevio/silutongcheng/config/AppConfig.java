package com.ralnevio.silutongcheng.config;

public class AppConfig {
	/** The Android client's type number. */
	public static final int CLIENT_TYPE = 1;
	/** The chat server and the site; a run or a test may point them elsewhere. */
	public static String chatHost = "www.21chance.com";
	public static int chatPort = 9000;
	public static String siteUrl = "https://www.21chance.com";

	private final About about = new About();

	public About getAbout() {
		return about;
	}

	public static class About {
		public String getLogoImageUrl() {
			return siteUrl + "/images/logo.png";
		}
	}
}
