/*
 * Caches one ranking row's rank, name and score TextViews for reuse by RankingAdapter.
 */
package com.calbetor.candyshoot;

import android.widget.TextView;

class RankingViewHolder 
{
	final RankingAdapter adapter;
	RankingViewHolder(RankingAdapter adapter) 
	{
		this.adapter = adapter;
	}

	public TextView rank;
	public TextView name;
	public TextView score;

}
