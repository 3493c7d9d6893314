/*
 * Carries one selectable option whose display name doubles as the picker label through
 * getPickerViewText; options can nest further options of the same type in child, making a tree
 * that callers walk themselves.
 */
package com.brarerix.api_base.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A filter/select option: id, code, display name, checked state and child options.
 */
public class TypeModel implements IPickerViewData {
    private String id;
    private String code;
    private String name;
    private boolean checked;
    /**
     * Null until setChild is called, since no constructor fills it, so check it before iterating.
     */
    private List<TypeModel> child;

    public TypeModel() {
    }

    /**
     * Leaves code null; use the three-argument form when the option needs one.
     */
    public TypeModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public TypeModel(String id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<TypeModel> getChild() {
        return child;
    }

    public void setChild(List<TypeModel> child) {
        this.child = child;
    }
}
