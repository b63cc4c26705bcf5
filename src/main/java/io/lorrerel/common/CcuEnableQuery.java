/*
 * Defines the CCUEnable GraphQL query, which asks for a project's __typename and ccu_enable by an
 * optional id, along with the types that carry its input and its result. Builder collects the id,
 * and build wraps it in Variables; the query then returns the query text from c(), a fixed string
 * from a() and those variables from e(). On the result side, DataMapper reads the project field
 * through ProjectMapper into a Data that holds a Project. Each of these can hand its fields back
 * to a writer in the same FIELDS order. Data and Project keep only final fields and cache their
 * toString and hashCode.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.lorrerel.common.CustomType;

public final class CcuEnableQuery implements b.b.a.i.i {
    /**
     * One shared instance for all queries; name() returns this same object, and its name() gives
     * CCUEnable, the operation name used in the query text.
     */
    public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
        public String name() {
            return "CCUEnable";
        }
    };

    private final CcuEnableQuery.Variables variables;

    /**
     * After passing id and a message to g_2.b, the constructor hands the input unchanged to
     * Variables, whose b flag decides whether id appears in the value map and in the written
     * variables.
     */
    public CcuEnableQuery(@NotNull b.b.a.i.b_2<String> id) {
        b.b.a.i.r.g_2.b(id, "id == null");
        this.variables = new CcuEnableQuery.Variables(id);
    }

    /**
     * $id is declared as ID with no trailing !, so the variable is optional in the query, matching
     * a builder that may leave it unset.
     */
    public String c() {
        return "query CCUEnable($id: ID) {\n" +
               "  project(id: $id) {\n" +
               "    __typename\n" +
               "    ccu_enable\n" +
               "  }\n" +
               "}";
    }

    /**
     * Returns one constant string on every call, whatever the variables hold.
     */
    public String a() {
        return "81ef6dbf4dd2f8fe81976bfae45414ebc14848bd0b25241f6604eb26d383f1ff";
    }

    public b.b.a.i.h name() {
        return OPERATION_NAME;
    }

    /**
     * Each call creates a new DataMapper, and with it a new ProjectMapper, so no mapper is shared
     * between calls.
     */
    public b.b.a.i.l<Data> b() {
        return new CcuEnableQuery.Data.DataMapper();
    }

    public CcuEnableQuery.Data wrapData(CcuEnableQuery.Data data) {
        return data;
    }

    /**
     * Because of the cast, only a Data may be passed in; any other implementation of a_2 fails
     * with ClassCastException before wrapData runs, and wrapData returns its argument unchanged.
     */
    public CcuEnableQuery.Data d(b.b.a.i.g_2.a_2 data) {
        return this.wrapData((CcuEnableQuery.Data)data);
    }

    /**
     * Returns the Variables built once in the constructor, so every call gets the same object.
     */
    public CcuEnableQuery.Variables e() {
        return this.variables;
    }

    public static CcuEnableQuery.Builder builder() {
        return new CcuEnableQuery.Builder();
    }


    /**
     * Holds the id input in two forms: valueMap, filled once in the constructor, and the callback
     * from a(), which reads idInput each time it runs. Both test the same b flag, so they agree on
     * whether id is present.
     */
    public static final class Variables extends b.b.a.i.g_2.b_2 {
        private final b.b.a.i.b_2<String> idInput;
        /**
         * transient keeps the map out of Java serialization, and LinkedHashMap keeps insertion
         * order, although id is the only key ever put.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(b.b.a.i.b_2<String> idInput) {
            this.idInput = idInput;
            // If the flag is set but the value a is null, the map still gets an id entry whose
            // value is null; if the flag is clear, id is absent from the map.
            if(idInput.b) {
                this.valueMap.put("id", idInput.a);
            }

        }

        public b.b.a.i.c_2 a() {
            return new b.b.a.i.c_2() {
                public void a(b.b.a.i.d_2 writer) {
                    if(CcuEnableQuery.Variables.this.idInput.b) {
                        // Writes id as CustomType.ID only when the flag is set, mirroring the map;
                        // if the flag is clear, nothing is written.
                        writer.c("id", CustomType.ID, CcuEnableQuery.Variables.this.idInput.a != null?CcuEnableQuery.Variables.this.idInput.a:null);
                    }

                }
            };
        }

        /**
         * The unmodifiable view lets callers read the map but not change it, and it reflects
         * valueMap itself rather than a copy.
         */
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Root of the result: its single field, project, described by FIELDS[0], may be null.
     */
    public static class Data implements b.b.a.i.g_2.a_2 {
        static final b.b.a.i.k[] FIELDS;
        @Nullable
        final CcuEnableQuery.Project project;
        /**
         * The caches are volatile, so a thread that sees hashCodeComputed as true also sees the
         * cachedHashCode written before it; two racing threads compute the same value from the
         * final project field.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        /**
         * A separate flag is needed because 0 is a valid hash and so cannot mark the cache as not
         * yet filled.
         */
        private volatile boolean hashCodeComputed;

        public Data(@Nullable CcuEnableQuery.Project project) {
            this.project = project;
        }

        @Nullable
        public CcuEnableQuery.Project getProject() {
            return this.project;
        }

        public b.b.a.i.m a() {
            return new b.b.a.i.m() {
                public void a(b.b.a.i.o writer) {
                    // Passes FIELDS[0] with the project's marshaller, or null in place of a
                    // marshaller when project is null.
                    writer.g(CcuEnableQuery.Data.FIELDS[0], CcuEnableQuery.Data.this.project != null?CcuEnableQuery.Data.this.project.marshaller():null);
                }
            };
        }

        public String toString() {
            if(this.cachedToString == null) {
                // Built once from project's own toString, which Project also caches; for a null
                // project the text is Data{project=null}.
                this.cachedToString = "Data{project=" + this.project + "}";
            }

            return this.cachedToString;
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(o instanceof CcuEnableQuery.Data) {
                CcuEnableQuery.Data that = (CcuEnableQuery.Data)o;
                // A null-safe comparison, so two Data objects that both hold a null project are
                // equal.
                return this.project == null?that.project == null:this.project.equals(that.project);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if(!this.hashCodeComputed) {
                int h = 1;
                // This is the same multiply-then-xor step Project applies per field; for a null
                // project h is 1 * 1000003 ^ 0 = 1000003, and larger products wrap around in int
                // arithmetic.
                h *= 1000003;
                h ^= this.project == null?0:this.project.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        static {
            // Builds the argument map for the project field: id maps to an object with kind
            // Variable and variableName id, matching project(id: $id) in c().
            b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2(1);
            b.b.a.i.r.f_2 idArgument = new b.b.a.i.r.f_2(2);
            idArgument.b("kind", "Variable");
            idArgument.b("variableName", "id");
            arguments.b("id", idArgument.a());
            // FIELDS has exactly one entry, and both DataMapper and the marshaller address it as
            // FIELDS[0].
            FIELDS = new b.b.a.i.k[]{b.b.a.i.k.i("project", "project", arguments.a(), true, Collections.emptyList())};
        }

        public static final class DataMapper implements b.b.a.i.l<CcuEnableQuery.Data> {
            /**
             * Created once per DataMapper and reused for every project this mapper reads.
             */
            final CcuEnableQuery.Project.ProjectMapper projectFieldMapper = new CcuEnableQuery.Project.ProjectMapper();

            public DataMapper() {
            }

            public CcuEnableQuery.Data a(b.b.a.i.n reader) {
                // reader.b gets the field description and a callback, and the callback passes the
                // reader it is given to projectFieldMapper, so the nested object is built by
                // ProjectMapper.
                CcuEnableQuery.Project project = (CcuEnableQuery.Project)reader.b(CcuEnableQuery.Data.FIELDS[0], new b.b.a.i.n.c_2<CcuEnableQuery.Project>() {
                    public CcuEnableQuery.Project a(b.b.a.i.n reader) {
                        return DataMapper.this.projectFieldMapper.a(reader);
                    }
                });
                return new CcuEnableQuery.Data(project);
            }
        }
    }

    /**
     * One project in the result: typename is required, and ccuEnable is a nullable Boolean, so
     * null stays distinct from false.
     */
    public static class Project {
        static final b.b.a.i.k[] FIELDS;
        @NotNull
        final String typename;
        @Nullable
        final Boolean ccuEnable;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * equals and hashCode call methods on typename without a null check, so they rely on
         * typename being non-null, as the annotation states.
         */
        public Project(@NotNull String typename, @Nullable Boolean ccuEnable) {
            b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.typename = typename;
            this.ccuEnable = ccuEnable;
        }

        @Nullable
        public Boolean getCcuEnable() {
            return this.ccuEnable;
        }

        /**
         * Writes __typename and then ccu_enable through FIELDS[0] and FIELDS[1], the same indexes
         * ProjectMapper reads.
         */
        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                public void a(b.b.a.i.o writer) {
                    writer.e(CcuEnableQuery.Project.FIELDS[0], CcuEnableQuery.Project.this.typename);
                    writer.d(CcuEnableQuery.Project.FIELDS[1], CcuEnableQuery.Project.this.ccuEnable);
                }
            };
        }

        public String toString() {
            if(this.cachedToString == null) {
                this.cachedToString = "Project{__typename=" + this.typename + ", ccu_enable=" + this.ccuEnable + "}";
            }

            return this.cachedToString;
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(o instanceof CcuEnableQuery.Project) {
                CcuEnableQuery.Project that = (CcuEnableQuery.Project)o;
                // Two projects are equal when their typenames match and their ccuEnable values
                // match, with two nulls counting as a match.
                return this.typename.equals(that.typename) && (this.ccuEnable == null?that.ccuEnable == null:this.ccuEnable.equals(that.ccuEnable));
            } else {
                return false;
            }
        }

        public int hashCode() {
            if(!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Example: for a typename t and ccuEnable TRUE, h = ((1000003 ^ t.hashCode()) *
                // 1000003) ^ 1231, since Boolean.TRUE hashes to 1231 and FALSE to 1237; a null
                // ccuEnable adds 0.
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.ccuEnable == null?0:this.ccuEnable.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        static {
            // Index 0 is __typename and index 1 is ccu_enable, and both the marshaller and
            // ProjectMapper rely on these positions, so reordering the array would swap the fields
            // they read and write.
            FIELDS = new b.b.a.i.k[]{b.b.a.i.k.j("__typename", "__typename", (Map)null, false, Collections.emptyList()), b.b.a.i.k.d("ccu_enable", "ccu_enable", (Map)null, true, Collections.emptyList())};
        }

        public static final class ProjectMapper implements b.b.a.i.l<CcuEnableQuery.Project> {
            public ProjectMapper() {
            }

            public CcuEnableQuery.Project a(b.b.a.i.n reader) {
                String __typename = reader.g(CcuEnableQuery.Project.FIELDS[0]);
                // The cast assumes reader.e returns a Boolean or null; any other type fails here
                // with ClassCastException.
                Boolean ccuEnable = (Boolean)reader.e(CcuEnableQuery.Project.FIELDS[1]);
                return new CcuEnableQuery.Project(__typename, ccuEnable);
            }
        }
    }

    /**
     * Collects the optional id; build may be called any number of times, and each call makes a new
     * query from the current idInput.
     */
    public static final class Builder {
        private b.b.a.i.b_2<String> idInput;

        Builder() {
            // Until id is called, idInput holds whatever b_2.a() returns.
            this.idInput = b.b.a.i.b_2.a();
        }

        public CcuEnableQuery.Builder id(@Nullable String id) {
            // Replaces the previous input with b_2.b(id), passing a null id to b_2.b as it is.
            this.idInput = b.b.a.i.b_2.b(id);
            return this;
        }

        public CcuEnableQuery build() {
            return new CcuEnableQuery(this.idInput);
        }
    }
}
