/*
 * Abstract base whose subclasses answer one yes-or-no availability question.
 */
package welmeza;

public abstract class FeatureCheck {
   public abstract boolean isAvailable();
}
