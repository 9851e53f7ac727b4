/*
 * Turns a Weibo status JSON object into a Status that holds its id, read from idstr, and its text.
 */
package com.jalnotro.carhelper.weiboApi.models;

import org.json.JSONObject;

public class Status {
	public String id;
	public String text;

	/**
	 * Null input gives null; missing fields become "".
	 */
	public static Status parse(JSONObject json) {
		if (json == null)
			return null;
		Status status = new Status();
		status.id = json.optString("idstr", "");
		status.text = json.optString("text", "");
		return status;
	}

}
