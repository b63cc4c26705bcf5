/*
 * Value object for one image entry, with a required type name and an optional language, value and
 * default flag. equals compares all four fields, while hashCode and toString each compute their
 * result once and cache it in volatile fields.
 */
package io.lorrerel.common;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Image {
  // response field definitions
  static {
    b.b.a.i.k.j("__typename", "__typename", null, false, Collections.emptyList());
    b.b.a.i.k.j("lang", "lang", null, true, Collections.emptyList());
    b.b.a.i.k.j("value", "value", null, true, Collections.emptyList());
    b.b.a.i.k.d("default", "default", null, true, Collections.emptyList());
  }

  @NotNull
  String __typename;

  @Nullable
  String lang;

  @Nullable
  String value;

  @Nullable
  Boolean isDefault;

  /**
   * These caches are never recomputed, so the fields must not change after the first hashCode or
   * toString call.
   */
  private volatile String $toString;

  private volatile int $hashCode;

  private volatile boolean $hashCodeMemoized;

  public @Nullable Boolean getIsDefault() {
      return isDefault;
  }

  public @Nullable String getLang() {
      return lang;
  }

  public @Nullable String getValue() {
      return value;
  }

  /**
   * __typename is dereferenced without a null check, so a null __typename throws
   * NullPointerException here and in hashCode; the nullable fields compare equal when both are
   * null.
   */
  @Override
  public boolean equals(Object o) {
      if (o == this) {
          return true;
      }
      if (o instanceof Image) {
          Image that = (Image) o;
          return this.__typename.equals(that.__typename)
           && ((this.lang == null) ? (that.lang == null) : this.lang.equals(that.lang))
           && ((this.value == null) ? (that.value == null) : this.value.equals(that.value))
           && ((this.isDefault == null) ? (that.isDefault == null) : this.isDefault.equals(that.isDefault));
      }
      return false;
  }

  /**
   * Each step multiplies by 1000003 and then XORs in one field's hash, with int overflow wrapping.
   * A null field adds 0 but is still multiplied through, so field position matters. $hashCode is
   * written before the flag, so a thread that sees the flag also sees the hash, and two racing
   * threads compute equal values.
   */
  @Override
  public int hashCode() {
      if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.__typename.hashCode();
          h *= 1000003;
          h ^= (lang == null) ? 0 : lang.hashCode();
          h *= 1000003;
          h ^= (value == null) ? 0 : value.hashCode();
          h *= 1000003;
          h ^= (isDefault == null) ? 0 : isDefault.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
      }
      return $hashCode;
  }

  @Override
  public String toString() {
      if ($toString == null) {
          $toString = "Image{"
              + "__typename=" + __typename + ", "
              + "lang=" + lang + ", "
              + "value=" + value + ", "
              + "default_=" + isDefault
              + "}";
      }
      return $toString;
  }
}
