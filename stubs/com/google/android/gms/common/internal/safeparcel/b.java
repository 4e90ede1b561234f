/*
 * Stand-in for the Play-services safe-parcel error: an object whose reading did not end where its
 * header said it would.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class b extends RuntimeException
{
	public b(String message, Parcel parcel)
	{
		super(message + " (stopped at " + parcel.dataPosition() + ")");
	}
}
