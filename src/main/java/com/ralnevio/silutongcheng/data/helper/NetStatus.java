/*
 * Share result: status in info, reply text in json, message or error text in object.
 */
package com.ralnevio.silutongcheng.data.helper;

public class NetStatus {
	public String info;
	public String json;
	public Object object;
}
