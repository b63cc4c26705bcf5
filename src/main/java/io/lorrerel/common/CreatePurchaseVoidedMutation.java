/*
 * Describes one GraphQL mutation, createPurchaseVoided, along with the typed classes that carry
 * its inputs and its result. A caller gets a Builder from builder(), sets the required strings,
 * the price and the optional country and userdata, and build() null-checks them before creating
 * the operation; the constructor packs the values into Variables. The operation exposes the
 * mutation text through c(), the variables through e() and a response mapper through b().
 * DataMapper reads the reply into Data, which holds a CreatePurchaseVoided, which in turn holds a
 * Purchase2 with the purchase id. Each result class can also write itself back out in the same
 * field order, and each caches its hash code and string form.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.lorrerel.common.CustomType;

public final class CreatePurchaseVoidedMutation implements b.b.a.i.f_2 {
    /**
     * The name returned by name(); it matches the mutation name in the text from c().
     */
    public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
        @Override
        public String name() {
            return "createPurchaseVoided";
        }
    };
    /**
     * Built once in the constructor and returned unchanged by e().
     */
    private final Variables variables;

    /**
     * Root of the response: the single createPurchaseVoided field, which may be null.
     */
    public static class Data implements b.b.a.i.g_2.a_2 {
        @Nullable
        final CreatePurchaseVoided createPurchaseVoided;
        /**
         * These are filled lazily by hashCode and toString. The data field is final, so the cached
         * values never go stale. volatile lets a value written by one thread be seen by others;
         * two threads may both compute it, but they get equal results.
         */
        private volatile int cachedHashCode;
        private volatile String cachedToString;
        private volatile boolean hashComputed;
        static final b.b.a.i.k[] FIELDS;

        static {
            // Arguments of the createPurchaseVoided field: every input value is bound to a query variable
            b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(1);
            // input gets twelve entries, one per field of the input object in c(). Each entry is
            // built from a kind of Variable and the variableName to bind, mirroring projectId:
            // $projectId in the mutation text. These names must stay the same as those in c() and
            // in Variables.
            b.b.a.i.r.f_2 input = new b.b.a.i.r.f_2<>(12);
            b.b.a.i.r.f_2 projectIdVariable = new b.b.a.i.r.f_2<>(2);
            projectIdVariable.b("kind", "Variable");
            projectIdVariable.b("variableName", "projectId");
            input.b("projectId", projectIdVariable.a());
            b.b.a.i.r.f_2 voidedIdVariable = new b.b.a.i.r.f_2<>(2);
            voidedIdVariable.b("kind", "Variable");
            voidedIdVariable.b("variableName", "voidedId");
            input.b("voidedId", voidedIdVariable.a());
            b.b.a.i.r.f_2 orderIdVariable = new b.b.a.i.r.f_2<>(2);
            orderIdVariable.b("kind", "Variable");
            orderIdVariable.b("variableName", "orderId");
            input.b("orderId", orderIdVariable.a());
            b.b.a.i.r.f_2 receiptVariable = new b.b.a.i.r.f_2<>(2);
            receiptVariable.b("kind", "Variable");
            receiptVariable.b("variableName", "receipt");
            input.b("receipt", receiptVariable.a());
            b.b.a.i.r.f_2 signatureVariable = new b.b.a.i.r.f_2<>(2);
            signatureVariable.b("kind", "Variable");
            signatureVariable.b("variableName", "signature");
            input.b("signature", signatureVariable.a());
            b.b.a.i.r.f_2 itemIdVariable = new b.b.a.i.r.f_2<>(2);
            itemIdVariable.b("kind", "Variable");
            itemIdVariable.b("variableName", "itemId");
            input.b("itemId", itemIdVariable.a());
            b.b.a.i.r.f_2 storeIdVariable = new b.b.a.i.r.f_2<>(2);
            storeIdVariable.b("kind", "Variable");
            storeIdVariable.b("variableName", "storeId");
            input.b("storeId", storeIdVariable.a());
            b.b.a.i.r.f_2 countryVariable = new b.b.a.i.r.f_2<>(2);
            countryVariable.b("kind", "Variable");
            countryVariable.b("variableName", "country");
            input.b("country", countryVariable.a());
            b.b.a.i.r.f_2 paymentIdVariable = new b.b.a.i.r.f_2<>(2);
            paymentIdVariable.b("kind", "Variable");
            paymentIdVariable.b("variableName", "paymentId");
            input.b("paymentId", paymentIdVariable.a());
            b.b.a.i.r.f_2 currencyVariable = new b.b.a.i.r.f_2<>(2);
            currencyVariable.b("kind", "Variable");
            currencyVariable.b("variableName", "currency");
            input.b("currency", currencyVariable.a());
            b.b.a.i.r.f_2 priceVariable = new b.b.a.i.r.f_2<>(2);
            priceVariable.b("kind", "Variable");
            priceVariable.b("variableName", "price");
            input.b("price", priceVariable.a());
            b.b.a.i.r.f_2 userdataVariable = new b.b.a.i.r.f_2<>(2);
            userdataVariable.b("kind", "Variable");
            userdataVariable.b("variableName", "userdata");
            input.b("userdata", userdataVariable.a());
            // The whole input object becomes the only argument of the field, under the name input.
            arguments.b("input", input.a());
            // A single field descriptor. Its true flag goes with the createPurchaseVoided value
            // that Data allows to be null.
            FIELDS = new b.b.a.i.k[]{b.b.a.i.k.i("createPurchaseVoided", "createPurchaseVoided", arguments.a(), true, Collections.emptyList())};
        }

        public Data(@Nullable CreatePurchaseVoided createPurchaseVoided) {
            this.createPurchaseVoided = createPurchaseVoided;
        }

        /**
         * Writes the response back out: FIELDS[0] with the nested object's marshaller, or with
         * null when the field is null.
         */
        @Override
        public b.b.a.i.m a() {
            return new b.b.a.i.m() {
                @Override
                public void a(b.b.a.i.o writer) {
                    b.b.a.i.k field = FIELDS[0];
                    CreatePurchaseVoided createPurchaseVoided = Data.this.createPurchaseVoided;
                    writer.g(field, createPurchaseVoided != null ? createPurchaseVoided.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Data{createPurchaseVoided=");
                stringBuilder.append(this.createPurchaseVoided);
                stringBuilder.append("}");
                this.cachedToString = stringBuilder.toString();
            }
            return this.cachedToString;
        }

        /**
         * Gives true only when both fields are null or the held objects are equal. Any argument
         * that is not a Data, including null, gives false.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                CreatePurchaseVoided createPurchaseVoided = this.createPurchaseVoided;
                CreatePurchaseVoided createPurchaseVoided2 = ((Data) obj).createPurchaseVoided;
                if (createPurchaseVoided == null) {
                    if (createPurchaseVoided2 == null) {
                        return true;
                    }
                } else if (createPurchaseVoided.equals(createPurchaseVoided2)) {
                    return true;
                }
            }
            return false;
        }

        public int hashCode() {
            if (!this.hashComputed) {
                CreatePurchaseVoided createPurchaseVoided = this.createPurchaseVoided;
                // A null field hashes to 0, so such a Data always has hash 0 ^ 1000003 = 1000003.
                this.cachedHashCode = (createPurchaseVoided == null ? 0 : createPurchaseVoided.hashCode()) ^ 1000003;
                this.hashComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Builds Data from a response reader. The nested object is read through a callback that
         * hands its reader to the one CreatePurchaseVoidedMapper kept by this DataMapper.
         */
        public static final class DataMapper implements b.b.a.i.l<Data> {
            final CreatePurchaseVoided.CreatePurchaseVoidedMapper createPurchaseVoidedFieldMapper = new CreatePurchaseVoided.CreatePurchaseVoidedMapper();

            @Override
            public Data a(b.b.a.i.n reader) {
                return new Data(reader.b(FIELDS[0], new b.b.a.i.n.c_2<CreatePurchaseVoided>() {
                    @Override
                    public CreatePurchaseVoided a(b.b.a.i.n reader) {
                        return DataMapper.this.createPurchaseVoidedFieldMapper.a(reader);
                    }
                }));
            }
        }
    }

    /**
     * The createPurchaseVoided object: its GraphQL __typename and the nested purchase, which may
     * be null.
     */
    public static class CreatePurchaseVoided {
        /**
         * Order matters here: marshaller() writes and the mapper reads __typename first, then
         * purchase. __typename carries false and is null-checked by the constructor; purchase
         * carries true and may be null.
         */
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[]{b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()), b.b.a.i.k.i("purchase", "purchase", null, true, Collections.emptyList())};
        @NotNull
        final String typename;

        @Nullable
        final Purchase2 purchase;

        private volatile int cachedHashCode;

        private volatile String cachedToString;

        private volatile boolean hashCodeComputed;

        public CreatePurchaseVoided(@NotNull String typename, @Nullable Purchase2 purchase) {
            // Only typename is null-checked; a null purchase is kept as is.
            b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.typename = typename;
            this.purchase = purchase;
        }

        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override
                public void a(b.b.a.i.o writer) {
                    writer.e(FIELDS[0], CreatePurchaseVoided.this.typename);
                    b.b.a.i.k field = FIELDS[1];
                    Purchase2 purchase2 = CreatePurchaseVoided.this.purchase;
                    writer.g(field, purchase2 != null ? purchase2.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("CreatePurchaseVoided{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", purchase=");
                stringBuilder.append(this.purchase);
                stringBuilder.append("}");
                this.cachedToString = stringBuilder.toString();
            }
            return this.cachedToString;
        }

        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            boolean equals;
            if (o instanceof CreatePurchaseVoided) {
                CreatePurchaseVoided that = (CreatePurchaseVoided) o;
                // typename cannot be null after construction, so it is compared directly; purchase
                // is compared with a null-aware check.
                equals = (
                        this.typename.equals(that.typename)) && (this.purchase == null ? that.purchase == null : this.purchase.equals(that.purchase));
                return equals;
            } else {
                equals = false;
            }
            return equals;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Example: with typename hash h and no purchase, the result is ((h ^ 1000003) *
                // 1000003) ^ 0. The multiply wraps on int overflow, which Java allows without
                // error.
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.purchase == null ? 0 : this.purchase.hashCode());
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class CreatePurchaseVoidedMapper implements b.b.a.i.l<CreatePurchaseVoided> {
            final Purchase2.PurchaseMapper purchaseFieldMapper = new Purchase2.PurchaseMapper();

            public CreatePurchaseVoidedMapper() {
            }

            @Override
            public CreatePurchaseVoided a(b.b.a.i.n reader) {
                // Fields are read in FIELDS order. purchase is read through a callback that passes
                // the nested reader to purchaseFieldMapper.
                String typename = reader.g(FIELDS[0]);
                return new CreatePurchaseVoided(typename, reader.b(FIELDS[1], new b.b.a.i.n.c_2<Purchase2>() {
                    @Override
                    public Purchase2 a(b.b.a.i.n reader) {
                        return CreatePurchaseVoidedMapper.this.purchaseFieldMapper.a(reader);
                    }
                }));
            }
        }

    }

    /**
     * The purchase object inside the response, with its __typename and id; the constructor
     * null-checks both.
     */
    public static class Purchase2 {
        /**
         * id is declared with CustomType.ID. For that reason marshaller() and the mapper pass
         * FIELDS[1] cast to b.b.a.i.k.c_2, and the mapper casts the value it reads back to String.
         */
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[]{b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()), b.b.a.i.k.e("id", "id", null, false, CustomType.ID, Collections.emptyList())};
        @NotNull
        final String typename;

        @NotNull
        final String id;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public Purchase2(@NotNull String typename, @NotNull String id) {
            b.b.a.i.r.g_2.b(typename, "__typename == null");
            this.typename = typename;
            b.b.a.i.r.g_2.b(id, "id == null");
            this.id = id;
        }

        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                @Override
                public void a(b.b.a.i.o writer) {
                    writer.e(FIELDS[0], Purchase2.this.typename);
                    writer.b((b.b.a.i.k.c_2) FIELDS[1], Purchase2.this.id);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                // This prints as Purchase{...}, the GraphQL field name, not as the class name.
                stringBuilder.append("Purchase{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", id=");
                stringBuilder.append(this.id);
                stringBuilder.append("}");
                this.cachedToString = stringBuilder.toString();
            }
            return this.cachedToString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Purchase2) {
                Purchase2 that = (Purchase2) o;
                return this.typename.equals(that.typename) && this.id.equals(that.id);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                // This is the same mixing scheme as CreatePurchaseVoided, with id in place of
                // purchase. Both strings are non-null, so no zero case is needed.
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class PurchaseMapper implements b.b.a.i.l<Purchase2> {
            public PurchaseMapper() {
            }

            @Override
            public Purchase2 a(b.b.a.i.n reader) {
                // __typename is read first, then id, following FIELDS order.
                return new Purchase2(reader.g(FIELDS[0]), (String) reader.a((b.b.a.i.k.c_2) FIELDS[1]));
            }
        }
    }

    /**
     * Holds the mutation's variable values in two forms: as typed fields written out by a(), and
     * as the name-to-value map returned by b().
     */
    public static final class Variables extends b.b.a.i.g_2.b_2 {
        /**
         * LinkedHashMap keeps insertion order, so the map lists variables in the same order as the
         * mutation's declaration. transient keeps the map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap;
        @NotNull
        private final String projectId;

        @NotNull
        private final String voidedId;

        @NotNull
        private final String orderId;

        @NotNull
        private final String receipt;

        @NotNull
        private final String signature;

        @NotNull
        private final String itemId;

        @NotNull
        private final String storeId;

        /**
         * country and userdata are the only optional variables. They are held wrapped, and their b
         * flag decides whether they are sent at all.
         */
        private final b.b.a.i.b_2<String> country;

        @NotNull
        private final String paymentId;

        @NotNull
        private final String currency;

        private final double price;

        private final b.b.a.i.b_2<String> userdata;

        Variables(@NotNull String projectId, @NotNull String voidedId, @NotNull String orderId, @NotNull String receipt, @NotNull String signature, @NotNull String itemId, @NotNull String storeId, b.b.a.i.b_2<String> country, @NotNull String paymentId, @NotNull String currency, double price, b.b.a.i.b_2<String> userdata) {
            this.valueMap = new LinkedHashMap<>();
            this.projectId = projectId;
            this.voidedId = voidedId;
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
            this.valueMap.put("voidedId", voidedId);
            this.valueMap.put("orderId", orderId);
            this.valueMap.put("receipt", receipt);
            this.valueMap.put("signature", signature);
            this.valueMap.put("itemId", itemId);
            this.valueMap.put("storeId", storeId);
            // When country.b is false, no country key is added, so the variable is left out of the
            // map instead of being sent with a value. userdata follows the same rule below.
            if (country.b) {
                this.valueMap.put("country", country.a);
            }
            this.valueMap.put("paymentId", paymentId);
            this.valueMap.put("currency", currency);
            // The double price is autoboxed to a Double in the map.
            this.valueMap.put("price", price);
            if (userdata.b) {
                this.valueMap.put("userdata", userdata.a);
            }
        }

        @Override
        public b.b.a.i.c_2 a() {
            // Writes the same variables in the same order as the map. price goes through writer.f,
            // while every string goes through writer.a. The optional two are written only when
            // their b flag is set.
            return new b.b.a.i.c_2() {
                @Override
                public void a(b.b.a.i.d_2 writer) {
                    writer.a("projectId", Variables.this.projectId);
                    writer.a("voidedId", Variables.this.voidedId);
                    writer.a("orderId", Variables.this.orderId);
                    writer.a("receipt", Variables.this.receipt);
                    writer.a("signature", Variables.this.signature);
                    writer.a("itemId", Variables.this.itemId);
                    writer.a("storeId", Variables.this.storeId);
                    if (Variables.this.country.b) {
                        writer.a("country", (String) Variables.this.country.a);
                    }
                    writer.a("paymentId", Variables.this.paymentId);
                    writer.a("currency", Variables.this.currency);
                    writer.f("price", Variables.this.price);
                    if (Variables.this.userdata.b) {
                        writer.a("userdata", (String) Variables.this.userdata.a);
                    }
                }
            };
        }

        /**
         * Returns an unmodifiable view: callers can read the map built in the constructor but
         * cannot change it.
         */
        @Override
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Collects the values for build(). None of the setters check their argument; build() does the
     * checking.
     */
    public static final class Builder {
        @NotNull
        private String projectId;

        @NotNull
        private String voidedId;

        @NotNull
        private String orderId;

        @NotNull
        private String receipt;

        @NotNull
        private String signature;

        @NotNull
        private String itemId;

        @NotNull
        private String storeId;

        private b.b.a.i.b_2<String> country;

        @NotNull
        private String paymentId;

        @NotNull
        private String currency;

        private double price;

        private b.b.a.i.b_2<String> userdata;

        /**
         * country and userdata start from b_2.a(), so they are never null when build() passes them
         * to the constructor, which rejects null for both. The nine required strings stay null
         * until their setters are called.
         */
        Builder() {
            this.country = b.b.a.i.b_2.a();
            this.userdata = b.b.a.i.b_2.a();
        }

        public Builder setProjectId(@NotNull String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setVoidedId(@NotNull String voidedId) {
            this.voidedId = voidedId;
            return this;
        }

        public Builder setOrderId(@NotNull String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setReceipt(@NotNull String receipt) {
            this.receipt = receipt;
            return this;
        }

        public Builder setSignature(@NotNull String signature) {
            this.signature = signature;
            return this;
        }

        public Builder setItemId(@NotNull String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder setStoreId(@NotNull String storeId) {
            this.storeId = storeId;
            return this;
        }

        /**
         * The value is wrapped with b_2.b even when it is null, which is a different value from
         * the starting b_2.a().
         */
        public Builder setCountry(@Nullable String country) {
            this.country = b.b.a.i.b_2.b(country);
            return this;
        }

        public Builder setPaymentId(@NotNull String paymentId) {
            this.paymentId = paymentId;
            return this;
        }

        public Builder setCurrency(@NotNull String currency) {
            this.currency = currency;
            return this;
        }

        /**
         * Neither this setter nor build() checks price. If it is never set, it stays 0.0 and is
         * sent as such.
         */
        public Builder setPrice(double price) {
            this.price = price;
            return this;
        }

        public Builder setUserdata(@Nullable String userdata) {
            this.userdata = b.b.a.i.b_2.b(userdata);
            return this;
        }

        /**
         * Checks each of the nine required strings, using a message that names the field, before
         * constructing the operation. country, userdata and price need no check here because they
         * start with a non-null default or are primitive.
         */
        public CreatePurchaseVoidedMutation build() {
            b.b.a.i.r.g_2.b(this.projectId, "projectId == null");
            b.b.a.i.r.g_2.b(this.voidedId, "voidedId == null");
            b.b.a.i.r.g_2.b(this.orderId, "orderId == null");
            b.b.a.i.r.g_2.b(this.receipt, "receipt == null");
            b.b.a.i.r.g_2.b(this.signature, "signature == null");
            b.b.a.i.r.g_2.b(this.itemId, "itemId == null");
            b.b.a.i.r.g_2.b(this.storeId, "storeId == null");
            b.b.a.i.r.g_2.b(this.paymentId, "paymentId == null");
            b.b.a.i.r.g_2.b(this.currency, "currency == null");
            return new CreatePurchaseVoidedMutation(this.projectId, this.voidedId, this.orderId, this.receipt, this.signature, this.itemId, this.storeId, this.country, this.paymentId, this.currency, this.price, this.userdata);
        }
    }

    /**
     * Entry point for callers: call builder(), then the setters, then build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * This constructor is for callers who already hold wrapped country and userdata values. Unlike
     * build(), it also null-checks those two wrappers.
     */
    public CreatePurchaseVoidedMutation(@NotNull String projectId, @NotNull String voidedId, @NotNull String orderId, @NotNull String receipt, @NotNull String signature, @NotNull String itemId, @NotNull String storeId, @NotNull b.b.a.i.b_2<String> country, @NotNull String paymentId, @NotNull String currency, double price, @NotNull b.b.a.i.b_2<String> userdata) {
        b.b.a.i.r.g_2.b(projectId, "projectId == null");
        b.b.a.i.r.g_2.b(voidedId, "voidedId == null");
        b.b.a.i.r.g_2.b(orderId, "orderId == null");
        b.b.a.i.r.g_2.b(receipt, "receipt == null");
        b.b.a.i.r.g_2.b(signature, "signature == null");
        b.b.a.i.r.g_2.b(itemId, "itemId == null");
        b.b.a.i.r.g_2.b(storeId, "storeId == null");
        b.b.a.i.r.g_2.b(country, "country == null");
        b.b.a.i.r.g_2.b(paymentId, "paymentId == null");
        b.b.a.i.r.g_2.b(currency, "currency == null");
        b.b.a.i.r.g_2.b(userdata, "userdata == null");
        this.variables = new Variables(projectId, voidedId, orderId, receipt, signature, itemId, storeId, country, paymentId, currency, price, userdata);
    }

    @Override
    public String a() {
        // Constant identifier string for this operation.
        return "ebfafdf09ce674f6dbd7c4121fef47b41d9ed7016d52084dec757f8356c47410";
    }

    @Override
    public String c() {
        // The mutation text. Its variable names and types must stay in step with Variables and
        // with the arguments built in Data's FIELDS. $country and $userdata have no !, which
        // matches their being optional, and $price is Float!, which matches the double field. The
        // selection asks for __typename and purchase { __typename id }, the fields read by the
        // three mappers.
        return "mutation createPurchaseVoided($projectId: String!, $voidedId: String!, $orderId: String!, $receipt: String!, $signature: String!, $itemId: String!, $storeId: String!, $country: String, $paymentId: String!, $currency: String!, $price: Float!, $userdata: String) {\n  createPurchaseVoided(input: {projectId: $projectId, voidedId: $voidedId, orderId: $orderId, receipt: $receipt, signature: $signature, itemId: $itemId, storeId: $storeId, country: $country, paymentId: $paymentId, currency: $currency, price: $price, userdata: $userdata}) {\n    __typename\n    purchase {\n      __typename\n      id\n    }\n  }\n}";
    }

    @Override
    public b.b.a.i.h name() {
        return OPERATION_NAME;
    }

    /**
     * Returns the data unchanged; d() calls it for each response.
     */
    public Data postProcess(Data data) {
        return data;
    }

    @Override
    public b.b.a.i.l<Data> b() {
        // Creates a new DataMapper on each call, and each mapper creates its own nested mappers.
        return new Data.DataMapper();
    }

    @Override
    public Variables e() {
        return this.variables;
    }

    /**
     * Casts the response data to Data, so any other type throws ClassCastException. It then runs
     * postProcess and returns the cast object.
     */
    @Override
    public Object d(b.b.a.i.g_2.a_2 operationData) {
        Data data = (Data) operationData;
        postProcess(data);
        return data;
    }
}
