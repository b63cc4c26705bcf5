/*
 * Represents one GraphQL mutation that creates a member from a project id, a store id and an
 * optional username and password, and turns the reply into typed objects. A Builder collects the
 * values, and build hands them to the constructor, which stores them in one immutable Variables
 * object. e returns that object, and its a and b give the same values as a writer callback and as
 * an ordered map. The query text from c selects createMember { __typename member { __typename id }
 * }. The mapper from b reads that reply level by level through Data.Mapper, CreateMember.Mapper
 * and Member.Mapper, each indexing its own $responseFields in selection order, and the result
 * objects cache their toString and hashCode on first use.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateMemberMutation implements b.b.a.i.f_2 {
  public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
    @Override
    public String name() {
      return "CreateMember";
    }
  };

  private final CreateMemberMutation.Variables variables;

  /**
   * The constructor is public as well as called by Builder.build, so it repeats the projectId and
   * storeId g_2.b calls that build already makes and adds them for the two wrappers. The wrappers
   * are passed on to Variables as given.
   */
  public CreateMemberMutation(@NotNull String projectId, @NotNull String storeId,
      @NotNull b.b.a.i.b_2<String> username, @NotNull b.b.a.i.b_2<String> password) {
    b.b.a.i.r.g_2.b(projectId, "projectId == null");
    b.b.a.i.r.g_2.b(storeId, "storeId == null");
    b.b.a.i.r.g_2.b(username, "username == null");
    b.b.a.i.r.g_2.b(password, "password == null");
    variables = new CreateMemberMutation.Variables(projectId, storeId, username, password);
  }

  @Override
  public String a() {
    // Returns a constant 64-character hexadecimal string; nothing in this class derives it from
    // the text returned by c.
    return "9f0580dd112f0e0ec1cc2e518c999434ba8ea6c046f95d5e82c44158618cb70c";
  }

  @Override
  public String c() {
    // The declared types mirror the Java signature: projectId and storeId are String! and arrive
    // as plain Strings, while username and password are nullable String and arrive wrapped, so
    // only those two can be left out of the variables.
    return "mutation CreateMember($projectId: String!, $storeId: String!, $username: String, $password: String) {\n"
        + "  createMember(input: {projectId: $projectId, storeId: $storeId, username: $username, password: $password}) {\n"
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
    CreateMemberMutation.Data createMemberData = (CreateMemberMutation.Data) data;
    // wrapData returns its argument unchanged, so d hands back the same cast object.
    wrapData(createMemberData);
    return createMemberData;
  }

  public CreateMemberMutation.Data wrapData(CreateMemberMutation.Data data) {
    return data;
  }

  @Override
  public CreateMemberMutation.Variables e() {
    return variables;
  }

  @Override
  public b.b.a.i.l<CreateMemberMutation.Data> b() {
    // Each call builds a fresh Data.Mapper, which creates its nested CreateMember.Mapper and
    // Member.Mapper once and reuses them for every reply it reads.
    return new CreateMemberMutation.Data.Mapper();
  }

  @Override
  public b.b.a.i.h name() {
    return OPERATION_NAME;
  }

  public static CreateMemberMutation.Builder builder() {
    return new CreateMemberMutation.Builder();
  }

  public static final class Builder {
    private @NotNull String projectId;

    private @NotNull String storeId;

    /**
     * Starts as b_2.a() rather than null, and the setter replaces it with b_2.b(value) even when
     * value is null, so build can pass it on without the setter ever being called.
     */
    private b.b.a.i.b_2<String> username = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> password = b.b.a.i.b_2.a();

    Builder() {
    }

    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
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

    public Builder password(@Nullable String password) {
      this.password = b.b.a.i.b_2.b(password);
      return this;
    }

    /**
     * Only projectId and storeId start as null, so only they go through g_2.b here; username and
     * password already hold wrappers from their initializers.
     */
    public CreateMemberMutation build() {
      b.b.a.i.r.g_2.b(projectId, "projectId == null");
      b.b.a.i.r.g_2.b(storeId, "storeId == null");
      return new CreateMemberMutation(projectId, storeId, username, password);
    }
  }

  /**
   * Keeps the four values twice, in the fields read by the writer from a and in valueMap returned
   * by b, and both apply the same rule to the optional pair.
   */
  public static final class Variables extends b.b.a.i.g_2.b_2 {
    private final @NotNull String projectId;

    private final @NotNull String storeId;

    private final b.b.a.i.b_2<String> username;

    private final b.b.a.i.b_2<String> password;

    /**
     * LinkedHashMap keeps insertion order, so b lists projectId, storeId, then username and
     * password when present; transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String projectId, @NotNull String storeId, b.b.a.i.b_2<String> username,
        b.b.a.i.b_2<String> password) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.username = username;
      this.password = password;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
      // The username and password keys go into the map only when their wrapper's b flag is true,
      // and then with its a value. With the flag false, the key is absent rather than mapped to
      // null.
      if (username.b) {
        this.valueMap.put("username", username.a);
      }
      if (password.b) {
        this.valueMap.put("password", password.a);
      }
    }

    @Override
    public b.b.a.i.c_2 a() {
      // Each call returns a new callback. It writes projectId and storeId every time and the
      // optional pair under the same b checks as the constructor, so the written values and the
      // map from b stay in step.
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          writer.a("projectId", projectId);
          writer.a("storeId", storeId);
          if (username.b) {
            writer.a("username", username.a);
          }
          if (password.b) {
            writer.a("password", password.a);
          }
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Read-only view over valueMap, so callers cannot change the stored variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Top level of the reply: one nullable createMember object, with both reading and writing keyed
   * off $responseFields[0].
   */
  public static class Data implements b.b.a.i.g_2.a_2 {
    static final b.b.a.i.k[] $responseFields;

    static {
      // createMember(input: {...}) with each input field bound to the operation variable of the same name
      b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(1);
      // Each f_2 gets a constructor argument equal to the number of b calls made on it: 1 for
      // arguments, 4 for input and 2 for each variable reference.
      b.b.a.i.r.f_2 input = new b.b.a.i.r.f_2<>(4);
      b.b.a.i.r.f_2 projectIdVariable = new b.b.a.i.r.f_2<>(2);
      projectIdVariable.b("kind", "Variable");
      projectIdVariable.b("variableName", "projectId");
      input.b("projectId", projectIdVariable.a());
      b.b.a.i.r.f_2 storeIdVariable = new b.b.a.i.r.f_2<>(2);
      storeIdVariable.b("kind", "Variable");
      storeIdVariable.b("variableName", "storeId");
      input.b("storeId", storeIdVariable.a());
      b.b.a.i.r.f_2 usernameVariable = new b.b.a.i.r.f_2<>(2);
      usernameVariable.b("kind", "Variable");
      usernameVariable.b("variableName", "username");
      input.b("username", usernameVariable.a());
      b.b.a.i.r.f_2 passwordVariable = new b.b.a.i.r.f_2<>(2);
      passwordVariable.b("kind", "Variable");
      passwordVariable.b("variableName", "password");
      input.b("password", passwordVariable.a());
      arguments.b("input", input.a());
      // Index 0 carries the arguments map built above, so that one field describes both the
      // response key and how its input binds to the operation variables.
      $responseFields = new b.b.a.i.k[] {
        b.b.a.i.k.i("createMember", "createMember", arguments.a(), true, Collections.emptyList())
      };
    }

    final @Nullable CreateMemberMutation.CreateMember createMember;

    /**
     * The three caches are volatile, so a value written by one thread is seen by others. A race
     * only makes two threads compute the same value from the final createMember field.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateMemberMutation.CreateMember createMember) {
      this.createMember = createMember;
    }

    public @Nullable CreateMemberMutation.CreateMember createMember() {
      return this.createMember;
    }

    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          // Passes null in place of a marshaller when createMember is null; otherwise the child's
          // own marshaller writes its fields.
          writer.g($responseFields[0], createMember != null ? createMember.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createMember=" + createMember
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateMemberMutation.Data) {
        CreateMemberMutation.Data that = (CreateMemberMutation.Data) o;
        // Two Data are equal when both createMember values are null or equal under
        // CreateMember.equals.
        return ((this.createMember == null) ? (that.createMember == null) : this.createMember.equals(that.createMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with createMember null, h goes from 1 to 1 * 1000003 = 1000003, then 1000003 ^ 0
      // = 1000003, which is cached. $hashCode is written before the volatile flag, so a thread
      // that sees the flag true also sees the value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createMember == null) ? 0 : createMember.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements b.b.a.i.l<CreateMemberMutation.Data> {
      final CreateMemberMutation.CreateMember.Mapper createMemberFieldMapper = new CreateMemberMutation.CreateMember.Mapper();

      @Override
      public CreateMemberMutation.Data a(b.b.a.i.n reader) {
        // reader.b receives field 0 and a callback that passes the nested reader to the reused
        // createMemberFieldMapper; its result, null included, goes into Data unchanged.
        final CreateMemberMutation.CreateMember createMember = reader.b($responseFields[0], new b.b.a.i.n.c_2<CreateMemberMutation.CreateMember>() {
          @Override
          public CreateMemberMutation.CreateMember a(b.b.a.i.n reader) {
            return createMemberFieldMapper.a(reader);
          }
        });
        return new CreateMemberMutation.Data(createMember);
      }
    }
  }

  /**
   * Payload of createMember: a __typename, which the constructor passes to g_2.b, and a member
   * that may be null.
   */
  public static class CreateMember {
    /**
     * The marshaller and Mapper both address these fields by index, 0 for __typename and 1 for
     * member, so any reordering must be matched in both.
     */
    static final b.b.a.i.k[] $responseFields = {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.i("member", "member", null, true, Collections.emptyList())
    };

    final @NotNull String __typename;

    final @Nullable CreateMemberMutation.Member member;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateMember(@NotNull String __typename, @Nullable CreateMemberMutation.Member member) {
      b.b.a.i.r.g_2.b(__typename, "__typename == null");
      this.__typename = __typename;
      this.member = member;
    }

    public @Nullable CreateMemberMutation.Member member() {
      return this.member;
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
        $toString = "CreateMember{"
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
      if (o instanceof CreateMemberMutation.CreateMember) {
        CreateMemberMutation.CreateMember that = (CreateMemberMutation.CreateMember) o;
        return this.__typename.equals(that.__typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and XORs in one field hash, wrapping on int overflow, so
        // the result is ((1000003 ^ typenameHash) * 1000003) ^ memberHash, with 0 for a null
        // member.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements b.b.a.i.l<CreateMemberMutation.CreateMember> {
      final CreateMemberMutation.Member.Mapper memberFieldMapper = new CreateMemberMutation.Member.Mapper();

      @Override
      public CreateMemberMutation.CreateMember a(b.b.a.i.n reader) {
        // Reads __typename first and then member, following the order of $responseFields.
        final String __typename = reader.g($responseFields[0]);
        final CreateMemberMutation.Member member = reader.b($responseFields[1], new b.b.a.i.n.c_2<CreateMemberMutation.Member>() {
          @Override
          public CreateMemberMutation.Member a(b.b.a.i.n reader) {
            return memberFieldMapper.a(reader);
          }
        });
        return new CreateMemberMutation.CreateMember(__typename, member);
      }
    }
  }

  public static class Member {
    /**
     * Index 1 is built with k.e and CustomType.ID, unlike the other fields, and both the
     * marshaller and the Mapper cast it to k.c_2 to write and read the id.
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

    public @NotNull String id() {
      return this.id;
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
      if (o instanceof CreateMemberMutation.Member) {
        CreateMemberMutation.Member that = (CreateMemberMutation.Member) o;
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

    public static final class Mapper implements b.b.a.i.l<CreateMemberMutation.Member> {
      @Override
      public CreateMemberMutation.Member a(b.b.a.i.n reader) {
        final String __typename = reader.g($responseFields[0]);
        // Same cast as in the marshaller; the returned String then goes through the constructor's
        // g_2.b call together with __typename.
        final String id = reader.a((b.b.a.i.k.c_2) $responseFields[1]);
        return new CreateMemberMutation.Member(__typename, id);
      }
    }
  }
}
