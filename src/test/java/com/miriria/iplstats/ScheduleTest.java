package com.miriria.iplstats;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miriria.iplstats.activity.HeadToHead;
import com.miriria.iplstats.activity.MainActivity;
import com.miriria.iplstats.common.CommonUtils;
import com.miriria.iplstats.model.Schedule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Schedule page, the head-to-head screen and the position of today's first match, on trees
 * that the tests write with dates around today.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * JUnit makes a new rule for each test method, and its after() restores the sample tree path.
     */
    @Rule
    public Screens.Trees trees = new Screens.Trees();

    @Test
    public void schedulePageListsMatchesByDateFromTodayAndATapOpensHeadToHead() throws Exception {
        // Keys out of date order: the page orders by date.
        trees.use("{Schedule:{"
                + "a:{firstTeam:'ALP',secondTeam:'BAY',matchDateTime:'" + day(2) + " 19:30',matchCity:'Highpeak'},"
                + "b:{firstTeam:'COR',secondTeam:'DUN',matchDateTime:'" + day(-3) + " 19:30',winingTeam:'DUN'},"
                + "c:{firstTeam:'BAY',secondTeam:'COR',matchDateTime:'" + day(-1) + " 15:30'}}}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // This is the third page, which holds lv_schedule; showPage idles the main looper so the
        // posted snapshot has filled the list.
        ListView matches = (ListView) Screens.showPage(controller.get(), 2).findViewById(R.id.lv_schedule);

        // Keys sort as text (a, b, c), yet the rows run b, c, a by date. Row b, which DUN won,
        // reads L for COR, then its date, then W for DUN; row c has no winner, so both marks are
        // empty.
        assertEquals(Arrays.asList("L", shortDay(-3), "W"), Screens.rowTexts(matches, 0));
        assertEquals(Arrays.asList("", shortDay(-1), ""), Screens.rowTexts(matches, 1));
        assertEquals(shortDay(2), Screens.rowTexts(matches, 2).get(1));
        // Position 2 is match a, the first row dated today or later; b and c lie in the past.
        assertEquals(2, matches.getSelectedItemPosition());

        // Shown again, the page keeps date order.
        controller.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(shortDay(-3), Screens.rowTexts(matches, 0).get(1));

        View row = matches.getAdapter().getView(2, null, matches);
        matches.performItemClick(row, 2, 2);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HeadToHead.class.getName(), intent.getComponent().getClassName());
        // The tapped match travels as Gson JSON in the scheduleModel extra; row 2 is match a,
        // whose first team is ALP.
        assertEquals("ALP", new Gson().fromJson(intent.getStringExtra("scheduleModel"), Schedule.class).getFirstTeam());
    }

    @Test
    public void headToHeadCountsEachSidesWinsOverBothOrders() throws Exception {
        // For ALP against BAY, m1 and m2 (whose winner is written in lower case) give ALP 2, and
        // m3 gives BAY 1. The empty winner of m4 counts for neither side, and m5, against COR, is
        // left out. m2 and m3 name the teams in the other order.
        trees.use("{Schedule:{"
                + "m1:{firstTeam:'ALP',secondTeam:'BAY',matchDateTime:'2026-04-02 19:30',winingTeam:'ALP'},"
                + "m2:{firstTeam:'BAY',secondTeam:'ALP',matchDateTime:'2026-04-09 19:30',winingTeam:'alp'},"
                + "m3:{firstTeam:'BAY',secondTeam:'ALP',matchDateTime:'2026-04-12 19:30',winingTeam:'BAY'},"
                + "m4:{firstTeam:'ALP',secondTeam:'BAY',matchDateTime:'2026-04-15 19:30',winingTeam:''},"
                + "m5:{firstTeam:'ALP',secondTeam:'COR',matchDateTime:'2026-04-18 19:30',winingTeam:'ALP'}}}");
        // m6 is not in the tree; it reaches the screen only through the extra, which supplies the
        // title, city, date and time.
        Schedule match = new Schedule("m6", "ALP", "BAY", "2026-04-02 19:30", "Highpeak", null);
        HeadToHead screen = Robolectric.buildActivity(HeadToHead.class,
                new Intent().putExtra("scheduleModel", new Gson().toJson(match))).setup().get();
        shadowOf(getMainLooper()).idle();
        View summary = screen.findViewById(R.id.hh_api_data);
        assertEquals("ALP Vs BAY", screen.getSupportActionBar().getTitle());
        assertEquals("Highpeak", text(screen.findViewById(R.id.match_city_head)));
        assertEquals("Thu, 2 Apr", text(screen.findViewById(R.id.hh_date_month)));
        assertEquals("19:30", text(screen.findViewById(R.id.hh_time)));
        assertEquals(View.VISIBLE, summary.getVisibility());
        assertEquals("2", text(summary.findViewById(R.id.head2head_team1)));
        assertEquals("1", text(summary.findViewById(R.id.head2head_team2)));

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void firstMatchFromTodayOnIsFoundOrTheTopIsKept() {
        // Today's match at 00:01 is expected at position 1, even though that time has usually
        // passed when the test runs.
        ArrayList<Schedule> matches = new ArrayList<>(Arrays.asList(
                matchOn(day(-2) + " 19:30"), matchOn(day(0) + " 00:01"), matchOn(day(1) + " 19:30")));
        assertEquals(1, CommonUtils.getPosOfCurrentDate(matches));

        matches.subList(1, 3).clear();
        // Only the past match is left, so no match falls from today on and position 0 is expected.
        assertEquals(0, CommonUtils.getPosOfCurrentDate(matches));
    }

    private static Schedule matchOn(String dateTime) {
        return new Schedule("m", "ALP", "BAY", dateTime, "Highpeak", null);
    }

    private static String day(int daysFromToday) {
        return new SimpleDateFormat("yyyy-MM-dd").format(dayFromToday(daysFromToday).getTime());
    }

    private static String shortDay(int daysFromToday) {
        return new SimpleDateFormat("EEE, d MMM").format(dayFromToday(daysFromToday).getTime());
    }

    /**
     * Calendar.add rolls over month and year ends, so day(-3) on the first of a month gives a day
     * in the previous month.
     */
    private static Calendar dayFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
