// Stand-in for the camera: the camera's card, a folder whose VIDEO/ holds the recordings (placeholders), their
// metadata and the categories. PTP/IP lists it as objects, FTP serves it, RTSP plays its recordings.
package com.symelin.stubs.camera;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

class Card {

    /** PTP object formats: MPEG and AVI clips, anything else undefined. */
    static final int FORMAT_UNDEFINED = 0x3000, FORMAT_AVI = 0x300A, FORMAT_MPEG = 0x300B;

    static final long CAPACITY = 32L << 30;

    /** One file in VIDEO/. A recording (.MP4/.AVI) also has its start time and length. */
    static class Entry {
        int handle;
        String fileName;
        String title;
        int format;
        String recorded;
        int seconds;
        byte[] thumbnail;
    }

    final File root;
    final File videoDir;
    private final Map<String, Integer> handles = new HashMap<>();
    private final Map<String, byte[]> thumbnails = new HashMap<>();
    private int nextHandle = 0x101;

    Card(File root) {
        this.root = root;
        this.videoDir = new File(root, "VIDEO");
    }

    /** The files of VIDEO/ as they are now (the app may add or replace metadata over FTP); handles stay fixed. */
    synchronized List<Entry> list() throws IOException {
        List<Entry> result = new ArrayList<>();
        String[] names = videoDir.list();
        if (names == null) return result;
        Arrays.sort(names);
        for (String name : names) {
            File file = new File(videoDir, name);
            if (!file.isFile()) continue;
            Entry e = new Entry();
            e.fileName = name;
            e.handle = handles.computeIfAbsent(name, n -> nextHandle++);
            String upper = name.toUpperCase();
            e.format = upper.endsWith(".MP4") ? FORMAT_MPEG : upper.endsWith(".AVI") ? FORMAT_AVI : FORMAT_UNDEFINED;
            int dot = name.lastIndexOf('.');
            e.title = dot > 0 ? name.substring(0, dot) : name;
            if (e.format != FORMAT_UNDEFINED) {
                Properties p = new Properties();
                try (Reader in = new FileReader(file)) {
                    p.load(in);
                }
                e.recorded = p.getProperty("Recorded", "20240101T000000");
                e.seconds = Integer.parseInt(p.getProperty("Seconds", "5").trim());
                e.thumbnail = thumbnails.computeIfAbsent(e.title, t -> Frames.thumbnail(t));
            }
            result.add(e);
        }
        return result;
    }

    Entry byHandle(int handle) throws IOException {
        for (Entry e : list()) if (e.handle == handle) return e;
        return null;
    }

    /** A recording by its title (the file name without extension), as in rtsp://host/VIDEO/<title>. */
    Entry recording(String title) throws IOException {
        for (Entry e : list()) if (e.format != FORMAT_UNDEFINED && e.title.equals(title)) return e;
        return null;
    }

    long usedBytes() {
        long used = 0;
        File[] files = videoDir.listFiles();
        if (files != null) for (File f : files) used += f.length();
        return used;
    }
}
