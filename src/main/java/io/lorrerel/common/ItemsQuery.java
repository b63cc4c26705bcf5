/*
 * Builds the Items GraphQL query, holds its variables and turns responses into a tree of immutable
 * value objects. A caller fills a Builder, whose build() passes offset, page size, project id,
 * type and three optional wrapped values to the constructor, which stores them in Variables. e()
 * hands those variables out, and c() gives the query text they fill. Responses are read top-down:
 * DataMapper delegates to ItemConnectionMapper, then EdgeMapper, NodeMapper and PriceMapper, each
 * reading by index from its class's FIELDS array. Each value class also has a marshaller that
 * writes its fields back in the same FIELDS order, and each caches its toString and hashCode after
 * first use.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import b.b.a.i.h;
import b.b.a.i.i;
import b.b.a.i.k;
import b.b.a.i.l;
import b.b.a.i.m;
import b.b.a.i.n;
import b.b.a.i.o;

/**
 * Each overridden method answers for this one operation: name() returns the shared OPERATION_NAME,
 * a() a fixed operation id, c() the query text, e() the variables and b() a mapper for the
 * response.
 */
public final class ItemsQuery implements i {
    /**
     * A single anonymous h shared by every ItemsQuery; its name() returns "Items", the same
     * operation name that appears in the query text from c().
     */
    public static final h OPERATION_NAME = new h() {
        @Override
        public String name() {
            return "Items";
        }
    };

    /**
     * Set once in the constructor and never replaced, so e() returns the same Variables object for
     * the life of the query.
     */
    private final ItemsQuery.Variables variables;

    /**
     * Takes the three optional values already wrapped in b_2, unlike Builder, which wraps plain
     * values itself. projectId, type and the three wrappers are each passed to g_2.b with a
     * message naming that argument before Variables is created; the primitive offset and per_page
     * are not.
     */
    public ItemsQuery(int offset, int per_page, @NotNull String projectId, @NotNull String type, @NotNull b.b.a.i.b_2<String> search, @NotNull b.b.a.i.b_2<String> query, @NotNull b.b.a.i.b_2<Boolean> deleted) {
        b.b.a.i.r.g_2.b(projectId, "projectId == null");
        b.b.a.i.r.g_2.b(type, "type == null");
        b.b.a.i.r.g_2.b(search, "search == null");
        b.b.a.i.r.g_2.b(query, "query == null");
        b.b.a.i.r.g_2.b(deleted, "deleted == null");
        this.variables = new ItemsQuery.Variables(offset, per_page, projectId, type, search, query, deleted);
    }

    /**
     * The new Builder starts with offset and per_page at 0, projectId and type unset, and search,
     * query and deleted holding b_2.a().
     */
    public static ItemsQuery.Builder builder() {
        return new ItemsQuery.Builder();
    }

    // Mapper that reads the response data.
    @Override
    public l<ItemsQuery.Data> b() {
        // A new DataMapper is made on each call, and with it a new chain of nested mappers down to
        // PriceMapper.
        return new ItemsQuery.Data.DataMapper();
    }

    // Wraps the parsed response data.
    @Override
    public Object d(b.b.a.i.g_2.a_2 data) {
        // The cast expects the object DataMapper produced; any other a_2 implementation makes it
        // throw ClassCastException.
        ItemsQuery.Data itemsData = (ItemsQuery.Data) data;
        // adaptData returns its argument unchanged and its result is not used here, so d returns
        // the same object it was given.
        adaptData(itemsData);
        return itemsData;
    }

    // Variables of this query.
    @Override
    public ItemsQuery.Variables e() {
        // Returns the stored instance, not a copy, so every caller shares it.
        return this.variables;
    }

    @Override
    public h name() {
        return OPERATION_NAME;
    }

    // Operation id.
    @Override
    public String a() {
        return "1a34c5589ebf5daa55eac864d74751e4637ada7940c26e813842b554a5369ae7";
    }

    // Query document.
    @Override
    public String c() {
        // The four arguments declared with ! (offset, per_page, projectId, type) are required,
        // which is why the constructor and build() treat projectId and type as mandatory; search,
        // query and deleted may be left out. Every object level requests __typename, which fills
        // the @NotNull __typename field kept by each value class.
        return "query Items($offset: Int!, $per_page: Int!, $projectId: String!, $type: String!, $search: String, $query: String, $deleted: Boolean) {\n  items(offset: $offset, per_page: $per_page, projectId: $projectId, type: $type, search: $search, query: $query, deleted: $deleted) {\n    __typename\n    totalCount\n    edges {\n      __typename\n      node {\n        __typename\n        type\n        name\n        store_item_id\n        prices {\n          __typename\n          currency\n          price\n          printPrice\n        }\n      }\n    }\n  }\n}";
    }

