/*
 * Holds one segment's weight and color for a wheel indicator. The weight is never negative; the
 * no-argument constructor leaves both weight and color at zero.
 */
package com.evvezo.e.views.lifestyle;

/**
 * Implementation of WheelIndicator item
 */
public class WheelIndicatorItem {
    private float weight;
    private int color;

    public WheelIndicatorItem() {
        weight = 0;
    }

    public WheelIndicatorItem(float weight, int color) {
        // Zero passes this check; only negative weights throw, in both the constructor and the
        // setter.
        if (weight < 0)
            throw new IllegalArgumentException("weight value should be positive");
        this.weight = weight;
        this.color = color;
    }

    public void setWeight(float weight) {
        if (weight < 0)
            throw new IllegalArgumentException("weight value should be positive");
        this.weight = weight;
    }

    public float getWeight() {
        return weight;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
