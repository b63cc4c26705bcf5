/*
 * Represents one GraphQL mutation that signs a member out of a store, taking an optional project
 * id and a required member id and store id, and turns the reply into typed objects. A Builder
 * collects the values, and build hands them to the constructor, which stores them in one immutable
 * Variables object that e returns as a writer callback and an ordered map. The query text from c
 * selects signOut { __typename member { __typename id } }. The mapper from b reads that reply
 * through Data.Mapper, SignOut.Mapper and Member.Mapper, each indexing its own $responseFields in
 * selection order, and result objects cache toString and hashCode on first use.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignOutMutation implements b.b.a.i.f_2 {
  /**
   * Returned by name(); the string matches the operation name in the query text from c exactly,
   * including its lower-case first letter.
   */
  public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
    @Override
    public String name() {
      return "signOut";
    }
  };

  private final SignOutMutation.Variables variables;

  /**
   * Here projectId is the wrapped, optional value, while memberId and storeId are plain Strings.
   * All three go through g_2.b with messages naming them and are passed on in the order projectId,
   * memberId, storeId.
   */
  public SignOutMutation(@NotNull b.b.a.i.b_2<String> projectId, @NotNull String memberId,
      @NotNull String storeId) {
    b.b.a.i.r.g_2.b(projectId, "projectId == null");
    b.b.a.i.r.g_2.b(memberId, "memberId == null");
    b.b.a.i.r.g_2.b(storeId, "storeId == null");
    variables = new SignOutMutation.Variables(projectId, memberId, storeId);
  }

  @Override
  public String a() {
    // Constant 64-character hexadecimal string; nothing in this class derives it from the text
    // returned by c.
    return "5ec12eb1ec18269834fa1369230892637393dd951c1a8f97ac04e0e98e59520f";
  }

  @Override
  public String c() {
    // projectId is declared String without !, matching its wrapped Java type, while memberId is
    // ID! and storeId is String!. The ID type is why memberId is written with CustomType.ID below.
    return "mutation signOut($projectId: String, $memberId: ID!, $storeId: String!) {\n"
        + "  signOut(input: {projectId: $projectId, memberId: $memberId, storeId: $storeId}) {\n"
        + "    __typename\n"
        + "    member {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  @Override
  public Object d(b.b.a.i.g_2.a_2 data) {
    // The cast assumes the object was built by the mapper from b; any other a_2 implementation
    // fails here with ClassCastException.
    SignOutMutation.Data signOutData = (SignOutMutation.Data) data;
    wrapData(signOutData);
    return signOutData;
  }

  public SignOutMutation.Data wrapData(SignOutMutation.Data data) {
    return data;
  }

  @Override
  public SignOutMutation.Variables e() {
    return variables;
  }

  @Override
  public b.b.a.i.l<SignOutMutation.Data> b() {
    // Each call builds a fresh mapper chain, which reuses its nested SignOut.Mapper and
    // Member.Mapper for every reply it reads.
    return new SignOutMutation.Data.Mapper();
  }

  @Override
  public b.b.a.i.h name() {
    return OPERATION_NAME;
  }

  public static SignOutMutation.Builder builder() {
    return new SignOutMutation.Builder();
  }

  public static final class Builder {
    /**
     * Starts from b_2.a() instead of null, so build can pass it on even if projectId was never
     * called. The setter stores b_2.b(projectId), including when the argument is null.
     */
    private b.b.a.i.b_2<String> projectId = b.b.a.i.b_2.a();

    private @NotNull String memberId;

    private @NotNull String storeId;

    Builder() {
    }

    public Builder projectId(@Nullable String projectId) {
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

    /**
     * memberId and storeId start as null, so they go through g_2.b here; projectId is left alone
     * because it holds a wrapper from its initializer.
     */
    public SignOutMutation build() {
      b.b.a.i.r.g_2.b(memberId, "memberId == null");
      b.b.a.i.r.g_2.b(storeId, "storeId == null");
      return new SignOutMutation(projectId, memberId, storeId);
    }
  }

  public static final class Variables extends b.b.a.i.g_2.b_2 {
    private final b.b.a.i.b_2<String> projectId;

    private final @NotNull String memberId;

    private final @NotNull String storeId;

    /**
     * LinkedHashMap keeps the order projectId when present, then memberId and storeId, the same
     * order the writer uses; transient keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(b.b.a.i.b_2<String> projectId, @NotNull String memberId, @NotNull String storeId) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.storeId = storeId;
      // projectId goes into the map only when the wrapper's b flag is true; otherwise the key is
      // absent rather than mapped to null.
      if (projectId.b) {
        this.valueMap.put("projectId", projectId.a);
      }
      this.valueMap.put("memberId", memberId);
      this.valueMap.put("storeId", storeId);
    }

    @Override
    public b.b.a.i.c_2 a() {
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          if (projectId.b) {
            writer.a("projectId", projectId.a);
          }
          // memberId goes through writer.c with CustomType.ID because the query declares it as
          // ID!, while the two String variables use writer.a.
          writer.c("memberId", io.lorrerel.common.CustomType.ID, memberId);
          writer.a("storeId", storeId);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Read-only view of valueMap, which the constructor fills once.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Top level of the reply: one nullable signOut object, read and written through
   * $responseFields[0].
   */
  public static class Data implements b.b.a.i.g_2.a_2 {
    static final b.b.a.i.k[] $responseFields;

    static {
      // signOut(input: {...}) with each input field bound to the operation variable of the same name
      b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(1);
      // Each f_2 is given the number of b calls made on it: 1 for arguments, 3 for input and 2 for
      // each variable reference. projectId is bound here even though the variable itself is
      // optional.
      b.b.a.i.r.f_2 input = new b.b.a.i.r.f_2<>(3);
      b.b.a.i.r.f_2 projectIdVariable = new b.b.a.i.r.f_2<>(2);
      projectIdVariable.b("kind", "Variable");
      projectIdVariable.b("variableName", "projectId");
      input.b("projectId", projectIdVariable.a());
      b.b.a.i.r.f_2 memberIdVariable = new b.b.a.i.r.f_2<>(2);
      memberIdVariable.b("kind", "Variable");
      memberIdVariable.b("variableName", "memberId");
      input.b("memberId", memberIdVariable.a());
      b.b.a.i.r.f_2 storeIdVariable = new b.b.a.i.r.f_2<>(2);
      storeIdVariable.b("kind", "Variable");
      storeIdVariable.b("variableName", "storeId");
      input.b("storeId", storeIdVariable.a());
      arguments.b("input", input.a());
      // Index 0 carries the arguments map built above, so that one field describes both the
      // response key and how its input binds to the variables.
      $responseFields = new b.b.a.i.k[] {
        b.b.a.i.k.i("signOut", "signOut", arguments.a(), true, Collections.emptyList())
      };
    }

    final @Nullable SignOutMutation.SignOut signOut;

    /**
     * The caches are volatile, so a value written by one thread is visible to others, and a race
     * only recomputes the same value from the final signOut field.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable SignOutMutation.SignOut signOut) {
      this.signOut = signOut;
    }

    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          // Passes null in place of a marshaller when signOut is null; otherwise the child's own
          // marshaller writes its fields.
          writer.g($responseFields[0], signOut != null ? signOut.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "signOut=" + signOut
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignOutMutation.Data) {
        SignOutMutation.Data that = (SignOutMutation.Data) o;
        // Two Data are equal when both signOut values are null or equal under SignOut.equals.
        return ((this.signOut == null) ? (that.signOut == null) : this.signOut.equals(that.signOut));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With signOut null, the cached hash is 1 * 1000003 ^ 0 = 1000003, so every such Data
        // shares that hash. The flag is written after the value, so a reader that sees the flag
        // also sees the value.
        int h = 1;
        h *= 1000003;
        h ^= (signOut == null) ? 0 : signOut.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements b.b.a.i.l<SignOutMutation.Data> {
      final SignOutMutation.SignOut.Mapper signOutFieldMapper = new SignOutMutation.SignOut.Mapper();

      @Override
      public SignOutMutation.Data a(b.b.a.i.n reader) {
        // reader.b receives field 0 and a callback that passes the nested reader to the reused
        // signOutFieldMapper; its result, null included, goes into Data unchanged.
        final SignOutMutation.SignOut signOut = reader.b($responseFields[0], new b.b.a.i.n.c_2<SignOutMutation.SignOut>() {
          @Override
          public SignOutMutation.SignOut a(b.b.a.i.n reader) {
            return signOutFieldMapper.a(reader);
          }
        });
        return new SignOutMutation.Data(signOut);
      }
    }
  }

  /**
   * Payload of signOut: a __typename, which the constructor passes to g_2.b, and a member that may
   * be null.
   */
  public static class SignOut {
    /**
     * The marshaller and Mapper both address these fields by index, 0 for __typename and 1 for
     * member, so any reordering must be matched in both.
     */
    static final b.b.a.i.k[] $responseFields = {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.i("member", "member", null, true, Collections.emptyList())
    };

    final @NotNull String __typename;

    final @Nullable SignOutMutation.Member member;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SignOut(@NotNull String __typename, @Nullable SignOutMutation.Member member) {
      b.b.a.i.r.g_2.b(__typename, "__typename == null");
      this.__typename = __typename;
      this.member = member;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e($responseFields[0], __typename);
          writer.g($responseFields[1], member != null ? member.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SignOut{"
          + "__typename=" + __typename + ", "
          + "member=" + member
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignOutMutation.SignOut) {
        SignOutMutation.SignOut that = (SignOutMutation.SignOut) o;
        return this.__typename.equals(that.__typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and XORs in one field hash, wrapping on int overflow, so
        // the result is ((1000003 ^ typenameHash) * 1000003) ^ memberHash, with 0 for a null
        // member.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements b.b.a.i.l<SignOutMutation.SignOut> {
      final SignOutMutation.Member.Mapper memberFieldMapper = new SignOutMutation.Member.Mapper();

      @Override
      public SignOutMutation.SignOut a(b.b.a.i.n reader) {
        // Reads __typename first and then member, following the order of $responseFields.
        final String __typename = reader.g($responseFields[0]);
        final SignOutMutation.Member member = reader.b($responseFields[1], new b.b.a.i.n.c_2<SignOutMutation.Member>() {
          @Override
          public SignOutMutation.Member a(b.b.a.i.n reader) {
            return memberFieldMapper.a(reader);
          }
        });
        return new SignOutMutation.SignOut(__typename, member);
      }
    }
  }

  /**
   * Leaf of the reply, holding the member's __typename and id; the constructor passes both to
   * g_2.b.
   */
  public static class Member {
    /**
     * Index 1 is built with k.e and CustomType.ID, and both the marshaller and the Mapper cast it
     * to k.c_2 to write and read the id.
     */
    static final b.b.a.i.k[] $responseFields = {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.e("id", "id", null, false, io.lorrerel.common.CustomType.ID, Collections.emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Member(@NotNull String __typename, @NotNull String id) {
      b.b.a.i.r.g_2.b(__typename, "__typename == null");
      this.__typename = __typename;
      b.b.a.i.r.g_2.b(id, "id == null");
      this.id = id;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e($responseFields[0], __typename);
          // The cast succeeds only if k.e returned a k.c_2 instance; otherwise it throws
          // ClassCastException at run time.
          writer.b((b.b.a.i.k.c_2) $responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignOutMutation.Member) {
        SignOutMutation.Member that = (SignOutMutation.Member) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id);
      }
      return false;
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

    public static final class Mapper implements b.b.a.i.l<SignOutMutation.Member> {
      @Override
      public SignOutMutation.Member a(b.b.a.i.n reader) {
        final String __typename = reader.g($responseFields[0]);
        // Same cast as in the marshaller; the returned String then goes through the constructor's
        // g_2.b call together with __typename.
        final String id = reader.a((b.b.a.i.k.c_2) $responseFields[1]);
        return new SignOutMutation.Member(__typename, id);
      }
    }
  }
}
