/*
 * Tests the quest and achievement lists that Home opens, and the Go route back through Home's
 * handler. Each test seeds SharedPreferences, opens Home as a returning player through openHome,
 * taps a Home button, and then starts the TaskActivity that the tap launched. Rows are reached
 * through row, which lays the list out at a fixed size first. Reward checks start from the 1000
 * chips and 0 diamonds that openHome stores. In the achievement list, position 1 is the ad slot,
 * so a31 is at 0, a32 at 2 and a33 at 3.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.game.GameHelper;
import java.util.Arrays;
import java.util.Calendar;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    /** Home for a returning player whose last open was daysAgo days back. */
    static HomeScreen_new openHome(int daysAgo) {
        // Day, month, year and day of year all come from one Calendar so they agree. daysAgo 1
        // gives the new-day case and 0 the same day.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DATE, -daysAgo);
        // Fixed version, first-time flags and balances (1000 chips, 0 diamonds) make every reward
        // sum below predictable.
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("set_ftime", false)
                .putBoolean("__FirstTimeGameOpen__", false).putLong("chips", 1000).putInt("setdiamonds", 0)
                .putInt("_date", last.get(Calendar.DATE)).putInt("_month", last.get(Calendar.MONTH))
                .putInt("_year", last.get(Calendar.YEAR)).putInt("d_year", last.get(Calendar.DAY_OF_YEAR)).commit();
        return Host.start(HomeScreen_new.class);
    }

    /** Taps Home's quest or achievement button and opens the screen it starts. */
    static TaskActivity openTasks(HomeScreen_new home, int button) {
        home.findViewById(button).performClick();
        // Other screens Home started are skipped. If the tap never started TaskActivity, the loop
        // reaches null and throws.
        Intent next = Host.nextStarted();
        while (!TaskActivity.class.getName().equals(next.getComponent().getClassName())) next = Host.nextStarted();
        return Host.start(TaskActivity.class, next);
    }

    /** The row view at an adapter position (position 1 is the ad slot while online). */
    static View row(TaskActivity t, int position) {
        RecyclerView list = t.findViewById(R.id.rc_quest);
        // A list that is not attached has no laid-out children. Measuring and laying it out at
        // 1920 by 4000 binds enough rows, and findViewHolderForAdapterPosition returns null for a
        // row outside that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Collects through the ResultDialog the row's button opened. */
    static void claimResult() {
        // Two seconds run after collecting so that the work the collect click posts has finished
        // before balances are read.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_levelUpCollect).performClick();
        Host.idle(2000);
    }

    /** A new day picks five distinct quests; the quest list shows them with their progress. */
    @Test
    public void newDayPicksFiveQuestsAndTheListShowsTheirProgress() {
        // Quest 31's progress of 4 and its claimed flag are stored before the new day. The checks
        // below expect the new day to reset both.
        Host.prefs().edit().putInt("q31", 4).putBoolean("qc31", true).commit();
        HomeScreen_new home = openHome(1);
        // The picks are stored as a dash-separated string. After sorting, all five must be
        // distinct and within 0 to 8.
        Integer[] picked = Arrays.stream(GamePreferences.getFiveNumberQuest().split("-")).map(Integer::valueOf).sorted().toArray(Integer[]::new);
        assertEquals(5, Arrays.stream(picked).distinct().filter(i -> i >= 0 && i < 9).count());
        assertEquals(0, GamePreferences.getTargetCount("q31"));
        assertTrue(!GamePreferences.isClaimedKey("q31"));

        // Progress 2 is stored under the first pick's key before the list opens, so that row's
        // description must include that count.
        String first = app.achievement.Quest.values()[picked[0]].key;
        Host.prefs().edit().putInt(first, 2).commit();
        TaskActivity t = openTasks(home, R.id.btn_quests);
        // Six rows hold five quests because the ad slot takes position 1. The fifth quest
        // therefore sits at position 5, and row 0 holds the lowest sorted pick.
        assertEquals(6, ((RecyclerView) t.findViewById(R.id.rc_quest)).getAdapter().getItemCount());
        assertEquals("questNames_" + picked[0], text(row(t, 0), R.id.tvAchievementName));
        assertTrue(text(row(t, 0), R.id.tvAchievementDesc).contains(" 2 of2 "));
        assertEquals("questNames_" + picked[4], text(row(t, 5), R.id.tvAchievementName));
    }

    /** The tab beside each badge shows its own list: achievements' tab the achievements, quests' the quests. */
    @Test
    public void eachTabShowsItsOwnList() {
        // The list opens on quests, yet each tab click must show that tab's first entry. This
        // shows that the list is rebound on each switch.
        TaskActivity t = openTasks(openHome(0), R.id.btn_quests);
        tabOf(t, R.id.tvAchievementBadge).performClick();
        assertEquals("achievementNames_0", text(row(t, 0), R.id.tvAchievementName));
        tabOf(t, R.id.tvQuestBadge).performClick();
        assertEquals("questNames_0", text(row(t, 0), R.id.tvAchievementName));
    }

    /** The tab's label, which sits in one frame with its badge. */
    static View tabOf(TaskActivity t, int badge) {
        // The label is taken as the child just before the badge in their shared parent, so
        // reordering those views would break this helper.
        android.view.ViewGroup tab = (android.view.ViewGroup) t.findViewById(badge).getParent();
        return tab.getChildAt(tab.indexOfChild(t.findViewById(badge)) - 1);
    }

    /** Collect credits a reached achievement and marks it claimed; Double pays twice after the ad. */
    @Test
    public void collectAndDoubleCreditTheReward() {
        // a31 at 1 and a32 at 3 have both reached their targets, and the badge below counts those
        // two.
        Host.prefs().edit().putInt("a31", 1).putInt("a32", 3).commit();
        TaskActivity t = openTasks(openHome(0), R.id.btn_achievements);
        assertEquals("2", text(t.getWindow().getDecorView(), R.id.tvAchievementBadge));

        row(t, 0).findViewById(R.id.btnCollect).performClick();
        // Row 0 is a31. Its result dialog shows 100 in compact form before anything is credited.
        assertEquals(GameHelper.formatCompact(100), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtCoin)).getText().toString());
        claimResult();
        // a31 pays 100 chips and 1 diamond: 1000 + 100 = 1100 chips, and 0 + 1 = 1 diamond.
        assertEquals(1000 + 100, GamePreferences.getChips());
        assertEquals(1, GamePreferences.getDiamonds());
        assertTrue(GamePreferences.isClaimedKey("a31"));
        assertEquals(View.VISIBLE, row(t, 0).findViewById(R.id.tvTaskCompleted).getVisibility());

        Host.idle(1100);
        // Row 2 is a32. The positive button of the dialog that follows accepts the ad offer, and
        // then the doubled result is collected.
        row(t, 2).findViewById(R.id.btnDoubleCollect).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(100);
        claimResult();
        // a32's 5000 chips and 3 diamonds are paid twice: 1100 + 10000 = 11100 chips, and 1 + 6 =
        // 7 diamonds.
        assertEquals(1100 + 2 * 5000, GamePreferences.getChips());
        assertEquals(1 + 2 * 3, GamePreferences.getDiamonds());
        // Once both reached achievements are claimed, the badge is hidden rather than showing 0.
        assertEquals(View.INVISIBLE, t.findViewById(R.id.tvAchievementBadge).getVisibility());
    }

    /** An unreached target offers Go, not Collect; an item claimed is not offered again. */
    @Test
    public void unreachedOrClaimedCannotBeCollected() {
        // a33 at 4 has not reached its target, and a31 is reached but already marked claimed
        // through ac31, so nothing can be claimed.
        Host.prefs().edit().putInt("a33", 4).putInt("a31", 1).putBoolean("ac31", true).commit();
        TaskActivity t = openTasks(openHome(0), R.id.btn_achievements);
        // Position 3 is a33, because positions 0 and 2 are a31 and a32.
        View unreached = row(t, 3);
        assertEquals(View.GONE, unreached.findViewById(R.id.btnCollect).getVisibility());
        assertEquals(View.VISIBLE, unreached.findViewById(R.id.btnGo).getVisibility());
        assertEquals(View.GONE, row(t, 0).findViewById(R.id.btnCollect).getVisibility());
        assertEquals("completed", text(row(t, 0), R.id.tvTaskCompleted));
        assertEquals(View.INVISIBLE, t.findViewById(R.id.tvAchievementBadge).getVisibility());
    }

    /** Go closes the list and Home routes the quest to its place (mini games here). */
    @Test
    public void goReturnsHomeWhichRoutesTheQuest() {
        // Fixes the day's picks so that quest 5 lands last, at position 5 after the ad slot, and
        // its Go leads to the mini games.
        Host.prefs().edit().putString("fiveNumberQuest", "5-0-1-2-3").commit();
        HomeScreen_new home = openHome(0);
        TaskActivity t = openTasks(home, R.id.btn_quests);
        // Discards one pending start so that the next read is the one Go causes.
        Host.nextStarted();
        row(t, 5).findViewById(R.id.btnGo).performClick();
        Host.idle(100);
        assertTrue(t.isFinishing());
        // Go finishes the list, and Home, not TaskActivity, starts the target screen.
        assertEquals(Minigames.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** Home's message 46: each quest and achievement number goes where the code names. */
    @Test
    public void homeRoutesEachGoToItsPlace() throws Exception {
        HomeScreen_new home = openHome(0);
        Host.nextStarted();
        // Each row holds the IsQuestGo flag, the number and the screen expected; true marks a
        // quest number and false an achievement number.
        Object[][] routes = {{true, 7, MySpinnerClass1.class}, {true, 8, Minigames.class}, {false, 9, Minigames.class},
                {false, 15, MySpinnerClass1.class}, {false, 16, LuxuryShop.class}};
        for (Object[] r : routes) {
            go(r[0], r[1]);
            assertEquals(((Class<?>) r[2]).getName(), Host.nextStarted().getComponent().getClassName());
        }
        // Achievement 5 starts no screen. Home shows its bet selector instead.
        go(false, 5);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bet_selector_layout).getVisibility());
    }

    static void go(Object isQuest, Object num) throws Exception {
        // Posts message 46 to Home's static handler with the two JSON fields it reads. The 100 ms
        // idle lets the handler run before the caller checks.
        Message m = Message.obtain(HomeScreen_new.uiHandler, 46, new JSONObject().put("IsQuestGo", isQuest).put("QuestNum", num));
        m.sendToTarget();
        Host.idle(100);
    }
}
