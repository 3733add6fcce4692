/*
 * Compares two calendar days written as year-month-day text and returns "After", "Before" or
 * "Equal" for the first one against the second, or empty text when either cannot be parsed.
 */
package com.jalreria.worldfamouscountrylogoquiz.controller;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Controller {
	public static String compareDate(String smallDate, String bigDate) {
		String retVal = "";

		try {

			@SuppressLint("SimpleDateFormat")
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// SimpleDateFormat is lenient by default, so out-of-range month or day fields roll
			// over into a later date rather than fail.
			Date strDate = sdf.parse(smallDate);
			Date endDate = sdf.parse(bigDate);

			retVal = strDate.compareTo(endDate) > 0 ? "After" : strDate
					.compareTo(endDate) < 0 ? "Before" : strDate
					.compareTo(endDate) == 0 ? "Equal" : "";
		} catch (Exception e) {
			// unparsable dates yield an empty result
		}

		return retVal;
	}
}
