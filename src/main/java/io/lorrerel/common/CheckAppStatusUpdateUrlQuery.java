/*
 * Describes one GraphQL query, CheckAppStatusUpdateUrl, that takes a required projectId and an
 * optional storeId and returns an updateApp object with __typename and url. Callers build it
 * through Builder or the constructor, which turn the inputs into a Variables object exposing them
 * two ways: as a read-only map and through a writer callback. A response is read by DataMapper,
 * which hands the nested object to UpdateAppMapper and wraps the result in Data. Data and
 * UpdateApp are immutable after construction and cache their toString and hashCode results.
 */
package io.lorrerel.common;


import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckAppStatusUpdateUrlQuery implements b.b.a.i.i<CheckAppStatusUpdateUrlQuery.Data, CheckAppStatusUpdateUrlQuery.Data, CheckAppStatusUpdateUrlQuery.Variables> {
  public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
    @Override
    public String name() {
      return "CheckAppStatusUpdateUrl";
    }
  };

  private final Variables variables;

  public CheckAppStatusUpdateUrlQuery(@NotNull String projectId, @NotNull b.b.a.i.b_2<String> storeId) {
    b.b.a.i.r.g_2.b(projectId, "projectId == null");
    // This checks the Input wrapper, not its value; pass b_2.a() (absent) rather than null to omit
    // storeId.
    b.b.a.i.r.g_2.b(storeId, "storeId == null");
    variables = new Variables(projectId, storeId);
  }

  @Override
  public String a() {
    return "87130f762a0acc0b61af4c38601af3e0b65f11bcca602e5b8b3bc10a098c5cf5";
  }

  @Override
  public String c() {
    // The text declares projectId as non-null (String!) and storeId as nullable, which matches the
    // constructor's separate handling of the two inputs.
    return "query CheckAppStatusUpdateUrl($projectId: String!, $storeId: String) {\n"
        + "  updateApp(projectId: $projectId, storeId: $storeId) {\n"
        + "    __typename\n"
        + "    url\n"
        + "  }\n"
        + "}";
  }

  @Override
  public b.b.a.i.h name() {
    return OPERATION_NAME;
  }

  @Override
  public Variables e() {
    return variables;
  }

  @Override
  public Data d(Data data) {
    // Delegates to normalize, which returns its argument, so the same Data instance comes back.
    return normalize(data);
  }

  @Override
  public b.b.a.i.l<Data> b() {
    // Each call builds a fresh DataMapper, and so a fresh UpdateAppMapper inside it.
    return new Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @NotNull String projectId;

    /**
     * This default is passed to the constructor unchanged when setStoreId is never called.
     */
    private b.b.a.i.b_2<String> storeId = b.b.a.i.b_2.a();

    Builder() {
    }

    public Builder setProjectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder setStoreId(@Nullable String storeId) {
      // Even a null argument is wrapped by b_2.b, so calling setStoreId(null) gives a different
      // wrapper from the field's default.
      this.storeId = b.b.a.i.b_2.b(storeId);
      return this;
    }

    public CheckAppStatusUpdateUrlQuery build() {
      // Without setProjectId the field is still null, so build stops here; the constructor then
      // repeats the same check.
      b.b.a.i.r.g_2.b(projectId, "projectId == null");
      return new CheckAppStatusUpdateUrlQuery(projectId, storeId);
    }
  }

  public static final class Variables extends b.b.a.i.g_2.b_2 {
    private final @NotNull String projectId;

    private final b.b.a.i.b_2<String> storeId;

    /**
     * Filled once in the constructor and never changed afterwards; LinkedHashMap keeps projectId
     * ahead of storeId when iterated.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String projectId, b.b.a.i.b_2<String> storeId) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.valueMap.put("projectId", projectId);
      // The map gets the storeId key only when the wrapper's b flag is set, so it holds either one
      // entry or two.
      if (storeId.b) {
        this.valueMap.put("storeId", storeId.a);
      }
    }

    @Override
    public b.b.a.i.c_2 a() {
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          writer.a("projectId", projectId);
          if (storeId.b) {
            writer.a("storeId", storeId.a);
          }
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view of the map, so they cannot change the stored variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Data represents the GraphQL response data object.
   */
  public static class Data implements b.b.a.i.g_2.a_2 {
    /**
     * The single field, updateApp, passes its projectId and storeId arguments as references to the
     * query variables of the same names.
     */
    static final b.b.a.i.k[] responseFields = {
      b.b.a.i.k.i("updateApp", "updateApp", new b.b.a.i.r.f_2<String, Object>(2)
      .b("projectId", new b.b.a.i.r.f_2<String, Object>(2)
      .b("kind", "Variable")
      .b("variableName", "projectId")
      .a())
      .b("storeId", new b.b.a.i.r.f_2<String, Object>(2)
      .b("kind", "Variable")
      .b("variableName", "storeId")
      .a())
      .a(), true, Collections.emptyList())
    };

    final @Nullable UpdateApp updateApp;

    public Data(@Nullable UpdateApp updateApp) {
      this.updateApp = updateApp;
    }

    public @Nullable UpdateApp getUpdateApp() {
      return this.updateApp;
    }

    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          // A missing updateApp is written as a null marshaller rather than skipped.
          writer.g(responseFields[0], updateApp != null ? updateApp.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built lazily and stored in a volatile field; two threads may both build it, but they
      // produce equal strings.
      if (this.$toString == null) {
        this.$toString = "Data{"
          + "updateApp=" + updateApp
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe comparison: two Data objects with null updateApp are equal.
        return ((this.updateApp == null) ? (that.updateApp == null) : this.updateApp.equals(that.updateApp));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then reused; for example, with updateApp null, h = 1 * 1000003 ^ 0 =
      // 1000003.
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (updateApp == null) ? 0 : updateApp.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class DataMapper implements b.b.a.i.l<Data> {
      final UpdateApp.UpdateAppMapper updateAppMapper = new UpdateApp.UpdateAppMapper();

      @Override
      public Data a(b.b.a.i.n reader) {
        // The nested object is read through a callback that reuses this mapper's single
        // UpdateAppMapper.
        UpdateApp updateApp = reader.b(responseFields[0], new b.b.a.i.n.c_2<UpdateApp>() {
          @Override
          public UpdateApp a(b.b.a.i.n reader) {
            return updateAppMapper.a(reader);
          }
        });
        return new Data(updateApp);
      }
    }
  }

  /**
   * Returns its argument unchanged; d relies on this.
   */
  public CheckAppStatusUpdateUrlQuery.Data normalize(CheckAppStatusUpdateUrlQuery.Data data) {
    return data;
  }

  public static class UpdateApp {
    static final b.b.a.i.k[] responseFields = {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.j("url", "url", null, true, Collections.emptyList())
    };

    final @NotNull String typename;

    final @Nullable String url;

    public UpdateApp(@NotNull String typename, @Nullable String url) {
      // typename goes through g_2.b, but url is stored as given, including null.
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.url = url;
    }

    public @Nullable String getUrl() {
      return this.url;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(responseFields[0], typename);
          // url is written even when it is null, in the same field order as responseFields.
          writer.e(responseFields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "UpdateApp{"
          + "__typename=" + typename + ", "
          + "url=" + url
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateApp) {
        UpdateApp that = (UpdateApp) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Mixes both fields in order, so swapping their values changes the result; a null url
        // contributes 0.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class UpdateAppMapper implements b.b.a.i.l<UpdateApp> {
      @Override
      public UpdateApp a(b.b.a.i.n reader) {
        // Reads the fields in the order of responseFields and passes both to the constructor,
        // which applies the typename call.
        final String typename = reader.g(responseFields[0]);
        final String url = reader.g(responseFields[1]);
        return new UpdateApp(typename, url);
      }
    }
  }
}
