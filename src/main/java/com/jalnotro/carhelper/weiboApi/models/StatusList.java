/*
 * Turns a JSON page of statuses into a StatusList: parse reads the paging cursors, the total count
 * and the visibility flag, then passes each element of the statuses array, in order, to
 * Status.parse.
 */
package com.jalnotro.carhelper.weiboApi.models;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusList {

	public ArrayList<Status> statusList;
	public String previous_cursor;
	public String next_cursor;
	public int total_number;
	public Object[] advertises;
	public Status statuses;
	public boolean hasvisible;

	public static StatusList parse(String jsonString) {
        StatusList statusList = null;
        // Null or empty input returns null without building an object.
        if (!TextUtils.isEmpty(jsonString)) {
            statusList = new StatusList();
            try {
                JSONObject jsonData = new JSONObject(jsonString);
                statusList.hasvisible = jsonData.optBoolean("hasvisible",false);
                // Missing cursors default to the string "0" rather than null, and a missing
                // total_number becomes 0.
                statusList.previous_cursor = jsonData.optString("previous_cursor","0");
                statusList.next_cursor = jsonData.optString("next_cursor","0");
                statusList.total_number = jsonData.optInt("total_number",0);
                JSONArray statuses = jsonData.optJSONArray("statuses");
                // When the array is absent or empty, statusList stays null instead of becoming an
                // empty list, so readers of the field see null.
                if (statuses != null && statuses.length() > 0) {
                    final int N = statuses.length();
                    statusList.statusList = new ArrayList<Status>(N);
                    for (int i = 0; i < N; i++) {
                        statusList.statusList.add(Status.parse(statuses.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON still returns the object, holding whatever fields were set before
                // the exception.
                e.printStackTrace();
            }

        }
        return statusList;
    }
}
