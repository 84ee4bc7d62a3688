/*
 * Handles one entry per process call. The caller passes the entry's input stream, which process
 * reads to its end but does not close. The output file is always closed, even when copying fails.
 */
package welmeza;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;

import org.zeroturnaround.zip.NameMapper;

/**
 * Writes zip entries under a target directory: a directory entry becomes a directory, a file
 * entry becomes a file with its parent directories created. Names are mapped through the
 * NameMapper first; an entry whose name maps to null is skipped.
 */
public final class ZipEntryAction {
    public final File targetDir;

    public final NameMapper nameMapper;

    public ZipEntryAction(File targetDir, NameMapper nameMapper) {
        this.targetDir = targetDir;
        this.nameMapper = nameMapper;
    }

    public void process(InputStream input, ZipEntry entry) throws IOException {
        String name = this.nameMapper.map(entry.getName());
        if (name == null) {
            return;
        }
        // The mapped name is resolved against targetDir; for a file, its parent chain is created
        // before the file is opened.
        File file = new File(this.targetDir, name);
        if (entry.isDirectory()) {
            mkdirs(file);
            return;
        }
        mkdirs(file.getParentFile());
        OutputStream out = new FileOutputStream(file);
        try {
            ZipUtil.copy(input, out);
        } finally {
            out.close();
        }
    }

    private static void mkdirs(File dir) throws IOException {
        // The second isDirectory check covers a directory that another thread or process created
        // between the first check and mkdirs.
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Could not create directory '" + dir + "'");
        }
    }

    @Override
    public String toString() {
        return "ZipEntryAction[" + this.targetDir + "]";
    }
}
