/*
 * Keeps the day's spend in the "today_cost" preferences under today's yyyyMMdd date, so the first
 * read on a new day returns 0. saveTodayCost overwrites the day's value, so callers pass the
 * running total; both calls need the activity to exist.
 */
package com.sg.melvono.util;

import android.content.SharedPreferences;

import com.sg.melvono.pocketwwii.pocketwwii;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What the player has spent today, kept per day.
 */
public class FirstTimeLoad {

	private static SharedPreferences costs() {
		return pocketwwii.getActivity().getSharedPreferences("today_cost", 0);
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
	}

	public static int getTodayCost() {
		return costs().getInt(today(), 0);
	}

	public static void saveTodayCost(int cost) {
		costs().edit().putInt(today(), cost).commit();
	}
}
