/*
 * Builds and decodes one GraphQL mutation, UpdateLinking, which sends project, member, username,
 * provider and email values and reads back a linking's type name and id. Callers fill a Builder,
 * whose build() passes the five values to the constructor; the constructor wraps them in
 * Variables, which exposes them both as an ordered map and through a writer callback. The response
 * is a three-level tree of Data, UpdateLinking and Linking. At each level a static FIELDS array
 * describes the fields, a mapper reads them top-down, and a marshaller writes them back. The
 * mappers and marshallers address fields by FIELDS index, so the array order and those indexes
 * must stay in step.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import io.lorrerel.common.CustomType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateLinkingMutation implements b.b.a.i.f_2 {
  /**
   * Shared static instance returned by name(); its name matches the operation name written in the
   * query text of c().
   */
  public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
    @Override
    public String name() {
      return "UpdateLinking";
    }
  };

  private final UpdateLinkingMutation.Variables variables;

  /**
   * Each argument is passed to g_2.b with a message naming it before Variables is built.
   * Builder.build() is the usual route, and it supplies b_2.a() for any field whose setter was
   * never called.
   */
  public UpdateLinkingMutation(@NotNull b.b.a.i.b_2<String> projectId,
      @NotNull b.b.a.i.b_2<String> memberId, @NotNull b.b.a.i.b_2<String> username,
      @NotNull b.b.a.i.b_2<String> provider, @NotNull b.b.a.i.b_2<String> email) {
    b.b.a.i.r.g_2.b(projectId, "projectId == null");
    b.b.a.i.r.g_2.b(memberId, "memberId == null");
    b.b.a.i.r.g_2.b(username, "username == null");
    b.b.a.i.r.g_2.b(provider, "provider == null");
    b.b.a.i.r.g_2.b(email, "email == null");
    variables = new UpdateLinkingMutation.Variables(projectId, memberId, username, provider, email);
  }

  @Override
  public String a() {
    return "f747cdf9c249b6a863a387af7aa5bf7e2bb00008a09c73ad5eb50bd9bc22dfac";
  }

  @Override
  public String c() {
    // Declares five String variables and passes them as one input object. The selection asks for
    // __typename and linking { __typename id }, the same fields the three FIELDS arrays describe,
    // so editing this text means editing those arrays and the mappers too.
    return "mutation UpdateLinking($projectId: String, $memberId: String, $username: String, $provider: String, $email: String) {\n"
        + "  updateLinking(input: {projectId: $projectId, memberId: $memberId, username: $username, provider: $provider, email: $email}) {\n"
        + "    __typename\n"
        + "    linking {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  @Override
  public Object d(b.b.a.i.g_2.a_2 operationData) {
    // The cast assumes the object was built by the DataMapper from b(); any other a_2
    // implementation throws ClassCastException here. wrapData returns its argument, so the same
    // object comes back.
    Data data = (Data) operationData;
    wrapData(data);
    return data;
  }

  @Override
  public b.b.a.i.h name() {
    return OPERATION_NAME;
  }

  @Override
  public UpdateLinkingMutation.Variables e() {
    return variables;
  }

  @Override
  public b.b.a.i.l<Data> b() {
    return new Data.DataMapper();
  }

  public Data wrapData(Data data) {
    return data;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Every field starts from b_2.a(), so fields that are never set still hand the constructor a
     * value.
     */
    private b.b.a.i.b_2<String> projectId = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> memberId = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> username = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> provider = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> email = b.b.a.i.b_2.a();

    Builder() {
    }

    /**
     * Setters accept null and wrap it through b_2.b. Each returns this for chaining, and the last
     * call for a field wins.
     */
    public Builder setProjectId(@Nullable String projectId) {
      this.projectId = b.b.a.i.b_2.b(projectId);
      return this;
    }

    public Builder setMemberId(@Nullable String memberId) {
      this.memberId = b.b.a.i.b_2.b(memberId);
      return this;
    }

    public Builder setUsername(@Nullable String username) {
      this.username = b.b.a.i.b_2.b(username);
      return this;
    }

    public Builder setProvider(@Nullable String provider) {
      this.provider = b.b.a.i.b_2.b(provider);
      return this;
    }

    public Builder setEmail(@Nullable String email) {
      this.email = b.b.a.i.b_2.b(email);
      return this;
    }

    public UpdateLinkingMutation build() {
      return new UpdateLinkingMutation(projectId, memberId, username, provider, email);
    }
  }

  public static final class Variables extends b.b.a.i.g_2.b_2 {
    private final b.b.a.i.b_2<String> projectId;

    private final b.b.a.i.b_2<String> memberId;

    private final b.b.a.i.b_2<String> username;

    private final b.b.a.i.b_2<String> provider;

    private final b.b.a.i.b_2<String> email;

    /**
     * LinkedHashMap keeps insertion order projectId, memberId, username, provider, email. Being
     * transient, it is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(b.b.a.i.b_2<String> projectId, b.b.a.i.b_2<String> memberId,
        b.b.a.i.b_2<String> username, b.b.a.i.b_2<String> provider,
        b.b.a.i.b_2<String> email) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.username = username;
      this.provider = provider;
      this.email = email;
      // A key is added only when its b flag is set. With the flag false the key is left out
      // entirely, rather than mapped to null.
      if (projectId.b) {
        this.valueMap.put("projectId", projectId.a);
      }
      if (memberId.b) {
        this.valueMap.put("memberId", memberId.a);
      }
      if (username.b) {
        this.valueMap.put("username", username.a);
      }
      if (provider.b) {
        this.valueMap.put("provider", provider.a);
      }
      if (email.b) {
        this.valueMap.put("email", email.a);
      }
    }

    @Override
    public b.b.a.i.c_2 a() {
      // Writes the same fields, in the same order and under the same flag tests, as the valueMap
      // built in the constructor. Change one and the other must change with it, or the two views
      // disagree.
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          if (Variables.this.projectId.b) {
            writer.a("projectId", (String) Variables.this.projectId.a);
          }
          if (Variables.this.memberId.b) {
            writer.a("memberId", (String) Variables.this.memberId.a);
          }
          if (Variables.this.username.b) {
            writer.a("username", (String) Variables.this.username.a);
          }
          if (Variables.this.provider.b) {
            writer.a("provider", (String) Variables.this.provider.a);
          }
          if (Variables.this.email.b) {
            writer.a("email", (String) Variables.this.email.a);
          }
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Read-only view: callers cannot modify the map, but it is not a copy.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements b.b.a.i.g_2.a_2 {
    /**
     * One entry, for updateLinking. Its argument map holds "input" with five entries, each a
     * {kind: Variable, variableName: X} map naming the variable of the same name, mirroring the
     * query text. The capacities 1, 5 and 2 equal the entry counts. FIELDS[0] is used by both the
     * marshaller and DataMapper.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
      b.b.a.i.k.i("updateLinking", "updateLinking", new b.b.a.i.r.f_2<String, Object>(1)
        .b("input", new b.b.a.i.r.f_2<String, Object>(5)
          .b("projectId", new b.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "projectId")
          .a())
          .b("memberId", new b.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "memberId")
          .a())
          .b("username", new b.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "username")
          .a())
          .b("provider", new b.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "provider")
          .a())
          .b("email", new b.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "email")
          .a())
        .a())
      .a(), true, Collections.emptyList())
    };

    @Nullable
    final UpdateLinking updateLinking;

    /**
     * Because updateLinking is final, toString and hashCode are computed once and cached. With
     * volatile fields, two threads may both compute a value, but they get the same result.
     */
    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Data(@Nullable UpdateLinking updateLinking) {
      this.updateLinking = updateLinking;
    }

    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          // A null updateLinking is written with a null marshaller, not skipped.
          writer.g(FIELDS[0], updateLinking != null ? updateLinking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "updateLinking=" + updateLinking
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-aware comparison: two Data objects whose updateLinking is null are equal.
        return ((this.updateLinking == null) ? (that.updateLinking == null) : this.updateLinking.equals(that.updateLinking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Worked value: h = 1 × 1000003 = 1000003. A null updateLinking XORs 0, giving 1000003;
        // otherwise the child's hash is XORed in.
        int h = 1;
        h *= 1000003;
        h ^= (updateLinking == null) ? 0 : updateLinking.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements b.b.a.i.l<Data> {
      final UpdateLinking.UpdateLinkingMapper updateLinkingFieldMapper = new UpdateLinking.UpdateLinkingMapper();

      @Override
      public Data a(b.b.a.i.n reader) {
        // Delegates to the shared UpdateLinkingMapper through a callback. The result may be null,
        // which Data accepts.
        final UpdateLinking updateLinking = reader.b(FIELDS[0], new b.b.a.i.n.c_2<UpdateLinking>() {
          @Override
          public UpdateLinking a(b.b.a.i.n reader) {
            return updateLinkingFieldMapper.a(reader);
          }
        });
        return new Data(updateLinking);
      }
    }
  }

  public static class UpdateLinking {
    /**
     * Order matters: [0] is __typename and [1] is linking, and both the marshaller and
     * UpdateLinkingMapper rely on these indexes.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.i("linking", "linking", null, true, Collections.emptyList())
    };

    @NotNull
    final String typename;

    @Nullable
    final Linking linking;

    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    /**
     * typename goes through g_2.b with a message naming __typename; linking may be null.
     */
    public UpdateLinking(@NotNull String typename, @Nullable Linking linking) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.linking = linking;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          // As in Data, a null linking is written with a null marshaller.
          writer.g(FIELDS[1], linking != null ? linking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "UpdateLinking{"
          + "__typename=" + typename + ", "
          + "linking=" + linking
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateLinking) {
        UpdateLinking that = (UpdateLinking) o;
        // typename is compared directly, while linking is compared null-aware.
        return this.typename.equals(that.typename)
         && ((this.linking == null) ? (that.linking == null) : this.linking.equals(that.linking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Two rounds: ((1000003 ^ typename.hashCode()) × 1000003) ^ linking hash. The int
        // multiplication wraps on overflow, and a null linking contributes 0.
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

    public static final class UpdateLinkingMapper implements b.b.a.i.l<UpdateLinking> {
      final Linking.LinkingMapper linkingFieldMapper = new Linking.LinkingMapper();

      @Override
      public UpdateLinking a(b.b.a.i.n reader) {
        // Reads __typename, then linking, by the same indexes the marshaller writes.
        final String typename = reader.g(FIELDS[0]);
        final Linking linking = reader.b(FIELDS[1], new b.b.a.i.n.c_2<Linking>() {
          @Override
          public Linking a(b.b.a.i.n reader) {
            return linkingFieldMapper.a(reader);
          }
        });
        return new UpdateLinking(typename, linking);
      }
    }
  }

  public static class Linking {
    /**
     * id is declared through k.e with CustomType.ID. The marshaller and LinkingMapper cast
     * FIELDS[1] to k.c_2, so reordering this array breaks both with ClassCastException.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.e("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    @NotNull
    final String typename;

    @NotNull
    final String id;

    private volatile String cachedString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Linking(@NotNull String typename, @NotNull String id) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.id = b.b.a.i.r.g_2.b(id, "id == null");
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          // writer.b takes a k.c_2, hence the cast on the id entry.
          writer.b((b.b.a.i.k.c_2) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Linking{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Linking) {
        Linking that = (Linking) o;
        // Both fields come through the constructor's g_2.b calls, so they are compared without
        // null tests.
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

    public static final class LinkingMapper implements b.b.a.i.l<Linking> {
      @Override
      public Linking a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        // id is read through the same k.c_2 cast used by the marshaller, then both values go
        // through the constructor.
        final String id = reader.a((b.b.a.i.k.c_2) FIELDS[1]);
        return new Linking(typename, id);
      }
    }
  }
}
