package app.printer.gc;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.goodcom.drv.print;

import app.imaging.BitmapScaler;

/**
 * The queue writers (enqueue, enqueueBitmap, open, close) synchronize on this object. State 11 of
 * runStateMachine takes the same monitor while it pulls the next slot.
 */
public final class GcPrinter {
    /**
     * Values of Slot.mark. enqueue writes TASK_KIND_DATA and enqueueBitmap writes
     * TASK_KIND_BITMAP. dequeueTask loads slots with any of the three marks and skips a slot with
     * any other mark, such as the 0 left by resetTask.
     */
    private static final int TASK_KIND_TEXT = 1;
    private static final int TASK_KIND_DATA = 2;
    private static final int TASK_KIND_BITMAP = 3;
    /**
     * Strip height that printStrip uses when more than 2688 rows remain below startRow. A smaller
     * remainder is taken as one strip.
     */
    private static final int PRN_MAX_STRIP_ROWS = 1536;

    /**
     * Per-font tables indexed by the low three bits of lineStateBuffer[0]. PRN_FONTSIZE also sets
     * how far each trimmed trailing space moves a right-aligned start in layoutLine. Its entry 1
     * is what a blank line reports in statusBuf.
     */
    public static final int[] PRN_FONTSIZE = {12, 12, 16, 24, 12, 12, 24};
    public static final int[] PRN_FONTTYPE = {0, 1, 2, 3, 4, 5, 6};
    public static final int[] PRN_ROWHEIGHT = {24, 24, 32, 48, 40, 48, 24};
    /**
     * Each second name in these pairs refers to the same array object as the name just before it,
     * so a write through either name is seen through both.
     */
    public static final int[] gcSingleMap = {4};
    public static final int[] retryLimits = gcSingleMap;
    public static final int[] gcPairMap = {0, 1};
    public static final int[] flagTable = gcPairMap;
    public static final int[] gcFtMap = {0, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1};
    public static final int[] wideCharTable = gcFtMap;
    public static final int[] gcSeMap = {3, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1};
    public static final int[] charWidthTable = gcSeMap;
    public static final int[] gcPeMap = {3, 1};
    public static final int[] defaultWidths = gcPeMap;

    /**
     * Holds print.d as read in the constructor; that same value decided whether prn2_jni was
     * loaded.
     */
    public boolean libLoaded;
    /**
     * Text of the current job. dequeueTask takes textLength from the slot's offset field, and
     * state 11 may replace the array and length with the output of print.f.
     */
    public char[] textBuffer;
    public int textLength;
    /**
     * When true, layoutLine swaps left and right alignment and uses the reversed draw-flag values.
     * It is set from printer.b in state 11 and is false otherwise.
     */
    public boolean reversed;
    /**
     * In this class, timeout only receives 100, 200 or 300. busyTimeout is rewritten at the end of
     * each runStateMachine pass that ends with a non-zero wait.
     */
    public int timeout;
    public int busyTimeout;
    public final int[] lineStateBuffer;
    public final int[] lineState;
    /**
     * 2 when idle, which makes currentMode report 0. printBitmapFallback sets 3 for a running job,
     * and close or the end of state 11 put 2 back.
     */
    public int jobMode;
    /**
     * Current step of runStateMachine: 0 and 1 start up, 2 does the work picked by phase, 3 polls
     * status, 4 reads a result, 9 and 10 close a pass, and 11 looks for the next job.
     */
    public int state;
    /**
     * Extra clear status polls allowed in state 3 after connectionType became 1. State 3 sets it
     * to 5, and states 2 and 4 clear it.
     */
    public int retryCounter;
    /**
     * pageDone marks the current pass as finished. State 10 then counts it in pageIndex, and the
     * job moves to state 11 once pageIndex reaches pageLimit.
     */
    public int pageDone;
    public int pageIndex;
    /**
     * Counts state-11 passes without a new job. Reaching 60 forces the final reset.
     */
    public int idleCounter;
    /**
     * Element 0 is the read position in textBuffer. Phase 3 advances it, and state 9 compares it
     * with textLength.
     */
    public final int[] printedCountBuffer;
    /**
     * Wait used by steps that do not choose their own; printBitmapFallback sets it to 90.
     */
    public int delayMs;
    /**
     * Copied from the slot's tag. For bitmap jobs, 0 gives pageLimit 18 and anything else 2. For
     * text, 2 gives 18, 4 gives 1 and anything else 2.
     */
    public int paperMode;
    public int escapeCode;
    /**
     * Set to 1 after a centred run had to be cut. The next centred run that fits then returns
     * false once and clears the flag.
     */
    public int overflowFlag;
    /**
     * Start value of the line rect's a field for the next phase-3 line. It is reset to 0 when it
     * is read, when a line is finished and when a job starts or ends.
     */
    public int pendingOffset;
    public int pageLimit;
    /**
     * Follows the status bits: 1 after bit 0x10 in state 3 and 2 after bit 0x40. Each return to 0
     * posts status 3. currentMode maps it to its result.
     */
    public int connectionType;
    /**
     * Set to 101 when state 4 gets a positive result other than 1 or 2.
     */
    public int statusCode;
    /**
     * Ring indices into taskQueue. Equal indices mean empty, and writers refuse a job when
     * writeIndex + 1 (wrapping at 41) would equal readIndex, so at most 40 slots hold jobs.
     */
    public int readIndex;
    public int writeIndex;
    /**
     * Element 0 receives how many characters phase 3 laid out on the last line. It is cleared in
     * state 10 and at the end of a job.
     */
    public final int[] statusBuf;
    /**
     * Current raster: bitmapWidth bytes per row and bitmapHeight rows. bitmapRow is the next row
     * that phase 0 packs.
     */
    public byte[] bitmapData;
    public int bitmapHeight;
    public int bitmapWidth;
    public int bitmapRow;
    /**
     * Set by a phase-0 raster pass and cleared by phase 3. State 4 moves to state 10 when it is
     * set (possibly cutting the next strip), otherwise to state 9.
     */
    public boolean pageOpen;
    /**
     * Source image of a bitmap job. bitmapDensity and bitmapAlign come from the slot and reach
     * prepareBitmap as its alignment and ditherMode arguments. bitmapFlagged asks state 10 to
     * recycle the image once pageOffset covers its height.
     */
    public Bitmap pendingBitmap;
    public int bitmapDensity;
    public boolean bitmapFlagged;
    public int bitmapAlign;
    /**
     * Next source row of pendingBitmap to cut into a strip.
     */
    public int pageOffset;
    /**
     * The 41 slots made by setUp; null until open has run.
     */
    public Slot[] taskQueue;
    /**
     * Receives sendStatus messages when set; close clears it.
     */
    public Handler handler;
    /**
     * converter names the same print object as printer.
     */
    public final print printer;
    public final print converter;
    /**
     * printBitmapFallback starts the worker thread when this is false and only notifies the thread
     * when it is true. setUp and close both set it to false.
     */
    public boolean threadStarted;
    public TaskRunner worker;
    public Thread workerThread;
    /**
     * One rect reused for every phase-3 line; its fields are reset at the start of each line.
     */
    public print.GcRect stripRect;
    /**
     * Set under lock by close before the worker is notified; cleared by setUp.
     */
    public boolean releasing;
    /**
     * Monitor that signalWorker notifies; its signaled field decides whether an unforced signal is
     * sent.
     */
    public final WaitFlag lock;

    /**
     * Sets idle defaults (jobMode 2, font 1 in lineStateBuffer[0]) and makes the print object,
     * worker and strip rect. taskQueue stays null until open.
     */
    public GcPrinter() {
        this.libLoaded = false;
        this.timeout = 0;
        this.busyTimeout = 0;
        this.jobMode = 2;
        this.state = 0;
        this.retryCounter = 0;
        this.pageDone = 0;
        this.pageIndex = 0;
        this.idleCounter = 0;
        this.printedCountBuffer = new int[2];
        this.delayMs = 0;
        this.textLength = 0;
        this.paperMode = 0;
        this.escapeCode = 0;
        this.reversed = false;
        this.overflowFlag = 0;
        this.pendingOffset = 0;
        this.pageLimit = 0;
        this.connectionType = 0;
        this.statusCode = 0;
        this.readIndex = 0;
        this.writeIndex = 0;
        this.bitmapData = null;
        this.bitmapHeight = 0;
        this.bitmapWidth = 0;
        this.bitmapRow = 0;
        this.pageOpen = false;
        this.lineStateBuffer = new int[2];
        this.lineState = this.lineStateBuffer;
        this.statusBuf = new int[2];
        lineStateBuffer[0] = 1;
        statusBuf[0] = 0;

        this.lock = new WaitFlag(0);
        this.handler = null;
        this.threadStarted = false;
        this.releasing = false;
        this.printer = new print();
        this.converter = this.printer;

        // The assignment stores print.d in libLoaded and also decides whether the library is
        // loaded.
        if (libLoaded = print.d) {
            // Any Throwable from the load is caught and recorded as print.e = false, so
            // construction still succeeds without the library.
            try {
                System.loadLibrary("prn2_jni");
                print.e = true;
            } catch (Throwable t2) {
                print.e = false;
            }
        }

        boolean debug = print.d;
        this.stripRect = new print.GcRect();
        // The worker's Thread is created later, by setUp or startWorker.
        this.worker = new TaskRunner(this);
        this.workerThread = null;
    }

