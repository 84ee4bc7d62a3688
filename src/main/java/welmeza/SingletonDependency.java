package welmeza;

/**
 * The dependency given by SingletonDependencyProvider.
 */
public interface SingletonDependency {
}
