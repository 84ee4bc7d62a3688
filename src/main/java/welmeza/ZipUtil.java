/*
 * Copies between zip archives and files: extractEntry writes one named entry of a ZipFile to a
 * file, compressDir walks a directory tree into a ZipOutputStream, and both move bytes through
 * copy. Each method closes the streams it opens, even on failure; streams passed in are left open
 * for the caller.
 */
package welmeza;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.zeroturnaround.zip.NameMapper;

/**
 * Zip helpers of the overlay builder, with the log they report to.
 */
public final class ZipUtil {
    public static final Logger log = new Logger("ZipUtil");

    /**
     * Writes the entry called name of zip to out (a directory entry makes a directory). Returns
     * false when zip has no such entry.
     */
    public static boolean extractEntry(ZipFile zip, String name, File out) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            return false;
        }
        if (entry.isDirectory()) {
            out.mkdirs();
            return true;
        }
        // The parent of out is not created here, so writing a file into a missing directory fails
        // with FileNotFoundException.
        InputStream input = zip.getInputStream(entry);
        try {
            OutputStream output = new FileOutputStream(out);
            try {
                copy(input, output);
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
        return true;
    }

    /**
     * Adds every file and directory under dir to out, named by its path relative to dir after
     * prefix and mapped through nameMapper (a null name leaves that file out, its children
     * stay). With mustHaveChildren an empty dir is an error.
     */
    public static void compressDir(File dir, ZipOutputStream out, NameMapper nameMapper, String prefix, boolean mustHaveChildren) throws IOException {
        String[] names = dir.list();
        if (names == null) {
            // list returns null both for a missing path and for a plain file; exists tells the two
            // errors apart.
            if (!dir.exists()) {
                throw new ZipException("Given file '" + dir + "' doesn't exist!");
            }
            throw new IOException("Given file is not a directory '" + dir + "'");
        }
        if (mustHaveChildren && names.length == 0) {
            throw new ZipException("Given directory '" + dir + "' doesn't contain any files!");
        }
        // Sorting makes the entry order the same on every run, whatever order the file system
        // lists.
        Arrays.sort(names);
        for (String name : names) {
            File file = new File(dir, name);
            boolean isDirectory = file.isDirectory();
            // With an empty prefix and a dir holding a/b.txt, a/ is added first, then the
            // recursion with prefix a/ adds a/b.txt; directory names end in /.
            String path = prefix + name + (isDirectory ? "/" : "");
            String mapped = nameMapper.map(path);
            if (mapped != null) {
                ZipEntry entry = new ZipEntry(mapped);
                entry.setTime(file.lastModified());
                out.putNextEntry(entry);
                if (!isDirectory) {
                    InputStream input = new FileInputStream(file);
                    try {
                        copy(input, out);
                    } finally {
                        input.close();
                    }
                }
                // Directory entries get a header and no data.
                out.closeEntry();
            }
            if (isDirectory) {
                // The unmapped path becomes the child's prefix, and the recursion allows empty
                // subdirectories.
                compressDir(file, out, nameMapper, path, false);
            }
        }
    }

    /**
     * Moves bytes in 8 KiB chunks until read returns -1; it neither flushes nor closes either
     * stream.
     */
    static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
    }
}
