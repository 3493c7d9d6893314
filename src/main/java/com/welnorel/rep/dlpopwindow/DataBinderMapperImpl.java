/*
 * Maps this module's two layouts to their binding classes and translates between binding ids, tags
 * and names. A layout resource id is first turned into a small local constant through a lookup
 * table. The root view's tag is then checked against the expected tag before the matching binding
 * is built. Reverse tables turn a tag back into a layout id and a variable id back into its name.
 * The base adapters mapper is listed as a dependency.
 */
package com.welnorel.rep.dlpopwindow;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnorel.rep.dlpopwindow.databinding.PopItemBindingImpl;
import com.welnorel.rep.dlpopwindow.databinding.PopWindowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_POPITEM = 1;

  private static final int LAYOUT_POPWINDOW = 2;

  /**
   * Keyed by R.layout id; SparseIntArray returns 0 for absent keys, so 0 means the layout is not
   * one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnorel.rep.dlpopwindow.R.layout.pop_item, LAYOUT_POPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnorel.rep.dlpopwindow.R.layout.pop_window, LAYOUT_POPWINDOW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts yield 0 here and fall through to return null.
    if(localizedLayoutId > 0) {
      // A view without a tag cannot be matched to a binding, so this fails fast instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_POPITEM: {
          if ("layout/pop_item_0".equals(tag)) {
            return new PopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPWINDOW: {
          if ("layout/pop_window_0".equals(tag)) {
            return new PopWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_window is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty view arrays produce no binding.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returns 0 when the tag has no entry, the same value used for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray gives null for any id other than 0 or 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is returned so the framework consults it as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "popItem");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/pop_item_0", com.welnorel.rep.dlpopwindow.R.layout.pop_item);
      sKeys.put("layout/pop_window_0", com.welnorel.rep.dlpopwindow.R.layout.pop_window);
    }
  }
}
