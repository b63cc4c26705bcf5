package com.torvera.puree;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvera.puree.async.AsyncResult;
import com.torvera.puree.outputs.OutputConfiguration;
import com.torvera.puree.outputs.PureeBufferedOutput;
import com.torvera.puree.storage.PureeFileStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PureeStorageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Emits batches of two and keeps each batch's result for the test to answer. */
    private static class Output extends PureeBufferedOutput {
        final List<String> batches = new ArrayList<>();
        AsyncResult result;

        @Override
        public OutputConfiguration configure(OutputConfiguration configuration) {
            configuration.setFlushIntervalMillis(Integer.MAX_VALUE);
            configuration.setLogsPerRequest(2);
            return configuration;
        }

        @Override
        public String type() {
            return "logs";
        }

        @Override
        public void emit(JsonArray logs, AsyncResult result) {
            batches.add(logs.toString());
            this.result = result;
        }
    }

    private static Output outputOver(File dir, int logs) {
        Output output = new Output();
        output.initialize(new PureeFileStorage(dir));
        for (int n = 1; n <= logs; n++) {
            JsonObject log = new JsonObject();
            log.addProperty("n", n);
            output.receive(log);
        }
        return output;
    }

    @Test
    public void storesRecordsReadsThemInOrderAndDeletesWhatWasSent() {
        File dir = folder.getRoot();
        Output output = outputOver(dir, 3);
        output.flush();
        output.result.success();
        output.flush();
        assertEquals("[[{\"n\":1},{\"n\":2}], [{\"n\":3}]]", output.batches.toString());
        output.result.success();
        assertEquals(0, new PureeFileStorage(dir).select("logs", 10).size());
    }

    @Test
    public void unsentBatchStaysStoredAndIsNotSentTwiceAtOnce() {
        File dir = folder.getRoot();
        Output output = outputOver(dir, 3);
        output.flush();
        output.flush();
        assertEquals(1, output.batches.size());
        output.result.fail();
        assertEquals("1,2,3", new PureeFileStorage(dir).select("logs", 10).getJoinedIds());
        output.flush();
        assertEquals("[[{\"n\":1},{\"n\":2}], [{\"n\":1},{\"n\":2}]]", output.batches.toString());
    }
}
