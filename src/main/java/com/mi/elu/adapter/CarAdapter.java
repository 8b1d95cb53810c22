/*
 * Lists cars by description, falling back to car type when the description is null, and backs a
 * fast-scroll section index over '#' and A–Z. setItems rebuilds a map from each lowercase section
 * character to the first row whose pinyin starts with it, then hands the list to the base adapter.
 * getPositionForSection reads that map and returns -1 for sections with no rows.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.entity.Car;
import com.mi.elu.util.PinyinHelper;

import java.util.HashMap;
import java.util.List;

public class CarAdapter extends ObjectListAdapter implements SectionIndexer {

    private LayoutInflater inflater;
    private String alphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Maps each lowercase section character ('#', 'a' to 'z') to the first row index in that
     * section, or -1 when no row falls in it.
     */
    private HashMap positionIndex;

    public CarAdapter(Context context) {
        super();

        this.positionIndex = new HashMap();

        for (int i = 0; i < this.alphabet.length(); i++) {
            char ch = this.alphabet.toLowerCase().charAt(i);
            this.positionIndex.put(ch, -1);
        }

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_1, null);
        }

        Car car = (Car) items.get(position);

        TextView textView = (TextView) view;
        textView.setText(car.getCarDesc() == null ? car.getCartype() : car.getCarDesc());

        return view;
    }

    @Override
    public void setItems(List items) {
        // Resets every section to -1, so letters absent from the new list do not keep positions
        // from the previous one.
        for (Object key : this.positionIndex.keySet()) {
            this.positionIndex.put(key, -1);
        }
        for (int i = 0; i < items.size(); i++) {
            Car car = (Car) items.get(i);
            String partial = PinyinHelper.toPinyin(car.getCarDesc() == null ? car.getCartype() : car.getCarDesc());
            // charAt(0) needs a non-empty pinyin string; an empty one throws here before the list
            // is stored.
            char leading = partial.charAt(0);

            // Names not starting with a letter are indexed under '#'
            if (this.positionIndex.get(leading) == null) {
                leading = '#';
            }
            // Each section keeps the first row that starts with it.
            if ((Integer) this.positionIndex.get(leading) == -1) {
                this.positionIndex.put(leading, i);
            }
        }

        super.setItems(items);
    }

    @Override
    public int getPositionForSection(int section) {
        // Section i is the i-th character of the lowercased alphabet string, so section 0 is '#'
        // and section 2 is 'b'. An empty section returns -1.
        char ch = this.alphabet.toLowerCase().charAt(section);
        return (Integer) this.positionIndex.get(ch);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        // Labels stay uppercase but follow the same order as the lowercase map keys, so a label's
        // index equals its section number.
        String[] sections = new String[this.alphabet.length()];

        for (int i = 0; i < this.alphabet.length(); i++) {
            sections[i] = String.valueOf(this.alphabet.charAt(i));
        }

        return sections;
    }

}
