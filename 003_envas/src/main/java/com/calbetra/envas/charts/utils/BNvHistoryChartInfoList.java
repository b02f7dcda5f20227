package com.calbetra.envas.charts.utils;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * List of BNvHistoryChartInfo objects, used to store chart info for points history
 * 
 */
@NiagaraType
public final class BNvHistoryChartInfoList extends BSimple implements Iterable<BNvHistoryChartInfo>
{
   /**
    * Null constant.
    */
   public static final BNvHistoryChartInfoList NULL =
      new BNvHistoryChartInfoList(new BNvHistoryChartInfo[0]);
   
   /**
    * Default is NULL.
    */
   public static final BNvHistoryChartInfoList DEFAULT = NULL;   

/*
 Generated Methods - Manual Edits Only
*/
  
public Type getType() { return TYPE; }
public static final Type TYPE =   Sys.loadType(BNvHistoryChartInfoList.class);

/*
 End Generated Methods
*/
   
   /**
    * Private constructor.
    */
   private BNvHistoryChartInfoList(BNvHistoryChartInfo[] i)
   {
      infos = i;
   }
   
   /**
    * Static factory method.
    */
   public static BNvHistoryChartInfoList make(BNvHistoryChartInfo info)
   {
      return new BNvHistoryChartInfoList(new BNvHistoryChartInfo[] { info });
   }

   /**
    * Static factory method.
    */
   public static BNvHistoryChartInfoList make(BNvHistoryChartInfo... infos)
   {
      // An empty argument list returns the shared NULL; otherwise the array is cloned so later
      // changes by the caller cannot alter the list.
      return (infos.length == 0) ?
      		BNvHistoryChartInfoList.NULL :
      		new BNvHistoryChartInfoList(infos.clone());
   }

   /**
    * Static factory method.
    */
   public static BNvHistoryChartInfoList make(String string)
      throws IOException
   {
      // Goes through NULL only to reach the instance decoder; NULL itself is not changed.
      return (BNvHistoryChartInfoList)BNvHistoryChartInfoList.NULL.decodeFromString(string);
   } 

   /**
    * Return Iterator.  Iterators are immutable, and the result
    * of the {@link #remove} method is always an UnsupportedOperationException.
    */
   public Iterator<BNvHistoryChartInfo> iterator()
   {
      // Each call returns a new cursor starting at index 0; remove is not overridden.
      return new Iterator<BNvHistoryChartInfo>()
      {
                 
         public boolean hasNext() { return index < infos.length; }      
         public BNvHistoryChartInfo next()
         {                                                              
            if (index >= infos.length) throw new NoSuchElementException();
            BNvHistoryChartInfo x = infos[index];                                                  
            index++;                                                    
            return x;                                               
         }                   
         private int index = 0;                                         
      };
   }     
   
   /**
    * Static factory to add a infor to a list.
    */
   public static BNvHistoryChartInfoList add(BNvHistoryChartInfoList orig, BNvHistoryChartInfo info)
   {
      // Returns a new list; orig is left unchanged, as with every factory here.
      BNvHistoryChartInfo[] infos = new BNvHistoryChartInfo[orig.infos.length + 1];
      System.arraycopy(orig.infos, 0, infos, 0, orig.infos.length);
      infos[infos.length -1] = info;
      return new BNvHistoryChartInfoList(infos);
   }
   
   /**
    * Static factory to remove a info from a list at specified index.
    * @param orig list to remove from
    * @param index from 0 to orig.size()-1
    */
   public static BNvHistoryChartInfoList remove(BNvHistoryChartInfoList orig, int index)
   {
      // The index must lie from 0 to size-1; removing from an empty list makes the array size
      // negative and throws.
      BNvHistoryChartInfo[] infos = new BNvHistoryChartInfo[orig.infos.length - 1];
      System.arraycopy(orig.infos, 0, infos, 0, index);
      if (index < orig.infos.length)
        System.arraycopy(orig.infos, index + 1, infos, index, orig.infos.length - index - 1);
  
      return new BNvHistoryChartInfoList(infos);
   }   
   
