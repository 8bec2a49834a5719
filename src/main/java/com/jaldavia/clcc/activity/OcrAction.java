/*
 * Declares two empty nested types that mark authentication success and failure.
 */
package com.jaldavia.clcc.activity;

public class OcrAction {
    /**
     * 认证成功事件
     */
    public static class OnAuthResultSuccess {
    }

    /**
     * 认证失败事件
     */
    public static class OnAuthResultFailed {
    }
}
