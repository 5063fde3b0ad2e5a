/*
 * Plain mutable record with no behavior; each field starts at zero or null.
 */
package app.printer.gc;

public final class Slot {
   public int kind;
   public int tag;
   public int offset;
   public int length;
   public Object payload;
   public int mark;
}
