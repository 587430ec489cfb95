/*
 * Shows three fixed text entries and, on a tap, a long toast naming the chosen entry. It uses only
 * the label of the TabState in the "listData" extra, as the window title, set before
 * super.onCreate.
 */
package com.peldaro.common;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class CommonList2 extends ListActivity {

    @Override
    public void onCreate(Bundle icicle) {
        
    	
    	TabState listData = (TabState) this.getIntent().getSerializableExtra("listData");
    	
    	
    	setTitle(listData.getLabel());
    	
        super.onCreate(icicle);

        String[] items = new String[] { "Active FnF", "Change FnF",
                "View FnF", };
                
        setListAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, items));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        
        // getItem returns the array's String, so tapping position 1 shows "You selected: Change
        // FnF".
        Toast.makeText(this, "You selected: " + getListAdapter().getItem(position).toString(), Toast.LENGTH_LONG).show();
        
    	  
    }
    
}
