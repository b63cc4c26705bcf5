/*
 * Describes one GraphQL query that fetches a linking record by project id, username and provider,
 * returning its id, username and nested member id. Builder gathers the three arguments into
 * Variables, which records only those whose b flag is set. The query text, operation name and
 * variables are handed out through the interface methods. Data.Mapper reads a response and
 * delegates down to LinkingByUser.Mapper and then MemberId.Mapper, while the marshallers write
 * values back through the same FIELDS arrays. All value classes have final fields and cache their
 * toString and hashCode.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import io.lorrerel.common.CustomType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LinkingByUserQuery implements b.b.a.i.i<LinkingByUserQuery.Data, LinkingByUserQuery.Data, LinkingByUserQuery.Variables> {
  /**
   * One shared instance is returned by name(), and its "LinkingByUser" matches the operation name
   * in the query text.
   */
  public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
    @Override
    public String name() {
      return "LinkingByUser";
    }
  };

  private final Variables variables;

  /**
   * Variables is built once here, so e() returns the same object on every call for this query.
   */
  public LinkingByUserQuery(@NotNull b.b.a.i.b_2<String> project_id, @NotNull b.b.a.i.b_2<String> username,
      @NotNull b.b.a.i.b_2<String> provider) {
    b.b.a.i.r.g_2.b(project_id, "project_id == null");
    b.b.a.i.r.g_2.b(username, "username == null");
    b.b.a.i.r.g_2.b(provider, "provider == null");
    variables = new Variables(project_id, username, provider);
  }

  // operation id
  @Override
  public String a() {
    return "4445d4c47f845334d044d8fd97b075cee7d8df4ace5382d3edcb55f94f449e7c";
  }

  // query document
  @Override
  public String c() {
    // Every object level also selects __typename, which is why LinkingByUser.FIELDS and
    // MemberId.FIELDS each start with a __typename entry.
    return "query LinkingByUser($project_id: String, $username: String, $provider: String) {\n"
        + "  linkingByUser(project_id: $project_id, username: $username, provider: $provider) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    username\n"
        + "    member_id {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  // wraps the response data
  @Override
  public Data d(Data data) {
    // Because normalizeData returns its argument as is, d hands back the very object it was given.
    normalizeData(data);
    return data;
  }

  // variables
  @Override
  public Variables e() {
    return variables;
  }

  @Override
  public b.b.a.i.h name() {
    return OPERATION_NAME;
  }

  // response field mapper
  @Override
  public b.b.a.i.l<Data> b() {
    return new Data.Mapper();
  }

  public Data normalizeData(Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Each argument starts as b_2.a() and is replaced only by its setter, so build() works with
     * any subset of setters called.
     */
    private b.b.a.i.b_2<String> project_id = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> username = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> provider = b.b.a.i.b_2.a();

    Builder() {
    }

    /**
     * Null is wrapped like any other value; calling the setter again replaces the earlier value.
     */
    public Builder project_id(@Nullable String project_id) {
      this.project_id = b.b.a.i.b_2.b(project_id);
      return this;
    }

    public Builder username(@Nullable String username) {
      this.username = b.b.a.i.b_2.b(username);
      return this;
    }

    public Builder provider(@Nullable String provider) {
      this.provider = b.b.a.i.b_2.b(provider);
      return this;
    }

    public LinkingByUserQuery build() {
      return new LinkingByUserQuery(project_id, username, provider);
    }
  }

  public static class Data implements b.b.a.i.g_2.a_2 {
    static final b.b.a.i.k[] FIELDS;

    static {
      // Each argument becomes a two-entry map naming a query variable rather than a literal. For
      // example, project_id maps to {kind=Variable, variableName=project_id}.
      b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(3);
      b.b.a.i.r.f_2 projectIdArgument = new b.b.a.i.r.f_2<>(2);
      projectIdArgument.b("kind", "Variable");
      projectIdArgument.b("variableName", "project_id");
      arguments.b("project_id", projectIdArgument.a());
      b.b.a.i.r.f_2 usernameArgument = new b.b.a.i.r.f_2<>(2);
      usernameArgument.b("kind", "Variable");
      usernameArgument.b("variableName", "username");
      arguments.b("username", usernameArgument.a());
      b.b.a.i.r.f_2 providerArgument = new b.b.a.i.r.f_2<>(2);
      providerArgument.b("kind", "Variable");
      providerArgument.b("variableName", "provider");
      arguments.b("provider", providerArgument.a());
      // Across all FIELDS arrays in this file, the boolean argument is true exactly for the fields
      // whose Java counterpart is @Nullable.
      FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.i("linkingByUser", "linkingByUser", arguments.a(), true, Collections.emptyList())
      };
    }

    @Nullable
    final LinkingByUser linkingByUser;

    /**
     * Built lazily on first call. Since the fields are final, two threads racing here produce
     * identical strings.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable LinkingByUser linkingByUser) {
      this.linkingByUser = linkingByUser;
    }

    @Nullable
    public LinkingByUser linkingByUser() {
      return linkingByUser;
    }

    // marshaller
    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          // Writes null for FIELDS[0] when linkingByUser is absent, and otherwise hands over the
          // nested marshaller.
          writer.g(FIELDS[0], linkingByUser != null ? linkingByUser.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "linkingByUser=" + linkingByUser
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
        return ((this.linkingByUser == null) ? (that.linkingByUser == null) : this.linkingByUser.equals(that.linkingByUser));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag is written after $hashCode, so a thread that sees it true also sees the value.
      // Example: with linkingByUser null, h = 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (linkingByUser == null) ? 0 : linkingByUser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one LinkingByUser.Mapper and reuses it for every read.
     */
    public static final class Mapper implements b.b.a.i.l<Data> {
      final LinkingByUser.Mapper linkingByUserFieldMapper = new LinkingByUser.Mapper();

      public Mapper() {
      }

      @Override
      public Data a(b.b.a.i.n reader) {
        return new Data(reader.b(FIELDS[0], new b.b.a.i.n.c_2<LinkingByUser>() {
          @Override
          public LinkingByUser a(b.b.a.i.n reader) {
            return linkingByUserFieldMapper.a(reader);
          }
        }));
      }
    }
  }

  public static class LinkingByUser {
    /**
     * The mapper and the marshaller both address fields by index (0 typename, 1 id, 2 username, 3
     * member_id), so reordering this array would shift values into the wrong fields.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      b.b.a.i.k.j("username", "username", null, false, Collections.emptyList()),
      b.b.a.i.k.i("member_id", "member_id", null, true, Collections.emptyList())
    };

    @NotNull
    final String typename;

    @NotNull
    final String id;

    @NotNull
    final String username;

    @Nullable
    final MemberId memberId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LinkingByUser(@NotNull String typename, @NotNull String id, @NotNull String username,
        @Nullable MemberId memberId) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      b.b.a.i.r.g_2.b(id, "id == null");
      this.id = id;
      b.b.a.i.r.g_2.b(username, "username == null");
      this.username = username;
      this.memberId = memberId;
    }

    @Nullable
    public MemberId memberId() {
      return memberId;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          // The id field is cast to k.c_2 because it carries CustomType.ID, and the mapper reads
          // it the same way.
          writer.b((b.b.a.i.k.c_2) FIELDS[1], id);
          writer.e(FIELDS[2], username);
          writer.g(FIELDS[3], memberId != null ? memberId.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LinkingByUser{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "username=" + username + ", "
          + "member_id=" + memberId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LinkingByUser) {
        LinkingByUser that = (LinkingByUser) o;
        // The three @NotNull strings are compared directly; only memberId needs the null-aware
        // branch.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.username.equals(that.username)
         && ((this.memberId == null) ? (that.memberId == null) : this.memberId.equals(that.memberId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computes ((((1000003 ^ t) * 1000003 ^ i) * 1000003 ^ u) * 1000003 ^ m), where a null
      // memberId counts as m = 0. Int overflow wraps silently, which is harmless for a hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= username.hashCode();
        h *= 1000003;
        h ^= (memberId == null) ? 0 : memberId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements b.b.a.i.l<LinkingByUser> {
      final MemberId.Mapper memberIdFieldMapper = new MemberId.Mapper();

      public Mapper() {
      }

      @Override
      public LinkingByUser a(b.b.a.i.n reader) {
        // Constructor arguments follow FIELDS indices 0 to 3. The custom-typed id comes back as
        // Object and is cast to String.
        return new LinkingByUser(reader.g(FIELDS[0]), (String) reader.a((b.b.a.i.k.c_2) FIELDS[1]), reader.g(FIELDS[2]), reader.b(FIELDS[3], new b.b.a.i.n.c_2<MemberId>() {
          @Override
          public MemberId a(b.b.a.i.n reader) {
            return memberIdFieldMapper.a(reader);
          }
        }));
      }
    }
  }

  public static class MemberId {
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.e("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    @NotNull
    final String typename;

    @NotNull
    final String id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public MemberId(@NotNull String typename, @NotNull String id) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      b.b.a.i.r.g_2.b(id, "id == null");
      this.id = id;
    }

    @NotNull
    public String id() {
      return id;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.b((b.b.a.i.k.c_2) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label is "Member_id", not the class name.
        $toString = "Member_id{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MemberId) {
        MemberId that = (MemberId) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with t and i the two string hashes, h = (1000003 ^ t) * 1000003 ^ i.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements b.b.a.i.l<MemberId> {
      public Mapper() {
      }

      @Override
      public MemberId a(b.b.a.i.n reader) {
        return new MemberId(reader.g(FIELDS[0]), (String) reader.a((b.b.a.i.k.c_2) FIELDS[1]));
      }
    }
  }

  public static final class Variables extends b.b.a.i.g_2.b_2 {
    private final b.b.a.i.b_2<String> project_id;

    private final b.b.a.i.b_2<String> username;

    private final b.b.a.i.b_2<String> provider;

    /**
     * Insertion order stays project_id, username, provider. Example: if only username was set, the
     * map is {username=value}. Marked transient, so it is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(b.b.a.i.b_2<String> project_id, b.b.a.i.b_2<String> username,
        b.b.a.i.b_2<String> provider) {
      this.project_id = project_id;
      this.username = username;
      this.provider = provider;
      if (project_id.b) {
        this.valueMap.put("project_id", project_id.a);
      }
      if (username.b) {
        this.valueMap.put("username", username.a);
      }
      if (provider.b) {
        this.valueMap.put("provider", provider.a);
      }
    }

    // writes the defined variables
    @Override
    public b.b.a.i.c_2 a() {
      // Writes the same subset as valueMap, in the same order, so the flag checks here and in the
      // constructor must stay in step.
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          if (project_id.b) {
            writer.a("project_id", (String) project_id.a);
          }
          if (username.b) {
            writer.a("username", (String) username.a);
          }
          if (provider.b) {
            writer.a("provider", (String) provider.a);
          }
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view of valueMap and cannot alter it.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
