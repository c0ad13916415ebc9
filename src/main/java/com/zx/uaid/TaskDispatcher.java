/*
 * One single-thread executor, created when Holder is first used, so submitted tasks run one at a
 * time in submission order.
 */
package com.zx.uaid;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The module's background thread.
 */
public class TaskDispatcher {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final class Holder {
        public static final TaskDispatcher INSTANCE = new TaskDispatcher();
    }
}
