package welmeza;

/**
 * The one SingletonDependency instance.
 */
public final class DependencyModule implements SingletonDependency {
}
