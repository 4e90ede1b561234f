/*
 * Shows a full-screen exit prompt whose layout and locked orientation follow the boolean
 * "ScreenModeIsVertical" extra, which defaults to portrait. onCreate reads a package name and an
 * XML string from the launching intent. The click handlers then either finish the activity or open
 * a store page. F_MoreClick launches MoreAppActivity in the same orientation. When
 * SharedData.appIcon holds a bitmap, that bitmap becomes the background and the publisher image is
 * hidden. Otherwise the bundled portrait or landscape drawables are decoded for both views.
 */
package com.calbetor.exitapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calbetor.util.ViewCleaner;

public class ExitAppActivity extends Activity {

    Intent intent;
    String packageName;
    String xmlData;
    Boolean isVertical = true;
    
    //Exit button clicked
    public void F_YesClick(View v)
    {
    	// Result code 1 sets this path and the back key apart from F_NoClick, which finishes
    	// without setting a result.
    	setResult(1);
    	finish();	
    }
    
    @Override  
    public void onBackPressed() {  
    	// The back key behaves exactly like the exit button.
    	setResult(1);
    	finish();	
    }
    
    //Developer publication click
    public void F_ImageClick(View v)
    {
		// The store page for the package opens only when a package name was passed and the shared
		// icon holds a bitmap. Any other case shows the publisher search page.
		if (packageName == null || packageName.equals("") || SharedData.appIcon == null || SharedData.appIcon.image == null)
		{
			try
			{
				// The market scheme is tried first. If no installed app handles it,
				// ActivityNotFoundException switches to the equivalent web URL.
				Intent intent = new Intent (Intent.ACTION_VIEW , Uri.parse("market://search?q=pub:" + "ExampleStudio"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			catch(ActivityNotFoundException ex)
			{
				Intent intent = new Intent (Intent.ACTION_VIEW , Uri.parse("https://play.google.com/store/apps/developer?id=" + "ExampleStudio"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
		else
		{
			// This local shadows the intent field, which still holds the launching intent.
			Intent intent;
			try
			{
				intent = new Intent (Intent.ACTION_VIEW , Uri.parse("market://details?id="+packageName));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			catch(ActivityNotFoundException ex)
			{
				intent = new Intent (Intent.ACTION_VIEW , Uri.parse("http://play.google.com/store/apps/details?id="+packageName));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
    }
    
    //Show the "More App" list
    public void F_MoreClick(View v)
    {
    			// MoreAppActivity reads only the orientation extra. Its app list comes from
    			// SharedData.xmlData.
    			Intent moreActivity = new Intent(getApplicationContext(), MoreAppActivity.class);
    			moreActivity.putExtra("strXMLMoreAppData", xmlData);
    			moreActivity.putExtra("ScreenModeIsVertical", isVertical);
    			startActivity(moreActivity);
    }
    
    public void F_NoClick(View v)
    {
    	// Without setResult, the caller receives RESULT_CANCELED.
    	finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
  	{
		 super.onCreate(savedInstanceState);
		 // Both window changes come before setContentView. requestWindowFeature throws if it is
		 // called after content has been set.
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);	
		 
		 try
		 {
			 // If this fails, intent stays null. Each later read then throws inside its own try,
			 // which leaves that field at its default.
			 intent = getIntent();
		 } catch(Exception ex) {
			 
		 }
		 
		 try
		 {
			 // A missing extra gives true, so the default is portrait.
			 isVertical = intent.getBooleanExtra("ScreenModeIsVertical", true);
		 } catch(Exception ex) {}
		 if (isVertical)
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 else
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	     
	     if (isVertical)
				setContentView(Layouts.exitLayoutPortrait);
			else
				setContentView(Layouts.exitLayoutLandscape);
		
	     ImageView exitBack = (ImageView)findViewById(Ids.exitBackground);
	     ImageView exitPub = (ImageView)findViewById(Ids.exitPublisher);
	     
	     
	     //Set exit back image and publisher image
	     try
	     {
	    	 packageName = intent.getStringExtra("strPackege");
	     }
	     catch(Exception ex)
	     {}
	     
	     
	     try
	     {
	    	 xmlData = intent.getStringExtra("strXMLMoreAppData");
	     }
	     catch(Exception ex)
	     {}
	     
	     // Any exception in this block, for example a view id absent from the chosen layout,
	     // leaves the views with their layout defaults.
	     try
	     {
		     if (SharedData.appIcon != null && SharedData.appIcon.image != null)
		     {
		    	exitBack.setBackgroundDrawable(new BitmapDrawable(SharedData.appIcon.image));
		    	exitPub.setVisibility(View.GONE);
		     }
		     else
		     {
		    	 // If decoding throws, back stays null and the background is built from a null
		    	 // bitmap.
		    	 Bitmap back = null;
		    	 try
			     {
				     if (isVertical)
				    	 back = BitmapFactory.decodeResource(getResources(), Drawables.portraitBackground);
				     else
				    	 back = BitmapFactory.decodeResource(getResources(), Drawables.landscapeBackground);
			     }
			     catch(Exception ex)
			     {}
			     exitBack.setBackgroundDrawable(new BitmapDrawable(back));
			     
			     Bitmap publisher = null;
			     try
			     {
				     if (isVertical)
				    	 publisher = BitmapFactory.decodeResource(getResources(), Drawables.portraitLogo);
				     else
				    	 publisher = BitmapFactory.decodeResource(getResources(), Drawables.landscapeLogo);
			     }
			     catch(Exception ex)
			     {}
			     exitPub.setImageBitmap(publisher); 
		     }
	     }
	     catch(Exception ex)
	     {}
	}
	
	@Override
	protected void onDestroy() 
	{
		// Drops references to the extras before the activity is destroyed.
		xmlData = null;
		packageName = null;
			
    	super.onDestroy();
    	ViewCleaner.clean(findViewById(Ids.exitRootLayout));
	}
	
	@Override
	protected void onResume() {
    	 super.onResume();
	}
}
