/*
 * Runnable whose taskId picks the work: id 0 runs a polling loop that drives a GcPrinter, id 5
 * runs a wrapped Runnable at default thread priority, and any other id returns at once. The loop
 * talks to the printer only through its public fields. timeout and busyTimeout schedule the next
 * step in milliseconds, jobMode and state choose what a fired busy step does, and lock lets the
 * loop park until another thread wakes it. On exit the loop drops the printer's buffers and task
 * queue.
 */
package app.printer.gc;

import android.os.Process;

import com.goodcom.drv.print;

public final class TaskRunner implements Runnable {

   /**
    * A GcPrinter for id 0 and a Runnable for id 5; run casts it to that type, so a mismatched pair
    * throws ClassCastException.
    */
   public final Object target;
   public int taskId;

   public TaskRunner(int id, Object arg) {
      this.taskId = id;
      this.target = arg;
   }

   @Override
   public final void run() {
      // Id 0 is the print loop and id 5 a plain runnable. The other ids ran library code merged
      // into this class (RPC timeouts, wake locks, events, asset packs), kept out of the build in
      // TaskRunnerLibraryParts.
      switch(taskId) {
         case 0:
            runPrintLoop();
            break;
         case 5:
            // Priority 0 is Android's default thread priority, so the wrapped task runs at default
            // priority whatever the current thread had before.
            Process.setThreadPriority(0);
            ((Runnable) target).run();
            return;
         default:
            return;
      }
   }

   public TaskRunner(Runnable runnable) {
      this.taskId = 5;
      this.target = runnable;
   }

   public TaskRunner(GcPrinter printer) {
      this(0, printer);
   }

