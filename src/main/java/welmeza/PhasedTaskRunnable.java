package welmeza;

import java.util.List;
import java.util.concurrent.Phaser;

public final class PhasedTaskRunnable implements Runnable {
    public final Phaser phaser;
    public final Task task;

    public PhasedTaskRunnable(Task task, Phaser phaser) {
        this.task = task;
        this.phaser = phaser;
    }

    @Override
    public final void run() {
        ProcessingContext processingContext = this.task.context;
        List items = this.task.items;
        new TaskExecutor(processingContext, items, null).run();
        // The party arrives only after the executor's run returns, so phaser waiters see the task
        // finished.
        this.phaser.arriveAndDeregister();
    }
}
