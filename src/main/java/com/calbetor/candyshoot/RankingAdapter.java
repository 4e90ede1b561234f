/*
 * List adapter that shows one row per child of a TreeNode of records, filling a rank, name and
 * score view from each child's UNAME and SCORE values. Rows reuse inflated views through a
 * RankingViewHolder stored as the view's tag, so each view is inflated once and later calls skip
 * the three lookups. A null or childless records node gives a count of 0 and null items.
 */
package com.calbetor.candyshoot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbetor.eggshoothd.R;

import org.tree.data.TreeNode;

public class RankingAdapter extends BaseAdapter {
    TreeNode records = null;
	Context context = null;
	
	public RankingAdapter(TreeNode records, Context context) 
	{
		super();
		this.records = records;
		this.context = context;
	}
	
	@Override
	public int getCount() 
	{
		return (records != null && records.getChildCount() > 0)?records.getChildCount():0;
	}
	
	
	@Override
	public Object getItem(int position)
	{
		return (records != null && records.getChildCount() > 0)?records.getChild(position):null;
	}
	
	
	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	/* notifyDataSetChanged exists in the base class so just call this method
	 * after updating your data array
	 * */
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		RankingViewHolder holder;
		
		if (convertView == null) 
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_ranking, null);
            
			holder = new RankingViewHolder(this);            
			holder.rank = 	(TextView)convertView.findViewById(R.id.item_tv_rank);
			holder.name = 	(TextView)convertView.findViewById(R.id.item_tv_name); 
			holder.score = 	(TextView)convertView.findViewById(R.id.item_tv_score); 
			
			convertView.setTag(holder);
		} 
		else 
			holder = (RankingViewHolder) convertView.getTag();
           
		TreeNode record;
		String name = "";
		String score = "";
		// A reused view may still show an earlier row's text, so all three fields are blanked
		// before filling.
		holder.rank.setText("");
		holder.name.setText("");
		holder.score.setText("");
		
		try
		{
			
			if(records != null && records.getChildCount() > 0) 
			{
				record = (TreeNode) records.getChild(position);
				// Rows whose record is null or empty stay blank.
				if(record != null && record.getChildCount() > 0)
				{
             		// A missing or failing UNAME lookup leaves name empty, but the row is still
             		// filled.
             		try
             		{
             			name = record.getValue("UNAME").trim();
             		}
             		catch(Exception ex)
             		{}
             		
             		try
             		{
             			score = record.getValue("SCORE").trim();
             		}
             		catch(Exception ex)
             		{}
             		
                 	// Rank is the position plus one, e.g. position 0 shows "1. ".
                 	holder.rank.setText((position + 1) + ". ");
                 	holder.name.setText(name);
                 	holder.score.setText(score + " ");
				}
			}
		}
		catch(Exception ex)
		{}
		return convertView;
	}

}
