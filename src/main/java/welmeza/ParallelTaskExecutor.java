package welmeza;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Phaser;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ParallelTaskExecutor implements com.android.apksig.util.RunnablesExecutor {

    /**
     * The number of threads used.
     */
    public final int threadCount
            = Math.min(32, Runtime.getRuntime().availableProcessors());

    @Override
    public void execute(com.android.apksig.util.RunnablesProvider task) {
        // Create a ThreadPoolExecutor with a maximum thread count equal to the number of available processors or 32, whichever is smaller
        ThreadPoolExecutor pool =
                new ThreadPoolExecutor(
                        threadCount,
                        threadCount,
                        0,
                        TimeUnit.MILLISECONDS,
                        new ArrayBlockingQueue<>(4),
                        new ThreadPoolExecutor.CallerRunsPolicy());

        // Create a Phaser to coordinate the execution of the TaskWorker instances
        Phaser phaser = new Phaser(1);

        // Create and start the TaskWorker instances, each registered with the phaser
        for (int i = 0; i < threadCount; i++) {
            PhasedTaskRunnable worker = new PhasedTaskRunnable(task, phaser);
            // Registered before submission so the worker cannot arrive before it is counted.
            phaser.register();
            pool.execute(worker);
        }

        // Wait for all of the TaskWorker instances to arrive
        phaser.arriveAndAwaitAdvance();

        // Shut down the ThreadPoolExecutor
        pool.shutdownNow();
    }
}
