/*
 * Implements b.b.a.i.f_2 for one GraphQL mutation, CheckPurchase. It supplies the query text, a
 * fixed string, the variables and a mapper for the reply. Callers build an instance through
 * Builder or the constructor. The Variables object created there holds three required strings and
 * two wrapped optional values, and exposes them both as a map and as a writer callback. Replies
 * are read by Data.DataMapper, which hands the nested object to CheckPurchase.CheckPurchaseMapper;
 * both result types can write themselves back out using the same field tables.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckPurchaseMutation implements b.b.a.i.f_2 {
  /**
   * Shared by every instance; name() returns this same object, and its own name() gives the
   * operation name.
   */
  public static final b.b.a.i.h operation = new b.b.a.i.h() {
    @Override
    public String name() {
      return "CheckPurchase";
    }
  };

  private final CheckPurchaseMutation.Variables variables;

  /**
   * Each required string and both wrappers go to the same check helper, with a message naming the
   * argument, before any Variables state is created.
   */
  public CheckPurchaseMutation(@NotNull String projectId, @NotNull String productId,
      @NotNull String storeId, @NotNull b.b.a.i.b_2<String> paymentId,
      @NotNull b.b.a.i.b_2<String> userdata) {
    b.b.a.i.r.g_2.b(projectId, "projectId == null");
    b.b.a.i.r.g_2.b(productId, "productId == null");
    b.b.a.i.r.g_2.b(storeId, "storeId == null");
    b.b.a.i.r.g_2.b(paymentId, "paymentId == null");
    b.b.a.i.r.g_2.b(userdata, "userdata == null");
    variables = new CheckPurchaseMutation.Variables(projectId, productId, storeId, paymentId, userdata);
  }

  @Override
  public String c() {
    // Declares projectId, productId and storeId as String! and paymentId and userdata as nullable
    // String, and passes all five into the single input object. It selects __typename, status and
    // code, which CheckPurchase.RESPONSE_FIELDS must list in step.
    return "mutation CheckPurchase($projectId: String!, $productId: String!, $storeId: String!, $paymentId: String, $userdata: String) {\n"
        + "  checkPurchase(input: {projectId: $projectId, productId: $productId, storeId: $storeId, paymentId: $paymentId, userdata: $userdata}) {\n"
        + "    __typename\n"
        + "    status\n"
        + "    code\n"
        + "  }\n"
        + "}";
  }

  @Override
  public String a() {
    // Fixed constant, the same for every instance whatever its variables.
    return "7403ee8f5ad88e29f2e02bd617ed3e71112292fc928a331d49c3008fe06fae8e";
  }

  @Override
  public b.b.a.i.l<CheckPurchaseMutation.Data> b() {
    return new CheckPurchaseMutation.Data.DataMapper();
  }

  @Override
  public CheckPurchaseMutation.Variables e() {
    return variables;
  }

  /**
   * The cast means only a CheckPurchaseMutation.Data may be passed; any other implementation
   * throws ClassCastException.
   */
  @Override
  public Object d(b.b.a.i.g_2.a_2 data) {
    return wrapData((CheckPurchaseMutation.Data) data);
  }

  /**
   * Identity: the reply comes back unchanged.
   */
  public CheckPurchaseMutation.Data wrapData(CheckPurchaseMutation.Data data) {
    return data;
  }

  @Override
  public b.b.a.i.h name() {
    return operation;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @NotNull String projectId;

    private @NotNull String productId;

    private @NotNull String storeId;

    /**
     * Optional values start as b_2.a(), so build() hands the constructor non-null wrappers even if
     * the setter is never called.
     */
    private b.b.a.i.b_2<String> paymentId = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> userdata = b.b.a.i.b_2.a();

    Builder() {
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder productId(@NotNull String productId) {
      this.productId = productId;
      return this;
    }

    public Builder storeId(@NotNull String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * Wraps the argument with b_2.b, null included; whether it reaches the request depends on the
     * wrapper's b flag, which Variables checks.
     */
    public Builder paymentId(@Nullable String paymentId) {
      this.paymentId = b.b.a.i.b_2.b(paymentId);
      return this;
    }

    public Builder userdata(@Nullable String userdata) {
      this.userdata = b.b.a.i.b_2.b(userdata);
      return this;
    }

    /**
     * Only the three required strings are checked here. The wrappers are set at declaration and
     * only ever replaced with b_2.b results.
     */
    public CheckPurchaseMutation build() {
      b.b.a.i.r.g_2.b(projectId, "projectId == null");
      b.b.a.i.r.g_2.b(productId, "productId == null");
      b.b.a.i.r.g_2.b(storeId, "storeId == null");
      return new CheckPurchaseMutation(projectId, productId, storeId, paymentId, userdata);
    }
  }

  public static final class Variables extends b.b.a.i.g_2.b_2 {
    private final @NotNull
    String projectId;

    private final @NotNull
    String productId;

    private final @NotNull
    String storeId;

    private final b.b.a.i.b_2<String> paymentId;

    private final b.b.a.i.b_2<String> userdata;

    /**
     * Transient, so Java serialisation skips it; insertion order fixes the key order callers see
     * through b().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String projectId, @NotNull String productId, @NotNull String storeId,
        b.b.a.i.b_2<String> paymentId, b.b.a.i.b_2<String> userdata) {
      this.projectId = projectId;
      this.productId = productId;
      this.storeId = storeId;
      this.paymentId = paymentId;
      this.userdata = userdata;
      // Required keys are always added. Optional keys are added only when the wrapper's b flag is
      // set, so with both flags unset the map has three entries, with no null-valued optional
      // keys.
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("productId", productId);
      this.valueMap.put("storeId", storeId);
      if (paymentId.b) {
        this.valueMap.put("paymentId", paymentId.a);
      }
      if (userdata.b) {
        this.valueMap.put("userdata", userdata.a);
      }
    }

    @Override
    public Map<String, Object> b() {
      // Read-only view of the live map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public b.b.a.i.c_2 a() {
      // Writes the same keys, in the same order and under the same conditions, as the map built in
      // the constructor; a variable added to one place must be added to the other.
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          writer.a("projectId", projectId);
          writer.a("productId", productId);
          writer.a("storeId", storeId);
          if (paymentId.b) {
            writer.a("paymentId", paymentId.a);
          }
          if (userdata.b) {
            writer.a("userdata", userdata.a);
          }
        }
      };
    }
  }

  public static class Data implements b.b.a.i.g_2.a_2 {
    /**
     * Single entry, for checkPurchase. Its argument map ties each of the five input keys to the
     * operation variable of the same name as a kind/variableName pair, matching the input object
     * in the query text.
     */
    static final b.b.a.i.k[] RESPONSE_FIELDS = {
      b.b.a.i.k.i("checkPurchase", "checkPurchase", new b.b.a.i.r.f_2(1)
      .b("input", new b.b.a.i.r.f_2(5)
      .b("projectId", new b.b.a.i.r.f_2(2)
      .b("kind", "Variable")
      .b("variableName", "projectId")
      .a())
      .b("productId", new b.b.a.i.r.f_2(2)
      .b("kind", "Variable")
      .b("variableName", "productId")
      .a())
      .b("storeId", new b.b.a.i.r.f_2(2)
      .b("kind", "Variable")
      .b("variableName", "storeId")
      .a())
      .b("paymentId", new b.b.a.i.r.f_2(2)
      .b("kind", "Variable")
      .b("variableName", "paymentId")
      .a())
      .b("userdata", new b.b.a.i.r.f_2(2)
      .b("kind", "Variable")
      .b("variableName", "userdata")
      .a())
      .a()).a(), true, Collections.emptyList())
    };

    final @Nullable CheckPurchase checkPurchase;

    /**
     * Lazily cached string and hash. The cache stays valid because checkPurchase is final and
     * CheckPurchase's fields are final too. The separate flag lets a hash of 0 still count as
     * computed.
     */
    private volatile String stringValue;

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    public Data(@Nullable CheckPurchase checkPurchase) {
      this.checkPurchase = checkPurchase;
    }

    public @Nullable CheckPurchase getCheckPurchase() {
      return checkPurchase;
    }

    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          // Index 0 is the only entry in RESPONSE_FIELDS; a null checkPurchase is written as null
          // rather than calling its b().
          writer.g(RESPONSE_FIELDS[0], checkPurchase != null ? checkPurchase.b() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringValue == null) {
        stringValue = "Data{"
          + "checkPurchase=" + checkPurchase
          + "}";
      }
      return stringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckPurchaseMutation.Data) {
        CheckPurchaseMutation.Data that = (CheckPurchaseMutation.Data) o;
        return ((this.checkPurchase == null) ? (that.checkPurchase == null) : this.checkPurchase.equals(that.checkPurchase));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with checkPurchase null, h goes 1 → 1000003 → 1000003 ^ 0, so the hash is
      // 1000003. Equal Data objects give equal hashes because equals compares the same single
      // field.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (checkPurchase == null) ? 0 : checkPurchase.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class DataMapper implements b.b.a.i.l<Data> {
      /**
       * Created once per DataMapper and reused for every reply it reads.
       */
      final CheckPurchase.CheckPurchaseMapper checkPurchaseFieldMapper = new CheckPurchase.CheckPurchaseMapper();

      @Override
      public Data a(b.b.a.i.n reader) {
        // Reads the field described by RESPONSE_FIELDS[0], passing a callback that hands the
        // nested reader to checkPurchaseFieldMapper.
        final CheckPurchase checkPurchase = reader.b(RESPONSE_FIELDS[0], new b.b.a.i.n.c_2<CheckPurchase>() {
          @Override
          public CheckPurchase a(b.b.a.i.n reader) {
            return checkPurchaseFieldMapper.a(reader);
          }
        });
        return new Data(checkPurchase);
      }
    }
  }

  public static class CheckPurchase {
    /**
     * b() and CheckPurchaseMapper address these entries by index 0, 1 and 2, so reordering the
     * array means changing both.
     */
    static final b.b.a.i.k[] RESPONSE_FIELDS = {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.g("status", "status", null, true, Collections.emptyList()),
      b.b.a.i.k.j("code", "code", null, true, Collections.emptyList())
    };

    final @NotNull
    String typename;

    final @Nullable Integer status;

    final @Nullable String code;

    private volatile String stringValue;

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    public CheckPurchase(@NotNull String typename, @Nullable Integer status,
        @Nullable String code) {
      // __typename is the only required field; status and code may be null.
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      this.status = status;
      this.code = code;
    }

    public @Nullable Integer status() {
      return this.status;
    }

    public @Nullable String code() {
      return code;
    }

    public b.b.a.i.m b() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          // Writes the three fields in array order: typename and code as strings, status as an
          // integer.
          writer.e(RESPONSE_FIELDS[0], typename);
          writer.a(RESPONSE_FIELDS[1], status);
          writer.e(RESPONSE_FIELDS[2], code);
        }
      };
    }

    @Override
    public String toString() {
      if (stringValue == null) {
        stringValue = "CheckPurchase{"
          + "__typename=" + typename + ", "
          + "status=" + status + ", "
          + "code=" + code
          + "}";
      }
      return stringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckPurchase) {
        CheckPurchase that = (CheckPurchase) o;
        // typename is compared directly because the constructor requires it non-null; the two
        // nullable fields are compared null-safely.
        return this.typename.equals(that.typename)
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.code == null) ? (that.code == null) : this.code.equals(that.code));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, with null
      // counting as 0. The result never changes because every field is final.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class CheckPurchaseMapper implements b.b.a.i.l<CheckPurchase> {
      @Override
      public CheckPurchase a(b.b.a.i.n reader) {
        // Reads in the array's order; a null __typename reaches the constructor's null check.
        final String typename = reader.g(RESPONSE_FIELDS[0]);
        final Integer status = reader.c(RESPONSE_FIELDS[1]);
        final String code = reader.g(RESPONSE_FIELDS[2]);
        return new CheckPurchase(typename, status, code);
      }
    }
  }
}
