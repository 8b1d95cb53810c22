/*
 * Lists meals for the stored city in a RefreshListView. Once the view is created, initViews builds
 * the adapter and initData requests the meals; MealListCallback brings the response back to
 * showMeals, which replaces the adapter's items. HomeFragment also calls loadMeals after a city
 * change, and tapping a row opens that meal's details.
 */
package com.mi.elu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mi.elu.R;
import com.mi.elu.activity.MealInfoActivity;
import com.mi.elu.adapter.MealAdapter;
import com.mi.elu.api.MealApi;
import com.mi.elu.entity.City;
import com.mi.elu.entity.Meal;
import com.mi.elu.fragment.base.BaseFragment;
import com.mi.elu.session.CityStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;
import com.mi.elu.widget.RefreshListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MealFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private RefreshListView mealListView;
	private MealAdapter mealAdapter;

	private void initData() {
		loadMeals();
	}

	/**
	 * A null body or malformed JSON shows the unknown-error toast; a nonzero errCode leaves the
	 * current list unchanged.
	 */
	void showMeals(String content) {
		if (content == null) {
			MessageUtil.showToast(getActivity(), R.string.unknow_error);
		} else {
			try {
				JSONObject jo = new JSONObject(content);
				int errorCode = jo.getInt("errCode");
				if (errorCode == 0) {
					String resultStr = jo.getString("data");
					List<Meal> meals = JsonUtil.parseList(resultStr, Meal.class);
					mealAdapter.setItems(meals);
				}
			} catch (JSONException e) {
				MessageUtil.showToast(getActivity(), R.string.unknow_error);
			}
		}
	}

	public void loadMeals() {
		City city = CityStorage.readCity(getActivity());
		// With no stored city, no request is sent and the list stays as it is.
		if (city != null) {
			new MealApi().queryMealsByCity(city.getId(), new MealListCallback(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_meal, container, false);
	}

	public void initViews(View view) {
		mealListView = (RefreshListView) view.findViewById(R.id.lv_meal);
		mealAdapter = new MealAdapter(getActivity());
		mealListView.setAdapter(mealAdapter);
		mealListView.setOnItemClickListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews must come first, because showMeals writes into mealAdapter, which initViews
		// creates.
		initViews(view);
		initData();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	    // The Meal is read back from the adapter view at the tapped position.
	    Meal meal = (Meal)parent.getItemAtPosition(position);
	    startActivity(MealInfoActivity.newIntent(getActivity(), meal));
	}

}
