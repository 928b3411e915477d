/*
 * Lists a single row labelled with the advertising string and opens the Advertising screen when it
 * is tapped.
 */
package com.lab.generalcalculator;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MenuList extends ListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[] { getString(R.string.advertising) }));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The position is not checked, which is enough while the list has one row.
        startActivity(new Intent(this, Advertising.class));
    }
}
