/*
 * Abstract callback that is also a Kotlin Function1; subclasses define onError.
 */
package welmeza;

public
abstract class ErrorHandler implements CompletionCallback, kotlin.jvm.functions.Function1 {

  public abstract void onError(Throwable exception);
}
