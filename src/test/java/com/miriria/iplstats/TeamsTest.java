/*
 * Runs MainActivity's Teams page and TeamDetailsActivity under Robolectric on the default database
 * tree, which supplies every expected count and name. The first test follows a tap by building the
 * details screen from the recorded intent, because Robolectric records that intent rather than
 * starting the activity. The second test builds the details screen from a hand-written TeamModel
 * extra.
 */
package com.miriria.iplstats;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miriria.iplstats.activity.HeadToHead;
import com.miriria.iplstats.activity.MainActivity;
import com.miriria.iplstats.activity.TeamDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Teams page and a team's details, on the sample tree.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    @Test
    public void tappingATeamShowsItsRoster() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the fourth page, which holds lv_team.
        ListView teams = (ListView) Screens.showPage(main, 3).findViewById(R.id.lv_team);
        assertEquals(4, teams.getAdapter().getCount());
        // A team row shows only the team's full name.
        assertEquals(Arrays.asList("Bay Mariners"), Screens.rowTexts(teams, 1));

        teams.performItemClick(teams.getAdapter().getView(1, null, teams), 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TeamDetailsActivity.class.getName(), intent.getComponent().getClassName());

        TeamDetailsActivity details = Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().get();
        assertEquals("Bay Mariners", details.getSupportActionBar().getTitle());
        View roster = Screens.showPage(details, 0);
        assertEquals("Bay Mariners", ((TextView) roster.findViewById(R.id.roster_team_name)).getText().toString());
        ListView players = (ListView) roster.findViewById(R.id.lv_team_roaster);
        // Three player rows plus one more: row 3 holds only a note text after the players.
        assertEquals(3 + 1, players.getAdapter().getCount());
        // A player row reads the name, then the role.
        assertEquals(Arrays.asList("Rohan Pillai", "Wicket-keeper"), Screens.rowTexts(players, 0));
        assertEquals(Arrays.asList("Squads as announced by the teams."), Screens.rowTexts(players, 3));

        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }

    @Test
    public void teamScheduleKeepsOnlyThatTeamsMatchesByDate() {
        // The short name in another case than the schedule's: the filter ignores case.
        Intent intent = new Intent().putExtra("TeamModel",
                "{\"teamId\":\"t4\",\"teamShortName\":\"dun\",\"teamFullName\":\"Dune Riders\"}");
        TeamDetailsActivity details = Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().get();
        ListView matches = (ListView) Screens.showPage(details, 1).findViewById(R.id.lv_team_schedule);

        // Four of the tree's matches involve DUN.
        assertEquals(4, matches.getAdapter().getCount());
        assertEquals(Arrays.asList("L", "Fri, 3 Apr", "W"), Screens.rowTexts(matches, 0));
        assertEquals("Mon, 6 Apr", Screens.rowTexts(matches, 1).get(1));
        assertEquals("Wed, 8 Apr", Screens.rowTexts(matches, 2).get(1));
        // The rows show no year, and a Thursday the first and a Friday the third of the same month
        // cannot fall in one year, so row 3 is from a different year than row 0.
        assertEquals("Thu, 1 Apr", Screens.rowTexts(matches, 3).get(1));

        // A match row opens HeadToHead here, as it does on the schedule page.
        matches.performItemClick(matches.getAdapter().getView(0, null, matches), 0, 0);
        assertEquals(HeadToHead.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
