/*
 * Stand-in for the Play-services safe-parcel writer. An object starts with an int that records
 * its size, filled in when it is finished; each field starts with an int that holds its id in the
 * low 16 bits and its size in bytes in the high 16, filled in once its value is written.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

import java.util.List;

public class c
{
	/** Starts an object; the position returned finishes it. */
	public static int a(Parcel out)
	{
		out.writeInt(0);
		return out.dataPosition();
	}

	/** Finishes the object started at start by recording its size. */
	public static void a(Parcel out, int start)
	{
		patch(out, start - 4, out.dataPosition() - start);
	}

	public static void a(Parcel out, int id, int value)
	{
		int start = begin(out, id);
		out.writeInt(value);
		end(out, id, start);
	}

	public static void a(Parcel out, int id, boolean value)
	{
		int start = begin(out, id);
		out.writeInt(value ? 1 : 0);
		end(out, id, start);
	}

	/** A null value is written only when writeNull is set. */
	public static void a(Parcel out, int id, String value, boolean writeNull)
	{
		if (value == null && !writeNull)
			return;
		int start = begin(out, id);
		out.writeString(value);
		end(out, id, start);
	}

	/** A null list is written only when writeNull is set. */
	public static void b(Parcel out, int id, List list, boolean writeNull)
	{
		if (list == null && !writeNull)
			return;
		int start = begin(out, id);
		out.writeTypedList(list);
		end(out, id, start);
	}

	private static int begin(Parcel out, int id)
	{
		out.writeInt(id);
		return out.dataPosition();
	}

	private static void end(Parcel out, int id, int start)
	{
		// Sizes above 65535 overflow here; Play services writes large sizes in an int of their
		// own.
		patch(out, start - 4, ((out.dataPosition() - start) << 16) | id);
	}

	private static void patch(Parcel out, int position, int value)
	{
		int end = out.dataPosition();
		out.setDataPosition(position);
		out.writeInt(value);
		out.setDataPosition(end);
	}
}
