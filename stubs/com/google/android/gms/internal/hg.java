/*
 * Stand-in for a Play-services list record that ll writes and reads: an index, a list of hm
 * items, a label and a flag. Only what ll calls is here.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class hg implements Parcelable
{
	public static final ll CREATOR = new ll();

	final int b;
	final ArrayList c;
	private final String label;
	private final boolean hasSublists;

	public hg(int index, ArrayList items, String label, boolean hasSublists)
	{
		this.b = index;
		this.c = items;
		this.label = label;
		this.hasSublists = hasSublists;
	}

	public String a()
	{
		return label;
	}

	public boolean b()
	{
		return hasSublists;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		ll.a(this, out, flags);
	}
}
