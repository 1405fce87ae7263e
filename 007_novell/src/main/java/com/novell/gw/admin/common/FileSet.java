package com.novell.gw.admin.common;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Define a set of files by a directory and a filename filter.
 */
class FileSet {

    /**
     * The directory is not checked at construction; it may be missing or empty until a method
     * lists it.
     */
    protected File dir;
    protected FilenameFilter filter;

    /**
     * Construct a file set, with no filter
     * @param dir a path to a directory whose files are managed by this object
     */
    public FileSet(String dir) throws IOException {
        // new File only stores the path; nothing on disk is read or checked here.
        this.dir = new File(dir);
        filter = null;
    }

    /**
     * Construct a file set, with a file name filter
     * @param dir a path to a directory whose files are managed by this object
     * @param filter a name filter, to filter out which files are part of this file set
     */
    public FileSet(String dir, FilenameFilter filter) throws IOException {
        this(dir);
        this.filter = filter;
    }

    /**
     * Get the total size of all the files in this file set.
     * @return size of all files, in bytes
     */
    public long getSize() {
        String[] files;
        if (filter != null) {
            // With a filter only accepted names are listed; without one every entry in the
            // directory counts.
            files = dir.list(filter);
        } else {
            files = dir.list();
        }
        long size = 0;
        for (int i=0; files != null && i<files.length; i++) {
            File file = new File(dir, files[i]);
            size += file.length();
        }
        return size;
    }

    /**
     * Get the oldest file in this file set.
     * @return the File with the most-distant past modification date
     */
    public File getOldestFile() {
        String[] files;
        if (filter != null) {
            files = dir.list(filter);
        } else {
            files = dir.list();
        }
        // Zero means no candidate yet, so an empty set returns null. Ties keep the file listed
        // first.
        long oldestDateTime = 0;
        File oldest = null;
        for (int i=0; files != null && i<files.length; i++) {
            File file = new File(dir, files[i]);
            if (oldestDateTime == 0) {
                oldestDateTime = file.lastModified();
                oldest = file;
            } else {
                long objectDateTime = file.lastModified();
                if (objectDateTime < oldestDateTime) {
                    oldestDateTime = objectDateTime;
                    oldest = file;
                }
            }
        }
        return oldest;
    }

    /**
     * Determine the highest name-index of all the files in this file set.
     * The name index is the integer between the last hyphen and the last period in the name, e.g. "12" in "debug-12.log"
     * Files that do not have the index between the hyphen and the period are ignored.
     * -1 means that all files in the file set do not have indexes.
     * @return highest name-index
     */
    public int getHighestIndex() {
        String[] files;
        if (filter != null) {
            files = dir.list(filter);
        } else {
            files = dir.list();
        }
        // Stays -1 when no name qualifies.
        int highestIndex = -1;
        for (int i=0; files != null && i<files.length; i++) {
            // Example: "debug-12.log" gives dot=5 and second_dot=8, so the substring is "12" and
            // the index 12. Names with no hyphen before the last period are skipped, as are pieces
            // that are not integers, such as "a-b.log".
            int dot = files[i].lastIndexOf('-');
            int second_dot = files[i].lastIndexOf('.');
            if (dot >= 0 && second_dot > dot) {
                String indexStr = files[i].substring(dot+1, second_dot);
                try {
                    int index = Integer.parseInt(indexStr);
                    if (index > highestIndex) {
                        highestIndex = index;
                    }
                } catch (NumberFormatException ex) {}
            }
        }
        return highestIndex;
    }
}
