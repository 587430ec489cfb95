/*
 * Shows a fixed list of nine labels. Only the "FnF" label reacts to a tap: it opens CommonList
 * through the parent TabGroupActivity, with a TabState labelled "FNF" under the child id "FnF".
 */
package com.peldaro;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.peldaro.common.CommonList;
import com.peldaro.common.TabState;
import com.peldaro.tab.TabGroupActivity;

public class GpService2 extends ListActivity {
	  /** Called when the activity is first created. */
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      
	      
	      String[] menuItems = {"Balance Check","Bill Status","My Number","Account Status","FnF","Price Plan Change",
	    		  				"Star Status","Balance Transfar","Call Customar Care"};
	      setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, menuItems));
	      	      	      
	  }
	  
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        boolean result = true;
	        // Back sends the whole task to the background, finishes this activity and returns true
	        // so the key is consumed; other keys get the default handling.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            // Move the task containing the root activity of this stack
	            // to the back; it will no longer be visible.
	         	moveTaskToBack(true);
	         	GpService2.this.finish();
	        } else {
	            result = super.onKeyDown(keyCode, event);
	        }
	        return result;
	    }
	  @Override
		protected void onListItemClick(ListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id);
			// The match is on the item's text, case-insensitively, not on its position.
			if (getListAdapter().getItem(position).toString().equalsIgnoreCase("FnF")) {
				TabState s=new TabState();
				s.setLabel("FNF");
				Intent intent=new Intent(this.getParent(),CommonList.class);
				TabGroupActivity m = (TabGroupActivity)this.getParent();
				intent.putExtra("listData", s);
				
				m.startChildActivity("FnF", intent);
				}
				
	  }   
}
