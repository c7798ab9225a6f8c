// A plain stand-in for the SDK's date formats: the one format dates are written and read in.
package com.scoreloop.client.android.core.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormats {

	public static final DateFormat	DEFAULT	= utc(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US));

	private static DateFormat utc(DateFormat format) {
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}

	private DateFormats() {}
}
