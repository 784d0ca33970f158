package com.ai.viewer.illustrator.common.utils;

import android.content.Context;

import com.ai.viewer.illustrator.R;

import java.io.File;
import java.text.DecimalFormat;

public class Utility {


	public static String getFileExtension(String path) {

		if(isEmpty(path)){
			return null;
		}
		// Only a dot after the last separator counts, and a leading dot counts, so ".hidden" gives
		// "hidden", "name." gives "" and "a.b/name" gives null.
		int index = path.lastIndexOf(".");
		if(index!=-1 && index > path.lastIndexOf(File.separatorChar)){

			return path.substring(index + 1);
		}
		return null;

	}

	public static boolean isEmpty(String value){
		return (value == null || value.length()==0);
	}
	/**
	 * Formats a file size like a friendly user.
	 * ex: 1345435 becomes 1.3 MB
	 *
	 * @return string representation of the size, or "0" if the size is not positive
	 */
	public static String formatFileSize(long fileSize) {
		if (fileSize <= 0) return "0";
		final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
		// Number of whole 1024 steps. For 1345435 this is 2.03, truncated to 2, so 1345435 /
		// 1048576 is about 1.28, shown as "1.3 MB".
		int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024));
		return new DecimalFormat("#,##0.#")
				.format(fileSize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}


	//returns time from milliseconds
	public static String formatRemainingTime(Context context, long timeRemaining){

		if(timeRemaining<10000) return context.getString(R.string.few_second_remaining);
		// The divisions truncate: 59999 ms reads as 59 seconds and 5400000 ms as 1 hour. Negative
		// values fall into the first case.
		if(timeRemaining>=10000 && timeRemaining<60000) return context.getString(R.string.seconds_remaining,timeRemaining/1000);
		if(timeRemaining>=60000 && timeRemaining<3600000) return context.getString(R.string.mins_remaining,timeRemaining/60000);

		return context.getString(R.string.hours_remaining,timeRemaining/3600000);
	}
}
