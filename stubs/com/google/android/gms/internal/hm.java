/*
 * Stand-in for a Play-services list item, the element type of hg's list; it carries no fields of
 * its own, as ll reads none.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class hm implements Parcelable
{
	public static final Parcelable.Creator bw = new Parcelable.Creator()
	{
		@Override
		public Object createFromParcel(Parcel in)
		{
			return new hm();
		}

		@Override
		public Object[] newArray(int size)
		{
			return new hm[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
	}
}
