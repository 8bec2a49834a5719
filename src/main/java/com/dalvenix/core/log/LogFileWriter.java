/*
 * Batches text per file path in a static map of buffers. A buffer is appended to its file once it
 * holds maxBufferedWrites messages, or when flush is called. Writers made for the same path share
 * one buffer, so their messages mix in one batch.
 */
package com.dalvenix.core.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class LogFileWriter {

    /**
     * Keyed by file path. The constructor adds an entry only for a new path, and entries are never
     * removed.
     */
    private static Map<String, Buffer> buffers = new HashMap<>();

    //每多少条记录写入一次
    protected static int maxBufferedWrites = 15;

    private String fileName;

    public LogFileWriter(String file) {
        if (file == null) {
            throw new NullPointerException("file may not be null");
        }
        fileName = file;
        if (!buffers.containsKey(file)){
            buffers.put(file, new Buffer());
        }
    }

    public void write(StringBuffer message) throws IOException {
        if (message == null || message.length() == 0) {
            return;
        }
        Buffer result = buffers.get(fileName);
        if (result == null) {
            throw new NullPointerException("Buffer may not be null !");
        }

        result.content.append(message);
        result.count++;
        // With the default of 15, the fifteenth message triggers a write. Null or empty messages
        // are skipped and not counted.
        if (result.count >= maxBufferedWrites) {
            flush();
        }
    }

    public void flush() throws IOException {
        flushToFile(fileName);
    }

    private static void flushToFile(String fileName) throws IOException {
        Buffer result = buffers.get(fileName);

        if (result == null) {
            throw new NullPointerException("Buffer may not be null !");
        }

        if (result.count == 0 || result.content.length() == 0) {
            return;
        }

        synchronized (result) {
            // Opened in append mode, so each flush adds to the file. The buffer is cleared only
            // after a successful write, so on an IOException the text stays for the next flush.
            FileWriter fw = new FileWriter(new File(fileName), true);
            try {
                fw.write(result.content.toString());
                fw.flush();
            } finally {
                fw.close();
            }

            result.count = 0;
            result.content.delete(0, result.content.length());
        }
    }

    private static class Buffer {
        public final StringBuilder content = new StringBuilder();
        public int count = 0;
    }
}
