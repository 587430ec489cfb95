/*
 * Shows a fixed list of nine labels in a plain list. Tapping FnF builds a TabState labelled FNF
 * and wraps it in a CommonList intent. It then gives the parent GpTabWidget a new Recommended tab
 * spec for index 3. Any other label only shows a toast naming it.
 */
package com.peldaro;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import com.peldaro.common.CommonList;

public class Recommended2 extends ListActivity 
{
    
    @Override
    public void onCreate(Bundle icicle) 
    {
        super.onCreate(icicle);

        // The click handler matches on the displayed text, so renaming the FnF entry changes what
        // a tap does.
        String[] data = new String[] {
          "Balance Check"  , 
          "Bill Status" , 
          "My Number" , 
          "Account Status" , 
          "FnF" , 
          "Price Plan Change",
          "Star Status", 
          "Balance Transfar", 
          "Call Customar Care",
        };
        
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data));
    }
    
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) 
    {
      super.onListItemClick(l, v, position, id);

      // Get the item that was clicked
      Object o = this.getListAdapter().getItem(position);
      String item = o.toString();
      
      // The match ignores case, but the label must otherwise be exactly FnF.
      if(item.equalsIgnoreCase("FnF"))
      {
          
          com.peldaro.common.TabState tab = new com.peldaro.common.TabState();
          tab.setLabel("FNF");
          
          Intent i = new Intent(this, CommonList.class);
          
          i.putExtra("listData", tab);
          
          // The cast requires this activity to be hosted by a GpTabWidget.
          GpTabWidget parent = (GpTabWidget) this.getParent();
          
          Resources res = getResources();   

          TabSpec spec1 = parent.getTabHost().newTabSpec("Recommended")
           .setIndicator("Recommended",res.getDrawable(R.drawable.ic_tab_recommended))
           .setContent(i);
        
          // Index 3 is also the index RecommendedTabListener switches to.
          parent.selectTab(spec1, 3);
          
          return;
      }
      
      // Reached for every label except FnF, so those entries have no other action.
      Toast.makeText(this, "You selected: " + item , Toast.LENGTH_LONG).show();      

    }
}