   private void runPrintLoop() {
      GcPrinter.logDebug("[PRN]start");

      print.GcRect sl = ((GcPrinter)this.target).stripRect;
      int nextPos = 0;
      sl.a = 0;
      ((GcPrinter)this.target).threadStarted = true;

      // threadStarted was just set, so the loop ends only when another thread clears it or sets
      // releasing, or at the releasing break below.
      while(((GcPrinter)this.target).threadStarted && !((GcPrinter)this.target).releasing) {
         if (((GcPrinter)this.target).timeout > 0 || ((GcPrinter)this.target).busyTimeout > 1) {
            int waitTimeMs = 10;  // 1/100 seconds

            if(((GcPrinter)this.target).timeout > 0) {
               waitTimeMs = ((GcPrinter)this.target).timeout;
            }
            else if(((GcPrinter)this.target).busyTimeout > 1) {
               waitTimeMs = ((GcPrinter)this.target).busyTimeout;
            }

            // Long waits are split into 10 ms slices so a stop request is seen within about 10 ms.
            // A wait of 250 gives 25 sleeps of 10 ms, and 255 also sleeps 250 ms because the
            // remainder is dropped. A wait under 10 ms, such as 5, gives count 0 and becomes a
            // single 5 ms sleep.
            int count = waitTimeMs / 10;
            if(waitTimeMs <= 0 || count >= 1) {
                waitTimeMs = 10;
            }
            else {
                count = 1;
            }

            for(int i = 0; i < count; ++i) {
                try {
                    Thread.sleep(waitTimeMs);
                }
                catch(InterruptedException e2) {
                    e2.printStackTrace();
                }
                if(!((GcPrinter)this.target).threadStarted) {
                    break;
                }
                if(((GcPrinter)this.target).releasing) {
                    break;
                }
            }
         }
         else if (((GcPrinter)this.target).busyTimeout <= 0) {
             // nothing scheduled: park until another thread wakes the lock
             synchronized(((GcPrinter)this.target).lock) {
                 try {
                     // The loop parks only in jobMode 2, and signaled is raised before wait so
                     // another thread can tell it is waiting. In any other mode with nothing
                     // scheduled, timeout becomes 1, giving a 1 ms sleep and then a status poll.
                     if(((GcPrinter)this.target).jobMode == 2 && !((GcPrinter)this.target).releasing) {
                         ((GcPrinter)this.target).lock.signaled = true;
                         ((GcPrinter)this.target).lock.wait();
                     }
                     else if(((GcPrinter)this.target).busyTimeout == 0 && ((GcPrinter)this.target).timeout == 0) {
                         ((GcPrinter)this.target).timeout = 1;
                     }
                 }
                 catch(InterruptedException e) {
                     GcPrinter.logDebug("[PRN]Interrupted");
                 }

                 ((GcPrinter)this.target).lock.signaled = false;
             }

             // Something was scheduled while waiting, so go back and sleep it off first; a wake
             // with nothing scheduled falls through and does no work this pass.
             if(((GcPrinter)this.target).timeout > 0 || ((GcPrinter)this.target).busyTimeout > 0) {
                 continue;
             }
         }
         // a busy timeout of 1 is handled without sleeping

         if(((GcPrinter)this.target).releasing) {
             break;
         }

         if(((GcPrinter)this.target).timeout > 0) {
             // The timeout just slept counts against any pending busy delay. A busyTimeout of 100
             // after a timeout of 30 becomes 70, while 20 after 30 becomes 1, so it fires on the
             // next pass without a sleep.
             if(((GcPrinter)this.target).busyTimeout > 0) {
                 if(((GcPrinter)this.target).busyTimeout > ((GcPrinter)this.target).timeout) {
                     ((GcPrinter)this.target).busyTimeout -= ((GcPrinter)this.target).timeout;
                 }
                 else {
                     ((GcPrinter)this.target).busyTimeout = 1;
                 }
             }
             ((GcPrinter)this.target).timeout = 0;
             // statusCode up to 100 counts failed status polls. Above 100 it marks a recovery
             // pause, which sets the mode to 1, resets the count to 0 and polls again 200 ms
             // later.
             if(((GcPrinter)this.target).statusCode <= 100) {
                 // A negative a() result aborts and retries in 100 ms without adding to the
                 // failure count.
                 if(((GcPrinter)this.target).printer.a() < 0) {
                     ((GcPrinter)this.target).abortPrinter();
                     ((GcPrinter)this.target).timeout = 100;
                 }
                 else {
                     int prnstatus = ((GcPrinter)this.target).printer.t();
                     // A t() result of 0 or 1 schedules the busy step 100 ms later and leaves
                     // statusCode unchanged; any other result retries in 100 ms and adds one
                     // failure.
                     if(prnstatus >= 0 && prnstatus <= 1) {
                         if(((GcPrinter)this.target).printer.q() >= 0) {
                             ((GcPrinter)this.target).printer.l();
                             ((GcPrinter)this.target).printer.g();
                         }

                         ((GcPrinter)this.target).busyTimeout = 100;
                     }
                     else {
                         ((GcPrinter)this.target).timeout = 100;
                         ++((GcPrinter)this.target).statusCode;
                         // Counting from 0, the eleventh failure lands here. The printer is
                         // aborted, the mode is set to 0, and statusCode is set to 101, so the
                         // poll after a 300 ms pause takes the recovery branch.
                         if(((GcPrinter)this.target).statusCode > 10) {
                             ((GcPrinter)this.target).statusCode = 101;
                             ((GcPrinter)this.target).abortPrinter();
                             ((GcPrinter)this.target).setPrinterMode(0);
                             ((GcPrinter)this.target).timeout = 300;
                         }
                     }
                 }
             }
             else {
                 ((GcPrinter)this.target).setPrinterMode(1);
                 ((GcPrinter)this.target).statusCode = 0;
                 ((GcPrinter)this.target).timeout = 200;
             }
         }
         else {
             int jobState;
             // A busy step fires once: busyTimeout is cleared here and only the jobMode handlers
             // set a new one. jobMode values other than 0, 3 and 4 do nothing, and in jobMode 2
             // the loop then parks.
             if(((GcPrinter)this.target).busyTimeout > 0) {
                 ((GcPrinter)this.target).busyTimeout = 0;
                 jobState = ((GcPrinter)this.target).jobMode;
                 if(jobState != 0) {
                     if(jobState != 3) {
                         if(jobState == 4) {
                             switch(((GcPrinter)this.target).state) {
                                 // State 0 makes three s() calls, then polls from state 1 after
                                 // 100 ms with idleCounter starting at 0.
                                 case 0: {
                                     ((GcPrinter)this.target).printer.s();
                                     ((GcPrinter)this.target).printer.s();
                                     ((GcPrinter)this.target).printer.s();
                                     ((GcPrinter)this.target).busyTimeout = 100;
                                     ++((GcPrinter)this.target).state;
                                     ((GcPrinter)this.target).idleCounter = 0;
                                     break;
                                 }
                                 default: {
                                     // Ends the job once bit 0x80 of p() is clear or after 60 more
                                     // polls, which at 110 ms each caps the wait near 6.6 s. The
                                     // reset sets lineState[0] to 1 and the other fields to 0, and
                                     // returns jobMode to 2 so the loop parks.
                                     if((((GcPrinter)this.target).printer.p() & 0x80) <= 0 || ((GcPrinter)this.target).idleCounter >= 60) {
                                         nextPos = 0;
                                         ((GcPrinter)this.target).pageDone = nextPos;
                                         ((GcPrinter)this.target).pageIndex = nextPos;
                                         ((GcPrinter)this.target).idleCounter = nextPos;
                                         ((GcPrinter)this.target).state = nextPos;
                                         ((GcPrinter)this.target).lineState[nextPos] = 1;
                                         ((GcPrinter)this.target).escapeCode = nextPos;
                                         ((GcPrinter)this.target).pendingOffset = nextPos;
                                         ((GcPrinter)this.target).jobMode = 2;
                                         ((GcPrinter)this.target).statusBuf[nextPos] = (byte)nextPos;
                                         ((GcPrinter)this.target).abortPrinter();
                                         ((GcPrinter)this.target).setPrinterMode(0);
                                         break;
                                     }

                                     ++((GcPrinter)this.target).idleCounter;
                                     ((GcPrinter)this.target).busyTimeout = 110;
                                 }
                             }
                         }
                     }
                     else {
                         // paperMode picks the table and pageIndex the entry, so pageIndex must be
                         // within that table's length. Mode values other than 0, 1, 3 and 4 use
                         // gcSeMap.
                         int statusCode = ((GcPrinter)this.target).paperMode;
                         ((GcPrinter)this.target).runStateMachine(statusCode == 0 ? GcPrinter.wideCharTable[((GcPrinter)this.target).pageIndex] : (statusCode == 1 ? GcPrinter.flagTable[((GcPrinter)this.target).pageIndex] : (statusCode == 4 ? GcPrinter.retryLimits[((GcPrinter)this.target).pageIndex] : (statusCode == 3 ? GcPrinter.defaultWidths[((GcPrinter)this.target).pageIndex] : GcPrinter.charWidthTable[((GcPrinter)this.target).pageIndex]))));
                     }
                 }
                 else {
                     ((GcPrinter)this.target).state = 0;
                     ((GcPrinter)this.target).jobMode = 2;
                     ((GcPrinter)this.target).busyTimeout = 200;
                 }
             }
         }
      }

      // Runs after the loop exits by its condition or a break, releasing the text, bitmap and task
      // queue. Each slot is nulled before the array reference is dropped.
      GcPrinter.logDebug("[PRN]end");
      ((GcPrinter)this.target).textBuffer = null;
      ((GcPrinter)this.target).bitmapData = null;
      ((GcPrinter)this.target).resetQueue();
      if(((GcPrinter)this.target).taskQueue != null) {
         Slot[] slots = ((GcPrinter)this.target).taskQueue;
         int slotCount = slots.length;

         for(int i = 0; i < slotCount; ++i) {
            ((GcPrinter)this.target).taskQueue[i] = null;
         }

         ((GcPrinter)this.target).taskQueue = null;
      }
   }
}
