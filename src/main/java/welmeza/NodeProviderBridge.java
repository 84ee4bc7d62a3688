/*
 * Adapts an AccessibilityHelper to the platform AccessibilityNodeProvider: node requests and focus
 * lookups go to the helper and its compat node is unwrapped to the platform type, while actions
 * pass straight through with their result.
 */
package welmeza;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The platform node provider that hands every request to an {@link AccessibilityHelper}.
 */
public class NodeProviderBridge extends AccessibilityNodeProvider {
    public final AccessibilityHelper helper;

    public NodeProviderBridge(AccessibilityHelper helper) {
        this.helper = helper;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat info = helper.createNodeInfo(virtualViewId);
        // A null from the helper means there is no node for that id, and null is passed on.
        return info == null ? null : info.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The boolean tells whether the helper handled the action.
        return helper.performAction(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        // focus is the platform focus type constant and is passed on unchanged.
        AccessibilityNodeInfoCompat info = helper.findFocusNode(focus);
        return info == null ? null : info.unwrap();
    }
}
