/*
 * Home screen fragment that shows the stored city name, a banner carousel filled from a network
 * response, and a child MealFragment placed in the home container. Lifecycle order matters:
 * onCreate stores the child fragment manager, then onViewCreated wires the views and the child
 * fragment in initViews and starts the banner request. HomeBannerCallback brings that request's
 * body back into showBanners. Clicks open other screens, some only when a user is stored. Choosing
 * a city comes back through onActivityResult, which refreshes the city label and asks mealFragment
 * to reload.
 */
package com.mi.elu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mi.elu.R;
import com.mi.elu.activity.CompleteDocActivity;
import com.mi.elu.activity.LoginActivity;
import com.mi.elu.activity.MaintainActivity;
import com.mi.elu.activity.MsgBoxActivity;
import com.mi.elu.activity.RepairActivity;
import com.mi.elu.activity.SelectCityActivity;
import com.mi.elu.adapter.BannerAdapter;
import com.mi.elu.api.BannerApi;
import com.mi.elu.entity.Banner;
import com.mi.elu.entity.City;
import com.mi.elu.entity.User;
import com.mi.elu.session.CityStorage;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;
import com.mi.elu.widget.AutoScrollViewPager;
import com.mi.elu.widget.PageIndicator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private FragmentManager fragmentManager;

    private TextView cityText;
    /**
     * Assigned in initViews; onResume, onPause and showBanners all use it, so they depend on the
     * view having been created.
     */
    private AutoScrollViewPager bannerPager;
    private PageIndicator pageIndicator;
    /**
     * Kept so onActivityResult can make it reload meals after the city changes.
     */
    private MealFragment mealFragment;

    /**
     * Uses fragmentManager, which only onCreate assigns, so onCreate must have run before this.
     */
    public void initViews(View view) {
        pageIndicator = (PageIndicator) view.findViewById(R.id.pageIndicator);
        cityText = (TextView) view.findViewById(R.id.tv_position);
        City city = CityStorage.readCity(getActivity());
        cityText.setText(city.getName());
        cityText.setOnClickListener(this);
        view.findViewById(R.id.tv_maintain).setOnClickListener(this);
        view.findViewById(R.id.tv_fix).setOnClickListener(this);
        view.findViewById(R.id.tv_car_insurance).setOnClickListener(this);
        view.findViewById(R.id.tv_rescue).setOnClickListener(this);
        view.findViewById(R.id.iv_msg_box).setOnClickListener(this);
        bannerPager = (AutoScrollViewPager) view.findViewById(R.id.vp_ad);
        bannerPager.setOnPageChangeListener(this);
        mealFragment = new MealFragment();
        fragmentManager.beginTransaction().replace(R.id.fragment_home_container, mealFragment).commit();
    }

    /**
     * Only starts the request; the response arrives later through HomeBannerCallback, which
     * forwards successful bodies to showBanners.
     */
    private void loadBanners() {
        new BannerApi().queryAllBanners(new HomeBannerCallback(this));
    }

    /**
     * The positive button is handled by CallConfirmListener; the negative button has no listener,
     * so it only closes the dialog.
     */
    private void showCallDialog() {
        new AlertDialog
						.Builder(getActivity())
						.setMessage("确认拨打4000000000吗？")
						.setPositiveButton("呼叫", new CallConfirmListener(this))
						.setNegativeButton("取消", null).show();
    }

    /**
     * A null body shows the unknown-error toast, a nonzero errCode is ignored, and malformed JSON
     * only prints a stack trace. On errCode 0 the data array becomes the pager's infinite adapter,
     * which scrolls every 2000 ms.
     */
    void showBanners(String content) {
        if (content == null) {
            MessageUtil.showToast(getActivity(), R.string.unknow_error);
        } else {
            try {
                JSONObject jo = new JSONObject(content);
                int errorCode = jo.getInt("errCode");
                if (errorCode == 0) {
                    String resultStr = jo.getString("data");
                    List<Banner> banners = JsonUtil.parseList(resultStr, Banner.class);
                    // No banners: the pager stays without an adapter, as on a network failure.
                    if (banners.isEmpty()) {
                        return;
                    }
                    bannerPager.setAdapter(new BannerAdapter(getActivity(), banners).setInfinite(true));
                    bannerPager.setInterval(2000);
                    bannerPager.startAutoScroll();
                    // start in the middle so the pager can scroll both ways
                    int middle = Integer.MAX_VALUE / 2;
                    // Rounds down to a multiple of the banner count so the first page shown lines
                    // up with indicator item 0. With 4 banners, 1073741823 % 4 = 3, which gives
                    // 1073741820.
                    int pos = middle - middle % banners.size();
                    bannerPager.setCurrentItem(pos);
                    pageIndicator.setTotalCount(banners.size());
                    pageIndicator.setCurrentItem(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come before loadBanners, because showBanners uses bannerPager and
        // pageIndicator, which initViews assigns.
        initViews(view);
        loadBanners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before onViewCreated, since initViews commits mealFragment through this
        // manager.
        this.fragmentManager = getChildFragmentManager();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes banner scrolling that onPause stops.
        bannerPager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel timer while the fragment is not in the foreground.
        bannerPager.stopAutoScroll();
    }

    @Override
    public void onClick(View v) {
        // The stored user is read again on every click, so a login made elsewhere counts on the
        // next tap; null means no one is logged in.
        User user = UserStorage.readUser(getActivity());
        switch (v.getId()) {
        case R.id.tv_position:
            // Request code 1 ties this launch to the case 1 branch of onActivityResult.
            startActivityForResult(SelectCityActivity.newIntent(getActivity(), true), 1);
            break;
        case R.id.iv_msg_box:
            // The message box and maintenance screens need a user, and without one the login
            // screen opens instead; repair and insurance open either way.
            if(user == null) {
                startActivity(LoginActivity.newIntent(getActivity()));
            } else {
                startActivity(MsgBoxActivity.newIntent(getActivity()));
            }
            break;
        case R.id.tv_maintain:
            if(user == null) {
                startActivity(LoginActivity.newIntent(getActivity()));
            } else {
                startActivity(MaintainActivity.newIntent(getActivity()));
            }
            break;
        case R.id.tv_fix:
            startActivity(RepairActivity.newIntent(getActivity()));
            break;
        case R.id.tv_car_insurance:
            startActivity(CompleteDocActivity.newIntent(getActivity()));
            break;
        case R.id.tv_rescue:
            showCallDialog();
            break;
        default:
            break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Passes the pager position unchanged to the indicator.
        pageIndicator.setCurrentItem(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result counts. The new city is read again from CityStorage, and the
        // returned Intent is not used.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 1:
                City city = CityStorage.readCity(getActivity());
                cityText.setText(city.getName());
                // Reloads the list for the newly stored city; mealFragment was created and
                // attached in initViews.
                mealFragment.loadMeals();
                break;
            default:
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
