/*
 * Base class for suspend lambdas that keeps its arity in a public field and reports it through
 * getArity. Its toString renders the lambda itself when no completion is attached, and otherwise
 * uses the coroutine's own rendering.
 */
package welmeza;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Reflection;

public abstract class ArityLambda extends SuspendLambda {
  public final int arity;

  public ArityLambda(int arity, Continuation<Object> completion) {
    super(arity, completion);
    this.arity = arity;
  }

  @Override
  public int getArity() {
    return this.arity;
  }

  // Without a completion the lambda itself is rendered
  @Override
  public String toString() {
    String result;
    if (getCompletion() == null) {
      result = Reflection.renderLambdaToString(this);
    } else {
      result = super.toString();
    }

    return result;
  }
}
