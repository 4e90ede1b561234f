/*
 * Maps a TreeNode of app entries to list rows. Each child of the node is one app, and its NAME,
 * description and logolink values fill a row inflated from the item layout. A row icon comes from
 * imageCache when its logo URL was loaded before. Otherwise an AdapterImageLoader downloads the
 * image, caches it, and posts it through this adapter's ViewHandler. openApp derives a package
 * from a row's linkdown value and opens its store page, falling back to the web URL.
 */
package com.calbetor.exitapp.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbetor.exitapp.Ids;
import com.calbetor.exitapp.Layouts;

import java.util.HashMap;

import org.tree.data.TreeNode;

public class AppListAdapter extends BaseAdapter{

	/**
	 * Node whose children are the app entries. Each entry's values are read by key.
	 */
	TreeNode items = null;
	Context context = null;
	/**
	 * Raw map from logo URL to Bitmap. AdapterImageLoader fills it, getView reads it, and
	 * clearCache empties it and sets it to null.
	 */
	HashMap imageCache = null;
	/**
	 * Bound to the thread that constructs the adapter, which in MoreAppActivity is the main
	 * thread.
	 */
	Handler imageHandler = new ViewHandler(this);
	
	public AppListAdapter(TreeNode data, Context context)
	{
		super();
		this.items = data;
		this.context = context;
		this.imageCache = new HashMap();
	}
	
	public String getPackageAt(int position)
	{
		String appPackage = "";
		try
		{
			if (items != null && items.getChildCount()>0)
			{
				appPackage = ((TreeNode)items.getChild(position)).getValue("linkdown");
				// Keeps the text after the first "id=": "abc?id=pkg" gives "pkg". Without "id=",
				// indexOf returns -1 and the substring starts at index 2, so "abcdef" gives
				// "cdef".
				appPackage = appPackage.substring(appPackage.indexOf("id=")+3);
			}
			else appPackage = "";
		}
		catch(Exception ex)
		{
		}
		Log.e("getAppPackege",appPackage);
		return appPackage;
	}
	
	public void clearCache()
	{
		if (imageCache != null)
		{
			imageCache.clear();
			// After this, containsKey in getView throws and the exception is caught, so rows still
			// get text but no icon lookup or download.
			imageCache = null;
		}
	}
	
	public void openApp(int position)
	{
		try
		{
			Intent intent;
			try
			{
				intent = new Intent (Intent.ACTION_VIEW , Uri.parse("market://details?id="+getPackageAt(position)));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
			catch(ActivityNotFoundException ex)
			{
				// getPackageAt is evaluated again here, which logs a second time.
				intent = new Intent (Intent.ACTION_VIEW , Uri.parse("http://play.google.com/store/apps/details?id="+getPackageAt(position)));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public int getCount() {
		return (items != null && items.getChildCount() > 0) ? items.getChildCount():0;
	}

	@Override
	public Object getItem(int position) {
	return (items != null && items.getChildCount() > 0) ? items.getChild(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		
		ViewHolder holder;
		// Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs only for
		// newly inflated rows.
		if (convertView == null) 
		{
	        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        //Create new view
	        view = inflater.inflate(Layouts.moreAppItemLayout, null);
	        holder = new ViewHolder(this);
	        holder.icon = (ImageView)view.findViewById(Ids.itemIcon);
	        holder.title = (TextView)view.findViewById(Ids.itemTitle);
	        holder.description = (TextView)view.findViewById(Ids.itemDescription);
	        view.setTag(holder);
	    }
		else
		{
	        view = convertView;
	        holder = (ViewHolder)convertView.getTag();
	    }
		
		 try
		{
			// Returning early leaves a recycled row showing its previous content.
			if (items == null || items.getChildCount() <= position)
				return view;
			
			TreeNode item = (TreeNode)items.getChild(position);
			
			// Entries with no children are not rendered.
			if (item == null || item.getChildCount() <= 0)
				return view;
			
			String name = "";
	    	String description = "";
	    	try
	    	{
		    	// A missing value throws inside its own try and leaves the field as "".
		    	name = item.getValue("NAME").trim();
	    	} catch(Exception ex) {}
	    	
	    	try
	    	{
	    		description = item.getValue("description").trim();
	    	} catch(Exception ex) {}
	    	    	
	    	String logoLink = "";
	    	try
	    	{
	    		logoLink = item.getValue("logolink").trim();
	    	} catch(Exception ex) {}
	    	
	       	holder.title.setText(name);
	       	holder.description.setText(description);
	       	
	       	// On a cache hit the icon is set immediately and no download starts.
	       	if (imageCache.containsKey(logoLink))
	       	{
	       		Bitmap imageBitmap = (Bitmap)imageCache.get(logoLink);
	       		holder.icon.setImageBitmap(imageBitmap);
	       		imageBitmap = null;
	       		return view;
	       	}
	       	
	    	// Each uncached call starts a new download thread, even for a URL already being
	    	// downloaded. Until that download finishes, a recycled row keeps its old icon.
	    	new AdapterImageLoader(this, logoLink, holder.icon);    
		}
	    catch(Exception ex)
		{
	    	ex.printStackTrace();
		}
			
		return view;
	}

}
