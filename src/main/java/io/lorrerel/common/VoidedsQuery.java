/*
 * Defines the Voideds GraphQL query, which takes a projectId and a memberId and returns a
 * connection holding a total count and a list of edges; each edge's node carries an id and a
 * purchase with currency, price and an item's store id and name. The query object supplies the
 * query text, its variables and a root DataMapper. Each nested class pairs an immutable value
 * holder with a static FIELDS table and a mapper. The mapper reads the fields in table order and
 * builds the holder, and the holder's marshaller writes the same fields back in the same order.
 * Parsing thus flows Data, VoidedsConnection, Edge, Node, PurchaseId, ItemId, each mapper handing
 * its nested object to the next one.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoidedsQuery implements b.b.a.i.i {
  /**
   * The returned name matches the operation name written in the query text from c().
   */
  public static final b.b.a.i.h operationName = new b.b.a.i.h() {
    public String name() {
      return "Voideds";
    }
  };

  /**
   * Built once in the constructor and returned as-is by e(); the Builder reaches the same
   * constructor, so both ways of creating a query share this path.
   */
  private final Variables variables;

  public VoidedsQuery(@NotNull String projectId, @NotNull String memberId) {
    b.b.a.i.r.g_2.b(projectId, "projectId == null");
    b.b.a.i.r.g_2.b(memberId, "memberId == null");
    variables = new Variables(projectId, memberId);
  }

  // operation id
  @Override
  public String a() {
    return "437e11f188cde92256cab6d4d5b3165e339ec82bf9e42f5d7d4be954207b2c2b";
  }

  // query document
  @Override
  public String c() {
    // The selection set mirrors the nested classes below: every object level asks for __typename,
    // so every FIELDS table starts with a __typename entry and every holder keeps a typename.
    return "query Voideds($projectId: String!, $memberId: String!) {\n"
        + "  voideds(projectId: $projectId, memberId: $memberId) {\n"
        + "    __typename\n"
        + "    totalCount\n"
        + "    edges {\n"
        + "      __typename\n"
        + "      node {\n"
        + "        __typename\n"
        + "        id\n"
        + "        purchase_id {\n"
        + "          __typename\n"
        + "          item_id {\n"
        + "            __typename\n"
        + "            store_item_id\n"
        + "            name\n"
        + "          }\n"
        + "          currency\n"
        + "          price\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  // wraps the parsed data
  @Override
  public Object d(b.b.a.i.g_2.a_2 operationData) {
    // The cast expects the object DataMapper built; any other implementation of the interface
    // throws ClassCastException here. wrapData hands back its argument, so d returns the same Data
    // it received.
    Data data = (Data) operationData;
    wrapData(data);
    return data;
  }

  public Data wrapData(Data data) {
    return data;
  }

  // variables
  @Override
  public Variables e() {
    return variables;
  }

  // response field mapper
  @Override
  public b.b.a.i.l<Data> b() {
    // Each call creates a new DataMapper, and through its field initializers a fresh chain of
    // nested mappers down to ItemIdMapper.
    return new Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override public b.b.a.i.h name() {
    return operationName;
  }

  public static final class Builder {
    @NotNull private String projectId;
    @NotNull private String memberId;

    Builder() {
    }

    public Builder setProjectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder setMemberId(@NotNull String memberId) {
      this.memberId = memberId;
      return this;
    }

    /**
     * A setter never called leaves its field null, and that null is what build passes to g_2.b and
     * then to the constructor.
     */
    public VoidedsQuery build() {
      b.b.a.i.r.g_2.b(projectId, "projectId == null");
      b.b.a.i.r.g_2.b(memberId, "memberId == null");
      return new VoidedsQuery(projectId, memberId);
    }
  }

  /**
   * Keeps the two ids twice: as fields, which the marshaller from a() writes out, and in a map
   * that b() returns.
   */
  public static final class Variables extends b.b.a.i.g_2.b_2 {
    @NotNull private final String projectId;

    @NotNull private final String memberId;

    /**
     * Being transient keeps the map out of Java serialization, and LinkedHashMap keeps projectId
     * ahead of memberId when it is iterated.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String projectId, @NotNull String memberId) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("memberId", memberId);
    }

    @Override public b.b.a.i.c_2 a() {
      return new b.b.a.i.c_2() {
        @Override public void a(b.b.a.i.d_2 writer) {
          // Writes projectId then memberId, the same order in which they sit in valueMap.
          writer.a("projectId", projectId);
          writer.a("memberId", memberId);
        }
      };
    }

    @Override public Map<String, Object> b() {
      // Callers get a read-only view, so a put on it throws UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements b.b.a.i.g_2.a_2 {
    /**
     * Holds a single entry, voideds, whose argument map is filled by the static block below.
     */
    static final b.b.a.i.k[] FIELDS;
    @Nullable final VoidedsConnection voideds;
    /**
     * These three fields are filled lazily by toString and hashCode; since voideds is final, a
     * second computation by another thread produces the same value.
     */
    private volatile String cachedToString;
    private volatile int cachedHashCode;
    private volatile boolean hashCodeComputed;

    static {
      // Each argument is itself a two-entry map naming kind Variable and the variable to use,
      // matching $projectId and $memberId in the query text.
      b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(2);
      b.b.a.i.r.f_2 projectIdArgument = new b.b.a.i.r.f_2<>(2);
      projectIdArgument.b("kind", "Variable");
      projectIdArgument.b("variableName", "projectId");
      arguments.b("projectId", projectIdArgument.a());
      b.b.a.i.r.f_2 memberIdArgument = new b.b.a.i.r.f_2<>(2);
      memberIdArgument.b("kind", "Variable");
      memberIdArgument.b("variableName", "memberId");
      arguments.b("memberId", memberIdArgument.a());
      FIELDS = new b.b.a.i.k[] {
          b.b.a.i.k.i("voideds", "voideds", arguments.a(), true, Collections.emptyList())
      };
    }

    public Data(@Nullable VoidedsConnection voideds) {
      this.voideds = voideds;
    }

    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          // A null connection passes null to writer.g instead of a marshaller.
          writer.g(FIELDS[0], voideds!= null? voideds.marshaller() : null);
        }
      };
    }

    public @Nullable VoidedsConnection getVoideds() {
      return this.voideds;
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Data{"
            + "voideds=" + voideds
            + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equality depends only on voideds, so two Data objects that both hold a null connection
        // are equal.
        return (this.voideds == null ? that.voideds == null : this.voideds.equals(that.voideds));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Worked case with a null connection: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 stays
        // 1000003.
        h *= 1000003;
        h ^= (voideds == null) ? 0 : voideds.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements b.b.a.i.l<Data> {
      final VoidedsConnection.VoidedsConnectionMapper voidedsMapper = new VoidedsConnection.VoidedsConnectionMapper();

      @Override
      public Data a(b.b.a.i.n reader) {
        // The callback given with FIELDS[0] delegates to voidedsMapper, so building the nested
        // connection belongs to VoidedsConnectionMapper.
        final VoidedsConnection voideds = reader.b(Data.FIELDS[0], new b.b.a.i.n.c_2<VoidedsConnection>() {
          @Override
          public VoidedsConnection a(b.b.a.i.n reader) {
            return voidedsMapper.a(reader);
          }
        });
        return new Data(voideds);
      }
    }
  }

  public static class VoidedsConnection {
    /**
     * This order, __typename then totalCount then edges, is the order the mapper reads and the
     * marshaller writes.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.g("totalCount", "totalCount", null, false, Collections.emptyList()),
        b.b.a.i.k.h("edges", "edges", null, true, Collections.emptyList())
    };
    @NotNull final String typename;
    /**
     * Kept as a primitive int, so unlike edges it has no null state.
     */
    final int totalCount;
    @Nullable final List<Edge> edges;
    private volatile String cachedToString;
    private volatile int cachedHashCode;
    private volatile boolean hashCodeComputed;
    public VoidedsConnection(@NotNull String typename, int totalCount, @Nullable List<Edge> edges) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      this.totalCount = totalCount;
      this.edges = edges;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.a(FIELDS[1], totalCount);
          // Each list item is cast to Edge and written through that edge's own marshaller.
          writer.c(FIELDS[2], edges, new b.b.a.i.o.b_2() {
            @Override
            public void a(Object item, b.b.a.i.o.a_2 listItemWriter) {
                listItemWriter.b(((Edge) item).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Voideds{"
            + "__typename=" + typename + ", "
            + "totalCount=" + totalCount + ", "
            + "edges=" + edges
            + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VoidedsConnection) {
        VoidedsConnection that = (VoidedsConnection) o;
        // Edges compare as lists, so both the order of the edges and each Edge's equals matter.
        return this.typename.equals(that.typename) && this.totalCount == that.totalCount && (this.edges == null ? that.edges == null : this.edges.equals(that.edges));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Each field goes through the same multiply-then-xor step; for totalCount 3 the middle
        // step is (previous * 1000003) ^ 3, and int overflow simply wraps.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= totalCount;
        h *= 1000003;
        h ^= (edges == null) ? 0 : edges.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public int getTotalCount() {
      return this.totalCount;
    }

    public @Nullable List<Edge> getEdges() {
      return this.edges;
    }

    public static final class VoidedsConnectionMapper implements b.b.a.i.l<VoidedsConnection> {
      final Edge.EdgeMapper edgeMapper = new Edge.EdgeMapper();

      @Override
      public VoidedsConnection a(b.b.a.i.n reader) {
        final String typename = reader.g(VoidedsConnection.FIELDS[0]);
        final int totalCount = reader.c(VoidedsConnection.FIELDS[1]);
        // The list callback wraps each item in a nested callback that calls the shared edgeMapper,
        // so one EdgeMapper builds every Edge in the list.
        final List<Edge> edges = reader.d(VoidedsConnection.FIELDS[2], new b.b.a.i.n.b_2<Edge>() {
          @Override
          public Edge a(b.b.a.i.n.a_2 listItemReader) {
            return listItemReader.b(new b.b.a.i.n.c_2<Edge>() {
              @Override
              public Edge a(b.b.a.i.n reader) {
                return edgeMapper.a(reader);
              }
            });
          }
        });
        // Arguments go to the constructor in FIELDS order, after all three reads have finished.
        return new VoidedsConnection(typename, totalCount, edges);
      }
    }
  }

  public static class Edge {
    /**
     * Order here fixes the read and write order: __typename first, then node.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.i("node", "node", null, true, Collections.emptyList())
    };
    @NotNull final String typename;
    @Nullable final Node node;
    private volatile String cachedToString;
    private volatile int cachedHashCode;
    private volatile boolean hashCodeComputed;
    public Edge(@NotNull String typename, @Nullable Node node) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      this.node = node;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          // A null node passes null to writer.g instead of a marshaller, as Data does for voideds.
          writer.g(FIELDS[1], node!= null? node.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Edge{"
            + "__typename=" + typename + ", "
            + "node=" + node
            + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Edge) {
        Edge that = (Edge) o;
        // The typename is compared with equals directly, while the nullable node is checked for
        // null first.
        return this.typename.equals(that.typename) && (this.node == null ? that.node == null : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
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

    public @Nullable Node getNode() {
      return this.node;
    }

    public static final class EdgeMapper implements b.b.a.i.l<Edge> {
      final Node.NodeMapper nodeMapper = new Node.NodeMapper();

      @Override
      public Edge a(b.b.a.i.n reader) {
        final String typename = reader.g(Edge.FIELDS[0]);
        // The node callback delegates to the single nodeMapper held by this EdgeMapper.
        final Node node = reader.b(Edge.FIELDS[1], new b.b.a.i.n.c_2<Node>() {
          @Override
          public Node a(b.b.a.i.n reader) {
            return nodeMapper.a(reader);
          }
        });
        return new Edge(typename, node);
      }
    }
  }

  public static class Node {
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        b.b.a.i.k.i("purchase_id", "purchase_id", null, true, Collections.emptyList())
    };
    @NotNull final String typename;
    @NotNull final String id;
    /**
     * Unlike typename and id, purchaseId may be null, and equals and hashCode treat it
     * accordingly.
     */
    @Nullable final PurchaseId purchaseId;
    private volatile String cachedToString;
    private volatile int cachedHashCode;
    private volatile boolean hashCodeComputed;
    public Node(@NotNull String typename, @NotNull String id, @Nullable PurchaseId purchaseId) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      b.b.a.i.r.g_2.b(id, "id == null");
      this.id = id;
      this.purchaseId = purchaseId;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          // Writes the id through the k.c_2 cast of its FIELDS entry, matching how NodeMapper
          // reads it back.
          writer.b((b.b.a.i.k.c_2) FIELDS[1], id);
          writer.g(FIELDS[2], purchaseId!= null? purchaseId.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Node{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "purchase_id=" + purchaseId
            + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node) {
        Node that = (Node) o;
        // Two nodes are equal only when typename, id and purchaseId all match.
        return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.purchaseId == null ? that.purchaseId == null : this.purchaseId.equals(that.purchaseId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (purchaseId == null) ? 0 : purchaseId.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public @NotNull String getId() {
      return this.id;
    }

    public @Nullable PurchaseId getPurchaseId() {
      return this.purchaseId;
    }

    public static final class NodeMapper implements b.b.a.i.l<Node> {
      final PurchaseId.PurchaseIdMapper purchaseIdMapper = new PurchaseId.PurchaseIdMapper();

      @Override
      public Node a(b.b.a.i.n reader) {
        final String typename = reader.g(Node.FIELDS[0]);
        // The value from reader.a comes back as Object and is cast to String, so any other type
        // ends in ClassCastException here.
        final String id = (String) reader.a((b.b.a.i.k.c_2) Node.FIELDS[1]);
        final PurchaseId purchaseId = reader.b(Node.FIELDS[2], new b.b.a.i.n.c_2<PurchaseId>() {
          @Override
          public PurchaseId a(b.b.a.i.n reader) {
            return purchaseIdMapper.a(reader);
          }
        });
        return new Node(typename, id, purchaseId);
      }
    }
  }

  public static class PurchaseId {
    /**
     * Four entries in the order __typename, item_id, currency, price; only item_id may be null.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.i("item_id", "item_id", null, true, Collections.emptyList()),
        b.b.a.i.k.j("currency", "currency", null, false, Collections.emptyList()),
        b.b.a.i.k.f("price", "price", null, false, Collections.emptyList())
    };
    @NotNull final String typename;
    @Nullable final ItemId itemId;
    @NotNull final String currency;
    /**
     * Kept as a primitive double, so a price has no null state.
     */
    final double price;
    private volatile String cachedToString;
    private volatile int cachedHashCode;
    private volatile boolean hashCodeComputed;
    public PurchaseId(@NotNull String typename, @Nullable ItemId itemId, @NotNull String currency, double price) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      this.itemId = itemId;
      b.b.a.i.r.g_2.b(currency, "currency == null");
      this.currency = currency;
      this.price = price;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          // A null itemId passes null to writer.g instead of a marshaller.
          writer.g(FIELDS[1], itemId!= null? itemId.marshaller() : null);
          writer.e(FIELDS[2], currency);
          writer.f(FIELDS[3], price);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        // The label uses the query's field name Purchase_id rather than the class name.
        this.cachedToString = "Purchase_id{"
            + "__typename=" + typename + ", "
            + "item_id=" + itemId + ", "
            + "currency=" + currency + ", "
            + "price=" + price
            + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PurchaseId) {
        PurchaseId that = (PurchaseId) o;
        // Prices compare by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ; this agrees
        // with the Double hash used in hashCode.
        return this.typename.equals(that.typename) && (this.itemId == null ? that.itemId == null : this.itemId.equals(that.itemId)) && this.currency.equals(that.currency) && Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (itemId == null) ? 0 : itemId.hashCode();
        h *= 1000003;
        h ^= currency.hashCode();
        h *= 1000003;
        // Double's hashCode xors the high and low 32 bits of the price's bit pattern to form an
        // int.
        h ^= Double.valueOf(price).hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public @Nullable ItemId getItemId() {
      return this.itemId;
    }

    public @NotNull String getCurrency() {
      return this.currency;
    }

    public double getPrice() {
      return this.price;
    }

    public static final class PurchaseIdMapper implements b.b.a.i.l<PurchaseId> {
      final ItemId.ItemIdMapper itemIdMapper = new ItemId.ItemIdMapper();

      @Override
      public PurchaseId a(b.b.a.i.n reader) {
        final String typename = reader.g(PurchaseId.FIELDS[0]);
        final ItemId itemId = reader.b(PurchaseId.FIELDS[1], new b.b.a.i.n.c_2<ItemId>() {
          @Override
          public ItemId a(b.b.a.i.n reader) {
            return itemIdMapper.a(reader);
          }
        });
        // currency is read after item_id to keep the FIELDS order the reader expects.
        final String currency = reader.g(PurchaseId.FIELDS[2]);
        final double price = reader.f(PurchaseId.FIELDS[3]);
        return new PurchaseId(typename, itemId, currency, price);
      }
    }
  }

  public static class ItemId {
    /**
     * Three entries, all declared the same way through k.j, and none of them nullable in the
     * holder.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("store_item_id", "store_item_id", null, false, Collections.emptyList()),
        b.b.a.i.k.j("name", "name", null, false, Collections.emptyList())
    };
    @NotNull final String typename;
    @NotNull final String storeItemId;
    @NotNull final String name;
    private volatile String cachedToString;
    private volatile int cachedHashCode;
    private volatile boolean hashCodeComputed;
    public ItemId(@NotNull String typename, @NotNull String storeItemId, @NotNull String name) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      b.b.a.i.r.g_2.b(storeItemId, "store_item_id == null");
      this.storeItemId = storeItemId;
      b.b.a.i.r.g_2.b(name, "name == null");
      this.name = name;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], storeItemId);
          writer.e(FIELDS[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Item_id{"
            + "__typename=" + typename + ", "
            + "store_item_id=" + storeItemId + ", "
            + "name=" + name
            + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ItemId) {
        ItemId that = (ItemId) o;
        // Equal only when all three strings match exactly, including case.
        return this.typename.equals(that.typename) && this.storeItemId.equals(that.storeItemId) && this.name.equals(that.name);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= storeItemId.hashCode();
        h *= 1000003;
        // The fields fold in the order typename, storeItemId, name, so swapping storeItemId and
        // name values yields a different hash.
        h ^= name.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public @NotNull String getStoreItemId() {
      return this.storeItemId;
    }

    public @NotNull String getName() {
      return this.name;
    }

    public static final class ItemIdMapper implements b.b.a.i.l<ItemId> {
      @Override
      public ItemId a(b.b.a.i.n reader) {
        // The three reads follow FIELDS order, and their results go to the constructor in that
        // same order.
        final String typename = reader.g(ItemId.FIELDS[0]);
        final String storeItemId = reader.g(ItemId.FIELDS[1]);
        final String name = reader.g(ItemId.FIELDS[2]);
        return new ItemId(typename, storeItemId, name);
      }
    }
  }
}
