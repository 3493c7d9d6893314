/*
 * Generic message object for an event bus: a type string labels the event and mode carries a
 * payload of any type T. The flag, tempStr and tempInt fields carry optional extras, all set
 * through plain setters.
 */
package com.brarerix.api_base.model;

public class EventBusMode<T> {
    private T mode;
    private boolean flag;
    private String eventBusType;
    private String tempStr;
    private int tempInt;

    /**
     * Leaves every field at its default: null type, payload and string, a false flag and 0 for the
     * int.
     */
    public EventBusMode() {

    }

    public EventBusMode(String eventBusType) {
        this.eventBusType = eventBusType;
    }


    public String getEventBusType() {
        return eventBusType;
    }

    public T getMode() {
        return mode;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getTempStr() {
        return tempStr;
    }

    public int getTempInt() {
        return tempInt;
    }

    public void setEventBusType(String eventBusType) {
        this.eventBusType = eventBusType;
    }

    public void setMode(T mode) {
        this.mode = mode;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setTempStr(String tempStr) {
        this.tempStr = tempStr;
    }

    public void setTempInt(int tempInt) {
        this.tempInt = tempInt;
    }
}
