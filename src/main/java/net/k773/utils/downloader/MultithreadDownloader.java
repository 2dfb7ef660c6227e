/*
 * Downloads files listed as delimited text entries into one folder, spreads the work over an
 * executor and reports combined byte progress. The constructor stores the entry list, folder,
 * title, search flag, zeroed shared counters and a synchronized task list, and turns the address
 * string into an array; setThreadCount may then replace the default executor. init must come next:
 * a first pass sums each entry's size, an optional search may offer an existing file that is
 * handed over instead of fetched, and every other entry becomes a Downloadable with a running byte
 * offset that is added to the shared list and submitted. downloadFile takes one Downloadable and
 * tries the addresses in order until one streams the file to its end, adding each written chunk to
 * the shared counter and walking the shared index through the task list to report which task the
 * combined count has reached. onComplete passes a finished file to a static handler and unpacks it
 * with ZipArchive when a name test passes.
 */
package net.k773.utils.downloader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import net.k773.ReflectCache;
import net.k773.Tools;
import net.k773.utils.ZipArchive;

/**
 * Every operation in this class looks up a java.lang.reflect Method or a field handle in
 * ReflectCache by a long number and invokes it. Each InvocationTargetException is unwrapped and
 * its cause rethrown, so the callee's own exception reaches the narrower catch blocks inside the
 * methods, and in the end the caller through sneakyThrow.
 */
public class MultithreadDownloader {
    /**
     * None of these fields is read or written by its name anywhere in this class. All instance
     * state is reached through ReflectCache field handles looked up by number, so a renamed or
     * reordered field here does not change which handle number a method uses.
     */
    private AtomicLong totalSize;
    private AtomicLong currentSize;
    private AtomicInteger index;

    private List files;
    private String path;
    private String title;
    private String[] urls;
    private boolean search;
    /**
     * pool and downloadables have package access, unlike the private fields above, so other
     * classes in this package can reach them directly.
     */
    ExecutorService pool;
    List downloadables;

    /**
     * downloadFile reads this once at its start into a local, so setting it while a transfer runs
     * does not change that transfer's path. Being static, it is shared by every instance of the
     * class.
     */
    public static boolean aborted;

