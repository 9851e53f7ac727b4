/*
 * Formats strings so that every substituted argument is drawn in one foreground color, and checks
 * the shape of a phone number.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

public class TextFormatter {


    /**
     * Formats the resource template with args, then colors the spot where each argument appears in
     * the result; each arg must be a String because it is cast. When an argument is found at the
     * same index as the previous one, the search resumes one character later: "%s of %s" with
     * "3","3" gives "3 of 3", colored at 0 and 5.
     */
    public static SpannableStringBuilder formatColoredResource(Context context, int resourceId, int color, Object... args) {
        String origin = String.format(context.getString(resourceId), args);
        SpannableStringBuilder spb = new SpannableStringBuilder(origin);
        int preIndex = -1;
        for (Object s : args) {
            String arg = (String) s;
            int index = origin.indexOf(arg);
            if (index == preIndex) {
                index = origin.indexOf(arg, index + 1);
            }
            // EXCLUSIVE_INCLUSIVE means text inserted later right after an argument takes its
            // color too.
            spb.setSpan(new ForegroundColorSpan(color), index, index + arg.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            preIndex = index;
        }
        return spb;
    }

    /**
     * Same search and coloring as formatColoredResource, with the template passed in directly.
     */
    public static SpannableStringBuilder formatColoredString(String origin, int color, Object... args) {
        String text = String.format(origin, args);
        SpannableStringBuilder spanStr = new SpannableStringBuilder(text);
        int preIndex = -1;
        for (Object arg : args) {
            String key = (String) arg;
            int index = text.indexOf(key);
            if (index == preIndex) {
                index = text.indexOf(key, index + 1);
            }
            spanStr.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            preIndex = index;
        }
        return spanStr;
    }


    /**
     * Accepts exactly eleven digits whose first is 1; a ten-digit string or one with a leading
     * plus sign fails.
     */
    public static boolean isPhoneNumber(String phone) {
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        return pattern.matcher(phone).matches();
    }


}
