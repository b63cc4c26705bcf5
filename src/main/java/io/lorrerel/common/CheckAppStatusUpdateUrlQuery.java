package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckAppStatusUpdateUrlQuery implements Query<CheckAppStatusUpdateUrlQuery.Data, CheckAppStatusUpdateUrlQuery.Data, CheckAppStatusUpdateUrlQuery.Variables> {
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CheckAppStatusUpdateUrl";
    }
  };

  private final Variables variables;

  public CheckAppStatusUpdateUrlQuery(@NotNull String projectId, @NotNull Input<String> storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    // This checks the Input wrapper, not its value; pass Input.absent() rather than null to omit
    // storeId.
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new Variables(projectId, storeId);
  }

  @Override
  public String operationId() {
    // Identifies the query text below; if queryDocument changes, this id has to change with it.
    return "87130f762a0acc0b61af4c38601af3e0b65f11bcca602e5b8b3bc10a098c5cf5";
  }

  @Override
  public String queryDocument() {
    return "query CheckAppStatusUpdateUrl($projectId: String!, $storeId: String) {\n"
        + "  updateApp(projectId: $projectId, storeId: $storeId) {\n"
        + "    __typename\n"
        + "    url\n"
        + "  }\n"
        + "}";
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public Data wrapData(Data data) {
    return normalize(data);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @NotNull String projectId;

    /**
     * Starts absent, so a builder whose setStoreId is never called sends no storeId variable at
     * all.
     */
    private Input<String> storeId = Input.absent();

    Builder() {
    }

    public Builder setProjectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder setStoreId(@Nullable String storeId) {
      this.storeId = Input.b(storeId);
      return this;
    }

    /**
     * projectId has no default, so build throws if setProjectId was never called (or was given
     * null).
     */
    public CheckAppStatusUpdateUrlQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      return new CheckAppStatusUpdateUrlQuery(projectId, storeId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull String projectId;

    private final Input<String> storeId;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String projectId, Input<String> storeId) {
      this.projectId = projectId;
      this.storeId = storeId;
      // Both the value map and the marshaller below skip storeId unless it is defined, so an unset
      // storeId is left out of the request entirely; keep the two paths in step.
      this.valueMap.put("projectId", projectId);
      if (storeId.defined) {
        this.valueMap.put("storeId", storeId.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          if (storeId.defined) {
            writer.writeString("storeId", storeId.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Data represents the GraphQL response data object.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds updateApp's projectId and storeId arguments to the operation
     * variables of the same names. The trailing true marks updateApp as nullable.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forObject("updateApp", "updateApp", new UnmodifiableMapBuilder<String, Object>(2)
      .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "projectId")
      .build())
      .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "storeId")
      .build())
      .build(), true, Collections.emptyList())
    };

    final @Nullable UpdateApp updateApp;

    public Data(@Nullable UpdateApp updateApp) {
      this.updateApp = updateApp;
    }

    public @Nullable UpdateApp getUpdateApp() {
      return this.updateApp;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(responseFields[0], updateApp != null ? updateApp.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Cached on first call; this holds because updateApp never changes after construction.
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
        return ((this.updateApp == null) ? (that.updateApp == null) : this.updateApp.equals(that.updateApp));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // All fields are final, so caching is sound. $hashCode is written before the volatile flag,
      // so a thread that sees the flag set also sees the value. Two threads racing just compute
      // the same number. With updateApp null, h = 1 * 1000003 ^ 0 = 1000003.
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

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final UpdateApp.UpdateAppMapper updateAppMapper = new UpdateApp.UpdateAppMapper();

      @Override
      public Data map(ResponseReader reader) {
        // A null updateApp in the response yields a Data holding null rather than an error.
        UpdateApp updateApp = reader.readObject(responseFields[0], new ResponseReader.ObjectReader<UpdateApp>() {
          @Override
          public UpdateApp read(ResponseReader reader) {
            return updateAppMapper.map(reader);
          }
        });
        return new Data(updateApp);
      }
    }
  }

  /**
   * Returns the response unchanged; wrapData hands results through here.
   */
  public CheckAppStatusUpdateUrlQuery.Data normalize(CheckAppStatusUpdateUrlQuery.Data data) {
    return data;
  }

  public static class UpdateApp {
    /**
     * The mapper and marshaller address these by index, so their order must not change. __typename
     * is non-null and url is nullable.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final @NotNull String typename;

    final @Nullable String url;

    public UpdateApp(@NotNull String typename, @Nullable String url) {
      // A response without __typename fails here, because the mapper passes whatever readString
      // returned.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public @Nullable String getUrl() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          writer.writeString(responseFields[1], url);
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
      // Same memoization as Data: the hash is stored before the flag is set. Each field is folded
      // in as h = h * 1000003 ^ fieldHash, typename first and then url (0 when url is null).
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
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

    public static final class UpdateAppMapper implements ResponseFieldMapper<UpdateApp> {
      @Override
      public UpdateApp map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
        final String url = reader.readString(responseFields[1]);
        return new UpdateApp(typename, url);
      }
    }
  }
}
