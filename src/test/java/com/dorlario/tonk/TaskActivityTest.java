package com.dorlario.tonk;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Test
    public void explore() {
        Host.prefs().edit().putString("fiveNumberQuest", "7-2-4-0-5").putInt("q33", 3).putInt("q31", 2).commit();
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        home.findViewById(R.id.btn_quests).performClick();
        Intent next = Host.nextStarted();
        while (next != null && !TaskActivity.class.getName().equals(next.getComponent().getClassName())) next = Host.nextStarted();
        TaskActivity t = Host.start(TaskActivity.class, next);
        RecyclerView rv = t.findViewById(R.id.rc_quest);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1920, 1080);
        System.out.println("ROWS " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            System.out.println("ROW " + i + " " + ((TextView) row.findViewById(R.id.tvAchievementName)).getText() + " | " + ((TextView) row.findViewById(R.id.tvAchievementDesc)).getText()
                + " | collect " + row.findViewById(R.id.btnCollect).getVisibility() + " go " + row.findViewById(R.id.btnGo).getVisibility() + " status " + ((TextView) row.findViewById(R.id.tvTaskCompleted)).getText());
        }
        System.out.println("BADGE " + ((TextView) t.findViewById(R.id.tvQuestBadge)).getText() + " vis " + t.findViewById(R.id.tvQuestBadge).getVisibility());
    }
}
