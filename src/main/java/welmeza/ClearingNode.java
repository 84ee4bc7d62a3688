/*
 * Holds an ItemUnbinder and up to three objects, each paired with an item list; unbind forwards
 * each non-null object with its list in the order first, second, third, and accept passes the node
 * to the visitor.
 */
package welmeza;

import java.util.ArrayList;

public class ClearingNode extends VisitableNode {
    public final ItemUnbinder bit;
    public final Object first;
    public final ArrayList firstItems;
    public final Object second;
    public final ArrayList secondItems;
    public final Object third;
    public final ArrayList thirdItems;

    public ClearingNode(ItemUnbinder unbinder, Object first, ArrayList firstItems, Object second, ArrayList secondItems, Object third, ArrayList thirdItems) {
        this.bit = unbinder;
        this.first = first;
        this.firstItems = firstItems;
        this.second = second;
        this.secondItems = secondItems;
        this.third = third;
        this.thirdItems = thirdItems;
    }

    /**
     * Ignores the visitor and passes null as the last argument of each unbindItems call; a null
     * object skips its pair even when its list is set.
     */
    @Override
    public void unbind(Visitor visitor) {
        if (this.first != null) {
            this.bit.unbindItems(this.first, this.firstItems, null);
        }
        if (this.second != null) {
            this.bit.unbindItems(this.second, this.secondItems, null);
        }
        if (this.third != null) {
            this.bit.unbindItems(this.third, this.thirdItems, null);
        }
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
