/*
 * Immutable: the one field is final and is set only by the constructor.
 */
package welmeza;

/**
 * App metadata of a session record; frameworkVersion is null when no development framework is used.
 */
public final class AppInfo {
    public final String frameworkVersion;

    public AppInfo(String frameworkVersion) {
        this.frameworkVersion = frameworkVersion;
    }
}
