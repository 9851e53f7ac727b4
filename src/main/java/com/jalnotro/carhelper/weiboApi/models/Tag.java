/*
 * Builds a Tag from a JSON object, with id 0 and an empty tag when keys are missing, or returns
 * null for null input.
 */
package com.jalnotro.carhelper.weiboApi.models;

import org.json.JSONObject;

public class Tag {
	public int id;
	public String tag;

	public static Tag parse(JSONObject json) {
		if (json == null)
			return null;
		Tag tag = new Tag();
		tag.id = json.optInt("id",0);
		tag.tag = json.optString("tag","");
		return tag;
	}

}
