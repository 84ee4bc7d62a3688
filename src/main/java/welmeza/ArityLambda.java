package welmeza;

/**
 * The arity is fixed at construction, and getArity always returns it.
 */
public abstract class ArityLambda extends ContinuationBase implements ArityFunction<Object> {
  public final int arity;

  public ArityLambda(int arity, Resumable<Object> completion) {
    super(completion);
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
    if (this.completion == null) {
      result = LambdaReflection.factory.renderLambdaToString(this);
    } else {
      result = super.toString();
    }

    return result;
  }
}
