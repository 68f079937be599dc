package com.ralnevio.silutongcheng.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUrlChecker {
	
	public static boolean isHttpUrl(String url){
		
		Pattern httpPattern = Pattern.compile("http://");
		Pattern httpsPattern = Pattern.compile("https://");
		
		Matcher httpMatcher = httpPattern.matcher(url);
		Matcher httpsMatcher = httpsPattern.matcher(url);
		
		return httpMatcher.find() || httpsMatcher.find();
		
	}
	
}
