package com.peldaro;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.peldaro.tab.DownloadTab;
import com.peldaro.tab.GpServiceTab;
import com.peldaro.tab.RecommendedTab;
import com.peldaro.tab.SelfServiceTab;

import java.util.LinkedList;
import java.util.List;

/**
 * Top-level host with four tabs. tabSpecs and tabIntents hold them in the order they were added,
 * indexes 0 to 3.
 */
public class GpTabWidget extends TabActivity {
	List tabSpecs;
	List tabIntents;
	int initialTab;
	
	/**
	 * Every tab is cleared before position is selected. The loop re-adds the saved specs and
	 * puts tab in the slot at position.
	 */
	public void selectTab(TabHost.TabSpec tab,int position) {
	    TabHost host = getTabHost();
	    
	        getTabHost().clearAllTabs(); // remove all tabs
	        if (host != null){
		        for(int i=0;i<4;i++) {
		        	if(i != position){
		        		try{
		        			host.addTab((TabHost.TabSpec)tabSpecs.get(i));
		        		}
		        		catch(Exception e){
		        			e.printStackTrace();
		        		}
		        	}
		        	else {
		        		getTabHost().addTab(tab);
		        	}
		        }
	        }

	    getTabHost().setCurrentTab(position);              // set it to the new one
	 }
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
       super.onConfigurationChanged(newConfig); 
	} 

	@Override
    public void onCreate(Bundle savedInstanceState) {		
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        // Without the extra, the first tab (index 0, Self Service) opens.
        initialTab = intent.getIntExtra("initialTab", 0);

       setContentView(R.layout.main);

       TextView textbox = (TextView) findViewById(R.id.msisdn);
	   // The number comes from a JVM system property, so it has to be set with System.setProperty
	   // before this screen is created. An unset property yields null, which shows as empty text.
	   textbox.setText(System.getProperty("msisdn"));
       
       tabSpecs = new LinkedList();
       tabIntents = new LinkedList();
       
       Resources res = getResources(); // Resource object to get Drawables
       TabHost tabHost = getTabHost();  // The activity TabHost
       TabHost.TabSpec spec;  // Reusable TabSpec for each tab
       Intent i;  // Reusable Intent for each tab

       // Create an Intent to launch an Activity for the tab (to be reused)
       i = new Intent().setClass(this, SelfServiceTab.class);
       // Initialize a TabSpec for each tab and add it to the TabHost
       spec = tabHost.newTabSpec("Self Service").setIndicator("Self Service",
                         res.getDrawable(R.drawable.ic_tab_self_service))
                     .setContent(i);
       // The indicator view at index 0 exists only after addTab. Its click listener replaces the
       // widget's default tab switching.
       tabHost.addTab(spec);
       tabSpecs.add(spec);
       tabIntents.add(i);
       getTabWidget().getChildAt(0).setOnClickListener(
  			 new SelfServiceTabListener(this)
     			);

       // Do the same for the other tabs
       i = new Intent().setClass(this, GpServiceTab.class);
       spec = tabHost.newTabSpec("GP Service").setIndicator("GP Service",
                         res.getDrawable(R.drawable.ic_tab_gp_service))
                     .setContent(i);
       tabHost.addTab(spec);
       tabSpecs.add(spec);
       tabIntents.add(i);
       getTabWidget().getChildAt(1).setOnClickListener(
	   			 new GpServiceTabListener(this)
	      			);

       i = new Intent().setClass(this, DownloadTab.class);
       spec = tabHost.newTabSpec("Downloads").setIndicator("Downloads",
                         res.getDrawable(R.drawable.ic_tab_downloads))
                     .setContent(i);
       tabHost.addTab(spec);
       tabSpecs.add(spec);
       tabIntents.add(i);
       getTabWidget().getChildAt(2).setOnClickListener(
	   			 new DownloadTabListener(this)
	      			);

       i = new Intent().setClass(this, RecommendedTab.class);
       spec = tabHost.newTabSpec("Recommended").setIndicator("Recommended",
                         res.getDrawable(R.drawable.ic_tab_recommended))
                     .setContent(i);
       tabHost.addTab(spec);
       tabSpecs.add(spec);
       tabIntents.add(i);
       getTabWidget().getChildAt(3).setOnClickListener(
	   			 new RecommendedTabListener(this)
	  			);
 
       
       // Selected only after all four tabs exist, so any index from 0 to 3 refers to a real tab.
       tabHost.setCurrentTab(initialTab);
   }
	
	@Override 	
	public boolean onCreateOptionsMenu(Menu menu){
	 // The menu resource lives under R.layout, not R.menu.
	 getMenuInflater().inflate(R.layout.menu, menu);//for resource menu layout
	    return true;
	    	 
	}
	
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
		TabHost host = getTabHost();    
            // Every menu selection clears the tabs and puts them back before normal dispatch continues.
            getTabHost().clearAllTabs(); // remove all tabs
            if (host != null){
    	        for(int i=0;i<4;i++) {
    	        	try{
    	                host.addTab((TabHost.TabSpec)tabSpecs.get(i));
    	        	}
    	        	catch(Exception e){
    	        		e.printStackTrace();
    	        	}
    	        	}
    	        // The re-added indicators are new views, so each gets its tab's listener again.
    	        getTabWidget().getChildAt(0).setOnClickListener(new SelfServiceTabListener(this));
    	        getTabWidget().getChildAt(1).setOnClickListener(new GpServiceTabListener(this));
    	        getTabWidget().getChildAt(2).setOnClickListener(new DownloadTabListener(this));
    	        getTabWidget().getChildAt(3).setOnClickListener(new RecommendedTabListener(this));
            }
		return super.onMenuItemSelected(featureId, item);
	}
	@Override 	
	public boolean onOptionsItemSelected(MenuItem item)	{		
	    switch (item.getItemId())	    {	    
	    case R.id.sign_out:				 	
	    	// Sign-out runs on its own thread, off the UI thread.
	    	LogoutThread logOutThread = new LogoutThread(this);
			logOutThread.start();
			break;		    
	    case R.id.menu_save:		    	
	    	Toast.makeText(GpTabWidget.this, 
					 	"             GP App\n" +
					 	"          Version: 1.4\n"+
					 	"Developed by: Example Apps Ltd\n"+
					 	"  Developer: Alex Sample\n", Toast.LENGTH_SHORT).show();
		    
			break;		    
	    default:		    	
	    	return super.onOptionsItemSelected(item);	   	    
	    }	    
	 // Both handled items return true, marking the selection as consumed.
	 return true;	}
}
