/*
 * Passes a successful meal response body to MealFragment.showMeals; a network failure is dropped
 * with no message and no retry.
 */
package com.mi.elu.fragment;

import com.mi.elu.http.HttpCallback;

import java.io.IOException;

class MealListCallback implements HttpCallback {

final MealFragment mealFragment;
    
    MealListCallback(MealFragment mealFragment) {
        this.mealFragment = mealFragment;
    }

	@Override
	public void onFailure(IOException e) {
	}

	@Override
	public void onSuccess(String content) {
		mealFragment.showMeals(content);
	}

}