    /**
     * Hook that d calls on each parsed response; as written it returns its argument untouched.
     */
    public ItemsQuery.Data adaptData(ItemsQuery.Data data) {
        return data;
    }

    public static class Price {

        /**
         * Entry order is a contract: PriceMapper reads and the marshaller writes by index 0 to 3,
         * so reordering entries here changes which value lands in which field. The boolean
         * argument matches each field's nullability and is false only for __typename.
         */
        final static k[] FIELDS = new k[]{
                k.j("__typename", "__typename", null, false, Collections.emptyList()),
                k.j("currency", "currency", null, true, Collections.emptyList()),
                k.j("price", "price", null, true, Collections.emptyList()),
                k.j("printPrice", "printPrice", null, true, Collections.emptyList())
        };

        @NotNull
        final String __typename;
        @Nullable
        final String currency;
        @Nullable
        final String price;
        @Nullable
        final String printPrice;
        /**
         * Caches for toString and hashCode. They are computed on first use and never reset, which
         * works because every other field is final.
         */
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public Price(@NotNull String __typename, @Nullable String currency, @Nullable String price, @Nullable String printPrice) {
            b.b.a.i.r.g_2.b(__typename, "__typename == null");
            this.__typename = __typename;
            this.currency = currency;
            this.price = price;
            this.printPrice = printPrice;
        }

        @Nullable
        public String getCurrency() {
            return this.currency;
        }

        @Nullable
        public String getPrice() {
            return this.price;
        }

        @Nullable
        public String getPrintPrice() {
            return this.printPrice;
        }

        public m marshaller() {
            return new m() {
                @Override
                public void a(o writer) {
                    writer.e(FIELDS[0], Price.this.__typename);
                    writer.e(FIELDS[1], Price.this.currency);
                    writer.e(FIELDS[2], Price.this.price);
                    writer.e(FIELDS[3], Price.this.printPrice);
                }
            };
        }

