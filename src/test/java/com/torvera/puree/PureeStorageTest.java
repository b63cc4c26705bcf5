package com.torvera.puree;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvera.puree.g.PureeFileStorage;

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
    private static class Output extends com.torvera.puree.f.b_2 {
        final List<String> batches = new ArrayList<>();
        com.torvera.puree.d.a_2 result;

        @Override
        public com.torvera.puree.f.a_2 b(com.torvera.puree.f.a_2 configuration) {
            configuration.d(Integer.MAX_VALUE);
            configuration.e(2);
            return configuration;
        }

        @Override
        public String f() {
            return "logs";
        }

        @Override
        public void g(JsonArray logs, com.torvera.puree.d.a_2 result) {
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
        output.result.b();
        output.flush();
        assertEquals("[[{\"n\":1},{\"n\":2}], [{\"n\":3}]]", output.batches.toString());
        output.result.b();
        assertEquals(0, new PureeFileStorage(dir).b("logs", 10).size());
    }

    @Test
    public void unsentBatchStaysStoredAndIsNotSentTwiceAtOnce() {
        File dir = folder.getRoot();
        Output output = outputOver(dir, 3);
        output.flush();
        output.flush();
        assertEquals(1, output.batches.size());
        output.result.a();
        assertEquals("1,2,3", new PureeFileStorage(dir).b("logs", 10).j());
        output.flush();
        assertEquals("[[{\"n\":1},{\"n\":2}], [{\"n\":1},{\"n\":2}]]", output.batches.toString());
    }
}
