/*
 * Writes and reads hg objects as numbered fields through the safeparcel helpers. The writer passes
 * ids 1, 1000, 2 and 3 with listItem.c, listItem.b, listItem.a() and listItem.b(). The reader's
 * case labels use the same ids and feed hg's constructor as items, index, label and hasSublists.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

import java.util.ArrayList;

/**
 * A Parcelable Creator for {@link hg} instances.
 */
public class ll implements Parcelable.Creator {

    static void a(hg listItem, Parcel out, int flags) {
        int start = c.a(out);
        c.b(out, 1, listItem.c, false);
        c.a(out, 1000, listItem.b);
        c.a(out, 2, listItem.a(), false);
        c.a(out, 3, listItem.b());
        c.a(out, start);
    }
    
    public hg a(Parcel parcel) {
      int end = a.b(parcel);
      // These defaults stand for any id absent from the parcel: index 0, null items and label, and
      // a false flag.
      int index = 0; 
      java.util.ArrayList items = null;
      String label = null;
      boolean hasSublists = false;
      
      while(parcel.dataPosition() < end)
      {
          int header = a.a(parcel);
          
          switch(a.a(header))
          {
              case 1:
                  items = a.c(parcel, header, hm.bw);
                  break;
             
              case 2:
                  label = a.n(parcel, header);
                  break;
                  
              case 3:
                  hasSublists = a.c(parcel, header);
                  break;
                  
              case 1000:
                  index = a.g(parcel, header);
                  break;
                  
              default:
                  a.b(parcel, header);
                  break;
          }
      }
      
      // The loop stops only at or past end, so a final position past end throws b with the end
      // offset in its message.
      if(parcel.dataPosition() != end)
          throw new b("Overread allowed size end=" + end, parcel);
      else
          return new hg(index, items, label, hasSublists);
    }

    /**
     * Returns a new array of size null entries for Parcelable.Creator.newArray.
     */
    public hg[] a(int size) {
        return new hg[size];
    }
   
    @Override
    public Object createFromParcel(Parcel parcel) {
        return a(parcel); 
    }

    @Override
    public Object[] newArray(int size) {
        return a(size);
    }
}
