package welmeza;

/**
 * Holds a shared {@link TaskExecutor} instance.
 */
public abstract class ExecutorHolder {

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final TaskExecutor EXECUTOR = new TaskExecutor();
}
