/*
 * Two static helpers with no shared state: one makes and returns an output directory, and the
 * other streams one file's bytes into another.
 */
package com.galrono.slideshowmaker.videomaker.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for saving a finished video: the public output folder and a plain copy.
 */
public class FileUtils {

    /** The folder {@code folder} under {@code base}, made with its parents when missing. */
    public static File getExternalPathDirectory(String base, String folder) {
        File dir = new File(base, folder);
        // The result of mkdirs is ignored, so an existing folder and a folder that could not be
        // made both return the File.
        dir.mkdirs();
        return dir;
    }

    /** Copies {@code source} to {@code target}, replacing what {@code target} held. */
    public static void copyFile(File source, File target) throws IOException {
        // Try-with-resources closes both streams even when a read or write throws. An existing
        // target is truncated as its stream opens.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end of the file. Writing just the count that was read
            // keeps a short last chunk from adding stale buffer bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
