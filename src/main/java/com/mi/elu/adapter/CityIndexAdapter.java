/*
 * Lists city names and serves a '#'/A–Z section index. Each section's position is looked up in the
 * local database every time it is asked for, rather than computed in advance.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.db.DatabaseHelper;
import com.mi.elu.entity.City;

import java.sql.SQLException;

public class CityIndexAdapter extends ObjectListAdapter implements SectionIndexer {
	
	private LayoutInflater inflater;
	private Context context;
	private String alphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public CityIndexAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getItemView(int position, View convertView) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		
		City city = (City) items.get(position);
		
		TextView textView = (TextView) view;
		textView.setText(city.getName());
		
		return view;
	}

	@Override
	public int getPositionForSection(int section) {
        // Each call opens a fresh database helper, and the finally block closes it whether the
        // query finds a city, finds none or throws.
        DatabaseHelper databaseHelper = new DatabaseHelper(context);

        try {
            // First city whose pinyin starts with the section letter
            City city = (City) databaseHelper.getCityDao().queryBuilder().orderBy("pinYin", true).where()
            		.like("pinYin", alphabet.charAt(section) + "%").queryForFirst();
            
            if (city != null) {
            	// indexOf compares with equals against the shown items. It yields -1 when the
            	// database city is not among them.
            	return items.indexOf(city);
            }
        } catch (SQLException sqlException) {
        	// Falls back to the first position.
        } finally {
        	databaseHelper.close();
        }

		// Reached when no city matches the letter or the query fails, so the list jumps to the
		// top.
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Every position reports section 0.
		return 0;
	}

	@Override
	public Object[] getSections() {
		// Labels follow the alphabet string, so section 1 is "A" and matches the "A%" pinyin
		// pattern used above.
		String[] sections = new String[this.alphabet.length()];

        for (int i = 0; i < this.alphabet.length(); i++) {
            sections[i] = String.valueOf(this.alphabet.charAt(i));
        }

		return sections;
	}

}
