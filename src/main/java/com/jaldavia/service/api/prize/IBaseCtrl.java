/*
 * Base for the prize control interfaces; className is set once, through initClassName.
 */
package com.jaldavia.service.api.prize;

public interface IBaseCtrl {

    String className = initClassName();

    static String initClassName() {
        return "IBaseCtrl";
    }
}
