/*
 * Supplies the step-counting sensitivity; match() takes no input and returns DEFAULT_SENSITIVITY,
 * 5, on every call.
 */
package com.evvezo.e.cons;

/**
 * 按手机型号匹配计步灵敏度
 */
public class MobileModel {

    /** 未匹配机型时的灵敏度 */
    private static final float DEFAULT_SENSITIVITY = 5;

    public static float match() {
        return DEFAULT_SENSITIVITY;
    }
}
