/*
 * Defines a GraphQL mutation named useCoupon. It takes a coupon number and a project id, plus an
 * optional storeId and userData, and reads back the __typename and id of the resulting couponlog.
 * Callers build it through Builder or the constructor, which packs the arguments into Variables;
 * Variables exposes them both as an ordered map and as a writer callback. The reply is read
 * top-down: DataMapper delegates to UseCouponMapper, which delegates to CouponlogMapper. Each step
 * reads its class's FIELDS array by index, and each marshaller writes the same fields back in the
 * same order.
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

public final class UseCouponMutation implements b.b.a.i.f_2<UseCouponMutation.Data, UseCouponMutation.Data, UseCouponMutation.Variables> {
    /**
     * The name object of the operation.
     */
    public static final h OPERATION_NAME = new h() {
        @Override
        public String name() {
            return "useCoupon";
        }
    };

    /**
     * Built once in the constructor and returned by e() as is, so every call sees the same
     * Variables object.
     */
    private final UseCouponMutation.Variables variables;

    public UseCouponMutation(@NotNull String number, @NotNull String projectId, @NotNull b.b.a.i.b_2<String> storeId, @NotNull b.b.a.i.b_2<String> userData) {
        // All four arguments go through g_2.b with a message naming the argument; for storeId and
        // userData it is the wrapper itself that is checked, not the string it holds.
        b.b.a.i.r.g_2.b(number, "number == null");
        b.b.a.i.r.g_2.b(projectId, "projectId == null");
        b.b.a.i.r.g_2.b(storeId, "storeId == null");
        b.b.a.i.r.g_2.b(userData, "userData == null");
        this.variables = new UseCouponMutation.Variables(number, projectId, storeId, userData);
    }

    @Override
    public String a() {
        return "ad91628d99f4a865c91ef1b8e8d7666cb811d460814fdc4abbf859d39d7b5593";
    }

    @Override
    public String c() {
        // number and projectId are declared String!, matching the two values that Builder
        // requires. storeId and userData are nullable String, matching their wrapped form.
        // __typename is selected at both levels, which is why UseCoupon and Couponlog each hold a
        // non-null __typename.
        return "mutation useCoupon($number: String!, $projectId: String!, $storeId: String, $userData: String) {\n" +
                "  useCoupon(input: {number: $number, projectId: $projectId, storeId: $storeId, userData: $userData}) {\n" +
                "    __typename\n" +
                "    couponlog {\n" +
                "      __typename\n" +
                "      id\n" +
                "    }\n" +
                "  }\n" +
                "}";
    }

    @Override
    public UseCouponMutation.Data d(UseCouponMutation.Data data) {
        // The result of wrapData is discarded, so d always returns the very object it was given.
        wrapData(data);
        return data;
    }

    public UseCouponMutation.Data wrapData(UseCouponMutation.Data data) {
        return data;
    }

    @Override
    public UseCouponMutation.Variables e() {
        return variables;
    }

    @Override
    public h name() {
        return OPERATION_NAME;
    }

    @Override
    public l<Data> b() {
        // A new DataMapper, and with it a new chain of nested mappers, is created on every call.
        return new Data.DataMapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * number and projectId start null and must be set before build(). storeId and userData start
     * as b_2.a() and keep that value unless their setters are called.
     */
    public static final class Builder {
        private @NotNull String number;

        private @NotNull String projectId;

        private b.b.a.i.b_2<String> storeId = b.b.a.i.b_2.a();

        private b.b.a.i.b_2<String> userData = b.b.a.i.b_2.a();

        Builder() {
        }

        public Builder setNumber(@NotNull String number) {
            this.number = number;
            return this;
        }

        public Builder setProjectId(@NotNull String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setStoreId(@Nullable String storeId) {
            // Even a null argument is passed to b_2.b and replaces the b_2.a() default. Whether
            // storeId is sent then depends on what b_2.b(null) yields, not on the default.
            this.storeId = b.b.a.i.b_2.b(storeId);
            return this;
        }

        public Builder setUserData(@Nullable String userData) {
            this.userData = b.b.a.i.b_2.b(userData);
            return this;
        }

        public UseCouponMutation build() {
            // Only the two required strings are checked here; the constructor it calls checks all
            // four again.
            b.b.a.i.r.g_2.b(number, "number == null");
            b.b.a.i.r.g_2.b(projectId, "projectId == null");
            return new UseCouponMutation(number, projectId, storeId, userData);
        }
    }

    public static class Data implements b.b.a.i.g_2.a_2 {
        /**
         * Holds one entry, for the useCoupon field. Its argument map nests an input map with four
         * entries, each marking its value as a Variable and naming the variable to take it from,
         * mirroring the input object in c(). The mapper and marshaller reach this entry as
         * FIELDS[0].
         */
        static final k[] FIELDS = new k[] {
                k.i("useCoupon", "useCoupon", new b.b.a.i.r.f_2<String, Object>(1)
                        .b("input", new b.b.a.i.r.f_2<String, Object>(4)
                                .b("number", new b.b.a.i.r.f_2<String, Object>(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "number")
                                .a())
                                .b("projectId", new b.b.a.i.r.f_2<String, Object>(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "projectId")
                                .a())
                                .b("storeId", new b.b.a.i.r.f_2<String, Object>(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "storeId")
                                .a())
                                .b("userData", new b.b.a.i.r.f_2<String, Object>(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "userData")
                                .a())
                        .a())
                .a(), true, Collections.emptyList())
        };

        final @Nullable UseCouponMutation.UseCoupon useCoupon;

        public Data(@Nullable UseCouponMutation.UseCoupon useCoupon) {
            this.useCoupon = useCoupon;
        }

        @Override
        public m a() {
            return new m() {
                @Override
                public void a(o writer) {
                    // When useCoupon is null, a null marshaller is passed instead of calling into
                    // the nested object.
                    writer.g(FIELDS[0], useCoupon != null ? useCoupon.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UseCouponMutation.Data) {
                UseCouponMutation.Data that = (UseCouponMutation.Data) o;
                // Null-aware comparison: two Data objects that both lack useCoupon are equal.
                return ((this.useCoupon == null) ? (that.useCoupon == null) : this.useCoupon.equals(that.useCoupon));
            }
            return false;
        }

        /**
         * Lazy caches for toString and hashCode that are never reset. This holds because useCoupon
         * is final and the nested types keep only final fields.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "useCoupon=" + useCoupon
                        + "}";
            }
            return $toString;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                // Each field is folded in by a multiply then an XOR. With useCoupon null, h = (1 *
                // 1000003) ^ 0 = 1000003.
                h *= 1000003;
                h ^= (useCoupon == null) ? 0 : useCoupon.hashCode();
                // The value is stored before the volatile flag is set, so a thread that sees the
                // flag as true also sees the stored hash.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class DataMapper implements l<Data> {
            /**
             * One UseCouponMapper is kept per DataMapper and reused by every callback it creates.
             */
            final UseCouponMutation.UseCoupon.UseCouponMapper useCouponFieldMapper = new UseCouponMutation.UseCoupon.UseCouponMapper();

            @Override
            public Data a(n reader) {
                // reader.b receives the field entry and a callback; the callback hands the nested
                // reader on to UseCouponMapper.
                final UseCouponMutation.UseCoupon useCoupon = reader.b(FIELDS[0], new n.c_2<UseCouponMutation.UseCoupon>() {
                    @Override
                    public UseCouponMutation.UseCoupon a(n reader) {
                        return useCouponFieldMapper.a(reader);
                    }
                });
                return new Data(useCoupon);
            }
        }
    }

    public static class UseCoupon {
        /**
         * Order matters: the marshaller and UseCouponMapper use FIELDS[0] for __typename and
         * FIELDS[1] for couponlog, so reordering these entries would swap what is read and
         * written.
         */
        static final k[] FIELDS = new k[] {
                k.j("__typename", "__typename", null, false, Collections.emptyList()),
                k.i("couponlog", "couponlog", null, true, Collections.emptyList())
        };

        final @NotNull String __typename;

        final @Nullable Couponlog couponlog;

        public UseCoupon(@NotNull String __typename, @Nullable Couponlog couponlog) {
            // __typename is kept as the value g_2.b returns, while couponlog may be null.
            this.__typename = b.b.a.i.r.g_2.b(__typename, "__typename == null");
            this.couponlog = couponlog;
        }

        public m marshaller() {
            return new m() {
                @Override
                public void a(o writer) {
                    writer.e(FIELDS[0], __typename);
                    writer.g(FIELDS[1], couponlog != null ? couponlog.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UseCouponMutation.UseCoupon) {
                UseCouponMutation.UseCoupon that = (UseCouponMutation.UseCoupon) o;
                return this.__typename.equals(that.__typename)
                        && ((this.couponlog == null) ? (that.couponlog == null) : this.couponlog.equals(that.couponlog));
            }
            return false;
        }

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "UseCoupon{"
                        + "__typename=" + __typename + ", "
                        + "couponlog=" + couponlog
                        + "}";
            }
            return $toString;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Example: __typename "A" (hashCode 65) with no couponlog gives 1000003 ^ 65 =
                // 999938. That value times 1000003 wraps in int arithmetic to -786380154, and XOR
                // with 0 leaves it unchanged.
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (couponlog == null) ? 0 : couponlog.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class UseCouponMapper implements l<UseCoupon> {
            /**
             * Reused across reads, like the mapper held by DataMapper.
             */
            final Couponlog.CouponlogMapper couponlogFieldMapper = new Couponlog.CouponlogMapper();

            @Override
            public UseCoupon a(n reader) {
                // __typename is read before couponlog, in the same order as FIELDS.
                final String __typename = reader.g(FIELDS[0]);
                final Couponlog couponlog = reader.b(FIELDS[1], new n.c_2<Couponlog>() {
                    @Override
                    public Couponlog a(n reader) {
                        return couponlogFieldMapper.a(reader);
                    }
                });
                return new UseCoupon(__typename, couponlog);
            }
        }
    }

    public static class Couponlog {
        /**
         * id is built with k.e and CustomType.ID, unlike the k.j entry for __typename. The
         * marshaller and mapper cast FIELDS[1] to k.c_2, so this entry must stay at index 1 and
         * the casts depend on the object k.e returns.
         */
        static final k[] FIELDS = new k[] {
                k.j("__typename", "__typename", null, false, Collections.emptyList()),
                k.e("id", "id", null, false, CustomType.ID, Collections.emptyList())
        };

        final @NotNull String __typename;

        final @NotNull String id;

        public Couponlog(@NotNull String __typename, @NotNull String id) {
            // Both strings are required here, unlike UseCoupon, where couponlog may be null.
            this.__typename = b.b.a.i.r.g_2.b(__typename, "__typename == null");
            this.id = b.b.a.i.r.g_2.b(id, "id == null");
        }

        public m marshaller() {
            return new m() {
                @Override
                public void a(o writer) {
                    writer.e(FIELDS[0], __typename);
                    writer.b((k.c_2) FIELDS[1], id);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UseCouponMutation.Couponlog) {
                UseCouponMutation.Couponlog that = (UseCouponMutation.Couponlog) o;
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id);
            }
            return false;
        }

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Couponlog{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id
                        + "}";
            }
            return $toString;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class CouponlogMapper implements l<Couponlog> {
            @Override
            public Couponlog a(n reader) {
                final String __typename = reader.g(FIELDS[0]);
                // The raw custom-typed value is cast to String, so a non-String value fails with
                // ClassCastException before the constructor's null check runs.
                final String id = (String) reader.a((k.c_2) FIELDS[1]);
                return new Couponlog(__typename, id);
            }
        }
    }

    /**
     * Holds the arguments in two forms that must agree: valuesMap, returned by b(), and the writer
     * callback built by a().
     */
    public static final class Variables extends b.b.a.i.g_2.b_2 {
        private final @NotNull String number;

        private final @NotNull String projectId;

        private final b.b.a.i.b_2<String> storeId;

        private final b.b.a.i.b_2<String> userData;

        /**
         * LinkedHashMap keeps insertion order: number, projectId, then storeId and userData when
         * present. Being transient, it is skipped by Java serialization.
         */
        private final transient Map<String, Object> valuesMap = new LinkedHashMap<String, Object>();

        Variables(@NotNull String number, @NotNull String projectId, b.b.a.i.b_2<String> storeId,
                  b.b.a.i.b_2<String> userData) {
            this.number = number;
            this.projectId = projectId;
            this.storeId = storeId;
            this.userData = userData;
            this.valuesMap.put("number", number);
            this.valuesMap.put("projectId", projectId);
            // storeId and userData are added only when their b flag is true; otherwise the key is
            // left out of the map rather than mapped to null.
            if (storeId.b) {
                this.valuesMap.put("storeId", storeId.a);
            }
            if (userData.b) {
                this.valuesMap.put("userData", userData.a);
            }
        }

        @Override
        public Map<String, Object> b() {
            // Returns a read-only view of the live map, so callers cannot add or remove variables.
            return Collections.unmodifiableMap(valuesMap);
        }

        @Override
        public b.b.a.i.c_2 a() {
            return new b.b.a.i.c_2() {
                @Override
                public void a(b.b.a.i.d_2 writer) {
                        // Writes the same keys, in the same order and under the same b checks, as
                        // the constructor puts into valuesMap; a change to one path must be made
                        // to the other.
                        writer.a("number", number);
                        writer.a("projectId", projectId);
                        if (storeId.b) {
                            writer.a("storeId", storeId.a);
                        }
                        if (userData.b) {
                            writer.a("userData", userData.a);
                        }
                }
            };
        }
    }
}
