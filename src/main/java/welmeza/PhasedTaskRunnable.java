/*
 * Runs the runnable built by the provider, then arrives and deregisters from the Phaser, so
 * whoever waits on it knows this task has finished.
 */
package welmeza;

import java.util.List;
import java.util.concurrent.Phaser;

public final class PhasedTaskRunnable implements Runnable {
    public final Phaser phaser;
    public final com.android.apksig.util.RunnablesProvider task;

    public PhasedTaskRunnable(com.android.apksig.util.RunnablesProvider task, Phaser phaser) {
        this.task = task;
        this.phaser = phaser;
    }

    @Override
    public final void run() {
        this.task.createRunnable().run();
        this.phaser.arriveAndDeregister();
    }
}
