/*
 * Runs one of several small jobs, picked by taskId, against one target object that the constructor
 * stores and each job casts to the type it needs. The jobs are an RPC timeout, a pending-action
 * flush, an event publish, a forced wake-lock release, a cancellation and two passes over
 * installed asset packs. The caller must pair each id with a target of the matching type, because
 * a mismatch only surfaces as a ClassCastException when run() executes. Both pack jobs walk the
 * pack manager's installed directories. The scan builds a pack-info map and hands it to a load
 * task whose completion listeners run on executors taken from the scan task.
 */
package app.printer.gc;

// Library code, not the app's: R8 merged these Firebase / Play services runnables (RPC timeout, wake lock
// release, event publishing, asset pack scans) into the app's TaskRunner, next to its print loop (id 0) and
// plain-runnable wrapper (id 5). Nothing in the app reaches them (the app only builds TaskRunner(GcPrinter));
// the libraries run their own copies. Kept here unchanged (only the class name differs) and out of the
// build, because the library internals they call are not in the tree; app/printer/gc/TaskRunner.java
// holds the app's part.

import android.util.Log;

import common.ExecutorSupplier;
import common.PackLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

import events.BuyTopUpHandler;
import events.EventSink;
import events.EventSource;
import events.EventSubscriber;
import events.PendingAction;

import messages.EventMessage;

import rpc.Canceller;
import rpc.RpcHandle;
import rpc.RpcRequest;

import packs.BitmapScaler;
import packs.PackEntry;
import packs.PackManager;
import packs.PackRequestFactory;
import packs.PackScanTask;

import tasks.ExecutorListener;
import tasks.LoadTask;

import wakelock.WakeLockHolder;

public final class TaskRunnerLibraryParts implements Runnable {

   /**
    * Shared input of every job; its runtime type must match the job that taskId selects, for
    * example a WakeLockHolder for id 6 or a PackManager for id 8.
    */
   public final Object target;
   public int taskId;

   public TaskRunnerLibraryParts(int id, Object arg) {
      this.taskId = id;
      this.target = arg;
   }

   @Override
   public final void run() {
      // Ids 1 to 8 are dispatched explicitly; any other id, negative ones included, runs
      // scanInstalledPacks.
      switch(taskId) {
         case 1:
            onRequestTimeout();
            return;
         case 2:
            flushPending();
            return;
         case 3:
            handleBuyTopUp();
            return;
         case 4:
            publishEvent();
            return;
         case 6:
            forceReleaseWakeLock();
            break;
         case 7:
            cancelPending();
            break;
         case 8:
            markStalePacks();
            return;
         // Id 5, and every id without a case here, lands on the pack scan, so such a runner needs
         // a PackScanTask as its target.
         default:
            scanInstalledPacks();
            return;
      }
   }

