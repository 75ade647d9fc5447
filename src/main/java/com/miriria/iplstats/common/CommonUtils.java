/*
 * Small static helpers: a blank-string test, an ad loader, and a search for the schedule entry to
 * scroll to.
 */
package com.miriria.iplstats.common;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.miriria.iplstats.model.Schedule;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Helpers shared by the screens.
 */
public class CommonUtils {

    public static boolean isEmpty(String value) {
        // Blank counts as empty: null, "" and "   " all give true.
        return value == null || value.trim().length() == 0;
    }

    public static void addGoogleAD(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Index of the first match dated today or later, by its "yyyy-MM-dd HH:mm" matchDateTime; 0 when
     * there is none. The list is expected in date order, as the schedule adapter sorts it.
     */
    public static int getPosOfCurrentDate(ArrayList<Schedule> scheduleList) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar startOfToday = Calendar.getInstance();
        // Clearing the time fields sets the cutoff to midnight, so a match earlier today still
        // counts. For example, at 20:00 a match at 19:30 today is not before the cutoff, so it is
        // chosen.
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < scheduleList.size(); i++) {
            try {
                if (!format.parse(scheduleList.get(i).getMatchDateTime()).before(startOfToday.getTime())) {
                    return i;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
