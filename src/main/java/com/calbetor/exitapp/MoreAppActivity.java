/*
 * Lists apps parsed from XML in SharedData.xmlData. On resume, cached XML is loaded directly if no
 * adapter exists yet. Without cached XML, a MoreAppFetcher thread downloads it, stores it, and
 * posts the same load message. MoreAppHandler runs loadApps on the main thread. loadApps parses
 * the XML, builds the adapter, hides the progress bar, and shows the error layout with its
 * try-again button on failure.
 */
package com.calbetor.exitapp;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calbetor.exitapp.util.AppListAdapter;
import com.calbetor.util.ViewCleaner;
import com.calbetor.exitapp.util.XmlClient;

import org.tree.data.TreeNode;

public class MoreAppActivity extends Activity {
	
	ListView listView;
	AppListAdapter adapter;
	ProgressBar progressBar;
	LinearLayout errorLayout;
	Boolean isVertical = true;
	/**
	 * Must equal the case value in MoreAppHandler, which is 1.
	 */
	final int loadAppsMessage = 1;
	/**
	 * Created during field initialization, so it is bound to the thread that constructs the
	 * activity. loadApps therefore runs there even when the fetcher thread posts the message.
	 */
	Handler handler = new MoreAppHandler(this);
	
	public void F_TryAgainOnClick(View v)
	{
		fetchAppList();
	}
	
	public void loadApps()
	{		
		XmlClient client = new XmlClient();
		TreeNode doc = null;
		try
		{
			doc = client.parseXmlTree(SharedData.xmlData);
			// Two getChild(0) steps go to the root's first child and then to its first child. Each
			// child of that node becomes one list row.
			doc = (TreeNode)doc.getChild(0);
			doc = (TreeNode)doc.getChild(0);
			
			adapter = new AppListAdapter(doc, getApplicationContext());
			listView.setAdapter(adapter);
		}
		catch(Exception ex)
		{ 
			ex.printStackTrace();
		}
		
		// Hidden on both success and failure.
		progressBar.setVisibility(View.GONE);
		// If parsing throws, adapter keeps any earlier value, so a previously loaded list
		// suppresses the error view.
		if (doc == null || adapter == null)
			errorLayout.setVisibility(View.VISIBLE);
	}
	
	public void fetchAppList()
	{
		progressBar.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		MoreAppFetcher fetcher = new MoreAppFetcher(this, "http://moreapps.example/bantrungapp.xml");
		fetcher.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
  	{
		 super.onCreate(savedInstanceState);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);	
		 
		 try
		 {
			 isVertical = getIntent().getBooleanExtra("ScreenModeIsVertical", true);
		 } catch(Exception ex) {}
		 if (isVertical)
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 else
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	     
	     setContentView(Layouts.moreAppLayout);
	     progressBar = (ProgressBar)findViewById(Ids.loadingProgress);
	     errorLayout = (LinearLayout)findViewById(Ids.errorLayout);
	     listView = (ListView)findViewById(Ids.appList);
	     
	     // Attached before any adapter exists. ItemClickListener ignores taps until one is set.
	     listView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	@Override
	protected void onDestroy()
	{
		if (adapter != null)
		{
			// clearCache sets the adapter's image cache to null.
			adapter.clearCache();
			adapter = null;
		}
		
		super.onDestroy();
		ViewCleaner.clean(findViewById(Ids.moreAppRootLayout));
	}
	
	@Override
	protected void onResume()
	{
		 super.onResume();
		 if (listView!=null)
		 {
			 // SharedData is static, so XML fetched by an earlier instance is reused without a new
			 // download.
			 if (SharedData.xmlData != null && !SharedData.xmlData.equals(""))
			 {
				 // Skips reloading when the list is already built, for example on returning from a
				 // store page.
				 if (adapter == null)
					 handler.sendMessage(handler.obtainMessage(loadAppsMessage));
			 }
			 else
				 fetchAppList();
		 }
	}

}
