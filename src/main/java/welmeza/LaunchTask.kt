/*
 * Invokes the given task once, immediately, on the caller's thread.
 */
package welmeza

import projekt.samsung.theme.compiler.activity.MainActivity

/**
 * Runs the task [MainActivity] hands over on every onCreate, on the calling (main) thread.
 */
fun runLaunchTask(activity: MainActivity, task: () -> kotlin.Unit) {
    task()
}
