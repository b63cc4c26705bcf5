/*
 * Read-only view of an image source's name, URL and Image list. Redeclaring equals and hashCode as
 * abstract makes every subclass define them.
 */
package io.lorrerel.common;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class ImageInfo {
  @Nullable
  public abstract String getName();

  @Nullable
  public abstract String getUrl();

  @Nullable
  public abstract List<Image> getImages();

  @Override
  public abstract boolean equals(Object o);

  @Override
  public abstract int hashCode();
}
