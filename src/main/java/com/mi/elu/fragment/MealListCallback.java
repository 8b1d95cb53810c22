package com.mi.elu.fragment;

import com.mi.elu.R;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.util.MessageUtil;

import java.io.IOException;

/**
 * Forwards the meal response to MealFragment.
 */
class MealListCallback implements HttpCallback {

final MealFragment mealFragment;
    
    MealListCallback(MealFragment mealFragment) {
        this.mealFragment = mealFragment;
    }

	@Override
	public void onFailure(IOException e) {
		mealFragment.refreshDone();
		MessageUtil.showToast(mealFragment.b(), R.string.net_error);
	}

	@Override
	public void onSuccess(String content) {
		mealFragment.refreshDone();
		mealFragment.showMeals(content);
	}

}
