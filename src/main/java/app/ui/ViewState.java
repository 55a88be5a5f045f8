/*
 * Singleton holding mutable image-viewer settings: visibility, resource id, column count, index,
 * items and loader; reset restores defaults but keeps the loader.
 */
package app.ui;

import java.util.List;

import com.king.image.imageviewer.loader.ImageLoader;

public enum ViewState {
  INSTANCE;

  public boolean visible;
  public int resId = 2131886375;
  public int columns = 3;
  public int index;
  public List<?> items;
  public ImageLoader holder;

  public final void reset() {
    visible = false;
    items = null;
    index = 0;
    resId = 2131886375;
    columns = 3;
  }
}
