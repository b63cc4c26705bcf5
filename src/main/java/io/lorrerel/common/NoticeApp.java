/*
 * Value object for a notice collection: a type name, a total count, a base URL and an optional
 * list of NoticeEdge items. equals works field by field, and hashCode and toString are computed
 * once and then cached.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NoticeApp {
  // response field definitions
  static {
    b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList());
    b.b.a.i.k.g("totalCount", "totalCount", null, false, Collections.emptyList());
    b.b.a.i.k.j("baseUrl", "baseUrl", null, false, Collections.emptyList());
    b.b.a.i.k.h("edges", "edges", null, true, Collections.emptyList());
  }

  @NotNull
  String __typename;

  /**
   * totalCount is an int, so equals compares it with == and hashCode XORs it in directly; a count
   * of 5 XORs in 5.
   */
  int totalCount;

  @NotNull
  String baseUrl;

  @Nullable
  List<NoticeEdge> edges;

  /**
   * The cached values are never recomputed, so neither the fields nor the edges list may change
   * after the first hashCode or toString call.
   */
  private volatile String $toString;

  private volatile int $hashCode;

  private volatile boolean $hashCodeMemoized;

  public @NotNull String getBaseUrl() {
      return baseUrl;
  }

  public @Nullable List<NoticeEdge> getEdges() {
      return edges;
  }

  /**
   * __typename and baseUrl are dereferenced without null checks, so either one being null throws
   * NullPointerException here and in hashCode. edges is compared through List.equals, element by
   * element in order.
   */
  @Override
  public boolean equals(Object o) {
      if (o == this) {
          return true;
      }
      if (o instanceof NoticeApp) {
          NoticeApp that = (NoticeApp) o;
          return this.__typename.equals(that.__typename)
           && this.totalCount == that.totalCount
           && this.baseUrl.equals(that.baseUrl)
           && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
      }
      return false;
  }

  @Override
  public int hashCode() {
      if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.__typename.hashCode();
          h *= 1000003;
          h ^= this.totalCount;
          h *= 1000003;
          h ^= this.baseUrl.hashCode();
          h *= 1000003;
          h ^= (edges == null) ? 0 : edges.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
      }
      return $hashCode;
  }

  @Override
  public String toString() {
      if ($toString == null) {
          $toString = "NoticeApp{"
              + "__typename=" + __typename + ", "
              + "totalCount=" + totalCount + ", "
              + "baseUrl=" + baseUrl + ", "
              + "edges=" + edges
              + "}";
      }
      return $toString;
  }
}
