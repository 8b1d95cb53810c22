/*
 * Starts MainActivity with the launcher's main intent, as on a device. The first start gives way
 * to the guide, and a start with is_first cleared but no stored city gives way to the city screen.
 * Only once a city is stored does the home stay and load Beijing's two meals. The printed screen
 * text gives a readable trace of both starts.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.mi.elu.activity.GuideActivity;
import com.mi.elu.activity.MainActivity;
import com.mi.elu.activity.SelectCityActivity;

import org.junit.Test;

/**
 * The app as the launcher starts it; README's start command runs this and prints the screens.
 */
public class LauncherTest extends AppTest {

    /**
     * ACTION_MAIN with CATEGORY_LAUNCHER matches what a launcher sends, so MainActivity's launch
     * path is the one under test.
     */
    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(context(), MainActivity.class);
    }

    @Test
    public void firstStartShowsTheGuideThenTheHomeTab() {
        MainActivity first = start(MainActivity.class, launcherIntent());
        Intent guideIntent = nextStarted(first);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(first.isFinishing());
        GuideActivity guide = start(GuideActivity.class, guideIntent);
        System.out.println("first start: " + screenText(guide));
        assertTrue(screenText(guide).contains("省心保养"));
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        tap(guide, "立即体验");
        started(guide, SelectCityActivity.class);

        // The guide has cleared is_first but no city was chosen, so this start goes to the city
        // screen and finishes.
        MainActivity noCity = start(MainActivity.class, launcherIntent()); // left on the city screen
        started(noCity, SelectCityActivity.class);
        assertTrue(noCity.isFinishing());
        chooseCity("110100", "北京");
        MainActivity main = start(MainActivity.class, launcherIntent());
        ListView meals = main.findViewById(R.id.lv_meal);
        waitFor(() -> meals.getCount() == 2);
        System.out.println("next start: " + screenText(main));
        assertEquals("北京", text(main.getWindow().getDecorView(), R.id.tv_position));
    }
}
