/*
 * Base list adapter that keeps an untyped items list and routes getView to getItemView, which
 * subclasses override to build rows. The base getItemView returns null.
 */
package com.mi.elu.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ObjectListAdapter extends BaseAdapter {

    public List items = new ArrayList();

    public View getItemView(int position, View convertView) {
        return null;
    }

    public void setItems(List items) {
        // A null argument is replaced by an empty list. Any other list is kept by reference, not
        // copied, so the caller's later changes to it show up here.
        this.items = items == null ? new ArrayList() : items;
        this.notifyDataSetChanged();
    }

    public void addItems(List items) {
        // Appends to the current list, which must be modifiable; a null argument makes addAll
        // throw.
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items == null ? -1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView);
    }
}
