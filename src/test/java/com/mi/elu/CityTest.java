/*
 * Walks the city choice end to end in Robolectric. On a first start the guide hands over to a city
 * list that has no way back, the chosen city is stored through CityStorage, and the home screen
 * then shows it with its meals. From the home, the position label reopens the list for a result,
 * and the new city replaces the old one. Each step takes the intent the previous activity started
 * and starts that activity by hand.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.mi.elu.activity.GuideActivity;
import com.mi.elu.activity.MainActivity;
import com.mi.elu.activity.SelectCityActivity;
import com.mi.elu.entity.City;
import com.mi.elu.session.CityStorage;
import com.mi.elu.util.PrefUtils;

import org.junit.Test;

public class CityTest extends AppTest {

    @Test
    public void guideBeginChoosesTheCityThenShowsTheHome() {
        MainActivity first = start(MainActivity.class, new Intent(context(), MainActivity.class));
        GuideActivity guide = start(GuideActivity.class, started(first, GuideActivity.class));
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        tap(guide, "立即体验");
        // Tapping the guide's last-page button clears the is_first flag, so a later start goes
        // past the guide.
        assertFalse(PrefUtils.getBoolean(context(), "is_first", true));
        Intent cityIntent = started(guide, SelectCityActivity.class);
        // The extra is read with a default of true, so a missing extra would fail this check just
        // as a true one would.
        assertFalse(cityIntent.getBooleanExtra("extra_can_back", true));

        SelectCityActivity cities = start(SelectCityActivity.class, cityIntent);
        ListView list = cities.findViewById(R.id.lv_select);
        assertEquals(11, list.getCount());
        // the index of S: the first city in pinyin order under S
        SectionIndexer index = (SectionIndexer) list.getAdapter();
        assertEquals("上海", ((City) list.getItemAtPosition(index.getPositionForSection(19))).getName());
        tapRow(list, "广州");
        // Tapping a row stores that city, here id 440100, before the city screen starts the home.
        assertEquals("440100", CityStorage.readCity(context()).getId());
        MainActivity main = start(MainActivity.class, started(cities, MainActivity.class));
        ListView meals = main.findViewById(R.id.lv_meal);
        waitFor(() -> meals.getCount() == 1);
        assertEquals("广州", text(main.getWindow().getDecorView(), R.id.tv_position));
    }

    @Test
    public void aCityChosenFromTheHomeShowsThereWithItsMeals() {
        MainActivity main = home("110100", "北京");
        ListView meals = main.findViewById(R.id.lv_meal);
        waitFor(() -> meals.getCount() == 2);
        main.findViewById(R.id.tv_position).performClick();
        Intent cityIntent = started(main, SelectCityActivity.class);
        SelectCityActivity cities = start(SelectCityActivity.class, cityIntent);
        tapRow((ListView) cities.findViewById(R.id.lv_select), "上海");
        assertTrue(cities.isFinishing());
        // The city screen was started for a result, so its result code is handed back to the home
        // by hand, with no data intent; the home then loads meals for the newly stored city.
        shadowOf(main).receiveResult(cityIntent, shadowOf(cities).getResultCode(), null);
        waitFor(() -> meals.getCount() == 1);
        assertEquals("上海", text(main.getWindow().getDecorView(), R.id.tv_position));
        assertTrue(textOf(meals.getAdapter().getView(0, null, meals)).contains("上海浦东汽车服务站"));
    }
}
