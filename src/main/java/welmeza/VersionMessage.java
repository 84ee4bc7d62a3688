/*
 * Shares one default instance created at class load; its fields start at 0 and an empty string, so
 * reading the default gives those values.
 */
package welmeza;

/**
 * Protobuf-lite message with a version code and a version name; unset fields read as 0 and "".
 */
public final class VersionMessage {
    private static final VersionMessage DEFAULT_INSTANCE = new VersionMessage();
    private int versionCode_;
    private String versionName_ = "";

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getVersionCode() {
        return this.versionCode_;
    }

    public String getVersionName() {
        return this.versionName_;
    }
}
