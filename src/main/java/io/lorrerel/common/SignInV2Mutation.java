/*
 * Describes a GraphQL sign-in mutation: a fixed identifier, the query text, five input variables,
 * and the typed response tree Data → SignInV2 → Member → Gdpr. Callers build it with the
 * constructor or with Builder, and both routes end in one Variables object that the outer class
 * keeps and returns from e(). Variables serialises its values for the request, sending the two
 * optional ones only when their wrapper's b flag is true. Responses are read through Data.Mapper,
 * which hands each nested object to the mapper of the next level. Each response type has a
 * marshaller that writes the same fields back in the order of its FIELDS array. Every response
 * type is immutable and caches its hashCode and toString after the first call.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignInV2Mutation implements b.b.a.i.f_2 {

    /**
     * Returned by a(), alongside the full query text returned by c(), so the operation can be
     * identified either by this string or by its document.
     */
    public static final String OPERATION_ID = "f3a10e0ddd856585e914dd26a0771a694101e89bfd6f5d91c85649d81c9ed238";

    /**
     * In this text memberId is declared ID!, and storeId and password are declared String!, so
     * they are required. projectId and username may be null, which is why the Java side wraps them
     * in b.b.a.i.b_2. Each selected object also asks for __typename, and that field is entry 0 of
     * the FIELDS array in SignInV2, Member and Gdpr.
     */
    public static final String QUERY_DOCUMENT = "mutation signInV2($projectId: String, $memberId: ID!, $storeId: String!, $username: String, $password: String!) {\n" +
            "  signInV2(input: {projectId: $projectId, memberId: $memberId, storeId: $storeId, username: $username, password: $password}) {\n" +
            "    __typename\n" +
            "    token\n" +
            "    member {\n" +
            "      __typename\n" +
            "      push\n" +
            "      night\n" +
            "      ad\n" +
            "      gdpr {\n" +
            "        __typename\n" +
            "        checked_story_category_ids\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";

    /**
     * Returns "signInV2", the same name as the root field in QUERY_DOCUMENT and in Data.FIELDS. It
     * is one shared instance, returned by name().
     */
    public static final b.b.a.i.h operationName = new b.b.a.i.h() {
        public String name() {
            return "signInV2";
        }
    };

    private final Variables variables;

    /**
     * Each of the five arguments is passed to b.b.a.i.r.g_2.b with a message naming it before
     * Variables is created. Builder.build() reaches the same checks, so both entry points prepare
     * the variables identically.
     */
    public SignInV2Mutation(@NotNull b.b.a.i.b_2<String> projectId, @NotNull String memberId, @NotNull String storeId, @NotNull b.b.a.i.b_2<String> username, @NotNull String password) {
        b.b.a.i.r.g_2.b(projectId, "projectId == null");
        b.b.a.i.r.g_2.b(memberId, "memberId == null");
        b.b.a.i.r.g_2.b(storeId, "storeId == null");
        b.b.a.i.r.g_2.b(username, "username == null");
        b.b.a.i.r.g_2.b(password, "password == null");
        variables = new Variables(projectId, memberId, storeId, username, password);
    }

    @Override
    public String a() {
        return OPERATION_ID;
    }

    @Override
    public String c() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Object d(b.b.a.i.g_2.a_2 data) {
        Data typedData = (Data) data;
        wrapData(typedData);
        return typedData;
    }

    /**
     * Returns its argument unchanged. d() calls it but returns its own reference, not this
     * method's result.
     */
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Variables e() {
        return variables;
    }

    @Override
    public b.b.a.i.l<Data> b() {
        return new Data.Mapper();
    }

    @Override
    public b.b.a.i.h name() {
        return operationName;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable and not reusable across threads without care. memberId, storeId and password stay
     * null until their setters run, and build() passes those three to b.b.a.i.r.g_2.b before
     * calling the outer constructor.
     */
    public static final class Builder {
        private b.b.a.i.b_2<String> projectId;
        @NotNull
        private String memberId;
        @NotNull
        private String storeId;
        private b.b.a.i.b_2<String> username;
        @NotNull
        private String password;

        Builder() {
            // Unlike the three required fields, the two optional ones start from b.b.a.i.b_2.a()
            // rather than from the Java default, so build() can run without their setters ever
            // being called.
            this.projectId = b.b.a.i.b_2.a();
            this.username = b.b.a.i.b_2.a();
        }

        public Builder projectId(@Nullable String projectId) {
            // A null argument is still wrapped with b.b.a.i.b_2.b rather than left as the initial
            // b.b.a.i.b_2.a() value. The username setter below follows the same rule.
            this.projectId = b.b.a.i.b_2.b(projectId);
            return this;
        }

        public Builder memberId(@NotNull String memberId) {
            this.memberId = memberId;
            return this;
        }

        public Builder storeId(@NotNull String storeId) {
            this.storeId = storeId;
            return this;
        }

        public Builder username(@Nullable String username) {
            this.username = b.b.a.i.b_2.b(username);
            return this;
        }

        public Builder password(@NotNull String password) {
            this.password = password;
            return this;
        }

        public SignInV2Mutation build() {
            b.b.a.i.r.g_2.b(memberId, "memberId == null");
            b.b.a.i.r.g_2.b(storeId, "storeId == null");
            b.b.a.i.r.g_2.b(password, "password == null");
            return new SignInV2Mutation(projectId, memberId, storeId, username, password);
        }
    }

    /**
     * Holds one request's inputs twice: as typed fields for the writer returned by a(), and as
     * valueMap for b(). The LinkedHashMap keeps insertion order, so b() lists keys as projectId,
     * memberId, storeId, username, password. An optional key is skipped when its wrapper's b is
     * false. Example: with projectId.b false and username.b true, the map holds four keys:
     * memberId, storeId, username and password.
     */
    public static final class Variables extends b.b.a.i.g_2.b_2 {
        private final b.b.a.i.b_2<String> projectId;

        @NotNull
        private final String memberId;

        @NotNull
        private final String storeId;

        private final b.b.a.i.b_2<String> username;

        @NotNull
        private final String password;

        /**
         * The field is transient, so Java serialization skips it. It is filled only in the
         * constructor and exposed read-only by b().
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private constructor that does no checks of its own. In this class the outer
         * constructor calls it only after every argument has gone through b.b.a.i.r.g_2.b.
         */
        Variables(b.b.a.i.b_2<String> projectId, @NotNull String memberId, @NotNull String storeId, b.b.a.i.b_2<String> username, @NotNull String password) {
            this.projectId = projectId;
            this.memberId = memberId;
            this.storeId = storeId;
            this.username = username;
            this.password = password;
            // When the flag is false the key is left out entirely rather than mapped to null, so
            // b() distinguishes an absent variable from one whose value a is null.
            if (projectId.b) {
                this.valueMap.put("projectId", projectId.a);
            }
            this.valueMap.put("memberId", memberId);
            this.valueMap.put("storeId", storeId);
            if (username.b) {
                this.valueMap.put("username", username.a);
            }
            this.valueMap.put("password", password);
        }

        @Override
        public b.b.a.i.c_2 a() {
            return new b.b.a.i.c_2() {
                // Writes in the same order and under the same conditions as the valueMap inserts
                // above, so the written request and b() always agree on which optional variables
                // are present.
                public void a(b.b.a.i.d_2 writer) {

                    if (projectId.b) {
                        writer.a("projectId", (String) projectId.a);
                    }

                    // memberId goes through the custom-type writer with CustomType.ID
                    // because the query declares it as ID!. The other variables are plain Strings.
                    writer.c("memberId", CustomType.ID, memberId);

                    writer.a("storeId", storeId);

                    if (username.b) {
                        writer.a("username", (String) username.a);
                    }

                    writer.a("password", password);
                }
            };
        }

        /**
         * Returns Collections.unmodifiableMap, a read-only view over valueMap rather than a copy.
         * The map is never modified after construction.
         */
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the response: a single signInV2 object, which may be null.
     */
    public static class Data implements b.b.a.i.g_2.a_2 {
        /**
         * One entry describes the root field signInV2 and its argument input. Each of the five
         * input entries names, through variableName, the query variable of the same name, matching
         * the input object in QUERY_DOCUMENT.
         */
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
                b.b.a.i.k.i("signInV2", "signInV2", new b.b.a.i.r.f_2(1)
                        .b("input", new b.b.a.i.r.f_2(5)
                                .b("projectId", new b.b.a.i.r.f_2(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "projectId").a())
                                .b("memberId", new b.b.a.i.r.f_2(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "memberId").a())
                                .b("storeId", new b.b.a.i.r.f_2(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "storeId").a())
                                .b("username", new b.b.a.i.r.f_2(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "username").a())
                                .b("password", new b.b.a.i.r.f_2(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "password").a())
                                .a()).a(), true, Collections.emptyList())
        };

        @Nullable
        final SignInV2 signInV2;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        /**
         * hashCode() writes cachedHashCode before setting this volatile flag. A thread that sees
         * the flag true therefore also sees the stored hash. A race can compute the value twice,
         * but the result is identical because the fields it uses are final.
         */
        private volatile boolean hashCodeComputed;

        public Data(@Nullable SignInV2 signInV2) {
            this.signInV2 = signInV2;
        }

        @Nullable
        public SignInV2 getSignInV2() {
            return this.signInV2;
        }

        @Override
        public b.b.a.i.m a() {
            return new b.b.a.i.m() {
                public void a(b.b.a.i.o writer) {
                    // When signInV2 is null, null is passed instead of a nested marshaller.
                    writer.g(FIELDS[0], signInV2 != null ? signInV2.marshaller() : null);
                }
            };
        }

        /**
         * Equality depends only on signInV2, compared null-safely. Two Data objects that both hold
         * null are equal.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Data that = (Data) obj;
                return (this.signInV2 == null) ? (that.signInV2 == null) : this.signInV2.equals(that.signInV2);
            }
            return false;
        }

        /**
         * With a null signInV2, h becomes 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (this.signInV2 == null) ? 0 : this.signInV2.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public String toString() {
            // The string is built once and reused. This is safe because signInV2 is final and its
            // own toString is cached the same way.
            if (this.cachedToString == null)
                this.cachedToString = "Data{signInV2=" + this.signInV2 + "}";
            return this.cachedToString;
        }

        public static final class Mapper implements b.b.a.i.l<Data> {
            final SignInV2.Mapper signInV2Mapper = new SignInV2.Mapper();

            /**
             * Reads FIELDS[0] with reader.b and a callback that delegates to the one
             * signInV2Mapper held by this Mapper, then wraps the result in Data.
             */
            public SignInV2Mutation.Data a(b.b.a.i.n reader) {
                SignInV2 signInV2 = reader.b(SignInV2Mutation.Data.FIELDS[0], new b.b.a.i.n.c_2<SignInV2>() {
                    public SignInV2 a(b.b.a.i.n reader) {
                        return SignInV2Mutation.Data.Mapper.this.signInV2Mapper.a(reader);
                    }
                });
                return new SignInV2Mutation.Data(signInV2);
            }
        }
    }

    public static class SignInV2 {
        /**
         * The order is __typename, token, member. The Mapper and marshaller below address fields
         * by index, so reordering this array changes which value each index reads or writes.
         */
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
                b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
                b.b.a.i.k.j("token", "token", null, true, Collections.emptyList()),
                b.b.a.i.k.i("member", "member", null, true, Collections.emptyList())
        };

        @NotNull
        final String __typename;

        @Nullable
        final String token;

        @Nullable
        final Member member;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public SignInV2(@NotNull String __typename, @Nullable String token, @Nullable Member member) {
            // The result of b.b.a.i.r.g_2.b is cast and stored as __typename. token and member are
            // stored as given, and either may be null.
            this.__typename = (String) b.b.a.i.r.g_2.b(__typename, "__typename == null");
            this.token = token;
            this.member = member;
        }

        @Nullable
        public String getToken() {
            return this.token;
        }

        @Nullable
        public Member getMember() {
            return this.member;
        }

        public b.b.a.i.m marshaller() {
            // Writes the three fields in FIELDS order. member is written through its own
            // marshaller, or as null when absent.
            return new b.b.a.i.m() {
                public void a(b.b.a.i.o writer) {
                    writer.e(FIELDS[0], __typename);
                    writer.e(FIELDS[1], token);
                    writer.g(FIELDS[2], member != null ? member.marshaller() : null);
                }
            };
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof SignInV2) {
                SignInV2 that = (SignInV2) obj;
                return (this.__typename.equals(that.__typename) && ((this.token == null) ? (that.token == null) : this.token.equals(that.token)) && ((this.member == null) ? (that.member == null) : this.member.equals(that.member)));
            }
            return false;
        }

        /**
         * Mixes the fields in declaration order with int arithmetic that wraps on overflow. The
         * value is ((((1000003 ^ hash(__typename)) * 1000003) ^ hash(token)) * 1000003) ^
         * hash(member), where a null field contributes 0.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.token == null) ? 0 : this.token.hashCode();
                h *= 1000003;
                h ^= (this.member == null) ? 0 : this.member.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null)
                this.cachedToString = "SignInV2{__typename=" + this.__typename + ", token=" + this.token + ", member=" + this.member + "}";
            return this.cachedToString;
        }

        public static final class Mapper implements b.b.a.i.l<SignInV2> {
            final Member.Mapper memberMapper = new Member.Mapper();

            /**
             * Reads __typename and token as strings with reader.g, then reads member through
             * reader.b with a callback into memberMapper. A null member therefore reaches the
             * constructor unchanged.
             */
            public SignInV2 a(b.b.a.i.n reader) {
                String __typename = reader.g(SignInV2.FIELDS[0]);
                String token = reader.g(SignInV2.FIELDS[1]);
                SignInV2Mutation.Member member = reader.b(SignInV2.FIELDS[2], new b.b.a.i.n.c_2<SignInV2Mutation.Member>() {
                    public SignInV2Mutation.Member a(b.b.a.i.n reader) {
                        return SignInV2Mutation.SignInV2.Mapper.this.memberMapper.a(reader);
                    }
                });
                return new SignInV2(__typename, token, member);
            }
        }
    }

    /**
     * Member settings from the response: three nullable Booleans plus a nested gdpr object. FIELDS
     * entries 1 to 3 are read with reader.e and written with writer.d.
     */
    public static class Member {
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
                b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
                b.b.a.i.k.d("push", "push", null, true, Collections.emptyList()),
                b.b.a.i.k.d("night", "night", null, true, Collections.emptyList()),
                b.b.a.i.k.d("ad", "ad", null, true, Collections.emptyList()),
                b.b.a.i.k.i("gdpr", "gdpr", null, true, Collections.emptyList())
        };

        @NotNull
        final String __typename;

        @Nullable
        final Boolean push;

        @Nullable
        final Boolean night;

        @Nullable
        final Boolean ad;

        @Nullable
        final Gdpr gdpr;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public Member(@NotNull String __typename, @Nullable Boolean push, @Nullable Boolean night, @Nullable Boolean ad, @Nullable Gdpr gdpr) {
            // Only __typename goes through b.b.a.i.r.g_2.b. The three Booleans and gdpr are stored
            // as given, and null stays null.
            this.__typename = (String) b.b.a.i.r.g_2.b(__typename, "__typename == null");
            this.push = push;
            this.night = night;
            this.ad = ad;
            this.gdpr = gdpr;
        }

        @Nullable
        public Boolean getPush() {
            return this.push;
        }

        @Nullable
        public Boolean getNight() {
            return this.night;
        }

        @Nullable
        public Boolean getAd() {
            return this.ad;
        }

        @Nullable
        public Gdpr getGdpr() {
            return this.gdpr;
        }

        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                public void a(b.b.a.i.o writer) {
                    writer.e(FIELDS[0], __typename);
                    writer.d(FIELDS[1], push);
                    writer.d(FIELDS[2], night);
                    writer.d(FIELDS[3], ad);
                    writer.g(FIELDS[4], gdpr != null ? gdpr.marshaller() : null);
                }
            };
        }

        /**
         * Uses Boolean.equals with a null check for each flag, so null, TRUE and FALSE are three
         * distinct states. For example, push null never equals push FALSE.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Member) {
                Member that = (Member) obj;
                return (this.__typename.equals(that.__typename) && ((this.push == null) ? (that.push == null) : this.push.equals(that.push)) && ((this.night == null) ? (that.night == null) : this.night.equals(that.night)) && ((this.ad == null) ? (that.ad == null) : this.ad.equals(that.ad)) && ((this.gdpr == null) ? (that.gdpr == null) : this.gdpr.equals(that.gdpr)));
            }
            return false;
        }

        /**
         * Five multiply-and-XOR rounds, one per field, with null counting as 0. Boolean.hashCode
         * gives 1231 for TRUE and 1237 for FALSE, so changing push from null to TRUE XORs 1231
         * into the second round.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.push == null) ? 0 : this.push.hashCode();
                h *= 1000003;
                h ^= (this.night == null) ? 0 : this.night.hashCode();
                h *= 1000003;
                h ^= (this.ad == null) ? 0 : this.ad.hashCode();
                h *= 1000003;
                h ^= (this.gdpr == null) ? 0 : this.gdpr.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null)
                this.cachedToString = "Member{__typename=" + this.__typename + ", push=" + this.push + ", night=" + this.night + ", ad=" + this.ad + ", gdpr=" + this.gdpr + "}";
            return this.cachedToString;
        }

        public static final class Mapper implements b.b.a.i.l<Member> {
            final SignInV2Mutation.Gdpr.Mapper gdprMapper = new SignInV2Mutation.Gdpr.Mapper();

            /**
             * Reads the fields in FIELDS order: __typename as a string, push, night and ad with
             * reader.e, and gdpr through gdprMapper inside a reader.b callback.
             */
            public SignInV2Mutation.Member a(b.b.a.i.n reader) {
                String __typename = reader.g(SignInV2Mutation.Member.FIELDS[0]);
                Boolean push = reader.e(SignInV2Mutation.Member.FIELDS[1]);
                Boolean night = reader.e(SignInV2Mutation.Member.FIELDS[2]);
                Boolean ad = reader.e(SignInV2Mutation.Member.FIELDS[3]);
                SignInV2Mutation.Gdpr gdpr = reader.b(SignInV2Mutation.Member.FIELDS[4], new b.b.a.i.n.c_2<SignInV2Mutation.Gdpr>() {
                    public SignInV2Mutation.Gdpr a(b.b.a.i.n reader) {
                        return SignInV2Mutation.Member.Mapper.this.gdprMapper.a(reader);
                    }
                });
                return new SignInV2Mutation.Member(__typename, push, night, ad, gdpr);
            }
        }
    }

    /**
     * Holds the gdpr object: __typename plus a nullable list of string ids that keeps the response
     * order.
     */
    public static class Gdpr {
        static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
                b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
                b.b.a.i.k.h("checked_story_category_ids", "checked_story_category_ids", null, true, Collections.emptyList())
        };

        @NotNull
        final String __typename;

        @Nullable
        final List<String> checked_story_category_ids;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public Gdpr(@NotNull String __typename, @Nullable List<String> checked_story_category_ids) {
            this.__typename = (String) b.b.a.i.r.g_2.b(__typename, "__typename == null");
            this.checked_story_category_ids = checked_story_category_ids;
        }

        public b.b.a.i.m marshaller() {
            return new b.b.a.i.m() {
                public void a(b.b.a.i.o writer) {
                    writer.e(FIELDS[0], __typename);
                    // Passes the list together with a per-item callback that hands each element to
                    // listItemWriter.a unchanged.
                    writer.c(FIELDS[1], checked_story_category_ids, new b.b.a.i.o.b_2() {
                        public void a(Object item, b.b.a.i.o.a_2 listItemWriter) {
                            listItemWriter.a(item);
                        }
                    });
                }
            };
        }

        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (obj instanceof Gdpr) {
                SignInV2Mutation.Gdpr that = (SignInV2Mutation.Gdpr) obj;
                // List.equals compares element by element in order, so the same ids in a different
                // order make two Gdpr objects unequal.
                return (this.__typename.equals(that.__typename) && ((this.checked_story_category_ids == null) ? (that.checked_story_category_ids == null) : this.checked_story_category_ids.equals(that.checked_story_category_ids)));
            }
            return false;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                // List.hashCode also depends on order, which keeps the hash consistent with equals
                // above.
                h ^= (this.checked_story_category_ids == null) ? 0 : this.checked_story_category_ids.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null)
                this.cachedToString = "Gdpr{__typename=" + this.__typename + ", checked_story_category_ids=" + this.checked_story_category_ids + "}";
            return this.cachedToString;
        }

        public static final class Mapper implements b.b.a.i.l<Gdpr> {
            public SignInV2Mutation.Gdpr a(b.b.a.i.n reader) {
                String __typename = reader.g(SignInV2Mutation.Gdpr.FIELDS[0]);
                // reader.d calls the callback once per element, and each callback returns
                // listItemReader.a() as a String.
                List<String> checked_story_category_ids = reader.d(SignInV2Mutation.Gdpr.FIELDS[1], new b.b.a.i.n.b_2<String>() {
                    public String a(b.b.a.i.n.a_2 listItemReader) {
                        return listItemReader.a();
                    }
                });
                return new SignInV2Mutation.Gdpr(__typename, checked_story_category_ids);
            }
        }
    }
}
