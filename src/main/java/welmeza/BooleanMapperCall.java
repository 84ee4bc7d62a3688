/*
 * call reads owner.mapper when it runs, not at construction, so the message returned is the
 * mapper's current one.
 */
package welmeza;

import java.util.concurrent.Callable;

/**
 * The step BooleanMapper submits: gives the mapper's message when the value is true, else null.
 */
public final class BooleanMapperCall implements Callable<Message> {
    public final BooleanMapper owner;
    public final Boolean value;

    public BooleanMapperCall(BooleanMapper owner, Boolean value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Message call() {
        // A null value throws a NullPointerException on unboxing.
        return this.value.booleanValue() ? this.owner.mapper : null;
    }
}
