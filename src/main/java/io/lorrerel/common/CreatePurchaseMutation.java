/*
 * Defines the GraphQL mutation createPurchase: it holds the document text, the eleven input values
 * and the mappers that turn a response into nested objects and back. A Builder or the public
 * constructor gathers the inputs into a Variables object, which keeps them both as fields for its
 * writer and in an ordered map. Responses are read top-down: DataMapper reads the createPurchase
 * field, CreatePurchaseMapper reads its __typename and purchase, and PurchaseMapper reads
 * __typename and id. Each level reads and writes by position in its own static FIELDS array.
 * country and userdata go out only when their holder's b flag is set.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import b.b.a.i.h;
import b.b.a.i.k;
import b.b.a.i.l;
import b.b.a.i.m;
import b.b.a.i.n;
import b.b.a.i.o;
import io.lorrerel.common.CustomType;

public final class CreatePurchaseMutation implements b.b.a.i.f_2 {
  public static final h OPERATION_NAME = new h() {
    @Override
    public String name() {
      return "createPurchase";
    }
  };

  private final CreatePurchaseMutation.Variables variables;

  /**
   * price is a primitive double, so unlike the ten reference arguments it gets no g_2.b call.
   * country and userdata arrive as b_2 holders rather than raw strings, and the holder itself is
   * what gets checked here.
   */
  public CreatePurchaseMutation(@NotNull String projectId, @NotNull String orderId,
      @NotNull String receipt, @NotNull String signature, @NotNull String itemId,
      @NotNull String storeId, @NotNull b.b.a.i.b_2<String> country, @NotNull String paymentId,
      @NotNull String currency, double price, @NotNull b.b.a.i.b_2<String> userdata) {
    b.b.a.i.r.g_2.b(projectId, "projectId == null");
    b.b.a.i.r.g_2.b(orderId, "orderId == null");
    b.b.a.i.r.g_2.b(receipt, "receipt == null");
    b.b.a.i.r.g_2.b(signature, "signature == null");
    b.b.a.i.r.g_2.b(itemId, "itemId == null");
    b.b.a.i.r.g_2.b(storeId, "storeId == null");
    b.b.a.i.r.g_2.b(country, "country == null");
    b.b.a.i.r.g_2.b(paymentId, "paymentId == null");
    b.b.a.i.r.g_2.b(currency, "currency == null");
    b.b.a.i.r.g_2.b(userdata, "userdata == null");
    variables = new CreatePurchaseMutation.Variables(projectId, orderId, receipt, signature, itemId, storeId, country, paymentId, currency, price, userdata);
  }

  // Operation id.
  @Override
  public String a() {
    return "dd955a0373f8c5b3ef28f1b25d085dc2577dd15fd16a4a10091aab4747431fd0";
  }

  // Query document.
  @Override
  public String c() {
    // country and userdata are declared without "!", matching their b_2 holders, while the other
    // nine are required. The selection asks for __typename at each level plus purchase id, which
    // is exactly what the FIELDS arrays of CreatePurchase and Purchase2 read, so both must change
    // together.
    return "mutation createPurchase($projectId: String!, $orderId: String!, $receipt: String!, $signature: String!, $itemId: String!, $storeId: String!, $country: String, $paymentId: String!, $currency: String!, $price: Float!, $userdata: String) {\n"
        + "  createPurchase(input: {projectId: $projectId, orderId: $orderId, receipt: $receipt, signature: $signature, itemId: $itemId, storeId: $storeId, country: $country, paymentId: $paymentId, currency: $currency, price: $price, userdata: $userdata}) {\n"
        + "    __typename\n"
        + "    purchase {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  /**
   * Returns the same instance it was given, so d() ends up returning its cast argument unchanged.
   */
  public CreatePurchaseMutation.Data wrapData(CreatePurchaseMutation.Data data) {
    return data;
  }

  // Wraps the response data.
  @Override
  public Object d(b.b.a.i.g_2.a_2 data) {
    // The cast throws ClassCastException if the response object passed in is not a
    // CreatePurchaseMutation.Data.
    CreatePurchaseMutation.Data responseData = (CreatePurchaseMutation.Data) data;
    wrapData(responseData);
    return responseData;
  }

  // Variables of the operation.
  @Override
  public CreatePurchaseMutation.Variables e() {
    return variables;
  }

  // Response mapper.
  @Override
  public l<Data> b() {
    // A new DataMapper is built on each call, and with it a fresh CreatePurchaseMapper and
    // PurchaseMapper chain.
    return new Data.DataMapper();
  }

  @Override
  public h name() {
    return OPERATION_NAME;
  }

  public static CreatePurchaseMutation.Builder builder() {
    return new CreatePurchaseMutation.Builder();
  }

  /**
   * Reference fields start as null and price starts as 0.0; build() checks only the eight required
   * strings, since country and userdata start out as holders.
   */
  public static final class Builder {
    @NotNull private String projectId;

    @NotNull private String orderId;

    @NotNull private String receipt;

    @NotNull private String signature;

    @NotNull private String itemId;

    @NotNull private String storeId;

    /**
     * Starts as b_2.a() instead of null, so a build without country(...) still passes a holder;
     * Variables then consults its b flag to decide whether "country" is sent.
     */
    private b.b.a.i.b_2<String> country = b.b.a.i.b_2.a();

    @NotNull private String paymentId;

    @NotNull private String currency;

    /**
     * If price(...) is never called, the mutation is built with 0.0; nothing here rejects that.
     */
    private double price;

    private b.b.a.i.b_2<String> userdata = b.b.a.i.b_2.a();

    Builder() {
    }

    public CreatePurchaseMutation.Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public CreatePurchaseMutation.Builder orderId(@NotNull String orderId) {
      this.orderId = orderId;
      return this;
    }

    public CreatePurchaseMutation.Builder receipt(@NotNull String receipt) {
      this.receipt = receipt;
      return this;
    }

    public CreatePurchaseMutation.Builder signature(@NotNull String signature) {
      this.signature = signature;
      return this;
    }

    public CreatePurchaseMutation.Builder itemId(@NotNull String itemId) {
      this.itemId = itemId;
      return this;
    }

    public CreatePurchaseMutation.Builder storeId(@NotNull String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * Wraps the nullable argument with b_2.b, replacing the b_2.a() default; the same pattern
     * applies to userdata.
     */
    public CreatePurchaseMutation.Builder country(@Nullable String country) {
      this.country = b.b.a.i.b_2.b(country);
      return this;
    }

    public CreatePurchaseMutation.Builder paymentId(@NotNull String paymentId) {
      this.paymentId = paymentId;
      return this;
    }

    public CreatePurchaseMutation.Builder currency(@NotNull String currency) {
      this.currency = currency;
      return this;
    }

    public CreatePurchaseMutation.Builder price(double price) {
      this.price = price;
      return this;
    }

    public CreatePurchaseMutation.Builder userdata(@Nullable String userdata) {
      this.userdata = b.b.a.i.b_2.b(userdata);
      return this;
    }

    /**
     * The eight required strings are checked here, then the constructor checks them again along
     * with the two holders.
     */
    public CreatePurchaseMutation build() {
      b.b.a.i.r.g_2.b(projectId, "projectId == null");
      b.b.a.i.r.g_2.b(orderId, "orderId == null");
      b.b.a.i.r.g_2.b(receipt, "receipt == null");
      b.b.a.i.r.g_2.b(signature, "signature == null");
      b.b.a.i.r.g_2.b(itemId, "itemId == null");
      b.b.a.i.r.g_2.b(storeId, "storeId == null");
      b.b.a.i.r.g_2.b(paymentId, "paymentId == null");
      b.b.a.i.r.g_2.b(currency, "currency == null");
      return new CreatePurchaseMutation(projectId, orderId, receipt, signature, itemId, storeId, country, paymentId, currency, price, userdata);
    }
  }

  /**
   * Keeps every value twice, as fields read by the writer in a() and as entries in valueMap
   * returned by b(), so adding or renaming a variable means changing both places and the document
   * in c().
   */
  public static final class Variables extends b.b.a.i.g_2.b_2 {
    @NotNull private final String projectId;

    @NotNull private final String orderId;

    @NotNull private final String receipt;

    @NotNull private final String signature;

    @NotNull private final String itemId;

    @NotNull private final String storeId;

    private final b.b.a.i.b_2<String> country;

    @NotNull private final String paymentId;

    @NotNull private final String currency;

    private final double price;

    private final b.b.a.i.b_2<String> userdata;

    /**
     * LinkedHashMap keeps insertion order, so b() lists names in the order the document declares
     * them. transient leaves the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String projectId, @NotNull String orderId, @NotNull String receipt,
        @NotNull String signature, @NotNull String itemId, @NotNull String storeId,
        b.b.a.i.b_2<String> country, @NotNull String paymentId, @NotNull String currency,
        double price, b.b.a.i.b_2<String> userdata) {
      this.projectId = projectId;
      this.orderId = orderId;
      this.receipt = receipt;
      this.signature = signature;
      this.itemId = itemId;
      this.storeId = storeId;
      this.country = country;
      this.paymentId = paymentId;
      this.currency = currency;
      this.price = price;
      this.userdata = userdata;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("orderId", orderId);
      this.valueMap.put("receipt", receipt);
      this.valueMap.put("signature", signature);
      this.valueMap.put("itemId", itemId);
      this.valueMap.put("storeId", storeId);
      // When country.b is false the key is left out entirely rather than mapped to null. For
      // example, with country.b false and userdata.b true the map holds 10 entries.
      if (country.b) {
        this.valueMap.put("country", country.a);
      }
      this.valueMap.put("paymentId", paymentId);
      this.valueMap.put("currency", currency);
      // The double is autoboxed to a Double for the map.
      this.valueMap.put("price", price);
      if (userdata.b) {
        this.valueMap.put("userdata", userdata.a);
      }
    }

    // Variable values by name.
    @Override
    public Map<String, Object> b() {
      // Collections.unmodifiableMap gives a read-only view of valueMap, so callers cannot add or
      // remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    // Writes the input variables.
    @Override
    public b.b.a.i.c_2 a() {
      // Writes in the same order and with the same presence rules as valueMap. price alone goes
      // through writer.f instead of writer.a, and the holders' a values are cast to String first.
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          writer.a("projectId", projectId);
          writer.a("orderId", orderId);
          writer.a("receipt", receipt);
          writer.a("signature", signature);
          writer.a("itemId", itemId);
          writer.a("storeId", storeId);
          if (country.b) {
            writer.a("country", (String) country.a);
          }
          writer.a("paymentId", paymentId);
          writer.a("currency", currency);
          writer.f("price", price);
          if (userdata.b) {
            writer.a("userdata", (String) userdata.a);
          }
        }
      };
    }
  }

  /**
   * Root of the response: one nullable createPurchase value, plus cached text and hash.
   */
  public static class Data implements b.b.a.i.g_2.a_2 {
    static final k[] FIELDS;

    static {
      // Builds the argument description for FIELDS[0]: an "input" entry holding eleven entries,
      // each a two-entry map of kind "Variable" and the variable name, mirroring the input object
      // in c(). The sizes 1, 11 and 2 match how many entries each builder receives.
      b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(1);
      b.b.a.i.r.f_2 input = new b.b.a.i.r.f_2<>(11);
      b.b.a.i.r.f_2 projectIdArgument = new b.b.a.i.r.f_2<>(2);
      projectIdArgument.b("kind", "Variable");
      projectIdArgument.b("variableName", "projectId");
      input.b("projectId", projectIdArgument.a());
      b.b.a.i.r.f_2 orderIdArgument = new b.b.a.i.r.f_2<>(2);
      orderIdArgument.b("kind", "Variable");
      orderIdArgument.b("variableName", "orderId");
      input.b("orderId", orderIdArgument.a());
      b.b.a.i.r.f_2 receiptArgument = new b.b.a.i.r.f_2<>(2);
      receiptArgument.b("kind", "Variable");
      receiptArgument.b("variableName", "receipt");
      input.b("receipt", receiptArgument.a());
      b.b.a.i.r.f_2 signatureArgument = new b.b.a.i.r.f_2<>(2);
      signatureArgument.b("kind", "Variable");
      signatureArgument.b("variableName", "signature");
      input.b("signature", signatureArgument.a());
      b.b.a.i.r.f_2 itemIdArgument = new b.b.a.i.r.f_2<>(2);
      itemIdArgument.b("kind", "Variable");
      itemIdArgument.b("variableName", "itemId");
      input.b("itemId", itemIdArgument.a());
      b.b.a.i.r.f_2 storeIdArgument = new b.b.a.i.r.f_2<>(2);
      storeIdArgument.b("kind", "Variable");
      storeIdArgument.b("variableName", "storeId");
      input.b("storeId", storeIdArgument.a());
      b.b.a.i.r.f_2 countryArgument = new b.b.a.i.r.f_2<>(2);
      countryArgument.b("kind", "Variable");
      countryArgument.b("variableName", "country");
      input.b("country", countryArgument.a());
      b.b.a.i.r.f_2 paymentIdArgument = new b.b.a.i.r.f_2<>(2);
      paymentIdArgument.b("kind", "Variable");
      paymentIdArgument.b("variableName", "paymentId");
      input.b("paymentId", paymentIdArgument.a());
      b.b.a.i.r.f_2 currencyArgument = new b.b.a.i.r.f_2<>(2);
      currencyArgument.b("kind", "Variable");
      currencyArgument.b("variableName", "currency");
      input.b("currency", currencyArgument.a());
      b.b.a.i.r.f_2 priceArgument = new b.b.a.i.r.f_2<>(2);
      priceArgument.b("kind", "Variable");
      priceArgument.b("variableName", "price");
      input.b("price", priceArgument.a());
      b.b.a.i.r.f_2 userdataArgument = new b.b.a.i.r.f_2<>(2);
      userdataArgument.b("kind", "Variable");
      userdataArgument.b("variableName", "userdata");
      input.b("userdata", userdataArgument.a());
      arguments.b("input", input.a());
      // FIELDS[0] is shared by the marshaller in a() and by DataMapper, so reading and writing
      // address the same field.
      FIELDS = new k[] {
        k.i("createPurchase", "createPurchase", arguments.a(), true, Collections.emptyList())
      };
    }

    @Nullable final CreatePurchase createPurchase;

    /**
     * Caches are volatile and unsynchronized; two threads may compute them at once, but both get
     * the same result because the fields they depend on are final.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Data(@Nullable CreatePurchase createPurchase) {
      this.createPurchase = createPurchase;
    }

    // Marshaller for the response data.
    @Override
    public m a() {
      return new m() {
        @Override
        public void a(o writer) {
          // A null createPurchase is handed to writer.g as a null marshaller rather than skipped.
          writer.g(FIELDS[0], createPurchase != null ? createPurchase.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "createPurchase=" + createPurchase
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe: two Data objects with null createPurchase are equal.
        return ((this.createPurchase == null) ? (that.createPurchase == null) : this.createPurchase.equals(that.createPurchase));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is needed because a computed hash may legitimately be 0. With
      // createPurchase null, h = 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (createPurchase == null) ? 0 : createPurchase.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements l<Data> {
      /**
       * Held in a field so this DataMapper reuses one CreatePurchaseMapper for every response it
       * reads.
       */
      final CreatePurchase.CreatePurchaseMapper createPurchaseFieldMapper = new CreatePurchase.CreatePurchaseMapper();

      @Override
      public Data a(n reader) {
        // The callback delegates the nested read to createPurchaseFieldMapper; whatever reader.b
        // returns, including null, goes straight into Data.
        final CreatePurchase createPurchase = reader.b(FIELDS[0], new n.c_2<CreatePurchase>() {
          @Override
          public CreatePurchase a(n reader) {
            return createPurchaseFieldMapper.a(reader);
          }
        });
        return new Data(createPurchase);
      }
    }
  }

  /**
   * Carries a required __typename and a nullable purchase. The marshaller and CreatePurchaseMapper
   * index FIELDS by position (0 for __typename, 1 for purchase), so reordering the array means
   * changing both.
   */
  public static class CreatePurchase {
    static final k[] FIELDS = new k[] {
      k.j("__typename", "__typename", null, false, Collections.emptyList()),
      k.i("purchase", "purchase", null, true, Collections.emptyList())
    };

    @NotNull final String typename;

    @Nullable final Purchase2 purchase;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public CreatePurchase(@NotNull String typename, @Nullable Purchase2 purchase) {
      // typename is passed to g_2.b before it is stored; purchase gets no such call because it is
      // nullable.
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      this.purchase = purchase;
    }

    public m marshaller() {
      return new m() {
        @Override
        public void a(o writer) {
          writer.e(FIELDS[0], typename);
          // A null purchase is written as a null marshaller, matching how Data writes a null
          // createPurchase.
          writer.g(FIELDS[1], purchase != null ? purchase.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "CreatePurchase{"
          + "__typename=" + typename + ", "
          + "purchase=" + purchase
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreatePurchase) {
        CreatePurchase that = (CreatePurchase) o;
        // typename is dereferenced directly, relying on the constructor's g_2.b call; purchase is
        // compared null-safely.
        return this.typename.equals(that.typename)
         && ((this.purchase == null) ? (that.purchase == null) : this.purchase.equals(that.purchase));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Fields are folded in as ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^ purchaseHash,
        // with 0 standing in for a null purchase.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (purchase == null) ? 0 : purchase.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class CreatePurchaseMapper implements l<CreatePurchase> {
      /**
       * One PurchaseMapper is created per CreatePurchaseMapper and reused for every nested
       * purchase it reads.
       */
      final Purchase2.PurchaseMapper purchaseFieldMapper = new Purchase2.PurchaseMapper();

      @Override
      public CreatePurchase a(n reader) {
        // The value read here goes to the constructor, which passes it to g_2.b with "__typename
        // == null".
        final String typename = reader.g(FIELDS[0]);
        final Purchase2 purchase = reader.b(FIELDS[1], new n.c_2<Purchase2>() {
          @Override
          public Purchase2 a(n reader) {
            return purchaseFieldMapper.a(reader);
          }
        });
        return new CreatePurchase(typename, purchase);
      }
    }
  }

  /**
   * Innermost response object: __typename and an id declared with CustomType.ID, both required.
   */
  public static class Purchase2 {
    static final k[] FIELDS = new k[] {
      k.j("__typename", "__typename", null, false, Collections.emptyList()),
      k.e("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    @NotNull final String typename;

    @NotNull final String id;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Purchase2(@NotNull String typename, @NotNull String id) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      // id gets its own g_2.b call after typename has been stored.
      b.b.a.i.r.g_2.b(id, "id == null");
      this.id = id;
    }

    public m marshaller() {
      return new m() {
        @Override
        public void a(o writer) {
          writer.e(FIELDS[0], typename);
          // FIELDS[1] is cast to k.c_2 here and in PurchaseMapper; if the entry at index 1 is not
          // a k.c_2, both throw ClassCastException.
          writer.b((k.c_2) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The text says "Purchase{", not the class name Purchase2, so log output shows the schema
        // name.
        cachedToString = "Purchase{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Purchase2) {
        Purchase2 that = (Purchase2) o;
        // Both fields are dereferenced directly, since the constructor passed each one to g_2.b.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Uses the same 1000003 multiply-and-xor scheme as CreatePurchase, over typename and then
        // id.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class PurchaseMapper implements l<Purchase2> {
      @Override
      public Purchase2 a(n reader) {
        final String typename = reader.g(FIELDS[0]);
        // reader.a returns a value that is cast to String; a non-String result throws
        // ClassCastException before the constructor's g_2.b call on id.
        final String id = (String) reader.a((k.c_2) FIELDS[1]);
        return new Purchase2(typename, id);
      }
    }
  }
}
