/*
 * Holds one edge of a notice response: a typename and an optional ImageInfo node. It compares and
 * hashes them with the same 1000003 multiply-and-XOR scheme as the query's Edge, and caches
 * hashCode and toString after first use.
 */
package io.lorrerel.common;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NoticeEdge {
  /**
   * The class declares no constructor, so typename must be assigned before equals or hashCode,
   * which dereference it. Changes to either field after the first hashCode or toString call do not
   * reach the cached values.
   */
  @NotNull
  String typename;
  @Nullable
  ImageInfo node;
  private volatile String cachedToString;
  private volatile int cachedHashCode;
  private volatile boolean hashCodeComputed;

  // Response field definitions are built but not kept.
  static {
    b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList());
    b.b.a.i.k.i("node", "node", null, true, Collections.emptyList());
  }

  @Nullable
  public ImageInfo getNode() {
    return this.node;
  }

  public boolean equals(Object o) {
    if(o == this) {
      return true;
    } else if(!(o instanceof NoticeEdge)) {
      return false;
    } else {
      NoticeEdge that = (NoticeEdge)o;
      return this.typename.equals(that.typename) && (this.node == null?that.node == null:this.node.equals(that.node));
    }
  }

  public int hashCode() {
    if(!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.node == null?0:this.node.hashCode();
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    }

    return this.cachedHashCode;
  }

  public String toString() {
    if(this.cachedToString == null) {
      this.cachedToString = "Edge{__typename=" + this.typename + ", node=" + this.node + "}";
    }

    return this.cachedToString;
  }
}
