package com.torvera.puree.storage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for Puree's log storage (puree-android keeps it in SQLite; not on Maven Central): each
 * record is one file <dir>/<type>/<id> holding its JSON, ids rise in insertion order, so records
 * survive a restart and come back oldest first.
 */
public class PureeFileStorage implements PureeStorage {
    private final File dir;
    private final AtomicBoolean locked = new AtomicBoolean();
    private int lastId = -1;

    public PureeFileStorage(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized Records select(String outputType, int offset) {
        Records records = new Records();
        File typeDir = new File(dir, outputType);
        String[] names = typeDir.list();
        if (names == null) {
            return records;
        }
        int[] ids = Arrays.stream(names).mapToInt(Integer::parseInt).sorted().toArray();
        for (int i = 0; i < ids.length && records.size() < offset; i++) {
            try {
                String json = new String(Files.readAllBytes(new File(typeDir, String.valueOf(ids[i])).toPath()), StandardCharsets.UTF_8);
                records.add(new Record(ids[i], outputType, JsonParser.parseString(json).getAsJsonObject()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return records;
    }

    @Override
    public synchronized void insert(String outputType, JsonObject payload) {
        File typeDir = new File(dir, outputType);
        typeDir.mkdirs();
        try {
            Files.write(new File(typeDir, String.valueOf(nextId())).toPath(), payload.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void delete(Records logs) {
        File[] typeDirs = dir.listFiles(File::isDirectory);
        for (Record log : logs) {
            for (File typeDir : typeDirs == null ? new File[0] : typeDirs) {
                new File(typeDir, String.valueOf(log.getId())).delete();
            }
        }
    }

    @Override
    public boolean lock() {
        return locked.compareAndSet(false, true);
    }

    @Override
    public void unlock() {
        locked.set(false);
    }

    private int nextId() {
        if (lastId < 0) {
            lastId = 0;
            File[] typeDirs = dir.listFiles(File::isDirectory);
            for (File typeDir : typeDirs == null ? new File[0] : typeDirs) {
                for (String name : typeDir.list()) {
                    lastId = Math.max(lastId, Integer.parseInt(name));
                }
            }
        }
        return ++lastId;
    }
}
