/*
 * Defines the GraphQL query InitializeUrls, which takes a projectId and asks for __typename and
 * three nullable strings: cs_term, cs_privacy and cs_refund. The query holds projectId in
 * Variables, which hands it out both as a read-only map and through a writer callback under the
 * same key. Data.DataMapper turns a response into Data, reading its one initializeUrls field
 * through InitializeUrls.InitializeUrlsMapper; the marshallers write both value types back field
 * by field. Data and InitializeUrls fill their toString and hashCode caches on first use and never
 * reset them, and every field those methods read is final.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class InitializeUrlsQuery implements b.b.a.i.i {
  // The name returned here matches the operation name in the query text from c(), so the two
  // change together.
  public static final b.b.a.i.h NAME = new b.b.a.i.h() {
      @Override
      public String name() {
        return "InitializeUrls";
      }
    };

  private final Variables variables;

  public InitializeUrlsQuery(@NotNull String projectId) {
    b.b.a.i.r.g_2.b(projectId, "projectId == null");

    variables = new Variables(projectId);
  }

  @Override
  public String a() {
    return "94b7311e10c2761140901df2d9ee346719c8fed82085e4b888539a236384d28d";
  }

  @Override
  public String c() {
    // The field names in this text are the ones listed in Data.FIELDS and InitializeUrls.FIELDS,
    // and $projectId is the variable Variables supplies. A change here needs matching changes
    // there and in the mappers.
    return "query InitializeUrls($projectId: String!) {\n"
        + "  initializeUrls(projectId: $projectId) {\n"
        + "    __typename\n"
        + "    cs_term\n"
        + "    cs_privacy\n"
        + "    cs_refund\n"
        + "  }\n"
        + "}";
  }

  @Override
  public Variables e() {
    return variables;
  }

  @Override
  public Object d(b.b.a.i.g_2.a_2 data) {
    // The cast assumes a Data instance and throws ClassCastException otherwise. wrapData returns
    // its argument unchanged and its result is discarded, so the same object comes back.
    Data result = (Data) data;
    wrapData(result);
    return result;
  }

  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public b.b.a.i.l<Data> b() {
    return new Data.DataMapper();
  }

  @Override
  public b.b.a.i.h name() {
    return NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts as null despite the annotation until setProjectId is called; build() puts it through
     * the same check the constructor applies.
     */
    private @NotNull String projectId;

    Builder() {
    }

    public Builder setProjectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public InitializeUrlsQuery build() {
      b.b.a.i.r.g_2.b(projectId, "projectId == null");
      return new InitializeUrlsQuery(projectId);
    }
  }

  public static final class Variables extends b.b.a.i.g_2.b_2 {
    private final @NotNull String projectId;

    /**
     * LinkedHashMap keeps insertion order, and transient leaves the map out of Java serialization.
     * It only ever holds the projectId entry added in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String projectId) {
      this.projectId = projectId;
      this.valueMap.put("projectId", projectId);
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view of the live map, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public b.b.a.i.c_2 a() {
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          // Writes the same key and value that valueMap holds, so both views of the variables
          // agree.
          writer.a("projectId", projectId);
        }
      };
    }
  }

  public static class Data implements b.b.a.i.g_2.a_2 {
    static final b.b.a.i.k[] FIELDS;

    static {
      // The field's projectId argument is described by a map with kind Variable and variableName
      // projectId. It refers to the query's $projectId rather than to a fixed value.
      b.b.a.i.k[] fields = new b.b.a.i.k[1];
      b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(1);
      b.b.a.i.r.f_2 variable = new b.b.a.i.r.f_2<>(2);
      variable.b("kind", "Variable");
      variable.b("variableName", "projectId");
      arguments.b("projectId", variable.a());
      fields[0] = b.b.a.i.k.i("initializeUrls", "initializeUrls", arguments.a(), true, Collections.emptyList());
      FIELDS = fields;
    }

    final @Nullable InitializeUrls initializeUrls;

    private volatile String stringCache;

    private volatile int hashCodeValue;

    /**
     * Kept apart from hashCodeValue so that a real hash of 0 is not mistaken for one not yet
     * computed.
     */
    private volatile boolean hashCodeComputed;

    public Data(@Nullable InitializeUrls initializeUrls) {
      this.initializeUrls = initializeUrls;
    }

    public @Nullable InitializeUrls getInitializeUrls() {
      return this.initializeUrls;
    }

    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          // A missing initializeUrls is written as null instead of calling a marshaller on it.
          writer.g(FIELDS[0], initializeUrls != null ? initializeUrls.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Data{"
          + "initializeUrls=" + initializeUrls
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.initializeUrls == null) ? (that.initializeUrls == null) : this.initializeUrls.equals(that.initializeUrls));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with initializeUrls null, h is 1, times 1000003 gives 1000003, and XOR with 0
      // leaves 1000003. Every such Data therefore hashes to 1000003, as equal instances must.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (initializeUrls == null) ? 0 : initializeUrls.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class DataMapper implements b.b.a.i.l<Data> {
      /**
       * One InitializeUrlsMapper is created per DataMapper and reused for every response it maps.
       */
      final InitializeUrls.InitializeUrlsMapper initializeUrlsMapper = new InitializeUrls.InitializeUrlsMapper();

      @Override
      public Data a(b.b.a.i.n reader) {
        // The anonymous callback just delegates to initializeUrlsMapper, so the nested object is
        // built by InitializeUrlsMapper.
        final InitializeUrls initializeUrls = reader.b(FIELDS[0], new b.b.a.i.n.c_2<InitializeUrls>() {
          @Override
          public InitializeUrls a(b.b.a.i.n reader) {
            return initializeUrlsMapper.a(reader);
          }
        });
        return new Data(initializeUrls);
      }
    }
  }

  public static class InitializeUrls {
    /**
     * The order is fixed: the marshaller writes and the mapper reads these entries by index 0 to
     * 3. Inserting a field shifts every index after it.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.j("cs_term", "cs_term", null, true, Collections.emptyList()),
      b.b.a.i.k.j("cs_privacy", "cs_privacy", null, true, Collections.emptyList()),
      b.b.a.i.k.j("cs_refund", "cs_refund", null, true, Collections.emptyList())
    };

    /**
     * Only typename is checked in the constructor; the three URL strings may be null.
     */
    final @NotNull String typename;

    final @Nullable String csTerm;

    final @Nullable String csPrivacy;

    final @Nullable String csRefund;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public InitializeUrls(@NotNull String typename, @Nullable String csTerm, @Nullable String csPrivacy, @Nullable String csRefund) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      this.csTerm = csTerm;
      this.csPrivacy = csPrivacy;
      this.csRefund = csRefund;
    }

    public @Nullable String getCsPrivacy() {
      return this.csPrivacy;
    }

    public @Nullable String getCsTerm() {
      return this.csTerm;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], csTerm);
          writer.e(FIELDS[2], csPrivacy);
          writer.e(FIELDS[3], csRefund);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "InitializeUrls{"
          + "__typename=" + typename + ", "
          + "cs_term=" + csTerm + ", "
          + "cs_privacy=" + csPrivacy + ", "
          + "cs_refund=" + csRefund
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeUrls) {
        InitializeUrls that = (InitializeUrls) o;
        return this.typename.equals(that.typename)
         && ((this.csTerm == null) ? (that.csTerm == null) : this.csTerm.equals(that.csTerm))
         && ((this.csPrivacy == null) ? (that.csPrivacy == null) : this.csPrivacy.equals(that.csPrivacy))
         && ((this.csRefund == null) ? (that.csRefund == null) : this.csRefund.equals(that.csRefund));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The fields are folded in the order typename, csTerm, csPrivacy, csRefund: multiply by
      // 1000003, then XOR in the field's hash, with null counting as 0. The multiplications
      // overflow int and wrap around, which only changes how hash values spread.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (csTerm == null) ? 0 : csTerm.hashCode();
        h *= 1000003;
        h ^= (csPrivacy == null) ? 0 : csPrivacy.hashCode();
        h *= 1000003;
        h ^= (csRefund == null) ? 0 : csRefund.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class InitializeUrlsMapper implements b.b.a.i.l<InitializeUrls> {
      @Override
      public InitializeUrls a(b.b.a.i.n reader) {
        // A null __typename read here reaches the constructor's check on typename.
        final String typename = reader.g(FIELDS[0]);
        final String csTerm = reader.g(FIELDS[1]);
        final String csPrivacy = reader.g(FIELDS[2]);
        final String csRefund = reader.g(FIELDS[3]);
        return new InitializeUrls(typename, csTerm, csPrivacy, csRefund);
      }
    }
  }
}
