/*
 * Shows a three-page introduction in a ViewPager, with a PageIndicator that follows the selected
 * page. onBeginTryClick leaves the guide for city selection when no city is stored, or for the
 * main screen otherwise, records "is_first" as false and finishes. onKeyUp swallows the back key,
 * so the guide can only be left through that button.
 */
package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.adapter.PagerViewAdapter;
import com.mi.elu.session.CityStorage;
import com.mi.elu.util.PrefUtils;
import com.mi.elu.widget.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private PagerViewAdapter pagerAdapter;
    private PageIndicator pageIndicator;

    public static Intent newIntent(Context context){
        return new Intent(context, GuideActivity.class);
    }
    private void initView(){
        pageIndicator = (PageIndicator) findViewById(R.id.pageIndicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);
        viewPager.setOnPageChangeListener(this);
        List<View> guideViews = new ArrayList<>();
        int[] guideIds = new int[]{R.layout.layout_guide1,R.layout.layout_guide2,R.layout.layout_guide3};
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < guideIds.length; i++){
            View guideView = inflater.inflate(guideIds[i], null);
            guideViews.add(guideView);
        }
        pagerAdapter = new PagerViewAdapter(guideViews);
        viewPager.setAdapter(pagerAdapter);
        // The count is fixed at 3 and must match the number of layouts in guideIds.
        pageIndicator.setTotalCount(3);
        pageIndicator.setCurrentItem(0);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator in step with swipes; position runs from 0 to 2.
        pageIndicator.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onBeginTryClick(View clickedView){
        if(CityStorage.readCity(GuideActivity.this) == null){
            // With no stored city, the city selection screen is opened with false as its flag.
            startActivity(SelectCityActivity.newIntent(this, false));
        }else {
            startActivity(MainActivity.newIntent(GuideActivity.this));
        }
        PrefUtils.putBoolean(GuideActivity.this, "is_first", false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key release, which is where the activity would
        // otherwise handle back and close.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
