/*
 * onCreate checks two stored values in order: the is_first preference, which is true when unset,
 * and then the stored city. Either gap starts the matching screen and finishes this one before any
 * layout is set, so the guide takes precedence over the city choice. showTab swaps the fragment in
 * main_container and colors the chosen tab. Tapping mine with no stored user opens LoginActivity
 * and leaves the current tab as it is.
 */
package com.mi.elu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.fragment.HomeFragment;
import com.mi.elu.fragment.MineFragment;
import com.mi.elu.session.CityStorage;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.PrefUtils;

/**
 * The launcher. A first start shows the guide, a start without a city the city choice; after
 * them, the home and mine tabs, mine only for a logged-in user.
 */
public class MainActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrefUtils.getBoolean(this, "is_first", true)) {
            startActivity(GuideActivity.newIntent(this));
            finish();
            // The return is needed because finish only schedules the close, and setContentView
            // below would still run.
            return;
        }
        if (CityStorage.readCity(this) == null) {
            startActivity(SelectCityActivity.newIntent(this, false));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        showTab(new HomeFragment(), R.id.tv_tab_home);
    }

    private void showTab(Fragment fragment, int tabId) {
        getFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_mine};
        // Every tap creates a new fragment. The selected tab is painted 0xFF8800 orange and the
        // other dark grey.
        for (int id : tabs) {
            ((TextView) findViewById(id)).setTextColor(id == tabId ? Color.rgb(0xFF, 0x88, 0x00) : Color.DKGRAY);
        }
    }

    public void onHomeTabClick(View view) {
        showTab(new HomeFragment(), R.id.tv_tab_home);
    }

    public void onMineTabClick(View view) {
        if (UserStorage.readUser(this) == null) {
            startActivity(LoginActivity.newIntent(this));
        } else {
            showTab(new MineFragment(), R.id.tv_tab_mine);
        }
    }
}
