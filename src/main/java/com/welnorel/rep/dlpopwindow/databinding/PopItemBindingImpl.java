/*
 * Binds a DLPopItem to the item row's views: title, message, icon, divider and background. Setting
 * the item marks a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * dirty bits under the object's lock, reads each property of the item once and applies them to the
 * views. Empty texts and a zero icon resource hide the matching views, and the tint and alpha
 * calls are guarded by the build SDK level.
 */
package com.welnorel.rep.dlpopwindow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welnorel.rep.dlpopwindow.BR;
import com.welnorel.rep.dlpopwindow.R;

public class PopItemBindingImpl extends PopItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression; ll_text goes into slot 5 of the mapped
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_text, 5);
    }

    public PopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 views from the root, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 4 come from bound views and slot 5 from the id table; the order must match
        // the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags used for mapping are cleared once the views are captured, and the root gets its
        // binding tag.
        this.clItem.setTag(null);
        this.divider.setTag(null);
        this.imgIcon.setTag(null);
        this.txtMsg.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // Forces a first full bind even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit; it lies inside the 0x3 mask tested in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only popItem is accepted; any other id returns false without changing state.
        if (BR.popItem == variableId) {
            setPopItem((com.welnorel.rep.dlpopwindow.DLPopItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopItem(@Nullable com.welnorel.rep.dlpopwindow.DLPopItem PopItem) {
        this.mPopItem = PopItem;
        synchronized(this) {
            // Marks the item bit so the next executeBindings rereads it; the lock guards the flags
            // shared with executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified first, then a rebind is scheduled rather than run here.
        notifyPropertyChanged(BR.popItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setPopItem arriving during binding sets a fresh
        // bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int popItemDividerColorValue = 0;
        java.lang.String popItemTextMsg = null;
        int popItemIconBgColorValue = 0;
        int popItemIconPadding = 0;
        boolean popItemTextMsgIsEmpty = false;
        boolean popItemIconIsGone = false;
        com.welnorel.rep.dlpopwindow.DLPopItem popItem = mPopItem;
        int popItemIconResId = 0;
        int popItemIconColorValue = 0;
        int popItemItemBgResId = 0;
        int popItemIconBgResId = 0;
        boolean popItemTextTitleIsEmpty = false;
        int popItemTextMsgVisibility = 0;
        int popItemTextTitleVisibility = 0;
        int popItemItemBgColorValue = 0;
        int popItemIconVisibility = 0;
        float popItemDividerAlpha = 0f;
        java.lang.String popItemTextTitle = null;

        // Mask 0x3 covers the item bit and the invalidate-all bit; with neither set, no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default, so title and message show as
                // VISIBLE with null text and the icon, with id 0, is GONE.
                if (popItem != null) {
                    // read popItem.dividerColorValue
                    popItemDividerColorValue = popItem.getDividerColorValue();
                    // read popItem.textMsg
                    popItemTextMsg = popItem.getTextMsg();
                    // read popItem.iconBgColorValue
                    popItemIconBgColorValue = popItem.getIconBgColorValue();
                    // read popItem.iconPadding
                    popItemIconPadding = popItem.getIconPadding();
                    // read popItem.iconResId
                    popItemIconResId = popItem.getIconResId();
                    // read popItem.iconColorValue
                    popItemIconColorValue = popItem.getIconColorValue();
                    // read popItem.dividerAlpha
                    popItemDividerAlpha = popItem.getDividerAlpha();
                    // read popItem.itemBgResId
                    popItemItemBgResId = popItem.getItemBgResId();
                    // read popItem.iconBgResId
                    popItemIconBgResId = popItem.getIconBgResId();
                    // read popItem.textTitle
                    popItemTextTitle = popItem.getTextTitle();
                    // read popItem.itemBgColorValue
                    popItemItemBgColorValue = popItem.getItemBgColorValue();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // A null message leaves the empty flag false, so only an empty string, not
                    // null, hides the message view.
                    if(popItemTextMsg != null) {
                        // read popItem.textMsg.isEmpty()
                        popItemTextMsgIsEmpty = popItemTextMsg.isEmpty();
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(popItemTextMsgIsEmpty) {
                                // These bits record which branch was taken for the visibility
                                // expressions named in the flag mapping.
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }
                }
                // read popItem.iconResId == 0
                popItemIconIsGone = popItemIconResId == 0;
                if((dirtyFlags & 0x3L) != 0) {
                    if(popItemIconIsGone) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if(popItemTextTitle != null) {
                    // read popItem.textTitle.isEmpty()
                    popItemTextTitleIsEmpty = popItemTextTitle.isEmpty();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(popItemTextTitleIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            // Example: textMsg "" gives GONE, "Hello" gives VISIBLE, and null also gives VISIBLE
            // because the empty check was skipped.
            popItemTextMsgVisibility = ((popItemTextMsgIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            popItemTextTitleVisibility = ((popItemTextTitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            popItemIconVisibility = ((popItemIconIsGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Background tint lists exist from API 21, so older builds skip the three tint calls
            // and keep only the background resources set below.
            if (getBuildSdkInt() >= 21) {
                this.clItem.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(popItemItemBgColorValue));
                this.divider.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(popItemDividerColorValue));
                this.imgIcon.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(popItemIconBgColorValue));
            }
            // Static adapters declared on DLPopItem apply the background, icon background, tint
            // and image resources.
            com.welnorel.rep.dlpopwindow.DLPopItem.setConstraintLayoutBgRes(this.clItem, popItemItemBgResId);
            // The same padding value is applied to all four sides of the icon.
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.imgIcon, popItemIconPadding);
            this.imgIcon.setVisibility(popItemIconVisibility);
            com.welnorel.rep.dlpopwindow.DLPopItem.setImageBgRes(this.imgIcon, popItemIconBgResId);
            com.welnorel.rep.dlpopwindow.DLPopItem.setImageColor(this.imgIcon, popItemIconColorValue);
            com.welnorel.rep.dlpopwindow.DLPopItem.setImageRes(this.imgIcon, popItemIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMsg, popItemTextMsg);
            this.txtMsg.setVisibility(popItemTextMsgVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, popItemTextTitle);
            this.txtTitle.setVisibility(popItemTextTitleVisibility);
            // View alpha needs API 11; below that the divider alpha is not set.
            if (getBuildSdkInt() >= 11) {
                this.divider.setAlpha(popItemDividerAlpha);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): popItem
        flag 1 (0x2L): null
        flag 2 (0x4L): popItem.textMsg.isEmpty() ? GONE : VISIBLE
        flag 3 (0x8L): popItem.textMsg.isEmpty() ? GONE : VISIBLE
        flag 4 (0x10L): popItem.textTitle.isEmpty() ? GONE : VISIBLE
        flag 5 (0x20L): popItem.textTitle.isEmpty() ? GONE : VISIBLE
        flag 6 (0x40L): popItem.iconResId == 0 ? GONE : VISIBLE
        flag 7 (0x80L): popItem.iconResId == 0 ? GONE : VISIBLE
    flag mapping end*/
}
