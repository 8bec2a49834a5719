/*
 * Marks list items that act as group rows.
 */
package com.pelridor.xchat_framework.list;

public interface GroupItem extends ListItem {
}
