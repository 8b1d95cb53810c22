/*
 * Checks the garage list against the stub server. With a second car added for user 1, choosing it
 * marks its row, stores its id and makes it the car pre-selected on the booking, whose total
 * follows that car's parts. The add button opens the brand screen in mode 1. A second test checks
 * that the brand screen's section index is rebuilt as the list moves from brands to a series'
 * types.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mi.elu.activity.MaintainActivity;
import com.mi.elu.activity.MyGarageActivity;
import com.mi.elu.activity.SelectBrandActivity;
import com.mi.elu.entity.Car;
import com.mi.elu.util.PrefUtils;

import org.junit.Test;

/** My garage (Mine's row): user 1's cars c101 and c102; the chosen one is the booking's default. */
public class GarageTest extends AppTest {

    /**
     * Builds a fresh row view from the adapter and reads its check mark, so the result reflects
     * the adapter's current data rather than any view already on screen.
     */
    private static boolean checked(ListView list, int position) {
        return ((CheckedTextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.checkedTextView)).isChecked();
    }

    @Test
    public void chosenCarIsTheBookingDefault() {
        synchronized (server.store()) {
            // Gives user 1 a second car before the garage loads, so the list has two rows.
            server.store().addUserCar("1", "c102", "");
        }
        login();
        MaintainTest.chooseCity("110100", "北京", "北京市");
        MyGarageActivity garage = start(MyGarageActivity.class, MyGarageActivity.createIntent(context()));
        ListView list = garage.findViewById(R.id.lv_select);
        waitFor(() -> list.getCount() == 2);
        assertEquals("速腾 - 1.4T 自动豪华型", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.tv_car_name)).getText().toString());
        assertFalse(checked(list, 1));
        list.performItemClick(null, 1, 0);
        // Choosing row 1 stores the car id c102 under the car_name key; the booking then
        // pre-checks the same car.
        assertEquals("c102", PrefUtils.getString(context(), "car_name"));
        assertTrue(checked(list, 1));
        assertFalse(checked(list, 0));

        MaintainActivity m = MaintainTest.startMaintain();
        MaintainTest.waitLoaded(m, "283.0"); // c102: 4.0 -> 4L 238 + filter 45
        RadioButton second = (RadioButton) ((RadioGroup) m.findViewById(R.id.rg_cars)).getChildAt(1);
        assertEquals("速腾 - 1.4T 自动豪华型", second.getText().toString());
        assertTrue(second.isChecked());

        tap(garage, "添加");
        Intent add = nextStarted(garage);
        assertEquals(SelectBrandActivity.class.getName(), add.getComponent().getClassName());
        // The garage starts the brand screen with extra_type 1, whereas the booking's add-car
        // button uses 2.
        assertEquals(1, add.getIntExtra("extra_type", 0));
    }

    /** The car lists' fast-scroll index: each section's first row, anew with each list. */
    @Test
    public void carListsIndexTheFirstRowOfEachSection() {
        SelectBrandActivity brands = start(SelectBrandActivity.class, SelectBrandActivity.newIntent(context(), 1));
        ListView list = brands.findViewById(R.id.lv_select);
        SectionIndexer index = (SectionIndexer) list.getAdapter();
        waitFor(() -> list.getCount() == 3); // 大众, 丰田, 别克
        assertEquals(2, index.getPositionForSection(2)); // B
        MaintainTest.chooseRow(brands, "大众");
        MaintainTest.chooseRow(brands, "速腾");
        // Waiting for a non-null cartype on row 0 ensures the rows are the type list and not an
        // earlier list of the same length.
        waitFor(() -> list.getCount() == 2 && ((Car) list.getItemAtPosition(0)).getCartype() != null);
        assertEquals(0, index.getPositionForSection(0)); // # : 1.6L and 1.4T
        assertEquals(-1, index.getPositionForSection(2)); // no B now
    }
}
