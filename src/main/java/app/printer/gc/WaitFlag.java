package app.printer.gc;

// monitor the print thread waits on; the flag is set while it is waiting
public final class WaitFlag {
   public boolean signaled;

   public WaitFlag(int mode) {
      if (mode != 1) {
         this.signaled = false;
      }
   }

   /**
    * Synchronized, so clearing the flag cannot interleave with code that holds this monitor.
    */
   public final synchronized void reset() {
      this.signaled = false;
   }
}
