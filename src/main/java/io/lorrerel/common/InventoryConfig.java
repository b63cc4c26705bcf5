/*
 * Builds one query request named InitializeV2 that takes two string variables, projectId and
 * storeId, and turns its response into a tree of value objects. A caller creates an instance
 * through the constructor or through builder() and build(). The instance hands out the query text,
 * a shared operation name, its Variables and a fresh DataMapper. DataMapper reads the response
 * top-down: each mapper owns child mappers for nested objects and lists, and passes the fields it
 * reads, in FIELDS index order, to a value class constructor. Each value class pairs its FIELDS
 * array with a marshaller that writes the same fields back in the same order, and caches its
 * hashCode and toString results in volatile fields.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each instance holds only its Variables. Every other value it returns is fixed for the class, so
 * two instances differ only in their projectId and storeId.
 */
public final class InventoryConfig implements b.b.a.i.i {
/**
 * A single static instance shared by every InventoryConfig. name() at the class level returns this
 * same object on each call. The string it yields matches the operation name written in the query
 * text returned by c().
 */
public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
    @Override
    public String name() {
        return "InitializeV2";
    }
  };
/**
 * Built once in the constructor. e() returns this same object on every call.
 */
private final InventoryConfig.Variables variables;
/**
 * Both arguments go through the check call before Variables is built. This order matters because
 * the Variables constructor stores its arguments without any check of its own.
 */
