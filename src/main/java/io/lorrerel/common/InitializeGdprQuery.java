/*
 * Defines the InitializeGDPR GraphQL query. It holds the query text, a constant identifier string,
 * the projectId variable, and the mapping of a response into the immutable value classes Data,
 * InitializeGdpr and GdprStory. A caller builds the query from a projectId, either directly or
 * through Builder. The mapper returned by b() then builds Data from a reader, reading each field
 * at the index fixed by the static FIELDS arrays, and each marshaller writes the same fields back
 * out at those indexes. All three value classes compute toString and hashCode on first use and
 * cache them in volatile fields.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * GraphQL query "InitializeGDPR": reads the GDPR settings of a project.
 */
public final class InitializeGdprQuery implements b.b.a.i.i {
  /**
   * A single shared instance returned by name(). Its name matches the operation name in the text
   * returned by c().
   */
  public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
    @Override
    public String name() {
      return "InitializeGDPR";
    }
  };

  private final Variables variables;

  public InitializeGdprQuery(@NotNull String projectId) {
    // Builder.build runs the same call with the same message before reaching this constructor.
    b.b.a.i.r.g_2.b(projectId, "projectId == null");
    variables = new Variables(projectId);
  }

  @Override
  public String a() {
    return "049d4ab5193d1714c6bd6aa643b780143c985641132779bd7c926cae7cf5b675";
  }

  @Override
  public String c() {
    // $projectId is declared String!, which matches the @NotNull projectId. __typename is
    // requested at both object levels because the mappers read it as the first field and the value
    // constructors require it.
    return "query InitializeGDPR($projectId: String!) {\n"
        + "  initializeGDPR(projectId: $projectId) {\n"
        + "    __typename\n"
        + "    enable\n"
        + "    isAdApp\n"
        + "    eu\n"
        + "    country\n"
        + "    remoteIp\n"
        + "    gdprStory {\n"
        + "      __typename\n"
        + "      required\n"
        + "      title\n"
        + "      detailUrl\n"
        + "      key\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  @Override
  public InitializeGdprQuery.Data d(b.b.a.i.g_2.a_2 data) {
    // The cast to Data throws ClassCastException for any other a_2 implementation. transform then
    // returns the object unchanged.
    return transform((InitializeGdprQuery.Data) data);
  }

  public InitializeGdprQuery.Data transform(InitializeGdprQuery.Data data) {
    return data;
  }

  @Override
  public b.b.a.i.l<InitializeGdprQuery.Data> b() {
    // Each call creates a new mapper, which brings its own nested InitializeGdprMapper and
    // GdprStoryMapper.
    return new InitializeGdprQuery.Data.DataMapper();
  }

  @Override
  public InitializeGdprQuery.Variables e() {
    return variables;
  }

  @Override
  public b.b.a.i.h name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts as null. build() passes it through the same g_2.b call as the constructor, so the
     * same check applies even if projectId(...) was never called.
     */
    private @NotNull String projectId;

    Builder() {
    }

    /**
     * Returns this so calls can be chained. If it is called more than once, the last value wins.
     */
    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public InitializeGdprQuery build() {
      b.b.a.i.r.g_2.b(projectId, "projectId == null");
      return new InitializeGdprQuery(projectId);
    }
  }

  public static final class Variables extends b.b.a.i.g_2.b_2 {
    private final @NotNull String projectId;

    /**
     * Filled once in the constructor with the single projectId entry. transient excludes it from
     * Java serialization of Variables.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String projectId) {
      this.projectId = projectId;
      this.valueMap.put("projectId", projectId);
    }

    @Override
    public Map<String, Object> b() {
      // A read-only view: callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public b.b.a.i.c_2 a() {
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          // Writes projectId under the same name used as the key in valueMap and in the query
          // text.
          writer.a("projectId", projectId);
        }
      };
    }
  }

  public static class Data implements b.b.a.i.g_2.a_2 {
    static final b.b.a.i.k[] FIELDS;

    static {
      // Argument map: projectId is bound to the query variable $projectId
      b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2(1);
      b.b.a.i.r.f_2 projectIdVariable = new b.b.a.i.r.f_2(2);
      projectIdVariable.b("kind", "Variable");
      projectIdVariable.b("variableName", "projectId");
      arguments.b("projectId", projectIdVariable.a());
      // The only response field. The mapper and the marshaller both read it directly as FIELDS[0].
      FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.i("initializeGDPR", "initializeGDPR", arguments.a(), true, Collections.emptyList())
      };
    }

    /**
     * May be null. The marshaller then writes null, and equals and hashCode treat null as a value
     * of its own.
     */
    final @Nullable InitializeGdpr initializeGdpr;

    /**
     * Built on first toString from final fields, so a concurrent recomputation produces an equal
     * string.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    /**
     * A separate flag is needed because 0 is a valid hash. cachedHashCode is written before the
     * flag is set.
     */
    private volatile boolean hashCodeMemoized;

    public Data(@Nullable InitializeGdpr initializeGdpr) {
      this.initializeGdpr = initializeGdpr;
    }

    public @Nullable InitializeGdpr initializeGDPR() {
      return this.initializeGdpr;
    }

    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(final b.b.a.i.o writer) {
          // Passes the nested marshaller, or null when there is no nested object, so the writer
          // receives the field either way.
          writer.g(FIELDS[0], initializeGdpr != null ? initializeGdpr.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Data{"
          + "initializeGDPR=" + initializeGdpr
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
        // Null-safe: two Data objects with null payloads are equal.
        return ((this.initializeGdpr == null) ? (that.initializeGdpr == null) : this.initializeGdpr.equals(that.initializeGdpr));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        // With a null payload, h = 1 × 1000003 = 1000003, and XOR with 0 leaves 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (initializeGdpr == null) ? 0 : initializeGdpr.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return this.cachedHashCode;
    }

    public static final class DataMapper implements b.b.a.i.l<Data> {
      /**
       * Created with the DataMapper and reused for every response it maps.
       */
      final InitializeGdpr.InitializeGdprMapper initializeGdprMapper = new InitializeGdpr.InitializeGdprMapper();

      @Override
      public Data a(b.b.a.i.n reader) {
        // The nested object is handed to initializeGdprMapper through an anonymous c_2 callback,
        // so Data never reads the inner fields itself.
        final InitializeGdpr initializeGdpr = reader.b(FIELDS[0], new b.b.a.i.n.c_2<InitializeGdpr>() {
          @Override
          public InitializeGdpr a(b.b.a.i.n reader) {
            return initializeGdprMapper.a(reader);
          }
        });

        return new Data(initializeGdpr);
      }
    }
  }

  public static class InitializeGdpr {
    /**
     * The array order fixes the indexes used below. Entries made with k.j are read with reader.g
     * and written with writer.e, k.d entries with reader.e and writer.d, and the k.h list with
     * reader.d and writer.c. Reordering the array without changing those indexes breaks both
     * reading and writing.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.d("enable", "enable", null, true, Collections.emptyList()),
      b.b.a.i.k.d("isAdApp", "isAdApp", null, true, Collections.emptyList()),
      b.b.a.i.k.j("eu", "eu", null, true, Collections.emptyList()),
      b.b.a.i.k.j("country", "country", null, true, Collections.emptyList()),
      b.b.a.i.k.j("remoteIp", "remoteIp", null, true, Collections.emptyList()),
      b.b.a.i.k.h("gdprStory", "gdprStory", null, true, Collections.emptyList())
    };

    final @NotNull String typename;

    final @Nullable Boolean enable;

    final @Nullable Boolean isAdApp;

    /**
     * Kept as a string, like country and remoteIp, whatever the value looks like.
     */
    final @Nullable String eu;

    final @Nullable String country;

    final @Nullable String remoteIp;

    /**
     * May be null. equals compares it element by element through List.equals.
     */
    final @Nullable List<GdprStory> gdprStory;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeMemoized;

    public InitializeGdpr(@NotNull String typename, @Nullable Boolean enable, @Nullable Boolean isAdApp,
        @Nullable String eu, @Nullable String country, @Nullable String remoteIp,
        @Nullable List<GdprStory> gdprStory) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      this.enable = enable;
      this.isAdApp = isAdApp;
      this.eu = eu;
      this.country = country;
      this.remoteIp = remoteIp;
      this.gdprStory = gdprStory;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(final b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.d(FIELDS[1], enable);
          writer.d(FIELDS[2], isAdApp);
          writer.e(FIELDS[3], eu);
          writer.e(FIELDS[4], country);
          writer.e(FIELDS[5], remoteIp);
          // Each list element is cast to GdprStory and written with its own marshaller, so any
          // other element type throws ClassCastException.
          writer.c(FIELDS[6], gdprStory, new b.b.a.i.o.b_2() {
            @Override
            public void a(Object value, b.b.a.i.o.a_2 listItemWriter) {
              listItemWriter.b(((GdprStory) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "InitializeGDPR{"
          + "__typename=" + typename + ", "
          + "enable=" + enable + ", "
          + "isAdApp=" + isAdApp + ", "
          + "eu=" + eu + ", "
          + "country=" + country + ", "
          + "remoteIp=" + remoteIp + ", "
          + "gdprStory=" + gdprStory
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeGdpr) {
        InitializeGdpr that = (InitializeGdpr) o;
        // typename is compared without a null check, relying on its @NotNull contract.
        return this.typename.equals(that.typename)
         && ((this.enable == null) ? (that.enable == null) : this.enable.equals(that.enable))
         && ((this.isAdApp == null) ? (that.isAdApp == null) : this.isAdApp.equals(that.isAdApp))
         && ((this.eu == null) ? (that.eu == null) : this.eu.equals(that.eu))
         && ((this.country == null) ? (that.country == null) : this.country.equals(that.country))
         && ((this.remoteIp == null) ? (that.remoteIp == null) : this.remoteIp.equals(that.remoteIp))
         && ((this.gdprStory == null) ? (that.gdprStory == null) : this.gdprStory.equals(that.gdprStory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        // For each field, in declaration order, h is multiplied by 1000003 and then XORed with
        // that field's hash, with null counting as 0. Swapping the values of two fields therefore
        // usually changes the result.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (enable == null) ? 0 : enable.hashCode();
        h *= 1000003;
        h ^= (isAdApp == null) ? 0 : isAdApp.hashCode();
        h *= 1000003;
        h ^= (eu == null) ? 0 : eu.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (remoteIp == null) ? 0 : remoteIp.hashCode();
        h *= 1000003;
        h ^= (gdprStory == null) ? 0 : gdprStory.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return this.cachedHashCode;
    }

    public static final class InitializeGdprMapper implements b.b.a.i.l<InitializeGdpr> {
      /**
       * One GdprStoryMapper is shared by all elements of the list.
       */
      final GdprStory.GdprStoryMapper gdprStoryMapper = new GdprStory.GdprStoryMapper();

      @Override
      public InitializeGdpr a(b.b.a.i.n reader) {
        // Reads the fields at indexes 0 to 6 in FIELDS order, using the reader call that matches
        // each entry's type.
        final String typename = reader.g(FIELDS[0]);
        final Boolean enable = reader.e(FIELDS[1]);
        final Boolean isAdApp = reader.e(FIELDS[2]);
        final String eu = reader.g(FIELDS[3]);
        final String country = reader.g(FIELDS[4]);
        final String remoteIp = reader.g(FIELDS[5]);
        // The list callback receives a per-item reader and unwraps each element as an object,
        // which gdprStoryMapper then turns into a GdprStory.
        final List<GdprStory> gdprStory = reader.d(FIELDS[6], new b.b.a.i.n.b_2<GdprStory>() {
          @Override
          public GdprStory a(b.b.a.i.n.a_2 reader) {
            return reader.b(new b.b.a.i.n.c_2<GdprStory>() {
              @Override
              public GdprStory a(b.b.a.i.n reader) {
                return gdprStoryMapper.a(reader);
              }
            });
          }
        });
        return new InitializeGdpr(typename, enable, isAdApp, eu, country, remoteIp, gdprStory);
      }
    }
  }

  public static class GdprStory {
    /**
     * Indexes 0 to 4 are read and written in this order by GdprStoryMapper and by the marshaller.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.d("required", "required", null, true, Collections.emptyList()),
      b.b.a.i.k.j("title", "title", null, true, Collections.emptyList()),
      b.b.a.i.k.j("detailUrl", "detailUrl", null, true, Collections.emptyList()),
      b.b.a.i.k.j("key", "key", null, true, Collections.emptyList())
    };

    final @NotNull String typename;

    final @Nullable Boolean required;

    final @Nullable String title;

    final @Nullable String detailUrl;

    final @Nullable String key;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeMemoized;

    public GdprStory(@NotNull String typename, @Nullable Boolean required, @Nullable String title,
        @Nullable String detailUrl, @Nullable String key) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      this.required = required;
      this.title = title;
      this.detailUrl = detailUrl;
      this.key = key;
    }

    /**
     * null means the flag was absent from the response, which is distinct from false.
     */
    public @Nullable Boolean required() {
      return this.required;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(final b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          // Boolean fields go through writer.d and string fields through writer.e, matching the
          // k.d and k.j entries.
          writer.d(FIELDS[1], required);
          writer.e(FIELDS[2], title);
          writer.e(FIELDS[3], detailUrl);
          writer.e(FIELDS[4], key);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "GdprStory{"
          + "__typename=" + typename + ", "
          + "required=" + required + ", "
          + "title=" + title + ", "
          + "detailUrl=" + detailUrl + ", "
          + "key=" + key
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GdprStory) {
        GdprStory that = (GdprStory) o;
        return this.typename.equals(that.typename)
         && ((this.required == null) ? (that.required == null) : this.required.equals(that.required))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.detailUrl == null) ? (that.detailUrl == null) : this.detailUrl.equals(that.detailUrl))
         && ((this.key == null) ? (that.key == null) : this.key.equals(that.key));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        // Uses the same multiply-then-XOR scheme as InitializeGdpr.hashCode, across five fields.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (required == null) ? 0 : required.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (detailUrl == null) ? 0 : detailUrl.hashCode();
        h *= 1000003;
        h ^= (key == null) ? 0 : key.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return this.cachedHashCode;
    }

    public static final class GdprStoryMapper implements b.b.a.i.l<GdprStory> {
      @Override
      public GdprStory a(b.b.a.i.n reader) {
        // Each value is read at its FIELDS index, and typename is then passed to the constructor's
        // g_2.b call.
        final String typename = reader.g(FIELDS[0]);
        final Boolean required = reader.e(FIELDS[1]);
        final String title = reader.g(FIELDS[2]);
        final String detailUrl = reader.g(FIELDS[3]);
        final String key = reader.g(FIELDS[4]);
        return new GdprStory(typename, required, title, detailUrl, key);
      }
    }
  }
}
