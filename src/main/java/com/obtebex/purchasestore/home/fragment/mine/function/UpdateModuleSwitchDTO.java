package com.obtebex.purchasestore.home.fragment.mine.function;

/**
 * Switches one module on (1) or off (0) for the team.
 */
public class UpdateModuleSwitchDTO {
    private String moduleId;
    private int status;

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