   private void forceReleaseWakeLock() {
        WakeLockHolder holder = (WakeLockHolder)this.target;
        // The check, the release and the second check all happen under the holder's lock, so no
        // other thread using that lock can change the held state between them.
        synchronized(holder.lock) {
            if(holder.isHeld()) {
                Log.e("WakeLock", String.valueOf(holder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                holder.release();
                // If the lock is still held after one release() call, forceState is set to 1 and
                // the holder is notified through onForceReleased.
                if(holder.isHeld()) {
                    holder.forceState = 1;
                    holder.onForceReleased();
                }
            }
        }
    }

   private void cancelPending() {
      RpcHandle handle = (RpcHandle)this.target;
      synchronized(handle.lock) {
         // The canceller is read inside the lock, so a canceller cleared by another thread holding
         // the same lock is seen as null and skipped.
         Canceller c = ((RpcHandle)this.target).canceller;
         if(c != null) {
            c.cancel();
         }
      }
   }

   private void onRequestTimeout() {
      RpcRequest request = (RpcRequest)this.target;
      if(request.fail(new IOException("TIMEOUT"))) {
         Log.w("Rpc", "No response");
      }
   }

   private void flushPending() {
      PendingAction pendingAction = (PendingAction)this.target;
      pendingAction.flush();
   }

   // always ends in a NullPointerException
   private void handleBuyTopUp() {
      BuyTopUpHandler buyTopUpHandler = (BuyTopUpHandler)this.target;
      throw null;
   }

   private void publishEvent() {
      EventSubscriber eb = ((EventSource)this.target).subscriber;
      // The subscriber is cast to EventSink, so a subscriber of any other type fails here with a
      // ClassCastException before anything is published.
      EventMessage msg = new EventMessage(4);
      ((EventSink) eb).publish(msg);
   }

   private void markStalePacks() {
        PackManager manager = (PackManager)this.target;
        ArrayList<File> installedPacks = manager.installedPacks();
        Iterator<File> iterator = installedPacks.iterator();

        // The outer while(true) runs exactly once, because the inner loop drains the iterator and
        // the return follows it.
        while(true) {
            while(iterator.hasNext()) {
                File packDir = iterator.next();
                // listFiles() returns null for a path that is not a directory or cannot be read,
                // so such entries are passed over.
                if(packDir.listFiles() != null) {
                    PackManager.deleteFile(packDir);
                    long currentVersion = PackManager.computeVersion(packDir, false);
                    // When the computed version differs from the supplier's version, an empty
                    // stale.tmp marker is created in the subfolder named after the computed
                    // version; a failure to create it is only logged.
                    if(manager.versionSupplier.get() != currentVersion) {
                        File versionDir = new File(packDir, String.valueOf(currentVersion));
                        File marker = new File(versionDir, "stale.tmp");

                        try {
                            marker.createNewFile();
                        }
                        catch(IOException e) {
                            Object[] args = new Object[0];
                            PackManager.logger.warn("Could not write staleness marker.", args);
                        }
                    }

                    // The directory is listed again here, and each child found is deleted in turn.
                    File[] children = packDir.listFiles();
                    int i = 0;

                    for(int packSize = children.length; i < packSize; ++i) {
                        File child = children[i];
                        PackManager.deleteFile(child);
                    }
                }
            }

            return;
        }
    }

   private void scanInstalledPacks() {
        PackScanTask scanTask = (PackScanTask)this.target;
        PackRequestFactory factory = (PackRequestFactory)scanTask.requestFactory.get();
        PackManager manager = scanTask.manager;
        HashMap packInfoMap = new HashMap();
        PackLogger logger = PackManager.logger;
        HashMap installedPacksMap = new HashMap();

        try {
            Iterator iterator = manager.installedPacks().iterator();

            while(iterator.hasNext()) {
                File packDir = (File)iterator.next();
                String pathStr = manager.assetsRoot(packDir.getName());
                PackEntry dslPack = null;
                // A pack counts only when its assets root resolves and that root holds an assets
                // directory. Entries are keyed by the pack directory's name, so a later directory
                // with the same name replaces an earlier entry.
                if(pathStr != null) {
                    File assetsDir = new File(pathStr, "assets");
                    boolean dir = assetsDir.isDirectory();
                    if(!dir) {
                        Object[] args = new Object[]{assetsDir};
                        logger.warn("Failed to find assets directory: %s", args);
                    } else {
                        String canonicalPath = assetsDir.getCanonicalPath();
                        dslPack = new PackEntry(0, pathStr, canonicalPath);
                    }
                }

                if(dslPack != null) {
                    installedPacksMap.put(packDir.getName(), dslPack);
                }
            }
        } catch (IOException e) {
            logger.warn("Could not process directory while scanning installed packs: %s", e);
        }

        Set<String> packInstalledVids = installedPacksMap.keySet();
        // Pack info is loaded only for names that reached installedPacksMap, so a pack with no
        // assets directory gets no entry.
        for(String packName : packInstalledVids) {
            packInfoMap.put(packName, manager.loadPackInfo(packName));
        }

        LoadTask loadTask = factory.create(packInfoMap);
        ExecutorSupplier executorSupplier = scanTask.executorSupplier;
        // Each listener is given an executor taken from the supplier at the moment it is added,
        // one for the pack-manager listener and one for BitmapScaler.
        Executor executor = (Executor)executorSupplier.get();
        androidx.lifecycle.q_2 packListener = new androidx.lifecycle.q_2(20, manager);
        ExecutorListener listener = new ExecutorListener(executor, packListener);
        loadTask.completion.addListener(listener);
        loadTask.execute();

        BitmapScaler bScaler = BitmapScaler.INSTANCE;
        Executor scalerExecutor = (Executor)executorSupplier.get();
        ExecutorListener scalerListener = new ExecutorListener(scalerExecutor, bScaler);
        loadTask.completion.addListener(scalerListener);
        loadTask.execute();
    }
}
