/*
 * Stand-in for the Play-services safe-parcel reader, for the layout that c writes.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class a
{
	/** Reads an object's header and returns the position where the object ends. */
	public static int b(Parcel in)
	{
		// Play services reads and checks an object id first; not here.
		int size = in.readInt();
		return in.dataPosition() + size;
	}

	/** Reads a field's header: its id and size, for a(int) and b(Parcel, int). */
	public static int a(Parcel in)
	{
		return in.readInt();
	}

	/** The id of the field whose header this is. */
	public static int a(int header)
	{
		return header & 0xFFFF;
	}

	/** Skips the field whose header was just read. */
	public static void b(Parcel in, int header)
	{
		in.setDataPosition(in.dataPosition() + (header >>> 16));
	}

	public static ArrayList c(Parcel in, int header, Parcelable.Creator creator)
	{
		return in.createTypedArrayList(creator);
	}

	public static String n(Parcel in, int header)
	{
		return in.readString();
	}

	public static boolean c(Parcel in, int header)
	{
		return in.readInt() != 0;
	}

	public static int g(Parcel in, int header)
	{
		return in.readInt();
	}
}
