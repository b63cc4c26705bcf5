/*
 * Defines the NoticeCount GraphQL query, which takes a required projectId and storeId, together
 * with the immutable classes its response is read into. Data holds an optional NoticeApp; a
 * NoticeApp holds a count, a base URL and a list of Edge; each Edge holds an optional Node2; each
 * Node2 holds a list of Image. Reading runs top-down through DataMapper, NoticeAppMapper,
 * EdgeMapper, NodeMapper and ImageMapper, each mapper owning the next, and writing runs the same
 * way through each class's marshaller. Every nested class keeps a FIELDS array that follows its
 * selection order in the query text. The value classes compute hashCode and toString once and
 * cache them.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoticeCountQuery implements b.b.a.i.i {
    /**
     * Its name must stay equal to the operation name in the query text, NoticeCount; one shared
     * instance serves every query object.
     */
    public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
        @Override
        public String name() {
            return "NoticeCount";
        }
    };
    /**
     * Built once in the constructor and returned by e() on every call, so a query object always
     * carries the same two ids.
     */
    private final Variables variables;

    /**
     * The argument must be a NoticeCountQuery.Data, or the cast throws ClassCastException.
     * normalizeData returns its input, so the same object comes back.
     */
    @Override
    public Object d(b.b.a.i.g_2.a_2 operationData) {
        NoticeCountQuery.Data data = (NoticeCountQuery.Data)operationData;
        this.normalizeData(data);
        return data;
    }

    /**
     * A fixed constant that does not depend on the variables, so every instance returns the same
     * string.
     */
    @Override
    public String a() {
        return "0b21f0b3bbdfaed343890cf988fc3ebc0924322eba78bcf9d22c47f685f857da";
    }

    /**
     * Both ids get the same g_2.b check that build() applies, each with a message naming the
     * argument, before Variables is created. projectId is checked first.
     */
    public NoticeCountQuery(@NotNull String projectId, @NotNull String storeId) {
        b.b.a.i.r.g_2.b(projectId, "projectId == null");
        b.b.a.i.r.g_2.b(storeId, "storeId == null");
        this.variables = new NoticeCountQuery.Variables(projectId, storeId);
    }

    /**
     * The selection order in this text fixes the FIELDS order of every nested class: noticeApp
     * lists __typename, totalCount, baseUrl, edges; edges lists __typename, node; node lists
     * __typename, id, image, url, scheme; image lists __typename, lang, value, default. Editing
     * the text needs matching edits to FIELDS, the mappers and the marshallers, and the argument
     * names must match the Variables keys and the variableName entries in Data's static block.
     */
    @Override
    public String c() {
        return "query NoticeCount($projectId: String!, $storeId: String!) {\n  noticeApp(projectId: $projectId, storeId: $storeId) {\n    __typename\n    totalCount\n    baseUrl\n    edges {\n      __typename\n      node {\n        __typename\n        id\n        image {\n          __typename\n          lang\n          value\n          default\n        }\n        url\n        scheme\n      }\n    }\n  }\n}";
    }

    /**
     * Returns its argument unchanged, so d() hands back exactly the object it received.
     */
    public NoticeCountQuery.Data normalizeData(NoticeCountQuery.Data data) {
        return data;
    }

    /**
     * Builds a new DataMapper, and with it a new chain of child mappers, on each call.
     */
    @Override
    public b.b.a.i.l<NoticeCountQuery.Data> b() {
        return new NoticeCountQuery.Data.DataMapper();
    }

    @Override
    public b.b.a.i.h name() {
        return OPERATION_NAME;
    }

    @NotNull
    public static NoticeCountQuery.Builder builder() {
        return new NoticeCountQuery.Builder();
    }

    /**
     * Returns the same Variables instance on each call.
     */
    @Override
    public NoticeCountQuery.Variables e() {
        return this.variables;
    }

    /**
     * Both fields start null and are filled by the setters. Because the constructor is
     * package-private, builder() is the public way in.
     */
    public static final class Builder {
        @NotNull
        private String projectId;
        @NotNull
        private String storeId;

        Builder() {
        }

        @NotNull
        public NoticeCountQuery.Builder setProjectId(@NotNull String projectId) {
            this.projectId = projectId;
            return this;
        }

        @NotNull
        public NoticeCountQuery.Builder setStoreId(@NotNull String storeId) {
            this.storeId = storeId;
            return this;
        }

        /**
         * projectId is checked first, so calling build() with neither setter used fails on the
         * projectId message. The constructor then repeats both checks.
         */
        @NotNull
        public NoticeCountQuery build() {
            b.b.a.i.r.g_2.b(this.projectId, "projectId == null");
            b.b.a.i.r.g_2.b(this.storeId, "storeId == null");
            return new NoticeCountQuery(this.projectId, this.storeId);
        }
    }

    /**
     * Value for one notice node: typename and id are required, while image, url and scheme may be
     * null. Instances do not change after construction, and the cached hashCode and toString
     * depend on that.
     */
    public static class Node2 {
        @NotNull
        final String typename;
        @NotNull
        final String id;
        @Nullable
        final List<NoticeCountQuery.Image> image;
        @Nullable
        final String url;
        @Nullable
        final String scheme;
        /**
         * These are lazy caches written on first use; volatile makes a written value visible to
         * other threads. Two threads may both compute on first use, and both get the same result
         * because the fields are final.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * The order is part of the contract: the marshaller and NodeMapper address these entries
         * by index 0 to 4, in the order of the node selection in the query. id is built by a
         * different factory with CustomType.ID, and both sides cast it to k.c_2, so
         * changing its factory breaks those casts.
         */
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()), b.b.a.i.k.e("id", "id", null, false, CustomType.ID, Collections.emptyList()), b.b.a.i.k.h("image", "image", null, true, Collections.emptyList()), b.b.a.i.k.j("url", "url", null, true, Collections.emptyList()), b.b.a.i.k.j("scheme", "scheme", null, true, Collections.emptyList())};

        /**
         * The image list is stored as given, not copied, so a caller must not change it
         * afterwards, or the cached hash and string no longer match the contents.
         */
        public Node2(@NotNull String typename, @NotNull String id, @Nullable List<NoticeCountQuery.Image> image, @Nullable String url, @Nullable String scheme) {
            b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.typename = typename;
            b.b.a.i.r.g_2.b(id, "id == null");
            this.id = id;
            this.image = image;
            this.url = url;
            this.scheme = scheme;
        }

        @Nullable
        public List<NoticeCountQuery.Image> getImage() {
            return this.image;
        }

        @Nullable
        public String getUrl() {
            return this.url;
        }

        @Nullable
        public String getScheme() {
            return this.scheme;
        }

        /**
         * Writes the five fields in FIELDS order. Each element of the image list is written
         * through that Image's own marshaller, so the nesting repeats one level down.
         */
        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override
                public void a(b.b.a.i.o writer) {
                    writer.e(NoticeCountQuery.Node2.FIELDS[0], NoticeCountQuery.Node2.this.typename);
                    writer.b((b.b.a.i.k.c_2)NoticeCountQuery.Node2.FIELDS[1], NoticeCountQuery.Node2.this.id);
                    writer.c(NoticeCountQuery.Node2.FIELDS[2], NoticeCountQuery.Node2.this.image, new b.b.a.i.o.b_2() {
                        @Override
                        public void a(Object value, b.b.a.i.o.a_2 listItemWriter) {
                            listItemWriter.b(((NoticeCountQuery.Image)value).marshaller());
                        }
                    });
                    writer.e(NoticeCountQuery.Node2.FIELDS[3], NoticeCountQuery.Node2.this.url);
                    writer.e(NoticeCountQuery.Node2.FIELDS[4], NoticeCountQuery.Node2.this.scheme);
                }
            };
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof NoticeCountQuery.Node2)) {
                return false;
            } else {
                NoticeCountQuery.Node2 that = (NoticeCountQuery.Node2)o;
                // All five fields must match, and a nullable field equals null only when the other
                // side is null too. The nested ternaries return false at the first mismatch,
                // checking typename, id, image, url and scheme in that order.
                return !this.typename.equals(that.typename)?false:(!this.id.equals(that.id)?false:(this.image == null?that.image == null:this.image.equals(that.image))?(this.url == null?that.url == null:this.url.equals(that.url))?(this.scheme == null?that.scheme == null:this.scheme.equals(that.scheme)):false:false);
            }
        }

        /**
         * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in
         * the field's hash, with null counting as 0; int overflow wraps. hashCodeComputed is
         * written after cachedHashCode, so a reader that sees the flag true also sees the stored
         * hash.
         */
        public int hashCode() {
            if(!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.image == null?0:this.image.hashCode();
                h *= 1000003;
                h ^= this.url == null?0:this.url.hashCode();
                h *= 1000003;
                h ^= this.scheme == null?0:this.scheme.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Prints the label Node, the query's field name, rather than the class name; the string is
         * built once and then reused.
         */
        public String toString() {
            if(this.cachedToString == null) {
                this.cachedToString = "Node{__typename=" + this.typename + ", id=" + this.id + ", image=" + this.image + ", url=" + this.url + ", scheme=" + this.scheme + "}";
            }

            return this.cachedToString;
        }

        /**
         * One ImageMapper serves every image of every node this mapper reads; it has no fields, so
         * it carries nothing between reads.
         */
        public static final class NodeMapper implements b.b.a.i.l<NoticeCountQuery.Node2> {
            final NoticeCountQuery.Image.ImageMapper imageMapper = new NoticeCountQuery.Image.ImageMapper();

            public NodeMapper() {
            }

            @Override
            public NoticeCountQuery.Node2 a(b.b.a.i.n reader) {
                // Reads the entries by the same indices the marshaller writes; the Node2
                // constructor then runs the typename and id checks on the values read.
                String __typename = reader.g(NoticeCountQuery.Node2.FIELDS[0]);
                String id = (String)reader.a((b.b.a.i.k.c_2)NoticeCountQuery.Node2.FIELDS[1]);
                // Reading the list takes two callbacks: the outer one returns one Image from an
                // item reader, and the inner one hands that item's object reader to imageMapper.
                List<NoticeCountQuery.Image> image = reader.d(NoticeCountQuery.Node2.FIELDS[2], new b.b.a.i.n.b_2<NoticeCountQuery.Image>() {
                    @Override
                    public NoticeCountQuery.Image a(b.b.a.i.n.a_2 reader) {
                        return reader.b(new b.b.a.i.n.c_2<NoticeCountQuery.Image>() {
                            @Override
                            public NoticeCountQuery.Image a(b.b.a.i.n reader) {
                                return NodeMapper.this.imageMapper.a(reader);
                            }
                        });
                    }
                });
                String url = reader.g(NoticeCountQuery.Node2.FIELDS[3]);
                String scheme = reader.g(NoticeCountQuery.Node2.FIELDS[4]);
                return new NoticeCountQuery.Node2(__typename, id, image, url, scheme);
            }
        }
    }

    /**
     * Value for one image entry; only typename is required.
     */
    public static class Image {
        @NotNull
        final String typename;
        @Nullable
        final String lang;
        @Nullable
        final String value;
        /**
         * Carries the query's default field under another name because default is a Java keyword;
         * toString labels it default_.
         */
        @Nullable
        final Boolean defaultValue;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * Indices 0 to 3 follow the image selection. Index 3 is the only Boolean entry and is
         * written with writer.d and read with reader.e, so its factory, writer call and reader
         * call must change together.
         */
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()), b.b.a.i.k.j("lang", "lang", null, true, Collections.emptyList()), b.b.a.i.k.j("value", "value", null, true, Collections.emptyList()), b.b.a.i.k.d("default", "default", null, true, Collections.emptyList())};

        public Image(@NotNull String typename, @Nullable String lang, @Nullable String value, @Nullable Boolean defaultValue) {
            b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.typename = typename;
            this.lang = lang;
            this.value = value;
            this.defaultValue = defaultValue;
        }

        @Nullable
        public String getLang() {
            return this.lang;
        }

        @Nullable
        public String getValue() {
            return this.value;
        }

        @Nullable
        public Boolean getDefaultValue() {
            return this.defaultValue;
        }

        /**
         * Writes the four fields in FIELDS order, passing the nullable ones through even when they
         * are null.
         */
        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override
                public void a(b.b.a.i.o writer) {
                    writer.e(NoticeCountQuery.Image.FIELDS[0], NoticeCountQuery.Image.this.typename);
                    writer.e(NoticeCountQuery.Image.FIELDS[1], NoticeCountQuery.Image.this.lang);
                    writer.e(NoticeCountQuery.Image.FIELDS[2], NoticeCountQuery.Image.this.value);
                    writer.d(NoticeCountQuery.Image.FIELDS[3], NoticeCountQuery.Image.this.defaultValue);
                }
            };
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof NoticeCountQuery.Image)) {
                return false;
            } else {
                NoticeCountQuery.Image that = (NoticeCountQuery.Image)o;
                // Boolean values compare with equals, so two distinct Boolean objects holding true
                // count as equal.
                return this.typename.equals(that.typename) && (this.lang == null?that.lang == null:this.lang.equals(that.lang)) && (this.value == null?that.value == null:this.value.equals(that.value)) && (this.defaultValue == null?that.defaultValue == null:this.defaultValue.equals(that.defaultValue));
            }
        }

        /**
         * Uses the same scheme as Node2.hashCode. Worked example: with lang, value and
         * defaultValue all null, the last three steps XOR in 0, giving (1000003 ^ t) * 1000003 *
         * 1000003 * 1000003 in wrapped int arithmetic, where t is typename's hash; a true
         * defaultValue XORs in 1231 at the last step instead.
         */
        public int hashCode() {
            if(!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.lang == null?0:this.lang.hashCode();
                h *= 1000003;
                h ^= this.value == null?0:this.value.hashCode();
                h *= 1000003;
                h ^= this.defaultValue == null?0:this.defaultValue.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public String toString() {
            if(this.cachedToString == null) {
                this.cachedToString = "Image{__typename=" + this.typename + ", lang=" + this.lang + ", value=" + this.value + ", default_=" + this.defaultValue + "}";
            }

            return this.cachedToString;
        }

        /**
         * Has no fields, so one instance can be shared across reads, as NodeMapper does.
         */
        public static final class ImageMapper implements b.b.a.i.l<NoticeCountQuery.Image> {
            public ImageMapper() {
            }

            /**
             * Reads all four entries in index order and leaves the typename check to the Image
             * constructor.
             */
            @Override
            public NoticeCountQuery.Image a(b.b.a.i.n reader) {
                String __typename = reader.g(NoticeCountQuery.Image.FIELDS[0]);
                String lang = reader.g(NoticeCountQuery.Image.FIELDS[1]);
                String value = reader.g(NoticeCountQuery.Image.FIELDS[2]);
                Boolean defaultValue = reader.e(NoticeCountQuery.Image.FIELDS[3]);
                return new NoticeCountQuery.Image(__typename, lang, value, defaultValue);
            }
        }
    }

    /**
     * Holds the noticeApp result: typename and baseUrl are required, totalCount is a primitive
     * int, and edges may be null.
     */
    public static class NoticeApp {
        @NotNull
        final String typename;
        final int totalCount;
        @NotNull
        final String baseUrl;
        @Nullable
        final List<NoticeCountQuery.Edge> edges;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * totalCount (an int) at index 1 and edges (a list) at index 3 each pair with their own
         * writer call (a, c) and reader call (c, d), so those pairs must move together if the
         * order changes.
         */
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()), b.b.a.i.k.g("totalCount", "totalCount", null, false, Collections.emptyList()), b.b.a.i.k.j("baseUrl", "baseUrl", null, false, Collections.emptyList()), b.b.a.i.k.h("edges", "edges", null, true, Collections.emptyList())};

        public NoticeApp(@NotNull String typename, int totalCount, @NotNull String baseUrl, @Nullable List<NoticeCountQuery.Edge> edges) {
            b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.typename = typename;
            this.totalCount = totalCount;
            b.b.a.i.r.g_2.b(baseUrl, "baseUrl == null");
            this.baseUrl = baseUrl;
            this.edges = edges;
        }

        public int getTotalCount() {
            return this.totalCount;
        }

        @NotNull
        public String getBaseUrl() {
            return this.baseUrl;
        }

        @Nullable
        public List<NoticeCountQuery.Edge> getEdges() {
            return this.edges;
        }

        /**
         * Writes the fields in FIELDS order; each Edge element is written through its own
         * marshaller, which in turn writes its node.
         */
        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override
                public void a(b.b.a.i.o writer) {
                    writer.e(NoticeCountQuery.NoticeApp.FIELDS[0], NoticeCountQuery.NoticeApp.this.typename);
                    writer.a(NoticeCountQuery.NoticeApp.FIELDS[1], NoticeCountQuery.NoticeApp.this.totalCount);
                    writer.e(NoticeCountQuery.NoticeApp.FIELDS[2], NoticeCountQuery.NoticeApp.this.baseUrl);
                    writer.c(NoticeCountQuery.NoticeApp.FIELDS[3], NoticeCountQuery.NoticeApp.this.edges, new b.b.a.i.o.b_2() {
                        @Override
                        public void a(Object value, b.b.a.i.o.a_2 listItemWriter) {
                            listItemWriter.b(((NoticeCountQuery.Edge)value).marshaller());
                        }
                    });
                }
            };
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof NoticeCountQuery.NoticeApp)) {
                return false;
            } else {
                NoticeCountQuery.NoticeApp that = (NoticeCountQuery.NoticeApp)o;
                // totalCount compares with ==; the list compares with List.equals, element by
                // element through Edge.equals.
                return this.typename.equals(that.typename) && this.totalCount == that.totalCount && this.baseUrl.equals(that.baseUrl) && (this.edges == null?that.edges == null:this.edges.equals(that.edges));
            }
        }

        public int hashCode() {
            if(!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // The int is XORed in directly, which is also what Integer.hashCode gives; for a
                // totalCount of 3, this step flips the two lowest bits.
                h ^= this.totalCount;
                h *= 1000003;
                h ^= this.baseUrl.hashCode();
                h *= 1000003;
                h ^= this.edges == null?0:this.edges.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public String toString() {
            if(this.cachedToString == null) {
                this.cachedToString = "NoticeApp{__typename=" + this.typename + ", totalCount=" + this.totalCount + ", baseUrl=" + this.baseUrl + ", edges=" + this.edges + "}";
            }

            return this.cachedToString;
        }

        /**
         * One EdgeMapper, itself holding one NodeMapper, is reused for every edge.
         */
        public static final class NoticeAppMapper implements b.b.a.i.l<NoticeCountQuery.NoticeApp> {
            final NoticeCountQuery.Edge.EdgeMapper edgeMapper = new NoticeCountQuery.Edge.EdgeMapper();

            public NoticeAppMapper() {
            }

            @Override
            public NoticeCountQuery.NoticeApp a(b.b.a.i.n reader) {
                String __typename = reader.g(NoticeCountQuery.NoticeApp.FIELDS[0]);
                int totalCount = reader.c(NoticeCountQuery.NoticeApp.FIELDS[1]);
                String baseUrl = reader.g(NoticeCountQuery.NoticeApp.FIELDS[2]);
                // Uses the same two-callback list reading as NodeMapper, ending in edgeMapper.
                List<NoticeCountQuery.Edge> edges = reader.d(NoticeCountQuery.NoticeApp.FIELDS[3], new b.b.a.i.n.b_2<NoticeCountQuery.Edge>() {
                    @Override
                    public NoticeCountQuery.Edge a(b.b.a.i.n.a_2 reader) {
                        return reader.b(new b.b.a.i.n.c_2<NoticeCountQuery.Edge>() {
                            @Override
                            public NoticeCountQuery.Edge a(b.b.a.i.n reader) {
                                return NoticeAppMapper.this.edgeMapper.a(reader);
                            }
                        });
                    }
                });
                return new NoticeCountQuery.NoticeApp(__typename, totalCount, baseUrl, edges);
            }
        }
    }

    /**
     * Carries the two query variables in two forms: a() writes them to a writer and b() exposes
     * them as a map. Both must list the same keys, and those keys must match the $projectId and
     * $storeId names in the query text.
     */
    public static final class Variables extends b.b.a.i.g_2.b_2 {
        @NotNull
        private final String projectId;
        @NotNull
        private final String storeId;
        /**
         * LinkedHashMap keeps insertion order, projectId then storeId; transient keeps the map out
         * of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * NoticeCountQuery's constructor calls this after its g_2.b checks, so the values are not
         * checked again here.
         */
        Variables(@NotNull String projectId, @NotNull String storeId) {
            this.projectId = projectId;
            this.storeId = storeId;
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("storeId", storeId);
        }

        /**
         * Writes the same two entries in the same order as valueMap. A new variable has to be
         * added here, in the constructor and in the query text.
         */
        @Override
        public b.b.a.i.c_2 a() {
            return new b.b.a.i.c_2() {
                @Override
                public void a(b.b.a.i.d_2 writer) {
                    writer.a("projectId", NoticeCountQuery.Variables.this.projectId);
                    writer.a("storeId", NoticeCountQuery.Variables.this.storeId);
                }
            };
        }

        /**
         * Returns an unmodifiable view of valueMap; writes through it throw
         * UnsupportedOperationException.
         */
        @Override
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Value for one edge: a required typename and an optional node.
     */
    public static class Edge {
        @NotNull
        final String typename;
        @Nullable
        final NoticeCountQuery.Node2 node;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()), b.b.a.i.k.i("node", "node", null, true, Collections.emptyList())};

        public Edge(@NotNull String typename, @Nullable NoticeCountQuery.Node2 node) {
            b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.typename = typename;
            this.node = node;
        }

        @Nullable
        public NoticeCountQuery.Node2 getNode() {
            return this.node;
        }

        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override
                public void a(b.b.a.i.o writer) {
                    writer.e(NoticeCountQuery.Edge.FIELDS[0], NoticeCountQuery.Edge.this.typename);
                    // A null node is written as null directly, since calling marshaller() on it
                    // would throw NullPointerException.
                    writer.g(NoticeCountQuery.Edge.FIELDS[1], NoticeCountQuery.Edge.this.node != null?NoticeCountQuery.Edge.this.node.marshaller():null);
                }
            };
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof NoticeCountQuery.Edge)) {
                return false;
            } else {
                NoticeCountQuery.Edge that = (NoticeCountQuery.Edge)o;
                return this.typename.equals(that.typename) && (this.node == null?that.node == null:this.node.equals(that.node));
            }
        }

        /**
         * Worked example: with node null, h = (1000003 ^ t) * 1000003 in wrapped int arithmetic,
         * where t is typename's hash.
         */
        public int hashCode() {
            if(!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.node == null?0:this.node.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public String toString() {
            if(this.cachedToString == null) {
                this.cachedToString = "Edge{__typename=" + this.typename + ", node=" + this.node + "}";
            }

            return this.cachedToString;
        }

        /**
         * One NodeMapper, and through it one ImageMapper, is reused for every edge this mapper
         * reads.
         */
        public static final class EdgeMapper implements b.b.a.i.l<NoticeCountQuery.Edge> {
            final NoticeCountQuery.Node2.NodeMapper nodeMapper = new NoticeCountQuery.Node2.NodeMapper();

            public EdgeMapper() {
            }

            @Override
            public NoticeCountQuery.Edge a(b.b.a.i.n reader) {
                String __typename = reader.g(NoticeCountQuery.Edge.FIELDS[0]);
                // The node entry is declared nullable, and whatever reader.b returns for it goes
                // straight to the constructor, which does not check node.
                NoticeCountQuery.Node2 node = reader.b(NoticeCountQuery.Edge.FIELDS[1], new b.b.a.i.n.c_2<NoticeCountQuery.Node2>() {
                    @Override
                    public NoticeCountQuery.Node2 a(b.b.a.i.n reader) {
                        return EdgeMapper.this.nodeMapper.a(reader);
                    }
                });
                return new NoticeCountQuery.Edge(__typename, node);
            }
        }
    }

    /**
     * Top of the response: a single optional noticeApp.
     */
    public static class Data implements b.b.a.i.g_2.a_2 {
        @Nullable
        final NoticeCountQuery.NoticeApp noticeApp;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * Assigned in the static block because its single entry needs an arguments object built
         * step by step.
         */
        static final b.b.a.i.k[] FIELDS;

        static {
            b.b.a.i.k[] fields = new b.b.a.i.k[1];
            // For each argument, the entries record kind Variable and the variable's name,
            // pointing at $projectId or $storeId in the query text; these names must match the
            // keys in Variables.
            b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(2);
            b.b.a.i.r.f_2 projectIdArgument = new b.b.a.i.r.f_2<>(2);
            projectIdArgument.b("kind", "Variable");
            projectIdArgument.b("variableName", "projectId");
            arguments.b("projectId", projectIdArgument.a());
            b.b.a.i.r.f_2 storeIdArgument = new b.b.a.i.r.f_2<>(2);
            storeIdArgument.b("kind", "Variable");
            storeIdArgument.b("variableName", "storeId");
            arguments.b("storeId", storeIdArgument.a());
            // Index 0 is the only entry; it is nullable and carries the arguments built above, and
            // both the mapper and the marshaller use FIELDS[0].
            fields[0] = b.b.a.i.k.i("noticeApp", "noticeApp", arguments.a(), true, Collections.emptyList());
            FIELDS = fields;
        }

        public Data(@Nullable NoticeCountQuery.NoticeApp noticeApp) {
            this.noticeApp = noticeApp;
        }

        @Nullable
        public NoticeCountQuery.NoticeApp getNoticeApp() {
            return this.noticeApp;
        }

        @Override
        public b.b.a.i.m a() {
            return new b.b.a.i.m() {
                @Override
                public void a(b.b.a.i.o writer) {
                    // Applies the same null guard as Edge: a null noticeApp is written as null.
                    writer.g(NoticeCountQuery.Data.FIELDS[0], NoticeCountQuery.Data.this.noticeApp != null?NoticeCountQuery.Data.this.noticeApp.marshaller():null);
                }
            };
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof NoticeCountQuery.Data)) {
                return false;
            } else {
                NoticeCountQuery.Data that = (NoticeCountQuery.Data)o;
                return this.noticeApp == null?that.noticeApp == null:this.noticeApp.equals(that.noticeApp);
            }
        }

        public int hashCode() {
            if(!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Worked example: with noticeApp null, h = 1 * 1000003 ^ 0 = 1000003, so every
                // Data without a noticeApp hashes to 1000003.
                h ^= this.noticeApp == null?0:this.noticeApp.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Printing a Data prints the whole tree, since each nested toString prints its children;
         * the string is cached after the first call.
         */
        public String toString() {
            if(this.cachedToString == null) {
                this.cachedToString = "Data{noticeApp=" + this.noticeApp + "}";
            }

            return this.cachedToString;
        }

        /**
         * Entry point for reading, returned by b(); it owns a NoticeAppMapper, which owns the rest
         * of the mapper chain.
         */
        public static final class DataMapper implements b.b.a.i.l<NoticeCountQuery.Data> {
            final NoticeCountQuery.NoticeApp.NoticeAppMapper noticeAppMapper = new NoticeCountQuery.NoticeApp.NoticeAppMapper();

            public DataMapper() {
            }

            @Override
            public NoticeCountQuery.Data a(b.b.a.i.n reader) {
                // Whatever reader.b returns, null included, becomes Data's noticeApp; the
                // constructor does not check it.
                NoticeCountQuery.NoticeApp noticeApp = reader.b(NoticeCountQuery.Data.FIELDS[0], new b.b.a.i.n.c_2<NoticeCountQuery.NoticeApp>() {
                    @Override
                    public NoticeCountQuery.NoticeApp a(b.b.a.i.n reader) {
                        return DataMapper.this.noticeAppMapper.a(reader);
                    }
                });
                return new NoticeCountQuery.Data(noticeApp);
            }
        }
    }
}
