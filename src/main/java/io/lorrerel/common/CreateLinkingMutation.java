/*
 * Builds a GraphQL mutation that creates a linking from six optional string variables and maps the
 * server's reply into immutable value objects. Callers set variables through CreateLinkingBuilder,
 * whose build() passes them to the constructor; the constructor null-checks each one and wraps
 * them in CreateLinkingVariables. That object both writes the set variables out and exposes them
 * as a read-only map. Responses are read by CreateLinkingDataMapper, which hands the nested
 * createLinking object to CreateLinkingResultMapper, which in turn hands linking to LinkingMapper.
 * Each level's static fields array is shared by its mapper and its marshaller, so reads and writes
 * line up by index.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import b.b.a.i.f_2;
import b.b.a.i.g_2;
import b.b.a.i.h;
import b.b.a.i.k;
import b.b.a.i.l;
import b.b.a.i.m;
import b.b.a.i.n;
import b.b.a.i.o;
import io.lorrerel.common.CustomType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateLinkingMutation implements f_2 {
  /**
   * Shared by every instance; name() returns this object, so the operation name is always
   * "CreateLinking".
   */
  public static final h operationName = new h() {
    @Override
    public String name() {
      return "CreateLinking";
    }
  };

  /**
   * The query text sent to the server; its variable names and selections must stay in step with
   * the argument map built in CreateLinkingData's static block and with the fields arrays of the
   * nested classes.
   */
  @NotNull
  private final String operationDefinition = "mutation CreateLinking($projectId: String, $memberId: String, $username: String, $password: String, $provider: String, $email: String) {\n  createLinking(input: {projectId: $projectId, memberId: $memberId, username: $username, password: $password, provider: $provider, email: $email}) {\n    __typename\n    linking {\n      __typename\n      id\n    }\n  }\n}";

  /**
   * Returned by a() next to the query text; it is a fixed literal and is not computed from
   * operationDefinition at run time.
   */
  @NotNull
  private final String operationId = "e6c0a56d435e308865d9cc036bb025b8b009b196ace1ff2a59f56938c2a6a4bd";

  private final CreateLinkingVariables variables;

  public CreateLinkingMutation(
      @NotNull b.b.a.i.b_2<String> projectId, @NotNull b.b.a.i.b_2<String> memberId,
      @NotNull b.b.a.i.b_2<String> username, @NotNull b.b.a.i.b_2<String> password,
      @NotNull b.b.a.i.b_2<String> provider, @NotNull b.b.a.i.b_2<String> email) {
    // Each wrapper must be non-null even when its variable is meant to stay unset; the builder
    // starts every field from b_2.a() rather than from null.
    b.b.a.i.r.g_2.b(projectId, "projectId == null");
    b.b.a.i.r.g_2.b(memberId, "memberId == null");
    b.b.a.i.r.g_2.b(username, "username == null");
    b.b.a.i.r.g_2.b(password, "password == null");
    b.b.a.i.r.g_2.b(provider, "provider == null");
    b.b.a.i.r.g_2.b(email, "email == null");
    variables = new CreateLinkingVariables(projectId, memberId, username, password, provider, email);
  }

  public static CreateLinkingBuilder builder() {
    return new CreateLinkingBuilder();
  }

  @NotNull
  @Override
  public String a() {
    return operationId;
  }

  @NotNull
  @Override
  public String c() {
    return operationDefinition;
  }

  @NotNull
  @Override
  public h name() {
    return operationName;
  }

  @Override
  public Object d(@NotNull g_2.a_2 data) {
    return postProcess((CreateLinkingData) data);
  }

  @Override
  public l<CreateLinkingData> b() {
    return new CreateLinkingData.CreateLinkingDataMapper();
  }

  @Override
  public CreateLinkingVariables e() {
    return variables;
  }

  /**
   * Returns its argument unchanged; d routes every mapped response through here.
   */
  public CreateLinkingData postProcess(CreateLinkingData data) {
    return data;
  }

  public static class CreateLinkingData implements g_2.a_2 {
    /**
     * Holds the single createLinking entry; its arguments describe one input object whose six keys
     * each point to a variable reference, mirroring the input object in operationDefinition.
     */
    static final k[] fields;

    static {
      // Each input argument is bound to the operation variable of the same name
      b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(1);
      // Sized for the six variables; each nested map below holds just the two keys kind and
      // variableName.
      b.b.a.i.r.f_2 input = new b.b.a.i.r.f_2<>(6);
      b.b.a.i.r.f_2 projectIdVariable = new b.b.a.i.r.f_2<>(2);
      projectIdVariable.b("kind", "Variable");
      projectIdVariable.b("variableName", "projectId");
      input.b("projectId", projectIdVariable.a());
      b.b.a.i.r.f_2 memberIdVariable = new b.b.a.i.r.f_2<>(2);
      memberIdVariable.b("kind", "Variable");
      memberIdVariable.b("variableName", "memberId");
      input.b("memberId", memberIdVariable.a());
      b.b.a.i.r.f_2 usernameVariable = new b.b.a.i.r.f_2<>(2);
      usernameVariable.b("kind", "Variable");
      usernameVariable.b("variableName", "username");
      input.b("username", usernameVariable.a());
      b.b.a.i.r.f_2 passwordVariable = new b.b.a.i.r.f_2<>(2);
      passwordVariable.b("kind", "Variable");
      passwordVariable.b("variableName", "password");
      input.b("password", passwordVariable.a());
      b.b.a.i.r.f_2 providerVariable = new b.b.a.i.r.f_2<>(2);
      providerVariable.b("kind", "Variable");
      providerVariable.b("variableName", "provider");
      input.b("provider", providerVariable.a());
      b.b.a.i.r.f_2 emailVariable = new b.b.a.i.r.f_2<>(2);
      emailVariable.b("kind", "Variable");
      emailVariable.b("variableName", "email");
      input.b("email", emailVariable.a());
      arguments.b("input", input.a());
      // The boolean argument follows the nullability annotations used across this file: true for
      // createLinking and linking, false for __typename and id.
      fields = new k[] {
          k.i("createLinking", "createLinking", arguments.a(), true, Collections.emptyList())
      };
    }

    @Nullable
    final CreateLinkingResult createLinking;

    /**
     * Caches for toString and hashCode; every field they use is final, so a value computed once
     * stays correct, and if two threads race they compute the same result.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public CreateLinkingData(@Nullable CreateLinkingResult createLinking) {
      this.createLinking = createLinking;
    }

    @NotNull
    public m a() {
      return new m() {
        @Override
        public void a(o writer) {
          // Passes null in place of a marshaller when createLinking is absent, so fields[0] is
          // still handed to the writer.
          writer.g(fields[0], createLinking != null ? createLinking.marshaller() : null);
        }
      };
    }

    @Nullable
    public CreateLinkingResult getCreateLinking() {
      return this.createLinking;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "createLinking=" + createLinking
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateLinkingData) {
        CreateLinkingData that = (CreateLinkingData) o;
        // Two instances that both lack createLinking are equal; otherwise
        // CreateLinkingResult.equals compares typename and linking.
        return (this.createLinking == null) ? (that.createLinking == null) : this.createLinking.equals(that.createLinking);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With createLinking null: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003, so every
        // empty Data gets the same hash.
        int h = 1;
        h *= 1000003;
        h ^= (createLinking == null) ? 0 : createLinking.hashCode();
        cachedHashCode = h;
        // Set after cachedHashCode; because both are volatile, a thread that sees the flag as true
        // also sees the stored hash.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class CreateLinkingDataMapper implements l<CreateLinkingData> {
      /**
       * Created once per mapper and reused for every response this mapper reads.
       */
      final CreateLinkingResult.CreateLinkingResultMapper createLinkingFieldMapper = new CreateLinkingResult.CreateLinkingResultMapper();

      @Override
      public CreateLinkingData a(n reader) {
        // The nested object is read only through this callback, which passes its reader on to
        // CreateLinkingResultMapper.
        CreateLinkingResult createLinking = reader.b(fields[0], new n.c_2<CreateLinkingResult>() {
          @Override
          public CreateLinkingResult a(n reader) {
            return createLinkingFieldMapper.a(reader);
          }
        });
        return new CreateLinkingData(createLinking);
      }
    }
  }

  public static class CreateLinkingResult {
    /**
     * Index order matters: the marshaller writes and the mapper reads fields[0] as __typename and
     * fields[1] as linking.
     */
    static final k[] fields = {
        k.j("__typename", "__typename", null, false, Collections.emptyList()),
        k.i("linking", "linking", null, true, Collections.emptyList())
    };

    @NotNull
    final String typename;

    @Nullable
    final Linking linking;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public CreateLinkingResult(@NotNull String typename, @Nullable Linking linking) {
      // __typename is required, so a null read from the response fails here, while linking may be
      // null.
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      this.linking = linking;
    }

    @NotNull
    public m marshaller() {
      return new m() {
        @Override
        public void a(o writer) {
          writer.e(fields[0], typename);
          writer.g(fields[1], linking != null ? linking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "CreateLinking{"
          + "__typename=" + typename + ", "
          + "linking=" + linking
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateLinkingResult) {
        CreateLinkingResult that = (CreateLinkingResult) o;
        // typename cannot be null after the constructor check, so it is compared directly; linking
        // needs a null-aware comparison.
        return this.typename.equals(that.typename)
         && (this.linking == null ? that.linking == null : this.linking.equals(that.linking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Mixes two fields: h = ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^ linkingHash,
        // where int multiplication wraps on overflow and a null linking adds 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (linking == null) ? 0 : linking.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class CreateLinkingResultMapper implements l<CreateLinkingResult> {
      final Linking.LinkingMapper linkingFieldMapper = new Linking.LinkingMapper();

      @Override
      public CreateLinkingResult a(n reader) {
        // Read in the same order as fields; the String from reader.g goes straight to the
        // constructor, which rejects null.
        final String typename = reader.g(fields[0]);
        final Linking linking = reader.b(fields[1], new n.c_2<Linking>() {
          @Override
          public Linking a(n reader) {
            return linkingFieldMapper.a(reader);
          }
        });
        return new CreateLinkingResult(typename, linking);
      }
    }
  }

  public static class Linking {
    /**
     * Unlike the other entries, id is built with k.e and CustomType.ID, and it is the one field
     * that both the marshaller and the mapper cast to k.c_2.
     */
    static final k[] fields = {
        k.j("__typename", "__typename", null, false, Collections.emptyList()),
        k.e("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    @NotNull
    final String typename;

    @NotNull
    final String id;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Linking(@NotNull String typename, @NotNull String id) {
      // Both typename and id are required, so either one being null stops construction.
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      b.b.a.i.r.g_2.b(id, "id == null");
      this.id = id;
    }

    @NotNull
    public m marshaller() {
      return new m() {
        @Override
        public void a(o writer) {
          writer.e(fields[0], typename);
          writer.b((k.c_2) fields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Linking{"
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
      if (o instanceof Linking) {
        Linking that = (Linking) o;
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
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class LinkingMapper implements l<Linking> {
      @Override
      public Linking a(n reader) {
        final String typename = reader.g(fields[0]);
        // The value read through the k.c_2 entry comes back as Object and is cast to String, so a
        // value of any other type throws ClassCastException here.
        final String id = (String) reader.a((k.c_2) fields[1]);
        return new Linking(typename, id);
      }
    }
  }

  public static final class CreateLinkingVariables extends g_2.b_2 {
    private final b.b.a.i.b_2<String> projectId;

    private final b.b.a.i.b_2<String> memberId;

    private final b.b.a.i.b_2<String> username;

    private final b.b.a.i.b_2<String> password;

    private final b.b.a.i.b_2<String> provider;

    private final b.b.a.i.b_2<String> email;

    /**
     * Insertion-ordered so b() lists variables in declaration order; transient keeps it out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    CreateLinkingVariables(b.b.a.i.b_2<String> projectId, b.b.a.i.b_2<String> memberId,
        b.b.a.i.b_2<String> username, b.b.a.i.b_2<String> password, b.b.a.i.b_2<String> provider,
        b.b.a.i.b_2<String> email) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.username = username;
      this.password = password;
      this.provider = provider;
      this.email = email;
      // Only variables whose b flag is set are recorded, so a variable with an unset flag has no
      // key in the map at all.
      if (projectId.b) {
        this.valueMap.put("projectId", projectId.a);
      }
      if (memberId.b) {
        this.valueMap.put("memberId", memberId.a);
      }
      if (username.b) {
        this.valueMap.put("username", username.a);
      }
      if (password.b) {
        this.valueMap.put("password", password.a);
      }
      if (provider.b) {
        this.valueMap.put("provider", provider.a);
      }
      if (email.b) {
        this.valueMap.put("email", email.a);
      }
    }

    @NotNull
    @Override
    public b.b.a.i.c_2 a() {
      // Applies the same b-flag filter as the constructor, so the written variables and the b()
      // map contain the same keys.
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          if (projectId.b) {
            writer.a("projectId", (String) projectId.a);
          }
          if (memberId.b) {
            writer.a("memberId", (String) memberId.a);
          }
          if (username.b) {
            writer.a("username", (String) username.a);
          }
          if (password.b) {
            writer.a("password", (String) password.a);
          }
          if (provider.b) {
            writer.a("provider", (String) provider.a);
          }
          if (email.b) {
            writer.a("email", (String) email.a);
          }
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // A read-only view over the live map; callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static final class CreateLinkingBuilder {
    /**
     * Every field starts from b_2.a(); a setter replaces it with b_2.b(value), even when value is
     * null.
     */
    private b.b.a.i.b_2<String> projectId = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> memberId = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> username = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> password = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> provider = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> email = b.b.a.i.b_2.a();

    CreateLinkingBuilder() {
    }

    public CreateLinkingBuilder projectId(@Nullable String projectId) {
      this.projectId = b.b.a.i.b_2.b(projectId);
      return this;
    }

    public CreateLinkingBuilder memberId(@Nullable String memberId) {
      this.memberId = b.b.a.i.b_2.b(memberId);
      return this;
    }

    public CreateLinkingBuilder username(@Nullable String username) {
      this.username = b.b.a.i.b_2.b(username);
      return this;
    }

    public CreateLinkingBuilder password(@Nullable String password) {
      this.password = b.b.a.i.b_2.b(password);
      return this;
    }

    public CreateLinkingBuilder provider(@Nullable String provider) {
      this.provider = b.b.a.i.b_2.b(provider);
      return this;
    }

    public CreateLinkingBuilder email(@Nullable String email) {
      this.email = b.b.a.i.b_2.b(email);
      return this;
    }

    /**
     * Can be called more than once; each call makes a new mutation from the builder's current
     * values.
     */
    public CreateLinkingMutation build() {
      return new CreateLinkingMutation(projectId, memberId, username, password, provider, email);
    }
  }
}