    /**
     * Logs under the GCPRN_LIB tag and prefixes the message with the method name at stack index 3,
     * or with GcPrinter when the stack is shorter than four frames.
     */
    public static void logDebug(String s) {
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        String caller = frames.length > 3 ? frames[3].getMethodName() : "GcPrinter";
        Log.d("GCPRN_LIB", "" + ("[" + caller + "] " + s));
    }

    /** Moves a line break back to the last space when the text overflows the paper width. */
    public static int adjustBreak(int offset, int len, int width, char[] text) {
        int back;
        int start;
        // No cut is made when the width passed in is under 384, or when the character just after
        // the run is 0 or a space, because the run then already ends at a word boundary. The
        // method reads text[offset + len], so the array must reach one past the run.
        if (width < 384 || text[offset + len] == 0 || text[offset + len] == ' ') {
            back = 0;
        } else {
            back = 1;
        }
        if (back > 0 && len > 0) {
            back = 0;
            start = len - 1;
            // Counts non-space characters backwards from the run's end. Example: "hello world"
            // with offset 0 and len 8 meets the space at index 5 with back 2, so 6 is returned and
            // "hello " stays on the line.
            while (back < len && text[offset + start] != ' ') {
                back++;
                start--;
            }
            // If no space was found, back equals len and the run is returned uncut.
            if (back != len) {
                len -= back;
            }
        }
        return len;
    }

    /**
     * Clears a slot so that dequeueTask sees mark 0 and skips it; a null slot is ignored.
     */
    public static void resetTask(Slot slot) {
        if (slot == null) {
            return;
        }
        slot.payload = null;
        slot.length = 0;
        slot.kind = 0;
        slot.offset = 0;
        slot.tag = 0;
        slot.mark = 0;
    }

    /** Finds the next alignment code after the first character; returns its index or -1. */
    public static int findBreak(char[] text, int startIdx, int len, int[] outCount) {
        outCount[0] = 0;
        int i = 0;
        int found = -1;
        for (; i < len; i++) {
            char ch = text[startIdx + i];
            if (ch == '\u02f9' || ch == '\u02fa') {
                if (i > 0) {
                    outCount[0] = i;
                    return i;
                }
                found = i;
            }
        }
        // outCount becomes the whole length only when the run starts with a code. This lets
        // callers tell "take the rest" (len) apart from "no code" (0).
        if (found >= 0) {
            outCount[0] = i;
        }
        return -1;
    }

    public final void abortPrinter() {
        printer.o();
    }

    /**
     * Reports 0 while jobMode is 2 or less, so printBitmapFallback starts a new job. During a job
     * it maps connectionType 1 to 2, 2 to 3 and anything else to 1.
     */
    public final int currentMode() {
        if (this.jobMode <= 2) {
            return 0;
        }
        int status = this.connectionType;
        if (status == 1) {
            return 2;
        }
        if (status == 2) {
            return 3;
        }
        return 1;
    }

    /**
     * Ends use of the printer. releasing is set under lock before the forced notify on the same
     * monitor, the printer mode is set to 0, and the handler, worker and thread are dropped.
     * taskQueue is kept, so a later open reuses its slots.
     */
    public final synchronized void close() {
        synchronized (lock) {
            releasing = true;
        }
        signalWorker(true);
        printer.o();
        logDebug("[PRN]prnFree");
        setPrinterMode(0);
        threadStarted = false;
        handler = null;
        jobMode = 2;
        workerThread = null;
        worker = null;
    }

    /**
     * Must run before enqueue or enqueueBitmap, which index taskQueue without checking the array
     * for null.
     */
    public final synchronized void open() {
        setUp();
    }

    public final void setPrinterMode(int mode) {
        print.h(mode);
    }

    /**
     * Passes mode straight to setPrinterMode.
     */
    public final void setDensity(int mode) {
        setPrinterMode(mode);
    }

    /**
     * Empties the ring by setting both indices to 0 and clearing all 41 slots. Before open, only
     * the indices change.
     */
    public final void resetQueue() {
        this.readIndex = 0;
        this.writeIndex = 0;
        if (taskQueue == null) {
            return;
        }
        for (int i = 0; i < 41; i++) {
            resetTask(taskQueue[i]);
        }
    }

    /**
     * Queues a raw raster job. byteLen goes into the slot's length and kind into its kind field,
     * and dequeueTask returns them as bitmapWidth and bitmapHeight. Example: readIndex 0 with
     * writeIndex 40 gives next 0, so the ring counts as full and false is returned.
     */
    public final synchronized boolean enqueue(int byteLen, int kind, int tag, byte[] data) {
        int next = writeIndex + 1;
        if (next >= 41) {
            next = 0;
        }
        if (next == readIndex) {
            return false;
        }
        int slot = writeIndex;
        // A slot that setUp never filled also makes the job be refused.
        if (taskQueue[slot] == null) {
            return false;
        }
        Slot entry = taskQueue[slot];
        entry.payload = data;
        entry.length = byteLen;
        entry.kind = kind;
        entry.offset = 0;
        entry.tag = tag;
        // The slot is marked as a raster job whatever the kind argument is.
        entry.mark = TASK_KIND_DATA;
        writeIndex = next;
        return true;
    }

