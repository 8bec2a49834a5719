/*
 * Abstract base whose private tag always holds this base class's simple name.
 */
package app.media.api;

public abstract class NamedComponent {

    // 定义私有属性，标签
    private String tag = NamedComponent.class.getSimpleName();
}
