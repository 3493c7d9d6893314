/*
 * Declares the views and the single popItem variable of the pop_item layout, with static factories
 * that inflate or bind that layout. Each inflate and bind overload without a component argument
 * passes the default binding component to the deprecated overload. That overload delegates to
 * ViewDataBinding with R.layout.pop_item, and the concrete subclass supplies setPopItem.
 */
package com.welnorel.rep.dlpopwindow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnorel.rep.dlpopwindow.DLPopItem;
import com.welnorel.rep.dlpopwindow.R;

public abstract class PopItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtTitle;

  /**
   * Current item, written by the subclass's setPopItem and null until then.
   */
  @Bindable
  protected DLPopItem mPopItem;

  /**
   * The view arguments are stored as given; the subclass passes them in from its mapped bindings
   * array.
   */
  protected PopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItem, View divider, ImageView imgIcon, LinearLayout llText, TextView txtMsg,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.llText = llText;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  public abstract void setPopItem(@Nullable DLPopItem popItem);

  @Nullable
  public DLPopItem getPopItem() {
    return mPopItem;
  }

  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopItemBinding>inflateInternal(inflater, R.layout.pop_item, root, attachToRoot, component);
  }

  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return ViewDataBinding.<PopItemBinding>inflateInternal(inflater, R.layout.pop_item, null, false, component);
  }

  public static PopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result, so the view must be a root of pop_item for the mapper to return
    // this type.
    return (PopItemBinding)bind(component, view, R.layout.pop_item);
  }
}
