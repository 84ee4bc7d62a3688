/*
 * afterTask is the single hook, taking no arguments, and is called once each task finishes.
 */
package welmeza;

/**
 * The context a scheduled task runs in; told when each task is done.
 */
public interface TaskContext {
    void afterTask();
}
