/*
 * Describes a GraphQL mutation that asks the server to send a GDPR mail for a project and an email
 * address, and models the reply. The constructor or Builder collects the two arguments into
 * Variables, whose writer emits them and whose map exposes them; c() returns the query text and
 * name() returns the fixed operation name. Replies are read through Data.DataMapper, which hands
 * the nested object to GdprMailResultMapper, producing a Data that holds an optional
 * GdprMailResult with its typename, key and expiredAt strings. Both result classes compute
 * toString and hashCode lazily and cache them.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("all")
public final class RequestGdprMailMutation implements b.b.a.i.f_2 {
  public static final b.b.a.i.h 
  OPERATION_NAME = new b.b.a.i.h() {
    @Override
    public String name() {
      return "RequestGDPRMail";
    }
  };

  private final RequestGdprMailMutation.Variables variables;

  public RequestGdprMailMutation(@NotNull String projectId, @NotNull String email) {
    b.b.a.i.r.g_2.b(projectId, "projectId == null");
    b.b.a.i.r.g_2.b(email, "email == null");
    variables = new RequestGdprMailMutation.Variables(projectId, email);
  }

  @Override
  public String a() {
    // Returns a constant hex string that does not depend on the variables.
    return "1c5daf6cac4129c98f37a8a391affe09f535a086378fe20df8555c574a86634e";
  }

  @Override
  public String c() {
    // The variable names $projectId and $email must match the keys written by Variables and the
    // argument tree built in Data's static block.
    return "mutation RequestGDPRMail($projectId: String!, $email: String!) {\n"
      + "  requestGDPRMail(input: {projectId: $projectId, email: $email}) {\n"
      + "    __typename\n"
      + "    key\n"
      + "    expiredAt\n"
      + "  }\n"
      + "}";
  }

  @Override
  public Object d(b.b.a.i.g_2.a_2 data) {
    // Casts without a check, so the argument must be a RequestGdprMailMutation.Data. wrapData
    // returns its argument unchanged, and the cast object itself is returned.
    RequestGdprMailMutation.Data typedData = (RequestGdprMailMutation.Data) data;
    wrapData(typedData);
    return typedData;
  }

  public RequestGdprMailMutation.Data wrapData(RequestGdprMailMutation.Data data) {
    return data;
  }

  @Override
  public RequestGdprMailMutation.Variables e() {
    return variables;
  }

  @Override
  public b.b.a.i.l<RequestGdprMailMutation.Data> b() {
    // Returns a fresh mapper on each call, and each mapper owns its own GdprMailResultMapper.
    return new Data.DataMapper();
  }

  @Override
  public b.b.a.i.h name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The builder's fields start out null. build runs the same two checks as the constructor, which
   * then runs them again.
   */
  public static final class Builder {
    @NotNull private String projectId;
    @NotNull private String email;

    Builder() {
    }

    public RequestGdprMailMutation.Builder setProjectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public RequestGdprMailMutation.Builder setEmail(@NotNull String email) {
      this.email = email;
      return this;
    }

    public RequestGdprMailMutation build() {
      b.b.a.i.r.g_2.b(projectId, "projectId == null");
      b.b.a.i.r.g_2.b(email, "email == null");
      return new RequestGdprMailMutation(projectId, email);
    }
  }

  public static final class Variables extends b.b.a.i.g_2.b_2 {
    @NotNull private final String projectId;
    @NotNull private final String email;
    /**
     * Insertion order keeps projectId before email; transient, so only the two final fields take
     * part in Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String projectId, @NotNull String email) {
      this.projectId = projectId;
      this.email = email;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("email", email);
    }

    @Override
    public b.b.a.i.c_2 a() {
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          writer.a("projectId", projectId);
          writer.a("email", email);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Returns a read-only view, so callers cannot add, change or remove entries.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements b.b.a.i.g_2.a_2 {
    static final b.b.a.i.k[] FIELDS;

    static {
      // Builds the arguments of requestGDPRMail as nested key-value maps. input holds projectId
      // and email, each described as kind Variable with a variableName naming the query variable,
      // mirroring input: {projectId: $projectId, email: $email} in c().
      b.b.a.i.k[] fields = new b.b.a.i.k[1];
      b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(1);
      b.b.a.i.r.f_2 input = new b.b.a.i.r.f_2<>(2);
      b.b.a.i.r.f_2 projectIdVariable = new b.b.a.i.r.f_2<>(2);
      projectIdVariable.b("kind", "Variable");
      projectIdVariable.b("variableName", "projectId");
      input.b("projectId", projectIdVariable.a());
      b.b.a.i.r.f_2 emailVariable = new b.b.a.i.r.f_2<>(2);
      emailVariable.b("kind", "Variable");
      emailVariable.b("variableName", "email");
      input.b("email", emailVariable.a());
      arguments.b("input", input.a());
      fields[0] = b.b.a.i.k.i("requestGDPRMail", "requestGDPRMail", arguments.a(), true, Collections.emptyList());
      FIELDS = fields;
    }

    /**
     * Null when the reply carries no requestGDPRMail object.
     */
    @Nullable final GdprMailResult requestGDPRMail;

    /**
     * Caches for toString and hashCode. The data field is final, so a computed value never goes
     * stale, and volatile makes a stored value visible to other threads; two threads computing at
     * once produce the same result.
     */
    private volatile String cachedString;

    private volatile int hash;

    private volatile boolean hashCalculated;

    public Data(@Nullable GdprMailResult requestGDPRMail) {
      this.requestGDPRMail = requestGDPRMail;
    }

    @Nullable
    public GdprMailResult getRequestGDPRMail() {
      return requestGDPRMail;
    }

    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          // Writes the nested object through its own marshaller, or null when it is absent.
          writer.g(FIELDS[0], requestGDPRMail != null ? requestGDPRMail.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Data{");
        builder.append("requestGDPRMail=");
        builder.append(requestGDPRMail);
        builder.append("}");
        cachedString = builder.toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.requestGDPRMail == null) ? (that.requestGDPRMail == null) : this.requestGDPRMail.equals(that.requestGDPRMail));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003 and XORs in the field's hash, so a null requestGDPRMail
      // gives 1000003. hashCalculated is written after hash, so a thread that reads it as true
      // also sees the stored hash.
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= (requestGDPRMail == null) ? 0 : requestGDPRMail.hashCode();
        hash = h;
        hashCalculated = true;
      }
      return hash;
    }

    public static final class DataMapper implements b.b.a.i.l<Data> {
      final GdprMailResult.GdprMailResultMapper gdprMailResultMapper = new GdprMailResult.GdprMailResultMapper();

      @Override
      public Data a(b.b.a.i.n reader) {
        // Reads FIELDS[0] as a nested object, delegating its contents to the mapper's single
        // GdprMailResultMapper; whatever the reader returns goes straight into Data.
        final GdprMailResult requestGDPRMail = reader.b(FIELDS[0], new b.b.a.i.n.c_2<GdprMailResult>() {
          @Override
          public GdprMailResult a(b.b.a.i.n reader) {
            return gdprMailResultMapper.a(reader);
          }
        });
        return new Data(requestGDPRMail);
      }
    }
  }

  public static class GdprMailResult {
    /**
     * Order matters: marshaller and GdprMailResultMapper index this array 0, 1 and 2 for typename,
     * key and expiredAt.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.j("key", "key", null, true, Collections.emptyList()),
      b.b.a.i.k.j("expiredAt", "expiredAt", null, true, Collections.emptyList())
    };

    @NotNull final String typename;

    @Nullable final String key;

    @Nullable final String expiredAt;

    private volatile String cachedString;

    private volatile int hash;

    private volatile boolean hashCalculated;

    public GdprMailResult(@NotNull String typename, @Nullable String key,
        @Nullable String expiredAt) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      this.key = key;
      this.expiredAt = expiredAt;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], key);
          writer.e(FIELDS[2], expiredAt);
        }
      };
    }

    @Override
    public String toString() {
      // Labels the text RequestGDPRMail rather than using the class name, giving e.g.
      // RequestGDPRMail{__typename=T, key=null, expiredAt=null}.
      if (cachedString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("RequestGDPRMail{");
        builder.append("__typename=");
        builder.append(typename);
        builder.append(", key=");
        builder.append(key);
        builder.append(", expiredAt=");
        builder.append(expiredAt);
        builder.append("}");
        cachedString = builder.toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GdprMailResult) {
        GdprMailResult that = (GdprMailResult) o;
        // typename is @NotNull and compared with equals directly; key and expiredAt match when
        // both are null or both are equal.
        return this.typename.equals(that.typename)
         && ((this.key == null) ? (that.key == null) : this.key.equals(that.key))
         && ((this.expiredAt == null) ? (that.expiredAt == null) : this.expiredAt.equals(that.expiredAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds of multiply by 1000003 then XOR, one per field in FIELDS order, with 0
      // standing in for a null key or expiredAt.
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (key == null) ? 0 : key.hashCode();
        h *= 1000003;
        h ^= (expiredAt == null) ? 0 : expiredAt.hashCode();
        hash = h;
        hashCalculated = true;
      }
      return hash;
    }

    public static final class GdprMailResultMapper implements b.b.a.i.l<GdprMailResult> {
      @Override
      public GdprMailResult a(b.b.a.i.n reader) {
        // Strings are read by their FIELDS entries and passed to the constructor in that same
        // order.
        final String __typename = reader.g(FIELDS[0]);
        final String key = reader.g(FIELDS[1]);
        final String expiredAt = reader.g(FIELDS[2]);
        return new GdprMailResult(__typename, key, expiredAt);
      }
    }
  }
}