    /**
     * Builds the shared state in a fixed order: two AtomicLong counters and an AtomicInteger, all
     * at zero, then two placeholder writes, then the synchronized list, then the caller's values.
     * Any exception, including one from the method invoked on urls or from the executor factory,
     * leaves through sneakyThrow, so no half-built instance is returned.
     */
    public MultithreadDownloader(List list, String path, String urls, String title, boolean search) {
        try {
            AtomicLong total = new AtomicLong(0L);
            // This handle number is read back in init and downloadFile where the code calls its
            // value total, so the counter must exist before either of them runs.
            ReflectCache.field(53511030245581145L).set(this, total);
            AtomicLong current = new AtomicLong(0L);
            // Read back in downloadFile and in the reuse branch of init under the name current;
            // every written chunk from every task and every reused file goes to this one object.
            ReflectCache.field(53376173555809222L).set(this, current);
            AtomicInteger counter = new AtomicInteger(0);
            // downloadFile reads this counter as a position in the synchronized task list, so
            // starting at zero makes the first progress lookup begin at the first queued task.
            ReflectCache.field(52439457416751132L).set(this, counter);
            // The same handle is written again with title below; since the later write wins, these
            // two writes must stay in this order.
            ReflectCache.field(66865409984642018L).set(this, "");
            // Written again with the search argument further down; until then the handle holds
            // false.
            ReflectCache.field(66712265207953411L).setBoolean(this, false);
            // Collections.synchronizedList guards each single call such as add, size or get, which
            // init and downloadFile make from different threads.
            List queue = Collections.synchronizedList(new ArrayList<>());
            ReflectCache.field(52772209952224297L).set(this, queue);
            // The entry list is stored by reference; init walks it twice with fresh iterators, so
            // both passes see whatever it holds at that moment.
            ReflectCache.field(66813215989688025L).set(this, list);
            // init resolves each entry name against this folder to build the target File.
            ReflectCache.field(66678808779219395L).set(this, path);
            ReflectCache.field(66865409984642018L).set(this, title);
            // The argument array is built from a literal and passed to the cached method invoked
            // on urls; the result is cast to String[], so a different return type fails here with
            // ClassCastException.
            Object[] args = ReflectCache.args("");
            Method method = ReflectCache.method(28768422361480563L);
            String[] split;
            try {
                // A failure inside the invoked method is unwrapped here and reaches the outer
                // catch, which rethrows it unchanged.
                split = (String[]) method.invoke(urls, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // downloadFile reads this handle as the ordered address list; its length is the bound
            // of the retry loop there.
            ReflectCache.field(52906554905550158L).set(this, split);
            ReflectCache.field(66712265207953411L).setBoolean(this, search);
            args = ReflectCache.noArgs();
            // A static no-argument method supplies the first executor; setThreadCount stores into
            // the same handle number, so a call to it after construction replaces this default.
            method = ReflectCache.method(66581476210998206L);
            Object executor;
            try {
                executor = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // init submits every task to whatever object this handle holds at that moment and then
            // makes its two finishing calls on that same object.
            ReflectCache.field(34366590917650473L).set(this, executor);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fetches a replacement executor from the static int-taking method that init also calls with
     * 8, passing the count clamped to at least 1: 0 or -3 become 1, 4 stays 4. It must run before
     * init to matter, since init submits to the executor held at that time; the previous executor
     * is simply overwritten, with no call made on it.
     */
    public void setThreadCount(int threads) {
        try {
            Object[] args = ReflectCache.args(threads > 0 ? threads : 1);
            Method method = ReflectCache.method(34329238033633489L);
            Object executor;
            try {
                executor = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ReflectCache.field(34366590917650473L).set(this, executor);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes a finished file through three steps in order: a static handler decides whether a
     * second static method receives the file, the file's name is tested against a decoded string,
     * and on success the file goes to ZipArchive together with the value the code calls parent.
     * Errors in the first two steps leave through sneakyThrow, while errors during unpacking are
     * swallowed and the method returns normally.
     */
    public void onComplete(File artifact) {
        try {
            // get(null) reads a static field, so one handler object serves every instance and
            // every task thread.
            Object handler = ReflectCache.field(31218514279075940L).get(null);
            Object[] args = ReflectCache.args(artifact);
            Method method = ReflectCache.method(32755586336410665L);
            boolean accepted;
            try {
                // The cast unboxes the result, so the handler method must return a non-null
                // Boolean; null would end this method with a NullPointerException through the
                // outer catch.
                accepted = (Boolean) method.invoke(handler, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Only a true answer leads to the static call with the file; the name test below runs
            // in either case.
            if (accepted) {
                args = ReflectCache.args(artifact);
                method = ReflectCache.method(58519929029738216L);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            args = ReflectCache.noArgs();
            method = ReflectCache.method(31706582561356052L);
            Object name;
            try {
                // The no-argument method on the file yields the value the code calls name;
                // downloadFile uses the same handle number to label another task's file in its
                // progress reports.
                name = method.invoke(artifact, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The decoded string is the only argument of the Boolean test on that name;
            // decode(1086, -17284) always reads slot 11, so the test string is fixed for the life
            // of the class.
            args = ReflectCache.args(decode(1086, -17284));
            method = ReflectCache.method(30702576940233360L);
            boolean isArchive;
            try {
                isArchive = (Boolean) method.invoke(name, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (isArchive) {
                // unpack next to the archive; failures are ignored
                try {
                    // ZipArchive is built before the parent lookup, so a file it cannot open fails
                    // right here and is swallowed by the catch below before any other archive
                    // call.
                    ZipArchive archive = new ZipArchive(artifact);
                    args = ReflectCache.noArgs();
                    method = ReflectCache.method(30571737720141970L);
                    Object parent;
                    try {
                        parent = method.invoke(artifact, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The value taken from the file goes to a one-argument method on the archive,
                    // then a no-argument method on the archive runs; a failure in the first skips
                    // the second.
                    args = ReflectCache.args(parent);
                    method = ReflectCache.method(69129526877526049L);
                    try {
                        method.invoke(archive, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectCache.noArgs();
                    method = ReflectCache.method(69043023613532828L);
                    try {
                        method.invoke(archive, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Exception ex) {}
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Must be called after construction, and after setThreadCount if that is used; it returns only
     * after the finishing calls on the executor and on the task list. Each entry is expected to
     * have at least three parts when cut by the string in decode slot 1: name, a second column and
     * size. An entry with fewer parts throws ArrayIndexOutOfBoundsException, and a size the
     * converting method rejects ends the whole call, both through sneakyThrow.
     */
    public void init() {
        try {
            // sizes and names are filled in the same order as the entry list, so index i in each
            // belongs to the same entry; the search method receives both lists together.
            ArrayList sizes = new ArrayList<>();
            ArrayList names = new ArrayList<>();
            Object fileList = ReflectCache.field(66813215989688025L).get(this);
            Object[] args = ReflectCache.noArgs();
            // Each pass asks the list for a new iterator, because the first one is exhausted when
            // the first loop breaks.
            Method method = ReflectCache.method(28486471966746162L);
            Iterator entries;
            try {
                entries = (Iterator) method.invoke(fileList, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // first pass: sum up the sizes and collect the size and name columns
            while (true) {
                args = ReflectCache.noArgs();
                method = ReflectCache.method(28168902770701691L);
                boolean hasNext;
                try {
                    hasNext = (Boolean) method.invoke(entries, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // An empty entry list leaves this loop at once with both columns empty and nothing
                // added to the total.
                if (!hasNext) {
                    break;
                }
                args = ReflectCache.noArgs();
                method = ReflectCache.method(28373963725290204L);
                Object next;
                try {
                    next = method.invoke(entries, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The cast throws ClassCastException if the list holds anything but strings.
                String entry = (String) next;
                Object total = ReflectCache.field(53511030245581145L).get(this);
                // Every cut in this method passes decode(1076, 2379); decode caches by its first
                // argument, so the same String is reused and each cut of an entry yields the same
                // parts.
                args = ReflectCache.args(decode(1076, 2379));
                method = ReflectCache.method(28768422361480563L);
                String[] parts;
                try {
                    parts = (String[]) method.invoke(entry, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // parts[2] is the size column; the static method turns it into a Long that is
                // unboxed here, so a null result would throw.
                args = ReflectCache.args(parts[2]);
                method = ReflectCache.method(53760112022767253L);
                long size;
                try {
                    size = (Long) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The size goes to the counter held by the total handle through a long-argument
                // method; its returned long is discarded.
                args = ReflectCache.longArgs(size);
                method = ReflectCache.method(52832983784879222L);
                try {
                    ((Long) method.invoke(total, args)).longValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The entry is cut again instead of reusing parts; the result is identical because
                // neither the entry nor the delimiter changes.
                args = ReflectCache.args(decode(1076, 2379));
                method = ReflectCache.method(28768422361480563L);
                try {
                    parts = (String[]) method.invoke(entry, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The size is kept here as its original text, not as the converted number.
                args = ReflectCache.args(parts[2]);
                method = ReflectCache.method(39500124665724541L);
                try {
                    method.invoke(sizes, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectCache.args(decode(1076, 2379));
                method = ReflectCache.method(28768422361480563L);
                try {
                    parts = (String[]) method.invoke(entry, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // parts[1] is the second column; it is kept for the search method and passed
                // again, per entry, when looking for an existing file in the second pass.
                args = ReflectCache.args(parts[1]);
                method = ReflectCache.method(39500124665724541L);
                try {
                    method.invoke(names, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // After the first pass the total is read once, turned into a value by the static
            // method the code calls formatted, and passed with a decoded label to the two-argument
            // static method this class uses for every label and value pair.
            String label = decode(1080, 5640);
            Object totalCounter = ReflectCache.field(53511030245581145L).get(this);
            args = ReflectCache.noArgs();
            method = ReflectCache.method(52104750639668024L);
            long totalBytes;
            try {
                totalBytes = (Long) method.invoke(totalCounter, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectCache.longArgs(totalBytes);
            method = ReflectCache.method(53178698270008278L);
            Object formatted;
            try {
                formatted = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectCache.args(label, formatted);
            method = ReflectCache.method(52516080862311509L);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // found stays null when search is off; it is read only inside the search branch of the
            // second pass, which tests the same handle, so this null never reaches the lookup
            // method.
            List found = null;
            if (ReflectCache.field(66712265207953411L).getBoolean(this)) {
                // With search on, the single-string static method first receives a decoded string;
                // then the search method gets both columns and null as its third argument, and its
                // List is passed to every later lookup.
                args = ReflectCache.args(decode(1082, 11630));
                method = ReflectCache.method(28119906599705723L);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectCache.args(sizes, names, null);
                method = ReflectCache.method(73795260082056915L);
                try {
                    found = (List) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            args = ReflectCache.args(8);
            method = ReflectCache.method(34329238033633489L);
            ExecutorService spare;
            try {
                spare = (ExecutorService) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // noticeShown limits the threshold notice to once per init call and decides whether
            // the closing pair of calls runs. offset is the running sum of the sizes of entries
            // already handled, whether reused or queued.
            boolean noticeShown = false;
            long offset = 0L;
            // Re-reading the list handle and asking for a new iterator restarts at the first
            // entry.
            fileList = ReflectCache.field(66813215989688025L).get(this);
            args = ReflectCache.noArgs();
            method = ReflectCache.method(28486471966746162L);
            try {
                entries = (Iterator) method.invoke(fileList, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // second pass: reuse found copies or queue the downloads
            while (true) {
                args = ReflectCache.noArgs();
                method = ReflectCache.method(28168902770701691L);
                boolean hasNext;
                try {
                    hasNext = (Boolean) method.invoke(entries, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    // This branch runs once, after the last entry: the executor gets a no-argument
                    // call, then a two-argument call with Long.MAX_VALUE and a static field value,
                    // and only after both is the task list touched. Every submission therefore
                    // precedes these finishing steps.
                    Object executor = ReflectCache.field(34366590917650473L).get(this);
                    args = ReflectCache.noArgs();
                    method = ReflectCache.method(73917195098023234L);
                    try {
                        method.invoke(executor, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    try {
                        executor = ReflectCache.field(34366590917650473L).get(this);
                        args = ReflectCache.args(Long.MAX_VALUE, ReflectCache.field(74081849867762633L).get(null));
                        method = ReflectCache.method(73973930602074058L);
                        try {
                            method.invoke(executor, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (InterruptedException interruption) {
                        args = ReflectCache.noArgs();
                        method = ReflectCache.method(54969903143910192L);
                        try {
                            method.invoke(interruption, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Thread.currentThread().interrupt();
                    }
                    // The no-argument call on the task list runs after the executor calls whether
                    // or not they were interrupted, so downloadFile lookups made before this point
                    // saw the full list.
                    Object queue = ReflectCache.field(52772209952224297L).get(this);
                    args = ReflectCache.noArgs();
                    method = ReflectCache.method(45030245444195662L);
                    try {
                        method.invoke(queue, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The closing pair uses the same two static methods as the notice pair, with
                    // other decoded strings, and runs only if the notice was shown during this
                    // call.
                    if (noticeShown) {
                        args = ReflectCache.args(decode(1087, -8479));
                        method = ReflectCache.method(57962849813368265L);
                        try {
                            method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        args = ReflectCache.args(decode(1081, -12124));
                        method = ReflectCache.method(58838980504746459L);
                        try {
                            method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return;
                }
                args = ReflectCache.noArgs();
                method = ReflectCache.method(28373963725290204L);
                Object next;
                try {
                    next = method.invoke(entries, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                String entry = (String) next;
                // Every entry, including ones skipped just below, first passes the title to the
                // single-string static method.
                args = ReflectCache.args(ReflectCache.field(66865409984642018L).get(this));
                method = ReflectCache.method(28119906599705723L);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectCache.args(decode(1076, 2379));
                method = ReflectCache.method(28768422361480563L);
                String[] parts;
                try {
                    parts = (String[]) method.invoke(entry, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // parts[0] is the entry's relative name; it is used both for the target File under
                // the folder and as the name given to the Downloadable.
                String name = parts[0];
                args = ReflectCache.args(decode(1076, 2379));
                method = ReflectCache.method(28768422361480563L);
                try {
                    parts = (String[]) method.invoke(entry, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The size is converted again from parts[2], just as in the first pass, so both
                // passes agree on each entry's size.
                args = ReflectCache.args(parts[2]);
                method = ReflectCache.method(53760112022767253L);
                long size;
                try {
                    size = (Long) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Names that are absolute or climb above the folder are dropped before any File is
                // built; such an entry does not advance offset and is never queued.
                if (!staysInBase(name)) {
                    continue;
                }
                // The name is resolved against the constructor's folder; staysInBase has already
                // refused names with a root or a leading .. after normalizing.
                File file = new File((String) ReflectCache.field(66678808779219395L).get(this), name);
                if (ReflectCache.field(66712265207953411L).getBoolean(this)) {
                    args = ReflectCache.args(decode(1076, 2379));
                    method = ReflectCache.method(28768422361480563L);
                    try {
                        parts = (String[]) method.invoke(entry, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The lookup gets the converted size, the second column and the search result;
                    // a non-null File sends the entry down the reuse path instead of downloading.
                    args = ReflectCache.args(size, parts[1], found);
                    method = ReflectCache.method(73880574593304146L);
                    File existing;
                    try {
                        existing = (File) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (existing != null) {
                        // a local copy was found, use it instead of downloading
                        try {
                            // The existing file and the target file go to a static two-argument
                            // method; an IOException from it is unwrapped, caught below, and the
                            // entry falls through to the normal download path.
                            args = ReflectCache.args(existing, file);
                            method = ReflectCache.method(28305778765309704L);
                            try {
                                method.invoke(null, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // The reused size is added to the current counter and to offset, so
                            // progress and the offsets of later tasks count it just as if it had
                            // been downloaded.
                            Object current = ReflectCache.field(53376173555809222L).get(this);
                            args = ReflectCache.longArgs(size);
                            method = ReflectCache.method(52832983784879222L);
                            try {
                                ((Long) method.invoke(current, args)).longValue();
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            offset += size;
                            args = ReflectCache.args(file);
                            // A further call on this instance takes the target file; the continue
                            // inside the try skips queueing only when every reuse step succeeded.
                            method = ReflectCache.method(60924333081297749L);
                            try {
                                method.invoke(this, args);
                                continue;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (IOException e) {}
                    }
                }
                // The threshold test reads the handle the code calls total, not the current one.
                Object counter = ReflectCache.field(53511030245581145L).get(this);
                args = ReflectCache.noArgs();
                method = ReflectCache.method(52104750639668024L);
                long queuedBytes;
                try {
                    queuedBytes = (Long) method.invoke(counter, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The test is strictly greater and runs per entry that reaches this point.
                // Example: a reading of 500000 triggers the notice on the first such entry and
                // noticeShown blocks it afterwards; a reading of exactly 300000 never triggers it.
                if (queuedBytes > 300000L && !noticeShown) {
                    args = ReflectCache.args(decode(1062, 4146));
                    method = ReflectCache.method(57962849813368265L);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectCache.args(decode(1075, 16530));
                    method = ReflectCache.method(58838980504746459L);
                    try {
                        method.invoke(null, args);
                        // The flag is set only after the second notice call returns, so a failure
                        // in either call ends init before the flag changes.
                        noticeShown = true;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The Downloadable receives the offset before this entry's size is added. Example:
                // three queued entries of sizes 100, 200 and 50 get offsets 0, 100 and 300, and a
                // reused entry between them shifts the later offsets by its size in the same way.
                Downloadable downloadable = new Downloadable(this, file, name, size, offset);
                // The task is added to the shared list before it is submitted, so it already has
                // its place for the index lookups in downloadFile when the executor gets it.
                Object queue = ReflectCache.field(52772209952224297L).get(this);
                args = ReflectCache.args(downloadable);
                method = ReflectCache.method(39500124665724541L);
                try {
                    method.invoke(queue, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object executor = ReflectCache.field(34366590917650473L).get(this);
                args = ReflectCache.args(downloadable);
                method = ReflectCache.method(74115357441835696L);
                try {
                    method.invoke(executor, args);
                    // offset grows only after the submission call returns; a failing submission
                    // ends init through the outer catch with offset unchanged.
                    offset += size;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fetches one task's file. It gets a buffer sized from the task, checks a Boolean on the
     * target's parent and, when that is false, calls a second method on the parent, then tries the
     * constructor's addresses in order. For each address it builds a URL from a base derived from
     * the address plus a value of the task, streams the response into the target chunk by chunk,
     * and after every written chunk adds to the shared counter and reports progress. The first
     * address that streams to its end returns normally; an exception closes both streams and moves
     * to the next address, and when none is left an IOException reaches the caller.
     */
    public void downloadFile(Downloadable destFile) {
        try {
            // aborted is read once here; every later branch of this call uses this local copy.
            boolean interrupted = MultithreadDownloader.aborted;
            // The buffer length comes from a long field of the task through a static method that
            // returns byte[]; the same field is the second term in the progress range test below.
            Object[] args = ReflectCache.longArgs(ReflectCache.field(34057046497999636L).getLong(destFile));
            Method method = ReflectCache.method(45865565314321066L);
            byte[] buffer;
            try {
                buffer = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object target = ReflectCache.field(33896825079441039L).get(destFile);
            args = ReflectCache.noArgs();
            method = ReflectCache.method(30571737720141970L);
            Object parent;
            try {
                parent = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectCache.noArgs();
            method = ReflectCache.method(27404819616995016L);
            boolean parentExists;
            try {
                parentExists = (Boolean) method.invoke(parent, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The second call on the parent runs only when the first Boolean is false, and its own
            // Boolean result is discarded; if the parent is still missing, FileOutputStream fails
            // to open the target and that address counts as failed.
            if (!interrupted && !parentExists) {
                target = ReflectCache.field(33896825079441039L).get(destFile);
                args = ReflectCache.noArgs();
                method = ReflectCache.method(30571737720141970L);
                try {
                    parent = method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectCache.noArgs();
                method = ReflectCache.method(53329676672968067L);
                try {
                    ((Boolean) method.invoke(parent, args)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String[] addresses;
            int addressCount;
            do {
                // The address array is the one stored by the constructor, so every task tries the
                // same addresses in the same order.
                addresses = (String[]) ReflectCache.field(52906554905550158L).get(this);
                addressCount = addresses.length;
            } while (interrupted);
            // addressIndex grows by one after each failed address; with an empty array the first
            // bound check throws at once.
            int addressIndex = 0;
            boolean checkBound = !interrupted;
            while (true) {
                if (checkBound) {
                    if (addressIndex >= addressCount) {
                        // This IOException is thrown outside the per-address try, so nothing here
                        // swallows it; the outer catch rethrows it to the caller.
                        throw new IOException("every address failed");
                    }
                    checkBound = false;
                    continue;
                }
                String address = addresses[addressIndex];
                BufferedInputStream in = null;
                FileOutputStream out = null;
                // any failure closes the streams and moves on to the next address
                try {
                    // A static method turns the address into the base string and a value read from
                    // the task is appended to it; the joined text must form a valid URL, or new
                    // URL throws MalformedURLException and this address counts as failed.
                    args = ReflectCache.args(address);
                    method = ReflectCache.method(30150813058806632L);
                    String base;
                    try {
                        base = (String) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    StringBuilder builder = new StringBuilder(base);
                    args = ReflectCache.args(ReflectCache.field(33954451149183544L).get(destFile));
                    method = ReflectCache.method(28637593792254876L);
                    Object appended;
                    try {
                        appended = method.invoke(builder, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectCache.noArgs();
                    method = ReflectCache.method(28780976447582974L);
                    String spec;
                    try {
                        spec = (String) method.invoke(appended, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    URL url = new URL(spec);
                    // The one-argument open call receives a static field value; its result must be
                    // an HttpURLConnection, or the cast throws and this address is abandoned.
                    args = ReflectCache.args(ReflectCache.field(53586495121350743L).get(null));
                    method = ReflectCache.method(53068222446884187L);
                    Object opened;
                    try {
                        opened = method.invoke(url, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    HttpURLConnection connection = (HttpURLConnection) opened;
                    // Two Boolean settings, both false, and then three two-string settings are
                    // applied to the connection, all before the InputStream is requested.
                    args = ReflectCache.args(false);
                    method = ReflectCache.method(53217707796873382L);
                    try {
                        method.invoke(connection, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectCache.args(false);
                    method = ReflectCache.method(52596444077338427L);
                    try {
                        method.invoke(connection, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectCache.args(decode(1063, 24750), decode(1079, 13983));
                    method = ReflectCache.method(52673301174868850L);
                    try {
                        method.invoke(connection, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectCache.args(decode(1083, 3070), decode(1077, 3476));
                    method = ReflectCache.method(52673301174868850L);
                    try {
                        method.invoke(connection, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectCache.args(decode(1084, 30054), "");
                    method = ReflectCache.method(52673301174868850L);
                    try {
                        method.invoke(connection, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The no-argument call that yields the InputStream can fail with an
                    // IOException, which the catch below turns into a move to the next address.
                    args = ReflectCache.noArgs();
                    method = ReflectCache.method(52400087035584216L);
                    InputStream sourceIn;
                    try {
                        sourceIn = (InputStream) method.invoke(connection, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    in = new BufferedInputStream(sourceIn);
                    // FileOutputStream truncates an existing target, so a retry with the next
                    // address starts the file over instead of appending to a partial copy.
                    out = new FileOutputStream((File) ReflectCache.field(33896825079441039L).get(destFile));
                    // The loop alternates: a read fills the buffer and records its count, then,
                    // unless the transfer is at its end, exactly that count is written and
                    // progress is reported before the next read.
                    int bytesCount = 0;
                    boolean reading = !interrupted;
                    readLoop:
                    while (true) {
                        int value = 0;
                        boolean afterRead;
                        if (reading) {
                            args = ReflectCache.args(buffer, 0, buffer.length);
                            method = ReflectCache.method(52201945076722190L);
                            try {
                                // value keeps the raw read result; a result of -1 is matched below
                                // against limit to end the transfer.
                                value = (Integer) method.invoke(in, args);
                                bytesCount = value;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            afterRead = true;
                        } else {
                            // Writes exactly the bytes counted by the last read, from the start of
                            // the buffer, so a short read writes a short chunk.
                            args = ReflectCache.args(buffer, 0, bytesCount);
                            method = ReflectCache.method(53459457538832719L);
                            try {
                                method.invoke(out, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            afterRead = false;
                        }
                        while (true) {
                            stepLoop:
                            while (true) {
                                int limit;
                                checks:
                                {
                                    // After a read this block is skipped and limit becomes -1;
                                    // after a write it updates progress and, with aborted false,
                                    // always ends by sending control back to readLoop.
                                    if (!afterRead) {
                                        // report progress after each written chunk
                                        AtomicLong current = (AtomicLong) ReflectCache.field(53376173555809222L).get(this);
                                        // The chunk size goes to the counter shared by every task
                                        // through a long-argument method, and the Long it returns
                                        // is used as done, the combined byte figure for the
                                        // reports that follow.
                                        args = ReflectCache.longArgs(bytesCount);
                                        method = ReflectCache.method(52832983784879222L);
                                        long done;
                                        try {
                                            done = (Long) method.invoke(current, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        String label = decode(1085, 5430);
                                        double doneBytes = done;
                                        Object total = ReflectCache.field(53511030245581145L).get(this);
                                        args = ReflectCache.noArgs();
                                        method = ReflectCache.method(52104750639668024L);
                                        long totalBytes;
                                        try {
                                            totalBytes = (Long) method.invoke(total, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // Percent example: done 150 and a total of 600 give 150 /
                                        // 600 * 100 = 25.0, which a static method turns into a
                                        // double; the int cast then drops any fraction before
                                        // boxing and reporting. doneBytes is a double, so a total
                                        // of zero yields NaN or infinity instead of throwing.
                                        args = ReflectCache.args(doneBytes / totalBytes * 100.0);
                                        method = ReflectCache.method(52271676106263892L);
                                        double percent;
                                        try {
                                            percent = (Double) method.invoke(null, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        args = ReflectCache.args((int) percent);
                                        method = ReflectCache.method(37881045794461614L);
                                        Object percentValue;
                                        try {
                                            percentValue = method.invoke(null, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        args = ReflectCache.args(label, percentValue);
                                        method = ReflectCache.method(52516080862311509L);
                                        try {
                                            method.invoke(null, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // The second report gives done itself, through the same
                                        // formatting method used for the total in init.
                                        label = decode(1061, -18511);
                                        args = ReflectCache.longArgs(done);
                                        method = ReflectCache.method(53178698270008278L);
                                        Object doneValue;
                                        try {
                                            doneValue = method.invoke(null, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        args = ReflectCache.args(label, doneValue);
                                        method = ReflectCache.method(52516080862311509L);
                                        try {
                                            method.invoke(null, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        label = decode(1078, 22150);
                                        double doneShare = done;
                                        total = ReflectCache.field(53511030245581145L).get(this);
                                        args = ReflectCache.noArgs();
                                        method = ReflectCache.method(52104750639668024L);
                                        try {
                                            totalBytes = (Long) method.invoke(total, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // The share is the plain ratio, 150 / 600 = 0.25 in the
                                        // same example, passed through another static method
                                        // before it is reported.
                                        args = ReflectCache.args(doneShare / totalBytes);
                                        method = ReflectCache.method(52048492628158944L);
                                        Object share;
                                        try {
                                            share = method.invoke(null, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        args = ReflectCache.args(label, share);
                                        method = ReflectCache.method(52516080862311509L);
                                        try {
                                            method.invoke(null, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // The shared index is read to find the task that progress
                                        // last reached; a negative value, or one at or past the
                                        // list's count, skips the task lookup and goes straight to
                                        // the next read.
                                        Object indexHolder = ReflectCache.field(52439457416751132L).get(this);
                                        args = ReflectCache.noArgs();
                                        method = ReflectCache.method(52956364737941985L);
                                        try {
                                            value = (Integer) method.invoke(indexHolder, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object tracked;
                                        found:
                                        {
                                            lookup:
                                            {
                                                if (!interrupted) {
                                                    if (interrupted) {
                                                        afterRead = true;
                                                        continue stepLoop;
                                                    }
                                                    if (value >= 0) {
                                                        tracked = (AtomicInteger) ReflectCache.field(52439457416751132L).get(this);
                                                        if (!interrupted) {
                                                            args = ReflectCache.noArgs();
                                                            method = ReflectCache.method(52956364737941985L);
                                                            try {
                                                                value = (Integer) method.invoke(tracked, args);
                                                                break lookup;
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                        }
                                                        break found;
                                                    }
                                                    reading = true;
                                                    continue readLoop;
                                                }
                                            }
                                            // limit comes from a no-argument Integer method of the
                                            // task list; only an index below it is used to fetch a
                                            // task with the one-argument method. Example: with
                                            // three tasks, index 2 fetches a task and index 3 does
                                            // not.
                                            Object queue = ReflectCache.field(52772209952224297L).get(this);
                                            args = ReflectCache.noArgs();
                                            method = ReflectCache.method(42117520933189926L);
                                            try {
                                                limit = (Integer) method.invoke(queue, args);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (interrupted) {
                                                break checks;
                                            }
                                            if (value < limit) {
                                                queue = ReflectCache.field(52772209952224297L).get(this);
                                                indexHolder = ReflectCache.field(52439457416751132L).get(this);
                                                args = ReflectCache.noArgs();
                                                method = ReflectCache.method(52956364737941985L);
                                                int position;
                                                try {
                                                    position = (Integer) method.invoke(indexHolder, args);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                args = ReflectCache.args(position);
                                                method = ReflectCache.method(52299608177173816L);
                                                try {
                                                    tracked = method.invoke(queue, args);
                                                    break found;
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                            }
                                            reading = true;
                                            continue readLoop;
                                        }
                                        // The walk: while done is greater than the task's start
                                        // plus its other long field, a no-argument method is
                                        // called on the index holder and the task at the index
                                        // then read is fetched. The first task whose range still
                                        // holds done stops the walk. Example: start 100 and 200
                                        // with done 350 moves on, since 350 > 300, and a next task
                                        // with start 300 and 50 stops it.
                                        Downloadable other = (Downloadable) tracked;
                                        boolean checkRange = !interrupted;
                                        while (true) {
                                            if (checkRange) {
                                                if (done > ReflectCache.field(34073198403342387L).getLong(other)
                                                        + ReflectCache.field(34057046497999636L).getLong(other)) {
                                                    checkRange = false;
                                                    continue;
                                                }
                                                long start = ReflectCache.field(34073198403342387L).getLong(other);
                                                // value becomes -1, 0 or 1 as done is below, equal
                                                // to or above the task's start; only 1 produces the
                                                // four reports, so a task whose start equals done is
                                                // not reported yet.
                                                value = done < start ? -1 : done == start ? 0 : 1;
                                                if (!interrupted) {
                                                    if (interrupted) {
                                                        afterRead = true;
                                                        continue stepLoop;
                                                    }
                                                    if (value > 0) {
                                                        // The four reports give the task's other long field,
                                                        // done minus start, their ratio and the task file's
                                                        // name. Example: start 100, field 200 and done 150
                                                        // give 50 and 50 / 200 = 0.25. The divisor is never
                                                        // zero here, since value 1 needs done > start while
                                                        // the walk already ensured done is at most start
                                                        // plus that field.
                                                        label = decode(1060, -25735);
                                                        args = ReflectCache.longArgs(ReflectCache.field(34057046497999636L)
                                                                .getLong(other));
                                                        method = ReflectCache.method(53178698270008278L);
                                                        Object formatted;
                                                        try {
                                                            formatted = method.invoke(null, args);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        args = ReflectCache.args(label, formatted);
                                                        method = ReflectCache.method(52516080862311509L);
                                                        try {
                                                            method.invoke(null, args);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        label = decode(1074, -29305);
                                                        args = ReflectCache.longArgs(done - ReflectCache.field(34073198403342387L)
                                                                .getLong(other));
                                                        method = ReflectCache.method(53178698270008278L);
                                                        try {
                                                            formatted = method.invoke(null, args);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        args = ReflectCache.args(label, formatted);
                                                        method = ReflectCache.method(52516080862311509L);
                                                        try {
                                                            method.invoke(null, args);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        label = decode(1072, 15016);
                                                        args = ReflectCache.args((done
                                                                - (double) ReflectCache.field(34073198403342387L)
                                                                .getLong(other))
                                                                / ReflectCache.field(34057046497999636L)
                                                                .getLong(other));
                                                        method = ReflectCache.method(52048492628158944L);
                                                        try {
                                                            formatted = method.invoke(null, args);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        args = ReflectCache.args(label, formatted);
                                                        method = ReflectCache.method(52516080862311509L);
                                                        try {
                                                            method.invoke(null, args);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        label = decode(1073, 14642);
                                                        Object otherFile = ReflectCache.field(33896825079441039L).get(other);
                                                        args = ReflectCache.noArgs();
                                                        method = ReflectCache.method(31706582561356052L);
                                                        try {
                                                            formatted = method.invoke(otherFile, args);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        args = ReflectCache.args(label, formatted);
                                                        method = ReflectCache.method(52516080862311509L);
                                                        try {
                                                            method.invoke(null, args);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    }
                                                    // Whatever the comparison gives, control returns to
                                                    // readLoop for the next read.
                                                    reading = true;
                                                    continue readLoop;
                                                }
                                            } else {
                                                indexHolder = ReflectCache.field(52439457416751132L).get(this);
                                                args = ReflectCache.noArgs();
                                                method = ReflectCache.method(53006896850981083L);
                                                try {
                                                    ((Integer) method.invoke(indexHolder, args)).intValue();
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                            }
                                            // The task list and the index are both read again
                                            // here, after the call on the index holder, and the
                                            // task at the index read now is the next one tested.
                                            Object pending = ReflectCache.field(52772209952224297L).get(this);
                                            indexHolder = ReflectCache.field(52439457416751132L).get(this);
                                            args = ReflectCache.noArgs();
                                            method = ReflectCache.method(52956364737941985L);
                                            int position;
                                            try {
                                                position = (Integer) method.invoke(indexHolder, args);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            args = ReflectCache.args(position);
                                            method = ReflectCache.method(52299608177173816L);
                                            Object nextPart;
                                            try {
                                                nextPart = method.invoke(pending, args);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            other = (Downloadable) nextPart;
                                            checkRange = true;
                                        }
                                    }
                                    limit = -1;
                                }
                                // With aborted false this is reached only after a read, with limit
                                // reset to -1, so a read result of -1 ends the transfer: both
                                // streams go to a static closing method, and getting through it
                                // ends the method.
                                if (value == limit) {
                                    args = ReflectCache.args(in);
                                    method = ReflectCache.method(47447221426681032L);
                                    try {
                                        method.invoke(null, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    args = ReflectCache.args(out);
                                    method = ReflectCache.method(47447221426681032L);
                                    try {
                                        method.invoke(null, args);
                                        break stepLoop;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                // Any other read result sends control back to write that many
                                // bytes.
                                reading = false;
                                continue readLoop;
                            }
                            // Normal completion leaves here after both streams are closed; no
                            // later address is tried.
                            if (!interrupted) {
                                return;
                            }
                            afterRead = false;
                        }
                    }
                } catch (Exception ex) {
                    // Tools.closeSilently receives each stream, whether or not it was ever opened,
                    // before the next address is tried.
                    Tools.closeSilently(in);
                    Tools.closeSilently(out);
                }
                // The next pass of the outer loop checks the new index against the address count
                // before using it.
                addressIndex++;
                checkBound = true;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // returns the decoded string for the given keys, decoding it on first use
    private static String decode(int k0, int k1) {
        // Slot example: 1076 is 0x434 and 0x434 ^ 0x435 = 1, so decode(1076, 2379) always reads
        // slot 1. The twenty distinct k0 values in this class, 1060 to 1063 and 1072 to 1087, land
        // on slots 0 to 19 once each.
        int key = (k0 ^ 0x435) & 0xFFFF;
        // The cache is keyed by k0 alone, so once a slot is decoded every later call returns it
        // whatever k1 it passes; each k0 in this class is always paired with the same k1.
        if (decodedCache[key] == null) {
            char[] chars = encodedStrings[key].toCharArray();
            int seed;
            // The low byte of the first stored character picks a seed from a 256-way table; each
            // byte value from 0 to 254 has its own case and 255 falls to the default.
            switch (chars[0] & 0xFF) {
                case 0: {
                    seed = 113;
                    break;
                }
                case 1: {
                    seed = 61;
                    break;
                }
                case 2: {
                    seed = 89;
                    break;
                }
                case 3: {
                    seed = 117;
                    break;
                }
                case 4: {
                    seed = 161;
                    break;
                }
                case 5: {
                    seed = 193;
                    break;
                }
                case 6: {
                    seed = 9;
                    break;
                }
                case 7: {
                    seed = 114;
                    break;
                }
                case 8: {
                    seed = 176;
                    break;
                }
                case 9: {
                    seed = 155;
                    break;
                }
                case 10: {
                    seed = 139;
                    break;
                }
                case 11: {
                    seed = 215;
                    break;
                }
                case 12: {
                    seed = 229;
                    break;
                }
                case 13: {
                    seed = 249;
                    break;
                }
                case 14: {
                    seed = 26;
                    break;
                }
                case 15: {
                    seed = 62;
                    break;
                }
                case 16: {
                    seed = 156;
                    break;
                }
                case 17: {
                    seed = 52;
                    break;
                }
                case 18: {
                    seed = 245;
                    break;
                }
                case 19: {
                    seed = 173;
                    break;
                }
                case 20: {
                    seed = 184;
                    break;
                }
                case 21: {
                    seed = 91;
                    break;
                }
                case 22: {
                    seed = 1;
                    break;
                }
                case 23: {
                    seed = 31;
                    break;
                }
                case 24: {
                    seed = 238;
                    break;
                }
                case 25: {
                    seed = 74;
                    break;
                }
                case 26: {
                    seed = 57;
                    break;
                }
                case 27: {
                    seed = 14;
                    break;
                }
                case 28: {
                    seed = 232;
                    break;
                }
                case 29: {
                    seed = 208;
                    break;
                }
                case 30: {
                    seed = 87;
                    break;
                }
                case 31: {
                    seed = 153;
                    break;
                }
                case 32: {
                    seed = 152;
                    break;
                }
                case 33: {
                    seed = 142;
                    break;
                }
                case 34: {
                    seed = 48;
                    break;
                }
                case 35: {
                    seed = 225;
                    break;
                }
                case 36: {
                    seed = 125;
                    break;
                }
                case 37: {
                    seed = 72;
                    break;
                }
                case 38: {
                    seed = 213;
                    break;
                }
                case 39: {
                    seed = 75;
                    break;
                }
                case 40: {
                    seed = 86;
                    break;
                }
                case 41: {
                    seed = 4;
                    break;
                }
                case 42: {
                    seed = 92;
                    break;
                }
                case 43: {
                    seed = 243;
                    break;
                }
                case 44: {
                    seed = 149;
                    break;
                }
                case 45: {
                    seed = 230;
                    break;
                }
                case 46: {
                    seed = 37;
                    break;
                }
                case 47: {
                    seed = 195;
                    break;
                }
                case 48: {
                    seed = 63;
                    break;
                }
                case 49: {
                    seed = 109;
                    break;
                }
                case 50: {
                    seed = 236;
                    break;
                }
                case 51: {
                    seed = 246;
                    break;
                }
                case 52: {
                    seed = 166;
                    break;
                }
                case 53: {
                    seed = 174;
                    break;
                }
                case 54: {
                    seed = 159;
                    break;
                }
                case 55: {
                    seed = 179;
                    break;
                }
                case 56: {
                    seed = 60;
                    break;
                }
                case 57: {
                    seed = 18;
                    break;
                }
                case 58: {
                    seed = 3;
                    break;
                }
                case 59: {
                    seed = 200;
                    break;
                }
                case 60: {
                    seed = 132;
                    break;
                }
                case 61: {
                    seed = 23;
                    break;
                }
                case 62: {
                    seed = 51;
                    break;
                }
                case 63: {
                    seed = 187;
                    break;
                }
                case 64: {
                    seed = 150;
                    break;
                }
                case 65: {
                    seed = 97;
                    break;
                }
                case 66: {
                    seed = 146;
                    break;
                }
                case 67: {
                    seed = 151;
                    break;
                }
                case 68: {
                    seed = 121;
                    break;
                }
                case 69: {
                    seed = 47;
                    break;
                }
                case 70: {
                    seed = 204;
                    break;
                }
                case 71: {
                    seed = 136;
                    break;
                }
                case 72: {
                    seed = 253;
                    break;
                }
                case 73: {
                    seed = 0;
                    break;
                }
                case 74: {
                    seed = 119;
                    break;
                }
                case 75: {
                    seed = 39;
                    break;
                }
                case 76: {
                    seed = 143;
                    break;
                }
                case 77: {
                    seed = 41;
                    break;
                }
                case 78: {
                    seed = 68;
                    break;
                }
                case 79: {
                    seed = 205;
                    break;
                }
                case 80: {
                    seed = 16;
                    break;
                }
                case 81: {
                    seed = 154;
                    break;
                }
                case 82: {
                    seed = 192;
                    break;
                }
                case 83: {
                    seed = 194;
                    break;
                }
                case 84: {
                    seed = 140;
                    break;
                }
                case 85: {
                    seed = 252;
                    break;
                }
                case 86: {
                    seed = 94;
                    break;
                }
                case 87: {
                    seed = 54;
                    break;
                }
                case 88: {
                    seed = 20;
                    break;
                }
                case 89: {
                    seed = 175;
                    break;
                }
                case 90: {
                    seed = 198;
                    break;
                }
                case 91: {
                    seed = 98;
                    break;
                }
                case 92: {
                    seed = 10;
                    break;
                }
                case 93: {
                    seed = 171;
                    break;
                }
                case 94: {
                    seed = 163;
                    break;
                }
                case 95: {
                    seed = 214;
                    break;
                }
                case 96: {
                    seed = 250;
                    break;
                }
                case 97: {
                    seed = 43;
                    break;
                }
                case 98: {
                    seed = 22;
                    break;
                }
                case 99: {
                    seed = 129;
                    break;
                }
                case 100: {
                    seed = 223;
                    break;
                }
                case 101: {
                    seed = 131;
                    break;
                }
                case 102: {
                    seed = 227;
                    break;
                }
                case 103: {
                    seed = 255;
                    break;
                }
                case 104: {
                    seed = 84;
                    break;
                }
                case 105: {
                    seed = 157;
                    break;
                }
                case 106: {
                    seed = 118;
                    break;
                }
                case 107: {
                    seed = 27;
                    break;
                }
                case 108: {
                    seed = 186;
                    break;
                }
                case 109: {
                    seed = 105;
                    break;
                }
                case 110: {
                    seed = 183;
                    break;
                }
                case 111: {
                    seed = 224;
                    break;
                }
                case 112: {
                    seed = 49;
                    break;
                }
                case 113: {
                    seed = 231;
                    break;
                }
                case 114: {
                    seed = 178;
                    break;
                }
                case 115: {
                    seed = 244;
                    break;
                }
                case 116: {
                    seed = 44;
                    break;
                }
                case 117: {
                    seed = 120;
                    break;
                }
                case 118: {
                    seed = 90;
                    break;
                }
                case 119: {
                    seed = 124;
                    break;
                }
                case 120: {
                    seed = 234;
                    break;
                }
                case 121: {
                    seed = 28;
                    break;
                }
                case 122: {
                    seed = 147;
                    break;
                }
                case 123: {
                    seed = 32;
                    break;
                }
                case 124: {
                    seed = 145;
                    break;
                }
                case 125: {
                    seed = 33;
                    break;
                }
                case 126: {
                    seed = 141;
                    break;
                }
                case 127: {
                    seed = 82;
                    break;
                }
                case 128: {
                    seed = 88;
                    break;
                }
                case 129: {
                    seed = 110;
                    break;
                }
                case 130: {
                    seed = 237;
                    break;
                }
                case 131: {
                    seed = 42;
                    break;
                }
                case 132: {
                    seed = 137;
                    break;
                }
                case 133: {
                    seed = 100;
                    break;
                }
                case 134: {
                    seed = 160;
                    break;
                }
                case 135: {
                    seed = 144;
                    break;
                }
                case 136: {
                    seed = 83;
                    break;
                }
                case 137: {
                    seed = 11;
                    break;
                }
                case 138: {
                    seed = 24;
                    break;
                }
                case 139: {
                    seed = 197;
                    break;
                }
                case 140: {
                    seed = 53;
                    break;
                }
                case 141: {
                    seed = 217;
                    break;
                }
                case 142: {
                    seed = 196;
                    break;
                }
                case 143: {
                    seed = 80;
                    break;
                }
                case 144: {
                    seed = 65;
                    break;
                }
                case 145: {
                    seed = 167;
                    break;
                }
                case 146: {
                    seed = 248;
                    break;
                }
                case 147: {
                    seed = 111;
                    break;
                }
                case 148: {
                    seed = 58;
                    break;
                }
                case 149: {
                    seed = 15;
                    break;
                }
                case 150: {
                    seed = 228;
                    break;
                }
                case 151: {
                    seed = 212;
                    break;
                }
                case 152: {
                    seed = 135;
                    break;
                }
                case 153: {
                    seed = 172;
                    break;
                }
                case 154: {
                    seed = 67;
                    break;
                }
                case 155: {
                    seed = 133;
                    break;
                }
                case 156: {
                    seed = 112;
                    break;
                }
                case 157: {
                    seed = 34;
                    break;
                }
                case 158: {
                    seed = 221;
                    break;
                }
                case 159: {
                    seed = 128;
                    break;
                }
                case 160: {
                    seed = 165;
                    break;
                }
                case 161: {
                    seed = 115;
                    break;
                }
                case 162: {
                    seed = 108;
                    break;
                }
                case 163: {
                    seed = 38;
                    break;
                }
                case 164: {
                    seed = 40;
                    break;
                }
                case 165: {
                    seed = 219;
                    break;
                }
                case 166: {
                    seed = 96;
                    break;
                }
                case 167: {
                    seed = 71;
                    break;
                }
                case 168: {
                    seed = 64;
                    break;
                }
                case 169: {
                    seed = 189;
                    break;
                }
                case 170: {
                    seed = 78;
                    break;
                }
                case 171: {
                    seed = 93;
                    break;
                }
                case 172: {
                    seed = 73;
                    break;
                }
                case 173: {
                    seed = 201;
                    break;
                }
                case 174: {
                    seed = 116;
                    break;
                }
                case 175: {
                    seed = 77;
                    break;
                }
                case 176: {
                    seed = 70;
                    break;
                }
                case 177: {
                    seed = 103;
                    break;
                }
                case 178: {
                    seed = 8;
                    break;
                }
                case 179: {
                    seed = 222;
                    break;
                }
                case 180: {
                    seed = 127;
                    break;
                }
                case 181: {
                    seed = 203;
                    break;
                }
                case 182: {
                    seed = 168;
                    break;
                }
                case 183: {
                    seed = 247;
                    break;
                }
                case 184: {
                    seed = 45;
                    break;
                }
                case 185: {
                    seed = 56;
                    break;
                }
                case 186: {
                    seed = 182;
                    break;
                }
                case 187: {
                    seed = 210;
                    break;
                }
                case 188: {
                    seed = 220;
                    break;
                }
                case 189: {
                    seed = 158;
                    break;
                }
                case 190: {
                    seed = 50;
                    break;
                }
                case 191: {
                    seed = 177;
                    break;
                }
                case 192: {
                    seed = 226;
                    break;
                }
                case 193: {
                    seed = 46;
                    break;
                }
                case 194: {
                    seed = 104;
                    break;
                }
                case 195: {
                    seed = 169;
                    break;
                }
                case 196: {
                    seed = 2;
                    break;
                }
                case 197: {
                    seed = 25;
                    break;
                }
                case 198: {
                    seed = 191;
                    break;
                }
                case 199: {
                    seed = 181;
                    break;
                }
                case 200: {
                    seed = 76;
                    break;
                }
                case 201: {
                    seed = 122;
                    break;
                }
                case 202: {
                    seed = 164;
                    break;
                }
                case 203: {
                    seed = 66;
                    break;
                }
                case 204: {
                    seed = 99;
                    break;
                }
                case 205: {
                    seed = 55;
                    break;
                }
                case 206: {
                    seed = 130;
                    break;
                }
                case 207: {
                    seed = 85;
                    break;
                }
                case 208: {
                    seed = 106;
                    break;
                }
                case 209: {
                    seed = 242;
                    break;
                }
                case 210: {
                    seed = 170;
                    break;
                }
                case 211: {
                    seed = 79;
                    break;
                }
                case 212: {
                    seed = 6;
                    break;
                }
                case 213: {
                    seed = 251;
                    break;
                }
                case 214: {
                    seed = 81;
                    break;
                }
                case 215: {
                    seed = 69;
                    break;
                }
                case 216: {
                    seed = 207;
                    break;
                }
                case 217: {
                    seed = 21;
                    break;
                }
                case 218: {
                    seed = 102;
                    break;
                }
                case 219: {
                    seed = 202;
                    break;
                }
                case 220: {
                    seed = 17;
                    break;
                }
                case 221: {
                    seed = 148;
                    break;
                }
                case 222: {
                    seed = 59;
                    break;
                }
                case 223: {
                    seed = 35;
                    break;
                }
                case 224: {
                    seed = 190;
                    break;
                }
                case 225: {
                    seed = 30;
                    break;
                }
                case 226: {
                    seed = 162;
                    break;
                }
                case 227: {
                    seed = 134;
                    break;
                }
                case 228: {
                    seed = 241;
                    break;
                }
                case 229: {
                    seed = 188;
                    break;
                }
                case 230: {
                    seed = 240;
                    break;
                }
                case 231: {
                    seed = 216;
                    break;
                }
                case 232: {
                    seed = 206;
                    break;
                }
                case 233: {
                    seed = 199;
                    break;
                }
                case 234: {
                    seed = 12;
                    break;
                }
                case 235: {
                    seed = 13;
                    break;
                }
                case 236: {
                    seed = 123;
                    break;
                }
                case 237: {
                    seed = 180;
                    break;
                }
                case 238: {
                    seed = 235;
                    break;
                }
                case 239: {
                    seed = 101;
                    break;
                }
                case 240: {
                    seed = 185;
                    break;
                }
                case 241: {
                    seed = 239;
                    break;
                }
                case 242: {
                    seed = 218;
                    break;
                }
                case 243: {
                    seed = 36;
                    break;
                }
                case 244: {
                    seed = 19;
                    break;
                }
                case 245: {
                    seed = 29;
                    break;
                }
                case 246: {
                    seed = 7;
                    break;
                }
                case 247: {
                    seed = 126;
                    break;
                }
                case 248: {
                    seed = 233;
                    break;
                }
                case 249: {
                    seed = 5;
                    break;
                }
                case 250: {
                    seed = 209;
                    break;
                }
                case 251: {
                    seed = 107;
                    break;
                }
                case 252: {
                    seed = 254;
                    break;
                }
                case 253: {
                    seed = 211;
                    break;
                }
                case 254: {
                    seed = 138;
                    break;
                }
                default: {
                    seed = 95;
                    break;
                }
            }
            // Both keys are a byte of k1 minus the seed, wrapped into 0 to 255. Example: k1 0x1234
            // with seed 60 gives an even key of 52 - 60 = -8, plus 256 = 248, and an odd key of 18
            // - 60 = -42, plus 256 = 214. Masking first makes a negative k1 work the same way.
            int evenKey = (k1 & 0xFF) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // (k1 & 0xFFFF) >>> 8 takes bits 8 to 15, so bits of k1 above bit 15 never matter.
            int oddKey = ((k1 & 0xFFFF) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate keys. After each character is unmasked, its key
            // is rotated right by three within eight bits and mixed with the unmasked character:
            // key 11 becomes (11 >>> 3) | (11 << 5 & 0xFF) = 1 | 96 = 97 before the mix. The first
            // character, which chose the seed, is unmasked too and stays part of the result.
            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] ^= (char) evenKey;
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
                }
                else {
                    chars[i] ^= (char) oddKey;
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
                }
            }
            // intern returns one shared String for each content, and the slot keeps that String
            // for every later call.
            decodedCache[key] = new String(chars).intern();
        }
        return decodedCache[key];
    }

    /**
     * Filled once by the static block below with one masked entry per slot; decode reads it but
     * never writes it.
     */
    private static final String[] encodedStrings;

    // unpacks the string table: chunks are length-prefixed and xor-masked with a 7-byte key
    static {
        // The capacity of 20 matches decodedCache and the slots decode reads; more than 20 chunks
        // would make strings[count++] throw ArrayIndexOutOfBoundsException during class
        // initialization.
        String[] strings = new String[20];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk's length is set here as 8; every later chunk's length is the character
        // just before it, read at pos once pos has moved past the previous chunk.
        char chunkLength = '\b';
        int pos = -1;
        chunks:
        while (true) {
            // pos++ steps from -1 to 0 at the start, and later over the length character, so
            // substring begins at the chunk's first character. Example: length 8 at the start
            // gives substring(0, 8); pos then becomes 8, the length is read at 8, and the next
            // chunk starts at 9.
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int nextMode = -1;
            while (true) {
                // mode is -1 for the first run of chunks, handled by the default branch, and 0 for
                // the second run, handled by case 0.
                int mode = nextMode;
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int j = 0;
                // checkEnd starts false for a one-character chunk, so its only character is masked
                // before the end test runs.
                boolean checkEnd = length > 1;
                while (true) {
                    if (checkEnd) {
                        if (length <= j) {
                            String decoded = new String(chars).intern();
                            // When the default branch runs out of input it loads a second packed
                            // run whose first chunk has length 13, with pos back at -1 and
                            // nextMode 0; case 0 ends the whole loop when that run is exhausted.
                            switch (mode) {
                                case 0:
                                    strings[count++] = decoded;
                                    if ((pos += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(pos);
                                        break;
                                    }
                                    break chunks;
                                default:
                                    strings[count++] = decoded;
                                    if ((pos += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(pos);
                                        continue chunks;
                                    }
                                    packed = "";
                                    packedLength = "".length();
                                    chunkLength = '\r';
                                    pos = -1;
                                    break;
                            }
                            pos++;
                            chunk = packed.substring(pos, pos + chunkLength);
                            nextMode = 0;
                            break;
                        }
                        checkEnd = false;
                        continue;
                    }
                    int at = j;
                    while (true) {
                        int mask;
                        // The mask depends only on j mod 7 and restarts with each chunk, because j
                        // is reset to 0 for every chunk.
                        switch (j % 7) {
                            case 0:
                                mask = 171;
                                break;
                            case 1:
                                mask = 45;
                                break;
                            case 2:
                                mask = 220;
                                break;
                            case 3:
                                mask = 115;
                                break;
                            case 4:
                                mask = 100;
                                break;
                            case 5:
                                mask = 199;
                                break;
                            default:
                                mask = 7;
                                break;
                        }
                        chars[at] = (char) (chars[at] ^ mask);
                        j++;
                        // For any non-empty chunk this leaves the inner loop after one character
                        // and returns to the end test, so characters are masked one per round.
                        if (length != 0) {
                            checkEnd = true;
                            break;
                        }
                        at = length;
                    }
                }
            }
        }
        // decodedCache gets the same 20 slots and starts with every entry null, which decode takes
        // as the mark for a slot not yet decoded.
        encodedStrings = strings;
        decodedCache = new String[20];
    }

    /**
     * Written lazily by decode, one slot per k0.
     */
    private static final String[] decodedCache;

    // a listed name must be a relative path that does not climb out of the target folder
    private static boolean staysInBase(String name) {
        try {
            // Examples: a/../b normalizes to b and is accepted; ../x and a/../../x both become
            // ../x and are refused; Path.startsWith compares whole name elements, so ..x/y is
            // accepted.
            Path relative = Paths.get(name).normalize();
            // The getRoot test refuses names that have a root without being absolute, such as \x
            // on Windows; together with isAbsolute, both kinds are refused.
            return !relative.isAbsolute() && relative.getRoot() == null && !relative.startsWith("..");
        } catch (InvalidPathException e) {
            // A name the platform cannot turn into a Path, such as one holding a NUL character, is
            // refused rather than letting the exception end init.
            return false;
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown as it is, with no checked
     * declaration needed at the call sites. Callers write throw sneakyThrow(x) only so the
     * compiler sees each path end; the RuntimeException return value is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
