package welmeza;

import android.os.Bundle;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Base class with no-op defaults: no node info, no action performed and no focused node.
 * Subclasses override whatever they support.
 */
public class AccessibilityHelper {
	public final Object provider; 

    /**
     * Creates an {@link AccessibilityHelper}.
     */
    public AccessibilityHelper() {
    	// Builds a NodeProviderBridge around this instance. The other constructor stores any given
    	// provider as is, including null.
    	this.provider = new NodeProviderBridge(this);
    }
    
    public AccessibilityHelper(Object provider) {
		this.provider = provider;
	}

    /**
     * Returns {@link AccessibilityNodeInfoCompat} for the provided virtual view id.
     *
     * @param virtualViewId A client defined virtual view id.
     * @return A {@link AccessibilityNodeInfoCompat} for the provided
     * virtual view id or null if the id is invalid.
     */
    public AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    /**
     * Performs an accessibility action on the item associated with the virtual view id.
     *
     * @param virtualViewId The virtual view id of the item for which to perform the action.
     * @param action        The action to perform.
     * @param arguments     Optional action arguments.
     * @return Whether the action was performed.
     */
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Finds the record for the currently focused item.
     *
     * @param focusType The focus type of the item necessary for the search.
     * @return A {@link AccessibilityNodeInfoCompat} for the currently focused item.
     */
    public AccessibilityNodeInfoCompat findFocusNode(int focusType) {
        return null;
    }
}
