/*
 * Exposes the pop_window layout's background container and recycler view, with static factories
 * that inflate or bind that layout. Overloads without a component pass the default binding
 * component to the deprecated variants, which delegate to ViewDataBinding with
 * R.layout.pop_window. The class holds only view references and no bound variables.
 */
package com.welnorel.rep.dlpopwindow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnorel.rep.dlpopwindow.R;

public abstract class PopWindowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Stores the two views as given; a subclass passes them from its mapped views.
   */
  protected PopWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, RecyclerView rcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.rcv = rcv;
  }

  @NonNull
  public static PopWindowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopWindowBinding>inflateInternal(inflater, R.layout.pop_window, root, attachToRoot, component);
  }

  @NonNull
  public static PopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the root view itself.
    return ViewDataBinding.<PopWindowBinding>inflateInternal(inflater, R.layout.pop_window, null, false, component);
  }

  public static PopWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the mapper builds for pop_window, cast to this type.
    return (PopWindowBinding)bind(component, view, R.layout.pop_window);
  }
}
