/*
 * Builds one GraphQL request that asks a server for maintenanceApp and updateApp data for a
 * project, and turns the reply into immutable value objects. A caller builds the query through
 * Builder or the constructor, which store projectId and the optional storeId in Variables. The
 * outer methods then return the fixed QUERY_DOCUMENT, OPERATION_ID and OPERATION_NAME, the
 * variables, and a new DataMapper. On a reply, DataMapper reads the two top-level fields and
 * passes nested objects to one mapper per type, and each mapper reads its own FIELDS table in
 * index order. Each value type also has a marshaller that writes it back through the same FIELDS
 * table, plus cached toString and hashCode and field-by-field equals.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The only instance state is the Variables object fixed in the constructor. The overridden methods
 * a, c, d, e, b and name either return shared constants or that object, so one query instance can
 * be reused for repeated requests with the same variables.
 */
public final class CheckAppStatusQuery implements b.b.a.i.i {
    /**
     * Returned unchanged by a() for every instance. Nothing in this class recomputes it from
     * QUERY_DOCUMENT, so editing the query text leaves this constant as it is.
     */
    public static final String OPERATION_ID = "21624f0f2a3f9225fd69589e7f801b0bbaf6d06584804183efc93864348802f3";

    /**
     * Returned by c(). The variable names $projectId and $storeId and every selected field are
     * also named by string in Variables, Data.FIELDS and the nested FIELDS arrays, so all of these
     * must change together. $projectId is declared String! (required) and $storeId is declared
     * String (nullable), which matches the required projectId and the wrapped, optional storeId in
     * the constructor.
     */
    public static final String QUERY_DOCUMENT =
            "query CheckAppStatus($projectId: String!, $storeId: String) {\n"
                    + "  maintenanceApp(projectId: $projectId) {\n"
                    + "    __typename\n"
                    + "    store {\n"
                    + "      __typename\n"
                    + "      google\n"
                    + "      one\n"
                    + "      galaxy\n"
                    + "    }\n"
                    + "    store_id\n"
                    + "    message {\n"
                    + "      __typename\n"
                    + "      default\n"
                    + "      lang\n"
                    + "      value\n"
                    + "    }\n"
                    + "    url\n"
                    + "    startedAt\n"
                    + "    endedAt\n"
                    + "  }\n"
                    + "  updateApp(projectId: $projectId, storeId: $storeId) {\n"
                    + "    __typename\n"
                    + "    store_id\n"
                    + "    version\n"
                    + "    version_code\n"
                    + "    is_force\n"
                    + "    project_id {\n"
                    + "      __typename\n"
                    + "      app_id {\n"
                    + "        __typename\n"
                    + "        google\n"
                    + "        one\n"
                    + "        galaxy\n"
                    + "      }\n"
                    + "    }\n"
                    + "  }\n"
                    + "}";

