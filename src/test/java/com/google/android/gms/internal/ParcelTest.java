/*
 * Checks that hg survives a Parcel round trip through its CREATOR. It also builds parcels by hand
 * with the writer c, to show that an unknown field is skipped and that a size header ending before
 * the data is refused with b.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest
{
	static Parcel written()
	{
		// The record has index 7, two hm items, label Fruit and flag true. Rewinding to 0 makes
		// reading start at the object's size header.
		Parcel parcel = Parcel.obtain();
		new hg(7, new ArrayList(Arrays.asList(new hm(), new hm())), "Fruit", true).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return parcel;
	}

	@Test
	public void readsBackWhatItWrote()
	{
		hg read = (hg) hg.CREATOR.createFromParcel(written());
		assertEquals(7, read.b);
		assertEquals(2, read.c.size());
		assertTrue(read.c.get(1) instanceof hm);
		assertEquals("Fruit", read.a());
		assertTrue(read.b());
		assertTrue(hg.CREATOR.newArray(3) instanceof hg[]);
		assertEquals(3, hg.CREATOR.newArray(3).length);
	}

	@Test
	public void skipsUnknownFields()
	{
		Parcel parcel = Parcel.obtain();
		int start = c.a(parcel);
		// Field id 9 matches nothing that hg reads, so it is skipped by its recorded size. Field 2
		// is the label, and the index, which is never written, reads as 0.
		c.a(parcel, 9, 42);
		c.a(parcel, 2, "Fruit", false);
		c.a(parcel, start);
		parcel.setDataPosition(0);
		hg read = (hg) hg.CREATOR.createFromParcel(parcel);
		assertEquals("Fruit", read.a());
		assertEquals(0, read.b);
	}

	@Test
	public void endRecordedBeforeLastFieldIsRefused()
	{
		Parcel parcel = written();
		int size = parcel.readInt();
		parcel.setDataPosition(0);
		// The first int is the object's size, and cutting it by 4 puts the recorded end inside the
		// last field.
		parcel.writeInt(size - 4);
		parcel.setDataPosition(0);
		try
		{
			hg.CREATOR.createFromParcel(parcel);
			fail();
		}
		catch (b expected)
		{
		}
	}
}
