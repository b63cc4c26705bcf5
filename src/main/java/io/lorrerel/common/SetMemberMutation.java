/*
 * Builds a GraphQL `setMember` mutation from thirteen optional inputs and maps its response into
 * an immutable tree of Data, SetMember, Member and Agree. Callers fill a Builder and call build,
 * which passes every input to the constructor; the constructor hands each to g_2.b and then wraps
 * them all in one Variables. Variables exposes the same inputs twice, as an ordered map and as a
 * writer callback, and both apply the same `b` flag test. On the response side, each nested class
 * pairs a FIELDS array with a mapper that reads by index and a marshaller that writes by the same
 * index, so the positions in those three places must agree. Every value class caches its toString
 * and hashCode lazily in volatile fields.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one Variables instance that is fixed at construction; the overridden methods return a
 * fixed string, the query text, a response mapper, the data passed in, those variables and the
 * operation name.
 */
public final class SetMemberMutation implements b.b.a.i.f_2 {
  /**
   * One shared instance whose name() gives "setMember"; name() returns this same object on every
   * call.
   */
  public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
    @Override
    public String name() {
      return "setMember";
    }
  };

  /**
   * Built once in the constructor and returned unchanged by e(); nothing replaces it afterwards.
   */
  private final Variables variables;

  /**
   * Parameters follow the order of the query's variable list. Adding an input means changing
   * Builder, this constructor, the Variables constructor, valueMap, the writer, the query text and
   * the input map in Data's static block together.
   */
  public SetMemberMutation(@NotNull b.b.a.i.b_2<String> projectId,
      @NotNull b.b.a.i.b_2<String> adid, @NotNull b.b.a.i.b_2<String> device,
      @NotNull b.b.a.i.b_2<String> network, @NotNull b.b.a.i.b_2<String> version,
      @NotNull b.b.a.i.b_2<String> model, @NotNull b.b.a.i.b_2<String> token,
      @NotNull b.b.a.i.b_2<Boolean> push, @NotNull b.b.a.i.b_2<Boolean> night,
      @NotNull b.b.a.i.b_2<Boolean> ad, @NotNull b.b.a.i.b_2<Boolean> agreeTermsofuse,
      @NotNull b.b.a.i.b_2<Boolean> agreePrivacypolicy,
      @NotNull b.b.a.i.b_2<ScalarTypes.GdprInput> gdpr) {
    // Each argument goes to g_2.b with a message naming it; the two consent flags use the query's
    // underscore spelling in their messages, not the Java names.
    b.b.a.i.r.g_2.b(projectId, "projectId == null");
    b.b.a.i.r.g_2.b(adid, "adid == null");
    b.b.a.i.r.g_2.b(device, "device == null");
    b.b.a.i.r.g_2.b(network, "network == null");
    b.b.a.i.r.g_2.b(version, "version == null");
    b.b.a.i.r.g_2.b(model, "model == null");
    b.b.a.i.r.g_2.b(token, "token == null");
    b.b.a.i.r.g_2.b(push, "push == null");
    b.b.a.i.r.g_2.b(night, "night == null");
    b.b.a.i.r.g_2.b(ad, "ad == null");
    b.b.a.i.r.g_2.b(agreeTermsofuse, "agree_termsofuse == null");
    b.b.a.i.r.g_2.b(agreePrivacypolicy, "agree_privacypolicy == null");
    b.b.a.i.r.g_2.b(gdpr, "gdpr == null");
    // The wrappers are passed through as received; Variables decides which of them appear in its
    // map and writer output.
    variables = new Variables(projectId, adid, device, network, version, model, token, push, night, ad, agreeTermsofuse, agreePrivacypolicy, gdpr);
  }

  @Override
  public String a() {
    return "34809bd306c495367e9a018bb9694cc6dcb2303208c79322b61d733d3078e0d1";
  }

  /**
   * The variable names declared here must equal the keys used by valueMap and the writer, and the
   * selection set must match the FIELDS arrays. For example, the `agree` block selects five
   * fields, and Agree.FIELDS has five entries in the same order.
   */
  @Override
  public String c() {
    return "mutation setMember($projectId: String, $adid: String, $device: String, $network: String, $version: String, $model: String, $token: String, $push: Boolean, $night: Boolean, $ad: Boolean, $agree_termsofuse: Boolean, $agree_privacypolicy: Boolean, $gdpr: GDPRInput) {\n"
        + "  setMember(input: {projectId: $projectId, adid: $adid, device: $device, network: $network, version: $version, model: $model, token: $token, push: $push, night: $night, ad: $ad, agree_termsofuse: $agree_termsofuse, agree_privacypolicy: $agree_privacypolicy, gdpr: $gdpr}) {\n"
        + "    __typename\n"
        + "    member {\n"
        + "      __typename\n"
        + "      id\n"
        + "      push\n"
        + "      night\n"
        + "      ad\n"
        + "      agree {\n"
        + "        __typename\n"
        + "        termsofuse\n"
        + "        privacypolicy\n"
        + "        termsofuseAt\n"
        + "        privacypolicyAt\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  /**
   * Each call creates a new DataMapper, which in turn creates a SetMemberMapper, then a
   * MemberMapper, then an AgreeMapper, so one call builds the whole mapper chain.
   */
  @Override
  public b.b.a.i.l<Data> b() {
    return new Data.DataMapper();
  }

  /**
   * The cast assumes the response was produced by DataMapper; any other a_2 implementation fails
   * here with ClassCastException. wrapData's return value is ignored, and the same object is
   * returned.
   */
  @Override
  public Object d(b.b.a.i.g_2.a_2 data) {
    Data typedData = (Data) data;
    wrapData(typedData);
    return typedData;
  }

  /**
   * Returns its argument unchanged; d calls it but returns its own reference whatever this
   * returns.
   */
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables e() {
    return variables;
  }

  @Override
  public b.b.a.i.h name() {
    return OPERATION_NAME;
  }

  /**
   * Each call returns a fresh Builder, so separate callers never share field state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter overwrites its field and returns this for chaining, so calling a setter twice
   * keeps only the last value. build can be called repeatedly, and each mutation captures the
   * field values at that moment.
   */
  public static final class Builder {
    /**
     * Every field starts as b_2.a(); a field whose setter is never called reaches Variables in
     * that state.
     */
    private b.b.a.i.b_2<String> projectId = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> adid = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> device = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> network = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> version = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> model = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<String> token = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<Boolean> push = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<Boolean> night = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<Boolean> ad = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<Boolean> agreeTermsofuse = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<Boolean> agreePrivacypolicy = b.b.a.i.b_2.a();

    private b.b.a.i.b_2<ScalarTypes.GdprInput> gdpr = b.b.a.i.b_2.a();

    /**
     * Package-private, so code outside io.lorrerel.common must go through builder().
     */
    Builder() {
    }

    /**
     * Null is accepted and passed into b_2.b, so the constructor always receives a wrapper object
     * here, never the raw value.
     */
    public Builder projectId(@Nullable String projectId) {
      this.projectId = b.b.a.i.b_2.b(projectId);
      return this;
    }

    public Builder adid(@Nullable String adid) {
      this.adid = b.b.a.i.b_2.b(adid);
      return this;
    }

    public Builder device(@Nullable String device) {
      this.device = b.b.a.i.b_2.b(device);
      return this;
    }

    public Builder network(@Nullable String network) {
      this.network = b.b.a.i.b_2.b(network);
      return this;
    }

    public Builder version(@Nullable String version) {
      this.version = b.b.a.i.b_2.b(version);
      return this;
    }

    public Builder model(@Nullable String model) {
      this.model = b.b.a.i.b_2.b(model);
      return this;
    }

    public Builder token(@Nullable String token) {
      this.token = b.b.a.i.b_2.b(token);
      return this;
    }

    /**
     * The boolean setters take a boxed Boolean, which lets a caller pass null as well as true or
     * false.
     */
    public Builder push(@Nullable Boolean push) {
      this.push = b.b.a.i.b_2.b(push);
      return this;
    }

    public Builder night(@Nullable Boolean night) {
      this.night = b.b.a.i.b_2.b(night);
      return this;
    }

    public Builder ad(@Nullable Boolean ad) {
      this.ad = b.b.a.i.b_2.b(ad);
      return this;
    }

    public Builder agreeTermsofuse(@Nullable Boolean agreeTermsofuse) {
      this.agreeTermsofuse = b.b.a.i.b_2.b(agreeTermsofuse);
      return this;
    }

    public Builder agreePrivacypolicy(@Nullable Boolean agreePrivacypolicy) {
      this.agreePrivacypolicy = b.b.a.i.b_2.b(agreePrivacypolicy);
      return this;
    }

    /**
     * The stored GdprInput is later sent through its own marshaller() by the Variables writer, not
     * written as a plain value.
     */
    public Builder gdpr(@Nullable ScalarTypes.GdprInput gdpr) {
      this.gdpr = b.b.a.i.b_2.b(gdpr);
      return this;
    }

    /**
     * Arguments must stay in the constructor's exact order. Many share the type b_2<String> or
     * b_2<Boolean>, so swapping two of them, such as device and network, still compiles and
     * silently sends each value under the other's name.
     */
    public SetMemberMutation build() {
      return new SetMemberMutation(projectId, adid, device, network, version, model, token, push, night, ad, agreeTermsofuse, agreePrivacypolicy, gdpr);
    }
  }

  /**
   * Keeps the thirteen wrappers and derives valueMap from them once. The map and the writer test
   * the same `b` flag per input, so both present the same subset in the same order.
   */
  public static final class Variables extends b.b.a.i.g_2.b_2 {
    private final b.b.a.i.b_2<String> projectId;

    private final b.b.a.i.b_2<String> adid;

    private final b.b.a.i.b_2<String> device;

    private final b.b.a.i.b_2<String> network;

    private final b.b.a.i.b_2<String> version;

    private final b.b.a.i.b_2<String> model;

    private final b.b.a.i.b_2<String> token;

    private final b.b.a.i.b_2<Boolean> push;

    private final b.b.a.i.b_2<Boolean> night;

    private final b.b.a.i.b_2<Boolean> ad;

    private final b.b.a.i.b_2<Boolean> agreeTermsofuse;

    private final b.b.a.i.b_2<Boolean> agreePrivacypolicy;

    private final b.b.a.i.b_2<ScalarTypes.GdprInput> gdpr;

    /**
     * LinkedHashMap keeps insertion order, which follows the constructor's sequence from projectId
     * to gdpr. If only push and agreeTermsofuse have their `b` flag set, the map holds push
     * followed by agree_termsofuse, and the writer emits the same two keys. The transient marker
     * keeps it out of default Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull b.b.a.i.b_2<String> projectId, @NotNull b.b.a.i.b_2<String> adid,
        @NotNull b.b.a.i.b_2<String> device, @NotNull b.b.a.i.b_2<String> network,
        @NotNull b.b.a.i.b_2<String> version, @NotNull b.b.a.i.b_2<String> model,
        @NotNull b.b.a.i.b_2<String> token, @NotNull b.b.a.i.b_2<Boolean> push,
        @NotNull b.b.a.i.b_2<Boolean> night, @NotNull b.b.a.i.b_2<Boolean> ad,
        @NotNull b.b.a.i.b_2<Boolean> agreeTermsofuse,
        @NotNull b.b.a.i.b_2<Boolean> agreePrivacypolicy,
        @NotNull b.b.a.i.b_2<ScalarTypes.GdprInput> gdpr) {
      // The fields are stored before the map is filled; the writer returned by a() reads these
      // fields later, not the map.
      this.projectId = projectId;
      this.adid = adid;
      this.device = device;
      this.network = network;
      this.version = version;
      this.model = model;
      this.token = token;
      this.push = push;
      this.night = night;
      this.ad = ad;
      this.agreeTermsofuse = agreeTermsofuse;
      this.agreePrivacypolicy = agreePrivacypolicy;
      this.gdpr = gdpr;
      // only inputs that were explicitly set are sent
      if (projectId.b) {
        this.valueMap.put("projectId", projectId.a);
      }
      if (adid.b) {
        this.valueMap.put("adid", adid.a);
      }
      if (device.b) {
        this.valueMap.put("device", device.a);
      }
      if (network.b) {
        this.valueMap.put("network", network.a);
      }
      if (version.b) {
        this.valueMap.put("version", version.a);
      }
      if (model.b) {
        this.valueMap.put("model", model.a);
      }
      if (token.b) {
        this.valueMap.put("token", token.a);
      }
      if (push.b) {
        this.valueMap.put("push", push.a);
      }
      if (night.b) {
        this.valueMap.put("night", night.a);
      }
      if (ad.b) {
        this.valueMap.put("ad", ad.a);
      }
      if (agreeTermsofuse.b) {
        // The key uses the query's underscore name, agree_termsofuse, rather than the Java field
        // name; the privacy-policy entry below does the same.
        this.valueMap.put("agree_termsofuse", agreeTermsofuse.a);
      }
      if (agreePrivacypolicy.b) {
        this.valueMap.put("agree_privacypolicy", agreePrivacypolicy.a);
      }
      if (gdpr.b) {
        // The map stores the GdprInput object itself, while the writer sends its marshaller, so
        // this entry takes a different form in the two views.
        this.valueMap.put("gdpr", gdpr.a);
      }
    }

    /**
     * Returns a read-only view of valueMap. Callers cannot add or remove keys, and valueMap is not
     * modified after the constructor finishes.
     */
    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Each call returns a new callback; it reads the final wrapper fields when it runs, not
     * valueMap.
     */
    @Override
    public b.b.a.i.c_2 a() {
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          // Strings are written with writer.a, Booleans with writer.g, and gdpr with writer.e.
          // Changing an input's type means switching its writer call as well.
          if (projectId.b) {
            writer.a("projectId", projectId.a);
          }
          if (adid.b) {
            writer.a("adid", adid.a);
          }
          if (device.b) {
            writer.a("device", device.a);
          }
          if (network.b) {
            writer.a("network", network.a);
          }
          if (version.b) {
            writer.a("version", version.a);
          }
          if (model.b) {
            writer.a("model", model.a);
          }
          if (token.b) {
            writer.a("token", token.a);
          }
          if (push.b) {
            writer.g("push", push.a);
          }
          if (night.b) {
            writer.g("night", night.a);
          }
          if (ad.b) {
            writer.g("ad", ad.a);
          }
          if (agreeTermsofuse.b) {
            writer.g("agree_termsofuse", agreeTermsofuse.a);
          }
          if (agreePrivacypolicy.b) {
            writer.g("agree_privacypolicy", agreePrivacypolicy.a);
          }
          if (gdpr.b) {
            // The null test avoids calling marshaller() on a missing GdprInput and writes null for
            // it instead.
            writer.e("gdpr", gdpr.a != null ? gdpr.a.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * Root of the response. It holds only the setMember result, which may be null.
   */
  public static class Data implements b.b.a.i.g_2.a_2 {
    /**
     * A single entry at index 0 describes the setMember field and its arguments; both the
     * marshaller and DataMapper read it by that index.
     */
    static final b.b.a.i.k[] FIELDS;

    static {
      // Builds the nested argument description: `arguments` maps "input" to a map of thirteen
      // entries. Each entry maps a query input name to {kind: Variable, variableName: name}, for
      // example input["agree_termsofuse"] = {kind: Variable, variableName: agree_termsofuse}. The
      // sizes given to f_2 (1, 13 and 2) equal the number of entries each map receives.
      b.b.a.i.k[] fields = new b.b.a.i.k[1];
      b.b.a.i.r.f_2<String, Object> arguments = new b.b.a.i.r.f_2<>(1);
      b.b.a.i.r.f_2<String, Object> input = new b.b.a.i.r.f_2<>(13);
      b.b.a.i.r.f_2<String, Object> projectIdVariable = new b.b.a.i.r.f_2<>(2);
      projectIdVariable.b("kind", "Variable");
      projectIdVariable.b("variableName", "projectId");
      input.b("projectId", projectIdVariable.a());
      b.b.a.i.r.f_2<String, Object> adidVariable = new b.b.a.i.r.f_2<>(2);
      adidVariable.b("kind", "Variable");
      adidVariable.b("variableName", "adid");
      input.b("adid", adidVariable.a());
      b.b.a.i.r.f_2<String, Object> deviceVariable = new b.b.a.i.r.f_2<>(2);
      deviceVariable.b("kind", "Variable");
      deviceVariable.b("variableName", "device");
      input.b("device", deviceVariable.a());
      b.b.a.i.r.f_2<String, Object> networkVariable = new b.b.a.i.r.f_2<>(2);
      networkVariable.b("kind", "Variable");
      networkVariable.b("variableName", "network");
      input.b("network", networkVariable.a());
      b.b.a.i.r.f_2<String, Object> versionVariable = new b.b.a.i.r.f_2<>(2);
      versionVariable.b("kind", "Variable");
      versionVariable.b("variableName", "version");
      input.b("version", versionVariable.a());
      b.b.a.i.r.f_2<String, Object> modelVariable = new b.b.a.i.r.f_2<>(2);
      modelVariable.b("kind", "Variable");
      modelVariable.b("variableName", "model");
      input.b("model", modelVariable.a());
      b.b.a.i.r.f_2<String, Object> tokenVariable = new b.b.a.i.r.f_2<>(2);
      tokenVariable.b("kind", "Variable");
      tokenVariable.b("variableName", "token");
      input.b("token", tokenVariable.a());
      b.b.a.i.r.f_2<String, Object> pushVariable = new b.b.a.i.r.f_2<>(2);
      pushVariable.b("kind", "Variable");
      pushVariable.b("variableName", "push");
      input.b("push", pushVariable.a());
      b.b.a.i.r.f_2<String, Object> nightVariable = new b.b.a.i.r.f_2<>(2);
      nightVariable.b("kind", "Variable");
      nightVariable.b("variableName", "night");
      input.b("night", nightVariable.a());
      b.b.a.i.r.f_2<String, Object> adVariable = new b.b.a.i.r.f_2<>(2);
      adVariable.b("kind", "Variable");
      adVariable.b("variableName", "ad");
      input.b("ad", adVariable.a());
      b.b.a.i.r.f_2<String, Object> agreeTermsofuseVariable = new b.b.a.i.r.f_2<>(2);
      agreeTermsofuseVariable.b("kind", "Variable");
      agreeTermsofuseVariable.b("variableName", "agree_termsofuse");
      input.b("agree_termsofuse", agreeTermsofuseVariable.a());
      b.b.a.i.r.f_2<String, Object> agreePrivacypolicyVariable = new b.b.a.i.r.f_2<>(2);
      agreePrivacypolicyVariable.b("kind", "Variable");
      agreePrivacypolicyVariable.b("variableName", "agree_privacypolicy");
      input.b("agree_privacypolicy", agreePrivacypolicyVariable.a());
      b.b.a.i.r.f_2<String, Object> gdprVariable = new b.b.a.i.r.f_2<>(2);
      gdprVariable.b("kind", "Variable");
      gdprVariable.b("variableName", "gdpr");
      input.b("gdpr", gdprVariable.a());
      // input.a() is taken only after all thirteen entries are added, and arguments.a() is taken
      // only after "input" is added, so nothing later is missed.
      arguments.b("input", input.a());
      fields[0] = b.b.a.i.k.i("setMember", "setMember", arguments.a(), true, Collections.emptyList());
      FIELDS = fields;
    }

    @Nullable
    final SetMember setMember;

    /**
     * The cache is filled on first use. volatile makes a stored value visible to other threads;
     * two threads may both compute it, and since the fields are final, both get the same string.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because a real hash can be 0, which an int alone could not tell
     * apart from "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable SetMember setMember) {
      this.setMember = setMember;
    }

    @Nullable
    public SetMember setMember() {
      return this.setMember;
    }

    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          // When setMember is null, null is written instead of calling marshaller() on it.
          writer.g(FIELDS[0], setMember != null ? setMember.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "setMember=" + setMember
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // The comparison handles null, so two Data objects that both have a null setMember are
        // equal.
        return ((this.setMember == null) ? (that.setMember == null) : this.setMember.equals(that.setMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003, then XORs in the field's hash. With a null
        // setMember, the result is 1 × 1000003 XOR 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (setMember == null) ? 0 : setMember.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * reader.b receives FIELDS[0] and a callback that gets its own reader and delegates to the
     * SetMember mapper. Whatever reader.b returns, including null, becomes Data's setMember.
     */
    public static final class DataMapper implements b.b.a.i.l<Data> {
      /**
       * One SetMember mapper is created per DataMapper and reused for every read it performs.
       */
      final SetMember.SetMemberMapper setMemberFieldMapper = new SetMember.SetMemberMapper();

      @Override
      public Data a(b.b.a.i.n reader) {
        final SetMember setMember = reader.b(FIELDS[0], new b.b.a.i.n.c_2<SetMember>() {
          @Override
          public SetMember a(b.b.a.i.n reader) {
            return setMemberFieldMapper.a(reader);
          }
        });
        return new Data(setMember);
      }
    }
  }

  /**
   * The mutation's payload: __typename is required and member is optional.
   */
  public static class SetMember {
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.i("member", "member", null, true, Collections.emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Member member;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SetMember(@NotNull String __typename, @Nullable Member member) {
      // Only __typename goes to g_2.b; member is stored without a check and may be null.
      b.b.a.i.r.g_2.b(__typename, "__typename == null");
      this.__typename = __typename;
      this.member = member;
    }

    @Nullable
    public Member member() {
      return this.member;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], __typename);
          writer.g(FIELDS[1], member != null ? member.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SetMember{"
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
      if (o instanceof SetMember) {
        SetMember that = (SetMember) o;
        // __typename is dereferenced with no null branch because it is the @NotNull field filled
        // by the constructor; member gets the null-safe comparison.
        return this.__typename.equals(that.__typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With two fields, the hash is ((1 × 1000003) XOR typenameHash) × 1000003 XOR memberHash,
        // so the order of the steps decides the value.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class SetMemberMapper implements b.b.a.i.l<SetMember> {
      final Member.MemberMapper memberFieldMapper = new Member.MemberMapper();

      @Override
      public SetMember a(b.b.a.i.n reader) {
        // Reads happen in FIELDS order: the string via reader.g, then the nested object via
        // reader.b with a callback into the Member mapper.
        final String __typename = reader.g(FIELDS[0]);
        final Member member = reader.b(FIELDS[1], new b.b.a.i.n.c_2<Member>() {
          @Override
          public Member a(b.b.a.i.n reader) {
            return memberFieldMapper.a(reader);
          }
        });
        return new SetMember(__typename, member);
      }
    }
  }

  public static class Member {
    /**
     * The indices are shared by marshaller() and MemberMapper. Entry 1 is the one built with
     * CustomType.ID; both places cast it to k.c_2, so it must stay at index 1.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      b.b.a.i.k.d("push", "push", null, true, Collections.emptyList()),
      b.b.a.i.k.d("night", "night", null, true, Collections.emptyList()),
      b.b.a.i.k.d("ad", "ad", null, true, Collections.emptyList()),
      b.b.a.i.k.i("agree", "agree", null, true, Collections.emptyList())
    };

    /**
     * Required, like id; both are passed to g_2.b before they are stored.
     */
    @NotNull
    final String __typename;

    @NotNull
    final String id;

    @Nullable
    final Boolean push;

    @Nullable
    final Boolean night;

    @Nullable
    final Boolean ad;

    @Nullable
    final Agree agree;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * push, night, ad and agree may each be null and are stored without a check.
     */
    public Member(@NotNull String __typename, @NotNull String id, @Nullable Boolean push,
        @Nullable Boolean night, @Nullable Boolean ad, @Nullable Agree agree) {
      b.b.a.i.r.g_2.b(__typename, "__typename == null");
      this.__typename = __typename;
      b.b.a.i.r.g_2.b(id, "id == null");
      this.id = id;
      this.push = push;
      this.night = night;
      this.ad = ad;
      this.agree = agree;
    }

    @Nullable
    public Boolean push() {
      return this.push;
    }

    @Nullable
    public Boolean night() {
      return this.night;
    }

    @Nullable
    public Boolean ad() {
      return this.ad;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], __typename);
          writer.b((b.b.a.i.k.c_2) FIELDS[1], id);
          // Booleans are written with writer.d, and the nested agree goes through writer.g as its
          // marshaller, or as null when it is absent.
          writer.d(FIELDS[2], push);
          writer.d(FIELDS[3], night);
          writer.d(FIELDS[4], ad);
          writer.g(FIELDS[5], agree != null ? agree.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "push=" + push + ", "
          + "night=" + night + ", "
          + "ad=" + ad + ", "
          + "agree=" + agree
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        // All six fields take part. __typename and id are compared directly, and the four nullable
        // fields match when both sides are null.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.push == null) ? (that.push == null) : this.push.equals(that.push))
         && ((this.night == null) ? (that.night == null) : this.night.equals(that.night))
         && ((this.ad == null) ? (that.ad == null) : this.ad.equals(that.ad))
         && ((this.agree == null) ? (that.agree == null) : this.agree.equals(that.agree));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies before XORing the next field, so position matters. push=true with
      // night=false hashes differently from push=false with night=true, because Boolean hashes of
      // 1231 and 1237 land at different steps.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (push == null) ? 0 : push.hashCode();
        h *= 1000003;
        h ^= (night == null) ? 0 : night.hashCode();
        h *= 1000003;
        h ^= (ad == null) ? 0 : ad.hashCode();
        h *= 1000003;
        h ^= (agree == null) ? 0 : agree.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads follow FIELDS order: __typename via reader.g, id via reader.a, the three Booleans via
     * reader.e, then agree through a callback into the Agree mapper.
     */
    public static final class MemberMapper implements b.b.a.i.l<Member> {
      final Agree.AgreeMapper agreeFieldMapper = new Agree.AgreeMapper();

      @Override
      public Member a(b.b.a.i.n reader) {
        final String __typename = reader.g(FIELDS[0]);
        final String id = reader.a((b.b.a.i.k.c_2) FIELDS[1]);
        final Boolean push = reader.e(FIELDS[2]);
        final Boolean night = reader.e(FIELDS[3]);
        final Boolean ad = reader.e(FIELDS[4]);
        final Agree agree = reader.b(FIELDS[5], new b.b.a.i.n.c_2<Agree>() {
          @Override
          public Agree a(b.b.a.i.n reader) {
            return agreeFieldMapper.a(reader);
          }
        });
        return new Member(__typename, id, push, night, ad, agree);
      }
    }
  }

  /**
   * Consent details: two nullable strings and two nullable Integers. Each field's kind must agree
   * across three places: the k factory in FIELDS (j for strings, g for integers), the mapper's
   * reader call and the marshaller's writer call.
   */
  public static class Agree {
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.j("termsofuse", "termsofuse", null, true, Collections.emptyList()),
      b.b.a.i.k.j("privacypolicy", "privacypolicy", null, true, Collections.emptyList()),
      b.b.a.i.k.g("termsofuseAt", "termsofuseAt", null, true, Collections.emptyList()),
      b.b.a.i.k.g("privacypolicyAt", "privacypolicyAt", null, true, Collections.emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String termsofuse;

    @Nullable
    final String privacypolicy;

    /**
     * Nullable Integer; a null value contributes 0 to hashCode and is compared with the null-safe
     * branch in equals.
     */
    @Nullable
    final Integer termsofuseAt;

    @Nullable
    final Integer privacypolicyAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Agree(@NotNull String __typename, @Nullable String termsofuse,
        @Nullable String privacypolicy, @Nullable Integer termsofuseAt,
        @Nullable Integer privacypolicyAt) {
      b.b.a.i.r.g_2.b(__typename, "__typename == null");
      this.__typename = __typename;
      this.termsofuse = termsofuse;
      this.privacypolicy = privacypolicy;
      this.termsofuseAt = termsofuseAt;
      this.privacypolicyAt = privacypolicyAt;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], __typename);
          writer.e(FIELDS[1], termsofuse);
          writer.e(FIELDS[2], privacypolicy);
          // This writer is an o, not the d_2 used by Variables, so here the method a takes an
          // Integer field rather than a String.
          writer.a(FIELDS[3], termsofuseAt);
          writer.a(FIELDS[4], privacypolicyAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Agree{"
          + "__typename=" + __typename + ", "
          + "termsofuse=" + termsofuse + ", "
          + "privacypolicy=" + privacypolicy + ", "
          + "termsofuseAt=" + termsofuseAt + ", "
          + "privacypolicyAt=" + privacypolicyAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Agree) {
        Agree that = (Agree) o;
        return this.__typename.equals(that.__typename)
         && ((this.termsofuse == null) ? (that.termsofuse == null) : this.termsofuse.equals(that.termsofuse))
         && ((this.privacypolicy == null) ? (that.privacypolicy == null) : this.privacypolicy.equals(that.privacypolicy))
         && ((this.termsofuseAt == null) ? (that.termsofuseAt == null) : this.termsofuseAt.equals(that.termsofuseAt))
         && ((this.privacypolicyAt == null) ? (that.privacypolicyAt == null) : this.privacypolicyAt.equals(that.privacypolicyAt));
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
        h ^= (termsofuse == null) ? 0 : termsofuse.hashCode();
        h *= 1000003;
        h ^= (privacypolicy == null) ? 0 : privacypolicy.hashCode();
        h *= 1000003;
        h ^= (termsofuseAt == null) ? 0 : termsofuseAt.hashCode();
        h *= 1000003;
        h ^= (privacypolicyAt == null) ? 0 : privacypolicyAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AgreeMapper implements b.b.a.i.l<Agree> {
      @Override
      public Agree a(b.b.a.i.n reader) {
        // Reads all five fields in FIELDS order; the two Integer fields come through reader.c, and
        // any of the four nullable fields may be null.
        final String __typename = reader.g(FIELDS[0]);
        final String termsofuse = reader.g(FIELDS[1]);
        final String privacypolicy = reader.g(FIELDS[2]);
        final Integer termsofuseAt = reader.c(FIELDS[3]);
        final Integer privacypolicyAt = reader.c(FIELDS[4]);
        return new Agree(__typename, termsofuse, privacypolicy, termsofuseAt, privacypolicyAt);
      }
    }
  }
}
