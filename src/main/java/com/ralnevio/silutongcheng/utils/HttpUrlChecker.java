package com.ralnevio.silutongcheng.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUrlChecker {
	
	public static boolean isHttpUrl(String url){
		
		boolean flag = false;
		Pattern pattern5 = Pattern.compile("http://");  
		Pattern pattern6 = Pattern.compile("https://");
		
		Matcher m1 = pattern5.matcher(url);
		Matcher m2 = pattern6.matcher(url);
		
		if(m1.find()||m2.find()){
			flag = true;
		}
		return flag;
		
	}
	
}
