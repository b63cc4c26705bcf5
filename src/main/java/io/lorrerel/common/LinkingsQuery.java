/*
 * Defines a GraphQL query for a paged list of linkings, each node carrying id, username and
 * provider, with optional offset and per_page variables. A Builder collects the two variables into
 * a Variables object, which keeps only the ones flagged as set, both in an ordered map and when
 * writing them out. Responses are parsed top-down by nested mappers, Data.Mapper to
 * LinkingsConnectionMapper to Edge.Mapper to Node.Mapper, each reading its own FIELDS array by
 * index. The marshallers write the same tree back in the same field order. d() casts parsed data
 * to Data and passes it through validate unchanged.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import b.b.a.i.h;
import b.b.a.i.i;
import b.b.a.i.k;
import b.b.a.i.l;
import b.b.a.i.m;
import b.b.a.i.n;
import b.b.a.i.o;
import io.lorrerel.common.CustomType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LinkingsQuery implements i {
    /**
     * Returned unchanged by a(), while the query text itself is returned by c().
     */
    public static final String OPERATION_ID = "ad3d470e2564f701e390251350f14b3d33444ae98920663bbd59f5e0ec1196f8";
    /**
     * The fields selected here correspond one-to-one to the FIELDS arrays of LinkingsConnection,
     * Edge and Node, and the mappers read responses by those descriptors, so adding or removing a
     * field here means changing the matching FIELDS array, value class, marshaller and mapper too.
     */
    public static final String QUERY_DOCUMENT = "query Linkings($offset: Int, $per_page: Int) {\n"
                    + "  linkings(offset: $offset, per_page: $per_page) {\n"
                    + "    __typename\n"
                    + "    edges {\n"
                    + "      __typename\n"
                    + "      node {\n"
                    + "        __typename\n"
                    + "        id\n"
                    + "        username\n"
                    + "        provider\n"
                    + "      }\n"
                    + "    }\n"
                    + "  }\n"
                    + "}";

    /**
     * A single shared instance whose name() returns "Linkings"; name() hands out this same object
     * on every call.
     */
    public static final h NAME = new h() {
        @Override
        public String name() {
            return "Linkings";
        }
    };

    private final Variables variables;

    /**
     * Each wrapper is passed to g_2.b with an "== null" message before Variables is built. To
     * leave a variable out, use the Builder, which starts each one from b_2.a() rather than
     * passing null.
     */
    public LinkingsQuery(@NotNull b.b.a.i.b_2<Integer> offset, @NotNull b.b.a.i.b_2<Integer> per_page) {
        b.b.a.i.r.g_2.b(offset, "offset == null");
        b.b.a.i.r.g_2.b(per_page, "per_page == null");
        variables = new LinkingsQuery.Variables(offset, per_page);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String a() {
        return OPERATION_ID;
    }

    @Override
    public String c() {
        return QUERY_DOCUMENT;
    }

    /**
     * Returns its argument unchanged; d() routes every response through it, so a check added here
     * applies to all parsed data.
     */
    public Data validate(Data data) {
        return data;
    }

    @Override
    public Object d(b.b.a.i.g_2.a_2 responseData) {
        return validate((Data) responseData);
    }

    @Override
    public l<Data> b() {
        // A new mapper on each call; it builds its child mappers as fields, so one Data.Mapper
        // reuses the same LinkingsConnection, Edge and Node mappers for a whole response.
        return new Data.Mapper();
    }

    @Override
    public h name() {
        return NAME;
    }

    @Override
    public Variables e() {
        return variables;
    }

    public static final class Builder {
        /**
         * Holds b_2.a() until offset(...) is called; Variables includes a variable only when the
         * wrapper's b flag is true.
         */
        private b.b.a.i.b_2<Integer> offset = b.b.a.i.b_2.a();

        private b.b.a.i.b_2<Integer> per_page = b.b.a.i.b_2.a();

        Builder() {
        }

        /**
         * Even a null argument replaces the default with b_2.b(null); whether that value is then
         * sent depends only on the wrapper's b flag, as read in Variables.
         */
        public Builder offset(@Nullable Integer offset) {
            this.offset = b.b.a.i.b_2.b(offset);
            return this;
        }

        public Builder per_page(@Nullable Integer per_page) {
            this.per_page = b.b.a.i.b_2.b(per_page);
            return this;
        }

        /**
         * Builds a new query from the current values on each call, so one builder can produce
         * several queries.
         */
        public LinkingsQuery build() {
            return new LinkingsQuery(offset, per_page);
        }
    }

    public static class LinkingsConnection {
        static final k[] FIELDS = {
                k.j("__typename", "__typename", null, false, Collections.emptyList()),
                k.h("edges", "edges", null, true, Collections.emptyList())};

        @NotNull
        final String typename;

        @Nullable
        final List<Edge> edges;

        /**
         * Filled on the first toString() call. All data fields are final, so the cached text never
         * goes stale; concurrent first calls may each build the same string.
         */
        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public LinkingsConnection(@NotNull String typename, @Nullable List<Edge> edges) {
            b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.typename = typename;
            this.edges = edges;
        }

        @Nullable
        public List<Edge> getEdges() {
            return this.edges;
        }

        public m marshaller() {
            return new m() {
                @Override
                public void a(o writer) {
                    writer.e(FIELDS[0], typename);
                    // Each list element is written through that Edge's own marshaller, so the
                    // nested structure follows Edge.FIELDS and Node.FIELDS.
                    writer.c(FIELDS[1], edges, new o.b_2() {
                        @Override
                        public void a(Object item, o.a_2 listItemWriter) {
                            listItemWriter.b(((Edge) item).marshaller());
                        }
                    });
                }
            };
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof LinkingsConnection) {
                LinkingsConnection that = (LinkingsConnection) o;
                return this.typename.equals(that.typename)
                        && (this.edges == null ? that.edges == null : this.edges.equals(that.edges));
            }
            return false;
        }

        /**
         * Multiplies by 1000003 and XORs in each field's hash in declaration order, with int
         * overflow wrapping; a null edges list contributes 0. The flag is written after
         * cachedHashCode, and both are volatile, so a thread that sees hashCodeComputed as true
         * also sees the stored hash.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (edges == null) ? 0 : edges.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override public String toString() {
            if (cachedToString == null) {
                cachedToString = "Linkings{"
                        + "__typename=" + typename + ", "
                        + "edges=" + edges
                        + "}";
            }
            return cachedToString;
        }

        public static final class LinkingsConnectionMapper implements l<LinkingsConnection> {
            /**
             * One Edge.Mapper is shared by every element of each list this mapper reads.
             */
            final Edge.Mapper edgeFieldMapper = new Edge.Mapper();

            @Override
            public LinkingsConnection a(n reader) {
                // Reads __typename first and edges second, in FIELDS order. A null __typename
                // reaches the constructor's g_2.b check.
                final String typename = reader.g(FIELDS[0]);
                final List<Edge> edges = reader.d(FIELDS[1], new n.b_2<Edge>() {
                    @Override
                    public Edge a(n.a_2 reader) {
                        // Each list item is read as an object and turned into an Edge by the
                        // shared edgeFieldMapper.
                        return reader.b(new n.c_2<Edge>() {
                            @Override
                            public Edge a(n reader) {
                                return edgeFieldMapper.a(reader);
                            }
                        });
                    }
                });
                return new LinkingsConnection(typename, edges);
            }
        }
    }

    public static class Edge {
        static final k[] FIELDS = {
                k.j("__typename", "__typename", null, false, Collections.emptyList()),
                k.i("node", "node", null, true, Collections.emptyList())};

        @NotNull
        final String typename;

        @Nullable
        final Node node;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public Edge(@NotNull String typename, @Nullable Node node) {
            b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.typename = typename;
            this.node = node;
        }

        @Nullable
        public Node getNode() {
            return this.node;
        }

        public m marshaller() {
            return new m() {
                @Override
                public void a(o writer) {
                    writer.e(FIELDS[0], typename);
                    // A null node is written as null rather than calling marshaller() on it.
                    writer.g(FIELDS[1], node != null ? node.marshaller() : null);
                }
            };
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Edge) {
                Edge that = (Edge) o;
                return this.typename.equals(that.typename)
                        && (this.node == null ? that.node == null : this.node.equals(that.node));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (node == null) ? 0 : node.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override public String toString() {
            if (cachedToString == null) {
                cachedToString = "Edge{"
                        + "__typename=" + typename + ", "
                        + "node=" + node
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements l<Edge> {
            final Node.Mapper nodeFieldMapper = new Node.Mapper();

            @Override
            public Edge a(n reader) {
                final String typename = reader.g(FIELDS[0]);
                // The Node mapper runs on a nested reader for the node object; whatever reader.b
                // returns, including null, goes straight into the Edge constructor.
                final Node node = reader.b(FIELDS[1], new n.c_2<Node>() {
                    @Override
                    public Node a(n reader) {
                        return nodeFieldMapper.a(reader);
                    }
                });
                return new Edge(typename, node);
            }
        }
    }

    public static class Node {
        /**
         * The order is relied on by index in the marshaller and mapper. Only id is built with k.e
         * and CustomType.ID; it is written and read through casts to k.c_2, unlike the three plain
         * string fields.
         */
        static final k[] FIELDS = {
                k.j("__typename", "__typename", null, false, Collections.emptyList()),
                k.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                k.j("username", "username", null, false, Collections.emptyList()),
                k.j("provider", "provider", null, false, Collections.emptyList())};

        @NotNull
        final String typename;

        @NotNull
        final String id;

        @NotNull
        final String username;

        @NotNull
        final String provider;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public Node(@NotNull String typename, @NotNull String id, @NotNull String username,
                    @NotNull String provider) {
            b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.typename = typename;
            b.b.a.i.r.g_2.b(id, "id == null");
            this.id = id;
            b.b.a.i.r.g_2.b(username, "username == null");
            this.username = username;
            b.b.a.i.r.g_2.b(provider, "provider == null");
            this.provider = provider;
        }

        @NotNull
        public String getProvider() {
            return this.provider;
        }

        public m marshaller() {
            return new m() {
                @Override
                public void a(o writer) {
                    writer.e(FIELDS[0], typename);
                    // The cast relies on FIELDS[1] being the descriptor built by k.e. Reordering
                    // FIELDS would make this cast, and the one in Mapper, throw
                    // ClassCastException.
                    writer.b((k.c_2) FIELDS[1], id);
                    writer.e(FIELDS[2], username);
                    writer.e(FIELDS[3], provider);
                }
            };
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Node) {
                Node that = (Node) o;
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id)
                        && this.username.equals(that.username)
                        && this.provider.equals(that.provider);
            }
            return false;
        }

        /**
         * Same multiply-and-XOR scheme as the other classes, over four fields. The constructor
         * passes each of them through g_2.b, so hashCode and equals dereference them without null
         * checks.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= username.hashCode();
                h *= 1000003;
                h ^= provider.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override public String toString() {
            if (cachedToString == null) {
                cachedToString = "Node{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "username=" + username + ", "
                        + "provider=" + provider
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements l<Node> {
            @Override
            public Node a(n reader) {
                final String typename = reader.g(FIELDS[0]);
                // id is read through the custom-type descriptor, and the other fields are read as
                // plain strings, all in FIELDS order.
                final String id = reader.a((k.c_2) FIELDS[1]);
                final String username = reader.g(FIELDS[2]);
                final String provider = reader.g(FIELDS[3]);
                return new Node(typename, id, username, provider);
            }
        }
    }

    /**
     * Root of a parsed response. It holds only the linkings connection, which may be null.
     */
    public static class Data implements b.b.a.i.g_2.a_2 {
        static final k[] FIELDS;

        // Arguments of the linkings field, bound to the query variables
        static {
            // Each argument entry is itself a two-entry map with kind "Variable" and a
            // variableName, so it refers to a query variable by name instead of holding a literal
            // value. Those names must match the keys Variables puts in its map.
            b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(2);
            b.b.a.i.r.f_2 offsetArgument = new b.b.a.i.r.f_2<>(2);
            offsetArgument.b("kind", "Variable");
            offsetArgument.b("variableName", "offset");
            arguments.b("offset", offsetArgument.a());
            b.b.a.i.r.f_2 perPageArgument = new b.b.a.i.r.f_2<>(2);
            perPageArgument.b("kind", "Variable");
            perPageArgument.b("variableName", "per_page");
            arguments.b("per_page", perPageArgument.a());
            // The single root field, flagged nullable, carries the argument map built above.
            FIELDS = new k[] {
                    k.i("linkings", "linkings", arguments.a(), true, Collections.emptyList())};
        }

        @Nullable
        final LinkingsConnection linkings;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public Data(@Nullable LinkingsConnection linkings) {
            this.linkings = linkings;
        }

        @Nullable
        public LinkingsConnection getLinkings() {
            return this.linkings;
        }

        @Override
        public m a() {
            return new m() {
                @Override
                public void a(o writer) {
                    // Writes null when linkings is absent rather than calling marshaller() on it.
                    writer.g(FIELDS[0], linkings != null ? linkings.marshaller() : null);
                }
            };
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return (this.linkings == null ? that.linkings == null : this.linkings.equals(that.linkings));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (linkings == null) ? 0 : linkings.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "linkings=" + linkings
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements l<Data> {
            /**
             * One connection mapper per Data.Mapper, reused on each a() call.
             */
            final LinkingsConnection.LinkingsConnectionMapper linkingsConnectionFieldMapper = new LinkingsConnection.LinkingsConnectionMapper();

            @Override
            public Data a(n reader) {
                final LinkingsConnection linkings = reader.b(FIELDS[0], new n.c_2<LinkingsConnection>() {
                    @Override
                    public LinkingsConnection a(n reader) {
                        return linkingsConnectionFieldMapper.a(reader);
                    }
                });
                return new Data(linkings);
            }
        }
    }

    public static final class Variables extends b.b.a.i.g_2.b_2 {
        private final b.b.a.i.b_2<Integer> offset;

        private final b.b.a.i.b_2<Integer> per_page;

        /**
         * Transient, so Java serialization skips it. LinkedHashMap keeps insertion order, which is
         * offset then per_page when both are present.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(b.b.a.i.b_2<Integer> offset, b.b.a.i.b_2<Integer> per_page) {
            this.offset = offset;
            this.per_page = per_page;
            // Only wrappers whose b flag is true are added. For example, a builder that called
            // just per_page(20) leaves offset at b_2.a(); if that default's flag is false, the map
            // holds only {per_page=20}.
            if (offset.b) {
                this.valueMap.put("offset", offset.a);
            }
            if (per_page.b) {
                this.valueMap.put("per_page", per_page.a);
            }
        }

        @Override
        public b.b.a.i.c_2 a() {
            return new b.b.a.i.c_2() {
                @Override
                public void a(b.b.a.i.d_2 writer) {
                    // Uses the same b-flag conditions as the constructor, so the writer and the
                    // map from b() always hold the same variables.
                    if (offset.b) {
                        writer.b("offset", (Integer) offset.a);
                    }
                    if (per_page.b) {
                        writer.b("per_page", (Integer) per_page.a);
                    }
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            // A read-only view over the live map; callers cannot change the variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }
}
