package com.obtebex.purchasestore.mine;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the organisation tree (org/queryTree): a company (orgType 0) or department (1) with its sub-organisations; pid 0 marks the top company.
 */
public class TeamOrgVO implements Serializable {

    private long id;
    private long pid;
    private String name;
    private String orgType;
    private List<TeamOrgVO> child;
    private boolean selected;

    public long getId() {
        return id;
    }

    public long getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getOrgType() {
        return orgType;
    }

    public List<TeamOrgVO> getChild() {
        return child;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Depth-first search of node and its descendants for the organisation with the given id; null
     * when none has it.
     */
    public static TeamOrgVO findNodeById(TeamOrgVO node, long id) {
        if (node == null) {
            return null;
        }
        if (node.getId() == id) {
            return node;
        }
        if (node.getChild() != null) {
            for (TeamOrgVO child : node.getChild()) {
                TeamOrgVO found = findNodeById(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
