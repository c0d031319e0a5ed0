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
        // No backing array is given to the superclass; getCount and getItem below supply the rows
        // from resultList.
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
        View textView = super.getView(position, convertView, parent);
        return textView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // an empty constraint leaves the result list empty
                resultList.clear();
                if (!TextUtils.isEmpty(constraint)) {
                    String lowerCaseContraint = constraint.toString().toLowerCase(Locale.getDefault());
                    for (ContactInfo info : allContacts) {
                        // Case-insensitive substring match in the default locale, e.g. "ann"
                        // matches "Joanne".
                        if (info.getName().toLowerCase(Locale.getDefault()).contains(lowerCaseContraint)) {
                            resultList.add(info);
                        }
                    }
                }
                filterResults.values = resultList;
                filterResults.count = resultList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // results is not read: getCount and getItem already see resultList, so a redraw is
                // enough.
                notifyDataSetChanged();
            }
        };
        return filter;
    }
}
