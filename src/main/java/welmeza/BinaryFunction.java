package welmeza;

import kotlin.jvm.functions.Function2;

/**
 * A row's click callback: invoked with the clicked item's ItemScope and its position.
 */
public interface BinaryFunction extends Function2<Object, Object, Object> {
}