    /**
     * One shared anonymous instance whose name() gives the fixed text CheckAppStatus. It is
     * returned by name() for every query object.
     */
    public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
        @Override public String name() {
            return "CheckAppStatus";
        }
    };

    /**
     * Set once in the constructor and returned by e(). It carries the projectId and storeId for
     * this request.
     */
    private final Variables variables;

    /**
     * Both arguments are passed to b.b.a.i.r.g_2.b with a message naming them before Variables is
     * built, so this happens when the query is created rather than when it is sent. storeId is
     * wrapped instead of being a plain String so that Variables can decide from its b flag whether
     * to include the variable at all.
     */
    public CheckAppStatusQuery(@NotNull String projectId, @NotNull b.b.a.i.b_2<String> storeId) {
        b.b.a.i.r.g_2.b(projectId, "projectId == null");
        b.b.a.i.r.g_2.b(storeId, "storeId == null");
        variables = new Variables(projectId, storeId);
    }

    /**
     * Returns OPERATION_ID, which is the same for every instance whatever the variables.
     */
    @Override
    public String a() {
        return OPERATION_ID;
    }

    /**
     * Returns QUERY_DOCUMENT, which all instances share; only the Variables differ between
     * requests.
     */
    @Override
    public String c() {
        return QUERY_DOCUMENT;
    }

    /**
     * Identity hook that returns its argument as given.
     */
    public Data wrapData(Data data) {
        return data;
    }

    // Passes the received data through wrapData unchanged.
    @Override
    public Object d(b.b.a.i.g_2.a_2 data) {
        // The cast assumes the reader produced a Data; any other a_2 implementation makes it throw
        // ClassCastException. The value returned is the cast object itself, not the value that
        // wrapData returns.
        Data wrapped = (Data) data;
        wrapData(wrapped);
        return wrapped;
    }

    /**
     * Returns this instance's Variables, the only per-request state.
     */
    @Override
    public Variables e() {
        return variables;
    }

    /**
     * Returns a new DataMapper on each call, and each DataMapper creates its own nested mappers in
     * its fields.
     */
    @Override
    public b.b.a.i.l<Data> b() {
        return new Data.DataMapper();
    }

    @Override
    public b.b.a.i.h name() {
        return OPERATION_NAME;
    }

    /**
     * Starting point for the fluent form: set projectId, optionally set storeId, then call
     * build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Has no default. It must be set through projectId(...) before build(), which passes it to
         * g_2.b with the message projectId == null.
         */
        private @NotNull String projectId;

        /**
         * Starts as the result of b.b.a.i.b_2.a(), so a Builder whose storeId(...) is never called
         * still hands that initial wrapper to the constructor.
         */
        private b.b.a.i.b_2<String> storeId = b.b.a.i.b_2.a();

        Builder() {
        }

        public CheckAppStatusQuery.Builder projectId(@NotNull String projectId) {
            this.projectId = projectId;
            return this;
        }

        /**
         * Accepts null. The argument, null or not, is wrapped through b.b.a.i.b_2.b, and the
         * result replaces whatever an earlier call stored.
         */
        public CheckAppStatusQuery.Builder storeId(@Nullable String storeId) {
            this.storeId = b.b.a.i.b_2.b(storeId);
            return this;
        }

        /**
         * Only projectId is passed to g_2.b here, because storeId holds whatever b_2.a() or
         * b_2.b(...) returned. The constructor then makes the same call again for both values.
         */
        public CheckAppStatusQuery build() {
            b.b.a.i.r.g_2.b(projectId, "projectId == null");
            return new CheckAppStatusQuery(projectId, storeId);
        }
    }

    /**
     * Holds the request variables in two forms that must agree: the insertion-ordered map returned
     * by b() and the writer callback returned by a(). Both include storeId under the same
     * condition, its b flag, so a change to one path must be made in the other as well.
     */
    public static final class Variables extends b.b.a.i.g_2.b_2 {
        private final @NotNull String projectId;

        private final b.b.a.i.b_2<String> storeId;

        /**
         * transient keeps the map out of Java serialization. The map is filled only in the
         * constructor and is exposed read-only by b(), and LinkedHashMap keeps projectId ahead of
         * storeId.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull String projectId, b.b.a.i.b_2<String> storeId) {
            this.projectId = projectId;
            this.storeId = storeId;
            this.valueMap.put("projectId", projectId);
            // storeId enters the map only when its b flag is true. For example, projectId "p1"
            // with the flag false gives the one-entry map {projectId=p1}. With the flag true and
            // "s9" in its a field, the result is {projectId=p1, storeId=s9}.
            if (storeId.b) {
                this.valueMap.put("storeId", storeId.a);
            }
        }

        @Override
        public b.b.a.i.c_2 a() {
            // Returns a fresh callback on each call. When run, the callback reads the final fields
            // rather than the map, writes projectId first, and writes storeId only under the same
            // b-flag test the constructor uses.
            return new b.b.a.i.c_2() {
                @Override
                public void a(b.b.a.i.d_2 writer) {
                    writer.a("projectId", projectId);
                    if (storeId.b) {
                        writer.a("storeId", (String) storeId.a);
                    }
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            // Callers get an unmodifiable view, so any put through it throws
            // UnsupportedOperationException and the map stays as the constructor left it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root result, with one field per top-level selection. Either field may be null, which matches
     * the true flag given for both entries in FIELDS.
     */
    public static class Data implements b.b.a.i.g_2.a_2 {
        /**
         * Index 0 is maintenanceApp and index 1 is updateApp. The marshaller and DataMapper
         * address the array by these indexes, so reordering the array would swap the two fields.
         */
        static final b.b.a.i.k[] FIELDS;

        static {
            // For each top-level field this builds an argument description. Each argument gets
            // kind "Variable" plus the variableName of the query variable, and the result is
            // stored under the argument's own name. maintenanceApp gets only projectId, while
            // updateApp gets projectId and storeId, mirroring the variable references in
            // QUERY_DOCUMENT and the keys used in Variables.
            b.b.a.i.k[] fields = new b.b.a.i.k[2];
            b.b.a.i.r.f_2 maintenanceAppArguments = new b.b.a.i.r.f_2<>(1);
            b.b.a.i.r.f_2 maintenanceAppProjectId = new b.b.a.i.r.f_2<>(2);
            maintenanceAppProjectId.b("kind", "Variable");
            maintenanceAppProjectId.b("variableName", "projectId");
            maintenanceAppArguments.b("projectId", maintenanceAppProjectId.a());
            // Stored at index 0 of FIELDS. The true flag matches the @Nullable maintenanceApp
            // field.
            fields[0] = b.b.a.i.k.i("maintenanceApp", "maintenanceApp", maintenanceAppArguments.a(), true, Collections.emptyList());
            b.b.a.i.r.f_2 updateAppArguments = new b.b.a.i.r.f_2<>(2);
            b.b.a.i.r.f_2 updateAppProjectId = new b.b.a.i.r.f_2<>(2);
            updateAppProjectId.b("kind", "Variable");
            updateAppProjectId.b("variableName", "projectId");
            updateAppArguments.b("projectId", updateAppProjectId.a());
            b.b.a.i.r.f_2 updateAppStoreId = new b.b.a.i.r.f_2<>(2);
            updateAppStoreId.b("kind", "Variable");
            updateAppStoreId.b("variableName", "storeId");
            updateAppArguments.b("storeId", updateAppStoreId.a());
            // updateApp takes both variables, unlike maintenanceApp, which matches
            // updateApp(projectId: $projectId, storeId: $storeId) in the query text.
            fields[1] = b.b.a.i.k.i("updateApp", "updateApp", updateAppArguments.a(), true, Collections.emptyList());
            FIELDS = fields;
        }

        final @Nullable MaintenanceApp maintenanceApp;

        final @Nullable UpdateApp updateApp;

        /**
         * Lazily built toString cache; volatile makes a string written by one thread visible to
         * other threads. Two threads may both build it, and because the fields are final they
         * produce the same text as long as the nested values print the same.
         */
        private volatile String $toString;

        /**
         * Cached hash that is only valid once $hashCodeMemoized is true. A separate flag is needed
         * because a computed hash can itself be 0, so testing this field for zero could not tell
         * cached from uncached.
         */
        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Data(@Nullable MaintenanceApp maintenanceApp, @Nullable UpdateApp updateApp) {
            this.maintenanceApp = maintenanceApp;
            this.updateApp = updateApp;
        }

        public @Nullable MaintenanceApp maintenanceApp() {
            return this.maintenanceApp;
        }

        public @Nullable UpdateApp updateApp() {
            return this.updateApp;
        }

        @Override
        public b.b.a.i.m a() {
            return new b.b.a.i.m() {
                @Override public void a(b.b.a.i.o writer) {
                    // A missing child is passed to writer.g as null rather than skipped, so both
                    // FIELDS entries are handed to the writer on every call.
                    writer.g(FIELDS[0], maintenanceApp != null ? maintenanceApp.marshaller() : null);
                    writer.g(FIELDS[1], updateApp != null ? updateApp.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // With both fields null, this builds Data{maintenanceApp=null, updateApp=null}.
            if ($toString == null) {
                $toString = "Data{"
                        + "maintenanceApp=" + maintenanceApp + ", "
                        + "updateApp=" + updateApp
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Each field is compared null-safely: two nulls are equal, null against non-null
                // is not, and two non-null values use their own equals.
                return ((this.maintenanceApp == null) ? (that.maintenanceApp == null) : this.maintenanceApp.equals(that.maintenanceApp))
                        && ((this.updateApp == null) ? (that.updateApp == null) : this.updateApp.equals(that.updateApp));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's
                // hash, using 0 for null; int overflow wraps around. With both fields null:
                // 1*1000003 = 1000003, XOR 0 keeps it, times 1000003 wraps to -721379959, and XOR
                // 0 leaves -721379959.
                int h = 1;
                h *= 1000003;
                h ^= (maintenanceApp == null) ? 0 : maintenanceApp.hashCode();
                h *= 1000003;
                h ^= (updateApp == null) ? 0 : updateApp.hashCode();
                // The hash is written before the flag. Because both are volatile, a thread that
                // sees the flag as true also sees the stored hash and never returns a stale 0.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds no state apart from its two sub-mappers, which are created once per DataMapper and
         * reused for every read.
         */
        public static final class DataMapper implements b.b.a.i.l<Data> {
            final MaintenanceApp.MaintenanceAppMapper maintenanceAppFieldMapper = new MaintenanceApp.MaintenanceAppMapper();

            final UpdateApp.UpdateAppMapper updateAppFieldMapper = new UpdateApp.UpdateAppMapper();

            @Override
            public Data a(b.b.a.i.n reader) {
                // Reads FIELDS index 0, then index 1, in the same positions as the Data
                // constructor's (maintenanceApp, updateApp) parameters. Each nested object is
                // built by a callback that hands the reader to the matching sub-mapper.
                return new Data(
                        reader.b(Data.FIELDS[0], new b.b.a.i.n.c_2<MaintenanceApp>() {
                            @Override
                            public MaintenanceApp a(b.b.a.i.n reader) {
                                return maintenanceAppFieldMapper.a(reader);
                            }
                        }),
                        reader.b(Data.FIELDS[1], new b.b.a.i.n.c_2<UpdateApp>() {
                            @Override
                            public UpdateApp a(b.b.a.i.n reader) {
                                return updateAppFieldMapper.a(reader);
                            }
                        })
                );
            }
        }
    }

    /**
     * Result of the maintenanceApp selection. Only typename is required; every other field may be
     * null, and the message selection is held as a list of Message2.
     */
    public static class MaintenanceApp {
        /**
         * Entries follow the selection order in QUERY_DOCUMENT. The boolean is false only for
         * __typename, which is the only field the constructor passes to g_2.b. The marshaller and
         * mapper address the entries as indexes 0 to 6.
         */
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
                b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
                b.b.a.i.k.i("store", "store", null, true, Collections.emptyList()),
                b.b.a.i.k.j("store_id", "store_id", null, true, Collections.emptyList()),
                b.b.a.i.k.h("message", "message", null, true, Collections.emptyList()),
                b.b.a.i.k.j("url", "url", null, true, Collections.emptyList()),
                b.b.a.i.k.j("startedAt", "startedAt", null, true, Collections.emptyList()),
                b.b.a.i.k.j("endedAt", "endedAt", null, true, Collections.emptyList())
        };

        final @NotNull String typename;

        final @Nullable Store store;

        final @Nullable String storeId;

        /**
         * Filled from the message selection. The mapper reads it with reader.d and a per-item
         * callback, and the marshaller casts each item to Message2, so the list must contain only
         * Message2 items.
         */
        final @Nullable List<Message2> messages;

        final @Nullable String url;

        final @Nullable String startedAt;

        final @Nullable String endedAt;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public MaintenanceApp(@NotNull String typename, @Nullable Store store, @Nullable String storeId, @Nullable List<Message2> messages, @Nullable String url, @Nullable String startedAt, @Nullable String endedAt) {
            // Only typename goes through g_2.b with a message. Every other argument, null
            // included, is stored as given, and the list is kept by reference.
            this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.store = store;
            this.storeId = storeId;
            this.messages = messages;
            this.url = url;
            this.startedAt = startedAt;
            this.endedAt = endedAt;
        }

        public @Nullable Store store() {
            return this.store;
        }

        public @Nullable List<Message2> messages() {
            return this.messages;
        }

        public @Nullable String url() {
            return this.url;
        }

        public @Nullable String startedAt() {
            return this.startedAt;
        }

        public @Nullable String endedAt() {
            return this.endedAt;
        }

        /**
         * Writes the seven fields in FIELDS index order. store is written as null when absent, and
         * messages goes through writer.c with a callback that hands each item's own marshaller to
         * the list-item writer.
         */
        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override public void a(b.b.a.i.o writer) {
                    writer.e(FIELDS[0], typename);
                    writer.g(FIELDS[1], store != null ? store.marshaller() : null);
                    writer.e(FIELDS[2], storeId);
                    writer.c(FIELDS[3], messages, new b.b.a.i.o.b_2() {
                        @Override
                        public void a(Object item, b.b.a.i.o.a_2 listItemWriter) {
                            listItemWriter.b(((Message2) item).marshaller());
                        }
                    });
                    writer.e(FIELDS[4], url);
                    writer.e(FIELDS[5], startedAt);
                    writer.e(FIELDS[6], endedAt);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // The keys use the query's names store_id and message rather than the Java field
                // names; for example, a value with only typename "T" set prints
                // MaintenanceApp{__typename=T, store=null, store_id=null, message=null, url=null,
                // startedAt=null, endedAt=null}.
                $toString = "MaintenanceApp{"
                        + "__typename=" + typename + ", "
                        + "store=" + store + ", "
                        + "store_id=" + storeId + ", "
                        + "message=" + messages + ", "
                        + "url=" + url + ", "
                        + "startedAt=" + startedAt + ", "
                        + "endedAt=" + endedAt
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof MaintenanceApp) {
                MaintenanceApp that = (MaintenanceApp) o;
                // typename is compared without a null guard, unlike the other six fields, on the
                // strength of its @NotNull annotation.
                return this.typename.equals(that.typename)
                        && ((this.store == null) ? (that.store == null) : this.store.equals(that.store))
                        && ((this.storeId == null) ? (that.storeId == null) : this.storeId.equals(that.storeId))
                        && ((this.messages == null) ? (that.messages == null) : this.messages.equals(that.messages))
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
                        && ((this.startedAt == null) ? (that.startedAt == null) : this.startedAt.equals(that.startedAt))
                        && ((this.endedAt == null) ? (that.endedAt == null) : this.endedAt.equals(that.endedAt));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Uses the same multiply-by-1000003-and-XOR scheme as Data across seven fields in
                // FIELDS order, so reordering these steps changes the resulting value.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (store == null) ? 0 : store.hashCode();
                h *= 1000003;
                h ^= (storeId == null) ? 0 : storeId.hashCode();
                h *= 1000003;
                h ^= (messages == null) ? 0 : messages.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                h *= 1000003;
                h ^= (startedAt == null) ? 0 : startedAt.hashCode();
                h *= 1000003;
                h ^= (endedAt == null) ? 0 : endedAt.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one Store mapper and one Message2 mapper, created once per instance and reused for
         * every object it reads.
         */
        public static final class MaintenanceAppMapper implements b.b.a.i.l<MaintenanceApp> {
            final Store.StoreMapper storeFieldMapper = new Store.StoreMapper();

            final Message2.MessageMapper message2FieldMapper = new Message2.MessageMapper();

            @Override
            public MaintenanceApp a(b.b.a.i.n reader) {
                // The argument order mirrors FIELDS indexes 0 to 6. Index 3 is read item by item,
                // and each item is passed as an object reader to message2FieldMapper.
                return new MaintenanceApp(
                        reader.g(FIELDS[0]),
                        reader.b(FIELDS[1], new b.b.a.i.n.c_2<Store>() {
                            @Override
                            public Store a(b.b.a.i.n reader) {
                                return storeFieldMapper.a(reader);
                            }
                        }),
                        reader.g(FIELDS[2]),
                        reader.d(FIELDS[3], new b.b.a.i.n.b_2<Message2>() {
                            @Override
                            public Message2 a(b.b.a.i.n.a_2 reader) {
                                return reader.b(new b.b.a.i.n.c_2<Message2>() {
                                    @Override
                                    public Message2 a(b.b.a.i.n reader) {
                                        return message2FieldMapper.a(reader);
                                    }
                                });
                            }
                        }),
                        reader.g(FIELDS[4]),
                        reader.g(FIELDS[5]),
                        reader.g(FIELDS[6])
                );
            }
        }
    }

    /**
     * One entry of the message list. The GraphQL field default is held as isDefault because
     * default is a reserved word in Java.
     */
    public static class Message2 {
        /**
         * Index 1 (default) is declared through k.d, and the marshaller and mapper use writer.d
         * and reader.e for it. The other three String entries are read with reader.g.
         */
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
                b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
                b.b.a.i.k.d("default", "default", null, true, Collections.emptyList()),
                b.b.a.i.k.j("lang", "lang", null, true, Collections.emptyList()),
                b.b.a.i.k.j("value", "value", null, true, Collections.emptyList())
        };

        final @NotNull String typename;

        final @Nullable Boolean isDefault;

        final @Nullable String lang;

        final @Nullable String value;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Only typename goes through g_2.b; isDefault, lang and value may each be null.
         */
        public Message2(@NotNull String typename, @Nullable Boolean isDefault, @Nullable String lang, @Nullable String value) {
            this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.isDefault = isDefault;
            this.lang = lang;
            this.value = value;
        }

        public @Nullable Boolean isDefault() {
            return this.isDefault;
        }

        public @Nullable String lang() {
            return this.lang;
        }

        public @Nullable String value() {
            return this.value;
        }

        /**
         * Writes typename, isDefault, lang and value in FIELDS index order 0 to 3.
         */
        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override public void a(b.b.a.i.o writer) {
                    writer.e(FIELDS[0], typename);
                    writer.d(FIELDS[1], isDefault);
                    writer.e(FIELDS[2], lang);
                    writer.e(FIELDS[3], value);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // The label is Message and the key is default_, not isDefault; for example,
                // typename "T" with the other fields null prints Message{__typename=T,
                // default_=null, lang=null, value=null}.
                $toString = "Message{"
                        + "__typename=" + typename + ", "
                        + "default_=" + isDefault + ", "
                        + "lang=" + lang + ", "
                        + "value=" + value
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Message2) {
                Message2 that = (Message2) o;
                // typename is compared directly, and the Boolean and the two Strings are compared
                // null-safely.
                return this.typename.equals(that.typename)
                        && ((this.isDefault == null) ? (that.isDefault == null) : this.isDefault.equals(that.isDefault))
                        && ((this.lang == null) ? (that.lang == null) : this.lang.equals(that.lang))
                        && ((this.value == null) ? (that.value == null) : this.value.equals(that.value));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Uses the same 1000003 scheme over four fields, with 0 standing in for a null
                // isDefault, lang or value.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (isDefault == null) ? 0 : isDefault.hashCode();
                h *= 1000003;
                h ^= (lang == null) ? 0 : lang.hashCode();
                h *= 1000003;
                h ^= (value == null) ? 0 : value.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Has no sub-mappers and builds Message2 straight from four reads in FIELDS order, with
         * reader.e supplying the Boolean at index 1.
         */
        public static final class MessageMapper implements b.b.a.i.l<Message2> {
            @Override
            public Message2 a(b.b.a.i.n reader) {
                return new Message2(
                        reader.g(FIELDS[0]),
                        reader.e(FIELDS[1]),
                        reader.g(FIELDS[2]),
                        reader.g(FIELDS[3])
                );
            }
        }
    }

    /**
     * Three optional Strings under a required typename, as selected under maintenanceApp.store.
     * AppId has the same field list but is a separate class, and equals only matches instances of
     * the same class, so a Store never equals an AppId.
     */
    public static class Store {
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
                b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
                b.b.a.i.k.j("google", "google", null, true, Collections.emptyList()),
                b.b.a.i.k.j("one", "one", null, true, Collections.emptyList()),
                b.b.a.i.k.j("galaxy", "galaxy", null, true, Collections.emptyList())
        };

        final @NotNull String typename;

        final @Nullable String google;

        final @Nullable String one;

        final @Nullable String galaxy;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Only typename goes through g_2.b; google, one and galaxy are stored as given, null
         * included.
         */
        public Store(@NotNull String typename, @Nullable String google, @Nullable String one, @Nullable String galaxy) {
            this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.google = google;
            this.one = one;
            this.galaxy = galaxy;
        }

        public @Nullable String google() {
            return this.google;
        }

        public @Nullable String one() {
            return this.one;
        }

        public @Nullable String galaxy() {
            return this.galaxy;
        }

        /**
         * Writes all four entries in FIELDS order, null values included.
         */
        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override public void a(b.b.a.i.o writer) {
                    writer.e(FIELDS[0], typename);
                    writer.e(FIELDS[1], google);
                    writer.e(FIELDS[2], one);
                    writer.e(FIELDS[3], galaxy);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // For example, typename "T" with only google set to "g" prints Store{__typename=T,
                // google=g, one=null, galaxy=null}.
                $toString = "Store{"
                        + "__typename=" + typename + ", "
                        + "google=" + google + ", "
                        + "one=" + one + ", "
                        + "galaxy=" + galaxy
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Store) {
                Store that = (Store) o;
                // The three optional Strings are compared null-safely after the direct typename
                // comparison.
                return this.typename.equals(that.typename)
                        && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
                        && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
                        && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Uses the same 1000003 scheme as the other types, in FIELDS order, with 0
                // standing in for each null String.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (google == null) ? 0 : google.hashCode();
                h *= 1000003;
                h ^= (one == null) ? 0 : one.hashCode();
                h *= 1000003;
                h ^= (galaxy == null) ? 0 : galaxy.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Has no sub-mappers and reads the four String entries in FIELDS order, matching the
         * constructor's parameter order.
         */
        public static final class StoreMapper implements b.b.a.i.l<Store> {
            @Override
            public Store a(b.b.a.i.n reader) {
                return new Store(
                        reader.g(FIELDS[0]),
                        reader.g(FIELDS[1]),
                        reader.g(FIELDS[2]),
                        reader.g(FIELDS[3])
                );
            }
        }
    }

    /**
     * Result of updateApp. Unlike the other nested types it has three required fields, typename,
     * storeId and projectId, each stored through g_2.b with a message naming the JSON key.
     * version, versionCode and isForce may be null.
     */
    public static class UpdateApp {
        /**
         * false marks exactly the three fields the constructor passes to g_2.b: __typename,
         * store_id and project_id. version_code is held as a String, and is_force is declared
         * through k.d, as Message2's default is.
         */
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
                b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
                b.b.a.i.k.j("store_id", "store_id", null, false, Collections.emptyList()),
                b.b.a.i.k.j("version", "version", null, true, Collections.emptyList()),
                b.b.a.i.k.j("version_code", "version_code", null, true, Collections.emptyList()),
                b.b.a.i.k.d("is_force", "is_force", null, true, Collections.emptyList()),
                b.b.a.i.k.i("project_id", "project_id", null, false, Collections.emptyList())
        };

        final @NotNull String typename;

        final @NotNull String storeId;

        final @Nullable String version;

        final @Nullable String versionCode;

        final @Nullable Boolean isForce;

        final @NotNull ProjectId projectId;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * typename, storeId and projectId are each stored as the result of g_2.b with their own
         * message, so a maintainer adding a required field should follow the same pattern and set
         * its FIELDS flag to false.
         */
        public UpdateApp(@NotNull String typename, @NotNull String storeId, @Nullable String version, @Nullable String versionCode, @Nullable Boolean isForce, @NotNull ProjectId projectId) {
            this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.storeId = b.b.a.i.r.g_2.b(storeId, "store_id == null");
            this.version = version;
            this.versionCode = versionCode;
            this.isForce = isForce;
            this.projectId = b.b.a.i.r.g_2.b(projectId, "project_id == null");
        }

        public @NotNull String storeId() {
            return this.storeId;
        }

        public @Nullable String version() {
            return this.version;
        }

        public @Nullable String versionCode() {
            return this.versionCode;
        }

        public @Nullable Boolean isForce() {
            return this.isForce;
        }

        /**
         * Writes indexes 0 to 5 in order. projectId's marshaller is called without a null guard,
         * unlike the optional children elsewhere, because that field is required.
         */
        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override public void a(b.b.a.i.o writer) {
                    writer.e(FIELDS[0], typename);
                    writer.e(FIELDS[1], storeId);
                    writer.e(FIELDS[2], version);
                    writer.e(FIELDS[3], versionCode);
                    writer.d(FIELDS[4], isForce);
                    writer.g(FIELDS[5], projectId.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // For example, typename "T", storeId "s" and the optional fields null prints
                // UpdateApp{__typename=T, store_id=s, version=null, version_code=null,
                // is_force=null, project_id=...}, where the last part is the ProjectId text.
                $toString = "UpdateApp{"
                        + "__typename=" + typename + ", "
                        + "store_id=" + storeId + ", "
                        + "version=" + version + ", "
                        + "version_code=" + versionCode + ", "
                        + "is_force=" + isForce + ", "
                        + "project_id=" + projectId
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateApp) {
                UpdateApp that = (UpdateApp) o;
                // storeId and projectId, like typename, are compared without null guards; the
                // three optional fields are compared null-safely.
                return this.typename.equals(that.typename)
                        && this.storeId.equals(that.storeId)
                        && ((this.version == null) ? (that.version == null) : this.version.equals(that.version))
                        && ((this.versionCode == null) ? (that.versionCode == null) : this.versionCode.equals(that.versionCode))
                        && ((this.isForce == null) ? (that.isForce == null) : this.isForce.equals(that.isForce))
                        && this.projectId.equals(that.projectId);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Six rounds of the 1000003 scheme in FIELDS order. storeId and projectId are
                // hashed without a null check, and the nullable fields add 0 when absent.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= storeId.hashCode();
                h *= 1000003;
                h ^= (version == null) ? 0 : version.hashCode();
                h *= 1000003;
                h ^= (versionCode == null) ? 0 : versionCode.hashCode();
                h *= 1000003;
                h ^= (isForce == null) ? 0 : isForce.hashCode();
                h *= 1000003;
                h ^= projectId.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one ProjectId mapper, created once per instance and reused for every UpdateApp it
         * reads.
         */
        public static final class UpdateAppMapper implements b.b.a.i.l<UpdateApp> {
            final ProjectId.ProjectIdMapper projectIdFieldMapper = new ProjectId.ProjectIdMapper();

            @Override
            public UpdateApp a(b.b.a.i.n reader) {
                // Reads indexes 0 to 5 in order, with reader.e for the Boolean at index 4. Index 5
                // builds the nested ProjectId through projectIdFieldMapper.
                return new UpdateApp(
                        reader.g(FIELDS[0]),
                        reader.g(FIELDS[1]),
                        reader.g(FIELDS[2]),
                        reader.g(FIELDS[3]),
                        reader.e(FIELDS[4]),
                        reader.b(FIELDS[5], new b.b.a.i.n.c_2<ProjectId>() {
                            @Override
                            public ProjectId a(b.b.a.i.n reader) {
                                return projectIdFieldMapper.a(reader);
                            }
                        })
                );
            }
        }
    }

    /**
     * Object returned under updateApp.project_id. It carries only a required typename and an
     * optional AppId.
     */
    public static class ProjectId {
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
                b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
                b.b.a.i.k.i("app_id", "app_id", null, true, Collections.emptyList())
        };

        final @NotNull String typename;

        final @Nullable AppId appId;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * typename goes through g_2.b, and appId may be null.
         */
        public ProjectId(@NotNull String typename, @Nullable AppId appId) {
            this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.appId = appId;
        }

        /**
         * Writes typename, then the AppId through its own marshaller, or null when there is no
         * AppId.
         */
        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override public void a(b.b.a.i.o writer) {
                    writer.e(FIELDS[0], typename);
                    writer.g(FIELDS[1], appId != null ? appId.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // The label is Project_id and the key is app_id, following the query's names.
                $toString = "Project_id{"
                        + "__typename=" + typename + ", "
                        + "app_id=" + appId
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProjectId) {
                ProjectId that = (ProjectId) o;
                // typename is compared directly and appId null-safely.
                return this.typename.equals(that.typename)
                        && ((this.appId == null) ? (that.appId == null) : this.appId.equals(that.appId));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Uses two rounds of the 1000003 scheme; a null appId contributes 0 in the second
                // round.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (appId == null) ? 0 : appId.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one AppId mapper that is reused for every ProjectId it reads.
         */
        public static final class ProjectIdMapper implements b.b.a.i.l<ProjectId> {
            final AppId.AppIdMapper appIdFieldMapper = new AppId.AppIdMapper();

            @Override
            public ProjectId a(b.b.a.i.n reader) {
                // Reads typename at index 0, then builds the AppId at index 1 through
                // appIdFieldMapper.
                return new ProjectId(
                        reader.g(FIELDS[0]),
                        reader.b(FIELDS[1], new b.b.a.i.n.c_2<AppId>() {
                            @Override
                            public AppId a(b.b.a.i.n reader) {
                                return appIdFieldMapper.a(reader);
                            }
                        })
                );
            }
        }
    }

    /**
     * Same layout as Store, three optional Strings under a required typename, but read from
     * updateApp.project_id.app_id.
     */
    public static class AppId {
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
                b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
                b.b.a.i.k.j("google", "google", null, true, Collections.emptyList()),
                b.b.a.i.k.j("one", "one", null, true, Collections.emptyList()),
                b.b.a.i.k.j("galaxy", "galaxy", null, true, Collections.emptyList())
        };

        final @NotNull String typename;

        final @Nullable String google;

        final @Nullable String one;

        final @Nullable String galaxy;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Only typename goes through g_2.b; google, one and galaxy may each be null.
         */
        public AppId(@NotNull String typename, @Nullable String google, @Nullable String one, @Nullable String galaxy) {
            this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.google = google;
            this.one = one;
            this.galaxy = galaxy;
        }

        /**
         * Writes the four entries in FIELDS order, null values included.
         */
        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override public void a(b.b.a.i.o writer) {
                    writer.e(FIELDS[0], typename);
                    writer.e(FIELDS[1], google);
                    writer.e(FIELDS[2], one);
                    writer.e(FIELDS[3], galaxy);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // For example, typename "T" with only galaxy set to "x" prints
                // App_id{__typename=T, google=null, one=null, galaxy=x}.
                $toString = "App_id{"
                        + "__typename=" + typename + ", "
                        + "google=" + google + ", "
                        + "one=" + one + ", "
                        + "galaxy=" + galaxy
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AppId) {
                AppId that = (AppId) o;
                // The three optional Strings are compared null-safely after the direct typename
                // comparison.
                return this.typename.equals(that.typename)
                        && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
                        && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
                        && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same four-round 1000003 scheme as Store, so a Store and an AppId with equal
            // field values hash alike even though equals keeps them apart.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (google == null) ? 0 : google.hashCode();
                h *= 1000003;
                h ^= (one == null) ? 0 : one.hashCode();
                h *= 1000003;
                h ^= (galaxy == null) ? 0 : galaxy.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Has no sub-mappers and reads the four String entries in FIELDS order, matching the
         * constructor's parameters.
         */
        public static final class AppIdMapper implements b.b.a.i.l<AppId> {
            @Override
            public AppId a(b.b.a.i.n reader) {
                return new AppId(
                        reader.g(FIELDS[0]),
                        reader.g(FIELDS[1]),
                        reader.g(FIELDS[2]),
                        reader.g(FIELDS[3])
                );
            }
        }
    }
}
