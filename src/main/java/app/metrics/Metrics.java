/*
 * Immutable sizing limits fixed in the constructor, plus two mutable time fields, totalTime and
 * lastTime, that start at zero and are never written here.
 */
package app.metrics;

public final class Metrics {
   public long totalTime;
   public final int minSize;
   public final int maxSize;
   public final int initialSize;
   public final int growth;
   public final int shrink;
   public final int limit;
   public long lastTime;

   public Metrics(int minSize, int maxSize, int growth, int shrink, int limit, int initialSize) {
      this.minSize = minSize;
      this.maxSize = maxSize;
      this.initialSize = initialSize;
      this.growth = growth;
      this.shrink = shrink;
      this.limit = limit;
   }
}
