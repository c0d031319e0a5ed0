/*
 * Supplies contact suggestions by matching the typed text, case-insensitively, anywhere inside
 * each contact's name. The full list is kept as given; getFilter builds a Filter whose
 * performFiltering makes a new list of matches and whose publishResults swaps it into resultList.
 * getCount and getItem read only resultList, so the adapter shows no rows until a filter run has
 * published results.
 */
package com.brarivel.oglmapper.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class FilterableContactInfoAdapter extends ArrayAdapter<ContactInfo> implements Filterable {

    private final List<ContactInfo> allContacts;
    private List<ContactInfo> resultList;

    public FilterableContactInfoAdapter(Context context, List<ContactInfo> allContacts) {
        // The base class's own item list is never filled; getCount and getItem are overridden to
        // read resultList instead.
        super(context, android.R.layout.simple_list_item_1,
                android.R.id.text1);
        this.allContacts = allContacts;
        resultList = new LinkedList<>();
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public ContactInfo getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class fills text1 with getItem(position).toString(), so each row shows the
        // filtered contact's string form.
        return super.getView(position, convertView, parent);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call; it shares resultList with the adapter.
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Filtering runs on a worker thread, so it fills a list of its own; an empty
                // constraint leaves it empty.
                List<ContactInfo> filtered = new LinkedList<>();
                if (!TextUtils.isEmpty(constraint)) {
                    // Both sides are lowercased with the default locale, so the constraint "ann"
                    // matches the name "Joanna".
                    String lowerCaseContraint = constraint.toString().toLowerCase(Locale.getDefault());
                    for (ContactInfo info : allContacts) {
                        if (info.getName().toLowerCase(Locale.getDefault()).contains(lowerCaseContraint)) {
                            filtered.add(info);
                        }
                    }
                }
                filterResults.values = filtered;
                filterResults.count = filtered.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // The rows getCount and getItem read change here, on the UI thread.
                resultList = (List<ContactInfo>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }
}
