package com.obtebex.purchasestore.utils.piechatview;

/**
 * One slice of PieView: id (to pick the highlighted slice), label, value, and the share and sweep
 * angle that PieView works out from the values.
 */
public class PieData {
    private String id;
    private String name;
    private float value;
    private float percentage;
    private int color;
    private float angle;

    public PieData(String id, String name, float value, float percentage, int color, float angle) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.percentage = percentage;
        this.color = color;
        this.angle = angle;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public int getColor() {
        return color;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
