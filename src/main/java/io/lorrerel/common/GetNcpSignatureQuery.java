/*
 * Describes one GraphQL query, getNcpSignature. It takes a project id, a method and a url, and
 * selects signature, accesskey and timestamp, plus __typename. A query is created directly or
 * through NcpSignatureBuilder, and its three arguments live in NcpSignatureVariables, which gives
 * them out as an ordered map and through a writer callback. Responses are read by
 * NcpSignatureDataMapper, which handles the single top-level field and hands the nested object to
 * NcpSignaturePayloadMapper. The marshallers in NcpSignatureData and NcpSignaturePayload write the
 * same fields back out, and because reading and writing share the FIELDS arrays, their index order
 * ties mappers and marshallers together.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetNcpSignatureQuery implements b.b.a.i.i {

    
    /**
     * The selection lists __typename, signature, accesskey and timestamp in the same order as
     * NcpSignaturePayload.FIELDS, so adding or removing a field here calls for the same change
     * there and in the payload's mapper and marshaller.
     */
    public static final String OPERATION_DEFINITION = "query getNcpSignature($projectId: String!, $method: String!, $url: String!) {\n"
    		+ "  getNcpSignature(projectId: $projectId, method: $method, url: $url) {\n"
    		+ "    __typename\n"
    		+ "    signature\n"
    		+ "    accesskey\n"
    		+ "    timestamp\n"
    		+ "  }\n"
    		+ "}";;



    /**
     * Returned by name(); its string matches the operation name written in OPERATION_DEFINITION.
     */
    public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
        @Override
        public String name() {
            return "getNcpSignature";
        }
    };

    /**
     * Built once in the constructor and returned as-is by e(), so every call on one query sees the
     * same object.
     */
    private final NcpSignatureVariables variables;

    public GetNcpSignatureQuery(@NotNull String projectId, @NotNull String method, @NotNull String url) {

        // Each argument is passed to b.b.a.i.r.g_2.b with a message naming it before any state is
        // stored; build() in the builder repeats the same three calls.
        b.b.a.i.r.g_2.b(projectId, "projectId == null");
        b.b.a.i.r.g_2.b(method, "method == null");
        b.b.a.i.r.g_2.b(url, "url == null");
        variables = new NcpSignatureVariables(projectId, method, url);
    }

    @Override
    public String a() {
        return "4150178769480d30f7fc876a86d0ca09bc02f7c9cc3bc7fbd7fe6e4aa621a2c6";
    }

    @Override
    public b.b.a.i.l<NcpSignatureData> b() {
        // A new mapper per call; the mapper keeps only a nested payload mapper and no per-response
        // state.
        return new NcpSignatureData.NcpSignatureDataMapper();
    }

    @Override
    public Object d(b.b.a.i.g_2.a_2 data) {
        // The cast expects an object produced by this query's own mapper; passing any other a_2
        // implementation throws ClassCastException.
        return wrapData((NcpSignatureData) data);
    }

    @Override
    public NcpSignatureVariables e() {
        return variables;
    }

    @Override
    public String c() {
        return OPERATION_DEFINITION;
    }

    @Override
    public b.b.a.i.h name() {
        return OPERATION_NAME;
    }



    /**
     * Returns its argument unchanged, so d() yields the very NcpSignatureData it was given.
     */
    public NcpSignatureData wrapData(NcpSignatureData data) {
        return data;
    }


    /**
     * Immutable holder for the three argument values: a() streams them into a writer and b()
     * returns them as a read-only map.
     */
    public static final class NcpSignatureVariables extends b.b.a.i.g_2.b_2 {
        /**
         * LinkedHashMap keeps insertion order, so b() lists projectId, method and url in the same
         * order a() writes them; transient leaves the map out of default Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        @NotNull
        private final String projectId;

        @NotNull
        private final String method;

        @NotNull
        private final String url;

        NcpSignatureVariables(@NotNull String projectId, @NotNull String method, @NotNull String url) {
            this.projectId = projectId;
            this.method = method;
            this.url = url;
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("method", method);
            this.valueMap.put("url", url);
        }

        @Override
        public b.b.a.i.c_2 a() {
            return new b.b.a.i.c_2() {
                @Override
                public void a(b.b.a.i.d_2 writer) {

                    // Writes the final fields, not the map, so the output does not depend on
                    // valueMap.
                    writer.a("projectId", projectId);
                    writer.a("method", method);
                    writer.a("url", url);
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            // Read-only view over valueMap: callers cannot add or remove entries, and since the
            // map is filled only in the constructor the view never changes.
            return Collections.unmodifiableMap(valueMap);
        }
    }


    /**
     * Fluent alternative to the constructor: each setter stores its value and returns the same
     * builder, and every field stays null until its setter is called.
     */
    public static final class NcpSignatureBuilder {
        @NotNull
        private String projectId;

        @NotNull
        private String method;

        @NotNull
        private String url;

        /**
         * Package-private, so code outside this package gets a builder through
         * GetNcpSignatureQuery.builder().
         */
        NcpSignatureBuilder() {
        }

        public NcpSignatureBuilder projectId(@NotNull String projectId) {
            this.projectId = projectId;
            return this;
        }

        public NcpSignatureBuilder method(@NotNull String method) {
            this.method = method;
            return this;
        }

        public NcpSignatureBuilder url(@NotNull String url) {
            this.url = url;
            return this;
        }

        /**
         * If a setter was never called, its null field reaches g_2.b together with the matching
         * message.
         */
        public GetNcpSignatureQuery build() {
            b.b.a.i.r.g_2.b(projectId, "projectId == null");
            b.b.a.i.r.g_2.b(method, "method == null");
            b.b.a.i.r.g_2.b(url, "url == null");
            return new GetNcpSignatureQuery(projectId, method, url);
        }
    }

    /**
     * Each call returns a fresh builder, so no builder is shared between queries.
     */
    public static NcpSignatureBuilder builder() {
        return new NcpSignatureBuilder();
    }


    /**
     * Top-level response object: one nullable field, getNcpSignature, whose FIELDS entry also
     * carries the argument description built in the static block.
     */
    public static class NcpSignatureData implements b.b.a.i.g_2.a_2 {
        static final b.b.a.i.k[] FIELDS;

        static {
            // getNcpSignature(projectId, method, url), each bound to the variable of the same name
            b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2(3);
            // Each argument gets its own two-entry object holding kind and variableName and is
            // added to arguments under the argument's own name.
            b.b.a.i.r.f_2 projectIdVariable = new b.b.a.i.r.f_2(2);
            projectIdVariable.b("kind", "Variable");
            projectIdVariable.b("variableName", "projectId");
            arguments.b("projectId", projectIdVariable.a());
            b.b.a.i.r.f_2 methodVariable = new b.b.a.i.r.f_2(2);
            methodVariable.b("kind", "Variable");
            methodVariable.b("variableName", "method");
            arguments.b("method", methodVariable.a());
            b.b.a.i.r.f_2 urlVariable = new b.b.a.i.r.f_2(2);
            urlVariable.b("kind", "Variable");
            urlVariable.b("variableName", "url");
            arguments.b("url", urlVariable.a());

            // Single-entry array: index 0 is used both by the marshaller in a() and by
            // NcpSignatureDataMapper.
            FIELDS = new b.b.a.i.k[]{
                    b.b.a.i.k.i("getNcpSignature", "getNcpSignature", arguments.a(), true, Collections.emptyList())
            };
        }

        /**
         * Null when the response has no value for the field; a(), equals and hashCode each test
         * for that case.
         */
        @Nullable
        final NcpSignaturePayload getNcpSignature;

        public NcpSignatureData(@Nullable NcpSignaturePayload getNcpSignature) {
            this.getNcpSignature = getNcpSignature;
        }

        @Nullable
        public NcpSignaturePayload getNcpSignature2() {
            return this.getNcpSignature;
        }

        @Override
        public b.b.a.i.m a() {
            return new b.b.a.i.m() {
                @Override
                public void a(b.b.a.i.o writer) {
                    // When the payload is absent, null is passed in place of a marshaller;
                    // otherwise the payload's own marshaller writes its four fields.
                    writer.g(FIELDS[0], getNcpSignature != null ? getNcpSignature.marshaller() : null);
                }
            };
        }



        /**
         * Lazily filled caches. Every input is final, so a cached value never goes stale; volatile
         * makes a value written by one thread visible to others, and if two threads both compute
         * it they get equal results.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        /**
         * Set after $hashCode, so a thread that reads true here also sees the stored hash; a check
         * of $hashCode against 0 could not tell an unset hash from a real hash of 0.
         */
        private volatile boolean $hashCodeMemoized;

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "getNcpSignature=" + getNcpSignature
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof NcpSignatureData) {
                NcpSignatureData that = (NcpSignatureData) o;
                // Two Data objects are equal when both payloads are null, or when the payloads are
                // equal by NcpSignaturePayload.equals.
                return ((this.getNcpSignature == null) ? (that.getNcpSignature == null) : this.getNcpSignature.equals(that.getNcpSignature));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Starts at 1, multiplies by 1000003, then XORs in the payload hash; a null
                // payload gives 1 * 1000003 ^ 0 = 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (getNcpSignature == null) ? 0 : getNcpSignature.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class NcpSignatureDataMapper implements b.b.a.i.l<NcpSignatureData> {
            /**
             * Created once per data mapper and reused for every nested object it parses.
             */
            final NcpSignaturePayload.NcpSignaturePayloadMapper ncpSignatureFieldMapper = new NcpSignaturePayload.NcpSignaturePayloadMapper();

            @Override
            public NcpSignatureData a(b.b.a.i.n reader) {
                // reader.b gets FIELDS[0] and a callback that parses the nested object with the
                // payload mapper; the result goes straight to the constructor, which accepts null.
                final NcpSignaturePayload getNcpSignature = reader.b(FIELDS[0], new b.b.a.i.n.c_2<NcpSignaturePayload>() {
                    @Override
                    public NcpSignaturePayload a(b.b.a.i.n reader) {
                        return ncpSignatureFieldMapper.a(reader);
                    }
                });
                return new NcpSignatureData(getNcpSignature);
            }
        }
    }
    
    
    
    public static class NcpSignaturePayload {
        /**
         * Index order is the contract: marshaller() writes and NcpSignaturePayloadMapper reads
         * entries 0 to 3 as typename, signature, accesskey, timestamp. __typename is the only
         * entry with false where the other three have true.
         */
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[]{
                b.b.a.i.k.j("__typename",  "__typename", null, false, Collections.emptyList()),
                b.b.a.i.k.j("signature",  "signature", null, true, Collections.emptyList()),
                b.b.a.i.k.j("accesskey",  "accesskey", null, true, Collections.emptyList()),
                b.b.a.i.k.j("timestamp",  "timestamp", null, true, Collections.emptyList())
        };

        @NotNull
        final String typename;

        @Nullable
        final String signature;

        @Nullable
        final String accesskey;

        @Nullable
        final String timestamp;

        public NcpSignaturePayload(@NotNull String typename, @Nullable String signature, @Nullable String accesskey, @Nullable String timestamp) {
            // typename is the only value passed to g_2.b; the other three are stored even when
            // null.
            b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.typename = typename;
            this.signature = signature;
            this.accesskey = accesskey;
            this.timestamp = timestamp;
        }

        @Nullable
        public String getAccesskey() {
            return this.accesskey;
        }

        @Nullable
        public String getSignature() {
            return this.signature;
        }

        @Nullable
        public String getTimestamp() {
            return this.timestamp;
        }

        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override
                public void a(b.b.a.i.o writer) {
                    // Same order as FIELDS, with null passed to the writer unchanged for the three
                    // optional strings.
                    writer.e(FIELDS[0], typename);
                    writer.e(FIELDS[1], signature);
                    writer.e(FIELDS[2], accesskey);
                    writer.e(FIELDS[3], timestamp);
                }

            };
        }



        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        @Override
        public String toString() {
            if ($toString == null) {
                // String concatenation renders absent values as "null", e.g.
                // GetNcpSignature{__typename=X, signature=null, accesskey=null, timestamp=null}.
                $toString = "GetNcpSignature{"
                        + "__typename=" + typename + ", "
                        + "signature=" + signature + ", "
                        + "accesskey=" + accesskey + ", "
                        + "timestamp=" + timestamp
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof NcpSignaturePayload) {
                NcpSignaturePayload that = (NcpSignaturePayload) o;
                // typename is dereferenced directly, unlike the three nullable fields, which count
                // as equal when both sides are null.
                return this.typename.equals(that.typename)
                        && ((this.signature == null) ? (that.signature == null) : this.signature.equals(that.signature))
                        && ((this.accesskey == null) ? (that.accesskey == null) : this.accesskey.equals(that.accesskey))
                        && ((this.timestamp == null) ? (that.timestamp == null) : this.timestamp.equals(that.timestamp));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Four rounds of multiplying by 1000003 and then XOR-ing one field's hash, with a
                // null field contributing 0; int overflow wraps silently. With typename "A" (hash
                // 65), the first round gives 1000003 ^ 65 = 999938.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (signature == null) ? 0 : signature.hashCode();
                h *= 1000003;
                h ^= (accesskey == null) ? 0 : accesskey.hashCode();
                h *= 1000003;
                h ^= (timestamp == null) ? 0 : timestamp.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class NcpSignaturePayloadMapper implements b.b.a.i.l<NcpSignaturePayload> {
            @Override
            public NcpSignaturePayload a(b.b.a.i.n reader) {
                // Reads the four fields by FIELDS index in declaration order and passes them to
                // the constructor, which sends typename through g_2.b.
                final String typename = reader.g(FIELDS[0]);
                final String signature = reader.g(FIELDS[1]);
                final String accesskey = reader.g(FIELDS[2]);
                final String timestamp = reader.g(FIELDS[3]);
                return new NcpSignaturePayload(typename, signature, accesskey, timestamp);
            }
        }
    }
    
}
