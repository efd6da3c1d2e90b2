package app.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.MySpinnerClass1;
import com.dorlario.tonk.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class RewardBannerTest {

    /** The spin that reaches the quest's target drops its banner on the wheel screen, which then leaves. */
    @Test
    public void reachingATargetDropsItsBannerWhereItWasReached() {
        Host.prefs().edit().putString("fiveNumberQuest", "0-1-2-6-7").putInt("q38", 4).commit();
        MySpinnerClass1 wheel = Host.start(MySpinnerClass1.class);
        ViewGroup content = wheel.findViewById(android.R.id.content);
        List<String> shown = new ArrayList<>();
        // The banner's whole drop and leave runs within one idle here, so it is read as it arrives.
        content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View banner) {
                banner.post(() -> shown.add(((TextView) banner.findViewById(R.id.subtitleText)).getText().toString()));
            }
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        wheel.findViewById(R.id.spinButton).performClick();
        Host.idle(8000);
        assertEquals(List.of("questNames_7"), shown);
        assertEquals(5, GamePreferences.getTargetCount("q38"));
        assertNull(content.findViewById(R.id.subtitleText));
    }
}
