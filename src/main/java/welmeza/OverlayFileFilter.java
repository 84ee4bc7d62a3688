/*
 * FileFilter for directory listings that keeps regular files ending in .apk and drops the one
 * named exactly fwk.apk.
 */
package welmeza;

import java.io.File;
import java.io.FileFilter;

/** Accepts the overlay APKs of the donors directory; fwk.apk is counted on its own. */
public final class OverlayFileFilter implements FileFilter {
    /**
     * The filter keeps no state, so one shared instance serves every caller.
     */
    public static final OverlayFileFilter FILTER = new OverlayFileFilter();

    @Override
    public boolean accept(File file) {
        // The checks are case-sensitive: "a.APK" is rejected, and so is a directory named "x.apk".
        return file.isFile() && file.getName().endsWith(".apk") && !file.getName().equals("fwk.apk");
    }
}
