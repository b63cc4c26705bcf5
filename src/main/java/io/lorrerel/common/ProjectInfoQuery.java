/*
 * Describes the ProjectInfo GraphQL query, which asks for a project's __typename, ncp_project_id
 * and extra_permission by an optional id. Builder collects the id, the constructor wraps it in
 * Variables, and Variables exposes it both as a read-only map and through a writer callback. Data
 * and Project hold the result in final fields. DataMapper and ProjectMapper build them from the
 * reader passed in, and their marshallers write the fields back in the same order as
 * $responseFields.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProjectInfoQuery implements b.b.a.i.i {
  /**
   * Returns ProjectInfo, the same operation name that the query text from c() uses.
   */
  public static final b.b.a.i.h OPERATION_NAME = new b.b.a.i.h() {
    @Override
    public String name() {
      return "ProjectInfo";
    }
  };

  private final ProjectInfoQuery.Variables variables;

  public ProjectInfoQuery(@NotNull b.b.a.i.b_2<String> id) {
    b.b.a.i.r.g_2.b(id, "id == null");
    variables = new ProjectInfoQuery.Variables(id);
  }

  @Override
  public String a() {
    return "0e2e0a1f9a5d873fcc0dd2f431908b5de6ee7f293610f7e9231641f700a8c15b";
  }

  /**
   * Declares $id as a nullable ID and selects the three fields listed in Project.$responseFields,
   * in the same order.
   */
  @Override
  public String c() {
    return "query ProjectInfo($id: ID) {\n"
        + "  project(id: $id) {\n"
        + "    __typename\n"
        + "    ncp_project_id\n"
        + "    extra_permission\n"
        + "  }\n"
        + "}";
  }

  /**
   * The cast means any response other than Data throws ClassCastException. readData returns its
   * argument unchanged and its result is not used, so the same object comes back.
   */
  @Override
  public Object d(b.b.a.i.g_2.a_2 response) {
    Data data = (Data) response;
    readData(data);
    return data;
  }

  public Data readData(Data data) {
    return data;
  }

  /**
   * Each call makes a new DataMapper with its own ProjectMapper.
   */
  @Override
  public b.b.a.i.l<Data> b() {
    return new Data.DataMapper();
  }

  @Override
  public b.b.a.i.h name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ProjectInfoQuery.Variables e() {
    return variables;
  }

  public static final class Builder {
    /**
     * If setId is never called, build passes along the value made by b.b.a.i.b_2.a().
     */
    private b.b.a.i.b_2<String> id = b.b.a.i.b_2.a();

    Builder() {
    }

    /**
     * Returns this, so calls can chain into build().
     */
    public Builder setId(@Nullable String id) {
      this.id = b.b.a.i.b_2.b(id);
      return this;
    }

    public ProjectInfoQuery build() {
      return new ProjectInfoQuery(id);
    }
  }

  public static final class Variables extends b.b.a.i.g_2.b_2 {
    /**
     * LinkedHashMap keeps insertion order, and transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final b.b.a.i.b_2<String> id;

    Variables(b.b.a.i.b_2<String> id) {
      this.id = id;
      // The id key enters the map only when the wrapper's b flag is true, and its value id.a may
      // be null.
      if (id.b) {
        valueMap.put("id", id.a);
      }
    }

    @Override
    public b.b.a.i.c_2 a() {
      return new b.b.a.i.c_2() {
        @Override
        public void a(b.b.a.i.d_2 writer) {
          if (id.b) {
            // The conditional yields id.a in both branches. As with the map, nothing is written
            // while b is false.
            writer.c("id", CustomType.ID, id.a != null ? id.a : null);
          }
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view, so they cannot change the entries.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements b.b.a.i.g_2.a_2 {
    static final b.b.a.i.k[] $responseFields;
    static {
      // The kind/Variable and variableName/id pairs, nested under the key id, mirror the
      // project(id: $id) argument in the query text. They are attached to the single project
      // entry.
      b.b.a.i.r.f_2 fieldBuilder0 = new b.b.a.i.r.f_2<>(2);
      fieldBuilder0.b("kind", "Variable");
      fieldBuilder0.b("variableName", "id");
      b.b.a.i.r.f_2 fieldBuilder1 = new b.b.a.i.r.f_2<>(1);
      fieldBuilder1.b("id", fieldBuilder0.a());
      $responseFields = new b.b.a.i.k[] {
        b.b.a.i.k.i("project", "project", fieldBuilder1.a(), true, Collections.emptyList())
      };
    }

    @Nullable
    final Project project;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable Project project) {
      this.project = project;
    }

    public @Nullable Project getProject() {
      return project;
    }

    /**
     * Writes the project entry through Project's marshaller, or null when there is no project.
     */
    @Override
    public b.b.a.i.m a() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.g($responseFields[0], project != null ? project.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.project == null) ? (that.project == null) : this.project.equals(that.project);
      }
      return false;
    }

    /**
     * With no project, the hash is 1 * 1000003 ^ 0 = 1000003. Data and Project fields are all
     * final, so the cached value stays valid.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (project == null) ? 0 : project.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "project=" + project
          + "}";
      }
      return $toString;
    }

    public static final class DataMapper implements b.b.a.i.l<Data> {
      /**
       * Created once for each DataMapper and reused by the nested callback for every project value
       * it reads.
       */
      final Project.ProjectMapper projectFieldMapper = new Project.ProjectMapper();

      @Override
      public Data a(b.b.a.i.n reader) {
        final Project project = reader.b($responseFields[0], new b.b.a.i.n.c_2<Project>() {
          @Override
          public Project a(b.b.a.i.n reader) {
            return projectFieldMapper.a(reader);
          }
        });
        return new Data(project);
      }
    }
  }

  public static class Project {
    static final b.b.a.i.k[] $responseFields = {
      b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList()),
      b.b.a.i.k.j("ncp_project_id", "ncp_project_id", null, true, Collections.emptyList()),
      b.b.a.i.k.j("extra_permission", "extra_permission", null, true, Collections.emptyList())
    };

    /**
     * These fields are final and set only in the constructor, so the cached hash and string below
     * stay valid.
     */
    @NotNull
    final String typename;

    @Nullable
    final String ncpProjectId;

    @Nullable
    final String extraPermission;

    public Project(@NotNull String typename, @Nullable String ncpProjectId,
        @Nullable String extraPermission) {
      b.b.a.i.r.g_2.b(typename, "__typename == null");
      this.typename = typename;
      this.ncpProjectId = ncpProjectId;
      this.extraPermission = extraPermission;
    }

    public @Nullable String getNcpProjectId() {
      return ncpProjectId;
    }

    public @Nullable String getExtraPermission() {
      return extraPermission;
    }

    /**
     * Writes typename, ncpProjectId and extraPermission under $responseFields entries 0, 1 and 2,
     * the order in which ProjectMapper takes them.
     */
    public b.b.a.i.m marshaller() {
      return new b.b.a.i.m() {
        @Override
        public void a(b.b.a.i.o writer) {
          writer.e($responseFields[0], typename);
          writer.e($responseFields[1], ncpProjectId);
          writer.e($responseFields[2], extraPermission);
        }
      };
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Project) {
        Project that = (Project) o;
        return this.typename.equals(that.typename)
         && ((this.ncpProjectId == null) ? (that.ncpProjectId == null) : this.ncpProjectId.equals(that.ncpProjectId))
         && ((this.extraPermission == null) ? (that.extraPermission == null) : this.extraPermission.equals(that.extraPermission));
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
        h ^= (ncpProjectId == null) ? 0 : ncpProjectId.hashCode();
        h *= 1000003;
        h ^= (extraPermission == null) ? 0 : extraPermission.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Project{"
           + "__typename=" + typename + ", "
           + "ncp_project_id=" + ncpProjectId + ", "
           + "extra_permission=" + extraPermission
          + "}";
      }
      return $toString;
    }

    public static final class ProjectMapper implements b.b.a.i.l<Project> {
      /**
       * Takes the three values by index from $responseFields and passes them to the constructor in
       * the same order.
       */
      @Override
      public Project a(b.b.a.i.n reader) {
        final String typename = reader.g($responseFields[0]);
        final String ncpProjectId = reader.g($responseFields[1]);
        final String extraPermission = reader.g($responseFields[2]);
        return new Project(typename, ncpProjectId, extraPermission);
      }
    }
  }
}