        @Override
        public String toString() {
            // Builds the string on the first call and reuses it afterwards; a null currency, price
            // or printPrice prints as "null" through string concatenation.
            if (this.$toString == null) {
                this.$toString = "Price{__typename=" + this.__typename + ", currency=" + this.currency + ", price=" + this.price + ", printPrice=" + this.printPrice + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof ItemsQuery.Price) {
                ItemsQuery.Price other = (ItemsQuery.Price) o;
                // __typename is compared directly because it is declared @NotNull. Each nullable
                // field counts as equal when both sides are null or when equals holds.
                return this.__typename.equals(other.__typename) && (this.currency == null ? other.currency == null : this.currency.equals(other.currency)) && (this.price == null ? other.price == null : this.price.equals(other.price)) && (this.printPrice == null ? other.printPrice == null : this.printPrice.equals(other.printPrice));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Folds the fields in a fixed order: start at 1, multiply by 1000003, XOR in the
                // field's hash, and repeat. A null field contributes 0, so with all three nullable
                // fields null the result is (1000003 ^ t) multiplied by 1000003 three times, where
                // t is the __typename hash and int overflow wraps.
                int hash = 1;
                hash *= 1000003;
                hash ^= this.__typename.hashCode();
                hash *= 1000003;
                hash ^= this.currency == null ? 0 : this.currency.hashCode();
                hash *= 1000003;
                hash ^= this.price == null ? 0 : this.price.hashCode();
                hash *= 1000003;
                hash ^= this.printPrice == null ? 0 : this.printPrice.hashCode();
                // The hash is stored before the flag is set, so a later call that sees the flag as
                // true returns the computed value.
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class PriceMapper implements l<ItemsQuery.Price> {
            public PriceMapper() {
            }

            @Override
            public ItemsQuery.Price a(n reader) {
                // The four strings are read in FIELDS order, and whatever reader.g returns goes
                // straight into the constructor.
                String __typename = reader.g(ItemsQuery.Price.FIELDS[0]);
                String currency = reader.g(ItemsQuery.Price.FIELDS[1]);
                String price = reader.g(ItemsQuery.Price.FIELDS[2]);
                String printPrice = reader.g(ItemsQuery.Price.FIELDS[3]);
                return new ItemsQuery.Price(__typename, currency, price, printPrice);
            }
        }

    }

    public static class Node2 {

        /**
         * Index 4, the prices list, is created with k.h instead of k.j. The marshaller and
         * NodeMapper both rely on these five positions.
         */
        final static k[] FIELDS = new k[]{
                k.j("__typename", "__typename", null, false, Collections.emptyList()),
                k.j("type", "type", null, true, Collections.emptyList()),
                k.j("name", "name", null, false, Collections.emptyList()),
                k.j("store_item_id", "store_item_id", null, false, Collections.emptyList()),
                k.h("prices", "prices", null, true, Collections.emptyList())
        };
        @NotNull
        final String __typename;
        @Nullable
        final String type;
        @NotNull
        final String name;
        @NotNull
        final String store_item_id;
        /**
         * The constructor stores the given list reference directly, so equals and hashCode reflect
         * whatever that list holds.
         */
        @Nullable
        final List<ItemsQuery.Price> prices;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public Node2(@NotNull String __typename, @Nullable String type, @NotNull String name, @NotNull String store_item_id, @Nullable List<ItemsQuery.Price> prices) {
            b.b.a.i.r.g_2.b(__typename, "__typename == null");
            this.__typename = __typename;
            this.type = type;
            b.b.a.i.r.g_2.b(name, "name == null");
            this.name = name;
            b.b.a.i.r.g_2.b(store_item_id, "store_item_id == null");
            this.store_item_id = store_item_id;
            this.prices = prices;
        }

        @NotNull
        public String getName() {
            return this.name;
        }

        @NotNull
        public String getStoreItemId() {
            return this.store_item_id;
        }

        @Nullable
        public List<ItemsQuery.Price> getPrices() {
            return this.prices;
        }

        public m marshaller() {
            return new m() {
                @Override
                public void a(o writer) {
                    writer.e(FIELDS[0], Node2.this.__typename);
                    writer.e(FIELDS[1], Node2.this.type);
                    writer.e(FIELDS[2], Node2.this.name);
                    writer.e(FIELDS[3], Node2.this.store_item_id);
                    // The callback receives each list element as an Object and casts it to Price
                    // before writing that price's own marshaller, so the list must hold only Price
                    // values.
                    writer.c(FIELDS[4], Node2.this.prices, new o.b_2() {
                        @Override
                        public void a(Object value, o.a_2 writer) {
                            writer.b(((ItemsQuery.Price) value).marshaller());
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Printed with the label Node. The prices list prints through its own toString,
                // which includes each element's string.
                this.$toString = "Node{__typename=" + this.__typename + ", type=" + this.type + ", name=" + this.name + ", store_item_id=" + this.store_item_id + ", prices=" + this.prices + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof ItemsQuery.Node2) {
                ItemsQuery.Node2 other = (ItemsQuery.Node2) o;
                // The three required strings are compared directly, and the nullable type and
                // prices use null-aware checks. prices uses List.equals, so the same prices in the
                // same order are needed.
                return this.__typename.equals(other.__typename) && (this.type == null ? other.type == null : this.type.equals(other.type)) && this.name.equals(other.name) && this.store_item_id.equals(other.store_item_id) && (this.prices == null ? other.prices == null : this.prices.equals(other.prices));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same fold as Price, over five fields. A null type or prices contributes 0, and
                // prices goes through List.hashCode, so the node hash depends on each price's hash
                // in list order.
                int hash = 1;
                hash *= 1000003;
                hash ^= this.__typename.hashCode();
                hash *= 1000003;
                hash ^= this.type == null ? 0 : this.type.hashCode();
                hash *= 1000003;
                hash ^= this.name.hashCode();
                hash *= 1000003;
                hash ^= this.store_item_id.hashCode();
                hash *= 1000003;
                hash ^= this.prices == null ? 0 : this.prices.hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class NodeMapper implements l<ItemsQuery.Node2> {
            /**
             * One PriceMapper is created with each NodeMapper and reused for every price of every
             * node it reads.
             */
            final ItemsQuery.Price.PriceMapper priceFieldMapper = new ItemsQuery.Price.PriceMapper();

            public NodeMapper() {
            }

            @Override
            public ItemsQuery.Node2 a(n reader) {
                String __typename = reader.g(ItemsQuery.Node2.FIELDS[0]);
                String type = reader.g(ItemsQuery.Node2.FIELDS[1]);
                String name = reader.g(ItemsQuery.Node2.FIELDS[2]);
                String store_item_id = reader.g(ItemsQuery.Node2.FIELDS[3]);
                // The list callback gets a per-element reader, and its inner callback passes the
                // nested reader to priceFieldMapper, so each list element becomes one Price.
                List<ItemsQuery.Price> prices = reader.d(ItemsQuery.Node2.FIELDS[4], new n.b_2<ItemsQuery.Price>() {
                    @Override
                    public ItemsQuery.Price a(n.a_2 reader) {
                        return reader.b(new n.c_2<ItemsQuery.Price>() {
                            @Override
                            public ItemsQuery.Price a(n reader) {
                                return priceFieldMapper.a(reader);
                            }
                        });
                    }
                });
                return new ItemsQuery.Node2(__typename, type, name, store_item_id, prices);
            }
        }

    }

    /**
     * Wraps one node in the edges list. node may be null, and the marshaller then writes null
     * instead of calling a marshaller on it.
     */
    public static class Edge {

        final static k[] FIELDS = new k[]{
                k.j("__typename", "__typename", null, false, Collections.emptyList()),
                k.i("node", "node", null, true, Collections.emptyList())
        };
        @NotNull
        final String __typename;
        @Nullable
        final ItemsQuery.Node2 node;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public Edge(@NotNull String __typename, @Nullable ItemsQuery.Node2 node) {
            b.b.a.i.r.g_2.b(__typename, "__typename == null");
            this.__typename = __typename;
            this.node = node;
        }

        @Nullable
        public ItemsQuery.Node2 getNode() {
            return this.node;
        }

        public m marshaller() {
            return new m() {
                @Override
                public void a(o writer) {
                    writer.e(FIELDS[0], Edge.this.__typename);
                    // The null check comes first because calling marshaller() on a missing node
                    // would throw NullPointerException.
                    writer.g(FIELDS[1], Edge.this.node != null ? Edge.this.node.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Edge{__typename=" + this.__typename + ", node=" + this.node + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof ItemsQuery.Edge) {
                ItemsQuery.Edge other = (ItemsQuery.Edge) o;
                // Two edges are equal when their __typename matches and their nodes are either
                // both null or equal by Node2.equals.
                return this.__typename.equals(other.__typename) && (this.node == null ? other.node == null : this.node.equals(other.node));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // With a null node, 1 * 1000003 = 1000003, XOR the __typename hash, multiply by
                // 1000003 again, then XOR 0, which leaves the value unchanged.
                int hash = 1;
                hash *= 1000003;
                hash ^= this.__typename.hashCode();
                hash *= 1000003;
                hash ^= this.node == null ? 0 : this.node.hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class EdgeMapper implements l<ItemsQuery.Edge> {
            final ItemsQuery.Node2.NodeMapper nodeFieldMapper = new ItemsQuery.Node2.NodeMapper();

            public EdgeMapper() {
            }

            @Override
            public ItemsQuery.Edge a(n reader) {
                String __typename = reader.g(ItemsQuery.Edge.FIELDS[0]);
                // Object fields go through reader.b with a callback, which passes the reader it
                // receives on to nodeFieldMapper.
                ItemsQuery.Node2 node = reader.b(ItemsQuery.Edge.FIELDS[1], new n.c_2<ItemsQuery.Node2>() {
                    @Override
                    public ItemsQuery.Node2 a(n reader) {
                        return nodeFieldMapper.a(reader);
                    }
                });
                return new ItemsQuery.Edge(__typename, node);
            }
        }

    }

    /**
     * Result of the items field: a required totalCount and a nullable list of edges. No code here
     * ties totalCount to the size of the list.
     */
    public static class ItemConnection {

        final static k[] FIELDS = new k[]{
                k.j("__typename", "__typename", null, false, Collections.emptyList()),
                k.g("totalCount", "totalCount", null, false, Collections.emptyList()),
                k.h("edges", "edges", null, true, Collections.emptyList())
        };
        @NotNull
        final String __typename;
        /**
         * A primitive int, so unlike the other fields it needs no null handling and cannot be null
         * once built.
         */
        final int totalCount;
        @Nullable
        final List<ItemsQuery.Edge> edges;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public ItemConnection(@NotNull String __typename, int totalCount, @Nullable List<ItemsQuery.Edge> edges) {
            b.b.a.i.r.g_2.b(__typename, "__typename == null");
            this.__typename = __typename;
            this.totalCount = totalCount;
            this.edges = edges;
        }

        @Nullable
        public List<ItemsQuery.Edge> getEdges() {
            return this.edges;
        }

        public m marshaller() {
            return new m() {
                @Override
                public void a(o writer) {
                    writer.e(FIELDS[0], ItemConnection.this.__typename);
                    writer.a(FIELDS[1], ItemConnection.this.totalCount);
                    // Uses the same per-element pattern as Node2's prices: each element is cast to
                    // Edge and written through its own marshaller.
                    writer.c(FIELDS[2], ItemConnection.this.edges, new o.b_2() {
                        @Override
                        public void a(Object value, o.a_2 writer) {
                            writer.b(((ItemsQuery.Edge) value).marshaller());
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Printed with the label Items, the field name used in the query, rather than the
                // class name.
                this.$toString = "Items{__typename=" + this.__typename + ", totalCount=" + this.totalCount + ", edges=" + this.edges + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof ItemsQuery.ItemConnection) {
                ItemsQuery.ItemConnection other = (ItemsQuery.ItemConnection) o;
                // totalCount is compared with == as a primitive, and edges uses List.equals, so
                // the order of the edges matters.
                return this.__typename.equals(other.__typename) && this.totalCount == other.totalCount && (this.edges == null ? other.edges == null : this.edges.equals(other.edges));
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hash = 1;
                hash *= 1000003;
                hash ^= this.__typename.hashCode();
                hash *= 1000003;
                // totalCount is XORed in as its raw value instead of through a hash call, since an
                // int serves as its own hash.
                hash ^= this.totalCount;
                hash *= 1000003;
                hash ^= this.edges == null ? 0 : this.edges.hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class ItemConnectionMapper implements l<ItemsQuery.ItemConnection> {
            /**
             * Created once per ItemConnectionMapper and reused for every edge it reads.
             */
            final ItemsQuery.Edge.EdgeMapper edgeFieldMapper = new ItemsQuery.Edge.EdgeMapper();

            public ItemConnectionMapper() {
            }

            @Override
            public ItemsQuery.ItemConnection a(n reader) {
                String __typename = reader.g(ItemsQuery.ItemConnection.FIELDS[0]);
                // reader.c returns a boxed number that intValue() unboxes; a null return would
                // throw NullPointerException here instead of reaching the constructor.
                int totalCount = reader.c(ItemsQuery.ItemConnection.FIELDS[1]).intValue();
                // Each edge element is read through an element reader and handed to
                // edgeFieldMapper, in the same way NodeMapper reads prices.
                List<ItemsQuery.Edge> edges = reader.d(ItemsQuery.ItemConnection.FIELDS[2], new n.b_2<ItemsQuery.Edge>() {
                    @Override
                    public ItemsQuery.Edge a(n.a_2 reader) {
                        return reader.b(new n.c_2<ItemsQuery.Edge>() {
                            @Override
                            public ItemsQuery.Edge a(n reader) {
                                return edgeFieldMapper.a(reader);
                            }
                        });
                    }
                });
                return new ItemsQuery.ItemConnection(__typename, totalCount, edges);
            }
        }

    }

    /**
     * Root of the response. Its one field, items, is nullable, and its a() marshaller writes the
     * whole tree by chaining down through the ItemConnection, Edge, Node2 and Price marshallers.
     */
    public static class Data implements b.b.a.i.g_2.a_2 {

        /**
         * Assigned in the static block below because its one entry needs an argument map; it stays
         * fixed after class initialisation.
         */
        final static k[] FIELDS;

        static {
            // Each of the seven query arguments is described by a two-entry map whose kind is
            // "Variable" and whose variableName names the matching $ variable in the query text,
            // so each argument points at a variable name instead of holding a value.
            b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(7);
            b.b.a.i.r.f_2 offsetArgument = new b.b.a.i.r.f_2<>(2);
            offsetArgument.b("kind", "Variable");
            offsetArgument.b("variableName", "offset");
            arguments.b("offset", offsetArgument.a());
            b.b.a.i.r.f_2 perPageArgument = new b.b.a.i.r.f_2<>(2);
            perPageArgument.b("kind", "Variable");
            perPageArgument.b("variableName", "per_page");
            arguments.b("per_page", perPageArgument.a());
            b.b.a.i.r.f_2 projectIdArgument = new b.b.a.i.r.f_2<>(2);
            projectIdArgument.b("kind", "Variable");
            projectIdArgument.b("variableName", "projectId");
            arguments.b("projectId", projectIdArgument.a());
            b.b.a.i.r.f_2 typeArgument = new b.b.a.i.r.f_2<>(2);
            typeArgument.b("kind", "Variable");
            typeArgument.b("variableName", "type");
            arguments.b("type", typeArgument.a());
            b.b.a.i.r.f_2 searchArgument = new b.b.a.i.r.f_2<>(2);
            searchArgument.b("kind", "Variable");
            searchArgument.b("variableName", "search");
            arguments.b("search", searchArgument.a());
            b.b.a.i.r.f_2 queryArgument = new b.b.a.i.r.f_2<>(2);
            queryArgument.b("kind", "Variable");
            queryArgument.b("variableName", "query");
            arguments.b("query", queryArgument.a());
            b.b.a.i.r.f_2 deletedArgument = new b.b.a.i.r.f_2<>(2);
            deletedArgument.b("kind", "Variable");
            deletedArgument.b("variableName", "deleted");
            arguments.b("deleted", deletedArgument.a());
            // items is created with k.i, the same factory Edge uses for its node object, and it
            // receives the assembled argument map. The true flag matches the @Nullable items
            // field.
            FIELDS = new k[]{k.i("items", "items", arguments.a(), true, Collections.emptyList())};
        }

        @Nullable
        final ItemsQuery.ItemConnection items;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        /**
         * Accepts null with no check, since items is declared nullable.
         */
        public Data(@Nullable ItemsQuery.ItemConnection items) {
            this.items = items;
        }

        @Nullable
        public ItemsQuery.ItemConnection getItems() {
            return this.items;
        }

        // Marshaller for the response data.
        @Override
        public m a() {
            return new m() {
                @Override
                public void a(o writer) {
                    // A null items writes null instead of calling marshaller(), the same guard
                    // Edge uses for node.
                    writer.g(FIELDS[0], Data.this.items != null ? Data.this.items.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{items=" + this.items + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof ItemsQuery.Data) {
                ItemsQuery.Data other = (ItemsQuery.Data) o;
                return this.items == null ? other.items == null : this.items.equals(other.items);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hash = 1;
                hash *= 1000003;
                // With items null the hash is just 1 * 1000003 = 1000003, so every Data without
                // items hashes alike, which is consistent with equals treating two null items as
                // equal.
                hash ^= this.items == null ? 0 : this.items.hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class DataMapper implements l<ItemsQuery.Data> {
            /**
             * Head of the mapper chain: creating a DataMapper also creates an
             * ItemConnectionMapper, which creates an EdgeMapper, a NodeMapper and a PriceMapper in
             * turn.
             */
            final ItemsQuery.ItemConnection.ItemConnectionMapper itemConnectionFieldMapper = new ItemsQuery.ItemConnection.ItemConnectionMapper();

            public DataMapper() {
            }

            @Override
            public ItemsQuery.Data a(n reader) {
                ItemsQuery.ItemConnection items = reader.b(ItemsQuery.Data.FIELDS[0], new n.c_2<ItemsQuery.ItemConnection>() {
                    @Override
                    public ItemsQuery.ItemConnection a(n reader) {
                        return itemConnectionFieldMapper.a(reader);
                    }
                });
                return new ItemsQuery.Data(items);
            }
        }

    }

    /**
     * Holds the query arguments twice, as typed fields for the marshaller from a() and as an
     * insertion-ordered map for b(). Both views include search, query and deleted only when their
     * wrapper's b flag is true.
     */
    public static final class Variables extends b.b.a.i.g_2.b_2 {
        private final int offset;
        private final int per_page;
        @NotNull
        private final String projectId;
        @NotNull
        private final String type;
        private final b.b.a.i.b_2<String> search;
        private final b.b.a.i.b_2<String> query;
        private final b.b.a.i.b_2<Boolean> deleted;
        /**
         * LinkedHashMap keeps keys in insertion order, so b() lists offset, per_page, projectId
         * and type, then any optional values that are set. The transient modifier keeps the map
         * out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(int offset, int per_page, @NotNull String projectId, @NotNull String type, b.b.a.i.b_2<String> search, b.b.a.i.b_2<String> query, b.b.a.i.b_2<Boolean> deleted) {
            this.offset = offset;
            this.per_page = per_page;
            this.projectId = projectId;
            this.type = type;
            this.search = search;
            this.query = query;
            this.deleted = deleted;
            // offset and per_page are autoboxed to Integer. For example, offset 20 and per_page 10
            // with only search set gives the keys offset, per_page, projectId, type and search, in
            // that order.
            this.valueMap.put("offset", offset);
            this.valueMap.put("per_page", per_page);
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("type", type);
            // An optional value enters the map only when its wrapper's b flag is true, and its a
            // field is then stored as the value.
            if (search.b) {
                this.valueMap.put("search", search.a);
            }

            if (query.b) {
                this.valueMap.put("query", query.a);
            }

            if (deleted.b) {
                this.valueMap.put("deleted", deleted.a);
            }

        }

        // Marshaller that writes the variables.
        @Override
        public b.b.a.i.c_2 a() {
            return new b.b.a.i.c_2() {
                @Override
                public void a(b.b.a.i.d_2 writer) {
                    // Writes the same keys the constructor put in valueMap, with ints through
                    // writer.b, strings through writer.a and the Boolean through writer.g. The
                    // optional values use the same b flag test, so the written variables and the
                    // map hold the same keys.
                    writer.b("offset", offset);
                    writer.b("per_page", per_page);
                    writer.a("projectId", projectId);
                    writer.a("type", type);
                    if (search.b) {
                        writer.a("search", (String) search.a);
                    }

                    if (query.b) {
                        writer.a("query", (String) query.a);
                    }

                    if (deleted.b) {
                        writer.g("deleted", (Boolean) deleted.a);
                    }

                }
            };
        }

        // Read-only map of the set variables.
        @Override
        public Map<String, Object> b() {
            // Callers get a read-only view over valueMap, so any attempt to modify it throws
            // UnsupportedOperationException.
            return Collections.unmodifiableMap(this.valueMap);
        }

    }

    /**
     * Collects the query arguments through chained setters, each of which returns this; nothing is
     * passed to g_2.b until build().
     */
    public static final class Builder {
        /**
         * offset and per_page stay at 0 if their setters are never called.
         */
        private int offset;
        private int per_page;
        @NotNull
        private String projectId;
        @NotNull
        private String type;
        /**
         * Starts as b_2.a() and becomes b_2.b(value) only after search() is called; Variables then
         * uses the wrapper's b flag to decide whether to send it.
         */
        private b.b.a.i.b_2<String> search = b.b.a.i.b_2.a();
        private b.b.a.i.b_2<String> query = b.b.a.i.b_2.a();
        private b.b.a.i.b_2<Boolean> deleted = b.b.a.i.b_2.a();

        Builder() {
        }

        public ItemsQuery.Builder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public ItemsQuery.Builder per_page(int per_page) {
            this.per_page = per_page;
            return this;
        }

        public ItemsQuery.Builder projectId(@NotNull String projectId) {
            this.projectId = projectId;
            return this;
        }

        public ItemsQuery.Builder type(@NotNull String type) {
            this.type = type;
            return this;
        }

        /**
         * Each call replaces the previous wrapper, so the last call wins; query() and deleted()
         * behave the same way.
         */
        public ItemsQuery.Builder search(@Nullable String search) {
            this.search = b.b.a.i.b_2.b(search);
            return this;
        }

        public ItemsQuery.Builder query(@Nullable String query) {
            this.query = b.b.a.i.b_2.b(query);
            return this;
        }

        public ItemsQuery.Builder deleted(@Nullable Boolean deleted) {
            this.deleted = b.b.a.i.b_2.b(deleted);
            return this;
        }

        public ItemsQuery build() {
            // projectId and type are the only reference fields without a default, so they go to
            // g_2.b with their messages before the query is built. The constructor then passes
            // them to g_2.b again, along with the three wrappers.
            b.b.a.i.r.g_2.b(this.projectId, "projectId == null");
            b.b.a.i.r.g_2.b(this.type, "type == null");
            return new ItemsQuery(this.offset, this.per_page, this.projectId, this.type, this.search, this.query, this.deleted);
        }
    }
}