public InventoryConfig(@NotNull String projectId, @NotNull String storeId) {
    b.b.a.i.r.g_2.b(projectId, "projectId == null");
    b.b.a.i.r.g_2.b(storeId, "storeId == null");
    this.variables = new InventoryConfig.Variables(projectId, storeId);
  }

  /**
   * Each call returns a new, independent Builder. Set both values on it before calling build(),
   * which runs the same checks as the constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public b.b.a.i.l<InventoryConfig.Data> b() {
    return new Data.DataMapper();
  }

  @Override
  public Object d(b.b.a.i.g_2.a_2 data) {
    InventoryConfig.Data result = (InventoryConfig.Data) data;
    normalize(result);
    return result;
  }

  @Override
  public Variables e() {
    return variables;
  }

  @Override
  public b.b.a.i.h name() {
    return OPERATION_NAME;
  }

  @Override
  public String a() {
    return "4205e652cac815bb453c570d1caecd207c54167b961729a27c4f6a3ec90db3b0";
  }

  @Override
  public String c() {
    return "query InitializeV2($projectId: String!, $storeId: String!) {\n"
        + "  initializeV2(projectId: $projectId, storeId: $storeId) {\n"
        + "    __typename\n"
        + "    platform\n"
        + "    country\n"
        + "    language\n"
        + "    remote_ip\n"
        + "    sendbox\n"
        + "    project {\n"
        + "      __typename\n"
        + "      app_id {\n"
        + "        __typename\n"
        + "        google\n"
        + "        one\n"
        + "        galaxy\n"
        + "      }\n"
        + "      public_key {\n"
        + "        __typename\n"
        + "        google\n"
        + "        one\n"
        + "      }\n"
        + "      ncp {\n"
        + "        __typename\n"
        + "        objectstorage_access_key\n"
        + "        sens_push_service_id\n"
        + "      }\n"
        + "      hash_key\n"
        + "      plugin {\n"
        + "        __typename\n"
        + "        url\n"
        + "        member_migration\n"
        + "      }\n"
        + "    }\n"
        + "    maintenance {\n"
        + "      __typename\n"
        + "      store {\n"
        + "        __typename\n"
        + "        google\n"
        + "        one\n"
        + "        galaxy\n"
        + "      }\n"
        + "      store_id\n"
        + "      message {\n"
        + "        __typename\n"
        + "        default\n"
        + "        lang\n"
        + "        value\n"
        + "      }\n"
        + "      url\n"
        + "      startedAt\n"
        + "      endedAt\n"
        + "    }\n"
        + "    update {\n"
        + "      __typename\n"
        + "      store_id\n"
        + "      version\n"
        + "      version_code\n"
        + "      is_force\n"
        + "      project_id {\n"
        + "        __typename\n"
        + "        app_id {\n"
        + "          __typename\n"
        + "          google\n"
        + "          one\n"
        + "          galaxy\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "    itemlist {\n"
        + "      __typename\n"
        + "      google {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "      one {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "      galaxy {\n"
        + "        __typename\n"
        + "        store_item_id\n"
        + "      }\n"
        + "    }\n"
        + "    config {\n"
        + "      __typename\n"
        + "      key\n"
        + "      value\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  /**
   * Returns the Data it receives, unchanged. d() passes every response through this method before
   * returning it.
   */
  public InventoryConfig.Data normalize(InventoryConfig.Data data) {
    return data;
  }

  /**
   * Leaf object under Project.plugin, built by PluginMapper when ProjectMapper reads index 5. Only
   * typename is always present; url and memberMigration may be null.
   */
  public static class Plugin {
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("url", "url", null, true, Collections.emptyList()),
        b.b.a.i.k.d("member_migration", "member_migration", null, true, Collections.emptyList())
        };

    /**
     * Every value class in this file keeps __typename as a required field. It takes part in
     * equals, hashCode and toString like any other field.
     */
    @NotNull
    final String typename;

    @Nullable
    final String url;

    /**
     * Held as Boolean rather than boolean, so an absent value stays null and is distinct from
     * false.
     */
    @Nullable
    final Boolean memberMigration;

    /**
     * Only typename goes through the check call. url and memberMigration are stored exactly as
     * given, null included.
     */
    public Plugin(@NotNull String typename, @Nullable String url, @Nullable Boolean memberMigration) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.url = url;
      this.memberMigration = memberMigration;
    }

    @Nullable
    public String url() {
      return this.url;
    }

    @Nullable
    public Boolean memberMigration() {
      return this.memberMigration;
    }

    /**
     * Each call returns a new object that reads this instance's fields when it runs. The Boolean
     * goes through writer.d and the Strings through writer.e, the same pairing as reader.e and
     * reader.g for those indices in PluginMapper.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], url);
          writer.d(FIELDS[2], memberMigration);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Plugin) {
        Plugin that = (Plugin) o;
        return this.typename.equals(that.typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.memberMigration == null) ? (that.memberMigration == null) : this.memberMigration.equals(that.memberMigration));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (memberMigration == null) ? 0 : memberMigration.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Plugin{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("url=").append(url).append(", ");
        builder.append("member_migration=").append(memberMigration);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Null means the string has not been built yet. Because the field is volatile, a string built
     * by one thread is seen by others. Two threads calling toString at the same moment may both
     * build it, and they produce equal strings.
     */
    private volatile String $toString;

    /**
     * Only valid once $hashCodeMemoized is true. It is written before the flag, and both fields
     * are volatile, so a thread that reads the flag as true also sees this value.
     */
    private volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash can be 0. Testing $hashCode against 0
     * alone would then recompute it on every call.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * Holds no state. It reads the three values in index order and leaves the typename check to
     * the Plugin constructor.
     */
    public static final class PluginMapper implements b.b.a.i.l<Plugin> {
      @Override
      public Plugin a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final String url = reader.g(FIELDS[1]);
        final Boolean memberMigration = reader.e(FIELDS[2]);
        return new Plugin(typename, url, memberMigration);
      }
    }
  }

  /**
   * Object under Project.ncp with two optional strings. objectStorageAccessKey has no accessor
   * method. Like every field here it is package-private, so it is also read by the marshaller,
   * equals, hashCode and toString.
   */
  public static class Ncp {
    /**
     * Index 0 is __typename, 1 is objectstorage_access_key, 2 is sens_push_service_id. The
     * marshaller and NcpMapper both address values by these indices.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("objectstorage_access_key", "objectstorage_access_key", null, true, Collections.emptyList()),
        b.b.a.i.k.j("sens_push_service_id", "sens_push_service_id", null, true, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @Nullable
    final String objectStorageAccessKey;

    @Nullable
    final String sensPushServiceId;

    /**
     * typename goes through the check call. The two optional strings are stored as given, null
     * included.
     */
    public Ncp(@NotNull String typename, @Nullable String objectStorageAccessKey,
        @Nullable String sensPushServiceId) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.objectStorageAccessKey = objectStorageAccessKey;
      this.sensPushServiceId = sensPushServiceId;
    }

    @Nullable
    public String sensPushServiceId() {
      return this.sensPushServiceId;
    }

    /**
     * Writes all three values with writer.e in index order. Null optional values are passed to the
     * writer as they are.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], objectStorageAccessKey);
          writer.e(FIELDS[2], sensPushServiceId);
        }
      };
    }

    /**
     * The same identity, type and null-aware comparison as in Plugin, applied to the two optional
     * strings.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Ncp) {
        Ncp that = (Ncp) o;
        return this.typename.equals(that.typename)
         && ((this.objectStorageAccessKey == null) ? (that.objectStorageAccessKey == null) : this.objectStorageAccessKey.equals(that.objectStorageAccessKey))
         && ((this.sensPushServiceId == null) ? (that.sensPushServiceId == null) : this.sensPushServiceId.equals(that.sensPushServiceId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (objectStorageAccessKey == null) ? 0 : objectStorageAccessKey.hashCode();
        h *= 1000003;
        h ^= (sensPushServiceId == null) ? 0 : sensPushServiceId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // The labels use the query's field names, objectstorage_access_key and sens_push_service_id,
      // rather than the Java field names.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Ncp{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("objectstorage_access_key=").append(objectStorageAccessKey).append(", ");
        builder.append("sens_push_service_id=").append(sensPushServiceId);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * The same lazy cache as in the other value classes: null until the first toString call.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds no state. All three values are read with reader.g. Missing optional values arrive as
     * null and are kept as null.
     */
    public static final class NcpMapper implements b.b.a.i.l<Ncp> {
      @Override
      public Ncp a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final String objectStorageAccessKey = reader.g(FIELDS[1]);
        final String sensPushServiceId = reader.g(FIELDS[2]);
        return new Ncp(typename, objectStorageAccessKey, sensPushServiceId);
      }
    }
  }

  /**
   * One key/value entry of the config list in InitializeV2. Unlike most classes in this file, all
   * three fields are required.
   */
  public static class Config {
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("key", "key", null, false, Collections.emptyList()),
        b.b.a.i.k.j("value", "value", null, false, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @NotNull
    final String key;

    @NotNull
    final String value;

    /**
     * Each of the three values goes through the check call with its own message, in the order
     * typename, key, value.
     */
    public Config(@NotNull String typename, @NotNull String key, @NotNull String value) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.key = b.b.a.i.r.g_2.b(key, "key == null");
      this.value = b.b.a.i.r.g_2.b(value, "value == null");
    }

    @NotNull
    public String key() {
      return this.key;
    }

    @NotNull
    public String value() {
      return this.value;
    }

    /**
     * Writes typename, key and value with writer.e at indices 0, 1 and 2.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], key);
          writer.e(FIELDS[2], value);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Config) {
        Config that = (Config) o;
        return this.typename.equals(that.typename)
         && this.key.equals(that.key)
         && this.value.equals(that.value);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= value.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // Produces text such as Config{__typename=..., key=..., value=...}. It is built once and
      // then reused from $toString.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Config{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("key=").append(key).append(", ");
        builder.append("value=").append(value);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * InitializeV2Mapper holds one instance of this class and uses it for every element of the
     * config list. It is safe to reuse because it keeps no state between reads.
     */
    public static final class ConfigMapper implements b.b.a.i.l<Config> {
      @Override
      public Config a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final String key = reader.g(FIELDS[1]);
        final String value = reader.g(FIELDS[2]);
        return new Config(typename, key, value);
      }
    }
  }

  /**
   * One entry of the Itemlist.one list. Both fields are required. It has the same shape as
   * GoogleItem and GalaxyItem, but the classes are distinct, so each list keeps its own element
   * type.
   */
  public static class OneItem {
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("store_item_id", "store_item_id", null, false, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @NotNull
    final String storeItemId;

    /**
     * Both values go through the check call. The store_item_id message names the query's field
     * rather than the Java parameter.
     */
    public OneItem(@NotNull String typename, @NotNull String storeItemId) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.storeItemId = b.b.a.i.r.g_2.b(storeItemId, "store_item_id == null");
    }

    @NotNull
    public String storeItemId() {
      return this.storeItemId;
    }

    /**
     * Writes typename and storeItemId with writer.e at indices 0 and 1.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], storeItemId);
        }
      };
    }

    /**
     * Because of the instanceof OneItem test, a OneItem never equals a GoogleItem or GalaxyItem
     * holding the same two strings.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OneItem) {
        OneItem that = (OneItem) o;
        return this.typename.equals(that.typename)
         && this.storeItemId.equals(that.storeItemId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= storeItemId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // The prefix is "One{", not the class name. Text matching on toString output must use this
      // prefix.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("One{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("store_item_id=").append(storeItemId);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * ItemlistMapper holds one instance of this class and uses it for each element of the one
     * list.
     */
    public static final class OneItemMapper implements b.b.a.i.l<OneItem> {
      @Override
      public OneItem a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final String storeItemId = reader.g(FIELDS[1]);
        return new OneItem(typename, storeItemId);
      }
    }
  }

  /**
   * Groups the three item lists, google, one and galaxy. Each list may be absent (null),
   * independently of the others. Only typename is required.
   */
  public static class Itemlist {
    /**
     * Indices 1 to 3 use h and hold lists. The marshaller and ItemlistMapper use the same indices:
     * 1 for google, 2 for one, 3 for galaxy.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.h("google", "google", null, true, Collections.emptyList()),
        b.b.a.i.k.h("one", "one", null, true, Collections.emptyList()),
        b.b.a.i.k.h("galaxy", "galaxy", null, true, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @Nullable
    final List<GoogleItem> google;

    @Nullable
    final List<OneItem> one;

    @Nullable
    final List<GalaxyItem> galaxy;

    /**
     * The lists are assigned as given; this constructor makes no copy of them.
     */
    public Itemlist(@NotNull String typename, @Nullable List<GoogleItem> google,
        @Nullable List<OneItem> one, @Nullable List<GalaxyItem> galaxy) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    @Nullable
    public List<GoogleItem> google() {
      return this.google;
    }

    @Nullable
    public List<OneItem> one() {
      return this.one;
    }

    @Nullable
    public List<GalaxyItem> galaxy() {
      return this.galaxy;
    }

    /**
     * For each list it passes the list together with a callback. The callback casts each item to
     * the list's element type and hands that item's marshaller to listItemWriter. The casts assume
     * each list holds only its declared element type.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.c(FIELDS[1], google, new b.b.a.i.o.b_2() {
            @Override
            public void a(Object item, b.b.a.i.o.a_2 listItemWriter) {
              listItemWriter.b(((GoogleItem) item).marshaller());
            }
          });
          writer.c(FIELDS[2], one, new b.b.a.i.o.b_2() {
            @Override
            public void a(Object item, b.b.a.i.o.a_2 listItemWriter) {
              listItemWriter.b(((OneItem) item).marshaller());
            }
          });
          writer.c(FIELDS[3], galaxy, new b.b.a.i.o.b_2() {
            @Override
            public void a(Object item, b.b.a.i.o.a_2 listItemWriter) {
              listItemWriter.b(((GalaxyItem) item).marshaller());
            }
          });
        }
      };
    }

    /**
     * List.equals compares element by element in order. Two lists holding the same items in a
     * different order therefore make the Itemlist objects unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Itemlist) {
        Itemlist that = (Itemlist) o;
        return this.typename.equals(that.typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Itemlist{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("google=").append(google).append(", ");
        builder.append("one=").append(one).append(", ");
        builder.append("galaxy=").append(galaxy);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds one mapper per element type, created together with this ItemlistMapper and reused for
     * every element and every call.
     */
    public static final class ItemlistMapper implements b.b.a.i.l<Itemlist> {
      final GoogleItem.GoogleItemMapper googleMapper = new GoogleItem.GoogleItemMapper();
      final OneItem.OneItemMapper oneMapper = new OneItem.OneItemMapper();
      final GalaxyItem.GalaxyItemMapper galaxyItemMapper = new GalaxyItem.GalaxyItemMapper();
      @Override
      public Itemlist a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        // For each element the outer callback receives a per-item reader. It asks that reader,
        // through b, for an object reader, and delegates to googleMapper. The one and galaxy lists
        // below follow the same pattern.
        final List<GoogleItem> google = reader.d(FIELDS[1], new b.b.a.i.n.b_2<GoogleItem>() {
          @Override
          public GoogleItem a(final b.b.a.i.n.a_2 listItemReader) {
            return listItemReader.b(new b.b.a.i.n.c_2<GoogleItem>() {
              @Override
              public GoogleItem a(b.b.a.i.n reader) {
                return googleMapper.a(reader);
              }
            });
          }
        });
        // The same list-reading pattern as google, with oneMapper building each element.
        final List<OneItem> one = reader.d(FIELDS[2], new b.b.a.i.n.b_2<OneItem>() {
          @Override
          public OneItem a(final b.b.a.i.n.a_2 listItemReader) {
            return listItemReader.b(new b.b.a.i.n.c_2<OneItem>() {
              @Override
              public OneItem a(b.b.a.i.n reader) {
                return oneMapper.a(reader);
              }
            });
          }
        });
        // The same list-reading pattern, with galaxyItemMapper building each element.
        final List<GalaxyItem> galaxy = reader.d(FIELDS[3], new b.b.a.i.n.b_2<GalaxyItem>() {
          @Override
          public GalaxyItem a(final b.b.a.i.n.a_2 listItemReader) {
            return listItemReader.b(new b.b.a.i.n.c_2<GalaxyItem>() {
              @Override
              public GalaxyItem a(b.b.a.i.n reader) {
                return galaxyItemMapper.a(reader);
              }
            });
          }
        });
        // Any list read as null is stored as null; the constructor accepts that for all three
        // lists.
        return new Itemlist(typename, google, one, galaxy);
      }
    }
  }

  /**
   * Object under InitializeV2.update. storeId and projectId are required; version and versionCode
   * are optional strings and isForce is an optional Boolean.
   */
  public static class Update {
    /**
     * Index 5 uses i with false as the fourth argument. It is the only required nested object
     * among all the FIELDS arrays in this file.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("store_id", "store_id", null, false, Collections.emptyList()),
        b.b.a.i.k.j("version", "version", null, true, Collections.emptyList()),
        b.b.a.i.k.j("version_code", "version_code", null, true, Collections.emptyList()),
        b.b.a.i.k.d("is_force", "is_force", null, true, Collections.emptyList()),
        b.b.a.i.k.i("project_id", "project_id", null, false, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @NotNull
    final String storeId;

    @Nullable
    final String version;

    @Nullable
    final String versionCode;

    @Nullable
    final Boolean isForce;

    @NotNull
    final ProjectId projectId;

    /**
     * The check call runs on typename, storeId and projectId, in that order. The other three
     * values are stored as given.
     */
    public Update(@NotNull String typename, @NotNull String storeId, @Nullable String version,
        @Nullable String versionCode, @Nullable Boolean isForce, @NotNull ProjectId projectId) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.storeId = b.b.a.i.r.g_2.b(storeId, "store_id == null");
      this.version = version;
      this.versionCode = versionCode;
      this.isForce = isForce;
      this.projectId = b.b.a.i.r.g_2.b(projectId, "project_id == null");
    }

    @NotNull
    public String storeId() {
      return this.storeId;
    }

    @Nullable
    public String version() {
      return this.version;
    }

    @Nullable
    public String versionCode() {
      return this.versionCode;
    }

    @Nullable
    public Boolean isForce() {
      return this.isForce;
    }

    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], storeId);
          writer.e(FIELDS[2], version);
          writer.e(FIELDS[3], versionCode);
          writer.d(FIELDS[4], isForce);
          writer.g(FIELDS[5], projectId.marshaller());
        }
      };
    }

    /**
     * Required fields are compared directly and optional ones through null guards. The last step
     * calls ProjectId.equals, which compares its AppIdSummary as well.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Update) {
        Update that = (Update) o;
        return this.typename.equals(that.typename)
         && this.storeId.equals(that.storeId)
         && ((this.version == null) ? (that.version == null) : this.version.equals(that.version))
         && ((this.versionCode == null) ? (that.versionCode == null) : this.versionCode.equals(that.versionCode))
         && ((this.isForce == null) ? (that.isForce == null) : this.isForce.equals(that.isForce))
         && this.projectId.equals(that.projectId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= storeId.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        h *= 1000003;
        h ^= (versionCode == null) ? 0 : versionCode.hashCode();
        h *= 1000003;
        h ^= (isForce == null) ? 0 : isForce.hashCode();
        h *= 1000003;
        h ^= projectId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Update{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("store_id=").append(storeId).append(", ");
        builder.append("version=").append(version).append(", ");
        builder.append("version_code=").append(versionCode).append(", ");
        builder.append("is_force=").append(isForce).append(", ");
        builder.append("project_id=").append(projectId);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds one ProjectIdMapper, reused for each Update this mapper reads.
     */
    public static final class UpdateMapper implements b.b.a.i.l<Update> {
      final ProjectId.ProjectIdMapper projectIdMapper = new ProjectId.ProjectIdMapper();

      @Override
      public Update a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final String storeId = reader.g(FIELDS[1]);
        final String version = reader.g(FIELDS[2]);
        final String versionCode = reader.g(FIELDS[3]);
        final Boolean isForce = reader.e(FIELDS[4]);
        // Nested objects are read through reader.b with a callback. The callback hands the nested
        // reader to projectIdMapper.
        final ProjectId projectId = reader.b(FIELDS[5], new b.b.a.i.n.c_2<ProjectId>() {
          @Override
          public ProjectId a(b.b.a.i.n reader) {
            return projectIdMapper.a(reader);
          }
        });
        return new Update(typename, storeId, version, versionCode, isForce, projectId);
      }
    }
  }

  /**
   * One entry of the Itemlist.google list. It has the same two required strings as OneItem and
   * GalaxyItem.
   */
  public static class GoogleItem {
    /**
     * Index 0 is __typename and index 1 is store_item_id. Both are marked not nullable.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("store_item_id", "store_item_id", null, false, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @NotNull
    final String storeItemId;

    /**
     * Both values go through the check call before being stored.
     */
    public GoogleItem(@NotNull String typename, @NotNull String storeItemId) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.storeItemId = b.b.a.i.r.g_2.b(storeItemId, "store_item_id == null");
    }

    @NotNull
    public String storeItemId() {
      return this.storeItemId;
    }

    /**
     * Writes typename and then storeItemId, with writer.e, at indices 0 and 1.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], storeItemId);
        }
      };
    }

    /**
     * Compares both required strings directly, with no null guards. instanceof keeps other item
     * classes unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GoogleItem) {
        GoogleItem that = (GoogleItem) o;
        return this.typename.equals(that.typename)
         && this.storeItemId.equals(that.storeItemId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= storeItemId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // The prefix is "Google{", not the class name.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Google{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("store_item_id=").append(storeItemId);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds no state. ItemlistMapper reuses one instance of it for the whole google list.
     */
    public static final class GoogleItemMapper implements b.b.a.i.l<GoogleItem> {
      @Override
      public GoogleItem a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final String storeItemId = reader.g(FIELDS[1]);
        return new GoogleItem(typename, storeItemId);
      }
    }
  }

  /**
   * Object under Project.app_id with three optional strings. It has the same shape as Store and
   * AppIdSummary but is a separate class, so equals never matches across them.
   */
  public static class AppId {
    /**
     * Indices 1 to 3 are google, one and galaxy, all optional. The mapper and marshaller use these
     * indices.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("google", "google", null, true, Collections.emptyList()),
        b.b.a.i.k.j("one", "one", null, true, Collections.emptyList()),
        b.b.a.i.k.j("galaxy", "galaxy", null, true, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @Nullable
    final String google;

    @Nullable
    final String one;

    @Nullable
    final String galaxy;

    /**
     * Only typename is checked. Any of the three strings may be null.
     */
    public AppId(@NotNull String typename, @Nullable String google, @Nullable String one,
        @Nullable String galaxy) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    @Nullable
    public String google() {
      return this.google;
    }

    @Nullable
    public String one() {
      return this.one;
    }

    @Nullable
    public String galaxy() {
      return this.galaxy;
    }

    /**
     * Writes all four strings with writer.e in index order, nulls included.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], google);
          writer.e(FIELDS[2], one);
          writer.e(FIELDS[3], galaxy);
        }
      };
    }

    /**
     * Each optional string is compared null-aware, so AppId values with the same nulls in the same
     * places can be equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AppId) {
        AppId that = (AppId) o;
        return this.typename.equals(that.typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // The prefix is "App_id{". AppIdSummary uses "App_id1{", which keeps the two apart in
      // printed output.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("App_id{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("google=").append(google).append(", ");
        builder.append("one=").append(one).append(", ");
        builder.append("galaxy=").append(galaxy);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds no state. It reads four strings in index order; ProjectMapper calls it for the app_id
     * entry.
     */
    public static final class AppIdMapper implements b.b.a.i.l<AppId> {
      @Override
      public AppId a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final String google = reader.g(FIELDS[1]);
        final String one = reader.g(FIELDS[2]);
        final String galaxy = reader.g(FIELDS[3]);
        return new AppId(typename, google, one, galaxy);
      }
    }
  }

  /**
   * Object under Maintenance.store holding three optional strings, google, one and galaxy.
   */
  public static class Store {
    /**
     * The same field layout as AppId: index 0 is __typename and indices 1 to 3 are the optional
     * strings.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("google", "google", null, true, Collections.emptyList()),
        b.b.a.i.k.j("one", "one", null, true, Collections.emptyList()),
        b.b.a.i.k.j("galaxy", "galaxy", null, true, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @Nullable
    final String google;

    @Nullable
    final String one;

    @Nullable
    final String galaxy;

    /**
     * Only typename is checked; the three optional strings are stored as given.
     */
    public Store(@NotNull String typename, @Nullable String google, @Nullable String one,
        @Nullable String galaxy) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    @Nullable
    public String google() {
      return this.google;
    }

    @Nullable
    public String one() {
      return this.one;
    }

    @Nullable
    public String galaxy() {
      return this.galaxy;
    }

    /**
     * Writes all four values with writer.e in index order.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], google);
          writer.e(FIELDS[2], one);
          writer.e(FIELDS[3], galaxy);
        }
      };
    }

    /**
     * Null-aware comparison of the three optional strings after a direct typename comparison.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Store) {
        Store that = (Store) o;
        return this.typename.equals(that.typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // The prefix is "Store{", followed by the three optional strings.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Store{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("google=").append(google).append(", ");
        builder.append("one=").append(one).append(", ");
        builder.append("galaxy=").append(galaxy);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds no state. MaintenanceMapper keeps one instance of it for the store entry.
     */
    public static final class StoreMapper implements b.b.a.i.l<Store> {
      @Override
      public Store a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final String google = reader.g(FIELDS[1]);
        final String one = reader.g(FIELDS[2]);
        final String galaxy = reader.g(FIELDS[3]);
        return new Store(typename, google, one, galaxy);
      }
    }
  }

  /**
   * One entry of the Maintenance.message list: an optional Boolean flag and optional lang and
   * value strings.
   */
  public static class Message {
    /**
     * Index 1 is the query field default, read and written as a Boolean through d. Indices 2 and 3
     * are lang and value.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.d("default", "default", null, true, Collections.emptyList()),
        b.b.a.i.k.j("lang", "lang", null, true, Collections.emptyList()),
        b.b.a.i.k.j("value", "value", null, true, Collections.emptyList())
        };

    @NotNull
    final String typename;

    /**
     * Holds the query field named default. A Boolean, so an absent value stays null.
     */
    @Nullable
    final Boolean isDefault;

    @Nullable
    final String lang;

    @Nullable
    final String value;

    /**
     * Only typename is checked. isDefault, lang and value may each be null.
     */
    public Message(@NotNull String typename, @Nullable Boolean isDefault, @Nullable String lang,
        @Nullable String value) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.isDefault = isDefault;
      this.lang = lang;
      this.value = value;
    }

    @Nullable
    public Boolean isDefault() {
      return this.isDefault;
    }

    @Nullable
    public String lang() {
      return this.lang;
    }

    @Nullable
    public String value() {
      return this.value;
    }

    /**
     * The Boolean at index 1 goes through writer.d, and the strings through writer.e.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.d(FIELDS[1], isDefault);
          writer.e(FIELDS[2], lang);
          writer.e(FIELDS[3], value);
        }
      };
    }

    /**
     * All three optional fields are compared null-aware. A null isDefault equals only another
     * null, never false.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Message) {
        Message that = (Message) o;
        return this.typename.equals(that.typename)
         && ((this.isDefault == null) ? (that.isDefault == null) : this.isDefault.equals(that.isDefault))
         && ((this.lang == null) ? (that.lang == null) : this.lang.equals(that.lang))
         && ((this.value == null) ? (that.value == null) : this.value.equals(that.value));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (isDefault == null) ? 0 : isDefault.hashCode();
        h *= 1000003;
        h ^= (lang == null) ? 0 : lang.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // The flag is labelled "default_=" here, which differs from the query field name default.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Message{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("default_=").append(isDefault).append(", ");
        builder.append("lang=").append(lang).append(", ");
        builder.append("value=").append(value);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds no state. It reads the Boolean with reader.e and the strings with reader.g, in index
     * order.
     */
    public static final class MessageMapper implements b.b.a.i.l<Message> {
      @Override
      public Message a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final Boolean isDefault = reader.e(FIELDS[1]);
        final String lang = reader.g(FIELDS[2]);
        final String value = reader.g(FIELDS[3]);
        return new Message(typename, isDefault, lang, value);
      }
    }
  }

  /**
   * The main payload under Data. It has eleven fields, and only typename is required; all the
   * scalar fields, nested objects and the config list may be null.
   */
  public static class InitializeV2 {
    /**
     * Index 5 (sendbox) is a Boolean, indices 6 to 9 are the nested project, maintenance, update
     * and itemlist objects, and index 10 is the config list. InitializeV2Mapper and the marshaller
     * follow this numbering.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("platform", "platform", null, true, Collections.emptyList()),
        b.b.a.i.k.j("country", "country", null, true, Collections.emptyList()),
        b.b.a.i.k.j("language", "language", null, true, Collections.emptyList()),
        b.b.a.i.k.j("remote_ip", "remote_ip", null, true, Collections.emptyList()),
        b.b.a.i.k.d("sendbox", "sendbox", null, true, Collections.emptyList()),
        b.b.a.i.k.i("project", "project", null, true, Collections.emptyList()),
        b.b.a.i.k.i("maintenance", "maintenance", null, true, Collections.emptyList()),
        b.b.a.i.k.i("update", "update", null, true, Collections.emptyList()),
        b.b.a.i.k.i("itemlist", "itemlist", null, true, Collections.emptyList()),
        b.b.a.i.k.h("config", "config", null, true, Collections.emptyList())
        };

    /**
     * The only field whose absence is not allowed; it goes through the check call in the
     * constructor.
     */
    @NotNull
    final String typename;

    @Nullable
    final String platform;

    @Nullable
    final String country;

    @Nullable
    final String language;

    @Nullable
    final String remoteIp;

    /**
     * Boolean rather than boolean, so a missing sendbox value stays null.
     */
    @Nullable
    final Boolean sendbox;

    @Nullable
    final Project project;

    @Nullable
    final Maintenance maintenance;

    @Nullable
    final Update update;

    @Nullable
    final Itemlist itemlist;

    @Nullable
    final List<Config> config;

    /**
     * Only typename is checked. The other ten values, including the nested objects and the list,
     * are assigned as given.
     */
    public InitializeV2(@NotNull String typename, @Nullable String platform,
        @Nullable String country, @Nullable String language, @Nullable String remoteIp,
        @Nullable Boolean sendbox, @Nullable Project project, @Nullable Maintenance maintenance,
        @Nullable Update update, @Nullable Itemlist itemlist, @Nullable List<Config> config) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.platform = platform;
      this.country = country;
      this.language = language;
      this.remoteIp = remoteIp;
      this.sendbox = sendbox;
      this.project = project;
      this.maintenance = maintenance;
      this.update = update;
      this.itemlist = itemlist;
      this.config = config;
    }

    /**
     * Accessors exist for sendbox and the nested parts. platform, country, language and remoteIp
     * have none and are reached through their package-private fields.
     */
    @Nullable
    public Boolean sendbox() {
      return this.sendbox;
    }

    @Nullable
    public Project project() {
      return this.project;
    }

    @Nullable
    public Maintenance maintenance() {
      return this.maintenance;
    }

    @Nullable
    public Update update() {
      return this.update;
    }

    @Nullable
    public Itemlist itemlist() {
      return this.itemlist;
    }

    @Nullable
    public List<Config> config() {
      return this.config;
    }

    /**
     * Each nested object is null-guarded: when it is absent, null is passed in place of a
     * marshaller. Values are written in index order, 0 through 10.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], platform);
          writer.e(FIELDS[2], country);
          writer.e(FIELDS[3], language);
          writer.e(FIELDS[4], remoteIp);
          writer.d(FIELDS[5], sendbox);
          writer.g(FIELDS[6], project != null ? project.marshaller() : null);
          writer.g(FIELDS[7], maintenance != null ? maintenance.marshaller() : null);
          writer.g(FIELDS[8], update != null ? update.marshaller() : null);
          writer.g(FIELDS[9], itemlist != null ? itemlist.marshaller() : null);
          // The callback casts each config item to Config and hands its marshaller to
          // listItemWriter.
          writer.c(FIELDS[10], config, new b.b.a.i.o.b_2() {
            @Override
            public void a(Object item, b.b.a.i.o.a_2 listItemWriter) {
              listItemWriter.b(((Config) item).marshaller());
            }
          });
        }
      };
    }

    /**
     * Compares all eleven fields null-aware after typename. The nested objects compare recursively
     * through their own equals methods.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeV2) {
        InitializeV2 that = (InitializeV2) o;
        return this.typename.equals(that.typename)
         && ((this.platform == null) ? (that.platform == null) : this.platform.equals(that.platform))
         && ((this.country == null) ? (that.country == null) : this.country.equals(that.country))
         && ((this.language == null) ? (that.language == null) : this.language.equals(that.language))
         && ((this.remoteIp == null) ? (that.remoteIp == null) : this.remoteIp.equals(that.remoteIp))
         && ((this.sendbox == null) ? (that.sendbox == null) : this.sendbox.equals(that.sendbox))
         && ((this.project == null) ? (that.project == null) : this.project.equals(that.project))
         && ((this.maintenance == null) ? (that.maintenance == null) : this.maintenance.equals(that.maintenance))
         && ((this.update == null) ? (that.update == null) : this.update.equals(that.update))
         && ((this.itemlist == null) ? (that.itemlist == null) : this.itemlist.equals(that.itemlist))
         && ((this.config == null) ? (that.config == null) : this.config.equals(that.config));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (platform == null) ? 0 : platform.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (language == null) ? 0 : language.hashCode();
        h *= 1000003;
        h ^= (remoteIp == null) ? 0 : remoteIp.hashCode();
        h *= 1000003;
        h ^= (sendbox == null) ? 0 : sendbox.hashCode();
        h *= 1000003;
        h ^= (project == null) ? 0 : project.hashCode();
        h *= 1000003;
        h ^= (maintenance == null) ? 0 : maintenance.hashCode();
        h *= 1000003;
        h ^= (update == null) ? 0 : update.hashCode();
        h *= 1000003;
        h ^= (itemlist == null) ? 0 : itemlist.hashCode();
        h *= 1000003;
        h ^= (config == null) ? 0 : config.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("InitializeV2{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("platform=").append(platform).append(", ");
        builder.append("country=").append(country).append(", ");
        builder.append("language=").append(language).append(", ");
        builder.append("remote_ip=").append(remoteIp).append(", ");
        builder.append("sendbox=").append(sendbox).append(", ");
        builder.append("project=").append(project).append(", ");
        builder.append("maintenance=").append(maintenance).append(", ");
        builder.append("update=").append(update).append(", ");
        builder.append("itemlist=").append(itemlist).append(", ");
        builder.append("config=").append(config);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds one child mapper for each nested part. They are created along with this mapper and
     * reused on every call.
     */
    public static final class InitializeV2Mapper implements b.b.a.i.l<InitializeV2> {
      final Project.ProjectMapper projectMapper = new Project.ProjectMapper();

      final Maintenance.MaintenanceMapper maintenanceMapper = new Maintenance.MaintenanceMapper();

      final Update.UpdateMapper updateMapper = new Update.UpdateMapper();

      final Itemlist.ItemlistMapper itemlistMapper = new Itemlist.ItemlistMapper();

      final Config.ConfigMapper configMapper = new Config.ConfigMapper();

      @Override
      public InitializeV2 a(b.b.a.i.n reader) {
        // Scalars are read first, in FIELDS order; the nested objects and the list come after,
        // using the same indices as the FIELDS array.
        final String typename = reader.g(FIELDS[0]);
        final String platform = reader.g(FIELDS[1]);
        final String country = reader.g(FIELDS[2]);
        final String language = reader.g(FIELDS[3]);
        final String remoteIp = reader.g(FIELDS[4]);
        final Boolean sendbox = reader.e(FIELDS[5]);
        final Project project = reader.b(FIELDS[6], new b.b.a.i.n.c_2<Project>() {
          @Override
          public Project a(b.b.a.i.n reader) {
            return projectMapper.a(reader);
          }
        });
        final Maintenance maintenance = reader.b(FIELDS[7], new b.b.a.i.n.c_2<Maintenance>() {
          @Override
          public Maintenance a(b.b.a.i.n reader) {
            return maintenanceMapper.a(reader);
          }
        });
        final Update update = reader.b(FIELDS[8], new b.b.a.i.n.c_2<Update>() {
          @Override
          public Update a(b.b.a.i.n reader) {
            return updateMapper.a(reader);
          }
        });
        final Itemlist itemlist = reader.b(FIELDS[9], new b.b.a.i.n.c_2<Itemlist>() {
          @Override
          public Itemlist a(b.b.a.i.n reader) {
            return itemlistMapper.a(reader);
          }
        });
        // Each config element is read through a per-item reader and built by the shared
        // configMapper.
        final List<Config> config = reader.d(FIELDS[10], new b.b.a.i.n.b_2<Config>() {
          @Override
          public Config a(final b.b.a.i.n.a_2 listItemReader) {
            return listItemReader.b(new b.b.a.i.n.c_2<Config>() {
              @Override
              public Config a(b.b.a.i.n reader) {
                return configMapper.a(reader);
              }
            });
          }
        });
        // Arguments must follow the constructor's parameter order. Here that order matches FIELDS
        // index order.
        return new InitializeV2(typename, platform, country, language, remoteIp, sendbox, project, maintenance, update, itemlist, config);
      }
    }
  }

  /**
   * Object under InitializeV2.project. It holds four optional nested objects (AppId, PublicKey,
   * Ncp, Plugin) and the optional hashKey string.
   */
  public static class Project {
    /**
     * Indices 1, 2, 3 and 5 are nested objects read with i; index 4, hash_key, is a plain string
     * read with j.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.i("app_id", "app_id", null, true, Collections.emptyList()),
        b.b.a.i.k.i("public_key", "public_key", null, true, Collections.emptyList()),
        b.b.a.i.k.i("ncp", "ncp", null, true, Collections.emptyList()),
        b.b.a.i.k.j("hash_key", "hash_key", null, true, Collections.emptyList()),
        b.b.a.i.k.i("plugin", "plugin", null, true, Collections.emptyList())
        };

    @NotNull
    final String typename;

    /**
     * Uses AppId, not AppIdSummary. The two app_id selections in the query map to separate
     * classes.
     */
    @Nullable
    final AppId appId;

    @Nullable
    final PublicKey publicKey;

    @Nullable
    final Ncp ncp;

    /**
     * A plain optional string, unlike its neighbours in FIELDS, which are nested objects.
     */
    @Nullable
    final String hashKey;

    @Nullable
    final Plugin plugin;

    /**
     * Only typename is checked. Each nested object may be null.
     */
    public Project(@NotNull String typename, @Nullable AppId appId, @Nullable PublicKey publicKey,
        @Nullable Ncp ncp, @Nullable String hashKey, @Nullable Plugin plugin) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.appId = appId;
      this.publicKey = publicKey;
      this.ncp = ncp;
      this.hashKey = hashKey;
      this.plugin = plugin;
    }

    @Nullable
    public AppId appId() {
      return this.appId;
    }

    @Nullable
    public PublicKey publicKey() {
      return this.publicKey;
    }

    @Nullable
    public Ncp ncp() {
      return this.ncp;
    }

    @Nullable
    public String hashKey() {
      return this.hashKey;
    }

    @Nullable
    public Plugin plugin() {
      return this.plugin;
    }

    /**
     * Each nested marshaller is null-guarded. hash_key at index 4 is written with writer.e between
     * the nested objects, keeping index order.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.g(FIELDS[1], appId != null ? appId.marshaller() : null);
          writer.g(FIELDS[2], publicKey != null ? publicKey.marshaller() : null);
          writer.g(FIELDS[3], ncp != null ? ncp.marshaller() : null);
          writer.e(FIELDS[4], hashKey);
          writer.g(FIELDS[5], plugin != null ? plugin.marshaller() : null);
        }
      };
    }

    /**
     * Compares typename directly and the five optional fields null-aware. The nested objects
     * recurse into their own equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Project) {
        Project that = (Project) o;
        return this.typename.equals(that.typename)
         && ((this.appId == null) ? (that.appId == null) : this.appId.equals(that.appId))
         && ((this.publicKey == null) ? (that.publicKey == null) : this.publicKey.equals(that.publicKey))
         && ((this.ncp == null) ? (that.ncp == null) : this.ncp.equals(that.ncp))
         && ((this.hashKey == null) ? (that.hashKey == null) : this.hashKey.equals(that.hashKey))
         && ((this.plugin == null) ? (that.plugin == null) : this.plugin.equals(that.plugin));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (appId == null) ? 0 : appId.hashCode();
        h *= 1000003;
        h ^= (publicKey == null) ? 0 : publicKey.hashCode();
        h *= 1000003;
        h ^= (ncp == null) ? 0 : ncp.hashCode();
        h *= 1000003;
        h ^= (hashKey == null) ? 0 : hashKey.hashCode();
        h *= 1000003;
        h ^= (plugin == null) ? 0 : plugin.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Project{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("app_id=").append(appId).append(", ");
        builder.append("public_key=").append(publicKey).append(", ");
        builder.append("ncp=").append(ncp).append(", ");
        builder.append("hash_key=").append(hashKey).append(", ");
        builder.append("plugin=").append(plugin);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds one mapper per nested type. They are reused for each Project this mapper reads.
     */
    public static final class ProjectMapper implements b.b.a.i.l<Project> {
      final AppId.AppIdMapper appIdMapper = new AppId.AppIdMapper();

      final PublicKey.PublicKeyMapper publicKeyMapper = new PublicKey.PublicKeyMapper();

      final Ncp.NcpMapper ncpMapper = new Ncp.NcpMapper();

      final Plugin.PluginMapper pluginMapper = new Plugin.PluginMapper();

      @Override
      public Project a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final AppId appId = reader.b(FIELDS[1], new b.b.a.i.n.c_2<AppId>() {
          @Override
          public AppId a(b.b.a.i.n reader) {
            return appIdMapper.a(reader);
          }
        });
        final PublicKey publicKey = reader.b(FIELDS[2], new b.b.a.i.n.c_2<PublicKey>() {
          @Override
          public PublicKey a(b.b.a.i.n reader) {
            return publicKeyMapper.a(reader);
          }
        });
        final Ncp ncp = reader.b(FIELDS[3], new b.b.a.i.n.c_2<Ncp>() {
          @Override
          public Ncp a(b.b.a.i.n reader) {
            return ncpMapper.a(reader);
          }
        });
        // Read between the nested objects so that reading follows FIELDS index order.
        final String hashKey = reader.g(FIELDS[4]);
        final Plugin plugin = reader.b(FIELDS[5], new b.b.a.i.n.c_2<Plugin>() {
          @Override
          public Plugin a(b.b.a.i.n reader) {
            return pluginMapper.a(reader);
          }
        });
        return new Project(typename, appId, publicKey, ncp, hashKey, plugin);
      }
    }
  }

  /**
   * Holds the two variable values twice: in plain fields that a() writes out, and in valueMap,
   * which b() exposes.
   */
  public static final class Variables extends b.b.a.i.g_2.b_2 {
    /**
     * A LinkedHashMap keeps insertion order, so entries appear as projectId, then storeId.
     * transient leaves it out of Java serialization. Its keys must match the names a() writes and
     * the $-variables in the query text.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull
    private final String projectId;

    @NotNull
    private final String storeId;

     /**
      * Package-private, and performs no checks. The InventoryConfig constructor checks both values
      * before calling it.
      */
     Variables(@NotNull String projectId, @NotNull String storeId) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
    }

    /**
     * Each call returns a new object that passes both values by name to writer.a, projectId first.
     */
    @Override
    public b.b.a.i.c_2 a() {
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          writer.a("projectId", projectId);
          writer.a("storeId", storeId);
        }
      };
    }

    /**
     * Returns a read-only view. Calls that try to modify it throw UnsupportedOperationException,
     * while reads reflect valueMap, which is filled only in the constructor.
     */
    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * The app_id object inside Update.project_id. It has the same three optional strings as AppId
   * but no accessor methods; its fields are package-private.
   */
  public static class AppIdSummary {
    /**
     * The same layout as AppId: index 0 is __typename and indices 1 to 3 are google, one and
     * galaxy.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("google", "google", null, true, Collections.emptyList()),
        b.b.a.i.k.j("one", "one", null, true, Collections.emptyList()),
        b.b.a.i.k.j("galaxy", "galaxy", null, true, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @Nullable
    final String google;

    @Nullable
    final String one;

    @Nullable
    final String galaxy;

    /**
     * Only typename is checked. The three strings may be null.
     */
    public AppIdSummary(@NotNull String typename, @Nullable String google, @Nullable String one,
        @Nullable String galaxy) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    /**
     * Writes all four strings with writer.e in index order.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], google);
          writer.e(FIELDS[2], one);
          writer.e(FIELDS[3], galaxy);
        }
      };
    }

    /**
     * Because of the instanceof test, an AppIdSummary never equals an AppId, even when their
     * strings match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AppIdSummary) {
        AppIdSummary that = (AppIdSummary) o;
        return this.typename.equals(that.typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // The prefix is "App_id1{", which distinguishes it from AppId's "App_id{" in printed output.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("App_id1{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("google=").append(google).append(", ");
        builder.append("one=").append(one).append(", ");
        builder.append("galaxy=").append(galaxy);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds no state. ProjectIdMapper keeps one instance of it for the app_id entry.
     */
    public static final class AppIdSummaryMapper implements b.b.a.i.l<AppIdSummary> {
      @Override
      public AppIdSummary a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final String google = reader.g(FIELDS[1]);
        final String one = reader.g(FIELDS[2]);
        final String galaxy = reader.g(FIELDS[3]);
        return new AppIdSummary(typename, google, one, galaxy);
      }
    }
  }

  public static final class Builder {
    @NotNull
    private String projectId;

    @NotNull
    private String storeId;

    /**
     * Package-private, so code outside the package gets a Builder only through
     * InventoryConfig.builder().
     */
    Builder() {
    }

    /**
     * Returns this so calls can be chained. A second call overwrites the earlier value.
     */
    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder storeId(@NotNull String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * Runs the check call on both values with the same messages as the constructor, which then
     * checks them again. Each build() returns a new InventoryConfig from the current values, so
     * one Builder can produce several instances.
     */
    public InventoryConfig build() {
      b.b.a.i.r.g_2.b(projectId, "projectId == null");
      b.b.a.i.r.g_2.b(storeId, "storeId == null");
      return new InventoryConfig(projectId, storeId);
    }
  }

  /**
   * One entry of the Itemlist.galaxy list. It has the same two required strings as GoogleItem and
   * OneItem.
   */
  public static class GalaxyItem {
    /**
     * Both entries have false as the fourth argument: __typename at index 0 and store_item_id at
     * index 1.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("store_item_id", "store_item_id", null, false, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @NotNull
    final String storeItemId;

    /**
     * Both values go through the check call before being stored.
     */
    public GalaxyItem(@NotNull String typename, @NotNull String storeItemId) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.storeItemId = b.b.a.i.r.g_2.b(storeItemId, "store_item_id == null");
    }

    @NotNull
    public String storeItemId() {
      return this.storeItemId;
    }

    /**
     * Writes typename and storeItemId, in that order, with writer.e.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], storeItemId);
        }
      };
    }

    /**
     * Compares both strings directly. instanceof GalaxyItem keeps the other item classes unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GalaxyItem) {
        GalaxyItem that = (GalaxyItem) o;
        return this.typename.equals(that.typename)
         && this.storeItemId.equals(that.storeItemId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same two-field scheme as OneItem and GoogleItem, so equal strings give equal hashes
      // across the three classes.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= storeItemId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The prefix is "Galaxy{", not the class name.
        StringBuilder builder = new StringBuilder("Galaxy{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("store_item_id=").append(storeItemId);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds no state. ItemlistMapper reuses one instance of it for the whole galaxy list.
     */
    public static final class GalaxyItemMapper implements b.b.a.i.l<GalaxyItem> {
      @Override
      public GalaxyItem a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final String storeItemId = reader.g(FIELDS[1]);
        return new GalaxyItem(typename, storeItemId);
      }
    }
  }

  /**
   * Object under InitializeV2.maintenance: an optional Store, an optional Message list and four
   * optional strings. startedAt and endedAt are kept as strings; nothing here parses them.
   */
  public static class Maintenance {
    /**
     * Index 1 (store) is a nested object read with i, and index 3 (message) is a list read with h.
     * The other optional entries are strings.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.i("store", "store", null, true, Collections.emptyList()),
        b.b.a.i.k.j("store_id", "store_id", null, true, Collections.emptyList()),
        b.b.a.i.k.h("message", "message", null, true, Collections.emptyList()),
        b.b.a.i.k.j("url", "url", null, true, Collections.emptyList()),
        b.b.a.i.k.j("startedAt", "startedAt", null, true, Collections.emptyList()),
        b.b.a.i.k.j("endedAt", "endedAt", null, true, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @Nullable
    final Store store;

    @Nullable
    final String storeId;

    @Nullable
    final List<Message> message;

    @Nullable
    final String url;

    @Nullable
    final String startedAt;

    @Nullable
    final String endedAt;

    /**
     * Only typename is checked. The Message list is assigned as given.
     */
    public Maintenance(@NotNull String typename, @Nullable Store store, @Nullable String storeId,
        @Nullable List<Message> message, @Nullable String url, @Nullable String startedAt,
        @Nullable String endedAt) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.store = store;
      this.storeId = storeId;
      this.message = message;
      this.url = url;
      this.startedAt = startedAt;
      this.endedAt = endedAt;
    }

    @Nullable
    public Store store() {
      return this.store;
    }

    @Nullable
    public List<Message> message() {
      return this.message;
    }

    @Nullable
    public String url() {
      return this.url;
    }

    @Nullable
    public String startedAt() {
      return this.startedAt;
    }

    @Nullable
    public String endedAt() {
      return this.endedAt;
    }

    /**
     * The nested store is null-guarded. Each Message list item is cast to Message and written
     * through its marshaller.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.g(FIELDS[1], store != null ? store.marshaller() : null);
          writer.e(FIELDS[2], storeId);
          writer.c(FIELDS[3], message, new b.b.a.i.o.b_2() {
            @Override
            public void a(Object item, b.b.a.i.o.a_2 listItemWriter) {
              listItemWriter.b(((Message) item).marshaller());
            }
          });
          writer.e(FIELDS[4], url);
          writer.e(FIELDS[5], startedAt);
          writer.e(FIELDS[6], endedAt);
        }
      };
    }

    /**
     * message is compared with List.equals, so the order of the messages matters.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Maintenance) {
        Maintenance that = (Maintenance) o;
        return this.typename.equals(that.typename)
         && ((this.store == null) ? (that.store == null) : this.store.equals(that.store))
         && ((this.storeId == null) ? (that.storeId == null) : this.storeId.equals(that.storeId))
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.startedAt == null) ? (that.startedAt == null) : this.startedAt.equals(that.startedAt))
         && ((this.endedAt == null) ? (that.endedAt == null) : this.endedAt.equals(that.endedAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (store == null) ? 0 : store.hashCode();
        h *= 1000003;
        h ^= (storeId == null) ? 0 : storeId.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (startedAt == null) ? 0 : startedAt.hashCode();
        h *= 1000003;
        h ^= (endedAt == null) ? 0 : endedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Maintenance{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("store=").append(store).append(", ");
        builder.append("store_id=").append(storeId).append(", ");
        builder.append("message=").append(message).append(", ");
        builder.append("url=").append(url).append(", ");
        builder.append("startedAt=").append(startedAt).append(", ");
        builder.append("endedAt=").append(endedAt);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds one Store mapper and one Message mapper, reused across reads.
     */
    public static final class MaintenanceMapper implements b.b.a.i.l<Maintenance> {
      final Store.StoreMapper storeMapper = new Store.StoreMapper();

      final Message.MessageMapper messageMapper = new Message.MessageMapper();

      @Override
      public Maintenance a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final Store store = reader.b(FIELDS[1], new b.b.a.i.n.c_2<Store>() {
          @Override
          public Store a(b.b.a.i.n reader) {
            return storeMapper.a(reader);
          }
        });
        final String storeId = reader.g(FIELDS[2]);
        // Each message element is read through a per-item reader and built by messageMapper.
        final List<Message> message = reader.d(FIELDS[3], new b.b.a.i.n.b_2<Message>() {
          @Override
          public Message a(final b.b.a.i.n.a_2 listItemReader) {
            return listItemReader.b(new b.b.a.i.n.c_2<Message>() {
              @Override
              public Message a(b.b.a.i.n reader) {
                return messageMapper.a(reader);
              }
            });
          }
        });
        final String url = reader.g(FIELDS[4]);
        final String startedAt = reader.g(FIELDS[5]);
        final String endedAt = reader.g(FIELDS[6]);
        return new Maintenance(typename, store, storeId, message, url, startedAt, endedAt);
      }
    }
  }

  /**
   * Object under Project.public_key with two optional strings. Only one has an accessor; google is
   * reached through its package-private field.
   */
  public static class PublicKey {
    /**
     * Index 0 is __typename, 1 is google and 2 is one. The marshaller and PublicKeyMapper both
     * rely on this order.
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.j("google", "google", null, true, Collections.emptyList()),
        b.b.a.i.k.j("one", "one", null, true, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @Nullable
    final String google;

    @Nullable
    final String one;

    /**
     * Only typename is checked. google and one may be null.
     */
    public PublicKey(@NotNull String typename, @Nullable String google, @Nullable String one) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.google = google;
      this.one = one;
    }

    @Nullable
    public String one() {
      return this.one;
    }

    /**
     * Writes the three strings with writer.e in index order.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.e(FIELDS[1], google);
          writer.e(FIELDS[2], one);
        }
      };
    }

    /**
     * Null-aware comparison of google and one after a direct typename comparison.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PublicKey) {
        PublicKey that = (PublicKey) o;
        return this.typename.equals(that.typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // The prefix is "Public_key{".
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Public_key{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("google=").append(google).append(", ");
        builder.append("one=").append(one);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds no state. It reads three strings and passes them to the constructor.
     */
    public static final class PublicKeyMapper implements b.b.a.i.l<PublicKey> {
      @Override
      public PublicKey a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final String google = reader.g(FIELDS[1]);
        final String one = reader.g(FIELDS[2]);
        return new PublicKey(typename, google, one);
      }
    }
  }

  /**
   * The required project_id object inside Update. It holds an optional AppIdSummary.
   */
  public static class ProjectId {
    /**
     * Index 1 is app_id, a nested object marked optional (true).
     */
    static final b.b.a.i.k[] FIELDS = new b.b.a.i.k[] {
        b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
        b.b.a.i.k.i("app_id", "app_id", null, true, Collections.emptyList())
        };

    @NotNull
    final String typename;

    @Nullable
    final AppIdSummary appId;

    /**
     * typename is checked. appId may be null.
     */
    public ProjectId(@NotNull String typename, @Nullable AppIdSummary appId) {
      this.typename = b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.appId = appId;
    }

    /**
     * The nested appId is null-guarded; null is written in its place when it is absent.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e(FIELDS[0], typename);
          writer.g(FIELDS[1], appId != null ? appId.marshaller() : null);
        }
      };
    }

    /**
     * Compares typename directly and appId null-aware, recursing into AppIdSummary.equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProjectId) {
        ProjectId that = (ProjectId) o;
        return this.typename.equals(that.typename)
         && ((this.appId == null) ? (that.appId == null) : this.appId.equals(that.appId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (appId == null) ? 0 : appId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // The prefix is "Project_id{".
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Project_id{");
        builder.append("__typename=").append(typename).append(", ");
        builder.append("app_id=").append(appId);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds one AppIdSummaryMapper, reused for each ProjectId it reads.
     */
    public static final class ProjectIdMapper implements b.b.a.i.l<ProjectId> {
      final AppIdSummary.AppIdSummaryMapper appIdSummaryMapper = new AppIdSummary.AppIdSummaryMapper();

      @Override
      public ProjectId a(b.b.a.i.n reader) {
        final String typename = reader.g(FIELDS[0]);
        final AppIdSummary appId = reader.b(FIELDS[1], new b.b.a.i.n.c_2<AppIdSummary>() {
          @Override
          public AppIdSummary a(b.b.a.i.n reader) {
            return appIdSummaryMapper.a(reader);
          }
        });
        return new ProjectId(typename, appId);
      }
    }
  }

  /**
   * Top of the response tree and the type that d() casts to. Unlike every other class here, it
   * holds no __typename, because the query's root selection does not ask for one.
   */
  public static class Data implements b.b.a.i.g_2.a_2 {
    /**
     * Assigned only in the static block below, where the field's arguments are built first.
     */
    static final b.b.a.i.k[] FIELDS;

    static {
      // Builds the arguments for the single root field. Each variable entry pairs kind "Variable"
      // with a variableName that matches both a $-variable in the query text and a key in
      // Variables.
      b.b.a.i.r.f_2 arguments = new b.b.a.i.r.f_2<>(2);
      b.b.a.i.r.f_2 projectIdArgument = new b.b.a.i.r.f_2<>(2);
      projectIdArgument.b("kind", "Variable");
      projectIdArgument.b("variableName", "projectId");
      arguments.b("projectId", projectIdArgument.a());
      b.b.a.i.r.f_2 storeIdArgument = new b.b.a.i.r.f_2<>(2);
      storeIdArgument.b("kind", "Variable");
      storeIdArgument.b("variableName", "storeId");
      arguments.b("storeId", storeIdArgument.a());
      // The only FIELDS entry in this file whose third argument is not null: it carries the
      // arguments built above.
      FIELDS = new b.b.a.i.k[] {
          b.b.a.i.k.i("initializeV2", "initializeV2", arguments.a(), true, Collections.emptyList())
          };
    }

    /**
     * May be null. Callers must check initializeV2() before going into the tree.
     */
    @Nullable
    final InitializeV2 initializeV2;

    public Data(@Nullable InitializeV2 initializeV2) {
      this.initializeV2 = initializeV2;
    }

    @Nullable
    public InitializeV2 initializeV2() {
      return this.initializeV2;
    }

    /**
     * The root marshaller. When initializeV2 is null it writes null in place of a nested
     * marshaller.
     */
    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.g(FIELDS[0], initializeV2 != null ? initializeV2.marshaller() : null);
        }
      };
    }

    /**
     * The only field compared is initializeV2, null-aware. Two Data objects both holding null are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.initializeV2 == null) ? (that.initializeV2 == null) : this.initializeV2.equals(that.initializeV2));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (initializeV2 == null) ? 0 : initializeV2.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Data{");
        builder.append("initializeV2=").append(initializeV2);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    /**
     * Lazy cache for toString; null until first built.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Each DataMapper creates its own InitializeV2Mapper. Because b() returns a new DataMapper on
     * each call, every call gets a fresh tree of mappers.
     */
    public static final class DataMapper implements b.b.a.i.l<Data> {
      final InitializeV2.InitializeV2Mapper initializeV2Mapper = new InitializeV2.InitializeV2Mapper();

      @Override
      public Data a(b.b.a.i.n reader) {
        // The root object is read through reader.b with a callback that hands the nested reader to
        // initializeV2Mapper.
        final InitializeV2 initializeV2 = reader.b(FIELDS[0], new b.b.a.i.n.c_2<InitializeV2>() {
          @Override
          public InitializeV2 a(b.b.a.i.n reader) {
            return initializeV2Mapper.a(reader);
          }
        });
        return new Data(initializeV2);
      }
    }
  }
}