    /**
     * Lays out one run of text on the line rect r[0] and reports the characters used in n[0]. It
     * first moves leading mode codes into fmt[0] and escapeCode, then measures the rest and places
     * it left, centred or right. After drawing, r[0].c is set to 384 minus r[0].a, or 0 past the
     * edge. It returns true only when the run fit and another run may follow on the same line.
     * n[0] of 0 means nothing was placed, and a run made only of mode codes keeps its full length
     * in n[0] and returns false.
     */
    public final boolean layoutLine(print.GcRect[] r, char[] text, int i, int[] n, int[] fmt) {
        int total = n[0];
        int[] nt = new int[2];
        int flags = fmt[0];
        int width = r[0].c;
        nt[0] = 0;
        // A negative remaining width means nothing more can go on this line.
        if (width < 0) {
            return false;
        }
        boolean isModeCode = true;
        int pos;
        for (pos = 0; pos < total; pos++) {
            char code = text[pos + i];
            switch (code) {
            case '\u02ef':
                fmt[0] = (fmt[0] & ~0xffff) + 0;
                break;
            case '\u02f0':
                fmt[0] = (fmt[0] & ~0xffff) + 1;
                break;
            case '\u02f1':
                fmt[0] = (fmt[0] & ~0xffff) + 2;
                break;
            case '\u02f2':
                fmt[0] = (fmt[0] & ~0xffff) + 3;
                break;
            case '\u02f3':
                fmt[0] = (fmt[0] & ~0xffff) + 5;
                break;
            case '\u02f4':
                fmt[0] = (fmt[0] & ~0xffff) + 6;
                break;
            case '\u02f7':
                break;
            case '\u02f9':
            case '\u02fa':
                this.escapeCode = code;
                break;
            case '\u02fb':
            case '\u02fc':
            case '\u02fd':
                // The code itself goes into the upper 16 bits, and the font in the lower 16 bits
                // is kept.
                fmt[0] = code << 16 & ~0xffff | (fmt[0] & 0xffff);
                break;
            default:
                isModeCode = false;
                break;
            }
            if (!isModeCode) {
                break;
            }
        }

        if (pos < total) {
            nt[0] = total - pos;
            int offset = pos + i;
            int textWidth = measureText(text, offset, nt, fmt, 0);
            int align = escapeCode;
            boolean rev = reversed;
            // With reversed set, right (762) becomes 0 and so falls through to left alignment,
            // centre (761) stays, and any other value, including 0, becomes right alignment.
            if (rev) {
                if (align == 762) {
                    align = 0;
                } else if (align != 761) {
                    align = 762;
                }
            } else {
                // r[0].b is cleared whenever reversed is false, so the boxed branches below can
                // only run in reversed mode.
                r[0].b = 0;
            }
            boolean z;
            if (align == 761) {
                // centred text
                int len = nt[0];
                int[] fit = new int[2];
                int drawFlags;
                if (rev) {
                    drawFlags = 16644;
                } else {
                    drawFlags = 260;
                }
                print.GcRect rect = r[0];
                int limit = rect.b;
                int boxed;
                // A positive r[0].b, stored by an earlier reversed run on this line, replaces 384
                // as the limit, and the rect restarts at 0 with that width.
                if (limit > 0) {
                    rect.c = limit;
                    rect.a = 0;
                    boxed = 1;
                } else {
                    boxed = 0;
                    limit = 384;
                }
                fit[0] = len;
                int left = rect.a;
                // When the run is too wide, only an empty, unboxed line (left 0) gets a cut run.
                // In every other case nothing is used and the run waits for a later line.
                if (textWidth + left > limit) {
                    if (boxed != 1) {
                        if (left == 0) {
                            // Shrinks the run until it fits. A cut at a space re-measures the run.
                            // When no earlier space exists, fit drops by one character and the cut
                            // is tried again. A run that cannot be cut at all falls back to its
                            // current length.
                            while (textWidth > limit) {
                                int brk = adjustBreak(offset, fit[0], textWidth, text);
                                if (brk != fit[0]) {
                                    fit[0] = brk;
                                    textWidth = measureText(text, offset, fit, fmt, 0);
                                    len = brk;
                                    continue;
                                }
                                if (brk <= 0) {
                                    fit[0] = len;
                                    break;
                                }
                                brk--;
                                fit[0] = brk;
                            }
                            // Centres what remains; for example, a 300-wide cut gets a pad of (384
                            // - 300) / 2 = 42.
                            if (textWidth < 384) {
                                int pad = (384 - textWidth) / 2;
                                print.GcRect padRect = r[0];
                                padRect.a = pad;
                                padRect.c -= pad;
                            }
                            print.GcRect drawRect = r[0];
                            drawRect.a = printer.e(drawRect, drawFlags, text, offset, fit, fmt);
                            print.GcRect endRect = r[0];
                            int x = endRect.a;
                            if (x < 384) {
                                endRect.c = 384 - x;
                            } else {
                                endRect.c = 0;
                            }
                            // Reports the cut length plus the consumed mode codes, so the caller
                            // resumes right after the cut.
                            n[0] = fit[0] + pos;
                            overflowFlag = 1;
                            return false;
                        }
                        fit[0] = 0;
                        n[0] = 0;
                        return false;
                    }
                    fit[0] = 0;
                    n[0] = 0;
                } else {
                    // Example: a 184-wide run gets pad 100, so it starts at a = 100 and c shrinks
                    // by 100.
                    int pad = (384 - textWidth) / 2;
                    if (boxed == 1 && textWidth + pad >= limit) {
                        fit[0] = 0;
                        n[0] = 0;
                    } else {
                        // Text already past the centred start (left greater than pad) cannot be
                        // centred and is left for a later line.
                        if (left <= pad) {
                            rect.a = pad;
                            rect.c -= pad;
                            rect.a = printer.e(rect, drawFlags, text, offset, fit, fmt);
                            // In reversed mode the pad is stored in r[0].b for the next run on
                            // this line.
                            if (reversed) {
                                r[0].b = pad;
                            }
                            print.GcRect endRect = r[0];
                            int x = endRect.a;
                            boolean fits;
                            if (x < 384) {
                                endRect.c = 384 - x;
                                fits = true;
                            } else {
                                endRect.c = 0;
                                fits = false;
                            }
                            n[0] = fit[0] + pos;
                            // A centred run that follows a cut one returns false once, and the
                            // flag is then cleared.
                            z = overflowFlag == 1 ? false : fits;
                            overflowFlag = 0;
                            return z;
                        }
                        fit[0] = 0;
                        n[0] = 0;
                    }
                }
                rect.b = 0;
            } else if (align == 762) {
                // right-aligned text
                overflowFlag = 0;
                int len = nt[0];
                int[] fit = new int[2];
                int drawFlags;
                if (rev) {
                    drawFlags = 16656;
                } else {
                    drawFlags = 272;
                }
                print.GcRect rect = r[0];
                int limit = rect.b;
                int boxed;
                if (limit > 0) {
                    rect.c = limit;
                    rect.a = 0;
                    boxed = 1;
                } else {
                    limit = 384;
                    boxed = 0;
                }
                fit[0] = len;
                int left = rect.a;
                // The run fits and ends at the right edge; for example, a 100-wide run starts at a
                // = 284 with c = 100.
                if (textWidth + left <= limit) {
                    int startX = rect.a = 384 - textWidth;
                    rect.c = textWidth;
                    rect.a = printer.e(rect, drawFlags, text, offset, fit, fmt);
                    print.GcRect endRect = r[0];
                    int x = endRect.a;
                    if (x < 384) {
                        endRect.c = 384 - x;
                    } else {
                        endRect.c = 0;
                    }
                    // Only in reversed mode does the start column go into r[0].b and further runs
                    // follow on this line.
                    if (this.reversed) {
                        endRect.b = startX;
                        z = true;
                    } else {
                        z = false;
                    }
                    n[0] = fit[0] + pos;
                    return z;
                }
                // Nothing is placed when the line is boxed, when the run is narrower than the
                // limit (so the line already holds text), or when left is positive. Only an
                // overfull run on a line starting at or before 0 is wrapped.
                if (boxed == 1) {
                    n[0] = 0;
                } else if (textWidth < limit) {
                    fit[0] = 0;
                    n[0] = 0;
                } else {
                    if (left <= 0) {
                        // wrap word by word; numbers with ',' or '.' stay together
                        int[] wordLen = new int[2];
                        int[] done = new int[2];
                        wordLen[0] = 0;
                        done[0] = 0;
                        int lastWidth = 0;
                        int usedWidth = 0;
                        // Adds whole words while the used width plus r[0].a stays under 384. Each
                        // word includes the space or '?' that ends it, and done[0] counts the
                        // characters of the words taken so far.
                        while (usedWidth + r[0].a < 384) {
                            int avail = fit[0];
                            int consumed = done[0];
                            if (avail <= consumed) {
                                break;
                            }
                            int next = consumed + wordLen[0];
                            done[0] = next;
                            int wordStart = offset + next;
                            int remain = fit[0] - next;
                            int end;
                            if (remain > 0) {
                                end = 0;
                                int digit = 0;
                                for (; end < remain; end++) {
                                    int idx = wordStart + end;
                                    char ch = text[idx];
                                    if (ch == ' ' || ch == '?') {
                                        break;
                                    }
                                    if (ch != ',' && ch != '.') {
                                        digit = ch >= '0' && ch <= '9' ? 1 : 0;
                                    } else {
                                        if (digit <= 0 || end + 1 >= remain) {
                                            break;
                                        }
                                        idx++;
                                        char after = text[idx];
                                        if (after < '0' || after > '9') {
                                            break;
                                        }
                                    }
                                }
                                // A word that runs to the end of the run without a separator
                                // yields -1, which ends the loop without adding that word.
                                if (end == remain) {
                                    end = -1;
                                }
                            } else {
                                end = -1;
                            }
                            wordLen[0] = end;
                            if (end >= 0) {
                                end++;
                                wordLen[0] = end;
                                int newWidth = usedWidth + measureText(text, wordStart, wordLen, fmt, 0);
                                if (textWidth - newWidth >= 0) {
                                    lastWidth = usedWidth;
                                    usedWidth = newWidth;
                                    continue;
                                }
                            }
                            lastWidth = usedWidth;
                            break;
                        }
                        int doneCount = done[0];
                        // Draws the words found, starting at 384 minus lastWidth. Trailing spaces
                        // are dropped from the drawn count, and each one moves the start right by
                        // the current font size, while n[0] still counts them as used.
                        if (doneCount > 0) {
                            r[0].a = 384 - lastWidth;
                            fit[0] = doneCount;
                            int trimmed;
                            while (true) {
                                trimmed = done[0];
                                if (trimmed <= 0 || text[offset + trimmed - 1] != ' ') {
                                    break;
                                }
                                trimmed--;
                                done[0] = trimmed;
                                r[0].a += PRN_FONTSIZE[fmt[0] & 7];
                            }
                            if (trimmed > 0) {
                                print.GcRect drawRect = r[0];
                                drawRect.a = printer.e(drawRect, drawFlags, text, offset, done, fmt);
                            }
                            int fitted = fit[0];
                            done[0] = fitted;
                            fit[0] = fitted;
                            print.GcRect endRect = r[0];
                            int x = endRect.a;
                            if (x < 384) {
                                endRect.c = 384 - x;
                            } else {
                                endRect.c = 0;
                            }
                            n[0] = fitted + pos;
                            return false;
                        }
                        // No complete word fitted. If r[0].a is 0 the run is drawn as it is.
                        // Otherwise its width is reduced by 384 until it is at most 384 (900
                        // becomes 132), and it is placed flush right if that fits.
                        print.GcRect drawRect = r[0];
                        if (drawRect.a == 0) {
                            drawRect.a = printer.e(drawRect, drawFlags, text, offset, fit, fmt);
                            n[0] = fit[0] + pos;
                            return false;
                        }
                        while (textWidth > 384) {
                            textWidth -= 384;
                        }
                        print.GcRect lastRect = r[0];
                        if (lastRect.a + textWidth < 384) {
                            lastRect.a = 384 - textWidth;
                            lastRect.a = printer.e(lastRect, drawFlags, text, offset, fit, fmt);
                            n[0] = fit[0] + pos;
                            return false;
                        }
                        n[0] = 0;
                        return false;
                    }
                    fit[0] = 0;
                    n[0] = 0;
                }
                rect.b = 0;
            } else {
                // left-aligned text
                overflowFlag = 0;
                int len = nt[0];
                int[] fit = new int[2];
                int drawFlags;
                if (rev) {
                    drawFlags = 16660;
                } else {
                    drawFlags = 276;
                }
                print.GcRect rect = r[0];
                int limit = rect.b;
                int boxed;
                // In boxed mode z starts false, so a fitting run does not invite more runs;
                // outside it, z is true.
                if (limit > 0) {
                    rect.c = limit;
                    rect.a = 0;
                    boxed = 1;
                    z = false;
                } else {
                    boxed = 0;
                    z = true;
                    limit = 384;
                }
                fit[0] = len;
                // An overfull run on an unboxed line is cut at a space, or one character at a
                // time, until r[0].a plus its width fits in 384. The width is re-measured only
                // once the cut leaves 32 or fewer characters, and that measure stops counting past
                // 384.
                if (rect.a + textWidth > limit) {
                    if (boxed != 1) {
                        while (r[0].a + textWidth > 384) {
                            int brk = adjustBreak(offset, fit[0], textWidth, text);
                            if (brk != fit[0]) {
                                fit[0] = brk;
                                if (brk <= 32) {
                                    textWidth = measureText(text, offset, fit, fmt, 384);
                                }
                                len = brk;
                                continue;
                            }
                            if (brk <= 0) {
                                fit[0] = len;
                                break;
                            }
                            brk--;
                            fit[0] = brk;
                        }
                        print.GcRect drawRect = r[0];
                        drawRect.a = printer.e(drawRect, drawFlags, text, offset, fit, fmt);
                        print.GcRect endRect = r[0];
                        int x = endRect.a;
                        if (x < 384) {
                            endRect.c = 384 - x;
                        } else {
                            endRect.c = 0;
                        }
                        n[0] = fit[0] + pos;
                        return false;
                    }
                    // Boxed and too wide: nothing is used, and r[0].b is cleared so the next run
                    // gets the full line.
                    fit[0] = 0;
                    n[0] = 0;
                    rect.b = 0;
                } else {
                    rect.a = printer.e(rect, drawFlags, text, offset, fit, fmt);
                    print.GcRect endRect = r[0];
                    int x = endRect.a;
                    if (x < 384) {
                        endRect.c = 384 - x;
                    } else {
                        endRect.c = 0;
                    }
                    n[0] = fit[0] + pos;
                    if (boxed != 1) {
                        return z;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Creates the worker and its Thread if either is missing, then starts the thread. Thread.start
     * throws IllegalThreadStateException on a thread that has already started, so each call needs
     * a thread created since the last one was started.
     */
    public final void startWorker() {
        if (worker == null) {
            worker = new TaskRunner(this);
        }
        if (workerThread == null) {
            workerThread = new Thread(worker);
        }
        workerThread.start();
    }

    public final void startPrint() {
        startWorker();
    }

    /**
     * With force false, the monitor is notified only while lock.signaled is true, and the result
     * says whether it was. With force true, it always notifies and returns true.
     */
    public final boolean signalWorker(boolean force) {
        if (!force) {
            synchronized (lock) {
                if (lock.signaled) {
                    lock.notify();
                    return true;
                }
                return false;
            }
        }
        synchronized (lock) {
            lock.notify();
            return true;
        }
    }

    public final boolean trigger(boolean force) {
        return signalWorker(force);
    }

    /**
     * The 41 slots are made only on first use and kept afterwards. The worker and thread are
     * rebuilt only when close has dropped them.
     */
    public final void setUp() {
        threadStarted = false;
        releasing = false;
        if (taskQueue == null) {
            taskQueue = new Slot[41];
            for (int i = 0; i < 41; i++) {
                resetTask(taskQueue[i] = new Slot());
            }
        }
        if (worker == null) {
            worker = new TaskRunner(this);
        }
        if (workerThread == null) {
            logDebug("[PRN]prnInit new");
            workerThread = new Thread(worker);
        }
        if (stripRect == null) {
            stripRect = new print.GcRect();
        }
        logDebug("[PRN]prnInit");
    }

    /**
     * Loads the slot at readIndex into the job fields and advances readIndex, wrapping at 41.
     * Returns false for an empty ring, a missing slot, an unknown mark (skipped without clearing),
     * or a text or bitmap slot without usable payload. A consumed slot is cleared, and callers
     * repeat the call while it fails and the ring is not empty.
     */
    public final boolean dequeueTask() {
        int i = readIndex;
        if (i == writeIndex) {
            return false;
        }
        Slot slot = taskQueue[i];
        if (slot == null) {
            return false;
        }
        int mark = slot.mark;
        if (mark != TASK_KIND_TEXT && mark != TASK_KIND_DATA && mark != TASK_KIND_BITMAP) {
            if ((readIndex = i + 1) >= 41) {
                readIndex = 0;
            }
            return false;
        }
        boolean success;
        if (mark == TASK_KIND_TEXT) {
            pendingBitmap = null;
            bitmapData = null;
            if ((textBuffer = (char[]) slot.payload) != null) {
                // A text slot keeps its character count in the offset field; a count below 1 drops
                // the text.
                int len = textLength = slot.offset;
                paperMode = slot.tag;
                if (len >= 1) {
                    success = true;
                } else {
                    textBuffer = null;
                    success = false;
                }
            } else {
                success = false;
            }
        } else if (mark != TASK_KIND_BITMAP) {
            pendingBitmap = null;
            // Raster slots return enqueue's byteLen as bitmapWidth and its kind as
            // bitmapHeight.
            bitmapData = (byte[]) slot.payload;
            bitmapWidth = slot.length;
            bitmapHeight = slot.kind;
            paperMode = slot.tag;
            success = true;
        } else if ((pendingBitmap = (Bitmap) slot.payload) != null) {
            bitmapAlign = slot.length;
            int kind = slot.kind;
            paperMode = slot.tag;
            bitmapFlagged = false;
            // The low 16 bits of the slot's kind become bitmapDensity, and bit 16 sets
            // bitmapFlagged; for example, kind 0x10002 gives density 2 with the flag set.
            bitmapDensity = 0xffff & kind;
            if ((kind & 0x10000) > 0) {
                bitmapFlagged = true;
            }
            // The new bitmap starts at source row 0 with no strip prepared, so the next phase 0
            // cuts one.
            pageOffset = 0;
            bitmapData = null;
            bitmapRow = 0;
            success = true;
        } else {
            success = false;
        }
        if ((readIndex = i + 1) >= 41) {
            readIndex = 0;
        }
        resetTask(slot);
        return success;
    }

    public final boolean loadNext() {
        return dequeueTask();
    }

    /**
     * Cuts rows from startRow of srcBmp into a strip, converts it through prepareBitmap into
     * bitmapData, and returns the strip height for pageOffset. A null, recycled or used-up bitmap
     * returns 0. Example: a 4000-row image gives 1536 rows from row 0; from row 1536 the remaining
     * 2464 rows come in one strip, because 4000 is not above 1536 + 2688.
     */
    public final int printStrip(Bitmap srcBmp, int startRow, int mode, int align) {
        if (srcBmp != null && !srcBmp.isRecycled()) {
            int totalHeight = srcBmp.getHeight();
            int stripHeight;
            if (totalHeight <= startRow + 2688) {
                if (totalHeight <= startRow) {
                    return 0;
                }
                stripHeight = totalHeight - startRow;
            } else {
                stripHeight = PRN_MAX_STRIP_ROWS;
            }
            Bitmap subBitmap = null;
            try {
                // The whole image is used directly, and only a copied strip is recycled
                // afterwards, so the caller's bitmap stays usable.
                if (startRow == 0 && stripHeight >= totalHeight) {
                    subBitmap = srcBmp;
                } else {
                    subBitmap = Bitmap.createBitmap(srcBmp, 0, startRow, srcBmp.getWidth(), stripHeight);
                }
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }
            if (subBitmap != null) {
                try {
                    prepareBitmap(subBitmap, mode, align);
                } catch (OutOfMemoryError oom) {
                    oom.printStackTrace();
                }
            }
            if (subBitmap != null && subBitmap != srcBmp) {
                subBitmap.recycle();
            }
            return stripHeight;
        }
        return 0;
    }

    /**
     * Prints one Bitmap. During a running job (currentMode not 0) it only queues the bitmap and
     * sends an unforced signal. Otherwise it resets the queue and counters, loads the bitmap
     * through dequeueTask, and starts or wakes the worker. Returns false when the ring is full or
     * the bitmap could not be loaded.
     */
    public final boolean printBitmapFallback(Bitmap bmp) {
        int mode = currentMode();
        if (mode != 0) {
            // This repeats enqueueBitmap's full-ring test so that the busy message can be logged
            // before trying.
            int next = writeIndex + 1;
            if (next >= 41) {
                next = 0;
            }
            if (readIndex == next) {
                if (signalWorker(false)) {
                    logDebug("[PRN]busy 11");
                }
                return false;
            }
            // align 0 and density 2 go into the slot's tag and kind. dequeueTask turns them into
            // paperMode 0 and bitmapDensity 2, and prepareBitmap later reads 2 as centre
            // alignment.
            if (!enqueueBitmap(bmp, 0, 2)) {
                if (signalWorker(false)) {
                    logDebug("[PRN]busy 12");
                }
                return false;
            }
            if (signalWorker(false)) {
                logDebug("[PRN]print bmp2");
            }
            return true;
        }
        resetQueue();
        state = 0;
        pageIndex = 0;
        pageDone = 0;
        jobMode = 3;
        setPrinterMode(1);
        delayMs = 90;
        if (!enqueueBitmap(bmp, 0, 2)) {
            return false;
        }
        boolean ready;
        do {
            ready = dequeueTask();
        } while (!ready && readIndex != writeIndex);
        if (!ready) {
            return false;
        }
        // paperMode 0 from the slot above gives 18 passes.
        pageLimit = paperMode == 0 ? 18 : 2;
        timeout = 200;
        bitmapRow = 0;
        // The thread is started only while threadStarted is false; otherwise it is only notified.
        if (!threadStarted) {
            logDebug("[PRN]print bmp st");
            startWorker();
        } else {
            logDebug("print bmp");
            signalWorker(true);
        }
        return true;
    }

    /**
     * Queues a Bitmap. density goes into the slot's kind (low 16 bits as density, bit 16 to
     * recycle the image once printed) and align into its tag, which dequeueTask returns as
     * paperMode. It uses the same full-ring rule as enqueue.
     */
    public final synchronized boolean enqueueBitmap(Bitmap bmp, int align, int density) {
        int next = writeIndex + 1;
        if (next >= 41) {
            next = 0;
        }
        if (next == readIndex) {
            return false;
        }
        if (taskQueue[writeIndex] == null) {
            return false;
        }
        Slot slot = taskQueue[writeIndex];
        slot.payload = bmp;
        slot.offset = 0;
        slot.length = 0;
        slot.kind = density;
        slot.tag = align;
        slot.mark = TASK_KIND_BITMAP;
        writeIndex = next;
        return true;
    }

    /** Advances the print job by one step; the phase selects the sub-step of state 2. */
    public final void runStateMachine(int phase) {
        // delay starts at delayMs and is the wait for steps that do not choose their own. The
        // chosen wait is turned into busyTimeout at the bottom.
        int delay = this.delayMs;
        int current = state;
        int next;
        done:
        {
            // State 0 moves to 1 and then, like state 1, goes to the startup check at the end.
            if (current != 0) {
                if (current != 1) {
                    // For states 2 and up, next starts at 5. That is the wait left when state 4
                    // reads 0 or less, when state 4 moves on to 9 or 10, and after phase 4.
                    next = 5;
                    if (current != 2) {
                        if (current == 3) {
                            // State 3 polls the status and retries once if it is negative. Bit
                            // 0x10 sets connectionType 1 with five extra polls, bit 0x40 sets
                            // connectionType 2, and a status with neither bit counts as 0. A
                            // negative status also aborts the printer with no wait.
                            int status = printer.p();
                            if (status < 0) {
                                status = printer.p();
                            }
                            if (status < 0) {
                                abortPrinter();
                                timeout = 100;
                                delay = 0;
                            } else if ((status & 0x10) > 0) {
                                retryCounter = 5;
                                sendStatus(1);
                                connectionType = 1;
                                delay = 2000;
                            } else if ((status & 0x40) <= 0) {
                                status = 0;
                                delay = 5;
                            } else {
                                sendStatus(2);
                                connectionType = 2;
                                delay = 2000;
                            }
                            // Only a status counted as 0 passes this mask; it then uses up
                            // retryCounter before posting status 3. Example: after a 0x10 status,
                            // five clear polls each wait 5, and the sixth moves on to state 4 with
                            // a wait of 100.
                            if ((status & 0xdf) == 0) {
                                if (connectionType != 0) {
                                    int retries = retryCounter;
                                    if (retries > 0) {
                                        retryCounter = retries - 1;
                                        next = delay;
                                        break done;
                                    }
                                    sendStatus(3);
                                    connectionType = 0;
                                }
                                state++;
                                next = 100;
                                break done;
                            }
                            next = delay;
                            break done;
                        }
                        if (current == 4) {
                            retryCounter = 0;
                            // State 4 reads a result. 1 ends the pass: state 10 after a raster
                            // pass, cutting the next strip once all packed rows are used, or state
                            // 9 after text. 2 goes back to state 3, and any other positive value
                            // aborts with statusCode 101.
                            int result = printer.r();
                            if (result <= 0) {
                                break done;
                            }
                            if (result == 1) {
                                if (pageOpen) {
                                    state = 10;
                                    Bitmap bmp = pendingBitmap;
                                    if (bmp != null && bitmapRow >= bitmapHeight) {
                                        int row = pageOffset;
                                        pageOffset = printStrip(bmp, row, bitmapDensity, bitmapAlign) + row;
                                    }
                                    break done;
                                }
                                state = 9;
                                break done;
                            }
                            if (result == 2) {
                                state = 3;
                                next = 100;
                                break done;
                            }
                            statusCode = 101;
                            abortPrinter();
                            setPrinterMode(0);
                            timeout = 300;
                            next = 0;
                            break done;
                        }
                        switch (current) {
                            case 9:
                                // State 9 calls printer.s and marks the pass done once all text is
                                // used, unless the phase is 1.
                                printer.s();
                                state++;
                                if (printedCountBuffer[0] >= textLength && phase != 1) {
                                    pageDone = 1;
                                }
                                break;
                            case 10: {
                                // State 10 returns to state 2 and counts a finished pass in
                                // pageIndex. A bitmap with rows left below pageOffset is not
                                // counted: bitmapData is cleared so phase 0 cuts the next strip,
                                // and pageDone stays 1.
                                state = 2;
                                if (pageDone == 1) {
                                    if (pageOpen) {
                                        Bitmap bmp = pendingBitmap;
                                        if (bmp != null && !bmp.isRecycled()) {
                                            if (pendingBitmap.getHeight() > pageOffset) {
                                                bitmapData = null;
                                                break;
                                            }
                                            // Once all rows are used, a bitmap queued with bit 16
                                            // set is recycled here.
                                            if (bitmapFlagged) {
                                                pendingBitmap.recycle();
                                                pendingBitmap = null;
                                            }
                                        }
                                    }
                                    pageIndex++;
                                }
                                pageDone = 0;
                                int pages = pageIndex;
                                int limit = pageLimit;
                                // Example: with pageLimit 18, the 18th counted pass moves to state
                                // 11 with pageIndex 17 and pageDone 1.
                                if (pages >= limit) {
                                    idleCounter = 0;
                                    state = 11;
                                    pageIndex = limit - 1;
                                    pageDone = 1;
                                    break;
                                }
                                statusBuf[0] = 0;
                                break;
                            }
                            case 11: {
                                // State 11 looks for the next job while holding the same monitor
                                // as enqueue and enqueueBitmap, so it cannot read a slot while one
                                // of them is filling it.
                                bitmapData = null;
                                pendingBitmap = null;
                                boolean found = false;
                                synchronized (this) {
                                    bitmapData = null;
                                    textBuffer = null;
                                    boolean ready;
                                    do {
                                        ready = dequeueTask();
                                    } while (!ready && readIndex != writeIndex);
                                    if (ready) {
                                        // A raster or bitmap job gets 2 passes, or 18 when
                                        // paperMode is 0.
                                        if (bitmapData != null || pendingBitmap != null) {
                                            if (paperMode != 0) {
                                                pageLimit = 2;
                                            } else {
                                                pageLimit = 18;
                                            }
                                            found = true;
                                        } else {
                                            char[] chars = textBuffer;
                                            if (chars != null) {
                                                boolean rev;
                                                int len;
                                                // When the low nibble of printer.b is 1 and print.d
                                                // returns a positive value for the text, the text is
                                                // replaced by print.f's output and its returned
                                                // length. reversed is then true when bit 1 of
                                                // printer.b's second nibble is clear.
                                                if ((printer.b & 0xf) == 1 && print.d(len = textLength, chars) > 0) {
                                                    char[] shaped = new char[textLength];
                                                    textLength = print.f(chars, len, shaped);
                                                    textBuffer = shaped;
                                                    rev = (printer.b >> 4 & 0xf & 2) <= 0;
                                                    reversed = rev;
                                                } else {
                                                    rev = false;
                                                    reversed = false;
                                                }
                                                // Text pass counts: paperMode 2 gives 18, 4 gives 1,
                                                // and any other value gives 2.
                                                int mode = paperMode;
                                                if (mode != 2) {
                                                    if (mode == 4) {
                                                        pageLimit = 1;
                                                    } else {
                                                        reversed = rev;
                                                        pageLimit = 2;
                                                    }
                                                } else {
                                                    pageLimit = 18;
                                                }
                                                found = true;
                                            }
                                        }
                                    }
                                }
                                // A new job resets the text position, the font (to 1) and the page
                                // counters, then goes straight to state 2 with a wait of 1.
                                if (found) {
                                    bitmapRow = 0;
                                    printedCountBuffer[0] = 0;
                                    escapeCode = 0;
                                    pendingOffset = 0;
                                    lineStateBuffer[0] = 1;
                                    state = 2;
                                    idleCounter = 0;
                                    pageDone = 0;
                                    pageIndex = 0;
                                    next = 1;
                                    break done;
                                }
                                // No job is left. A negative status adds 2 to idleCounter per pass
                                // until it reaches 60. A status without bit 0x80, or idleCounter
                                // at 60, ends the job cycle and posts 0. Example: with only
                                // negative statuses, 30 passes bring idleCounter to 60 and the
                                // next pass resets.
                                int status = printer.p();
                                int idle;
                                if (status >= 0 || (idle = idleCounter) >= 60) {
                                    int idleNow;
                                    if ((status & 0x80) <= 0 || (idleNow = idleCounter) >= 60) {
                                        abortPrinter();
                                        setPrinterMode(0);
                                        printedCountBuffer[0] = 0;
                                        pageDone = 0;
                                        pageIndex = 0;
                                        idleCounter = 0;
                                        state = 0;
                                        lineStateBuffer[0] = 1;
                                        escapeCode = 0;
                                        pendingOffset = 0;
                                        // jobMode 2 makes currentMode return 0, so the next
                                        // printBitmapFallback starts a new job instead of queueing.
                                        jobMode = 2;
                                        statusBuf[0] = 0;
                                        textBuffer = null;
                                        bitmapData = null;
                                        if (connectionType != 0) {
                                            sendStatus(3);
                                            connectionType = 0;
                                        }
                                        sendStatus(0);
                                        next = 0;
                                        break done;
                                    }
                                    // While bit 0x80 stays set the cycle keeps waiting. printer.m
                                    // is called on the first such pass. From the second pass on,
                                    // bit 0x40 posts status 2 and holds idleCounter steady with a
                                    // wait of 1000.
                                    if (idleNow < 1) {
                                        printer.m();
                                    }
                                    if (++idleCounter > 1) {
                                        if ((status & 0x40) > 0) {
                                            sendStatus(2);
                                            connectionType = 2;
                                            idleCounter--;
                                            next = 1000;
                                            break done;
                                        }
                                        if (connectionType != 0) {
                                            sendStatus(3);
                                            connectionType = 0;
                                        }
                                    }
                                } else {
                                    idleCounter = idle + 2;
                                }
                                next = 110;
                                break done;
                            }
                            default:
                                // Any other state value restarts from state 0.
                                state = 0;
                                next = delay;
                                break done;
                        }
                    } else {
                        // State 2 does the work picked by phase. Phases 1 to 3 fall through to the
                        // wait of 30 at the end of this branch unless they chose a wait.
                        retryCounter = 0;
                        if (phase == 0) {
                            // Phase 0 is the raster pass. It cuts a new strip when the packed rows
                            // are used up, then packs and sends up to 24 rows, or marks the pass
                            // done when no rows remain.
                            pageOpen = true;
                            Bitmap bmp = pendingBitmap;
                            if (bmp != null && (bitmapData == null || bitmapRow >= bitmapHeight)) {
                                int row = pageOffset;
                                pageOffset = printStrip(bmp, row, bitmapDensity, bitmapAlign) + row;
                            }
                            if (bitmapData != null) {
                                int height = bitmapHeight;
                                int width = bitmapWidth;
                                // Room for three bands of width chars each.
                                char[] buf = new char[width * 3];
                                if (bitmapRow < height) {
                                    // up to three bands of eight raster rows, packed one bit per dot
                                    int band = 0;
                                    int rows = 0;
                                    int outIdx = 0;
                                    while (band < 3) {
                                        int row = bitmapRow;
                                        if (row >= height) {
                                            break;
                                        }
                                        byte[] data = bitmapData;
                                        int scanLen;
                                        if (row < height) {
                                            scanLen = height - row;
                                            if (scanLen > 8) {
                                                scanLen = 8;
                                            }
                                            // Clears this band's width chars. Each raster row
                                            // packs into width / 8 chars, highest bit first, and a
                                            // pixel that masks to 0 sets its bit. packed keeps
                                            // counting across rows, so at width 384 eight rows of
                                            // 48 chars fill the band exactly.
                                            for (int k = 0; k < width; k++) {
                                                buf[k + outIdx] = '\0';
                                            }
                                            int src = row * width;
                                            int packed = 0;
                                            for (int y = row; y < row + scanLen; y++, src += width) {
                                                int x = 0;
                                                rowLoop:
                                                while (true) {
                                                    int bit = 0;
                                                    do {
                                                        if (x >= width) {
                                                            break rowLoop;
                                                        }
                                                        int pixel = data[src + x] & 0xff & 0x111111;
                                                        bit++;
                                                        if (pixel == 0) {
                                                            int idx = packed + outIdx;
                                                            buf[idx] = (char) (1 << 8 - bit | buf[idx]);
                                                        }
                                                        x++;
                                                    } while ((x & 7) != 0);
                                                    packed++;
                                                }
                                            }
                                        } else {
                                            scanLen = 0;
                                        }
                                        if (scanLen < 1) {
                                            break;
                                        }
                                        // rows totals the raster rows sent; for example, 20
                                        // remaining rows give bands of 8, 8 and 4 and rows 20.
                                        bitmapRow += scanLen;
                                        outIdx += width;
                                        band++;
                                        rows += scanLen;
                                    }
                                    printer.i(width, rows, buf);
                                } else {
                                    pageDone = 1;
                                }
                            } else {
                                pageDone = 1;
                            }
                            state++;
                            next = delay;
                            break done;
                        }
                        if (phase == 1) {
                            // Phase 1 waits on the status. With bit 0x20, it waits until no other
                            // bit of 0xdf is set and then stays in state 2. Without bit 0x20, it
                            // ends the pass unless bits 0x40 and 0x80 are both set.
                            int status = printer.p();
                            if (status < 0) {
                                status = printer.p();
                            }
                            if (status < 0) {
                                status = 0;
                                delay = 5;
                            } else if ((status & 0x40) > 0) {
                                sendStatus(2);
                                connectionType = 2;
                                delay = 2000;
                            } else {
                                delay = 5;
                            }
                            if ((status & 0x20) != 0) {
                                if ((status & 0xdf) != 0) {
                                    next = delay;
                                    break done;
                                }
                                if (connectionType != 0) {
                                    sendStatus(3);
                                    connectionType = 0;
                                }
                            } else {
                                if ((status & 0x40) > 0 && (status & 0x80) > 0) {
                                    next = delay;
                                    break done;
                                }
                                if (connectionType != 0) {
                                    sendStatus(3);
                                    connectionType = 0;
                                }
                                state = 10;
                                pageDone = 1;
                            }
                        } else if (phase == 2) {
                            // Phase 2 waits until the status masked by 0xdf is clear; bit 0x40
                            // means a wait of 2000, and a negative status counts as clear. It then
                            // calls printer.s and ends the pass.
                            int status = printer.p();
                            if (status < 0) {
                                status = printer.p();
                            }
                            if (status < 0 || (status & 0x40) <= 0) {
                                status = 0;
                                delay = 5;
                            } else {
                                sendStatus(2);
                                connectionType = 2;
                                delay = 2000;
                            }
                            if ((status & 0xdf) != 0) {
                                next = delay;
                                break done;
                            }
                            if (connectionType != 0) {
                                sendStatus(3);
                                connectionType = 0;
                            }
                            printer.s();
                            state = 10;
                            pageDone = 1;
                        } else if (phase == 3) {
                            // Phase 3 lays out one line of text from printedCountBuffer[0] on
                            // stripRect. Control then goes to state 3, or to state 10 when the
                            // text is used up.
                            pageOpen = false;
                            char[] chars = textBuffer;
                            int[] position = printedCountBuffer;
                            int length = textLength;
                            int[] format = lineStateBuffer;
                            int[] consumedOut = statusBuf;
                            int[] count = new int[2];
                            print.GcRect[] rects = new print.GcRect[2];
                            print.GcRect rect = stripRect;
                            rects[0] = rect;
                            count[0] = 0;
                            rect.b = 0;
                            rect.a = pendingOffset;
                            pendingOffset = 0;
                            rect.c = 384;
                            int[] rowHeights = PRN_ROWHEIGHT;
                            int font = format[0] & 7;
                            int rowHeight = rowHeights[font];
                            int[] fontTypes = PRN_FONTTYPE;
                            int fontType = fontTypes[font];
                            int[] fontSizes = PRN_FONTSIZE;
                            int fontSize = fontSizes[font];
                            int start = position[0];
                            int lineLen;
                            layout:
                            {
                                if (chars != null) {
                                    // A line that starts with '\r' or '\n' is printed as a single
                                    // blank.
                                    char first = chars[start];
                                    if (first != '\r' && first != '\n') {
                                        if (start >= length) {
                                            lineLen = 0;
                                        } else {
                                            int idx = start;
                                            char prev = '\0';
                                            int wideScan = 1;
                                            int thai = 0;
                                            while (true) {
                                                int graphic;
                                                if (idx >= length) {
                                                    lineLen = 0;
                                                    graphic = 0;
                                                    prev = '\0';
                                                } else {
                                                    char ch = chars[idx];
                                                    if (ch == '\n') {
                                                        chars[idx] = '\r';
                                                        ch = '\r';
                                                    }
                                                    if (ch != '\r') {
                                                        int nextIdx;
                                                        if (ch == '\u02ff' && (nextIdx = idx + 1) < length && chars[nextIdx] == '\r') {
                                                            if (format[0] != 4) {
                                                                format[0] = 3;
                                                                wideScan = 0;
                                                            }
                                                            idx++;
                                                            prev = ch;
                                                            continue;
                                                        }
                                                        if (ch != '\u02fe') {
                                                            if (ch >= '\u0e01' && ch <= '\u0e5b') {
                                                                thai = 1;
                                                            } else if (ch < ' ' && ch != '\0' && ch != '\n') {
                                                                chars[idx] = ' ';
                                                            }
                                                            idx++;
                                                            prev = ch;
                                                            continue;
                                                        }
                                                        lineLen = idx - start;
                                                        position[0] = idx + 1;
                                                        if (prev != '\u02f9' && prev != '\u02fa') {
                                                            graphic = 1;
                                                            prev = '\0';
                                                        } else {
                                                            if (lineLen > 0) {
                                                                lineLen--;
                                                            }
                                                            graphic = 1;
                                                        }
                                                    } else {
                                                        lineLen = idx - start;
                                                        position[0] = idx + 1;
                                                        if (idx > 1 && chars[idx - 1] == '\u02ff' && lineLen > 1) {
                                                            lineLen--;
                                                        }
                                                        graphic = 0;
                                                        prev = '\0';
                                                    }
                                                }
                                                if (graphic != 0) {
                                                    // render the line as an 80-row graphic, optionally shifted to centre or right
                                                    if (lineLen > 0) {
                                                        // The label holds at most 63 characters, each cut to
                                                        // 7 bits and ended by 0. print.c fills image, which
                                                        // holds 80 rows of 48 chars.
                                                        char[] label = new char[64];
                                                        int labelLen = lineLen >= 64 ? 63 : lineLen;
                                                        int k;
                                                        for (k = 0; k < labelLen; k++) {
                                                            label[k] = (char) (chars[start + k] & 0x7f);
                                                        }
                                                        label[k] = '\0';
                                                        char[] image = new char[3840];
                                                        print.c(384, 80, 8, label, image);
                                                        int shift = 0;
                                                        for (int row = 0; row < 80; row++) {
                                                            int rowStart = row * 48;
                                                            int col;
                                                            for (col = 0; col < 48 && image[rowStart + col] <= '\0'; col++) {
                                                            }
                                                            if (col < 48) {
                                                                for (shift = 47; shift > 0 && image[rowStart + shift] <= '\0'; shift--) {
                                                                }
                                                                if (shift > 0) {
                                                                    shift = 47 - shift;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        if (prev == '\u02f9') {
                                                            shift >>= 1;
                                                        } else if (prev != '\u02fa') {
                                                            shift = 0;
                                                        }
                                                        if (shift > 0) {
                                                            char[] line = new char[48];
                                                            int copyLen = 48 - shift;
                                                            for (int row = 0; row < 80; row++) {
                                                                int rowStart = row * 48;
                                                                for (int c = 0; c < 48; c++) {
                                                                    line[c] = (char) 0;
                                                                }
                                                                System.arraycopy(image, rowStart, line, shift, copyLen);
                                                                System.arraycopy(line, 0, image, rowStart, 48);
                                                            }
                                                        }
                                                        printer.i(384, 80, image);
                                                    }
                                                    break layout;
                                                }
                                                // Text that ends without a line end is taken up to
                                                // the end of the text.
                                                if (idx >= length) {
                                                    lineLen = idx - start;
                                                    position[0] = idx;
                                                }
                                                int curFont = format[0] & 7;
                                                int curRowHeight = rowHeights[curFont];
                                                int curType = fontTypes[curFont];
                                                int curSize = fontSizes[curFont];
                                                int end = start + lineLen;
                                                // font lookups below have no further effect
                                                if (wideScan > 0) {
                                                    wideScan = 0;
                                                    for (int k = 0; k < lineLen; k++) {
                                                        char c4 = chars[k + start];
                                                        if (c4 == '\u02f1') {
                                                            wideScan = 2;
                                                        } else if (c4 == '\u02f2' || c4 == '\u02f3') {
                                                            wideScan = 3;
                                                            break;
                                                        }
                                                    }
                                                    if (wideScan > 0) {
                                                        int wideRowHeight = rowHeights[wideScan];
                                                    }
                                                }
                                                if (thai > 0) {
                                                    int thaiFont = format[0] & 7;
                                                    int thaiType = fontTypes[thaiFont];
                                                    if (thaiFont == 3 || wideScan == 3) {
                                                        int tallType = fontTypes[thaiFont];
                                                    }
                                                }
                                                // Without an alignment code in the line, or one
                                                // pending in escapeCode, the whole line goes to
                                                // layoutLine once. If fewer characters were used,
                                                // the rest starts the next pass, and format and
                                                // escapeCode are kept.
                                                count[0] = 0;
                                                int mode;
                                                if (findBreak(chars, start, lineLen, count) < 0 && (mode = escapeCode) != 762 && mode != 761) {
                                                    count[0] = lineLen;
                                                    layoutLine(rects, chars, start, count, format);
                                                    consumedOut[0] = count[0];
                                                    int used = count[0];
                                                    if (used < lineLen) {
                                                        position[0] = start + used;
                                                        break;
                                                    }
                                                    // A complete line resets the font to 1.
                                                    format[0] = 1;
                                                } else {
                                                    boolean more = count[0] > 0 ? layoutLine(rects, chars, start, count, format) : true;
                                                    int used = count[0];
                                                    int remaining = lineLen - used;
                                                    int consumed = 0 + used;
                                                    while (more && remaining > 0) {
                                                        int from = start + consumed;
                                                        findBreak(chars, from, remaining, count);
                                                        if (count[0] == 0) {
                                                            count[0] = remaining;
                                                        }
                                                        if (count[0] > 0) {
                                                            more = layoutLine(rects, chars, from, count, format);
                                                        } else {
                                                            more = false;
                                                        }
                                                        int step = count[0];
                                                        remaining -= step;
                                                        consumed += step;
                                                    }
                                                    if (remaining > 0) {
                                                        position[0] = start + consumed;
                                                    }
                                                    consumedOut[0] = consumed;
                                                    if (consumed < end - start) {
                                                        break;
                                                    }
                                                    format[0] = 1;
                                                }
                                                // Only a complete line clears the alignment state;
                                                // the breaks above keep it for the continuation.
                                                escapeCode = 0;
                                                pendingOffset = 0;
                                                break;
                                            }
                                            // Any text line, complete or not, leaves lineLen at 1,
                                            // so the state advances to 3.
                                            lineLen = 1;
                                        }
                                    } else {
                                        // empty line: print a single blank
                                        char[] blank = new char[3];
                                        position[0] = start + 1;
                                        blank[0] = ' ';
                                        blank[1] = '\0';
                                        rect.c = 384;
                                        // The blank line reports the font-1 size as its consumed
                                        // value.
                                        consumedOut[0] = fontSizes[1];
                                        count[0] = 1;
                                        layoutLine(rects, blank, 0, count, format);
                                        escapeCode = 0;
                                        pendingOffset = 0;
                                        format[0] = 1;
                                        lineLen = 1;
                                    }
                                } else {
                                    lineLen = 0;
                                }
                            }
                            // lineLen 0 means no text remains: the pass ends and the position is
                            // set to textLength.
                            if (lineLen > 0) {
                                state++;
                            } else {
                                pageDone = 1;
                                printedCountBuffer[0] = textLength;
                                state = 10;
                                lineStateBuffer[0] = 1;
                                escapeCode = 0;
                                pendingOffset = 0;
                            }
                        } else if (phase == 4) {
                            // Phase 4 uses the low byte of textBuffer[0] as a count. Each pass
                            // calls printer.s and decrements the count in place until one remains,
                            // and that last call ends the pass. Example: a count of 3 gives three
                            // calls over three passes.
                            char[] chars = textBuffer;
                            if (chars != null) {
                                int feeds = chars[0] & 0xff;
                                if (feeds > 1) {
                                    printer.s();
                                    feeds--;
                                    textBuffer[0] = (char) feeds;
                                    break done;
                                }
                            }
                            printer.s();
                            state = 10;
                            pageDone = 1;
                            break done;
                        } else {
                            // Any other phase ends the pass without output.
                            state = 10;
                            pageDone = 1;
                            next = delay;
                            break done;
                        }
                    }
                    next = 30;
                    break done;
                }
            } else {
                state = current + 1;
            }
            // Startup check for states 0 and 1. When printer.q is not negative, it calls printer.l
            // and printer.g and advances to state 2 with a wait of 20; otherwise it waits 100 in
            // state 1.
            if (printer.q() >= 0) {
                printer.l();
                printer.g();
                state++;
                next = 20;
            } else {
                next = 100;
            }
        }
        // Waits above 100 are kept as busyTimeout, any smaller non-zero wait becomes 1, and 0
        // leaves busyTimeout unchanged. Example: 2000 stays 2000, and 30 becomes 1.
        if (next != 0) {
            if (next > 100) {
                this.busyTimeout = next;
            } else {
                this.busyTimeout = 1;
            }
        }
    }

    public final int measureText(char[] text, int start, int[] count, int[] fmt, int maxWidth) {
        int len = count[0];
        int font = fmt[0] & 0xffff & 7;
        int width = 0;
        for (int k = 0; k < len; k++) {
            char ch = text[start + k];
            if (ch >= '\u02ef' && ch <= '\u02ff' && ch != '\u02f7') {
                switch (ch) {
                    case '\u02ef':
                        font = 0;
                        break;
                    case '\u02f0':
                        font = 1;
                        break;
                    case '\u02f1':
                        font = 2;
                        break;
                    case '\u02f2':
                        font = 3;
                        break;
                    case '\u02f3':
                        font = 5;
                        break;
                    case '\u02f4':
                        font = 6;
                        break;
                    default:
                        break;
                }
            } else {
                if (ch >= ' ') {
                    width += print.b(ch, font);
                }
                if (maxWidth > 0 && width > maxWidth) {
                    return width;
                }
            }
        }
        return width;
    }

    /**
     * Turns a bitmap into bitmapData and resets bitmapRow. Narrower images go to
     * BitmapScaler.toPrintWidth with a left margin (alignment 3 is flush right, 2 centred,
     * anything else 0), and wider ones with margin 0. ditherMode 1 and 3 pick printer.k with 2 or
     * 1, and any other value picks printer.j.
     */
    public final void prepareBitmap(Bitmap source, int alignment, int ditherMode) {
        if (source == null) {
            return;
        }
        int width = source.getWidth();
        Bitmap rbm;
        if (width < 384) {
            int marginLeft;
            if (alignment == 3) {
                marginLeft = 384 - width;
            } else if (alignment == 2) {
                // Example: a 184-wide centred image gets a margin of (384 - 184) / 2 = 100.
                marginLeft = (384 - width) / 2;
            } else {
                marginLeft = 0;
            }
            rbm = BitmapScaler.toPrintWidth(source, marginLeft);
        } else if (width > 384) {
            rbm = BitmapScaler.toPrintWidth(source, 0);
        } else {
            // Bitmap.createBitmap(source) may return source itself, which is why the recycle below
            // checks identity.
            rbm = Bitmap.createBitmap(source);
        }

        if (rbm == null) {
            return;
        }
        int sizeW = rbm.getWidth();
        int sizeH = rbm.getHeight();
        int height = rbm.getHeight();
        int total = sizeW * height;
        int[] pixels = new int[total];
        rbm.getPixels(pixels, 0, sizeW, 0, 0, sizeW, sizeH);

        // Only the scaled or copied bitmap is recycled; the caller's source is left alone.
        if (rbm != source) {
            rbm.recycle();
        }
        // bitArray has one byte per pixel of the scaled bitmap, matching the row layout that phase
        // 0 packs.
        byte[] bitArray = new byte[total];
        print printer = this.printer;
        if (ditherMode == 1) {
            printer.k(pixels, bitArray, sizeW, sizeH, 2);
        } else if (ditherMode == 3) {
            printer.k(pixels, bitArray, sizeW, sizeH, 1);
        } else {
            printer.j(pixels, bitArray, sizeW, sizeH);
        }
        bitmapData = bitArray;
        bitmapWidth = sizeW;
        bitmapHeight = sizeH;
        bitmapRow = 0;
    }

    /**
     * Posts what to the handler when one is set. In this class, 1 and 2 go with connectionType
     * becoming 1 or 2, 3 with its return to 0, and 0 with the end of a job cycle.
     */
    public final void sendStatus(int what) {
        Handler handler = this.handler;
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            handler.sendMessage(msg);
        }
    }
}
