/*
 * Describes one GraphQL mutation, VerifyGDPRMail. It sends a project id, an email and a key
 * wrapped in one input object, and selects status, plus __typename. The three values live in
 * VerifyGdprMailVariables, which exposes them as an ordered read-only map and through a writer
 * callback, and VerifyGdprMailBuilder offers a fluent way to create the mutation.
 * VerifyGdprMailDataMapper reads the single top-level field and hands the nested object to
 * VerifyGdprMailPayloadMapper, while the marshallers write the same fields back out. Each FIELDS
 * array is shared by reading and writing, so its index order binds mapper and marshaller together.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VerifyGdprMailMutation implements b.b.a.i.f_2 {

    
    /**
     * The three variables go in as fields of one inline input object, not as separate arguments;
     * VerifyGdprMailData.FIELDS mirrors that nesting.
     */
    public static final String OPERATION_DEFINITION = "mutation VerifyGDPRMail($projectId: String!, $email: String!, $key: String!) {\n"
    		+ "  verifyGDPRMail(input: {projectId: $projectId, email: $email, key: $key}) {\n"
    		+ "    __typename\n"
    		+ "    status\n"
    		+ "  }\n"
    		+ "}";;



    /**
     * Returned by name(); its string is spelled exactly as the operation in OPERATION_DEFINITION,
     * with GDPR in capitals, unlike the Java class names.
     */
    public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
        @Override
        public String name() {
            return "VerifyGDPRMail";
        }
    };

    /**
     * Created once in the constructor and returned as-is by e().
     */
    private final VerifyGdprMailVariables variables;

    public VerifyGdprMailMutation(@NotNull String projectId, @NotNull String email, @NotNull String key) {

        // Each value is passed to g_2.b with a message naming it before VerifyGdprMailVariables is
        // built.
        b.b.a.i.r.g_2.b(projectId, "projectId == null");
        b.b.a.i.r.g_2.b(email, "email == null");
        b.b.a.i.r.g_2.b(key, "key == null");
        variables = new VerifyGdprMailVariables(projectId, email, key);
    }

    @Override
    public String a() {
        return "05e574b9a8284fc3e1faecb139a2b30af4e12348be9844062b0adf69a54b1a9f";
    }

    @Override
    public b.b.a.i.l<VerifyGdprMailData> b() {
        return new VerifyGdprMailData.VerifyGdprMailDataMapper();
    }

    @Override
    public Object d(b.b.a.i.g_2.a_2 data) {
        // The cast expects data from this mutation's own mapper, and any other a_2 implementation
        // throws ClassCastException; wrapData then returns the object unchanged.
        return wrapData((VerifyGdprMailData) data);
    }

    @Override
    public VerifyGdprMailVariables e() {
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



    public VerifyGdprMailData wrapData(VerifyGdprMailData data) {
        return data;
    }


    /**
     * Holds the three values for the input object; a() and b() give the same values, in the order
     * projectId, email, key.
     */
    public static final class VerifyGdprMailVariables extends b.b.a.i.g_2.b_2 {
        /**
         * LinkedHashMap keeps insertion order, so b() lists entries in the order they are put in
         * the constructor; transient leaves the map out of default Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        @NotNull
        private final String projectId;

        @NotNull
        private final String email;

        @NotNull
        private final String key;

        VerifyGdprMailVariables(@NotNull String projectId, @NotNull String email, @NotNull String key) {
            this.projectId = projectId;
            this.email = email;
            this.key = key;
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("email", email);
            this.valueMap.put("key", key);
        }

        @Override
        public b.b.a.i.c_2 a() {
            return new b.b.a.i.c_2() {
                @Override
                public void a(b.b.a.i.d_2 writer) {

                    // Written as three flat variables; nesting them under input happens in the
                    // operation text, not here.
                    writer.a("projectId", projectId);
                    writer.a("email", email);
                    writer.a("key", key);
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            // Read-only view; since valueMap is filled only in the constructor, the returned map
            // never changes.
            return Collections.unmodifiableMap(valueMap);
        }
    }


    /**
     * Fluent builder: setters return this and unset fields stay null. build() runs all three
     * values through g_2.b and then calls the public constructor, which runs them through again.
     */
    public static final class VerifyGdprMailBuilder {
        @NotNull
        private String projectId;

        @NotNull
        private String email;

        @NotNull
        private String key;

        /**
         * Package-private, so code outside this package gets a builder through
         * VerifyGdprMailMutation.builder().
         */
        VerifyGdprMailBuilder() {
        }

        public VerifyGdprMailBuilder projectId(@NotNull String projectId) {
            this.projectId = projectId;
            return this;
        }

        public VerifyGdprMailBuilder email(@NotNull String email) {
            this.email = email;
            return this;
        }

        public VerifyGdprMailBuilder key(@NotNull String key) {
            this.key = key;
            return this;
        }

        public VerifyGdprMailMutation build() {
            b.b.a.i.r.g_2.b(projectId, "projectId == null");
            b.b.a.i.r.g_2.b(email, "email == null");
            b.b.a.i.r.g_2.b(key, "key == null");
            return new VerifyGdprMailMutation(projectId, email, key);
        }
    }

    /**
     * Each call returns a fresh builder.
     */
    public static VerifyGdprMailBuilder builder() {
        return new VerifyGdprMailBuilder();
    }


    /**
     * Top-level response with one nullable field, verifyGDPRMail, whose FIELDS entry carries the
     * input argument description.
     */
    public static class VerifyGdprMailData implements b.b.a.i.g_2.a_2 {
        static final b.b.a.i.k[] FIELDS;

        static {
            // verifyGDPRMail(input: {projectId, email, key}), each bound to the variable of the same name
            b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2(1);
            // arguments holds one entry, input, and input holds the three variable references,
            // matching the single input argument in OPERATION_DEFINITION.
            b.b.a.i.r.f_2 input = new b.b.a.i.r.f_2(3);
            b.b.a.i.r.f_2 projectIdVariable = new b.b.a.i.r.f_2(2);
            projectIdVariable.b("kind", "Variable");
            projectIdVariable.b("variableName", "projectId");
            input.b("projectId", projectIdVariable.a());
            b.b.a.i.r.f_2 emailVariable = new b.b.a.i.r.f_2(2);
            emailVariable.b("kind", "Variable");
            emailVariable.b("variableName", "email");
            input.b("email", emailVariable.a());
            b.b.a.i.r.f_2 keyVariable = new b.b.a.i.r.f_2(2);
            keyVariable.b("kind", "Variable");
            keyVariable.b("variableName", "key");
            input.b("key", keyVariable.a());
            arguments.b("input", input.a());

            // Single entry; index 0 is shared by a() and VerifyGdprMailDataMapper.
            FIELDS = new b.b.a.i.k[]{
                    b.b.a.i.k.i("verifyGDPRMail", "verifyGDPRMail", arguments.a(), true, Collections.emptyList())
            };
        }

        @Nullable
        final VerifyGdprMailPayload verifyGDPRMail;

        public VerifyGdprMailData(@Nullable VerifyGdprMailPayload verifyGDPRMail) {
            this.verifyGDPRMail = verifyGDPRMail;
        }

        @Nullable
        public VerifyGdprMailPayload getVerifyGdprMailPayload() {
            return this.verifyGDPRMail;
        }

        @Override
        public b.b.a.i.m a() {
            return new b.b.a.i.m() {
                @Override
                public void a(b.b.a.i.o writer) {
                    // When the payload is absent, null is passed in place of a marshaller;
                    // otherwise the payload writes its own two fields.
                    writer.g(FIELDS[0], verifyGDPRMail != null ? verifyGDPRMail.marshaller() : null);
                }
            };
        }

        

        /**
         * Lazily filled caches over final fields, so they never go stale; volatile publishes a
         * computed value to other threads.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        /**
         * Set after $hashCode, so a thread that reads true also sees the stored hash; a check of
         * $hashCode against 0 could not tell an unset hash from a real 0.
         */
        private volatile boolean $hashCodeMemoized;

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "verifyGDPRMail=" + verifyGDPRMail
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof VerifyGdprMailData) {
                VerifyGdprMailData that = (VerifyGdprMailData) o;
                // Equal when both payloads are null, or when they are equal by
                // VerifyGdprMailPayload.equals.
                return ((this.verifyGDPRMail == null) ? (that.verifyGDPRMail == null) : this.verifyGDPRMail.equals(that.verifyGDPRMail));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // One round of multiplying by 1000003 and XOR-ing the payload hash, so a null
                // payload gives 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (verifyGDPRMail == null) ? 0 : verifyGDPRMail.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class VerifyGdprMailDataMapper implements b.b.a.i.l<VerifyGdprMailData> {
            /**
             * Created once per data mapper and reused for every nested object.
             */
            final VerifyGdprMailPayload.VerifyGdprMailPayloadMapper verifyGdprMailPayloadFieldMapper = new VerifyGdprMailPayload.VerifyGdprMailPayloadMapper();

            @Override
            public VerifyGdprMailData a(b.b.a.i.n reader) {
                // The callback parses the nested object with the reused payload mapper; the
                // constructor accepts a null result.
                final VerifyGdprMailPayload verifyGDPRMail = reader.b(FIELDS[0], new b.b.a.i.n.c_2<VerifyGdprMailPayload>() {
                    @Override
                    public VerifyGdprMailPayload a(b.b.a.i.n reader) {
                        return verifyGdprMailPayloadFieldMapper.a(reader);
                    }
                });
                return new VerifyGdprMailData(verifyGDPRMail);
            }
        }
    }
    
    
    
    public static class VerifyGdprMailPayload {
        /**
         * Order matters: marshaller() and VerifyGdprMailPayloadMapper both use index 0 for
         * __typename and index 1 for status. status is built with k.g, where the string entry uses
         * k.j.
         */
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[]{
                b.b.a.i.k.j("__typename",  "__typename", null, false, Collections.emptyList()),
                b.b.a.i.k.g("status",  "status", null, true, Collections.emptyList())
        };

        @NotNull
        final String typename;

        @Nullable
        final Integer status;

        public VerifyGdprMailPayload(@NotNull String typename, @Nullable Integer status) {
            // Only typename is passed to g_2.b; status may be null.
            b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.typename = typename;
            this.status = status;
        }

        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override
                public void a(b.b.a.i.o writer) {
                    writer.e(FIELDS[0], typename);
                    // status is an Integer, so it goes through writer.a rather than the writer.e
                    // used for the string; a null status is passed on as null.
                    writer.a(FIELDS[1], status);
                }

            };
        }

        

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        @Override
        public String toString() {
            if ($toString == null) {
                // String concatenation renders an absent status as "null", e.g.
                // VerifyGDPRMail{__typename=X, status=null}.
                $toString = "VerifyGDPRMail{"
                        + "__typename=" + typename + ", "
                        + "status=" + status
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof VerifyGdprMailPayload) {
                VerifyGdprMailPayload that = (VerifyGdprMailPayload) o;
                // typename is compared directly; statuses are compared with Integer.equals, so two
                // separate Integer objects holding 1 count as equal, and two null statuses count
                // as equal.
                return this.typename.equals(that.typename)
                        && ((this.status == null) ? (that.status == null) : this.status.equals(that.status));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                // Two rounds of multiplying by 1000003 and then XOR-ing, with an absent status
                // contributing 0. With typename "A" (hash 65), the first round gives 1000003 ^ 65
                // = 999938.
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (status == null) ? 0 : status.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class VerifyGdprMailPayloadMapper implements b.b.a.i.l<VerifyGdprMailPayload> {
            @Override
            public VerifyGdprMailPayload a(b.b.a.i.n reader) {
                final String typename = reader.g(FIELDS[0]);
                // status is read with reader.c rather than reader.g, matching its Integer type; a
                // missing status stays null.
                final Integer status = reader.c(FIELDS[1]);
                return new VerifyGdprMailPayload(typename, status);
            }
        }
    }
    
}
