/*
 * Describes a fixed GraphQL query named UserData that asks for the member's __typename and
 * userdata and declares no variables. Data and Member hold the response as immutable values. Their
 * Mapper classes build them from a reader field by field, using each class's $responseFields
 * array, and their marshaller objects write the same fields back in the same order. Both value
 * classes cache toString and hashCode on first use; this works because every field those methods
 * read is final.
 */
package io.lorrerel.common;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserDataQuery implements b.b.a.i.i {
  /**
   * A single shared instance whose name() matches the operation name in the query text.
   */
  public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
    @Override public String name() {
      return "UserData";
    }
  };

  /**
   * The same shared value for every instance, returned by e(); the query text declares no
   * variables.
   */
  private final b.b.a.i.g_2.b_2 variables = b.b.a.i.g_2.a;

  public static Builder builder() {
    return new Builder();
  }

  @Override public String a() {
    return "368960fd75f03be2575f5d91e8be9a823c2f878d2ca3a1323562c91ba75ea1f4";
  }

  /**
   * The selection member { __typename userdata } matches the two entries of
   * Member.$responseFields.
   */
  @Override public String c() {
    return "query UserData {\n"
        + "  member {\n"
        + "    __typename\n"
        + "    userdata\n"
        + "  }\n"
        + "}";
  }

  /**
   * The cast is unchecked, so any other implementation of the parameter type throws
   * ClassCastException. wrapData returns its argument unchanged, so the cast object itself is what
   * comes back.
   */
  @Override public Object d(b.b.a.i.g_2.a_2 data) {
    UserDataQuery.Data result = (UserDataQuery.Data) data;
    wrapData(result);
    return result;
  }

  public UserDataQuery.Data wrapData(UserDataQuery.Data data) {
    return data;
  }

  @Override public b.b.a.i.g_2.b_2 e() {
    return variables;
  }

  @Override public b.b.a.i.l<Data> b() {
    return new Data.Mapper();
  }

  @Override public b.b.a.i.h name() {
    return OPERATION_NAME;
  }

  public static class Data implements b.b.a.i.g_2.a_2 {
    /**
     * Index 0 of this array is the one the marshaller and Mapper use for member.
     */
    static final b.b.a.i.k[] $responseFields = {
      b.b.a.i.k.i("member", "member", null, true, Collections.emptyList())
    };

    @Nullable final Member member;

    private volatile String $toString;
    private volatile int $hashCode;
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable Member member) {
      this.member = member;
    }

    @Override public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override public void a(b.b.a.i.o writer) {
          // A null member is passed to the writer as a null marshaller instead of being skipped.
          writer.g($responseFields[0], member != null ? member.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "member=" + member
          + "}";
      }
      return $toString;
    }

    @Override
    public int hashCode() {
      // With member null, h = 1 * 1000003 ^ 0 = 1000003. $hashCode is stored before the volatile
      // flag is set, so a thread that sees the flag as true also sees the stored value. Two
      // threads that race both compute the same number.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe: two Data objects whose members are both null are equal.
        return ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    public static final class Mapper implements b.b.a.i.l<Data> {
      /**
       * One Member.Mapper is created per Data.Mapper and reused for every nested read.
       */
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override public Data a(b.b.a.i.n reader) {
        // The nested callback hands its reader straight to memberFieldMapper, which keeps Member
        // parsing inside Member.Mapper.
        return new Data(reader.b($responseFields[0], new b.b.a.i.n.c_2<Member>() {
          @Override public Member a(b.b.a.i.n reader) {
            return memberFieldMapper.a(reader);
          }
        }));
      }
    }
  }

  public static class Member {
    static final b.b.a.i.k[] $responseFields = {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.j("userdata", "userdata", null, true, Collections.emptyList())
    };

    @NotNull final String __typename;

    @Nullable final String userdata;

    private volatile String $toString;
    private volatile int $hashCode;
    private volatile boolean $hashCodeMemoized;

    public Member(@NotNull String __typename, @Nullable String userdata) {
      b.b.a.i.r.g_2.b(__typename, "__typename == null");
      this.__typename = __typename;
      this.userdata = userdata;
    }

    /**
     * Writes __typename and then userdata, the same order in which Mapper reads them.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override public void a(b.b.a.i.o writer) {
          writer.e($responseFields[0], __typename);
          writer.e($responseFields[1], userdata);
        }
      };
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
          + "userdata=" + userdata
          + "}";
      }
      return $toString;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Folds each field in turn: h = ((1000003 ^ __typename hash) * 1000003) ^ userdata hash,
        // with 0 used for a null userdata.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (userdata == null) ? 0 : userdata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        return this.__typename.equals(that.__typename)
         && ((this.userdata == null) ? (that.userdata == null) : this.userdata.equals(that.userdata));
      }
      return false;
    }

    public static final class Mapper implements b.b.a.i.l<Member> {
      @Override public Member a(b.b.a.i.n reader) {
        // Both values are read as strings, in the order of $responseFields.
        final String var__typename = reader.g($responseFields[0]);

        final String var_userdata = reader.g($responseFields[1]);
        return new Member(var__typename, var_userdata);
      }
    }
  }

  public static final class Builder {
    /**
     * The constructor is package-private, so callers get a Builder through
     * UserDataQuery.builder(). build() takes no settings and returns a new query on each call.
     */
    Builder() {
    }

    public UserDataQuery build() {
      return new UserDataQuery();
    }
  }
}