   /**
    * Get the info at the specified index (from 0 to size-1).
    */
   public BNvHistoryChartInfo get(int index)
   	throws IndexOutOfBoundsException
   {
      return infos[index];
   }   
    
   public boolean isNull() { return infos.length == 0; }
   
   /**
    * Return a defensive copy of the underlying info array.
    */
   public BNvHistoryChartInfo[] getInfos() { return infos.clone(); }
   
   /**
    * Convenience for <code>getInfos()</code>.
    */
   public BNvHistoryChartInfo[] toArray() { return infos.clone(); }
     
   /**
    * Return <code>Arrays.asList(toArray())</code>.
    */
   public List<BNvHistoryChartInfo> toList() { return Arrays.asList(this.toArray()); }
   
   /**
    * The size of the infos array.
    */
   public int size() { return(infos.length); }

   /**
    * The toString simply calls {@link #encodeToString}.
    */
   public String toString(Context context)
   {
      try
      {
         return encodeToString(); 
      }
      // won't ever really happen
      catch(IOException e)
      {
         return "";
      }
   }    
  
   public int hashCode()
   {
      try
      {
         // The hash is derived from the encoded string and cached; -1 marks it as not yet
         // computed.
         if (hashCode == -1) hashCode = encodeToString().hashCode();
         return hashCode;
      }
      catch(Exception e)
      {
         // won't ever really happen
         return System.identityHashCode(this);
      }
   } 
   
   public boolean equals(Object obj)
   {
      if (obj instanceof BNvHistoryChartInfoList)
      {
         BNvHistoryChartInfo[] a = this.infos;
         BNvHistoryChartInfo[] b = ((BNvHistoryChartInfoList)obj).infos;
         if (a.length != b.length) return false;

         for (int i = 0; i < a.length; i++)
         {
            // Elements are compared by ord and chart type in order, so the same infos in a
            // different order are not equal.
            if (!a[i].getOrd().equals(b[i].getOrd()) || !a[i].getChartType().equals(b[i].getChartType())) return false;
         }
         return true;
      }
      return false;
   }    
   
   /**
    * Implement BObject.
    */
   public void encode(DataOutput out) throws IOException
   {
      out.writeUTF(encodeToString());
   }

   /**
    * Implementation for BDatatype.
    */
   public BObject decode(DataInput in) throws IOException
   {
      return decodeFromString(in.readUTF());
   }

   /**
    * Encoded into a String as newline separated infos.
    */
   public String encodeToString()
      throws IOException
   {
      // The encoded form is cached after the first call; this is only correct because infos never
      // changes after construction.
      if (string == null)
      {
         StringBuilder s = new StringBuilder();
         for (int i = 0; i < infos.length; i++)
         {
            // Entries are separated by newlines, one "<ord>;<chartType>" entry per line, for
            // example "a;line\nb;bar".
            if (i > 0) s.append('\n');
            s.append(infos[i].encodeToString());
         }
         string = s.toString();
      }
      return string;
   }

   /**
    * Inverse for encodeToString().
    */
   public BObject decodeFromString(String s) 
   {	   	   
	   String[] lines = TextUtil.split(s, '\n');
      int len = lines.length;
      // An empty string or no lines decodes to the shared DEFAULT; every line that is present
      // becomes one info, and an empty line becomes BNvHistoryChartInfo.DEFAULT.
      if (len == 0 || s.isEmpty()) return DEFAULT;
   
      BNvHistoryChartInfo[] chartInfos = new BNvHistoryChartInfo[len];
      for (int i = 0; i < lines.length; i++)
      {
         String line = lines[i];
         chartInfos[i] = BNvHistoryChartInfo.make(line);
      }
      return new BNvHistoryChartInfoList(chartInfos);
   }
   
   private int hashCode = -1;
   private BNvHistoryChartInfo[] infos;
   private String string;
}
