/*
 * Carries the fragment that owns the completion step, set once and never replaced.
 */
package welmeza;

import androidx.fragment.app.Fragment;

/**
 * The step run when an installation completes; it belongs to the given fragment.
 */
public final class InstallationCompletionTask {
    public final Fragment fragment;

    public InstallationCompletionTask(Fragment fragment) {
        this.fragment = fragment;
    }
}
